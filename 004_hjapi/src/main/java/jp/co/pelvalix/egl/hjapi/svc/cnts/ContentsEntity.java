/*
 * Holds one workflow content item as an in-memory tree and converts it to and from XML: scalar
 * attributes such as file name, IDs, flags and entry time, plus child lists for tickets, automatic
 * assignment, states, locks and pages. Pages are kept twice, in order in a synchronized list and
 * by page-number string in the index inherited from the parent class, and addPageInfo,
 * removePageInfo, aftload, reset and clear keep both in step. Parsing goes through setAttribute
 * for attributes and setChildNode for child elements. preload is called before a load and aftload
 * after it, so that pages still flagged for deletion when the load ends are dropped. The state
 * list is built around the lock list and must be re-linked whenever the lock list is replaced;
 * copy and setChildNode do this, and makeTextDocument writes the full tree while
 * makeTextDocumentForList writes only a summary element.
 */
package jp.co.pelvalix.egl.hjapi.svc.cnts;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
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
import jp.co.pelvalix.egl.hjapi.common.ColorInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.EnableActionEntity;
import jp.co.pelvalix.egl.hjapi.common.LockInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.LockInfoListEntity;
import jp.co.pelvalix.egl.hjapi.common.StateInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.TicketInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.TicketInfoListEntity;
import jp.co.pelvalix.egl.hjapi.config.ConfigMap;
import jp.co.pelvalix.egl.hjapi.svc.work.IRequestKeyInfo;
import jp.co.pelvalix.egl.hjapi.svc.work.WorkEntity;
import jp.co.pelvalix.egl.hjapi.user.User;

import org.w3c.dom.Element;

/****************************************************************/
/**
 * コンテンツ情報エンティティを表します。
 * コンテンツ以下の内部構造もすべて表現しています。
 * 
 */
