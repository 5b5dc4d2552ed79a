/*
 * Represents a JMF Response element. It holds attributes copied from a command or parsed from XML,
 * a dedicated Notification child, and a list of other child entities. Parsing calls setAttribute
 * for each attribute and setChildNode for each child element. setChildNode routes Notification to
 * its own field and builds the other children through HJFactory.createJMFNodeObj. makeTextDocument
 * writes the opening tag, then the Notification, then the list children in insertion order.
 * setErrorInfo marks failure with ReturnCode 1 and replaces the Notification.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * Response ノード
 */
public class HJResponse extends HJEntity {
	/** ノード名 */
	public static final String NODE = "Response";

	// 属性
	private static final String ATT_ACKNOWLEDGED = "Acknowledged";
	private static final String ATT_REFID = "refID";
	private static final String ATT_RETURNCODE = "ReturnCode";
	private static final String ATT_SUBSCRIBED = "Subscribed";
	private static final String ATT_ID = "ID";
	private static final String ATT_TIME = "Time"; // calendar
	private static final String ATT_TYPE = "Type";
	private static final String ATT_PROGRESS_ID = "ProgressID";

	/** Bool,Nullable */
	private Boolean mAcknowledged = null;

	/** 対応するコマンドのID */
	private String mrefID = "";

	/**
	 * 正常:0、エラー時:1
	 * fail時の情報はNotificationに設定
	 */
	private Integer mReturnCode = new Integer(0);

	/** Bool,Nullable */
	private Boolean mSubscribed = null;

	/**
	 * Defaults to "", so a response that never had an ID set still writes ID="".
	 */
	private String mID = "";

	/**
	 * Defaults to the time of construction, so a new response carries a Time attribute without it
	 * being set.
	 */
	private Calendar mTime = Calendar.getInstance(); // calendar

	private String mType = "";

	/**
	 * Null by default, so ProgressID is left out unless set.
	 */
	private String mProgressID = null;

	/** notificationを除く一般Entity */
	private List mParamList = new ArrayList();

	/** Notification */
	private HJNotification mNotification = null;

	//
	// 構築、初期化
	//
	/**
	 * 親ノードは JMF
	 */
	public HJResponse() {
		super(NODE, "JMF");
	}

	/**
	 * コマンドからIdとrefIDの設定。
	 */
	public HJResponse(HJCommand inCommand) {
		// A null command leaves every default in place.
		super(NODE, "JMF");
		if (inCommand != null) {
			setAttrefID(inCommand.getAttID());
			// ResponseのＩＤは"res"をつける
			setAttID("res" + inCommand.getAttID());
			// Example: a command with ID "c12" gives refID "c12" and response ID "resc12".
			setAttType(inCommand.getAttType());
		}
	}

	/**
	 * ValuesをNullに設定　プロパティは保持される
	 */
	public void clear() {
		// Unlike the params nodes, this also clears each child entity and then sets the list to
		// null. After that, methods that walk the list (addNodeParam, makeTextDocument,
		// getNodeByName) throw NullPointerException, so clear is the last call on an instance.
		// mNotification is not touched.
		mAcknowledged = null;
		mrefID = null;
		mReturnCode = null;
		mSubscribed = null;
		mID = null;
		mTime = null;
		mType = null;
		mProgressID = null;

		// Each element is cast to HJEntity; anything else added through addNodeParam raises
		// ClassCastException here and in makeTextDocument.
		for (int i = 0; i < mParamList.size(); i++) {
			HJEntity obj = (HJEntity) mParamList.get(i);
			obj.clear();
		}

		mParamList.clear();
		mParamList = null;
	}

	/**
	 * 子の追加
	 * 
	 * @param inCom
	 */
	public void addNodeParam(Object inCom) {
		// Null is ignored silently; there is no type check on what is added.
		if (inCom != null) {
			mParamList.add(inCom);
		}
	}

	public Boolean getAttAcknowledged() {
		return mAcknowledged;
	}

	public Integer getAttReturnCode() {
		return mReturnCode;
	}

	public String getAttrefID() {
		return mrefID;
	}

