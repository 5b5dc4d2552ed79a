/*
 * Models the EntryContentParams element as a mutable entity that can be filled from a parsed DOM
 * element and written back out as XML text. Parsing comes through setAttribute for each attribute
 * and setChildNode for each child element. These store five string attributes plus up to four
 * child entities: content info, comment, MIS details and submit device. makeTextDocument writes
 * them out again, attributes first and then children in a fixed order. The HotFolderName and
 * TicketFilePath attributes share one field, so reading or writing either one affects the other.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.rc.Device;

import org.w3c.dom.Element;

/**
 * JMFのEntryContentParamsノードを表現したエンティティクラスです。 JMFでのエントリ登録のオプションを設定が出来ます。
 * 
 */
public class HJEntryContent extends HJEntity {

    /** エントリーコンテントパラメータノード表現の文字列です。 */
    public static final String NODE = "EntryContentParams";

    /** ジョブルートIDを表現する属性文字列 */
    private final static String ATT_JOBROOTID = "JobRootID";
    /** ジョブIDを表現する属性文字列 */
    private final static String ATT_JOBID = "JobID";

    /** ハットフォルダ名を表現する属性文字列 */
    private final static String ATT_TICKETFILENAME = "HotFolderName";
    /** ハットホルダー相対パスを表現する属性文字列 */
    private final static String ATT_HOTFOLDERPATH = "HotFolderPath";

    /** EagleServer名を表現する属性文字列 */
    private final static String ATT_EAGLESERVERNAME = "EagleServerName";

    /** ハットフォルダインターフェーステイケットファイル名を表現する属性 */
    private final static String ATT_TICKETFILEPATH = "TicketFilePath";

    /** ジョブルートID属性 */
    private String mJobRootID = null;
    /** ジョブID属性 */
    private String mJobID = null;

    /** ハットフォルダ名属性 */
    private String mHotFolderName = null;
    /** ハットフォルダ相対パス属性 */
    private String mHotFolderPath = null;

    /** Eagle Server名 */
    private String mEagleServerName = null;

    /** コンテントのメタ情報エンティティ */
    private HJContentInfo mContent = null;

    /** コメントエンティティ */
    private HJComment mNodeComment = null;

    /** MISDetailsエンティティ */
    private HJMISDetails mNodeMIS = null;

    /* 送信デバイス情報 */
    private Device mSubmitDevice = null;

    /**
     * コンストラクタです。
     */
    public HJEntryContent() {
        super(HJEntryContent.NODE, "ComResSig");

    }

    /**
     * Copyコンストラクタです。
     * 
     * @param inOrg コピー元オブジェクト
     */
    public HJEntryContent(HJEntryContent inOrg) {
        // Only the five string fields and the submit device are taken from the source; the content
        // info, comment and MIS details nodes start out null in the copy.
        super(HJEntryContent.NODE, "ComResSig");
        mJobRootID = inOrg.getAttJobRootID();
        mJobID = inOrg.getAttJobID();
        mHotFolderPath = inOrg.getAttHotFolderPath();
        mHotFolderName = inOrg.getAttHotFolderName();
        mEagleServerName = inOrg.getAttEagleServerName();
        // The Device is assigned by reference, not copied, so the copy and the source hold the
        // same Device instance.
        mSubmitDevice = inOrg.getNodeSubmitDevice();
    }

    /**
     * 領域内を初期化します。
     */
    public void clear() {
        // Each child entity is cleared before its field is nulled, so any other holder of the same
        // instance also sees it emptied.
        mJobRootID = null;
        mJobID = null;
        mHotFolderPath = null;
        mHotFolderName = null;
        mEagleServerName = null;
        if (mContent != null) {
            mContent.clear();
        }
        mContent = null;
        if (mSubmitDevice != null) {
            mSubmitDevice.clear();
        }
        mSubmitDevice = null;
        if (mNodeComment != null) {
            mNodeComment.clear();
        }
        mNodeComment = null;
        if (mNodeMIS != null) {
            mNodeMIS.clear();
        }

        mNodeMIS = null;
    }

    /**
     * ジョブルートIDの属性値を返却します。
     * 
     * @return ジョブルートID属性を返却します。
     */
    public String getAttJobRootID() {
        return this.mJobRootID;
    }

    /**
     * ジョブIDの属性値を返却します。
     * 
     * @return ジョブID属性を返却します。
     */
    public String getAttJobID() {
        return this.mJobID;
    }

    /**
     * ハットフォルダ相対パスの属性値を返却します。
     * 
     * @return ハットフォルダ相対パスを返却します。
     */
    public String getAttHotFolderPath() {
        return this.mHotFolderPath;
    }

