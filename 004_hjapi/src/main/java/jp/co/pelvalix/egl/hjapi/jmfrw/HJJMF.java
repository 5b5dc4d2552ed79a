package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * HJJMFクラス <br>
 * JDFメッセージ(ルートノード)を保持するラッパークラス
 */
public class HJJMF extends HJEntity
{
	// ノード名
	public static final String NODE = "JMF";

	private static final String ATT_SENDERID 		= "SenderID";		//属性 SenderID
	private static final String ATT_DEVICEID 		= "DeviceID";		//属性 DeviceID
	private static final String ATT_TIMESTAMP 		= "TimeStamp";		//属性 TimeStamp
	private static final String ATT_VERSION 		= "Version";		//属性 Version
	private static final String ATT_XMLNS			= "xmlns";			//属性 xmlns
	private static final String ATT_ID 				= "ID";				//属性 ID
	private static final String ATT_TIME 			= "Time";			//属性 TIME
	private static final String ATT_TYPE 			= "Type";			//属性 TYPE
	private static final String ATT_ASYNCPOST		= "AsyncPost";		//属性 AsyncPost
	private static final String ATT_SCR_SENDER		= "scr:SenderName";	//属性 scr:SenderName
	private static final String ATT_XMLNS_SCR		= "xmlns:scr";		//属性 xmlns:scr
	
	private static final String NODE_COMMAND		= "Command";		//ノード Command
	private static final String NODE_QUERY			= "Query";			//ノード Query
	private static final String NODE_RESPONSE		= "Response";		//ノード Response
	private static final String NODE_SIGNAL			= "Signal";			//ノード Signal

	private String mSenderID		= "";				//属性 SenderID xs:string ●
	private String mDeviceID		= null;				//属性 DeviceID xs:string ○
	/**
	 * The timestamp defaults to the time the instance is built, so a new message carries a
	 * TimeStamp without any setter call.
	 */
	private Calendar mTimeStamp		= Calendar.getInstance();			//属性 TimeStamp xs:dateTime ●
	/**
	 * Version has no setter and no case in setAttribute, so it stays null and is never written
	 * unless changed here.
	 */
	private String mVersion			= null;				//属性 Version ○
	private String mxmlns			= "http://www.CIP4.org/JDFSchema_1_1";	// 属性 xmlns xs:string ●
	private String mxmlns_scr		= "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";	//    属性 xmlns:scr xs:string ●
	private String mID				= null;				//属性 ID xs:string ○
	private Calendar mTime			= null;				//属性 TIME xs:dateTime ○
	private String mType			= null;				//属性 TYPE xs:string ○
	/**
	 * AsyncPost is stored and parsed but makeTextDocument never writes it.
	 */
	private String mAsyncPost		= "false";			//属性 AsyncPost xs:boolean ○
	private String mscr_Sender		= null;				//属性 scr:SenderName xs:string ○
	
	/**
	 * The lists are raw and typed as HJEntity; the add methods accept only the matching subtype,
	 * but the setNode*Array setters replace the whole list with any List given.
	 */
	private List<HJEntity> mCommandArray		= new ArrayList();		//ノード Command ● 0回以上か1回
	private List<HJEntity> mQueryArray			= new ArrayList();		//ノード Query ● 0回以上か1回
	private List<HJEntity> mResponseArray		= new ArrayList();		//ノード Response ● 0回以上か1回
	private List<HJEntity> mSignalArray			= new ArrayList();		//ノード Signal ● 0回以上か1回

	/**
	 * コンストラクタ<br>
	 */
	public HJJMF()
	{
		super(NODE, null);
	}

	/**
	 * 属性の初期化
	 */
	public void clear()
	{
		// This nulls the namespace attributes and TimeStamp as well, so a message reused after
		// clear() is written without xmlns, xmlns:scr or TimeStamp until they are set again.
		mSenderID			= null;
		mDeviceID			= null;
		mTimeStamp			= null;
		mxmlns				= null;
		mxmlns_scr			= null;
		mID					= null;
		mTime				= null;
		mType				= null;
		mAsyncPost			= null;
		mscr_Sender			= null;

		// 0回以上か1回
		for (int i = 0; i < mCommandArray.size(); i++)
		{
			HJEntity obj = mCommandArray.get(i);
			obj.clear();
		}
		mCommandArray.clear();

		// 0回以上か1回
		for (int i = 0; i < mQueryArray.size(); i++)
		{
			HJEntity obj = mQueryArray.get(i);
			obj.clear();
		}
		mQueryArray.clear();

		// 0回以上か1回
		for (int i = 0; i < mResponseArray.size(); i++)
		{
			HJEntity obj = mResponseArray.get(i);
			obj.clear();
		}
		mResponseArray.clear();

		// 0回以上か1回
		for (int i = 0; i < mSignalArray.size(); i++)
		{
			HJEntity obj = mSignalArray.get(i);
			obj.clear();
		}
		mSignalArray.clear();
	}


