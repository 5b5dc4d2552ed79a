/*
 * Keeps a status history as an ordered list of StateInfoEntity records, where the last record is
 * the current status, and turns it to and from the StateInfoList XML element. It also wraps a
 * LockInfoListEntity, set in the constructor or through setLockInfoList, to take and release
 * exclusive or shared locks. When a lock or unlock fails, the error is rethrown as a
 * ServiceImplException with a fixed code, the lock that blocked it, and a message naming the
 * locking user and the current status. The lock methods, getLockInfo and getHigherProofLock all
 * read mLockList, so it has to be set before they are called.
 */
package jp.co.pelvalix.egl.hjapi.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.user.User;

import org.w3c.dom.Element;

/**
 * 状態変遷を保持するEntityクラス。<br>
 * StateInfoList(one)
 * <p>
 * <b>子ノード</b><br>
 * StateInfo(zero/more)
 * <p>
 * <b>属性</b>
 * <br>なし
 */
public class StateInfoListEntity extends HJEntity {

    ////////////////////////////////////////////////////////////
    // Constant
    ////////////////////////////////////////////////////////////

    public static final String NODE = "StateInfoList";

    // LockUnlockType
    private static final boolean TYPE_LOCK = true;
    /**
     * These two flags pick the lock branch or the unlock branch inside lockUnlock_Exclusive and
     * lockUnlock_Shared.
     */
    private static final boolean TYPE_UNLOCK = false;

    // 校正用
    // ライン更新[
    public static final String STATUS_NOTREADY = "NotReady";
    /**
     * Status values are compared as exact strings, so the spaces and spelling inside these values
     * matter; getLastOKProofUserName matches records against STATUS_OKPROOF.
     */
    public static final String STATUS_NOTREADY_EDITTING = "NotReady Editting";
    public static final String STATUS_READY = "Ready";
    public static final String STATUS_READY_TO_SUBMIT = "ReadyToSubmit";
    public static final String STATUS_SUBMITTING = "Submitting";
    public static final String STATUS_NORMAL = "Normal";
    public static final String STATUS_EDITING = "Editing";
    public static final String STATUS_HOLD = "Hold";
    public static final String STATUS_HOLD_EDITING = "HoldEditing";
    public static final String STATUS_OKPROOF = "OKProof";
    public static final String STATUS_OKPROOF_READY_TO_SUBMITTING = "OkProofRedyTo Submitting";
    public static final String STATUS_OKPROOF_SUBMITTING = "OkProof Submitting";
    public static final String STATUS_OKPROOF_HOLD = "OkProof Hold";
    public static final String STATUS_UNAPPROVAL = "UnApproval";
    public static final String STATUS_RECOVERING = "Recovering";
    public static final String STATUS_ERROR_RECOVERING = "ErrorRecovering";
    public static final String STATUS_OKPROOF_UNAPPROVAL = "OkProofUnApproval";
    public static final String STATUS_OKPROOF_CNTS = "OKProof_Cnts";
    public static final String STATUS_OKPROOF_PAGE = "OKProof_Page";
    public static final String STATUS_OKPROOF_IMP = "OKProof_Imp";

    // ]ライン更新(processing-part)
    public static final String STATUS_INITIALIZED = "Initialized";
    /**
     * The assignment statuses split into manual, automatic and empty; per its comment,
     * EmptyAssigned means there is no person in charge.
     */
    public static final String STATUS_RESERVED = "Reserved";
    public static final String STATUS_ASSIGNED = "Assigned";
    public static final String STATUS_ASSIGNED_MANUAL = "ManualAssigned";
    public static final String STATUS_ASSIGNED_AUTO = "AutoAssigned";
    public static final String STATUS_ASSIGNED_EMPTY = "EmptyAssigned"; // 担当者なし
    public static final String STATUS_ENTRY_ERROR = "EntryError";
    public static final String STATUS_UNCHECKED = "UnChecked";
    public static final String STATUS_CHECKED_OK = "Checked_OK";
    public static final String STATUS_CHECKED_NG = "Checked_NG";
    public static final String STATUS_ACCEPTABLE = "Acceptable";
    public static final String STATUS_APPROVAL_ACCEPTABLE = "Approval Acceptable";
    public static final String STATUS_CANCEL = "Cancel";
    public static final String STATUS_WAIT_TOAPPROVE = "WaitToApprove";
    public static final String STATUS_WAIT_TOPROCESS = "WaitToProcess";
    public static final String STATUS_WAIT_TO_PUT_FILE = "WaitToPutFile";
    public static final String STATUS_START_PUT_FILE = "StartPutFile";
    public static final String STATUS_END_PUT_FILE = "EndPutFile";
    public static final String STATUS_ERROR_PUT_FILE = "ErrorPutFile";
    public static final String STATUS_AUTO_OUTPUT = "AutoOutput";

