package jp.co.pelvalix.egl.ofa.pod;

/**
 * 印刷パラメータの解像度のデータです．
 */
public class PrintResolutionItem extends PodItem {
}
