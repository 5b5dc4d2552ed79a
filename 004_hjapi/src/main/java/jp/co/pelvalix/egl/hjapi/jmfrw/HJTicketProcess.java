package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * <p>
 * Title:          HJTicketProcess
 * </p>
 * <p>
 * Description:    TicketProcess情報
 * </p>
 * <br>
 */
public class HJTicketProcess extends HJEntity {

    /** XMLノード名 */
    public static final String NODE = "TicketProcess";

    /** XML属性名 */
    private static final String ATT_PROCESS_TYPE = "Type";
    private static final String ATT_PROCESS_SUBTYPE = "SubType";
    private static final String ATT_PROCESS_JOBTICKETTYPE = "JobTicketType";
    private static final String ATT_PROCESS_JOBUSE = "JobUse";
    private static final String ATT_PROCESS_TYPEEXTENSION = "TypeExtension";

    /** Attributes (President/CEO/CTO) */
    private String mType = null;
    private String mSubType = null;
    private String mJobTicketType = null;
    private String mJobUse = null;
    private String mTypeExtension = null;

    /** Elements (VPs/Managers/Secretarys) */
    private HJTicketColorantOrder mColorantOrder = null;
    private HJTicketDeviceColorantOrder mDeviceColorantOrder = null;

    /**
     * コンストラクタ
     */
    public HJTicketProcess() {
        // The owner node given here is HJTicketInfo's NODE, matching the parent that creates these
        // objects in setChildNode.
        super(NODE, HJTicketInfo.NODE);
    }

    /**
     * コピーコンストラクタ
     * @param inSrc コピー元
     */
    public HJTicketProcess(final HJTicketProcess inSrc) {
        super(inSrc);

        this.mType = inSrc.mType;
        this.mSubType = inSrc.mSubType;
        this.mJobTicketType = inSrc.mJobTicketType;
        this.mJobUse = inSrc.mJobUse;
        this.mTypeExtension = inSrc.mTypeExtension;

        // Each child order is copied into a new object only when the source holds one.
        if (inSrc.mColorantOrder != null) {
            this.mColorantOrder = new HJTicketColorantOrder(inSrc.mColorantOrder);
        }
        if (inSrc.mDeviceColorantOrder != null) {
            this.mDeviceColorantOrder
                    = new HJTicketDeviceColorantOrder(inSrc.mDeviceColorantOrder);
        }
    }

    /**
     * clear
     */
    public void clear() {
        mType = null;
        mSubType = null;
        mJobTicketType = null;
        mJobUse = null;
        mTypeExtension = null;
        mColorantOrder = null;
        mDeviceColorantOrder = null;
    }

    /**
     * Get attributes
     * @return Type
     */
    public String getAttType() {
        return mType;
    }

    /**
     * Get attributes
     * @return SubType
     */
    public String getAttSubType() {
        return mSubType;
    }

