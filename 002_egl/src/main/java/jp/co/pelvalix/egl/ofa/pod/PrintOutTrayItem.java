package jp.co.pelvalix.egl.ofa.pod;

/**
 * 印刷パラメータのアウトトレイのデータです．
 */
public class PrintOutTrayItem extends PodItem {
    /**
     * Keys for the inherited storage; renaming one changes which stored value the accessors reach.
     */
    private static final String FIELD_BIN = "bin";
    private static final String FIELD_ROTATION = "rotation";
    private static final String FIELD_TYPE = "type";
    private static final String FIELD_NOOP = "noop";

    /**
     * BIN値を取得します．
     * @return BIN値
     */
    public String getBin() {
        return get(FIELD_BIN);
    }

    /**
     * BIN値をセットします．
     * @param bin セットするBIN値
     */
    public void setBin(String bin) {
        set(FIELD_BIN, bin);
    }

    /**
     * ローテーション値を取得します．
     * @return ローテーション値
     */
    public String getRotation() {
        return get(FIELD_ROTATION);
    }

    /**
     * ローテーション値をセットします．
     * @param rotation セットする rotation
     */
    public void setRotation(String rotation) {
        set(FIELD_ROTATION, rotation);
    }

    /**
     * タイプ値を取得します．
     * @return タイプ値
     */
    public String getType() {
        return get(FIELD_TYPE);
    }

    /**
     * タイプ値をセットします．
     * @param type セットする type
     */
    public void setType(String type) {
        set(FIELD_TYPE, type);
    }

    /**
     * no-op値を取得します．
     * @return no-op値
     */
    public String getNoOp() {
        // Like the other fields, the no-op value is a string and is not converted to a flag here.
        return get(FIELD_NOOP);
    }

    /**
     * no-op値をセットします．
     * @param noop セットする no-op
     */
    public void setNoOp(String noop) {
        set(FIELD_NOOP, noop);
    }
}
