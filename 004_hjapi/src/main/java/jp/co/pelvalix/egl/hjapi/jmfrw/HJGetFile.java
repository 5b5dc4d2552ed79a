package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * GetFile Message
 */
public class HJGetFile extends HJEntity 
{
	/** XML Tag */
	public final static String NODE = "GetFile";
	/** XML Attribute Name Name */
	private final static String ATT_GF_NAME = "Name";
	/** XML Attribute Name Type */
	private final static String ATT_GF_TYPE = "Type";
	/** XML Attribute Name Last Modified */
	private final static String ATT_GF_LASTMODIFIED = "LastModified";
	/** XML Attribute Name Length */
	private final static String ATT_GF_LENGTH = "Length";
	/** File Name */
	private String mName = null;
	/** resource type */
	private String mType = null;
	/** Last Modified */
	private String mLastModified = null;
	/** File Length */	
	private String mLength = null;
	/** sub GetFile list */
	private List mList = new ArrayList();
	
	/**
	 * Constructor
	 */
//    Comment : コンストラクタ
	public HJGetFile()
	{
		// Unlike the other messages, the second super argument here is "GetFileListParams", the
		// tag of the list that holds GetFile entries.
		super(NODE, "GetFileListParams");
	}
	
	/**
	 * Clear
	 */
//    Comment : フィールドをクリアする
	public void clear()
	{
		mName = null;
		mType = null;
		mLastModified = null;
		mLength = null;
		// Nested entries are cleared depth-first before the list is emptied.
		if(mList != null)
		{
			HJGetFile obj = null;
			for(int i = 0;i < mList.size();i++)
			{
				obj = (HJGetFile)mList.get(i);
				obj.clear();
			}
			mList.clear();
		}
		// After clear the list is null, so addNodeGetFile or setChildNode on a cleared object
		// throws NullPointerException until setNodeList supplies a new list.
		mList = null;
	}
	
	/**
	 * get File Name
	 * @return File Name
	 */
//    Comment : ファイル名を取得する
	public String getAttName()
	{
		return mName;
	}

	/**
	 * get Type
	 * @return Type
	 */
//    Comment : Typeを取得する
	public String getAttType()
	{
		return mType;
	}
	
	/**
	 * get LastModified
	 * @return LastModified
	 */
//    Comment : LastModifiedを取得する
	public String getAttLastModified()
	{
		return mLastModified;
	}
	
	/**
	 * get File Length
	 * @return File Length
	 */
//    Comment : ファイル長を取得する
	public String getAttLength()
	{
		return mLength;
	}

	/**
	 * get sub GetFile list
	 * @return sub GetFile list
	 */
//    Comment : GetFileListを取得する
	public List getNodeList()
	{
		return mList;
	}
	
	/**
	 * set File Name
	 */
//    Comment : 名前を設定する
	public void setAttName(String inValue)
	{
		mName = inValue;
	}
	
	/**
	 * set Type
	 */
//    Comment : Typeを設定する
	public void setAttType(String inValue)
	{
		mType = inValue;
	}
	
	/**
	 * set LastModified
	 */
//    Comment : LastModifiedを設定する
	public void setAttLastModified(String inValue)
	{
		mLastModified = inValue;
	}
	
	/**
	 * set File Length
	 */
//    Comment : ファイル長を設定する
	public void setAttLength(String inValue)
	{
		mLength = inValue;
	}
	
	/**
	 * set sub GetFile list
	 */
//    Comment : GetFileListを設定する
	public void setNodeList(List inValue)
	{
		mList = inValue;
	}	
	
	/**
	 * Create XML Text
	 */
//    Comment : XMLドキュメントを作成する
	public String makeTextDocument() throws ServiceImplException 
	{
//		<GetFile Name="sample.ppd" Type="file" LastModified="980909175929Z" Length="2" />
		
		StringBuffer retStr = new StringBuffer();
		
		retStr.append("<" + NODE );
		// Only Name is escaped; Type, LastModified and Length are written as stored.
		if(mName != null) retStr.append(" " + ATT_GF_NAME +"=\"" + toXMLString(mName) + "\"");
		if(mType != null) retStr.append(" " + ATT_GF_TYPE +"=\"" + mType + "\"");
		if(mLastModified != null) retStr.append(" " + ATT_GF_LASTMODIFIED +"=\"" + mLastModified + "\"");
		if(mLength != null) retStr.append(" " + ATT_GF_LENGTH +"=\"" + mLength + "\"");
		// A null or empty list gives a self-closing element; otherwise nested GetFile elements are
		// written between open and close tags.
		if(mList == null || mList.isEmpty())
		{
			retStr.append("/>\n");
		} else {
			retStr.append(">\n");
			// add List
			HJGetFile obj = null;
			for(int i = 0;i < mList.size();i++)
			{
				obj = (HJGetFile)mList.get(i);
				// Nested entries are appended straight into this buffer through the inherited
				// makeTextDocument(StringBuffer) overload.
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
	public void setAttribute(String att, String value) throws ServiceImplException
	{
		if(att.equals(ATT_GF_NAME))
			setAttName(toNormalString(value));
		else if(att.equals(ATT_GF_TYPE))
			setAttType(value);
		else if(att.equals(ATT_GF_LASTMODIFIED))
			setAttLastModified(value);
		else if(att.equals(ATT_GF_LENGTH))
			setAttLength(value);
	}

	/**
	 * set child node
	 */
//    Comment : 子ノードを設定する
	public boolean setChildNode(Element inChild) throws ServiceImplException
	{
		String childNodeName = inChild.getNodeName();
		
		// Only nested GetFile elements are kept; any other child is skipped but still reported as
		// handled.
		if(childNodeName.equals(NODE))
		{
			HJGetFile newObj = new HJGetFile();
			newObj.init(inChild);
			mList.add(newObj);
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
			mList.add(inRes);
	}
}
