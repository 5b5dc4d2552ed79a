/*
 * Works out which of thirteen list actions can be offered when the availability of several items
 * is merged. Each call to check ANDs one item's flags into mActions, so most actions stay on only
 * if every item allows them. Eight actions (CancelTicket, Approval, UnApproval, OKProof,
 * CancelProof, CancelEdit, UpdateLayerInfo, OutputPlateSetting) also keep a flag that turns true
 * once any item allows them. isEnable reports those eight as enabled if that flag is set. The
 * usual order is construct or init, then one check per item, then isEnable queries.
 */
package jp.co.pelvalix.egl.hjapi.common;

/**
 * ActionList のEnableオブジェクトを格納するエンティティ。<br>
 */
public class EnableActionEntity {

    /** ActionList Enableの数値定義：PageAssign。 */
    public static final int PAGEASSIGN = 0;
    /** ActionList Enableの数値定義：SubmitTicket. */
    public static final int SUBMIT_TICKET = 1;
    /** ActionList Enableの数値定義：CancelTicket. */
    public static final int CANCEL_TICKET = 2;
    /** ActionList Enableの数値定義：Approval. */
    public static final int APPROVAL = 3;
    /** ActionList Enableの数値定義：UnApproval. */
    public static final int UNAPPROVAL = 4;
    /** ActionList Enableの数値定義：OKProof. */
    public static final int OK_PROOF = 5;
    /** ActionList Enableの数値定義：CancelProof. */
    public static final int CANCEL_PROOF = 6;
    /** ActionList Enableの数値定義：CancelEdit. */
    public static final int CANCEL_EDIT = 7;
    /** ActionList Enableの数値定義：Delete. */
    public static final int DELETE = 8;
    /** ActionList Enableの数値定義：OffsetAdjustment. */
    public static final int OFFSET_ADJUSTMENT = 9;
    /** ActionList Enableの数値定義：SubmitTicketN. */
    public static final int SUBMIT_TICKET_N = 10;
    /** ActionList Enableの数値定義：UpdateLayerInfo. */
    public static final int UPDATE_LAYERINFO = 11;
    /** ActionList Enableの数値定義：OutputPlateSetting. */
    public static final int OUTPUT_PLATE_SETTING = 12;
    /** ActionList 保持件数。 */
    public static final int ACTIONS = 13;

    /**
     * The combined AND result, one slot per constant from PAGEASSIGN (0) to OUTPUT_PLATE_SETTING
     * (12). ACTIONS sizes the array.
     */
    private boolean[] mActions = new boolean[ACTIONS];

    /**
     * The "any item" flags. check only ever sets them to true; init or setEnableWithMemory are the
     * only ways to reset them.
     */
    private boolean mCancelSubmit = false;
    private boolean mApproval = false;
    private boolean mUnApproval = false;
    private boolean mOKProof = false;
    private boolean mCancelProof = false;
    private boolean mCancelEdit = false;
    private boolean mUpdateLayerInfo = false;
    private boolean mOutputPlateSetting = false;

    /**
     * コンストラクタ。
    */
    public EnableActionEntity() {
        init();
    }

    /**
     * 初期化。
     */
    public void init() {
        // Every slot starts true because check ANDs into the array, so the first checked item
        // alone decides each slot.
        enableAll();

        mCancelSubmit = false;
        mApproval = false;
        mUnApproval = false;
        mOKProof = false;
        mCancelProof = false;
        mCancelEdit = false;
        mUpdateLayerInfo = false;
        mOutputPlateSetting = false;
    }

    /**
     * チェック。<br>
     * @param inCheck ActionList
    */
    public void check(boolean[] inCheck) {
        // inCheck must have at least ACTIONS entries. Example: DELETE allowed by the first item
        // but not by the second leaves mActions[DELETE] false from then on.
        for (int i = 0; i < ACTIONS; i++) {
            mActions[i] &= inCheck[i];
        }

        // These flags OR instead of AND. Example: Approval is true for item one and false for item
        // two, so mActions[APPROVAL] ends false but mApproval is true, and isEnable(APPROVAL)
        // returns true.
        if (inCheck[CANCEL_TICKET]) {
            mCancelSubmit = true;
        }
        if (inCheck[APPROVAL]) {
            mApproval = true;
        }
        if (inCheck[UNAPPROVAL]) {
            mUnApproval = true;
        }
        if (inCheck[OK_PROOF]) {
            mOKProof = true;
        }
        if (inCheck[CANCEL_PROOF]) {
            mCancelProof = true;
        }
        if (inCheck[CANCEL_EDIT]) {
            mCancelEdit = true;
        }
        if (inCheck[UPDATE_LAYERINFO]) {
            mUpdateLayerInfo = true;
        }
        if (inCheck[OUTPUT_PLATE_SETTING]) {
            mOutputPlateSetting = true;
        }
    }

