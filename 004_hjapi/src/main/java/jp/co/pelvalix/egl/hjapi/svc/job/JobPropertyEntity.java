/*
 * Models one JobProperty element: scalar attributes such as ID, page, signature and flat counts,
 * capacity and imposition settings, plus a set of child node entities (Common, State, NodeInfo,
 * Customer, AutoSetting, Comment, LockInfoList, TextVariable, ImpositionTmp). setAttribute takes
 * attribute name/value pairs and setChildNode takes child DOM Elements, filling the fields and
 * replacing child entities. makeTextDocument writes the same data back out as XML text, and
 * getChildNode looks children up by element name. The copy constructor builds new child objects
 * from the source's children but keeps the same parent reference. clear resets the scalars and
 * drops every child to null.
 */
package jp.co.pelvalix.egl.hjapi.svc.job;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.HJVersion;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.common.LockInfoListEntity;

import org.w3c.dom.Element;

/**
 * JobProperty情報格納用のオブジェクト
 *
 */
public class JobPropertyEntity extends HJEntity 
{

	/**
	 * ノード名
	 */
	public static final String NODE = "JobProperty";
	
	
	/* 属性名 */
	private static final String ATT_ID = "ID";

	private static final String ATT_PAGE_NUM = "PageNum";
	
	private static final String ATT_SIG_NUM = "SigNum";
	
	private static final String ATT_IMPOSITION_NAME = "ImpositionName";
	
	private static final String ATT_TOTAL_FLATS_NO = "TotalFlatsNo";
	
	private static final String ATT_CAPACITY = "Capacity";
	
	private static final String ATT_BINDINGDIRECTION = "BindingDirection";
	
	private static final String ATT_VERSION = "Version";
	
	private static final String ATT_STITCHTYPE = "StitchType";
	
	private static final String ATT_PATTERNTYPE = "PatternType";
	
	private static final String ATT_IMPOSITIONTYPE = "ImpositionType";
	
	/* バージョン */
	private int mVersion = 0;

	/* 親オブジェクト */
	private JobEntity mParent = null;

	/**
	 * ID
	 */ 
	private String mID = null;
	
	/**
	 * Integer attributes default to 0, and makeTextDocument always writes them, so an element
	 * parsed without PageNum is written back as PageNum="0".
	 */
	private int mPageNum = 0;
	
	private int mSigNum = 0;
	
	private String mBindingDirection = null;
	
	private String mImpositionName = null;

	private int mTotalFlatsNo = 0;

	private String mStitchType = null;

	private String mPatternType = null;

	/**
	 * ジョブ容量
	 */
	private long mCapacity = 0L;

	/**
	 * Child entities start as fresh empty instances, so a newly constructed object writes each of
	 * these child elements even if none was parsed; mImpositionTmp alone starts null and is
	 * omitted until set.
	 */
	private CommonEntity mCommon = new CommonEntity();

	private StateEntity mNodeState = new StateEntity();

	private NodeInfoEntity mNodeInfo = new NodeInfoEntity();

	private AutoSettingEntity mAutoSetting = new AutoSettingEntity();
	
	private CustomerEntity mCustomer = new CustomerEntity();
	
	private CommentEntity mComment = new CommentEntity();
	
	/**
	 * volatile only makes a newly assigned list reference visible to other threads; it says
	 * nothing about the list's own contents.
	 */
	private volatile LockInfoListEntity mLockInfoList = new LockInfoListEntity();

	private TextVariableEntity mTextVariable = new TextVariableEntity();
	 
	//ImpositionType
	 private int mImpositionType = 0;
	 
	/**
	 * 断ち後設定変更一時ノード
	 */
	private ImpositionTmp mImpositionTmp = null;

	/**
	 * コンストラクタ(空データ生成)
	 */
	public JobPropertyEntity() {
		// The two arguments are the element name and "Any", passed to HJEntity unchanged.
		super(NODE,"Any");

	}

