/*
 * Holds one page of a content file: its numbers, file names, timestamp and flags, plus child lists
 * for tickets, preflight results, states, events and locks. Parsing fills it through setAttribute
 * for element attributes and setChildNode for child elements. makeTextDocument writes the same
 * data back as a PageInfo element, with the attributes first and the child lists after. The state
 * list is built on top of the lock list, so clone, copy and setChildNode point it at the page's
 * current lock list each time that list is replaced. Ticket lookups climb from the page to its
 * parent content, content list and job to find page submit info, and lock and unlock are
 * synchronized on the page object.
 */
package jp.co.pelvalix.egl.hjapi.svc.cnts;

import java.awt.geom.Point2D;
import java.util.Calendar;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.common.ColorInfoListEntity;
import jp.co.pelvalix.egl.hjapi.common.EnableActionEntity;
import jp.co.pelvalix.egl.hjapi.common.EventInfoListEntity;
import jp.co.pelvalix.egl.hjapi.common.LayerInfoListEntity;
import jp.co.pelvalix.egl.hjapi.common.LockInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.LockInfoListEntity;
import jp.co.pelvalix.egl.hjapi.common.StateInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.TicketInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.TicketInfoListEntity;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJPEMInfo;
import jp.co.pelvalix.egl.hjapi.svc.job.JobEntity;
import jp.co.pelvalix.egl.hjapi.svc.submit.SubmitInfoEntity;
import jp.co.pelvalix.egl.hjapi.svc.submit.SubmitInfoListEntity;
import jp.co.pelvalix.egl.hjapi.svc.submit.SubmitTypeDef;
import jp.co.pelvalix.egl.hjapi.svc.work.IRequestKeyInfo;
import jp.co.pelvalix.egl.hjapi.svc.work.WorkEntity;
import jp.co.pelvalix.egl.hjapi.user.User;

import org.w3c.dom.Element;

/**
 * ページ情報を表すエンティティ
 *
 */
public class PageInfoEntity extends HJEntity implements ConstCnts, IRequestKeyInfo {

	/**
	 * Element name used for both the opening and closing tags in makeTextDocument, and passed to
	 * the superclass constructor.
	 */
	public static final String NODE = "PageInfo";

	/*
	 *  PageID 
	 */
	public static final String ATT_PAGEID = "PageID";

	/*
	 * サムネイルファイル名 
	 */
	public static final String ATT_THUMBNAILFILENAME = "ThumbnailFileName";

	/*
	 * ページファイル名 
	 */
	public static final String ATT_OUTPUTFILENAME = "OutputFileName";

	/*
	 * ファイルタイプ
	 */
	public static final String ATT_OUTPUTFILETYPE = "OutputFileType";

	/*
	 * TRPファイル名 
	 */
	public static final String ATT_TRPFILENAME = "TRPFileName";

	/*
	 * コンテンツファイルのID
	 */
	public static final String ATT_FILEID = "FileID";

	/*
	 * 最終変更日時 
	 */
	public static final String ATT_LASTMODIFIED = "LastModified";

	/*
	 * 運用中、自動用 
	 */
	public static final String ATT_ASSIGNED = "Assigned";

	/*
	 *チケット判定結果
	 */
	public static final String ATT_PAGETICKETRESULT = "PageTicketResult";

	/*
	 *  コンテンツが存在するディレクトリ 
	 */
	public static final String ATT_DIRECTORY = "Directory";

	/*
	 * コンテンツオリジナルファイル名 
	 */
	public static final String ATT_FILENAME = "FileName";

	/*
	 * PDFのページ番号
	 */
	public static final String ATT_PAGENO = "PageNo";

	/*
	 *TRP再作成状態
	 */
	public static final String ATT_TRPFILEDELETE = "TrpFileDelete";
	/*
	 * PageID 
	 */
	private int mPageID = -1;
	/*
	 * コンテンツファイルのID
	 */
	private int mFileID = -1;
	/*
	 * サムネイルファイル名 
	 */
	private String mThumbnailFiileName = null;
	/*
	 * ページファイル名 
	 */
	private String mOutputFileName = null;
	/*
	 * ファイルタイプ
	 */
	private String mOutputFileType = null;
	/*
	 * TRPファイル名 
	 */
	private String mTRPFileName = null;
	/*
	 * チェックエンティティ 
	 */
	private PreflightInfoEntity mPreflightInfo = null;
	/*
	 * 担当作業エンティティ
	 */
	private WorkEntity mWorkObject = null;
	/*
	 * 親コンテンツ
	 */
	private ContentsEntity mParent = null;
	/*
	 * 最終更新日時
	 */
	private Calendar mLastModified = null;
	/*
	 * チケットリスト 
	 */
	private TicketInfoListEntity mTicketList = null;
	/*
	 * ロック情報 
	 */
	private LockInfoListEntity mLockInfoList = new LockInfoListEntity();
	/*
	 * ステータス 
	 */
	private PageStateInfoListEntity mStateInfoList = new PageStateInfoListEntity(mLockInfoList);
	/*
	 * 運用中、自動用 
	 */
	private boolean mAssigned = false;
	/*
	 * ページチケットの判定結果
	 */
	private boolean mPageTicketResult = true;
	/*
	 * イベントリスト 
	 */
	private EventInfoListEntity mEventInfoList = null;
	/*
	 * TRPのリビルド指示フラグ
	 */
	private boolean mTrpFileDelete = false;

