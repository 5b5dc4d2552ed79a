package jp.co.pelvalix.egl.hjapi.user;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * UserInfoList entity class
 * 
 * 
 */
public class UserInfoListEntity extends HJEntity
{

    // Tag definition
    public static final String NODE = "UserInfoList";
    
    /**
     * Holds UserInfoEntity objects; clear() sets this to null.
     */
    private List mUserInfoList = new ArrayList();     // UserInfo list
    

    /**
     * UserInfoListEntity constructor
     */
    public UserInfoListEntity()
    {
        // Parent tag name passed to HJEntity is "Any".
        super(NODE, "Any");
    }
    
    /**
     * UserInfoListEntity copy constructor
     *
     * @param inSrc UserInfoListEntity instance to be copied
     */
    public UserInfoListEntity(UserInfoListEntity inSrc)
    {
        
        super(inSrc);
        
        // Shallow copy: the UserInfoEntity objects are shared with inSrc.
        mUserInfoList = new ArrayList(inSrc.mUserInfoList);
    }

    /**
     * Clear entity data
     * 
     */
    @Override
    public void clear() {
         // Clean up UserInfo nodes
         if ( mUserInfoList != null ) {
             UserInfoEntity obj = null;
             for ( int i = 0 ; i < mUserInfoList.size() ; i++ ) {
                 obj = (UserInfoEntity)mUserInfoList.get(i);
                 obj.clear();
             }
            mUserInfoList.clear();
         }
         // After clear(), addNodeUserInfo and setChildNode throw NullPointerException until a list
         // is set.
         mUserInfoList = null;
    }

    /**
     * Get UserInfo list.
     * 
     * @return UserInfo list
     */
    public List getNodeUserInfoList() {
        return mUserInfoList;
    }


    /**
     * Set UserInfo list
     * 
     * @param inValue UserInfo list
     */
    public void setNodeUserInfoList(List inValue) {
        mUserInfoList = inValue;
    }

    /**
     * Set up XML properties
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
     * Adds a UserInfo node.
     * 
     * @param inRes UserInfo node to add
     */
    public void addNodeUserInfo(UserInfoEntity inRes) {
        // A null argument is ignored; entries are kept in insertion order.
        if (inRes != null) {
            mUserInfoList.add(inRes);
        }

    }

    /**
     * Get Child Node
     * 
     * @param inChild XML child node
     * @return whether the child tag was accepted
     * @exception ServiceImplException Exception raised in the Service
     */ 
    @Override
    public boolean setChildNode(Element inChild) throws ServiceImplException {

        String childNodeName = inChild.getNodeName();

        // Only UserInfo children are parsed; any other tag returns false.
        if (childNodeName.equals(UserInfoEntity.NODE)) {

            UserInfoEntity newObj = new UserInfoEntity();
            newObj.init(inChild);
    
            mUserInfoList.add(newObj);
            return true;
            
        }
    
        return false;
    }

    /**
     * XML Text Document Creation Processing
     * 
     * @return XML Document text String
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
        if (mUserInfoList != null) {
            UserInfoEntity obj = null;
            for ( int i = 0 ; i < mUserInfoList.size() ; i++ ) {
                obj = (UserInfoEntity)mUserInfoList.get(i);
                obj.makeTextDocument(retStr);
            }
        }
        
        retStr.append("</" + NODE + ">\n");
        
        return retStr.toString();
    }
}
