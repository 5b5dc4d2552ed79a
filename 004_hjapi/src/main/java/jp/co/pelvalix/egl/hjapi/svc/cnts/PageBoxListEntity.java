/*
 * Keeps an ordered list of PageBoxEntity entries, which is read from and written as a PageBoxList
 * XML element. setChildNode builds an entry for each PageBox child with createChildService and
 * addPageBox, and makeTextDocument writes the entries back in list order. overwrite merges another
 * list into this one, keyed on box name, through searchEntity and removeEntity.
 */
package jp.co.pelvalix.egl.hjapi.svc.cnts;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class PageBoxListEntity extends HJEntity {
    public static final String NODE = "PageBoxList";

    /**
     * Holds only PageBoxEntity objects, and all readers cast to that type.
     */
    private List mPageBoxList = new ArrayList();

    public PageBoxListEntity() {
        super(NODE, null);
    }

    public Object clone() {
        // The copy gets a new list, so adding or removing entries on either object does not change
        // the other's list.
        PageBoxListEntity newEntity = (PageBoxListEntity)super.clone();
        newEntity.mPageBoxList = new ArrayList();
        for (int i = 0; i < mPageBoxList.size(); i++) {
            newEntity.addPageBox((PageBoxEntity)mPageBoxList.get(i));
        }
        return newEntity;
    }

    public void clear() {
        if (null != mPageBoxList) {
            for (int i = 0; i < mPageBoxList.size(); i++) {
                mPageBoxList.clear();
            }
            mPageBoxList = null;
        }
    }

    /**
     * ページ枠を上書きする。
     * 最初に、移動対象と同じ名前を持つページ枠を削除する。
     * その後、オブジェクトをコピーして登録する。
     * @param inBoxes 上書きするリスト。nullの場合、何もせずに終了する。
     */
    public void overwrite(PageBoxListEntity inBoxes) {
        if (inBoxes == null) {
            return;
        }
        // Example: this list has boxes named A and B, and the input has boxes named B and C. The
        // old B is removed, then clones of the input B and C are appended, giving A, B, C.
        PageBoxEntity[] fs = inBoxes.getPageBoxLisEntity();
        for (int i = 0; i < fs.length; i++) {
            PageBoxEntity f = fs[i];
            // Only the first box with that name is removed. The box appended is a clone, so its
            // rectangle is not shared with the input.
            PageBoxEntity res = searchEntity(f.getName());
            if(res !=  null){
                removeEntity(res);
            }
            this.addPageBox((PageBoxEntity)f.clone());
        }
    }
    public PageBoxEntity[] getPageBoxLisEntity() {
        // Returns a new array, so overwrite can loop over it while removals and additions change
        // the list.
        return (PageBoxEntity[])mPageBoxList.toArray(new PageBoxEntity[mPageBoxList.size()]);
    }

    public boolean removeEntity(PageBoxEntity inEntity){
        return mPageBoxList.remove(inEntity);
    }
    
    /**
     * 枠名からページ枠エンティティを取得する。
     * @param inBoxName ページ枠エンティティの取得のための枠名。
     * @return ページ枠エンティティ。検索結果がない場合は null。
     */
    public PageBoxEntity searchEntity(String inBoxName){
        // Scans in list order and returns the first entry whose name equals the argument.
        int size = ((List)mPageBoxList).size();

        for(int i = 0; i < size; i++){
            PageBoxEntity entity = (PageBoxEntity) mPageBoxList.get(i);

            if(entity.getName().equals(inBoxName)){
                return entity;
            }
        }

        return null; // 見つからなかった場合
    }

    public List getPageBoxList() {
        // Returns the live list, so changes made through it affect this entity directly.
        return mPageBoxList;
    }

    public boolean addPageBox(PageBoxEntity inEntity) {
        // Null is refused and reported as false.
        if (null == inEntity) {
            return false;
        }
        return mPageBoxList.add(inEntity);
    }

    /**
     * Wraps each box's element, in list order, between the PageBoxList opening and closing tags.
     */
    public String makeTextDocument() {
        StringBuffer retStr = new StringBuffer();
        retStr.append("<" + NODE);
        retStr.append(">\n");
        for (int i = 0; i < mPageBoxList.size(); i++) {
            retStr.append(((PageBoxEntity)mPageBoxList.get(i)).makeTextDocument());
        }
        retStr.append("</" + NODE + ">\n");
        return retStr.toString();
    }

    /*============================================================
            ST_NodeParseable methods
    ============================================================*/
    public void setAttribute(String att, String value) throws ServiceImplException {
    }

    public boolean setChildNode(Element inChild) throws ServiceImplException {
        // Only PageBox children become entries; each is initialized from its element by init and
        // then appended. Other children are skipped, and true is returned in all cases.
        String name = inChild.getNodeName();
        if (name.equals(PageBoxEntity.NODE)) {
            PageBoxEntity box = createChildService();
            box.init(inChild);
            addPageBox(box);
        }
        return true;
    }

    /**
     * 子ノードのエンティティを生成します。
     * 
     * @return 生成されたエンティティ。
     */
    public PageBoxEntity createChildService() {
        // Provides the empty box that setChildNode initializes for each PageBox child.
        return new PageBoxEntity();
    }
}
