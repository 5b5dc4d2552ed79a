/*
 * Holds the contents of a PageAssignment.xml document: header attributes such as page count, base
 * page size, binding direction and status, plus an ordered list of PageEntity children. Each page
 * is kept both in mPageList, which gives 1-based positional access, and in the inherited ID index,
 * which backs getPage and duplicate detection. addEntity, removeEntity, setPageList and aftload
 * update both stores together. Most readers and writers of the list lock mPageList itself, so
 * iteration is guarded even though the list is already a synchronized wrapper. makeTextDocument
 * writes the state back to XML, and the query methods answer lock, proof, assignment and
 * comparison questions across the pages.
 */
package jp.co.pelvalix.egl.hjapi.svc.page;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import jp.co.pelvalix.egl.hjapi.FileOperation;
import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.HJListEntity;
import jp.co.pelvalix.egl.hjapi.HJVersion;
import jp.co.pelvalix.egl.hjapi.Path;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.common.LockInfoEntity;
import jp.co.pelvalix.egl.hjapi.config.ConfigMap;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJGetComparisonInfo;
import jp.co.pelvalix.egl.hjapi.svc.job.JobEntity;

import org.w3c.dom.Element;

/**
 * PageAssignment.xmlの内容を保持するクラス
 */
public class PageAssignmentEntity extends HJListEntity
{
    /** ルートタグ名 */
    public static final String NODE = "PageAssignment";

    // Attributes
    /** バージョン */
    private static final String ATT_VERSION = "Version";
    /** ページ数 */
    private static final String ATT_PAGES = "Pages";
    /** 面付スキームのパス */
    private static final String ATT_IMPOSITIONSCHEMEPATH = "ImpositionSchemePath";
    /** 基準ページサイズ */
    private static final String ATT_PAGESIZE = "PageSize";
    /** とじ方向を表す文字列 */
    private static final String ATT_BINDINGDIRECTION = "BindingDirection";
    /** 状態 */
    private static final String ATT_STATUS = "Status";

    /** [判定処理] モード：処理対象ジョブでないジョブが存在していないこと前提の処理) */
    public static int MODE_NOT_ON_IMP = 1; // 処理対象ジョブでないジョブが存在していないこと前提の処理
    /** [判定処理] モード：処理対象ジョブのみが存在していること前提の処理 */
    public static int MODE_ON_IMP = 2; // 処理対象ジョブのみが存在していること前提の処理

    // Attribute variables
    /** バージョン */
    private int mVersion = 0;
    /** ページ数 */
    private int mPages = 0;
    /** 面付スキームのパス */
    private String mImpositionSchemePath = "";
    /** 基準ページサイズ */
    private Point2D.Double mPageSize = null;
    /** とじ方向を表す文字列 */
    private String mBindingDirectionStr = "";
    /** 状態 */
    private String mStatus = "";
    /** [子要素] PageList */
    private List mPageList = Collections.synchronizedList(new ArrayList());

    /**
     * Owning job. setParentJob sets it and clear() drops it; reset() leaves it in place.
     */
    private JobEntity mParentJob = null;


    /**
     * デフォルトコンストラクタ
     */
    public PageAssignmentEntity()
    {
        // The root tag name is passed to the base class so that it parses and writes the
        // PageAssignment element.
        super(NODE, null);
    }

    /**
     * Deep-copies the page size and every page. Each copied page is re-parented to the new entity,
     * so the copy shares no PageEntity with the original.
     */
    public Object clone()
    {
        // super.clone() copies fields shallowly, so the page size and page list fields below are
        // replaced with their own copies.
        PageAssignmentEntity newEntity = (PageAssignmentEntity)super.clone();

        // 基準ページサイズ
        if(null != this.mPageSize)
        {
            // Point2D.Double is mutable, so the size is cloned to keep the two entities
            // independent.
            newEntity.mPageSize = (Point2D.Double)this.mPageSize.clone();
        }

        // [子要素] PageList
        newEntity.mPageList = Collections.synchronizedList(new ArrayList());

        // Empties the new entity's index first, because addEntity appends a page to the list only
        // when addIndex returns that same page.
        newEntity.removeAllIndex();

        // Locks the source list for the whole copy so that the list cannot change while it is
        // being iterated.
        synchronized(this.mPageList)
        {
            Iterator ite = this.mPageList.iterator();
            while(ite.hasNext())
            {
                PageEntity page = (PageEntity)ite.next();
                PageEntity clonePage = (PageEntity)page.clone();
                // Re-parents the copy before registering it, so the cloned page points to the new
                // entity and not to this one.
                clonePage.setParent(newEntity);

                newEntity.addEntity(clonePage);
            }
        }

        return newEntity;
    }

