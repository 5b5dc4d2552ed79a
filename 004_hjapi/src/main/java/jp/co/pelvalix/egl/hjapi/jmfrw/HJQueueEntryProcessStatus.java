package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * Entity that holds the value of a &lt;scr:QueueEntryProcessStatus&gt; node,<br>
 * which carries a QueueEntryID together with the ProcessJobID of a process.
 */

public class HJQueueEntryProcessStatus extends HJEntity implements IQueueEntryStatus {
	/**
	 * Node Name
	 */
	public static final String NODE = "scr:QueueEntryProcessStatus";

	/**
	 * Attribute Name
	 */
	private static final String ATT_PROCESS_ID		= "ProcessID";
	private static final String ATT_PROCESSJOB_ID	= "ProcessJobID";
	private static final String ATT_QUEUEENTRYID	= "QueueEntryID";
	private static final String ATT_STATUS			= "Status";
	private static final String ATT_SUBTYPE			= "SubType";
	private static final String ATT_TYPE			= "Type";
	private static final String ATT_TASK_AMOUNT		= "TaskAmount";

	/**
	 * Member variable
	 */
	private String	mProcessID;
	private String	mQueueEntryID;
	private String	mProcessJobID;
	private String	mStatus;
	private String	mType;
	private String	mSubType;
	/**
	 * The count starts at 0 and stays there unless a non-empty TaskAmount is given.
	 */
	private int		mTaskAmount;

	/**
	 * Constructor
	 */
	public HJQueueEntryProcessStatus() {
		super(NODE, "ComResSig");
		// String attributes start empty, so a new instance writes every attribute, with empty
		// values.
		mProcessID		= "";
		mQueueEntryID	= "";
		mProcessJobID	= "";
		mStatus			= "";
		mType			= "";
		mSubType		= "";
		mTaskAmount		= 0;
	}

	/**
	 * Call when you abandon this object.
	 */
	public void clear(){
		mProcessID		= null;
		mQueueEntryID	= null;
		mProcessJobID	= null;
		mStatus			= null;
		mType			= null;
		mSubType		= null;
		mTaskAmount		= 0;
	}

	/****************************************************************************
	 * Getter
	 ****************************************************************************/
	public String getAttProcessID() { return mProcessID; }
	public String getAttQueueEntryID() { return mQueueEntryID; }
	public String getAttStatus() { return mStatus; }
	public String getAttType() { return mType; }
	public String getAttSubType() { return mSubType; }
	public int	getAttTaskAmount() { return mTaskAmount; }
	public String getAttProcessJobID() { return mProcessJobID; }

	/****************************************************************************
	 * Setter
	 ****************************************************************************/
	public void setAttProcessID(String inJobID) { mProcessID = inJobID; }
	public void setAttQueueEntryID(String inID) { mQueueEntryID = inID; }
	public void setAttProcessJobID(String inID) { mProcessJobID = inID; }
	public void setAttStatus(String inStatus) { mStatus = inStatus; }
	public void setAttType(String inType) { mType = inType; }
	public void setAttSubType(String inSubType) { mSubType = inSubType; }
	public void setAttTaskAmount(String inTaskAmount) {
		// Null or empty input leaves the previous count unchanged instead of resetting it.
		if (inTaskAmount == null || inTaskAmount.length() == 0) {
			return;
		} else {
			// The conversion of non-numeric text depends on StrTo.StrToInt.
			mTaskAmount = StrTo.StrToInt(inTaskAmount);
			return;
		}
	}

	/***
	 * Node Method
	 ****************************************************************************/

	/**
	 * This method processes &lt;scr:QueueEntryProcessStatus&gt; node.
	 * @return Output string
	 */
	public String makeTextDocument() {
		StringBuffer retStr = new StringBuffer();

		// - Node Name
		retStr.append("<" + NODE);

		// - Attribute
		if (mProcessID != null) {
			retStr.append(" " + ATT_PROCESS_ID + "=\"" + mProcessID + "\"");
		}
		if (mType != null) {
			retStr.append(" " + ATT_TYPE + "=\"" + mType + "\"");
		}
		if (mSubType != null) {
			retStr.append(" " + ATT_SUBTYPE + "=\"" + mSubType + "\"");
		}
		if (mQueueEntryID != null) {
			retStr.append(" " + ATT_QUEUEENTRYID + "=\"" + mQueueEntryID + "\"");
		}
		if (mProcessJobID != null) {
			retStr.append(" " + ATT_PROCESSJOB_ID + "=\"" + mProcessJobID + "\"");
		}
		if (mStatus != null) {
			retStr.append(" " + ATT_STATUS + "=\"" + mStatus + "\"");
		}
		// TaskAmount is an int, so it is always written, even after clear() sets it to 0.
		retStr.append(" " + ATT_TASK_AMOUNT + "=\"" + mTaskAmount + "\"");
		retStr.append("/>\n");

		return retStr.toString();
	}

	/**
	 * Attribute setter, which is called at the time of init().
	 * @param	att	String of attribute name
	 * @param	value	String of value
	 */
	public void setAttribute(String att, String value) {
		if (att.equals(ATT_PROCESS_ID)) {
			setAttProcessID(value);
		}
		else if (att.equals(ATT_TYPE)) {
			setAttType(value);
		}
		else if (att.equals(ATT_SUBTYPE)) {
			setAttSubType(value);
		}
		else if(att.equals(ATT_QUEUEENTRYID)) {
			setAttQueueEntryID(value);
		}
		else if(att.equals(ATT_STATUS)) {
			setAttStatus(value);
		}
		else if (att.equals(ATT_TASK_AMOUNT)) {
			setAttTaskAmount(value);
		}
		else if( att.equals(ATT_PROCESSJOB_ID)) {
			setAttProcessJobID(value);
		}
	}

 	/**
 	 * Node setter, which is called at the time of init().<br>
 	 * This node has no child nodes, so nothing is set.
 	 *
 	 * @param	inChild Child element to be set
 	 */
 	public boolean setChildNode(Element inChild){
 		// Always false: any child element is rejected.
 		return false;
 	}
}
