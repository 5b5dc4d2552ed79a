package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.common.EventInfoEntity;

import org.w3c.dom.Element;

/**
 * &lt;scr:QueueEntryEventList&gt; node<br>
 * &lt;scr:QueueEntryEventList&gt; node handled here is as follows:<br>
 * <PRE>
 *    &lt;!ELEMENT scr:QueueEntryEventList (scr:EventDetails*)>
 *    &lt;!ATTLIST scr:QueueEntryEventList  QueueEntryID  CDATA  #REQUIRED>
 * </PRE>
 */
public class HJQueueEntryEventList extends HJEntity{
	/**
	 *	Node Name
	 */
	public static final String NODE = "scr:QueueEntryEventList";

	/**
	 *	Attribute Name
	 */
	private static final String ATT_QUEUE_ENTRY_ID = "QueueEntryID";

	/**
	 *	Attribute Value
	 */
	private String mQueueEntryID;

	/**
	 *	Child Node Value
	 */
	private List mEventDetailList;	// Set of HJEventDetails


	/**
	 * Declares "Any" as its parent, which HJQuery.setChildNode accepts.
	 */
	public HJQueueEntryEventList(){
		super(NODE, "Any");

		// A synchronized list, so single adds and gets are atomic; the loops over it are not
		// guarded as a whole.
		mEventDetailList = Collections.synchronizedList(new ArrayList());
		mQueueEntryID = null;
	}

	public Object clone() {
		// super.clone() copies references, so the list is replaced and each detail cloned to keep
		// the copies independent.
		HJQueueEntryEventList newEntity = (HJQueueEntryEventList)super.clone();

		// Cloning child node
		newEntity.mEventDetailList = Collections.synchronizedList(new ArrayList());
		for (int i = 0; i < mEventDetailList.size(); i++) {
			HJEventDetails detail = (HJEventDetails)mEventDetailList.get(i);
			newEntity.mEventDetailList.add( detail.clone() );
		}

		return newEntity;
	}

	/**
	 * Call when you abandon this object.<Br>
	 * Clears each child node and empties the list.
	 */
	public void clear() {
		// - Attribute
		// QueueEntryID
		mQueueEntryID = null;
		// - Child node
		if (mEventDetailList != null) {
			// The list is emptied but kept, so the object stays usable after clear(), unlike
			// HJQuery.
			for (int i = 0; i < mEventDetailList.size(); i++) {
				HJEventDetails obj = (HJEventDetails)mEventDetailList.get(i);
				obj.clear();
			}
			mEventDetailList.clear();
		}
	}

	/**
	 * Adds an event to this node.
	 * @param inEvent Object to be added
	 */
	public void addEvent(HJEventDetails inEvent) {
		// Null events are ignored so the casts in the loops never meet null.
		if (inEvent == null) {
			return;
		}
		mEventDetailList.add(inEvent);
	}

	/**
	 * Returns the value of attribute "QueueEntryID".
	 * @return Attribute value string
	 */
	public String getAttQueueEntryID()	{	return mQueueEntryID;	}


 	/**
 	 * Gets list of node &lt;scr:EventDetails&gt;.
 	 * @return List of HJEventDetails objects
 	 */
	public List getNodeEventList() {
		return mEventDetailList;
	}

	/**
	 * Gets a list of EventInfoEntity.
	 * The host of each event is resolved to an IP address where possible.
	 * @return EventInfoEntity[]
	 */
	public EventInfoEntity[] getEventList() {
		ArrayList res = new ArrayList();
        // The list is copied to an array first, so the loop is not hit by adds from other threads.
        HJEventDetails[] evts = (HJEventDetails[])mEventDetailList.toArray(new HJEventDetails[mEventDetailList.size()]);
        for(int i = 0; i < evts.length; i++) {
            HJEventDetails evt = evts[i];
            String ip = evt.getAttHost();
            try {
                // This can block on a DNS lookup for each event; a literal IP address resolves
                // without one.
                InetAddress sv = InetAddress.getByName(evt.getAttHost());
                ip = sv.getHostAddress();
            } catch(UnknownHostException uhe) {}
            // Every event is reported with the status "Valid".
            res.add(new EventInfoEntity(evt.getAttClass(), evt.getAttEventID(), "Valid", ip));
        }
        return (EventInfoEntity[])res.toArray(new EventInfoEntity[res.size()]);
	}

	/**
	 * Sets the attribute "QueueEntryID".
	 * @param inValue QueueEntryID
	 */
	public void setAttQueueEntryID(String inValue) {
		mQueueEntryID = inValue;
	}

 	/**
 	 * Attribute setter, which is called at the time of init().
 	 *
 	 * @param	att String of attribute name
 	 * @param	value String of value
 	 */
 	public void setAttribute(String att, String value) {
 		if( att.equals(ATT_QUEUE_ENTRY_ID) ) {
 			setAttQueueEntryID(value);
 		}
 	}

 	/**
 	 * Node setter, which is called at the time of init().
 	 *
 	 * @param inChild Child element to be set
 	 */
 	public boolean setChildNode(Element inChild) throws ServiceImplException {
		String childNodeName = inChild.getNodeName();

		// The prefixed name is compared literally, so a different namespace prefix is not
		// recognised.
		if (childNodeName.equals("scr:EventDetails")) {
			HJEventDetails newObj = new HJEventDetails();
			newObj.init(inChild);
			mEventDetailList.add(newObj);
            return true;
		}
		else {
	    	return false;
		}
 	}

 	/**
 	 * Makes output string.
 	 * @return Output string
 	 */
 	public String makeTextDocument()
 		throws ServiceImplException
 	{
		StringBuffer retStr = new StringBuffer();
		// - Node
		retStr.append("<" + NODE);

		// - Attribute
		if (mQueueEntryID != null)
			retStr.append(" " + ATT_QUEUE_ENTRY_ID + "=\"" + mQueueEntryID + "\"");
		retStr.append(">\n");

		// - Child node
		if (mEventDetailList != null) {
			for (int i = 0; i < mEventDetailList.size(); i++) {
				HJEventDetails obj = (HJEventDetails)mEventDetailList.get(i);
				obj.makeTextDocument(retStr);
			}
		}

		retStr.append("</" + NODE + ">\n");
		return retStr.toString();
	}

}
