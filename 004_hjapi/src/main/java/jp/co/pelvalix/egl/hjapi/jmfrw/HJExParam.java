/*
 * Models an ExParam element as an XPath attribute together with either a Value attribute, a single
 * child entity, or both. The typed constructors and setAttValue overloads turn boolean, Date and
 * Calendar values into the string that is stored. During parsing, the child element is built by
 * HJFactory.createJMFNodeObj from the child's name. makeTextDocument writes the element as
 * self-closing when there is no child, and otherwise nests the child's own text between the open
 * and close tags.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import java.util.Calendar;
import java.util.Date;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * ExParam タグを表現するクラスです。広範囲なパラメータを表し、その内容は XPath と、Value 属性値または子ノードで構成されています。
 * 
 */
public class HJExParam extends HJEntity {

    /** 拡張パラメータノード表現の文字列です。 */
    public static final String NODE = "ExParam";

    /** XPath表現の文字列です。 */
    private final static String ATT_XPATH = "XPath";

    /** 値を表現する属性文字列 */
    private final static String ATT_VALUE = "Value";

    /** XPath文字列属性 */
    private String mPath = null;

    /** 属性値文字列属性 */
    private String mValue = null;

    /** エンティティ要素 */
    private HJEntity mNode = null;

    /**
     * コンストラクタです。
     */
    public HJExParam() {
        // Creates an empty parameter with XPath, Value and child all null; rendering it then gives
        // a bare self-closing ExParam element.
        super(HJExParam.NODE, "ExInfo");
    }

    /**
     * パラメータを作成します。
     * 
     * @param inXPath XPathを表す文字列を代入します。
     * @param inValue 設定すると Value 値属性値を生成します。<br>
     */
    public HJExParam(String inXPath, String inValue) {
        super(HJExParam.NODE, "ExInfo");
        this.setAttXPath(inXPath);
        this.setAttValue(inValue);
    }

    /**
     * パラメータを作成します。
     * 
     * @param inXPath XPathを表す文字列を代入します。
     * @param inValue 設定すると Value 値属性値を生成します。<br>
     */
    public HJExParam(String inXPath, boolean inValue) {
        super(HJExParam.NODE, "ExInfo");
        this.setAttXPath(inXPath);
        // The boolean becomes the string "true" or "false". For example, new HJExParam("/a", true)
        // renders as an ExParam element with XPath="/a" and Value="true".
        this.setAttValue(inValue);
    }

    /**
     * パラメータを作成します。
     * 
     * @param inXPath XPathを表す文字列を代入します。
     * @param inValue 設定すると Value 値属性値を生成します。<br>
     */
    public HJExParam(String inXPath, Date inValue) {
        super(HJExParam.NODE, "ExInfo");
        this.setAttXPath(inXPath);
        // The Date is turned into text by StrTo.DateToStr, and the Calendar constructor below uses
        // the same helper.
        this.setAttValue(inValue);
    }

    /**
     * パラメータを作成します。
     * 
     * @param inXPath XPathを表す文字列を代入します。
     * @param inValue 設定すると Value 値属性値を生成します。<br>
     */
    public HJExParam(String inXPath, Calendar inValue) {
        super(HJExParam.NODE, "ExInfo");
        this.setAttXPath(inXPath);
        this.setAttValue(inValue);
    }

    /**
     * パラメータを作成します。
     * 
     * @param inXPath XPathを表す文字列を代入します。
     * @param inValue 設定すると子ノードを生成します。HJEntityを継承したオブジェクトを渡して下さい。
     */
    public HJExParam(String inXPath, HJEntity inValue) {
        super(HJExParam.NODE, "ExInfo");
        this.setAttXPath(inXPath);
        // Value stays null here, so only the XPath attribute and the nested child are written.
        this.setNodeParameter(inValue);
    }

    /**
     * Copyコンストラクタです。
     * 
     * @param inOrg コピー元オブジェクト
     */
    public HJExParam(HJExParam inOrg) {
        super(HJExParam.NODE, "ExInfo");
        if (inOrg == null)
            return;

        this.setAttXPath(inOrg.getAttXPath());
        this.setAttValue(inOrg.getAttValue());
        // The child entity is duplicated through clone() instead of sharing the reference, so
        // clearing the copy's child does not reach the source's child.
        if (inOrg.getNodeParameter() != null) {
            this.setNodeParameter((HJEntity) inOrg.getNodeParameter().clone());
        }
    }

