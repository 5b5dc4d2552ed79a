/*
 * Holds the settings of a SetJobDefaultTicket element (job identifiers, an integer mode, a hot
 * folder flag, an input ticket name and two ordering flags) and converts them to and from XML
 * attributes. Parsed attributes arrive through setAttribute, which maps each name to a String
 * setter that converts text with StrTo, while makeTextDocument writes the fields back as one
 * self-closing element. The copy constructor carries over only the job identity and the hot folder
 * flag, so a new ticket for the same job starts with its other settings at their defaults.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * example: <br>
 * <br>
 * <SetJobDefaultTicket ComResSig=Request><br>
 * JobRootID=7de5c729774d38c213fd0c451ddc9afb JobID=10
 * GroupPriority="false" KeepSigOrder="false"
 */
public class HJSetJobDefaultTicket extends HJEntity {
	//////////////////////////////////////////////////////////////////////
	// static definitions
	public static final String NODE = "SetJobDefaultTicket";

	private static final String ATT_JOBROOTID = "JobRootID";

	private static final String ATT_JOBID = "JobID";

	private static final String ATT_HF_USE_FLG = "IsHotFolderUse";

	private static final String ATT_INPUT_TICKET = "InputTicketName";

	private static final String ATT_MODE = "Mode";

	private static final String ATT_GROUP_PRIORITY = "GroupPriority";

	private static final String ATT_KEEP_SIG_ORDER = "KeepSigOrder";

	//////////////////////////////////////////////////////////////////////
	// member variables

	private String mJobRootID = null;

	private String mJobID = null;

	/**
	 * 0 is both the declared default and the value clear restores; Mode is always written, so a
	 * mode of 0 still appears in the output.
	 */
	private int mMode = 0;

	private boolean mIsHFUse = false;

	/**
	 * The only field besides the two identifiers that is omitted from the output while null.
	 */
	private String mInputTicket = null;

	private boolean mGroupPriority = false;

	private boolean mKeepSigOrder = false;

	//////////////////////////////////////////////////////////////////////
	// Constractor
	public HJSetJobDefaultTicket() {
		super(NODE, "ComResSig");
	}

	/**
	 * Copies JobRootID, JobID and the hot folder flag from inOrg.
	 * 
	 * @param inOrg
	 */
	public HJSetJobDefaultTicket(HJSetJobDefaultTicket inOrg) {
		super(NODE, "ComResSig");

		// A null inOrg yields an object identical to one from the no-argument constructor.
		if (inOrg == null)
			return;

		this.setAttJobRootID(inOrg.getAttJobRootID());
		this.setAttJobID(inOrg.getAttJobID());
		// Mode, input ticket, GroupPriority and KeepSigOrder are not copied and stay at 0, null,
		// false and false.
		this.setAttIsHFUse(inOrg.getAttIsHFUse());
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

		mIsHFUse = false;
		mInputTicket = null;
		mMode = 0;
		mGroupPriority = false;
		mKeepSigOrder = false;
	}


	public String getAttJobRootID() {
		return mJobRootID;
	}


	public String getAttJobID() {
		return mJobID;
	}


	public int getAttMode() {
		return mMode;
	}


	public boolean getAttIsHFUse() {
		return mIsHFUse;
	}


	public String getAttInputTicket() {
		return mInputTicket;
	}


	public boolean getAttGroupPriority() {
		return mGroupPriority;
	}


	public boolean getAttKeepSigOrder() {
		return mKeepSigOrder;
	}


	public void setAttJobRootID(String inValue) {
		mJobRootID = inValue;
	}


	public void setAttJobID(String inValue) {
		mJobID = inValue;
	}


	/**
	 * setAttribute calls this overload for the Mode attribute, so the text is converted by
	 * StrTo.StrToInt.
	 */
	public void setAttMode(String inValue) {
		mMode = StrTo.StrToInt(inValue);
	}


	public void setAttMode(int inValue) {
		mMode = inValue;
	}


	public void setAttIsHFUse(String inValue) {
		mIsHFUse = StrTo.StrToBoolean(inValue);
	}


	public void setAttIsHFUse(boolean inValue) {
		mIsHFUse = inValue;
	}


	public void setAttInputTicket(String inValue) {
		mInputTicket = inValue;
	}


	public void setAttGroupPriority(String inValue) {
		mGroupPriority = StrTo.StrToBoolean(inValue);
	}


	public void setAttGroupPriority(boolean inValue) {
		mGroupPriority = inValue;
	}


	public void setAttKeepSigOrder(String inValue) {
		mKeepSigOrder = StrTo.StrToBoolean(inValue);
	}


	public void setAttKeepSigOrder(boolean inValue) {
		mKeepSigOrder = inValue;
	}


	/**
	 * Matches att by exact name against the seven attribute constants; unknown names change
	 * nothing and att must be non-null. Mode and the three boolean attributes are converted from
	 * text by their String overloads.
	 */
	public void setAttribute(String att, String value)
			throws ServiceImplException {

		if (att.equals(ATT_JOBROOTID)) {
			setAttJobRootID(value);
		} else if (att.equals(ATT_JOBID)) {
			setAttJobID(value);
		} else if (att.equals(ATT_MODE)) {
			setAttMode(value);
		} else if (att.equals(ATT_HF_USE_FLG)) {
			setAttIsHFUse(value);
		} else if (att.equals(ATT_INPUT_TICKET)) {
			setAttInputTicket(value);
		} else if (att.equals(ATT_GROUP_PRIORITY)) {
			setAttGroupPriority(value);
		} else if (att.equals(ATT_KEEP_SIG_ORDER)) {
			setAttKeepSigOrder(value);
		}
	}


	/**
	 * Accepts no child elements: false is returned for every child.
	 */
	public boolean setChildNode(Element inChild) {
		return false;
	}


	/**
	 * Uses NODE directly as the element name. Example: JobRootID "r1", JobID "10" and all else at
	 * defaults give <SetJobDefaultTicket JobRootID="r1" JobID="10" Mode="0" IsHotFolderUse="false"
	 * GroupPriority="false" KeepSigOrder="false"/> followed by a newline.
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

		retStr.append(" " + ATT_MODE + "=" + "\"" + mMode + "\"");

		retStr.append(" " + ATT_HF_USE_FLG + "=" + "\"" + mIsHFUse + "\"");

		if (mInputTicket != null) {
			retStr
					.append(" " + ATT_INPUT_TICKET + "=" + "\"" + mInputTicket
							+ "\"");
		}

		retStr
				.append(" " + ATT_GROUP_PRIORITY + "=" + "\"" + mGroupPriority
						+ "\"");

		retStr.append(" " + ATT_KEEP_SIG_ORDER + "=" + "\"" + mKeepSigOrder
				+ "\"");

		retStr.append("/>\n");

		return retStr.toString();
	}
}
