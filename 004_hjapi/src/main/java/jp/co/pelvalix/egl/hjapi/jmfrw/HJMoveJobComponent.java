package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * Entity for the MoveJobComponentParams node. It has attributes only; setChildNode accepts no
 * children, so any child element is rejected.
 */
public class HJMoveJobComponent extends HJEntity {

    /* Node
     */
    public static final String NODE = "MoveJobComponentParams";


    /* Attribute
     */
    // MoveJobComponentParams
    private static final String ATT_JOBROOTID = "JobRootID";
    private static final String ATT_COMPONENTID = "ComponentID";
    private static final String ATT_DSTJOBROOTID = "DstJobRootID";
    private static final String ATT_DSTGROUPFOLDERID = "DstGroupFolderID";
    private static final String ATT_COPYFLG = "CopyFlg";
    private static final String ATT_COPYNAMERULE = "CopyNameRule";
    private static final String ATT_COPYJOBCONTENTS = "CopyJobContents";
    private static final String ATT_PROGRESS_ID = "ProgressID";


    /* Attribute value
     */
    private String mJobRootID = null;
    private String mComponentID = null;
    private String mDstJobRootID = null;
    private String mDstGroupFolderID = null;
    private boolean mCopyFlg = false;
    private String mCopyNameRule = null;
    /**
     * CopyJobContents defaults to true while CopyFlg defaults to false. clear() restores these
     * same defaults, so the two places must be changed together.
     */
    private boolean mCopyJobContents = true;
    private String mProgressID = null;


    /**
     * コンストラクタ.
     */
    public HJMoveJobComponent() {
        // The second argument is passed to HJEntity as given. Every entity in this package uses
        // "ComResSig" except the error constructors of HJNotification, which use "Response".
        super(NODE, "ComResSig");
    }


    /**
     * コピーコンストラクタ.
     * @param inOrg HJMoveJobComponent
     */
    public HJMoveJobComponent(HJMoveJobComponent inOrg) {
        super(NODE, "ComResSig");

        // A null source leaves a freshly constructed object with all defaults, rather than
        // throwing.
        if (inOrg == null) {
           return;
        }

        // Every field is copied through its setter. A new attribute must be added here as well as
        // in clear, makeTextDocument and setAttribute, or copies will silently drop it.
        setAttJobRootID(inOrg.getAttJobRootID());
        setAttComponentID(inOrg.getAttComponentID());
        setAttDstJobRootID(inOrg.getAttDstJobRootID());
        setAttDstGroupFolderID(inOrg.getAttDstGroupFolderID());
        setAttCopyFlg(inOrg.getAttCopyFlg());
        setAttCopyNameRule(inOrg.getAttCopyNameRule());
        setAttCopyJobContents(inOrg.getAttCopyJobContents());
        setAttProgressID(inOrg.getAttProgressID());
    }


    /**
     * 格納されているデータを削除する.<br>
     */
    public void clear() {

        mJobRootID = null;
        mComponentID = null;
        mDstJobRootID = null;
        mDstGroupFolderID = null;
        mCopyFlg = false;
        mCopyNameRule = null;
        mCopyJobContents = true;
        mProgressID = null;
    }


    /**
     * JobRootID属性値を取得する.<br>
     * <br>
     * Default Value: 指定なし<br>
     *
     * @return JobRootID 属性値
     */
    public String getAttJobRootID() {
        return mJobRootID;
    }


    /**
     * ComponentID属性値を取得する.<br>
     * <br>
     * Default Value: 指定なし<br>
     *
     * @return ComponentID 属性値
     */
    public String getAttComponentID() {
        return mComponentID;
    }


    /**
     * DstJobRootID属性値を取得する.<br>
     * <br>
     * Default Value: 指定なし<br>
     *
     * @return DstJobRootID 属性値
     */
    public String getAttDstJobRootID() {
        return mDstJobRootID;
    }


    /**
     * DstGroupFolderID属性値を取得する.<br>
     * <br>
     * Default Value: 指定なし<br>
     *
     * @return DstGroupFolderID 属性値
     */
    public String getAttDstGroupFolderID() {
        return mDstGroupFolderID;
    }


    /**
     * CopyFlg属性値を取得する.<br>
     * <br>
     * Default Value: "false"<br>
     *
     * @return CopyFlg 属性値
     */
    public boolean getAttCopyFlg() {
        return mCopyFlg;
    }


    /**
     * CopyNameRule属性値を取得する.<br>
     * <br>
     * Default Value: 指定なし<br>
     *
     * @return CopyNameRule 属性値
     */
    public String getAttCopyNameRule() {
        return mCopyNameRule;
    }


    /**
     * CopyJobContents属性値を取得する.<br>
     * <br>
     * Default Value: "true"<br>
     *
     * @return CopyJobContents 属性値
     */
    public boolean getAttCopyJobContents() {
        return mCopyJobContents;
    }


    /**
     * ProgressID属性値を取得する.<br>
     * <br>
     * Default Value: 指定なし<br>
     *
     * @return ProgressID 属性値
     */
    public String getAttProgressID() {
        return mProgressID;
    }


    /**
     * JobRootID属性値を設定する.<br>
     *
     * @param inStr JobRootID 属性値
     */
    public void setAttJobRootID(String inStr) {
        mJobRootID = inStr;
    }


