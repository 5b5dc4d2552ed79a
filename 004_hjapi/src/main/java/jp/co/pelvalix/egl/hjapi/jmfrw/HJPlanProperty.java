package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * PlanProperty
 */
public class HJPlanProperty extends HJEntity {

	/** 本ノード名 */
	static final public String NODE = "PlanProperty";

	/** Attribute */
	static final public String ATT_INPUT_MODE = "InputMode";
	static final public String ATT_INPUT_PATH = "InputPath";
	static final public String ATT_FORCE_OVER_PRINT = "ForceOverPrint";
	static final public String ATT_REFERENCE_POSITION_PDF_BOX = "ReferencePositionPDFBox";
	static final public String ATT_REFERENCE_POSITION_BOX_POINT = "ReferencePositionBoxPoint";
	
	private String mInputMode;
	private String mInputPath;
	private boolean mForceOverPrint;
	private String mReferencePositionPDFBox;
	private String mReferencePositionBoxPoint;

	/**
	 * コンストラクタ
	 */
	public HJPlanProperty() {
		// Registers this node as PlanProperty under the parent name passed to HJEntity. InputMode
		// starts as "Copy", so a fresh object always writes an InputMode attribute.
		super(NODE, "VersioningPlanList");
		mInputMode = "Copy";
		mInputPath = null;
		mForceOverPrint = false;
		mReferencePositionPDFBox = null;
		mReferencePositionBoxPoint = null;
	}

	/**
	 * フィールドを初期化する。
	 */
	public void clear() {
		// Resets to the same defaults as the constructor, so a cleared object serializes as if
		// newly built.
		mInputMode = "Copy";
		mInputPath = null;
		mForceOverPrint = false;
		mReferencePositionPDFBox = null;
		mReferencePositionBoxPoint = null;
		}
	
	// ----- attributes

	/**
	 * 属性値 InputMode を取得。
	 * 
	 * @return 属性値 InputMode
	 */
	public String getAttInputMode() {
		return mInputMode;
	}

	/**
	 * 属性値 InputPath を取得。
	 * 
	 * @return 属性値 InputPath
	 */
	public String getAttInputPath() {
		return mInputPath;
	}

	/**
	 * 属性値 ForceOverPrint を取得。
	 * 
	 * @return 属性値 ForceOverPrint
	 */
	public boolean getAttForceOverPrint() {
		return mForceOverPrint;
	}

	/**
	 * 属性値 ReferencePositionPDFBox を取得。
	 * 
	 * @return 属性値 ReferencePositionPDFBox
	 */
	public String getAttReferencePositionPDFBox() {
		return mReferencePositionPDFBox;
	}

	/**
	 * 属性値 ReferencePositionBoxPoint を取得。
	 * 
	 * @return 属性値 ReferencePositionBoxPoint
	 */
	public String getAttReferencePositionBoxPoint() {
		return mReferencePositionBoxPoint;
	}

	/**
	 * InputModeがMoveかどうかを返す。
	 * 
	 * @return InputModeがMoveかどうか。
	 */
	public boolean isInputModeMove() {
		// The comparison ignores case, so "move" and "MOVE" count as Move too. A null mode returns
		// false instead of throwing.
		if ("Move".equalsIgnoreCase(mInputMode)) {
			return true;
		}
		return false;
	}

	/**
	 * 属性値 InputMode を設定。
	 * 
	 * @param inValue
	 *            属性値 InputMode
	 */
	public void setAttInputMode(String inValue) {
		mInputMode = inValue;
	}

	/**
	 * 属性値 InputPath を設定。
	 * 
	 * @param inValue
	 *            属性値 InputPath
	 */
	public void setAttInputPath(String inValue) {
		mInputPath = inValue;
	}

	/**
	 * 属性値 ForceOverPrint を設定。
	 * 
	 * @param inValue
	 *            属性値 ForceOverPrint
	 */
	public void setAttForceOverPrint(boolean inValue) {
		mForceOverPrint = inValue;
	}

