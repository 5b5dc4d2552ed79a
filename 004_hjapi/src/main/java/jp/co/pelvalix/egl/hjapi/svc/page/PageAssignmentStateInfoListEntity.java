/*
 * Keeps a page's state history and applies the side effects of each state change. Changes go
 * through setStatus, which runs doAction before recording the new state. doAction takes or
 * releases a shared proof lock through the page's lock list, and a failure there leaves the
 * history unchanged. getEnableActionService turns the current state and sub-state into an
 * EnableActionEntity, and in most assigned states merges in the actions of the linked content
 * page.
 */
package jp.co.pelvalix.egl.hjapi.svc.page;

import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.common.EnableActionEntity;
import jp.co.pelvalix.egl.hjapi.common.StateInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.StateInfoListEntity;
import jp.co.pelvalix.egl.hjapi.config.ConfigMap;
import jp.co.pelvalix.egl.hjapi.svc.cnts.PageInfoEntity;
import jp.co.pelvalix.egl.hjapi.user.User;

/**
 * PageAssignmentの状態遷移を管理する
 */
public class PageAssignmentStateInfoListEntity extends StateInfoListEntity
{
    /** 状態遷移が所属するページのサービスエンティティ */
    protected PageEntity mPageEntity = null;


    /**
     * コンストラクタ
     * @param inPageEntity 状態遷移が所属するページのサービスエンティティ
     */
    public PageAssignmentStateInfoListEntity(PageEntity inPageEntity)
    {
        // The base class receives the page's lock info list, so lock_Shared and unlock_Shared act
        // on the page's locks.
        super(inPageEntity.getLockInfoList());

        this.mPageEntity = inPageEntity;
    }

    /**
     * この状態遷移が保持する全ての情報を破棄する
     */
    public void clear()
    {
        super.clear();

        // Drops the page reference after the base class clears itself. Methods that use
        // mPageEntity must not be called after this.
        this.mPageEntity = null;
    }


    /**
     * このインスタンスを経由するすべての状態遷移に関しては、
     * 必ずこのメソッドを呼び出すこと
     */
    synchronized public boolean setStatus(String inOperation, String inStatus, String inSubStatus, User inUser)
    throws ServiceImplException
    {
        // 新しい情報を作成
        StateInfoEntity newStateInfo = new StateInfoEntity(inUser.getID(), inStatus, inSubStatus, inOperation);

        // 必要な状態変化に対応する処理を行う（エラーが発生したら例外発生）
        this.doAction(newStateInfo, inUser);

        // The new state is recorded only after doAction succeeds. An exception leaves the history
        // unchanged, and the method otherwise always returns true.
        this.addNodeStateInfoList(newStateInfo);

        return true;
    }

    /**
     * 状態変化に対応する処理を行う
     * @param inNewState 新しい状態遷移情報
     * @param inUser ユーザ情報
     */
    protected void doAction(StateInfoEntity inNewState, User inUser)
    throws ServiceImplException
    {
        // Both values come from the new state. The state read here is the one entered, not the
        // current one.
        String state = inNewState.getAttState();
        String operation = inNewState.getAttOperation();

        try
        {
            // ステータスがReserved(予定)の場合、ReserveFileNameの値を破棄する
            if ("Reserved".equals(mPageEntity.getCurrentStatus()))
            {
                // This runs for every operation whenever the page's own current status is
                // Reserved, not only for proof operations.
                mPageEntity.setReserveFileName(null);
            }

            if(operation.equals("OKProof"))
            {
                //ロックを実施する
                User tempUser =new User(inUser.getID(), inUser.getPWD(), ConfigMap.getSystemUser().getLocalHost());

                // The shared lock is taken under the new state being entered; CancelProof must
                // release it under a matching state.
                this.lock_Shared(tempUser, "OKProof_Page", state);
            }
            else if(operation.equals("CancelProof"))
            {
                //ロックを解除する
                User tempUser =new User(inUser.getID(), inUser.getPWD(), ConfigMap.getSystemUser().getLocalHost());

                // Runs before setStatus records the new entry, so getCurrentStatus here is still
                // the state being left.
                this.unlock_Shared(tempUser, "OKProof_Page", this.getCurrentStatus().getAttState());
            }
        }
        catch(ServiceImplException e)
        {
            // Only error code 10808 is rewritten to 10312; any other code is rethrown unchanged.
            if(10808 == e.getErrorCode())
            {
                // エラーコード10808は10312に置き換えて投げ直す
                e.setErrorCode(10312);
            }
            throw e;
        }
    }


