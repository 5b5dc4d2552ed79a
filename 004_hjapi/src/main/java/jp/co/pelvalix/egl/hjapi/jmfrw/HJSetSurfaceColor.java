/*
 * Models a SetSurfaceColorParams element whose job root ID, job ID and group number come from the
 * HJAction base class and whose one child is a ColorInfoList. setChildNode builds a
 * ColorInfoListEntity from that child. makeTextDocument writes the attributes, then the list's own
 * text, then the closing tag.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.common.ColorInfoListEntity;

import org.w3c.dom.Element;

public class HJSetSurfaceColor extends HJAction {
	public final static String NODE = "SetSurfaceColorParams";

	private ColorInfoListEntity mColorInfoList = null;

	public HJSetSurfaceColor() {
		super(NODE);
        }

	/**
	 * 中身をクリアする・object再利用時とか
	 */
        public void clear()
	{
		super.clear();
		// The list is cleared only when present, but the reference is set to null either way.
		if(mColorInfoList != null)mColorInfoList.clear();mColorInfoList = null;
        }

	public ColorInfoListEntity getNodeColorInfoList(){return mColorInfoList;}
	public void setNodeColorInfoList(ColorInfoListEntity inNode){mColorInfoList = inNode;}

        /**
         * 子ノードセット
         */
	public boolean setChildNode(Element inChild) throws ServiceImplException
	{
		boolean retValue = true;

		String childNodeName = inChild.getNodeName();
		// Any other child name returns false; a second ColorInfoList replaces the first.
		if(childNodeName.equals("ColorInfoList")){
			ColorInfoListEntity newObj = new ColorInfoListEntity();
			newObj.init(inChild);
			setNodeColorInfoList(newObj);
		}else{
			retValue = false;
		}
		return retValue;
	}

	/**
	 * TextDocument形式の文字列生成
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();
       		retStr.append("<" + super.getNodeName());
		{
			if(mJobRootID != null)	retStr.append(" JobRootID=\"" + mJobRootID + "\"");
			if(mJobID != null)	retStr.append(" JobID=\"" + mJobID + "\"");
			if(mGroupNo != null)	retStr.append(" GroupNo=\"" + mGroupNo + "\"");
		}
        	// Always written as an open and close tag pair, even with no color list, and with no
        	// trailing newline.
        	retStr.append(">");
			if(mColorInfoList != null)retStr.append(mColorInfoList.makeTextDocument());
        	retStr.append("</" + super.getNodeName() + ">");

		return retStr.toString();
	}
}
