/*
 * Holds one layer entry: display and UI attribute numbers plus a UI name and a hex name. An entry
 * can be built from values or parsed from a %%Layer line, and toString writes it back in that line
 * form with both names in double quotes. equals compares all four fields, while
 * LayerVersioningList matches layers by hex name alone.
 */
package jp.co.pelvalix.egl.tfa.util;

/**
 * Layer情報を保持するクラス<br>
 * %%Layer [Display] [UIAttribute] "[UIName]" "[HexName]" のコマンドに
 * 対応したクラス
 */
public class LayerVersioning {

    /** コマンド %%Layer */
    static final String LAYER_KEY = "%%Layer";

    /** UIName */
    private String mUIName = null;
    /** HexName  */
    private String mHexName = null;
    /** Display */
    private int mDisplay = 0;
    /** UIAttribute */
    private int mUIAttribute = 0;

    /**
     * Layer情報を生成する。<br>
     *
     * @param UIName 表示ラベル文字列
     * @param hexName 16進数文字列
     * @param display 表示・非表示
     * @param attribute UI属性
     */
    public LayerVersioning(String UIName, String hexName, int display,
                                int attribute) {
        mUIName = UIName;
        mHexName = hexName;
        mDisplay = display;
        mUIAttribute = attribute;

    }

    /**
     * Layer情報を生成する。<br>
     * 文字列から初期化。
     * 「%%Layer」コマンドに対応する。
     *
     * @param str 「%%Layer」コマンド
     */
    public LayerVersioning(String str) {
        if (str == null) {
            String msg = "Layer string is null.";
            throw new IllegalArgumentException(msg);
        }
        // The key check uses the trimmed line, but tokens are split from the original string.
        String substr = str.trim();
        if (!substr.startsWith(LAYER_KEY)) {
            String msg = "Unknown Paramerte. str=" + str;
            throw new IllegalArgumentException(msg);
        }
        String[] args = StringDivider.divideString(str);
        // Tokens 1 and 2 must be integers, or Integer.parseInt throws NumberFormatException.
        mDisplay = Integer.parseInt(args[1]);
        mUIAttribute = Integer.parseInt(args[2]);
        // 表示情報未指定も許容
        if(args.length <= 3){
            mUIName = "";
            mHexName = "";
        }else{
            mUIName = args[3];
            mHexName = args[4];
        }
    }

    /**
     * UI名称を取得する。<br>
     *
     * @return UI名称
     */
    public String getUIName() {
        return mUIName;
    }

    /**
     * 16進数名称を取得する。<br>
     *
     * @return 16進数名称
     */
    public String getHexName() {
        return mHexName;
    }

    /**
     * Display情報
     *
     * @return Display情報
     */
    public int getDisplay() {
        return mDisplay ;
    }

    /**
     * UIAttributeを取得する。<br>
     *
     * @return UIAttribute
     */
    public int getUIAttribute() {
        return mUIAttribute;
    }

    /**
     * 文字列で返す。
     *
     * @return 文字列
     */
    public String toString() {
        // Example: display 1, attribute 0 and empty names give %%Layer 1 0 "" "".
        StringBuffer buffer = new StringBuffer();
        buffer.append(LAYER_KEY).append(" ");
        buffer.append(getDisplay()).append(" ");
        buffer.append(getUIAttribute()).append(" ");
        buffer.append("\"").append(getUIName()).append("\" ");
        buffer.append("\"").append(getHexName()).append("\"");
        return buffer.toString();
    }

    /**
     * All four fields must match, so two layers with the same hex name but a different display are
     * unequal, even though the list treats them as the same slot.
     */
    public boolean equals(Object obj){
        if(this == obj){
            return true;
        }
        if(!(obj instanceof LayerVersioning)){
            return false;
        }
        LayerVersioning layer = (LayerVersioning)obj;
        String uiName = layer.getUIName();
        String hexName = layer.getHexName();
        int display = layer.getDisplay();
        int attribute = layer.getUIAttribute();

        if(!this.mUIName.equals(uiName)){
            return false;
        }
        if(!this.mHexName.equals(hexName)){
            return false;
        }
        if(this.mDisplay != display){
            return false;
        }
        if(this.mUIAttribute != attribute){
            return false;
        }

        return true;
    }


}
