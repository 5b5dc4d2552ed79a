/*
 * Holds two job identifiers, a range string and two flags for a SetEnableSignatureParams element,
 * and converts them to and from XML attributes. Parsed attributes come in one at a time through
 * setAttribute, which routes each known name to its setter, and makeTextDocument writes the
 * current fields back out as one self-closing element. clear restores the same defaults the field
 * declarations give, so one instance can be reused for several messages.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * example: <br>
 * <br>
 * <SetEnableSignatureParams ComResSig=Request><br>
 * JobRootID=7de5c729774d38c213fd0c451ddc9afb JobID=10
 * IsAllEnable=false<br>
 * Range="1-3,10-20"
 */
public class HJSetEnableSignature extends HJEntity {

	//////////////////////////////////////////////////////////////////////
	// public static definitions
	public static final String NODE = "SetEnableSignatureParams";

	public static final String ATT_JOBROOTID = "JobRootID";

	public static final String ATT_JOBID = "JobID";

	public static final String ATT_IS_ALL_ENABLE = "IsAllEnable";

	public static final String ATT_RANGE = "Range";
	
	public static final String ATT_IS_ONLY_ENABLE_PAGE_ASSIGN = "IsDisablePageAssign";
		
	//////////////////////////////////////////////////////////////////////
	// member variables

	protected String mJobRootID = null;

	protected String mJobID = null;

	/**
	 * True by default and after clear; unlike the string fields it has no unset state and is
	 * written on every call.
	 */
	protected boolean mIsAllEnable = true;

	protected String mRange = null;

	/**
	 * Read and written under the attribute name held in ATT_IS_ONLY_ENABLE_PAGE_ASSIGN, whose
	 * value is IsDisablePageAssign; false by default and after clear.
	 */
	protected boolean mIsOnlyEnablePageAssign = false;

	//////////////////////////////////////////////////////////////////////
	// Constractor
	public HJSetEnableSignature() {
		super(HJSetEnableSignature.NODE, "ComResSig");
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
		mRange = null;
		mIsAllEnable = true;
		mIsOnlyEnablePageAssign = false;
	}


	public String getAttJobRootID() {
		return mJobRootID;
	}


	public String getAttJobID() {
		return mJobID;
	}


	public boolean getAttIsAllEnable() {
		return mIsAllEnable;
	}


	public String getAttRange() {
		return mRange;
	}


	public boolean getAttIsOnlyEnablePageAssign() {
		return mIsOnlyEnablePageAssign;
	}


	public void setAttJobRootID(String inValue) {
		mJobRootID = inValue;
	}


	public void setAttJobID(String inValue) {
		mJobID = inValue;
	}


	public void setAttIsAllEnable(boolean inValue) {
		mIsAllEnable = inValue;
	}

	/**
	 * setAttribute uses this overload, so parsed text is turned into a boolean by
	 * StrTo.StrToBoolean.
	 */
	public void setAttIsAllEnable(String inValue) {
		mIsAllEnable = StrTo.StrToBoolean(inValue);
	}


	public void setAttRange(String inValue) {
		mRange = inValue;
	}
	
	public void setAttIsOnlyEnablePageAssign(boolean inValue) {
		mIsOnlyEnablePageAssign = inValue;
	}

	public void setAttIsOnlyEnablePageAssign(String inValue) {
		mIsOnlyEnablePageAssign = StrTo.StrToBoolean(inValue);
	}


	/**
	 * Null strings are left out and both booleans are always written, so, for example, JobRootID
	 * "r1", JobID null, Range "1-3" and default flags give the node name followed by
	 * JobRootID="r1" IsAllEnable="true" Range="1-3" IsDisablePageAssign="false", then "/>" and a
	 * newline.
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();

		// The element name comes from getNodeName() rather than from NODE directly.
		retStr.append("<" + getNodeName());
		if (mJobRootID != null) {
			retStr.append(" " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"");
		}
		if (mJobID != null) {
			retStr.append(" " + ATT_JOBID + "=\"" + mJobID + "\"");
		}
		retStr.append(" " + ATT_IS_ALL_ENABLE + "=\"" + mIsAllEnable + "\"");		
		if (mRange != null) {
			retStr.append(" " + ATT_RANGE + "=\"" + mRange + "\"");
		}
		retStr.append(" " + ATT_IS_ONLY_ENABLE_PAGE_ASSIGN + "=\"" + mIsOnlyEnablePageAssign + "\"");		
		retStr.append("/>\n");

		return retStr.toString();
	}


	/**
	 * Matches att by exact, case-sensitive name; names not listed change nothing, and att must be
	 * non-null because equals is called on it. Values are stored as given, with no toNormalString
	 * step.
	 */
	public void setAttribute(String att, String value)
			throws ServiceImplException {

		if (att.equals(ATT_JOBROOTID)) {
			setAttJobRootID(value);
		} else if (att.equals(ATT_JOBID)) {
			setAttJobID(value);
		} else if (att.equals(ATT_IS_ALL_ENABLE)) {
			setAttIsAllEnable(value);
		} else if (att.equals(ATT_RANGE)) {
			setAttRange(value);
		} else if (att.equals(ATT_IS_ONLY_ENABLE_PAGE_ASSIGN)) {
			setAttIsOnlyEnablePageAssign(value);
		}

	}


	/**
	 * Accepts no child elements: false is returned for every child.
	 */
	public boolean setChildNode(Element inChild)
			throws ServiceImplException {
		return false;
	}
}
