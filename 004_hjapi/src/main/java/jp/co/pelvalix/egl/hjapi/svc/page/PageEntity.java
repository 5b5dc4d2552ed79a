/*
 * Models one Page element of a page assignment: its attributes (ID, fold order, front flag,
 * nombre, size, old status, reserve file name, enable mode) plus three child objects for
 * placement, locks and state history. XML comes in through setAttribute and setChildNode and goes
 * out through makeTextDocument, which writes the attributes and then the children in a fixed
 * order. The state list holds a back-reference to this page and a reference to its lock list, so
 * copy, clone and setChildNode rewire those links whenever either child is replaced. Lock state
 * gates initialize, which refuses to run while any lock is held; refresh drops the locks first so
 * it can proceed.
 */
package jp.co.pelvalix.egl.hjapi.svc.page;

import java.awt.geom.Point2D;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.common.EnableActionEntity;
import jp.co.pelvalix.egl.hjapi.common.LockInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.LockInfoListEntity;
import jp.co.pelvalix.egl.hjapi.common.StateInfoEntity;
import jp.co.pelvalix.egl.hjapi.config.ConfigMap;
import jp.co.pelvalix.egl.hjapi.svc.cnts.ContentsEntity;
import jp.co.pelvalix.egl.hjapi.svc.cnts.ContentsListEntity;
import jp.co.pelvalix.egl.hjapi.svc.cnts.PageInfoEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.JobEntity;
import jp.co.pelvalix.egl.hjapi.user.User;

import org.w3c.dom.Element;

/**
* Page要素を表すオブジェクトです<br>
* ページ要素Entity
*/
public class PageEntity extends HJEntity {
	// ノード名
	public static final String NODE = "Page";
	
	// 属性名
	/** ページID */
	private static final String ATT_ID 		= "ID";	
	/** 折り方上の並び順を表すインデックス */
	private static final String ATT_SIGNO	 	= "SigNo";	
	/** 表面に印刷される場合,True */
	private static final String ATT_ISFRONT 	= "IsFront";	
	/** ページの仕上がりサイズ W H(単位 : ポイント) */
	private static final String ATT_PAGESIZE 	= "PageSize";	
	/** ページノンブル */
	private static final String ATT_NOMBRE 	= "Nombre";	
	/** ページの状態 */
	private static final String ATT_PAGESTATUS 	= "PageStatus";		
	/** 予約ページファイル名 */
	private static final String ATT_RESERVE_FILENAME 	= "ReserveFileName";	
	/** ページ使用可否(印刷対象として利用するかのフラグ) Enable/DisablePage_Assign_OK/DisablePage_Assign_NG */
	private static final String ATT_ENABLE_MODE 	= "EnableMode";	
	
	///属性名

	/** ページID */
	private String mID = "";	
	/** 折り方上の並び順を表すインデックス */
	private int mSigNo = 0;
	/** 表面に印刷される場合,True */
	private boolean mIsFront = true;
	/** ページノンブル */
	private String mNombre = null;
	/** ページの仕上がりサイズ W H(単位 : 1/72 inch ) */	
	private Point2D.Double mPageSize = new Point2D.Double( );
	/** ページの状態(OLD)<BR>
	* 旧システムのページステータスです。<br>
	* 新規API、GUI側では[getPageMainStatus][getPageSubStatue]で状態を取得できます
	*/
	protected String mPageStatus = "Initialized";
	/** 予約ページファイル名 */
	private String mReserveFileName = null;
	/** ページ使用可否(印刷対象として利用するかのフラグ) Enable/DisablePage_Assign_OK/DisablePage_Assign_NG */
	private String mEnableMode = "Enable";	

	///子要素
	/** 配置情報クラス */
	protected AssignedInfoEntity mAssignedInfo = null;
	/** ロック情報クラス */
	protected LockInfoListEntity mLockInfoList = null;
	/** 状態情報クラス */ 
	protected PageAssignmentStateInfoListEntity mStateInfoList = null;	
	
	/** 親クラス */
	private PageAssignmentEntity mParent = null;
	
