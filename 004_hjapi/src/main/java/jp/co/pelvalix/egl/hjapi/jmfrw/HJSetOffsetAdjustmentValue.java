/*
 * Holds the attributes of a SetOffsetAdjustmentValueParams element: a job root ID, a job ID, a
 * space-separated page list and an X/Y offset pair. setAttribute reads the fields in from
 * attribute strings, one attribute at a time. makeTextDocument writes them back as one
 * self-closing element that carries only the attributes that are set. The page list is stored as a
 * single string, and getPageNoList and setPageNoList convert it to and from an int array, so both
 * views share one field.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.awt.geom.Point2D;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class HJSetOffsetAdjustmentValue extends HJEntity {
	public final static String NODE = "SetOffsetAdjustmentValueParams";

	public final static String ATT_JOBROOTID = "JobRootID";
	public final static String ATT_JOBID = "JobID";
	public final static String ATT_PAGELIST = "PageList";
	public final static String ATT_OFFSET_ADJUSTMENT_VALUE = "OffsetAdjustmentValue";

	// 属性
	protected String mJobRootID = null;
	protected String mJobID = null;
	protected String mPageList = null;
	protected double mOffsetAdjustmentValueX = 0;
	protected double mOffsetAdjustmentValueY = 0;
	/**
	 * HJSignal.setChildNode compares a child's getParentNodeName() against "ComResSig", the same
	 * label passed here.
	 */
	public HJSetOffsetAdjustmentValue() {
		super(NODE, "ComResSig");
        }

	/**
	 * 中身をクリアする・object再利用時とか
	 */
        public void clear()
	{
		// Resets to the constructor defaults; a zero offset pair means the OffsetAdjustmentValue
		// attribute is left out of the output.
		mJobRootID = null;
		mJobID = null;
		mPageList = null;
		mOffsetAdjustmentValueX = 0;
		mOffsetAdjustmentValueY = 0;
        }

	// attribute Getter
	public String getAttJobRootID() {return mJobRootID;}
	public String getAttJobID() {return mJobID;}
	public String getAttPageList() {return mPageList;}
	public Point2D.Double getOffsetAdjustmentValue() { return new Point2D.Double(mOffsetAdjustmentValueX, mOffsetAdjustmentValueY);}
	public double getAttOffsetAdjustmentValueX() { return mOffsetAdjustmentValueX;}
	public double getAttOffsetAdjustmentValueY() { return mOffsetAdjustmentValueY;}

	// attribute Setter
	public void setAttJobRootID(String inValue) {mJobRootID = inValue;}
	public void setAttJobID(String inValue) {mJobID = inValue;}
	public void setAttPageList(String inValue) {mPageList = inValue;}
	/**
	 * inValue must not be null; both coordinates are copied into primitive fields, so later
	 * changes to the passed point do not reach this object.
	 */
	public void setAttOffsetAdjustmentValue(Point2D.Double inValue) {mOffsetAdjustmentValueX = inValue.x; mOffsetAdjustmentValueY = inValue.y;}
	public void setAttOffsetAdjustmentValueX(double inValue) {mOffsetAdjustmentValueX = inValue;}
	public void setAttOffsetAdjustmentValueX(String inValue) {mOffsetAdjustmentValueX = StrTo.StrToDouble(inValue);}
	public void setAttOffsetAdjustmentValueY(double inValue) {mOffsetAdjustmentValueY = inValue;}
	public void setAttOffsetAdjustmentValueY(String inValue) {mOffsetAdjustmentValueY = StrTo.StrToDouble(inValue);}

        /**
         * 属性セット
         */
        public void setAttribute(String att, String value) throws ServiceImplException
        {
                if(att.equals(ATT_JOBROOTID)){
						setAttJobRootID(value);
                }else if(att.equals(ATT_JOBID)){
						setAttJobID(value);
                }else if(att.equals(ATT_PAGELIST)){
						setAttPageList(value);
                }else if(att.equals(ATT_OFFSET_ADJUSTMENT_VALUE)){
						// The whole attribute string goes to StrTo.StrToPoint2DDouble, and
						// setAttOffsetAdjustmentValue splits the result into the X and Y fields;
						// unknown attribute names are ignored.
						setAttOffsetAdjustmentValue(StrTo.StrToPoint2DDouble(value));
                }
        }

        /**
         * 子ノードセット
         */
	public boolean setChildNode(Element inChild) throws ServiceImplException
	{
		// No child elements are recognised, so every child is reported as not handled.
		return false;
	}

	/**
	 * TextDocument形式の文字列生成
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();
		retStr.append("<" + getNodeName());

		if(mJobRootID != null) retStr.append(" " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"");
		if(mJobID != null) retStr.append(" " + ATT_JOBID + "=\"" + mJobID + "\"");
		if(mPageList != null) retStr.append(" " + ATT_PAGELIST+ "=\"" + mPageList + "\"");
		// An offset of exactly (0, 0) cannot be told apart from unset and is omitted; otherwise
		// both values are written separated by a space, e.g. X=1.5 and Y=-2.0 give
		// OffsetAdjustmentValue="1.5 -2.0".
		if ((0 != mOffsetAdjustmentValueX) || (0 !=  mOffsetAdjustmentValueY)) {
			retStr.append(" " + ATT_OFFSET_ADJUSTMENT_VALUE + "=\"" + mOffsetAdjustmentValueX + " " + mOffsetAdjustmentValueY + "\"");
		}
		retStr.append("/>\n");

		return retStr.toString();
	}

	// pageNoList
	public int[] getPageNoList()
	{
		// Without a page list there is nothing to convert, so null is returned rather than an
		// empty array.
		if(null == mPageList) {
		  return null;
		}
		// Splits on single spaces, e.g. "1 3 5" becomes {1, 3, 5}, with each piece converted by
		// StrTo.StrToInt.
		String pageNoStrLit[] = mPageList.split(" ");
		int gropuNoList[] = new int[pageNoStrLit.length];
		for (int i = 0; i < pageNoStrLit.length; i++) {
			gropuNoList[i] = StrTo.StrToInt(pageNoStrLit[i]);
		}
		return gropuNoList;
	}
	public void setPageNoList(int inPageNoList[])
	{
		// An empty array clears the page list so that makeTextDocument omits PageList; the array
		// itself is dereferenced, so it must not be null.
		if (inPageNoList.length <= 0) {
			mPageList = null;
			return;
		}
		StringBuffer sigGroupNoStrBuffer = new StringBuffer();
		for (int i = 0; i < inPageNoList.length; i++) {
			// Spaces go only between entries, so {1, 3, 5} becomes "1 3 5", the same form
			// getPageNoList splits.
			if (0 != i) {
				sigGroupNoStrBuffer.append(" ");
			}
			sigGroupNoStrBuffer.append(inPageNoList[i]);
		}
                mPageList = sigGroupNoStrBuffer.toString();
        }
}
