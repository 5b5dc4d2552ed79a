/*
 * Holds the parameters of a SetNombreParams element (job identifiers, a set mode, a page range, a
 * nombre string with its start number, prefix and suffix, and an assigned maximum page number) and
 * converts them to and from XML attributes. Integer fields use -1 to mean unset: it is their
 * declared default, clear restores it, and makeTextDocument leaves out any integer equal to -1,
 * just as it leaves out null strings. setAttribute feeds parsed text through the String setters,
 * which ignore null or empty input, so an empty attribute keeps whatever value the field already
 * held. Only the nombre string, prefix and suffix pass through toNormalString on read and
 * toXMLString on write.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * example: <br>
 * <br>
 * <SetNombreParams ComResSig=Request><br>
 * JobRootID=7de5c729774d38c213fd0c451ddc9afb JobID=10
 * SetMode="Page" StartPageNo="1" EndPageNo="-1"<br>
 * NombreString="%" NombreStartNo="1" Prefix="" Suffix="" AssignedMaxPageNo="0">
 */
public class HJSetNombre extends HJEntity {

	//////////////////////////////////////////////////////////////////////
	// static definitions
	public static final String NODE = "SetNombreParams";

	private static final String ATT_JOBROOTID = "JobRootID";

	private static final String ATT_JOBID = "JobID";

	private static final String ATT_SETMODE = "SetMode";

	private static final String ATT_STARTPAGENO = "StartPageNo";

	private static final String ATT_ENDPAGENO = "EndPageNo";

	private static final String ATT_NOMBRESTRING = "NombreString";

	private static final String ATT_NOMBRESTARTNO = "NombreStartNo";

	private static final String ATT_PREFIX = "Prefix";

	private static final String ATT_SUFFIX = "Suffix";

	private static final String ATT_ASSIGNEDMAXPAGENO = "AssignedMaxPageNo";

	//////////////////////////////////////////////////////////////////////
	// member variables

	private String mJobRootID = null;

	private String mJobID = null;

	private String mSetMode = null;

	/**
	 * -1 marks this as unset; since makeTextDocument skips -1, a page number of -1 given to either
	 * setter is never written.
	 */
	private int mStartPageNo = -1;

	private int mEndPageNo = -1;

	private String mNombreString = null;

	private int mNombreStartNo = -1;

	private String mPrefix = null;

	private String mSuffix = null;

	/**
	 * Follows the same -1 unset rule as the page numbers and the nombre start number.
	 */
	private int mAssignedMaxPageNo = -1;

	//////////////////////////////////////////////////////////////////////
	// Constractor
	public HJSetNombre() {
		super(NODE, "ComResSig");
	}

	//////////////////////////////////////////////////////////////////////
	// member functions
	// standard functions

	/**
	 * clears all members.<br>
	 * 
	 */
	public void clear() {
		mJobRootID = null;
		mJobID = null;
		mSetMode = null;
		mStartPageNo = -1;
		mEndPageNo = -1;
		mNombreString = null;
		mNombreStartNo = -1;
		mPrefix = null;
		mSuffix = null;
		mAssignedMaxPageNo = -1;
	}


	public String getAttJobRootID() {
		return mJobRootID;
	}


	public String getAttJobID() {
		return mJobID;
	}


	public String getAttSetMode() {
		return mSetMode;
	}


	public int getAttStartPageNo() {
		return mStartPageNo;
	}


	public int getAttEndPageNo() {
		return mEndPageNo;
	}


	public String getAttNombreString() {
		return mNombreString;
	}


	public int getAttNombreStartNo() {
		return mNombreStartNo;
	}


	public String getAttPrefix() {
		return mPrefix;
	}


	public String getAttSuffix() {
		return mSuffix;
	}


	public int getAttAssignedMaxPageNo() {
		return mAssignedMaxPageNo;
	}


	public void setAttJobRootID(String inValue) {
		mJobRootID = inValue;
	}


	public void setAttJobID(String inValue) {
		mJobID = inValue;
	}


	public void setAttSetMode(String inValue) {
		mSetMode = inValue;
	}


	public void setAttStartPageNo(int inValue) {
		mStartPageNo = inValue;
	}


	/**
	 * Null or empty text leaves mStartPageNo unchanged rather than resetting it to -1: after
	 * setAttStartPageNo(5), a call with "" still leaves 5. Any other text is converted by
	 * StrTo.StrToInt.
	 */
	public void setAttStartPageNo(String inValue) {
		if (inValue == null || inValue.length() == 0) {
		} else {
			mStartPageNo = StrTo.StrToInt(inValue);
		}
	}


	public void setAttEndPageNo(int inValue) {
		mEndPageNo = inValue;
	}


