/*
 * JobEntity holds one job's own values (name, job type, RIP type, and the update time and size of
 * its property file) and links to its child entities: a property, a contents list, a work list, a
 * page assignment, an imposition and three submit lists chosen by submit type. Values arrive one
 * attribute at a time through setAttribute and are written back as a single self-closing Job
 * element by makeTextDocument, using the same attribute names. Each set method for a child
 * attaches it by passing this job to its setParent or setParentJob; passing null clears the
 * current child and drops it. The resetLink methods only drop the reference. updatePath hands the
 * job's Path down to every attached child.
 */
package jp.co.pelvalix.egl.hjapi.svc.job;

import java.io.File;

import jp.co.pelvalix.egl.hjapi.Path;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.svc.cnts.ContentsListEntity;
import jp.co.pelvalix.egl.hjapi.svc.imp.JobImpositionEntity;
import jp.co.pelvalix.egl.hjapi.svc.page.PageAssignmentEntity;
import jp.co.pelvalix.egl.hjapi.svc.submit.SubmitInfoListEntity;
import jp.co.pelvalix.egl.hjapi.svc.submit.SubmitTypeDef;
import jp.co.pelvalix.egl.hjapi.svc.work.WorkListEntity;

import org.w3c.dom.Element;

/**
 * ジョブエンティティクラス
 *
 */
public class JobEntity extends JobComponent {

	/**
	 * These names are used both for reading in setAttribute and for writing in makeTextDocument,
	 * so changing one changes the XML format in both directions. The RIP type is stored under the
	 * name Processor.
	 */
	private static final String ATT_JOBTYPE = "JobType";
	private static final String ATT_ID = "ID";
	private static final String ATT_NAME = "Name";
	private static final String ATT_DIRECTORY = "Directory";
	private static final String ATT_RIPTYPE = "Processor";
	/** プロパティ 更新日時 */
	public static final String ATT_PROP_UPDTIME = "PrpUpdate";
	/** プロパティ サイズ */
	public static final String ATT_PROP_SIZE = "PrpSize";

	public static final String CLASSNAME = "JobEntity";



    /** ジョブ名 */
    private String mName = "";
    /** ジョブタイプ */
	private JobTypeDef mJobType = JobTypeDef.Normal;
	/** RIPタイプ */
	private RipTypeDef mRipType = RipTypeDef.KOUSUI;
	/** プロパティ 更新日時 */
	private long mPropUpdTime = -1;
	/** プロパティ サイズ */
	private long mPropSize = 0;

	/** ジョブプロパティ */
	private volatile JobPropertyEntity mProperty = null;
	/** ジョブ コンテンツリスト */
	private volatile ContentsListEntity mContentsList = null;
	/** ジョブ 作業リスト */
	private volatile WorkListEntity mWorkList = null;
	/** ジョブ ページアサインメント */
	private volatile PageAssignmentEntity mPageAssignment = null;
	/** ジョブ ジョブインポジション */
	private volatile JobImpositionEntity mJobImposition = null;
	/** コンテンツ扱い, 提出リスト */
	private volatile SubmitInfoListEntity mSubmitList_ForContents = null;
	/** ページ扱い, 提出リスト */
	private volatile SubmitInfoListEntity mSubmitList_ForPage = null;
	/** 面扱い, 提出リスト */
	private volatile SubmitInfoListEntity mSubmitList_ForSurface = null;


	/**
	 * コンストラクタ
	 */
	public JobEntity() {
		super(0);
	}


	/**
	 * コンストラクタ(コピーコンストラクタ)
	 *
	 * @param inEntity コピー元インスタンス
	 */
	public JobEntity(JobEntity inEntity) {
		super(inEntity);

		mName = inEntity.mName;
		// Both types are resolved again through lookup by their type name. The source job must not
		// have been cleared, because after clear() these fields are null and getTypeName would
		// throw NullPointerException.
		mJobType = JobTypeDef.lookup(inEntity.mJobType.getTypeName());
		mRipType = RipTypeDef.lookup(inEntity.mRipType.getTypeName());
		mPropUpdTime = inEntity.mPropUpdTime;
		mPropSize = inEntity.mPropSize;
		// Only the property gets its own instance, through its copy constructor. The lists below
		// are shared references, so both jobs point to the same objects, and clear() on either job
		// empties those lists for the other one as well.
		if (inEntity.mProperty != null) {
			mProperty = new JobPropertyEntity(inEntity.mProperty);
		}
		mContentsList = inEntity.mContentsList;
		mPageAssignment = inEntity.mPageAssignment;
		mWorkList = inEntity.mWorkList;
		mJobImposition = inEntity.mJobImposition;
		mSubmitList_ForContents = inEntity.mSubmitList_ForContents;
		mSubmitList_ForPage = inEntity.mSubmitList_ForPage;
		mSubmitList_ForSurface = inEntity.mSubmitList_ForSurface;
	}


