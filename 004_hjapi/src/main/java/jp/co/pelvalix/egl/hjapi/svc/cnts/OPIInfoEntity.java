/*
 * Holds one OPI entry of three string attributes, Image, ReplaceImage and Check, and converts it
 * to and from an OPIInfo XML element. While parsing, setAttribute fills the fields, and
 * makeTextDocument writes them back as a self-closing element. OPIInfoListEntity creates one of
 * these entries for each OPIInfo child it parses, and stores it.
 */
package jp.co.pelvalix.egl.hjapi.svc.cnts;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

public class OPIInfoEntity extends HJEntity {
    static public final String NODE = "OPIInfo";

    static public final String ATT_OPI_IMAGE = "Image";
    static public final String ATT_OPI_REPLACEIMAGE = "ReplaceImage";
    static public final String ATT_OPI_CHECK = "Check";

    //////////////////////////////////////////////////////////////


    private String mImage = "";
    /**
     * The fields start empty rather than null, so a new entity writes all three attributes. clear
     * sets them to null, and a null field is left out of the output.
     */
    private String mReplaceImage = "";
    private String mCheck = "";

    public OPIInfoEntity ()
    {
        super(NODE, "OPIInfoList");
    }

    public void clear()
    {
        mImage = null;
        mReplaceImage = null;
        mCheck = null;
    }

    // Get
    public String getImage()
    {
        return mImage;
    }
    public String getReplaceImage()
    {
        return mReplaceImage;
    }
    public String getCheck()
    {
        return mCheck;
    }

    // Set
    public void setImage(String inImage)
    {
        mImage = inImage;
    }
    public void setReplaceImage(String inReplaceImage)
    {
        mReplaceImage = inReplaceImage;
    }
    public void setCheck(String inCheck)
    {
        mCheck = inCheck;
    }

    /**
     * Builds a single self-closing element. For example, if ReplaceImage and Check are null, the
     * output holds only the Image attribute, followed by a newline.
     */
    public String makeTextDocument()
    {
        StringBuffer retStr = new StringBuffer();
        retStr.append("<" + NODE);
        if (mImage != null) {
            retStr.append(" " + ATT_OPI_IMAGE + "=\"" + toXMLString(mImage) + "\"");
        }
        if (mReplaceImage != null) {
            retStr.append(" " + ATT_OPI_REPLACEIMAGE + "=\"" + toXMLString(mReplaceImage) + "\"");
        }
        if (mCheck != null) {
            // Check is written as it is, without toXMLString. This matches setAttribute, which
            // stores it without toNormalString.
            retStr.append(" " + ATT_OPI_CHECK + "=\"" + mCheck + "\"");
        }
        retStr.append("/" + ">\n");
        return retStr.toString();
    }

    /*============================================================
    			ST_NodeParseable methods
    ============================================================*/
    public void setAttribute(String att, String value)
    {
        // Attribute names must match exactly, and unknown names are ignored. Image and
        // ReplaceImage values pass through toNormalString before they are stored.
        if (att.equals(ATT_OPI_IMAGE)) {
            setImage(toNormalString(value));
        } else if (att.equals(ATT_OPI_REPLACEIMAGE)) {
            setReplaceImage(toNormalString(value));
        } else if (att.equals(ATT_OPI_CHECK)) {
            setCheck(value);
        }
    }
    /**
     * OPIInfo has no child content to read, so any child element is ignored and true is returned.
     */
    public boolean setChildNode(Element inChild) throws ServiceImplException
    {
        return true;
    }
}
