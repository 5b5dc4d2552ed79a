/*
 * Reads print-parameter settings from a structured property file through the inherited lookups.
 * getPrintSettings turns a fixed set of ".show" keys into a flag array. getItemAttrsName and
 * getItemAttrsSize describe one item key. getSelectedValue picks the list entry whose "id" matches
 * a selection. Every string-to-flag conversion goes through stringToBoolean.
 */
package jp.co.pelvalix.egl.ofa.pod;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egl.util.prop.PropertyFileReaderImpl;

/**
 * 構造プロパティファイルを読み込むクラス．
 */
public class StructuredPropReader extends PropertyFileReaderImpl {

    /**
     * プロパティファイルから印刷パラメータの表示 Flags を得る
     * @return 印刷パラメータの表示 Flags
     */
    public boolean[] getPrintSettings() {
        // The array carries no key names, so this slot order is the only mapping from key to flag:
        // 0 print, 1 copies, 2 bothside, 3 mediasize, 4 mediatype, 5 outtray, 6 resolution, 7
        // halftone, 8 collate.
        boolean[] printFlags = new boolean[9];
        Map m = getStartsAndEndsWith("print.", ".show");
        printFlags[0] = stringToBoolean((String) m.get("print.show"));
        printFlags[1] = stringToBoolean((String) m.get("print.copies.show"));
        printFlags[2] = stringToBoolean((String) m.get("print.bothside.show"));
        printFlags[3] = stringToBoolean((String) m.get("print.mediasize.show"));
        printFlags[4] = stringToBoolean((String) m.get("print.mediatype.show"));
        printFlags[5] = stringToBoolean((String) m.get("print.outtray.show"));
        printFlags[6] = stringToBoolean((String) m.get("print.resolution.show"));
        printFlags[7] = stringToBoolean((String) m.get("print.halftone.show"));
        printFlags[8] = stringToBoolean((String) m.get("print.collate.show"));
        return printFlags;
    }

    /**
     * ItemAttrsSize を取得する
     * @param key Key値
     * @return ItemAttrsSize
     */
    public int getItemAttrsSize(String key) {
        // Counts the entries of the same value list that getSelectedValue searches for this key.
        return getValueList(key).size();
    }

    /**
     * ItemAttrs の値を取得する
     * @param key Key値
     * @return ItemAttrs の値
     */
    public String[] getItemAttrsName(String key) {
        // The names come from the comma-separated value of "<key>.attrs"; for example, key
        // "print.mediasize" reads "print.mediasize.attrs".
        String attrsValue = getValue(key + "." + "attrs");
        String[] itemAttrsName = getToken(attrsValue, ",");
        return itemAttrsName;
    }

    /**
     * String型で与えられたbooleanの文字列をboolean型に変換する
     * @param booleanStr String型で表されたboolean値
     * @return 変換されたboolean値
     */
    public boolean stringToBoolean(String booleanStr) {
        // Boolean.valueOf is true only for "true" in any letter case. A null from a missing key,
        // or "yes" or "1", all give false.
        return Boolean.valueOf(booleanStr).booleanValue();
    }

    /**
     * 選択された ID値 の Item を取得する
     * @param key Key値
     * @param selectedId 選択されたID値
     * @return 選択された ID値の Item
     */
    public Map getSelectedValue(String key, String selectedId) {
        // A null selectedId, or no match, returns this empty table and never null. On a match, the
        // first list element whose "id" equals selectedId is returned itself, not a copy.
        Map ret = new Hashtable();
        if (selectedId != null) {
            List l = getValueList(key);
            for (int i = 0; i < l.size(); i++) {
                Map m = (Map) l.get(i);
                String valueId = (String) m.get("id");
                if (selectedId.equals(valueId)) {
                    ret = (Map) l.get(i);
                    break;
                }
            }
        }
        return ret;
    }
}
