/*
 * Represents one JobRoot entry of a job root list: ID, display name, directory (stored as the name
 * of the inherited path), external and active flags, and a RIP type. It holds the first
 * JobListEntity under the root, keeps that list's job root ID in step with its own, and forwards
 * searches for job lists, jobs and components to it. setAttribute reads the XML attributes,
 * setChildNode rejects all children, and makeTextDocument writes a single self-closing element.
 */
package jp.co.pelvalix.egl.hjapi.svc.job;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/** <PRE>
 *　JobRootListの情報を格納するオブジェクト
 * </PRE>
 */
public class JobRootEntity extends HJEntity
{
	/**
	 * ノード名
	 */
	public static final String NODE = "JobRoot";

	// XML設定
	// 属性名
	private static final String ATT_ID = "ID";

	private static final String ATT_JOBROOTNAME = "Name";

	private static final String ATT_DIRECTORY = "Directory";

	private static final String ATT_EXTERNAL_JOBROOT = "ExternalJobRoot";

	private static final String ATT_ACTIVE_JOBROOT = "Active";

	/**
	 * RIPタイプ属性名
	 */
	private static final String ATT_RIPTYPE = "Processor";

	public static final String CLASSNAME = "JobRootEntity";

	/* ***************************************** */
	/* メンバー変数                              */
	/* ***************************************** */

	private String mID = "";

	private String mName = "";

	private boolean mExternal_JobRoot = false;

	private boolean mActive = false;

	/**
	 * RIPの種類を保持していく
	 */
	private RipTypeDef mRipType = RipTypeDef.KOUSUI;

	// JobRootEntityが参照している1つ目のJobList
	private JobListEntity mFirstJobList = null;

	/* ********************************************* */
	/* 削除用フラグ                                  */
	/* ********************************************* */
	private boolean mDeleteMemory = false;

	/* **************************************** */
	/* メソッド									*/
	/* **************************************** */

	/**
	 * コンストラクタ(空データ生成)
	 */
	public JobRootEntity() {
		super(NODE,"JobRootList");
	}

	/**
	 * データコピー
	 * @param inSrc コピー元
	 */
	public void copy(JobRootEntity inSrc){
		// Only the attributes are copied; the first job list and the delete flag of this object
		// are left as they were.
		super.copy(inSrc);
		mActive = inSrc.mActive;
		mExternal_JobRoot = inSrc.mExternal_JobRoot;
		mName = inSrc.mName;
		mID = inSrc.mID;

		// RIP種別をコピーする
		mRipType = RipTypeDef.lookup(inSrc.mRipType.getTypeName());
	}

	public void clear() {
		mName = null;
		// mPath is inherited from HJEntity. The first job list is cleared before the reference is
		// dropped.
		mPath = null;
		mID = null;
		if (mFirstJobList != null){
			mFirstJobList.clear();
			mFirstJobList = null;
		}

		// RIP種別をクリア
		mRipType = null;
	}

	/**
	 * KOUSUIらしきものフラグを返す<br>
	 * @return true:KOUSUIらしきもの
	 */
	public boolean isKOUSUI() {
		if (mRipType == null) { return false; }
		return mRipType.isKOUSUI();
	}
	/**
	 * APPEらしきものフラグを返す<br>
	 * @return true:APPEらしきもの
	 */
	public boolean isAPPE() {
		if (mRipType == null) { return false; }
		return mRipType.isAPPE();
	}

	/**
	 * 1つめのJobList(GroupFolder)を返す
	 * @return 1つめのJobList(GroupFolder)
	 */
	public JobListEntity getFirstJobListEntity() {
		return mFirstJobList;
	}

	public String getID() { return mID; }

	public String getName() {
		return mName;
	}

	public boolean getExternal_JobRoot() {
		return mExternal_JobRoot;
	}

	public boolean getActive() {
		return mActive;
	}

	/**
	 * RIP種別をEnumで返す<br>
	 * @return RIP種別
	 */
	public RipTypeDef getRipType() {
		return mRipType;
	}

	/**
	 * JobRootが削除待ちになっているかを取得します。
	 * @return true:削除待ち
	 */
	protected synchronized boolean getDeleteMemory() { return mDeleteMemory; }

	/**
	 * inEntity must be non-null because its job root ID is set straight away to this root's
	 * current ID.
	 */
	public synchronized void setFirstJobListEntity(JobListEntity inEntity) { mFirstJobList = inEntity; mFirstJobList.setJobRootID(mID); }

	public void setID(String inValue){
		mID = inValue;
		if ( mFirstJobList != null ){
			// Keeps the attached job list's root ID equal to this root's ID whenever the ID
			// changes.
			mFirstJobList.setJobRootID(mID);
		}
	}

	public void setName(String inValue) {
		mName = inValue;
	}

	public void setExternal_JobRoot(boolean inValue){
		mExternal_JobRoot = inValue;
	}

	public void setActive(boolean inValue) {
		mActive = inValue;
	}

	/**
	 * RIP種別をセットする<br>
	 * @param inTypeStrValue RIP種別
	 */
	public void setRipType(String inTypeStrValue) {
		mRipType = RipTypeDef.lookup(inTypeStrValue);
	}

