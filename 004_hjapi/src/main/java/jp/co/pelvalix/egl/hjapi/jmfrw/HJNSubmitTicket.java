/*
 * Represents an NSubmitParams element with four string attributes and up to five child entities:
 * an NSubmitTarget, an OutputOrder, a Comment, MISDetails and a Device, each held as one
 * reference. When XML is parsed, attributes arrive through setAttribute and child elements through
 * setChildNode, which builds each child and lets the child's own init parse it. makeTextDocument
 * goes the other way, writing the attributes and then whichever children are set. clone, clear,
 * makeTextDocument and setChildNode all walk the same five child references, so a new child field
 * must be added to all four together to keep them in step.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.rc.Device;

import org.w3c.dom.Element;

/**
 * HJNSubmitTicketクラス.<br>
 */
public class HJNSubmitTicket extends HJEntity {

    /* Node
     */
    public static final String NODE = "NSubmitParams";


    /* Attribute
     */
    // NSubmitParams
    private static final String ATT_JOBROOTID = "JobRootID";
    private static final String ATT_JOBID = "JobID";
    /**
     * The constant for the TicketName attribute is named ATT_TICKETFILENAME, while
     * makeTextDocument writes the literal name TicketName; both refer to the same attribute.
     */
    private static final String ATT_TICKETFILENAME = "TicketName";
    private static final String ATT_TICKETPATH = "TicketPath";


    /* Attribute value
     */
    // NSubmitParams
    private String mJobRootID = null;
    private String mJobID = null;
    private String mTicketName = null;
    private String mTicketPath = null;

    /* Child Node
     */
     protected HJNSubmitTarget mTarget = null;
     /**
      * Each child slot holds at most one object, and null means the child is left out of the
      * output. A later child element of the same kind replaces the earlier one in setChildNode.
      */
     private HJComment mNodeComment = null;
     private HJMISDetails mNodeMIS = null;
     private Device mSubmitDevice = null;
     private HJOutputOrder mOutputOrder = null;


    /**
     * コンストラクタ.
     */
    public HJNSubmitTicket() {
        super(NODE, "ComResSig");
    }

    /**
     * オブジェクトのコピーを行う.
     *
     * @return コピーしたオブジェクト
     */
    public Object clone() {
        // The copy's non-null child fields are each replaced by a clone of themselves, so changing
        // a child through the copy does not reach the child objects the original holds.
        HJNSubmitTicket newOne = (HJNSubmitTicket)super.clone();

        // NSubmitTarget オブジェクトのインスタンス化
        if (newOne.mTarget != null) {
            newOne.mTarget = (HJNSubmitTarget)newOne.mTarget.clone();
        }
        // Comment オブジェクトのインスタンス化
        if (newOne.mNodeComment != null) {
            newOne.mNodeComment = (HJComment)newOne.mNodeComment.clone();
        }
        // MISDetails オブジェクトのインスタンス化
        if (newOne.mNodeMIS != null) {
            newOne.mNodeMIS = (HJMISDetails)newOne.mNodeMIS.clone();
        }
        // Device オブジェクトのインスタンス化
        if (newOne.mSubmitDevice != null) {
            newOne.mSubmitDevice = (Device)newOne.mSubmitDevice.clone();
        }
        // OutputOrder オブジェクトのインスタンス化
        if (newOne.mOutputOrder != null) {
            newOne.mOutputOrder = (HJOutputOrder)newOne.mOutputOrder.clone();
        }
        
        return newOne;
    }


    /**
     * 格納されているデータを削除する.<br>
     * <br>
     * 各子ノードに対して clear 処理を行う.
     */
    public void clear() {
        mJobRootID = null;
        mJobID = null;
        mTicketName = null;
        mTicketPath = null;

        // Each child is cleared before its reference is dropped, so any other holder of that same
        // child object sees it emptied as well. The slot is then set to null, so makeTextDocument
        // omits it.
        if (null != mTarget) {
            mTarget.clear();
            mTarget = null;
        }

        if (null != mNodeComment) {
            mNodeComment.clear();
            mNodeComment = null;
        }

        if (null != mNodeMIS) {
            mNodeMIS.clear();
            mNodeMIS = null;
        }

        if (null != mSubmitDevice) {
            mSubmitDevice.clear();
            mSubmitDevice = null;
        }

        if (null != mOutputOrder) {
            mOutputOrder.clear();
            mOutputOrder = null;
        }
        
        // The base class's clear runs last, after every field of this class has been reset.
        super.clear();
    }