	/**
	 * コンストラクタ 
	 */
	public PageInfoEntity() {
		// Fields keep their declared defaults: IDs -1, names null, an empty lock list, and a state
		// list built on that same lock list.
		super(NODE, "Content");
	}

	/**
	 * クローンを作成する 
	 * @return 生成したクローン
	 */
	public Object clone() {
		// After the superclass copy, each child entity is replaced by its own clone so the two
		// pages do not share lists; mWorkObject and mParent are left as the superclass copy set
		// them.
		PageInfoEntity newEntity = (PageInfoEntity) super.clone();
		// Reset first so that a source with no timestamp leaves the clone with none, instead of a
		// shared Calendar.
		newEntity.mLastModified = null;
		if (null != mLastModified) {
			newEntity.mLastModified = (Calendar) mLastModified.clone();
		}
		if (null != mPreflightInfo) {
			newEntity.mPreflightInfo = (PreflightInfoEntity) mPreflightInfo.clone();
		}
		if (null != mTicketList) {
			newEntity.mTicketList = (TicketInfoListEntity) mTicketList.clone();
		}
		if (null != mLockInfoList) {
			newEntity.mLockInfoList = (LockInfoListEntity) mLockInfoList.clone();
		}
		if (null != mStateInfoList) {
			newEntity.mStateInfoList = (PageStateInfoListEntity) mStateInfoList.clone();
			// The cloned state list would otherwise still refer to the original page's lock list,
			// so lock checks on the clone would read the wrong locks.
			newEntity.mStateInfoList.setLockInfoList(newEntity.mLockInfoList);
		}
		if (null != mEventInfoList) {
			newEntity.mEventInfoList = (EventInfoListEntity) mEventInfoList.clone();
		}
		return newEntity;
	}

	/**
	 * オブジェクトをコピーする 
	 * @param inSrc オブジェクト
	 */
	public void copy(HJEntity inSrc) {
		// Scalars are copied by value and the Calendar is cloned; the work object and parent are
		// shared by reference, and every child list is cleared, dropped and rebuilt as a clone of
		// the source's list.
		super.copy(inSrc);
		PageInfoEntity src = (PageInfoEntity) inSrc;
		mPageID = src.mPageID;
		mFileID = src.mFileID;
		mThumbnailFiileName = src.mThumbnailFiileName;
		mOutputFileName = src.mOutputFileName;
		mOutputFileType = src.mOutputFileType;
		mTRPFileName = src.mTRPFileName;
		mLastModified = null;
		if (null != src.mLastModified) {
			mLastModified = (Calendar) src.mLastModified.clone();
		}
		mAssigned = src.mAssigned;
		mPageTicketResult = src.mPageTicketResult;
		mTrpFileDelete = src.mTrpFileDelete;

		// These two are shared with the source, not cloned, so both pages refer to the same work
		// entity and parent content.
		mWorkObject = src.mWorkObject;
		mParent = src.mParent;

		// clear() empties the object this page currently holds before dropping it, so any other
		// holder of that same object sees it emptied too.
		if (null != mPreflightInfo) {
			mPreflightInfo.clear();
			mPreflightInfo = null;
		}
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
		if (null != mEventInfoList) {
			mEventInfoList.clear();
			mEventInfoList = null;
		}
		//クローンを取得する
		if (null != src.mPreflightInfo) {
			mPreflightInfo = (PreflightInfoEntity) src.mPreflightInfo.clone();
		}
		if (null != src.mTicketList) {
			mTicketList = (TicketInfoListEntity) src.mTicketList.clone();
		}
		if (null != src.mLockInfoList) {
			mLockInfoList = (LockInfoListEntity) src.mLockInfoList.clone();
		}
		if (null != src.mStateInfoList) {
			mStateInfoList = (PageStateInfoListEntity) src.mStateInfoList.clone();
			// Rebinds the copied state list to the copied lock list, for the same reason as in
			// clone.
			mStateInfoList.setLockInfoList(mLockInfoList);
		}
		if (null != src.mEventInfoList) {
			mEventInfoList = (EventInfoListEntity) src.mEventInfoList.clone();
		}
	}

	/**
	 * データをクリアする 
	 */
	public void clear() {
		// Resets to the field defaults, except that the lock and state lists end up null rather
		// than new empty lists. Afterwards only the null-checking methods (getStatus,
		// getSubStatus, getCurrentStateInfo, isHold, getEnableActionService, makeTextDocument) are
		// usable until those lists are set again.
		mPageID = -1;
		mFileID = -1;
		mThumbnailFiileName = null;
		mOutputFileName = null;
		mOutputFileType = null;
		mTRPFileName = null;
		mAssigned = false;
		mPageTicketResult = true;
		mTrpFileDelete = false;

		mLastModified = null;
		mWorkObject = null;
		mParent = null;
		if (null != mPreflightInfo) {
			mPreflightInfo.clear();
		}
		mPreflightInfo = null;
		if (null != mTicketList) {
			mTicketList.clear();
		}
		mTicketList = null;
		if (null != mLockInfoList) {
			mLockInfoList.clear();
		}
		mLockInfoList = null;
		if (null != mStateInfoList) {
			mStateInfoList.clear();
		}
		mStateInfoList = null;
		if (null != mEventInfoList) {
			mEventInfoList.clear();
		}
		mEventInfoList = null;
	}

