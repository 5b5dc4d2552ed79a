package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * <QUOTE LANG="Japanese">
 * <P> 
 * ページアサインを行うために必要なパラメータを定義する。
 * 　　Javaヒープからの生成を想定するため、パブリックなコンストラクタを定義する。
 * <P> 
 * </QUOTE> 
 * 
 */
public class HJAssignPage extends HJEntity {
	/** ノード名 */
	public static final String NODE = "AssignPageParams";

	/** 属性名 */
	private static final String ATT_JOBROOTID = "JobRootID";
	private static final String ATT_JOBID = "JobID";
	private static final String ATT_BASEPOINT = "BasePoint";
	private static final String ATT_OVERWRITE = "Overwrite";
	private static final String ATT_ASSIGNEDMAXPAGENO = "AssignedMaxPageNo";

	/** 属性値 */
	private String mJobRootID = null;
	private String mJobID = null;
	private String mBasePoint = null;
	private String mOverwrite = null;
	/**
	 * -1 means unset; makeTextDocument leaves AssignedMaxPageNo out while it holds -1.
	 */
	private int mAssignedMaxPageNo = -1;

	/** 属性要素 */
	private HJFile mFile = null;
	/**
	 * Each child element is held at most once; a second element of the same name replaces the
	 * first.
	 */
	private HJTargetPage mTargetPage = null;
	private HJSpread mSpread = null;

	/** 
	 * <QUOTE LANG="Japanese">
	 * <P> 
	 * コンストラクタ
	 * <P> 
	 * </QUOTE> 
	 * 
	 */
	public HJAssignPage() {
		super(NODE, "ComResSig");
	}

