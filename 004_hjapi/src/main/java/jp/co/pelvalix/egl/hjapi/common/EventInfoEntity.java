package jp.co.pelvalix.egl.hjapi.common;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * NFJobAPI EventInfoのエンティティ。<br>
 */
public class EventInfoEntity extends HJEntity {

    /** EventInfo タグ名。 */
    public static final String NODE = "EventInfo";

    /** EventInfo Class属性名。 */
    public static final String ATT_CLASS = "Class";

    /** EventInfo ID属性名。 */
    public static final String ATT_ID = "ID";

    /** EventInfo Type属性名。 */
    public static final String ATT_STATUS = "Type";

    /** EventInfo ServerIP属性名。 */
    public static final String ATT_SERVER_IP = "ServerIP";

    private String mClass = "";

    private String mID = "";

    private String mStatus = "";

    private String mServerIP = "";

    /**
     * コンストラクタ。
     */
    public EventInfoEntity() {
        super(NODE, EventInfoListEntity.NODE);

    }

    /**
     * コンストラクタ。<br>
     * @param inClass CLASS属性のパラメータ
     * @param inID ID属性のパラメータ
     * @param inStatus Type属性のパラメータ
     * @param inServerIP ServerIP属性のパラメータ
     */
    public EventInfoEntity(String inClass, String inID, String inStatus, String inServerIP) {
        super(NODE, EventInfoListEntity.NODE);
        mClass = inClass;
        mID = inID;
        mStatus = inStatus;
        mServerIP = inServerIP;
    }

    /**
     * コンストラクタ。<br>
     * @param inOther EventInfoEntityのパラメータ
     */
    public EventInfoEntity(EventInfoEntity inOther) {
        super(NODE, EventInfoListEntity.NODE);
        // inOther must not be null, or a NullPointerException is thrown. The fields are copied
        // field by field, so both objects refer to the same String values.
        mClass = inOther.mClass;
        mID = inOther.mID;
        mStatus = inOther.mStatus;
        mServerIP = inOther.mServerIP;
    }

    /**
     * 終了処理。<br>
     */
    public void clear() {
        // mServerIP is left as it is. Fields set to null here are left out by makeTextDocument().
        mClass = null;
        mID = null;
        mStatus = null;
    }

    /**
     * CLASS属性値取得。<br>
     * @return Class
     */
    public String getAttClass() {
        return mClass;
    }

    /**
     * ID属性値取得。<br>
     * @return ID
     */
    public String getAttID() {
        return mID;
    }

    /**
     * TYPE属性値取得。<br>
     * @return TYPE
     */
    public String getAttStatus() {
        return mStatus;
    }

    /**
     * ServerIP属性値取得。<br>
     * @return ServerIP
     */
    public String getAttServerIP() {
        return mServerIP;
    }

    /**
     * CLASS属性値セット。<br>
     * @param inValue Class属性値
     */
    public void setAttClass(String inValue) {
        mClass = inValue;
    }

    /**
     * ID属性値セット。<br>
     * @param inValue ID属性値
     */
    public void setAttID(String inValue) {
        mID = inValue;
    }

    /**
     * TYPE属性値セット。<br>
     * @param inValue TYPE属性値
     */
    public void setAttStatus(String inValue) {
        mStatus = inValue;
    }

    /**
     * ServerIP属性値セット。<br>
     * @param inValue ServerIP属性値
     */
    public void setAttServerIP(String inValue) {
        mServerIP = inValue;
    }

    /**
     * 属性値セット。<br>
     * @param att 属性名
     * @param value 属性値
     */
    public void setAttribute(String att, String value) {
        // att must not be null. Attribute names that are not recognised are silently ignored.
        if (att.equals(ATT_CLASS)) {
            setAttClass(value);
        } else if (att.equals(ATT_ID)) {
            setAttID(value);
        } else if (att.equals(ATT_STATUS)) {
            setAttStatus(value);
        } else if (att.equals(ATT_SERVER_IP)) {
            setAttServerIP(value);
        }
    }

    /**
     * 子要素をセットする。<br>
     * @param inChild 子要素
     * @return 常に false
     * @throws ServiceImplException API例外
     */
    public boolean setChildNode(Element inChild) throws ServiceImplException {
        // EventInfo has no child elements, so every child is reported as not handled.
        return false;
    }

    /**
     * テキストドキュメントを生成する。<br>
     * @return インスタンス内生成のテキストドキュメント
     * @throws ServiceImplException API例外
     */
    public String makeTextDocument() throws ServiceImplException {
        // Builds an open and close tag pair with no content. Only non-null attributes are written,
        // so an empty string still produces an attribute with the value "".
        StringBuffer retStr = new StringBuffer();

        retStr.append("<" + NODE);
        if (mClass != null) {
            retStr.append(" " + ATT_CLASS + "=\"" + mClass + "\"");
        }
        if (mID != null) {
            retStr.append(" " + ATT_ID + "=\"" + mID + "\"");
        }
        if (mStatus != null) {
            retStr.append(" " + ATT_STATUS + "=\"" + mStatus + "\"");
        }
        if (mServerIP != null) {
            retStr.append(" " + ATT_SERVER_IP + "=\"" + mServerIP + "\"");
        }
        retStr.append(">\n");
        retStr.append("</" + NODE + ">\n");

        return retStr.toString();
    }
}
