/*
 * Models a ReservePageParams element: two ID strings, three page numbers, a file name and an
 * overwrite flag. Values come from XML attributes through setAttribute, which routes numeric and
 * boolean text to the String overloads of the setters. makeTextDocument writes every set value
 * into one self-closing element. The int fields use -1 as "not set", so a real value of -1 cannot
 * be told apart from unset and is never written.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * ReservePageParams ノード
 */
public class HJReservePage extends HJEntity {

	/** ノード名 */
	public static final String NODE = "ReservePageParams";

	// 属性
	private static final String ATT_JOBROOTID = "JobRootID";
	private static final String ATT_JOBID = "JobID";
	private static final String ATT_STARTPAGENO = "StartPageNo";
	private static final String ATT_ENDPAGENO = "EndPageNo";
	private static final String ATT_ASFILENAME = "FileName";
	private static final String ATT_OVERWRITE = "Overwrite";
	private static final String ATT_RESERVEDMAXPAGENO = "ReservedMaxPageNo";

	// 属性構成要素（int 値は -1 で未設定）
	private String mJobRootID = null; // IDREF
	private String mJobID = null; // IDREF
	private int mStartPageNo = -1; // int
	private int mEndPageNo = -1; // int
	private String mFileName = null; // string
	/**
	 * Plain boolean with no unset state; it is written only together with FileName.
	 */
	private boolean mOverWrite = false; // bool
	private int mReservedMaxPageNo = -1; // int

	//
	// 構築、初期化
	//
	/**
	 * 親ノードは ComResSig
	 */
	public HJReservePage() {
		super(NODE, "ComResSig");
	}

	/**
	 * ValuesをNullに設定　プロパティは保持される
	 */
	public void clear() {
		// Restores the constructor defaults: null strings, -1 for each page number and false for
		// the flag.
		mJobRootID = null;
		mJobID = null;
		mStartPageNo = -1; // int
		mEndPageNo = -1; // int
		mFileName = null; // string
		mOverWrite = false; // bool
		mReservedMaxPageNo = -1; // int
	}

	public String getAttJobRootID() {

		return mJobRootID;

	}

	public String getAttJobID() {

		return mJobID;

	}

	public int getAttStartPageNo() {

		return mStartPageNo;

	}

	public int getAttEndPageNo() {

		return mEndPageNo;

	}

	public String getAttFileName() {

		return mFileName;

	}

	public boolean getAttOverWrite() {

		return mOverWrite;

	}

	public int getAttReservedMaxPageNo() {

		return mReservedMaxPageNo;

	}

	public void setAttJobRootID(String inValue) {
		mJobRootID = inValue;
	}

	public void setAttJobID(String inValue) {
		mJobID = inValue;
	}

	public void setAttStartPageNo(int inValue) {
		mStartPageNo = inValue;
	}

	/**
	 * StringからInt
	 * 
	 * @param inValue
	 */
	public void setAttStartPageNo(String inValue) {
		// Null or empty text leaves the current value alone rather than resetting it to -1, so
		// StartPageNo="" keeps the previous or default value. What non-numeric text turns into
		// depends on StrTo.StrToInt.
		if ((inValue == null) || (inValue.length() == 0)) {
			return;
		}
		mStartPageNo = StrTo.StrToInt(inValue);
	}

	public void setAttEndPageNo(int inValue) {
		mEndPageNo = inValue;
	}

	/**
	 * StringからInt
	 * 
	 * @param inValue
	 */
	public void setAttEndPageNo(String inValue) {
		// Same null/empty guard as the StartPageNo String setter.
		if ((inValue == null) || (inValue.length() == 0)) {
			return;
		}
		mEndPageNo = StrTo.StrToInt(inValue);
	}

	public void setAttFileName(String inValue) {
		mFileName = inValue;
	}

	public void setAttOverWrite(boolean inValue) {
		mOverWrite = inValue;
	}

	public void setAttOverWrite(String inValue) {
		// Unlike the numeric String setters there is no null/empty guard; whatever
		// StrTo.StrToBoolean returns for such input is stored.
		mOverWrite = StrTo.StrToBoolean(inValue);
	}

	public void setAttReservedMaxPageNo(int inValue) {
		mReservedMaxPageNo = inValue;
	}

	public void setAttReservedMaxPageNo(String inValue) {
		// Same null/empty guard as the other numeric String setters.
		if ((inValue == null) || (inValue.length() == 0)) {
			return;
		}
		mReservedMaxPageNo = StrTo.StrToInt(inValue);
	}

	/**
	 * 属性設定
	 * 
	 * @param att
	 * @param value
	 */
	public void setAttribute(String att, String value)
			throws ServiceImplException {
		// The constant ATT_ASFILENAME matches the XML name "FileName". Numeric and boolean
		// attributes go through the String overloads so their guards and conversions apply.
		if (att.equals(ATT_JOBROOTID)) {
			setAttJobRootID(value);
		} else if (att.equals(ATT_JOBID)) {
			setAttJobID(value);
		} else if (att.equals(ATT_STARTPAGENO)) {
			setAttStartPageNo(value);
		} else if (att.equals(ATT_ENDPAGENO)) {
			setAttEndPageNo(value);
		} else if (att.equals(ATT_ASFILENAME)) {
			// \含む
			setAttFileName(toNormalString(value));
		} else if (att.equals(ATT_OVERWRITE)) {
			setAttOverWrite(value);
		} else if (att.equals(ATT_RESERVEDMAXPAGENO)) {
			setAttReservedMaxPageNo(value);
		}
	}

	/**
	 * 子はエレメントなし
	 */
	public boolean setChildNode(Element inChild) {
		return false;

	}

	/**
	 * XMLテキストの作成
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();
		retStr.append("<ReservePageParams");

		if (mJobRootID != null) {
			retStr.append(" JobRootID=\"" + mJobRootID + "\"");
		}

		if (mJobID != null) {
			retStr.append(" JobID=\"" + mJobID + "\"");
		}

		// Example: StartPageNo 3 with EndPageNo still -1 gives StartPageNo="3" and no EndPageNo
		// attribute.
		if (mStartPageNo != -1) {
			retStr.append(" StartPageNo=\"" + mStartPageNo + "\"");
		}

		if (mEndPageNo != -1) {
			retStr.append(" EndPageNo=\"" + mEndPageNo + "\"");
		}

		if (mFileName != null) {
			retStr.append(" FileName=\"" + toXMLString(mFileName) + "\"");
		}

		// Overwrite はファイル名指定時のみ出力
		if (mFileName != null) {
			// With a file name set, the flag is always written, even as Overwrite="false". With no
			// file name it is dropped whatever its value.
			retStr.append(" Overwrite=\"" + mOverWrite + "\"");
		}

		// ReservedMaxPageNo is written last and only when it is not -1.
		if (mReservedMaxPageNo != -1) {
			retStr.append(" ReservedMaxPageNo=\"" + mReservedMaxPageNo
					+ "\"");
		}
		retStr.append("/>\n");

		return retStr.toString();
	}

}
