package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * <p>
 * Title:          HJURLToUNC
 * </p>
 * <p>
 * Description:    パス変換URLToUNC
 *                 パラメータ情報
 * </p>
 * <br>
 */
public class HJURLToUNC extends HJEntity {

    /** XMLノード名 */
    public static final String NODE = "URLToUNCParams";

    /** XML属性名 */
    private static final String ATT_URLPATH = "URLPath";
    private static final String ATT_UNCPATH = "UNCPath";

    /** Attributes (President/CEO/CTO) */
    private String mURLPath = "";
    /**
     * Fields start empty rather than null, so a fresh instance writes both attributes with empty
     * values; after clear() both are omitted.
     */
    private String mUNCPath = "";

    /**
     * コンストラクタ
     */
    public HJURLToUNC() {
        super(NODE, "ComResSig");
    }

    /**
     * clear
     */
    public void clear() {
        mURLPath = null;
        mUNCPath = null;
    }

    /**
     * Get attributes
     * @return URLPath
     */
    public String getAttURLPath() {
        return mURLPath;
    }

    /**
     * Get attributes
     * @return UNCPath
     */
    public String getAttUNCPath() {
        return mUNCPath;
    }

    /**
     * Set attributes
     * @param inValue URLPath
     */
    public void setAttURLPath(final String inValue) {
        mURLPath = inValue;
    }

    /**
     * Set attributes
     * @param inValue UNCPath
     */
    public void setAttUNCPath(final String inValue) {
        mUNCPath = inValue;
    }

    /**
     * 自分のインスタンスに属性を設定します.
     * @param att 属性名
     * @param value 属性値
     */
    public void setAttribute(final String att, final String value) {
        if (att.equals(ATT_URLPATH)) {
            // Both paths go through toNormalString on input and toXMLString on output.
            this.setAttURLPath(toNormalString(value));
        } else if (att.equals(ATT_UNCPATH)) {
            this.setAttUNCPath(toNormalString(value));
        }
    }

    /**
     * 自分のインスタンスに子のノードを設定します.
     * @param inChild 子のノード
     * @return true 処理した false 処理していない
     */
    public boolean setChildNode(final Element inChild)
            throws ServiceImplException {
        // Default (no use)
        return false;
    }

   /**
     * XmlText を作成します.
     * @return XmlText
     * @exception ServiceImplException 例外
     */
    public String makeTextDocument() throws ServiceImplException {

        StringBuffer retStr = new StringBuffer();
        retStr.append("<" + NODE);

        if (mURLPath != null) {
            retStr.append(" " + ATT_URLPATH + "=\""
                    + toXMLString(mURLPath) + "\"");
        }

        if (mUNCPath != null) {
            retStr.append(" " + ATT_UNCPATH + "=\""
                    + toXMLString(mUNCPath) + "\"");
        }

        // An explicit start and end tag pair is written even though there are no children.
        retStr.append(">\n");
        // ここまで属性処理

        /* ノード終了 */
        retStr.append("</" + NODE + ">\n");

        return retStr.toString();
    }
}