    /**
     * ComponentID属性値を設定する.<br>
     *
     * @param inStr ComponentID 属性値
     */
    public void setAttComponentID(String inStr) {
        mComponentID = inStr;
    }


    /**
     * DstJobRootID属性値を設定する.<br>
     *
     * @param inStr DstJobRootID 属性値
     */
    public void setAttDstJobRootID(String inStr) {
        mDstJobRootID = inStr;
    }


    /**
     * DstGroupFolderID属性値を設定する.<br>
     *
     * @param inStr DstGroupFolderID 属性値
     */
    public void setAttDstGroupFolderID(String inStr) {
        mDstGroupFolderID = inStr;
    }


    /**
     * CopyFlg属性値を設定する.<br>
     *
     * @param inValue CopyFlg 属性値
     */
    public void setAttCopyFlg(boolean inValue) {
        mCopyFlg = inValue;
    }


    /**
     * CopyFlg属性値を設定する.<br>
     *
     * @param inStr CopyFlg 属性値(文字列)
     */
    public void setAttCopyFlg(String inStr) {
        // The string is converted by StrTo.StrToBoolean. setAttribute uses this overload, so an
        // XML value reaches the flag only in whatever form StrToBoolean accepts.
        mCopyFlg = StrTo.StrToBoolean(inStr);
    }


    /**
     * CopyNameRule属性値を設定する.<br>
     *
     * @param inStr CopyNameRule 属性値
     */
    public void setAttCopyNameRule(String inStr) {
        mCopyNameRule = inStr;
    }


    /**
     * CopyJobContents属性値を設定する.<br>
     *
     * @param inValue CopyJobContents 属性値
     */
    public void setAttCopyJobContents(boolean inValue) {
        mCopyJobContents = inValue;
    }


    /**
     * CopyJobContents属性値を設定する.<br>
     *
     * @param inStr CopyJobContents 属性値(文字列)
     */
    public void setAttCopyJobContents(String inStr) {
        mCopyJobContents = StrTo.StrToBoolean(inStr);
    }


    /**
     * ProgressID属性値を設定する.<br>
     *
     * @param inValue ProgressID 属性値
     */
    public void setAttProgressID(String inValue) {
        mProgressID = inValue;
    }


    /**
     * XML形式の文字列データを作成し、DOMドキュメントの作成に使用できるようにする.
     *
     * @return  処理結果
     */
    public String makeTextDocument() {

        // String attribute values are escaped by toXMLString before they are written.
        StringBuffer retStr = new StringBuffer();

        // Create node
        retStr.append("<MoveJobComponentParams");

        // Add attribute
        if (mJobRootID != null) {
            retStr.append(" JobRootID=\"" + toXMLString(mJobRootID) + "\"");
        }
        if (mComponentID != null) {
            retStr.append(" ComponentID=\"" + toXMLString(mComponentID) + "\"");
        }
        if (mDstJobRootID != null) {
            retStr.append(" DstJobRootID=\"" + toXMLString(mDstJobRootID) + "\"");
        }
        if (mDstGroupFolderID != null) {
            retStr.append(" DstGroupFolderID=\"" + toXMLString(mDstGroupFolderID) + "\"");
        }
        // The two boolean attributes are always written, even at their defaults. The string
        // attributes are left out when null.
        retStr.append(" CopyFlg=\"" + mCopyFlg + "\"");
        if (mCopyNameRule != null) {
            retStr.append(" CopyNameRule=\"" + toXMLString(mCopyNameRule) + "\"");
        }
        retStr.append(" CopyJobContents=\"" + mCopyJobContents + "\"");
        if (mProgressID != null) {
            retStr.append(" ProgressID=\"" + toXMLString(mProgressID) + "\"");
        }

        // End of tag
        retStr.append("/>\n");

        return retStr.toString();
    }


    /**
     * XMLを構築する属性値を設定する.
     *
     * @param att 属性値
     * @param value 値
     */
    public void setAttribute(String att, String value) {

        // Attribute names are matched exactly and case-sensitively. Unknown names are ignored, and
        // values are stored without toNormalString. A null att throws NullPointerException.
        if (att.equals(ATT_JOBROOTID)) {
           setAttJobRootID(value);
        }
        else if (att.equals(ATT_COMPONENTID)) {
            setAttComponentID(value);
        }
        else if (att.equals(ATT_DSTJOBROOTID)) {
            setAttDstJobRootID(value);
        }
        else if (att.equals(ATT_DSTGROUPFOLDERID)) {
            setAttDstGroupFolderID(value);
        }
        else if (att.equals(ATT_COPYFLG)) {
            setAttCopyFlg(value);
        }
        else if (att.equals(ATT_COPYNAMERULE)) {
            setAttCopyNameRule(value);
        }
        else if (att.equals(ATT_COPYJOBCONTENTS)) {
            setAttCopyJobContents(value);
        }
        else if (att.equals(ATT_PROGRESS_ID)) {
            setAttProgressID(value);
        }
    }


    /**
     * XMLを構築する子ノードを設定する.
     *
     * @param inChild 子ノード
     *
     * @return 処理結果
     */
    public boolean setChildNode(Element inChild) {
       // This node never has children, so every child is reported as not handled.
       return false;
    }
}