	/**
	 * インスタンスのコピー
	 * ・単体の情報のみ(リンク情報はコピーしない)
	 *
	 * @param inSrc コピー元インスタンス
	 */
	public void copy(JobEntity inSrc) {
		// Only the job's own values are copied. Any child links this instance already holds are
		// kept unchanged.
		super.copy(inSrc);
		mName = inSrc.mName;
		mJobType = JobTypeDef.lookup(inSrc.mJobType.getTypeName());
		mRipType = RipTypeDef.lookup(inSrc.mRipType.getTypeName());
		mPropUpdTime = inSrc.mPropUpdTime;
		mPropSize = inSrc.mPropSize;
	}


	/**
	 * クリア
	 */
	public void clear() {
		// After clear(), isKOUSUI and isAPPE return false. getJobTypeName and makeTextDocument
		// throw NullPointerException until both types are set again.
		mName = null;
		mJobType = null;
		mRipType = null;
		mPropUpdTime = -1;
		mPropSize = 0;

		// Each child is cleared before its reference is dropped, so clearing a job cascades into
		// every entity it links to.
		if (mProperty != null) {
			mProperty.clear();
		}
		mProperty = null;

		if (mContentsList != null) {
			mContentsList.clear();
		}
		mContentsList = null;

		if (mPageAssignment != null) {
			mPageAssignment.clear();
		}
		mPageAssignment = null;

		if (mWorkList != null) {
			mWorkList.clear();
		}
		mWorkList = null;

		if (mJobImposition != null) {
			mJobImposition.clear();
		}
		mJobImposition = null;

		if (mSubmitList_ForContents != null) {
			mSubmitList_ForContents.clear();
		}
		mSubmitList_ForContents = null;

		if (mSubmitList_ForPage != null) {
			mSubmitList_ForPage.clear();
		}
		mSubmitList_ForPage = null;

		if (mSubmitList_ForSurface != null) {
			mSubmitList_ForSurface.clear();
		}
		mSubmitList_ForSurface = null;

		super.clear();
	}



	/**
	 * ジョブが、KOUSUI 処理ジョブの場合 trueを返す
	 *
	 * @return KOUSUI 処理ジョブの場合 true
	 */
	public boolean isKOUSUI() {
		// A null RIP type exists only after clear(), and it is treated as neither kind.
		if (mRipType == null) return false;
		return mRipType.isKOUSUI();
	}
	/**
	 * ジョブが、APPE 処理ジョブの場合 trueを返す
	 *
	 * @return APPE 処理ジョブの場合 true
	 */
	public boolean isAPPE() {
		if (mRipType == null) return false;
		return mRipType.isAPPE();
	}


	/**
	 * ジョブIDを取得する.
	 *
	 * @return ジョブID
	 */
	public String getJobID() {
		return super.getID();
	}

	/**
	 * ジョブ名を取得する.
	 *
	 * @return ジョブ名
	 */
	public String getName() {
		return mName;
	}
	/**
	 * ジョブ種別を取得する.

	 * @return ジョブ種別
	 */
	public JobTypeDef getJobType() {
		return mJobType;
	}
	/**
	 * RIP処理種別を取得する.
	 *
	 * @return RIP処理種別
	 */
	public RipTypeDef getRipType() {
		return mRipType;
	}
	/**
	 * ジョブ種別を文字列表現で取得する.
	 *
	 * @return ジョブ種別 文字列表現
	 */
	public String getJobTypeName() {
		// Unlike getJobType, this method dereferences the field, so it fails on a cleared job.
		return mJobType.getTypeName();
	}

	/**
	 * ジョブプロパティ の更新日時を取得する
	 *
	 * @return ジョブプロパティ の更新日時
	 */
	public long getPropertyUpdateTime() {
		return mPropUpdTime;
	}
	/**
	 * ジョブプロパティ の サイズを取得する
	 *
	 * @return ジョブプロパティ の サイズ
	 */
	public long getPropertySize() {
		return mPropSize;
	}

