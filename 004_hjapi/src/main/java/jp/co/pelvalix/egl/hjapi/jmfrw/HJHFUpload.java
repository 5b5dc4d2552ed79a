package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * HFUpload Message
 */
public class HJHFUpload extends HJEntity
{
	/** XML Tag */
	public final static String NODE = "scr:HfUploadParams";
	/** XML Attribute Name HotFolder */
	public final static String ATT_HOTFOLDER = "HotFolder";
	/** XML Attribute Name FileName */
	public final static String ATT_FILENAME = "FileName";
	/** XML Attribute PoolFolder */
	public final static String ATT_POOLFOLDER = "PoolFolder";

	/**
	 * HotFolder attribute
	 */
//    Comment : Hot Folder
	private String mHotFolder = "";

	/**
	 * FileName attribute
	 */
//    Comment : ファイル名
	private String mFileName = "";

	/**
	 * PoolFolder attribute
	 */
	private String mPoolFolder = null;

	/**
	 * Constructor
	 */
//    Comment : コンストラクタ
	public HJHFUpload()
	{
		// This message uses "Signal" as its second super argument where the others use
		// "ComResSig".
		super(NODE, "Signal");
	}
	
	/**
	 * clear
	 */
//    Comment : フィールドをクリアする
	public void clear()
	{
		// HotFolder and FileName start as empty strings but are cleared to null, so after clear
		// their attributes are left out of the XML instead of written empty.
		mHotFolder = null;
		mFileName = null;
		mPoolFolder = null;
	}

	/**
	 * get HotFolder attribute
	 * @return HotFolder
	 */
//    Comment : Hot Folderを取得する
	public String getAttHotFolder()
	{
		return mHotFolder;
	}

	/**
	 * get FileName attribute
	 * @return FileName
	 */
//    Comment : ファイル名を取得する
	public String getAttFileName()
	{
		return mFileName;
	}

	/**
	 * get PoolFolder attribute
	 * @return PoolFolder
	 */
	public String getAttPoolFolder()
	{
		return mPoolFolder;
	}

	/**
	 * set HotFolder attribute
	 */
//    Comment : Hot Folderを設定する
	public void setAttHotFolder(String inValue)
	{
		mHotFolder = inValue;
	}

	/**
	 * set FileName attribute
	 */
//    Comment : ファイル名を設定する
	public void setAttFileName(String inValue)
	{
		mFileName = inValue;
	}

	/**
	 * set PoolFolder attribute
	 */
	public void setAttPoolFolder(String inValue)
	{
		mPoolFolder = inValue;
	}
	
	/**
	 * set attribute
	 */
//    Comment : 属性を設定する
	public void setAttribute(String att, String value)
	{
		if(att.equals(ATT_HOTFOLDER))
		{
			// All three values are stored through toNormalString, the reverse of the toXMLString
			// applied in makeTextDocument.
			setAttHotFolder(toNormalString(value));
		} else 
		if(att.equals(ATT_FILENAME))
		{
			setAttFileName(toNormalString(value));
		} else 
		if(att.equals(ATT_POOLFOLDER))
		{
			setAttPoolFolder(toNormalString(value));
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
	 * create XML document
	 */
//    Comment : XMLドキュメントを作成する
	public String makeTextDocument() throws ServiceImplException 
	{
		// <scr:HfUploadParams HotFolder="IL1Input" FileName="" PoolFolder="/path/to/pool/">
	
		StringBuffer retStr = new StringBuffer();
		retStr.append("<" + NODE);

		if(mHotFolder != null) retStr.append(" " + ATT_HOTFOLDER + "=\"" + toXMLString(mHotFolder) + "\"");
		if(mFileName != null) retStr.append(" " + ATT_FILENAME + "=\"" + toXMLString(mFileName) + "\"");
		if(mPoolFolder != null) retStr.append(" " + ATT_POOLFOLDER + "=\"" + toXMLString(mPoolFolder) + "\"");
		
		// Always written as an empty open and close pair, never self-closing.
		retStr.append(">\n");
		
		retStr.append("</" + NODE + ">\n");
		
		return retStr.toString();
	}
}
