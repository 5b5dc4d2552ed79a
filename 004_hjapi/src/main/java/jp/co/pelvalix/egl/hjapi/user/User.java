package jp.co.pelvalix.egl.hjapi.user;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * User Entity Class
 *
 * 領域 - ID：ログイン・ユーザ ID,
 *        - PWD：ログイン・ユーザ パスワード
 *        - LocalHost : Local Host名
 *        - Level : 認証情報（Level）
 *        - DisapproveCmdList : 不承認となっているコマンドリスト
 */
public class User extends HJEntity {

    // Tag definition
    public static final String NODE = "UserInfo";
    
    // Attribute definitions
    private static final String ATT_LOGIN_USERID = "ID";
    private static final String ATT_LOGIN_USERPWD = "Pwd";
    private static final String ATT_LOGIN_USERHOSTNAME = "HostName";
    private static final String ATT_LOGIN_USERLEVEL = "Level";

    private static final String CLASSNAME = "User";


    private String mID = null;          // ログイン・ユーザ ID
    private String mPWD = null;         // ログイン・ユーザ パスワード
    private String mLocalHost = null;   // Local Host名
    private String mLevel = null;       // 認証情報（Level）
    private List mCmdList = null;       // 不承認となっているコマンドリスト

    /**
     * User constructor
     *
     * @param inID ログイン・ユーザ ID
     * @param inPWD ログイン・ユーザパスワード
     * @param inlocalHost ログインLocal Host名
     */
    public User(String inID, String inPWD , String inlocalHost) {

        // Parent tag name passed to HJEntity is "Any".
        super(NODE, "Any");

        // A null argument leaves the field at its initial null, so the checks do not change the
        // result.
        if ( inID != null ) {
            mID = inID;
        }
        if ( inPWD != null ) {
            mPWD = inPWD;
        }
        if ( inlocalHost != null ) {
            mLocalHost = inlocalHost;
        }
    }

    /**
     * Clear entity data
     * 
     */
    @Override
    public void clear() {

        // mLocalHost is not cleared here and remains after clear().
        mID = null;
        mPWD = null;
        mLevel = null;

        if ( mCmdList != null ) {
            DisapproveCommand obj = null;
            for ( int i = 0 ; i < mCmdList.size() ; i++ ) {
                obj = (DisapproveCommand)mCmdList.get(i);
                obj.clear();
            }
            mCmdList.clear();
        }
        // After clear(), chkApprovedCmd returns false because mLevel is null.
        mCmdList = null;

    }

    /**
     * Get login user ID
     * 
     * @return ログイン・ユーザ ID
     */
    public String getID() {
        return mID;
    }

    /**
     * Get login user password
     * 
     * @return ログイン・ユーザパスワード
     */
    public String getPWD() {
        return mPWD;
    }

    /**
     * Get local host name
     * 
     * @return Local Host名
     */
    public String getLocalHost() {
        return mLocalHost;
    }

    /**
     * 認証レベル取得.
     * 
     * @return 認証レベル
     */
    public String getLevel() {
        return mLevel;
    }

    /**
     * 不承認となっているコマンドリスト取得.
     * 
     * @return 不承認コマンドリスト
     */
    private List getNodeCmdList() {
        return mCmdList;
    }

    /**
     * Checks whether the given command is approved for this user.
     * 
     * @param inCommand 処理を実行したいコマンド名
     * @return true : approved command / false : not approved
     */
    public boolean chkApprovedCmd(String inCommand) {
        // Without a level no command is approved, whatever the list holds.
        if ( mLevel == null ) {		
            // no level set
            return false;
        }

        // A null list means nothing is disapproved; an empty list gives the same result.
        if ( mCmdList == null ) {		// no disapproved commands
            return true;
        }

        for ( int i = 0 ; i < mCmdList.size() ; i++ ) {
            DisapproveCommand dac = (DisapproveCommand)mCmdList.get(i);
            // Exact, case-sensitive match. An entry whose command is null throws
            // NullPointerException here.
            if ( dac.getCommand().equals(inCommand)) {
                return false;		// disapproved command
            }
        }

        return true;		// approved command
    }

    
    /**
     * Set login user ID.
     * 
     * @param inValue ログイン · ユーザID
     */
    public void setID(String inValue) {
        mID = inValue;
    }

