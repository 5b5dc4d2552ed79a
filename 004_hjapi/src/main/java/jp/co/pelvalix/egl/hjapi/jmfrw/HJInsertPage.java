/*
 * Carries the attributes of an InsertPageParams element: a job root ID, a job ID, a base page
 * number, a page count and a position. The two numbers use -1 to mean unset, both at start and
 * after clear, and makeTextDocument leaves an attribute out while it holds that value.
 * setAttribute sends parsed text to the setters, and the numeric ones go through String overloads
 * that parse the text.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class HJInsertPage extends HJEntity {

    static public final String NODE = "InsertPageParams";

    private static final String ATT_JOBROOTID = "JobRootID";
    private static final String ATT_JOBID = "JobID";
    private static final String ATT_BASEPAGENO = "BasePageNo";
    private static final String ATT_PAGENUM = "PageNum";
    private static final String ATT_POSITION = "Position";

    private String mJobRootID = null;
    private String mJobID = null;
    /**
     * -1 marks this value as unset. Because makeTextDocument skips -1, a real value of -1 can
     * never be written out.
     */
    private int mBasePageNo = -1;
    private int mPageNum = -1;
    private String mPosition = null;

    public HJInsertPage() {
	super( NODE, "ComResSig" );
    }

    @Override
    public void clear() {
	mJobRootID = null;
	mJobID = null;
	mBasePageNo = -1;
	mPageNum = -1;
	mPosition = null;
    }

    /**
     * get the element of JobRootID
     * @return ret element of JobRootID
     */
    public String getAttJobRootID() {
        return mJobRootID;
    }

    /**
     * get the element of JobID
     * @return ret element of JobID
     */
    public String getAttJobID() {
        return mJobID;
    }

    /**
     * get the element of BasePageNo
     * @return ret element of BasePageNo
     */
    public int getAttBasePageNo() {
        return mBasePageNo;
    }

    /**
     * get the element of PageNum
     * @return ret element of PageNum
     */
    public int getAttPageNum() {
        return mPageNum;
    }

    /**
     * get the element of Position
     * @return ret element of Position
     */
    public String getAttPosition() {
        return mPosition;
    }

    /**
     * set JobRootID
     * @param inValue	JobRootID
     */
    public void setAttJobRootID( String inValue ) {
        mJobRootID = inValue;
    }

    /**
     *  set JobID
     * @param inValue JobID
     */
    public void setAttJobID( String inValue ) {
        mJobID = inValue;
    }

    /**
     *  set BasePageNo
     * @param inValue BasePageNo
     */
    public void setAttBasePageNo( int inValue ) {
        mBasePageNo = inValue;
    }

    /**
     * A null or empty string returns early and keeps the current value; it does not reset it to
     * -1. Any other text is parsed by StrTo.StrToInt.
     */
    public void setAttBasePageNo( String inValue ) {
        if( inValue == null ) {
            return;
        }
        if( inValue.length() == 0 ) {
            return;
        }

        mBasePageNo = StrTo.StrToInt( inValue );
    }

    /**
     *  set PageNum
     * @param inValue PageNum
     */
    public void setAttPageNum( int inValue ) {
        mPageNum = inValue;
    }

    /**
     * Same rule as the BasePageNo overload: null or empty text changes nothing, and any other text
     * is parsed by StrTo.StrToInt.
     */
    public void setAttPageNum( String inValue ) {
        if( inValue == null ) {
            return;
        }
        if( inValue.length() == 0 ) {
            return;
        }

        mPageNum = StrTo.StrToInt( inValue );
    }

    /**
     *  set Position
     * @param inValue Position
     */
    public void setAttPosition( String inValue ) {
        mPosition = inValue;
    }

    @Override
    public void setAttribute( String att , String value ) {

        // Only the first matching name runs, and unknown names are ignored. BasePageNo and PageNum
        // resolve to the String overloads because value is a String.
        if( att.equals( ATT_JOBROOTID ) ) {
            setAttJobRootID( value );
        } else if( att.equals( ATT_JOBID ) ) {
            setAttJobID( value );
        } else if( att.equals( ATT_BASEPAGENO ) ) {
            setAttBasePageNo( value );
        } else if( att.equals( ATT_PAGENUM ) ) {
            setAttPageNum( value );
        } else if( att.equals( ATT_POSITION ) ) {
            setAttPosition( value );
        }
    }

    @Override
    public boolean setChildNode( Element inChild ) {
	// Refuses every child element.
	return false;
    }

    @Override
    public String makeTextDocument() {

        StringBuffer retStr = new StringBuffer();

        retStr.append( '<' );
        retStr.append( NODE );

        if( mJobRootID != null ) {
            retStr.append( " " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"" );
        }
        if( mJobID != null ) {
            retStr.append( " " + ATT_JOBID + "=\"" + mJobID + "\"" );
        }
        // Example: with BasePageNo 3 and PageNum still -1, only BasePageNo="3" is written and
        // PageNum is left out.
        if( mBasePageNo != -1 ) {
            retStr.append( " " + ATT_BASEPAGENO + "=\"" + mBasePageNo + "\"" );
        }
        if( mPageNum != -1 ) {
            retStr.append( " " + ATT_PAGENUM + "=\"" + mPageNum + "\"" );
        }
        if( mPosition != null ) {
            retStr.append( " " + ATT_POSITION + "=\"" + mPosition + "\"" );
        }

        retStr.append( "/>\n" );

        return retStr.toString();
    }
}
