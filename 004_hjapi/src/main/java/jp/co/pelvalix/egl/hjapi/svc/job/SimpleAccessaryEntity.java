/*
 * Holds one field replacement, a field ID paired with replacement text, and writes it out as a
 * SimpleAccesory XML element. TextVariableEntity creates one of these for each SimpleAccesory
 * child element, fills it from that element with init, and keys it in its map by getAttFieldID.
 * The field ID is kept as a string and converted to int only when read, so setAttribute can store
 * the attribute text as given. makeTextDocument writes nothing unless replacement text is present.
 */
package jp.co.pelvalix.egl.hjapi.svc.job;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.StrTo;

import org.w3c.dom.Element;

public class SimpleAccessaryEntity extends HJEntity {

    /** Node：ノード名 */
    public static final String NODE = "SimpleAccesory";


    //	==================== 属性値名称 ====================
    /** FieldID : String：フィールドID */
    public static final String ATT_FIELD_ID = "FieldID";
    /** ReplacedText : String：テキスト */
    public static final String ATT_REPLACED_TEXT = "ReplacedText";


    //	==================== Instance ====================
    /** FieldID：フィールドID */
    private String mFieldID = "";


    /** ReplacedText：テキスト */
    private String mReplacedText = "";


//	==================== Constructor ====================
    /**
     * コンストラクタ．
     *
     */
    public SimpleAccessaryEntity() {
        // The second base-class argument is the TextVariable node name, the element whose
        // setChildNode builds these entries.
        super(NODE, TextVariableEntity.NODE);
    }


    /**
     * コンストラクタ．
     *
     * @param inFieldID  int：フィールドID
     * @param inReplaceText  String：テキスト
     */
    public SimpleAccessaryEntity(int inFieldID, String inReplaceText) {
        super(NODE, TextVariableEntity.NODE);

        // Concatenating with an empty string turns the int into its decimal text, e.g. 12 becomes
        // "12", the same form setAttribute stores from XML.
        mFieldID = "" + inFieldID;
        mReplacedText = inReplaceText;
    }


//	==================== Method ====================
    /**
     * 保持データのクリアー．
     *
     */
    public void clear() {
        // After clear both fields are null, so makeTextDocument returns an empty string and
        // getAttReplacedText returns null.
        mFieldID = null;
        mReplacedText = null;
    }


//	==================== Getter ====================
    /**
     * 属性値の取得。フィールドID。
     *
     * @return int：フィールドID
     */
    public int getAttFieldID() {
        // The stored text is converted on every call; TextVariableEntity uses this value as its
        // map key, so two entries whose text converts to the same number share one key.
        return StrTo.StrToInt(mFieldID);
    }


    /**
     * 属性値の取得。テキスト。
     *
     * @return String：テキスト
     */
    public String getAttReplacedText() {
        return mReplacedText;
    }


//	==================== Setter ====================


    /**
     * 属性値の設定．フィールドID
     *
     * @param fieldID int：フィールドID
     */
    public void setAttFieldID(int fieldID) {
        this.mFieldID = "" + fieldID;
    }


    /**
     * 属性値の設定．フィールドID
     *
     * @param fieldID String：フィールドID
     */
    private void setAttFieldID(String fieldID) {
        // Private; its only caller here is setAttribute, which stores the FieldID attribute text
        // unparsed.
        this.mFieldID = fieldID;
    }

    /**
     * 属性値の設定．テキスト
     *
     * @param replacedText String：テキスト
     */
    public void setAttReplacedText(String replacedText) {
        this.mReplacedText = replacedText;
    }


// ==================== Write ====================

    /**
     * 自オブジェクトのメッセージを作成する。<br>
     *
     * @return String XML形式のテキスト書式。
     * @throws ServiceImplException
     */
    public String makeTextDocument() throws ServiceImplException {
        String temp; // 文字列バッファー
        // With null or empty replacement text the buffer stays empty and "" is returned, so the
        // entry drops out of the parent's output; for ID 3 and text abc the result is
        // <SimpleAccesory FieldID="3" ReplacedText="abc"></SimpleAccesory> and a newline.
        StringBuffer retStr = new StringBuffer(); // 戻り値

        //------------------------------------------------------------
        // テキスト必須チェック
        //------------------------------------------------------------
        if (null == mReplacedText || 0 >= mReplacedText.length()) {
            // テキストセットなし⇒ここでは処理終わり
        } else {
            // テキストセット⇒属性セットのみ作成
            // Node追加
            retStr.append("<" + NODE);

            //------------------------------------------------------------
            // フィールドID
            //------------------------------------------------------------
            if (null != mFieldID) {
                // The field ID is written as stored, with no toXMLString escaping, unlike the text
                // below.
                temp =
                        new StringBuffer()
                                .append(" ")
                                .append(ATT_FIELD_ID)
                                .append("=\"")
                                .append(mFieldID)
                                .append("\"")
                                .toString();
                retStr.append(temp);
            }

            //------------------------------------------------------------
            // テキスト
            //------------------------------------------------------------
            if (null != mReplacedText) {
                // The text goes through toXMLString before it is placed in the quoted attribute
                // value; setAttribute applies toNormalString when it is read back.
                temp =
                        new StringBuffer()
                                .append(" ")
                                .append(ATT_REPLACED_TEXT)
                                .append("=\"")
                                .append(toXMLString(mReplacedText))
                                .append("\"")
                                .toString();
                retStr.append(temp);
            }

            // Node終了
            retStr.append(">");
            // The element gets an explicit end tag and a newline, so successive entries sit on
            // separate lines inside the parent's output.
            retStr.append("</" + NODE + ">\n");
        }
        return retStr.toString();
    }


    // ==================== Callback(HJEntity基底クラス) ====================

    /**************************************************************
     * 属性設定。子サービスでオーバーライドすることによりカスタマイズする。<br>
     * 親サービスのsetAttributeの場合は、
     * 構造体の設定処理を自動的に実施する。<br>
     *
     * @param att String 属性値の名前。
     * @param value String 属性値。
     * @throws ServiceImplException
     *
     *************************************************************/
    public void setAttribute(String att, String value) throws ServiceImplException {
        //-----------------------------------------------------------------
        // フィールドID
        //-----------------------------------------------------------------
        if (att.equals(ATT_FIELD_ID)) {
            // Attribute names other than FieldID and ReplacedText fall through both branches and
            // are ignored without error.
            setAttFieldID(value);
        }
        //-----------------------------------------------------------------
        // テキスト
        //-----------------------------------------------------------------
        else if (att.equals(ATT_REPLACED_TEXT)) {
            setAttReplacedText(toNormalString(value));
        }
    }

    /**************************************************************
     * 子エレメントの設定。子サービスでオーバーライドすることによりカスタマイズする。<br>
     * 親サービスのsetAttributeの場合は、
     * 構造体の設定処理を自動的に実施する。<br>
     *
     * @return boolean true：属性チェックOK。 false：無効な属性。
     * @param inChild Element ：子エレメント
     * @throws ServiceImplException
     *
     *************************************************************/
    public boolean setChildNode(Element inChild) throws ServiceImplException {
        // No child elements are accepted: false is returned for every child.
        boolean ret = false;

        return ret;
    }

}
