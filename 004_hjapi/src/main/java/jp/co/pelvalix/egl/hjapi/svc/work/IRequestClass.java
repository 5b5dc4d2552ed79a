/*
 * Declares a request object that names its resource folders, links to a WorkEntity, and receives
 * job lifecycle events. Each notify and recovery method matches one in IWorkEvtAcceptor with the
 * same parameters minus the leading request object. getWorkEvtAcceptor() is what ties a request to
 * that acceptor.
 */
package jp.co.pelvalix.egl.hjapi.svc.work;

import jp.co.pelvalix.egl.hjapi.Path;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.common.EventInfoEntity;
import jp.co.pelvalix.egl.hjapi.rc.SubmitHost;
import jp.co.pelvalix.egl.hjapi.svc.work.action.JobActionStateTypeDef;
import jp.co.pelvalix.egl.hjapi.user.User;

/**
 * Through IRequestKeyInfo, each request also supplies the key and sub-key that
 * ProcListNameGenerator uses for its file name.
 */
public interface IRequestClass extends IRequestKeyInfo{
	/**
	 * ファイル操作に関連するフォルダパスを取得
	 */
	public Path[] getResourcePathArray();
	/**
	 * WorkEntityの設定
	 */
	public void setWorkObject( WorkEntity inWorkEntity );
	/**
	 * WorkEntityの取得
	 */
	public WorkEntity getWorkObject();

	/**
	 * このリクエストオブジェクトに対するイベントオブジェクトのクラスを返す。
	 */
	public IWorkEvtAcceptor	getWorkEvtAcceptor();

	/**
	 * Takes both the submitting and the executing host, plus the job state and absolute path, so
	 * recovery can be rebuilt from them.
	 */
	public void doRecovery(SubmitHost		inSubmitHost,
	                       ExecuteHost		inExecHost,
	                       String			inProcJobID,
	                       JobActionStateTypeDef inState,
	                       Path				inAbsPath,
	                       User				inUser) throws ServiceImplException;

	/**
	 * Reports that the processing job identified by inProcJobID became active.
	 */
	public void notifyEvt_ProcJob_Active(	SubmitHost		inSubmitHost,
	                          	 	    	String			inProcJobID,
	                          	 	    	User			inUser) throws ServiceImplException;

	/**
	 * Completion carries a final state, an absolute path and event details, which the other job
	 * notifications lack.
	 */
	public void notifyEvt_ProcJob_Complete(	SubmitHost		inSubmitHost,
											String       	inProcJobID,
	                                   		JobActionStateTypeDef inState,
	                                    	Path        	inAbsPath,
	                          	            User        	inUser,
	                          	            EventInfoEntity[] inEventInfoArray) throws ServiceImplException;

	/**
	 * Abort carries event details but no state or path.
	 */
	public void notifyEvt_ProcJob_Abort(SubmitHost		inSubmitHost,
	                          	        String			inProcJobID,
	                          	        User			inUser,
										EventInfoEntity[] inEventInfoArray) throws ServiceImplException;

	public void notifyEvt_ProcJob_Deleted(	SubmitHost		inSubmitHost,
	                          			String			inProcJobID,
	                          	        User			inUser) throws ServiceImplException;

	/**
	 * The Hold, HoldOK and HoldNG methods share one signature; only the method chosen tells the
	 * events apart.
	 */
	public void notifyEvt_ProcJob_Hold(SubmitHost		inSubmitHost,
									   String			inProcJobID,
									   User				inUser) throws ServiceImplException;

	public void notifyEvt_ProcJob_HoldOK(SubmitHost		inSubmitHost,
										 String			inProcJobID,
										 User			inUser) throws ServiceImplException;

	public void notifyEvt_ProcJob_HoldNG(SubmitHost		inSubmitHost,
										 String			inProcJobID,
										 User			inUser) throws ServiceImplException;

	/**
	 * Keyed by a service ID rather than a processing job ID, like notifyEvt_PlateOut.
	 */
	public void notifyEvt_ProofOut(	SubmitHost		inSubmitHost,
	                          	    String			inServiceID,
									User			inUser) throws ServiceImplException;

	public void notifyEvt_PlateOut( SubmitHost		inSubmitHost,
	                          	    String			inServiceID,
									User			inUser) throws ServiceImplException;
}