	/**
	* コンストラクタ<br>
	* 親のインスタンスを保持<br>
	*/	
	public PageEntity( PageAssignmentEntity inParent ){
		super( NODE, "PageAssignment" );
		// 親子構造構築
		mParent = inParent;
		// 子要素生成
		mLockInfoList = createChildLockInfo();
		// The state list is built after the lock list and receives this page as its owner through
		// createChildStatusInfo.
		mStateInfoList = createChildStatusInfo();
		
		//ステータス初期化
		StateInfoEntity state = new StateInfoEntity( ConfigMap.getSystemUser().getID(), "Initialized" );
		// A new page starts with one Initialized state recorded under the system user, matching
		// mPageStatus below; placement info stays null until setChildNode or setAssignedInfo
		// supplies it.
		mStateInfoList.addNodeStateInfoList( state );
		
		mPageStatus = "Initialized";
		
		return;
	}
	
	/** 
	* コピー<br>
	* @param inSrc コピー元
	*/
	public void copy(HJEntity inSrc) {
		
		// 親クラス
		super.copy( inSrc );
		
		// Throws ClassCastException if inSrc is not a PageEntity; the parent reference below is
		// shared with the source, not copied.
		PageEntity src = (PageEntity)inSrc;
		
		//---- 自分の変数をコピー
		mID = src.mID;
		mSigNo = src.mSigNo;
		mIsFront = src.mIsFront;
		mNombre = src.mNombre;
		mPageSize = (Point2D.Double)src.mPageSize.clone();
		mPageStatus = src.mPageStatus;
		mReserveFileName = src.mReserveFileName;
		mEnableMode = src.mEnableMode;
		mParent = src.mParent;
		
		// Existing children are cleared and dropped before cloning, so if the source lacks a child
		// this page ends with null for it rather than keeping stale data.
		if( null != mAssignedInfo ) {
			mAssignedInfo.clear();
			mAssignedInfo = null;
		}
		if( null != mLockInfoList ) {
			mLockInfoList.clear();
			mLockInfoList = null;
		}
		if( null != mStateInfoList ) {
			mStateInfoList.clear();
			mStateInfoList = null;
		}
		
		//---- 参照変数先ＮＵＬＬ判定し、ＮＵＬＬでない場合のみcopy
		
		//　配置情報
		if( null != src.mAssignedInfo ) {
			AssignedInfoEntity temp = (AssignedInfoEntity)src.mAssignedInfo.clone();
			mAssignedInfo = temp;
		}
		
		// ロック情報
		if( null != src.mLockInfoList ) {
			mLockInfoList = (LockInfoListEntity)src.mLockInfoList.clone();
		}
		
		// ステータス情報
		if( null != src.mStateInfoList ) {
			// The cloned state list still points at the source page and its locks, so it is
			// redirected to this page and to the lock list cloned just above; this is why locks
			// are copied before state. If the source had no lock list, the state list receives
			// null.
			PageAssignmentStateInfoListEntity temp = (PageAssignmentStateInfoListEntity)src.mStateInfoList.clone();
			mStateInfoList = temp;
			mStateInfoList.mPageEntity = this;
			mStateInfoList.setLockInfoList( mLockInfoList );			
		}
		
		return;
	}
	
	/** clone()の実装*/
	public Object clone() {
		// コピー基底生成
		PageEntity newEntity = (PageEntity)super.clone();
		
		// ページサイズのclone
		newEntity.mPageSize = (Point2D.Double)mPageSize.clone();

		//---- 参照変数先ＮＵＬＬ判定し、ＮＵＬＬでない場合のみclone
		// 配置情報をクローン
		if( null != mAssignedInfo ) {
			// super.clone copies fields shallowly, so the size point and each child are cloned
			// here to avoid sharing mutable objects with the original; mParent stays shared.
			newEntity.mAssignedInfo = (AssignedInfoEntity)mAssignedInfo.clone();
		}
		else {
			newEntity.mAssignedInfo = null;
		}
		
		// ロック情報をクローン
		if( null != mLockInfoList ) {
			newEntity.mLockInfoList = (LockInfoListEntity)mLockInfoList.clone();
		}
		else {
			newEntity.mLockInfoList = null;
		}
		
		// ステータス情報をクローン
		if( null != mStateInfoList ) {
			// Same rewiring as in copy: without it, status and lock checks on the clone would read
			// the original page's objects.
			newEntity.mStateInfoList = (PageAssignmentStateInfoListEntity)mStateInfoList.clone();
			//親ホルダー更新(子がコピーされているので)
			newEntity.mStateInfoList.mPageEntity = newEntity;
			//ロックホルダーも転記
			newEntity.mStateInfoList.setLockInfoList( newEntity.mLockInfoList );
		}
		else {
			newEntity.mStateInfoList = null;
		}

		return newEntity;
	}
	
