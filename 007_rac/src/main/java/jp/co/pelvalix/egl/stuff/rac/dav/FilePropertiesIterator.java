/*
 * Keeps FileProperty objects in insertion order and walks them with one shared cursor. The cursor
 * moves forward on getNextFileProperty, moves back on getBeforeFileProperty and stays put on
 * removeFileProperty, while getFileProperty reads by position without touching it.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.stuff.rac.FileProperties;
import jp.co.pelvalix.egl.stuff.rac.FileProperty;

/**
 * ＤＡＶメソッドPROPFIND０実行時のフォルダ内のファイル情報を格納して
 * 次項目をもつフォルダの情報を返す FilePropertiesのクラスです。<p>
 * ・ＰＲＯＰＦＩＮＤメソッドＤｅｐｔｈ１実行時に決まり文句の親のフォルダ情報が
 *      含まれますがこれらの情報を排除し、現ステータス時のフォルダ情報を扱います
 *
 */
public class FilePropertiesIterator implements FileProperties {

    private List mPropertyList = new ArrayList();
    /**
     * Index of the next item; it starts at 0 and nothing resets it, so after a full pass
     * hasNextFileProperty stays false.
     */
    private int mIndex = 0;

    public void addFileProperty(FileProperty fileprop) {
        // Null entries are dropped, so every stored item is non-null.
        if (fileprop != null) {
            mPropertyList.add(fileprop);
        }
    }

    public boolean hasNextFileProperty() {
        return mIndex < mPropertyList.size();
    }

    /**
     * Call hasNextFileProperty first, because past the end ArrayList.get throws
     * IndexOutOfBoundsException.
     */
    public FileProperty getNextFileProperty() {
        FileProperty fileprop
                = (FileProperty) mPropertyList.get(mIndex);
        mIndex++;
        return fileprop;
    }

    public FileProperty getFileProperty(int index) {
        // An index past the end gives null, but a negative index still reaches get and throws.
        if (index > (mPropertyList.size() - 1)) {
            return null;
        }
        return (FileProperty) mPropertyList.get(index);
    }

    /**
     * At 0 the cursor stays where it is and the first item is returned, which throws on an empty
     * list.
     */
    public FileProperty getBeforeFileProperty() {
        if (mIndex > 0) {
            mIndex--;
        }
        return (FileProperty) mPropertyList.get(mIndex);
    }

    /**
     * The cursor does not move, so the following item slides into its slot; at the end of the list
     * this throws.
     */
    public FileProperty removeFileProperty() {
        return (FileProperty) mPropertyList.remove(mIndex);
    }
}