    ////////////////////////////////////////////////////////////
    // Member
    ////////////////////////////////////////////////////////////

    /** 状態事項  */
    protected List mStateInfoList = Collections.synchronizedList(new ArrayList());

    /** ロック情報 */
    protected LockInfoListEntity mLockList = null;

    ////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////

    public StateInfoListEntity(LockInfoListEntity inLockList) {
        // This node has no parent node name. The lock list may be null here and set later through
        // setLockInfoList.
        super(NODE, null);
        mLockList = inLockList;
    }

    ////////////////////////////////////////////////////////////
    // Method
    ////////////////////////////////////////////////////////////

    public Object clone() {
        StateInfoListEntity newEntity = (StateInfoListEntity)super.clone();
        // Each record is cloned into a new list, so adding to or editing one history does not
        // affect the other.
        newEntity.mStateInfoList = new ArrayList();
        for (int i = 0; i < mStateInfoList.size(); i++) {
            StateInfoEntity oneState = (StateInfoEntity) mStateInfoList.get(i);
            newEntity.mStateInfoList.add(oneState.clone());
        }
        return newEntity;
    }

    public void clear() {
        // The records are cleared in place before the list is emptied, so any other holder of the
        // same StateInfoEntity objects also sees them wiped.
        mLockList = null;
        if (mStateInfoList != null) {
            StateInfoEntity obj = null;
            for (int i = 0; i < mStateInfoList.size(); i++) {
                obj = (StateInfoEntity)mStateInfoList.get(i);
                obj.clear();
            }
            mStateInfoList.clear();
        }
    }

    /**
     * StateInfo子ノードを設定する
     *
     * @param inEntity
     *            設定するStateInfo
     */
    public void addNodeStateInfoList(StateInfoEntity inEntity) {
        // The new record goes to the end of the list, which makes it the one getCurrentStatus
        // returns.
        mStateInfoList.add(inEntity);
    }

    /**
     * StateInfo子ノードを取得する
     *
     * @return StateInfo子ノードが格納されたList
     */
    public List getNodeStateInfoList() {
        // Returns the live list, not a copy; changes made through it change this history.
        return mStateInfoList;
    }

    /**
     * StateInfo子ノードを設定する
     */
    public void setNodeStateInfoList(List inValue) {
        // A null list is tolerated by clear, makeTextDocument, getCurrentStatus and
        // getLastOKProofUserName, each of which checks for it.
        mStateInfoList = inValue;
    }

    public void setLockInfoList(LockInfoListEntity inList) {
        mLockList = inList;
    }

    ////////////////////////////////////////////////////////////////////
    // implements
    ////////////////////////////////////////////////////////////////////
    public void setAttribute(String att, String value) {
        // none
    }

    public boolean setChildNode(Element inChild)
            throws ServiceImplException {
        // Only StateInfo children are taken. Each one is parsed with init and appended, so the
        // order in the document becomes the order of the history. Any other child name returns
        // false and is left for the caller.
        String childNodeName = inChild.getNodeName();
        if (childNodeName.equals(StateInfoEntity.NODE)) {
            StateInfoEntity newObj = new StateInfoEntity();
            newObj.init(inChild);
            mStateInfoList.add(newObj);
        } else {
            // 名前が異なる：終了
            return false;
        }
        return true;
    }

