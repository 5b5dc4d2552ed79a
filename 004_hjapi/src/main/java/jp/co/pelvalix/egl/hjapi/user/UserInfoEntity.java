package jp.co.pelvalix.egl.hjapi.user;

import jp.co.pelvalix.egl.hjapi.HJEntity;

import org.w3c.dom.Element;

/**
 * UserInfo entity class
 * 
 * 
 */
public class UserInfoEntity extends HJEntity
{

    // Tag definition
    public static final String NODE = "UserInfo";
    
    /**
     * Same UserInfo tag as User, but without HostName and without child commands.
     */
    private static final String ATT_LOGIN_USERID = "ID";
    private static final String ATT_LOGIN_USERPWD = "Pwd";
    private static final String ATT_LOGIN_USERLEVEL = "Level";
    
    private String mUserID = null;      // User ID
    private String mUserPwd = null;     // User password
    private String mUserLevel = null;   // Level name

    
    /**
     * UserInfoEntity constructor
     */
    public UserInfoEntity()
    {
        
        // Parent tag name is UserInfoList.
        super(NODE, UserInfoListEntity.NODE);
    }
    
    /**
     * Clear Entity data
     * 
     */
    @Override
    public void clear() {

        mUserID = null;
        mUserPwd = null;
        mUserLevel = null;
    }

    /**
     * XML attribute UserID
     * @return UserID
     * 
     */
    public String getAttUserID()
    {
        return mUserID;
    }
    
    /**
     * XML attribute ユーザパスワード
     * 
     * @return ユーザパスワード
     * 
     */
    public String getAttUserPwd()
    {
        return mUserPwd;
    }
    
    /**
     * XML attribute Level名
     * 
     * @return Level名
     * 
     */
    public String getAttUserLevel()
    {
        return mUserLevel;
    }
    
    /**
     * XML attribute UserID setting
     * 
     * @param inValue UserID
     * 
     */
    public void setAttUserID(String inValue)
    {
        mUserID = inValue;
    }

    /**
     * XML attribute ユーザパスワード設定
     * 
     * @param inValue ユーザパスワード
     * 
     */
    public void setAttUserPwd(String inValue)
    {
        mUserPwd = inValue;
    }

    /**
     * XML attribute Level名設定
     * 
     * @param inValue Level名
     * 
     */
    public void setAttUserLevel(String inValue)
    {
        mUserLevel = inValue;
    }

    /**
     * XML attribute setting
     * 
     * @param att XML attribute name
     * @param value XML attribute value
     * 
     */
    @Override
    public void setAttribute(String att,String value) {

        // Unknown attribute names such as HostName are ignored.
        if (att.equals(ATT_LOGIN_USERID)) {
            setAttUserID(value);
        } else if (att.equals(ATT_LOGIN_USERPWD)) {
            setAttUserPwd(value);
        } else if (att.equals(ATT_LOGIN_USERLEVEL)) {
            setAttUserLevel(value);
        } 

        return;
        
    }

    /**
     * Child NODE Acquisition Processing
     *
     * UserInfo Node has no child Node.
     * Return false。
     *
     * @param inChild 子Node
     * 
     */
    @Override
    public boolean setChildNode(Element inChild)
    {
        
        // Returning false marks any child element as not accepted.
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

        if (mUserID != null) {
            retStr.append(" " + ATT_LOGIN_USERID + "=\"" + escapeAttribute(mUserID) + "\"");
        }
        
        // The password is written into the XML output whenever it is set.
        if (mUserPwd != null) {
            retStr.append(" " + ATT_LOGIN_USERPWD + "=\"" + escapeAttribute(mUserPwd) + "\"");
        }
        
        if (mUserLevel != null) {
            retStr.append(" " + ATT_LOGIN_USERLEVEL + "=\"" + escapeAttribute(mUserLevel) + "\"");
        }
        
        // Always written with explicit open and close tags, with nothing between them.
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
