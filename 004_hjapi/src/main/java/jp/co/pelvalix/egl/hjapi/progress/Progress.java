/*
 * Holds one progress record and converts it to and from a ProgressParams element. The record has
 * IDs, counts, a percent, a time, a finish flag and a message, plus an optional job ID list,
 * message list and notification. setAttribute and setChildNode take attributes and child elements
 * by name and route them to typed setters and child objects. makeTextDocument writes the state
 * back out and skips fields that still hold their start value. clear returns every field to that
 * start value and drops the children, and reset and preload both end in it.
 */
package jp.co.pelvalix.egl.hjapi.progress;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJNotification;

import org.w3c.dom.Element;

/**
 * 進捗クラス
 *
 */
public class Progress extends HJEntity {
	
	public static final String NODE_PROGRESSPARAMS = "ProgressParams";

	public static final String ATT_PROGRESSID = "ProgressID"; 
	public static final String ATT_OPERATIONID = "OperationID"; 
	public static final String ATT_SUBOPERATIONID = "SubOperationID"; 
	public static final String ATT_PERCENT = "Percent"; 
	public static final String ATT_DENOMINATOR = "Denominator"; 
	public static final String ATT_NUMERATOR = "Numerator"; 
	public static final String ATT_MESSAGE = "Message"; 
	public static final String ATT_FINISHFLG = "FinishFlg"; 
	public static final String ATT_JMFOPERATIONID = "JMFOperationID"; 
	public static final String ATT_JOBIDLIST = "JobIDList"; 
	public static final String ATT_TIME = "Time"; 	
	
	protected String mID = null;
	protected String mOperationID = null;
	protected String mSubOperationID = null;
	/**
	 * Zero is both the start value and the value makeTextDocument treats as unset, so a percent of
	 * 0 is never written out.
	 */
	protected int mPercent = 0;
	protected int mTime=0;
	protected int mDenominator = 0;
	protected int mNumerator = 0;
	protected boolean mFinishFlg = false;
	/**
	 * -1 means no JMF operation ID: clear restores it, and makeTextDocument omits the attribute
	 * while it holds.
	 */
	protected int mJMFOperationID  = -1;
	protected String mMessage = null;
	/**
	 * Both lists are made lazily. Null means no list object yet, which the getters report as an
	 * empty array.
	 */
	protected MessageList mMessageList = null;
	protected JobIDList mJobIDList = null;
	protected HJNotification mNotification = null;


	// ###########################################################
	//// コンストラクタ
	// ###########################################################

	/**
	 * コンストラクタ
	 */
	protected Progress()
	{
		// Protected, so instances come only from subclasses or from this package.
		super(NODE_PROGRESSPARAMS,"ComResSig");
	}



	// ###########################################################
	////// 初期化系
	// ###########################################################

	/**
	 * 
	 * クリア処理
	 *
	 */
	public void clear()
	{
		// Each scalar returns to the same value as its field initializer, so a cleared object
		// writes the same document as a new one.
		mID = null;
		mOperationID = null;
		mSubOperationID = null;
		mPercent = 0;
		mTime=0;
		mDenominator = 0;
		mNumerator = 0;
		mFinishFlg = false;
		mJMFOperationID = -1;
		mMessage = null;


		// Children are emptied before they are dropped, so any other holder of the same JobIDList,
		// MessageList or HJNotification object sees them empty too.
		if (mJobIDList != null)
			mJobIDList.clear();
		mJobIDList = null;
		
		if (mMessageList != null)
			mMessageList.clear();
		mMessageList = null;

		if (mNotification != null)
			mNotification.clear();
		mNotification = null;
	}
	/**
	 * 
	 * リセット処理
	 *
	 */
	public void reset()
	{
		clear();
	}
	/**
	 * リロード前処理
	 *
	 */
	protected void preload()
	{
		// Calls reset rather than clear, so an override of reset in a subclass also runs before a
		// reload.
		reset();
	}