/****************************************************************/
public class ContentsEntity extends HJListEntity
                                        implements ConstCnts,IRequestKeyInfo{

    // ////////////////////////// Const //////////////////////////
    /** ノード: ContentsEntity */
    public static final String NODE = "Content";

    /** attribute: Entry时间 */
    public static final String ATT_ENTRYDATE = "EntryDate";

    /** attribute: 页数 */
    public static final String ATT_PAGES = "Pages";

    /** attribute: ファイルID */
    public static final String ATT_FILEID = "FileID";

    /** attribute: ファイル种别 */
    public static final String ATT_FILETYPE = "FileType";

    /** attribute: 結果ファイルPath */
    public static final String ATT_RESULTFILEPATH = "ResultFilePath";

    /** attribute: 本体ファイル有无 */
    public static final String ATT_FILEEXISTS = "FileExists";

    /** attribute: 是否出力中 */
    public static final String ATT_ASSIGNED = "Assigned";

    /** Page纪录状态 */
    public static final String ATT_PAGETICKETRESULT = "PageTicketResult";

    // when take list
    /** attribute: Directory */
    public static final String ATT_DIRECTORY = "Directory";

    /** attribute: File Name */
    public static final String ATT_FILENAME = "FileName";

    /** attribute: Version */
    public static final String ATT_VERSION = "Version";

    /** attribute: FileSize */
    public static final String ATT_FILESIZE = "FileSize";

    /** attribute: FileLastModified */
    public static final String ATT_LASTMODIFIED = "LastModified";

    /** attribute: ContentFileDelete */
    public static final String ATT_CONTENTFILEDELETE = "ContentFileDelete";
    /** attribute: EntryTicketDelete */
    public static final String ATT_ENTRYTICKETDELETE = "EntryTicketDelete";
    /** VerSW */
    public static final String ATT_VERSW = "VerSW";
    /** Order时是否执行了VerSW */
    public static final String ATT_ORDER_VFILE = "OrderVFile";

    // ////////////////////////// Member //////////////////////////
    /** バージョン */
    private int mVersion = 0;

    /** 本体ファイル名 */
    private java.lang.String mFileName = null;

    /** 页数 */
    private int mPages = 0;

    /** ファイルID */
    private int mFileID = -1;

    /** ファイル种别 */
    private int mFileType = -1;

    /** WorkFlowディレクトリ */
    private String mDirectory = null;

    /** PageInfo List */
    private List mPageInfoList =
            Collections.synchronizedList(new ArrayList());

    /** Entry时间 */
    private Calendar mEntryDate = Calendar.getInstance();

    /** 結果ファイルPath */
    private String mResultFilePath = null;

    /** 主件物 */
    private WorkEntity mWorkObject = null;

    /** TicketInfo List */
    private TicketInfoListEntity mTicketList = null;
    /** Lock List */
    
    private LockInfoListEntity mLockInfoList = new LockInfoListEntity();

    /** ContentsState List */
    private ContentsStateInfoListEntity mStateInfoList = 
        new ContentsStateInfoListEntity(mLockInfoList);

    /** 自動Assign属性 */
    private AutoAssignmentEntity mAutoAssignment = null;

    /** 是否出力中(已经被分配) */
    private boolean mAssigned = false;

    /** ファイル有无 */
    private boolean mFileExists = false;

    /** 本体ファイルサイズ(byte) */
    private long mFileSize = 0;

    /** 本体ファイル最终更新时间 */
    private long mFileLastModified = 0;

    /** Content本体削除有无 */
    private boolean mContentFileDelete = false;

    /** EntryTicket删除有无 */
    private boolean mEntryTicketDelete = false;

    /** 親エンティティ */
    protected ContentsListEntity mParent = null;

    /** VerSW */
    private boolean mVerSW = false;

    /** Order时是否执行了VerSW */
    private boolean mOrderVFile = false;

    // ////////////////////////// Method //////////////////////////
    // ////////////////////////////////////
    // public Method

    /**
     * デフォルトコンストラクタです。
     */
    public ContentsEntity() {
        // The lock list field is declared before the state list field, so at construction the
        // state list is built around this entity's own lock list.
        super(NODE, "ContentsList");
    }

    /**
     * このエンティティを複写します。
     * 
     * @param inSrc ,HJEntity 複写元领域
     */
    public void copy(HJEntity inSrc) {

        // The parent class copies its part first. The cast below requires the source to be a
        // ContentsEntity; any other HJEntity throws ClassCastException.
        super.copy(inSrc);

        ContentsEntity src = (ContentsEntity) inSrc;

        // Numbers and strings are copied directly, since strings are immutable and need no copy.
        mVersion = src.mVersion;
        mFileName = src.mFileName;
        mPages = src.mPages;
        mFileID = src.mFileID;
        mFileType = src.mFileType;
        mDirectory = src.mDirectory;
        // The entry date is cloned so the two entities never share one mutable Calendar. A null
        // source date leaves this date null rather than the construction-time default.
        mEntryDate = null;
        if (null != src.mEntryDate) {
            mEntryDate = (Calendar) src.mEntryDate.clone();
        }
        mResultFilePath = src.mResultFilePath;

        mAssigned = src.mAssigned;
        mFileExists = src.mFileExists;
        mFileSize = src.mFileSize;
        mFileLastModified = src.mFileLastModified;

        mContentFileDelete = src.mContentFileDelete;
        mEntryTicketDelete = src.mEntryTicketDelete;

        // The work object is shared, not copied, so both entities point at the same WorkEntity
        // afterwards.
        mWorkObject = src.mWorkObject;

        mVerSW = src.mVerSW;

        mOrderVFile = src.mOrderVFile;

        // Each child list this entity owns is cleared and dropped before the source's list is
        // cloned in, so this entity ends with null wherever the source had null.
        if (null != mTicketList) {
            mTicketList.clear();
            mTicketList = null;
        }

        if (null != mLockInfoList) {
            mLockInfoList.clear();
            mLockInfoList = null;
        }

        if (null != mStateInfoList) {
            mStateInfoList.clear();
            mStateInfoList = null;
        }

        if (null != mAutoAssignment) {
            mAutoAssignment.clear();
            mAutoAssignment = null;
        }

        if (null != src.mTicketList) {
            mTicketList = (TicketInfoListEntity) src.mTicketList.clone();
        }
        if (null != src.mLockInfoList) {
            mLockInfoList = (LockInfoListEntity) src.mLockInfoList.clone();
        }
        if (null != src.mStateInfoList) {
            mStateInfoList = 
                (ContentsStateInfoListEntity) src.mStateInfoList.clone();
            // The cloned state list is pointed at this entity's freshly cloned lock list;
            // otherwise its states would keep consulting the source's locks. If the source had no
            // lock list, the link is set to null.
            mStateInfoList.setLockInfoList(mLockInfoList);
        }
        if (null != src.mAutoAssignment) {
            mAutoAssignment = (AutoAssignmentEntity) src.mAutoAssignment.clone();
        }

        // Iterating a synchronized list requires holding its lock, so the source list is locked
        // for the whole walk. Pages of this entity whose numbers are absent from the source stay
        // in place, and matching numbers are replaced by clones. Example: this holds pages 1 and 2
        // and the source holds 2 and 3; afterwards the list is the old page 1, then clones of 2
        // and 3.
        synchronized (src.mPageInfoList) {
            Iterator ite = src.mPageInfoList.iterator();
            while (ite.hasNext()) {
                PageInfoEntity src_page = (PageInfoEntity) ite.next();
                // 存在しない时クローン复制して积む
                if(super.searchIndex("" + src_page.getPageNo()) == null){
                    // 页情报复写
                    addPageInfo((PageInfoEntity) src_page.clone());
                } else {
                    // The page already stored under that number is removed first, so that a clone
                    // of the source page replaces it. The source page object itself is not
                    // re-parented.
                    removePageInfo((PageInfoEntity) super.searchIndex("" + src_page.getPageNo()));
                    addPageInfo((PageInfoEntity) src_page.clone());
                }
            }
        }

    }

    /**
     * このエンティティを破弃します。
     */
    public synchronized void clear() {

        // Scalars go back to the same values the field initializers use, except the entry date,
        // which becomes null instead of the current time.
        mVersion = 0;
        mFileName = null;
        mPages = 0;
        mFileID = -1;
        mFileType = -1;
        mDirectory = null;
        mEntryDate = null;
        mResultFilePath = null;

        mAssigned = false;
        mFileExists = false;
        mFileSize = 0;
        mFileLastModified = 0;

        mContentFileDelete = false;
        mEntryTicketDelete = false;

        mWorkObject = null;

        mVerSW = false;

        mOrderVFile = false;

        // Each page is cleared before the list is emptied, so page objects still referenced
        // elsewhere are emptied as well.
        if (mPageInfoList != null) {
            synchronized (mPageInfoList) {
                Iterator ite = mPageInfoList.iterator();
                while (ite.hasNext()) {
                    PageInfoEntity page = (PageInfoEntity) ite.next();
                    page.clear();
                }
                mPageInfoList.clear();
            }
        }

        // Unlike reset, clear leaves the ticket, state, lock and auto-assignment lists null.
        // getStatus, isLocked and isAssignable dereference the state or lock list directly, so a
        // cleared entity needs reset or newly set lists before those calls.
        if (mTicketList != null) {
            mTicketList.clear();
        }
        mTicketList = null;

        if (mStateInfoList != null) {
            mStateInfoList.clear();
        }
        mStateInfoList = null;
        
        if (mLockInfoList != null) {
            mLockInfoList.clear();
        }
        mLockInfoList = null;

        if (mAutoAssignment != null) {
            mAutoAssignment.clear();
        }
        mAutoAssignment = null;

        super.clear();

    }

    /**
     * このエンティティの持つPage情报を<br>
     * クリアします。
     */
    public synchronized void reset() {

        // Only pages, locks and states are reset. The lock list is replaced first so the new state
        // list can be built around it. The ticket list, automatic assignment and scalar attributes
        // keep their values.
        synchronized (mPageInfoList) {
            Iterator ite = mPageInfoList.iterator();
            while (ite.hasNext()) {
                PageInfoEntity page = (PageInfoEntity) ite.next();
                page.clear();
            }
            mPageInfoList.clear();
        }
        
        mLockInfoList = new LockInfoListEntity();
        mStateInfoList = new ContentsStateInfoListEntity(mLockInfoList);

        // Empties the inherited page-number index to match the now empty list; otherwise lookups
        // such as the one in copy would find pages that are no longer in the list.
        super.removeAllIndex();
    }

    /**
     * Loadする前に状态を设定します。<p>
     * PageInfo删除の判断を行います。
     */
    protected void preload() {
        // First half of a mark-and-sweep around a load. Every current page is flagged for deletion
        // here, and aftload later drops the pages whose flag is still set.
        synchronized (mPageInfoList) {
            Iterator ite = mPageInfoList.iterator();
            while (ite.hasNext()) {
                HJEntity one = (HJEntity) ite.next();
                one.setDeleteFlg(true);
            }
        }

    }

    /**
     * Loadした後に状态を设定します。<p>
     * PageInfo删除を行います。
     */
    protected void aftload() {
        synchronized (mPageInfoList) {
            // Removal goes through the iterator itself, which avoids
            // ConcurrentModificationException. Each flagged page is also dropped from the
            // page-number index and cleared. Example: pages 1, 2 and 3 are flagged, and the load
            // unflags 1 and 3; then only page 2 is removed.
            ListIterator ite = mPageInfoList.listIterator();
            while (ite.hasNext()) {
                PageInfoEntity page = (PageInfoEntity) ite.next();
                if (page.getDeleteFlg()) {
                    super.removeIndex("" + page.getPageNo());
                    ite.remove();
                    page.clear();
                }
            }
        }

    }

    /**
     * PageInfoを追加します。
     * 引き数がnullの場合はnullを返します。
     * 
     * @param newPage ,PageInfoEntity 追加PageInfo
     * @return 追加されたPageInfo
     */
    public PageInfoEntity addPageInfo(PageInfoEntity newPage) {
        // A null argument returns null and changes nothing.
        if (newPage == null) {
            return null;
        }
        // The parent is set even when the page ends up not being added below.
        newPage.setParent(this);
        // The page-number string is the key in the inherited index. The page is appended to the
        // ordered list only when the index returns the same object that was passed in. Any other
        // result leaves the list unchanged and is handed back to the caller, and setChildNode
        // relies on this to detect a page that was not added.
        PageInfoEntity res =
                (PageInfoEntity) super.addIndex(
                        "" + newPage.getPageNo(), newPage);
        if (res == newPage) {
            mPageInfoList.add(newPage);
        }
        return res;
    }

    /**
     * 所与のPageInfoを削除します。
     * 
     * @param inEntity ,PageInfoEntity オブジェクト
     * 
     * @return 同じオブジェクトを持っているかどうか
     * 
     * @see #removeAllPage
     */
    public boolean removePageInfo(PageInfoEntity inEntity) {
        // Removes the index entry by page number and the list element through List.remove, which
        // uses equals. The boolean reflects only the list removal.
        super.removeIndex("" + inEntity.getPageNo());
        return mPageInfoList.remove(inEntity);
    }

    /**
     * PageInfoをすべて削除します。
     * 
     * @see #removePageInfo
     */
    public void removeAllPage() {
        // Pages are cleared and both the list and the index are emptied, but only when a list is
        // present. Locks and states stay as they are, unlike in reset.
        if (mPageInfoList != null) {
            synchronized (mPageInfoList) {
                Iterator ite = mPageInfoList.iterator();
                while (ite.hasNext()) {
                    PageInfoEntity page = (PageInfoEntity) ite.next();
                    page.clear();
                }
                mPageInfoList.clear();
            }
            super.removeAllIndex();
        }
    }

    /**
     * Asigne用Flag(ContentsとPage両方)を初期化します。
     */
    public void initAssignFlag() {
        // Resets the contents flag and every page flag. isAssigned below reads only the page
        // flags, while getAssigned reads only the contents flag.
        mAssigned = false;
        synchronized (mPageInfoList) {
            Iterator ite = mPageInfoList.iterator();
            while (ite.hasNext()) {
                PageInfoEntity page = (PageInfoEntity) ite.next();
                page.setAssigned(false);
            }
        }
    }

    /**
     * Returns true at the first assigned page. The contents-level flag is not consulted, and an
     * empty page list gives false.
     */
    public boolean isAssigned() {
        synchronized (mPageInfoList) {
            Iterator ite = mPageInfoList.iterator();
            while (ite.hasNext()) {
                PageInfoEntity page = (PageInfoEntity) ite.next();
                if (page.getAssigned()) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * An exact, case-sensitive match against the current state name. When there is no current
     * state, getStatus returns an empty string or UnChecked, so the result is false.
     */
    public boolean isHold() {
        // Uses getStatus, which returns a non-null value when there is no current state. This
        // applies to the other two state checks below as well.
        String status = getStatus();
        if (status.equals("Hold")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same exact match, for ReadyToSubmit.
     */
    public boolean isReadyToSubmit() {
        String status = getStatus();
        if (status.equals("ReadyToSubmit")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same exact match, for UnApproval.
     */
    public boolean isUnApproval() {
        String status = getStatus();
        if (status.equals("UnApproval")) {
            return true;
        } else {
            return false;
        }
    }
    // getter
    /**
     * ファイル名を取得します。
     * 
     * @return ファイル名
     */
    public String getFileName() {
        return mFileName;
    }

    /**
     * ステータスを取得します。<br>
     * 現在ステータスが無い場合、Pageがあれば""を、
     * 無ければ"UnChecked"を返します。
     * 
     * @return ステータス
     */
    public String getStatus() {
        // Reads the current state without a null check on the state list. With no current state,
        // an entity that has pages reports an empty string and one without pages reports
        // UnChecked. For example, an entity with two pages and no states returns an empty string.
        StateInfoEntity status = mStateInfoList.getCurrentStatus();
        if(status != null){
            return status.getAttState();
        }
        if(mPageInfoList != null && mPageInfoList.size() > 0 ){
            return "";
        }
        return "UnChecked";
    }

    /**
     * サブステータスを取得します。
     * 
     * @return サブステータス
     */
    public String getSubStatus() {
        // Unlike getStatus, this checks for a missing state list and returns an empty string in
        // that case as well as when there is no current state.
        if (mStateInfoList == null) {
            return "";
        }
        StateInfoEntity status = mStateInfoList.getCurrentStatus();
        if(status == null){
            return "";
        }
        return (mStateInfoList.getCurrentStatus()).getAttSubState();
    }
    
    public StateInfoEntity getCurrentStateInfo() {
        // The result can be null, as the check in getStatus allows for.
        return mStateInfoList.getCurrentStatus();
    }

    /**
     * PageInfo Listを取得します。
     * 
     * @return PageInfo List
     */
    public List getPageInfoList() {
        // Returns the live list, not a copy. Callers that iterate it must synchronize on it as
        // this class does, and pages added through it bypass the page-number index.
        return mPageInfoList;
    }

    /**
     * 指定したPageInfo EntityをPageID指定して取得します。<br>
     * PageID不正の场合、nullを返却します。
     * 
     * @param inPageID ,int ページID
     * @return PageInfo
     */
    public PageInfoEntity getPageInfo(int inPageID) {
        // Page IDs are 1-based positions in the list, not page numbers. With three pages, ID 3
        // returns the element at index 2, while IDs 0 and 4 return null.
        if (inPageID < 1 || inPageID > mPageInfoList.size()) {
            return null;
        }
        return (PageInfoEntity) mPageInfoList.get(inPageID - 1);
    }

    /**
     * 页数を取得します。
     * 
     * @return 页数
     */
    public int getPages() {
        if (mPageInfoList == null) {
            return 0;
        }
        // The count is recomputed from the list size on every call and stored back, so a value
        // given to setPages lasts only until the next call.
        mPages = mPageInfoList.size();
        return mPages;
    }

    /**
     * ファイルIDを取得します。
     * 
     * @return ファイルID
     */
    public int getFileID() {
        return mFileID;
    }

    /**
     * ファイル种别を取得します。
     * 
     * @return ファイル种别
     */
    public int getFileType() {
        return mFileType;
    }

    /**
     * ディレクトリを取得します。
     * 
     * @return ディレクトリ
     */
    public String getDirectory() {
        return mDirectory;
    }

    /**
     * Entry时间を取得します。
     * 
     * @return Entry时间
     */
    public Calendar getEntryDate() {
        // Returns the stored Calendar itself, so changing it changes this entity's entry date.
        return mEntryDate;
    }

    /**
     * 結果ファイルPathを取得します。
     * 
     * @return 結果ファイルパス
     */
    public String getResultFilePath() {
        return mResultFilePath;
    }

    /**
     * 主件物を取得します。
     * 
     * @return 主件物
     */
    public WorkEntity getWorkObject() {
        return mWorkObject;
    }

    /**
     * Tiket情报リストを取得します。
     * 
     * @return Tiket情报リスト
     */
    public TicketInfoListEntity getTicketInfoList() {
        // Null until a TicketInfoList element is parsed or setTicketInfoList is called; reset does
        // not create a ticket list.
        return mTicketList;
    }

    /**
     * 最终Tiket情报を取得します。
     * 
     * @return 最终Tiket情报
     */
    public TicketInfoEntity getLatestTicketInfo() {
        // The ticket getters return null when no ticket list is present, instead of delegating.
        if (mTicketList == null) {
            return null;
        } else {
            return mTicketList.getLatestTicket();
        }
    }

    /**
     * Submit済みの最终Tiket情报を取得します。
     * 
     * @return Submit済みの最终Tiket情报
     */
    public TicketInfoEntity getLatestSubmittedTicket() {
        if (mTicketList == null) {
            return null;
        } else {
            return mTicketList.getLatestSubmittedTicket();
        }
    }

    /**
     * Submit済みの最初Tiket情报を取得します。
     * 
     * @return Submit済みの最初Tiket情报
     */
    public TicketInfoEntity getFirstSubmittedTicket() {
        if (mTicketList == null) {
            return null;
        } else {
            return mTicketList.getFirstSubmittedTicket();
        }
    }
    
    /**
     * Submit済みのTiket个数を返します。
     * <BR><BR>
     * @return Submit済みのTiket个数
     */
    public int getTicketSubmissionCount() {
        // Returns zero when no ticket list is present.
        if (mTicketList == null) {
            return 0;
        }
        return mTicketList.getTicketSubmissionCount();
    }
    
    /**
     * バッチ自動割り当て属性を取得します。
     * 
     * @return バッチ自動割り当て属性
     */
    public AutoAssignmentEntity getAutoAssignment() {
        // Null until an AutoAssignment element is parsed or the automatic assignment is set
        // directly.
        return mAutoAssignment;
    }

    /**
     * ステータスListを取得します。
     * 
     * @return ステータスリスト
     */
    public ContentsStateInfoListEntity getContentsStateInfoList() {
        return mStateInfoList;
    }

    /**
     * Lock情报Listを取得します。
     * 
     * @return Lock情报List
     */
    public LockInfoListEntity getLockInfoList() {
        return mLockInfoList;
    }

    /**
     * 排他LockInfoListに排他LockInfoが存在する场合に排他対象の
     * LockInfoを返します。
     * 
     * @param inUSer, String 对比ユーザ
     * @param inPasswd, String 对比パスワード
     * @param inHost, String 对比ホスト
     * @return 排他LockInfo
     */
    public LockInfoEntity getExclusiveLockInfo(
            String inUSer, String inPasswd, String inHost) {
        return mLockInfoList.getExclusiveLock(inUSer, inPasswd, inHost);
    }

    /**
     * 排他LockInfoListにて排他Lockの場合のロックユーザ名の返します。
     * 無い场合、""を返します。
     * @return LockInfo.AttLockUserName
     */
    public String getExclusiveLockUserName() {
        LockInfoEntity lock =mLockInfoList.getExclusiveLock();
        if(lock == null){
            return "";
        }else{
            return lock.getAttLockUserName();
        }
    }

    /**
     * 排他LockInfoListにて排他Lockの場合のロック対象ホスト名の返します。
     * 無い场合、""を返します。
     * @return LockInfo.AttLockUserHostName
     */
    public String getExclusiveLockHostName() {
        LockInfoEntity lock =mLockInfoList.getExclusiveLock();
        if(lock == null){
            return "";
        }else{
            return lock.getAttLockUserHostName();
        }
    }

    /**
     * Contentsが出力中か否か返却します。
     * 
     * @return 出力中か否か
     */
    public boolean getAssigned() {
        return mAssigned;
    }

    /**
     * 本体ファイル存在有无を返却します。
     * (実存チェックは行いません。)
     * 
     * @return 本体ファイル有无
     */
    public boolean getFileExists() {
        return mFileExists;
    }

    /**
     * ColorInfo(カラーページ特定情报)を配列で取得します。
     * 
     * @return ColorInfo(カラーページ特定情报)配列
     */
    public ColorInfoEntity[] getColorInfoList() {
        // Flattens the color entries of all pages into one array while holding the list lock, in
        // page-list order and then each page's own order. Pages without a color list contribute
        // nothing, and an entity with no pages gives an empty array.
        PageInfoEntity page = null;
        List colorList = new ArrayList();
        List retColorList = null;
        synchronized (mPageInfoList) {
            for (int i = 0; i < mPageInfoList.size(); i++) {
                page = (PageInfoEntity) mPageInfoList.get(i);
                retColorList = page.getColorInfoList();
                if (retColorList != null) {
                    for (int j = 0; j < retColorList.size(); j++) {
                        colorList.add(retColorList.get(j));
                    }
                }
            }
        }
        // The raw collected list is copied into a typed array one element at a time.
        ColorInfoEntity[] ret = new ColorInfoEntity[colorList.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = (ColorInfoEntity) colorList.get(i);
        }
        return ret;
    }

    /**
     * ColorInfo(カラーページ特定情报)を指定したPageIDのColorInfo情报のみ配列返します。
     * 
     * @param inPageID, int[] 取得対象PageID
     * @return ColorInfo(カラーページ特定情报)配列
     */
    public ColorInfoEntity[] getColorInfoList(int[] inPageID) {
        PageInfoEntity page = null;
        List colorList = new ArrayList();
        List retColorList = null;
        // Each requested ID is a 1-based list position resolved through
        // searchPageInfoEntity_ByPageID, and the page found is used directly, so every ID must
        // name an existing position. Repeated IDs repeat their colors; for example, IDs {2, 2}
        // return page 2's colors twice.
        for (int i = 0; i < inPageID.length; i++) {
            page = this.searchPageInfoEntity_ByPageID(inPageID[i]);
            retColorList = page.getColorInfoList();
            if (retColorList != null) {
                for (int j = 0; j < retColorList.size(); j++) {
                    colorList.add(retColorList.get(j));
                }
            }
        }
        ColorInfoEntity[] ret = new ColorInfoEntity[colorList.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = (ColorInfoEntity) colorList.get(i);
        }
        return ret;
    }

    /**
     * 可能アクションList(Contentsレベル)を取得します。
     * 
     * @return 可能アクションList
     */
    public EnableActionEntity getEnableActionService() {
        // With no state list there are no enabled actions, and null is returned; otherwise the
        // state list computes them for this entity.
        if (mStateInfoList == null) {
            return null;
        } else {
            return mStateInfoList.getEnableActionService(this);
        }
    }

    /**
     * 配下の全ページのCheck情报から終了分を算出します。
     * <一つでも未完了があればfalse>
     * 
     * @return　Check終了ならtrue
     */
    public boolean isCheckedOK() {
        // Returns false at the first page that is not checked OK. An entity with no pages counts
        // as checked.
        synchronized (mPageInfoList) {
            Iterator ite = mPageInfoList.iterator();
            while (ite.hasNext()) {
                PageInfoEntity page = (PageInfoEntity) ite.next();
                if (page.isCheckedOK() == false) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 配下のPage用Ticket纪録状态を
     * クリアします。
     */
    public void clearPageTicketResult() {
        synchronized (mPageInfoList) {
            Iterator ite = mPageInfoList.iterator();
            while (ite.hasNext()) {
                PageInfoEntity page = (PageInfoEntity) ite.next();
                page.clearPageTicketResult();
            }
        }
    }

    /**
     * Contents又は配下PageにLockが存在するか返却します。
     * 
     * @return Lock状态
     */
    public boolean isLocked() {
        // A lock at the contents level decides at once; otherwise each page's lock count is
        // examined under the list lock. The contents lock list is read without a null check.
        if (mLockInfoList.getLockCount() > 0) {
            return true;
        }
        synchronized (mPageInfoList) {
            Iterator ite = mPageInfoList.iterator();
            while (ite.hasNext()) {
                PageInfoEntity page = (PageInfoEntity) ite.next();
                if (page.getLockCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * このContentsに対して【Assign処理】が行えるか否か返却します。
     * 
     * @return Assignアクションが可能か否か
     */
    public boolean isAssignable() {
        // Delegates entirely to the state list, which must be present.
        return mStateInfoList.isAssignable();
    }

    /**
     * 本体ファイルサイズ(byte)を返却します。
     * 
     * @return 本体ファイルサイズ(byte)
     */
    public long getFileSize() {
        return mFileSize;
    }

    /**
     *  本体ファイル最终更新日付を返却します。
     * 
     * @return 本体ファイル最终更新日付
     */
    public long getFileLastModified() {
        return mFileLastModified;
    }

    /**
     * 本体削除有无を返却します。
     * 
     * @return 本体削除有无
     */
    public boolean getContentFileDelete() {
        return mContentFileDelete;
    }

    /**
     * EntryTicket削除Flgを取得します。
     * @return EntryTicket削除有无
     */
    public boolean getEntryTicketDelete() {
        return mEntryTicketDelete;
    }

    /**
     * 親エンティティを取得します。 通常ListEntityが返却されます。
     * 
     * @return 親エンティティ
     */
    public ContentsListEntity getParent() {
        return mParent;
    }

    /**
     * VerSwが実行されているContentsかを取得します。
     * 
     * @return Boolean true=VerSW実行、false=未VerSW。
     */
    public boolean getVerSW() {
        return mVerSW;
    }

    /**
     * Order时にVerSWが実行されていたか否か
     * 
     * @return Order时にVerSWが实行されていたか否か
     */
    public boolean getOrderVFile() {
        return mOrderVFile;
    }

    // ////////////////////////////////////
    // setter
    /**
     * ファイル名を设定します。
     * 
     * @param inName ,String ファイル名
     */
    public void setFileName(String inName) {
        mFileName = inName;
    }

    /**
     * PageInfo Listを设定します。
     * 
     * @param inEntity ,PageInfo List
     */
    public void setPageInfoList(List inEntity) {
        // Stores the caller's list object as given. The synchronized blocks elsewhere then lock on
        // that object, and the page-number index is not rebuilt to match it.
        mPageInfoList = inEntity;
    }

    /**
     * 页数を设定します。
     * 
     * @param inPages ,int 页数
     */
    public void setPages(int inPages) {
        mPages = inPages;
    }

    /**
     * 页数を设定します。
     * 
     * @param inPages ,String 页数
     */
    public void setPages(String inPages) {
        // Null or empty text is ignored and the previous count kept. Other text is converted by
        // StrTo.StrToInt.
        if (inPages == null || inPages.length() == 0) {
            return;
        }
        mPages = StrTo.StrToInt(inPages);
    }

    /**
     * ディレクトリを设定します。
     * 
     * @param inDirectory ,String ディレクトリ
     */
    public void setDirectory(String inDirectory) {
        mDirectory = inDirectory;
    }

    /**
     * ファイルIDを设定します。
     * 
     * @param inFileID ,int ファイルID
     */
    public void setFileID(int inFileID) {
        mFileID = inFileID;
    }

    /**
     * ファイルIDを设定します。
     * 
     * @param inFileID ,String ファイルID
     */
    public void setFileID(String inFileID) {
        // Same rule as setPages(String): null or empty text leaves the ID unchanged, which is -1
        // by default.
        if (inFileID == null || inFileID.length() == 0) {
            return;
        }
        mFileID = StrTo.StrToInt(inFileID);
    }

    /**
     * ファイル种别を设定します。
     * 
     * @param inFileType ,int ファイル种别
     */
    public void setFileType(int inFileType) {
        mFileType = inFileType;
    }

    /**
     * ファイル种别を设定します。
     * 
     * @param inFileType ,String ファイル种别
     */
    public void setFileType(String inFileType) {
        // Null or empty text leaves the file type unchanged, which is -1 by default.
        if (inFileType == null || inFileType.length() == 0) {
            return;
        }
        mFileType = StrTo.StrToInt(inFileType);
    }

    /**
     * 結果ファイルPathを设定します。
     * 
     * @param inFilePath ,結果ファイルパス
     */
    public void setResultFilePath(String inFilePath) {
        mResultFilePath = inFilePath;
    }

    /**
     * Entry时间を设定します。
     * 
     * @param inCal ,Entry时间
     */
    public void setEntryDate(Calendar inCal) {
        // Stores the caller's Calendar itself, so later changes the caller makes to it show here.
        // copy is the method that clones the date.
        mEntryDate = inCal;
    }

    /**
     * Entry时间を设定します。
     * 
     * @param inStr ,String Entry时间
     */
    public void setEntryDate(String inStr) {
        // Unlike the numeric string setters, there is no empty-text guard; whatever
        // StrTo.StrToDate returns becomes the entry date.
        mEntryDate = StrTo.StrToDate(inStr);
    }

    /**
     * 主件物を设定します。
     * 
     * @param inWorkObject ,WorkEntity 主件物
     */
    public void setWorkObject(WorkEntity inWorkObject) {
        mWorkObject = inWorkObject;
    }

    /**
     * Tiket情报リストを设定します。
     * 
     * @param inEntity ,TicketInfoListEntity Tiket情报リスト
     */
    public void setTicketInfoList(TicketInfoListEntity inEntity) {
        mTicketList = inEntity;
    }

    /**
     * バッチ自動割り当て属性を设定します。
     * 
     * @param inAutoAssignment ,バッチ自動割り当て属性
     */
    public void setAutoAssignment(AutoAssignmentEntity inAutoAssignment) {
        mAutoAssignment = inAutoAssignment;
    }

    /**
     * ステータスListを设定します。
     * 
     * @param inEntity ,ContentsStateInfoListEntity ステータスList
     */
    public void setContentsStateInfoList(
            ContentsStateInfoListEntity inEntity) {
        // The given state list is stored as is. It keeps whatever lock list it was built with,
        // which need not be this entity's lock list.
        mStateInfoList = inEntity;
    }

    /**
     * Lock情报Listを设定します。
     * 
     * @param inEntity ,LockInfoListEntity Lock情报List
     */
    public void setLockInfoList(LockInfoListEntity inEntity) {
        // Unlike setChildNode and copy, this only swaps the field; the state list keeps the lock
        // list it was given before.
        mLockInfoList = inEntity;
    }

    /**
     * Contentsが出力中に変更します。
     * 
     * @param inValue ,boolean 出力有无
     */
    public void setAssigned(boolean inValue) {
        mAssigned = inValue;
    }

    /**
     * Contentsが出力中に変更します。
     * 
     * @param inValue ,String 出力有无
     */
    public void setAssigned(String inValue) {
        mAssigned = StrTo.StrToBoolean(inValue);
    }

    /**
     * ファイル有无を设定します。
     * 
     * @param inValue ,ファイル存在Flag
     */
    public void setFileExists(boolean inValue) {
        mFileExists = inValue;
    }

    /**
     * ファイル有无を设定します。
     * 
     * @param inValue ,ファイル存在Flag
     */
    public void setFileExists(String inValue) {
        mFileExists = StrTo.StrToBoolean(inValue);
    }

    /**
     * バージョンを設定します。
     * 
     * @param inVersion バージョン
     */
    public void setVersion(int inVersion) {
        mVersion = inVersion;
    }

    /**
     * バージョンを設定します。
     * 
     * @param inVersion バージョン
     */
    public void setVersion(String inVersion) {
        // No empty-text guard here either. makeTextDocument never writes this version; it writes
        // the current library version instead.
        mVersion = StrTo.StrToInt(inVersion);
    }

    /**
     * ファイルサイズを設定します。
     * 
     * @param inTime ファイルサイズ
     */
    private void setFileSize(String inTime) {
        // Called only from setAttribute for the FileSize attribute. Any exception from parsing is
        // swallowed, and the previous size is kept.
        try {
            mFileSize = StrTo.StrToLong(inTime);
        } catch (Exception e) {
        }
    }

    /**
     * ファイル最終更新時間を設定します。
     * 
     * @param inTime 時間
     */
    private void setFileLastModified(String inTime) {
        // Called only from setAttribute for the LastModified attribute. A parse failure is
        // swallowed, and the previous time is kept.
        try {
            mFileLastModified = StrTo.StrToLong(inTime);
        } catch (Exception e) {
        }
    }

    /**
     * 本体削除Flgを设定します。
     * 
     * @param inValue ,本体削除Flag
     */
    public void setContentFileDelete(boolean inValue) {
        mContentFileDelete = inValue;
    }

    /**
     * 本体削除Flgを设定します。
     * 
     * @param inValue ,本体削除Flag
     */
    public void setContentFileDelete(String inValue) {
        mContentFileDelete = StrTo.StrToBoolean(inValue);
    }

    /**
     * EntryTicket削除Flgを設定します。
     * @param inValue 状態
     */
    public void setEntryTicketDelete(boolean inValue) {
        mEntryTicketDelete = inValue;
    }

    /**
     * EntryTicket削除Flgを設定します。
     * @param inValue 状態
     */
    public void setEntryTicketDelete(String inValue) {
        mEntryTicketDelete = StrTo.StrToBoolean(inValue);
    }
    
    /**
     * 親エンティティを設定します。 親エンティティは通常ListEntityです。
     * 
     * @param inParent 親エンティティ
     */
    public void setParent(ContentsListEntity inParent) {
        // This links upward to the owning list entity, separate from the page parent that
        // addPageInfo sets.
        mParent = inParent;
    }

    /**
     * VerSwを実行したContentsかを設定します。
     * 
     * @param inValue ,Boolean true=VerSW実行、false=未VerSW。
     */
    public void setVerSW(boolean inValue) {
        mVerSW = inValue;
    }

    /**
     * VerSwを実行したContentsかを設定します。
     * 
     * @param inValue ,String true=VerSW実行、false=未VerSW。
     */
    public void setVerSW(String inValue) {
        mVerSW = StrTo.StrToBoolean(inValue);
    }

    /**
     * Order时VerSW実行フラグを設定する。
     * 
     * @param inValue Order时にVerSWが実行されていたか否か
     */
    public void setOrderVFile(boolean inValue) {
        mOrderVFile = inValue;
    }
    
    /**
     * Order时VerSW実行フラグを設定する。
     * 
     * @param inValue Order时にVerSWが実行されていたか否か
     */
    public void setOrderVFile(String inValue) {
        mOrderVFile = StrTo.StrToBoolean(inValue);
    }

    /**
     * ステータスを変更します。
     * 
     * @param inOperation ,String 发行Ticket
     * @param inUser ,User ログインユーザ情报
     * @return 処理结果
     * @throws ServiceImplException Exception
     */
    public boolean updateStatus(String inOperation, User inUser)
             throws ServiceImplException {
            // The state list applies the operation for this entity and user and reports the
            // result. Its exceptions propagate to the caller.
            return mStateInfoList.updateStatus(this, inOperation, inUser);
        }

    /**
     * ContentsのPath情报を更新します。
     * 指定Pathの後方にファイル名をセパレータ付きで连结します。
     * 
     * @param inPath ,Path
     */
    public void updatePath(Path inPath) {
        // Both forms append a slash and the file name to the given path. Example: a relative path
        // wf/box with file name a.pdf gives wf/box/a.pdf, and the absolute path is built the same
        // way. A null file name is appended as the text null by string concatenation.
        String url = inPath.getRelativeURLPath() + "/" + this.getFileName();
        String unc = inPath.getAbsoluteUNCPath() + "/" + this.getFileName();
        Path newPath = new Path(unc, url);
        // The inherited mPath is updated in place from the new path rather than replaced.
        mPath.update(newPath);
    }

    /**
     * 指定したPageInfo Entityを検索します。
     * FileIDから検索します。なければnullを返します。
     * 
     * @param inFileID ,int ファイルID
     * @return PageInfo
     */
    public PageInfoEntity searchPageInfoEntity(int inFileID) {
        // A linear search by file ID under the list lock. If several pages share an ID, the first
        // one in list order wins.
        if (mPageInfoList == null) {
            return null;
        }
        synchronized (mPageInfoList) {
            Iterator ite = mPageInfoList.iterator();
            while (ite.hasNext()) {
                PageInfoEntity page = (PageInfoEntity) ite.next();
                if (inFileID == page.getFileID()) {
                    return page;
                }
            }
        }
        return null;
    }

    /**
     * 指定したPageInfo Entityを検索します。
     * OutputFileNameから検索します。なければnullを返します。
     * 
     * @param inFileName ,String ファイル名
     * @return PageInfo
     */
    public PageInfoEntity searchPageInfoEntity(String inFileName) {
        if (mPageInfoList == null) {
            return null;
        }
        synchronized (mPageInfoList) {
            Iterator ite = mPageInfoList.iterator();
            while (ite.hasNext()) {
                PageInfoEntity page = (PageInfoEntity) ite.next();
                String fileName = page.getOutputFileName();
                // Each page's output file name is reduced by FileOperation.getLastSeparateString
                // before the exact comparison, and the first match is returned. inFileName is
                // dereferenced, so it must not be null.
                fileName = FileOperation.getLastSeparateString(fileName);
                if (inFileName.equals(fileName)) {
                    return page;
                }
            }
        }
        return null;
    }

    /**
     * 指定したPageInfo Entityを検索します。
     * PageIDをList内の位置として取得します。
     * 
     * @param inPageID ,int ページID
     * @return PageInfo
     */
     public PageInfoEntity searchPageInfoEntity_ByPageID(int inPageID) {
         if (mPageInfoList == null) {
             return null;
         }
         // Same 1-based positional rule as getPageInfo, but the range check and the get both run
         // under the list lock, so the size cannot change between them.
         synchronized (mPageInfoList) {
        if (inPageID < 1 || inPageID > mPageInfoList.size()) {
            return null;
        }
        return (PageInfoEntity) mPageInfoList.get(inPageID - 1);
        }
    }

    /**
     * このエンティティのXML Documentを作成
     * <p>
     * (子エンティティのXmlも内包します)
     * 
     * @return このオブジェクトを変換したXML
     */
    public String makeTextDocument() throws ServiceImplException {

        StringBuffer retStr = new StringBuffer();

        // The Version attribute is always the current library version from HJVersion, not the
        // mVersion field.
        retStr.append("<" + NODE);

        // Node Head

        retStr.append(" "
                + ATT_VERSION + "=\"" + HJVersion.getCurrentVersion() + "\"");

        retStr.append(" " + ATT_FILEID + "=\"" + mFileID + "\"");

        retStr.append(" " + ATT_FILETYPE + "=\"" + mFileType + "\"");

        // This writes the stored field, which only getPages refreshes from the list size.
        retStr.append(" " + ATT_PAGES + "=\"" + mPages + "\"");

        retStr.append(" " + ATT_ASSIGNED + "=\"" + mAssigned + "\"");

        // A null file name, result path or entry date is left out rather than written empty. Text
        // values go through toXMLString, and booleans are written as true or false.
        if (mFileName != null) {
            retStr.append(" " + ATT_FILENAME + "=\"" + toXMLString(mFileName)
                    + "\"");
        }
        retStr.append(" " + ATT_FILEEXISTS + "=\"" + mFileExists + "\"");

        if (mResultFilePath != null) {
            retStr.append(" "
                    + ATT_RESULTFILEPATH + "=\""
                    + toXMLString(mResultFilePath) + "\"");
        }

        if (mEntryDate != null) {
            retStr.append(" " + ATT_ENTRYDATE + "=\""
                    + StrTo.DateToStr(mEntryDate) + "\"");
        }
        retStr.append(" "
                + ATT_CONTENTFILEDELETE + "=\"" + mContentFileDelete + "\"");

        retStr.append(" "
                + ATT_ENTRYTICKETDELETE + "=\"" + mEntryTicketDelete + "\"");

        retStr.append(" " + ATT_VERSW + "=\"" + mVerSW + "\"");

        retStr.append(" " + ATT_ORDER_VFILE + "=\"" + mOrderVFile + "\"");

        retStr.append(">\n");

        // Node Tail
        if (mTicketList != null) {
            // Child elements follow in a fixed order: tickets, automatic assignment, states,
            // locks, then pages in list order. When read back, setChildNode builds the state list
            // around the lock list current at that moment and re-links it when the lock list
            // element arrives.
            retStr.append(mTicketList.makeTextDocument());
        }

        if (mAutoAssignment != null) {
            retStr.append(mAutoAssignment.makeTextDocument());
        }

        if (mStateInfoList != null) {
            retStr.append(mStateInfoList.makeTextDocument());
        }

        if (mLockInfoList != null) {
            retStr.append(mLockInfoList.makeTextDocument());
        }

        // Pages are written under the list lock, so the page set cannot change in the middle of
        // the output.
        synchronized (mPageInfoList) {
            Iterator ite = mPageInfoList.iterator();
            while (ite.hasNext()) {
                PageInfoEntity page = (PageInfoEntity) ite.next();
                retStr.append(page.makeTextDocument());
            }
        }

        retStr.append("</" + NODE + ">\n");

        return retStr.toString();
    }
    
    /**
     * このエンティティのList用XML Documentを作成<p>
     * (子エンティティのXmlは含みません)
     * 
     * @return このオブジェクトを変換したXML
     */
    public String makeTextDocumentForList() {

        // 大小更新
        String xml =
                FileOperation.connectPath(mPath.getAbsoluteUNCPath(),
                        ConfigMap.getFILE_CONTENT());
        // Before writing, size and modification time are refreshed from the content file, found by
        // joining mPath's absolute path with the file name configured in ConfigMap. If that is not
        // a regular file, the stored values stay, and these may have come from the FileSize and
        // LastModified attributes. Each call therefore reads the disk and can change the entity's
        // fields.
        File ck = new File(xml);
        if (ck.isFile()) {
            mFileSize = ck.length();
            mFileLastModified = ck.lastModified();
        }

        StringBuffer retStr = new StringBuffer();

        // Writes one self-closing element with no children and no version, IDs or flags.
        retStr.append("<" + NODE);

        // Node Head

        if (mFileName != null) {
            retStr.append(" "
                    + ATT_FILENAME + "=\"" + toXMLString(mFileName) + "\"");
        }

        if (mDirectory != null) {
            retStr.append(" " + ATT_DIRECTORY + "=\""
                    + toXMLString(mDirectory) + "\"");
        }

        retStr.append(" " + ATT_FILESIZE + "=\"" + mFileSize + "\"");

        retStr.append(" "
                + ATT_LASTMODIFIED + "=\"" + mFileLastModified + "\"");

        retStr.append("/>\n");

        return retStr.toString();
    }

    /**
     * 指定NodeをこのEntityの子として設定します。
     * NodeNameにより対応する子エンティティを生成します。
     * 
     * @param inChild,子Node
     * @return 常にtrue
     * @throws ServiceImplException 解析失敗
     */
    public boolean setChildNode(Element inChild)
        throws ServiceImplException {

        // Element names are matched exactly, names that match no branch are ignored, and true is
        // returned in every case. Each list branch replaces the list that was there before, so a
        // second TicketInfoList element replaces the first.
        String name = inChild.getNodeName();

        if (name.equals("TicketInfoList")) {
            mTicketList = new TicketInfoListEntity();
            mTicketList.init(inChild);
        }
        if (name.equals("AutoAssignment")) {
            mAutoAssignment = new AutoAssignmentEntity();
            mAutoAssignment.init(inChild);
        }

        if (name.equals("PageInfo")) {
            // The page is created with its parent set, filled from the element and then indexed.
            // If addPageInfo returns a different object, the new page is not in the list, so it is
            // cleared and discarded.
            PageInfoEntity info = createChildService();
            info.init(inChild);
            if (addPageInfo(info) != info) {
                // 同じオブジェクトでなければこれ以上添加しない
                info.clear();
                info = null;
            }
        }

        if (name.equals("StateInfoList")) {
            // The new state list is built around the lock list current at this point. A later
            // LockInfoList element re-links it below.
            mStateInfoList = new ContentsStateInfoListEntity(mLockInfoList);
            mStateInfoList.init(inChild);
        }

        if (name.equals("LockInfoList")) {
            mLockInfoList = new LockInfoListEntity();
            mLockInfoList.init(inChild);
            // After the lock list is replaced, the state list is pointed at it so that states and
            // locks stay paired. This dereferences mStateInfoList, which the field initializer or
            // an earlier StateInfoList element provides.
            mStateInfoList.setLockInfoList(mLockInfoList);
        }

        return true;
    }

    /**
     * このエンティティにattributeを設定します。
     * 
     * @param att ,String attName
     * @param value ,String attValue
     */
    public void setAttribute(String att, String value) {

        // Attribute names are matched exactly, and unknown names are ignored. FileName and
        // ResultFilePath pass through toNormalString, while makeTextDocument writes them through
        // toXMLString. The other attributes go through the string setter overloads, so an empty
        // FileID, FileType or Pages value keeps the old number.
        if (att.equals(ATT_FILENAME)) {
            this.setFileName(this.toNormalString(value));
        } else if (att.equals(ATT_VERSION)) {
            this.setVersion(value);
        } else if (att.equals(ATT_FILEEXISTS)) {
            this.setFileExists(value);
        } else if (att.equals(ATT_FILEID)) {
            this.setFileID(value);
        } else if (att.equals(ATT_FILETYPE)) {
            this.setFileType(value);
        } else if (att.equals(ATT_PAGES)) {
            this.setPages(value);
        } else if (att.equals(ATT_RESULTFILEPATH)) {
            this.setResultFilePath(this.toNormalString(value));
        } else if (att.equals(ATT_ENTRYDATE)) {
            this.setEntryDate(value);
        } else if (att.equals(ATT_ASSIGNED)) {
            this.setAssigned(value);
        } else if (att.equals(ATT_FILESIZE)) {
            this.setFileSize(value);
        } else if (att.equals(ATT_LASTMODIFIED)) {
            this.setFileLastModified(value);
        } else if (att.equals(ATT_CONTENTFILEDELETE)) {
            this.setContentFileDelete(value);
        } else if (att.equals(ATT_ENTRYTICKETDELETE)) {
            this.setEntryTicketDelete(value);
        } else if (att.equals(ATT_VERSW)) {
            this.setVerSW(value);
        } else if (att.equals(ATT_ORDER_VFILE)) {
            this.setOrderVFile(value);
        }

    }

    /**
     * このクラスから発生する子エンティティを生成します。
     * 
     * @return 生成した子供
     */
    public PageInfoEntity createChildService() {
        // Only creates the page and sets its parent. The page is not in the list or the index
        // until addPageInfo is called.
        PageInfoEntity newPage = new PageInfoEntity();
        newPage.setParent(this);
        return newPage;
    }

    /**
     * @see jp.co.pelvalix.egl.hjapi.svc.work.IRequestKeyInfo#getKey()
     */
    public String getKey() {
        // The file name serves as the request key, and getSubKey always returns null.
        return getFileName();
    }
    
    /**
     * サブキーは使用しません。 null を返します。
     * @return null
     */
    public String getSubKey() {
        return null;
    }

    /**
     * @see jp.co.pelvalix.egl.hjapi.svc.work.IRequestKeyInfo#getTargetString()
     */
    public String getTargetString() {
        // Returns the same value as getKey, the file name.
        return getFileName();
    }
}
