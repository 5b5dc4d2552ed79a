/*
 * Carries the parameters of a CheckJDFParams node, namely a URL, a process type and a boolean
 * result, and converts them between parsed attributes and element text. setAttribute fills the
 * fields, and makeTextDocument writes them back as a self-closing element with no children. URL
 * and ProcessType are optional and dropped when null, while Result is a primitive and is written
 * every time.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class HJCheckJDF extends HJEntity {

	/** ノード名 */
	public static final String NODE = "CheckJDFParams";

	/** MISC属性 */
	private static final String ATT_URL = "URL";
	private static final String ATT_PROCESSTYPE = "ProcessType";
	private static final String ATT_RESULT = "Result";

	/** パラメータ */
	private String mURL = null;
	private String mProcessType = null;
	/**
	 * Defaults to false, so a node parsed without a Result attribute reports false and is written
	 * back as Result="false".
	 */
	private boolean mResult = false;

	public HJCheckJDF() {
		super(NODE, "ComResSig");
	}

	/** <QUOTE LANG="Japanese">
	 * クリアする。（new時と同じ状態）
	 * </QUOTE> */
	public void clear() {
		mURL = null;
		mProcessType = null;
		mResult = false;
	}

	/** <QUOTE LANG="Japanese">
	 * URL属性値を取得する
	 * </QUOTE> */
	public String getAttURL() {
		return mURL;
	}

	/** <QUOTE LANG="Japanese">
	 * ProcessType属性値を取得する
	 * </QUOTE> */
	public String getAttProcessType() {
		return mProcessType;
	}

	/** <QUOTE LANG="Japanese">
	 * Result属性値を取得する
	 * </QUOTE> */
	public boolean getAttResult() {
		return mResult;
	}

	/** <QUOTE LANG="Japanese">
	 * URL属性値を設定する<BR>
	 * </QUOTE> */
	public void setAttURL(String inValue) {
		mURL = inValue;
	}

	/** <QUOTE LANG="Japanese">
	 * ProcessType属性値を設定する<BR>
	 * </QUOTE> */
	public void setAttProcessType(String inValue) {
		mProcessType = inValue;
	}

	/** <QUOTE LANG="Japanese">
	 * Result属性を設定する<BR>
	 * </QUOTE> */
	public void setAttResult(boolean inValue) {
		mResult = inValue;
	}

	/** <QUOTE LANG="Japanese">
	 * Result属性を設定する<BR>
	 * </QUOTE> */
	public void setAttResult(String inValue) {
		// There is no null or empty check here, unlike the other setters; the outcome for such
		// input is whatever StrTo.StrToBoolean returns.
		mResult = StrTo.StrToBoolean(inValue);
	}

	/** <QUOTE LANG="Japanese">
	 * ノードの属性値、値を設定する。
	 * </QUOTE> */
	public void setAttribute(String att, String value) throws ServiceImplException {
		if (att.equals(ATT_URL)) {
			setAttURL(toNormalString(value));
		} else if (att.equals(ATT_PROCESSTYPE)) {
			// ProcessType is stored without toNormalString, unlike URL, and makeTextDocument also
			// writes it without toXMLString, so reading and writing treat it the same way.
			setAttProcessType(value);
		} else if (att.equals(ATT_RESULT)) {
			setAttResult(value);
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
		StringBuffer retStr = new StringBuffer();
		retStr.append("<" + NODE);
		if (mURL != null) {
			retStr.append(" " + ATT_URL + "=\"");
			retStr.append(toXMLString(mURL));
			retStr.append("\"");
		}
		if (mProcessType != null) {
			retStr.append(" " + ATT_PROCESSTYPE + "=\"");
			retStr.append(mProcessType);
			retStr.append("\"");
		}
		// Written on every call because a boolean has no unset state; append(boolean) gives "true"
		// or "false". With nothing set, the whole output is <CheckJDFParams Result="false"/>
		// followed by a newline.
		retStr.append(" " + ATT_RESULT + "=\"");
		retStr.append(mResult);
		retStr.append("\"");
		retStr.append("/>\n");
		return retStr.toString();
	}

}