	/** メンバ変数を全て未定義にする*/
	public void clear() {
		// Unlike reset, this nulls the size and every child and drops the parent, so methods that
		// dereference mPageSize or mStateInfoList directly, such as isPageSizeZero, isAssigned and
		// getPageMainStatus, throw NullPointerException afterwards.
		mID = null;
		mNombre = null;
		mPageSize = null;
		mPageStatus = null;
		mReserveFileName = null;
		mEnableMode = null;
		///子要素
		if( null != mAssignedInfo ) {
			mAssignedInfo.clear();
			mAssignedInfo = null;
		}
		if( null != mLockInfoList ) {
			mLockInfoList.clear();
			mLockInfoList = null;
		}
		if( null != mStateInfoList ) {
			mStateInfoList.clear();
			mStateInfoList = null;
		}
		///親の参照を切る
		mParent = null;
		
		return;
	}
		
	/** メンバ変数を初期化する。クラス変数mParent以外*/
	public void reset(){
		// Restores attribute defaults but keeps the lock and state list objects, only emptying
		// them; no Initialized state is added back here, unlike initialize and the constructor.
		// Placement info is removed entirely.
		mID = "";
		mSigNo = 0;
		mIsFront = true;
		mNombre = null;
		mPageSize = new Point2D.Double( );
		mPageStatus = "Initialized";
		mReserveFileName = null;
		mEnableMode = "Enable";
		
		///子要素
		if( null != mAssignedInfo ) {
			mAssignedInfo.clear();
			mAssignedInfo = null;
		}
		if( null != mLockInfoList ) mLockInfoList.clear();
		if( null != mStateInfoList ) mStateInfoList.clear();
		
		return;
	}
	
	/** 外部から呼び出す初期化*/
	public void refresh()  throws ServiceImplException {
		//ロック解除
		compulsionUnlock();
		//クリア
		initialize();
		
		// Unlocking has to come first: compulsionUnlock sets the lock list to null, so IsLock
		// returns false and initialize cannot throw its locked error here.
		return;
	}
	
	/** 内部ステータスを初期化する<br>
	* ロック、状態、配置情報、予約ファイル名を初期化する<BR>
	* 以下の項目は変更しない<BR>
	* ・mID<BR>
	* ・mNombre<BR>
	* ・mPageSize<BR>
	* ・mEnableMode<BR>
	* ・mSigNo,mIsFront<BR>
	* @exception ServiceImplException ロック中
	*/
	public void initialize()  throws ServiceImplException {

		// ロック中は実行出来ない
		if( true == IsLock() ) throw new ServiceImplException( 10320 );
		///子要素
		if( null != mLockInfoList ) mLockInfoList.clear();
		// The state history is emptied and reseeded with a single Initialized entry; mPageStatus
		// is reset only when a state list exists.
		if( null != mStateInfoList ) {
			mStateInfoList.clear();
			//ステータス初期化
			StateInfoEntity state = new StateInfoEntity( ConfigMap.getSystemUser().getID(), "Initialized" );
			mStateInfoList.addNodeStateInfoList( state );
			
			mPageStatus = "Initialized";			
		}
		
		if( null != mAssignedInfo ) {
			mAssignedInfo.clear();
			mAssignedInfo = null;
		}
		
		mReserveFileName = null;
		
		return;
	}

	//-------------------- get関数
	/** ID<br>ページID
	* @return ID */
	public String getID() {
		return mID;
	}
	/** SigNo<br>折り方上の並び順を表すインデックス
	* @return SigNo */
	public int getSigNo() {
		return mSigNo;
	}
	/** IsFront<br>表面に印刷される場合,True
	* @return IsFront flag */
	public boolean getIsFront() {
		return mIsFront;
	}
	/** ノンブル */
	public String getNomble(){
		return mNombre;
	}
	/** PageSize<br>ページの仕上がりサイズ W H(単位 : ポイント)
	* @return PageSize ページの仕上がりサイズ */
	public Point2D.Double getPageSize() {
		// Returns the stored Point2D itself, so changing its x or y changes this page; after clear
		// it is null.
		return mPageSize;
	}
	/** PageStatus<br>ページの状態
	* @return PageStatus ページの状態 */
	public String getPageStatue_old(){
		return mPageStatus;
	}	
	/** ReserveFileName(外部)<br>予約ファイル名
	* @return ReserveFileName ファイル名 */
	public String getReserveFileName(){
		return mReserveFileName;
	}
	/** EnableMode<br>ページ使用可否(印刷対象として利用するかのフラグ) Enable/DisablePage_Assign_OK/DisablePage_Assign_NG 
	* @return EnableMode モード */
	public String getEnableMode(){
		return mEnableMode;
	}	

