/*
 * Holds the SeparatedSurface entries of a SeparatedSurfaceList element in document order.
 * setChildNode turns each SeparatedSurface child element into an entity and appends it.
 * makeTextDocument writes the list back by passing one buffer through every entry, and
 * getSeparatedSurfaceLayout folds the entries' IDs into a bit mask. clone copies each entry; clear
 * empties the entries and then sets the list to null.
 */
package jp.co.pelvalix.egl.hjapi.svc.imp;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class SeparatedSurfaceListEntity extends HJEntity
{
    public  static final String NODE = "SeparatedSurfaceList";

     /** 出力単位群 */
    private List mSurfaceList = new ArrayList();

    /**
     * コンストラクタ。
     * 既に作成されたEntityの名前をsuperクラスに伝えます。
     */
    public SeparatedSurfaceListEntity()
    {
        super(SeparatedSurfaceListEntity.NODE,"Surface");
    }

    /**
     * プロセス毎に動作です。クライアントアプリケーションは使用しないでください。
     * @see java.lang.Object#clone()
     */
    public Object clone()
    {
        SeparatedSurfaceListEntity newEntity = (SeparatedSurfaceListEntity)super.clone();

        // A fresh list is needed because super.clone is shallow and would otherwise leave both
        // objects sharing one list and its entries.
        newEntity.mSurfaceList = new ArrayList();
        for (int i=0; i< mSurfaceList.size(); ++i)
        {
            SeparatedSurfaceEntity sep = (SeparatedSurfaceEntity)mSurfaceList.get(i);
            newEntity.mSurfaceList.add(sep.clone());
        }
        return newEntity;
    }

    /**
     * プロセス毎に動作です。クライアントアプリケーションでは使用しないでください。
     */
    public void clear()
    {
        // Entries are cleared one by one before the list is emptied and dropped; a second call
        // finds null and skips this block.
        if (mSurfaceList != null)
        {
            SeparatedSurfaceEntity obj = null;
            for (int i=0;i<mSurfaceList.size();i++)
            {
                obj = (SeparatedSurfaceEntity)mSurfaceList.get(i);
                obj.clear();
            }
            mSurfaceList.clear();
        }
        mSurfaceList = null;
    }

    /**
     * このエンティティの出力単位リストを取得します。
     * @return 出力単位リスト
     */    
    public List getNodePlateSurface()
    {
        // Returns the live list, so entries added through it are written by makeTextDocument; it
        // is null after clear.
        return mSurfaceList;
    }

    /**
     * プロセス毎の動作です。クライアントアプリケーションは使用しないでください。
     * @see HJEntity#setAttribute(java.lang.String, java.lang.String)
     */
    public void setAttribute(String att,String value)
    {
    }

    /**
     * プロセス毎の動作です。クライアントアプリケーションは使用しないでください。
     * @see jp.co.pelvalix.egl.hjapi.HJEntity#setChildNode(org.w3c.dom.Element)
     */
    public boolean setChildNode(Element inChild) throws ServiceImplException
    {
        String childNodeName = inChild.getNodeName();
        // Only SeparatedSurface children are taken; each is filled from its element by init and
        // appended, with no check for duplicates.
        if (childNodeName.equals(SeparatedSurfaceEntity.NODE))
        {
            SeparatedSurfaceEntity newObj = new SeparatedSurfaceEntity();
            newObj.init(inChild);
            mSurfaceList.add(newObj);
            return true;
        }
        return false;
    }

    /**
     * プロセス毎の動作です。クライアントアプリケーションでは使用しないでください。
     * @see jp.co.pelvalix.egl.hjapi.HJEntity#makeTextDocument()
     */
    public String makeTextDocument() throws ServiceImplException
    {
        StringBuffer retStr = new StringBuffer();
        retStr.append("<" + NODE);
        retStr.append(">\n");

        if (mSurfaceList != null)
        {
            SeparatedSurfaceEntity obj = null;
            for (int i=0;i<mSurfaceList.size();i++)
            {
                obj = (SeparatedSurfaceEntity)mSurfaceList.get(i);
                // Each entry receives the shared buffer instead of returning its own string, so
                // entries are handled in list order between the open and close tags.
                obj.makeTextDocument(retStr);
            }
        }
        retStr.append("</" + NODE + ">\n");
        return retStr.toString();
    }

    /**
     * この出力単位列レイアウトを取得します。
     * @return レイアウト
     */
    public  int getSeparatedSurfaceLayout()
    {
        // Each ID contributes x + 2*y to an OR mask, so with 0/1 IDs bit 0 marks x = 1 and bit 1
        // marks y = 1. IDs (0,0), (1,0) and (0,1) give 0|1|2 = 3; only (0,0) gives 0. Larger
        // values overlap: (2,0) and (0,1) both give 2. Every entry needs a non-null ID, and the
        // list must not be null.
        int ret = 0;

        SeparatedSurfaceEntity oneSpreadSurface = null;
        Point pt = null;

        for (int i=0; i< mSurfaceList.size(); ++i)
        {
            oneSpreadSurface = (SeparatedSurfaceEntity)mSurfaceList.get(i);
            pt = oneSpreadSurface.getAttSeparatedID();
            ret |= pt.x + (pt.y * 2);
        }
        return ret;
    }

}
