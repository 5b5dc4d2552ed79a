package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * HJNSubmitTargetクラス.<br>
 */
public class HJNSubmitTarget extends HJEntity {

    /* Node
     */
    public static final String NODE = "NSubmitTarget";

    
    /* Attribute
     */
    // NSubmitTarget
    private static final String ATT_TYPE      = "Type";
    private static final String ATT_KEY       = "Key";
    private static final String ATT_SUBKEY    = "SubKey";

    
    /* Attribute value
     */
    // NSubmitTarget
    
    // Type
    private String mType = null;

    // Key
    private String mKey = null;

    // SubKey
    private String mSubKey = null;


    /**
     * コンストラクタ.
     */
    public HJNSubmitTarget() {
        // No copy constructor is defined. HJNSubmitTicket.clone duplicates this class through the
        // inherited clone.
        super(NODE, "ComResSig");
    }


    /**
     * メンバ変数としてもっているオブジェクトを削除する.<br>
     */
    public void clear() {
        mType = null;
        mKey = null;
        mSubKey = null;
        // The base clear runs after the local fields are reset. HJMoveJobComponent and
        // HJOperateJobTicket do not call it.
        super.clear();
    }


    /**
     * Type属性値を取得する.<br>
     *
     * @return Type 属性値
     */
    public String getAttType() {
        return mType;
    }


    /**
     * Key属性値を取得する.<br>
     *
     * @return Key 属性値
     */
    public String getAttKey() {
        return mKey;
    }


    /**
     * SubKey属性値を取得する.<br>
     *
     * @return SubKey 属性値
     */
    public String getAttSubKey() {
        return mSubKey;
    }


    /**
     * Type属性値を設定する.<br>
     *
     * @param inValue Type 属性値
     */
    public void setAttType(String inValue) {
        mType = inValue;
    }


    /**
     * Key属性値を設定する.<br>
     *
     * @param inValue Key 属性値
     */
    public void setAttKey(String inValue) {
        mKey = inValue;
    }


    /**
     * SubKey属性値を設定する.<br>
     *
     * @param inValue SubKey 属性値
     */
    public void setAttSubKey(String inValue) {
        mSubKey = inValue;
    }

    
    /**
     * XML形式の文字列データを作成し、DOMドキュメントの作成に使用できるようにする.
     *
     * @return 処理結果
     * @throws ServiceImplException 処理中に例外が発生したか、
     *                               ないしは処理に失敗した場合に発生する
     */
    public String makeTextDocument() throws ServiceImplException {

        StringBuffer retStr = new StringBuffer();

        // Create node
        retStr.append("<" + super.getNodeName());

        // Add attribute
        if (mType != null) {
            // Every attribute is escaped with toXMLString on output and unescaped with
            // toNormalString in setAttribute. That round trip should stay symmetric.
            retStr.append(" Type=\"" + toXMLString(mType) + "\"");
        }
        if (mKey != null) {
            retStr.append(" Key=\"" + toXMLString(mKey) + "\"");
        }
        if (mSubKey != null) {
            retStr.append(" SubKey=\"" + toXMLString(mSubKey) + "\"");
        }

        // End of tag
        retStr.append("/>\n");

        return retStr.toString();
    }


    /**
     * XMLの属性値を設定する.
     *
     * @param att 属性値
     * @param value 値
     * @throws ServiceImplException 処理中に例外が発生したか、
     *                               ないしは処理に失敗した場合に発生する
     */
    public void setAttribute(String att, String value) throws ServiceImplException {

        // Only Type, Key and SubKey are recognised. Any other attribute is silently ignored.
        if (att.equals(ATT_TYPE)) {
            setAttType(toNormalString(value));
        }
        else if (att.equals(ATT_KEY)) {
            setAttKey(toNormalString(value));
        }
        else if (att.equals(ATT_SUBKEY)) {
            setAttSubKey(toNormalString(value));
        }
    }

    /**
     * <strong>子ノード処理の抽象メソッド</strong><br>
     * XMLの子ノードからデータを取得する.
     *
     * @param inChild 子ノード
     *
     * @return 処理結果
     *
     * @throws ServiceImplException 処理中に例外が発生したか、
     *                               ないしは処理に失敗した場合に発生する
     */
    public boolean setChildNode(Element inChild) throws ServiceImplException {
        // NSubmitTarget has no child nodes, so every child is reported as not handled.
        return false;
    }
}