    /**
     * このクラスが保持する情報を全て破棄する
     * <br>
     */
    synchronized public void clear()
    {
        // Full teardown. Strings become null rather than "", so makeTextDocument afterwards omits
        // those attributes, and getComparisonInfo needs the binding direction set again before it
        // is called.
        this.mVersion = 0;
        this.mPages = 0;
        this.mPageSize = null;
        this.mImpositionSchemePath = null;
        this.mBindingDirectionStr = null;
        this.mStatus = null;

        // mPageList is never reassigned to null in this class, so this check is defensive only.
        if (mPageList != null)
        {
            synchronized (mPageList)
            {
                Iterator ite = this.mPageList.iterator();
                while(ite.hasNext())
                {
                    PageEntity page = (PageEntity)ite.next();
                    // Each page is cleared before the list is emptied, because the pages are owned
                    // by this entity.
                    page.clear();
                }

                this.mPageList.clear();
            }
        }
        // Unlike reset(), this also detaches the parent job and calls the base class clear().
        this.mParentJob = null;
        super.clear();
    }

    /**
     * このクラスが保持する情報を全て破棄する
     * <br>
     */
    synchronized final protected void reset()
    {
        // Keeps mVersion and the parent job. Strings are reset to "", not null. Pages are cleared
        // and both the list and the index are emptied, so the entity can be filled again.
        this.mPages = 0;
        this.mImpositionSchemePath = "";
        this.mPageSize = null;
        this.mBindingDirectionStr = "";
        this.mStatus = "";


        synchronized (mPageList)
        {
            Iterator ite = this.mPageList.iterator();
            while(ite.hasNext())
            {
                PageEntity page = (PageEntity)ite.next();
                page.clear();
            }

            this.mPageList.clear();
        }

        super.removeAllIndex();
    }

    /**
     * このクラスの属性のみを初期化する。
     */
    synchronized protected void resetOnlyMyAttribute()
    {
        // Resets only this element's own attributes, which preload needs. mVersion and the child
        // pages are left as they are.
        this.mPages = 0;
        this.mImpositionSchemePath = "";
        this.mPageSize = null;
        this.mBindingDirectionStr = "";
        this.mStatus = "";
    }

    /**
     * このクラスの内容をロードする前に行う処理　<BR>
     * 削除フラグを設定する
     */
    protected void preload()
    {
        // First half of a mark-and-sweep reload. Attributes are reset, then every current page is
        // flagged for deletion. Pages still flagged when aftload runs are discarded.
        this.resetOnlyMyAttribute();

        synchronized(this.mPageList)
        {
            Iterator ite = this.mPageList.iterator();
            while(ite.hasNext())
            {
                HJEntity page = (HJEntity)ite.next();
                page.setDeleteFlg(true);
            }
        }
    }

    /**
     * このクラスの内容をロードした後に行う処理
     * 「ロード後」は、ロード処理内でサービスのinitを行っていることが前提とする<br>
     * 削除フラグが残っているページを破棄する
     */
    protected void aftload()
    {
        // Removes each page whose delete flag is still set from the index and from the list, then
        // clears it.
        synchronized(this.mPageList)
        {
            // A ListIterator is used so that ite.remove() can delete during iteration without a
            // ConcurrentModificationException.
            ListIterator ite = this.mPageList.listIterator();
            while(ite.hasNext())
            {
                PageEntity page = (PageEntity)ite.next();
                if (page.getDeleteFlg())
                {
                    // The index entry is removed before the list entry so that both stores stay in
                    // step.
                    super.removeIndex(page.getID());
                    ite.remove();
                    page.clear();
                }
            }

        }
    }

