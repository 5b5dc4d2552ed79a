package jp.co.pelvalix.egl.hjapi.svc.job;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * Entity for the State element holding three job states. Each defaults to JobStateTypeDef.None and
 * is written as an attribute only while non-null.
 */
public class StateEntity extends HJEntity {

    /** Node：ノード名 */
    public static final String NODE = "State";


//	==================== 属性値名称 ====================
    /** PageAssignState : ページアサインの状態 */
    private static final String ATT_PAGEASSIGN = "PageAssignState";
    /** ImpProofState : 校正用面付の状態 */
    private static final String ATT_IMP_PROOF = "ImpProofState";
    /** ImpPlateState : 製版面付の状態 */
    private static final String ATT_IMP_PLATE = "ImpPlateState";

    //	==================== Instance ====================
    /** PageAssignState : ページアサインの状態 */
    private JobStateTypeDef mPageAssign = JobStateTypeDef.None;
    /** ImpProofState : 校正用面付の状態 */
    private JobStateTypeDef mImpProof = JobStateTypeDef.None;
    /** ImpPlateState : 製版面付の状態 */
    private JobStateTypeDef mImpPlate = JobStateTypeDef.None;


//  ==================== Constructor ====================
    /**
     * コンストラクタ．
     *
     */
    public StateEntity() {
        // A null parent node name is passed to the base class.
        super(NODE, null);
    }


//  ==================== Cloneable ====================
    /**
     * コピーコンストラクタ．
     *
     */
    public StateEntity(StateEntity inSrc) {
        // Each state is looked up again by type name rather than sharing the source reference; a
        // null state in the source is copied as null.
        super(inSrc);

        // PageAssignState : ページアサインの状態
        mPageAssign = (null == inSrc.mPageAssign) ? null : (JobStateTypeDef.lookup(inSrc.mPageAssign.getTypeName()));
        // ImpProofState : 校正用面付の状態
        mImpProof = (null == inSrc.mImpProof) ? null : (JobStateTypeDef.lookup(inSrc.mImpProof.getTypeName()));
        // ImpPlateState : 製版面付の状態
        mImpPlate = (null == inSrc.mImpPlate) ? null : (JobStateTypeDef.lookup(inSrc.mImpPlate.getTypeName()));

    }


//  ==================== Method ====================
    /**
     * 保持データのクリアー．
     *
     */
    public void clear() {
        // After clear, makeTextDocument omits all three attributes and the name getters throw on
        // the null fields. Use reset to restore None instead.
        mPageAssign = null;
        mImpProof = null;
        mImpPlate = null;
    }


    /**
     * 保持データをリセットとする。
     *
     */
    public void reset() {
        // Unlike clear, reset leaves every state as None, so all three attributes are still
        // written.
        mPageAssign = JobStateTypeDef.None;
        mImpProof = JobStateTypeDef.None;
        mImpPlate = JobStateTypeDef.None;
    }


//  ==================== Getter ====================
    /**
     * 属性値の取得．PageAssignState：ページアサインの状態
     *
     * @return JobStateTypeDef ：ページアサインの状態
     */
    public JobStateTypeDef getPageAssignState() {
        return mPageAssign;
    }


    /**
     * 属性値の取得．ImpProofState：校正用面付の状態
     *
     * @return JobStateTypeDef ：校正用面付の状態
     */
    public JobStateTypeDef getImpProofState() {
        return mImpProof;
    }


    /**
     * 属性値の取得．ImpPlateState：製版面付の状態
     *
     * @return JobStateTypeDef ：製版面付の状態
     */
    public JobStateTypeDef getImpPlateState() {
        return mImpPlate;
    }


    /**
     * 属性値の取得．PageAssignState：ページアサインの状態
     *
     * @return String ：ページアサインの状態
     */
    public String getPageAssignStateName() {
        // Throws if clear has been called without reset or a setter since.
        return mPageAssign.getTypeName();
    }


    /**
     * 属性値の取得．ImpProofState：校正用面付の状態
     *
     * @return String ：校正用面付の状態
     */
    public String getImpProofStateName() {
        return mImpProof.getTypeName();
    }


    /**
     * 属性値の取得．ImpPlateState：製版面付の状態
     *
     * @return String ：製版面付の状態
     */
    public String getImpPlateStateName() {
        return mImpPlate.getTypeName();
    }

//  ==================== Setter ====================
    /**
     * 属性値の設定．PageAssignState：ページアサインの状態
     *
     * @param inValue JobStateTypeDef ：ページアサインの状態
     */
    public void setPageAssignState(JobStateTypeDef inValue) {
        // Null is accepted and makes makeTextDocument leave this attribute out.
        mPageAssign = inValue;
    }


