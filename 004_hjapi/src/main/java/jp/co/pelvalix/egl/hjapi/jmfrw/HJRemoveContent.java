/*
 * Holds the RemoveContentParams element: a job root ID, a job ID, a content name and a
 * CheckAssigned flag that defaults to true. setAttribute fills the fields from parsed XML, the
 * copy constructor copies them from another instance, and makeTextDocument writes them back as one
 * self-closed element. The flag is always written; the three strings are written only when
 * non-null. clear puts every field back to its constructed state.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class HJRemoveContent extends HJEntity
{
    public static final String NODE = "RemoveContentParams";

    //Uses null as an initial value for attributes that are not set by default.
    private static final String ATT_JOBROOTID = "JobRootID";
    private static final String ATT_JOBID = "JobID";
    private static final String ATT_CONTENTNAME = "ContentName";
    private static final String ATT_CHECKASSIGNED = "CheckAssigned";

    private String mJobRootID = null;
    private String mJobID = null;
    private String mContentName = null;
    /**
     * Starts as true, and clear restores true. Being a boolean, it is never left out of the
     * output.
     */
    private boolean mCheckAssigned = true;

    //<Constructor>
    public HJRemoveContent()
    //------------------------------------------------------------
    {
    super( NODE, "ComResSig" );
    }
    
    /**
     * Copy constructor. A null source leaves the defaults in place. CheckAssigned is copied
     * along with the other attributes.
     */
    public HJRemoveContent( HJRemoveContent inOrg )
    //------------------------------------------------------------
    {
    super( NODE, "ComResSig" );

    if( inOrg == null )
    {
        return;
    }

    setAttJobRootID( inOrg.getAttJobRootID() );
    setAttJobID( inOrg.getAttJobID() );
    setAttContentName( inOrg.getAttContentName() );
    setAttCheckAssigned( inOrg.getAttCheckAssigned() );
    }

    //Called at resetting
    public void clear()
    //------------------------------------------------------------
    {
    mJobRootID = null;
    mJobID = null;
    mContentName = null;
    mCheckAssigned = true;
    }

    //<GetFunc>
    public String getAttJobRootID()
    //------------------------------------------------------------
    {
    return mJobRootID;
    }

    public String getAttJobID()
    //------------------------------------------------------------
    {
    return mJobID;
    }

    public String getAttContentName()
    //------------------------------------------------------------
    {
    return mContentName;
    }

    public boolean getAttCheckAssigned()
    //------------------------------------------------------------
    {
    return mCheckAssigned;
    }

    public void setAttJobRootID( String inStr )
    //------------------------------------------------------------
    {
    mJobRootID = inStr;
    }

    public void setAttJobID( String inStr )
    //------------------------------------------------------------
    {
    mJobID = inStr;
    }

    public void setAttContentName( String inStr )
    //------------------------------------------------------------
    {
    mContentName = inStr;
    }

    public void setAttCheckAssigned( boolean inCheck )
    //------------------------------------------------------------
    {
    mCheckAssigned = inCheck;
    }

    public void setAttCheckAssigned( String inStr )
    //------------------------------------------------------------
    {
    // The text goes straight to StrTo.StrToBoolean with no null or empty check, so any value
    // present in the XML replaces the default.
    mCheckAssigned = StrTo.StrToBoolean( inStr );
    }

    //Called when setting attributes.
    public void setAttribute(String att, String value)throws ServiceImplException
    //------------------------------------------------------------
    {
    // Only ContentName goes through toNormalString on input, matching the toXMLString applied to
    // it on output; the two IDs are kept as given. Unknown names are ignored.
    if( att.equals( ATT_JOBROOTID ) )
        {
            setAttJobRootID( value );
        }
    else if( att.equals( ATT_JOBID ) )
    {
            setAttJobID( value );
    }
    else if( att.equals( ATT_CONTENTNAME ) )
    {
            setAttContentName( toNormalString( value ) );
    }
    else if( att.equals( ATT_CHECKASSIGNED ) )
    {
            setAttCheckAssigned( value );
    }
    }

    //Called when setting child nodes.
    public boolean setChildNode(Element inChild) 
    //------------------------------------------------------------
    {
    // No child elements are stored; false is returned for every child.
    return false;
    }

    public String makeTextDocument()  throws ServiceImplException
    //------------------------------------------------------------
    {
    StringBuffer retStr = new StringBuffer();
    retStr.append( "<" + NODE );

    if(mJobRootID != null)
    {
        retStr.append( " " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"" );
    }
    if(mJobID != null)
    {
        retStr.append( " " + ATT_JOBID + "=\"" + mJobID + "\"" );
    }
    if(mContentName != null)
    {
        // ContentName is the only attribute here passed through toXMLString; the two IDs are
        // appended as stored.
        retStr.append( " "  + ATT_CONTENTNAME + "=\"" + toXMLString(mContentName) + "\"" );
    }
    // Written unconditionally as true or false, e.g. CheckAssigned="true" on a fresh object.
    retStr.append( " " + ATT_CHECKASSIGNED + "=\"" + mCheckAssigned + "\"" );
    retStr.append( "/>\n" );
    return retStr.toString();
    }

}