    /**
     * DTDのPageが対象
     * addしようとする内容が既にあった場合には、既にあるものを返す
     * @param inEntity DTDのPageの内容を保持するクラスのインスタンス
     * @return 実際にインデックスとして登録された値
     */
    public PageEntity addEntity(PageEntity inEntity)
    {
        // A null entity is ignored and returns null without touching either store.
        if(inEntity == null)
        {
            return null;
        }

        // addIndex returns the entity actually registered under the ID. Only when that is inEntity
        // itself does the page join the list, so a duplicate ID never adds a second list entry.
        PageEntity res = (PageEntity)super.addIndex(inEntity.getID(), inEntity);
        if(res == inEntity)
        {
            // リストへの登録
            this.mPageList.add(inEntity);
        }

        return res;
    }

    /**
     * このクラスがインデクスに持つ対象を削除する
     * @param inEntity DTDのPageの内容を保持するクラスのインスタンス
     * @return 削除対象をリストに持っていたか否か
     */
    public boolean removeEntity(PageEntity inEntity)
    {
        // Removes by ID from the index and by identity/equality from the list. The return value
        // reflects only the list removal.
        super.removeIndex(inEntity.getID());

        return this.mPageList.remove(inEntity);
    }

    /**
     * サービス自身の保持する情報を最新の状態にする
     * <br>PageAssignment.xmlの解析を行う
     * @param inPath 読み込むファイルのパス
     * @exception ServiceImplException 内部に矛盾が発生した場合、
     *                                 又は、都合の悪い形でデータが作られた場合
     */
    synchronized public void load(String inPath)
    throws ServiceImplException
    {
        // Synchronized wrapper around the base class load.
        super.load(inPath);
    }

    /**
     * 状態を更新する
     * <br>PageAssignment.xmlの、子要素にある、Page単位のリフレッシュを行う
     * @throws ServiceImplException
     */
    synchronized public void refresh()
    throws ServiceImplException
    {
        // Refreshes each page in list order while holding the list lock. An exception from any
        // page stops the loop and propagates.
        synchronized(this.mPageList)
        {
            Iterator ite = this.mPageList.iterator();

            while(ite.hasNext())
            {
                PageEntity onePage = (PageEntity)ite.next();
                onePage.refresh();
            }
        }
    }

    /**
     * Calls compulsionUnlock on every page in list order while holding both this object's lock and
     * the list lock.
     */
    synchronized public void compulsionUnlock()
    {
        synchronized (this.mPageList)
        {
            Iterator ite = this.mPageList.iterator();

            while(ite.hasNext())
            {
                PageEntity onePage = (PageEntity)ite.next();
                onePage.compulsionUnlock();
            }
        }
    }


    // Attributeの取得
    /**
     * <PageAssignment/> に対応する@Versionの値を取得する
     * 未設定の場合には0
     * @return 設定されている値
     */
    public int getVersion()
    {
        // Parsed from the file. makeTextDocument does not write this value back; it writes
        // HJVersion's current version instead.
        return this.mVersion;
    }

    /**
     * <PageAssignment/> に対応する@ImpositionSchemePathの値を取得する
     * @return 設定されている値
     */
    public String getInpositionSchemePath()
    {
        // Returns "" after reset or preload and null after clear().
        return this.mImpositionSchemePath;
    }


    /**
     * <PageAssignment/> に対応する@Pagesの値を取得する
     * 未設定の場合には 0
     * @return 設定されている値
     */
    public int getPages()
    {
        return this.mPages;
    }

    /**
     * <PageAssignment/> に対応する@PageSizeの値を取得する
     * 未設定の場合には nullの可能性あり
     * @return 設定されている値
     */
    public Point2D.Double getPageSize()
    {
        // Returns the internal object, not a copy, so changes made by the caller alter this
        // entity's page size.
        return this.mPageSize;
    }

    /**
     * <PageAssignment/> に対応する@BindingDirectionの値を取得する
     * @return 設定されている値
     */
    public String getBindingDirectionStr()
    {
        return this.mBindingDirectionStr;
    }

    /**
     * <PageAssignment/> に対応する@Statusの値を取得する
     * @return 設定されている値
     */
    public String getStatus()
    {
        return this.mStatus;
    }

    /**
     * Returns the live synchronized list. Callers that iterate it must synchronize on it, and
     * changes made to it bypass the ID index.
     */
    public List getPageList()
    {
        return this.mPageList;
    }

    public JobEntity getParentJob()
    {
        return this.mParentJob;
    }

