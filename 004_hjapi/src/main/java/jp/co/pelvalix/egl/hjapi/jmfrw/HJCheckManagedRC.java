/*
 * Holds one boolean, isManaged, for a CheckManagedRCParams element registered under the ComResSig
 * parent, and converts it to and from XML. Parsing goes through setAttribute, which passes the
 * isManaged attribute to the string setter, and makeTextDocument writes the flag back out.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 *
 * [CheckManagedRC]リフレクター機能
 *
 */
public class HJCheckManagedRC extends HJEntity {
	/** 名称 */
    public static final String NODE = "CheckManagedRCParams";
    /** isManaged属性 */
    private static final String ATT_IS_MANAGED = "isManaged";

    /** isManaged属性の値 */
    private boolean		bManaged = false;

    public HJCheckManagedRC() {
        super(NODE, "ComResSig");
    }

    /**
     * Copy constructor: a null source leaves the default of false, and otherwise only the
     * isManaged flag is copied.
     */
    public HJCheckManagedRC(HJCheckManagedRC inOrg) {
        super(NODE, "ComResSig");

        if (null == inOrg) {
            return;
        }

        setAttIsManaged(inOrg.isManaged());
    }

	/**
	 * フィールド値をクリアする。
	 *
	 */
    public void clear() {
        bManaged = false;
    }

    /**
     * @return isManaged属性
     */
    public boolean isManaged() {
        return bManaged;
    }

    /**
     * isManaged属性をセットする。
     *
     * @param inStr
     */
    public void setAttIsManaged(String inStr) {
        // A null string keeps the current value instead of resetting it to false.
        if (null == inStr) {
            return;
        }

        bManaged = StrTo.StrToBoolean(inStr);
    }

    /**
     * isManaged属性をセットする。
     *
     * @param inb
     */
    public void setAttIsManaged(boolean inb) {
        bManaged = inb;
    }


    /**
     * XMLドキュメントを作成する。
     */
    public String makeTextDocument() {
        StringBuffer retStr = new StringBuffer();
          retStr.append("<" + NODE);
          // The flag is always written, as "true" or "false" from boolean-to-string concatenation,
          // and the element has nothing between its open and close tags.
          retStr.append(" " + ATT_IS_MANAGED + "=\"" + bManaged + "\"");
          retStr.append(">\n");
        retStr.append("</" + NODE + ">\n");

        return retStr.toString();
    }

    /*
     * @see jp.co.pelvalix.egl.hjapi.HJEntity#setAttribute(java.lang.String, java.lang.String)
     */
    public void setAttribute(String att, String value) {
        if (att.equals(ATT_IS_MANAGED)) {
            setAttIsManaged(value);
        }
    }

    /*
     * @see jp.co.pelvalix.egl.hjapi.HJEntity#setChildNode(org.w3c.dom.Element)
     */
    public boolean setChildNode(Element inChild) throws ServiceImplException {
        // Child elements carry nothing for this node, so every child is accepted and ignored.
        return true;
    }
}
