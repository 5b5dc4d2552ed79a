package jp.co.pelvalix.egl.ofa.clz;

/**
 * ClzSelector<br>
 */
public interface ClzSelector {

    /**
     * 単一キャリブレーションファイルパスリストを出力します。<br>
     * @return 単一キャリブレーションファイルパスリスト
     */
    String[] getStdClzList();

    /**
     * 複合キャリブレーションファイルパスリストを出力します。<br>
     * @return 複合キャリブレーションファイルパスリスト
     */
    String[] getMultiClzList();
}