    // ********************************************************************** //
    // Attributeの設定
    // ********************************************************************** //
    public void setVersion(String inVersion)
    {
        // Converted with StrTo.StrToInt.
        this.mVersion = StrTo.StrToInt(inVersion);
    }

    public void setImpositionScheme(String inInpositionSchemePath)
    {
        mImpositionSchemePath = inInpositionSchemePath;
    }

    public void setPages(int inPages)
    {
        this.mPages = inPages;
    }

    public void setBindingDirectionStr(String inBindingDirection)
    {
        this.mBindingDirectionStr = inBindingDirection;
    }

    /**
     * Stores the reference without copying it.
     */
    public void setPageSize(Point2D.Double inPageSize)
    {
        this.mPageSize = inPageSize;
    }

    /**
     * Replaces all pages. Existing pages are cleared, and both the list and the index are emptied.
     * Each new page then goes through addEntity, so a page whose ID is already taken by an earlier
     * one in inPageList is not added to the list.
     */
    public void setPageList(List inPageList)
    {
        synchronized (this.mPageList)
        {
            // 既存の情報をクリア
            Iterator ite = this.mPageList.iterator();
            while(ite.hasNext())
            {
                PageEntity page = (PageEntity)ite.next();
                page.clear();
            }
            this.mPageList.clear();
            super.removeAllIndex();

            //パラメータで指定された情報を登録する
            Iterator inIte = inPageList.iterator();
            while(inIte.hasNext())
            {
                PageEntity page = (PageEntity)inIte.next();
                this.addEntity(page);
            }
        }
    }

    public void setStatus(String inStatus)
    {
        this.mStatus = inStatus;
    }

    public void setParentJob(JobEntity inParentJob)
    {
        this.mParentJob = inParentJob;
    }


    /**
     * 指定されたページを返す
     * @param inPageNo ページ番号（先頭始まり）
     *                 面付スキームにより指定されたページの情報
     *                 （PageAssignment.xmlの<Page..>の情報）を返す。
     *                 初期化されていない場合、nullが返る
     */
    synchronized public PageEntity getPage(int inPageNo)
    {
        // Looks up the ID index by the decimal string of the number, for example 3 becomes "3".
        // Unlike isReserved and similar methods, it does not read a position in mPageList.
        return (PageEntity)super.searchIndex(""+inPageNo);
    }

    ////////////////////////////////////////////////////////////////////////

    /**
     * PageAssignmentの内容からDocument情報に対応したStringを生成する
     */
    public String makeTextDocument() throws ServiceImplException
    {
        // Builds the element text by hand. Only the imposition scheme path is escaped with
        // toXMLString; the other string attributes are written as they are.
        StringBuffer retStr = new StringBuffer();

        retStr.append("<"+NODE);

        {
            // Always writes the current library version, not mVersion.
            retStr.append(" " + ATT_VERSION + "=\"" + HJVersion.getCurrentVersion() + "\"");
        }
        {
            String value = this.getInpositionSchemePath();
            // Null is the only value left out. An empty string is still written as Attr="".
            if (value != null)
            {
                retStr.append(" " + ATT_IMPOSITIONSCHEMEPATH + "=\"" + toXMLString(value) + "\"");
            }
        }
        {
            int value = this.getPages();
            // Pages is always written, including 0.
            retStr.append(" " + ATT_PAGES + "=\"" + value + "\"");
        }
        {
            Point2D.Double size = this.getPageSize();
            if (size != null)
            {
                // Written as "x y". For example, 210.0 by 297.0 becomes PageSize="210.0 297.0",
                // matching what StrTo.StrToPoint2DDouble reads in setAttribute.
                retStr.append(" " + ATT_PAGESIZE + "=\"" + size.x + " " + size.y + "\"");
            }
        }
        {
            String value = this.getBindingDirectionStr();
            if (value != null)
            {
                retStr.append(" " + ATT_BINDINGDIRECTION + "=\"" + value + "\"");
            }
        }
        {
            String value = this.getStatus();
            if (value != null)
            {
                retStr.append(" " + ATT_STATUS + "=\"" + value + "\"");
            }
        }
        retStr.append(">\n");

        // Page elements are written in list order, which is also the order getFirstLockByOperation
        // and the 1-based position methods depend on.
        synchronized (this.mPageList)
        {
            Iterator ite = this.mPageList.iterator();
            while(ite.hasNext())
            {
                PageEntity onePage = (PageEntity)ite.next();
                retStr.append(onePage.makeTextDocument());
            }
        }

        retStr.append( "</" + NODE + ">\n");

        return retStr.toString();
    }

