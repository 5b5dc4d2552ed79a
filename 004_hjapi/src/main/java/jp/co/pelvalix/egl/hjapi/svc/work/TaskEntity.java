package jp.co.pelvalix.egl.hjapi.svc.work;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * JobTicketのTaskのエントリクラス。
 * Taskの項目エントリである。
 * 
 */
public class TaskEntity extends HJEntity {
    
    /* ノード名 */
    public static final String NODE = "Task";
    
    /* ===============================================
     *    属性
     ================================================*/
    /* ID */
    private static final String ATT_ID = "ID";
    /* 実行ステータス */
    private static final String ATT_STATUS = "Status";
    /* 次TaskのID */
    private static final String ATT_FORWARD_ID = "ForwardID";
    /* 反映先の対象ID */
    private static final String ATT_TARGET_ID = "TargetID";
    /* 実施順序 */
    private static final String ATT_ORDER = "Order";
    /* 出力ファイルパス */
    private static final String ATT_OUTPUT_FILE = "OutputFile";
    
    /* ===============================================
     *    データメンバ
     ================================================*/
    /* ID */
    private String mID = null;
    
    /* 実行ステータス */
    private String mStatus = null;
    
    /* 次TaskのID */
    private String mForwardID = null;
    
    /* 反映先の対象ID */
    private String mTargetID = null;
    
    /* 実施順序 */
    private String mOrder = null;
    
    /* 出力ファイル */
    private String mOutputFile = null;
    
    
    /**
     * コンストラクタ
     * 
     */
    public TaskEntity() {
        // The parent node name is "Process", matching the element that holds Task children.
        super(NODE, "Process");
    }
    
    /**
     * コンストラクタ
     * 
     * @param inID ID
     */
    public TaskEntity(final String inID) {
        super(NODE, "Process");
        mID = inID;
    }
    
    /**
     * オブジェクトをクリアする。
     */
    public void clear() {
        mID = null;
        mStatus = null;
        mForwardID = null;
        mTargetID = null;
        mOrder = null;
        mOutputFile = null;
    }
    
    /**
     * IDを返す。
     * Taskの「ID」のアトリビュート部分の記述を持つ。
     * 
     * @return ID
     */
    public String getID() {
        return mID;
    }
    
    /**
     * 実行ステータスを返す。
     * Taskの「Status」のアトリビュート部分の記述を持つ
     * （現在の実行ステータス）。
     * 
     * @return 実行ステータス
     */
    public String getStatus() {
        return mStatus;
    }
    
    /**
     * 次TaskのIDを返す。
     * Taskの「ForwardID」のアトリビュート部分の記述を持つ
     * （次を実行するTaskのID）。
     * 
     * @return 次TaskのID
     */
    public String getForwardID() {
        return mForwardID;
    }
    
    /**
     * TargetIDを返す。
     * 
     * @return TargetID
     */
    public String getTargetID() {
        return mTargetID;
    }
    
    /**
     * 実施順序を返す。
     * 
     * @return 実施順序
     */
    public String getOrder() {
        return mOrder;
    }
    
    /**
     * 出力ファイルを返す。
     * 
     * @return 出力ファイル
     */
    public String getOutputFile() {
        return mOutputFile;
    }
    
    /**
     * IDを設定する。
     * 
     * @param inID ID
     */
    public void setID(final String inID) {
        mID = inID;
    }
    
    /**
     * 実行ステータスを設定する。
     * 
     * @param inStatus 実行ステータス
     */
    public void setStatus(final String inStatus) {
        mStatus = inStatus;
    }
    
    /**
     * 次TaskのIDを設定する。
     * 
     * @param inID 次TaskのID
     */
    public void setForwardID(final String inID) {
        mForwardID = inID;
    }
    
    /**
     * TargetIDを設定する。
     * 
     * @param inID TargetID
     */
    public void setTargerID(final String inID) {
        // The setter name is spelled setTargerID, and setAttribute calls it by that name, so
        // renaming it needs both places changed.
        mTargetID = inID;
    }
    
    /**
     * 実施順序を設定する。
     * 
     * @param inID 実施順序
     */
    public void setOrder(final String inID) {
        mOrder = inID;
    }
    
    /**
     * 出力ファイルを設定する。
     * 
     * @param inFilePath ファイルパス
     */
    public void setOutputFile(final String inFilePath) {
        mOutputFile = inFilePath;
    }
    
    /**
     * 自身が格納しているEntityの情報をXML形式の文字列にして出力する。
     * 
     * @return 自身のXML情報
     * @throws ServiceImplException 文字列化に失敗
     */
    public String makeTextDocument() throws ServiceImplException {
        StringBuffer retStr = new StringBuffer();
        
        // Attribute values are written with XML escaping, and null fields are left out. The
        // element is self-closing because a task has no children.
        retStr.append("<" + NODE);
        
        String bf = mID;
        if (bf != null) {
            retStr.append(" " + ATT_ID + "=\"" + toXMLString(bf) + "\"");
        }
        bf = mForwardID;
        if (bf != null) {
            retStr.append(" " + ATT_FORWARD_ID + "=\"" + toXMLString(bf) + "\"");
        }
        bf = mStatus;
        if (bf != null) {
            retStr.append(" " + ATT_STATUS + "=\"" + toXMLString(bf) + "\"");
        }
        if (null != mTargetID) {
            retStr.append(" " + ATT_TARGET_ID + "=\"" + toXMLString(mTargetID) + "\"");
        }
        if (null != mOrder) {
            retStr.append(" " + ATT_ORDER + "=\"" + toXMLString(mOrder) + "\"");
        }
        if (null != mOutputFile) {
            retStr.append(" " + ATT_OUTPUT_FILE + "=\"" + toXMLString(mOutputFile) + "\"");
        }
        retStr.append("/>\n");
        
        return retStr.toString();
    }
    
    /**
     * アトリビュートの情報を追加する。
     * 
     * @param att アトリビュートのタグ
     * @param value アトリビュートの値
     */
    public void setAttribute(final String att, final String value) {
        // Attribute names are matched case-sensitively, and unknown names are ignored without
        // error.
        if (att.equals(ATT_ID)) {
            setID(value);
        } else if (att.equals(ATT_FORWARD_ID)) {
            setForwardID(value);
        } else if (att.equals(ATT_STATUS)) {
            setStatus(value);
        } else if (att.equals(ATT_TARGET_ID)) {
            setTargerID(value);
        } else if (att.equals(ATT_ORDER)) {
            setOrder(value);
        } else if (att.equals(ATT_OUTPUT_FILE)) {
            setOutputFile(value);
        }
    }
    
    /**
     * 子ノードのDOMオブジェクトの情報を設定する。
     * 
     * @param inChild 設定する子ノードのDOMオブジェクト
     * @return 成否
     * @throws ServiceImplException 変換処理で問題発生
     */
    public boolean setChildNode(final Element inChild) throws ServiceImplException {
        
        // Task child elements are accepted and dropped, so any nested content is lost on a round
        // trip.
        return true;
    }
}
