/*
 * Carries the Class, EventID and Host attributes of the scr:EventDetails element used when a queue
 * event listener is registered. The element is parsed attribute by attribute through setAttribute
 * and written out as a single self-closing element. Children are not taken; setChildNode returns
 * false for every child, whereas the neighbouring entities here return true.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * キューのイベントリスナー登録に必要な独自ノードです。
 * 
 */
public class HJEventDetails extends HJEntity {

    /** イベント詳細情報ノードの名前 */
    public static final String NODE = "scr:EventDetails";

    /* 定数 */
    /** クラス情報を表す属性文字列 */
    private final static String ATT_CLASS = "Class";
    /** EventID情報を表す属性文字列 */
    private final static String ATT_EVENT_ID = "EventID";
    /** Host情報を表す属性文字列 */
    private final static String ATT_HOST = "Host";

    /** クラス属性 */
    private String mClass = null;
    /** EventID属性 */
    private String mEventID = null;
    /** HOST属性 */
    private String mHost = null;

    /**
     * コンストラクタです。
     */
    public HJEventDetails() {
        super(HJEventDetails.NODE, "scr:QueueEntryEventList");

    }

    /**
     * {@inheritDoc}
     */
    public void clear() {
        mClass = null;
        mEventID = null;
        mHost = null;
    }

    /**
     * Class属性値を返却します。
     * 
     * @return Class属性値が返却されます。
     */
    public String getAttClass() {
        return mClass;
    }

    /**
     * EventID属性値を返却します。
     * 
     * @return EventID属性値が返却されます。
     */
    public String getAttEventID() {
        return mEventID;
    }

    /**
     * Host属性値を返却します。
     * 
     * @return Host属性値が返却されます。
     */
    public String getAttHost() {
        return mHost;
    }

    /**
     * Class属性値を設定します。
     * 
     * @param inValue 設定するクラス属性値を代入します。
     */
    public void setAttClass(String inValue) {
        this.mClass = inValue;
    }

    /**
     * EventID属性値を設定します。
     * 
     * @param inValue 設定するEventID属性値を代入します。
     */
    public void setAttEventID(String inValue) {
        this.mEventID = inValue;
    }

    /**
     * Host属性値を設定します。
     * 
     * @param inValue 設定するHost属性値を代入します。
     */
    public void setAttHost(String inValue) {
        this.mHost = inValue;
    }

    /**
     * {@inheritDoc}<br>
     * <br>
     * <strong>※派生エンティティクラスオーバーライド可能</strong>
     */
    public void setAttribute(String att, String value) throws ServiceImplException {
        // Names are matched exactly. Attributes other than these three are ignored, leaving their
        // fields unchanged.
        if (att.equals(HJEventDetails.ATT_CLASS)) {
            this.setAttClass(value);
        } else if (att.equals(HJEventDetails.ATT_EVENT_ID)) {
            this.setAttEventID(value);
        } else if (att.equals(HJEventDetails.ATT_HOST)) {
            this.setAttHost(value);
        }
    }

    /**
     * {@inheritDoc}<br>
     * <br>
     * <strong>※派生エンティティクラスオーバーライド可能</strong>
     */
    public boolean setChildNode(Element inChild) throws ServiceImplException {
        // Returns false for every child regardless of its name, which signals to the caller that
        // no child was taken.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public String makeTextDocument() throws ServiceImplException {

        // The attributes are always written in the order Class, EventID, Host, and any null value
        // is skipped. For example, with only Host set to "h1", the output is the self-closing
        // element with the single attribute Host="h1".
        StringBuffer retStr = new StringBuffer();
        // エンティティのXML記述文字列を生成
        // 開始要素の出力
        retStr.append("<" + super.getNodeName());
        // 属性の出力
        if (mClass != null) {
            // The attribute values are inserted as stored, without passing through
            // HJEntity.toXMLString.
            retStr.append(" " + HJEventDetails.ATT_CLASS + "=\"" + this.mClass + "\"");
        }
        if (mEventID != null) {
            retStr.append(" " + HJEventDetails.ATT_EVENT_ID + "=\""
                    + this.mEventID + "\"");
        }
        if (mHost != null) {
            retStr.append(" " + HJEventDetails.ATT_HOST + "=\""
                    + this.mHost + "\"");
        }

        // 終了要素の出力
        retStr.append("/>\n");

        return retStr.toString();
    }
}
