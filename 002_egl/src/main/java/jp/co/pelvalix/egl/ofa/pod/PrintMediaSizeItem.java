package jp.co.pelvalix.egl.ofa.pod;

/**
 * 印刷パラメータの MediaSize のサイズです.
 */
public class PrintMediaSizeItem extends PodItem {
    /**
     * Field names are used as keys into the inherited item storage, so changing a string changes
     * which stored value these accessors read and write.
     */
    private static final String FIELD_WIDTH = "width";

    private static final String FIELD_HEIGHT = "height";

    private static final String FIELD_PAPERNICKNAME = "papernickname";

    /**
     * 幅を取得します．
     * @return 幅の値
     */
    public String getWidth() {
        // Values are kept as strings; this class does not parse or check that width or height are
        // numeric.
        return get(FIELD_WIDTH);
    }

    /**
     * 幅をセットします．
     * @param width セットする幅
     */
    public void setWidth(String width) {
        set(FIELD_WIDTH, width);
    }

    /**
     * 高さを取得します．
     * @return 高さ の値
     */
    public String getHeight() {
        return get(FIELD_HEIGHT);
    }

    /**
     * 高さをセットします．
     * @param height セットする高さ
     */
    public void setHeight(String height) {
        set(FIELD_HEIGHT, height);
    }

    /**
     * ペーパーニックネームを取得します．
     * @return ペーパーニックネームの値
     */
    public String getPaperNickname() {
        return get(FIELD_PAPERNICKNAME);
    }

    /**
     * ペーパーニックネームをセットします．
     * @param papernickname セットするペーパーニックネーム
     */
    public void setPaperNickname(String papernickname) {
        set(FIELD_PAPERNICKNAME, papernickname);
    }
}