    ////////////////////////////////////////////////////////////////////////
    //
    // XML要素へのアクセス
    //
    ////////////////////////////////////////////////////////////////////////
    /**
     * 指定された子要素対して処理を行う
     * @param inChild 子要素の参照
     *
     * @return 常にfalse
     */
    public boolean setChildNode(Element inChild)
    throws ServiceImplException
    {
        // ノード名を取得
        String name = inChild.getNodeName();

        // Only Page children are handled; any other child element is ignored.
        if(name.equals("Page"))
        {
            // The child is created with this entity as its parent and filled from the element
            // before it is registered.
            PageEntity newPage = (PageEntity)this.createChildService();
            newPage.init(inChild);
            // If a page with the same ID is already indexed, the existing one is kept, and the
            // newly parsed one is cleared and dropped.
            if(this.addEntity(newPage) != newPage)
            {
                // 既にあったものなのでこちらのものは破棄する
                newPage.clear();
                newPage = null;
            }
        }

        return false;
    }

    /**
     * Attributeを設定する
     * @param att  属性名
     * @param value 設定する値
     */
    public void setAttribute(String att, String value)
    {
        ////////////////////////////////////////////////////////////////////
        if(att.equals(ATT_VERSION))
        {
            // Attribute names not matched below are ignored.
            this.setVersion(value);
        }
        ////////////////////////////////////////////////////////////////////
        else if(att.equals(ATT_IMPOSITIONSCHEMEPATH))
        {
            this.setImpositionScheme(value);
        }
        ////////////////////////////////////////////////////////////////////
        else if(att.equals(ATT_BINDINGDIRECTION))
        {
            this.setBindingDirectionStr(value);
        }
        ////////////////////////////////////////////////////////////////////
        else if(att.equals(ATT_PAGES))
        {
            // Pages is parsed with StrTo.StrToInt, and PageSize with StrToPoint2DDouble.
            this.setPages(StrTo.StrToInt(value));
        }
        ////////////////////////////////////////////////////////////////////
        else if(att.equals(ATT_PAGESIZE))
        {
            this.setPageSize(StrTo.StrToPoint2DDouble(value));
        }
        ////////////////////////////////////////////////////////////////////
        else if(att.equals(ATT_STATUS))
        {
            this.setStatus(value);
        }
    }

    /**
     * 型のあった子サービスエンティティを作り出す
     * @return サービスエンティティのインスタンス
     */
    public PageEntity createChildService()
    {
        // Builds a new PageEntity whose parent is this entity. setChildNode relies on this for
        // each Page element.
        return new PageEntity(this);
    }

    public void updatePath(Path inPath)
    {
        String url =null;
        String unc =null;

        // The URL and the UNC path are built the same way: the configured page-assignment
        // directory is appended to the job path, followed by the configured file name.
        url =FileOperation.connectURL(inPath.getRelativeURLPath(), ConfigMap.getDIR_JOB_PAGEASIGNMENT());
        url =FileOperation.connectURL(url, ConfigMap.getFILE_PAGEASSIGNMENT_LIST());

        unc =FileOperation.connectPath(inPath.getAbsoluteUNCPath(), ConfigMap.getDIR_JOB_PAGEASIGNMENT());
        unc =FileOperation.connectPath(unc, ConfigMap.getFILE_PAGEASSIGNMENT_LIST());

        Path newPath =new Path(unc, url);
        // Updates the existing mPath in place rather than replacing the reference.
        super.mPath.update(newPath);
    }

    /**
     * ロックしているページが一つでもあるかを返す
     * @return true ロックしているページが存在する場合
     *
     */
    public boolean haveLockPage()
    {
        // Stops at the first page in list order that reports a lock. An empty list gives false.
        synchronized (this.mPageList)
        {
            Iterator ite = this.mPageList.iterator();

            while(ite.hasNext())
            {
                PageEntity onePage = (PageEntity)ite.next();
                if (true == onePage.IsLock())
                {
                    // 一つでもロックページがある場合
                    return true;
                }
            }

            // ロックページがない
            return false;
        }
    }

