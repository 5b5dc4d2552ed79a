/*
 * Describes a CreateGroupFolderParams request: the job root, the parent group folder, and the ID
 * and name of the folder to create. All four are held as strings and written as attributes of an
 * empty element. The parent folder ID is normalized with FileOperation.conv_Separator whenever it
 * is set, including during parsing and copying. The new folder name is the only value escaped on
 * output and unescaped on input.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.FileOperation;
import jp.co.pelvalix.egl.hjapi.HJEntity;

import org.w3c.dom.Element;

/**
 *
 * CreateGroupFolder リフレクター機能
 *
 */
public class HJCreateGroupFolder extends HJEntity {
	/** CreateGroupFolderParams */
    public static final String NODE = "CreateGroupFolderParams";
    /** JobRootID属性 */
    private static final String ATT_JOBROOTID = "JobRootID";
    /** GroupFolderID属性 */
    private static final String ATT_GROUPFOLDERID = "GroupFolderID";
    /** NewGroupFolderID属性 */
    private static final String ATT_NEWGROUPFOLDERID = "NewGroupFolderID";
    /** Name属性 */
    private static final String ATT_CREATE_NAME = "Name";

    private String mJobRootID = null;
    /**
     * Holds the ID after separator conversion, not the raw input.
     */
    private String mFolderID = null; // 親グループフォルダ
    private String mNewFolderID = null;
    private String mNewFolderName = null;

    public HJCreateGroupFolder() {
        super(NODE, "ComResSig");
    }

    /**
     * Copies through the setters, so the parent folder ID passes through conv_Separator again.
     */
    public HJCreateGroupFolder(HJCreateGroupFolder inOrg) {
        super(NODE, "ComResSig");

        if ( null == inOrg ) {
            return;
        }

        setAttJobRootID(inOrg.getAttJobRootID());
        setAttFolderID(inOrg.getAttFolderID());
        setAttNewFolderID(inOrg.getAttNewFolderID());
        setAttNewFolderName(inOrg.getAttNewFolderName());
   }

	/**
	 * フィールド値をクリアする。
	 *
	 */
    public void clear() {
        mJobRootID = null;
        mFolderID = null;
        mNewFolderID = null;
        mNewFolderName = null;
    }

    public String getAttJobRootID() { return mJobRootID;
    }
    public String getAttFolderID() { return mFolderID;
    }
    public String getAttNewFolderID() { return mNewFolderID;
    }
    public String getAttNewFolderName() { return mNewFolderName; }

    public void setAttJobRootID(String inStr) { mJobRootID = inStr;
    }
    /**
     * Null keeps the current ID, and any other value is stored in converted form.
     */
    public void setAttFolderID(String inStr) { if (null == inStr)return;
        mFolderID = FileOperation.conv_Separator(inStr);
    }
    public void setAttNewFolderID(String inStr) { mNewFolderID = inStr;
    }
    public void setAttNewFolderName(String inStr) { mNewFolderName = inStr; }

    /**
     * ノードのXMLドキュメントを作成する
     *
     * @return エンティティのXMLドキュメントの<code>String</code>
     */
    public String makeTextDocument() {
        StringBuffer retStr = new StringBuffer();
          retStr.append("<" + NODE); //XMLコード生成
          // Each attribute is written only when non-null, so a fresh object yields an element with
          // no attributes.
          if (null != mJobRootID)
                retStr.append(" " + ATT_JOBROOTID + "=\""+ mJobRootID  + "\"");
          if (null != mFolderID)
            retStr.append(" " + ATT_GROUPFOLDERID + "=\""+ mFolderID  + "\"");
          if (null != mNewFolderID)
            retStr.append(" " + ATT_NEWGROUPFOLDERID + "=\""+ mNewFolderID  + "\"");
          if (null != mNewFolderName)
            retStr.append(" " + ATT_CREATE_NAME + "=\""+ toXMLString(mNewFolderName)  + "\"");
          // A self-closing tag, so the element never has content or children.
          retStr.append("/>\n");

        return retStr.toString();
    }

     /*
      * @see jp.co.pelvalix.egl.hjapi.HJEntity#setAttribute(java.lang.String,
      *      java.lang.String)
      */
     public void setAttribute(String att, String value) {
         // Only the Name attribute goes through toNormalString; unknown attribute names are
         // ignored.
         if (att.equals(ATT_JOBROOTID)) setAttJobRootID(value);
         else if (att.equals(ATT_GROUPFOLDERID)) setAttFolderID(value);
         else if (att.equals(ATT_NEWGROUPFOLDERID)) setAttNewFolderID(value);
         else if (att.equals(ATT_CREATE_NAME)) setAttNewFolderName(toNormalString(value));
     }
     /*
      * @see jp.co.pelvalix.egl.hjapi.HJEntity#setChildNode(org.w3c.dom.Element)
      */
     public boolean setChildNode(Element inChild) {
        // Returns false for every child element, refusing any nested content.
        return false;
     }
}
