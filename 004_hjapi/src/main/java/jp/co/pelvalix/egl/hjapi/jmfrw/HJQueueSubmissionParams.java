/*
 * Models the QueueSubmissionParams element, made of two queue-entry IDs, a priority, three URL
 * attributes and two scr-prefixed attributes. setAttribute reads it from XML and makeTextDocument
 * writes it back. The three URL values pass through toNormalString when read and toXMLString when
 * written; the other strings are stored and written unchanged. The element takes no children, so
 * setChildNode always declines. Priority is the one attribute written on every call, even after
 * clear.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class HJQueueSubmissionParams extends HJEntity
{
    public static final String NODE = "QueueSubmissionParams";

    //<Attributes>
    private static final String ATT_NEXTQUEUEENTRYID = "NextQueueEntryID";
    private static final String ATT_PREVQUEUEENTRYID = "PrevQueueEntryID";
    private static final String ATT_PRIORITY = "Priority";
    private static final String ATT_RETURNURL = "ReturnURL";
    private static final String ATT_URL = "URL";
    private static final String ATT_WATCHURL = "WatchURL";
    private static final String ATT_SCR_GROUPID = "scr:GroupID";
    private static final String ATT_SCR_DATACOLLECTIONMODE = "scr:DataCollectionMode";

    //<AttributeMember>
	//Uses null as an initial value for attributes that are not set by default.
    private String mNextQueueEntryID = null;
    private String mPrevQueueEntryID = null;
    /**
     * Priority is an int and is written unconditionally, so the default 0, or -1 after clear,
     * appears in the output as Priority="0" or Priority="-1".
     */
    private int    mPriority = 0;
    private String mReturnURL = null;
    //In this field the value is always necessary, it uses the initial value "".
    private String mURL = "";
    private String mWatchURL = null;
    private String mGroupID = null;
    private String mDataCollectionMode = null;

    //<Constructor>
    public HJQueueSubmissionParams()
    {
	super( NODE, "Command" );
    }

    //Called at resetting
    public void clear()
    //------------------------------------------------------------
    {
	mNextQueueEntryID = null;
	mPrevQueueEntryID = null;
	// Priority goes to -1 rather than back to its initial 0, and mURL becomes null rather than "".
	// After clear the URL attribute is therefore omitted, while Priority is still written.
	mPriority = -1;
	mReturnURL = null;
	mURL = null;
	mWatchURL = null;
	mGroupID = null;
	mDataCollectionMode = null;
    }

    //<GetFunc>
    public String getAttNextQueueEntryID()
    //------------------------------------------------------------
    {
	return mNextQueueEntryID;
    }

    public String getAttPrevQueueEntryID()
    //------------------------------------------------------------
    {
	return mPrevQueueEntryID;
    }

    public int getAttPriority()
    //------------------------------------------------------------
    {
	return mPriority;
    }

    public String getAttReturnURL()
    //------------------------------------------------------------
    {
	return mReturnURL;
    }

    public String getAttURL()
    //------------------------------------------------------------
    {
	return mURL;
    }

    public String getAttWatchURL()
    //------------------------------------------------------------
    {
	return mWatchURL;
    }

    public String getAttScrGroupID()
    //------------------------------------------------------------
    {
	return mGroupID;
    }

    public String getAttScrDataCollectionMode()
    //------------------------------------------------------------
    {
	return mDataCollectionMode;
    }

    public void setAttNextQueueEntryID( String inNextQueueEntryID )
    //------------------------------------------------------------
    {
	mNextQueueEntryID = inNextQueueEntryID;
    }

    public void setAttPrevQueueEntryID( String inPrevQueueEntryID )
    //------------------------------------------------------------
    {
	mPrevQueueEntryID = inPrevQueueEntryID;
    }

    public void setAttPriority( int inPriority )
    //------------------------------------------------------------
    {
	mPriority = inPriority;
    }

    public void setAttReturnURL( String inReturnURL )
    //------------------------------------------------------------
    {
	mReturnURL = inReturnURL;
    }

    public void setAttURL( String inURL )
    //------------------------------------------------------------
    {
	mURL = inURL;
    }

    public void setAttWatchURL( String inWatchURL )
    //------------------------------------------------------------
    {
	mWatchURL = inWatchURL;
    }

    public void setAttScrGroupID( String inGroupID )
    //------------------------------------------------------------
    {
	mGroupID = inGroupID;
    }

    public void setAttScrDataCollectionMode( String inDataCollectionMode )
    //------------------------------------------------------------
    {
	mDataCollectionMode = inDataCollectionMode;
    }

    public String makeTextDocument()
    //----------------------------------------------------
    {
		StringBuffer retStr = new StringBuffer();
		// Attributes are written in a fixed order, and every one except Priority is skipped when
		// null. The element is always self-closed.
		retStr.append( "<" + NODE );

		if( mNextQueueEntryID != null )
	    {
			retStr.append(" " + ATT_NEXTQUEUEENTRYID + "=\"" + mNextQueueEntryID + "\"" );
	    }
	    if(mPrevQueueEntryID  != null)
	    {
			retStr.append( " " + ATT_PREVQUEUEENTRYID + "=\"" + mPrevQueueEntryID  + "\"" );
	    }
	    // No null or sentinel check here. For example, a fresh object with only setAttURL called
	    // yields <QueueSubmissionParams Priority="0" URL="..."/>, where the URL value is what
	    // toXMLString returns.
	    retStr.append( " " + ATT_PRIORITY + "=\"" + mPriority + "\"" );
	    if(mReturnURL != null)
	    {
			// Only the three URL attributes pass through toXMLString; GroupID and
			// DataCollectionMode below are appended as stored.
			retStr.append(  " " + ATT_RETURNURL + "=\"" + toXMLString(mReturnURL)  + "\"" );
	    }
	    if(mURL != null)
	    {
			retStr.append( " "  + ATT_URL + "=\"" + toXMLString(mURL) + "\"" );
	    }
	    if(mWatchURL != null)
	    {
			retStr.append( " " + ATT_WATCHURL + "=\"" + toXMLString(mWatchURL) + "\"" );
	    }
	    if(mGroupID != null)
	    {
			retStr.append( " " + ATT_SCR_GROUPID + "=\"" + mGroupID + "\"" );
	    }
	    if(mDataCollectionMode != null)
	    {
			retStr.append( " " + ATT_SCR_DATACOLLECTIONMODE + "=\"" +  mDataCollectionMode + "\"" );
	    }
	    retStr.append( "/>\n" );
	    return (retStr.toString());
    }

    //Called when setting attributes.
    public void setAttribute(String att, String value)
    //--------------------------------------------------
    {
        // Each branch matches an attribute that makeTextDocument writes, and unknown names are
        // ignored. Priority text is converted by StrTo.StrToInt, and the URL values go through
        // toNormalString before they are stored.
        if (att.equals( ATT_NEXTQUEUEENTRYID))
	{
	    setAttNextQueueEntryID(value);
	}
	else if (att.equals( ATT_PREVQUEUEENTRYID))
	{
            setAttPrevQueueEntryID(value);
	}
	else if (att.equals( ATT_PRIORITY))
	{
            setAttPriority( StrTo.StrToInt(value) );
	}
	else if (att.equals( ATT_RETURNURL))
	{
            setAttReturnURL( toNormalString(value) );
	}
	else if (att.equals( ATT_URL))
	{
            setAttURL(toNormalString(value));
	}
	else if (att.equals( ATT_WATCHURL))
	{
            setAttWatchURL(toNormalString(value));
	}
	else if (att.equals( ATT_SCR_GROUPID))
	{
            // The name matched for this branch includes the scr: prefix, the same string
            // makeTextDocument writes.
            setAttScrGroupID(value);
	}
	else if (att.equals( ATT_SCR_DATACOLLECTIONMODE))
	{
            setAttScrDataCollectionMode(value);
	}
    }

    //Called when setting child nodes.
    public boolean setChildNode(Element inChild) 
    //------------------------------------------------------------
    {
	// Returns false for every child, so no child element is ever stored.
	return false;
    }

}