	///子要素
	/** AssignedInfo<br>配置情報
	* @return Entity Entity */
	public AssignedInfoEntity getAssignedInfo() {
		return mAssignedInfo;
	}
	/** LockInfoList<br>ロック情報
	* @return Entity Entity */
	public LockInfoListEntity getLockInfoList() {
		return mLockInfoList;
	}
	/** StateInfoList<br>状態情報
	* @return Entity Entity */
	public PageAssignmentStateInfoListEntity getStateInfoList() {
		return mStateInfoList;
	}
	/** 親クラス
	* @return Entity Entity */
	public PageAssignmentEntity getParent() {
		return mParent;
	}
	

	//-------------------- set関数
	/** 1.ID */
	public void setID( String inID ) {
		mID = inID;
	}
	/** 2.SigNo
	* @param inSigNo SigNo*/
	public void setSigNo( int inSigNo ) {
		mSigNo = inSigNo;
	}
	/** 3.IsFront
	* @param inIsFront IsFront flag*/
	public void setIsFront( boolean inIsFront ) {
		mIsFront = inIsFront;
	}
	/** 4.ノンブル*/
	public void setNombre(String inNombre){
		mNombre = inNombre;
	}
	/** 5.PageSize 
	* @param inPageSize ページの仕上がりサイズ*/
	public void setPageSize( Point2D.Double inPageSize  ){
		mPageSize = inPageSize;
	}
	/** 6.PageStatus
	* @param inStatus PageStatus*/
	protected void setPageStatue_old( String inStatus ){
		mPageStatus = inStatus;
	}

	/** 7.ReserveFileName
	* @param inFileName 予約ファイル名*/
	protected void setReserveFileName( String inFileName ){
		mReserveFileName = inFileName;
		return;
	}

	/** 8.AssignedInfo 配置情報Entity*/
	public void setAssignedInfo( AssignedInfoEntity inEntity ){
		mAssignedInfo = inEntity;
	}
	/** 9.LockInfoList ロック情報クラス*/
	public void setLockInfoList( LockInfoListEntity inEntity ){
		mLockInfoList = inEntity;
	}
	/** 10.StateInfoList 状態情報クラス*/
	public void setLockInfoList( PageAssignmentStateInfoListEntity inEntity ){
		// This overload of setLockInfoList replaces the state list, not the lock list, and does
		// not reconnect the new list to this page or its locks.
		mStateInfoList = inEntity;
	}
	/**11 PageSize.W.H 
	* @param inWidth 横幅(1/72インチ)
	* @param inHeight 縦幅(1/72インチ)*/
	public void setPageSize(double inWidth, double inHeight)
	{
		mPageSize = new Point2D.Double(inWidth, inHeight);
		return;
	}
	/**12 EnableMode(internal)
	* @param inValue EnableMode*/
	public void setEnableMode(String inValue)
	{
		mEnableMode = inValue;
		return;
	}
	
	/**12 EnableMode(特殊なので外部から使えるがGetEnableActionを見て判断してほしい)
	* @param inEnable ページ使用フラグ
	* @param inIsDisablePageAssign 状態によって行動が異なるのでそのフラグ */
	public void setEnableMode( boolean inEnable, boolean inIsDisablePageAssign )
	{
		// Trace: (true, any) gives Enable; (false, true) gives DisablePage_Assign_OK; (false,
		// false) gives DisablePage_Assign_NG.
		String mode = "Enable";
		
        if( false == inEnable ) {
			if( true == inIsDisablePageAssign ){
				mode = "DisablePage_Assign_OK";
			}
			else {
				mode = "DisablePage_Assign_NG";
			}
		}
		mEnableMode = mode;
		return;
	}	
	
	/**13 Parent Pageは親のインスタンスを保持*/
	public void setParent(PageAssignmentEntity inParent ) {
		mParent = inParent;
	}
	
	//------------------------------------------------------------
	//          ステータス、ロック等追加項目判定
	//------------------------------------------------------------	

	/** 状態を取得
	* @return String ステータス文字列 */
	public String getPageMainStatus()
	{
		// Needs a non-null state list; after clear this throws NullPointerException.
		return mStateInfoList.getCurrentMainStatusStr();
	}
	
