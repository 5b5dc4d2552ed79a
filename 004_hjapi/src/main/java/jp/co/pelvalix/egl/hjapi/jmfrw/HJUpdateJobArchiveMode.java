package jp.co.pelvalix.egl.hjapi.jmfrw;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.svc.job.ArchiveModeTypeDef;

import org.w3c.dom.Element;

/**
 * <p>
 * Title:          HJUpdateJobArchiveMode
 * </p>
 * <p>
 * Description:    UpdateArchiveModeParams情報
 * </p>
 * <br>
 */
public class HJUpdateJobArchiveMode extends HJEntity {

    /** XMLノード名 */
    public static final String NODE = "UpdateArchiveModeParams";

    /** XML属性名 */
    private static final String ATT_JOBROOTID = "JobRootID";
    private static final String ATT_COMPONENTID = "ComponentID";
    private static final String ATT_ARCHIVEMODE = "ArchiveMode";

    /** 表示ジョブルートID */
    private String mJobRootID = null;
    /** 表示ComponentID */
    private String mComponentID = null;
    /** 表示アーカイブモード */
    private ArchiveModeTypeDef mArchiveMode = ArchiveModeTypeDef.None;

    /**
     * コンストラクタ
     */
    public HJUpdateJobArchiveMode() {
        super(NODE, "ComResSig");
    }

    /**
     * コピーコンストラクタ
     * @param inOrg コピー元
     */
    public HJUpdateJobArchiveMode(final HJUpdateJobArchiveMode inOrg) {
        // A null source leaves the defaults in place, including the None archive mode.
        super(NODE, "ComResSig");

        if (null == inOrg) {
            return;
        }

        this.setAttJobRootID(inOrg.getAttJobRootID());
        this.setAttComponentID(inOrg.getAttComponentID());
        // The mode object is taken over as is, not looked up again from its name.
        this.setAttArchiveMode(inOrg.getAttArchiveMode());
    }

    /**
     * clear
     */
    public void clear() {
        mJobRootID = null;
        mComponentID = null;
        mArchiveMode = null;
    }

    /**
     * Get attributes
     * @return mJobRootID ジョブルートID
     */
    public String getAttJobRootID() {
        return mJobRootID;
    }

    /**
     * Get attributes
     * @return mComponentID ComponentID
     */
    public String getAttComponentID() {
        return mComponentID;
    }

    /**
     * Get attributes
     * @return mArchiveMode アーカイブモード
     */
    public ArchiveModeTypeDef getAttArchiveMode() {
        return mArchiveMode;
    }

    /**
     * Set attributes
     * @param inStr ジョブルートID
     */
    public void setAttJobRootID(final String inStr) {
        mJobRootID = inStr;
    }

    /**
     * Set attributes
     * @param inStr ComponentID
     */
    public void setAttComponentID(final String inStr) {
        mComponentID = inStr;
    }

    /**
     * Set attributes
     * @param inStr アーカイブモード
     */
    public void setAttArchiveMode(final String inStr) {
        // Stores whatever ArchiveModeTypeDef.lookup returns for the text, so an unknown name gives
        // whatever lookup gives for it.
        mArchiveMode = ArchiveModeTypeDef.lookup(inStr);
    }

    /**
     * Set attributes
     * @param inMode アーカイブモード
     */
    public void setAttArchiveMode(final ArchiveModeTypeDef inMode) {
        mArchiveMode = inMode;
    }

    /**
     * TextDocument を作成します.
     * @return TextDocument
     * @exception ServiceImplException 例外
     */
    public String makeTextDocument() throws ServiceImplException {
        StringBuffer retStr = new StringBuffer();

        // ノードの開始タグ
        retStr.append("<" + NODE);

        if (mJobRootID != null) {
            retStr.append(" " + ATT_JOBROOTID + "=\"" + mJobRootID + "\"");
        }

        if (mComponentID != null) {
            retStr.append(" " + ATT_COMPONENTID + "=\"" + mComponentID + "\"");
        }

        if (mArchiveMode != null) {
            // Writes the mode's type name, which setAttribute reads back through lookup.
            retStr.append(" " + ATT_ARCHIVEMODE + "=\""
                    + mArchiveMode.getTypeName() + "\"");
        }

        // ノードの閉じタグ(属性のみの場合)
        retStr.append("/>\n");

        return retStr.toString();
    }

    /**
     * 自分のインスタンスに属性を設定します.
     * @param att 属性名
     * @param value 属性値
     * @exception ServiceImplException 例外
     */
    public void setAttribute(final String att, final String value)
            throws ServiceImplException {
        if (att.equals(ATT_JOBROOTID)) {
            this.setAttJobRootID(value);
        } else if (att.equals(ATT_COMPONENTID)) {
            this.setAttComponentID(value);
        } else if (att.equals(ATT_ARCHIVEMODE)) {
            this.setAttArchiveMode(value);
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