    /**
     * JobRootID属性値を取得する.<br>
     *
     * @return JobRootID 属性値
     */
    public String getAttJobRootID() {
        return mJobRootID;
    }


    /**
     * JobID属性値を取得する.<br>
     *
     * @return JobID 属性値
     */
    public String getAttJobID() {
        return mJobID;
    }


    /**
     * TicketName属性値を取得する.<br>
     *
     * @return TicketName 属性値
     */
    public String getAttTicketName() {
        return mTicketName;
    }


    /**
     * TicketPath属性値を取得する.<br>
     *
     * @return TicketPath 属性値
     */
    public String getAttTicketPath() {
        return mTicketPath;
    }


    /**
     * NSubmitTargetノードを取得する.<br>
     *
     * @return NSubmitTargetノード
     */
    public HJNSubmitTarget getNodeNSubmitTarget() {
        return mTarget;
    }


    /**
     * Commentノードを取得する.<br>
     *
     * @return Commentノード
     */
    public HJComment getNodeComment() {
        return mNodeComment;
    }


    /**
     * MISDetailsノードを取得する.<br>
     *
     * @return MISDetailsノード
     */
    public HJMISDetails getNodeMISDetails() {
        return mNodeMIS;
    }


    /**
     * Device子ノードを取得する.
     *
     * @return Device子ノード
     */
    public Device getNodeSubmitDevice() {
        return mSubmitDevice;
    }


    /**
     * OutputOrderノードを取得する.<br>
     *
     * @return OutputOrderノード
     */
    public HJOutputOrder getNodesOutputOrder() {
        return mOutputOrder;
    }


    /**
     * JobRootID属性値を設定する.<br>
     *
     * @param inValue JobRootID 属性値
     */
    public void setAttJobRootID(String inValue) {
       mJobRootID = inValue;
    }


    /**
     * JobID属性値を設定する.<br>
     *
     * @param inValue JobID 属性値
     */
    public void setAttJobID(String inValue) {
        mJobID = inValue;
    }


    /**
     * TicketName属性値を設定する.<br>
     *
     * @param inValue TicketName 属性値
     */
    public void setAttTicketName(String inValue) {
        mTicketName = inValue;
    }


    /**
     * TicketPath属性値を設定する.<br>
     *
     * @param inValue TicketPath 属性値
     */
    public void setAttTicketPath(String inValue) {
        mTicketPath = inValue;
    }


    /**
     * NSubmitTargetノードを設定する.<br>
     *
     * @param inNode NSubmitTargetノード
     */
    public void setNodeNSubmitTarget(HJNSubmitTarget inNode) {
        mTarget = inNode;
    }


    /**
     * Commentノードを設定する.<br>
     *
     * @param inNode Commentノード
     */
    public void setNodeComment(HJComment inNode) {
        mNodeComment = inNode;
    }


    /**
     * MISDetailsノードを設定する.<br>
     *
     * @param inNode MISDetailsノード
     */
    public void setNodeMISDetails(HJMISDetails inNode) {
        mNodeMIS = inNode;
    }


