/*
 * Holds the ErrorID attribute of an Error element within a notification and renders it as a
 * self-closing XML element. The element has no children, so setChildNode accepts any child and
 * ignores it.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;

import org.w3c.dom.Element;

/**
 * 各 JMF 通信における Notification に含まれるエラー情報のエンティティです。
 * 
 */
public class HJError extends HJEntity {

    /** エラー情報ノードの名前 */
    public static final String NODE = "Error";

    /** エラー種別を表現する属性文字列 */
    private final static String ATT_ERRORID = "ErrorID";

    /** エラー種別属性 */
    private String mErrorID = "";

    /**
     * コンストラクタです。
     */
    public HJError() {
        super(HJError.NODE, "Notification");
    }

    /**
     * コピーコンストラクタです。
     * 
     * @param inOrg
     *            HJErrorエンティティオブジェクトを指定します。
     */
    public HJError(HJError inOrg) {
        // A null source leaves the ErrorID at its default of an empty string.
        super(HJError.NODE, "Notification");
        if (inOrg != null) {
            this.setAttErrorID(inOrg.getAttErrorID());
        }
    }

    /**
     * コンストラクタです。ErrorID属性値を設定します。
     * 
     * @param inErrorID
     *            ErrorID属性値を指定します。
     */
    public HJError(String inErrorID) {
        super(HJError.NODE, "Notification");
        // A null argument keeps the empty-string default, so the attribute is still written as
        // ErrorID="".
        if (inErrorID != null) {
            this.setAttErrorID(inErrorID);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void clear() {
        // Sets the field to null rather than back to its empty-string default. After clear() the
        // attribute is omitted from the output, whereas a freshly built HJError writes ErrorID="".
        this.mErrorID = null;
    }

    /**
     * エラー種別の属性値を返却します。
     * 
     * @return エラー種別属性値を返却します。
     */
    public String getAttErrorID() {
        return this.mErrorID;
    }

    /**
     * エラー種別の属性値を設定します。
     * 
     * @param inStr
     *            設定する値を代入します。
     */
    public void setAttErrorID(String inStr) {
        this.mErrorID = inStr;
    }

    /**
     * {@inheritDoc}
     */
    public String makeTextDocument() {
        // 親ノードの作成
        StringBuffer retStr = new StringBuffer();
        // 開始要素のo出力
        retStr.append("<" + HJError.NODE);
        if (this.mErrorID != null) {
            // The value is inserted without any escaping.
            retStr.append(" " + ATT_ERRORID + "=\"" + this.mErrorID + "\"");
        }
        // 終了要素の出力
        retStr.append("/>\n");

        return retStr.toString();
    }

    /**
     * {@inheritDoc}<br>
     * <br>
     * <strong>※派生エンティティクラスオーバーライド可能</strong>
     */
    public void setAttribute(String att, String value) {
        // Any attribute name other than ErrorID is ignored.
        if (att.equals(HJError.ATT_ERRORID)) {
            this.setAttErrorID(value);
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean setChildNode(Element inChild) {
        // ※子要素を持たないエンティティであるので実装無し
        return true;
    }

}