	// ###########################################################
	////// 入出力系
	// ###########################################################
	/**
	 * IDの取得
	 * 
	 * @return ID
	 */
	public String getID(){
		return mID;
	}
	/**
	 * 操作IDの取得
	 * 
	 * @return 操作ID
	 */
	public String getOperationID(){
		return mOperationID;
	}
	/**
	 * サブ操作IDの取得
	 * 
	 * @return サブ操作ID
	 */
	public String getSubOperationID(){
		return mSubOperationID;
	}
	/**
	 * 分母の取得
	 * 
	 * @return 分母
	 */
	public int getDenominator(){
		return mDenominator;
	}
	/**
	 * 分子の取得
	 * 
	 * @return 分子
	 */
	public int getNumerator(){
		return mNumerator;
	}
	/**
	 * 進捗率の取得
	 * 
	 * @return 進捗率
	 */
	public int getPercent(){
		return mPercent;
	}
	/**
	 * 時間の取得
	 * 
	 * @return 時間
	 */
	public int getTime(){
		return mTime;
	}
	/**
	 * ジョブ操作IDの取得
	 * 
	 * @return ジョブ操作ID
	 */
	public int getJMFOperationID(){
		return mJMFOperationID;
	}
	/**
	 * メッセージの取得
	 * 
	 * @return メッセージ
	 */
	public String getMessage(){
		return mMessage;
	}
	/**
	 * 終了フラグを取得
	 * 
	 * @return 終了フラグ(true:終了、false:未終了)
	 */
	public boolean getFinishFlg(){
		return mFinishFlg;
	}
	/**
	 * ジョブIDリストの取得
	 * 
	 * @return ジョブIDリスト
	 */
	public String[] getJobIDList(){
		// A list object that exists but is empty, for example after clearJobID, makes
		// JobIDList.getJobIDList return null, so callers get null there. They get an empty array
		// only when no list object was ever made.
		if(null != mJobIDList)
			return mJobIDList.getJobIDList();
		return new String[0];
	}
	/**
	 * メッセージリストを取得
	 * 
	 * @return メッセージリスト
	 */
	public String[] getMessageList(){
		// Follows the same rule as getJobIDList: an existing but empty list gives null.
		if(null != mMessageList)
			return mMessageList.getMessageList();
		return new String[0];
	}

	/**
	 * Notification 情報を取得する。
	 */
	public HJNotification getNotification(){
		return mNotification;
	}
	
	protected void setID(String inValue) {
		mID = inValue;
	}
	
	public void setOperationID(String inValue) {
		mOperationID = inValue;
	}
	
	public void setSubOperationID(String inValue) {
		mSubOperationID = inValue;
	}
	
	public void setDenominator(int inValue) {
		mDenominator = inValue;
	}
	
	/**
	 * Null or empty text keeps the previous value; other text goes through StrTo.StrToInt. The
	 * other string setters for numerator, percent, time and JMF operation ID follow the same rule.
	 */
	public void setDenominator(String inValue) {
		if (inValue == null)
			return;
		if (inValue.length() == 0)
			return;
		this.mDenominator = StrTo.StrToInt(inValue);
		
	}
	
	public void setNumerator(int inValue) {
		mNumerator = inValue;
	}
	
	public void setNumerator(String inValue) {
		if (inValue == null)
			return;
		if (inValue.length() == 0)
			return;
		this.mNumerator = StrTo.StrToInt(inValue);
		
	}
	
	public void setPercent(int inValue) {
		mPercent = inValue;
	}
	
	public void setPercent(String inValue) {
		if (inValue == null)
			return;
		if (inValue.length() == 0)
			return;
		this.mPercent = StrTo.StrToInt(inValue);
		
	}
	
	public void setTime(int inValue) {
		mTime = inValue;
	}
	
	public void setTime(String inValue) {
		if (inValue == null)
			return;
		if (inValue.length() == 0)
			return;
		this.mTime = StrTo.StrToInt(inValue);
		
	}
	
