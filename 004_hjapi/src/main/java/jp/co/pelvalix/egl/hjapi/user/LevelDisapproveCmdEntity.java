package jp.co.pelvalix.egl.hjapi.user;

import jp.co.pelvalix.egl.hjapi.HJEntity;

import org.w3c.dom.Element;

/**
 * DisapproveCommand entity class (used inside LevelInfo)
 * 
 * 
 */
public class LevelDisapproveCmdEntity extends HJEntity
{
    // Tag Definition
    public static final String NODE = "DisapproveCommand";
    
    /**
     * Shares the NODE name with DisapproveCommand but has LevelInfo as its parent.
     */
    private static final String ATT_DISAPPROVECOMMAND = "Name";
    
    private String mCommandName = null;
    
    /**
     * LevelDisapproveCmdEntity constructor
     */
    public LevelDisapproveCmdEntity()
    {
        super(NODE, LevelInfoEntity.NODE);
    }

    /**
     * Clear the Entity data
     * 
     */
    @Override
    public void clear() {
        mCommandName = null;
    }
    /**
     * Name（Command Name）
     * 
     * @return Name（Command Name）
     */
    public String getAttCommandName()
    {
        return mCommandName;
    }
    
    /**
     * 
     * @param inValue Name（Command Name）
     */
    public void setAttCommandName(String inValue)
    {
        mCommandName = inValue;
    }
    
    /**
     * Retrieving XML Attributes
     * 
     * @param att Attribute Name
     * @param value Attribute Value
     */
    @Override
    public void setAttribute(String att,String value)
    {

        if (att.equals(ATT_DISAPPROVECOMMAND)) {
            setAttCommandName(value);
        } 

        return;
        
    }

    /**
     * Child Node Acquisition Processing
     * 
     * DisapproveCommand Node has no child Node.
     * Return false。
     *
     * @return false
     * @param inChild Child Node
     * 
     */
    @Override
    public boolean setChildNode(Element inChild)
    {

        return false;
    }

    /**
     * Build XML Document string
     * 
     * @return XML text string
     * 
     */
    @Override
    public String makeTextDocument()
    {
        StringBuffer retStr = new StringBuffer();
        
        retStr.append("<" + NODE);

        if (mCommandName != null) {
            retStr.append(" " + ATT_DISAPPROVECOMMAND + "=\"" + escapeAttribute(mCommandName) + "\"");
        }

        // Unlike DisapproveCommand, writes an explicit open and close tag pair instead of a
        // self-closing tag.
        retStr.append(">\n");
        
        retStr.append("</" + NODE + ">\n");
        
        return retStr.toString();
    }

    private static String escapeAttribute(String inValue) {
        if (inValue == null) {
            return null;
        }
        StringBuffer buf = new StringBuffer(inValue.length());
        for (int i = 0; i < inValue.length(); i++) {
            char c = inValue.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&apos;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }
}