    /**
     * ロックしているページがあれば、そのロックを返す
     * @return ロックしているページがある場合にはそのロック。なければnull
     */
    public LockInfoEntity getLockPageLock()
    {
        // Returns the lock of the first page in list order that has one, or null.
        synchronized (this.mPageList)
        {
            Iterator ite = this.mPageList.iterator();

            while(ite.hasNext())
            {
                PageEntity onePage = (PageEntity)ite.next();
                LockInfoEntity lock = onePage.getLock();
                if(null != lock)
                {
                    return lock;
                }
            }

            return null;
        }
    }

    /**
     * 指定されたページ操作でロックしているページの中で、最初に取得されたロックを返す。
     *
     * @param inOperations 取得したい操作の配列
     *
     * @param inMode 各ページのロック判定に渡すモード
     *
     * 複数取得しようとしているロックがあるときには、子要素の順番に従って最初のロックが返る。
     * @return 指定されたページ操作を持つ最初のロック。なければnull
     */
    public LockInfoEntity getFirstLockByOperation(String[] inOperations, boolean inMode)
    {
        // Passes the operations and the mode unchanged to each page, and returns the first
        // non-null lock in list order.
        synchronized (this.mPageList)
        {
            Iterator ite = this.mPageList.iterator();

            while(ite.hasNext())
            {
                PageEntity onePage = (PageEntity)ite.next();
                LockInfoEntity lock = onePage.getFirstLockByOperation(inOperations, inMode);
                if(null != lock)
                {
                    return lock;
                }
            }

            return null;
        }
    }

    /**
     * 指定ページは予定である状態かを返す。
     * @param inPageNo 記事の何番目のページか(先頭が1)
     *
     * @return 指定ページは予定だったらtrue
     */
    public boolean isReserved(int inPageNo)
    {
        // The position is 1-based, so page 1 reads index 0. Out-of-range numbers give false rather
        // than an exception.
        synchronized (this.mPageList)
        {
            // 戻り値
            boolean ret = false;

            // 範囲内の指定の場合のみ判定する
            if(0 < inPageNo && inPageNo <= this.mPageList.size())
            {

                // 指定されたページのインスタンスを得る
                PageEntity onePage = null;
                onePage = (PageEntity)this.mPageList.get(inPageNo-1);
                if(null != onePage)
                {
                    // 取得出来たので予定かどうかを確認する
                    ret = onePage.isReserved();
                }
            }

            return ret;
        }
    }

    /**
     * 指定ページは割当中、割当済みである状態かを返す。
     * @param inPageNo 記事の何番目のページか(先頭が1)
     *
     * @return 指定ページは割当中、割当済みなら true
     */
    public boolean isAssigned(int inPageNo)
    {
        // Same bounds rule as isReserved. The check uses isAssigned(true) on the page.
        synchronized (this.mPageList)
        {
            // 戻り値
            boolean ret = false;

            // 範囲内の指定の場合のみ判定する
            if (0 < inPageNo && inPageNo <= this.mPageList.size())
            {
                // 指定されたページのインスタンスを得る
                PageEntity onePage = null;
                onePage = (PageEntity)this.mPageList.get(inPageNo-1);
                if (null != onePage)
                {
                    // 取得出来たので割当があるかどうかを確認する
                    ret = onePage.isAssigned(true);
                }
            }

            return ret;
        }
    }

