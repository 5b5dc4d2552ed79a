package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;

import org.w3c.dom.Element;

/**
 * HJInspectionStartingクラス
 */
public class HJInspectionStarting  extends HJEntity implements IQueueEntryStatus
{
	// ノード名
	public static final String NODE 				= "scr:InspectionStarting";

	private static final String ATT_QUEUEENTRYID 			= "QueueEntryID";			//属性 QueueEntryID
	private static final String ATT_PROCESS_ID 				= "ProcessID";				//属性 ProcessID
	private static final String ATT_TASK_ID 				= "TaskID";					//属性 TaskID
	private static final String ATT_LAYOUT_REF 				= "LayoutRef";				//属性 LayoutRef
	private static final String ATT_SURFACE_REF 			= "SurfaceRef";				//属性 SurfaceRef
	private static final String ATT_REC_TYPE 				= "RecorderType";			//属性 RecorderType
	private static final String ATT_REC_NAME 				= "RecorderName";			//属性 RecorderName
	private static final String ATT_REC_NICKNAME 			= "RecorderNickName";		//属性 RecorderNickName
	private static final String ATT_INS_MODE 				= "InspectionMode";			//属性 InspectionMode
	private static final String ATT_INS_TYPE 				= "InspectionType";			//属性 InspectionType
	private static final String ATT_PROCESSJOB_ID 				= "ProcessJobID";			//属性 ProcessJobID

	/**
	 * Every attribute starts as "" so a new instance writes each attribute with an empty value;
	 * only clear() or a null setter drops it from the output.
	 */
	private String mQueueEntryID	= "";		//属性 QueueEntryID xs:IDREF ○
	private String mProcessID		= "";		//属性 ProcessID xs:IDREF ○
	private String mTaskID			= "";		//属性 TaskID xs:IDREF ○
	private String mLeyoutRef		= "";		//属性 LayoutRef xs:IDREF ○
	private String mSurfaceRef		= "";		//属性 SurfaceRef xs:IDREF ○
	private String mRecType			= "";		//属性 RecorderType xs:NMTOKEN ○
	private String mRecName			= "";		//属性 RecorderName xs:string ○
	private String mRecNickName	= "";		//属性 RecorderNickName xs:string ○
	private String mInsMode			= "";		//属性 InspectionMode xs:NMTOKEN ○
	private String mInsType			= "";		//属性 InspectionType xs:NMTOKEN ○
	/**
	 * ProcessJobID alone starts as null, so it is omitted from the output until it is set, and its
	 * getter falls back to QueueEntryID.
	 */
	private String mProcessJobID	= null;		//属性 ProcessJobID xs:IDREF ○

	
	/**
	 * クラスの初期化
	 */
	public HJInspectionStarting()
	{
		// The second argument is passed through to HJEntity unchanged; this class shares it with
		// HJJobInfo.
		super(NODE, "ComResSig");
	}

	/**
	 * 属性の初期化
	 */
	public void clear()
	{
		// Unlike the constructor's "" defaults, clear() sets every field to null, so after clear()
		// makeTextDocument writes a bare "<scr:InspectionStarting/>" with no attributes.
		mQueueEntryID	= null;
		mProcessID		= null;
		mTaskID			= null;
		mLeyoutRef		= null;
		mSurfaceRef		= null;
		mRecType		= null;
		mRecName		= null;
		mRecNickName	= null;
		mInsMode		= null;
		mInsType		= null;
		mProcessJobID	= null;
	}

	/**
	 * ● 属性 QueueEntryID xs:IDREF ○ 
	 * @return 文字列
	 */
	public String getAttQueueEntryID()
	{
		return mQueueEntryID;
	}

	/**
	 * ● 属性 ProcessID xs:IDREF ○ 
	 * @return 文字列
	 */
	public String getAttProcessID()
	{
		return mProcessID;
	}

	/**
	 * ● 属性 TaskID xs:IDREF ○ 
	 * @return 文字列
	 */
	public String getAttTaskID()
	{
		return mTaskID;
	}

	/**
	 * ● 属性 LayoutRef xs:IDREF ○ 
	 * @return 文字列
	 */
	public String getAttLayoutRef()
	{
		return mLeyoutRef;
	}