	/**
	 * サムネイルファイル名を返す 
	 * @return サムネイルファイル名
	 */
	public String getThumbnailFileName() {
		return mThumbnailFiileName;
	}

	/**
	 * ページファイル名を返す 
	 * @return ページファイル名
	 */
	public String getOutputFileName() {
		return mOutputFileName;
	}

	/**
	 * ファイルタイプを返す 
	 * @return ファイルタイプ
	 */
	public String getOutputFileType() {
		return mOutputFileType;
	}

	/**
	 * ステータスを返す 
	 * @return ステータス 
	 */
	public String getStatus() {
		// Returns "" rather than null when there is no state list or no current state, so callers
		// can compare the result directly.
		if (null == mStateInfoList) {
			return "";
		}
		StateInfoEntity status = mStateInfoList.getCurrentStatus();
		if (null == status) {
			return "";
		}
		return mStateInfoList.getCurrentStatus().getAttState();
	}

	/**
	 * 最上位のプルーフロックを返す 
	 * @return 見つかったロック情報
	 */
	public LockInfoEntity getHigherProofLock() {
		// Asks the state list first. When it finds no lock and the current state is exactly
		// "OKProof", the first shared lock is returned instead, and its operation is set to
		// "OKProof_Cnt" if it has none. A non-null array from getSharedLock is taken to hold at
		// least one lock.
		LockInfoEntity lock = mStateInfoList.getHigherProofLock();
		if (lock != null) {
			return lock;
		} else {
			StateInfoEntity state = getCurrentStateInfo();
			if (null == state) {
				return null;
			}
			if ("OKProof".equals(state.getAttState())) {
				LockInfoListEntity lockList = getLockInfoList();
				LockInfoEntity[] sharedLock = lockList.getSharedLock();
				if (null == sharedLock) {
					return null;
				} else {
					if (null == sharedLock[0].getAttOperation()) {
						// This changes the lock object that is returned, not a copy of it, so the
						// operation stays set for later callers.
						sharedLock[0].setAttOperation("OKProof_Cnt");
					}
					return sharedLock[0];
				}
			}
			return null;
		}
	}

	/**
	 * サブステータスを返す 
	 * @return サブステータス
	 */
	public String getSubStatus() {
		// Same fallback to "" as getStatus, but this returns the current state's sub-state.
		if (null == mStateInfoList) {
			return "";
		}
		StateInfoEntity status = mStateInfoList.getCurrentStatus();
		if (null == status) {
			return "";
		}
		return mStateInfoList.getCurrentStatus().getAttSubState();
	}

	/**
	 * ステータス情報を返す
	 * @return ステータス情報
	 */
	public StateInfoEntity getCurrentStateInfo() {
		if (null == mStateInfoList) {
			return null;
		}
		return mStateInfoList.getCurrentStatus();
	}

	/**
	 * ページの通し番号を文字列で返す
	 * @return ページの通し番号
	 */
	public String getPageNoString() {
		// Formats the page number as text, for example 3 gives "3" and an unset page gives "-1";
		// used as the sub key and in getTargetString.
		return (new StringBuffer().append("").append(mPageID)).toString();
	}

	/**
	 * ページの通し番号を返す 
	 * @return ページ番号
	 */
	public int getPageNo() {
		return mPageID;
	}

	/**
	 * ファイルIDを返す 
	 * @return ファイルID
	 */
	public int getFileID() {
		return mFileID;
	}

	/**
	 * TRPファイル名を返す 
	 * @return TRPファイル名
	 */
	public String getTRPFileName() {
		return mTRPFileName;
	}

	/**
	 * プレフライトエンティティを返す 
	 * @return プレフライトエンティティ
	 */
	public PreflightInfoEntity getPreflightInfo() {
		return mPreflightInfo;
	}

	/**
	 * 担当作業エンティティを返す 
	 * @return 担当作業エンティティ
	 */
	public WorkEntity getWorkObject() {
		return mWorkObject;
	}

	/**
	 * 最終更新日時を返す 
	 * @return 最終更新日時
	 */
	public Calendar getLastModified() {
		return mLastModified;
	}

	/**
	 * チケットリストを返す 
	 * @return チケットリスト
	 */
	public TicketInfoListEntity getTicketInfoList() {
		return mTicketList;
	}

