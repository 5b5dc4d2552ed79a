package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.Calendar;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * Entity that holds the value of a &lt;QueueEntry&gt; node.<br>
 * &lt;QueueEntry&gt; node of JMF specification handled here is as follows:<br>
 * <PRE>
 *            &lt;!ATTLIST QueueEntry  JobID             CDATA #IMPLIED>
 *            &lt;!ATTLIST QueueEntry  JobPartID         CDATA #IMPLIED>
 *            &lt;!ATTLIST QueueEntry  ProcessJobID      CDATA #IMPLIED>
 *            &lt;!ATTLIST QueueEntry  Priority          CDATA #REQUIRED>
 *            &lt;!ATTLIST QueueEntry  QueueEntryID      CDATA #IMPLIED>
 *            &lt;!ATTLIST QueueEntry  Status            (Pending | Opening | Closed | Start | Running | Suspended | Removed |Deleting | Deleted) #REQUIRED>
 *            &lt;!ATTLIST QueueEntry  StartTime         CDATA #IMPLIED>
 *            &lt;!ATTLIST QueueEntry  SubmissionTime    CDATA #IMPLIED>
 * </PRE>
 *
 * @see HJEntity
 * @see HJFactory
 */
public class HJQueueEntry extends HJEntity implements IQueueEntryStatus{
	/**
	 *	Node Name
	 */
	public static final String NODE = "QueueEntry";

	/**
	 *	Attribute Name
	 */
	private static final String ATT_JOBID = "JobID";
	private static final String ATT_JOBPARTID = "JobPartID";
	private static final String ATT_PRIORITY = "Priority";
	private static final String ATT_QUEUEENTRYID = "QueueEntryID";
	private static final String ATT_STARTTIME = "StartTime";
	private static final String ATT_STATUS = "Status";
	private static final String ATT_SUBMISSIONTIME = "SubmissionTime";
	private static final String ATT_PROCESSJOB_ID	= "ProcessJobID";

	/**
	 *	Attribute Value
	 */
	private String mJobID;
	private String mJobPartID;
	private int mPriority;
	private String mQEntryID;
	private String mProcessJobID;
	private Calendar mStartTime;
	private String mStatus;
	private Calendar mSubmissionTime;

	/**
	 * Constructor
	 */
	public HJQueueEntry(){
		super(NODE,"ComResSig");

		mJobID			= null;
		mJobPartID		= null;
		// -1 marks a priority that was never set; it is still written, as Priority="-1".
		mPriority		= -1;
		// QueueEntryID, ProcessJobID and Status start empty rather than null, so they are written
		// as empty attributes; JobID and JobPartID start null and are omitted.
		mQEntryID		= "";
		mProcessJobID	= "";
		mStartTime		= null;
		mStatus			= "";
		mSubmissionTime	= null;
	}

	/**
	 * Call when you abandon this object.
	 */
	public void clear(){
		mJobID			= null;
		mJobPartID		= null;
		mPriority		= -1;
		mQEntryID		= null;
		mStartTime		= null;
		mStatus			= null;
		mSubmissionTime	= null;
		mProcessJobID	= null;
	}

 	//////////////////////////////////////// Get Attribute Value
 	/**
 	 * Returns the value of "JobID" attribute.
 	 *
 	 * @return Attribute value string
 	 */
 	public String getAttJobID()			{ return mJobID; }

 	/**
 	 * Returns the value of "JobPartID" attribute.
 	 *
 	 * @return Attribute value string
 	 */
 	public String getAttJobPartID()		{ return mJobPartID; }

 	/**
 	 * Returns the value of "Priority" attribute.
 	 *
 	 * @return Attribute value
 	 */
 	public int getAttPriority()			{ return mPriority; }

 	/**
 	 * Returns the value of "QueueEntryID" attribute.
 	 *
 	 * @return Attribute value string
 	 */
 	public String getAttQueueEntryID()	{ return mQEntryID; }

 	/**
 	 * Returns the value of "Status" attribute.
 	 *
 	 * @return Attribute value string
 	 */
 	public String getAttStatus()		{ return mStatus; }

 	/**
 	 * Returns the value of "Submission time" attribute.
 	 *
 	 * @return Attribute value
 	 */
 	public Calendar getAttSubmissionTime()		{ return mSubmissionTime; }

 	/**
 	 * Returns the value of "Start time" attribute.
 	 *
 	 * @return Attribute value
 	 */
 	public Calendar getAttStartTime()		{ return mStartTime; }

	/**
	 * Returns the attribute "ProcessJobID".
	 *
 	 * @return Attribute value string
	 */
	public String getAttProcessJobID() { return mProcessJobID; }

	//////////////////////////////////////// Set Attribute Value

	/**
 	 * Sets Attribute "JobID".
 	 *
 	 * @param	inJobID Attribute value string
 	 */
 	public void setAttJobID( String inJobID )
 		{ mJobID = inJobID; }

 	/**
 	 * Sets Attribute "JobPartID".
 	 *
 	 * @param	inJobPartID Attribute value string
 	 */
 	public void setAttJobPartID( String inJobPartID )
 		{ mJobPartID = inJobPartID; }