    /**
     * 領域内を初期化します。
     */
    public void clear() {
        mPath = null;
        mValue = null;
        // The child is cleared before it is dropped, so another holder of the same instance sees
        // it emptied.
        if (mNode != null) {
            mNode.clear();
        }
        mNode = null;
    }

    /**
     * XPath属性値を返却します。
     * 
     * @return XPath属性値を返却します。
     */
    public String getAttXPath() {
        return this.mPath;
    }

    /**
     * 値属性値を返却します。
     * 
     * @return 値属性値を返却します。
     */
    public String getAttValue() {
        return this.mValue;
    }

    /**
     * 拡張情報 Node 属性値を返却します。
     * 
     * @return 拡張情報 Node 属性を返却します。
     */
    public HJEntity getNodeParameter() {
        return this.mNode;
    }

    /**
     * XPath属性値を設定します。
     * 
     * @param inValue 設定する値を代入します。
     */
    public void setAttXPath(String inValue) {
        this.mPath = inValue;
    }

    /**
     * 値属性値を設定します。
     * 
     * @param inValue 設定する値を代入します。
     */
    public void setAttValue(String inValue) {
        this.mValue = inValue;
    }

    /**
     * 値属性値を設定します。
     * 
     * @param inValue 設定する値を代入します。
     */
    public void setAttValue(boolean inValue) {
        this.mValue = Boolean.toString(inValue);
    }

    /**
     * 値属性値を設定します。
     * 
     * @param inValue 設定する値を代入します。
     */
    public void setAttValue(Date inValue) {
        this.mValue = StrTo.DateToStr(inValue);
    }

    /**
     * 値属性値を設定します。
     * 
     * @param inValue 設定する値を代入します。
     */
    public void setAttValue(Calendar inValue) {
        this.mValue = StrTo.DateToStr(inValue);
    }

    /**
     * Node属性値を設定します。
     * 
     * @param inNode 設定する値を代入します。
     */
    public void setNodeParameter(HJEntity inNode) {
        this.mNode = inNode;
    }

    /**
     * {@inheritDoc}
     */
    public void setAttribute(String att, String value)
            throws ServiceImplException {

        // XPath and Value are both passed through HJEntity.toNormalString before they are stored;
        // any other attribute name is ignored.
        if (att.equals(HJExParam.ATT_XPATH)) {
            this.setAttXPath(HJEntity.toNormalString(value));
        } else if (att.equals(HJExParam.ATT_VALUE)) {
            this.setAttValue(HJEntity.toNormalString(value));
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean setChildNode(Element inChild) throws ServiceImplException {
        // 子ノードのエンティティ生成
        String childNodeName = inChild.getNodeName();
        HJEntity newObj = null;
        // The child's element name alone picks the entity class. A name the factory cannot map
        // makes it return null, in which case nothing is stored and false is returned.
        newObj = HJFactory.createJMFNodeObj(childNodeName);
        if (newObj == null) {
            return false;
        }
        newObj.init(inChild);
        // Only one child is kept, so each accepted child replaces the one before it.
        this.setNodeParameter(newObj);
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public String makeTextDocument() throws ServiceImplException {
        StringBuffer retStr = new StringBuffer();
        retStr.append("<" + HJExParam.NODE);
        // Both attributes go through HJEntity.toXMLString, and each is written only when it is not
        // null.
        if (this.mPath != null) {
            retStr.append(" " + HJExParam.ATT_XPATH + "=\""
                    + HJEntity.toXMLString(this.mPath) + "\"");
        }
        if (this.mValue != null) {
            retStr.append(" " + HJExParam.ATT_VALUE + "=\""
                    + HJEntity.toXMLString(this.mValue) + "\"");
        }
        // The element form depends only on whether a child is present. Without a child it is
        // self-closing; with one, the child's text sits between separate open and close tags.
        if (this.mNode == null) {
            retStr.append("/>\n");
        } else {
            retStr.append(">\n");
            retStr.append(this.mNode.makeTextDocument());
            retStr.append("</" + HJExParam.NODE + ">\n");
        }
        return retStr.toString();
    }

}
