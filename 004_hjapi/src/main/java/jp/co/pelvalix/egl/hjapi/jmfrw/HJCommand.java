/*
 * Models a Command element under a JMF parent: five string or date attributes plus an ordered list
 * of child entities, which makeTextDocument writes back in insertion order. User ID, password and
 * host are not stored as attributes but in a UserInfo child found by node name. The user getters
 * and setters read that child, or create it on the first write. Incoming XML reaches setAttribute
 * for each attribute and setChildNode for each child element, which builds the child through
 * HJFactory and keeps it only if its declared parent is Any, ComResSig or Command.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.user.User;

import org.w3c.dom.Element;

/**
 * CommandNode用
 */
public class HJCommand extends HJEntity {
    public static final String NODE = "Command";
    // Attribute
    private static final String ATT_ACKNOWLEDGEURL = "AcknowledgeURL";
    private static final String ATT_ACKNOWLEDGETYPE = "AcknowledgeType";
    private static final String ATT_ID = "ID";
    private static final String ATT_TIME = "Time";
    private static final String ATT_TYPE = "Type";
    // Attribute
    private String	mAcknowledgeURL 		= null;
    private String	mAcknowledgeType 		= null;
    private String	mID 					= "";
    private Calendar			mTime 		= null; // Attribute
    private String				mType 		= "";
    // Node
    private List				mParamList 	= new ArrayList(); // 子ノード

    public HJCommand(){
        super(NODE, "JMF");
    }

    /**
     * Leaves every attribute null, so a later makeTextDocument would omit all of them.
     */
    public void clear() {
        mAcknowledgeURL = null;
        mAcknowledgeType = null;
        mID = null;
        mTime = null;
        mType = null;
        HJEntity obj = null;
        for ( int i=0; i<mParamList.size(); i++ ) {
               obj = (HJEntity)mParamList.get(i);
        }
        mParamList.clear();
        mParamList = null;
    }

    /**
     * Null is ignored and duplicates are kept, so adding the same object twice writes it twice.
     * Entries should be HJEntity objects, because getNodeUser and makeTextDocument cast each one
     * even though this method accepts any Object.
     */
    public void addNodeParam(Object inCom) {
          if ( null != inCom ) {
                  mParamList.add(inCom);
          }
    }

    public String getAttAcknowledgeURL() { return mAcknowledgeURL; }
    public String getAttAcknowledgeType() { return mAcknowledgeType; }
    public String getAttID() { return mID; }
    public Calendar getAttTime() { return mTime; }
    public String getAttType() { return mType; }
    public List getNodeParamList() { return mParamList; }


    /**
     * Returns an empty string rather than null when no UserInfo child exists; the password and
     * host getters follow the same rule.
     */
    public String getAttUser() {
        User user = getNodeUser();
        if (null == user) {
            return "";
        }
        return user.getID();
    }

    public String getAttPassword() {
        User user = getNodeUser();
        if (null == user) {
            return "";
        }
        return user.getPWD();
    }

    public String getAttHost() {
        User user = getNodeUser();
        if (null == user) {
            return "";
        }
        return user.getLocalHost();
    }

 /**
     * UserInfoエントリーを返す。
     *
     * @return UserInfoエントリーを返す。
     */
    public User getNodeUser() {
        HJEntity obj = null;
        // Linear search by node name in which the first UserInfo entry wins, so a second one would
        // never be read or updated by these helpers.
        for ( int i=0; i<mParamList.size(); i++ ){
            obj = (HJEntity)mParamList.get(i);
            if ( obj.getNodeName().equals("UserInfo") ) {
                return (User)obj;
            }
        }
        return null;
    }

    public void setAttAcknowledgeURL(String inStr) { mAcknowledgeURL = inStr; }

    public void setAttAcknowledgeType(String inStr) { mAcknowledgeType = inStr; }
    public void setAttID(String inStr) { mID = inStr; }
    /**
     * Time is kept as a Calendar parsed by StrTo, and makeTextDocument formats it back with
     * StrTo.DateToStr.
     */
    public void setAttTime(String inStr) { mTime = StrTo.StrToDate(inStr); }
    public void setAttType(String inStr) { mType = inStr; }

