package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * GetTicketInfoList Message
 */
public class HJGetTicketInfoList extends HJEntity 
{
	/** XML Tag */
	public final static String NODE = "GetTicketInfoListParams";
	/** XML Attribute SearchURL */
	private final static String ATT_SEARCH_URL = "SearchURL";
	/** SearchURL */
	private String mSearchURL = null;
	/** TicketFolderInfo list */
	private List mFolderList = new ArrayList();
	
	/**
	 * Constructor
	 */
//    Comment : コンストラクタ
	public HJGetTicketInfoList()
	{
		super(NODE, "ComResSig");
	}
	
	/**
	 * Clear
	 */
//    Comment : フィールドをクリアする
	public void clear()
	{
		mSearchURL = null;
		// Folder entries are cleared before the list is emptied; afterwards the list is null and
		// addNodeTicketFolderInfo would throw NullPointerException.
		if(mFolderList != null)
		{
			HJTicketFolderInfo obj = null;
			for(int i = 0;i < mFolderList.size();i++)
			{
				obj = (HJTicketFolderInfo)mFolderList.get(i);
				obj.clear();
			}
			mFolderList.clear();
		}
		mFolderList = null;
	}
	
	/**
	 * get SearchURL
	 * @return SearchURL
	 */
//    Comment : URLを取得する
	public String getAttSearchURL()
	{
		return mSearchURL;
	}

	/**
	 * get FolderInfo
	 * @return FolderInfo list
	 */
//    Comment : FolderInfoを取得する
	public List getNodeTicketFolderInfo()
	{
		return mFolderList;
	}
	
	/**
	 * set SearchURL
	 */
//    Comment : URLを設定する
	public void setAttSearchURL(String inValue)
	{
		mSearchURL = inValue;
	}
	
	/**
	 * set FolderInfo
	 */
//    Comment : FolderInfoを設定する
	public void setNodeTicketFolderInfo(List inValue)
	{
		mFolderList = inValue;
	}
	
	/**
	 * Create XML Text
	 */
//    Comment : XMLドキュメントを作成する
	public String makeTextDocument() throws ServiceImplException
	{
//		<GetTicketInfoListParams SearchURL="http://server.example/tickets/">
//			<FolderInfo ID="Folder1"/>
//			<FolderInfo ID="Folder2"/>
//		</GetTicketInfoListParams>
//		<GetTicketInfoListParams SearchURL="file:/path/to/tickets"/>
		
		StringBuffer retStr = new StringBuffer();
		
		retStr.append("<" + NODE );
		// SearchURL is written escaped, and setAttribute stores it without toNormalString.
		if(mSearchURL != null) retStr.append(" " + ATT_SEARCH_URL + "=\"" + toXMLString(mSearchURL) + "\"");
		// With no folders the element is self-closing; otherwise FolderInfo children go between
		// tags.
		if(mFolderList == null || mFolderList.isEmpty())
		{
			retStr.append("/>\n");
		} else {
			retStr.append(">\n");
			HJTicketFolderInfo obj = null;
			for(int i = 0;i < mFolderList.size();i++)
			{
				obj = (HJTicketFolderInfo)mFolderList.get(i);
				obj.makeTextDocument(retStr);
			}
			retStr.append("</" + NODE + ">\n");
		}			
		
		return retStr.toString();
	}

	/**
	 * set Attribute
	 */
//    Comment : 属性を設定する
	public void setAttribute(String att, String value)
	{
		if(att.equals(ATT_SEARCH_URL))
			setAttSearchURL(value);
	}
	
	/**
	 * set child node
	 */
//    Comment : 子ノードを設定する
	public boolean setChildNode(Element inChild) throws ServiceImplException
	{
		String childNodeName = inChild.getNodeName();
		
		// Only FolderInfo children are accepted; returning false for anything else lets the caller
		// know the child was not used.
		if(childNodeName.equals("FolderInfo"))
		{
			HJTicketFolderInfo newObj = new HJTicketFolderInfo();
			newObj.init(inChild);
			mFolderList.add(newObj);
			return true;
		}				

		return false;
	}
	
	/**
	 * add TicketFolderInfo
	 * @param inRes TicketFolderInfo
	 */
//    Comment : TicketFolderInfoを設定する
	public void addNodeTicketFolderInfo(HJTicketFolderInfo inRes)
	{
		if(inRes != null)
			mFolderList.add(inRes);
	}

}
