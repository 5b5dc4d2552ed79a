package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * Entity that holds the value of an &lt;Query&gt; node.<br>
 * &lt;Query&gt; node handled here is as follows:<br>
 * <PRE>
 *   &lt;!ELEMENT Query (QueueEntryDef | ResourceQuParams | FilterPool | StatusQuParams)>
 *   &lt;!ATTLIST Query Type    (QueueEntryDef | ResourceQuParams | FilterPool | StatusQuParams) #REQUIRED>
 *   &lt;!ATTLIST Query ID      CDATA #IMPLIED>
 *   &lt;!ATTLIST Query Time    CDATA #IMPLIED>
 * </PRE>
 *
 * @see HJEntity
 * @see HJFactory
 */
public class HJQuery extends HJEntity{
	/**
	 *	Node Name
	 */
	public static final String NODE = "Query";

	/**
	 *	Attribute Name
	 */
	private static final String ATT_ID   = "ID";
	private static final String ATT_TIME = "Time";
	private static final String ATT_TYPE = "Type";

	/**
	 *	Attribute Value
	 */
	private String mID;
	private Calendar mTime;
	private String mType;

	/**
	 *	Child Node
	 */
	private List mParamList;

	/**
	 * Constructor
	 */
	public HJQuery(){
		// The second argument names the parent node this entity may sit under; setChildNode in
		// other entities compares against it.
		super(NODE,"JMF");

		// ID and Type start empty rather than null, so a fresh query still writes ID="" and
		// Type="" until clear() nulls them.
		mID   = "";
		mTime = null;
		mType = "";
		mParamList = new ArrayList();
	}

	/**
	 * Call when you abandon this object.
	 */
	public void clear(){
		// Attribute
		mID   = null;
		mTime = null;
		mType = null;

		// Child Node
		for(int i=0; i<mParamList.size(); i++) {
			HJEntity obj = (HJEntity)mParamList.get(i);
			obj.clear();
		}
		mParamList.clear();
		// After this the object cannot be reused: addNodeParam, makeTextDocument and setChildNode
		// would all dereference the null list.
		mParamList	= null;
	}

	/**
	 * Adds a child node to the node.
	 *
	 * @param inCom Instance of elements that make up the node
	 */
	public void addNodeParam(Object inCom){
		// Null children are ignored, so the serialisation loop never meets a null element.
		if( inCom != null ){
			mParamList.add(inCom);
		}
 	}

 	/////////////Get Attribute Value///////////
 	/**
 	 * Attribute "ID" is an identifier used when Query is processed asynchronously.
 	 *
 	 * @return Attribute value string
 	 */
 	public String getAttID()	{	return mID;		}

 	/**
 	 * Attribute "Time" is time of request Query.
 	 */
 	public Calendar getAttTime()	{	return mTime;	}

 	/**
 	 * Attribute "Type" is type of Query.
 	 *
 	 * @return Attribute value string
 	 */
 	public String getAttType()	{	return mType;	}

	/**
	 * Selects element(s) with the same name from a set of node(s).
	 *
	 * @return List of node(s)
	 */
	public List getNodeParamList(){
		return mParamList;
	}

	/////////////Set Attribute Value//////////////////////

	/**
	 * Attribute "ID" is an identifier used when Query is processed asynchronously.
	 *
	 * @param	inStr Attribute value string
	 */
 	public void setAttID( String inStr ){
 		mID = inStr;
	}

 	/**
 	 * Attribute "Time" is time of request Query.
 	 * @param	inStr Attribute value string
 	 */
	public void setAttTime( String inStr ){
		// The string is parsed at once; the stored value is a Calendar, and it is formatted back
		// with DateToStr on output.
		mTime	= StrTo.StrToDate(inStr);
	}

	/**
	 * Attribute "Type" is type of Query.
	 *
	 * @param	inStr Attribute value string
	 */
	public void setAttType( String inStr){
		mType = inStr;
	}

	/**
	 * &lt;Query&gt; node. Returns node string
	 */
	public String makeTextDocument()
		throws ServiceImplException
	{
		StringBuffer retStr = new StringBuffer();

		// Node Name
		retStr.append("<" + NODE);

		// Attribute
		if( mID != null ){
			retStr.append(" " + ATT_ID + "=\"" + toXMLString(mID) +"\"");
		}
		// Time is written only when both the Calendar is set and DateToStr yields a non-null
		// string.
		if( mTime != null ){
			String value = StrTo.DateToStr( getAttTime() );
			if(value != null)
			{
				retStr.append(" " + ATT_TIME + "=\"" + value +"\"");
			}
		}
		if( mType != null ){
			retStr.append(" " + ATT_TYPE + "=\"" + toXMLString(mType) +"\"");
		}
		retStr.append(">\n");

		// Child Node
		for(int i=0; i<mParamList.size(); i++){
			// Every entry must be an HJEntity or the cast fails; children write themselves into
			// the same buffer.
			HJEntity child = (HJEntity)mParamList.get(i);
			child.makeTextDocument(retStr);
		}
		retStr.append("</" + NODE + ">\n");

		return retStr.toString();
	}

	/**
	 * Attribute setter, which is called at the time of init().
	 *
	 * @param	att String of attribute name
	 * @param	value String of value
	 */
	public void setAttribute(String att, String value) {
		// Unknown attribute names are ignored silently; att must not be null.
		if( att.equals(ATT_ID) ) {
			setAttID(value);
		}
		else if(att.equals(ATT_TIME) ) {
			setAttTime(value);
		}
		else if(att.equals(ATT_TYPE) ) {
			setAttType(value);
		}
	}

	/**
	 * Node setter, which is called at the time of init().<br>
	 * Sets the node to the mParamList member variable.
	 *
	 * @param	inChild Child element to be set
	 */
	public boolean setChildNode(Element inChild)
		throws ServiceImplException{

		String childNodeName = inChild.getNodeName();

		// Child element class
		HJEntity newChild = HJFactory.createJMFNodeObj(childNodeName);
		// The child is accepted only if its declared parent is "Any", "ComResSig" or Query; other
		// kinds are dropped and false is returned.
		String paretNodeName = newChild.getParentNodeName();

		// Each branch does the same init and add; a new accepted parent name needs its own branch
		// here.
		if( paretNodeName.equals("Any") ){
			newChild.init(inChild);
			mParamList.add(newChild);
		}
		else if( paretNodeName.equals("ComResSig") ){
			newChild.init(inChild);
			mParamList.add(newChild);
		}
		else if( paretNodeName.equals(HJQuery.NODE) ){
			newChild.init(inChild);
			mParamList.add(newChild);
		}
		else{
			newChild = null;
			return false;
		}

		return true;
	}

}