	public void setFinishFlg(boolean inValue) {
		mFinishFlg = inValue;
	}
	
	/**
	 * Sets mFinishFlg, since this class has no separate cancel flag. setAttribute uses it for the
	 * FinishFlg attribute. Unlike the other string setters it has no null or empty check, so such
	 * input goes straight to StrTo.StrToBoolean.
	 */
	public void setCancelFlg(String inValue) {
		this.mFinishFlg = StrTo.StrToBoolean(inValue);		
	}
	
	public void setJMFOperationID(int inValue) {
		mJMFOperationID = inValue;
	}
	public void setJMFOperationID(String inValue) {
		if (inValue == null)
			return;
		if (inValue.length() == 0)
			return;
		this.mJMFOperationID = StrTo.StrToInt(inValue);
	}
	
	/**
	 * Null or empty input keeps the current message, so this setter cannot erase it; only clear
	 * does.
	 */
	public void setMessage(String inValue) {
		if (inValue == null)
			return;
		if (inValue.length() == 0)
			return;
		mMessage = inValue;
	}

	protected void setMessageList(MessageList inNode){
		mMessageList = inNode;
	}
	
	protected void setJobIDList(JobIDList inNode){
		mJobIDList = inNode;
	}

	protected void setNotification(HJNotification inValue){
		mNotification = inValue;
	}
	
	/**
	 * ジョブIDを追加する
	 * 
	 * @param inValue ジョブID
	 */
	public void addJobID(String inValue)
	{
		// Creates the list on first use, so callers need not set one up first.
		if (null == mJobIDList)
			mJobIDList = new JobIDList();
		mJobIDList.addJobID(inValue);
	}
	
	public void clearJobID()
	{
		if (null == mJobIDList)
			mJobIDList = new JobIDList();
		mJobIDList.clear();
	}

	/**
	 * ジョブIDリストを初期化し、新たにジョブIDリストを設定する
	 * 
	 * @param inValue ジョブID
	 */
	public void resetJobID(String inValue)
	{
		// clearJobID guarantees mJobIDList is non-null here. A null or empty value is dropped by
		// JobIDList.addJobID, which leaves the list empty.
		clearJobID();
		mJobIDList.addJobID(inValue);
	}
	
	/**
	 * メッセージを追加する
	 * 
	 * @param inValue メッセージ
	 */
	public void addMessage(String inValue)
	{
		if (null == mMessageList)
			mMessageList = new MessageList();
		mMessageList.addMessage(inValue);
	}

	// ###########################################################
	//// HJEntityの実装 ( 継承クラス毎に実装 )
	// ###########################################################

	public void setAttribute(String att, String value) throws ServiceImplException {
	
		// Names must match exactly, and an unknown attribute is ignored. Numeric attributes go
		// through the string setters, so an empty value keeps the old number.
		if(att.equals(ATT_PROGRESSID)){
			setID(value);
		}
		else if(att.equals(ATT_OPERATIONID)){
			setOperationID(value);
		}
		else if(att.equals(ATT_SUBOPERATIONID)){
			setSubOperationID(value);
		}
		else if(att.equals(ATT_DENOMINATOR)){
			setDenominator(value);
		}
		else if(att.equals(ATT_NUMERATOR)){
			setNumerator(value);
		}
		else if(att.equals(ATT_PERCENT)){
			setPercent(value);
		}
		else if(att.equals(ATT_TIME)){
			setTime(value);
		}
		else if(att.equals(ATT_FINISHFLG)){
			setCancelFlg(value);
		}
		else if(att.equals(ATT_JMFOPERATIONID)){
			setJMFOperationID(value);
		}
		else if(att.equals(ATT_MESSAGE)){
			// Message text is converted with toNormalString on input, and makeTextDocument
			// converts it back with toXMLString.
			setMessage(toNormalString(value));
		}
	}
	
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		boolean result = false;
		String childNodeName = inChild.getNodeName();
		// A repeated element of the same name replaces the earlier child object instead of merging
		// with it.
		if(childNodeName.equals("Notification")){
			HJNotification newObj = new HJNotification();
			newObj.init(inChild);
			setNotification(newObj);
			result = true;
		}
		else if(childNodeName.equals(JobIDList.NODE)){
			JobIDList newObj = new JobIDList();
			newObj.init(inChild);
			// The node value is split on newlines by setJobIDList, which drops empty lines.
			String values = newObj.getNodeValue();
			newObj.setJobIDList(values);
			
			setJobIDList(newObj);
			result = true;
		}
		else if(childNodeName.equals(MessageList.NODE)){
			MessageList newObj = new MessageList();
			newObj.init(inChild);
			String values = newObj.getNodeValue();
			newObj.setMessageList(values);
			
			setMessageList(newObj);
			
			result = true;
		}
		
