/*
 * Keeps the work-state history and lock set of one page, and drives both through a fixed table of
 * named operations. Callers pass an operation name to updateStatus. It reads the current state
 * from the inherited history and checks that the operation is allowed from that state. It then
 * takes or releases exclusive and shared locks and appends a new state entry; a few operations
 * instead edit the sub-state of the current entry in place. getEnableActionService and
 * unlockForMaintenance_check read the same current state to report open actions and maintenance
 * readiness, while isSharedLocked steers lock_Submit and unlock_Submit between shared and
 * exclusive "submit page" locks owned by the per-instance system user.
 */
package jp.co.pelvalix.egl.hjapi.svc.cnts;

import java.text.MessageFormat;

import jp.co.pelvalix.egl.hjapi.FileOperation;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.common.EnableActionEntity;
import jp.co.pelvalix.egl.hjapi.common.LockInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.LockInfoListEntity;
import jp.co.pelvalix.egl.hjapi.common.StateInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.StateInfoListEntity;
import jp.co.pelvalix.egl.hjapi.config.ConfigMap;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJPEMInfo;
import jp.co.pelvalix.egl.hjapi.user.User;

/**
 * ページの状態を表すノードエンティティです。<br>
 */
public class PageStateInfoListEntity extends StateInfoListEntity {

    /**
     * System user fetched when the entity is built; it is the owner passed to every "submit page"
     * lock and unlock below, and clone replaces it in each copy.
     */
    private User mSysUser = ConfigMap.getSystemUser();

    // ==========================================
    // Constructor
    // ==========================================
    public PageStateInfoListEntity(LockInfoListEntity inLockList) {
        super(inLockList);
    }

    public Object clone() {
        // The cast needs the superclass clone to return an object of this runtime class;
        // afterwards the copy's mSysUser is set to whatever User.clone returns rather than keeping
        // the original's field value.
        PageStateInfoListEntity newEntity = (PageStateInfoListEntity) super.clone();
        newEntity.mSysUser = (User) this.mSysUser.clone();
        return newEntity;
    }

    // ==========================================
    // Service
    // ========================================
    /**
     * ファイルの状態からそのファイルに対して実行可能なファイルシステムサービスを表す<br>
     * <code>EnableActionEntity</code>を生成します。<br>
     *
     * @return <code>EnableActionEntity</code>ノード
     */

    public EnableActionEntity getEnableActionService() {
        // Every flag is cleared and then index 0 is switched on, so index 0 is enabled in every
        // result, including when no state exists or the state name matches none of the names
        // listed below.
        EnableActionEntity ret = new EnableActionEntity();
        ret.disableAll();
        ret.setEnable(0, true);

        // With no current state the result has only index 0 enabled.
        StateInfoEntity currentState = getCurrentStatus();
        if (currentState == null)
            return ret;

        // State names are compared with exact, case-sensitive equals, so spacing and spelling must
        // match the strings written by updateStatus, such as "OkProofRedyTo Submitting" and
        // "OkProof Submitting". For example, state "Ready" yields indices 0, 1, 5, 9 and 10, while
        // "NotReady" leaves only index 0.
        String curState = currentState.getAttState();
        if (curState.equals("NotReady")) { //Not Ready
            //enable nothing
        } else if (curState.equals("ReadyToSubmit")) { //Ready To Submit
            // The reserved, submitting and recovery states each add only index 2 on top of index
            // 0.
            ret.setEnable(2, true);
        } else if (curState.equals("OkProofRedyTo Submitting")) { //OK Proof Redy To Submitting
            ret.setEnable(2, true);
        } else if (curState.equals("Ready")) { //Ready
            ret.setEnable(1, true);
            ret.setEnable(10, true);
            ret.setEnable(5, true);
            ret.setEnable(9, true);
        } else if (curState.equals("Submitting")) { //Submitting
            ret.setEnable(2, true);
        } else if (curState.equals("OkProof Submitting")) { //Submitting
            ret.setEnable(2, true);
        } else if (curState.equals("Recovering")) { //Recovering
            ret.setEnable(2, true);
        } else if (curState.equals("ErrorRecovering")) { //ErrorRecovering
            ret.setEnable(2, true);
        } else if (curState.equals("Hold")) { //Hold
            // Both hold states enable 3 and 4. Editing enables 5, 7 and 9, while HoldEditing
            // enables only 7.
            ret.setEnable(3, true);
            ret.setEnable(4, true);
        } else if (curState.equals("Editing")) { //Editing
            ret.setEnable(5, true);
            ret.setEnable(7, true);
            ret.setEnable(9, true);
        } else if (curState.equals("HoldEditing")) { //Editing
            ret.setEnable(7, true);
        } else if (curState.equals("OKProof")) { //OK Proof
            // OKProof shares 1, 9 and 10 with Ready but enables 6 in place of 5.
            ret.setEnable(6, true);
            ret.setEnable(1, true);
            ret.setEnable(10, true);
            ret.setEnable(9, true);
        } else if (curState.equals("OkProof Hold")) { //OkProof Hold
            ret.setEnable(3, true);
            ret.setEnable(4, true);
        }

        return ret;
    }

