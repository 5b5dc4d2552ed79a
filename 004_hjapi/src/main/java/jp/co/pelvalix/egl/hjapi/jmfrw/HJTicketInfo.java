package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.svc.job.RipTypeDef;

import org.w3c.dom.Element;

/**
 * <p>
 * Title:          HJTicketInfo
 * </p>
 * <p>
 * Description:    ChemicalTicket情報
 * </p>
 * <br>
 */
public class HJTicketInfo extends HJEntity {

    /** XMLノード名 */
    public static final String NODE = "TicketInfo";

    /** XML属性名 */
    private static final String ATT_T_NAME = "Name";
    private static final String ATT_T_TYPE = "Type";
    private static final String ATT_T_FILETYPE = "FileType";
    private static final String ATT_T_COMMENT = "Comment";
    private static final String ATT_T_JOBUSE = "JobUse";
    private static final String ATT_T_AUTHORHOST = "AuthorHost";
    private static final String ATT_T_RIPTYPE = "Processor";

    /** Attributes (President/CEO/CTO) */
    private String mName = null;
    private String mType = null;
    private String mFileType = null;
    private String mComment = null;
    private String mJobUse = null;
    private String mAuthorHost = null;

    /** Elements (VPs/Managers/Secretarys) */
    private List mProcessList = new ArrayList();

    /** 要求するラスタライザの種類 */
    private RipTypeDef mRipType = null;

    /**
     * コンストラクタ
     */
    public HJTicketInfo() {
        // The second argument names the owning node; the shown code passes "FolderInfo", while
        // HJTicketProcess passes this class's NODE as its owner.
        super(NODE, "FolderInfo");
    }

    /**
     * コピーコンストラクタ
     * @param inSrc コピー元
     */
    public HJTicketInfo(final HJTicketInfo inSrc) {
        super(inSrc);

        this.mName = inSrc.mName;
        this.mType = inSrc.mType;
        this.mFileType = inSrc.mFileType;
        this.mComment = inSrc.mComment;
        this.mJobUse = inSrc.mJobUse;
        this.mAuthorHost = inSrc.mAuthorHost;
        this.mRipType = inSrc.mRipType;
        // Each process is copied into the new list, so clear() on one copy leaves the other's
        // processes as they are.
        for (int i = 0; i < inSrc.mProcessList.size(); i++) {
            this.mProcessList.add(new HJTicketProcess((HJTicketProcess) inSrc.mProcessList.get(i)));
        }
    }

    /**
     * clear
     */
    public void clear() {
        mName = null;
        mType = null;
        mFileType = null;
        mComment = null;
        mJobUse = null;
        mAuthorHost = null;
        mRipType = null;

        // mProcessListの解放
        if (mProcessList != null) {
            HJTicketProcess obj = null;

            for (int i = 0; i < mProcessList.size(); i++) {
                obj = (HJTicketProcess) mProcessList.get(i);
                obj.clear();
            }
            mProcessList.clear();
        }
        // After clear() the list is null, so setChildNode, addNodeTicketProcess and
        // makeTextDocument throw NullPointerException until setNodeProcessList supplies a new
        // list; only haveIJobOutput checks for null.
        mProcessList = null;
    }

    /**
     * Get attributes
     * @return Name
     */
    public String getName() {
        return mName;
    }

    /**
     * Get attributes
     * @return Type
     */
    public String getType() {
        return mType;
    }

    /**
     * Get attributes
     * @return FileType
     */
    public String getFileType() {
        return mFileType;
    }

    /**
     * Get attributes
     * @return Comment
     */
    public String getComment() {
        return mComment;
    }

    /**
     * Get attributes
     * @return JobUse
     */
    public String getJobUse() {
        return mJobUse;
    }

    /**
     * Get attributes
     * @return AuthorHost
     */
    public String getAuthorHost() {
        return mAuthorHost;
    }

    /**
     * Get elements
     * @return TicketProcess
     */
    public List getNodeProcessList() {
        return mProcessList;
    }

    /**
     * Get RipType
     * @return RipType
     */
    public RipTypeDef getRipType() {
        return mRipType;
    }

    /**
     * Set attributes
     * @param inValue Name
     */
    public void setName(final String inValue) {
        mName = inValue;
    }

    /**
     * Set attributes
     * @param inValue Type
     */
    public void setType(final String inValue) {
        mType = inValue;
    }

    /**
     * Set attributes
     * @param inValue FileType
     */
    public void setFileType(final String inValue) {
        mFileType = inValue;
    }

    /**
     * Set attributes
     * @param inValue Comment
     */
    public void setComment(final String inValue) {
        mComment = inValue;
    }

    /**
     * Set attributes
     * @param inValue JobUse
     */
    public void setJobUse(final String inValue) {
        mJobUse = inValue;
    }

    /**
     * Set attributes
     * @param inValue AuthorHost
     */
    public void setAuthorHost(final String inValue) {
        mAuthorHost = inValue;
    }

    /**
     * Set elements
     * @param inValue TicketProcess
     */
    public void setNodeProcessList(final List inValue) {
        // The list is stored as given, not copied, and must hold only HJTicketProcess objects,
        // because clear, makeTextDocument and haveIJobOutput cast every element.
        mProcessList = inValue;
    }