    /**
     * 指定ページの範囲に、指定ファイル以外の割当が存在するかを返す。
     * @param inStartPageNo 記事の何番目のページか(先頭が1)
     * @param inEndPageNo 記事の何番目のページか(先頭が1)
     * @param inFileName 割当てを判定するファイル
     *
     * @return 指定ページが指定ファイル以外のもので割り当て中ならtrue
     */
    public boolean isAssignedOtherFiles(int inStartPageNo, int inEndPageNo, String inFileName,
                                        String inSpreadPermission, boolean inSpreadIncludingCover)
    {
        /** 戻り値 */
        boolean ret = false;

        // An end of 0 or less means a single page, so endPageNo takes the value of startPageNo.
        int startPageNo = inStartPageNo;
        int endPageNo = inEndPageNo;
        if (0 >= endPageNo)
        {
            endPageNo = startPageNo;
        }

        // Bounds are checked against the Pages attribute, not the list size. Out-of-range input
        // returns false.
        if (startPageNo < 1 || this.getPages() < startPageNo
        || endPageNo < 1 || this.getPages() < endPageNo)
        {
            return ret;
        }

        synchronized (this.mPageList)
        {
            List pageList = this.mPageList;

            // For spread permissions Auto and Absolute, an even end page is extended to include
            // its facing odd page when one exists. For example, start 2, end 4, list size 8 gives
            // end 5, so pages 2 to 5 are checked.
            if(("Auto".equals(inSpreadPermission) || "Absolute".equals(inSpreadPermission))
            && 0 == endPageNo % 2
            && endPageNo < pageList.size())
            {
                endPageNo++;
            }

            // 指定されたページのインスタンスを得る
            PageEntity onePage = null;
            for (int i = startPageNo; i <= endPageNo; i++)
            {
                // inFileName must not be null, because equals is called on it. A page assigned to
                // a different file, or to no file name, counts as other.
                onePage = (PageEntity)pageList.get(i-1);

                if (true == onePage.isAssigned(true)
                &&  true != inFileName.equals(onePage.getFileName()))
                {
                    ret = true;
                    break;
                }
            }

            // When the range starts at page 1 and covers are included in spreads, the last page in
            // the list is also checked, since it pairs with the first. For example, start 1, end
            // 2, size 8 also checks page 8.
            if ((true == inSpreadIncludingCover)
            && (endPageNo < pageList.size())
            && 1 == inStartPageNo)
            {
                onePage = (PageEntity)pageList.get(pageList.size()-1);

                if (true == onePage.isAssigned(true)
                && true != inFileName.equals(onePage.getFileName()))
                {
                    ret = true;
                }
            }
        }

        return ret;
    }

    /**
     * 指定ページのページサイズが0かを返す。
     * @param inPageNo 記事の何番目のページか(先頭が1)
     *
     * @return 指定ページのページサイズが0ならtrue
     */
    public boolean isPageSizeZero(int inPageNo)
    {
        synchronized (this.mPageList)
        {
            /** 戻り値 */
            boolean ret = true;

            // Unlike the other positional checks, the default here is true. An out-of-range page
            // number counts as zero-sized.
            if (0 < inPageNo && inPageNo <= this.mPageList.size())
            {
                // 指定されたページのインスタンスを得る
                PageEntity onePage = null;
                onePage = (PageEntity)this.mPageList.get(inPageNo-1);
                if (null != onePage)
                {
                    // 取得出来たのでページサイズが0かどうかを確認する
                    ret = onePage.isPageSizeZero();
                }
            }

            return ret;
        }
    }

    /**
     * 指定ページが割当禁止ページかを返す。
     * @param inPageNo 記事の何番目のページか(先頭が1)
     *
     * @return 指定ページが割当禁止ページならtrue
     */
    public boolean isDisableAssgin(int inPageNo)
    {
        synchronized (this.mPageList)
        {
            /** 戻り値 */
            boolean ret = false;

            // A page is disabled for assignment only when its enable mode equals
            // DisablePage_Assign_NG exactly.
            if (0 < inPageNo && inPageNo <= this.mPageList.size())
            {
                // 指定されたページのインスタンスを得る
                PageEntity onePage = null;
                onePage = (PageEntity)this.mPageList.get(inPageNo-1);
                if (null != onePage)
                {
                    // 取得出来たので割当禁止かどうかを確認する
                    if("DisablePage_Assign_NG".equals(onePage.getEnableMode()))
                    {
                        ret = true;
                    }
                }
            }

            return ret;
        }
    }

    /**
     * 校了ページがあるかを返す
     *
     * @return true 校了ページがある場合
     *
     */
    public boolean haveProofPage()
    {
        // Stops at the first page in list order for which isProof is true.
        synchronized (this.mPageList)
        {
            Iterator ite = this.mPageList.iterator();

            while(ite.hasNext())
            {
                PageEntity onePage = (PageEntity)ite.next();

                if(true == onePage.isProof())
                {
                    // 一つでも校了ページがある場合
                    return true;
                }
            }

            // 校了ページがない
            return false;
        }
    }