	public Boolean getAttSubscribed() {
		return mSubscribed;
	}

	public String getAttID() {
		return mID;
	}

	public Calendar getAttTime() {
		return mTime;
	}

	public String getAttType() {
		return mType;
	}

	public String getAttProgressID() {
		return mProgressID;
	}

	/**
	 * Returns the live list, so the caller's changes show up in the output.
	 */
	public List getNodeParams() {
		return mParamList;
	}

	public HJNotification getNotification() {
		return mNotification;
	}

	public void setAttAcknowledged(Boolean inAcknowledged) {
		mAcknowledged = inAcknowledged;
	}

	public void setAttAcknowledged(String inAcknowledged) {
		// Boolean.valueOf gives TRUE only for "true" in any case; null or any other text gives
		// FALSE, never null.
		mAcknowledged = Boolean.valueOf(inAcknowledged);
	}

	public void setAttReturnCode(Integer inReturnCode) {
		mReturnCode = inReturnCode;
	}

	public void setAttReturnCode(String inReturnCode) {
		// Null or empty text keeps the current code, which is 0 by default. Other non-numeric text
		// throws NumberFormatException from the Integer constructor.
		if ((inReturnCode == null) || (inReturnCode.length() == 0)) {
			return;
		}
		mReturnCode = new Integer(inReturnCode);
	}

	public void setAttrefID(String inStr) {
		mrefID = inStr;
	}

	public void setAttSubscribed(Boolean inSubscribed) {
		mSubscribed = inSubscribed;
	}

	public void setAttSubscribed(String inSubscribed) {
		mSubscribed = Boolean.valueOf(inSubscribed);
	}

	public void setAttID(String inStr) {
		mID = inStr;
	}

	/**
	 * String->Time
	 * 
	 * @param inStr
	 */
	public void setAttTime(String inStr) {
		// Null keeps the construction-time value; the conversion is done by StrTo.StrToDate.
		if (inStr != null) {
			mTime = StrTo.StrToDate(inStr);
		}
	}

	public void setAttType(String inStr) {
		mType = inStr;
	}

	public void setAttProgressID(String inStr) {
		mProgressID = inStr;
	}

	public void setNodeParams(List inParamList) {
		// The caller's list object is used directly, not copied.
		mParamList = inParamList;
	}

	public void setNotification(HJNotification inNot) {
		mNotification = inNot;
	}

	/**
	 * XMLテキストの作成
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();
		retStr.append("<Response");
		
		// boolean
		if (mAcknowledged != null) {
			retStr.append(" Acknowledged=\"" + mAcknowledged.booleanValue() + "\"");
		}
		
		// Because of the "" defaults, refID and ID appear even on a response not built from a
		// command.
		if (mrefID != null) {
			retStr.append(" refID=\"" + mrefID + "\"");
		}
		
		if (mReturnCode != null) {
			retStr.append(" ReturnCode=\"" +  mReturnCode.toString() + "\"");
		}
		
		if (mSubscribed != null) {
			retStr.append(" Subscribed=\"" + mSubscribed.booleanValue() + "\"");
		}
		
		if (mID != null) {
			retStr.append(" ID=\"" + mID + "\"");
		}
		
		if (mTime != null) {
			retStr.append(" Time=\"" + StrTo.DateToStr(mTime) + "\"");
		}
		
		if (mType != null) {
			retStr.append(" Type=\"" + mType + "\"");
		}
		
		if (mProgressID != null) {
			retStr.append(" ProgressID=\"" + mProgressID + "\"");
		}
		
		// The tag is always closed with ">" and a matching end tag, even with no children, unlike
		// the self-closing params nodes.
		retStr.append(">\n");

		// notification
		if (mNotification != null) {
			// The Notification goes into the same buffer through the StringBuffer overload, and
			// always before the list children, whatever order they arrived in.
			mNotification.makeTextDocument(retStr);
		}

		// param等子の作成
		for (int i = 0; i < mParamList.size(); i++) {
			HJEntity child = (HJEntity) mParamList.get(i);
			child.makeTextDocument(retStr);
		}
		retStr.append("</Response>\n");
		return retStr.toString();
	}

	/**
	 * 属性の設定
	 * 
	 * @param att
	 * @param value
	 */
	public void setAttribute(String att, String value) {
		// Unlike the params classes this declares no exception. Unknown names are ignored.
		if (att.equals(ATT_ACKNOWLEDGED)) {
			setAttAcknowledged(value);
		} else if (att.equals(ATT_REFID)) {
			setAttrefID(value);
		} else if (att.equals(ATT_RETURNCODE)) {
			setAttReturnCode(value);
		} else if (att.equals(ATT_SUBSCRIBED)) {
			setAttSubscribed(value);
		} else if (att.equals(ATT_ID)) {
			setAttID(value);
		} else if (att.equals(ATT_TIME)) {
			setAttTime(value);
		} else if (att.equals(ATT_TYPE)) {
			setAttType(value);
		} else if (att.equals(ATT_PROGRESS_ID)) {
			setAttProgressID(value);
		}
	}