	/**
	 * コンストラクタ(データコピー)
	 * @param inSrc コピー元
	 */
	public JobPropertyEntity(JobPropertyEntity inSrc) {
		super(inSrc);
		// The parent is shared rather than duplicated, so the copy still points at the same
		// JobEntity as the source.
		this.mParent = inSrc.mParent;
		this.mVersion = inSrc.mVersion;		
		this.mID = inSrc.mID;
		this.mPageNum = inSrc.mPageNum;
		this.mSigNum = inSrc.mSigNum;
		this.mBindingDirection = inSrc.mBindingDirection;
		this.mImpositionName = inSrc.mImpositionName;
		this.mTotalFlatsNo = inSrc.mTotalFlatsNo;
		this.mStitchType = inSrc.mStitchType;
		this.mPatternType = inSrc.mPatternType;
		this.mCapacity = inSrc.mCapacity;
		this.mImpositionType = inSrc.mImpositionType;
		// New child objects are built from the source's children, so the two entities do not hold
		// the same child instances.
		this.mCommon = new CommonEntity(inSrc.mCommon);
		this.mNodeState = new StateEntity(inSrc.mNodeState);
		this.mNodeInfo = new NodeInfoEntity(inSrc.mNodeInfo);
		this.mAutoSetting = new AutoSettingEntity(inSrc.mAutoSetting);
		this.mCustomer = new CustomerEntity(inSrc.mCustomer);
		this.mComment = new CommentEntity(inSrc.mComment);
		this.mLockInfoList = new LockInfoListEntity(inSrc.mLockInfoList);
		this.mTextVariable = new TextVariableEntity(inSrc.mTextVariable);
		// Only ImpositionTmp needs a null check here because it is the one child that can be null
		// on a freshly built source.
		if (inSrc.mImpositionTmp != null)
		{
			this.mImpositionTmp = new ImpositionTmp(inSrc.mImpositionTmp);
		}
	}

	/**
	 * オブジェクト破棄
	 */
	public void clear() {
		mVersion = 0;
		
		mParent = null;

		mID = null;
		
        mPageNum = 0;
        
        mSigNum = 0;
        
        mBindingDirection = null;
        
        mImpositionName = null;
        
        mTotalFlatsNo = 0;
        
        mStitchType = null;
        
        mPatternType = null;
        
        mCapacity = 0L;
        
        //ImpositionType
        mImpositionType = 0;
        
		// Unlike the constructor, clear leaves child nodes null rather than empty, so afterwards
		// makeTextDocument writes no children and getChildNode returns null for every name.
		mCustomer = null;
		mNodeState = null;
		mNodeInfo = null;
		mComment=null;
		mCommon=null;
		mAutoSetting = null;
		mLockInfoList = null;
		mTextVariable = null;
		mImpositionTmp = null;
	}

	// 属性値取得
	/**
	 * バージョン取得
	 * @return バージョン
	 */
	public int getVersion(){ return mVersion; }

	/**
	 * ID取得
	 * @return ID
	 */
	public String getID(){ return mID; }

	// 属性値取得
	public int getPageNum(){ return mPageNum; }
	
	public int getSigNum(){ return mSigNum; }
	
	public String getBindingDirection(){ return mBindingDirection; }
	
	public String getImpositionName(){ return mImpositionName; }

	public int getTotalFlatsNo(){ return mTotalFlatsNo; }
	
	public String getStitchType(){ return mStitchType; }
	
	public String getPatternType(){ return mPatternType; }
	
	/**
	 * ジョブ容量を取得します。
	 * @return ジョブ容量を返します。
	 */
	public long getDiskSize() { return mCapacity; }

	/**
	 *ジョブ共通情報ノードを取得します。
	 *@return 取得したジョブ共通情報ノード
	 */
	public CommonEntity getNodeCommon() {
		return mCommon;
	}

	/**
	 *ジョブステータス情報ノードを取得します。
	 *@return 取得したジョブステータス情報ノード
	 */
	public StateEntity getNodeState() {
		return mNodeState;
	}

	/**
	 *ジョブ情報ノードを取得します。
	 *@return 取得したジョブ情報ノード
	 */
	public NodeInfoEntity getNodeNodeInfo() {
		return mNodeInfo;
	}

	/**
	 * 顧客情報ノードを取得します。
	 * @return 取得した顧客情報ノード
	 */
	public CustomerEntity getNodeCustomer(){
		return mCustomer;
	}
	
	/**
	 * 自動設定ノードを取得します。
	 * @return 取得した自動設定ノード
	 */
	public AutoSettingEntity getNodeAutoSetting() {
		return mAutoSetting;
	}
	