	/**
	 * 一番新しいチケットを返す 
	 * @return 一番新しいチケット
	 */
	public TicketInfoEntity getLatestTicketInfo() {
		if (null == mTicketList) {
			return null;
		}
		// If the latest ticket carries a submit info ID and the job has matching page submit info,
		// that submit info's ticket is returned in place of the stored one.
		return getRealTicketInfoEntity(mTicketList.getLatestTicket());
	}

	/**
	 * 一番新しい使用済みチケットを返す 
	 * @return 一番新しい使用済みチケット
	 */
	public TicketInfoEntity getLatestSubmittedTicket() {
		if (null == mTicketList) {
			return null;
		}
		// Same substitution as getLatestTicketInfo, applied to the latest submitted ticket.
		return getRealTicketInfoEntity(mTicketList.getLatestSubmittedTicket());
	}

	/**
	 * チケットの送付数を返す 
	 * @return チケット送付数
	 */
	public int getTicketSubmissionCount() {
		if (null == mTicketList) {
			return 0;
		}
		// Zero when no ticket list has been set.
		return mTicketList.getTicketSubmissionCount();
	}

	/**
	 * 実際に使用するチケットを取得します。
	 * 作成依頼情報が見つかった場合はそのチケットを返し、
	 * それ以外は 引数のチケットを返します。
	 * @param inEntity チケット
	 * @return 実際に使用するチケット
	 */
	protected TicketInfoEntity getRealTicketInfoEntity(TicketInfoEntity inEntity) {
		// Falls back to the given ticket, which may be null, whenever no submit info is found.
		TicketInfoEntity ticket = inEntity;
		SubmitInfoEntity submitInfo = getSubmitInfo(ticket);
		if (null != submitInfo) {
			ticket = submitInfo.getTicketInfo();
		}
		return ticket;
	}

	/**
	 * 一番新しい作成依頼情報を返します。
	 * @return 作成依頼情報
	 */
	public SubmitInfoEntity getLatestSubmitInfo() {

		// isLastTicketN returning true means mTicketList is non-null and its latest ticket has a
		// submit info ID, so both lookups here succeed.
		if (true == isLastTicketN()) {
			return getSubmitInfo(mTicketList.getLatestTicket());
		}
		return null;
	}

	/**
	 * チケット情報が出力を指示しているチケットなら作成依頼情報を返します。
	 * @return 作成依頼情報、存在しない場合は、null。
	 */
	private SubmitInfoEntity getSubmitInfo(TicketInfoEntity inEntity) {

		if (null == inEntity) {
			return null;
		}

		TicketInfoEntity ticket = inEntity;
		// Only tickets with a submit info ID are looked up. For those, the page must have a parent
		// content, because getParent() is dereferenced without a check. A missing content list,
		// job or page submit info list yields null.
		if (null != ticket.getAttSubmitInfoID()) {
			ContentsListEntity cList = getParent().getParent();
			if (null != cList) {
				JobEntity job = cList.getParentJob();
				if (null != job) {
					SubmitInfoListEntity sile = job.getSubmitInfoList(SubmitTypeDef.PAGE);
					if (null != sile) {
						// Searches only the PAGE type submit list of the owning job, by the
						// ticket's submit info ID.
						return sile.searchEntity(ticket.getAttSubmitInfoID());
					}
				}
			}
		}
		return null;
	}

	/**
	 * ページのステータス情報のリストを返す 
	 * @return ステータス情報のリスト
	 */
	public PageStateInfoListEntity getPageStateInfoList() {
		return mStateInfoList;
	}

	/**
	 * ロック情報のリストを返す 
	 * @return ロック情報のリスト
	 */
	public LockInfoListEntity getLockInfoList() {
		return mLockInfoList;
	}

	/**
	 * エクスクルーブロックを掛けたユーザーの名前を返す 
	 * @return ユーザー名
	 */
	public String getExclusiveLockUserName() {
		// Returns "" when no exclusive lock is held; the host name getter below behaves the same
		// way.
		LockInfoEntity lock = mLockInfoList.getExclusiveLock();
		if (null == lock) {
			return "";
		}
		return lock.getAttLockUserName();
	}

	/**
	 * エクスクルーブロックを掛けたユーザーのホスト名を返す
	 * @return ロックを掛けたホスト名
	 */
	public String getExclusiveLockHostName() {
		LockInfoEntity lock = mLockInfoList.getExclusiveLock();
		if (null == lock) {
			return "";
		}
		return lock.getAttLockUserHostName();
	}

	/**
	 * 指定したユーザがエクスクルーブロックをかけているかどうか調べる 
	 * @param inUSer ユーザー名
	 * @param inPasswd パスワード
	 * @param inHost ホスト名
	 * @return 該当するロックがあるならそのロックのエンティティ、ないならnullを返す
	 */
	public LockInfoEntity getExclusiveLockInfo(String inUSer, String inPasswd, String inHost) {
		// Matching by user, password and host is done entirely in the lock list; a null result
		// means this caller holds no exclusive lock.
		return mLockInfoList.getExclusiveLock(inUSer, inPasswd, inHost);
	}

	/**
	 * 親コンテンツを返す 
	 * @return 親コンテンツ
	 */
	public ContentsEntity getParent() {
		return mParent;
	}