    /**
     * ハットフォルダ名の属性値を返却します。
     * 
     * @return ハットフォルダ名を返却します。
     */
    public String getAttHotFolderName() {
        return this.mHotFolderName;
    }

    /**
     * Eagle Server名の属性値を返却します。
     * 
     * @return Eagle Server名を返却します。
     */
    public String getAttEagleServerName() {
        return this.mEagleServerName;
    }

    /**
     * コンテントのメタ情報ノードの値を返却します。
     * 
     * @return コンテントメタ情報ノードの値が返却されます。
     */
    public HJContentInfo getNodeContent() {
        return this.mContent;
    }

    /**
     * ハットフォルダのテイケット（マニフェスト）のファイル名を返却します。
     * 
     * @return ハットフォルダのテイケット（マニフェスト）のファイル名を返却します。
     *         （ハットフォルダ名と同じ値です）
     */
    public String getAttTicketFilePath() {
        // Returns the hot folder name field; there is no separate ticket file path field, so this
        // always equals getAttHotFolderName().
        return this.mHotFolderName;
    }

    /**
     * 送信デバイス情報値を返却します。
     * 
     * @return 送信デバイス情報値を返却します。
     */
    public Device getNodeSubmitDevice() {
        return this.mSubmitDevice;
    }

    /**
     * コメント情報ノードの値を返却します。
     * 
     * @return コメント情報ノードの値を返却します。
     */
    public HJComment getNodeComment() {
        return this.mNodeComment;
    }

    /**
     * MISDetailsノードの値を返却します。
     * 
     * @return MISDetailsノードの値を返却します。
     */
    public HJMISDetails getNodeMISDetails() {
        return this.mNodeMIS;
    }

    /**
     * ジョブルートIDの属性値を設定します。
     * 
     * @param inValue 設定する値を代入します。
     */
    public void setAttJobRootID(String inValue) {
        this.mJobRootID = inValue;
    }

    /**
     * ジョブIDの属性値を設定します。
     * 
     * @param inValue 設定する値を代入します。
     */
    public void setAttJobID(String inValue) {
        this.mJobID = inValue;
    }

    /**
     * ハットフォルダ相対パスの属性値を設定します。
     * 
     * @param inValue 設定する値を代入します。
     */
    public void setAttHotFolderPath(String inValue) {
        this.mHotFolderPath = inValue;
    }

    /**
     * ハットフォルダ名の属性値を設定します。
     * 
     * @param inValue 設定する値を代入します。
     */
    public void setAttHotFolderName(String inValue) {
        this.mHotFolderName = inValue;
    }

    /**
     * Eagle Server名の属性値を設定します。
     * 
     * @param inValue 設定する値を代入します。
     */
    public void setAttEagleServerName(String inValue) {
        this.mEagleServerName = inValue;
    }

    /**
     * コンテントのメタ情報ノードの値を設定します。
     * 
     * @param inValue 設定するノードを代入します。
     */
    public void setNodeContent(HJContentInfo inValue) {
        this.mContent = inValue;
    }

    /**
     * ハットフォルダのテイケット（マニフェスト）のファイル名を設定します。（ハットフォルダ名に設定されます）
     * 
     * @param inValue 設定する値を代入します。
     */
    public void setAttTicketFilePath(String inValue) {
        // Overwrites the hot folder name. A later setAttHotFolderName call replaces this value,
        // and this call replaces any earlier one.
        this.mHotFolderName = inValue;
    }

    /**
     * 送信デバイス情報のノードを設定します。
     * 
     * @param inDev 送信先デバイス情報を設定します。
     */
    public void setNodeSubmitDevice(Device inDev) {
        this.mSubmitDevice = inDev;
    }

    /**
     * コメント情報ノードの情報を設定します。
     * 
     * @param inNode コメント情報ノードを指定します。
     */
    public void setNodeComment(HJComment inNode) {
        this.mNodeComment = inNode;
    }

    /**
     * EntryContectParamsのMISDetailsノードを設定します。
     * 
     * @param inNode MISDetailsノードオブッジェクトを指定します。
     */
    public void setNodeMISDetails(HJMISDetails inNode) {
        this.mNodeMIS = inNode;
    }

