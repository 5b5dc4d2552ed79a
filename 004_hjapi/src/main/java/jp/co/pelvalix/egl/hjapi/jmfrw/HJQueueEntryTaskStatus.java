/*
 * Holds one scr:QueueEntryTaskStatus element, made of ten string attributes and an ordered list of
 * HJFilePath children, and converts it to and from XML text. Parsing goes through setAttribute,
 * which sends each known attribute name to its setter, and setChildNode, which builds an
 * HJFilePath from each scr:FilePath child and appends it. makeTextDocument writes the same state
 * back out: each non-null attribute, then every child in the order it was added. clear sets every
 * attribute to null and clears each child before emptying the list, so a cleared object is written
 * as a bare element with no attributes.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class HJQueueEntryTaskStatus extends HJEntity implements IQueueEntryStatus
{
    public static final String NODE = "scr:QueueEntryTaskStatus";

    //<Attributes>
    private static final String ATT_PROCESS_ID = "ProcessID";
    private static final String ATT_QUEUEENTRYID = "QueueEntryID";
    private static final String ATT_STATUS = "Status";
    private static final String ATT_TASK_ID = "TaskID";
    private static final String ATT_TYPE = "Type";
    private static final String ATT_SUBTYPE= "SubType";
    private static final String ATT_PROCESSJOB_ID = "ProcessJobID";
    private static final String ATT_FORWARD_TASKID = "ForwardTaskID";
    private static final String ATT_ORDER = "Order";
    private static final String ATT_SURFACE = "Surface";
    
     //<AttributeMember>
    private String mProcessID = ""; //Uses this value as an initial value when the attribute is essential.
    private String mQueueEntryID = "";
    private String mProcessJobID = "";
    private String mStatus = "";
    private String mTaskID = "";
    private String mType = "";
    private String mSubType = "";
    /**
     * ForwardTaskID, Order and Surface start as null, so a fresh object leaves them out of
     * makeTextDocument output. The fields that start as "" are still written, as empty attributes
     * such as Status="".
     */
    private String mForwardTaskID = null;
    private String mOrder = null;
    /**
     * Holds HJFilePath objects in the order they were added. The list is a raw List, so every read
     * needs the cast to HJFilePath used in clear, getNodeFilePath_Array and makeTextDocument.
     */
    private List mList = new ArrayList(); 
    private String mSurface = null;

    //<Constructor>
    public HJQueueEntryTaskStatus()
    {
	super( NODE, "ComResSig" );
    }

    //Called at resetting
    public void clear()
    //------------------------------------------------------------
    {
	// Every attribute becomes null rather than its initial "", so after clear makeTextDocument
	// writes no attributes until setters run again.
	mProcessID = null;
	mQueueEntryID = null;
	mProcessJobID = null;
	mStatus = null;
	mTaskID = null;
	mType = null;
	mSubType = null;
	mForwardTaskID = null;
	mOrder = null;
	mSurface = null;
	
	// Each child has clear() applied before the list is emptied, so the HJFilePath objects
	// themselves are reset, not just dropped from this list.
	if (mList != null) {
	    int i = 0;
	    HJFilePath obj = null;
	    for ( i = 0; i < mList.size(); i++ ) {
		obj = (HJFilePath) mList.get(i);
		obj.clear();
	    }
	    mList.clear();
	}
    }

    //<GetFunc>
    public String getAttProcessID()
    //------------------------------------------------------------
    {
	return mProcessID;
    }

    public String getAttQueueEntryID()
    //------------------------------------------------------------
    {
	return mQueueEntryID;
    }

    public String getAttProcessJobID()
    //------------------------------------------------------------
    {
	return mProcessJobID;
    }

    public String getAttStatus()
    //------------------------------------------------------------
    {
	return mStatus;
    }

    public String getAttTaskID()
    //------------------------------------------------------------
    {
	return mTaskID;
    }

    public String getAttType()
    //------------------------------------------------------------
    {
	return mType;
    }
    
    public String getAttSubType()
    //------------------------------------------------------------
    {
	return mSubType;
    }

    public String getAttForwardTaskID()
    //------------------------------------------------------------
    {
	return mForwardTaskID;
    }
    
    public String getAttOrder()
    //------------------------------------------------------------
    {
	return mOrder;
    }
    
    public HJFilePath[] getNodeFilePath_Array()
    //------------------------------------------------------------
    {
	int i;
	HJFilePath p;
	// Builds the result through a HashMap keyed by each child's output file, so children that
	// share an output file collapse to one entry and the later one in list order wins. For
	// example, children with output files a, b, a give a two-element array holding the second and
	// third. The array order follows the HashMap, not the list.
	HashMap m = new HashMap();
	for( i=0; i<mList.size(); i++ )
	{
	      p = (HJFilePath) mList.get(i);
	      m.put( p.getAttOutputFile(), p );
	}
	Collection s = m.values();
	// toArray with an array of exactly s.size() elements returns a new HJFilePath[] holding the
	// map's values.
	return ( HJFilePath[] )s.toArray( new HJFilePath [ s.size() ]);
    }

    public String getAttSurface()
    //------------------------------------------------------------
    {
	return mSurface;
    }
    
    public void setAttProcessID( String inJobID )
    //------------------------------------------------------------
    {
	mProcessID = inJobID;
    }

    public void setAttQueueEntryID( String inID )
    //------------------------------------------------------------
    {
	mQueueEntryID = inID;
    }

    public void setAttProcessJobID( String inID )
    //------------------------------------------------------------
    {
	mProcessJobID = inID;
    }

    public void setAttStatus( String inStatus )
    //------------------------------------------------------------
    {
	mStatus = inStatus;
    }

    public void setAttTaskID( String inTaskID )
    //------------------------------------------------------------
    {
	mTaskID = inTaskID;
    }

    public void setAttType( String inType )
    //------------------------------------------------------------
    {
	mType = inType;
    }
    
    public void setAttSubType( String inSubType )
    //------------------------------------------------------------
    {
	mSubType = inSubType;
    }

    public void setAttForwardTaskID( String inID )
    //------------------------------------------------------------
    {
	mForwardTaskID = inID;
    }
    
    public void setAttOrder( String inOrder )
    //------------------------------------------------------------
    {
	mOrder = inOrder;
    }
    
    /**
     * Appends with no duplicate check. Children that share an output file all stay in the list and
     * are all written by makeTextDocument; only getNodeFilePath_Array collapses them.
     */
    public void addNodeFilePath( HJFilePath inNode )
    //------------------------------------------------------------
    {
        mList.add( inNode );
    }
    
    public void setAttSurface( String inSurface )
    //------------------------------------------------------------
    {
        mSurface = inSurface;
    }

    public String makeTextDocument() throws ServiceImplException
    //------------------------------------------------------------
    {
	StringBuffer retStr = new StringBuffer();
	// Attributes are written in a fixed order: ProcessID, Type, SubType, QueueEntryID,
	// ProcessJobID, TaskID, Status, ForwardTaskID, Order, Surface. Each is skipped only when null,
	// so an empty string still produces an attribute.
	retStr.append( "<scr:QueueEntryTaskStatus" );

	if(mProcessID  != null)
	{
	    retStr.append( " " + ATT_PROCESS_ID + "=\"" + mProcessID  + "\"" );
	}
	if(mType  != null)
	{
	    retStr.append( " " + ATT_TYPE + "=\"" + mType  + "\"" );
	}
	if(mSubType != null)
	{
	    retStr.append(" "  + ATT_SUBTYPE + "=\"" + mSubType + "\"" );
	}
	if(mQueueEntryID != null)
	{
	    retStr.append( " " + ATT_QUEUEENTRYID + "=\"" + mQueueEntryID + "\"" );
	}
	if(mProcessJobID != null)
	{
	    retStr.append( " " + ATT_PROCESSJOB_ID + "=\"" + mProcessJobID + "\"" );
	}
	if(mTaskID != null)
	{
	    retStr.append( " " + ATT_TASK_ID + "=\"" + mTaskID + "\"" );
	}
	if(mStatus != null)
	{
	    retStr.append( " " + ATT_STATUS + "=\"" + mStatus + "\"" );
	}
	if(mForwardTaskID != null)
	{
	    retStr.append( " " + ATT_FORWARD_TASKID + "=\"" + mForwardTaskID + "\"" );
	}
	if(mOrder != null)
	{
	    retStr.append( " " + ATT_ORDER + "=\"" + mOrder + "\"" );
	}
	if(mSurface != null){
	    retStr.append( " " + ATT_SURFACE + "=\"" + mSurface + "\"" );
	}
        // With no children the element is self-closed. Otherwise each HJFilePath appends its own
        // markup into the same buffer, in list order, before the closing tag.
        if(mList.size() == 0)
    	{
            retStr.append( "/>\n" );
        }
    	else
    	{
            retStr.append( ">\n" );
	    for(int i = 0; i < mList.size(); i++)
	    {
        	HJFilePath obj = (HJFilePath) mList.get(i);
        	obj.makeTextDocument(retStr);
	    }
	    retStr.append( "</scr:QueueEntryTaskStatus>\n" );
    	}
	
	return retStr.toString();
    }

    //Called when setting attributes.
    public void setAttribute(String att, String value)
    //------------------------------------------------------------
    {
        // Names are matched exactly, case included, and values are stored as given. A name
        // matching no branch is ignored.
        if ( att.equals( ATT_PROCESS_ID))
	{
            setAttProcessID(value);
	}
	else if ( att.equals( ATT_TYPE))
	{
            setAttType(value);
	}
	else if ( att.equals( ATT_SUBTYPE))
	{
            setAttSubType(value);
	}
	else if ( att.equals( ATT_QUEUEENTRYID))
	{
            setAttQueueEntryID(value);
	}
	else if ( att.equals( ATT_TASK_ID))
	{
            setAttTaskID(value);
	}
	else if ( att.equals( ATT_STATUS))
	{
            setAttStatus(value);
	}
	else if ( att.equals( ATT_PROCESSJOB_ID))
	{
            setAttProcessJobID(value);
	}
	else if ( att.equals( ATT_FORWARD_TASKID))
	{
            setAttForwardTaskID(value);
	}
	else if ( att.equals( ATT_ORDER ))
	{
            setAttOrder(value);
	}
	else if ( att.equals( ATT_SURFACE))
	{
            setAttSurface(value);
	}
	
    }

    //Called when setting child nodes.
    public boolean setChildNode(Element inChild) throws ServiceImplException
    //------------------------------------------------------------
    {
        String childNodeName = inChild.getNodeName();
        // Only an scr:FilePath element is taken: it is initialised from the DOM element, appended
        // to the list, and true is returned. Any other child is not stored and false is returned.
        if( childNodeName.equals( "scr:FilePath"))
	{
            HJFilePath newObj = new HJFilePath();
            newObj.init(inChild);
            addNodeFilePath(newObj);
            return true;
        }
	
	return false;
    }

}