	/** サブ状態を取得
	* @return String サブステータス文字列 */
	public String getPageSubStatue()
	{
		return mStateInfoList.getCurrentSubStatusStr();
	}
	
	/** 字搭載状態かを返す 
	* @param inIncludeWhitePage 白ページを含む場合はTrue
	* @return 判定結果 true:字搭載*/
	public boolean isAssigned( boolean inIncludeWhitePage )
	{
		boolean ret = false;
		// Only the sub status decides: ManualAssigned and AutoAssigned always count, EmptyAssigned
		// counts only when inIncludeWhitePage is true, and a null sub status gives false.
		String subtatus = mStateInfoList.getCurrentSubStatusStr();
		if( null != subtatus )
		{
			if( true == "ManualAssigned".equals( subtatus ) ||
				true == "AutoAssigned".equals( subtatus ) ) {
				return true;
			}
			else if( true == "EmptyAssigned".equals( subtatus ) && true == inIncludeWhitePage ) {
				return true;
			}
		}
		return ret;
	}
	
	/** 予約状態を返す 
	 * @return 判定結果 */
	public boolean isReserved()
	{
		boolean ret = false;
		// Reserved is checked against the main status, whereas isAssigned reads the sub status.
		String status = mStateInfoList.getCurrentMainStatusStr();
		if( null != status )
		{
			if( true == "Reserved".equals( status ) )
			{
				return true;
			}
		}
		return ret;
	}
	
	/** 強制ロック解除をします */
	public synchronized void compulsionUnlock()
	{
		// Removes every lock without checking its owner and leaves mLockInfoList null rather than
		// empty; IsLock and getLock treat null as unlocked.
		if( null != mLockInfoList )
		{
			mLockInfoList.clear();
			mLockInfoList = null;
		}
	}	
	
	/** XML文章を出力する<br>
	* @return String 整形後のXML文章 
	* @exception ServiceImplException データ無
	*/
	public String makeTextDocument() throws ServiceImplException 
	{
		StringBuffer retStr = new StringBuffer();
		
		// Attributes are emitted in a fixed order and each null field is omitted; SigNo and
		// IsFront have no null state and are always written.
		retStr.append( "<" + NODE );
		
		// 属性
		if(mID != null){
			// PageStatus is written without XML escaping. ID, Nombre and ReserveFileName
			// go through toXMLString.
			retStr.append(" "+ATT_ID +"=\""+ toXMLString(mID) + "\"");
		}
		if(mNombre != null){
			retStr.append(" "+ATT_NOMBRE +"=\"" + toXMLString(getNomble()) + "\"");
		}
		Point2D.Double pageSize = getPageSize();
		if(pageSize != null){
			// Size is written as two doubles separated by a space, e.g. x 595.0 and y 842.0 become
			// PageSize="595.0 842.0".
			retStr.append(" "+ATT_PAGESIZE +"=\""+ pageSize.x + " " + pageSize.y + "\"");
		}
		if(mPageStatus != null){
			retStr.append(" "+ATT_PAGESTATUS +"=\"" + mPageStatus + "\"");
		}
		if(mReserveFileName != null){
			retStr.append(" "+ATT_RESERVE_FILENAME +"=\"" + toXMLString(mReserveFileName) + "\"");
		}		
		retStr.append( " "+ATT_SIGNO+"=\""+mSigNo+"\"" );
		retStr.append( " "+ATT_ISFRONT +"=\""+Boolean.toString(getIsFront())+"\"" );
		
		if(mEnableMode != null){
			retStr.append( " "+ATT_ENABLE_MODE +"=\""+ getEnableMode() + "\"" );
		}
		
		retStr.append( ">\n" );

		// 子要素の出力
		if( null != mAssignedInfo ) {
			// Children follow in the order placement, locks, state, each child building its own
			// markup.
			retStr.append(mAssignedInfo.makeTextDocument());
		}
		if( null != mLockInfoList ) {
			retStr.append(mLockInfoList.makeTextDocument());
		}
		if( null != mStateInfoList ) {
			retStr.append(mStateInfoList.makeTextDocument());
		}
		retStr.append( "</"+ NODE + ">\n" );	
		
		return retStr.toString();
	}

