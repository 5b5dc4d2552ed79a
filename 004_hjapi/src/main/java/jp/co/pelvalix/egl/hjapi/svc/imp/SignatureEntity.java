/*
 * Represents one Signature element: a number, a work-style string, an enabled flag and its
 * surfaces. Each surface is kept both in a synchronized list and in the base class index under the
 * key "true" or "false", taken from its IsFront value. A surface joins the list only when the
 * index accepts it for its side. Loading runs preload to flag every surface, then setChildNode for
 * each Surface child, then aftload to drop surfaces still flagged. lock and unlock reach the lock
 * lists of the front surfaces, the back surfaces or both. Every pass over the list holds the
 * list's own lock, as a synchronized list needs for iteration.
 */
package jp.co.pelvalix.egl.hjapi.svc.imp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.HJListEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.common.LockInfoEntity;
import jp.co.pelvalix.egl.hjapi.user.User;

import org.w3c.dom.Element;

/**
 * SignatureノードのNodeEntityです。
 */
public class SignatureEntity extends HJListEntity
{
    public  static final String NODE = "Signature";
    private static final String ATT_SIGNO       = "SigNo";
    private static final String ATT_WORKSTYLE   = "WorkStyle";
    private static final String ATT_ISENABLE   = "IsEnable";

    /**
     * 中綴じの折り丁番号
     */
    private int     mSigNo      = 0;

    /**
     * 作業状態
     */
    private String     mWorkStyle  = "Normal";
    
    /**
     * 有効かどうか
     */
    private boolean    mIsEnable = true;

    /**
     * 面情報
     */
    private List    mSurfaceList  = Collections.synchronizedList(new ArrayList());
    
    /**
     * Owning job: copy shares the same reference, clear drops it, and setParen sets it.
     */
    private JobImpositionEntity mParent = null;

    /**
     * コンストラクタ。既に作成済みのnode名をsuperクラスに伝えます。
     */
    public SignatureEntity()
    {
        super(SignatureEntity.NODE,"JobImposition");
    }

    /**
     * 渡されたEntityから内部変数をCopyします。
     * @param inSrc 内部変数にCopyするタネになるEntity
     */
    public void copy(HJEntity inSrc)
    {
        // Base-class state is copied first, then this class's scalars; the parent reference is
        // shared, not copied.
        super.copy(inSrc);
        SignatureEntity src = (SignatureEntity)inSrc;
        mSigNo = src.mSigNo;
        mWorkStyle = src.mWorkStyle;
        mIsEnable = src.mIsEnable;
        mParent = src.mParent;

        SurfaceEntity src_suf = null;
        SurfaceEntity res = null;

        // Holding the source list's lock keeps it from changing while it is iterated.
        synchronized (src.mSurfaceList)
        {
            for (Iterator ite = src.mSurfaceList.iterator(); ite.hasNext();)
            {
                src_suf = (SurfaceEntity)ite.next();
                // A side not yet indexed here gets a clone of the source surface, so the two
                // signatures do not share that object.
                if (getSurfaceEntity(src_suf.getAttIsFront()) == null)
                {
                    res = addSurfaceEntity((SurfaceEntity)src_suf.clone());
                    res.setParent(this);
                }
                else
                {
                    // When this side is already indexed, the source surface itself is offered;
                    // addSurfaceEntity returns whatever the index then holds for the side, and
                    // that entry is reparented here.
                    res = addSurfaceEntity(src_suf);
                    res.setParent(this);
                }
            }
        }
    }

    /**
     * このEntityオブジェクト自体が不要になったときに呼ばれます。
     */
    public synchronized void clear()
    {
        // SigNo is not reset. WorkStyle becomes null, so makeTextDocument then omits it, and the
        // enabled flag returns to its default of true.
        mWorkStyle = null;
        mIsEnable = true;

        if (mSurfaceList != null)
        {
            SurfaceEntity surf = null;
            synchronized (mSurfaceList)
            {
                for (Iterator ite = mSurfaceList.iterator(); ite.hasNext();) 
                {
                    surf = (SurfaceEntity)ite.next();
                    surf.clear();
                }
                // The list object itself is kept, so later calls see an empty list rather than
                // null.
                mSurfaceList.clear();
            }
        }
        mParent = null;
        super.clear();       
    }
    
