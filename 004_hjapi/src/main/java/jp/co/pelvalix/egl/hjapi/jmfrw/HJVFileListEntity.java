/*
 * Keeps an ordered list of version file entries for a VersionFileList element. While parsing,
 * setChildNode builds an HJVFileEntity from each VersionFileInfo child and appends it; any other
 * child returns false. makeTextDocument writes the opening tag, lets each entry append itself to
 * the same buffer, and then writes the closing tag. clone copies each entry, and clear empties
 * each entry before emptying the list.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * <p />
 * 版ファイル情報リストノードを生成または解析するクラスです．<br />
 * VersionFileListノードを生成または解析する場合に使用します．
 */

public class HJVFileListEntity extends HJEntity {

    public static final String NODE = "VersionFileList";

    protected List mList = Collections.synchronizedList(new ArrayList());

    /**
     * コンストラクタ
     */
    public HJVFileListEntity() {
        super(NODE, "Any");
    }

    /**
     * コンストラクタ
     */
    public HJVFileListEntity(String inNodeName, String inParentNodeName) {
        super(inNodeName, inParentNodeName);
    }

    /**
     * @see jp.co.pelvalix.egl.hjapi.HJEntity#clone()
     */
    public Object clone() {

        HJVFileListEntity newEntity = (HJVFileListEntity) super.clone();
        // Gives the copy its own list so adding or removing entries on one object does not affect
        // the other; each child is cloned in list order.
        newEntity.mList = Collections.synchronizedList(new ArrayList());

        for (int i = 0; i < this.mList.size(); i++) {
            HJEntity child = (HJEntity) mList.get(i);
            newEntity.mList.add(child.clone());
        }

        return newEntity;
    }

    // ****************************************************
    // エクスポートメソッド
    // ****************************************************
    /**
     * clearメソッド
     */
    public void clear() {

        // リスト情報の消去
        if (mList != null) {

            for (int i = 0; i < mList.size(); i++) {
                HJEntity child = (HJEntity) mList.get(i);
                // Entries are cleared before removal, so any entry a caller still holds from
                // getInfoArray or the iterator is emptied too.
                child.clear();
            }
            mList.clear();
        }
    }

    // ****************************************************
    // インポートメソッド
    // ****************************************************
    public void addInfo(HJVFileEntity inInfo) {

        // Null is skipped, so the casts in the loops never meet a null element.
        if (inInfo == null) {
            return;
        }

        mList.add(inInfo);
    }

    public void removeAllInfo() {
        // Unlike clear, this drops the entries without clearing their contents.
        mList.clear();
    }

    public int getInfoSize() {
        return mList.size();
    }

    public Iterator getListIterator() {
        return mList.iterator();
    }

    public HJVFileEntity[] getInfoArray() {
        return (HJVFileEntity[]) mList.toArray(new HJVFileEntity[mList.size()]);
    }

    // ****************************************************
    // その他のメソッド
    // ****************************************************
    public void setAttribute(String att, String value) {

        return;
    }

    public boolean setChildNode(Element inChild) throws ServiceImplException {

        String childNodeName = inChild.getNodeName();

        // The name match is exact and case-sensitive.
        if (childNodeName.equals(HJVFileEntity.NODE)) {
            HJVFileEntity newObj = new HJVFileEntity();
            newObj.init(inChild);
            this.addInfo(newObj);
            return true;
        }

        return false;
    }

    public String makeTextDocument() throws ServiceImplException {
    	StringBuffer retStr = new StringBuffer();
    	retStr.append("<" + NODE + ">\n");

        if (mList != null) {

            // An empty list yields just the opening and closing VersionFileList tags, each on its
            // own line.
            for (int i = 0; i < mList.size(); i++) {
                HJEntity obj = (HJEntity) mList.get(i);
                obj.makeTextDocument(retStr);
            }
        }

        retStr.append("</" + NODE + ">\n");

        return retStr.toString();
    }
}
