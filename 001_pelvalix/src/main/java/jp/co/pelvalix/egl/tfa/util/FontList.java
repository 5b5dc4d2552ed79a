/*
 * Collects fonts with one entry per name, where an entry marked as missing wins over one marked as
 * present. add does the lookup and replacement while holding the lock on mFontList. getFonts takes
 * a snapshot under the same lock, so the name queries and appendList work on copies rather than on
 * the live list.
 */
package jp.co.pelvalix.egl.tfa.util;

import java.util.ArrayList;
import java.util.List;

public class FontList {

//    引数のフォント情報をリストに追加して、一致するフォント情報を返します。
    public Font add(String fontName, boolean isExists) {
        return add(new Font(fontName, isExists));
    }

    public void appendList(FontList fontList) {
        Font[] fontArray = fontList.getFonts();
        for (int i = 0; i < fontArray.length; i++) {
            add(fontArray[i]);
        }
    }
//    引数のフォント情報をリストに追加して、一致するフォント情報を返します。
//    無効データのフォント情報が引数に来た場合は、リストから一致するフォント情報を
//    削除し、引数のfontInfoを追加して削除したフォント情報を返します。
//    引数のフォント情報と一致するデータがリストに無い場合にはnullを返します。
    public Font add(Font fontInfo) {
        Font oldFontData = null;
        synchronized(mFontList) {
            for (int i = 0; i < mFontList.size(); i++) {
                Font fontData = (Font) mFontList.get(i);
                // Matches on the first entry with the same name only. For example, with A(present)
                // in the list, adding A(missing) puts A(missing) at the same index and returns
                // A(present); a later A(present) leaves A(missing) in place and returns it.
                if(fontInfo.equals(fontData)) {
                    if (!fontInfo.isExists()) {
                        oldFontData = (Font) mFontList.remove(i);
                        mFontList.add(i, fontInfo);
                    } else {
                        oldFontData = fontData;
                    }
                    break;
                }
            }
            // Null here means no entry shared the name, so the font is appended and null is
            // returned.
            if(oldFontData == null) {
                mFontList.add(fontInfo);
            }
            return oldFontData;
        }
    }

//    フォント名の配列を返します。
    public String[] getFontNames() {
        List fontList = new ArrayList();
        Font[] fontArray = getFonts();
        for(int i = 0; i < fontArray.length; i++) {
            fontList.add(fontArray[i].getName());
        }
        return (String[])fontList.toArray(new String[0]);
    }

//    フォント情報の配列を返します。
    public Font[] getFonts() {
        synchronized(mFontList) {
            return (Font[])mFontList.toArray(new Font[0]);
        }
    }

//    フォント名に一致するフォント情報が存在する場合はtrueを返します。
//    一致するフォント情報が無効データの場合、または一致するフォント情報が無い場合にはfalseを返します。
//    引数のnullチェックはしていませんので注意してください。
    public boolean isFontExist(String familyName) {
        boolean isExists = false;
        Font[] fonts = getFonts();
        for(int i = 0; i < fonts.length; i++) {
            // Only the first entry with an equal name is checked; a null familyName throws
            // NullPointerException.
            if(familyName.equals(fonts[i].getName())) {
                isExists = fonts[i].isExists();
                break;
            }
        }
        return isExists;
    }

//    フォント情報に無効データが含まれていない場合はtrueを返します。
    public boolean isAllFontExist() {
        return getNotExistFont().length == 0;
    }

//    フォントが存在しないフォント名の配列を返します。
    public String[] getNotExistFont() {
        List fontList = new ArrayList();
        Font[] fontArray = getFonts();
        for(int i = 0; i < fontArray.length; i++) {
            if(!fontArray[i].isExists()) {
                fontList.add(fontArray[i].getName());
            }
        }
        return (String[])fontList.toArray(new String[0]);
    }

// member variables section

//    フォント情報のリスト
    private List mFontList = new ArrayList();
}
