/*
 * Holds six optional string attributes for a SetLockStatusParams element (user name, password,
 * host, lock mode, lock type and file URL) and converts them to and from XML. setAttribute fills
 * the fields from parsed text, makeTextDocument writes back only those that are non-null, and
 * clear returns them all to null. Free-text values go through the inherited toNormalString when
 * read and toXMLString when written, while LockMode and LockType pass through unchanged in both
 * directions.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * Every field starts as null and is reset to null by clear; a field that is null is left out of
 * the generated element.
 */
public class HJSetLockStatus extends HJEntity {
	//////////////////////////////////////////////////////////////////////
	// static definitions
	public static final String NODE = "SetLockStatusParams";

	private static final String ATT_L_USERNAME = "UserName";

	private static final String ATT_L_USERPWD = "UserPwd";

	private static final String ATT_L_USERHOST = "UserHost";

	private static final String ATT_L_MODE = "LockMode";

	private static final String ATT_L_TYPE = "LockType";

	private static final String ATT_L_FILEURL = "FileURL";

	//////////////////////////////////////////////////////////////////////
	// member variables

	private String mUserName = null;

	private String mUserPwd = null;

	private String mUserHost = null;

	private String mLockMode = null;

	private String mLockType = null;

	private String mFileURL = null;

	//////////////////////////////////////////////////////////////////////
	// Constractor
	public HJSetLockStatus() {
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
		mUserName = null;
		mUserPwd = null;
		mUserHost = null;
		mLockMode = null;
		mLockType = null;
		mFileURL = null;
	}


	public String getAttUserName() {
		return mUserName;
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


	public String getAttFileURL() {
		return mFileURL;
	}


	public void setAttUserName(String inValue) {
		mUserName = inValue;
	}


	public void setAttUserPwd(String inValue) {
		mUserPwd = inValue;
	}


	public void setAttUserHost(String inValue) {
		mUserHost = inValue;
	}


	public void setAttLockMode(String inValue) {
		mLockMode = inValue;
	}


	public void setAttLockType(String inValue) {
		mLockType = inValue;
	}


	public void setAttFileURL(String inValue) {
		mFileURL = inValue;
	}


	/**
	 * Matches att by exact name; UserName, UserPwd, UserHost and FileURL pass through
	 * toNormalString before being stored, LockMode and LockType are stored as given, and unknown
	 * names change nothing. att must be non-null because equals is called on it.
	 */
	public void setAttribute(String att, String value)
			throws ServiceImplException {

		if (att.equals(ATT_L_USERNAME)) {
			setAttUserName(toNormalString(value));
		} else if (att.equals(ATT_L_USERPWD)) {
			setAttUserPwd(toNormalString(value));
		} else if (att.equals(ATT_L_USERHOST)) {
			setAttUserHost(toNormalString(value));
		} else if (att.equals(ATT_L_MODE)) {
			setAttLockMode(value);
		} else if (att.equals(ATT_L_TYPE)) {
			setAttLockType(value);
		} else if (att.equals(ATT_L_FILEURL)) {
			setAttFileURL(toNormalString(value));
		}
	}


	public boolean setChildNode(Element inChild) {
		return false;
	}


	/**
	 * Because there are no numeric or boolean fields, a fresh or cleared instance yields just
	 * <SetLockStatusParams/> and a newline. Attributes always appear in the fixed order UserName,
	 * UserPwd, UserHost, LockMode, LockType, FileURL.
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();

		retStr.append("<" + NODE);

		if (mUserName != null) {
			retStr.append(" " + ATT_L_USERNAME + "=" + "\""
					+ toXMLString(mUserName) + "\"");
		}
		if (mUserPwd != null) {
			retStr.append(" " + ATT_L_USERPWD + "=" + "\""
					+ toXMLString(mUserPwd) + "\"");
		}
		if (mUserHost != null) {
			retStr.append(" " + ATT_L_USERHOST + "=" + "\""
					+ toXMLString(mUserHost) + "\"");
		}
		// LockMode and LockType are appended without toXMLString, matching setAttribute, which
		// also stores them without toNormalString.
		if (mLockMode != null) {
			retStr.append(" " + ATT_L_MODE + "=" + "\"" + mLockMode + "\"");
		}
		if (mLockType != null) {
			retStr.append(" " + ATT_L_TYPE + "=" + "\"" + mLockType + "\"");
		}
		if (mFileURL != null) {
			retStr.append(" " + ATT_L_FILEURL + "=" + "\""
					+ toXMLString(mFileURL) + "\"");
		}
		retStr.append("/>\n");

		return retStr.toString();
	}
}