    /**
     * Set login user password.
     * 
     * @param inValue ログイン · ユーザ パスワード
     */
    public void setPWD(String inValue) {
        mPWD = inValue;
    }

    /**
     * Set local host name.
     * 
     * @param inValue ログイン · Local Host名
     */
    public void setLocalHost(String inValue) {
        mLocalHost = inValue;
    }

    /**
     * 認証レベル設定.
     * 
     * @param inValue 認証レベル
     */
    public void setLevel(String inValue) {
        mLevel = inValue;
    }

    /**
     * 不承認コマンドリスト設定.
     * 
     * @param inValue 承認されていないコマンドリスト
     */
    public void setNodeCmdList(List inValue) {
        // The list is stored as given, not copied; it must hold DisapproveCommand objects or the
        // casts fail.
        mCmdList = inValue;
    }


    /**
     * Set XML attribute.
     * 
     * @param att Attribute Name
     * @param value Attribute Value
     * @exception ServiceImplException Exception raised in the Service
     */
    @Override
    public void setAttribute(String att, String value) throws ServiceImplException {

        // Unknown attribute names are ignored without error.
        if (att.equals(ATT_LOGIN_USERID)) {
            setID(value);
        } else if (att.equals(ATT_LOGIN_USERPWD)) {
            setPWD(value);
        } else if (att.equals(ATT_LOGIN_USERHOSTNAME)) {
            setLocalHost(value);
        } else if (att.equals(ATT_LOGIN_USERLEVEL)) {
            setLevel(value);
        } 

        return;
    }

    /**
     * Create child Node Entity object and add in Entity object Array
     * 
     * @param inChild Child Node
     * @return always true
     * @exception ServiceImplException Exception raised in the Service
     */
    @Override
    public boolean setChildNode(Element inChild) throws ServiceImplException {

        String childNodeName = inChild.getNodeName();

        if (childNodeName.equals(DisapproveCommand.NODE)) {
            DisapproveCommand newObj = new DisapproveCommand();
            newObj.init(inChild);

            // The list is created lazily, so it stays null until the first DisapproveCommand child
            // is added.
            if (mCmdList == null) {
                mCmdList = new ArrayList();
            }
            mCmdList.add(newObj);
            return true;
        } 

        // Other child tags are also reported as accepted but are dropped.
        return true;
    }

    /**
     * Adds a disapproved command.
     * 
     * @param inRes disapproved command
     */
    public void addNodeCmdList(DisapproveCommand inRes) {
        if (inRes != null) {
            if (mCmdList == null) {
                mCmdList = new ArrayList();
            }
            mCmdList.add(inRes);
        }
    }

    /**
     * Build text XML document
     * 
     * @return UserInfo Entity XML text string
     * @exception ServiceImplException Exception raised in the Service
     */
    @Override
    public String makeTextDocument() throws ServiceImplException {

        StringBuffer retStr = new StringBuffer();

        retStr.append("<" + NODE);

        if (mID != null) {
            retStr.append(" " + ATT_LOGIN_USERID + "=\"" + escapeAttribute(mID) + "\"");
        }
        
        // The password is written into the XML output whenever it is set.
        if (mPWD != null) {
            retStr.append(" " + ATT_LOGIN_USERPWD + "=\"" + escapeAttribute(mPWD) + "\"");
        }
        
        if (mLocalHost != null) {
            retStr.append(" " + ATT_LOGIN_USERHOSTNAME + "=\"" + escapeAttribute(mLocalHost) + "\"");
        }
        
        if (mLevel != null) {
            retStr.append(" " + ATT_LOGIN_USERLEVEL + "=\"" + escapeAttribute(mLevel) + "\"");
        }

        // With no list the element is self-closing; with a list, even an empty one, open and close
        // tags are written.
        if (mCmdList == null) {
            retStr.append("/>\n");
        } else if (mCmdList != null) {
            retStr.append(">\n");
            // Write child nodes
            DisapproveCommand obj = null;
            for ( int i = 0 ; i < mCmdList.size() ; i++ ) {
                obj = (DisapproveCommand)mCmdList.get(i);
                // Each DisapproveCommand writes a self-closing Name element inside UserInfo.
                retStr.append(obj.makeTextDocument());
            }

            retStr.append("</" + NODE + ">\n");
        }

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