	/**
	 * 運用中、自動用を返す 
	 * @return 運用中、自動用
	 */
	public boolean getAssigned() {
		return mAssigned;
	}

	/**
	 * 色情報リストを返す 
	 * @return 色情報リスト
	 */
	public List getColorInfoList() {
		// The colour list and the other preflight-derived getters below return null when no
		// preflight info has been set.
		if (null == mPreflightInfo) {
			return null;
		}
		return mPreflightInfo.getColorInfoList();
	}

	/**
	 * 共有ロックが掛かっているかどうか調べる 
	 * @return 共有ロックが掛かっているかどうか
	 */
	public boolean isSharedLocked() {
		// Unlike getStatus, this and the two lock getters below use the state and lock lists
		// without a null check, so they need those lists present (not after clear).
		return mStateInfoList.isSharedLocked();
	}

	/**
	 * サーフェス投入ロックが掛かっているかどうか調べる 
	 * @return サーフェス投入ロックが掛かっているかどうか
	 */
	public boolean isSurfaceSubmitLocked() {
		return mStateInfoList.isSurfaceSubmitLocked();
	}

	/**
	 * リスト内のロック情報エントリー数を返す 
	 * @return リスト内のロック情報エントリー数
	 */
	public int getLockCount() {
		return mLockInfoList.getLockCount();
	}

	/**
	 * チェック結果がOKかどうか調べる 
	 * @return チェック結果がOKかどうか調べる
	 */
	public boolean isCheckedOK() {
		if (null == mPreflightInfo) {
			return false;
		}
		return mPreflightInfo.isCheckedOK();
	}

	/**
	 * フォントがOKかどうか確認する 
	 * @return フォントがOKかどうか
	 */
	public boolean isFontOK() {
		if (null == mPreflightInfo) {
			return false;
		}
		// Only the exact string "OK" from the preflight's font check counts as a pass; any other
		// value, or no preflight info, gives false.
		if (mPreflightInfo.getAllFontExist().equals("OK")) {
			return true;
		}
		return false;
	}

	/**
	 * OPIがOKかどうか確認する 
	 * @return OPIがOKかどうか
	 */
	public boolean isOPIOK() {
		if (null == mPreflightInfo) {
			return false;
		}
		// Same rule as isFontOK, applied to the OPI image check.
		if (mPreflightInfo.getOPIImage().equals("OK")) {
			return true;
		}
		return false;
	}

	/**
	 * ページのサイズを返す 
	 * @return ページのサイズ
	 */
	public Point2D.Double getPageSize() {
		if (null == mPreflightInfo) {
			return null;
		}
		return mPreflightInfo.getPageSize();
	}

	/**
	 * イベントリストを返す 
	 * @return イベントリスト
	 */
	public EventInfoListEntity getEventInfoList() {
		return mEventInfoList;
	}

	/**
	 * ページチケットの判定結果を返す 
	 * @return ページチケットの判定結果
	 */
	public boolean getPageTicketResult() {
		return mPageTicketResult;
	}

	/**
	 * フォントリスト情報を返す 
	 * @return フォントリスト情報
	 */
	public FontInfoListEntity getFontInfoList() {
		if (null == mPreflightInfo) {
			return null;
		}
		return mPreflightInfo.getFontInfoList();
	}

	/**
	 * OPIリスト情報を返す 
	 * @return OPIリスト情報
	 */
	public OPIInfoListEntity getOPIInfoList() {
		if (null == mPreflightInfo) {
			return null;
		}
		return mPreflightInfo.getOPIInfoList();
	}

	/**
	 * レイヤーリストを返す 
	 * @return レイヤーリスト
	 */
	public LayerInfoListEntity getLayerInfoList() {
		if (null == mPreflightInfo) {
			return null;
		}
		return mPreflightInfo.getLayerInfoList();
	}

	/**
	 * ホールド状態かどうかをチェックする。
	 * @return ホールド状態かどうかを示すtrue/false
	 */
	public boolean isHold() {
		if (null == mStateInfoList) {
			return false;
		}
		StateInfoEntity status = mStateInfoList.getCurrentStatus();
		if (null == status) {
			return false;
		}
		// True only when the current state is exactly "Hold"; no state list or no current state
		// gives false.
		if (status.getAttState().equals("Hold")) {
			return true;
		}
		return false;
	}

	/**
	 * このエンティティによるアクション可能なサービスのリストを得る。
	 * @return アクション可能なサービスのエンティティ
	 */
	public EnableActionEntity getEnableActionService() {
		if (null == mStateInfoList) {
			return null;
		}
		return mStateInfoList.getEnableActionService();
	}

	/**
	 * TRPFileDeleteを返す。
	 * @return TRP再作成状態
	 */
	public boolean getTrpFileDelete() {
		return (mTrpFileDelete);
	}

