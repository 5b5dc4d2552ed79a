/*
 * Holds the four string attributes of an OperateJobTicketParams element and converts them to and
 * from XML. setAttribute maps parsed attribute names onto the fields, and makeTextDocument writes
 * the non-null ones back as a single empty element; setChildNode accepts no child nodes.
 */
package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * OperateJobTicketParamsノードを扱うクラス.<br>
 */
public class HJOperateJobTicket extends HJEntity {

    /* Node
     */
    public static final String NODE = "OperateJobTicketParams";


    /* Attribute
     */
    // OperateJobTicketParams
    private static final String ATT_JOBTICKET_URL = "JobTicketURL";

    private static final String ATT_OPERATE_TYPE = "OperateType";
    private static final String ATT_NEWJOBTICKET_NAME = "NewJobTicketName";

    private static final String ATT_EJT_TICKETTYPE = "TicketType";


    /* Attribute value
     */
    // OperateJobTicketParams
    private String mJobTicketURL = null;
    /**
     * All four fields start null, and null means the attribute is left out of makeTextDocument's
     * output.
     */
    private String mOperateType = null;
    private String mNewJobTicketName = null;
    private String mTicketType = null;


    /**
     * コンストラクタ.
     */
    public HJOperateJobTicket() {
        super(NODE, "ComResSig");
    }


    /**
     * 【抽象メソッドの実装】<br>
     * 格納されているデータを削除する.<br>
     */
    public void clear() {
        // Resets every field to null, the same state a newly constructed instance starts in.
        mJobTicketURL = null;
        mOperateType = null;
        mNewJobTicketName = null;
        mTicketType = null;
    }

    /**
     * JobTicketURL属性値を取得する.<br>
     *
     * @return JobTicketURL属性値
     */
    public String getAttJobTicketURL() {
        return mJobTicketURL;
    }


    /**
     * TicketType属性値を取得する.<br>
     *
     * @return TicketType属性値
     */
    public String getAttTicketType() {
        return mTicketType;
    }


    /**
     * OperateType属性値を取得する.
     *
     * @return OperateType属性値
     */
    public String getAttOperateType() {
        return mOperateType;
    }


    /**
     * NewJobTicketName属性値を取得する.
     *
     * @return NewJobTicketName属性値
     */
    public String getAttNewJobTicketName() {
        return mNewJobTicketName;
    }


    /**
     * JobTicketURL属性値を設定する.<br>
     *
     * @param inValue 設定するJobTicketURL属性値
     */
    public void setAttJobTicketURL(String inValue) {
        mJobTicketURL = inValue;
    }


    /**
     * TicketType属性値を設定する.<br>
     *
     * @param inValue 設定するTicketType属性値
     */
    public void setAttTicketType(String inValue) {
        mTicketType = inValue;
    }


    /**
     * OperateType属性値を設定する.
     *
     * @param inValue 設定するOperateType属性値
     */
    public void setAttOperateType(String inValue) {
        mOperateType = inValue;
    }


    /**
     * NewJobTicketName属性値を設定する.
     *
     * @param inValue 設定するNewJobTicketName属性値
     */
    public void setAttNewJobTicketName(String inValue) {
        mNewJobTicketName = inValue;
    }


    /**
     * 【抽象メソッドの実装】<br>
     * XMLの属性値を設定する.
     *
     * @param att 設定対象の属性値
     * @param value 設定する値
     */
    public void setAttribute(String att, String value) {

        // The four checks are separate ifs rather than an else-if chain. Because the four
        // attribute names differ, at most one matches, and an unknown name changes nothing.
        // JobTicketURL and NewJobTicketName are unescaped with toNormalString, while TicketType
        // and OperateType are stored as given.
        if (att.equals(ATT_JOBTICKET_URL)) {
            setAttJobTicketURL(toNormalString(value));
        }

        if (att.equals(ATT_EJT_TICKETTYPE)) {
            setAttTicketType(value);
        }

        if (att.equals(ATT_OPERATE_TYPE)) {
            setAttOperateType(value);
        }

        if (att.equals(ATT_NEWJOBTICKET_NAME)) {
            setAttNewJobTicketName(toNormalString(value));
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

        // 子ノードを取得しないので、毎回、falseを返す.
        return false;
    }


    /**
     * XML形式の文字列データを作成し、DOMドキュメントの作成に使用できるようにする.
     *
     * @return 処理結果
     */
    public String makeTextDocument()
        throws ServiceImplException {

        // Attributes are written in the order JobTicketURL, TicketType, OperateType,
        // NewJobTicketName. The first and last go through toXMLString, matching the toNormalString
        // they get on input. With every field null the result is just <OperateJobTicketParams/>
        // followed by a newline.
        StringBuffer retStr = new StringBuffer();

        // Create node
        retStr.append("<" + NODE);

        // Add attribute
        if (mJobTicketURL != null) {
            retStr.append(" " + ATT_JOBTICKET_URL + "=\"" + toXMLString(mJobTicketURL) + "\"");
        }

        if (mTicketType != null) {
            retStr.append(" " + ATT_EJT_TICKETTYPE + "=\""
                        + mTicketType + "\"");
        }

        if (mOperateType != null) {
            retStr.append(" " + ATT_OPERATE_TYPE + "=\""
                        + mOperateType + "\"");
        }

        if (mNewJobTicketName != null) {
            retStr.append(" " + ATT_NEWJOBTICKET_NAME + "=\"" + toXMLString(mNewJobTicketName) + "\"");
        }

        // End of tag
        retStr.append("/>\n");

        return retStr.toString();
    }
}
