package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * GetComparisonInfo Message
 */
public class HJGetComparisonInfo extends HJEntity {
	/** XML Tag */
	public final static String NODE = "GetComparisonInfo";
	/** XML Attribute Name JobRootID */
	public final static String ATT_JOBROOTID = "JobRootID";
	/** XML Attribute Name JobID */
	public final static String ATT_JOBID = "JobID";
	/** XML Attribute Name ImpositionPath */
	public final static String ATT_IMPOSITIOIN_PATH = "ImpositionPath";
	/** XML Attribute Name HaveProofPage */
	public final static String ATT_HAVE_PROOF_PAGE = "HaveProofPage";
	/** XML Attribute Name SameBasePageSize */
	public final static String ATT_SAME_BASEPAGE_SIZE = "SameBasePageSize";
	/** XML Attribute Name SamePageNum */
	public final static String ATT_SAME_PAGE_NUM = "SamePageNum";
	/** XML Attribute Name SameBindingDirection */
	public final static String ATT_SAME_BINDING_DIRECTION = "SameBindingDirection";
	/** XML Attribute Name HaveIllegalAssignPage */
	public final static String ATT_HAVE_ILLEGAL_ASSIGN_PAGE = "HaveIllegalAssignPage";
	
	
	/**
	 * JobRootID attribute
	 */
	protected String mJobRootID = null;
	
	/**
	 * JobID attribute
	 */
	protected String mJobID = null;
	
	/**
	 * ImpositionPath attribute 
	 */
	protected String mImpositionPath = null;
	
	/**
	 * HaveProofPage attribute
	 */
	protected boolean mHaveProofPage = false;
	
	/**
	 * SameBasePageSize attribute
	 */
	protected boolean mSameBasePageSize = false;
	
	/** 
	 * SamePageNum attribute
	 */ 
	protected boolean mSamePageNum = false;
	
	/**
	 * SameBindingDirection attribute
	 */
	protected boolean mSameBindingDirection = false;
	
	/**
	 * HaveIllegalAssignPage attribute
	 */
	protected boolean mHaveIllegalAssignPage = false;
	
	/**
	 * Constructor
	 */
	public HJGetComparisonInfo()
	{
		super(NODE, "ComResSig");
	}
	
	/**
	 * get JobRootID attribute
	 * @return JobRootID
	 */
	public String getAttJobRootID()
	{
		return mJobRootID;
	}
	
	/**
	 * get JobID attribute
	 * @return JobID
	 */
	public String getAttJobID()
	{
		return mJobID;
	}
	
	/**
	 * get ImpositionPath attribute
	 * @return ImpositionPath
	 */
	public String getAttImpositionPath()
 	{
		return mImpositionPath;
	}
	
	/**
	 * get HaveProofPage attribute
	 * @return HaveProofPage
	 */
	public boolean getAttHaveProofPage()
	{
		return mHaveProofPage;
	}
	
	/**
	 * get SameBasePageSize attribute
	 * @return SameBasePageSize
	 */
	public boolean getAttSameBasePageSize()
	{
		return mSameBasePageSize;
	}
	
	/**
	 * get SamePageNum attribute
	 * @return SamePageNum
	 */
	public boolean getAttSamePageNum()
	{
		return mSamePageNum;
	}
	
	/**
	 * get SameBindingDirection attribute
	 * @return SameBindingDirection
	 */
	public boolean getAttSameBindingDirection()
	{
		return mSameBindingDirection;
	}
	
	/**
	 * get HaveIllegalAssignPage attribute
	 * @return HaveIllegalAssignPage
	 */
	public boolean getAttHaveIllegalAssignPage()
	{
		return mHaveIllegalAssignPage;
	}
	
	
	/**
	 * set JobRootID attribute
	 */
	public void setAttJobRootID(String inValue)
	{
		mJobRootID = inValue;
	}
	
	/**
	 * set JobID attribute
	 */
	public void setAttJobID(String inValue)
	{
		mJobID = inValue;
	}
	
	/**
	 * set ImpositionPath attribute
	 */
	public void setAttImpositionPath(String inValue)
	{
		mImpositionPath = inValue;
	}
	
	/**
	 * set HaveProofPage attribute
	 */
	public void setAttHaveProofPage(boolean inValue)
	{
		mHaveProofPage = inValue;
	}
	
	/**
	 * set HaveProofPage attribute
	 */
	public void setAttHaveProofPage(String inValue)
	{
		// A null or empty value returns early and leaves the current flag as it is; any other text
		// goes through StrTo.StrToBoolean.
		if(inValue==null || inValue.length()==0)
			return;

		mHaveProofPage = StrTo.StrToBoolean(inValue);
	}
	
	/**
	 * set SameBasePageSize attribute
	 */
	public void setAttSameBasePageSize(boolean inValue)
	{
		mSameBasePageSize = inValue;
	}
	
	/**
	 * set SameBasePageSize attribute
	 */
	public void setAttSameBasePageSize(String inValue)
	{
		// A null or empty value keeps the previous flag rather than resetting it to false.
		if(inValue==null || inValue.length()==0)
			return;

		mSameBasePageSize = StrTo.StrToBoolean(inValue);
	}
	