	/**
	 * 最後のチケットが N Ticketか？
	 * @return 最後のチケットがN Ticketかを示す
	 */
	public boolean isLastTicketN() {

		// The latest ticket is treated as an N ticket exactly when it carries a submit info ID; no
		// list or no latest ticket gives false.
		if (null != mTicketList) {
			TicketInfoEntity lt = mTicketList.getLatestTicket();
			if (null != lt) {
				if (null != lt.getAttSubmitInfoID()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * サムネールファイル名を設定する 
	 * @param inFileName ファイル名
	 */
	public void setThumbnailFileName(String inFileName) {
		mThumbnailFiileName = inFileName;
	}

	/**
	 * ページファイル名を設定する 
	 * @param inFileName ファイル名
	 */
	public void setOutputFileName(String inFileName) {
		mOutputFileName = inFileName;
	}

	/**
	 * ファイルタイプを設定する 
	 * @param inType ファイルタイプ
	 */
	public void setOutputFileType(String inType) {
		mOutputFileType = inType;
	}

	/**
	 * pageNoを設定する 
	 * @param inPageID ページID
	 */
	public void setPageNo(String inPageID) {
		// A null or empty value leaves the current number unchanged, so a missing attribute keeps
		// the default -1; otherwise the text is converted by StrTo.StrToInt.
		if (null == inPageID || inPageID.length() == 0) {
			return;
		}
		mPageID = StrTo.StrToInt(inPageID);
	}

	/**
	 * pageNoを設定する 
	 * @param inPageID ページID
	 */
	public void setPageNo(int inPageID) {
		mPageID = inPageID;
	}

	/**
	 * FileIDを設定する 
	 * @param inFileID ファイルID
	 */
	public void setFileID(String inFileID) {
		// Same empty-input rule as setPageNo(String).
		if (null == inFileID || inFileID.length() == 0) {
			return;
		}
		mFileID = StrTo.StrToInt(inFileID);
	}

	/**
	 * FileIDを設定する 
	 * @param inFileID ファイルID
	 */
	public void setFileID(int inFileID) {
		mFileID = inFileID;
	}

	/**
	 * TRPFileNameを設定する 
	 * @param inTRPFileName TRPファイル名
	 */
	public void setTRPFileName(String inTRPFileName) {
		mTRPFileName = inTRPFileName;
	}

	/**
	 * プレフライトエンティティを設定する 
	 * @param inEntity プレフライトエンティティ
	 */
	public void setPreflightInfo(PreflightInfoEntity inEntity) {
		mPreflightInfo = inEntity;
	}

	/**
	 * 作業エンティティを設定する 
	 * @param inWorkObject 作業エンティティ
	 */
	public void setWorkObject(WorkEntity inWorkObject) {
		mWorkObject = inWorkObject;
	}

	/**
	 * 最終更新日時を設定する 
	 * @param inLastModified 最終更新日時
	 */
	public void setLastModified(Calendar inLastModified) {
		// Stores the caller's Calendar itself, so later changes the caller makes to it show here;
		// clone and copy do make their own copy.
		mLastModified = inLastModified;
	}

	/**
	 * 最終更新日時を設定する 
	 * @param inStr 最終更新日時
	 */
	public void setLastModified(String inStr) {
		// Parses the text with StrTo.StrToDate, the counterpart of the DateToStr call in
		// makeTextDocument.
		mLastModified = StrTo.StrToDate(inStr);
	}

	/**
	 *  チケットリストを設定する 
	 * @param inList チケットリスト 
	 */
	public void setTicketInfoList(TicketInfoListEntity inList) {
		mTicketList = inList;
	}

	/**
	 * 親コンテンツを設定する 
	 * @param inParent コンテンツ
	 */
	public void setParent(ContentsEntity inParent) {
		mParent = inParent;
	}

	/**
	 * 運用中、自動用プロパティを設定する 
	 * @param inValue 運用中、自動用プロパティ
	 */
	public void setAssigned(boolean inValue) {
		mAssigned = inValue;
	}

	/**
	 * 運用中、自動用プロパティを設定する 
	 * @param inValue 運用中、自動用プロパティ
	 */
	public void setAssigned(String inValue) {
		// String forms of the boolean setters convert via StrTo.StrToBoolean so XML attribute text
		// can be applied directly.
		mAssigned = StrTo.StrToBoolean(inValue);
	}

	/**
	 * イベントリストを設定する 
	 * @param inEvent イベントリスト
	 */
	public void setEventInfoList(EventInfoListEntity inEvent) {
		mEventInfoList = inEvent;
	}

	/**
	 * ページチケットの判定結果を設定する 
	 * @param inValue 判定結果
	 */
	public void setPageTicketResult(boolean inValue) {
		mPageTicketResult = inValue;
	}

	/**
	 * ページチケットの判定結果を設定する 
	 * @param inValue 判定結果
	 */
	public void setPageTicketResult(String inValue) {
		mPageTicketResult = StrTo.StrToBoolean(inValue);
	}

	/**
	 * TRPFileDeleteを設定する 
	 * @param inValue TRP再作成状態
	 */
	public void setTrpFileDelete(boolean inValue) {
		mTrpFileDelete = inValue;
	}

	/**
	 * TRPFileDeleteを設定する 
	 * @param inValue TRP再作成状態
	 */
	public void setTrpFileDelete(String inValue) {
		mTrpFileDelete = StrTo.StrToBoolean(inValue);
	}

	/**
	 * 色情報リストを変更する 
	 * @param inColorList 色情報リスト
	 */
	public void updateColorList(ColorInfoListEntity inColorList) {
		// Requires preflight info to be set, since it is dereferenced without a check.
		mPreflightInfo.updateColorList(inColorList);
	}

	/*
	 * ステータスを更新する 
	 * @param inOperation オペレーション
	 * @param inUser ユーザー
	 */
	public boolean updateStatus(String inOperation, User inUser) throws ServiceImplException {
		// The last-modified time is stamped with the current time only when the state list reports
		// that the update happened.
		boolean result = mStateInfoList.updateStatus(this, inOperation, inUser);
		if (result) {
			setLastModified(Calendar.getInstance());
		}
		return result;
	}

	/**
	 * ステータスを更新する。対象不整合時は例外をスローする。 
	 * @param inOperation オペレーション
	 * @param inUser ユーザー
	 * @param inPemInfo PEMパラメータテーブル
	 * @exception ServiceImplException 対象不整合時
	 */
	public void updateStatus(String inOperation, User inUser, HJPEMInfo inPemInfo) throws ServiceImplException {
		// This overload stamps the time unconditionally, because a failed update surfaces as a
		// ServiceImplException thrown before this line.
		mStateInfoList.updateStatus(this, inOperation, inUser, inPemInfo);
		setLastModified(Calendar.getInstance());
	}

	/**
	 * ページチケットの判定結果をクリアする
	 */
	public void clearPageTicketResult() {
		// Restores the default result of true, which makeTextDocument omits from output, and
		// discards the event list.
		setPageTicketResult(true);
		setEventInfoList(null);
	}

	/*
	 * ロックを掛ける 
	 * @param inLockType ロックの種類、エクスクルーブロックか共有ロックか
	 * @param inUser ユーザー
	 * @param inOperation オペレーション
	 * @return 掛かったロック情報
	 * @exception ServiceImplException ロックがかからなかった場合
	 */
	public synchronized LockInfoEntity lock(String inLockType, User inUser, String inOperation) throws ServiceImplException {
		// Synchronized on the page, so lock and unlock calls on one page run one at a time.
		LockInfoEntity lock = null;
		try {
			lock = mLockInfoList.lock(inLockType, inUser, inOperation);
		} catch (ServiceImplException ex) {
			StateInfoEntity state = getCurrentStateInfo();
			if (null != state) {
				// When the page has a current state, the exception gets a detail such as "The
				// status of a.pdf:page[3] is Hold" before the same exception is rethrown. This
				// path needs the parent content to be set.
				String contentsFile = getParent().getFileName();
				ex.setErrorDetail((new StringBuffer().append("The status of ").append(contentsFile).append(":page[").append(getPageNo()).append("] is ").append(state.getAttState())).toString());
			}
			throw ex;
		}
		return lock;
	}

	/*
	 * ロックを解除する 
	 * @param inLockType ロックの種類、エクスクルーブロックか共有ロックか
	 * @param inUser ユーザー
	 * @param inOperation オペレーション
	 * @return ロックが解除されたかどうか調べる
	 */
	public synchronized boolean unlock(String inLockType, User inUser, String inOperation) {
		return mLockInfoList.unlock(inLockType, inUser, inOperation);
	}

	/**
	 * テキストデキュメントを作成する。 
	 * @return 実体文字列
	 * @exception ServiceImplException テキストドキュメント文字列生成時の例外
	 **/
	public String makeTextDocument() throws ServiceImplException {
		// Writes attributes only when they hold a value. For a page with number 3, file ID 7 and
		// nothing else set, the start tag is <PageInfo PageNo="3" FileID="7" Assigned="false"
		// TrpFileDelete="false">.
		StringBuffer retStr = new StringBuffer();
		retStr.append("<" + NODE);
		// Page 0 is written; only negative numbers, such as the -1 default, are skipped.
		if (mPageID >= 0) {
			retStr.append(new StringBuffer().append(" " + ATT_PAGENO + "=\"").append(mPageID).append("\"").toString());
		}
		if (mFileID != -1) {
			retStr.append(new StringBuffer().append(" " + ATT_FILEID + "=\"").append(mFileID).append("\"").toString());
		}
		if (mThumbnailFiileName != null) {
			// File names pass through toXMLString, and setAttribute reverses this with
			// toNormalString; the output file type is written as is.
			retStr.append(new StringBuffer().append(" " + ATT_THUMBNAILFILENAME + "=\"").append(toXMLString(mThumbnailFiileName)).append("\"").toString());
		}
		if ((mOutputFileName != null)) {
			retStr.append(new StringBuffer().append(" " + ATT_OUTPUTFILENAME + "=\"").append(toXMLString(mOutputFileName)).append("\"").toString());
		}
		if (mOutputFileType != null) {
			retStr.append(new StringBuffer().append(" " + ATT_OUTPUTFILETYPE + "=\"").append(mOutputFileType).append("\"").toString());
		}
		if (mTRPFileName != null) {
			retStr.append(new StringBuffer().append(" " + ATT_TRPFILENAME + "=\"").append(toXMLString(mTRPFileName)).append("\"").toString());
		}
		if (mLastModified != null) {
			retStr.append(new StringBuffer().append(" " + ATT_LASTMODIFIED + "=\"").append(StrTo.DateToStr(mLastModified)).append("\"").toString());
		}
		// Assigned and TrpFileDelete are always written, even when false.
		retStr.append(new StringBuffer().append(" " + ATT_ASSIGNED + "=\"").append(mAssigned).append("\"").toString());
		// Written only when false, since true is the default that a page without this attribute
		// keeps on parsing.
		if (mPageTicketResult == false) {
			retStr.append(" " + ATT_PAGETICKETRESULT + "=\"false\"");
		}
		retStr.append(new StringBuffer().append(" " + ATT_TRPFILEDELETE + "=\"").append(mTrpFileDelete).append("\"").toString());
		retStr.append(">\n");

		// 子エンティティの追加

		if (null != mTicketList) {
			retStr.append(mTicketList.makeTextDocument());
		}
		if (null != mPreflightInfo) {
			retStr.append(mPreflightInfo.makeTextDocument());
		}
		if (null != mStateInfoList) {
			retStr.append(mStateInfoList.makeTextDocument());
		}
		if (null != mEventInfoList) {
			retStr.append(mEventInfoList.makeTextDocument());
		}
		if (null != mLockInfoList) {
			retStr.append(mLockInfoList.makeTextDocument());
		}

		retStr.append("</" + NODE + ">\n");
		return (retStr.toString());
	}

	/**
	 * エンティティに値を設定する 
	 * @param att 属性名
	 * @param value 属性値
	 */
	public void setAttribute(String att, String value) {
		// Uses the same attribute names that makeTextDocument writes, so its output reads back
		// into the same values. Unknown names are ignored, and att must not be null.
		if (att.equals(ATT_PAGENO)) {
			setPageNo(value);
		} else if (att.equals(ATT_THUMBNAILFILENAME)) {
			setThumbnailFileName(toNormalString(value));
		} else if (att.equals(ATT_OUTPUTFILENAME)) {
			setOutputFileName(toNormalString(value));
		} else if (att.equals(ATT_OUTPUTFILETYPE)) {
			setOutputFileType(value);
		} else if (att.equals(ATT_TRPFILENAME)) {
			setTRPFileName(toNormalString(value));
		} else if (att.equals(ATT_FILEID)) {
			setFileID(value);
		} else if (att.equals(ATT_LASTMODIFIED)) {
			setLastModified(value);
		} else if (att.equals(ATT_ASSIGNED)) {
			setAssigned(value);
		} else if (att.equals(ATT_PAGETICKETRESULT)) {
			setPageTicketResult(value);
		} else if (att.equals(ATT_TRPFILEDELETE)) {
			setTrpFileDelete(value);
		}
	}

	/**
	 * エンティティに子ノードを設定する 
	 * @param inChild 子ノード
	 * @return 常にtrue
	 * @exception ServiceImplException 例外
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		// Each recognized child element replaces the matching field with a fresh entity
		// initialised from that element. Unrecognized names are ignored, and the result is true in
		// every case.
		String name = inChild.getNodeName();
		if (name.equals("TicketInfoList")) {
			mTicketList = new TicketInfoListEntity();
			mTicketList.init(inChild);
		}
		if (name.equals("PreflightInfo")) {
			PreflightInfoEntity info = new PreflightInfoEntity();
			info.init(inChild);
			setPreflightInfo(info);
		}
		if (name.equals("StateInfoList")) {
			// Built on the lock list current at this moment, so a LockInfoList element read
			// earlier is already in place.
			mStateInfoList = new PageStateInfoListEntity(mLockInfoList);
			mStateInfoList.init(inChild);
		}
		if (name.equals("LockInfoList")) {
			mLockInfoList = new LockInfoListEntity();
			mLockInfoList.init(inChild);
			// Rebinds a state list read earlier to the new lock list, so the element order does
			// not matter. It requires a state list to exist, as it does in a new instance.
			mStateInfoList.setLockInfoList(mLockInfoList);
		}
		if (name.equals("EventInfoList")) {
			mEventInfoList = new EventInfoListEntity();
			mEventInfoList.init(inChild);
			return (true);
		}
		return true;
	}

	/**
	 * ローカルキーを返す 
	 * @return ローカルキー
	 */
	public String getKey() {
		// The key is the parent content's file name and the sub key is the page number text, so a
		// parent must be set.
		return getParent().getFileName();
	}

	/**
	 * サブキーを返す 
	 * @return サブキー
	 */
	public String getSubKey() {
		return getPageNoString();
	}

	/**
	 * キーを満たす文字列表現を返す。
	 * @return キーを満たす文字列
	 */
	public String getTargetString() {
		// Combines key and sub key, for example file "a.pdf" and page 3 give "a.pdf[3]".
		return new StringBuffer().append(getParent().getFileName()).append("[").append(getPageNoString()).append("]").toString();
	}
}