    /**
     * チェック。<br>
     * @param inCheck EnableActionEntity
     */
    public void check(EnableActionEntity inCheck) {
        // The AND uses the other entity's raw array, while the flags below read its isEnable. As a
        // result, any flag already set in the other entity carries over into this one.
        boolean[] tmpActions = inCheck.getEnable();

        for (int i = 0; i < ACTIONS; i++) {
            mActions[i] &= tmpActions[i];
        }

        if (inCheck.isEnable(CANCEL_TICKET)) {
            mCancelSubmit = true;
        }
        if (inCheck.isEnable(APPROVAL)) {
            mApproval = true;
        }
        if (inCheck.isEnable(UNAPPROVAL)) {
            mUnApproval = true;
        }
        if (inCheck.isEnable(OK_PROOF)) {
            mOKProof = true;
        }
        if (inCheck.isEnable(CANCEL_PROOF)) {
            mCancelProof = true;
        }
        if (inCheck.isEnable(CANCEL_EDIT)) {
            mCancelEdit = true;
        }
        if (inCheck.isEnable(UPDATE_LAYERINFO)) {
            mUpdateLayerInfo = true;
        }
        if (inCheck.isEnable(OUTPUT_PLATE_SETTING)) {
            mOutputPlateSetting = true;
        }
    }

    /**
     * 全Actionの有効化。
     */
    public void enableAll() {
        // The "any" flags are left alone, so after this call isEnable can still return true for
        // the eight flagged actions.
        for (int i = 0; i < ACTIONS; i++) {
            mActions[i] = true;
        }
    }

    /**
     * 全Actionの無効化。
     */
    public void disableAll() {
        // As with enableAll, the flags are untouched, so a set flag still makes isEnable return
        // true after this call.
        for (int i = 0; i < ACTIONS; i++) {
            mActions[i] = false;
        }
    }

    /**
     * 有効判定。<br>
     * @return 有効なアクションの配列
     */
    private boolean[] getEnable() {
        // Returns the live array, not a copy; check(EnableActionEntity) only reads it.
        return mActions;
    }

    /**
     * 有効判定。<br>
     * @param inAction アクション種別
     * @return 有効な場合に true
     */
    public boolean isEnable(int inAction) {
        // An index outside 0..12 reports false instead of throwing.
        if (inAction < 0 || inAction >= ACTIONS) {
            return false;
        }

        // A set flag wins over the AND result for its action.
        if (CANCEL_TICKET == inAction && true == mCancelSubmit) {
            return true;
        }
        if (APPROVAL == inAction && true == mApproval) {
            return true;
        }
        if (UNAPPROVAL == inAction && true == mUnApproval) {
            return true;
        }
        if (OK_PROOF == inAction && true == mOKProof) {
            return true;
        }
        if (CANCEL_PROOF == inAction && true == mCancelProof) {
            return true;
        }
        if (CANCEL_EDIT == inAction && true == mCancelEdit) {
            return true;
        }
        if (UPDATE_LAYERINFO == inAction && true == mUpdateLayerInfo) {
            return true;
        }
        if (OUTPUT_PLATE_SETTING == inAction && true == mOutputPlateSetting) {
            return true;
        }

        // This AND result is the only answer for PAGEASSIGN, SUBMIT_TICKET, DELETE,
        // OFFSET_ADJUSTMENT and SUBMIT_TICKET_N.
        return mActions[inAction];
    }

    /**
     * 有効判定 セット。<br>
     * @param inAction アクション種別
     * @param inEnable 有効フラグ
     */
    public void setEnable(int inAction, boolean inEnable) {
        if (inAction < 0 || inAction >= ACTIONS) {
            return;
        }

        // Only the AND slot changes. If that action's flag is already set, isEnable keeps
        // returning true even after passing false here.
        mActions[inAction] = inEnable;
    }

    /**
     * 有効判定 セット(以前の状態を含む)。<br>
     * @param inAction アクション種別
     * @param inEnable 有効フラグ
     */
    public void setEnableWithMemory(int inAction, boolean inEnable) {
        if (inAction < 0 || inAction >= ACTIONS) {
            return;
        }

        // Writes the slot and the matching flag together, so passing false here is the way to
        // clear a flag that check has set.
        mActions[inAction] = inEnable;
        if (inAction == CANCEL_TICKET) {
            mCancelSubmit = inEnable;
        }
        if (inAction == APPROVAL) {
            mApproval = inEnable;
        }
        if (inAction == UNAPPROVAL) {
            mUnApproval = inEnable;
        }
        if (inAction == OK_PROOF) {
            mOKProof = inEnable;
        }
        if (inAction == CANCEL_PROOF) {
            mCancelProof = inEnable;
        }
        if (inAction == CANCEL_EDIT) {
            mCancelEdit = inEnable;
        }
        if (inAction == UPDATE_LAYERINFO) {
            mUpdateLayerInfo = inEnable;
        }
        if (inAction == OUTPUT_PLATE_SETTING) {
            mOutputPlateSetting = inEnable;
        }
    }
}