    public String makeTextDocument()
            throws ServiceImplException {
        StringBuffer retStr = new StringBuffer();
        // Writes the opening tag, then lets each record append its own text to the same buffer in
        // list order, then writes the closing tag; an empty or null list gives just the opening
        // and closing lines.
        retStr.append("<" + NODE);
        retStr.append(">\n");
        if (mStateInfoList != null) {
            StateInfoEntity obj = null;
            for (int i = 0; i < mStateInfoList.size(); i++) {
                obj = (StateInfoEntity)mStateInfoList.get(i);
                obj.makeTextDocument(retStr);
            }
        }
        retStr.append("</StateInfoList>\n");
        return retStr.toString();
    }

    ////////////////////////////////////////////////////////////////////
    // getter
    ////////////////////////////////////////////////////////////////////

    /**
     * 現在のステートを取得する
     * @return 現在のステート
     */
    public StateInfoEntity getCurrentStatus() {
        // The newest record is the last one. For example, with Initialized, Assigned, Ready in
        // that order the Ready record is returned; an empty or null list gives null.
        if (mStateInfoList == null) {
            return null;
        }
        int listSize = mStateInfoList.size();
        if (listSize > 0) {
            return (StateInfoEntity)mStateInfoList.get(listSize - 1);
        } else {
            return null;
        }
    }

    /**
     * 最後にOKProofしたユーザ名を結果する。
     * @return 最後にOKProofしたユーザ名
     */
    public String getLastOKProofUserName() {
        if (mStateInfoList == null) {
            return null;
        }

        int listSize = mStateInfoList.size();
        StateInfoEntity state = null;
        // 最後から検索
        for (int i = listSize-1 ; i >= 0 ; i--) {
            state = (StateInfoEntity)mStateInfoList.get(i);
            if (state.getAttState().equals(STATUS_OKPROOF)) {
                return state.getAttUserName();
            }
        }
        return null;
    }

    ////////////////////////////////////////////////////////////////////
    // lock
    ////////////////////////////////////////////////////////////////////

    /**
     * コンテンツオブジェクトの状態を取得する。
     *
     * @return ロック状態めEntity。
     */
    public LockInfoEntity getLockInfo() {
        // 排他ロック優先
        LockInfoEntity exclusiveLock = mLockList.getExclusiveLock();
        // An exclusive lock takes priority. Otherwise the first shared lock is returned, relying
        // on all shared holders being the same user; the result is null when neither kind is held.
        if (exclusiveLock != null) {
            return exclusiveLock;
        }
        // 共有ロックを取り出す
        LockInfoEntity[] sharedLock = mLockList.getSharedLock();
        if (sharedLock != null) {
            // ロックしているユーザは全て同じはず
            return sharedLock[0];
        }
        return null;
    }

    /**
     * 排他ロックを行う。
     *
     * @param inUser
     *            ログインユーザめEntity
     * @param inOperation
     *            ロック処理名
     * @param inCurStatus
     *            ロック対象の現在のステータス　（エラー時のメッセージ表示用）
     * @exception ServiceImplException
     *                サービス処理実行時のエラー検出時。
     */
    public void lock_Exclusive(User inUser, String inOperation, String inCurStatus)
            throws ServiceImplException {
        // lockUnlock呼び出し
        lockUnlock_Exclusive(TYPE_LOCK, inUser, inOperation, inCurStatus);
    }

    /**
     * 排他ロック解除を行う。
     *
     * @param inUser
     *            ログインユーザめEntity
     * @param  inOperation
     *            ロック処理名
     * @param inCurStatus
     *            ロック対象の現在のステータス　（エラー時のメッセージ表示用）
     * @exception ServiceImplException
     *                サービス処理実行時のエラー検出時。
     */
    public void unlock_Exclusive(User inUser, String inOperation, String inCurStatus)
            throws ServiceImplException {
        // lockUnlock呼び出し
        lockUnlock_Exclusive(TYPE_UNLOCK, inUser, inOperation, inCurStatus);
    }