	/**
	 * ジョブプロパティ を取得する
	 *
	 * @return ジョブプロパティ
	 */
	public JobPropertyEntity getProperty() {
		return mProperty;
	}

	/**
	 * ジョブコンテンツリスト を取得する
	 *
	 * @return ジョブコンテンツリスト
	 */
	public ContentsListEntity getContentsList() {
		return mContentsList;
	}

	/**
	 * ジョブ作業リスト を取得する
	 *
	 * @return ジョブ作業リスト
	 */
	public WorkListEntity getWorkList() {
		return mWorkList;
	}

	/**
	 * ジョブページアサインメント を取得する
	 *
	 * @return ジョブページアサインメント
	 */
	public PageAssignmentEntity getPageAssignment() {
		return mPageAssignment;
	}

	/**
	 * ジョブインポジション を取得する
	 *
	 * @return ジョブインポジション
	 */
	public JobImpositionEntity getJobImposition() {
		return mJobImposition;
	}

	/**
	 * ジョブ提出リスト を取得する
	 *
	 * @param inType 提出タイプ
	 * @return ジョブ提出リスト
	 * @see SubmitTypeDef
	 */
	public SubmitInfoListEntity getSubmitInfoList(SubmitTypeDef inType) {
		// The submit type must not be null. A type that is none of the three returns null, exactly
		// like a list that has not been set.
		if (inType.isCONTENTS()) {
			return mSubmitList_ForContents;
		} else if (inType.isPAGE()) {
			return mSubmitList_ForPage;
		} else if (inType.isSURFACE()) {
			return mSubmitList_ForSurface;
		}
		return null;
	}



	/**
	 * ジョブIDを設定する.
	 *
	 * @param inValue ジョブID
	 */
	protected void setJobID(String inValue) {
		super.setID(inValue);
	}

	/**
	 * ジョブ名を設定する.
	 *
	 * @param inValue ジョブ名
	 */
	public void setName(String inValue) {
		mName = inValue;
	}
	/**
	 * ジョブタイプを設定する.
	 *
	 * @param inValue ジョブタイプ
	 */
	public void setJobTypeName(String inValue) {
		mJobType = JobTypeDef.lookup(inValue);
	}
	/**
	 * ジョブが処理する RIPタイプを設定する.
	 *
	 * @param inTypeStrValue ジョブが処理する RIPタイプを表す文字列
	 */
	public void setRipType(String inTypeStrValue) {
		mRipType = RipTypeDef.lookup(inTypeStrValue);
	}
	/**
	 * ディレクトリ情報を設定する.
	 *
	 * @param inValue ディレクトリ名
	 */
	public void setDirectory(String inValue) {
		// The name goes into the inherited mPath only. Children see the new directory only after
		// updatePath is called.
		mPath.setName(inValue);
	}

	/**
	 * プロパティの更新日時を設定する.
	 *
	 * @param inTime プロパティの更新日時
	 */
	private void setPropertyUpdateTime(String inTime) {
		try {
			// A value that does not parse is ignored and the previous value stays. For example,
			// "abc" leaves the initial -1 in place.
			mPropUpdTime = StrTo.StrToLong(inTime);
		} catch (Exception ex) {
		}
	}
	/**
	 * プロパティのサイズを設定する.
	 *
	 * @param inSize プロパティのサイズ
	 */
	private void setPropertySize(String inSize) {
		try {
			mPropSize = StrTo.StrToLong(inSize);
		} catch (Exception ex) {
		}
	}
	/**
	 * プロパティファイルの情報を設定する.
	 *
	 * @param inPrp	プロパティファイル
	 */
	public void setPropertyFileInfo(File inPrp) {
		// Only a regular file updates the values. For a missing path or a directory, both values
		// stay as they were. The time is java.io.File's milliseconds since the epoch and the size
		// is in bytes.
		if (inPrp.isFile()) {
			mPropUpdTime = inPrp.lastModified();
			mPropSize = inPrp.length();
		}
	}