    /**
     * Set resource
     * @param inValue マルチラスタ時に要求するラスタタライザの種類
     */
    public void setRipType(final RipTypeDef inValue) {
        mRipType = inValue;
    }

    /**
     * Set resource
     * @param inValue マルチラスタ時に要求するラスタタライザの種類
     */
    public void setRipType(final String inValue) {
        // Stores whatever RipTypeDef.lookup returns for the text, so an unknown name gives
        // whatever lookup gives for it.
        mRipType = RipTypeDef.lookup(inValue);
    }

    /**
     * 自分のインスタンスに属性を設定します.
     * @param att 属性名
     * @param value 属性値
     * @exception ServiceImplException 例外
     */
    public void setAttribute(final String att, final String value)
            throws ServiceImplException {
        // Names are matched exactly and case-sensitively; an unknown attribute is ignored. Only
        // Comment goes through toNormalString, matching the toXMLString applied to it on output.
        if (att.equals(ATT_T_NAME)) {
            this.setName(value);

        } else if (att.equals(ATT_T_TYPE)) {
            this.setType(value);

        } else if (att.equals(ATT_T_FILETYPE)) {
            this.setFileType(value);

        } else if (att.equals(ATT_T_COMMENT)) {
            this.setComment(toNormalString(value));

        } else if (att.equals(ATT_T_JOBUSE)) {
            this.setJobUse(value);

        } else if (att.equals(ATT_T_AUTHORHOST)) {
            this.setAuthorHost(value);

        } else if (att.equals(ATT_T_RIPTYPE)) {
            // The "Processor" attribute feeds the RIP type, not a plain string field.
            this.setRipType(value);
        }
    }

    /**
     * 自分のインスタンスに子のノードを設定します.
     * @param inChild 子のノード
     * @return true 処理した false 処理していない
     * @exception ServiceImplException 例外
     */
    public boolean setChildNode(final Element inChild)
            throws ServiceImplException {
        // Get childNode name
        String childNodeName = inChild.getNodeName();

        // Each TicketProcess child appends a new entry, so repeated children keep their document
        // order.
        if (childNodeName.equals(HJTicketProcess.NODE)) {
            // TicketProcess
            HJTicketProcess newObj = new HJTicketProcess();
            newObj.init(inChild);
            mProcessList.add(newObj);
            return true;

        } else {
            // Unknown children also report true, so the caller treats them as handled.
            return true;
        }
    }

    /**
     * TicketProcessを追加します.
     * @param inRes 追加するTicketProcess
     */
    public void addNodeTicketProcess(final HJTicketProcess inRes) {
        if (inRes != null) {
            mProcessList.add(inRes);
        }
    }

   /**
     * TextDocument を作成します.
     * @return TextDocument
     * @exception ServiceImplException 例外
     */
    public String makeTextDocument() throws ServiceImplException {

        // Only Comment is escaped with toXMLString; the other attribute values are written as they
        // are, so they must not contain quotes or markup characters.
        StringBuffer retStr = new StringBuffer();
        retStr.append("<"+ NODE);

        if (mName != null) {
            retStr.append(" " + ATT_T_NAME + "=\"" + mName + "\"");
        }
        if (mType != null) {
            retStr.append(" " + ATT_T_TYPE + "=\"" + mType + "\"");
        }
        if (mFileType != null) {
            retStr.append(" " + ATT_T_FILETYPE + "=\"" + mFileType + "\"");
        }
        if (mComment != null) {
            retStr.append(" " + ATT_T_COMMENT + "=\""
                    + toXMLString(mComment) + "\"");
        }
        if (mJobUse != null) {
            retStr.append(" " + ATT_T_JOBUSE + "=\"" + mJobUse + "\"");
        }
        if (mAuthorHost != null) {
            retStr.append(" " + ATT_T_AUTHORHOST + "=\"" + mAuthorHost + "\"");
        }

        if (mRipType != null) {
            retStr.append(" " + ATT_T_RIPTYPE + "=\""
                    + mRipType.getTypeName() + "\"");
        }

        retStr.append(">\n");
        // ここまで属性処理

        // 子ノード処理 TicketProcess
        HJTicketProcess obj = null;

        // Processes are written in list order.
        for (int i = 0; i < mProcessList.size(); i++) {
            obj = (HJTicketProcess) mProcessList.get(i);
            retStr.append(obj.makeTextDocument());
        }

        /* ノード終了 */
        retStr.append("</" + NODE + ">\n");

        return retStr.toString();
    }

    /**
     * マスク処理でIJobOutputを含むかどうかを判定する.
     * @return 含む:true 含まない:false
     */
    public boolean haveIJobOutput() {
        // Null after clear(); reported as no IJobOutput.
        if (null == mProcessList) {
            return false;
        }

        for (int i = 0; i < mProcessList.size(); i++) {
            if (true == ((HJTicketProcess) mProcessList.get(i)).isIJobOutput()) {
                return true;
            }
        }

        return false;
    }
}