	/** 属性の設定<br>
	 * @param att 設定する属性名
	 * @param value 属性値
	 * */
	public void setAttribute( String att, String value )
	{
		// Attribute names are matched exactly and an unknown name is ignored. String values pass
		// through toNormalString except EnableMode and PageStatus, which are stored as given.
		if(att.equals( ATT_ID ))
		{
			setID( toNormalString(value) );
		}
		else if(att.equals( ATT_NOMBRE ))
		{
			setNombre( toNormalString(value) );
		}
		else if(att.equals( ATT_PAGESIZE ))
		{
			setPageSize( StrTo.StrToPoint2DDouble( value ) );
		}
		else if(att.equals( ATT_SIGNO ))
		{
			setSigNo( StrTo.StrToInt( value ) );
		}
		else if(att.equals( ATT_ISFRONT ))
		{
			setIsFront( StrTo.StrToBoolean( value ) );
		}
		else if(att.equals( ATT_RESERVE_FILENAME ))
		{
			setReserveFileName( toNormalString(value) );
		}
		else if(att.equals( ATT_ENABLE_MODE ))
		{
			setEnableMode( value );
		}
		else if(att.equals( ATT_PAGESTATUS ))
		{
			// An old-style PageStatus also drives the state list: Initialized and Reserved both
			// map to main status Initialized, the three Assigned variants map to main status
			// Assigned with the old value as sub status, and any other value updates only
			// mPageStatus.
			setPageStatue_old( value );
			// 旧ページステータスからStateInfoListも更新
			try 
			{
				User user = ConfigMap.getSystemUser();
				if( "Initialized".equals( value ) )
				{
					mStateInfoList.setStatus( "ConvertFromV302TF210", "Initialized", null, user );
				}
				else if( "AutoAssigned".equals( value ) )
				{
					mStateInfoList.setStatus( "ConvertFromV302TF210", "Assigned", "AutoAssigned", user );
				}
				else if( "ManualAssigned".equals( value ) )
				{
					mStateInfoList.setStatus( "ConvertFromV302TF210", "Assigned", "ManualAssigned", user );
				}
				else if( "EmptyAssigned".equals( value ) )
				{
					mStateInfoList.setStatus( "ConvertFromV302TF210", "Assigned", "EmptyAssigned", user );
				}
				else if( "Reserved".equals( value ) )
				{
					mStateInfoList.setStatus( "ConvertFromV302TF210", "Initialized", null, user );
				}
			} 
			catch (ServiceImplException e) 
			{
				// A failure to record the converted state is only printed; the attribute still
				// takes effect and parsing continues.
				e.printStackTrace();
			}
		}			
	}

	/** 引数の子Nodeがこのクラスが保有できる構造かチェック<br>
	 * @param inChild 要素
	 * @return 常にtrue
	 * @exception ServiceImplException データ不正
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException
	{
		// Each child is built fresh and parsed from its element, replacing any existing one;
		// unrecognised element names are ignored and true is returned in every case.
		String name = inChild.getNodeName();
		//---- 有効Nodeのチェックと内容の保存
		if( true == name.equals( "AssignedInfo" ) ){
			//AssignedInfoのセット
			AssignedInfoEntity info = createChildService();
			info.init( inChild );
			mAssignedInfo = info;
		}
		if( true == name.equals( "LockInfoList" ) ){
			// LockInfo
			LockInfoListEntity newObj = createChildLockInfo();
			newObj.init( inChild );
			// The new lock list is also handed to the state list that is current at this moment so
			// state checks see it; this needs mStateInfoList to be non-null.
			mLockInfoList = newObj;
			//ロックホルダーも転記
			mStateInfoList.setLockInfoList( mLockInfoList );
		}
		if( true == name.equals( "StateInfoList" ) ){
			// StateInfo
			PageAssignmentStateInfoListEntity newObj = createChildStatusInfo();
			newObj.init( inChild );
			// A parsed StateInfoList replaces the list made by the constructor, including its
			// seeded Initialized entry.
			mStateInfoList = newObj;
			return true;
		}
		
		return true;
	}	

	// 以下子を作成する関数群

	/** 内子配置情報<br>
	 * @return 子Entity
	 */
	public AssignedInfoEntity createChildService()
	{
		return new AssignedInfoEntity();
	}	
	/** 内子ロック情報<br>
	 * @return 子Entity
	 */
	public LockInfoListEntity createChildLockInfo()
	{
		return new LockInfoListEntity();
	}	
	/** 内子状態情報<br>
	 * @return 子Entity
	 */
	public PageAssignmentStateInfoListEntity createChildStatusInfo()
	{
		// Passes this page so the state list can reach its owner.
		return new PageAssignmentStateInfoListEntity( this );
	}	
		
