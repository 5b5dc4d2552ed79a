package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * <QUOTE LANG="Japanese">
 * <P> 
 * 空ページアサインを行うために必要なパラメータを定義する。
 * 　　Javaヒープからの生成を想定するため、パブリックなコンストラクタを定義する。
 * <P> 
 * </QUOTE> 
 * 
 */
public class HJAssignEmpty extends HJEntity {
	/** ノード名 */
	public static final String NODE = "AssignEmptyParams";

	/** 属性名 */
	private static final String ATT_JOBROOTID = "JobRootID";
	/**
	 * Attribute names double as the keys setAttribute matches on and the names makeTextDocument
	 * writes, so renaming one changes both parsing and output.
	 */
	private static final String ATT_JOBID = "JobID";
	private static final String ATT_STARTPAGENO = "StartPageNo";
	private static final String ATT_ENDPAGENO = "EndPageNo";
	private static final String ATT_OVERWRITE = "Overwrite";
	private static final String ATT_ASSIGNEDMAXPAGENO = "AssignedMaxPageNo";

	/** 属性値 */
	private String mJobRootID = null;
	private String mJobID = null;
	/**
	 * -1 marks a page number as unset; makeTextDocument omits any page attribute still holding -1,
	 * so a real page number of -1 can never be written.
	 */
	private int mStartPageNo = -1;
	private int mEndPageNo = -1;
	private String mOverwrite = null;
	private int mAssignedMaxPageNo = -1;

	/** 
	 * <QUOTE LANG="Japanese">
	 * <P> 
	 * コンストラクタ
	 * <P> 
	 * </QUOTE> 
	 * 
	 */
	public HJAssignEmpty() {
		// The second argument is passed to HJEntity unchanged; every class in this package except
		// HJBaseFile passes the same value.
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
		// Resets every field to its declared initial value, so a cleared object serializes exactly
		// like a new one.
		mJobRootID = null;
		mJobID = null;
		mStartPageNo = -1;
		mEndPageNo = -1;
		mOverwrite = null;
		mAssignedMaxPageNo = -1;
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
	 * StartPageNo属性値を取得する
	 * </P>
	 * </QUOTE> */
	public int getAttStartPageNo() {
		return mStartPageNo;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * EndPageNo属性値を取得する
	 * </P>
	 * </QUOTE> */
	public int getAttEndPageNo() {
		return mEndPageNo;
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
	 * StartPageNo属性値を設定する<BR>
	 * </P>
	 * </QUOTE> */
	public void setAttStartPageNo(int inValue) {
		mStartPageNo = inValue;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * StartPageNo属性値を設定する<BR>
	 * </P>
	 * </QUOTE> */
	public void setAttStartPageNo(String inValue) {
		// Null or empty text leaves the current page number untouched instead of resetting it to
		// -1, so an empty attribute cannot clear an earlier value.
		if(inValue == null || inValue.length() == 0) {
			return;
		}
		// Conversion of the text to int is left entirely to StrTo.StrToInt.
		mStartPageNo = StrTo.StrToInt(inValue);
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * EndPageNo属性値を設定する<BR>
	 * </P>
	 * </QUOTE> */
	public void setAttEndPageNo(int inValue) {
		mEndPageNo = inValue;
	}

	/** <QUOTE LANG="Japanese">
	 * <P>
	 * EndPageNo属性値を設定する<BR>
	 * </P>
	 * </QUOTE> */
	public void setAttEndPageNo(String inValue) {
		if(inValue == null || inValue.length() == 0) {
			return;
		}
		mEndPageNo = StrTo.StrToInt(inValue);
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
		if(inValue == null || inValue.length() == 0) {
			return;
		}
		mAssignedMaxPageNo = StrTo.StrToInt(inValue);
	}

	/**
	 * <QUOTE LANG="Japanese">
	 * ノードの属性値、値を設定する。
	 * <BR><BR>
	 * </QUOTE>
	 */
	public void setAttribute(String att, String value) {
		// Attribute names are matched case-sensitively, and unknown names are ignored without
		// error; att must not be null.
		if (att.equals(ATT_JOBROOTID)) {
			setAttJobRootID(value);
		} else if (att.equals(ATT_JOBID)) {
			setAttJobID(value);
		} else if (att.equals(ATT_STARTPAGENO)) {
			setAttStartPageNo(value);
		} else if (att.equals(ATT_ENDPAGENO)) {
			setAttEndPageNo(value);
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
	public boolean setChildNode(Element inChild) {
		// 子ノードなし
		return false;
	}

	/** <QUOTE LANG="Japanese">
	 * ノードを文字列で返す。
	 * </QUOTE>
	 */
	public String makeTextDocument() {
		// Attribute values here are appended without toXMLString, so a quote or ampersand in a
		// string field is written as is.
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
		// Each numeric attribute is written only when it differs from -1, for example
		// StartPageNo=3 with EndPageNo unset gives <AssignEmptyParams StartPageNo="3"/>.
		if (mStartPageNo != -1) {
			retStr.append(" " + ATT_STARTPAGENO + "=\"");
			retStr.append(mStartPageNo);
			retStr.append("\"");
		}
		if (mEndPageNo != -1) {
			retStr.append(" " + ATT_ENDPAGENO + "=\"");
			retStr.append(mEndPageNo);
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

		// Always a self-closing element, since this node has no children.
		retStr.append("/>\n");
		return retStr.toString();
	}

}