	/** 
	 * <QUOTE LANG="Japanese">
	 * <P> 
	 * クリアする。（new時と同じ状態）
	 * <P> 
	 * </QUOTE> 
	 * @see jp.co.pelvalix.egl.hjapi.HJEntity#clear()
	 */
	public void clear() {
		mJobRootID = null;
		mJobID = null;
		mBasePoint = null;
		mOverwrite = null;
		mAssignedMaxPageNo = -1;
		// The child elements are dropped along with the attributes, matching the state after
		// construction.
		mFile = null;
		mTargetPage = null;
		mSpread = null;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * JobRootID属性値を取得する
	 * </P>
	 * </QUOTE> */
	public String getAttJobRootID() {
		return mJobRootID;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * JobID属性値を取得する
	 * </P>
	 * </QUOTE> */
	public String getAttJobID() {
		return mJobID;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * BasePoint属性値を取得する
	 * </P>
	 * </QUOTE> */
	public String getAttBasePoint() {
		return mBasePoint;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * Overwrite属性値を取得する
	 * </P>
	 * </QUOTE> */
	public String getAttOverwrite() {
		return mOverwrite;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * AssignedMaxPageNo属性値を取得する
	 * </P>
	 * </QUOTE> */
	public int getAttAssignedMaxPageNo() {
		return mAssignedMaxPageNo;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * FILEPARAMS要素を取得する。要素がない場合はnullを返す。
	 * </P>
	 * </QUOTE> */
	public HJFile getNodeFILEPARAMS() {
		return mFile;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * TARGETPAGEPARAMS要素を取得する。要素がない場合はnullを返す。
	 * </P>
	 * </QUOTE> */
	public HJTargetPage getNodeTARGETPAGEPARAMS() {
		return mTargetPage;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * SPREADPARAMS要素を取得する。要素がない場合はnullを返す。
	 * </P>
	 * </QUOTE> */
	public HJSpread getNodeSPREADPARAMS() {
		return mSpread;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * JobRootID属性値を設定する<BR>
	 * </P>
	 * </QUOTE> */
	public void setAttJobRootID(String inValue) {
		mJobRootID = inValue;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * JobID属性値を設定する<BR>
	 * </P>
	 * </QUOTE> */
	public void setAttJobID(String inValue) {
		mJobID = inValue;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * BasePoint属性値を設定する<BR>
	 * </P>
	 * </QUOTE> */
	public void setAttBasePoint(String inValue) {
		mBasePoint = inValue;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * Overwrite属性値を設定する<BR>
	 * </P>
	 * </QUOTE> */
	public void setAttOverwrite(String inValue) {
		mOverwrite = inValue;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * AssignedMaxPageNo属性値を設定する<BR>
	 * </P>
	 * </QUOTE> */
	public void setAttAssignedMaxPageNo(int inValue) {
		mAssignedMaxPageNo = inValue;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * AssignedMaxPageNo属性値を設定する<BR>
	 * </P>
	 * </QUOTE> */
	public void setAttAssignedMaxPageNo(String inValue) {
		// Null or empty text keeps the current value rather than resetting it to -1.
		if(inValue == null || inValue.length() == 0) {
			return;
		}
		mAssignedMaxPageNo = StrTo.StrToInt(inValue);
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * FILEPARAMS要素を設定する。<BR>
	 * また、子ノードの場合は、同一要素がすでに設定されている場合には上書き（差し替え）される。<BR>
	 * </P>
	 * </QUOTE> */
	public void setNodeFILEPARAMS(HJFile inValue) {
		mFile = inValue;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * TARGETPAGEPARAMS要素を設定する。<BR>
	 * また、子ノードの場合は、同一要素がすでに設定されている場合には上書き（差し替え）される。<BR>
	 * </P>
	 * </QUOTE> */
	public void setNodeTARGETPAGEPARAMS(HJTargetPage inValue) {
		mTargetPage = inValue;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * SPREADPARAMS要素を設定する。<BR>
	 * また、子ノードの場合は、同一要素がすでに設定されている場合には上書き（差し替え）される。<BR>
	 * </P>
	 * </QUOTE> */
	public void setNodeSPREADPARAMS(HJSpread inValue) {
		mSpread = inValue;
	}

	/**
	 * <QUOTE LANG="Japanese">
	 * ノードの属性値、値を設定する。
	 * <BR><BR>
	 * </QUOTE>
	 */
	public void setAttribute(String att, String value) {
		if (att.equals(ATT_JOBROOTID)) {
			setAttJobRootID(value);
		} else if (att.equals(ATT_JOBID)) {
			setAttJobID(value);
		} else if (att.equals(ATT_BASEPOINT)) {
			setAttBasePoint(value);
		} else if (att.equals(ATT_OVERWRITE)) {
			setAttOverwrite(value);
		} else if (att.equals(ATT_ASSIGNEDMAXPAGENO)) {
			setAttAssignedMaxPageNo(value);
		}
	}

	/**
	 * <QUOTE LANG="Japanese">
	 * ノードの子ノードを設定する。
	 * <BR><BR>
	 * </QUOTE>	 
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		// Child element names are matched case-sensitively. An unrecognized child is skipped, yet
		// the method still returns true, the same result as for a recognized one.
		String childNodeName = inChild.getNodeName();
		if (childNodeName.equals("FileParams")) {
			HJFile newObj = new HJFile();
			// init fills the new object from the element before it is stored; if init throws
			// ServiceImplException, the previously stored child is kept.
			newObj.init(inChild);
			setNodeFILEPARAMS(newObj);
			return true;
		} else if (childNodeName.equals("TargetPageParams")) {
			HJTargetPage newObj = new HJTargetPage();
			newObj.init(inChild);
			setNodeTARGETPAGEPARAMS(newObj);
			return true;
		} else if (childNodeName.equals("SpreadParams")) {
			HJSpread newObj = new HJSpread();
			newObj.init(inChild);
			setNodeSPREADPARAMS(newObj);
			return true;
		}
		return true;
	}

	/** <QUOTE LANG="Japanese">
	 * ノードを文字列で返す。
	 * </QUOTE>
	 */
	public String makeTextDocument() throws ServiceImplException {
		// Like the attributes in HJAssignEmpty, string attributes here are written without
		// toXMLString.
		StringBuffer retStr = new StringBuffer();
		retStr.append("<" + NODE);
		if (mJobRootID != null) {
			retStr.append(" " + ATT_JOBROOTID + "=\"");
			retStr.append(mJobRootID);
			retStr.append("\"");
		}
		if (mJobID != null) {
			retStr.append(" " + ATT_JOBID + "=\"");
			retStr.append(mJobID);
			retStr.append("\"");
		}
		if (mBasePoint != null) {
			retStr.append(" " + ATT_BASEPOINT + "=\"");
			retStr.append(mBasePoint);
			retStr.append("\"");
		}
		if (mOverwrite != null) {
			retStr.append(" " + ATT_OVERWRITE + "=\"");
			retStr.append(mOverwrite);
			retStr.append("\"");
		}
		if (mAssignedMaxPageNo != -1) {
			retStr.append(" " + ATT_ASSIGNEDMAXPAGENO + "=\"");
			retStr.append(mAssignedMaxPageNo);
			retStr.append("\"");
		}

		// Unlike the childless nodes, this one is always written with an explicit open and close
		// tag, even when no child is set.
		retStr.append(">\n");

		// Children are written in a fixed order (FileParams, TargetPageParams, SpreadParams),
		// regardless of the order in which they were set or parsed.
		if (mFile != null) {
			retStr.append(mFile.makeTextDocument());
		}
		if (mTargetPage != null) {
			retStr.append(mTargetPage.makeTextDocument());
		}
		if (mSpread != null) {
			retStr.append(mSpread.makeTextDocument());
		}

		// The closing tag is a literal string, so it must be kept in step with NODE if NODE
		// changes.
		retStr.append("</AssignPageParams>\n");
		return retStr.toString();
	}

}