    /**
     * True only when the list exists, holds at least one lock, has no exclusive lock and has at
     * least one shared lock. Any exclusive lock makes it false even beside shared ones; for
     * example, 2 shared and 0 exclusive gives true, while 2 shared and 1 exclusive gives false.
     */
    public boolean isSharedLocked() {
        if (null != mLockList && 0 < mLockList.getLockCount()) {
            if (0 < mLockList.getExclusiveLockCount())
                return false;
            if (0 < mLockList.getSharedLockCount())
                return true;
        }
        return false;
    }

    /**
     * Shared locks are scanned only when isSharedLocked holds, which also guarantees mLockList is
     * non-null. A page with any exclusive lock therefore reports false, and the loop returns true
     * on the first shared lock whose operation is exactly "Start submitting".
     */
    public boolean isSurfaceSubmitLocked() {
        if (isSharedLocked()) {
            LockInfoEntity[] lock = mLockList.getSharedLock();
            for (int i = 0; i < lock.length; i++) {
                if ("Start submitting".equals(lock[i].getAttOperation()))
                    return true;
            }
        }
        return false;
    }

    /**
     * ノードの状態を遷移させます。
     *
     * @param inParent
     * @param inOperation
     *                　状態を遷移させるファイルシステムサービスオペレーション
     * @param inUser
     *                　GINAユーザー
     * @return ステータスの遷移に成功した場合<code>true</code>、していない場合<code>false</code>
     * @throws ServiceImplException
     */
    public boolean updateStatus(PageInfoEntity inParent, String inOperation, User inUser)
            throws ServiceImplException {
        // A missing operation or user fails with code 10210 before any state or lock is touched.
        // inParent must be non-null, since its file name is read unconditionally. This throw and
        // the others before the try below bypass the catch, so they carry no attached lock info.
        if (inOperation == null || inUser == null)
            throw new ServiceImplException(10210);

        // One exception object is prepared up front and reused by every rejecting branch; its
        // detail text is set before each throw, so the message reflects the last setErrorDetail
        // call.
        ServiceImplException exception = new ServiceImplException(10210);

        //--- 1)状態を遷移させる。
        String newStatus = null;
        // New entries carry an empty sub-state unless a branch sets one; only branches that move
        // to NotReady set it, to WaitToApprove.
        String newSubStatus = "";
        String fileName = inParent.getOutputFileName();
        // Only the last path segment of the output file name is kept, and it is used only in error
        // details.
        fileName = FileOperation.getLastSeparateString(fileName);
        StateInfoEntity currentState = super.getCurrentStatus();
        // curState stays null throughout the no-history branch, so the lock calls there receive
        // null as the current state.
        String curState = null; //現在の状態
        //-- 作業状態が無い場合
        if (currentState == null) {
            // With no history yet, only five operations can create the first entry. Screen output
            // completion and the TF2 import start at Ready with no lock, while the two
            // end-of-submit holds and "Entry ticket" also place an exclusive "submit page" lock
            // for the system user. Names must match exactly, including the trailing space in
            // "Normal end submitting ".
            if (inOperation.equals("Normal end submitting ")) { //-- 画面出力成功（再回収時）
                newStatus = "Ready";
            } else if (inOperation.equals("Hold end submiting")) { //-- WebPubによる画面出力エラー（再回収時）
                newStatus = "NotReady";
                newSubStatus = "WaitToApprove";

                //-- 作業ロック
                lock_Exclusive(mSysUser, "submit page", curState);
            } else if (inOperation.equals("Checked end submiting")) { //-- WebPubによる画面出力ホルド
                newStatus = "NotReady";
                newSubStatus = "WaitToApprove";

                //-- 作業ロック
                lock_Exclusive(mSysUser, "submit page", curState);
            } else if (inOperation.equals("Import TF2 content with file")) { //-- 画面資材初期登録（WebTraceにより画面資材が生成された場合）
                newStatus = "Ready";
            } else if (inOperation.equals("Entry ticket")) { //-- 遅延回収の回収予約
                newStatus = "ReadyToSubmit";

                //-- 作業ロック
                lock_Exclusive(mSysUser, "submit page", curState);
            } else {
                // Any other operation on a page without history is rejected, and this message has
                // no status line because there is no state to report.
                exception.setErrorDetail(new StringBuffer().append("Can't operate [").append(inOperation).append(
                        "] for ").append(fileName).toString());
                throw exception;
            }

            // The entry is recorded under the caller's ID, with the operation name kept alongside
            // the new state and sub-state.
            StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
            addNodeStateInfoList(newState);
            return true;
        }
        //-- 作業状態がある場合

        curState = currentState.getAttState();

        // The catch at the end of this try rewrites the error code and attaches lock info, and it
        // also applies to failures thrown from the inherited lock and unlock calls.
        try {

            // Default detail for rejections from here on names both the operation and the current
            // status, e.g. "Can't operate [CheckOut] for a.html" followed by a line "Current page
            // status is Submitting".
            exception.setErrorDetail(new StringBuffer().append("Can't operate [").append(inOperation).append("] for ")
                    .append(fileName).append("\nCurrent page status is ").append(curState).toString());

            // CheckIn returns the page from one of three editing states. It first releases the
            // caller's "CheckOut" lock; for HoldEditing and "NotReady Editting" it then takes the
            // system user's exclusive "submit page" lock again. An unmatched state returns false
            // rather than throwing.
            if (inOperation.equals("CheckIn")) {
                //-- 1)状態による条件チェック
                if (curState.equals("Editing")) {
                    //-- 状態の更新
                    newStatus = "Ready";

                    //-- 作業アンロック
                    unlock_Exclusive(inUser, "CheckOut", curState);
                } else if (curState.equals("HoldEditing")) {
                    //-- 状態の更新
                    newStatus = "Hold";

                    //-- 作業アンロック
                    unlock_Exclusive(inUser, "CheckOut", curState);
                    //-- WebPubロック
                    lock_Exclusive(mSysUser, "submit page", curState);
                } else if (curState.equals("NotReady Editting")) {
                    //-- 状態の更新
                    newStatus = "NotReady";
                    newSubStatus = "WaitToApprove";

                    //-- 作業アンロック
                    unlock_Exclusive(inUser, "CheckOut", curState);
                    //-- WebPubロック
                    lock_Exclusive(mSysUser, "submit page", curState);
                } else {
                    return false;
                }

                StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
                addNodeStateInfoList(newState);
                return true;
            } else if (inOperation.equals("CheckOut")) {
                // CheckOut from Hold first drops the system user's submit lock and then locks for
                // the caller, in that order. From Ready only the caller's lock is taken, and any
                // other state throws.
                if (curState.equals("Ready")) {
                    //-- 状態の更新
                    newStatus = "Editing";

                    //-- 作業ロック
                    lock_Exclusive(inUser, inOperation, curState);
                } else if (curState.equals("Hold")) {
                    //-- 状態の更新
                    newStatus = "HoldEditing";

                    //-- WebPubアンロック
                    unlock_Exclusive(mSysUser, "submit page", curState);
                    //-- 作業ロック
                    lock_Exclusive(inUser, inOperation, curState);
                } else {
                    throw exception;
                }

                StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
                addNodeStateInfoList(newState);
                return true;
            } else if (inOperation.equals("Approval")) {
                //-- 1)状態による条件チェック
                if (curState.equals("NotReady")) {
                    //-- 状態の更新
                    newStatus = "Ready";

                    //-- WebPubアンロック
                    unlock_Submit(curState);
                } else if (curState.equals("Hold")) {
                    //-- 状態の更新
                    newStatus = "Ready";

                    //-- WebPubアンロック
                    unlock_Submit(curState);
                } else if (curState.equals("OkProof Hold")) {
                    //-- 状態の更新
                    newStatus = "OKProof";

                    ///-- WebPubアンロック
                    unlock_Shared(mSysUser, "submit page", curState);
                } else {
                    // Reached when Approval finds a state other than NotReady, Hold or OkProof
                    // Hold. The first two go to Ready and release through unlock_Submit, which
                    // picks shared or exclusive from the present locks; OkProof Hold returns to
                    // OKProof and releases only the system user's shared "submit page" lock.
                    return false;
                }
                StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
                addNodeStateInfoList(newState);
                return true;
            } else if (inOperation.equals("UnApproval")) {
                //-- 状態による条件チェック
                if (curState.equals("Hold")) {
                    //-- 状態の更新
                    newStatus = "Ready";

                    //-- WebPubアンロック
                    unlock_Submit(curState);
                } else if (curState.equals("OkProof Hold")) {
                    //-- 状態の更新
                    newStatus = "OKProof";

                    ///-- WebPubアンロック
                    unlock_Shared(mSysUser, "submit page", curState);
                } else if (curState.equals("NotReady")) {
                    // UnApproval on NotReady appends no entry. It marks the current entry's
                    // sub-state as Cancel in place and releases the submit lock, so the state
                    // stays NotReady and unlockForMaintenance_check later returns 0 for it.
                    StateInfoEntity status = getCurrentStatus();
                    status.setAttSubState("Cancel"); //-- キャンセル状態に（チケット取得時にCancelを返す）
                    //---- WebPubのロック解除
                    unlock_Submit(curState);
                    return true;
                } else {
                    // Any state other than Hold, OkProof Hold or NotReady gives false; Hold and
                    // OkProof Hold move exactly as under Approval.
                    return false;
                }
                StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
                addNodeStateInfoList(newState);
                return true;
            } else if (inOperation.equals("OKProof")) {
                //-- 1)状態による条件チェック
                if (curState.equals("Ready")) {
                    //-- 状態の更新
                    newStatus = "OKProof";
                } else if (curState.equals("Editing")) {
                    //-- 状態の更新
                    newStatus = "OKProof";

                    ///-- 作業のアンロック
                    unlock_Exclusive(inUser, "CheckOut", curState);
                } else {
                    // OKProof accepts only Ready or Editing. From Editing, the caller's check-out
                    // lock has already been released by the time the lock count below is read.
                    return false;
                }

                //-----OK提出前にSurfaceロックの数を確認する
                if (mLockList.getLockCount() > 0) {
                    // Any remaining lock blocks the OK proof. A Ready page with no locks passes,
                    // and an Editing page passes if the unlock above leaves the count at zero. The
                    // Editing unlock is not undone when this throw happens.
                    exception.setErrorDetail(new StringBuffer().append("Could not OK proof ").append(fileName).append(
                            ". File is already surface locked.").toString());
                    throw exception;
                }

                //-- 4)ＯＫ提出ロックを掛ける
                User user = new User(inUser.getID(), inUser.getPWD(), "localHost");
                // The OK-proof shared lock is owned by a User built from the caller's ID and
                // password with "localHost", not by the caller object itself; CancelProof builds
                // the same kind of User to release it.
                lock_Shared(user, "OKProof_Cnt", curState);

                StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
                addNodeStateInfoList(newState);
                return true;
            } else if (inOperation.equals("CancelProof")) {
                //-- 1)状態による条件チェック
                if (curState.equals("OKProof")) {
                    //-- 状態の更新
                    newStatus = "Ready";

                    //-- 3)ロックのチェック
                    if (mLockList.getLockCount() > 1) {
                        // CancelProof tolerates at most one lock: with a count of 1 it goes on to
                        // release the OK-proof shared lock, while 2 or more throw before anything
                        // is released. Only OKProof may be cancelled, and other states give false.
                        exception.setErrorDetail(new StringBuffer().append("Could not cancel proof ").append(fileName)
                                .append(". File is already surface locked.").toString());
                        throw exception;
                    }
                    //-- 4)ＯＡロックを外す
                    User user = new User(inUser.getID(), inUser.getPWD(), "localHost");
                    unlock_Shared(user, "OKProof_Cnt", curState);
                } else {
                    return false;
                }

                StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
                addNodeStateInfoList(newState);
                return true;
            } else if (inOperation.equals("Entry ticket")) {
                //-- 1)状態による条件チェック
                if (curState.equals("Ready")) {
                    //-- 状態の更新
                    newStatus = "ReadyToSubmit";

                    //-- 3)ロックの掛け替え（作業->WebPub）
                    lock_Submit(curState);
                } else if (curState.equals("OKProof")) {
                    //-- 状態の更新
                    newStatus = "OkProofRedyTo Submitting";

                    //-- 3)ロックの掛け替え（OK提出->取込）
                    lock_Shared(mSysUser, "submit page", curState);
                } else {
                    // Entry ticket from Ready takes the submit lock via lock_Submit; from OKProof
                    // it adds a shared "submit page" lock beside the shared OK-proof lock. Any
                    // other state throws rather than returning false.
                    throw exception;
                }

                StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
                addNodeStateInfoList(newState);
                return true;
            } else if (inOperation.equals("Cancel submitting")) {
                //-- 1)状態による条件チェック
                if (curState.equals("ReadyToSubmit")) {
                    //-- 状態の更新
                    newStatus = "Ready";

                    //-- 3)ロックの掛け替え（取込->作業、OK提出）
                    unlock_Submit(curState);
                } else {
                    // Cancel submitting accepts only ReadyToSubmit, releasing the submit lock and
                    // returning to Ready. OkProofRedyTo Submitting is not accepted here and leaves
                    // that state only through "Abort end submiting".
                    return false;
                }

                StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
                addNodeStateInfoList(newState);
                return true;
            } else if (inOperation.equals("Start submitting")) {
                //-- 1)状態による条件チェック
                if (curState.equals("ReadyToSubmit")) {
                    //-- 状態の更新
                    newStatus = "Submitting";

                    //-- 3)ロックは掛け替えない（作業->取込）

                } else if (curState.equals("OkProofRedyTo Submitting")) {
                    //-- 状態の更新
                    newStatus = "OkProof Submitting";

                    //-- 3)ロックは掛け替えない（作業->取込）

                } else if (curState.equals("Ready")) {
                    //-- 状態の更新
                    newStatus = "Submitting";

                    //-- 3)ロックの掛け替え（作業->取込）
                    lock_Submit(curState);
                } else if (curState.equals("OKProof")) {
                    //-- 状態の更新
                    newStatus = "OkProof Submitting";

                    //-- 3)ロックの掛け替え（OK提出->取込）
                    lock_Shared(mSysUser, "submit page", curState);
                } else {
                    // From the two reserved states no new lock is taken, because Entry ticket
                    // already placed one. From Ready or OKProof it takes the same lock Entry
                    // ticket would have taken, so every accepted path ends with a submit lock
                    // held; other states throw.
                    throw exception;
                }

                StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
                addNodeStateInfoList(newState);
                return true;
            } else if (inOperation.equals("Normal end submitting ")) {
                //-- 1)状態による条件チェック
                if (curState.equals("Recovering")) {
                    //-- 状態の更新
                    newStatus = "Ready";

                    //-- 3)ロックの開放（取込->法人）

                    unlock_Submit(curState);
                } else if (curState.equals("OkProof Submitting")) {
                    //-- 状態の更新
                    newStatus = "OKProof";

                    //-- 3)ロックの掛け替え（取込->OK提出）
                    unlock_Shared(mSysUser, "submit page", curState);
                    // The OKProof entry is recorded under the name from getLastOKProofUserName
                    // when that is non-null, falling back to the caller's ID. The method returns
                    // early here, skipping the common entry below.
                    String userName = getLastOKProofUserName();
                    if (userName == null)
                        userName = inUser.getID();

                    StateInfoEntity newState = new StateInfoEntity(userName, newStatus, newSubStatus, inOperation);
                    addNodeStateInfoList(newState);
                    return true;

                } else if (curState.equals("Submitting")) {
                    //-- 状態の更新
                    newStatus = "Ready";

                    //-- 3)ロックの開放（取込->なし）
                    unlock_Submit(curState);
                } else {
                    // Normal end needs Recovering, Submitting or OkProof Submitting; the first two
                    // release the submit lock and go to Ready.
                    throw exception;
                }

                StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
                addNodeStateInfoList(newState);
                return true;
            } else if (inOperation.equals("Hold end submiting")) {
                //-- 1)状態による条件チェック
                if (curState.equals("Recovering")) {
                    //-- 状態の更新
                    newStatus = "Hold";
                } else if (curState.equals("OkProof Submitting")) {
                    //-- 状態の更新
                    newStatus = "OkProof Hold";
                } else if (curState.equals("NotReady")) {
                    // On a NotReady page this only resets the current entry's sub-state to
                    // WaitToApprove, with no new entry and no lock change. Recovering becomes Hold
                    // and OkProof Submitting becomes OkProof Hold, both keeping their locks.
                    StateInfoEntity status = getCurrentStatus();
                    status.setAttSubState("WaitToApprove");
                    return true;
                } else {
                    throw exception;
                }

                StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
                addNodeStateInfoList(newState);
                return true;
            } else if (inOperation.equals("Abort end submiting")) {
                //-- 1)状態による条件チェック
                if (curState.equals("Submitting")) {
                    //-- 状態の更新
                    newStatus = "Ready";

                    //-- 3)ロックの開放（取込->なし）
                    unlock_Submit(curState);
                } else if (curState.equals("Recovering")) {
                    //-- 状態の更新
                    newStatus = "Ready";

                    //-- 3)ロックの開放（取込->法人）
                    unlock_Submit(curState);
                } else if (curState.equals("ErrorRecovering")) {
                    //-- 状態の更新
                    newStatus = "Ready";

                    //-- 3)ロックの開放（取込->法人）
                    unlock_Submit(curState);
                } else if (curState.equals("OkProof Submitting")) {
                    //-- 状態の更新
                    newStatus = "OKProof";
                    //-- 3)ロックの掛け替え（取込->OK提出）
                    unlock_Shared(mSysUser, "submit page", curState);
                    // Abort end from OkProof Submitting or OkProofRedyTo Submitting returns to
                    // OKProof, with the same name choice and early return as normal end. The other
                    // accepted states (Submitting, Recovering, ErrorRecovering, ReadyToSubmit)
                    // release the submit lock and become Ready.
                    String userName = getLastOKProofUserName();
                    if (userName == null)
                        userName = inUser.getID();

                    StateInfoEntity newState = new StateInfoEntity(userName, newStatus, newSubStatus, inOperation);
                    addNodeStateInfoList(newState);
                    return true;
                } else if (curState.equals("ReadyToSubmit")) {
                    //-- 状態の更新
                    newStatus = "Ready";

                    //-- 3)ロックの開放（取込->法人）
                    unlock_Submit(curState);
                } else if (curState.equals("OkProofRedyTo Submitting")) {
                    //-- 状態の更新
                    newStatus = "OKProof";

                    //-- 3)ロックの掛け替え（取込->OK提出）
                    unlock_Shared(mSysUser, "submit page", curState);
                    String userName = getLastOKProofUserName();
                    if (userName == null)
                        userName = inUser.getID();

                    StateInfoEntity newState = new StateInfoEntity(userName, newStatus, newSubStatus, inOperation);
                    addNodeStateInfoList(newState);
                    return true;
                } else {
                    throw exception;
                }

                StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
                addNodeStateInfoList(newState);
                return true;
            } else if (inOperation.equals("Delete end submiting")) {
                //-- 1)状態による条件チェック
                if (curState.equals("Submitting")) {
                    //-- 状態の更新
                    newStatus = "Ready";

                    //-- 3)ロックの開放（取込->なし）
                    unlock_Submit(curState);
                } else if (curState.equals("Recovering")) {
                    //-- 状態の更新
                    newStatus = "Ready";

                    //-- 3)ロックの開放（取込->法人）
                    unlock_Submit(curState);
                } else if (curState.equals("ErrorRecovering")) {
                    //-- 状態の更新
                    newStatus = "Ready";

                    //-- 3)ロックの開放（取込->法人）
                    unlock_Submit(curState);
                } else if (curState.equals("Hold")) {
                    //-- 状態の更新
                    newStatus = "Ready";

                    //-- 3)ロックの開放（取込->法人）
                    unlock_Submit(curState);
                } else if (curState.equals("OkProof Submitting")) {
                    //-- 状態の更新
                    newStatus = "OKProof";
                    //-- 3)ロックの掛け替え（取込->OK提出）
                    unlock_Shared(mSysUser, "submit page", curState);
                    // Delete end accepts Hold and OkProof Hold, which abort rejects, but not the
                    // two reserved states that abort accepts. The OK-proof variants go back to
                    // OKProof under the name chosen as above.
                    String userName = getLastOKProofUserName();
                    if (userName == null)
                        userName = inUser.getID();

                    StateInfoEntity newState = new StateInfoEntity(userName, newStatus, newSubStatus, inOperation);
                    addNodeStateInfoList(newState);
                    return true;
                } else if (curState.equals("OkProof Hold")) {
                    //-- 状態の更新
                    newStatus = "OKProof";
                    //-- 3)ロックの掛け替え（取込->OK提出）
                    unlock_Shared(mSysUser, "submit page", curState);
                    String userName = getLastOKProofUserName();
                    if (userName == null)
                        userName = inUser.getID();

                    StateInfoEntity newState = new StateInfoEntity(userName, newStatus, newSubStatus, inOperation);
                    addNodeStateInfoList(newState);
                    return true;
                } else {
                    throw exception;
                }

                StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
                addNodeStateInfoList(newState);
                return true;
            } else if (inOperation.equals("Recovery")) {
                //-- 1)状態による条件チェック
                if (curState.equals("Submitting")) {
                    //-- 状態の更新
                    newStatus = "Recovering";
                } else if (curState.equals("OkProof Submitting")) {
                    // 回収状態への遷移は無いため、ステータス更新は行わない。
                    return true;
                } else {
                    // Recovery moves Submitting to Recovering without touching locks; any state
                    // other than the two handled throws.
                    throw exception;
                }

                StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
                addNodeStateInfoList(newState);
                return true;
            } else if (inOperation.equals("RecoveryFailure")) {
                //-- 1)状態による条件チェック
                if (curState.equals("Recovering")) {
                    //-- 状態の更新
                    newStatus = "ErrorRecovering";
                } else if (curState.equals("OkProof Submitting")) {
                    // 回収状態への遷移は無いため、ステータス更新は行わない。
                    return true;
                } else {
                    // RecoveryFailure moves Recovering to ErrorRecovering, and Rerecovery below
                    // moves it back. Neither touches locks, so the submit lock taken for
                    // submitting stays held until an end operation releases it.
                    throw exception;
                }

                StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
                addNodeStateInfoList(newState);
                return true;
            } else if (inOperation.equals("Rerecovery")) {
                //-- 1)状態による条件チェック
                if (curState.equals("ErrorRecovering")) {
                    //-- 状態の更新
                    newStatus = "Recovering";
                } else {
                    throw exception;
                }

                StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
                addNodeStateInfoList(newState);
                return true;
            } else if (inOperation.equals("Next content ticket")) {
                //-- 1)状態による条件チェック
                if (curState.equals("NotReady")) {
                    //-- 状態の更新
                    StateInfoEntity status = getCurrentStatus();
                    // The NotReady entry's sub-state is edited in place to WaitToProcess and no
                    // entry is added; any other state throws.
                    status.setAttSubState("WaitToProcess");
                } else {
                    throw exception;
                }
                return true;
            } else if (inOperation.equals("Hold")) {
                //--1)状態による条件チェック
                if (curState.equals("Submitting")) {
                    //--状態の更新
                    newStatus = "Hold";
                } else if (curState.equals("OkProof Submitting")) {
                    //--状態の更新
                    newStatus = "OkProof Hold";
                } else {
                    // Hold and Approve switch Submitting with Hold and OkProof Submitting with
                    // OkProof Hold, without lock changes.
                    throw exception;
                }

                StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
                addNodeStateInfoList(newState);
                return true;
            } else if (inOperation.equals("Approve")) {
                //--1)状態による条件チェック
                if (curState.equals("Hold")) {
                    //--状態の更新
                    newStatus = "Submitting";
                } else if (curState.equals("OkProof Hold")) {
                    //--状態の更新
                    newStatus = "OkProof Submitting";
                } else {
                    throw exception;
                }

                StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, newSubStatus, inOperation);
                addNodeStateInfoList(newState);
                return true;
            }

            // An operation name matching none of the branches ends here, and its detail is
            // rewritten without the current status line.
            exception.setErrorDetail(new StringBuffer().append("Can't operate [").append(inOperation).append("] for ")
                    .append(fileName).toString());
            throw exception;
        } catch (ServiceImplException se) {
            // Every ServiceImplException leaving the try, including ones from the lock helpers,
            // gets code 10210. If it names no causing lock, this entity's own lock info is
            // attached before it is rethrown.
            se.setErrorCode(10210);
            LockInfoEntity lock = se.getErrCauseLockInfo();
            if (null == lock)
                se.setErrCauseLockInfo(this.getLockInfo());
            throw se;
        }
    }

    /**
     * ノードの状態を遷移させます。
     *
     * @param inParent
     * @param inOperation
     *                　状態を遷移させるファイルシステムサービスオペレーション
     * @param inUser
     *                　GINAユーザー
     * @param inPemInfo
     *                　パーミッション情報
     * @return ステータスの遷移に成功した場合<code>true</code>、していない場合<code>false</code>
     * @throws ServiceImplException
     */
    public boolean updateStatus(PageInfoEntity inParent, String inOperation, User inUser, HJPEMInfo inPemInfo)
            throws ServiceImplException {
        // Unlike the three-argument form, a page with no state history is rejected here with a
        // bare 10210 exception outside the try.
        if (inOperation == null || inUser == null)
            throw new ServiceImplException(10210);

        ServiceImplException exception = new ServiceImplException(10210);

        //--- 1)状態を遷移させる。
        String newStatus = null;
        String fileName = inParent.getOutputFileName();
        fileName = FileOperation.getLastSeparateString(fileName);
        StateInfoEntity currentState = super.getCurrentStatus();
        String curState = null; //現在の状態

        if (currentState == null)
            throw new ServiceImplException(10210);
        curState = currentState.getAttState();

        try {

            exception.setErrorDetail(new StringBuffer().append("Can't operate [").append(inOperation).append("] for ")
                    .append(fileName).append("\nCurrent page status is ").append(curState).toString());

            // The three check-out style operations share one path. From Ready the page becomes
            // Editing, with an exclusive lock always recorded under the name "MS CheckOut"
            // whichever of the three was called. The supplied permission info is then set on the
            // lock info read back through getLockInfo.
            if (inOperation.equals("MS CheckOut") || inOperation.equals("MS CopyOut") || inOperation.equals("MS CopyIn")) {
                //-- 1)状態による条件チェック
                if (curState.equals("Ready")) {
                    //-- 状態の更新
                    newStatus = "Editing";

                    //-- 作業ロック
                    lock_Exclusive(inUser, "MS CheckOut", curState);

                    // permission
                    LockInfoEntity lock = getLockInfo();
                    lock.setNodePEMInfo(inPemInfo);

                } else {
                    throw exception;
                }

                // Entries in this overload use the three-argument StateInfoEntity constructor,
                // which takes no sub-state.
                StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, inOperation);
                addNodeStateInfoList(newState);

            } else if (inOperation.equals("MS CheckIn") || inOperation.equals("MS UnCheckOut")
                    || inOperation.equals("MS UnCopyIn") || inOperation.equals("MS UnCopyOut")) {
                //-- 1)状態による条件チェック
                if (curState.equals("Editing")) {
                    //-- 状態の更新
                    newStatus = "Ready";

                    //-- 作業アンロック
                    unlock_Exclusive(inUser, "MS CheckOut", curState);

                    // All four release operations unlock under "MS CheckOut", the name used when
                    // locking above, so MS UnCopyOut and the others release that same lock.
                    StateInfoEntity newState = new StateInfoEntity(inUser.getID(), newStatus, inOperation);
                    addNodeStateInfoList(newState);

                } else {
                    throw exception;
                }

            } else if (inOperation.equals("MS Update")) {
                //-- 1)状態による条件チェック
                if (curState.equals("Editing")) {
                    // MS Update on an Editing page only replaces the permission info on the
                    // current lock info, adding no state entry.
                    LockInfoEntity lock = getLockInfo();
                    lock.setNodePEMInfo(inPemInfo);
                } else {
                    throw exception;
                }

            }

            // Any operation not named above falls through to here and returns true without
            // changing state or locks.
            return true;
        } catch (ServiceImplException se) {
            se.setErrorCode(10210);
            LockInfoEntity lock = se.getErrCauseLockInfo();
            if (null == lock)
                se.setErrCauseLockInfo(this.getLockInfo());
            throw se;
        }
    }

    /**
     * システムユーザーで取込ロックを掛けます。
     * 共有ロック中の場合は共有ロック、それ以外は排他ロックを掛けます。
     *
     * @param inCurState
     *                現在のステータス
     * @throws ServiceImplException
     */
    private void lock_Submit(String inCurState) throws ServiceImplException {

        //	ロックの掛け替え（作業->WebPub）
        if (isSharedLocked()) {
            // When isSharedLocked holds, meaning shared locks only, the system user joins with a
            // shared lock. Otherwise an exclusive lock is requested, including when there are no
            // locks at all or an exclusive lock is present.
            lock_Shared(mSysUser, "submit page", inCurState);
        } else {
            lock_Exclusive(mSysUser, "submit page", inCurState);
        }
    }

    private void unlock_Submit(String inCurState) throws ServiceImplException {

        //	ロックの開放（作業->WebPub）
        if (isSharedLocked()) {
            // The kind released is chosen from the locks present at release time, not from what
            // lock_Submit took. For example, after lock_Submit on an unlocked page takes an
            // exclusive lock, isSharedLocked is false and the exclusive release runs.
            unlock_Shared(mSysUser, "submit page", inCurState);
        } else {
            unlock_Exclusive(mSysUser, "submit page", inCurState);
        }
    }
    /**
     * メンテナンス処理前の正常性確認処理
     * 
     * @param inContentsFileName コンテンツファイル名
     * @param inPageNo ページ数
     * @return 現在の状態に応じたコード
     */
    public int unlockForMaintenance_check(String inContentsFileName, int inPageNo) throws ServiceImplException {
        
        //状態チェック
        StateInfoEntity currentState = super.getCurrentStatus();
        // A missing current state becomes an empty string, so it falls through to the error at the
        // end instead of failing on null.
        String curState = currentState == null ? "" : currentState.getAttState(); //現在の状態
        
        if ("NotReady".equals(curState)) {
            // currentState is non-null here because its state matched "NotReady". A NotReady page
            // passes only with sub-state Cancel, which UnApproval sets; other sub-states such as
            // WaitToApprove fall through to the error.
            if ("Cancel".equals(currentState.getAttSubState())) {
                return 0;
            }
            
        } else
        if ("Ready".equals(curState)) {
            // Result codes: 0 for Ready or cancelled NotReady, 4 for Editing, 2 for OKProof. All
            // other states, including the submit, hold and recovery states, throw.
            return 0;
            
        } else
        if ("Editing".equals(curState)) {
            return 4;
            
        } else
        if ("OKProof".equals(curState)) {
            return 2;
        }
        // それ以外の場合、業務エラー
        MessageFormat form = new MessageFormat("content name is [{0}].\n page number is [{1}].\n status is [{2}].");
        // MessageFormat formats the Integer with the default locale's number format, so page 1234
        // may appear as "1,234". A missing state leaves the status part empty, and code 10170
        // separates this failure from the 10210 used by updateStatus.
        Object[] args = {inContentsFileName, new Integer(inPageNo), curState}; 
        throw new ServiceImplException(10170, form.format(args));
    }
}