    /**
     * 共有ロックを行う。
     *
     * @param inUser
     *            ログインユーザめEntity
     * @param  inOperation
     *            ロック処理名
     * @param inCurStatus
     *            ロック対象の現在のステータス　（エラー時のメッセージ表示用）
     * @exception ServiceImplException
     *                サービス処理実行時のエラー検出時。
     */
    public void lock_Shared(User inUser, String inOperation, String inCurStatus)
            throws ServiceImplException {
        // lockUnlock呼び出し
        lockUnlock_Shared(TYPE_LOCK, inUser, inOperation, inCurStatus);
    }

    /**
     * 共有ロック解除を行う。
     *
     * @param inUser
     *            ログインユーザめEntity
     * @param inOperation
     *            ロック処理名
     * @param  inCurStatus
     *            ロック対象の現在のステータス　（エラー時のメッセージ表示用）
     * @exception ServiceImplException
     *                サービス処理実行時のエラー検出時。
     */
    public void unlock_Shared(User inUser, String inOperation, String inCurStatus)
            throws ServiceImplException {
        // lockUnlock呼び出し
        lockUnlock_Shared(TYPE_UNLOCK, inUser, inOperation, inCurStatus);
    }

    /**
     * 排他ロック,解除処理
     *
     * @param inLockType
     *            ロック種別
     * @param inOperation
     *            ロック処理名
     * @param  inCurStatus
     *            ロック対象の現在のステータス　（エラー時のメッセージ表示用）
     * @exception ServiceImplException
     *                サービス処理実行時のエラー検出時。
     */
    private void lockUnlock_Exclusive(boolean inLockType, User inUser,
            String inOperation, String inCurStatus)
            throws ServiceImplException {
        int errorCode = 10809;
        try {
            if (inLockType == TYPE_LOCK) {
                // A failed lock shows up as a ServiceImplException from mLockList.lock. A failed
                // unlock returns false and is turned into an exception here, so both failures
                // reach the catch below.
                mLockList.lock("ExclusiveLock", inUser,
                        inOperation);
            } else { // TYPE_UNLOCK
                if (!mLockList.unlock("ExclusiveLock", inUser,
                        inOperation)) {
                    throw new ServiceImplException(10811);
                }
            }
        } catch (ServiceImplException e) {
            // Every failure is re-coded: lock becomes 10808 and unlock becomes 10810. The inner
            // code, such as 10811, is dropped, and only its detail text is kept.
            if (inLockType == TYPE_LOCK) {
                errorCode = 10808;
            } else { // TYPE_UNLOCK
                errorCode = 10810;
            }

            // エラー原因ロック情報を取得、なければ自力で検索
            LockInfoEntity lock = e.getErrCauseLockInfo();
            if (null == lock ){
                lock = this.getLockInfo();
            }

            // ServiceImplExceptionを生成
            ServiceImplException se = new ServiceImplException(errorCode, lock);
            // エラー詳細メッセージを生成
            String userName = null;
            if (null != lock){
                userName = lock.getAttLockUserName();
            }
            // For operation Edit, lock holder u1 and status Ready the message is "Failed to Edit.
            // \nUser[u1] has already locked. \nCurrent status is Ready.", followed by a blank line
            // and the inner detail if there is one.
            String errorDetail = makeErrorMessage(inOperation,userName,inCurStatus);
            // 元エラー発生メッセージが存在するなら追記
            if (null != e.getErrorDetail()){
                errorDetail += "\n\n" + e.getErrorDetail();
            }
            // エラー詳細メッセージを登録
            se.setErrorDetail(errorDetail );
            throw se;
        }
    }