	/**
	 * ノード Command 0回以上
	 * @param inCom nodeCommand
	 */
	public void addNodeCommand(HJCommand inCom)
	{
		// A null argument is ignored so the serialization loops never meet a null element.
		if (inCom == null) return;

		mCommandArray.add(inCom);
	}

	/**
	 * ノード Query 0回以上
	 * @param inQuery addNodeQuery
	 */
	public void addNodeQuery(HJQuery inQuery)
	{
		if (inQuery == null) return;

		mQueryArray.add(inQuery);
	}

	/**
	 * ノード Response 0回以上
	 * @param inRes nodeResponse
	 */
	public void addNodeResponse(HJResponse inRes)
	{
		if (inRes == null) return;

		mResponseArray.add(inRes);
	}

	/**
	 * ノード Signal 0回以上
	 * @param inSig nodeSignal
	 */
	public void addNodeSignal(HJSignal inSig)
	{
		if (inSig == null) return;

		mSignalArray.add(inSig);
	}

	/**
	 * ● 属性 SenderID xs:string ●
	 * @return 文字列
	 */
	public String getAttSenderID()
	{
		return mSenderID;
	}

	/**
	 * ● 属性 DeviceID xs:string ○
	 * @return 文字列
	 */
	public String getAttDeviceID()
	{
		return mDeviceID;
	}

	/**
	 * ● 属性 TimeStamp xs:dateTime ●
	 * @return Calendar
	 */
	public Calendar getAttTimeStamp()
	{
		return mTimeStamp;
	}

	/**
	 * ● 属性 XMLNS xs:string ●
	 * @return 文字列
	 */
	public String getAttxmlns()
	{
		return mxmlns;
	}

	/**
	 * ● 属性 XMLNS_SCR xs:string ●
	 * @return 文字列
	 */
	public String getAttxmlns_scr()
	{
		return mxmlns_scr;
	}

	/**
	 * ● 属性 ID xs:string ○
	 * @return 文字列
	 */
	public String getAttID()
	{
		return mID;
	}

	/**
	 * ● 属性 TIME xs:dateTime ○
	 * @return Calendar
	 */
	public Calendar getAttTime()
	{
		return mTime;
	}

	/**
	 * ● 属性 TYPE xs:string ○
	 * @return 文字列型
	 */
	public String getAttType()
	{
		return mType;
	}

	/**
	 * ● ノード Command 0回以上か1回
	 * @return nodeのArray
	 */
	public List getAttCommandArray()
	{
		return mCommandArray;
	}

	/**
	 * ● ノード Query 0回以上か1回
	 * @return nodeのArray
	 */
	public List getAttQueryArray()
	{
		return mQueryArray;
	}

	/**
	 * ● ノード Response 0回以上か1回
	 * @return nodeのArray
	 */
	public List getAttResponseArray()
	{
		return mResponseArray;
	}

	/**
	 * ● ノード Signal 0回以上か1回
	 * @return nodeのArray
	 */
	public List getAttSignalArray()
	{
		return mSignalArray;
	}

	/**
	 * ● 属性 AsyncPost xs:boolean ○
	 * @return 文字列型
	 */
	public String getAttAsyncPost()
	{
		return mAsyncPost;
	}

	/**
	 * ● 属性 scr:SenderName xs:string ○
	 * @return 文字列型
	 */
	public String getAttScrSenderName()
	{
		return mscr_Sender;
	}

	/**
	 * ● 属性 SenderID xs:string ●
	 * @param inStr 文字列
	 */
	public void setAttSenderID(String inStr)
	{
		mSenderID = inStr;
	}

	/**
	 * ● 属性 DeviceID xs:string ○
	 * @param inStr 文字列
	 */
	public void setAttDeviceID(String inStr)
	{
		mDeviceID = inStr;
	}

	/**
	 * ● 属性 TimeStamp xs:dateTime ●
	 * @param inStr 文字列
	 */
	public void setAttTimeStamp(String inStr)
	{
		// This replaces the Calendar with whatever StrTo.StrToDate returns. If that is null,
		// makeTextDocument leaves TimeStamp out.
		mTimeStamp = StrTo.StrToDate(inStr);
	}

	/**
	 * ● 属性 TimeStamp xs:dateTime ●
	 * @param inDate Date
	 */
	public void setAttTimeStamp(Date inDate)
	{
		// clear() 後は null になっているため作り直す
		if (mTimeStamp == null) mTimeStamp = Calendar.getInstance();
		// This updates the existing Calendar in place, so a Calendar obtained earlier from
		// getAttTimeStamp changes too.
		mTimeStamp.setTime(inDate);
	}

