/*
 * Represents the RemoveJobComponentParams element with two optional string attributes, JobRootID
 * and ComponentID. Values come in through setAttribute or the copy constructor and go out through
 * makeTextDocument, which writes each one only when non-null, inside a self-closed element. No
 * child elements are accepted.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;

import org.w3c.dom.Element;

public class HJRemoveJobComponent extends HJEntity
{
    public static final String NODE = "RemoveJobComponentParams";

    //Uses null as an initial value for attributes that are not set by default.
    private static final String ATT_JOBROOTID = "JobRootID";
    private static final String ATT_COMPONENTID = "ComponentID";

    private String mJobRootID = null;
    private String mComponentID = null;

    //<Constructor>
    public HJRemoveJobComponent()
    //------------------------------------------------------------
    {
    super( NODE, "ComResSig" );
    }
    
    public HJRemoveJobComponent( HJRemoveJobComponent inOrg )
    //------------------------------------------------------------
    {
    super( NODE, "ComResSig" );

    // A null source leaves both fields null, the same state as the no-argument constructor.
    if( inOrg == null )
    {
        return;
    }

    setAttJobRootID( inOrg.getAttJobRootID() );
    setAttComponentID( inOrg.getAttComponentID() ); 
    }

    //Called at resetting
    public void clear()
    //------------------------------------------------------------
    {
    // Both fields return to null, so makeTextDocument then writes a bare
    // <RemoveJobComponentParams/>.
    mJobRootID = null;
    mComponentID = null;
    }

    //<GetFunc>
    public String getAttJobRootID()
    //------------------------------------------------------------
    {
    return mJobRootID;
    }

    public String getAttComponentID()
    //------------------------------------------------------------
    {
    return mComponentID;
    }

    public void setAttJobRootID( String inStr )
    //------------------------------------------------------------
    {
    mJobRootID = inStr;
    }

    public void setAttComponentID( String inStr )
    //------------------------------------------------------------
    {
    mComponentID = inStr;
    }


    public String makeTextDocument() 
    //------------------------------------------------------------
    {
    StringBuffer retStr = new StringBuffer();
    retStr.append( "<" + NODE );

    // For example, with only ComponentID set to c1 the result is <RemoveJobComponentParams
    // ComponentID="c1"/>.
    if(mJobRootID != null)
    {
        retStr.append( " " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"" );
    }
    if(mComponentID != null)
    {
        retStr.append( " " + ATT_COMPONENTID + "=\"" + mComponentID + "\"" );
    }

    retStr.append( "/>\n" );
    
    return retStr.toString();
    }

    //Called when setting attributes.
    public void setAttribute(String att, String value)
    //------------------------------------------------------------
    {
    // Exact name matches only; any other attribute is ignored.
    if( att.equals( ATT_JOBROOTID ) )
        {
            setAttJobRootID( value );
        }
    else if( att.equals( ATT_COMPONENTID ) )
    {
            setAttComponentID( value );
    }
    }

    //Called when setting child nodes.
    public boolean setChildNode(Element inChild) 
    //------------------------------------------------------------
    {
    // Returns false for every child, so nothing is stored.
    return false;
    }

}
