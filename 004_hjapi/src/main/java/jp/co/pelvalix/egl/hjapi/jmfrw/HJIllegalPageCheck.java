package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * IllegalPageCheck Message
 */
public class HJIllegalPageCheck extends HJEntity 
{
	/** XML Tag */
	public final static String NODE = "IllegalPageCheckParams";
	/** XML Attribute JobRootID */
	private final static String ATT_JOBROOTID = "JobRootID";
	/** XML Attribute JobID */
	private final static String ATT_JOBID = "JobID";
	/** XML Attribute HaveIllegalPage */
	private final static String ATT_HAVEILLEGALPAGE = "HaveIllegalPage";
	
	/**
	 * JobRootID Attribute
	 */
//    Comment : ベースJobID
	protected String mJobRootID = null;
	
	/**
	 * JobID Attribute 
	 */
//    Comment : JobID
	protected String mJobID = null;
	
	/**
	 * HaveIllegalPage Attribute
	 */
//    Comment : 不正ページの有無
	protected boolean mHaveIllegalPage = false;
	
	/**
	 * Constructor
	 */
//    Comment : コンストラクタ
	public HJIllegalPageCheck()
	{
		super(NODE, "ComResSig");
	}
	
	/**
	 * Clear
	 */
//    Comment : フィールドをクリアする
	public void clear()
	{
		mJobRootID = null;
		mJobID = null;
		mHaveIllegalPage = false;
	}
	
	/**
	 * get JobRootID attribute
	 * @return JobRootID
	 */
//    Comment : ベースJobIDを取得する
	public String getAttJobRootID()
	{
		return mJobRootID;
	}
	
	/**
	 * get JobID attribute
	 * @return JobID
	 */
//    Comment : JobIDを取得する
	public String getAttJobID()
	{
		return mJobID;
	}
	
	/**
	 * get HaveIllegalPage attribute
	 * @return HaveIllegalPage
	 */
//    Comment : 不正ページの有無を取得する
	public boolean getAttHaveIllegalPage()
	{
		return mHaveIllegalPage;
	}
	
	/**
	 * set JobRootID attribute
	 */
//    Comment : ベースJobIDを設定する
	public void setAttJobRootID(String inValue)
	{
		mJobRootID = inValue;
	}
	
	/**
	 * set JobID attribute
	 */
//    Comment : JobIDを設定する
	public void setAttJobID(String inValue)
	{
		mJobID = inValue;
	}
	
	/**
	 * set HaveIllegalPage attribute
	 */
//    Comment : 不正ページの有無を設定する
	public void setAttHaveIllegalPage(boolean inValue)
	{
		mHaveIllegalPage = inValue;
	}
	
	/**
	 * set HaveIllegalPage attribute
	 */
//    Comment : 不正ページの有無を設定する
	public void setAttHaveIllegalPage(String inValue)
	{
		// Unlike the string setters in HJGetComparisonInfo, there is no null or empty check; the
		// text always goes to StrTo.StrToBoolean and replaces the flag.
		mHaveIllegalPage = StrTo.StrToBoolean(inValue);
	}
		
	/**
	 * set attribute 
	 */
//    Comment : 属性を設定する
	public void setAttribute(String att, String value) throws ServiceImplException
	{
		// <IllegalPageCheckParams JobRootID="Job1" JobID="Job2" HaveIllegalPage="true"/>	
		
		if(att.equals(ATT_JOBROOTID)) 
		{
			setAttJobRootID(value);
		} else 
		if(att.equals(ATT_JOBID)) 
		{
			 setAttJobID(value);
		} else
		if(att.equals(ATT_HAVEILLEGALPAGE)) 
		{
			 setAttHaveIllegalPage(value);
		}	  
	}  

	/**
	 * set child node
	 */
//    Comment : 子ノードを設定する
	public boolean setChildNode(Element inChild) throws ServiceImplException 
	{
		return false;
	}
	
	/**
	 * create XML
	 */
//    Comment : XMLドキュメントを作成する
	public String makeTextDocument() throws ServiceImplException 
	{
		// <IllegalPageCheckParams JobRootID="Job1" JobID="Job2" HaveIllegalPage="true">
		// </IllegalPageCheckParams>
		
		StringBuffer retStr = new StringBuffer();
	 
		// The tag comes from getNodeName(), the name given to the superclass, rather than NODE
		// directly.
		retStr.append("<" + getNodeName());
		if(mJobRootID != null)
			retStr.append(" " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"");
		
		if(mJobID != null)
			retStr.append(" " + ATT_JOBID + "=\"" + mJobID + "\"");
	
		// HaveIllegalPage is always written, as "true" or "false"; the two IDs only when non-null
		// and without escaping.
		retStr.append(" " + ATT_HAVEILLEGALPAGE + "=\"" + mHaveIllegalPage + "\"");

		retStr.append(">\n");
		retStr.append("</" + getNodeName() + ">\n");
		
		return retStr.toString();
	}
}
