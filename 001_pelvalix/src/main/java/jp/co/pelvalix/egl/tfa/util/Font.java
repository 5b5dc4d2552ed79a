/*
 * Holds one font name and a flag for whether the font exists. It is built either directly or from
 * a %%Font line split by StringDivider.divideString, where token 1 is the flag and token 2 the
 * name. Equality compares names only, null-safely, and ignores the flag; FontList relies on this
 * to find the entry to keep or replace.
 */
package jp.co.pelvalix.egl.tfa.util;

public class Font {

//    コンストラクター
    public Font(String fontName, boolean isExists) {
        mName = fontName;
        mIsExists = isExists;
    }

//    コンストラクター
    public Font(String str) {
        if(str == null) {
            throw new IllegalArgumentException("FontString in InfoFile is null.");
        }
        if(!str.trim().startsWith(FONT_KEY)) {
            throw new IllegalArgumentException("FontString in InfoFile is unknown format. str=" + str);
        }
        String[] values = StringDivider.divideString(str);
        // new Boolean gives true only for "true" in any case; fewer than three tokens throws
        // ArrayIndexOutOfBoundsException.
        mIsExists = new Boolean(values[1]).booleanValue();
        mName = values[2];
    }

//    フォント名を返します。
    public String getName() {
        return mName;
    }

//    フォントが存在するかどうかを返します。
    public boolean isExists() {
        return mIsExists;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(FONT_KEY).append(" ");
        sb.append(isExists()).append(" ");
        // The output ends with a trailing space after the quoted name.
        sb.append("\"").append(getName()).append("\" ");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }
        if(!(obj instanceof Font)) {
            return false;
        }
        Font font = (Font)obj;
        if(font.mName == null) {
            if(mName == null) {
                return true;
            } else {
                return false;
            }
        } else {
            if(mName == null) {
                return false;
            } else {
                return font.mName.equals(mName);
            }
        }
    }

// definition section

    public static final String FONT_KEY = "%%Font";

// member variables section

    private String mName = null;
    private boolean mIsExists = false;
}