	/**
	 * ジョブプロパティを設定する
	 *
	 * @param inEntity ジョブプロパティ
	 */
	public void setProperty(JobPropertyEntity inEntity) {
		// when inEntity == null
		if (inEntity == null) {		// remove
			// Null means remove: the current property is cleared and then dropped.
			// resetLink_Property drops it without clearing, so the property object stays intact
			// for anyone else holding it.
			if (mProperty != null) {
				mProperty.clear();
			}
			mProperty = null;
			return;
		}
		// when inEntity != null
		mProperty = inEntity;
		// A non-null value replaces the previous property without clearing it, so the old object
		// keeps its contents.
		mProperty.setParent(this);
	}
	/**
	 * ジョブプロパティに対するリンクを切断する
	 */
	public void resetLink_Property() {
		mProperty = null;
	}

	/**
	 * ジョブコンテンツリストを設定する
	 *
	 * @param inEntity ジョブコンテンツリスト
	 */
	public void setContentsList(ContentsListEntity inEntity) {
		// when inEntity == null
		if (inEntity == null) {		// remove
			if (mContentsList != null) {
				mContentsList.clear();
			}
			mContentsList = null;
			return;
		}
		// when inEntity != null
		mContentsList = inEntity;
		// The contents list is attached and also given the job's path right away. The other
		// children set below only get their parent link and wait for updatePath.
		mContentsList.setParentJob(this);
		mContentsList.updatePath(getPath());
	}
	/**
	 * ジョブコンテンツリストに対するリンクを切断する
	 */
	public void resetLink_ContentsList() {
		mContentsList = null;
	}

	/**
	 * ジョブページアサインメントを設定する
	 *
	 * @param inEntity ジョブページアサインメント
	 */
	public void setPageAssignment(PageAssignmentEntity inEntity) {
		// when inEntity == null
		if (inEntity == null) {		// remove
			if (mPageAssignment != null) {
				mPageAssignment.clear();
			}
			mPageAssignment = null;
			return;
		}
		// when inEntity != null
		mPageAssignment = inEntity;
		mPageAssignment.setParentJob(this);
	}
	/**
	 * ジョブページアサインメントに対するリンクを切断する
	 */
	public void resetLink_PageAssignment() {
		mPageAssignment = null;
	}

	/**
	 * ジョブインポジションを設定する
	 *
	 * @param inEntity ジョブインポジション
	 */
	public void setJobImposition(JobImpositionEntity inEntity) {
		// when inEntity == null
		if (inEntity == null) {		// remove
			if (mJobImposition != null) {
				mJobImposition.clear();
			}
			mJobImposition = null;
			return;
		}
		// when inEntity != null
		mJobImposition = inEntity;
		mJobImposition.setParentJob(this);
	}
	/**
	 * ジョブインポジションに対するリンクを切断する
	 */
	public void resetLink_JobImposition() {
		mJobImposition = null;
	}

	/**
	 * ジョブ提出リストを設定する
	 *
	 * @param inEntity ジョブ提出リスト
	 * @param inType 提出タイプ
	 * @see SubmitTypeDef
	 */
	public void setSubmitInfoList(SubmitInfoListEntity inEntity, SubmitTypeDef inType) {
		// when inEntity == null
		if (inEntity == null) {		// remove
			// Null together with an unmatched submit type changes nothing.
			if (inType.isCONTENTS()) {
				if (mSubmitList_ForContents != null) {
					mSubmitList_ForContents.clear();
				}
				mSubmitList_ForContents = null;
			} else if (inType.isPAGE()) {
				if (mSubmitList_ForPage != null) {
					mSubmitList_ForPage.clear();
				}
				mSubmitList_ForPage = null;
			} else if (inType.isSURFACE()) {
				if (mSubmitList_ForSurface != null) {
					mSubmitList_ForSurface.clear();
				}
				mSubmitList_ForSurface = null;
			}
			return;
		}
		// when inEntity != null
		if (inType.isCONTENTS()) {
			mSubmitList_ForContents = inEntity;
			mSubmitList_ForContents.setParentJob(this);
		} else if (inType.isPAGE()) {
			mSubmitList_ForPage = inEntity;
			mSubmitList_ForPage.setParentJob(this);
		} else if (inType.isSURFACE()) {
			mSubmitList_ForSurface = inEntity;
			mSubmitList_ForSurface.setParentJob(this);
		}
	}
	/**
	 * ジョブ提出リストに対するリンクを切断する
	 */
	public void resetLink_SubmitInfoList() {
		// All three submit lists are dropped together, and none of them is cleared.
		mSubmitList_ForContents = null;
		mSubmitList_ForPage = null;
		mSubmitList_ForSurface = null;
	}

