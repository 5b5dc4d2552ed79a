/*
 * Represents one named page box: a name, a rectangle, and a flag saying whether the box is
 * specified, stored as a PageBox XML element. Parsing goes through setAttribute, which converts
 * the string forms with StrTo, and makeTextDocument writes the values back. PageBoxListEntity
 * keeps these entries and finds them by name.
 */
package jp.co.pelvalix.egl.hjapi.svc.cnts;

import java.awt.geom.Rectangle2D;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class PageBoxEntity extends HJEntity {
    public static final String NODE = "PageBox";

    public static final String ATT_NAME = "Name";
    public static final String ATT_BOX = "Box";
    public static final String ATT_IS_SPECIFIED = "IsSpecified";

    /**
     * Name and Box start null and are left out of the output while null. The flag has no unset
     * state and defaults to false.
     */
    private String mName = null;
    private Rectangle2D.Double mBox = null;
    private boolean mIsSpecified = false;

    public PageBoxEntity() {
        super(NODE, PageBoxListEntity.NODE);
    }

    public void clear() {
        mName = null;
        mBox = null;
        mIsSpecified = false;
    }

    public String getName() {
        return mName;
    }
    public Rectangle2D.Double getBox() {
        return mBox;
    }
    public boolean getIsSpecified() {
        return mIsSpecified;
    }

    public void setName(String inValue) {
        mName =  inValue;
    }
    public void setBox(Rectangle2D.Double inValue) {
        mBox = inValue;
    }
    /**
     * The string overloads are the ones setAttribute uses; the typed overloads store the value
     * directly.
     */
    public void setBox(String inValue) {
        mBox = StrTo.StrToRectangle2DDouble(inValue);
    }
    public void setIsSpecified(boolean inValue) {
        mIsSpecified = inValue;
    }
    public void setIsSpecified(String inValue) {
        mIsSpecified = StrTo.StrToBoolean(inValue);
    }

    public String makeTextDocument() {
        StringBuffer retStr = new StringBuffer();
        retStr.append("<" + NODE);
        if (null != mName) {
            retStr.append(" " + ATT_NAME + "=\"" + toXMLString(mName) + "\"");
        }
        if (null != mBox) {
            // Box is written as four space-separated doubles: x, y, width, height. For example, a
            // rectangle at 0,0 sized 595 by 842 becomes "0.0 0.0 595.0 842.0".
            String box = "" + mBox.getX() + " " + mBox.getY() + " " + mBox.getWidth() + " " + mBox.getHeight();
            retStr.append(" " + ATT_BOX + "=\"" + toXMLString(box) + "\"");
        }
        // IsSpecified is always written, as the text true or false.
        retStr.append(" " + ATT_IS_SPECIFIED + "=\"" + toXMLString("" + mIsSpecified) + "\"");
        retStr.append("/" + ">\n");
        return retStr.toString();
    }

    /*============================================================
    			ST_NodeParseable methods
    ============================================================*/
    public void setAttribute(String att, String value) throws ServiceImplException {
        // Names must match exactly, and unknown attributes are ignored. Values pass through
        // toNormalString before conversion.
        if (att.equals(ATT_NAME)) {
            setName(toNormalString(value));
        } else if (att.equals(ATT_BOX)) {
            setBox(toNormalString(value));
        } else if (att.equals(ATT_IS_SPECIFIED)) {
            setIsSpecified(toNormalString(value));
        }
    }

    /**
     * PageBox has no child content, so any child is ignored and true is returned.
     */
    public boolean setChildNode(Element inChild) throws ServiceImplException {
        return true;
    }

    public Object clone() {
        PageBoxEntity newEntity = (PageBoxEntity)super.clone();

        // The rectangle is mutable, so the copy gets its own Rectangle2D.Double instead of sharing
        // this one. A null box is not copied.
        if (null != mBox) {
            newEntity.setBox((Rectangle2D.Double)mBox.clone());
        }

        return newEntity;
    }

}