	/**
	 * コメントノードを取得します。
	 * @return 取得したコメント情報ノード
	 */
	public CommentEntity getNodeComment() {
		return mComment;
	}
	
	/**
	 * ジョブロック番号ノードを取得します。
	 * @return 取得したジョブロック番号ノード
	 */
	public LockInfoListEntity getNodeLockInfoList() {
		return mLockInfoList;
	}
	
	/**
	 * テキスト変数ノードを取得します。
	 * @return 取得したテキスト変数ノード
	 */
	public TextVariableEntity getNodeTextVariable() {
		return mTextVariable;
	}
    /**
     * 断ち後設定変更一時ノードを取得します。
     *@return 取得した断ち後設定変更一時ノード
     */
	public ImpositionTmp getNodeImpositionTmp()
	{
		return mImpositionTmp;
	}
	
	//ImpositionType Get
	 public int getImpositionType() {
			return mImpositionType;
	}

	// 属性値設定
	public void setVersion(String inVersion){ mVersion = StrTo.StrToInt(inVersion); }

	/**
	 * 親オブジェクトを設定します。
	 * @param inComponent オブジェクト
	 */
	public void setParent(JobEntity inComponent){
		mParent = inComponent;
	}
	
	/**
	 * IDを設定します。
	 * @param inValue ID
	 */
	public void setID(String inValue){ mID = inValue; }

	// 属性値設定
	public void setPageNum(int inValue){ mPageNum = inValue; }
	
	public void setSigNum(int inValue){ mSigNum = inValue; }
	
	public void setBindingDirection(String inValue){ mBindingDirection = inValue; }
	
	public void setImpositionName(String inValue){ mImpositionName = inValue; }

	public void setTotalFlatsNo(int inValue){ mTotalFlatsNo = inValue; }
	
	public void setStitchType(String inValue){ mStitchType = inValue; }
	
	public void setPatternType(String inValue){ mPatternType = inValue; }
	
	/**
	 * ジョブ容量を設定します。
	 * @param inValue ジョブ容量
	 */
	public void setCapacity(long inValue) { mCapacity = inValue; }

	/**
	 * ジョブ共通情報ノードを設定します。
	 * @param inValue 設定するジョブ共通情報ノード
	 */
	public void setNodeCommon(CommonEntity inValue) {
		mCommon = inValue;
	}
	
	/**
	 * ジョブステータス情報ノードを設定します。
	 * @param inValue 設定するジョブステータス情報ノード
	 */
	public void setNodeState(StateEntity inValue) {
		mNodeState = inValue;
	}
	
	/**
	 * ジョブ情報ノードを設定します。
	 * @param inValue 設定するジョブ情報ノード
	 */
	public void setNodeNodeInfo(NodeInfoEntity inValue) {
		mNodeInfo = inValue;
	}
	
	/**
	 * 顧客情報ノードを設定します。
	 * @param inValue 設定する顧客情報ノード
	 */
	public void setNodeCustomer(CustomerEntity inValue){
		mCustomer = inValue;
	}
	
	/**
	 * 自動設定ノードを設定します。
	 * @param inValue 設定する自動設定ノード
	 */
	public void setNodeAutoSetting(AutoSettingEntity inValue){
		mAutoSetting = inValue;
	}
	
	/**
	 * コメント情報ノードを設定します。
	 * @param inValue 設定するコメント情報ノード
	 */
	public void setNodeComment(CommentEntity inValue) {
		mComment = inValue;
	}
	
	/**
	 * ジョブロック番号ノードを設定します。
	 * @param inValue 設定するジョブロック番号ノード
	 */
	public void setNodeLockInfoList(LockInfoListEntity inValue) {
		mLockInfoList = inValue;
	}
	
	/**
	 * テキスト変数ノードを設定します。
	 * @param inValue 設定するテキスト変数ノード
	 */
	public void setNodeTextVariable(TextVariableEntity inValue) {
		mTextVariable = inValue;
	}
	/**
	 * 断ち後設定変更一時ノードを設定します。
	 * @param inValue 設定する断ち後設定変更一時ノード
	 */
	public void setNodeImpositionTmp(ImpositionTmp inValue)
	{
		mImpositionTmp = inValue;
	}
	
	
	//ImpositionType Set
	
	public void setImpositionType(int inImpositionType) {
		this.mImpositionType = inImpositionType;
	}
	