	/**
	 * Responseの下位の要素
	 */
	public boolean setChildNode(Element inChild)
			throws ServiceImplException {
		String childNodeName = inChild.getNodeName();
		// notificationは専用のフィールドに保持
		if (childNodeName.equals("Notification")) {
			// A second Notification element replaces the first.
			mNotification = new HJNotification();
			mNotification.init(inChild);
			return true;
		} else {
			HJEntity newChild = HJFactory.createJMFNodeObj(childNodeName);
			// Whether a child is kept depends on its declared parent name. A
			// RenameJobComponentParams element gives HJRenameJobComponent, whose parent is
			// ComResSig, so it is initialized and kept. A nested Response has parent JMF, so it is
			// neither initialized nor kept, and false is returned.
			String paretNodeName = newChild.getParentNodeName();
			// 親ノード名がAny、ComResSig、Responseのものだけ子として追加
			if (paretNodeName.equals("Any")) {
				// xxxParams
				newChild.init(inChild);
				mParamList.add(newChild);
			} else if (paretNodeName.equals("ComResSig")) {
				// ComResSig
				newChild.init(inChild);
				mParamList.add(newChild);
			} else if (paretNodeName.equals("Response")) {
				// response
				newChild.init(inChild);
				mParamList.add(newChild);
			} else {
				newChild = null;
				return false;
			}

		}
		return true;
	}

	/**
	 * notificationの中のエラーID(無ければ-1)
	 */
	public int getErrorID() {
		// Checks the dedicated field first, then a child named "Notification" in the list, such as
		// one added through addNodeParam. With no Notification or no Error it returns -1.
		HJNotification notif = mNotification;
		if (notif == null) {
			notif = (HJNotification) getNodeByName("Notification");
		}
		if (notif != null) {
			HJError err = notif.getNodeError();
			if (err != null) {
				Integer integer = new Integer(err.getAttErrorID());
				return integer;
			}
		}
		return -1;
	}

	/**
	 * エラーを設定
	 * 
	 * @param inException
	 */
	public void setErrorInfo(ServiceImplException inException) {
		// Any earlier Notification is replaced; the list children are kept.
		mReturnCode = new Integer(1);
		mNotification = new HJNotification(inException);
	}

	/**
	 * ノード名で子を検索
	 * 
	 * @param inNodeName
	 * @return 見つからなければnull
	 */
	public HJEntity getNodeByName(String inNodeName) {
		// Returns the first child, in list order, whose node name matches exactly.
		for (int i = 0; i < mParamList.size(); i++) {
			HJEntity obj = (HJEntity) mParamList.get(i);
			if (inNodeName.equals(obj.getNodeName())) {
				return obj;
			}

		}
		return null;

	}

	/**
	 * responseのStringモード（エラー時用)
	 */
	public String toString() {

		try {
			// Any exception while building the text, including runtime ones, gives null instead of
			// a string.
			return makeTextDocument();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * エラーを設定
	 * 
	 * @param inErrorID
	 */
	public void setErrorInfo(int inErrorID) {
		// Same as the exception variant, but the Notification is built from an error ID.
		mReturnCode = new Integer(1);
		mNotification = new HJNotification(inErrorID);

	}
}
