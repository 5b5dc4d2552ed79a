/*
 * Represents a MergeColorInfoParams element: job identifiers, a content name, three URLs, two
 * color lists told apart by their Name attribute, and ticket info. setAttribute and setChildNode
 * fill these fields while parsing. makeTextDocument writes the attributes first, then the system
 * colors, the selected colors and the ticket, in that order. The accessors also derive values:
 * file names from the URLs, a flat string list of names and CMYK values, and an array of selected
 * color names. clear empties the nested lists and the ticket before dropping its references to
 * them.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.FileOperation;
import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.common.ColorInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.ColorInfoListEntity;

import org.w3c.dom.Element;

public class HJMergeColorInfo extends HJEntity {
	public static final String NODE = "MergeColorInfoParams";
	private static final String ATT_JOBROOTID = "JobRootID";
	private static final String ATT_JOBID = "JobID";
	private static final String ATT_CONTENTNAME = "ContentName";
	private static final String ATT_PAGEID = "PageID";
	private static final String ATT_INFOURL = "InfoURL";
	private static final String ATT_CTBLURL = "CtblURL";
	private static final String ATT_COLNAMEURL = "ColNameURL";

	private String mJobRootID = null;
	private String mJobID = null;
	private String mContentName = null;
	/**
	 * Only its setter assigns this field; setAttribute and makeTextDocument never use it.
	 */
	private String mCachePath = null;

	private String mInfoURL = null;
	private String mCtblURL = null;
	private String mColNameURL = null;
	private ColorInfoListEntity mSysColorList = null;
	private ColorInfoListEntity mSelColorList = null;
	private HJTicketInfo mTicketInfo = null;

	public HJMergeColorInfo() {
		super(NODE, "ComResSig");
	}

	public void clear() {
		mJobRootID = null;
		mJobID = null;
		mContentName = null;
		mInfoURL = null;
		mCtblURL = null;
		mColNameURL = null;
		// Each nested object is cleared before the reference is dropped, so any other holder of
		// the same list also sees it emptied.
		if ( mSysColorList != null ) {
			mSysColorList.clear();
		}
		mSysColorList = null;
		if ( mSelColorList != null ) {
			mSelColorList.clear();
		}
		mSelColorList = null;
		if ( mTicketInfo != null ) {
			mTicketInfo.clear();
		}
		mTicketInfo = null;
	}

	public String getAttJobRootID() {
		return mJobRootID;
	}
	public String getAttJobID() {
		return mJobID;
	}
	public String getAttContentName() {
		return mContentName;
	}
	public String getAttCachePath() {
		return mCachePath;
	}
	public String getAttInfoURL() {
		return mInfoURL;
	}
	public String getAttInfoFileName() {
		// The file name is derived again from the current URL on every call, using
		// FileOperation.getLastSeparateString, so a later setAttInfoURL changes the result.
		return FileOperation.getLastSeparateString(mInfoURL);
	}
	public String getAttCtblURL() {
		return mCtblURL;
	}
	public String getAttCtblFileName() {
		return FileOperation.getLastSeparateString(mCtblURL);
	}
	public String getAttColNameURL() {
		return mColNameURL;
	}
	public String getAttColNameFileName() {
		return FileOperation.getLastSeparateString(mColNameURL);
	}
	public ColorInfoListEntity getNodeSysColorList() {
		return mSysColorList;
	}
	public ColorInfoListEntity getNodeSelColorList() {
		return mSelColorList;
	}
	public HJTicketInfo getNodeInputTicketInfo() {
		return mTicketInfo;
	}

	/**
	 *********************************************************
	 * @return システムカラーリストをList型にして返す。<br>
	 * 1カラー:5Object(ColorName, C, M, Y, K)<br>
	 * ObjectはStringで保持される<br>
	 *
	 * @return カラーマージ動的パーツ用プロセッサ情報<br>
	 ********************************************************
	 */
	public List getColorMergeProcessorList() {
		// Returns null rather than an empty list when no SystemColor list was parsed, so callers
		// must check for null.
		if(mSysColorList == null) { return null; }

		List retList = new ArrayList();
		List colList = mSysColorList.getNodeColorInfoList();

		ColorInfoEntity color = null;
		// Each color adds five strings in the order name, C, M, Y, K, so the list is always five
		// times the color count. For example, a color "Red" with C 0, M 100, Y 100, K 0 adds
		// "Red", "0.0", "100.0", "100.0", "0.0".
		for(int i=0; i<colList.size(); i++) {
			color = (ColorInfoEntity)colList.get(i);
			retList.add(color.getColorName());
			retList.add(new Double(color.getC()).toString());
			retList.add(new Double(color.getM()).toString());
			retList.add(new Double(color.getY()).toString());
			retList.add(new Double(color.getK()).toString());
		}
		return retList;
	}

	/**
	 *********************************************************
	 * @return 選択カラーリスト<br>
	 *
	 * @return カラーマージ動的パーツ用プレートリスト<br>
	 ********************************************************
	 */
	public String[] getSelColorList() {
		// Unlike getColorMergeProcessorList, a missing list gives an empty array here rather than
		// null.
		if(mSelColorList == null) { return new String[0]; }

		List colList = mSelColorList.getNodeColorInfoList();
		String[] retColor = new String[colList.size()];

		ColorInfoEntity color = null;
		for(int i=0; i<colList.size(); i++ ) {
			color = (ColorInfoEntity)colList.get(i);
			retColor[i] = color.getColorName();
		}
		return retColor;
	}

	public void setAttJobRootID(String inValue) {mJobRootID = inValue;}
	public void setAttJobID(String inValue) {mJobID = inValue;}
	public void setAttContentName(String inValue) {mContentName = inValue;}
	public void setAttCachePath(String inValue) {mCachePath = inValue;}
	public void setAttInfoURL(String inValue) {mInfoURL = inValue;}
	public void setAttCtblURL(String inValue) {mCtblURL = inValue;}
	public void setAttColNameURL(String inValue) {mColNameURL = inValue;}
	public void setNodeSysColorList(ColorInfoListEntity inList) {mSysColorList = inList;}
	public void setNodeSelColorList(ColorInfoListEntity inList) {mSelColorList = inList;}
	public void setNodeInputTicketInfo(HJTicketInfo inInfo) {mTicketInfo = inInfo;}

	/**
	 * Matching is exact and unknown names are ignored. ContentName and the three URLs go through
	 * toNormalString, while both IDs are stored as given.
	 */
	public void setAttribute(String att, String value) {
		if ( att.equals(ATT_JOBROOTID) ) { setAttJobRootID(value); }
		else if ( att.equals(ATT_JOBID) ) { setAttJobID(value); }
		else if ( att.equals(ATT_CONTENTNAME) ) { setAttContentName(toNormalString(value)); }
		else if ( att.equals(ATT_INFOURL) ) { setAttInfoURL(toNormalString(value)); }
		else if ( att.equals(ATT_CTBLURL) ) { setAttCtblURL(toNormalString(value)); }
		else if ( att.equals(ATT_COLNAMEURL) ) { setAttColNameURL(toNormalString(value)); }
	}

	public boolean setChildNode(Element inChild) throws ServiceImplException {

		String childNodeName = inChild.getNodeName();
		if ( childNodeName.equals("ColorInfoList") ) {
			ColorInfoListEntity newObj = new ColorInfoListEntity();
			newObj.init(inChild);
			String name = newObj.getAttName();
			// A ColorInfoList without a Name attribute is reported as not handled and is not
			// stored.
			if(name == null) { return false; }
			// A list with any other name is still reported as handled but is discarded. A second
			// list with the same name replaces the first.
			if ( newObj.getAttName().equals("SystemColor") ) {
				setNodeSysColorList(newObj);
			}
			else if ( newObj.getAttName().equals("SelectColor") ) {
				setNodeSelColorList(newObj);
			}
			return true;
		}
		else if ( childNodeName.equals("TicketInfo") ) {
			HJTicketInfo newObj = new HJTicketInfo();
			newObj.init(inChild);
			setNodeInputTicketInfo(newObj);
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Both IDs are written unescaped, while ContentName and the URLs are escaped with toXMLString.
	 * Nested entities append to the same buffer instead of returning strings.
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();

		retStr.append("<MergeColorInfoParams");
		if ( mJobRootID != null ) {
			retStr.append(" " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"");
		}
		if ( mJobID != null ) {
			retStr.append(" " + ATT_JOBID + "=\"" + mJobID + "\"");
		}
		if ( mContentName != null ) {
			retStr.append(" " + ATT_CONTENTNAME + "=\"" + toXMLString(mContentName) + "\"");
		}
		if ( mInfoURL != null ) {
			retStr.append(" " + ATT_INFOURL + "=\"" + toXMLString(mInfoURL) + "\"");
		}
		if ( mCtblURL != null ) {
			retStr.append(" " + ATT_CTBLURL + "=\"" + toXMLString(mCtblURL) + "\"");
		}
		if ( mColNameURL != null ) {
			retStr.append(" " + ATT_COLNAMEURL + "=\"" + toXMLString(mColNameURL) + "\"");
		}
		retStr.append(">\n");

		// This order fixes the order of children in the output, whatever order they were parsed
		// in.
		if ( mSysColorList != null ) {
			mSysColorList.makeTextDocument(retStr);
		}
		if ( mSelColorList != null ) {
			mSelColorList.makeTextDocument(retStr);
		}
		if ( mTicketInfo != null ) {
			mTicketInfo.makeTextDocument(retStr);
		}

		retStr.append("</MergeColorInfoParams>\n");

		return retStr.toString();
	}

}
