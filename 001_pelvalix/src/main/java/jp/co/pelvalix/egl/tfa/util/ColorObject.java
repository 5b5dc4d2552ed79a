/*
 * Parses one %%ColorObject line into a colour name, a plate name and four CMYK strings, then
 * renders them back or in derived forms. The constructor is the only place the fields are set, and
 * every getter reads those strings. The getPercent methods scale a 0 to 255 value into a 0 to 1
 * fraction with four decimals. getNormalizedColorValue passes each component to
 * ColorConverter.normalize, and getPercentColorValue multiplies those results by 100. toString
 * writes the layout the constructor reads, and equality depends on the colour name alone.
 */
package jp.co.pelvalix.egl.tfa.util;

import java.util.StringTokenizer;

import jp.co.pelvalix.egl.util.ColorConverter;

public class ColorObject {

//    コンストラクタ. 引数のkeyが%%ColorObjectでない場合IllegalArgumentExceptionがスローされる。
    public ColorObject(String key) {
        // A null key throws NullPointerException here rather than IllegalArgumentException.
        if(key.indexOf(COLOR_OBJECT_KEY) == -1) {
            throw new IllegalArgumentException();
        }
        // The colour name is whatever lies between the first and last double quote; with no quote
        // both indexes are -1 and substring throws StringIndexOutOfBoundsException.
        int first = key.indexOf((char)34/*"(0x22)*/);
        int last = key.lastIndexOf((char)34/*"*/);
        mColorName = key.substring(first + 1, last);
        // Skips the closing quote and one separator character; for %%ColorObject "Cyan" P1 255 0 0
        // 0 the remainder is "P1 255 0 0 0".
        String values = key.substring(last + 2);
        values = values.trim();

        // Splits on single spaces, so fewer than five fields throws
        // ArrayIndexOutOfBoundsException, and repeated spaces produce empty fields that shift the
        // positions.
        String[] data = values.split(" ");
        mPlateName = data[0];
        mCyan = data[1];
        mMagenta = data[2];
        mYellow = data[3];
        mBlack = data[4];
    }

//    色名を返します。
    public String getColorName() {
        return mColorName;
    }

//    プレート名を返します。
    public String getPlateName() {
        return mPlateName;
    }

//    CMYKの値をスペース区切りで返します。
    public String getColorValue() {
        if(mCyan == null || mMagenta == null
        || mYellow == null || mBlack == null) {
            return null;
        }
        StringBuffer buf = new StringBuffer();
        buf.append(mCyan).append(" ");
        buf.append(mMagenta).append(" ");
        buf.append(mYellow).append(" ");
        buf.append(mBlack);
        return buf.toString();
    }

//    Cを返します。
    public String getCyan() {
        return mCyan;
    }

//    Mを返します。
    public String getMagenta() {
        return mMagenta;
    }

//    Yを返します。
    public String getYellow() {
        return mYellow;
    }

//    Kを返します。
    public String getBlack() {
        return mBlack;
    }

//    百分率に変換された Cを返します。
    public String getPercentCyan() {
        return calculatePercent(mCyan);
    }

//    百分率に変換された Mを返します。
    public String getPercentMagenta() {
        return calculatePercent(mMagenta);
    }

//    百分率に変換された Yを返します。
    public String getPercentYellow() {
        return calculatePercent(mYellow);
    }

//    百分率に変換された Kを返します。
    public String getPercentBlack() {
        return calculatePercent(mBlack);
    }

//    0-100の百分率に変換されたCMYKの値をスペース区切りで返します。
    public String getPercentColorValue() {
        try {
            StringBuffer sb = new StringBuffer();
            // If getNormalizedColorValue returns null, the StringTokenizer constructor throws
            // NullPointerException, and the catch turns that into a null result; a non-numeric
            // token does the same. Each token is scaled by 100, so 0.5 becomes 50.0, and the
            // trailing space is trimmed.
            StringTokenizer st = new StringTokenizer(getNormalizedColorValue());
            while (st.hasMoreTokens()) {
                String str = st.nextToken();
                double d = Double.parseDouble(str) * 100;
                sb.append(d).append(" ");
            }
            return sb.toString().trim();
        } catch (Exception e) {
            return null;
        }
    }

