/*
 * Holds one LayerInfo element with four values: visibility, type, name and hex unicode.
 * setAttribute fills them from attribute strings as they are read, and makeTextDocument writes
 * them back as one self-closing element. Name is the only value that is transformed: it goes
 * through toNormalString when read and toXMLString when written. Child elements are accepted but
 * nothing from them is kept.
 */
package jp.co.pelvalix.egl.hjapi.common;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

/**
 * NFJobAPI LayerInfoのエンティティ。<br>
 */
public class LayerInfoEntity extends HJEntity {

    /** LayerInfo タグ名。 */
    public static final String NODE = "LayerInfo";

    /** LayerInfo IsVisible属性名。 */
    public static final String ATT_IS_VISIBLE = "IsVisible";
    /** LayerInfo Type属性名。 */
    public static final String ATT_TYPE = "Type";
    /** LayerInfo Name属性名。 */
    public static final String ATT_NAME = "Name";
    /** LayerInfo HexUnicode属性名。 */
    public static final String ATT_HEX_UNICODE = "HexUnicode";

    /**
     * clear restores exactly these defaults.
     */
    private boolean mIsVisible = false;
    /**
     * Type starts as VERSION, and a null argument to either setType leaves the current type in
     * place.
     */
    private LayerTypeDef mType = LayerTypeDef.VERSION;
    private String mName = null;
    private String mHexUnicode = null;

    /**
     * コンストラクタ。<br>
     *
     */
    public LayerInfoEntity() {
        super(NODE, "LayerInfoList");
    }

    /**
     * clearメソッド。<br>
     *
     */
    public void clear() {
        mIsVisible = false;
        mType = LayerTypeDef.VERSION;
        mName = null;
        mHexUnicode = null;

    }

    /**
     * GetterメソッドisVisible。<br>
     * @return IsVisible属性値
     */
    public boolean getIsVisible() {
        return mIsVisible;
    }

    /**
     * GetterメソッドType。<br>
     * @return Type属性値
     */
    public LayerTypeDef getType() {
        return mType;
    }

    /**
     * GetterメソッドName。<br>
     * @return Name属性値
     */
    public String getName() {
        return mName;
    }

    /**
     * GetterメソッドHexUnicode。<br>
     * @return HexUnicode属性値
     */
    public String getHexUnicode() {
        return mHexUnicode;
    }

    /**
     * InVisible setterメソッド。<br>
     * @param inIsVisible boolean
     */
    public void setInVisible(boolean inIsVisible) {
        mIsVisible = inIsVisible;
    }

    /**
     * Type setterメソッド。<br>
     * @param inType String
     */
    private void setType(String inType) {
        if (inType == null) {
            return;
        }
        // The result of lookup is stored as it comes; makeTextDocument leaves Type out of the
        // output if it is null.
        mType = LayerTypeDef.lookup(inType);
    }

    /**
     * Type setterメソッド。<br>
     * @param inType LayerTypeDef
     */
    public void setType(LayerTypeDef inType) {
        if (inType == null) {
            return;
        }
        mType = inType;
    }

    /**
     * Name setterメソッド。<br>
     * @param inName String
     */
    public void setName(String inName) {
        // A null argument is ignored, so a name can't be reset to null this way; only clear does
        // that. setHexUnicode behaves the same way.
        if (inName == null) {
            return;
        }
        mName = inName;
    }

    /**
     * HexUnicode setterメソッド。<br>
     * @param inHexUnicode String
     */
    public void setHexUnicode(String inHexUnicode) {
        if (inHexUnicode == null) {
            return;
        }
        mHexUnicode = inHexUnicode;
    }

    /**
     * make text メソッド。<br>
     * @return 文書のString
     */
    public String makeTextDocument() {
        StringBuffer retStr = new StringBuffer();

        retStr.append("<" + NODE);

        // IsVisible is always written, as the literal "true" or "false".
        retStr.append(" " + ATT_IS_VISIBLE + "=\"" + mIsVisible + "\"");

        if (mType != null) {
            retStr.append(" " + ATT_TYPE + "=\"" + mType.getTypeName() + "\"");
        }

        if (mName != null) {
            // Name is escaped with toXMLString, while HexUnicode below is written as is.
            retStr.append(" " + ATT_NAME + "=\"" + toXMLString(mName) + "\"");
        }

        if (mHexUnicode != null) {
            retStr.append(" " + ATT_HEX_UNICODE + "=\"" + mHexUnicode + "\"");
        }

        retStr.append("/>\n");

        return retStr.toString();
    }

    /**
     * set属性値メソッド。<br>
     * @param inAtt 属性名
     * @param inValue 属性値
     */
    public void setAttribute(String inAtt, String inValue) {

        if (inAtt.equals(ATT_IS_VISIBLE)) {
            // IsVisible is parsed by StrTo.StrToBoolean, and Type goes through the private String
            // overload of setType.
            setInVisible(StrTo.StrToBoolean(inValue));
        } else if (inAtt.equals(ATT_TYPE)) {
            setType(inValue);
        } else if (inAtt.equals(ATT_NAME)) {
            setName(toNormalString(inValue));
        } else if (inAtt.equals(ATT_HEX_UNICODE)) {
            setHexUnicode(inValue);
        }
    }

    /**
     * set子ノードメソッド。<br>
     * @param inChild NodeElement
     * @return 常に true
     */
    public boolean setChildNode(Element inChild) {
        // Returns true without storing anything, so any child element is accepted and dropped.
        return true;
    }

}