	/**
	 * ● 属性 XMLNS xs:string ●
	 * @param inStr 文字列
	 */
	public void setAttxmlns(String inStr)
	{
		mxmlns = inStr;
	}

	/**
	 * ● 属性 XMLNS_SCR xs:string ●
	 * @param inStr 文字列
	 */
	public void setAttxmlns_scr(String inStr)
	{
		mxmlns_scr = inStr;
	}

	/**
	 * ● 属性 ID xs:string ○
	 * @param inStr 文字列
	 */
	public void setAttID(String inStr)
	{
		mID = inStr;
	}

	/**
	 * ● 属性 TIME xs:dateTime ○
	 * @param inStr 文字列
	 */
	public void setAttTime(String inStr)
	{
		mTime = StrTo.StrToDate(inStr);
	}

	/**
	 * ● 属性 TIME xs:dateTime ○
	 * @param inDate Date
	 */
	public void setAttTime(Date inDate)
	{
		// 初期値は null のため必要に応じて作成する
		if (mTime == null) mTime = Calendar.getInstance();
		mTime.setTime(inDate);
	}

	/**
	 * ● 属性 TYPE xs:string ○
	 * @param inStr 文字列
	 */
	public void setAttType(String inStr)
	{
		mType = inStr;
	}

	/**
	 * ● 属性 AsyncPost xs:boolean ○
	 * @param inStr 文字列
	 */
	public void setAttAsyncPost(String inStr)
	{
		mAsyncPost = inStr;
	}

	/**
	 * ● 属性 scr:SenderName xs:string ○
	 * @param inStr 文字列
	 */
	public void setAttScrSenderName(String inStr)
	{
		mscr_Sender = inStr;
	}

	/**
	 * ノード Command 0回以上か1回
	 * @param inArray List
	 */
	public void setNodeCommandArray(List inArray)
	{
		// The given list is kept by reference, not copied. A null here makes clear() and
		// makeTextDocument throw a NullPointerException.
		mCommandArray = inArray;
	}

	/**
	 * ノード Query 0回以上か1回
	 * @param inArray List
	 */
	public void setNodeQueryArray(List inArray)
	{
		mQueryArray = inArray;
	}

	/**
	 * ノード Response 0回以上か1回
	 * @param inArray List
	 */
	public void setNodeResponseArray(List inArray)
	{
		mResponseArray = inArray;
	}

	/**
	 * ノード Signal 0回以上か1回
	 * @param inArray List
	 */
	public void setNodeSignalArray(List inArray)
	{
		mSignalArray = inArray;
	}

	/**
	 * ノードのテキストの作成
	 * @return XMLテキスト
	 * @throws ServiceImplException
	 */
	public String makeTextDocument() throws ServiceImplException
	{
		StringBuffer retStr = new StringBuffer();

		retStr.append("<JMF");

		if (mSenderID 		!= null)	retStr.append(" " + ATT_SENDERID 	+ "=\"" + toXMLString(mSenderID) 	+ "\"");
		if (mDeviceID 		!= null)	retStr.append(" " + ATT_DEVICEID 	+ "=\"" + toXMLString(mDeviceID) 	+ "\"");
		// TimeStamp and Time are written only when they are set and StrTo.DateToStr gives a
		// non-null string.
		if (mTimeStamp  	!= null)
		{
			String value = StrTo.DateToStr(getAttTimeStamp());
			if (value != null)				retStr.append(" " + ATT_TIMESTAMP 	+ "=\"" + value 		+ "\"");
		}
		if (mVersion 		!= null)	retStr.append(" " + ATT_VERSION 	+ "=\"" + toXMLString(mVersion) 		+ "\"");
		// The order of attributes follows these lines, not the order of the constants. String
		// values are escaped for XML attributes.
		if (mxmlns 			!= null)	retStr.append(" " + ATT_XMLNS 	+ "=\"" + toXMLString(mxmlns) + "\"");
		if (mxmlns_scr 		!= null)	retStr.append(" " + ATT_XMLNS_SCR 	+ "=\"" + toXMLString(mxmlns_scr) + "\"");
		if (mID 			!= null)	retStr.append(" " + ATT_ID 			+ "=\"" + toXMLString(mID) 			+ "\"");
		if (mTime  		!= null)
		{
			String value = StrTo.DateToStr(getAttTime());
			if (value != null)				retStr.append(" " + ATT_TIME 		+ "=\"" + value 		+ "\"");
		}
		if (mType 			!= null)	retStr.append(" " + ATT_TYPE 		+ "=\"" + toXMLString(mType) 		+ "\"");
		if (mscr_Sender		!= null)	retStr.append(" " + ATT_SCR_SENDER 		+ "=\"" + toXMLString(mscr_Sender) 		+ "\"");

		retStr.append(">" + "\n");

		// Children are written grouped by kind: all Commands, then Queries, Responses and Signals.
		// Their order in the input document is not kept.
		for (int i = 0; i < mCommandArray.size(); i++)
		{
			HJEntity obj = (HJEntity)mCommandArray.get(i);
			obj.makeTextDocument(retStr);
		}

		for (int i = 0; i < mQueryArray.size(); i++)
		{
			HJEntity obj = (HJEntity)mQueryArray.get(i);
			obj.makeTextDocument(retStr);
		}

		for (int i = 0; i < mResponseArray.size(); i++)
		{
			HJEntity obj = (HJEntity)mResponseArray.get(i);
			obj.makeTextDocument(retStr);
		}

		for (int i = 0; i < mSignalArray.size(); i++)
		{
			HJEntity obj = (HJEntity)mSignalArray.get(i);
			obj.makeTextDocument(retStr);
		}

		retStr.append( "</" + NODE + ">" + "\n");


		return retStr.toString();
	}

