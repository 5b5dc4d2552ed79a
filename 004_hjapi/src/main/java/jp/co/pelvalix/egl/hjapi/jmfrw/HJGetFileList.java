package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * GetFileList Message
 */
public class HJGetFileList extends HJEntity 
{
	/** XML Tag */
	public final static String NODE = "GetFileListParams";
	/** XML Attribute Name URL */
	private final static String ATT_GF_URL = "Url";
	/** URL */
	private String mURL = null;
	/** GetFile list */
	private List mFileList = new ArrayList();
	
	/**
	 * Constructor
	 */
//    Comment : コンストラクタ
	public HJGetFileList()
	{
		super(NODE, "ComResSig");
	}

	/**
	 * Copy Constructor
	 */
//    Comment : コピーコンストラクタ
	public HJGetFileList(HJGetFileList inOrg)
	{
		super(NODE, "ComResSig");
	
		if(inOrg == null)
			return;
		
		// The list reference is shared with inOrg, not copied, so later changes to either list
		// show in both.
		setAttURL(inOrg.getAttURL());
		setNodeFileList(inOrg.getNodeFileList());
	}
	
	/**
	 * Clear
	 */
//    Comment : フィールドをクリアする
	public void clear()
	{
		mURL = null;
		// Each HJGetFile is cleared first, which also empties and drops its own nested list.
		if(mFileList != null)
		{
			HJGetFile obj = null;
			for(int i = 0;i < mFileList.size();i++)
			{
				obj = (HJGetFile)mFileList.get(i);
				obj.clear();
			}
			mFileList.clear();
		}	
		// After clear mFileList is null; addNodeGetFile or setChildNode then throws
		// NullPointerException until setNodeFileList is called.
		mFileList = null;
	}
	
	/**
	 * get URL
	 * @return URL
	 */
//    Comment : URLを取得する
	public String getAttURL()
	{
		return mURL;
	}
	
	/**
	 * get GetFile list
	 * @return GetFile list
	 */
//    Comment : GetFileListを取得する
	public List getNodeFileList()
	{
		return mFileList;
	}
	
	/**
	 * set URL
	 */
//    Comment : URLを設定する
	public void setAttURL(String inValue)
	{
		mURL = inValue;
	}
	
	/**
	 * set GetFile list
	 */
//    Comment : GetFileListを設定する
	public void setNodeFileList(List inValue)
	{
		mFileList = inValue;
	}
	
	/**
	 * Create XML Text
	 */
//    Comment : XMLドキュメントを作成する
	public String makeTextDocument() throws ServiceImplException
	{
//		<GetFileListParams Url="file:/path/to/folder/">
//		<GetFile Name="sample.ppd" Type="file" LastModified="980909175929Z" Length="2" />
		
		StringBuffer retStr = new StringBuffer();
		
		retStr.append("<" + NODE );
		if(mURL != null) retStr.append(" " + ATT_GF_URL +"=\"" + toXMLString(mURL) + "\"");
		// The element is always written with open and close tags, even when the list is empty.
		retStr.append(">\n");
		
		// add file List
		if(!(mFileList == null || mFileList.isEmpty()))
		{
			HJGetFile obj = null;
			for(int i = 0;i < mFileList.size();i++)
			{
				obj = (HJGetFile)mFileList.get(i);
				// Each entry returns its own complete text, including its nested children.
				retStr.append(obj.makeTextDocument());
			}
		}
		
		retStr.append("</" + NODE + ">\n");
		
		return retStr.toString();
	}

	/**
	 * set Attribute
	 */
//    Comment : 属性を設定する
	public void setAttribute(String att, String value) throws ServiceImplException
	{
		if(att.equals(ATT_GF_URL))
			setAttURL(toNormalString(value));
	}

	/**
	 * set child node
	 */
//    Comment : 子ノードを設定する
	public boolean setChildNode(Element inChild) throws ServiceImplException
	{
		String childNodeName = inChild.getNodeName();
		
		// GetFile children are parsed into the list; other children are ignored but still reported
		// as handled.
		if(childNodeName.equals(HJGetFile.NODE))
		{
			HJGetFile newObj = new HJGetFile();
			newObj.init(inChild);
			mFileList.add(newObj);
			return true;
		}

		return true;
	}
	
	/**
	 * add GetFile
	 * @param inRes GetFile
	 */
//    Comment : GetFileListを設定する
	public void addNodeGetFile(HJGetFile inRes)
	{
		if(inRes != null)
			mFileList.add(inRes);
	}
}
