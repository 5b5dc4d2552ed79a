/*
 * Keeps an ordered list of OPIInfoEntity entries, which is read from and written as an OPIInfoList
 * XML element. While parsing, setChildNode turns each OPIInfo child into an entry through
 * createChildService and addOPIInfo. makeTextDocument later writes the wrapper element with each
 * entry's own output inside it, in list order. overwrite merges another list into this one, keyed
 * on image name, using searchEntity and removeEntity.
 */
package jp.co.pelvalix.egl.hjapi.svc.cnts;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class OPIInfoListEntity extends HJEntity {
    static public final String NODE = "OPIInfoList";

    //////////////////////////////////////////////////////////////

    private List mOPIList = new ArrayList();

    public OPIInfoListEntity ()
    {
        super(NODE, "PreflightInfo");
    }

    /**
     * The copy gets a new list filled with a clone of each entry, so adding or removing entries in
     * either object leaves the other's list unchanged.
     */
    public Object clone() {
        OPIInfoListEntity newEntity = (OPIInfoListEntity)super.clone();
        newEntity.mOPIList = new ArrayList();
        for (int i = 0; i < mOPIList.size(); i++) {
            OPIInfoEntity opi = (OPIInfoEntity)mOPIList.get(i);
            newEntity.mOPIList.add(opi.clone());
        }
        return newEntity;
    }

    /**
     * Clears each entry's fields before emptying the list. Entries still held elsewhere, for
     * example in an array from getOPIInfoLisEntityt, therefore lose their values too.
     */
    public void clear()
    {
        if (mOPIList != null) {
            for (int i = 0; i < mOPIList.size(); i++) {
                OPIInfoEntity entity = (OPIInfoEntity)mOPIList.get(i);
                entity.clear();
            }
            mOPIList.clear();
        }
    }

    /**
     * OPI情報を上書きする。
     * 最初に、移動対象と同じイメージ名の情報を削除する。
     * その後、オブジェクトをコピーして登録する。
     * @param inOPIs 上書きするリスト。nullの場合、何もせずに終了する。
     */
    public void overwrite(OPIInfoListEntity inOPIs) {
        if (inOPIs == null) {
            return;
        }
        // Example: this list holds entries with images A and B, and the input holds entries with
        // images B and C. The old B is removed, then copies of the input B and C are appended,
        // giving A, B, C. A replaced entry therefore moves to the end.
        OPIInfoEntity[] fs = inOPIs.getOPIInfoLisEntityt();
        for (int i = 0; i < fs.length; i++) {
            OPIInfoEntity f = fs[i];
            // Only the first entry with the same image is removed. The entry appended is a clone,
            // so the input entry object is not stored here.
            OPIInfoEntity res = searchEntity(f.getImage());
            if(res !=  null){
                removeEntity(res);
            }
            this.addOPIInfo((OPIInfoEntity)f.clone());
        }
    }

    public boolean addOPIInfo(OPIInfoEntity inEntity)
    {
        // A null entry is refused and reported as false rather than stored.
        if (inEntity == null) {
            return false;
        }
        return mOPIList.add(inEntity);
    }

    public OPIInfoEntity[] getOPIInfoLisEntityt()
    {
        // Returns a new array of the current entries, so overwrite's loop is not disturbed by its
        // own removals and additions even when the input is this same list.
        return (OPIInfoEntity[])mOPIList.toArray(new OPIInfoEntity[mOPIList.size()]);
    }

    public List getOPIInfoList()
    {
        // Returns the live list itself, so changes made through it affect this entity directly.
        return mOPIList;
    }

    public boolean removeEntity(OPIInfoEntity inEntity){
        return mOPIList.remove(inEntity);
    }
    
    /**
     * イメージ名から OPI情報エンティティを取得する。
     * @param inImageName OPI情報エンティティの取得のためのイメージ名。
     * @return OPI情報エンティティ。検索結果がない場合は null。
     */
    public OPIInfoEntity searchEntity(String inImageName){
        // Scans in list order, comparing each entry's image with equals, so the earliest match
        // wins.
        int size = ((List)mOPIList).size();

        for(int i = 0; i < size; i++){
            OPIInfoEntity entity = (OPIInfoEntity) mOPIList.get(i);

            if(entity.getImage().equals(inImageName)){
                return entity;
            }
        }

        return null; // 見つからなかった場合
    }

    /**
     * Writes the opening tag, then each entry's element in list order, then the closing tag. An
     * empty list gives just the opening and closing tags on separate lines.
     */
    public String makeTextDocument() {
        StringBuffer retStr = new StringBuffer();
        retStr.append("<" + NODE);
        retStr.append(">" + "\n");

        int infoNum = mOPIList.size();
        for (int i = 0; i < infoNum; i++) {
            retStr.append(((OPIInfoEntity)mOPIList.get(i)).makeTextDocument());
        }

        retStr.append("</" + NODE + ">\n");
        return retStr.toString();
    }

    /*============================================================
    			ST_NodeParseable methods
    ============================================================*/
    public void setAttribute(String att, String value) {
    }
    public boolean setChildNode(Element inChild) throws ServiceImplException {
        // Only OPIInfo children become entries; each is initialized from its element by init and
        // then appended. Other children are skipped, and true is returned either way.
        String name = inChild.getNodeName();
        if (name.equals(OPIInfoEntity.NODE)){
            OPIInfoEntity info = createChildService();
            info.init(inChild);
            this.addOPIInfo(info);
        }
        return true;
    }

    /**
     * 子ノードのエンティティを生成します。
     * 
     * @return 生成されたエンティティ。
     */
    public OPIInfoEntity createChildService() {
        // Supplies the empty entity that setChildNode initializes for each OPIInfo child.
        return new OPIInfoEntity();
    }
}