	public void setAttEndPageNo(String inValue) {
		// Same rule as the StartPageNo string setter: null or empty text keeps the current value.
		if (inValue == null || inValue.length() == 0) {
		} else {
			mEndPageNo = StrTo.StrToInt(inValue);
		}
	}


	public void setAttNombreString(String inValue) {
		mNombreString = inValue;
	}


	public void setAttNombreStartNo(int inValue) {
		mNombreStartNo = inValue;
	}


	public void setAttNombreStartNo(String inValue) {
		// Same rule as the page number setters: null or empty text keeps the current value.
		if (inValue == null || inValue.length() == 0) {
		} else {
			mNombreStartNo = StrTo.StrToInt(inValue);
		}
	}


	public void setAttPrefix(String inValue) {
		mPrefix = inValue;
	}


	public void setAttSuffix(String inValue) {
		mSuffix = inValue;
	}


	public void setAttAssignedMaxPageNo(int inValue) {
		mAssignedMaxPageNo = inValue;
	}


	public void setAttAssignedMaxPageNo(String inValue) {
		// Same rule as the other integer string setters: null or empty text keeps the current
		// value.
		if (inValue == null || inValue.length() == 0) {
		} else {
			mAssignedMaxPageNo = StrTo.StrToInt(inValue);
		}
	}


	/**
	 * Matches att by exact name; unknown names change nothing and att must be non-null. The four
	 * numeric attributes go to their String overloads, and NombreString, Prefix and Suffix pass
	 * through toNormalString first.
	 */
	public void setAttribute(String att, String value)
			throws ServiceImplException {

		if (att.equals(ATT_JOBROOTID)) {
			setAttJobRootID(value);
		} else if (att.equals(ATT_JOBID)) {
			setAttJobID(value);
		} else if (att.equals(ATT_SETMODE)) {
			setAttSetMode(value);
		} else if (att.equals(ATT_STARTPAGENO)) {
			setAttStartPageNo(value);
		} else if (att.equals(ATT_ENDPAGENO)) {
			setAttEndPageNo(value);
		} else if (att.equals(ATT_NOMBRESTRING)) {
			setAttNombreString(toNormalString(value));
		} else if (att.equals(ATT_NOMBRESTARTNO)) {
			setAttNombreStartNo(value);
		} else if (att.equals(ATT_PREFIX)) {
			setAttPrefix(toNormalString(value));
		} else if (att.equals(ATT_SUFFIX)) {
			setAttSuffix(toNormalString(value));
		} else if (att.equals(ATT_ASSIGNEDMAXPAGENO)) {
			setAttAssignedMaxPageNo(value);
		}
	}


	public boolean setChildNode(Element inChild) {
		return false;
	}


	/**
	 * Example: JobID "10", SetMode "Page", StartPageNo 1 and all else at defaults give
	 * <SetNombreParams JobID="10" SetMode="Page" StartPageNo="1"/> with a newline; EndPageNo and
	 * the other integers stay -1 and are skipped.
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();

		retStr.append("<" + NODE);
		if (mJobRootID != null) {
			retStr.append(" " + ATT_JOBROOTID + "=" + "\"" + mJobRootID + "\"");
		}
		if (mJobID != null) {
			retStr.append(" " + ATT_JOBID + "=" + "\"" + mJobID + "\"");
		}
		if (mSetMode != null) {
			retStr.append(" " + ATT_SETMODE + "=" + "\"" + mSetMode + "\"");
		}
		// Only the exact value -1 is suppressed; 0 and other negative numbers are written.
		if (mStartPageNo != -1) {
			retStr.append(" " + ATT_STARTPAGENO + "=" + "\"" + mStartPageNo
					+ "\"");
		}
		if (mEndPageNo != -1) {
			retStr.append(" " + ATT_ENDPAGENO + "=" + "\"" + mEndPageNo + "\"");
		}
		// Only the three free-text fields go through toXMLString; identifiers, SetMode and numbers
		// are written as stored.
		if (mNombreString != null) {
			retStr.append(" " + ATT_NOMBRESTRING + "=" + "\""
					+ toXMLString(mNombreString) + "\"");
		}
		if (mNombreStartNo != -1) {
			retStr.append(" " + ATT_NOMBRESTARTNO + "=" + "\""
					+ mNombreStartNo + "\"");
		}
		if (mPrefix != null) {
			retStr.append(" " + ATT_PREFIX + "=" + "\""
					+ toXMLString(mPrefix) + "\"");
		}
		if (mSuffix != null) {
			retStr.append(" " + ATT_SUFFIX + "=" + "\""
					+ toXMLString(mSuffix) + "\"");
		}
		if (mAssignedMaxPageNo != -1) {
			retStr.append(" " + ATT_ASSIGNEDMAXPAGENO + "=" + "\""
					+ mAssignedMaxPageNo + "\"");
		}
		retStr.append("/>\n");

		return retStr.toString();
	}

}