	/**
	 * ● 属性 SurfaceRef xs:IDREF ○ 
	 * @return 文字列
	 */
	public String getAttSurfaceRef()
	{
		return mSurfaceRef;
	}

	/**
	 * ● 属性 RecorderType xs:NMTOKEN ○ 
	 * @return 文字列
	 */
	public String getAttRecType()
	{
		return mRecType;
	}

	/**
	 * ● 属性 RecorderName xs:string ○ 
	 * @return 文字列
	 */
	public String getAttRecName()
	{
		return mRecName;
	}

	/**
	 * ● 属性 RecorderNickName xs:string ○ 
	 * @return 文字列
	 */
	public String getAttRecNickName()
	{
		return mRecNickName;
	}

	/**
	 * ● 属性 InspectionMode xs:NMTOKEN ○ 
	 * @return 文字列
	 */
	public String getAttInsMode()
	{
		return mInsMode;
	}

	/**
	 * ● 属性 InspectionType xs:NMTOKEN ○ 
	 * @return 文字列
	 */
	public String getAttInsType()
	{
		return mInsType;
	}

	/**
	 * ● 属性 ProcessJobID xs:IDREF ○ 
	 * @return 文字列
	 */
	public String getAttProcessJobID()
	{
		// When no ProcessJobID was given, the queue entry ID is returned in its place, so callers
		// always see a job ID whenever QueueEntryID is set. After clear() both are null and this
		// returns null.
		if (mProcessJobID == null) return mQueueEntryID;
		return mProcessJobID;
	}

	/**
	 * 属性 Status xs:NMTOKEN ○ 
	 * @return 文字列
	 */
	public String getAttStatus()
	{
		// Status is required by IQueueEntryStatus but has no field here, so the value is always
		// empty.
		return "";
	}

	/**
	 * ● 属性 QueueEntryID xs:IDREF ○ 
	 * @param inValue 文字列
	 */
	public void setAttQueueEntryID(String inValue)
	{
		mQueueEntryID = inValue;
	}

	/**
	 * ● 属性 ProcessID xs:IDREF ○ 
	 * @param inValue 文字列
	 */
	public void setAttProcessID(String inValue)
	{
		mProcessID = inValue;
	}

	/**
	 * ● 属性 TaskID xs:IDREF ○ 
	 * @param inValue 文字列
	 */
	public void setAttTaskID(String inValue)
	{
		mTaskID = inValue;
	}

	/**
	 * ● 属性 LayoutRef xs:IDREF ○ 
	 * @param inValue 文字列
	 */
	public void setAttLayoutRef(String inValue)
	{
		mLeyoutRef = inValue;
	}

	/**
	 * ● 属性 SurfaceRef xs:IDREF ○ 
	 * @param inValue 文字列
	 */
	public void setAttSurfaceRef(String inValue)
	{
		mSurfaceRef = inValue;
	}

	/**
	 * ● 属性 RecorderType xs:NMTOKEN ○ 
	 * @param inValue 文字列
	 */
	public void setAttRecType(String inValue)
	{
		mRecType = inValue;
	}

	/**
	 * ● 属性 RecorderName xs:string ○ 
	 * @param inValue 文字列
	 */
	public void setAttRecName(String inValue)
	{
		mRecName = inValue;
	}

	/**
	 * ● 属性 RecorderNickName xs:string ○ 
	 * @param inValue 文字列
	 */
	public void setAttRecNickName(String inValue)
	{
		mRecNickName = inValue;
	}

	/**
	 * ● 属性 InspectionMode xs:NMTOKEN ○ 
	 * @param inValue 文字列
	 */
	public void setAttInsMode(String inValue)
	{
		mInsMode = inValue;
	}

	/**
	 * ● 属性 InspectionType xs:NMTOKEN ○ 
	 * @param inValue 文字列
	 */
	public void setAttInsType(String inValue)
	{
		mInsType = inValue;
	}
	
	/**
	 * ● 属性 ProcessJobID xs:IDREF ○ 
	 * @param inValue 文字列
	 */
	public void setAttProcessJobID(String inValue)
	{
		mProcessJobID = inValue;
	}
	

