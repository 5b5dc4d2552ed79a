package jp.co.pelvalix.egl.hjapi.svc;

/**
 * Operation情報定義クラス
 */
public class JMFOperationTypeDef {

}