	/**
	 * set SamePageNum attribute
	 */
	public void setAttSamePageNum(boolean inValue)
	{
		mSamePageNum  = inValue;
	}
	
	/**
	 * set SamePageNum attribute
	 */
	public void setAttSamePageNum(String inValue)
	{
		// A null or empty value keeps the previous flag rather than resetting it to false.
		if(inValue==null || inValue.length()==0)
			return;

		mSamePageNum = StrTo.StrToBoolean(inValue);
	}
	
	/**
	 * set SameBindingDirection attribute
	 */
	public void setAttSameBindingDirection(boolean inValue)
	{
		mSameBindingDirection = inValue;
	}
	
	/**
	 * set SameBindingDirection attribute
	 */
	public void setAttSameBindingDirection(String inValue)
	{
		// A null or empty value keeps the previous flag rather than resetting it to false.
		if(inValue==null || inValue.length()==0)
			return;

		mSameBindingDirection = StrTo.StrToBoolean(inValue);
	}
	
	/**
	 * set HaveIllegalAssignPage attribute
	 */
	public void setAttHaveIllegalAssignPage(boolean inValue)
	{
		mHaveIllegalAssignPage = inValue;
	}
	
	/**
	 * set HaveIllegalAssignPage attribute
	 */
	public void setAttHaveIllegalAssignPage(String inValue)
	{
		// A null or empty value keeps the previous flag rather than resetting it to false.
		if(inValue==null || inValue.length()==0)
			return;

		mHaveIllegalAssignPage = StrTo.StrToBoolean(inValue);
	}
	
	/**
	 * clear 
	 */
	public void clear()
	{
		// Resets every field to its declared initial value, so a cleared object writes the same
		// XML as a new one.
		mJobRootID = null;
		mJobID = null;
		mImpositionPath = null;
		mHaveProofPage = false;
		mSameBasePageSize = false;
		mSamePageNum = false;
		mSameBindingDirection = false;
		mHaveIllegalAssignPage = false;
	}
	
	/**
	 * make XML for GetComparisonInfo
	 */
	public String makeTextDocument() throws ServiceImplException 
	{
		// <GetComparisonInfo JobRootID="JJJJ" JobID="JJJJ" ImpositionPath="IIII" HaveProofPage="true" SameBasePageSize="true" SamePageNum="true" SameBindingDirection="true" HaveIllegalAssignPage="true"/>
		
		StringBuffer retStr = new StringBuffer();
	 
		// String attributes appear only when non-null and their text is escaped for XML
		// attribute values.
		retStr.append("<" + NODE );
		
		// JobRootID
		if(mJobRootID != null)
			retStr.append(" " + ATT_JOBROOTID + "=\"" + toXMLString(mJobRootID) + "\"");
		
		// JobID
		if(mJobID != null)
			retStr.append(" " + ATT_JOBID + "=\"" + toXMLString(mJobID) + "\"");
		
		// ImpositionPath
		if(mImpositionPath != null)
			retStr.append(" " + ATT_IMPOSITIOIN_PATH + "=\"" + toXMLString(mImpositionPath) + "\"");
	
		// HaveProofPage
		retStr.append(" " + ATT_HAVE_PROOF_PAGE + "=\"" + mHaveProofPage + "\"");

		// SameBasePageSize
		retStr.append(" " + ATT_SAME_BASEPAGE_SIZE + "=\"" + mSameBasePageSize + "\"");
		
		// SamePageNum
		retStr.append(" " + ATT_SAME_PAGE_NUM + "=\"" + mSamePageNum + "\"");
		
		// SameBindingDirection
		retStr.append(" " + ATT_SAME_BINDING_DIRECTION +"=\"" + mSameBindingDirection + "\"");
		
		// HaveIllegalAssignPage
		retStr.append(" " + ATT_HAVE_ILLEGAL_ASSIGN_PAGE + "=\"" + mHaveIllegalAssignPage + "\"");

		retStr.append("/>\n");
		
		return retStr.toString();
	}
	
	/**
	 * set attribute 
	 */
	public void setAttribute(String att, String value) throws ServiceImplException
	{
		// Attribute names are matched exactly and case-sensitively; unknown names are ignored. A
		// null att throws NullPointerException.
		if(att.equals(ATT_JOBROOTID)) {
			setAttJobRootID(value);
		} else if(att.equals(ATT_JOBID)) {
			 setAttJobID(value);
		} else if(att.equals(ATT_IMPOSITIOIN_PATH)) {
			 setAttImpositionPath(value);
		} else if(att.equals(ATT_HAVE_PROOF_PAGE)) {
			 setAttHaveProofPage(value);
		} else if(att.equals(ATT_SAME_BASEPAGE_SIZE)) {
			 setAttSameBasePageSize(value);
		} else if(att.equals(ATT_SAME_PAGE_NUM)) {
			 setAttSamePageNum(value);
		} else if(att.equals(ATT_SAME_BINDING_DIRECTION)) {
			 setAttSameBindingDirection(value);
		} else if(att.equals(ATT_HAVE_ILLEGAL_ASSIGN_PAGE)) {
			 setAttHaveIllegalAssignPage(value);
		}  
	}  

	/**
	 * set child node
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException 
	{
		// Returning false means no child element is accepted for this message.
		return false;
	}
}
