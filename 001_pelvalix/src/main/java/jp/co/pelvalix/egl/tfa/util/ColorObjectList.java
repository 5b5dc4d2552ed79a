/*
 * Keeps ColorObject entries in insertion order, with at most one entry per colour name. Both add
 * methods check names with isContainsColorObject before appending, so the list never holds two
 * objects with one name. The lookups scan for an exact name match and return the first hit or
 * null. getSortedColorObjects builds on the name lookups to put the process colours first.
 */
package jp.co.pelvalix.egl.tfa.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ColorObjectList {

//    nullまたは同じ色名のColorObjectは追加しません。
    public void addColorObject(ColorObject color) {
        // Rejection is silent here; addTextDataColorObject runs the same check but reports the
        // outcome.
        if ((color != null) && !isContainsColorObject(color)) {
            mColorList.add(color);
        }
    }

//    mColorList にcolorObjectが含まれているかどうか調べます。
    private boolean isContainsColorObject(ColorObject colorObject) {
        boolean isContains = false;
        for(Iterator it = mColorList.iterator(); it.hasNext();) {
            ColorObject color = (ColorObject)it.next();
            // Calls equals on the argument's name, so an argument whose name is null throws
            // NullPointerException.
            if(colorObject.getColorName().equals(color.getColorName())) {
                isContains = true;
                break;
            }
        }
        return isContains;
    }

//    色名からColorObjectを取得します。
//    色名が一致しない場合はnullを返します。
    public ColorObject getColorObject(String key) {
        if(key == null) return null;
        ColorObject colorObject = null;
        // Scans a fresh array copy, unlike getColorObjectByColorName, which walks mColorList
        // directly; both return the first match.
        ColorObject[] colorObjects = getColorObjects();
        for(int i = 0; i < colorObjects.length; i++) {
            if(colorObjects[i].getColorName().equals(key)) {
                colorObject = colorObjects[i];
                break;
            }
        }
        return colorObject;
    }

    public ColorObject[] getColorObjects() {
        return (ColorObject[]) mColorList.toArray(new ColorObject[0]);
    }

//    色名の配列順番に一致するColorObjectの配列を返します。
//    色名に一致するColorObjectが無い場合は、同じ場所にnullが入ります。
    public ColorObject[] getColorObjectsByColorNames(String[] keys) {
        // The result has the same length and order as keys; for {"C","X"} with only C present it
        // holds the C object and null. A null keys array throws NullPointerException.
        ColorObject[] colors = new ColorObject[keys.length];
        for(int i = 0; i < keys.length; i++) {
            colors[i] = getColorObjectByColorName(keys[i]);
        }
        return colors;
    }

// helper methods section

//    色名からColorObjectを取得します。
    private ColorObject getColorObjectByColorName(String colorName) {
        if(colorName == null) {
            return null;
        }
        ColorObject colorObject = null;
        for(Iterator it = mColorList.iterator(); it.hasNext();) {
            ColorObject color = (ColorObject)it.next();
            if(color.getColorName().equals(colorName)) {
                colorObject = color;
                break;
            }
        }
        return colorObject;
    }

    /**
     *<pre>
     * 色名で並べ替えて返します。
     * Cyan,Magenta,Yellow,Black,SpotColor1,SpotColor2,SpotColor3,SpotColor4
     *
     *</pre>
     */
    ColorObject[] getSortedColorObjects() {
        List list = new ArrayList();
        // Looks up the exact names C, M, Y and K, so objects named Cyan and so on are not pulled
        // to the front; they keep their insertion position in the second pass.
        ColorObject[] tempColors = getColorObjectsByColorNames(new String[] {"C", "M", "Y","K" });
        for (int i = 0; i < tempColors.length; i++) {
            if (tempColors[i] != null) {
                list.add(tempColors[i]);
            }
        }
        tempColors = getColorObjects();
        for (int i = 0; i < tempColors.length; i++) {
            // List.contains uses ColorObject.equals, which compares names only, so each process
            // colour already placed is skipped and every other object follows in insertion order.
            if (!list.contains(tempColors[i])) {
                list.add(tempColors[i]);
            }
        }
        return (ColorObject[]) list.toArray(new ColorObject[0]);
    }

    /**
     * <pre>
     * TextDataに登録されたColorObjectが持つ色名を調べ、既にmColorListに
     * 追加されている場合はfalseを返し、追加しません。
     * mColorListに無い場合は、mColorListに追加しtrueを返します。
     * 引数がnullの場合はtrueを返します。
     *
     * </pre>
     */
    public boolean addTextDataColorObject(ColorObject color) {
        if (color != null) {
            /* 一致する色名があるか否かを調べる。 */
            if (isContainsColorObject(color)) {
                return false;
            } else {
                //なかった場合はcolorを追加する
                mColorList.add(color);
                return true;
            }
        }
        // A null argument is treated as success without adding anything.
        return true;
    }

    public String[] getColorNames() {
        ArrayList arrayList = new ArrayList();
        Iterator iterator = mColorList.iterator();
        while(iterator.hasNext()) {
            ColorObject colorObject = (ColorObject)iterator.next();
            arrayList.add(colorObject.getColorName());
        }
        return (String[])arrayList.toArray(new String[0]);
    }

// member variables section
    private List mColorList = new ArrayList();
}