    /**
     * This re-enables the signature, refreshes each surface for the given user, and rebuilds the
     * whole side index from the surfaces in the list.
     */
    public synchronized void refresh(String inUserName)
    {
        mIsEnable = true;
        // The index is emptied first and rebuilt from the list, so no key outlives a surface that
        // is no longer listed.
        super.removeAllIndex();
        
        synchronized (mSurfaceList)
        {
            for (Iterator ite = mSurfaceList.iterator(); ite.hasNext();)
            {
                SurfaceEntity surface = (SurfaceEntity) ite.next();
                surface.refresh(inUserName);
                // Keys are "true" or "false" from the surface's side, the same form that
                // addSurfaceEntity and getSurfaceEntity use.
                super.addIndex(""+surface.getAttIsFront(), surface);
            }
        }
    }

    /**
     * 全ての面に削除フラグを立てます。<BR>
     * setChildNode()を呼ばれる前に呼び出されます。
     */
    protected void preload()
    {
        // Flags every current surface; any surface still flagged after the following setChildNode
        // calls is removed by aftload.
        synchronized (mSurfaceList)
        {
            for (Iterator ite = mSurfaceList.iterator(); ite.hasNext();)
            {
                HJEntity one = (HJEntity)ite.next();
                one.setDeleteFlg(true);
            }
        }
    }

    /**
     * 削除フラグが立ってるものを削除します。<BR>
     * setChildNode()を呼んだ後に呼ばれます。
     */
    protected void aftload()
    {
        synchronized (mSurfaceList)
        {
            for (ListIterator ite = mSurfaceList.listIterator(); ite.hasNext();)
            {
                SurfaceEntity suf = (SurfaceEntity)ite.next();
                if (suf.getDeleteFlg())
                {
                    // The index key is read and dropped before the surface is cleared. Removal
                    // goes through the iterator, because changing the list any other way during
                    // this loop would throw ConcurrentModificationException.
                    super.removeIndex(""+suf.getAttIsFront());
                    ite.remove();
                    suf.clear();
                }
            }
        }
    }

    /**
     * 面を子供リストに新規追加します。
     * @param inEntity 面
     * @return インデックスに登録されている面
     */
    public SurfaceEntity addSurfaceEntity(SurfaceEntity inEntity)
    {
        // Null is ignored: null is returned and neither the index nor the list changes.
        if (inEntity==null)
            return null;

        SurfaceEntity res = (SurfaceEntity)super.addIndex(""+inEntity.getAttIsFront(),inEntity);

        // The surface is appended only when the index returns it as itself. If another surface
        // already holds that side, the list stays unchanged and the held surface is returned, so
        // callers compare the result with their argument.
        if (res == inEntity)
            mSurfaceList.add(inEntity);

        return res;        
    }

    /**
     * 引数で渡された面を子供リストから削除します。
     * @param inEntity 面
     * @return 削除できたらTrue/できなかったらFalse
     */
    public boolean removeSurfaceEntity(SurfaceEntity inEntity)
    {
        // The index key is removed by side alone, whatever surface it maps to; the return value
        // reflects only the removal from the list.
        super.removeIndex(""+inEntity.getAttIsFront());
        return mSurfaceList.remove(inEntity);
    }

    /** 
     * オモテ/ウラから面を取得します。見つからなかった場合nullが返ってきます。
     * @param inIsFront オモテ or ウラ
     * @return 面
     */
    public SurfaceEntity getSurfaceEntity(boolean inIsFront)
    {
        // Looks up by the text "true" or "false" and returns null when no surface is indexed for
        // that side.
        return (SurfaceEntity)super.searchIndex(""+inIsFront);
    }

    /**
     * 子供リストの面数を返します。
     * @return 面数
     */
    public int getSurfaceNumber()
    {
        return mSurfaceList.size();
    }

    /**
     * 中綴じの折り丁番号を取得します。
     * @return 中綴じの折り丁番号
     */
    public int getAttSigNo()
    {
        return mSigNo;
    }

    /**
     * 作業状態を取得します。
     * @return 作業状態
     */
    public String getAttWorkStyle()
    {
        return mWorkStyle;
    }
    
    /**
     * 有効かどうかを返します。
     * @return 有効の時true
     */
    public boolean getAttIsEnable()
    {
        return mIsEnable;
    }

