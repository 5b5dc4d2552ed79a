package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * ProcJobDefノード
 * 
 */
public class HJProcJobDef extends HJEntity {

	/** 本ノード名 */
	static final public String NODE = "ProcJobDef";

	/** Attribute */
	static final private String ATT_TJL_JOBID = "JobID";
	static final private String ATT_TJL_PARTID = "PartID";
	static final private String ATT_TJL_PARTKEY = "PartKey";

	private String mJobID;
	private String mPartID;
	private String mPartKey;

	/**
	 * コンストラクタ
	 */
	public HJProcJobDef() {
		// Registers ProcJobDef under the parent name passed to HJEntity. All three identifiers
		// start unset.
		super(NODE, "Response");
		mJobID = null;
		mPartID = null;
		mPartKey = null;
	}

	/**
	 * クリア
	 * 
	 */
	public void clear() {
		mJobID = null;
		mPartID = null;
		mPartKey = null;
	}
	
	// ----- attributes

	/**
	 * 属性値 JobIDを取得。
	 * 
	 * @return 属性値 JobID
	 */
	public String getAttJobID() {
		return mJobID;
	}

	/**
	 * 属性値 PartID を取得。
	 * 
	 * @return 属性値 PartID
	 */
	public String getAttPartID() {
		return mPartID;
	}

	/**
	 * 属性値 PartKey を取得。
	 * 
	 * @return 属性値 PartKey
	 */
	public String getAttPartKey() {
		return mPartKey;
	}
	
	// ----- attributes
	
	/**
	 * 属性値 JobID を設定。
	 * @param inValue 属性値 JobID
	 */
	public void setAttJobID(String inValue) {
		mJobID = inValue;
	}

	/**
	 * 属性値 PartID を設定。
	 * @param inValue 属性値 PartID
	 */
	public void setAttPartID(String inValue) {
		mPartID = inValue;
	}

	/**
	 * 属性値 PartKey を設定。
	 * @param inValue 属性値 PartKey
	 */
	public void setAttPartKey(String inValue) {
		mPartKey = inValue;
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
		retStr.append("<" + NODE);

		// 属性追加
		if (mJobID != null)
			retStr.append(" " + ATT_TJL_JOBID + "=\"" + mJobID + "\"");

		// Each identifier is written only when non-null, so an empty object yields a bare
		// self-closed ProcJobDef element.
		if (mPartID != null)
			retStr.append(" " + ATT_TJL_PARTID + "=\"" + mPartID + "\"");

		if (mPartKey != null)
			retStr.append(" " + ATT_TJL_PARTKEY + "=\"" + mPartKey + "\"");

		// ProcJobDef never has children, so the element is always self-closed.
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
	 * @throws　ServiceImplException
	 */
	public void setAttribute(String att, String value)
			throws ServiceImplException {

		// Values are stored as given, without toNormalString. Attribute names not listed here are
		// ignored.
		if (att.equals(ATT_TJL_JOBID)) 
			setAttJobID(value);
		else if (att.equals(ATT_TJL_PARTID)) 
			setAttPartID(value);
		else if (att.equals(ATT_TJL_PARTKEY)) 
			setAttPartKey(value);
	}

	/**
	 * 子ノード設定。
	 * 
	 * @param inChild
	 *            ：　設定ノード
	 * @return ：　設定した場合：true
	 */
	public boolean setChildNode(Element inChild) {

		// This node accepts no child elements.
		return false;
	}
}
