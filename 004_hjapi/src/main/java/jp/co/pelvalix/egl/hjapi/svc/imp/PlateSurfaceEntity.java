/*
 * Describes one plate surface: a separated ID as an integer point, a plate layout JDF name, output
 * size and base point as double pairs, a gripper width and a gripper direction. setAttribute
 * routes XML attribute strings by name to the setters, and makeTextDocument writes a PlateSurface
 * element with no children. clone copies the mutable point objects and clear nulls the object
 * fields. The writer omits any attribute whose guarding field is null.
 */
package jp.co.pelvalix.egl.hjapi.svc.imp;

import java.awt.Point;
import java.awt.geom.Point2D;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class PlateSurfaceEntity extends HJEntity {

	public static final String			NODE			= "PlateSurface";

	private static final String			ATT_SEPARATEDID		= "SeparatedID";
	private static final String			ATT_PLATELAYOUTJDF		= "PlateLayoutJDF";
	private static final String			ATT_OUTPUTSIZE			= "OutputSize";
	private static final String			ATT_OUTPUTBASEPOINT		= "OutputBasePoint";
	private static final String			ATT_GRIPPERWIDTH		= "GripperWidth";
	private static final String			ATT_GRIPPERDIRECTION		= "GripperDirection";

	/**
	 * The object fields start non-null so that a fresh entity writes every attribute. The gripper
	 * direction starts as the literal "UNKOWN".
	 */
	private Point					mSeparatedID			= new Point(0, 0);
	private String					mPlateLayoutJDF			= "";
	private Point2D.Double			mOutputSize		= new Point2D.Double(0.0, 0.0);
	private Point2D.Double			mOutputBasePoint= new Point2D.Double(0.0, 0.0);
	private double					mGripperWidth			= 0.0;
	private String					mGripperDirection		= "UNKOWN";

	public PlateSurfaceEntity() {
		super(NODE, PlateSurfaceListEntity.NODE);
	}

	/**
	 * Point and Point2D.Double are mutable, so each is cloned to keep the copy from sharing them
	 * with this instance.
	 */
	public Object clone(){
		PlateSurfaceEntity newEntity = (PlateSurfaceEntity)super.clone();
		newEntity.mSeparatedID = (Point)this.mSeparatedID.clone();
		newEntity.mOutputSize = (Point2D.Double)this.mOutputSize.clone();
		newEntity.mOutputBasePoint = (Point2D.Double)this.mOutputBasePoint.clone();
		return newEntity;
	}

    /**
     * Nulls the object fields so that a later makeTextDocument skips those attributes, and drops
     * the gripper width to 0.
     */
    public void clear() {
        mSeparatedID = null;
        mPlateLayoutJDF = null;
        mOutputSize = null;
        mOutputBasePoint = null;
        mGripperWidth = 0;
        mGripperDirection = null;
    }

	/**
	 * Returns the stored Point itself, so changing it changes this entity.
	 */
	public Point getAttSeparatedID() {
		return mSeparatedID;
	}

	public String getAttPlateLayoutJDF() {
		return mPlateLayoutJDF;
	}

	public Point2D.Double getAttOutputSize() {
		return mOutputSize;
	}

	public Point2D.Double getAttOutputBasePoint() {
		return mOutputBasePoint;
	}

	public double getAttGripperWidth() {
		return mGripperWidth;
	}

	public String  getAttGripperDirection() {
		return mGripperDirection;
	}

	/**
	 * Stores the caller's object itself, not a copy; the Point2D setters below do the same.
	 */
	synchronized public void setAttSeparatedID(Point inValue) {
		mSeparatedID = inValue;
	}

	/**
	 * Unlike setAttGripperWidth, there is no null or empty check: the text goes straight to
	 * StrTo.StrToPoint and its result replaces the field. The OutputSize and OutputBasePoint
	 * string setters behave the same way.
	 */
	synchronized public void setAttSeparatedID(String inValue) {
		mSeparatedID = StrTo.StrToPoint(inValue);
	}

	synchronized public void setAttPlateLayoutJDF(String inValue) {
		mPlateLayoutJDF = inValue;
	}

	synchronized public void setAttOutputSize(Point2D.Double inValue) {
		mOutputSize = inValue;
	}

	synchronized public void setAttOutputSize(String inValue) {
		this.mOutputSize = StrTo.StrToPoint2DDouble(inValue);
	}

	synchronized public void setAttOutputBasePoint(Point2D.Double inValue) {
		mOutputBasePoint = inValue;
	}

	synchronized public void setAttOutputBasePoint(String inValue) {
		this.mOutputBasePoint = StrTo.StrToPoint2DDouble(inValue);
	}

	synchronized public void setAttGripperWidth(double inValue) {
		mGripperWidth = inValue;
	}

	/**
	 * Null or empty text keeps the previous width.
	 */
	synchronized public void setAttGripperWidth(String inValue) {
		if (inValue == null || inValue.length() == 0) {
			return;
		}
		mGripperWidth = StrTo.StrToDouble(inValue);
	}

	synchronized public void setAttGripperDirection(String inValue) {
		mGripperDirection = inValue;
	}

	/**
	 * Dispatches by exact attribute name and ignores unknown names; att must not be null.
	 */
	public void setAttribute(String att, String value) {
		if (att.equals(ATT_SEPARATEDID)) {
			setAttSeparatedID(value);
		} else if (att.equals(ATT_PLATELAYOUTJDF)) {
			setAttPlateLayoutJDF(value);
		} else if (att.equals(ATT_OUTPUTSIZE)) {
			setAttOutputSize(value);
		} else if (att.equals(ATT_OUTPUTBASEPOINT)) {
			setAttOutputBasePoint(value);
		} else if (att.equals(ATT_GRIPPERWIDTH)) {
			setAttGripperWidth(value);
		} else if (att.equals(ATT_GRIPPERDIRECTION)) {
			setAttGripperDirection(value);
		}
	}

	public boolean setChildNode(Element inChild)
			throws ServiceImplException {
		return false;
	}

	/**
	 * Each attribute is appended only if its guarding field is non-null, and pairs are written as
	 * X and Y separated by a space. For example, an output size of (800.0, 600.0) gives
	 * OutputSize="800.0 600.0".
	 */
	public String makeTextDocument() throws ServiceImplException {
		StringBuffer retStr = new StringBuffer();

		retStr.append("<" + NODE);
		if (mSeparatedID != null) {
			retStr.append(" " + ATT_SEPARATEDID + "=\"" + mSeparatedID.x + " "
					+ mSeparatedID.y + "\"");
		}
		if (mPlateLayoutJDF != null) {
			retStr.append(" " + ATT_PLATELAYOUTJDF + "=\"" + mPlateLayoutJDF
					+ "\"");
		}
		if (mOutputSize != null) {
			retStr.append(" " + ATT_OUTPUTSIZE + "=\"" + mOutputSize.x + " "
					+ mOutputSize.y + "\"");
		}
		if (mOutputBasePoint != null) {
			retStr.append(" " + ATT_OUTPUTBASEPOINT + "=\"" + mOutputBasePoint.x + " "
					+ mOutputBasePoint.y + "\"");
		}
		// The gripper width and direction both use the mPlateLayoutJDF null check as their guard,
		// so after clear() they are omitted along with it.
		if (mPlateLayoutJDF != null) {
			retStr.append(" " + ATT_GRIPPERWIDTH + "=\"" + this.mGripperWidth
					+ "\"");
		}
		if (mPlateLayoutJDF != null) {
			retStr.append(" " + ATT_GRIPPERDIRECTION + "=\""
					+ this.mGripperDirection + "\"");
		}
		retStr.append(">\n");

		retStr.append("</" + NODE + ">\n");

		return retStr.toString();
	}
}