	/**
	 * XMLテキストの解析
	 * @param inStr XMLテキスト
	 * @return 真偽値
	 */
	public boolean parse(String inStr)
	{
		// clear() runs before parsing, so on any failure the object stays cleared rather than
		// keeping its previous contents.
		clear();

		try
		{
			// The text is read as characters here, so an encoding named in its declaration is not
			// used to decode it.
			StringReader reader = new StringReader(inStr);

			DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
			// 外部エンティティを読み込まない
			dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// Both external-entity features, XInclude and entity expansion are turned off, so the
			// parser fetches no outside resources while reading the message.
			dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbfactory.setXIncludeAware(false);
			dbfactory.setExpandEntityReferences(false);
			DocumentBuilder builder = dbfactory.newDocumentBuilder();
			Document doc = builder.parse(new InputSource(reader));

			Element root = doc.getDocumentElement();

			// Only the tag name is compared, so a root named JMF in any namespace or none is
			// accepted.
			if (!root.getTagName().equals(NODE)) return false;

			return init(root);
		}
		catch (Exception e)
		{
			// Every failure, including malformed XML, is printed and reported as false rather than
			// thrown.
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * XMLテキストの各属性提示によるノードの設定
	 *
	 * @param att 属性名
	 * @param value 属性値（文字列）
	 */
	public void setAttribute(String att, String value)
	{
		if 		(att.equals(ATT_SENDERID))			setAttSenderID(value);			//属性値 SenderID
		else if (att.equals(ATT_DEVICEID))			setAttDeviceID(value);			//属性値 DeviceID
		else if (att.equals(ATT_TIMESTAMP))			setAttTimeStamp(value);			//属性値 TimeStamp
		else if (att.equals(ATT_XMLNS))				setAttxmlns(value);				//属性値 xmlns
		else if (att.equals(ATT_XMLNS_SCR))			setAttxmlns_scr(value);			//属性値 xmlns:scr
		else if (att.equals(ATT_ID))				setAttID(value);				//属性値 ID
		else if (att.equals(ATT_TIME))				setAttTime(value);				//属性値 Time
		else if (att.equals(ATT_TYPE))				setAttType(value);				//属性値 Type
		else if (att.equals(ATT_ASYNCPOST))			setAttAsyncPost(value);			//属性値 AsyncPost
		else if (att.equals(ATT_SCR_SENDER))		setAttScrSenderName(value);		//属性値 scr:SenderName

	}

	/**
	 * 子ノードの設定
	 * @param inChild 子ノード
	 * @return 真偽値
	 * @throws ServiceImplException
	 */
	public boolean setChildNode(Element inChild) throws ServiceImplException
	{
		String name = inChild.getNodeName();

		// This is a separate if, not part of the else-if chain below, but the names are different,
		// so at most one branch runs.
		if (name.equals(NODE_COMMAND))
		{
			HJCommand newCom = new HJCommand();
			newCom.init(inChild);

			addNodeCommand(newCom);
		}

		if (name.equals(NODE_QUERY))
		{
			HJQuery newQuery = new HJQuery();
			newQuery.init(inChild);

			addNodeQuery(newQuery);
		}
		else if (name.equals(NODE_RESPONSE))
		{
			HJResponse newRes = new HJResponse();
			newRes.init(inChild);

			addNodeResponse(newRes);
		}
		else if (name.equals(NODE_SIGNAL))
		{
			HJSignal newSig = new HJSignal();
			newSig.init(inChild);

			addNodeSignal(newSig);
		}

		// Returns true for every child, including names that are not handled and are skipped.
		return true;
	}
}
