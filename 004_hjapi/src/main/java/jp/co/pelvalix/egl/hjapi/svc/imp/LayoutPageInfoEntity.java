/*
 * Holds the placement of one page within a layout: page number, integer position, spread position,
 * and double-valued size, offset, rotation degree, clip corners and contents offset. Values arrive
 * either through the typed setters or as XML attribute strings that setAttribute routes by name.
 * Paired attributes carry both X and Y in one string, which StrTo splits. makeTextDocument turns
 * the current state back into a LayoutPageInfo element with every attribute written, and the
 * element never has children because setChildNode rejects all of them.
 */
package jp.co.pelvalix.egl.hjapi.svc.imp;

import java.awt.Point;
import java.awt.geom.Point2D;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class LayoutPageInfoEntity extends HJEntity {

	public static final String			NODE			= "LayoutPageInfo";

	/**
	 * Attribute names are matched exactly and case-sensitively in setAttribute and reused by
	 * makeTextDocument. Position, PageSize, Offset, ClipMin, ClipMax and ContentsOffset each cover
	 * an X and a Y field.
	 */
	private static final String			ATT_PAGENO		= "PageNo";
	private static final String			ATT_POSITION		= "Position";
	private static final String			ATT_SPREADPOSITION		= "SpreadPosition";
	private static final String			ATT_PAGESIZE		= "PageSize";
	private static final String			ATT_OFFSET		= "Offset";
	private static final String			ATT_DEGREE		= "Degree";
	private static final String			ATT_CLIPMIN		= "ClipMin";
	private static final String			ATT_CLIPMAX		= "ClipMax";
	private static final String			ATT_CONTENTSOFFSET		= "ContentsOffset";

	/**
	 * All fields start at zero, so an attribute that is absent from the input or given as empty
	 * text is later written out as 0 or 0.0.
	 */
	private int						mPageNo			= 0;
	/**
	 * Position is kept as integers while the other pairs are doubles, so a written position reads
	 * like "3 1" and a size like "210.0 297.0".
	 */
	private int						mPositionX			= 0;
	private int						mPositionY			= 0;
	private int						mSpreadPosition			= 0;
	private double					mPageSizeX			= 0.0;
	private double					mPageSizeY			= 0.0;
	private double					mOffsetX			= 0.0;
	private double					mOffsetY			= 0.0;
	private double					mDegree			= 0.0;
	private double					mClipMinX			= 0.0;
	private double					mClipMinY			= 0.0;
	private double					mClipMaxX			= 0.0;
	private double					mClipMaxY			= 0.0;
	private double					mContentsOffsetX			= 0.0;
	private double					mContentsOffsetY			= 0.0;

	/**
	 * Passes its own element name and the list element name LayoutPageInfoList to HJEntity.
	 */
	public LayoutPageInfoEntity() {
		super(NODE, LayoutPageInfoListEntity.NODE);
	}

	/**
	 * There is nothing to release because every field is a primitive, so the values stay as they
	 * are.
	 */
	public void clear() {
	}

	public int getAttPageNo() {
		return mPageNo;
	}

	public int getAttPositionX() {
		return mPositionX;
	}

	public int getAttPositionY() {
		return mPositionY;
	}

	public int getAttSpreadPosition() {
		return mSpreadPosition;
	}

	public double getAttPageSizeX() {
		return mPageSizeX;
	}

	public double getAttPageSizeY() {
		return mPageSizeY;
	}

	public double getAttOffsetX() {
		return mOffsetX;
	}

	public double getAttOffsetY() {
		return mOffsetY;
	}

	public double getAttDegree() {
		return mDegree;
	}

	public double getAttClipMinX() {
		return mClipMinX;
	}

	public double getAttClipMinY() {
		return mClipMinY;
	}

	public double getAttClipMaxX() {
		return mClipMaxX;
	}

	public double getAttClipMaxY() {
		return mClipMaxY;
	}

	public double getAttContentsOffsetX() {
		return mContentsOffsetX;
	}

	public double getAttContentsOffsetY() {
		return mContentsOffsetY;
	}

	synchronized public void setAttPageNo(int inValue) {
		mPageNo = inValue;
	}

	/**
	 * Null or empty text is ignored and the previous page number stays; any other text goes
	 * through StrTo.StrToInt. Every String setter in this class repeats the same guard.
	 */
	synchronized public void setAttPageNo(String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		mPageNo = StrTo.StrToInt(inValue);
	}

	synchronized public void setAttPositionX(int inValue) {
		mPositionX = inValue;
	}

	synchronized public void setAttPositionX(String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		mPositionX = StrTo.StrToInt(inValue);
	}

	synchronized public void setAttPositionY(int inValue) {
		mPositionY = inValue;
	}

	synchronized public void setAttPositionY(String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		mPositionY = StrTo.StrToInt(inValue);
	}

	/**
	 * Sets X and Y together from one string via StrTo.StrToPoint, so a single Position attribute
	 * updates both fields. Null or empty text leaves both untouched.
	 */
	synchronized public void setAttPosition (String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		Point pt = StrTo.StrToPoint(inValue);
		mPositionX = pt.x;
		mPositionY = pt.y;
	}

	synchronized public void setAttSpreadPosition(int inValue) {
		mSpreadPosition = inValue;
	}

	synchronized public void setAttSpreadPosition(String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		mSpreadPosition = StrTo.StrToInt(inValue);
	}

	synchronized public void setAttPageSizeX(double inValue) {
		mPageSizeX = inValue;
	}

	synchronized public void setAttPageSizeX(String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		mPageSizeX = StrTo.StrToDouble(inValue);
	}

	synchronized public void setAttPageSizeY(double inValue) {
		mPageSizeY = inValue;
	}

	synchronized public void setAttPageSizeY(String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		mPageSizeY = StrTo.StrToDouble(inValue);
	}

	/**
	 * Works like setAttPosition but parses with StrToPoint2DDouble, so both page-size fields keep
	 * their fractional parts.
	 */
	synchronized public void setAttPageSize (String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		Point2D.Double pt = StrTo.StrToPoint2DDouble(inValue);
		mPageSizeX = pt.x;
		mPageSizeY = pt.y;
	}

	synchronized public void setAttOffsetX(double inValue) {
		mOffsetX = inValue;
	}

	synchronized public void setAttOffsetX(String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		mOffsetX = StrTo.StrToDouble(inValue);
	}

	synchronized public void setAttOffsetY(double inValue) {
		mOffsetY = inValue;
	}

	synchronized public void setAttOffsetY(String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		mOffsetY = StrTo.StrToDouble(inValue);
	}

	synchronized public void setAttOffset (String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		Point2D.Double pt = StrTo.StrToPoint2DDouble(inValue);
		mOffsetX = pt.x;
		mOffsetY = pt.y;
	}

	synchronized public void setAttDegree(double inValue) {
		mDegree = inValue;
	}

	synchronized public void setAttDegree(String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		mDegree = StrTo.StrToDouble(inValue);
	}

	synchronized public void setAttClipMinX(double inValue) {
		mClipMinX = inValue;
	}

	synchronized public void setAttClipMinX(String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		mClipMinX = StrTo.StrToDouble(inValue);
	}

	synchronized public void setAttClipMinY(double inValue) {
		mClipMinY = inValue;
	}

	synchronized public void setAttClipMinY(String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		mClipMinY = StrTo.StrToDouble(inValue);
	}

	synchronized public void setAttClipMin (String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		Point2D.Double pt = StrTo.StrToPoint2DDouble(inValue);
		mClipMinX = pt.x;
		mClipMinY = pt.y;
	}

	synchronized public void setAttClipMaxX(double inValue) {
		mClipMaxX = inValue;
	}

	synchronized public void setAttClipMaxX(String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		mClipMaxX = StrTo.StrToDouble(inValue);
	}

	synchronized public void setAttClipMaxY(double inValue) {
		mClipMaxY = inValue;
	}

	synchronized public void setAttClipMaxY(String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		mClipMaxY = StrTo.StrToDouble(inValue);
	}

	synchronized public void setAttClipMax (String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		Point2D.Double pt = StrTo.StrToPoint2DDouble(inValue);
		mClipMaxX = pt.x;
		mClipMaxY = pt.y;
	}

	synchronized public void setAttContentsOffsetX(double inValue) {
		mContentsOffsetX = inValue;
	}

	synchronized public void setAttContentsOffsetX(String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		mContentsOffsetX = StrTo.StrToDouble(inValue);
	}

	synchronized public void setAttContentsOffsetY(double inValue) {
		mContentsOffsetY = inValue;
	}

	synchronized public void setAttContentsOffsetY(String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		mContentsOffsetY = StrTo.StrToDouble(inValue);
	}

	synchronized public void setAttContentsOffset (String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		Point2D.Double pt = StrTo.StrToPoint2DDouble(inValue);
		mContentsOffsetX = pt.x;
		mContentsOffsetY = pt.y;
	}

	/**
	 * Routes one attribute to its setter by exact name, using the combined X/Y setters, so the
	 * per-axis setters are never reached from here. Unknown names are silently dropped. att must
	 * be non-null because equals is called on it.
	 */
	public void setAttribute(String att, String value) {

		if (att.equals(ATT_PAGENO)) {
			setAttPageNo(value);
		} else if (att.equals(ATT_POSITION)) {
			setAttPosition(value);
		} else if (att.equals(ATT_SPREADPOSITION)) {
			setAttSpreadPosition(value);
		} else if (att.equals(ATT_PAGESIZE)) {
			setAttPageSize(value);
		} else if (att.equals(ATT_OFFSET)) {
			setAttOffset(value);
		} else if (att.equals(ATT_DEGREE)) {
			setAttDegree(value);
		} else if (att.equals(ATT_CLIPMIN)) {
			setAttClipMin(value);
		} else if (att.equals(ATT_CLIPMAX)) {
			setAttClipMax(value);
		} else if (att.equals(ATT_CONTENTSOFFSET)) {
			setAttContentsOffset(value);
		}
	}

	/**
	 * Returns false for every child, telling the caller the element was not consumed, since this
	 * entity has no nested elements.
	 */
	public boolean setChildNode(Element inChild)
			throws ServiceImplException {
		return false;
	}

	/**
	 * Writes all nine attributes unconditionally, with each pair as X and Y separated by one
	 * space. For example, page 2 at position (1,0) yields PageNo="2" Position="1 0".
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();

		retStr.append("<" + NODE);
		retStr.append(" " + ATT_PAGENO + "=\"" + mPageNo + "\"");
		retStr.append(" " + ATT_POSITION + "=\"" + mPositionX + " " + mPositionY + "\"");
		retStr.append(" " + ATT_SPREADPOSITION + "=\"" + mSpreadPosition + "\"");
		retStr.append(" " + ATT_PAGESIZE + "=\"" + mPageSizeX + " " + mPageSizeY + "\"");
		retStr.append(" " + ATT_OFFSET + "=\"" + mOffsetX + " " + mOffsetY + "\"");
		retStr.append(" " + ATT_DEGREE + "=\"" + mDegree + "\"");
		retStr.append(" " + ATT_CLIPMIN + "=\"" + mClipMinX + " " + mClipMinY + "\"");
		retStr.append(" " + ATT_CLIPMAX + "=\"" + mClipMaxX + " " + mClipMaxY + "\"");
		retStr.append(" " + ATT_CONTENTSOFFSET + "=\"" + mContentsOffsetX + " " + mContentsOffsetY + "\"");
		// The opening tag is closed and the end tag follows on the next line, so the element is
		// never self-closed.
		retStr.append(">\n");

		retStr.append("</" + NODE + ">\n");

		return retStr.toString();
	}
}
