package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;

import org.w3c.dom.Element;

/**
 * <p>
 * Title:          HJUpdateFinishedList
 * </p>
 * <p>
 * Description:    UpdateFinishedListParams情報
 * </p>
 * <br>
 */
public class HJUpdateFinishedList extends HJEntity {

    /** XMLノード名 */
    public static final String NODE = "UpdateFinishedListParams";

    /** XML属性名 */
    private static final String ATT_JOBROOTID = "JobRootID";

    /** 表示ジョブルートID */
    private String mJobRootID = null;

    /**
     * コンストラクタ
     */
    public HJUpdateFinishedList() {
        super(NODE, "ComResSig");
    }

    /**
     * コピーコンストラクタ
     * @param inOrg コピー元
     */
    public HJUpdateFinishedList(final HJUpdateFinishedList inOrg) {
        // Calls the plain base constructor instead of a copy constructor, so only JobRootID is
        // copied; a null source gives an empty instance.
        super(NODE, "ComResSig");

        if (null == inOrg) {
            return;
        }

        this.setAttJobRootID(inOrg.getAttJobRootID());
    }

    /**
     * clear
     */
    public void clear() {
        mJobRootID = null;
    }

    /**
     * Get attributes
     * @return mJobRootID ジョブルートID
     */
    public String getAttJobRootID() {
        return mJobRootID;
    }

    /**
     * Set attributes
     * @param inStr ジョブルートID
     */
    public void setAttJobRootID(final String inStr) {
        mJobRootID = inStr;
    }

    /**
     * TextDocument を作成します.
     * @return TextDocument
     */
    public String makeTextDocument() {
        StringBuffer retStr = new StringBuffer();

        // ノードの開始タグ
        retStr.append("<" + NODE);

        if (mJobRootID != null) {
            // JobRootID is written unescaped.
            retStr.append(" " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"");
        }

        // ノードの閉じタグ(属性のみの場合)
        retStr.append("/>\n");

        return retStr.toString();
    }

    /**
     * 自分のインスタンスに属性を設定します.
     * @param att 属性名
     * @param value 属性値
     */
    public void setAttribute(final String att, final String value) {
        if (att.equals(ATT_JOBROOTID)) {
            this.setAttJobRootID(value);
        }
    }

    /**
     * 自分のインスタンスに子のノードを設定します.
     * @param inChild 子のノード
     * @return true 処理した
     *         false 処理していない
     */
    public boolean setChildNode(final Element inChild) {
        return false;
    }
}
