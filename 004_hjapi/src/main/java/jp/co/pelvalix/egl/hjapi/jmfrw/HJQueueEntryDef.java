package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;

import org.w3c.dom.Element;

/**
 * Entity that holds the value of a &lt;QueueEntryDef&gt; node.<br>
 * A &lt;QueueEntryDef&gt; node handled here is as follows:<br>
 * <PRE>
 *   &lt;!ATTLIST QueueEntryDef QueueEntryID CDATA #REQUIRED>
 * </PRE>
 *
 * @see HJEntity
 * @see HJFactory
 */
public class HJQueueEntryDef extends HJEntity{
	/**
	 *	Node Name
	 */
	public static final String NODE = "QueueEntryDef";

	/**
	 *	Attribute Name
	 */
	private static final String ATT_QUEUEENTRYID = "QueueEntryID";

	/**
	 *	Attribute Value
	 */
	private String mQueueEntryID;

	/**
	 * Constructor
	 */
	public HJQueueEntryDef(){
		// Declares "Command" as its parent, which HJQuery.setChildNode does not accept.
		super(NODE,"Command");

		mQueueEntryID = null;
	}

	/**
	 * Call when you abandon this object.
	 */
	public void clear(){
		// Attribute
		mQueueEntryID = null;
	}

 	//////////////////////////////////////// Get Attribute Value
 	/**
 	 * Attribute "QueueEntryID" is an ID of the QueueEntry.
 	 *
 	 * @return Attribute value string
 	 */
 	public String getAttQueueEntryID()	{	return mQueueEntryID;	}

 	//////////////////////////////////////// Set Attribute Value
 	/**
 	 * Attribute "QueueEntryID" is an ID of the QueueEntry.
 	 */
 	public void setAttQueueEntryID( String inValue )
 	{
 		mQueueEntryID = inValue;
 	}

 	/**
 	 * Attribute setter, which is called at the time of init().
 	 *
 	 * @param	att String of attribute name
 	 * @param	value String of value
 	 */
 	public void setAttribute(String att, String value) {
 		if( att.equals(ATT_QUEUEENTRYID) ) {
 			setAttQueueEntryID(value);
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

	/**
	 * This method is to process &lt;QueueEntryDef&gt; node.
	 *
	 * @return Output string
	 */
	public String makeTextDocument()
	{
		StringBuffer retStr = new StringBuffer();

		// - Node Name
		retStr.append("<" + NODE);

		// - Attribute
		if( mQueueEntryID != null ){
			// The attribute is omitted while unset, even though the DTD marks it required.
			retStr.append(" " + ATT_QUEUEENTRYID + "=\"" + mQueueEntryID +"\"");
		}

		retStr.append("/>\n");

		return retStr.toString();
	}
}
