package jp.co.pelvalix.egl.hjapi.user;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * LevelInfoList entity class (list of approval levels)
 * 
 * 
 */
public class LevelInfoListEntity extends HJEntity
{

    // Tag definition
    public static final String NODE = "LevelInfoList";    

    
    /**
     * Holds LevelInfoEntity objects; clear() sets this to null.
     */
    private List mLevelInfoList = new ArrayList();   // LevelInfo list (approval levels)

    /**
     * LevelInfoListEntity constructor
     */
    public LevelInfoListEntity()
    {
        // A null parent tag name is passed to HJEntity.
        super(NODE, null);
    }
    
    /**
     * LevelInfoListEntity copy constructor
     *
     * @param inSrc LevelInfoListEntity instance to be copied
     */
    public LevelInfoListEntity(LevelInfoListEntity inSrc)
    {
        
        super(inSrc);
        
        // Shallow copy: the LevelInfoEntity objects are shared with inSrc.
        mLevelInfoList = new ArrayList(inSrc.mLevelInfoList);
    }
    
    /**
     * Clear Entity data
     *
     */
    @Override
    public void clear() {
    
         // Clean up LevelInfo nodes
         if ( mLevelInfoList != null ) {
             LevelInfoEntity obj = null;
             for ( int i = 0 ; i < mLevelInfoList.size() ; i++ ) {
                 obj = (LevelInfoEntity)mLevelInfoList.get(i);
                 obj.clear();
             }
            mLevelInfoList.clear();
         }
         // After clear() the list is a new empty list, so setChildNode can add to it again.
         mLevelInfoList = new ArrayList();
    }
    
    /**
     * Node LevelInfoList (approval level List)
     * 
     * @return Node LevelInfoList (approval level List)
     */
    public List getNodeLevelInfoList()
    {
        return mLevelInfoList;
    }
    
    /**
     * Node LevelInfoList (approval level List)
     * 
     * @param inValue approval level list
     */
    public void setNodeLevelInfoList(List inValue)
    {
        mLevelInfoList = inValue;
    }
    
    /**
     * Set up XML attributes
     * 
     * @param att Attribute Name
     * @param value Attribute Value
     */
    @Override
    public void setAttribute(String att,String value) {


        // This element has no attributes of its own; all are ignored.
        return;
    }

    /**
     * Create child Node Entity object and add in Entity object Array
     *
     * @return whether the child tag was accepted
     * @param inChild Child Node
     * @exception ServiceImplException Exception raised in the Service
     */
    @Override
    public boolean setChildNode(Element inChild) throws ServiceImplException {

        String childNodeName = inChild.getNodeName();

        // Only LevelInfo children are parsed; any other tag returns false.
        if (childNodeName.equals(LevelInfoEntity.NODE)) {

            // Parse the LevelInfo child
            LevelInfoEntity newObj = new LevelInfoEntity();
            newObj.init(inChild);

            mLevelInfoList.add(newObj);
            return true;
            
        }
        
        return false;
    }

    /**
     * Build XML Document string
     *
     * @return LevelInfoList Entity XML text string
     * @exception ServiceImplException Exception raised in the Service
     */
    @Override
    public String makeTextDocument() throws ServiceImplException
    {
        StringBuffer retStr = new StringBuffer();
        
        retStr.append("<" + NODE);
        // Always written with explicit open and close tags, even when the list is empty or null.
        retStr.append(">\n");
        
        // Write child nodes
        if (mLevelInfoList != null) {
            LevelInfoEntity obj = null;
            for ( int i = 0 ; i < mLevelInfoList.size() ; i++ ) {
                obj = (LevelInfoEntity)mLevelInfoList.get(i);
                obj.makeTextDocument(retStr);
            }
        }
        
        retStr.append("</" + NODE + ">\n");
        
        return retStr.toString();
    }
}
