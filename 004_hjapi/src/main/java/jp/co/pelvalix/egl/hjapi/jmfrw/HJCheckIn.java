/*
 * Holds five optional string parameters for a CheckInParams node and converts them in both
 * directions. setAttribute fills them from parsed attribute names, and makeTextDocument writes
 * them back as a self-closing element. Every field starts as null, and a null field is left out of
 * the output; clear returns the object to that state. Values read through setAttribute pass
 * through the inherited toNormalString, and values written out pass through toXMLString. The node
 * has no children.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class HJCheckIn extends HJEntity {

	/** ノード名 */
	public static final String NODE = "CheckInParams";

	/** MISC属性 */
	private static final String ATT_L_USERNAME = "UserName";
	private static final String ATT_L_USERPWD = "UserPwd";
	private static final String ATT_L_USERHOST = "UserHost";
	private static final String ATT_L_TEMPFILEURL = "TempFileURL";
	private static final String ATT_L_UPDATEFILEURL = "UpdateFileURL";

	/** パラメータ */
	private String mUserName = null;
	private String mUserPwd = null;
	private String mUserHost = null;
	private String mTempFileURL = null;
	private String mUpdateFileURL = null;

	public HJCheckIn() {
		super(NODE, "ComResSig");
	}

	/** <QUOTE LANG="Japanese">
	 * クリアする。（new時と同じ状態）
	 * </QUOTE> */
	public void clear() {
		// Resets every field to null, so a following makeTextDocument emits only
		// "<CheckInParams/>" and a newline.
		mUserName = null;
		mUserPwd = null;
		mUserHost = null;
		mTempFileURL = null;
		mUpdateFileURL = null;
	}

	/** <QUOTE LANG="Japanese">
	 * UserName属性値を取得する
	 * </QUOTE> */
	public String getAttUserName() {
		return mUserName;
	}

	/** <QUOTE LANG="Japanese">
	 * UserPwd属性値を取得する
	 * </QUOTE> */
	public String getAttUserPwd() {
		return mUserPwd;
	}

	/** <QUOTE LANG="Japanese">
	 * UserHost属性値を取得する
	 * </QUOTE> */
	public String getAttUserHost() {
		return mUserHost;
	}

	/** <QUOTE LANG="Japanese">
	 * TempFileURL属性値を取得する
	 * </QUOTE> */
	public String getAttTempFileURL() {
		return mTempFileURL;
	}

	/** <QUOTE LANG="Japanese">
	 * UpdateFileURL属性値を取得する
	 * </QUOTE> */
	public String getAttUpdateFileURL() {
		return mUpdateFileURL;
	}

	/** <QUOTE LANG="Japanese">
	 * UserName属性値を設定する<BR>
	 * </QUOTE> */
	public void setAttUserName(String inValue) {
		// The direct setters store the value as given; only the setAttribute path applies
		// toNormalString first.
		mUserName = inValue;
	}

	/** <QUOTE LANG="Japanese">
	 * UserPwd属性値を設定する<BR>
	 * </QUOTE> */
	public void setAttUserPwd(String inValue) {
		mUserPwd = inValue;
	}

	/** <QUOTE LANG="Japanese">
	 * UserHost属性値を設定する<BR>
	 * </QUOTE> */
	public void setAttUserHost(String inValue) {
		mUserHost = inValue;
	}

	/** <QUOTE LANG="Japanese">
	 * TempFileURL属性値を設定する<BR>
	 * </QUOTE> */
	public void setAttTempFileURL(String inValue) {
		mTempFileURL = inValue;
	}

	/** <QUOTE LANG="Japanese">
	 * UpdateFileURL属性値を設定する<BR>
	 * </QUOTE> */
	public void setAttUpdateFileURL(String inValue) {
		mUpdateFileURL = inValue;
	}

	/** <QUOTE LANG="Japanese">
	 * ノードの属性値、値を設定する。
	 * </QUOTE> */
	public void setAttribute(String att, String value) throws ServiceImplException {
		// Names are compared with String.equals, so matching is case-sensitive and an unknown name
		// is silently ignored; a null att throws NullPointerException here.
		if (att.equals(ATT_L_USERNAME)) {
			setAttUserName(toNormalString(value));
		} else if (att.equals(ATT_L_USERPWD)) {
			setAttUserPwd(toNormalString(value));
		} else if (att.equals(ATT_L_USERHOST)) {
			setAttUserHost(toNormalString(value));
		} else if (att.equals(ATT_L_TEMPFILEURL)) {
			setAttTempFileURL(toNormalString(value));
		} else if (att.equals(ATT_L_UPDATEFILEURL)) {
			setAttUpdateFileURL(toNormalString(value));
		}
	}

	/** <QUOTE LANG="Japanese">
	 * ノードの子ノードを設定する。
	 * </QUOTE>	 
	 */
	public boolean setChildNode(Element inChild) {
		// 子ノードなし
		return false;
	}

	/** <QUOTE LANG="Japanese">
	 * ノードを文字列で返す。
	 * </QUOTE> */
	public String makeTextDocument() throws ServiceImplException {
		// Attributes are appended in a fixed order: UserName, UserPwd, UserHost, TempFileURL,
		// UpdateFileURL, each only when non-null. An empty string is not null, so it still
		// produces an attribute with an empty value. For example, with only UserHost set, the
		// output holds a single UserHost attribute.
		StringBuffer retStr = new StringBuffer();
		retStr.append("<" + NODE);
		if (mUserName != null) {
			retStr.append(" " + ATT_L_USERNAME + "=\"");
			retStr.append(toXMLString(mUserName));
			retStr.append("\"");
		}
		if (mUserPwd != null) {
			retStr.append(" " + ATT_L_USERPWD + "=\"");
			retStr.append(toXMLString(mUserPwd));
			retStr.append("\"");
		}
		if (mUserHost != null) {
			retStr.append(" " + ATT_L_USERHOST + "=\"");
			retStr.append(toXMLString(mUserHost));
			retStr.append("\"");
		}
		if (mTempFileURL != null) {
			retStr.append(" " + ATT_L_TEMPFILEURL + "=\"");
			retStr.append(toXMLString(mTempFileURL));
			retStr.append("\"");
		}
		if (mUpdateFileURL != null) {
			retStr.append(" " + ATT_L_UPDATEFILEURL + "=\"");
			retStr.append(toXMLString(mUpdateFileURL));
			retStr.append("\"");
		}
		// The element is self-closed because setChildNode accepts no children.
		retStr.append("/>\n");
		return retStr.toString();
	}

}
