/*
 * Collects the MergeFile entries for one page, plus an optional base file. setChildNode puts a
 * BaseFile child into a single slot and adds each MergeFile child to the inherited list through
 * addInfo. makeTextDocument writes the PageNumber attribute, then the base file, then the entries
 * in the order they were added.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class HJMergeFileList extends HJVFileListEntity {

	public static final String NODE = "MergeFileList";
	private static final String ATT_PAGENUMBER = "PageNumber";

	/**
	 * Starts as an empty string, so a new object writes PageNumber=""; after clear it is null and
	 * the attribute is left out.
	 */
	private String mPageNumber="";
	private HJBaseFile mBaseFile = null;

	public HJMergeFileList() {
		super(NODE, "PlanProperty");
	}

	public void clear() {
		super.clear();
		mPageNumber = null;
		mBaseFile = null;
	}

	public String getAttPageNumber(){ return mPageNumber; }
	public HJBaseFile getNodeBaseFile() { return mBaseFile; }
	public HJVFileEntity[] getInfoArray() {
		// The typed array requires every element of mList to be an HJMergeFile; any other element
		// makes toArray throw ArrayStoreException.
		return (HJMergeFile[])mList.toArray(new HJMergeFile[mList.size()]);
	}

	public void setAttPageNumber(String inValue) {mPageNumber = inValue;}
	public void setNodeBaseFile(HJBaseFile inValue){mBaseFile=inValue;}

	public void setAttribute(String att, String value) {
		if ( att.equals(ATT_PAGENUMBER) ) { setAttPageNumber(toNormalString(value)); }
	}

	public boolean setChildNode(Element inChild) throws ServiceImplException {
		String childNodeName = inChild.getNodeName();
		if ( childNodeName.equals("BaseFile") ) {
			// A second BaseFile child replaces the first, so at most one base file is kept.
			if(null != mBaseFile){mBaseFile=null;}
			mBaseFile = new HJBaseFile();
			mBaseFile.init(inChild);
			return true;
		}
		else if ( childNodeName.equals(HJMergeFile.NODE) ) {
			HJMergeFile newObj = new HJMergeFile();
			newObj.init(inChild);
			addInfo(newObj);
			return true;
		}
		else {
			return false;
		}
	}

	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();
		retStr.append("<MergeFileList");
		if ( mPageNumber != null ) {
			retStr.append(" " + ATT_PAGENUMBER + "=\"" + toXMLString(mPageNumber) + "\"");
		}
		retStr.append(">\n");

		if(null != mBaseFile) {
			mBaseFile.makeTextDocument( retStr );
		}

		if ( mList != null ) {
			for ( int i = 0 ; i < mList.size() ; i ++ ) {
				// Each entry appends its own tag directly into retStr.
				HJEntity obj = (HJEntity)mList.get( i );
				obj.makeTextDocument( retStr );
			}
		}

		retStr.append("</MergeFileList>\n");
		return retStr.toString();
	}

}