    /**
     * 現在の状態を表す文字列を返す
     *
     * @return 状態を表す文字列
     */
    public String getCurrentMainStatusStr()
    {
        // Returns null when there is no history yet.
        String statusStr = null;

        StateInfoEntity currentStatus = this.getCurrentStatus();
        if(null != currentStatus)
        {
            statusStr = currentStatus.getAttState();
        }

        return statusStr;
    }

    /**
     * 現在のサブ状態を表す文字列を返す
     *
     * @return サブ状態を表す文字列
     */
    public String getCurrentSubStatusStr()
    {
        // Returns null when there is no history yet. Otherwise it returns the sub-state of the
        // latest entry, which may itself be null.
        String statusStr = null;

        StateInfoEntity currentStatus = this.getCurrentStatus();
        if(null != currentStatus)
        {
            statusStr = currentStatus.getAttSubState();
        }

        return statusStr;
    }



    /**
     * 有効アクションを取得
     */
    // {PageAssignment}
    public EnableActionEntity getEnableActionService()
    {
        //戻り値
        EnableActionEntity ret = new EnableActionEntity();

        // The baseline enables only action 0. With no current state, or in Initialized, Reserved
        // or any unlisted state, that baseline is returned.
        ret.disableAll();
        ret.setEnable(0, true);

        StateInfoEntity currentState = this.getCurrentStatus();
        if(currentState == null)
        {
            return ret;
        }
        String curState = currentState.getAttState();
        String curSubState = currentState.getAttSubState();

        if(curState.equals("Initialized"))
        {
            // 初期状態では既定のまま
        }
        else if(curState.equals("Assigned"))
        {
            // An Assigned page with sub-state EmptyAssigned gets actions 0 and 5 only.
            if ("EmptyAssigned".equals(curSubState))
            {
                ret.setEnable(5, true);
            }
            else
            {
                ret.enableAll();
                ret.setEnable(6, false);
                // Actions 5 and 6 are captured as true and false before check() merges the content
                // page's actions. They are written back afterwards so the merge cannot change
                // them.
                boolean btnOKPproof = ret.isEnable(5);
                boolean btnCancelProof = ret.isEnable(6);

                // Without a linked content page, actions 1 to 4 and 7 are turned off instead of
                // being merged.
                PageInfoEntity contentsPageInfo = this.mPageEntity.getAssignContentPage();
                if(null != contentsPageInfo)
                {
                    EnableActionEntity actionEntity = contentsPageInfo.getEnableActionService();
                    ret.check(actionEntity);
                }
                else
                {
                    // 一応、記事ページ割当のアクションはすべて無効のままにしておく
                    ret.setEnableWithMemory(1, false);
                    ret.setEnableWithMemory(2, false);
                    ret.setEnableWithMemory(3, false);
                    ret.setEnableWithMemory(4, false);
                    ret.setEnableWithMemory(7, false);
                }

                // Restores the values captured before the merge.
                ret.setEnableWithMemory(5, btnOKPproof);
                ret.setEnableWithMemory(6, btnCancelProof);
            }
        }
        else if(curState.equals("Reserved"))
        {
            // 予定の場合には何もさせないので、上記デフォルトのまま
        }
        else if(curState.equals("OKProof"))
        {
            // For OKProof with sub-state EmptyAssigned, this block is skipped, leaving action 0
            // plus the 5 and 6 settings below.
            if(!curSubState.equals("EmptyAssigned"))
            {
                ret.enableAll();

                PageInfoEntity contentsPageInfo = this.mPageEntity.getAssignContentPage();

                // 割当記事ページが見つからなくてもエラーとしない
                if(null != contentsPageInfo)
                {
                    EnableActionEntity actionEntity = contentsPageInfo.getEnableActionService();
                    ret.check(actionEntity);
                }
                else
                {
                    // 一応、記事ページ割当のアクションはすべて無効のままにしておく
                    ret.setEnableWithMemory(1, false);
                    ret.setEnableWithMemory(2, false);
                    ret.setEnableWithMemory(3, false);
                    ret.setEnableWithMemory(4, false);
                    ret.setEnableWithMemory(7, false);
                }
            }
            // In every OKProof case, action 5 ends disabled and action 6 ends enabled, whatever
            // the merge produced.
            ret.setEnableWithMemory(5, false);
            ret.setEnableWithMemory(6, true);
        }
        return ret;
    }

}