	/** 見開き相手のページNo<br>
	 * @return 反対ページの番号(旧API)
	 */
	public int getPairPageNo()
	{
		// Returns 0 when the page has no placement info.
		if( null == mAssignedInfo ) return 0;
		
		return mAssignedInfo.getPairPageNo();
	}
	
	/** ロック状態かを返す<br>
	 * return ロック状態T/F
	 */
	public boolean IsLock()
	{
		boolean isLock = false;
			
		// A missing lock list and an empty one both mean unlocked; any counted lock makes the page
		// locked.
		if( null == mLockInfoList ) return false;
		
		// ロックがある場合TRUE
		if( 0 < mLockInfoList.getLockCount() ) isLock = true;
		
		return isLock;
	}
	
	/** 一般的なロックを返す<br>
	 * @return 排他を優先に取り出し
	 */
	public LockInfoEntity getLock()
	{
		LockInfoEntity lock = null;
			
		// An exclusive lock takes priority; otherwise the first shared lock is returned, and null
		// when there are none.
		if( null == mLockInfoList || 
			0 >= mLockInfoList.getLockCount() ) return null;
		
		// 排他優先で参照
		lock = mLockInfoList.getExclusiveLock();
		// 無ければ共有
		if( null == lock )
		{
			LockInfoEntity[] locks =  mLockInfoList.getSharedLock();
			if( null != locks && 0 < locks.length ) 
			{
				lock = locks[0];
			}
		}
		return lock;
	}

	
	/** ロックのOperationがいずれかに一致するか */
	private static boolean matchesAnyOperation( LockInfoEntity inLock, String inOperations[] )
	{
		for( int i=0; i<inOperations.length; i++ )
		{
			// Compares with equals in array order, so the lock's operation must not be null.
			if( true == inLock.getAttOperation().equals( inOperations[i] ) ) return true;
		}
		return false;
	}

	/** Operationの引数に一致するロックを返す<br>
 	 * @param inOperations
 	 * @param inMode  true  ->一致する場合、一致する項目のみを選択して返却
	 * @param inMode  false ->一致しない場合、一致しない項目のみを選択して返却
 	 */
	public LockInfoEntity getFirstLockByOperation( String inOperations[], boolean inMode )
	{
		LockInfoEntity lock = null;
		
		if( null == mLockInfoList || 
			0 >= mLockInfoList.getLockCount() ) return null;
		
		// When an exclusive lock exists only it is tested and shared locks are ignored. Example
		// with inOperations {"A","B"}: shared locks with operations C then B yield the B lock for
		// inMode true and the C lock for inMode false.
		lock = mLockInfoList.getExclusiveLock();

		if( null == lock )
		{
			LockInfoEntity[] locks =  mLockInfoList.getSharedLock();
			if( null != locks && 0 < locks.length ) 
			{

				// When inMode is false, a lock is returned only if its operation matches no
				// entry. An
				// empty inOperations always yields null.
				for( int j=0; j<locks.length ; j++ )
				{
					lock = locks[j];
					for( int i=0; i<inOperations.length; i++ )
					{
						if( true == inMode && true == lock.getAttOperation().equals( inOperations[i] )  )
						{
							return lock;
						}
						// The inMode false test does not depend on i, so each lock is decided on
						// the first pass over inOperations.
						if( false == inMode && false == matchesAnyOperation( lock, inOperations ) )
						{
							return lock;
						}
					}
				}
			}
		}
		else
		{
			for( int i=0; i<inOperations.length; i++ )
			{
				if( true == inMode && true == lock.getAttOperation().equals( inOperations[i] )  )
				{
					return lock;
				}
				if( false == inMode && false == matchesAnyOperation( lock, inOperations ) )
				{
					return lock;
				}
			}
		}
		
		return null;
	}
	
	/** 
	 * 見開きのページIDを返す<br>
	 * @param inPageSize ページ数 
	 * @return 反対ページの番号　反対無の場合　-1 
	 */
	public int getRealPairPageNo( int inPageSize )
	{
		// mID is parsed as the page number. Traces with 8 pages: page 1 pairs with 8, page 8 with
		// 1, page 4 with 5, page 5 with 4. With 7 pages: page 1 gives -1 and page 7 gives 6.
		int pageNo = StrTo.StrToInt( mID ); 
		int pairPageNo = -1;
		
		if( 1 == pageNo )
		{
			// ページ数が奇数の場合、1は相手が無い為-1
			if( 1 == (inPageSize % 2)  )
			{
				pairPageNo = -1;
				return pairPageNo;
			}
			// ページ数が偶数なら1の見開きはpageSize
			pairPageNo = inPageSize;
		}
		else
		{
			if( inPageSize == pageNo && 0 == (inPageSize % 2)  )
			{
				pairPageNo = 1;
			}
			else
			{
				pairPageNo = (0==(pageNo % 2))?pageNo+1:pageNo-1;
			}
		}
		return pairPageNo;
	}
	