	// XML解析のコ－ルバック関数
	// 属性値設定
	public void setAttribute(String att, String value){
		// att must be non-null; an unrecognised attribute name falls through every branch and is
		// ignored.
		if (att.equals(ATT_ID)){
			setID(value);
		}else if (att.equals(ATT_PAGE_NUM)){
			// A null or empty value for an integer attribute returns early, keeping the earlier
			// value, e.g. PageNum="" leaves mPageNum at 0 on a new object.
			if ((value == null) || (value.length() == 0)) return;
			setPageNum(StrTo.StrToInt(value));
		}else if (att.equals(ATT_SIG_NUM)){
			if ((value == null) || (value.length() == 0)) return;
			setSigNum(StrTo.StrToInt(value));
		}else if (att.equals(ATT_BINDINGDIRECTION)){
			setBindingDirection(value);
		}else if (att.equals(ATT_IMPOSITION_NAME)){
			// ImpositionName, StitchType and PatternType pass through toNormalString, while ID and
			// BindingDirection are stored as given, including null.
			setImpositionName(toNormalString(value));
		}else if (att.equals(ATT_TOTAL_FLATS_NO)){
			if ((value == null) || (value.length() == 0)) return;
			setTotalFlatsNo(StrTo.StrToInt(value));
		}else if (att.equals(ATT_STITCHTYPE)){
			setStitchType(toNormalString(value));
		}else if (att.equals(ATT_PATTERNTYPE)){
			setPatternType(toNormalString(value));
		}else if (att.equals(ATT_CAPACITY)) {
			try {
				// A null or non-numeric Capacity such as "12a" raises NumberFormatException, which
				// is swallowed, so mCapacity keeps its previous value.
				long i = (new Long(value)).longValue();
				setCapacity(i);
			}
			catch (NumberFormatException e) {}
		}else if (att.equals(ATT_VERSION)){
			setVersion(value);
		}else if (att.equals(ATT_IMPOSITIONTYPE)){
			if ((value == null) || (value.length() == 0)) return;
			setImpositionType(StrTo.StrToInt(value));
		}
	}

	/**
	 *子ノード名からのノードエンティティ取得
	 *ノード名が複数同名（属性だけが違う）ノードがある場合
	 *考える必要がある。
	 * @param inNodeName 取得したいノード名
	 * @return 子ノード名に一致するノード
	 */
	public HJEntity getChildNode(String inNodeName){
		// A matched name can still yield null when that child is unset, as ImpositionTmp is by
		// default, so callers cannot tell an unknown name from a missing child.
		if (inNodeName.equals("Common")) return getNodeCommon();
		else if (inNodeName.equals("State")) return getNodeState();
		else if (inNodeName.equals("NodeInfo")) return getNodeNodeInfo();
		else if (inNodeName.equals("Customer")) return getNodeCustomer();
		else if (inNodeName.equals("AutoSetting")) return getNodeAutoSetting();
		else if (inNodeName.equals("Comment")) return getNodeComment();
		else if (inNodeName.equals("LockInfoList")) return getNodeLockInfoList();
		else if (inNodeName.equals("TextVariable")) return getNodeTextVariable();
		else if (inNodeName.equals("ImpositionTmp")) return getNodeImpositionTmp();
		
		// どのノードにも属さない場合
		return null;
	}
		
