package jp.co.pelvalix.egl.hjapi.user;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * LevelInfo Entity class (approval level and its disapproved commands)
 * 
 * 
 */
public class LevelInfoEntity extends HJEntity
{

    // Tag definition
    public static final String NODE = "LevelInfo";
    
    private static final String ATT_LOGIN_USERLEVEL = "Level";
    
    private String mLevel = null;
    /**
     * Holds LevelDisapproveCmdEntity objects; clear() sets this to null.
     */
    private List mDisapproveCmdList = new ArrayList(); // DisapproveCommand list
    
    /**
     * Constructor of LevelInfoEntity
     */
    public LevelInfoEntity()
    {
        super(NODE, LevelInfoListEntity.NODE);
    }
    
    /**
     * Copy Constructor of LevelInfoEntity (LevelInfo)
     *
     * @param inSrc LevelInfoEntity instance to be copied
     */
    public LevelInfoEntity(LevelInfoEntity inSrc)
    {
        
        super(inSrc);
        
        mLevel = inSrc.mLevel;
        // Shallow copy: the list is new but the child entities are shared with inSrc.
        mDisapproveCmdList = new ArrayList(inSrc.mDisapproveCmdList); // DisapproveCommand list
    }
    
    /**
     * Clear Entity data
     * 
     */
    @Override
    public void clear() {
    
        mLevel = null;
        
        // NODE(DisApproveCmd) Clean up Nodes
        if ( mDisapproveCmdList != null ) {
            LevelDisapproveCmdEntity obj = null;
            for ( int i = 0 ; i < mDisapproveCmdList.size() ; i++ ) {
                obj = (LevelDisapproveCmdEntity)mDisapproveCmdList.get(i);
                // Clearing each child also affects any copy made by the copy constructor, because
                // children are shared.
                obj.clear();
            }
            mDisapproveCmdList.clear();
        }
        // After clear() the list is a new empty list, so setChildNode can add to it again.
        mDisapproveCmdList = new ArrayList();
    }
    
    /**
     * Attribute Level (approval level)
     * 
     * @return Attribute level (approval level)
     */
    public String getAttLevel()
    {
        return mLevel;
    }
    
    /**
     * Node Disapprove Command (disapproved commands)
     * 
     * @return rejected command list
     */
    public List getNodeDisapproveCmdList()
    {
        // Returns the live list, not a copy; it is null after clear().
        return mDisapproveCmdList;
    }

    /**
     * Attribute Level (approval level) Setting
     * 
     * @param inValue Attribute level (Approve level)
     */
    public void setAttLevel(String inValue)
    {
        mLevel = inValue;
    }
    
    /**
     * Node Disapprove Command (disapproved commands) Setting.
     * 
     * @param inValue list of disapproved commands
     */
    public void setNodeDisapproveCmdList(List inValue)
    {
        mDisapproveCmdList = inValue;
    }
    
    /**
     * Set up XML attribute.
     * 
     * @param att Attribute Name
     * @param value Attribute Value
     */
    @Override
    public void setAttribute(String att,String value) {

        if (att.equals(ATT_LOGIN_USERLEVEL)) {
            setAttLevel(value);
        } 
        return;
        
    }



    /**
     * Create a Child Node Entity object and add it to an Entity object Array
     * 
     * @param inChild Child Node
     * @return whether the child tag was accepted
     * @throws ServiceImplException Exception raised in the Service
     */
    @Override
    public boolean setChildNode(Element inChild) throws ServiceImplException {

        String childNodeName = inChild.getNodeName();

        // Only DisapproveCommand children are parsed; any other tag returns false.
        if (childNodeName.equals(LevelDisapproveCmdEntity.NODE)) {

            // Parse the DisapproveCommand child
            LevelDisapproveCmdEntity newObj = new LevelDisapproveCmdEntity();
            newObj.init(inChild);
    
            // Children are kept in document order, which makeTextDocument reproduces.
            mDisapproveCmdList.add(newObj);
            return true;

        }
    
        return false;
    }

    /**
     * Build XML Document string
     * 
     * @return LevelInfo Entity XML text string
     * 
     * @exception ServiceImplException Exception raised in the Service
     */
    @Override
    public String makeTextDocument() throws ServiceImplException
    {
        StringBuffer retStr = new StringBuffer();
        
        retStr.append("<" + NODE);
        
        // Write attributes
        if (mLevel != null) {
            retStr.append(" " + ATT_LOGIN_USERLEVEL + "=\"" + escapeAttribute(mLevel) + "\"");
        }
        retStr.append(">\n");
        
        // Write child nodes
        if (mDisapproveCmdList != null) {
            LevelDisapproveCmdEntity obj = null;
            for ( int i = 0 ; i < mDisapproveCmdList.size() ; i++ ) {
                obj = (LevelDisapproveCmdEntity)mDisapproveCmdList.get(i);
                // Each child writes into the same buffer, so the output stays in list order.
                obj.makeTextDocument(retStr);
            }
        }
        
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
