/*
 * Recognises box lines keyed by the five %% box names and reads one such line by token position.
 * The static key list, filled once in the static block, drives isBOX's prefix test and getKeys. A
 * Box instance splits its line with StringDivider.divideString and reads token 0 as the key,
 * tokens 1 to 4 as the box values and token 5 as the exists flag. A null line leaves every getter
 * at its empty result.
 */
package jp.co.pelvalix.egl.tfa.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Box {
    public static final String KEY_MEDIA_BOX = "%%MediaBox";
    public static final String KEY_CROP_BOX = "%%CropBox";
    public static final String KEY_BLEED_BOX = "%%BleedBox";
    public static final String KEY_TRIM_BOX = "%%TrimBox";
    public static final String KEY_ART_BOX = "%%ArtBox";
    private static List mKeyList = new ArrayList();

//    BoxのKeyの配列を返します。
    public static String[] getKeys() {
        // Returns a new array on each call, in the order the static block added the keys.
        return (String[]) mKeyList.toArray(new String[0]);
    }

// statement section

    static {
        mKeyList.add(KEY_MEDIA_BOX);
        mKeyList.add(KEY_CROP_BOX);
        mKeyList.add(KEY_BLEED_BOX);
        mKeyList.add(KEY_TRIM_BOX);
        mKeyList.add(KEY_ART_BOX);
    }

    /**
     * Matches by prefix, so any string that starts with one of the keys counts, whatever follows
     * it; null gives false.
     */
    public static boolean isBOX(String str) {
        boolean isBOX = false;
        if (str != null) {
            for (Iterator i = mKeyList.iterator(); i.hasNext();) {
                Object obj = i.next();
                if (obj instanceof String) {
                    String key = (String) obj;
                    if (str.startsWith(key)) {
                        isBOX = true;
                        break;
                    }
                }
            }
        }
        return isBOX;
    }

    private String[] mBox;

    public Box(String boxString) {
        if(boxString != null) {
            String[] values = StringDivider.divideString(boxString);
            mBox = values;
        }
    }

    public String getKey() {
        String key = null;
        if(mBox != null && mBox.length > 0) {
            key = mBox[0];
        }
        return key;
    }

    public boolean exists() {
        boolean exists = false;
        // Needs at least six tokens; Boolean.valueOf is true only for "true" in any case, so any
        // other sixth token gives false.
        if(mBox != null && mBox.length > 5) {
            exists = Boolean.valueOf(mBox[5]).booleanValue();
        }
        return exists;
    }

    public String getBoxValue() {
        String boxValue = null;
        // Needs at least five tokens; for the tokens %%MediaBox, 0, 0, 595, 842 it returns "0 0
        // 595 842".
        if(mBox != null && mBox.length > 4) {
            StringBuffer buf = new StringBuffer();
            for(int i = 1; i < 5; i++) {
                if (i != 1) {
                    buf.append(" ");
                }
                buf.append(mBox[i]);
            }
            boxValue = buf.toString();
        }
        return boxValue;
    }

    public String toString() {
        String str = "";
        if(mBox != null) {
            StringBuffer buf = new StringBuffer();
            for(int i = 0; i < mBox.length; i++) {
                if (i != 0) {
                    buf.append(" ");
                }
                buf.append(mBox[i]);
            }
            str = buf.toString();
        }
        return str;
    }
}
