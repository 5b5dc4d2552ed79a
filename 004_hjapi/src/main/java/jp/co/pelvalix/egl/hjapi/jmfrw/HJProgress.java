package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;

import org.w3c.dom.Element;

/**
 * Progressノード
 * 
 */
public class HJProgress extends HJEntity {
	/** 本ノード名 */
	static final public String NODE = "scr:Progress";

	/** Attribute */
	static final private String ATT_QUEUEENTRYID = "QueueEntryID";
	static final private String ATT_APPROVAL_KEY = "ApprovalKey";	
	static final private String ATT_STATUS = "Status";

	// Attributes
	private String mQueueEntryID;
	private String mApprovalKey;
	private String mStatus;

	/**
	 * コンストラクタ
	 */
	public HJProgress() {
		// The constructor sets empty strings, so a new object writes all three attributes as
		// empty. After clear, the fields are null and the attributes are left out instead.
		super(NODE, "ComResSig");
		mQueueEntryID = "";
		mApprovalKey = "";
		mStatus="";
	}

	/**
	 * フィールドを初期化する。
	 */
	public void clear() {
		// This differs from the constructor: nulls here suppress the attributes rather than
		// writing them empty.
		mApprovalKey = null;
		mQueueEntryID = null;
		mStatus = null;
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
	 * 属性値 ApprovalKeyを取得。
	 * 
	 * @return 属性値 ApprovalKey
	 */
	public String getAttApprovalKey() {
		return mApprovalKey;
	}

	/**
	 * 属性値 ステータスを取得。
	 * 
	 * @return 属性値 Status
	 */
	public String getAttStatus() {
		return mStatus;
	}
	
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
	 * 属性値 Statusを設定。
	 * 
	 * @param inUnit
	 *            属性値 Status
	 */
	public void setAttStatus(String inUnit) {
		mStatus = inUnit;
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

		// Values are written without toXMLString escaping.
		if (mApprovalKey != null)
			retStr.append(" " + ATT_APPROVAL_KEY+ "=\"" + mApprovalKey + "\"");

		if (mStatus != null)
			retStr.append(" " + ATT_STATUS+ "=\"" + mStatus + "\"");

		retStr.append("/>\n");

		return retStr.toString();
	}
	
	/**
	 * 属性設定
	 * 
	 * @param att
	 *            ：　属性名
	 * @param value
	 *            ：　属性值
	 */
	public void setAttribute(String att, String value){

		// Values are stored unmodified, and unknown attribute names are ignored.
		if (att.equals(ATT_QUEUEENTRYID)) 
			setAttQueueEntryID(value);
		else if (att.equals(ATT_APPROVAL_KEY))
			setAttApprovalKey(value);
		else if (att.equals(ATT_STATUS)) 
			setAttStatus(value);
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