	// XML解析のコ－ルバック関数
	public boolean setChildNode(Element inChild) 
		throws ServiceImplException 
	{	
		// Each recognised element creates a new entity, initialises it from the element and then
		// replaces the current child, so a repeated element keeps only the last occurrence;
		// unknown elements return false and change nothing.
		String childNodeName = inChild.getNodeName();
		
		// 各ノードにデータ設定
		if (childNodeName.equals("Common")){
			CommonEntity newObj = new CommonEntity();
			newObj.init(inChild);
			setNodeCommon(newObj);
			return true;						
		}else if (childNodeName.equals("State")){
			StateEntity newObj = new StateEntity();
			newObj.init(inChild);
			setNodeState(newObj);
			return true;						
		}else if (childNodeName.equals("NodeInfo")){
			NodeInfoEntity newObj = new NodeInfoEntity();
			newObj.init(inChild);
			setNodeNodeInfo(newObj);
			return true;						
		}else if (childNodeName.equals("Customer")){
			CustomerEntity newObj = new CustomerEntity();
			newObj.init(inChild);
			setNodeCustomer(newObj);
			return true;						
		}else if (childNodeName.equals("AutoSetting")){
			AutoSettingEntity newObj = new AutoSettingEntity();
			newObj.init(inChild);
			setNodeAutoSetting(newObj);
			return true;						
		}else if (childNodeName.equals("Comment")){
			//任意タグのため個別に作成
			mComment= new CommentEntity();
			mComment.init(inChild);
			return true;						
		}else if (childNodeName.equals("LockInfoList")){
			LockInfoListEntity newObj = new LockInfoListEntity();
			newObj.init(inChild);
			setNodeLockInfoList(newObj);
			return true;	
		}else if (childNodeName.equals("TextVariable")){
			TextVariableEntity newObj = new TextVariableEntity();
			newObj.init(inChild);
			setNodeTextVariable(newObj);
			return true;	
		}else if (childNodeName.equals("ImpositionTmp")){
			ImpositionTmp newObj = new ImpositionTmp();
			newObj.init(inChild);
			setNodeImpositionTmp(newObj);
			return true;
		}
		// どのノードにも属さない場合
		return false;
	}	

	// テキスト文書を作成する
	public String makeTextDocument() throws ServiceImplException {
		// 変換された文字列が出力される
		StringBuffer retStr = new StringBuffer();
		
		// Attributes are written in a fixed order; null strings are omitted, while ints, capacity,
		// version and imposition type are always written.
		retStr.append("<" + NODE);	
		
		if (mID != null)
		   retStr.append(" "+ATT_ID+"=\"" + mID + "\"");
		
		retStr.append(" "+ATT_PAGE_NUM+"=\"" + mPageNum + "\"");
		
		retStr.append(" "+ATT_SIG_NUM+"=\"" + mSigNum + "\"");
		
		if (mBindingDirection != null)
		   retStr.append(" "+ATT_BINDINGDIRECTION+"=\"" + mBindingDirection + "\"");
		
		// ImpositionName is escaped with toXMLString, matching the toNormalString call that
		// setAttribute applies when reading it.
		if (mImpositionName != null)
		   retStr.append(" "+ATT_IMPOSITION_NAME+"=\"" + toXMLString(mImpositionName) + "\"");
		
		retStr.append(" "+ATT_TOTAL_FLATS_NO+"=\"" + mTotalFlatsNo + "\"");
		
		if (mStitchType != null)
		   retStr.append(" "+ATT_STITCHTYPE+"=\"" + mStitchType + "\"");
		
		if (mPatternType != null)
		   retStr.append(" "+ATT_PATTERNTYPE+"=\"" + mPatternType + "\"");
		
		retStr.append(" "+ATT_CAPACITY+"=\"" + mCapacity + "\"");
		
    	// Version comes from HJVersion.getCurrentVersion, not from mVersion, so a read-then-write
    	// cycle replaces the parsed version with the current one.
    	retStr.append(" "+ ATT_VERSION +"=\""+ HJVersion.getCurrentVersion() + "\"");

    	retStr.append(" "+ATT_IMPOSITIONTYPE+"=\"" + mImpositionType+ "\"");
	
		retStr.append(">\n");
		
		// Children are written in this fixed order whatever order they were parsed in, and null
		// children are skipped.
		if (mCommon != null){
			retStr.append(mCommon.makeTextDocument());
		}
		
		if (mNodeState != null){
			retStr.append(mNodeState.makeTextDocument());
		}
		if (mNodeInfo != null){
			retStr.append(mNodeInfo.makeTextDocument());
		}
		if (mCustomer != null){
			retStr.append(mCustomer.makeTextDocument());
		}
		if (mAutoSetting != null){
			retStr.append(mAutoSetting.makeTextDocument());
		}
		if (mComment != null){
			retStr.append(mComment.makeTextDocument());
		}
		if (mLockInfoList != null){
			retStr.append(mLockInfoList.makeTextDocument());
		}
		if (mTextVariable != null){
			retStr.append(mTextVariable.makeTextDocument());
		}
		if (mImpositionTmp != null){
			retStr.append(mImpositionTmp.makeTextDocument());
		}
		retStr.append("</" + NODE + ">\n");
		
		return retStr.toString();
	}
}
