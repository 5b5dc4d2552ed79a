package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.rc.Device;

import org.w3c.dom.Element;

/**
 * PrepareOutputTicketParamsノード 元チケットID,ジョブチケットID,ホットフォルダ名,ホットフォルダサーバ名,面付け番号，デバイス情報
 * 
 */
public class HJPrepareOutputTicket extends HJEntity {

	/**
	 * 本ノード名
	 */
	static final public String NODE = "PrepareOutputTicketParams";

	/**
	 * Attribute
	 */
	static final private String ATT_JOBROOTID = "JobRootID";
	static final private String ATT_JOBID = "JobID";
	static final private String ATT_HOTFOLDERPATH = "HotFolderPath";
	static final private String ATT_TICKETFILENAME = "HotFolderName";
	static final private String ATT_SIGNATURENO = "SignatureNo";
	static final private String ATT_ISFRONT = "IsFront";
	static final private String ATT_SERVERNAME = "ServerName";

	private String mJobRootID;
	private String mJobID;
	private String mHotFolderPath;
	private String mHotFolderName;
	private int mSignatureNo;
	private boolean mIsFront;
	private String mServerName;
	private Device mSubmitDevice;

	/**
	 * コンストラクタ
	 */
	public HJPrepareOutputTicket() {
		// SignatureNo starts at 0 and IsFront starts at true. Both are therefore written by
		// makeTextDocument even when never set.
		super(NODE, "ComResSig");
		mJobRootID = null;
		mJobID = null;
		mHotFolderPath = null;
		mHotFolderName = null;
		mSignatureNo = 0;
		mIsFront = true;
		mServerName =null;
		mSubmitDevice = null;
	}

	/**
	 * クリア
	 * 
	 */
	public void clear() {
		mJobRootID = null;
		mJobID = null;
		mHotFolderPath = null;
		mHotFolderName = null;
		mSignatureNo = 0;
		mIsFront = true;
		mServerName =null;
		// The device's own clear runs before the reference is dropped, so anything else holding
		// the same Device sees it emptied.
		if (mSubmitDevice != null)
			mSubmitDevice.clear();
		mSubmitDevice = null;
	}
	
	// ----- attributes

	/**
	 * 属性値 JobRootIDを取得。
	 * 
	 * @return 属性値 JobRootID
	 */
	public String getAttJobRootID() {
		return mJobRootID;
	}

	/**
	 * 属性値 JobID を取得。
	 * 
	 * @return 属性値 JobID
	 */
	public String getAttJobID() {
		return mJobID;
	}

	/**
	 * 属性値 HotFolderPath を取得。
	 * 
	 * @return 属性値 HotFolderPath
	 */
	public String getAttHotFolderPath() {
		return mHotFolderPath;
	}

	/**
	 * 属性値 HotFolderName を取得。
	 * 
	 * @return 属性値 HotFolderName
	 */
	public String getAttHotFolderName() {
		return mHotFolderName;
	}

	/**
	 * 属性値 SignatureNo を取得。
	 * 
	 * @return 属性値 SignatureNo
	 */
	public int getAttSignatureNo() {
		return mSignatureNo;
	}

	/**
	 * 属性値 IsFront を取得。
	 * @return 属性値 IsFront
	 */
	public boolean getAttIsFront() {
		return mIsFront;
	}

	/**
	 * 属性値 ServerName を取得。
	 * @return　属性値 ServerName
	 */
	public String getAttServerName() {
		return mServerName;
	}
	/**
	 * ノード值 SubmitDevice を取得。
	 * @return デバイス情報
	 */
	public Device getNodeSubmitDevice() {
		return mSubmitDevice;
	}

	
	// ----- attributes
	
	/**
	 * 属性値 JobRootID を設定。
	 * @param inValue 属性値 JobRootID
	 */
	public void setAttJobRootID(String inValue) {
		mJobRootID = inValue;
	}

	/**
	 * 属性値 JobID を設定。
	 * @param inValue 属性値 JobID 
	 */
	public void setAttJobID(String inValue) {
		mJobID = inValue;
	}

	/**
	 * 属性値 HotFolderPath を設定。
	 * @param inValue 属性値 HotFolderPath
	 */
	public void setAttHotFolderPath(String inValue) {
		mHotFolderPath = inValue;
	}

	/**
	 * 属性値 HotFolderName を設定。
	 * @param inValue 属性値 HotFolderName
	 */
	public void setAttHotFolderName(String inValue) {
		mHotFolderName = inValue;
	}

	/**
	 * 属性値 SignatureNo を設定。
	 * @param inValue 属性値 SignatureNo
	 */
	public void setAttSignatureNo(int inValue) {
		mSignatureNo = inValue;
	}
	
