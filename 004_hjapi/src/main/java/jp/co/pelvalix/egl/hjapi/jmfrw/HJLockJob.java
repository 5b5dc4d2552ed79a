/*
 * Holds the parameters of a LockJobParams element as eight optional string attributes and writes
 * them back out as one self-closing XML tag. setAttribute is the parsing path: it maps an
 * attribute name to its field, passing UserID, UserPwd, UserHost and Operation through
 * toNormalString while the IDs, LockMode and LockType are kept as given. makeTextDocument is the
 * output path: it writes only the fields that are not null, in a fixed order, and escapes those
 * same four values with toXMLString. After clear every field is null, so the object writes just
 * "<LockJobParams/>".
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class HJLockJob extends HJEntity {
	public static final String NODE = "LockJobParams";
	private static final String ATT_JOBROOTID ="JobRootID";
	private static final String ATT_JOBID ="JobID";
	private static final String ATT_USERID ="UserID";
	private static final String ATT_USERPWD ="UserPwd";
	private static final String ATT_USERHOST ="UserHost";
	private static final String ATT_MODE ="LockMode";
	private static final String ATT_TYPE ="LockType";
	private static final String ATT_OPERATION ="Operation";

	private String mJobRootID = null;
	private String mJobID = null;
	private String mUserID = null;
	private String mUserPwd = null;
	private String mUserHost = null;
	private String mLockMode = null;
	private String mLockType = null;
	private String mOperation = null;

	public HJLockJob() {
		// The element name and "ComResSig" are handed to HJEntity, which decides how the second
		// argument is used.
		super(NODE, "ComResSig");
	}

	public void clear() {
		mJobRootID = null;
		mJobID = null;
		mUserID = null;
		mUserPwd = null;
		mUserHost = null;
		mLockMode = null;
		mLockType = null;
		mOperation = null;
	}

	public String getAttJobRootID() {
		return mJobRootID;
	}
	public String getAttJobID() {
		return mJobID;
	}
	public String getAttUserID() {
		return mUserID;
	}
	public String getAttUserPwd() {
		return mUserPwd;
	}
	public String getAttUserHost() {
		return mUserHost;
	}
	public String getAttLockMode() {
		return mLockMode;
	}
	public String getAttLockType() {
		return mLockType;
	}
	public String getAttOperation() {
		return mOperation;
	}

	public void setAttJobRootID(String inValue) {mJobRootID = inValue;}
	public void setAttJobID(String inValue) {mJobID = inValue;}
	public void setAttUserID(String inValue) {mUserID = inValue;}
	public void setAttUserPwd(String inValue) {mUserPwd = inValue;}
	public void setAttUserHost(String inValue) {mUserHost = inValue;}
	public void setAttLockMode(String inValue) {mLockMode = inValue;}
	public void setAttLockType(String inValue) {mLockType = inValue;}
	public void setAttOperation(String inValue) {mOperation = inValue;}

	/**
	 * Names are matched exactly and case-sensitively through String.equals. An unrecognized name
	 * is ignored without error, and a repeated attribute keeps its last value. A null att throws
	 * NullPointerException at the first comparison.
	 */
	public void setAttribute(String att, String value) throws ServiceImplException {
		if ( att.equals(ATT_JOBROOTID) ) { setAttJobRootID(value); }
		else if ( att.equals(ATT_JOBID) ) { setAttJobID(value); }
		else if ( att.equals(ATT_USERID) ) { setAttUserID(toNormalString(value)); }
		else if ( att.equals(ATT_USERPWD) ) { setAttUserPwd(toNormalString(value)); }
		else if ( att.equals(ATT_USERHOST) ) { setAttUserHost(toNormalString(value)); }
		else if ( att.equals(ATT_MODE) ) {setAttLockMode(value);}
		else if ( att.equals(ATT_TYPE) ) {setAttLockType(value);}
		else if ( att.equals(ATT_OPERATION) ) { setAttOperation(toNormalString(value)); }
	}

	/**
	 * This element takes no child elements, so every child is reported as not handled.
	 */
	public boolean setChildNode(Element inChild) {
		return false;
	}

	/**
	 * A null field leaves its attribute out entirely, but an empty string still writes Name="".
	 * For example, with only JobID "7" and LockMode "Exclusive" set, the result is <LockJobParams
	 * JobID="7" LockMode="Exclusive"/> followed by a newline.
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();

		//<<LockJobParamsタグ>>
		retStr.append("<LockJobParams");

		//JobRootID=""
		if ( mJobRootID != null ) {
			// JobRootID, JobID, LockMode and LockType are inserted without toXMLString, so their
			// stored text is written unchanged.
			retStr.append(" " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"");
		}
		//JobID=""
		if ( mJobID != null ) {
			retStr.append(" " + ATT_JOBID + "=\"" + mJobID + "\"");
		}
		//UserID=""
		if ( mUserID != null ) {
			retStr.append(" " + ATT_USERID + "=\"" + toXMLString(mUserID) +"\"");
		}
		//UserPwd=""
		if ( mUserPwd != null ) {
			retStr.append(" " + ATT_USERPWD + "=\"" + toXMLString(mUserPwd) + "\"");
		}
		//UserHost=""
		if ( mUserHost != null ) {
			retStr.append(" " + ATT_USERHOST + "=\"" + toXMLString(mUserHost) + "\"");
		}
		//LockMode=""
		if ( mLockMode != null ) {
			retStr.append(" " + ATT_MODE + "=\"" + mLockMode + "\"");
		}
		//LockType=""
		if ( mLockType != null ) {
			retStr.append(" " + ATT_TYPE + "=\"" + mLockType + "\"");
		}
		//Operation=""
		if ( mOperation != null ) {
			retStr.append(" " + ATT_OPERATION + "=\"" + toXMLString(mOperation) + "\"");
		}

		// The tag always closes itself, because this element never has content.
		retStr.append("/>\n");

		return retStr.toString();
	}

}