	/**
	 * JobRootEntityを削除待ちとしてマークします。
	 * @param inNewValue true:削除待ち
	 */
	protected synchronized void setDeleteMemory(boolean inNewValue) {
		mDeleteMemory = inNewValue;
	}

	/**
	 * JobRootの中から指定IDのJobList(GroupFolder)を検索<br>
	 * @param inGroupFolderID 検索するJobListのID
	 * @return 見つかったJobList
	 */
	public JobListEntity searchJobList(String inGroupFolderID) {
		// The first list is matched by its own ID before the search is delegated to it, e.g.
		// searching for the first list's ID returns it without descending.
		if (inGroupFolderID == null ) { return null; }
		if (mFirstJobList == null) {
			return null;
		} else if (inGroupFolderID.equals(mFirstJobList.getID())) {
			return mFirstJobList;
		} else {
			return mFirstJobList.searchJobList(inGroupFolderID);
		}
	}

	/**
	 * JobRootの中からJobIDのジョブエンティティを検索<br>
	 * @param inJobID 検索するジョブのID
	 * @return 見つかったジョブエンティティ
	 */
	public JobEntity searchJob(String inJobID) {
		// Unlike searchJobList, the first list is not checked itself; the whole search is
		// delegated to it.
		if (inJobID == null ) { return null; }
		if (mFirstJobList == null) {
			return null;
		} else {
			return mFirstJobList.searchJob(inJobID);
		}
	}

	/**
	 * 
	 * JobRootの中からJobTypeに一致するジョブのリストを検索
	 *
	 * @param inType
	 * @return
	 */
	public JobEntity[] searchJob(JobTypeDef inType){
		// A null type or missing job list gives null, not an empty array, so callers must check
		// for null.
		if (inType == null) return null;
		if (mFirstJobList == null) {
			return null;
		} else {
			return mFirstJobList.searchJob(inType);
		}
	}

	/**
	 * 
	 * JobRootの中からJobTypeとRipTypeに一致するジョブのリストを検索
	 *
	 * @param inType
	 * @param inRipType
	 * @return
	 */
	public JobEntity[] searchJob(JobTypeDef inType, RipTypeDef inRipType) {
		if (inType == null) { return null; }
		if (inRipType == null) { return null; }
		if (mFirstJobList == null) {
			return null;
		} else {
			return mFirstJobList.searchJob(inType, inRipType);
		}
	}

	/**
	 *
	 * 指定されたIDを子ノードコンポーネントから検索し、見つかった場合にそのコンポーネントを返す<br>
	 * 見つからなかった場合に、nullを返す<br>
	 * @param inID
	 * @return
	 */
	public JobComponent searchComponent(String inID){
		if (inID == null) return null;
		if (mFirstJobList == null) return null;
		return mFirstJobList.searchComponent(inID);
	}

	/**
	 * データファイルを作成する
	 * @return 作成された文字列
	 * @exception ServiceImplException データ作成エラー
     */
	public String makeTextDocument() throws ServiceImplException
	{

		StringBuffer retStr = new StringBuffer();

		retStr.append("<" + NODE);

		String val;
		val = getID();
		if (val != null)
				retStr.append(" "+ATT_ID+"=\""+val+"\"");

		val = getName();
		if (val != null)
				retStr.append(" "+ATT_JOBROOTNAME+"=\""+toXMLString(val)+"\"");

		// Directory is written from the path's name, where setAttribute stores it.
		val = getPath().getName();
		if (val != null){
				retStr.append(" "+ATT_DIRECTORY+"=\""+toXMLString(val)+"\"");
		}

		// Booleans are written as "true" or "false" by string concatenation and read back through
		// StrTo.StrToBoolean.
		retStr.append(" "+ATT_EXTERNAL_JOBROOT+"=\""+mExternal_JobRoot+"\"");

		retStr.append(" "+ATT_ACTIVE_JOBROOT+"=\""+mActive+"\"");

		// RIP種別を出力
		retStr.append(" " + ATT_RIPTYPE + "=\"" + mRipType.getTypeName() + "\"");

		// Written as a self-closing element because no children are ever stored.
		retStr.append("/>\n");

		return retStr.toString();
	}

	/**
	 * 属性値設定
	 * @param att
	 * @param value
     */
	public void setAttribute(String att, String value){
		// ID goes through setID so the first job list gets the new ID as well; Name and Directory
		// pass through toNormalString, and Directory is stored as the path's name.
		if (att.equals(ATT_ID)){
			this.setID(value);
		}else if (att.equals(ATT_JOBROOTNAME)){
			this.setName(toNormalString(value));
		}else if (att.equals(ATT_DIRECTORY)){
			this.getPath().setName(toNormalString(value));
		}else if (att.equals(ATT_EXTERNAL_JOBROOT)){
			this.setExternal_JobRoot(StrTo.StrToBoolean(value));
		}else if (att.equals(ATT_ACTIVE_JOBROOT)){
			this.setActive(StrTo.StrToBoolean(value));
		} else if (att.equals(ATT_RIPTYPE)) {
			this.setRipType(value);
		}

	}

	/**
	 * 子ノードは扱わない<br>
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		// Every child element is refused by returning false.
		return false;
	}
}