    /**
     * 子供リストを取得します。
     * @return 子供リスト
     */
    public List getNodeSurface()
    {
        // Returns the live synchronized list; a caller iterating it must synchronize on it, as the
        // methods here do.
        return mSurfaceList;
    }

    /**
     * 親のジョブを取得します。
     * @return 親のジョブ
     */
    public JobImpositionEntity getParent()
    {
        return mParent;
    }

    /**
     * 中綴じの折り丁番号をセットします。
     * @param inValue 中綴じの折り丁番号
     */
    public synchronized void setAttSigNo(int inValue)
    {
        mSigNo = inValue;
    }

    /**
     * 中綴じの折り丁番号をセットします。
     * @param inValue 中綴じの折り丁番号
     */
    public synchronized void setAttSigNo(String inValue)
    {
        // Null or empty text leaves the current number unchanged; any other text is converted by
        // StrTo.StrToInt.
        if (inValue == null || inValue.length()==0)
            return;

        mSigNo = StrTo.StrToInt(inValue);
    }

    /**
     * 作業状態をセットします。
     * @param inValue 作業状態
     */
    public synchronized void setAttWorkStyle(String inValue)
    {
        mWorkStyle = inValue;
    }
    
    /**
     *　折り丁の親
     * @param inValue ジョブ
     */
    public synchronized void  setParen ( JobImpositionEntity inValue )
    {
        mParent = inValue;
    }

    /**
     * 有効かどうかセットします。
     * @param inValue
     */
    public synchronized void setAttIsEnable(boolean inValue)
    {
        mIsEnable = inValue;
    }
    
    /**
     * 有効かどうかセットします。
     * @param inValue
     */
    public synchronized void setAttIsEnable(String inValue)
    {
        mIsEnable = StrTo.StrToBoolean(inValue);
    }

    /**
     *  XMLドキュメントから渡された属性をセットします。
     * @param att 属性名
     * @param value 値
     */
    public void setAttribute(String att,String value)
    {
        // Names are matched exactly; unknown attribute names are ignored.
        if (att.equals(ATT_SIGNO))
            setAttSigNo(value);
        else if (att.equals(ATT_WORKSTYLE))
            setAttWorkStyle(value);
        else if (att.equals(ATT_ISENABLE))
            setAttIsEnable(value);
    }

    /**
     * childノードを作成します。
     * @param inChild 子供ノード
     * @return 作成に成功したらTrue/できなかったらFalse
     * @see jp.co.pelvalix.egl.hjapi.HJEntity#setChildNode(org.w3c.dom.Element)
     */
    public boolean setChildNode(Element inChild)  throws ServiceImplException
    {
        String childNodeName = inChild.getNodeName();
        if (childNodeName.equals("Surface"))
        {
            // Built through createChildService, which a subclass can override to supply its own
            // SurfaceEntity type.
            SurfaceEntity newObj = createChildService();
            newObj.init(inChild);
            newObj.setParent ( this );
            // If the side is already taken, the new surface is cleared and discarded; true is
            // still returned because the element was recognized.
            if (addSurfaceEntity ( newObj ) != newObj )
            {
                newObj.clear ();
                newObj = null;
            }
            return true;
        }
        return false;
    }

    /**
     * 子供のEntityを作成します。
     * @return 子供のEntityオブジェクト
     */
    public SurfaceEntity createChildService()
    {
        return new SurfaceEntity();
    }

    /**
     * このオブジェクトをXMLドキュメントとして書き出すためのメソッドです。
     * @see jp.co.pelvalix.egl.hjapi.HJEntity#makeTextDocument()
     */
    public String makeTextDocument() throws ServiceImplException
    {
        StringBuffer retStr = new StringBuffer();
        retStr.append("<" + NODE);
        // SigNo and IsEnable are always written and WorkStyle only when non-null, for example
        // <Signature SigNo="3" WorkStyle="Normal" IsEnable="true">.
        retStr.append(" " + ATT_SIGNO + "=\"" + mSigNo + "\"");
        if(mWorkStyle != null)
            retStr.append(" " + ATT_WORKSTYLE + "=\"" + mWorkStyle + "\"");
        retStr.append(" " + ATT_ISENABLE + "=\"" + mIsEnable + "\"");
        retStr.append(">\n");

        if (mSurfaceList != null)
        {
            synchronized (mSurfaceList)
            {
                for (Iterator ite = mSurfaceList.iterator(); ite.hasNext();)
                {
                    SurfaceEntity surface = (SurfaceEntity)ite.next();
                    // Each surface is given the shared buffer, in list order.
                    surface.makeTextDocument(retStr);
                }
            }
        }
        retStr.append("</" + NODE + ">\n");
        return retStr.toString();
    }

