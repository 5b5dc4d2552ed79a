package jp.co.pelvalix.egl.ofa.pod;

/**
 * 印刷パラメータのメディアタイプのデータです．
 */
public class PrintMediaTypeItem extends PodItem {
    /**
     * Keys for the inherited storage; width and height share key names with the media size item
     * but live in a separate instance.
     */
    private static final String FIELD_GSM = "gsm";
    private static final String FIELD_TRANS_PROFILE = "trans-profile";
    private static final String FIELD_WIDTH = "width";
    private static final String FIELD_HEIGHT = "height";

    /**
     * gsm値を取得します．
     * @return gsm値
     */
    public String getGsm() {
        // Returned as stored, with no conversion to a number.
        return get(FIELD_GSM);
    }

    /**
     * gsm値をセットします．
     * @param gsm セットするgsm値
     */
    public void setGsm(String gsm) {
        set(FIELD_GSM, gsm);
    }

    /**
     * トランスプロファイルの値を取得します．
     * @return トランスプロファイルの値
     */
    public String getTransProfile() {
        return get(FIELD_TRANS_PROFILE);
    }

    /**
     * トランスプロファイル値をセットします．
     * @param transProfile セットするトランスプロファイル値
     */
    public void setTransProfile(String transProfile) {
        set(FIELD_TRANS_PROFILE, transProfile);
    }

    /**
     * 幅の値を取得します．
     * @return 幅の値
     */
    public String getWidth() {
        return get(FIELD_WIDTH);
    }

    /**
     * 幅の値をセットします．
     * @param width セットする幅の値
     */
    public void setWidth(String width) {
        set(FIELD_WIDTH, width);
    }

    /**
     * 高さの値を取得します．
     * @return 高さの値
     */
    public String getHeight() {
        return get(FIELD_HEIGHT);
    }

    /**
     * 高さの値をセットします．
     * @param height セットする高さの値
     */
    public void setHeight(String height) {
        set(FIELD_HEIGHT, height);
    }
}