    /**
     * 不正割当があるかを返す。
     * そのチェック項目は以下のとおり。
     * - 負のペアページ番号
     * - 本来のペアページと異なるペア先指定
     *
     *
     * @return true 不正割当がある場合
     *
     */
    public boolean haveIllegalAssignPage()
    {
        // A pair number of 0 means there is no pair and is accepted. A negative number is always
        // illegal. A positive number must equal the page's real pair computed from the current
        // list size.
        synchronized (this.mPageList)
        {

            /** ページ数 */
            int pageListSize = this.mPageList.size();

            Iterator ite = this.mPageList.iterator();

            // そのページの割当情報を取得
            while(ite.hasNext())
            {
                PageEntity onePage = (PageEntity)ite.next();

                /** 一つのページの割当情報 */
                AssignedInfoEntity oneInfo = onePage.getAssignedInfo();

                // Pages with no assignment are skipped, so an empty or fully unassigned list gives
                // false.
                if(null == oneInfo)
                {
                    // 割当がないページは対象外
                    continue;
                }

                // ペアページがあるかを判定する
                // 有の場合、そのペアページが正しく設定されているかのチェック
                int pairNo = oneInfo.getPairPageNo();
                if(0 > pairNo)
                {
                    // 不正割当あり
                    return true;
                }
                else if(0 < pairNo)
                {
                    // The real pair is computed from the list size, not from the Pages attribute.
                    int originallyPairNo = onePage.getRealPairPageNo(pageListSize);

                    if(originallyPairNo != pairNo)
                    {
                        // 不正割当あり
                        return true;
                    }
                }
            }

            // 不正割当はなかった
            return false;
        }
    }

    /**
     * 面付け予定情報の差分情報をチェックし、必要な情報を設定する
     *
     * @param inPageNum 比較してよいページ数
     * @param inSize ドキュメントファイルのサイズ
     * @param inBindingDirecrion 面付スキームのとじ方向
     * @return 差分チェックの結果
     */
    public HJGetComparisonInfo getComparisonInfo(int inPageNum, Point2D.Double inSize, String inBindingDirecrion)
    {
        // Each flag is set only when its condition holds; a failed check leaves that flag
        // untouched.
        HJGetComparisonInfo ret = new HJGetComparisonInfo();

        /** ページ数一致の判定結果 */
        boolean temDiffInfo = false;

        // A proof page is reported here, and the remaining checks still run.
        if(true == haveProofPage())
        {
            ret.setAttHaveProofPage(true);
        }

        // 比較ページ数 および， ページ数 と，ドキュメント割付情報のページ数が全て一致していること
        temDiffInfo = (this.getPages() == inPageNum);
        if(true == temDiffInfo)
        {
            ret.setAttSamePageNum(true);
        }

        // 以下のいずれかを満たす場合
        // 基準ページサイズが未定義 または 比較サイズが未定義 または
        // 基準ページサイズと比較サイズが一致
        if(null == this.getPageSize())
        {
            // The sizes count as matching when either side is null. Otherwise Point2D equality
            // compares both coordinates exactly.
            ret.setAttSameBasePageSize(true);
        }
        else if(null == inSize)
        {
            ret.setAttSameBasePageSize(true);
        }
        else if(this.getPageSize().equals(inSize))
        {
            ret.setAttSameBasePageSize(true);
        }

        // ドキュメントのめくり方向は面付スキームのとじ方向と一致していること
        String orgBindingDirection = this.getBindingDirectionStr();
        // Requires a non-null binding direction. clear() sets it to null, while reset and preload
        // set it to "".
        if(true == orgBindingDirection.equals(inBindingDirecrion))
        {
            ret.setAttSameBindingDirection(true);
        }

            // 不正割当があるかどうかを判定する
            if(true == haveIllegalAssignPage())
            {
                // 不正割当が存在したので、そのことを設定する
                ret.setAttHaveIllegalAssignPage(true);
            }

        // The result carries every flag that was set; the checks do not stop early.
        return ret;
    }

    /** テスト用 */
    public static void main(String[] args)
    {
        try
        {
            // Loads the same file twice into one instance, then clears the instance. Any Throwable
            // is printed.
            PageAssignmentEntity pages = new PageAssignmentEntity();
            for(int i=0; i<2; i++)
            {
                pages.load("D:\\PageAssignment.xml");
                System.gc();
            }

            pages.clear();
            pages = null;
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }
    }
}