    /**
     * Get attributes
     * @return JobTicketType
     */
    public String getAttJobTicketType() {
        return mJobTicketType;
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
     * @return TypeExtension
     */
    public String getTypeExtension() {
        return mTypeExtension;
    }

    /**
     * Get elements
     * @return ColorantOrder
     */
    public HJTicketColorantOrder getNodeColorantOrder() {
        return mColorantOrder;
    }

    /**
     * Get elements
     * @return DeviceColorantOrder
     */
    public HJTicketDeviceColorantOrder getNodeDeviceColorantOrder() {
        return mDeviceColorantOrder;
    }

    /**
     * Set attributes
     * @param inValue Type
     */
    public void setAttType(final String inValue) {
        mType = inValue;
    }

    /**
     * Set attributes
     * @param inValue SubType
     */
    public void setAttSubType(final String inValue) {
        mSubType = inValue;
    }

    /**
     * Set attributes
     * @param inValue JobTicketType
     */
    public void setAttJobTicketType(final String inValue) {
        mJobTicketType = inValue;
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
     * @param inValue TypeExtension
     */
    public void setTypeExtension(final String inValue) {
        mTypeExtension = inValue;
    }

    /**
     * Set elements
     * @param inValue ColorantOrder
     */
    public void setNodeColorantOrder(final HJTicketColorantOrder inValue) {
        mColorantOrder = inValue;
    }

    /**
     * Set elements
     * @param inValue DeviceColorantOrder
     */
    public void setNodeDeviceColorantOrder(
            final HJTicketDeviceColorantOrder inValue) {
        mDeviceColorantOrder = inValue;
    }

    /**
     * 自分のインスタンスに属性を設定します.
     * @param att 属性名
     * @param value 属性値
     * @exception ServiceImplException 例外
     */
    public void setAttribute(final String att, final String value)
            throws ServiceImplException {

        // Matching is exact and case-sensitive; unknown attributes are ignored and no value is
        // escaped or normalised here.
        if (att.equals(ATT_PROCESS_TYPE)) {
            this.setAttType(value);

        } else if (att.equals(ATT_PROCESS_SUBTYPE)) {
            this.setAttSubType(value);

        } else if (att.equals(ATT_PROCESS_JOBTICKETTYPE)) {
            this.setAttJobTicketType(value);

        } else if (att.equals(ATT_PROCESS_JOBUSE)) {
            this.setJobUse(value);

        } else if (att.equals(ATT_PROCESS_TYPEEXTENSION)) {
            this.setTypeExtension(value);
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
        //
        // Check ChildNode Type

        if (childNodeName.equals("ColorantOrder")) {
            // ColorantOrder
            HJTicketColorantOrder newObj = new HJTicketColorantOrder();
            newObj.init(inChild);
            // A later ColorantOrder child replaces an earlier one; only the last one is kept.
            setNodeColorantOrder(newObj);
            return true;

        } else if (childNodeName.equals("DeviceColorantOrder")) {
            // DeviceColorantOrder
            HJTicketDeviceColorantOrder newObj =
                new HJTicketDeviceColorantOrder();
            newObj.init(inChild);
            setNodeDeviceColorantOrder(newObj);
            return true;

        } else {
            // Unknown children return true, as in HJTicketInfo.
            return true;
        }
    }

   /**
     * TextDocument を作成します.
     * @return TextDocument
     * @exception ServiceImplException 例外
     */
    public String makeTextDocument() throws ServiceImplException {

        StringBuffer retStr = new StringBuffer();
        retStr.append("<"+ NODE);

        if (mType != null) {
            // Attribute values are written unescaped.
            retStr.append(" " + ATT_PROCESS_TYPE + "=\"" + mType + "\"");
        }
        if (mSubType != null) {
            retStr.append(" " + ATT_PROCESS_SUBTYPE + "=\"" + mSubType + "\"");
        }
        if (mJobTicketType != null) {
            retStr.append(" " + ATT_PROCESS_JOBTICKETTYPE + "=\""
                    + mJobTicketType + "\"");
        }
        if (mJobUse != null) {
            retStr.append(" " + ATT_PROCESS_JOBUSE + "=\"" + mJobUse + "\"");
        }
        if (mTypeExtension != null) {
            retStr.append(" " + ATT_PROCESS_TYPEEXTENSION + "=\""
                    + mTypeExtension + "\"");
        }

        retStr.append(">\n");
        // ここまで属性処理

        // 子ノード処理 ColorantOrder
        if (mColorantOrder != null) {
            retStr.append(mColorantOrder.makeTextDocument());
        }

        // 子ノード処理 DeviceColorantOrder
        if (mDeviceColorantOrder != null) {
            retStr.append(mDeviceColorantOrder.makeTextDocument());
        }

        /* ノード終了 */
        retStr.append("</" + NODE + ">\n");
        return retStr.toString();
    }

    /**
     * 中間ジョブかどうかを判定する.
     * @return 中間ジョブ:true 中間ジョブ以外:false
     */
    public boolean isIJobOutput() {
        if (null == mType) {
            return false;
        }

        // Type must be exactly "scr:IJobOutput", with the prefix included.
        if (!"scr:IJobOutput".equals(mType)) {
            return false;
        }

        // True only when SubType is present and empty; a missing SubType or any non-empty SubType
        // gives false.
        if (null != mSubType && "".equals(mSubType)) {
            return true;
        }

        return false;
    }
}