	/**
	 * ジョブ作業リストを設定する
	 *
	 * @param inEntity ジョブ作業リスト
	 */
	public void setWorkList(WorkListEntity inEntity) {
		// when inEntity == null
		if (inEntity == null) {		// remove
			if (mWorkList != null) {
				mWorkList.clear();
			}
			mWorkList = null;
			return;
		}
		// when inEntity != null
		mWorkList = inEntity;
		mWorkList.setParentJob(this);
	}
	/**
	 * ジョブ作業リストに対するリンクを切断する
	 */
	public void resetLink_WorkList() {
		mWorkList = null;
	}



	/**
     * ディレクトリ名を更新する.
     *
     * @param inPath 上位階層のPathオブジェクト
     */
	public void updatePath(Path inPath) {
		// The comparison is by identity. When the caller passes this job's own Path, the job skips
		// updating it and only the children are refreshed. Every attached child then receives the
		// job's Path object, not inPath.
		if (getPath() != inPath) {
			getPath().update(inPath);
		}
		if (mContentsList != null) {
			mContentsList.updatePath(getPath());
		}
		if (mPageAssignment != null) {
			mPageAssignment.updatePath(getPath());
		}
		if (mJobImposition != null) {
			mJobImposition.updatePath(getPath());
		}
		if (mWorkList != null) {
			mWorkList.updatePath(getPath());
		}
		if (mSubmitList_ForContents != null) {
			mSubmitList_ForContents.updatePath(getPath());
		}
		if (mSubmitList_ForPage != null) {
			mSubmitList_ForPage.updatePath(getPath());
		}
		if (mSubmitList_ForSurface != null) {
			mSubmitList_ForSurface.updatePath(getPath());
		}
	}


	@Override
	public void setAttribute(String att, String value) {
		// Attribute names that do not match are ignored. Name and directory pass through
		// toNormalString; ID and the type strings are stored as given.
		if (att.equals(ATT_ID)) {			// ジョブID
			setJobID(value);
		} else if (att.equals(ATT_NAME)) {	// ジョブ名
			setName(toNormalString(value));
		} else if (att.equals(ATT_DIRECTORY)) {	// ディレクトリ
			setDirectory(toNormalString(value));
		} else if (att.equals(ATT_JOBTYPE)) {	// ジョブタイプ
			setJobTypeName(value);
		} else if (att.equals(ATT_RIPTYPE)) {	// RIPタイプ
			setRipType(value);
		} else if (att.equals(ATT_PROP_UPDTIME)) {
			// Number-parse failures here are ignored by the private setters, so a bad attribute
			// value leaves the earlier number in place.
			setPropertyUpdateTime(value);
		} else if (att.equals(ATT_PROP_SIZE)) {
			setPropertySize(value);
		}
	}


	@Override
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		// Nothing from the element is read or stored, and the result is true for every element
		// passed in.
		boolean ret = true;
		return ret;
	}


	@Override
	public String makeTextDocument() {
		// The ID and Name attributes are left out when null, while all other attributes are always
		// written. Name and Directory pass through toXMLString; type names and numbers are written
		// as they are. For example, default values produce PrpUpdate="-1" and PrpSize="0", which
		// setAttribute reads back as the same numbers.
		StringBuffer retStr = new StringBuffer();

		retStr.append("<Job");
		if (super.getID() != null) {
			retStr.append(" " + ATT_ID + "=\"" + super.getID() + "\"");
		}
		if (mName != null){
			retStr.append(" " + ATT_NAME 	+ "=\"" + toXMLString(mName) + "\"");
		}
		retStr.append(" " + ATT_DIRECTORY	+ "=\"" + toXMLString(mPath.getName()) + "\"");
		// Both types must be non-null here, so this method throws on a job after clear() unless
		// the types have been set again.
		retStr.append(" " + ATT_JOBTYPE 	+ "=\"" + mJobType.getTypeName() + "\"");
		retStr.append(" " + ATT_RIPTYPE 	+ "=\"" + mRipType.getTypeName() + "\"");
		retStr.append(" " + ATT_PROP_UPDTIME + "=\"" + mPropUpdTime + "\"");
		retStr.append(" " + ATT_PROP_SIZE 	+ "=\"" + mPropSize + "\"");
		retStr.append("/>\n");

		return retStr.toString();
	}

}
