/*
 * Represents a Signal element: its attributes (ID, Type, refID, LastRepeat), an optional
 * notification and an ordered list of parameter entities. setChildNode builds each child element
 * through HJFactory and keeps the child if its parent name allows it under a Signal.
 * makeTextDocument writes the attributes, then the notification, then each parameter in list order
 * inside a Signal element. clear empties all of this so the object can be reused.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class HJSignal extends HJEntity {
	public final static String NODE = "Signal";

	// 属性名
	private final static String ATT_ID		= "ID";
	private final static String ATT_TYPE		= "Type";
	private final static String ATT_REFID		= "refID";
	private final static String ATT_LASTREPEAT	= "LastRepeat";

	// 属性
	private Boolean mLastRepeat = null;
	/**
	 * A new signal starts with an empty Type, which is written as Type=""; after clear() the field
	 * is null and the attribute is omitted.
	 */
	private String mType = "";
	private String mID = null;
	private String mrefID = null;

	// child node
	private HJNotification mNotification = null;
	/**
	 * A raw list; makeTextDocument and clear cast each element to HJEntity, so only HJEntity
	 * objects should be added.
	 */
	private List mParamList = new ArrayList();

	public HJSignal() {
		super(NODE, "JMF");
        }

	/**
	 * 中身をクリアする・object再利用時とか
	 */
        public void clear()
	{
		mLastRepeat = null;
		mType = null;
		mID = null;
		mrefID = null;
		mNotification = null;

		HJEntity obj = null;
		// Each parameter is cleared before the list is emptied, so entities that are also
		// referenced elsewhere are reset too.
		for(int i = 0;i< mParamList.size();i++){
			obj = (HJEntity)mParamList.get(i);
			obj.clear();
		}

		mParamList.clear();
		// After clear() the list is empty, so addNodeParam, makeTextDocument or setChildNode can
		// be called again; this object can be reused after clear().
		mParamList = new ArrayList();
	}

	/**
	 * Null is ignored, so the list never holds null entries.
	 */
	public void addNodeParam(Object inCom){if(inCom != null)mParamList.add(inCom);}

	public Boolean getLastRepeat() { return mLastRepeat;}
	public String getAttType() { return mType;}
	public String getID() {return mID;}
	public String getrefID() {return mrefID;}
	public HJNotification getNotification() {return mNotification;}
	public List getNodeParamList(){return mParamList;}

	public void setLastRepeat(Boolean inRepeat) { mLastRepeat = inRepeat; }
	/**
	 * Boolean.valueOf gives TRUE only for "true" in any letter case; null or any other text gives
	 * FALSE, which is then written as LastRepeat="false".
	 */
	public void setLastRepeat(String inRepeat) { mLastRepeat = Boolean.valueOf(inRepeat); }
	public void setAttType(String inStr) {mType = inStr;}
	public void setID(String inStr) {mID = inStr;}
	public void setrefID(String inrefID) {mrefID = inrefID;}
	public void setNotification(HJNotification inNot) {mNotification = inNot;}

	/**
	 * TextDocument形式の文字列生成
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();

		retStr.append("<" + NODE);
		if(mLastRepeat != null){
			retStr.append(" " + ATT_LASTREPEAT + "=\"" + mLastRepeat.booleanValue() + "\"");
		}
		if(mID != null){
			retStr.append(" " + ATT_ID + "=\"" + mID + "\"");
		}
		if(mType != null){
			retStr.append(" " + ATT_TYPE + "=\"" + mType + "\"");
		}
		if(mrefID != null){
			retStr.append(" " + ATT_REFID + "=\"" + mrefID + "\"");
		}
		retStr.append(">\n");

		// The notification and each parameter append into the same buffer, so after the opening
		// tag the notification comes first, then the parameters in the order they were added.
		if(mNotification != null) { mNotification.makeTextDocument(retStr); }

		for (int i = 0; i < mParamList.size(); i++) {
			HJEntity child = (HJEntity)mParamList.get(i);
			child.makeTextDocument(retStr);
        	}
		retStr.append("</Signal>\n");

		return retStr.toString();
	}

        /**
         * 属性セット
         */
        public void setAttribute(String att, String value)
        {
                // Unknown attribute names are ignored.
                if(att.equals(ATT_LASTREPEAT)){
			setLastRepeat(value);
                }else if(att.equals(ATT_TYPE)){
			setAttType(value);
                }else if(att.equals(ATT_ID)){
			setID(value);
                }else if(att.equals(ATT_REFID)){
			setrefID(value);
                }
        }

        /**
         * 子ノードセット
         */
	public boolean setChildNode(Element inChild) throws ServiceImplException
	{
		boolean retValue = true;

		String childNodeName = inChild.getNodeName();
		HJEntity newChild = HJFactory.createJMFNodeObj(childNodeName);
		String paretNodeName = newChild.getParentNodeName();
		// Children whose parent name is "Any", "ComResSig" or "Signal" are initialised from the
		// element and appended; all three branches do the same thing.
		if(paretNodeName.equals("Any")){
			newChild.init(inChild);
			mParamList.add(newChild);
		}else if(paretNodeName.equals("ComResSig")){
			newChild.init(inChild);
			mParamList.add(newChild);
		}else if(paretNodeName.equals(NODE)){
			newChild.init(inChild);
			mParamList.add(newChild);
                }else{
			// Any other parent name discards the created object without calling init and reports
			// the child as not handled.
			newChild = null;
			retValue = false;
		}
		return retValue;
	}
}