    /**
     * Device子ノードを設定する.<br>
     *
     * @param inDev 設定する Device
     */
    public void setNodeSubmitDevice(Device inDev) {
        mSubmitDevice = inDev;
    }

    
    /**
     * OutputOrderノードを設定する.<br>
     *
     * @param inOrder OutputOrderノード
     */
    public void setNodeOutputOrder(HJOutputOrder inOrder) {
        mOutputOrder = inOrder;
    }

    
    /**
     * XML形式の文字列データを作成し、DOMドキュメントの作成に使用できるようにする.
     *
     * @return 処理結果
     * @throws ServiceImplException 処理中に例外が発生したか、ないしは処理に失敗した場合に発生する
     */
    public String makeTextDocument() throws ServiceImplException {

        // Builds the element as text: the attributes that are non-null, then ">", then the
        // children, then a closing tag. So even with no children the element is an open and close
        // pair, e.g. only JobID set to 7 gives <NSubmitParams JobID="7">, a newline, then
        // </NSubmitParams> and a newline.
        StringBuffer retStr = new StringBuffer();

        // Create node
        retStr.append("<" + super.getNodeName());

        // Add attribute
        if (mJobRootID != null) {
            // JobRootID and JobID are appended exactly as stored, matching setAttribute, which
            // also stores them without toNormalString.
            retStr.append(" JobRootID=\"" + mJobRootID + "\"");
        }
        if (mJobID != null) {
            retStr.append(" JobID=\"" + mJobID + "\"");
        }
        // TicketName and TicketPath go through toXMLString here, the counterpart of the
        // toNormalString that setAttribute applies to them on input.
        if (mTicketName != null) {
            retStr.append(" TicketName=\"" + toXMLString(mTicketName) + "\"");
        }
        if (mTicketPath != null) {
            retStr.append(" TicketPath=\"" + toXMLString(mTicketPath) + "\"");
        }

        // End of tag
        retStr.append(">\n");

        // Children are written in a fixed order (NSubmitTarget, OutputOrder, Comment, MISDetails,
        // Device), whatever order they were read in. Each child's makeTextDocument supplies its
        // own markup, and any ServiceImplException it throws propagates out of this method.
        if (mTarget != null) {
            retStr.append(mTarget.makeTextDocument());
        }

        if (mOutputOrder != null) {
            retStr.append(mOutputOrder.makeTextDocument());
        }
        
        if (mNodeComment != null) {
            retStr.append(mNodeComment.makeTextDocument());
        }

        if (mNodeMIS != null) {
            retStr.append(mNodeMIS.makeTextDocument());
        }

        if (mSubmitDevice != null) {
            retStr.append(mSubmitDevice.makeTextDocument());
        }

        retStr.append("</" + super.getNodeName() + ">\n");

        return retStr.toString();
    }


    /**
     * XMLを構築する属性値を設定する.
     *
     * @param att 属性値
     * @param value 値
     * @throws ServiceImplException 処理中に例外が発生したか、
     *                              ないしは処理に失敗した場合に発生する
     */
    public void setAttribute(String att, String value) throws ServiceImplException {

        // Attribute names are compared exactly, and names not listed here fall through and change
        // nothing; only the ticket path and ticket name are unescaped with toNormalString.
        if (att.equals(ATT_JOBROOTID)) {
            setAttJobRootID(value);
        }
        else if (att.equals(ATT_JOBID)) {
            setAttJobID(value);
        }
        else if (att.equals(ATT_TICKETPATH)) {
            setAttTicketPath(toNormalString(value));
        }
        else if (att.equals(ATT_TICKETFILENAME)) {
            setAttTicketName(toNormalString(value));
        }
    }


    /**
     * 子ノード処理の抽象メソッド<br>
     * XMLの子ノードからデータを取得する.
     *
     * @param inChild 子ノード
     *
     * @return 処理結果
     *
     * @throws ServiceImplException 処理中に例外が発生したか、
     *                               ないしは処理に失敗した場合に発生する
     */
    public boolean setChildNode(Element inChild)
        throws ServiceImplException {

        // The element name is matched exactly against five names. On a match, a fresh child is
        // created, its init parses the subtree, it is stored (replacing any earlier child of the
        // same kind) and true is returned; any other name returns false.
        String childNodeName = inChild.getNodeName();

        if (childNodeName.equals(HJNSubmitTarget.NODE)) {
            // NSubmitTarget オブジェクトのインスタンス化
            HJNSubmitTarget newObj = new HJNSubmitTarget();
            newObj.init(inChild);
            setNodeNSubmitTarget(newObj);
            return true;
        }
        if (childNodeName.equals("Device")) {
            Device newObj = new Device();
            newObj.init(inChild);
            setNodeSubmitDevice(newObj);
            return true;
        }
        if (childNodeName.equals("Comment")) {
            HJComment newObj = new HJComment();
            newObj.init(inChild);
            setNodeComment(newObj);
            return true;
        }

        if (childNodeName.equals("MISDetails")) {
            HJMISDetails newObj = new HJMISDetails();
            newObj.init(inChild);
            setNodeMISDetails(newObj);
            return true;
        }

        if (childNodeName.equals("OutputOrder")) {
            HJOutputOrder newObj = new HJOutputOrder();
            newObj.init(inChild);
            setNodeOutputOrder(newObj);
            return true;
        }
        return false;
    }
}
