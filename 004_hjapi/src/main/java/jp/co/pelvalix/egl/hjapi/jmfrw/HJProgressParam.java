package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * ProgressParam
 * 
 */
public class HJProgressParam extends HJEntity{
	/** 本ノード名 */
	static final public String NODE = "scr:ProgressParam";

	/** Attribute */
	static final private String ATT_QUEUEENTRYID = "QueueEntryID";
	static final private String ATT_APPROVAL_UNIT = "ApprovalUnit";	
	static final private String ATT_APPROVAL_KEY = "ApprovalKey";	
	static final private String ATT_IS_SUCCEED = "IsSucceed";

	// Attributes
	private String mQueueEntryID;
	private String mApprovalUnit;
	private String mApprovalKey;
	private boolean mSucceed;

	/**
	 * コンストラクタ
	 */
	public HJProgressParam() {
		// The string fields start as empty strings, so a new object writes them as empty
		// attributes. After clear they are null and left out.
		super(NODE, "ComResSig");
		mQueueEntryID = "";
		mApprovalUnit = "";
		mApprovalKey = "";
		mSucceed=false;
	}

	/**
	 * フィールドを初期化する。
	 */
	public void clear() {
		mApprovalKey = null;
		mQueueEntryID = null;
		mApprovalUnit = null;
		// The success flag resets to false in both the constructor and clear, so IsSucceed is
		// always written.
		mSucceed=false;
	}

	// ----- attributes

	/**
	 * 属性値 QueueEntryIDを取得。
	 * 
	 * @return 属性値 QueueEntryID
	 */
	public String getAttQueueEntryID() {
		return mQueueEntryID;
	}

	/**
	 * 属性値 ApprovalUnitを取得。
	 * 
	 * @return 属性値 ApprovalUnit
	 */
	public String getAttApprovalUnit() {
		return mApprovalUnit;
	}

	/**
	 * 属性値 ApprovalKeyを取得。
	 * 
	 * @return 属性値 ApprovalKey
	 */
	public String getAttApprovalKey() {
		return mApprovalKey;
	}

	/**
	 * 属性値 IsSucceed を取得。
	 * 
	 * @return 属性値IsSucceed
	 */
	public boolean getAttIsSucceed() {
		return mSucceed;
	}

	
	// ----- attributes
	
	/**
	 * 属性値 QueueEntryID を設定。
	 * 
	 * @param inID
	 * 属性値 QueueEntryID
	 */
	public void setAttQueueEntryID(String inID) {
		mQueueEntryID = inID;
	}

	/**
	 * 属性値 ApprovalKeyを設定。
	 * 
	 * @param inKey
	 *            属性値 ApprovalKey
	 */
	public void setAttApprovalKey(String inKey) {
		mApprovalKey = inKey;
	}

	/**
	 * 属性値 ApprovalUnitを設定。
	 * 
	 * @param inUnit
	 *            属性値 ApprovalUnit
	 */
	public void setAttApprovalUnit(String inUnit) {
		mApprovalUnit = inUnit;
	}

	/**
	 * 属性値 IsSucceed を設定。
	 * 
	 * @param inSucceed
	 *            属性値 IsSucceed
	 */
	public void setAttIsSucceed(boolean inSucceed) {
		mSucceed = inSucceed;
	}

	/**
	 * 文字列形式で属性値 IsSucceed を設定。
	 * @param inSucceed
	 * 属性値 IsSucceed(文字列表現）
	 */
	public void setAttIsSucceed(String inSucceed){
		// A null string leaves the current flag unchanged instead of resetting it to false.
		if (inSucceed ==null) return;
		mSucceed =  StrTo.StrToBoolean(inSucceed);
	}

	/**
	 * テキストドキュメント作成。
	 * 
	 * @return 生成テキスト
	 */
	public String makeTextDocument() {

		// バッファ準備
		StringBuffer retStr = new StringBuffer();

		// Node要素追加
		retStr.append("<" + NODE);

		// 属性追加
		if (mQueueEntryID != null)
			retStr.append(" " + ATT_QUEUEENTRYID+ "=\""+ mQueueEntryID + "\"");

		if (mApprovalKey != null)
			retStr.append(" " + ATT_APPROVAL_KEY+ "=\"" + mApprovalKey + "\"");

		if (mApprovalUnit != null)
			retStr.append(" " + ATT_APPROVAL_UNIT+ "=\"" + mApprovalUnit + "\"");

		// IsSucceed is written unconditionally as "true" or "false".
		retStr.append(" " + ATT_IS_SUCCEED+ "=\"" + mSucceed + "\"");

		retStr.append("/>\n");

		return retStr.toString();
	}
	
	/**
	 * 属性設定
	 * 
	 * @param att
	 *            ：　属性名
	 * @param value
	 *            ：　属性値
	 */
	public void setAttribute(String att, String value){

		// Values are stored without toNormalString. IsSucceed is routed to the string overload so
		// text is converted to a boolean.
		if (att.equals(ATT_QUEUEENTRYID)) 
			setAttQueueEntryID(value);
		else if (att.equals(ATT_APPROVAL_KEY))
			setAttApprovalKey(value);
		else if (att.equals(ATT_APPROVAL_UNIT)) 
			setAttApprovalUnit(value);
		else if (att.equals(ATT_IS_SUCCEED))
			setAttIsSucceed(value);
	}

	/**
	 * 子ノード設定。
	 * 
	 * @param inChild
	 *            ：　設定ノード
	 * @return ：　設定した場合：true
	 */
	public boolean setChildNode(Element inChild) {

		return false;
	}

}