    /**
     * {@inheritDoc}<br>
     * <br>
     * <strong>※派生エンティティクラスオーバーライド可能</strong>
     */
    public void setAttribute(String att, String value) throws ServiceImplException {
        // Matching is exact and case-sensitive, and unrecognised attribute names are dropped
        // silently. An att of null would throw NullPointerException here.
        if (att.equals(HJEntryContent.ATT_JOBROOTID)) {
            this.setAttJobRootID(value);
        } else if (att.equals(HJEntryContent.ATT_JOBID)) {
            this.setAttJobID(value);
        } else if (att.equals(HJEntryContent.ATT_TICKETFILENAME)) {
            // HotFolderName and TicketFilePath both land in mHotFolderName, so when an element
            // carries both, whichever is passed in later wins. For example, HotFolderName="A"
            // followed by TicketFilePath="B" leaves "B" in the field.
            this.setAttHotFolderName(HJEntity.toNormalString(value));
        } else if (att.equals(HJEntryContent.ATT_HOTFOLDERPATH)) {
            this.setAttHotFolderPath(HJEntity.toNormalString(value));
        } else if (att.equals(HJEntryContent.ATT_EAGLESERVERNAME)) {
            this.setAttEagleServerName(HJEntity.toNormalString(value));
        } else if (att.equals(HJEntryContent.ATT_TICKETFILEPATH)) {
            this.setAttTicketFilePath(HJEntity.toNormalString(value));
        }
    }

    /**
     * {@inheritDoc}<br>
     * <br>
     * <strong>※派生エンティティクラスオーバーライド可能</strong>
     */
    public boolean setChildNode(Element inChild) throws ServiceImplException {
        // Each recognised child kind is held in a single field, so a second child of the same name
        // replaces the first rather than adding to it.
        String childNodeName = inChild.getNodeName();
        if (childNodeName.equals("ContentInfoParams")) {
            this.mContent = new HJContentInfo();
            // Unlike the other branches, this one assigns the field directly instead of going
            // through the setter. The entity is created first and then initialised from the DOM
            // child.
            this.mContent.init(inChild);
            return true;
        } else if (childNodeName.equals("Comment")) {
            HJComment newObj = new HJComment();
            newObj.init(inChild);
            this.setNodeComment(newObj);
            return true;
        } else if (childNodeName.equals("MISDetails")) {
            HJMISDetails newObj = new HJMISDetails();
            newObj.init(inChild);
            this.setNodeMISDetails(newObj);
            return true;
        } else if (childNodeName.equals("Device")) {
            Device newObj = new Device();
            newObj.init(inChild);
            this.setNodeSubmitDevice(newObj);
            return true;
        }
        // 不明ノードは無視して処理を続行する
        return true;
    }

    /**
     * {@inheritDoc}<br>
     */
    public String makeTextDocument() throws ServiceImplException {

        // Null fields are left out entirely. With every field null, the output is just the empty
        // open and close tag pair with a newline after each.
        StringBuffer retStr = new StringBuffer();
        // 開始要素のo出力
        retStr.append("<" + super.getNodeName());
        // 属性の出力
        if (this.mJobRootID != null) {
            // JobRootID and JobID are written as stored, while the other three attributes go
            // through HJEntity.toXMLString first.
            retStr.append(" " + HJEntryContent.ATT_JOBROOTID + "=\""
                    + this.mJobRootID + "\"");
        }
        if (this.mJobID != null) {
            retStr.append(" " + HJEntryContent.ATT_JOBID + "=\""
                    + this.mJobID + "\"");
        }
        if (this.mHotFolderName != null) {
            retStr.append(" " + HJEntryContent.ATT_TICKETFILENAME + "=\""
                    + HJEntity.toXMLString(this.mHotFolderName)
                    + "\"");
        }
        if (this.mHotFolderPath != null) {
            retStr.append(" " + HJEntryContent.ATT_HOTFOLDERPATH + "=\""
                    + HJEntity.toXMLString(this.mHotFolderPath)
                    + "\"");
        }
        if (this.mEagleServerName != null) {
            retStr.append(" " + HJEntryContent.ATT_EAGLESERVERNAME + "=\""
                    + HJEntity.toXMLString(this.mEagleServerName)
                    + "\"");
        }
        // The hot folder name is written a second time under the TicketFilePath attribute. For
        // example, a name of "HF1" yields both HotFolderName="HF1" and TicketFilePath="HF1".
        if (this.mHotFolderName != null) {
            retStr.append(" " + HJEntryContent.ATT_TICKETFILEPATH + "=\""
                    + HJEntity.toXMLString(this.mHotFolderName)
                    + "\"");
        }

        // 子ノードの情報出力

        retStr.append(">\n");
        // Content info and device append straight into the shared buffer, while comment and MIS
        // details return strings that are appended here. The children always come out in the order
        // content, comment, MIS, device.
        if (this.mContent != null) {
            this.mContent.makeTextDocument(retStr);
        }
        if (this.mNodeComment != null) {
            retStr.append(this.mNodeComment.makeTextDocument());

        }
        if (this.mNodeMIS != null) {
            retStr.append(this.mNodeMIS.makeTextDocument());
        }
        if (this.mSubmitDevice != null) {
            this.mSubmitDevice.makeTextDocument(retStr);

        }
        // 終了要素の出力
        retStr.append("</" + super.getNodeName() + ">\n");

        return retStr.toString();
    }
}