    /**
     * 面リストの中でinModeに該当する面のロック情報にロックを挿入します。<BR>
     * inModeが0なら表面、1なら裏面、2なら両面が対象です。
     * @param inLockType ロック種別
     * @param inMode 表面？裏面？両面？
     * @param inUser 依頼ユーザ
     * @param inOperation 操作
     * @throws ServiceImplException
     * @see SurfaceLockInfoListEntity
     */
    public synchronized void lock (String inLockType,int inMode,User inUser,String inOperation ) throws ServiceImplException
    {
        synchronized (mSurfaceList)
        {
            for (Iterator ite = mSurfaceList.iterator(); ite.hasNext();)
            {
                SurfaceEntity surface = (SurfaceEntity) ite.next();
                boolean isFront = surface.getAttIsFront();
                SurfaceLockInfoListEntity surfaceLockEntity = surface.getNodeLockInfoList();
                // inMode 0 selects front surfaces, 1 back surfaces and 2 both; any other value
                // matches no surface, so nothing is locked. With one front and one back surface
                // and inMode 1, only the back surface's list receives the lock. An exception from
                // one surface ends the loop, and surfaces handled before it stay locked.
                if(true ==  isFront&&(0 == inMode || 2 == inMode))
                {
                    surfaceLockEntity.lock(inLockType,inUser,inOperation);
                }
                else if(false == isFront&&(1 == inMode || 2 == inMode))
                {
                    surfaceLockEntity.lock(inLockType,inUser,inOperation);
                }
            }
        }
    }
    
    /**
     * 面リストの中でinModeに該当する面のロックを解除します。<BR>
     * inModeが0なら表面、1なら裏面、2なら両面が対象です。
     * @param inLockType ロック種別
     * @param inMode 表面？裏面？両面？
     * @param inUser 依頼ユーザ
     * @param inOpertion 操作
     * @throws ServiceImplException
     * @see SurfaceLockInfoListEntity
     */
    public synchronized void unlock (String inLockType,int inMode,User inUser,String inOpertion ) throws ServiceImplException
    {
        
        synchronized (mSurfaceList)
        {
            for (Iterator ite = mSurfaceList.iterator(); ite.hasNext();)
            {
                SurfaceEntity surface = (SurfaceEntity) ite.next();
                boolean isFront = surface.getAttIsFront();
                SurfaceLockInfoListEntity surfaceLockEntity = surface.getNodeLockInfoList();
                // Uses the same side selection as lock, so lock and unlock calls with the same
                // inMode reach the same surfaces.
                if(true ==  isFront && (0 == inMode || 2 == inMode))
                {
                    surfaceLockEntity.unlock(inLockType,inUser,inOpertion);
                }
                else if(false == isFront&&(1 == inMode || 2 == inMode))
                {
                    surfaceLockEntity.unlock(inLockType,inUser,inOpertion);
                }
            }
        }
    }
    
    /**
     * セット内に一面でもロックされているか調べます。
     * @return ロックされていればTrue/Falseの場合False
     */
    public boolean haveLockSurface()
    {
        synchronized (mSurfaceList)
        {
            for (Iterator ite = mSurfaceList.iterator(); ite.hasNext();)
            {
                SurfaceEntity surface = (SurfaceEntity) ite.next();
                // Returns at the first locked surface; an empty list gives false.
                if(true == surface.IsLock())
                    return true;
            }
            return false;
        }
    }
    
    /**
     * 一つ目のロック面を取得します。
     * @return 一つ目のロック面
     */
    public LockInfoEntity getSurfaceLock()
    {
        synchronized (mSurfaceList)
        {
            LockInfoEntity lock = null;
            for (Iterator ite = mSurfaceList.iterator(); ite.hasNext();)
            {
                SurfaceEntity surface = (SurfaceEntity) ite.next();
                // Returns the first non-null lock in list order, so when both sides are locked the
                // earlier-listed surface's lock is the one returned.
                lock = surface.getLock();
                
                if(null != lock)
                    return lock;
            }
            return null;
        }
    }
}