	/**
	 * ノードのテキストの作成
	 * @return XMLテキスト
	 */
	public String makeTextDocument()
	{
		StringBuffer retStr = new StringBuffer();

		retStr.append("<scr:InspectionStarting");

		// Values are escaped by toXMLString so that markup characters stay inside the attribute.
		if (mQueueEntryID 	!= null)	retStr.append(" " + ATT_QUEUEENTRYID+ "=\"" + toXMLString(mQueueEntryID) 	+ "\"");
		if (mProcessID 		!= null)	retStr.append(" " + ATT_PROCESS_ID 	+ "=\"" + toXMLString(mProcessID) 	+ "\"");
		if (mTaskID 	 	!= null)	retStr.append(" " + ATT_TASK_ID 	+ "=\"" + toXMLString(mTaskID) 		+ "\"");
		// The field is spelled mLeyoutRef but is written under the LayoutRef attribute name.
		if (mLeyoutRef 		!= null)	retStr.append(" " + ATT_LAYOUT_REF+ "=\"" + toXMLString(mLeyoutRef) 		+ "\"");
		if (mSurfaceRef 	!= null)	retStr.append(" " + ATT_SURFACE_REF 	+ "=\"" + toXMLString(mSurfaceRef) 	+ "\"");
		if (mRecType 	 	!= null)	retStr.append(" " + ATT_REC_TYPE 	+ "=\"" + toXMLString(mRecType) 		+ "\"");
		if (mRecName 	 	!= null)	retStr.append(" " + ATT_REC_NAME 	+ "=\"" + toXMLString(mRecName) 		+ "\"");
		if (mRecNickName  	!= null)	retStr.append(" " + ATT_REC_NICKNAME 	+ "=\"" + toXMLString(mRecNickName) 	+ "\"");
		if (mInsMode 		!= null)	retStr.append(" " + ATT_INS_MODE 	+ "=\"" + toXMLString(mInsMode) 		+ "\"");
		if (mInsType 		!= null)	retStr.append(" " + ATT_INS_TYPE 	+ "=\"" + toXMLString(mInsType) 		+ "\"");
		if (mProcessJobID 	!= null)	retStr.append(" " + ATT_PROCESSJOB_ID 	+ "=\"" + toXMLString(mProcessJobID) 		+ "\"");

		// The element is always self-closing because this node has no children.
		retStr.append("/>" + "\n");

		return retStr.toString();
	}

	/**
	 * XMLテキストの各属性提示によるノードの設定
	 * 
	 * @param att 属性名
	 * @param value 属性値（文字列）
	 */
	public void setAttribute(String att, String value)
	{
		// Unknown attribute names are ignored silently. A null att throws a NullPointerException.
		if 		(att.equals(ATT_QUEUEENTRYID))		setAttQueueEntryID(value);		//属性値 QueueEntryID
		else if (att.equals(ATT_PROCESS_ID))		setAttProcessID(value);			//属性値 ProcessID
		else if (att.equals(ATT_TASK_ID))			setAttTaskID(value);			//属性値 TaskID
		else if (att.equals(ATT_LAYOUT_REF))		setAttLayoutRef(value);			//属性値 LayoutRef
		else if (att.equals(ATT_SURFACE_REF))		setAttSurfaceRef(value);		//属性値 SurfaceRef
		else if (att.equals(ATT_REC_TYPE))			setAttRecType(value);			//属性値 RecorderType
		else if (att.equals(ATT_REC_NAME))			setAttRecName(value);			//属性値 RecorderName
		else if (att.equals(ATT_REC_NICKNAME))		setAttRecNickName(value);		//属性値 RecorderNickName
		else if (att.equals(ATT_INS_MODE))			setAttInsMode(value);			//属性値 InspectionMode
		else if (att.equals(ATT_INS_TYPE))			setAttInsType(value);			//属性値 InspectionType
		else if (att.equals(ATT_PROCESSJOB_ID))		setAttProcessJobID(value);		//属性値 ProcessJobID
	}

	/**
	 * 子ノードの設定
	 * 
	 * @param inChild 子ノード
	 * @return false
	 */
	public boolean setChildNode(Element inChild)
	{
		// Returning false reports child elements as unhandled; this node keeps no children.
		return false;
	}

}
