package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * GetDAVRoot Message
 */
public class HJGetDAVRoot extends HJEntity 
{
	/** XML Tag */
	public final static String NODE = "GetDAVRootParams";
	/** XML Attribute Name DavRootUNCPath */
	private final static String ATT_DAVROOTUNCPATH = "DavRootUNCPath";
	/** Server Root Folder Path */
	private String mDavRootUNCPath = null;
	
	/**
	 * Constructor
	 */
//    Comment : コンストラクタ
	public HJGetDAVRoot()
	{
		super(NODE, "ComResSig");
	}
	
	/**
	 * Clear
	 */
//    Comment : フィールドをクリアする
	public void clear()
	{
		mDavRootUNCPath = null;
	}
	
	/**
	 * get Server Root Folder Name
	 * @return Server Root Folder Name
	 */
//    Comment : サーバーのルートフォルダを取得する
	public String getAttDavRootUNCPath()
	{
		return mDavRootUNCPath;
	}
	
	/**
	 * set Server Root Folder Name
	 */
//    Comment : サーバーのルートフォルダを設定する
	public void setAttDavRootUNCPath(String inValue)
	{
		mDavRootUNCPath = inValue;
	}
	
	/**
	 * Create XML Text
	 */
//    Comment : XMLドキュメントを作成する
	public String makeTextDocument() throws ServiceImplException
	{
		StringBuffer retStr = new StringBuffer();
		
		retStr.append("<" + NODE );
		// Only this path is passed through toXMLString, and setAttribute reverses it with
		// toNormalString, so a written value can be read back unchanged.
		if(mDavRootUNCPath != null) retStr.append(" " + ATT_DAVROOTUNCPATH +"=\"" + toXMLString(mDavRootUNCPath) + "\"");
		retStr.append("/>\n");
		
		return retStr.toString();
	}

	/**
	 * set Attribute
	 */
//    Comment : 属性を設定する
	public void setAttribute(String att, String value) throws ServiceImplException
	{
		// Any other attribute name is silently ignored.
		if(att.equals(ATT_DAVROOTUNCPATH))
			setAttDavRootUNCPath(toNormalString(value));
	}

	/**
	 * set child node
	 */
//    Comment : 子ノードを設定する
	public boolean setChildNode(Element inChild) throws ServiceImplException
	{
		return false;
	}
}