	/** 校正か判定<br>
	* @return 校正ステータスT/F
	*   
	*/
	public boolean isProof()
	{
		boolean ret = false;
		String state = getPageMainStatus();
		
        // The main status is compared exactly and case-sensitively against the three strings as
        // written.
        if( "OKProof".equals( state ) ||
			"OkProof Submitting".equals( state ) ||
        	"OkProof Hold".equals( state ) ) {
        	ret = true;
        }
        
		return ret;
	}
	
	/** 校正か判定(どの面に対して行われているか)<br>
	* @return 面に対する校正の場合はTrue
	*   
	*/
	public boolean isProofBySurface()
	{
		boolean ret = false;
		// 最上階校正ロックを取得
		LockInfoEntity lock = getHigherProofLock();
		// Surface proofing means the highest proof lock from the state list has the operation
		// OKProof_Imp; with no such lock the result is false.
		if( null != lock && true == "OKProof_Imp".equals( lock.getAttOperation() ) )
		{
			ret = true;
		}
        
		return ret;
	}
	
	/** 校正ロック取得<br>
	* 状態情報から最上位の校正ロックを取得する<br>
	* @return ロック
	* 
	*/
	public LockInfoEntity getHigherProofLock()
	{
		return mStateInfoList.getHigherProofLock();
	}
	
	/** 現在の状態で可能なアクション文字列を取得 */
	public EnableActionEntity getEnableActionService(){
		
		if( mStateInfoList == null ) return null;
		
		return mStateInfoList.getEnableActionService();
	}
	/** 割り当てたページ情報を返す 
	 * ジョブ⇒ファイル⇒ページ情報と遡り取得する。
	 * @return PageInfoEntity 
	 * */
	public PageInfoEntity getAssignContentPage(){
		
		PageInfoEntity contentPage = null;
		
		if( null != mAssignedInfo  )
		{
			// Walks from the placement's file name and page number to the parent's job, its
			// contents list, the file found by name, then the page info by page number; any
			// missing link yields null. mParent must be set whenever placement info exists.
			String fileName = mAssignedInfo.getBaseFileName();
			int pageNo = mAssignedInfo.getAssignedPageNo();
			
			JobEntity job = mParent.getParentJob();
			if( null != job )
			{
				// ファイルを取得
				ContentsListEntity cList = job.getContentsList();
				if( null != cList )
				{
					ContentsEntity cEntity = cList.searchEntity( fileName );
					if( null != cEntity )
					{
						// ページ情報を取得
						contentPage = cEntity.searchPageInfoEntity_ByPageID( pageNo );
					}
				}
			}
		}
		return contentPage;
	}
	/** ページの仕上がりサイズxy=0判定を行う判定<br>
	* @return 判定結果T/F
	*   
	*/
	public boolean isPageSizeZero()
	{
		boolean ret = false;
		// Either dimension being zero is enough: a size of 595 by 0 returns true.
		if( 0.0 == mPageSize.x || 0.0 == mPageSize.y ){
			ret = true;
		}
		return ret;
	}
	
	// 現在の状態取得
	public String getCurrentStatus()
	{
		String strStatus = null;
		if( null != mStateInfoList )
		{
			// Unlike getPageMainStatus this tolerates a missing state list or current state and
			// returns null for them.
			StateInfoEntity status = mStateInfoList.getCurrentStatus();
			if( null != status )
			{
				strStatus = status.getAttState();
			}
		}
		return strStatus;
	}
	// 予約中は予約ファイル名、それ以外は配置ファイル名を返す
	public String getFileName()
	{
		String fileName = null;
		// While the current state is Reserved the reserve file name applies even if placement info
		// exists; otherwise the placement's base file name is used, or null with no placement.
		if( "Reserved".equals( getCurrentStatus() ) )
		{
			fileName = getReserveFileName();
		}
		else if( null != mAssignedInfo )
		{
			fileName = mAssignedInfo.getBaseFileName();
		}
		return fileName;
	}
	
}