    /**
     * The first user field set creates a User that holds only that field, with the other two
     * empty. For example, setAttUser("u1") followed by setAttHost("h1") gives one UserInfo child
     * with ID u1, an empty password and host h1.
     */
    public void setAttUser(String inStr) {
        User user = getNodeUser();
        if (null == user) {
            user = new User(inStr, "", "");
            addNodeParam(user);
        }else {
            user.setID(inStr);
        }
    }

    public void setAttPassword(String inStr) {
        User user = getNodeUser();
        if (null == user) {
            user = new User("", inStr, "");
            addNodeParam(user);
        }else {
            user.setPWD(inStr);
        }
    }

    public void setAttHost(String inStr) {
        User user = getNodeUser();
        if (null == user) {
            user = new User("", "", inStr);
            addNodeParam(user);
        }else {
            user.setLocalHost(inStr);
        }
    }


    /**
     * ドキュメントツリーを作成する。
     * @exception ServiceImplException
     */
    public String makeTextDocument() throws ServiceImplException {
        StringBuffer retStr = new StringBuffer();
          retStr.append("<" + NODE); //XMLコード生成
          // Each attribute is written only when non-null. mID and mType start as empty strings, so
          // a new command writes ID="" and Type="" until they are set or cleared.
          if (null != mAcknowledgeURL) {
  			  // Only the acknowledge URL goes through toXMLString here; setAttribute applies
  			  // toNormalString to the same attribute when reading.
  			  retStr.append( " " + ATT_ACKNOWLEDGEURL + "=\"" + toXMLString(mAcknowledgeURL) + "\"");
          }
          if (null != mAcknowledgeType) {
			  retStr.append( " " + ATT_ACKNOWLEDGETYPE + "=\"" + mAcknowledgeType + "\"");
          }
          if (null != mID) {
		      retStr.append( " " + ATT_ID + "=\"" + mID + "\"");
          }
          if (null != mTime) {
	          String value = StrTo.DateToStr(getAttTime());
    	      // If DateToStr yields null, the Time attribute is skipped rather than written empty.
    	      if ( null != value )
                retStr.append( " " + ATT_TIME + "=\"" + value + "\"");
          }
          if (null != mType) {
          	  retStr.append( " " + ATT_TYPE + "=\"" + mType + "\"");
          }
          retStr.append(">\n");
        //子ノードを作成
          for ( int i=0; i<mParamList.size(); i++ ) {
                  HJEntity child = (HJEntity)mParamList.get(i);
                  // Each child appends its own markup into the shared buffer, so the UserInfo
                  // child appears wherever it sits in the list.
                  child.makeTextDocument(retStr);
          }
          retStr.append("</" + NODE + ">\n");

        return retStr.toString();
    }

     /*
      * @see jp.co.pelvalix.egl.hjapi.HJEntity#setAttribute(java.lang.String,
      *      java.lang.String)
      */
     public void setAttribute(String att, String value) {
         // Unknown attribute names fall through every branch and are ignored.
         if (att.equals(ATT_ACKNOWLEDGEURL)) setAttAcknowledgeURL(toNormalString(value));
         else if (att.equals(ATT_ACKNOWLEDGETYPE)) setAttAcknowledgeType(value);
         else if (att.equals(ATT_ID)) setAttID(value);
         else if (att.equals(ATT_TIME)) setAttTime(value);
         else if (att.equals(ATT_TYPE)) setAttType(value);
     }
     /*
      * @see jp.co.pelvalix.egl.hjapi.HJEntity#setChildNode(org.w3c.dom.Element)
      */
     public boolean setChildNode(Element inChild) throws ServiceImplException {
         String childNodeName = inChild.getNodeName();
         // The factory picks the concrete class from the element name, and that object's declared
         // parent name then decides whether it may live under Command.
         HJEntity newChild = HJFactory.createJMFNodeObj(childNodeName);
         String paretNodeName = newChild.getParentNodeName();
         //子ノードを作成
         if ( paretNodeName.equals("Any") ) {
              newChild.init(inChild);
              mParamList.add(newChild);
         }else if (paretNodeName.equals("ComResSig")) {
              newChild.init(inChild);
              mParamList.add(newChild);
         }else if (paretNodeName.equals(NODE)) {
              newChild.init(inChild);
              mParamList.add(newChild);
         }else {
             // A child declared for any other parent is neither initialized nor stored, and false
             // tells the caller it was rejected.
             newChild = null;
             return false;
         }
         return true;
    }
}
