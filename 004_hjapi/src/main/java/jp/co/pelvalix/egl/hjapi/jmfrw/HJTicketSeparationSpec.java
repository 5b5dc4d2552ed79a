package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * <p>
 * Title:          HJTicketSeparationSpec
 * </p>
 * <p>
 * Description:    SeparationSpec情報
 * </p>
 * <br>
 */
public class HJTicketSeparationSpec extends HJEntity {

    /** XMLノード名 */
    public static final String NODE = "SeparationSpec";

    /** XML属性名 */
    private static final String ATT_SEPARATION_NAME = "Name";
    /**
     * The name keeps its "scr:" prefix because setAttribute compares against the full qualified
     * name.
     */
    private static final String ATT_SEPARATION_OUTPUTMODE = "scr:OutputMode";

    /** Ignore固定 */
    public static final String OUTPUT_MODE_IGNORE = "Ignore";
    /** TicketSetting固定 */
    public static final String OUTPUT_MODE_TICKET_SETTING = "TicketSetting";
    /** Versioning固定 */
    public static final String OUTPUT_MODE_VERSIONING = "Versioning";

    private String mName = null;
    private String mOutputMode = null;

    /** マップビューの版情報 */
    private String mViewName = null;

    /**
     * コンストラクタ
     */
    public HJTicketSeparationSpec() {
        // "Any" is passed as the owner because the owning node is not fixed.
        super(NODE, "Any");
        // このインスタンスを所有するノードは確定していない
    }

    /**
     * clear
     */
    public void clear() {
        mName = null;
        mOutputMode = null;
        mViewName = null;
    }

    /**
     * Get attributes
     * @return Name
     */
    public String getAttName() {
        return mName;
    }

    /**
     * Get attributes
     * @return OutputMode
     */
    public String getAttOutputMode() {
        return mOutputMode;
    }

    /**
     * Get attributes
     * @return ViewName マップビューの版情報
     */
    public String getViewName() {
        return mViewName;
    }

    /**
     * Set attributes
     * @param inValue Name
     */
    public void setAttName(final String inValue) {
        mName = inValue;
    }

    /**
     * Set attributes
     * @param inValue OutputMode
     */
    public void setAttOutputMode(final String inValue) {
        mOutputMode = inValue;
    }

   /**
     * Set attributes マップビューの版情報
     * @param inValue ViewName
     */
    public void setViewName(final String inValue) {
        mViewName = inValue;
    }

    /**
     * セパレーションモード : 無視
     * @return true セパレーションモード無視の場合
     */
    public boolean isOutputModeIgnore() {
        // Comparison is exact; a null mode matches none of the three modes.
        return OUTPUT_MODE_IGNORE.equals(mOutputMode) ? true : false;
    }

    /**
     * セパレーションモード : チケット設定
     * @return true セパレーションモードチケット設定の場合
     */
    public boolean isOutputModeTicketSetting() {
        return OUTPUT_MODE_TICKET_SETTING.equals(mOutputMode)
                ? true : false;
    }

    /**
     * セパレーションモード : 自動版分け
     * @return true セパレーションモードバージョニングの場合
     */
    public boolean isOutputModeVersioning() {
        return OUTPUT_MODE_VERSIONING.equals(mOutputMode) ? true : false;
    }

    /**
     * 自分のインスタンスに属性を設定します.
     * @param att 属性名
     * @param value 属性値
     * @exception ServiceImplException 例外
     */
    public void setAttribute(final String att, final String value)
            throws ServiceImplException {

        // Two separate ifs rather than else-if; at most one can match because the names differ.
        if (att.equals(ATT_SEPARATION_NAME)) {
            this.setAttName(toNormalString(value));
        }

        // OutputMode属性
        if (att.equals(ATT_SEPARATION_OUTPUTMODE)) {
            this.setAttOutputMode(value);
        }
    }

    /**
     * 自分のインスタンスに子のノードを設定します.
     * @param inChild 子のノード
     * @return true 処理した false 処理していない
     */
    public boolean setChildNode(final Element inChild) {
        // Default (no used)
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

        if (mName != null) {
            retStr.append(" " + ATT_SEPARATION_NAME + "=\""
                    + toXMLString(mName) + "\"");
        }

        if (mOutputMode != null) {
            retStr.append(" " + ATT_SEPARATION_OUTPUTMODE + "=\""
                    + mOutputMode + "\"");
        }

        // Written as a self-closing element; ViewName is never output.
        retStr.append("/>\n");
        // ここまで属性のみのノードなので <> を閉じる

        return retStr.toString();
    }

    /**
     * 同一かチェックを行う
     * @param inObj 同インスタンス
     * @return true 同じ false 違う
     */
    public boolean equals(final Object inObj) {
        // 参照が同じか？
        // (同じなら内容は同じなので true を返す)
        if (this == inObj) {
            return true;
        }

        // 自分が渡されたオブジェクトのインスタンス(クラス)か？
        if (inObj instanceof HJTicketSeparationSpec) {
            HJTicketSeparationSpec in = (HJTicketSeparationSpec) inObj;
            String in_name = in.mName;
            String in_mode = in.mOutputMode;
            boolean ck = false;

            if (in_name == null) {
                if (this.mName == null) {
                    ck = true;
                }
            } else {
                if (in_name.equals(this.mName)) {
                    ck = true;
                }
            }

            if (ck == true) {
                if (in_mode == null) {
                    if (this.mOutputMode == null) {
                        return true;
                    }
                } else {
                    if (in_mode.equals(this.mOutputMode)) {
                        return true;
                    }
                }
            }

        }
        return false;
    }
}