		return result;		
	} 
	
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer	retStr = new StringBuffer();
		
		// An attribute is written only when it differs from its start value of null, 0 or -1, but
		// FinishFlg is always written. For example, Percent 50 and Numerator 4 with nothing else
		// set give: <ProgressParams Percent="50" Numerator="4" FinishFlg="false">.
		retStr.append("<" + Progress.NODE_PROGRESSPARAMS );

		if(mID != null)
			retStr.append(" " + ATT_PROGRESSID + "=\"" + mID + "\"");
		if(mOperationID != null)
			retStr.append(" " + Progress.ATT_OPERATIONID + "=\"" + mOperationID + "\"");
		if(mSubOperationID != null)
			retStr.append(" " + Progress.ATT_SUBOPERATIONID + "=\"" + mSubOperationID + "\"");
		if(mPercent != 0)
			retStr.append(" " + Progress.ATT_PERCENT + "=\"" + mPercent + "\"");
		if(mTime != 0)
			retStr.append(" " + Progress.ATT_TIME + "=\"" + mTime + "\"");
		if(mDenominator != 0)
			retStr.append(" " + Progress.ATT_DENOMINATOR + "=\"" + mDenominator + "\"");
		if(mNumerator != 0)
			retStr.append(" " + Progress.ATT_NUMERATOR + "=\"" + mNumerator + "\"");
		if(mJMFOperationID != -1)
			retStr.append(" " + Progress.ATT_JMFOPERATIONID + "=\"" + mJMFOperationID + "\"");
		// Only the message goes through toXMLString; every other attribute value is inserted
		// exactly as stored.
		if(mMessage != null)
			retStr.append(" " + Progress.ATT_MESSAGE + "=\"" + toXMLString(mMessage) + "\"");
		retStr.append(" " + Progress.ATT_FINISHFLG + "=\"" + mFinishFlg + "\"");

		retStr.append( ">\n");

			
		// Children always follow in this order: job IDs, then messages, then the notification,
		// each only when present.
		if ( mJobIDList != null )
			retStr.append(mJobIDList.makeTextDocument());
		if ( mMessageList != null )
			retStr.append(mMessageList.makeTextDocument());
		if ( mNotification != null )
			retStr.append(mNotification.makeTextDocument());
				
			
		retStr.append( "</" + Progress.NODE_PROGRESSPARAMS + ">\n");

		return retStr.toString();
	}

	// ###########################################################
	//// 側面ロジック
	// ###########################################################

	public void countUpDenomAndCalcPrecent(){

		// Nothing changes while the numerator is zero or negative, which also keeps the division
		// below from dividing by zero.
		if ( mNumerator <= 0 )
		{
			return;
		}

		if ( mNumerator > mDenominator)
		{
			// Each call moves the denominator one step toward the numerator. For example,
			// numerator 4 and denominator 1 become denominator 2 and percent 200 / 4 = 50. Once
			// the denominator reaches 4 the percent is 100, and later calls change nothing.
			mDenominator++;
			// 乗算を先に行い、整数除算による切り捨てを防ぐ
			mPercent = 100 * mDenominator / mNumerator;
		}
	}
}
