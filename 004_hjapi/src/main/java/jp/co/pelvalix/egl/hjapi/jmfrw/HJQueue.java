package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * Entity that holds the value of a &lt;Queue&gt; node.<br>
 * A &lt;Queue&gt; node handled here is as follows:<br>
 * <PRE>
 *   &lt;!ELEMENT Queue    (QueueEntry* | DeviceList?)>
 *   &lt;!ATTLIST Queue DeviceID CDATA #IMPLIED>
 *   &lt;!ATTLIST Queue Status   (Waiting | Suspended) #REQUIRED>
 * </PRE>
 *
 * @see HJEntity
 * @see HJFactory
 */
public class HJQueue extends HJEntity{
	/**
	 *	Node Name
	 */
	public static final String NODE = "Queue";

	/**
	 *	Attribute Name
	 */
	private static final String ATT_STATUS = "Status";
	private static final String ATT_DEVICEID = "DeviceID";

	/**
	 *	Attribute Value
	 */
	private String mStatus;
	private String mDeviceID;

	/**
	 *	Child Node
	 */
	private List mQueueEntryList;
	private List mDeviceList;

	/**
	 * Constructor
	 */
	public HJQueue(){
		// Queue declares "ComResSig" as its parent, which HJQuery.setChildNode accepts.
		super(NODE,"ComResSig");

		mStatus = null;
		mDeviceID = null;
		// DeviceList is never filled by setChildNode and is not serialised, so only QueueEntry
		// children survive parsing.
		mDeviceList	= null;
		mQueueEntryList	= new ArrayList();
	}

	/**
	 * Call when you abandon this object.<Br>
	 * Because a reference is kept, null is substituted.
	 */
	public void clear(){
		// Attribute
		mStatus = null;
		mDeviceID = null;

		// Child Node
		mDeviceList = null;
		// Unlike HJQuery, entries are not cleared one by one; only the reference is dropped,
		// leaving the list intact for anyone else holding it.
		mQueueEntryList	= null;
	}

 	/////////////Get Attribute Value///////////
 	/**
 	 * Attribute "Status" is a status of Queue.(Waiting | Suspended)
 	 */
 	public String getAttStatus()	{	return mStatus;	}

 	/**
 	 * Attribute "DeviceID" is an ID of DeviceList.If not exists, this attribute is omitted.
 	 */
 	public String getAttDeviceID()	{	return mDeviceID;	}

 	/**
 	 * Gets QueueEntry List.
 	 */
 	public List getAttQueueEntryList()	{	return mQueueEntryList;	}

 	/**
 	 * Gets DeviceList.
 	 */
 	public List getAttDeviceList()	{	return mDeviceList;	}

	/////////////Set Attribute Value//////////////////////

 	/**
 	 * Attribute "Status" is a status of Queue.(Waiting | Suspended)
 	 */
 	public void setAttStatus( String inStatus ){
 		mStatus = inStatus;
 	}

 	/**
 	 * Attribute "DeviceID" is an ID of DeviceList.If not exists, this attribute is omitted.
 	 */
 	public void setAttDeviceID( String inDeviceID ){
 		mDeviceID = inDeviceID;
 	}

 	/**
 	 * Attribute "QueueEntryList" is a QueueEntry and is set in this class.
 	 */
 	public void setAttQueueEntryList( List inQueueEntry ){
 		// The caller's list is stored as is, so later changes to it show in this node's output.
 		mQueueEntryList = inQueueEntry;
 	}

	/**
	 * This method is to process "Queue" node.
	 */
	public String makeTextDocument()
		throws ServiceImplException
	{
		StringBuffer retStr = new StringBuffer();

		// Node Name
		retStr.append("<" + NODE);

		// Attribute
		if( mStatus != null ){
			retStr.append(" " + ATT_STATUS + "=\"" + toXMLString(mStatus) +"\"");
		}
		if( mDeviceID != null ){
			retStr.append(" " + ATT_DEVICEID + "=\"" + toXMLString(mDeviceID) +"\"");
		}
		retStr.append(">\n");

		// Child Node
		if( mQueueEntryList != null )
		{
			HJQueueEntry entry = null;
			for(int i=0; i<mQueueEntryList.size(); i++){
				// Every element must be an HJQueueEntry or the cast fails.
				entry = (HJQueueEntry)mQueueEntryList.get(i);
				entry.makeTextDocument(retStr);
			}
		}

		retStr.append("</" + NODE + ">\n");

		return retStr.toString();
	}

	/**
	 * Attribute setter, which is called at the time of init().
	 *
	 * @param	att String of attribute name
	 * @param	value String of value
	 */
	public void setAttribute(String att, String value) {
		if( att.equals(ATT_STATUS) ) {
			setAttStatus(value);
		}
		else if(att.equals(ATT_DEVICEID) ) {
			setAttDeviceID(value);
		}
	}

	/**
	 * Node setter, which is called at the time of init().<br>
	 * Sets the node to the mQueueEntryList member variable.
	 *
	 * @param	inChild Child element to be set
	 */
	public boolean setChildNode(Element inChild)
		throws ServiceImplException{

		String name = inChild.getNodeName();
		// Children other than QueueEntry are skipped, yet true is still returned, so the caller
		// treats them as handled.
		if( name.equals(HJQueueEntry.NODE)){
			HJQueueEntry newEntry = new HJQueueEntry();
			newEntry.init(inChild);
			// This throws if the list was nulled by clear() or by setAttQueueEntryList(null).
			mQueueEntryList.add(newEntry);
		}

		return true;
	}

}
