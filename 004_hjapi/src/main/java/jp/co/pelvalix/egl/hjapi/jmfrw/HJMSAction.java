/*
 * Models an MSActionParams element with one ActionType attribute and two optional children: job
 * info and a PEM info list. While parsing, setChildNode builds a new HJJobInfo or HJPEMInfoList
 * for each matching child and initializes it with init. addNodePEMInfo appends to whichever list
 * is held at that moment. makeTextDocument writes the opening tag, then the text of each child in
 * a fixed order, then the closing tag.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class HJMSAction extends HJEntity {

	public static final String NODE = "MSActionParams";
	private static final String ATT_ACTIONTYPE = "ActionType";

	private String mActionType = null;
	private HJJobInfo mJobInfo = null;
	/**
	 * The list starts empty rather than null, so addNodePEMInfo works on a freshly built object.
	 */
	private HJPEMInfoList mPEMInfoList = new HJPEMInfoList();

	public HJMSAction() {
		super(NODE, "ComResSig");
	}

	public void clear() {

		mActionType = null;
		mJobInfo = null;
		mPEMInfoList = null;
	}

	public void addNodePEMInfo(HJPEMInfo inPEMInfo) {
		mPEMInfoList.addNodePEMInfoList(inPEMInfo);
	}

	public String getAttActionType() {
		return mActionType;
	}
	public HJJobInfo getNodeJobInfo() {
		return mJobInfo;
	}
	public HJPEMInfoList getNodePEMInfoList() {
		return mPEMInfoList;
	}

	public void setAttActionType(String inValue) {mActionType = inValue;}
	public void setNodeJobInfo(HJJobInfo inValue) {mJobInfo = inValue;}
	public void setNodePEMInfoList(HJPEMInfoList inValue) {mPEMInfoList = inValue;}

	public void setAttribute(String att, String value) {
		if ( att.equals(ATT_ACTIONTYPE) ) { setAttActionType(value); }
	}

	public boolean setChildNode(Element inChild) throws ServiceImplException {

		String childNodeName = inChild.getNodeName();
		if ( childNodeName.equals("JobInfo") ) {
			HJJobInfo newObj = new HJJobInfo();
			newObj.init(inChild);
			setNodeJobInfo(newObj);
			return true;
		}
		else if ( childNodeName.equals("PEMInfoList") ) {
			// A parsed PEMInfoList replaces the whole list object, so entries added earlier
			// through addNodePEMInfo are no longer held.
			HJPEMInfoList newObj = new HJPEMInfoList();
			newObj.init(inChild);
			setNodePEMInfoList(newObj);
			return true;
		}
		else {
			// Any other child name is reported as not handled.
			return false;
		}
	}

	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();
		//<<MSActionParamsタグ>>
		retStr.append("<MSActionParams");

		//ActionType=""
		if ( mActionType != null ) {
			retStr.append(" " + ATT_ACTIONTYPE + "=\"" + mActionType + "\"");
		}
		// This element always gets separate opening and closing tags, even when both children are
		// null.
		retStr.append(">\n");

		if ( mJobInfo != null ) {
			retStr.append( mJobInfo.makeTextDocument());
		}
		if ( mPEMInfoList != null ) {
			retStr.append( mPEMInfoList.makeTextDocument());
		}
		retStr.append("</MSActionParams>\n");

		return retStr.toString();
	}
}