 	/**
 	 * Sets Attribute "Priority".
 	 *
 	 * @param	inPriority Attribute value
 	 */
 	public void setAttPriority( int inPriority )
 		{ mPriority = inPriority; }

 	/**
 	 * Sets Attribute "QueueEntryID".
 	 *
 	 * @param	inQueueEntryID Attribute value string
 	 */
 	public void setAttQueueEntryID( String inQueueEntryID )
 		{ mQEntryID = inQueueEntryID; }

 	/**
 	 * Sets Attribute "Status".
 	 *
 	 * @param	inStatus Attribute value string
 	 */
 	public void setAttStatus( String inStatus )
 		{ mStatus = inStatus; }

 	/**
 	 * Sets Attribute "Submission time".
 	 *
 	 * @param	inSubmissionTime Attribute value
 	 */
 	public void setAttSubmissionTime( Calendar inSubmissionTime )
		{ mSubmissionTime = inSubmissionTime; }

 	/**
 	 * Sets Attribute "Submission time".
 	 *
 	 * @param	inTime Attribute value
 	 */
 	public void setAttSubmissionTime( String inTime ) {
 		// This parses the string into a Calendar; the Calendar overload stores its argument
 		// directly.
 		mSubmissionTime = StrTo.StrToDate( inTime );
 	}

 	/**
 	 * Sets Attribute "Start time".
 	 *
 	 * @param	inStartTime Attribute value
 	 */
 	public void setAttSartTime( Calendar inStartTime )
		{ mStartTime = inStartTime; }

 	/**
 	 * Sets Attribute "Start time".
 	 *
 	 * @param	inTime Attribute value
 	 */
 	public void setAttSartTime( String inTime )
	{
	 	// The method name keeps its spelling ("Sart"); setAttribute calls the String overload by
	 	// that name.
	 	mStartTime = StrTo.StrToDate(inTime);
	}

	/**
	 * Sets the attribute "ProcessJobID".
	 *
	 * @param inID Attribute value
	 */
	public void setAttProcessJobID( String inID ) {
		mProcessJobID = inID;
	}

	/**
	 * A method to output &lt;QueueEntry&gt;
	 */
	public String makeTextDocument()
	{
		StringBuffer retStr = new StringBuffer();

		// Node
		retStr.append("<" + NODE);

		// Attribute
		if( mJobID != null){
			retStr.append(" " + ATT_JOBID + "=\"" + mJobID +"\"");
		}
		if( mJobPartID != null){
			retStr.append(" " + ATT_JOBPARTID + "=\"" + mJobPartID +"\"");
		}
		// Priority is an int, so it is always written; e.g. an unset entry gives Priority="-1".
		retStr.append(" " + ATT_PRIORITY + "=\"" + mPriority +"\"");

		if( mQEntryID != null){
			retStr.append(" " + ATT_QUEUEENTRYID + "=\"" + mQEntryID +"\"");
		}
		if( mProcessJobID != null){
			retStr.append(" " + ATT_PROCESSJOB_ID + "=\"" + mProcessJobID +"\"");
		}
		if( mStartTime != null){
			// Unlike HJQuery, the formatted time is not null-checked, so a null DateToStr result
			// is written literally as "null".
			retStr.append(" " + ATT_STARTTIME + "=\"" + StrTo.DateToStr(mStartTime) +"\"");
		}
		if( mStatus != null){
			retStr.append(" " + ATT_STATUS + "=\"" + mStatus +"\"");
		}
		if( mSubmissionTime != null){
			retStr.append(" " + ATT_SUBMISSIONTIME + "=\"" + StrTo.DateToStr(mSubmissionTime) +"\"");
		}
		// QueueEntry has no children, so it is written as a self-closing element.
		retStr.append("/>\n");

		return retStr.toString();
	}

 	/**
 	 * Attribute setter, which is called at the time of init().
 	 *
 	 * @param	att String of attribute name
 	 * @param	value String of value
 	 */
 	public void setAttribute(String att, String value) {
 		if( att.equals(ATT_JOBID) ) {
 			setAttJobID(value);
 		}
 		else if(att.equals(ATT_JOBPARTID) ) {
			setAttJobPartID(value);
 		}
 		else if(att.equals(ATT_PRIORITY) ) {
			// Priority is converted by StrTo.StrToInt; the result for a non-numeric value depends
			// on that helper.
			setAttPriority(StrTo.StrToInt(value));
 		}
 		else if(att.equals(ATT_QUEUEENTRYID) ) {
			setAttQueueEntryID(value);
 		}
 		else if(att.equals(ATT_STARTTIME) ) {
			setAttSartTime(value);
 		}
 		else if(att.equals(ATT_STATUS) ) {
			setAttStatus(value);
 		}
 		else if(att.equals(ATT_SUBMISSIONTIME) ) {
			setAttSubmissionTime(value);
		}
		else if( att.equals(ATT_PROCESSJOB_ID) ){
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