	/**
	 * 文字列形式で属性値 SignatureNo を設定。
	 * @param inValue 属性値 SignatureNo（文字列表現）
	 */
	public void setAttSignatureNo(String inValue){
		
		// Null or empty text leaves the current number unchanged. Other text goes through StrTo
		// without a check here.
		if (inValue ==null || inValue.length()==0) return;

		mSignatureNo=StrTo.StrToInt(inValue);
	}
	
	/**
	 * 属性値 IsFront を設定。
	 * @param inValue 属性値 IsFront
	 */
	public void setAttIsFront(boolean inValue){
		mIsFront = inValue;
	}

	/**
	 * 文字列形式で属性値 IsFront を設定。
	 * @param inValue
	 */
	public void setAttIsFront(String inValue){
		mIsFront = StrTo.StrToBoolean(inValue);
	}
	
	/**
	 * 属性値 ServerName を設定。
	 * @param inValue
	 */
	public void setAttServerName(String inValue){
		mServerName = inValue;
	}
	
	/** 
	 * ノード値 SubmitDevice を設定。
	 * @param inDev デバイス情報
	 */
	public void setNodeSubmitDevice(Device inDev) {
		mSubmitDevice = inDev;
	}
	
	/**
	 * 属性設定
	 * 
	 * @param att
	 *            ：　属性名
	 * @param value
	 *            ：　属性值
	 * @throws　ServiceImplException
	 */
	public void setAttribute(String att, String value) 
	throws ServiceImplException {

		// Unlike the last two branches, the first five values are stored raw, without
		// toNormalString. Unknown names are ignored.
		if (att.equals(ATT_JOBROOTID)) 
			setAttJobRootID(value);
		else if (att.equals(ATT_JOBID)) 
			setAttJobID(value);
		else if (att.equals(ATT_HOTFOLDERPATH)) 
			setAttHotFolderPath(value);
		else if (att.equals(ATT_TICKETFILENAME)) 
			setAttHotFolderName(value);
		else if (att.equals(ATT_SIGNATURENO)) 
			setAttSignatureNo(value);
		else if (att.equals(ATT_ISFRONT))
			setAttIsFront(toNormalString(value));
		else if (att.equals(ATT_SERVERNAME))
			setAttServerName(toNormalString(value));
	}

	/**
	 * 子ノード設定。
	 * 
	 * @param inChild
	 *            ：　設定ノード
	 * @return ：　設定した場合：true
	 */
	
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		String childNodeName = inChild.getNodeName();
		// Only a "Device" child is taken. A second Device element replaces the first, because only
		// one is kept.
		if (childNodeName.equals("Device")) {
			Device newObj = new Device();
			newObj.init(inChild);
			setNodeSubmitDevice(newObj);
			return true;
		}
		return false;
	}
	
	// ----- others

	/**
	 * テキストドキュメント作成。
	 * 
	 * @return 生成テキスト
	 * @throws ServiceImplException
	 */
	public String makeTextDocument() throws ServiceImplException {

		// バッファ準備
		StringBuffer retStr = new StringBuffer();

		// Node要素追加
		retStr.append("<" + getNodeName());

		// 属性追加
		if (mJobRootID != null)
			retStr.append(" " + ATT_JOBROOTID +"=\"" + toXMLString(mJobRootID) +"\"");

		// These values pass through toXMLString, so quotes, ampersands or angle brackets in them
		// are written as entities.
		if (mJobID != null)
			retStr.append(" " + ATT_JOBID + "=\"" + toXMLString(mJobID) + "\"");

		if (mHotFolderPath != null)
			retStr.append(" " + ATT_HOTFOLDERPATH + "=\"" + toXMLString(mHotFolderPath)+ "\"");

		if (mHotFolderName != null)
			retStr.append(" " + ATT_TICKETFILENAME + "=\"" + toXMLString(mHotFolderName)+ "\"");		

		// A negative SignatureNo is left out of the output. Zero is still written, so the default
		// produces SignatureNo="0".
		if (mSignatureNo >= 0)
			retStr.append(" " + ATT_SIGNATURENO + "=\"" + mSignatureNo+ "\"");
		
		retStr.append(" " + ATT_ISFRONT + "=\"" + mIsFront+ "\"");
		
		if (mServerName != null)
			retStr.append(" " + ATT_SERVERNAME + "=\"" + toXMLString(mServerName)+ "\"");

		// With no device the element is self-closed. Otherwise the device's text is nested between
		// an open tag and a close tag.
		if (mSubmitDevice == null) {
			retStr.append("/>\n");
		} else {
			retStr.append(">\n");
			
			retStr.append(mSubmitDevice.makeTextDocument());

			// 終端部
			retStr.append("</" + getNodeName() + ">\n");
		}

		return retStr.toString();
	}

}
