package jp.co.pelvalix.egl.hjapi.user;

import jp.co.pelvalix.egl.hjapi.HJEntity;

import org.w3c.dom.Element;

/**
 * DisapproveCommand Entity class.
 * 
 * 
 */
public class DisapproveCommand extends HJEntity {
    /**
     * The same tag name as LevelDisapproveCmdEntity; this class is the child used under UserInfo.
     */
    public static final String NODE = "DisapproveCommand";

    private static final String ATT_DISAPPROVECOMMAND = "Name";
    
    private String mCommand = null;
    
    /**
     * DisapproveCommand Constructor。
     */
    public DisapproveCommand() {
        // Parent tag name passed to HJEntity is "UserInfo".
        super(NODE, "UserInfo");
    }
    
    /**
     * Clear entity data.
     * 
     */
    @Override
    public void clear() {
        mCommand = null;
    }

    /**
     * Get command.
     * 
     * @return Command
     */
    public String getCommand() {
        return mCommand;
    }
    
    /**
     * Setting Command.
	 *
     * 
     * @param inValue Command
     */
    public void setCommand(String inValue) {
    
        mCommand = inValue;
    }

    /**
     * Build Node data
     * 
     * @param att Attribute name
     * @param value Attribute value
     */
    @Override
    public void setAttribute(String att, String value) {

        if (att.equals(ATT_DISAPPROVECOMMAND)) {
            // Only the Name attribute is kept; other attributes are ignored.
            setCommand(value);
        } 

        return;
    }

    /**
     * Create child Node Entity object and add in Entity object Array
     * 
     * DisapproveCommand nodes have no Child Nodes.
     * Return false
     *
     * @return  false
     * @param inChild Child Node
     */
    @Override
    public boolean setChildNode(Element inChild) {

        // Returning false marks any child element as not accepted.
        return false;
    }

    /**
     * Build XML Document strings
     * 
     * @return Disapprove Command XML String
     */
    @Override
    public String makeTextDocument() {

        StringBuffer retStr = new StringBuffer();
        
        retStr.append("<" + NODE);

        // The Name attribute is left out when unset, so the output is an empty self-closing
        // element.
        if (mCommand != null) {
            retStr.append(" " + ATT_DISAPPROVECOMMAND + "=\"" + escapeAttribute(mCommand) + "\"");
        }

        retStr.append("/>\n");
        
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