	/**
	 * 文字列形式で属性値 ForceOverPrint を設定。
	 * 
	 * @param inValue
	 *            ForceOverPrint値（文字列表現）
	 */
	public void setAttForceOverPrint(String inValue) {
		// The string overload converts text to a boolean through StrTo, so attribute text from
		// parsed XML can be stored as a flag.
		mForceOverPrint = StrTo.StrToBoolean(inValue);
	}

	/**
	 * 属性値 ReferencePositionPDFBox を設定。
	 * 
	 * @param inValue
	 *            属性値 ReferencePositionPDFBox
	 */
	public void setAttReferencePositionPDFBox(String inValue) {
		mReferencePositionPDFBox = inValue;
	}

	/**
	 * 属性値 ReferencePositionBoxPoint を設定。
	 * 
	 * @param inValue
	 *            属性値 ReferencePositionBoxPoint
	 */
	public void setAttReferencePositionBoxPoint(String inValue) {
		mReferencePositionBoxPoint = inValue;
	}

	/**
	 * テキストドキュメント作成
	 * 
	 * @return　：　生成テキスト
	 * @throws ServiceImplException
	 */
	public String makeTextDocument() throws ServiceImplException {

		// バッファ準備
		StringBuffer retStr = new StringBuffer();
		
		// Node要素追加
		retStr.append("<" + NODE);
	
		// 属性追加
		if (mInputMode != null)
			retStr.append(" " + ATT_INPUT_MODE + "=\"" + toXMLString(mInputMode) + "\"");
		// Null string attributes are left out of the output. An empty string is still written as
		// an empty attribute.
		if (mInputPath != null)
			retStr.append(" " + ATT_INPUT_PATH + "=\"" + toXMLString(mInputPath) + "\"");
		// ForceOverPrint is always written, as "true" or "false", because a primitive has no unset
		// state.
		retStr.append(" " + ATT_FORCE_OVER_PRINT + "=\"" + mForceOverPrint + "\"");
		if (mReferencePositionPDFBox != null)
			retStr.append(" " + ATT_REFERENCE_POSITION_PDF_BOX + "=\"" + toXMLString(mReferencePositionPDFBox) + "\"");	
		if (mReferencePositionBoxPoint != null)
			retStr.append(" " + ATT_REFERENCE_POSITION_BOX_POINT + "=\"" + toXMLString(mReferencePositionBoxPoint) + "\"");	
		// This writes an open tag and a matching close tag with no children between them.
		retStr.append(">\n");
		
		retStr.append("</" + NODE + ">\n");

		return retStr.toString();
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egl.hjapi.HJEntity#setAttribute(java.lang.String, java.lang.String)
	 */
	public void setAttribute(String att, String value)
		throws ServiceImplException {

		// Names are matched exactly and with case, and unknown attributes are ignored without
		// error. Each value passes through toNormalString before it is stored.
		if (att.equals(ATT_INPUT_MODE)) 
			setAttInputMode(toNormalString(value));	
		else if (att.equals(ATT_INPUT_PATH)) 
			setAttInputPath(toNormalString(value));
		else if (att.equals(ATT_FORCE_OVER_PRINT)) 
			setAttForceOverPrint(toNormalString(value));
		else if (att.equals(ATT_REFERENCE_POSITION_PDF_BOX)) 
			setAttReferencePositionPDFBox(toNormalString(value));
		else if (att.equals(ATT_REFERENCE_POSITION_BOX_POINT)) 
			setAttReferencePositionBoxPoint(toNormalString(value));
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egl.hjapi.HJEntity#setChildNode(org.w3c.dom.Element)
	 */
	public boolean setChildNode(Element inChild)
		throws ServiceImplException {

		// PlanProperty takes no child elements, so every child is reported as not handled.
		return false;
	}
}