    private String calculatePercent(String n) {
        // intValue drops any fraction first, so "12.7" is treated as 12; non-numeric input throws
        // NumberFormatException.
        double num = Double.valueOf(n).intValue();
        // Adds 0.5 to round at the fourth decimal: 128 gives 5019.6 plus 0.5, truncated to 5020
        // and returned as "0.502"; 255 gives "1.0".
        num = num * 10000 / 255 + 0.5;
        return String.valueOf((int) num / 10000.0);
    }

//    コンストラクタで渡されたCMYKの値を除法/小数点が付加された値で返します。
    public String getNormalizedColorValue() {
        if(mCyan == null || mMagenta == null
        || mYellow == null || mBlack == null) {
            return null;
        }
        String result = null;
        try {
            StringBuffer buf = new StringBuffer();
            // Any exception from ColorConverter.normalize is swallowed and leaves result null.
            buf.append(ColorConverter.normalize(mCyan)).append(" ");
            buf.append(ColorConverter.normalize(mMagenta)).append(" ");
            buf.append(ColorConverter.normalize(mYellow)).append(" ");
            buf.append(ColorConverter.normalize(mBlack));
            result = buf.toString();
        } catch (Exception e) {

        }
        return result;
    }

//    百分率に変換されたCMYKの値をスペース区切りで返します。
    public String getPercentNormalizedColorValue() {
        if(mCyan == null || mMagenta == null
        || mYellow == null || mBlack == null) {
            return null;
        }
        // A NumberFormatException from calculatePercent is caught here, so one non-numeric
        // component makes the whole result null.
        String result = null;
        try {
            StringBuffer buf = new StringBuffer();
            buf.append(getPercentCyan()).append(" ");
            buf.append(getPercentMagenta()).append(" ");
            buf.append(getPercentYellow()).append(" ");
            buf.append(getPercentBlack());
            result = buf.toString();
        } catch (Exception e) {

        }
        return result;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(COLOR_OBJECT_KEY).append(" ");
        sb.append("\"").append(getColorName()).append("\" ");
        sb.append(getPlateName()).append(" ");
        // Writes the layout the constructor reads: the key, the quoted colour name, the plate,
        // then the four components.
        sb.append(getColorValue());
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorObject)) {
            return false;
        }
        ColorObject colorObject = (ColorObject) obj;
        // Compares only the colour name, so two objects with the same name but different plates or
        // values are equal; getSortedColorObjects relies on this through List.contains.
        return mColorName.equals(colorObject.mColorName);
    }

//    ColorObjectの色名(C,M,Y,K,*,~等)が、Cyan,Magenta,Yellow,Black,*,~等として返されます。
//    コンストラクタで渡されたColorObjectの色名が、CMYK,*,~等の場合もそのまま返されます。
    public String getNormalizedColorName() {
        String myKey = mColorName;
        // Only the single letters C, M, Y and K are expanded; every other name, including the full
        // names, is returned unchanged.
        if(mColorName.equals("C")) {
            myKey = "Cyan";
        } else if(mColorName.equals("M")) {
            myKey = "Magenta";
        } else if(mColorName.equals("Y")) {
            myKey = "Yellow";
        } else if(mColorName.equals("K")) {
            myKey = "Black";
        }
        return myKey;
    }

// definition section

    public static final String COLOR_OBJECT_KEY = "%%ColorObject";

// member variables section
    private String mColorName = null;
    private String mPlateName = null;
    private String mCyan = null;
    private String mMagenta = null;
    private String mYellow = null;
    private String mBlack = null;
}
