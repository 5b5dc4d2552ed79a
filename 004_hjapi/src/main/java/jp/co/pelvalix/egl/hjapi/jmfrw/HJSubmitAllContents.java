/*
 * Models a SubmitAllContents element that carries a job root ID, a job ID and a page flag. These
 * are filled from XML attributes through setAttribute and written back by makeTextDocument as an
 * element with separate open and close tags and no children.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;


public class HJSubmitAllContents extends HJEntity {

    public static final String NODE = "SubmitAllContents";
  
    private static final String ATT_JOBROOTID = "JobRootID";
	private static final String ATT_JOBID = "JobID";
	private static final String ATT_ISPAGE = "IsPage";

	protected String mJobRootID;
	protected String mJobID;
	protected boolean mIsPage;
		
	public HJSubmitAllContents() {
		super(NODE, "ComResSig");
        		mJobRootID = null;
        		mJobID = null;
        		mIsPage = false;
	}
	
	/**
	 * Resets only the two IDs; mIsPage keeps whatever value it holds.
	 */
	public void clear() {
		mJobRootID = null;
		mJobID = null;
	}

	public String getAttJobRootID() {
		return mJobRootID;
	}
	
	public String getAttJobID() {
		return mJobID;
	}
	
	public boolean getAttIsPage() {
        return mIsPage;
    }

	public void setAttJobRootID(String inValue) {
		mJobRootID = inValue;
	}
	
	public void setAttJobID(String inValue) {
		mJobID = inValue;
	}
	
	public void setAttIsPage(boolean inValue) {
        mIsPage = inValue;
    }

	/**
	 * Text form used by setAttribute for the IsPage attribute; the text is converted with
	 * StrTo.StrToBoolean.
	 */
	public void setAttIsPage(String inValue) {
        mIsPage = StrTo.StrToBoolean(inValue);
    }

	public void setAttribute(String att, String value) {
		if(att.equals(ATT_JOBROOTID))
		{
			setAttJobRootID(value);
		}
		else if(att.equals(ATT_JOBID))
		{
			setAttJobID(value);
		}
        else if(att.equals(ATT_ISPAGE))
        {
            setAttIsPage(value);
        }
	}
	
	/**
	 * No child element is taken; false is returned for every child.
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException {
		return false;
	}
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();
		retStr.append("<" + NODE);
		if( null != mJobRootID )
			retStr.append(" " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"");
		if( null != mJobID )
			retStr.append(" " + ATT_JOBID + "=\"" + mJobID + "\"");
        // The flag is written only when true, so IsPage="false" never appears in the output.
        if( mIsPage ) {
            retStr.append(" " + ATT_ISPAGE + "=\"" + mIsPage + "\"");
        }
		// Writes an empty element with separate open and close tags, for example
		// <SubmitAllContents JobID="j1"> followed by </SubmitAllContents>.
		retStr.append(">\n");
		retStr.append("</" + NODE + ">\n");
		return retStr.toString();
	}
}
