package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * <QUOTE LANG="Japanese">
 * <P> 
 * <CODE>Base</CODE>に必要なパラメータを表現する。<BR>
 * 　　Javaヒープからの生成を想定するため、パブリックなコンストラクタを定義する。
 * <P> 
 * </QUOTE> 
 */
public class HJBase extends HJEntity {

	/** ノード名 */
	public static final String NODE = "Base";
	/**
	 * These constants are public so that subclasses sharing these attributes can use the same
	 * names.
	 */
	public static final String ATT_JOBROOTID = "JobRootID";
	public static final String ATT_COMPONENTID = "ComponentID";
	public static final String ATT_PROGRESS_ID = "ProgressID";

	// Attribute Section
	/** ジョブＩＤ*/
	protected String mJobRootID = null;
	/** コンポーネントＩＤ*/
	protected String mComponentID = null;
	/** プログレスＩＤ*/
	private String mProgressID = null;

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * コンストラクタ
	 * <P>
	 *  </QUOTE>
	 */
	public HJBase(String inNodeName) {
		// This constructor lets a subclass reuse the attribute handling under a different element
		// name; makeTextDocument writes getNodeName(), not NODE.
		super(inNodeName, "ComResSig");
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * コンストラクタ
	 * <P>
	 *  </QUOTE>
	 */
	public HJBase() {
		super(NODE, "ComResSig");
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * コンストラクタ
	 * <P>
	 * @param inOrg HJBase 
	 * </QUOTE>
	 */
	public HJBase(HJBase inOrg) {
		// The copy always takes the name NODE, even when inOrg was built with another name, and it
		// does not copy ProgressID.
		super(NODE, "ComResSig");
		// A null source yields an empty object instead of throwing.
		if (inOrg == null) {
			return;
		}
		setAttJobRootID(inOrg.getAttJobRootID());
		setAttComponentID(inOrg.getAttComponentID());
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * クリアする。（new時と同じ状態）
	 * <P>
	 * </QUOTE>
	 */
	public void clear() {
		mJobRootID = null;
		mComponentID = null;
		mProgressID = null;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * JobRootID属性値を取得する
	 * @return String JobRootID属性値
	 * </P>
	 * </QUOTE> */
	public String getAttJobRootID() {
		return mJobRootID;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * ComponentID属性値を取得する
	 * @return String ComponentID属性値
	 * </P>
	 * </QUOTE> */
	public String getAttComponentID() {
		return mComponentID;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * ProgressID属性値を取得する
	 * @return String ProgressID属性値
	 * </P>
	 * </QUOTE> */
	public String getAttProgressID() {
		return mProgressID;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * JobRootID属性を設定する<BR>
	 * </P>
	 * </QUOTE> */
	public void setAttJobRootID(String inValue) {
		mJobRootID = inValue;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * ComponentID属性を設定する<BR>
	 * </P>
	 * </QUOTE> */
	public void setAttComponentID(String inValue) {
		mComponentID = inValue;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * ProgressID属性値を設定する<BR>
	 * </P>
	 * </QUOTE> */
	public void setAttProgressID(String inValue) {
		mProgressID = inValue;
	}
	
	/** <QUOTE LANG="Japanese">
	 * ノードの属性値、値を設定する。
	 * @param att String 属性
	 * @param value String 属性値
	 * @throws ServiceImplException サービス実装エラー
	 * </QUOTE> */
	public void setAttribute(String att, String value) throws ServiceImplException {
		if (att.equals(ATT_JOBROOTID)) {
			setAttJobRootID(value);
		} else if (att.equals(ATT_COMPONENTID)) {
			setAttComponentID(value);
		} else if (att.equals(ATT_PROGRESS_ID)) {
			setAttProgressID(value);
		}
	}

	/** <QUOTE LANG="Japanese">
	 * ノードの子ノードを設定する。
	 * @param inChild Element 子ノードエレメント
	 * @return boolean 子ノードなし:false
	 * @throws ServiceImplException サービス実装エラー
	 * </QUOTE> */
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		// 子ノードなし：false
		return false;
	}

	/** <QUOTE LANG="Japanese">
	 * ノードを文字列で返す。
	 * @return String ノード(全て)
	 * @throws ServiceImplException サービス実装エラー
	 * </QUOTE> */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();
		// getNodeName() is used so that the open and close tags follow the name given at
		// construction.
		retStr.append("<" + getNodeName());

		if (mJobRootID != null) {
			retStr.append(" " + ATT_JOBROOTID + "=\"");
			retStr.append(mJobRootID);
			retStr.append("\"");
		}
		if (mComponentID != null) {
			retStr.append(" " + ATT_COMPONENTID + "=\"");
			retStr.append(mComponentID);
			retStr.append("\"");
		}
		if (mProgressID != null) {
			retStr.append(" " + ATT_PROGRESS_ID + "=\"");
			retStr.append(mProgressID);
			retStr.append("\"");
		}
		// Always written as an open and close pair with nothing between them, never as a
		// self-closing tag.
		retStr.append(">\n");
		retStr.append("</" + getNodeName() + ">\n");
		return retStr.toString();
	}

}