    /**
     * 共有ロック,解除処理
     *
     * @param inLockType
     *            ロック種別
     * @param inOperation
     *            ロック処理名
     * @param inCurStatus
     *            ロック対象の現在のステータス　（エラー時のメッセージ表示用）
     * @exception ServiceImplException
     *                サービス処理実行時のエラー検出時。
     */
    private void lockUnlock_Shared(boolean inLockType, User inUser,
            String inOperation, String inCurStatus)
            throws ServiceImplException {
        // Same flow as the exclusive case but on "SharedLock": the unlock failure thrown inside is
        // 10810, and the catch re-codes failures as 10808 for lock and 10810 for unlock.
        int errorCode = 10808;

        try {
            if (inLockType == TYPE_LOCK) {
                mLockList.lock("SharedLock", inUser, inOperation);
            } else { // TYPE_UNLOCK
                if (!mLockList.unlock("SharedLock", inUser,
                        inOperation)) {
                    throw new ServiceImplException(10810);
                }
            }
        } catch (ServiceImplException e) {
            if (inLockType == TYPE_LOCK) {
                errorCode = 10808;
            } else { // TYPE_UNLOCK
                errorCode = 10810;
            }

            // エラー原因ロック情報を取得、なければ自力で検索
            LockInfoEntity lock = e.getErrCauseLockInfo();
            if (null == lock ){
                lock = this.getLockInfo();
            }
            // ServiceImplExceptionを生成
            ServiceImplException se = new ServiceImplException(errorCode, lock);
            // エラー詳細メッセージを生成
            String userName = null;
            if (null != lock){
                userName = lock.getAttLockUserName();
            }
            String errorDetail = makeErrorMessage(inOperation,userName,inCurStatus);
            // 元エラー発生メッセージが存在するなら追記
            if (null != e.getErrorDetail()){
                errorDetail += "\n\n" + e.getErrorDetail();
            }
            // エラー詳細メッセージを登録
            se.setErrorDetail(errorDetail );
            throw se;
        }
    }

    /**
     * 付加情報生成
     * @param inOperation 操作名
     * @param inLockUser ロックしているユーザ名
     * @param inCurStatus 対象の現在のステータス
     * @return メッセージ
     */
    private String makeErrorMessage(String inOperation, String inLockUser, String inCurStatus) {
        // A null lock user gives the generic "Other user(include system)" line, and a null status
        // leaves off the last sentence. For example, operation Save with neither gives "Failed to
        // Save. \nOther user(include system) has already locked. \n".
        String retStr = "Failed to " + inOperation+ ". \n";
        if (inLockUser != null){
            retStr += "User[" + inLockUser + "] has already locked. \n";
        }else{
            retStr += "Other user(include system) has already locked. \n";
        }
        if (inCurStatus != null){
            retStr += "Current status is " + inCurStatus + ".";
        }
        return retStr;
    }

    /**
     * 有効な上位レベル校正のロックを取得する（</br>
     * 現在　OKProof_Imp -> OKProof_Page -> OKProof_Cnt)
     * どのレベルも出来る
     * @return LockInfoEntity
     */
    public LockInfoEntity getHigherProofLock(){
        // 優先順に上位レベル校正メソッド種別を取得してみる
        LockInfoEntity lock = null;
        // Picks among the shared locks by operation name. OKProof_Imp is taken at once and ends
        // the scan. OKProof_Page replaces any earlier pick. OKProof_Cnt is taken only when nothing
        // has been picked yet. So Cnt, Page, Imp gives Imp; Page, Cnt gives Page; Cnt alone gives
        // Cnt; no match or no shared locks gives null.
        LockInfoEntity[] locks = mLockList.getSharedLock();
        if (null != locks){
            for(int i=0; i<locks.length; i++){
                if ("OKProof_Imp".equals(locks[i].getAttOperation())){
                    // 実部校正が存在するなら、それを優先
                    lock = locks[i];
                    break;
                }else if ("OKProof_Page".equals(locks[i].getAttOperation())){
                    // 枠校正は実部校正の次に優先
                    lock = locks[i];
                }else if ("OKProof_Cnt".equals(locks[i].getAttOperation())){
                    // 実部、枠いずれもないならセット
                    if (null == lock) lock = locks[i];
                }
            }
        }
        return lock;
    }
}
