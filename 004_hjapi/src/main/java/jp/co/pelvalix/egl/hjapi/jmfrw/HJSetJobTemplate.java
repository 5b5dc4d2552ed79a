/*
 * Holds a job's JobRootID and JobID plus one boolean TemplateFlg for a SetJobTemplateParams
 * element, and converts them to and from XML attributes. setAttribute fills the fields from parsed
 * text, makeTextDocument writes them back as one self-closing element, and the copy constructor
 * duplicates all three values.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * example: <br>
 * <br>
 * <SetJobTemplateParams ComResSig=Request><br>
 * JobRootID=7de5c729774d38c213fd0c451ddc9afb JobID=10
 * TemplateFlg="false"
 */
public class HJSetJobTemplate extends HJEntity {
	//////////////////////////////////////////////////////////////////////
	// static definitions
	public static final String NODE = "SetJobTemplateParams";

	private static final String ATT_JOBROOTID = "JobRootID";

	private static final String ATT_JOBID = "JobID";

	private static final String ATT_TEMPLATE_FLG = "TemplateFlg";

	//////////////////////////////////////////////////////////////////////
	// member variables

	private String mJobRootID = null;

	private String mJobID = null;

	/**
	 * Written as TemplateFlg; false by default and after clear, and present in every output
	 * because it has no unset state.
	 */
	private boolean mFlg = false;

	//////////////////////////////////////////////////////////////////////
	// Constractor
	public HJSetJobTemplate() {
		super(NODE, "ComResSig");
	}

	/**
	 * Copies JobRootID, JobID and the template flag from inOrg.
	 * 
	 * @param inOrg
	 */
	public HJSetJobTemplate(HJSetJobTemplate inOrg) {
		super(NODE, "ComResSig");

		// A null inOrg leaves every field at its default, as with the no-argument constructor.
		if (inOrg == null)
			return;

		this.setAttJobRootID(inOrg.getAttJobRootID());
		this.setAttJobID(inOrg.getAttJobID());
		this.setAttFlg(inOrg.getAttFlg());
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

		mFlg = false;
	}


	public String getAttJobRootID() {
		return mJobRootID;
	}


	public String getAttJobID() {
		return mJobID;
	}


	public boolean getAttFlg() {
		return mFlg;
	}


	public void setAttJobRootID(String inValue) {
		mJobRootID = inValue;
	}


	public void setAttJobID(String inValue) {
		mJobID = inValue;
	}


	/**
	 * setAttribute uses this overload, so the text is converted by StrTo.StrToBoolean.
	 */
	public void setAttFlg(String inValue) {
		mFlg = StrTo.StrToBoolean(inValue);
	}


	public void setAttFlg(boolean inValue) {
		mFlg = inValue;
	}


	/**
	 * Unknown attribute names are ignored, leaving the fields unchanged; att must be non-null
	 * because equals is called on it.
	 */
	public void setAttribute(String att, String value)
			throws ServiceImplException {

		if (att.equals(ATT_JOBROOTID)) {
			setAttJobRootID(value);
		} else if (att.equals(ATT_JOBID)) {
			setAttJobID(value);
		} else if (att.equals(ATT_TEMPLATE_FLG)) {
			setAttFlg(value);
		}
	}


	public boolean setChildNode(Element inChild) {
		return false;
	}


	/**
	 * Example: JobRootID null, JobID "10" and the flag true give <SetJobTemplateParams JobID="10"
	 * TemplateFlg="true"/> followed by a newline.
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

		retStr.append(" " + ATT_TEMPLATE_FLG + "=" + "\"" + mFlg + "\"");

		retStr.append("/>\n");

		return retStr.toString();
	}
}