    /**
     * 属性値の設定．ImpProofState：校正用面付の状態
     *
     * @param inValue JobStateTypeDef ：校正用面付の状態
     */
    public void setImpProofState(JobStateTypeDef inValue) {
        mImpProof = inValue;
    }


    /**
     * 属性値の設定．ImpPlateState：製版面付の状態
     *
     * @param inValue JobStateTypeDef ：製版面付の状態
     */
    public void setImpPlateState(JobStateTypeDef inValue) {
        mImpPlate = inValue;
    }


    /**
     * 属性値の設定．PageAssignState：ページアサインの状態
     *
     * @param inValue String ：ページアサインの状態
     */
    private void setPageAssignStateName(String inValue) {
        // Parsed names go through lookup, so the stored value is whatever lookup returns for
        // unknown or missing text.
        mPageAssign = JobStateTypeDef.lookup(inValue);
    }


    /**
     * 属性値の設定．ImpProofState：校正用面付の状態
     *
     * @param inValue String ：校正用面付の状態
     */
    private void setImpProofStateName(String inValue) {
        mImpProof = JobStateTypeDef.lookup(inValue);
    }


    /**
     * 属性値の設定．ImpPlateState：製版面付の状態
     *
     * @param inValue String ：製版面付の状態
     */
    private void setImpPlateStateName(String inValue) {
        mImpPlate = JobStateTypeDef.lookup(inValue);
    }


//  ==================== Read ====================
    // ==================== Callback(HJEntity基底クラス) ====================

    /**************************************************************
     * 属性設定。子サービスでオーバーライドすることによりカスタマイズする。<br>
     * 親サービスのsetAttributeの場合は、
     * 構造体の設定処理を自動的に実施する。<br>
     *
     * @param att    String 属性値の名前。
     * @param value  String 属性値。
     *
     *************************************************************/
    public void setAttribute(String att, String value) {
        // ---------------------------------------------------------------
        // [PageAssignState] : ページアサインの状態 
        // ---------------------------------------------------------------
        if (att.equals(ATT_PAGEASSIGN)) {
            // Unknown attribute names fall through all branches and are ignored.
            setPageAssignStateName(value);
        }

        // ---------------------------------------------------------------
        // [ImpProofState] : 校正用面付の状態 
        // ---------------------------------------------------------------
        else if (att.equals(ATT_IMP_PROOF)) {
            setImpProofStateName(value);
        }

        // ---------------------------------------------------------------
        // [ImpPlateState] : 製版面付の状態 
        // ---------------------------------------------------------------
        else if (att.equals(ATT_IMP_PLATE)) {
            setImpPlateStateName(value);
        }
    }


    /**************************************************************
     * 子エレメントの設定。子サービスでオーバーライドすることによりカスタマイズする。<br>
     * 親サービスのsetAttributeの場合は、
     * 構造体の設定処理を自動的に実施する。<br>
     *
     * @param  inChild Element ：子エレメント
     * @return true：属性チェックOK。 false：無効な属性。
     * @throws ServiceImplException
     *
     *************************************************************/
    public boolean setChildNode(Element inChild)
            throws ServiceImplException {
        // Always true, so any child element is accepted and ignored, unlike SimpleAccessaryEntity,
        // which rejects all children.
        boolean ret = true;

        return ret;
    }


//  ==================== Write ====================
    /**
     * 自オブジェクトのメッセージを作成する。<br>
     *
     * @return XML形式のテキスト書式。
     *
     */
    public String makeTextDocument() {
        String temp; // 文字列バッファー
        StringBuffer retStr = new StringBuffer(); // 戻り値
        // Node追加
        retStr.append("<" + NODE);
        // PageAssignState : ページアサインの状態
        if (null != mPageAssign) {
            // State names are written without escaping.
            temp =
                new StringBuffer()
                    .append(" ")
                    .append(ATT_PAGEASSIGN)
                    .append("=\"")
                    .append(mPageAssign.getTypeName())
                    .append("\"")
                    .toString();
            retStr.append(temp);
        }
        // ImpProofState : 校正用面付の状態
        if (null != mImpProof) {
            temp =
                new StringBuffer()
                    .append(" ")
                    .append(ATT_IMP_PROOF)
                    .append("=\"")
                    .append(mImpProof.getTypeName())
                    .append("\"")
                    .toString();
            retStr.append(temp);
        }
        // ImpPlateState : 製版面付の状態
        if (null != mImpPlate) {
            temp =
                new StringBuffer()
                    .append(" ")
                    .append(ATT_IMP_PLATE)
                    .append("=\"")
                    .append(mImpPlate.getTypeName())
                    .append("\"")
                    .toString();
            retStr.append(temp);
        }
        // Node終了
        retStr.append("/>\n");

        // Always yields a self-closing element, e.g. <State/> when all three are null.
        return retStr.toString();
    }

}
