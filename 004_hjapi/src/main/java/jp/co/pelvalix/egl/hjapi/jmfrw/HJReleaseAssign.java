/*
 * Represents the ReleaseAssignParams element: two job identifiers and three page numbers. The page
 * numbers are ints where -1 means unset. Each has an int setter and a String setter; setAttribute
 * uses the String one, which ignores null or empty text. makeTextDocument writes each identifier
 * when non-null and each page number when not -1, always as a self-closed element, and no child
 * elements are accepted.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * Program the classes to use the XML node. 
 *
 */
public class HJReleaseAssign extends HJEntity
{

    public static final String NODE = "ReleaseAssignParams";

    //Uses null as an initial value for attributes that are not set by default.
    private static final String ATT_JOBROOTID = "JobRootID";
    private static final String ATT_JOBID = "JobID";
    private static final String ATT_STARTPAGENO = "StartPageNo";
    private static final String ATT_ENDPAGENO = "EndPageNo";
    private static final String ATT_RELEASEDMAXPAGENO = "ReleasedMaxPageNo";

    private String mJobRootID = null;
    private String mJobID = null;
    /**
     * -1 marks a page number as unset. makeTextDocument omits any page field equal to -1, so an
     * explicit -1 can't be told apart from a value that was never set.
     */
    private int mStartPageNo = -1;
    private int mEndPageNo = -1;
    private int mReleasedMaxPageNo = -1;

    //<Constructor>
    public HJReleaseAssign()
    //------------------------------------------------------------
    {
	super( NODE, "ComResSig" );
    }

    //Called at resetting
    public void clear()
    //------------------------------------------------------------
    {
	mJobRootID = null;
	mJobID = null;
	mStartPageNo = -1;
	mEndPageNo = -1;
	mReleasedMaxPageNo = -1;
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

    public int getAttStartPageNo()
    //------------------------------------------------------------
    {
	return mStartPageNo;
    }

    public int getAttEndPageNo()
    //------------------------------------------------------------
    {
	return mEndPageNo;
    }

    public int getAttReleasedMaxPageNo()
    //------------------------------------------------------------
    {
	return mReleasedMaxPageNo;
    }

    public void setAttJobRootID( String inValue )
    //------------------------------------------------------------
    {
	mJobRootID = inValue;
    }

    public void setAttJobID( String inValue )
    //------------------------------------------------------------
    {
	mJobID = inValue;
    }

    public void setAttStartPageNo( int inValue )
    //------------------------------------------------------------
    {
	mStartPageNo = inValue;
    }

    public void setAttStartPageNo( String inValue )
    //------------------------------------------------------------
    {
	// Null or empty text leaves the current value unchanged instead of resetting it. For example,
	// after StartPageNo="5", a later empty StartPageNo keeps 5; any other text goes through
	// StrTo.StrToInt.
	if( ( inValue == null ) || ( inValue.length() == 0) )
	{
		return;
	}
	mStartPageNo = StrTo.StrToInt( inValue );
    }

    public void setAttEndPageNo( int inValue )
    //------------------------------------------------------------
    {
	mEndPageNo = inValue;
    }

    public void setAttEndPageNo( String inValue )
    //------------------------------------------------------------
    {
	// Same rule as the String StartPageNo setter: null or empty text is ignored and the previous
	// value stays.
	if( ( inValue == null ) || ( inValue.length() == 0) )
	{
		return;
	}
	mEndPageNo = StrTo.StrToInt( inValue );
    }
    
    public void setAttReleasedMaxPageNo( int inValue )
    //------------------------------------------------------------
    {
	mReleasedMaxPageNo = inValue;
    }

    public void setAttReleasedMaxPageNo( String inValue )
    //------------------------------------------------------------
    {
	if( ( inValue == null ) || ( inValue.length() == 0) )
	{
		return;
	}
	mReleasedMaxPageNo = StrTo.StrToInt( inValue );
    }

    //Called when setting attributes.
    public void setAttribute(String att, String value)
    //------------------------------------------------------------
    {
        // Names are matched exactly. The page attributes go to the String overloads, so empty
        // values are skipped, and unknown names are ignored.
        if (att.equals( ATT_JOBROOTID))
	{
	    setAttJobRootID(value);
	}
	else if (att.equals( ATT_JOBID))
	{
            setAttJobID(value);
	}
	else if (att.equals( ATT_STARTPAGENO))
	{
            setAttStartPageNo(value);
	}
	else if (att.equals( ATT_ENDPAGENO))
	{
            setAttEndPageNo(value);
	}
	else if (att.equals( ATT_RELEASEDMAXPAGENO))
	{
            setAttReleasedMaxPageNo(value);
	}
    }

    //Called when setting child nodes.
    public boolean setChildNode(Element inChild) 
    //------------------------------------------------------------
    {
	// No child elements are stored; false is returned for every child.
	return false;
    }

    public String makeTextDocument()
    //------------------------------------------------------------
    {
	StringBuffer retStr = new StringBuffer();
	retStr.append( "<" + NODE );

	if(mJobRootID != null)
	{
	    retStr.append( " " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"" );
	}

	if( mJobID != null)
	{
	    retStr.append( " " + ATT_JOBID + "=\"" + mJobID + "\"" );
	}

	// For example, StartPageNo 3 with EndPageNo left at -1 writes StartPageNo="3" and no EndPageNo
	// attribute at all.
	if(mStartPageNo != -1)
	{
	    retStr.append( " "  + ATT_STARTPAGENO + "=\"" + mStartPageNo + "\"" );
	}

	if(mEndPageNo != -1)
	{
	    retStr.append( " " + ATT_ENDPAGENO + "=\"" + mEndPageNo + "\"" );
	}

	if(mReleasedMaxPageNo != -1)
	{
	    retStr.append( " " + ATT_RELEASEDMAXPAGENO + "=\"" +  mReleasedMaxPageNo + "\"" );
	}
	retStr.append( "/>\n" );
	
	return retStr.toString();
    }
}
