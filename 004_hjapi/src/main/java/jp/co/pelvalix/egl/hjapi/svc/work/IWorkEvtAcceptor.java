/*
 * Declares the receiver of job lifecycle events for a request. Each method takes the IRequestClass
 * the event concerns as its first argument, followed by the same parameters as the method of the
 * same name in IRequestClass. One acceptor can therefore serve many requests, since the request is
 * passed in rather than held.
 */
package jp.co.pelvalix.egl.hjapi.svc.work;

import jp.co.pelvalix.egl.hjapi.Path;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.common.EventInfoEntity;
import jp.co.pelvalix.egl.hjapi.rc.SubmitHost;
import jp.co.pelvalix.egl.hjapi.svc.work.action.JobActionStateTypeDef;
import jp.co.pelvalix.egl.hjapi.user.User;

/**
 * IRequestClass.getWorkEvtAcceptor() returns an implementation of this interface.
 */
public interface IWorkEvtAcceptor {

	/**
	 * Receives both the submitting and executing hosts, plus the state and path to recover from.
	 */
	public void doRecovery(IRequestClass inReqObj,
	                       SubmitHost		inSubmitHost,
	                       ExecuteHost		inExecHost,
	                       String			inProcJobID,
	                       JobActionStateTypeDef inState,
	                       Path				inAbsPath,
	                       User				inUser) throws ServiceImplException;

	/**
	 * Job became active; takes only the host, the job ID and the user.
	 */
	public void notifyEvt_ProcJob_Active(IRequestClass inReqObj,
										 SubmitHost		inSubmitHost,
	                          	 	    	String			inProcJobID,
	                          	 	    	User			inUser) throws ServiceImplException;

	/**
	 * The only job notification that carries a state, a path and event details together.
	 */
	public void notifyEvt_ProcJob_Complete(IRequestClass inReqObj,
										   SubmitHost		inSubmitHost,
											String       	inProcJobID,
	                                   		JobActionStateTypeDef inState,
	                                    	Path        	inAbsPath,
	                          	            User        	inUser,
	                          	            EventInfoEntity[] inEventInfoArray) throws ServiceImplException;

	/**
	 * Abort passes event details but no state or path.
	 */
	public void notifyEvt_ProcJob_Abort(IRequestClass inReqObj,
										SubmitHost		inSubmitHost,
	                          	        String			inProcJobID,
	                          	        User			inUser,
										EventInfoEntity[] inEventInfoArray) throws ServiceImplException;

	public void notifyEvt_ProcJob_Deleted(IRequestClass inReqObj,
										  SubmitHost		inSubmitHost,
	                          			String			inProcJobID,
	                          	        User			inUser) throws ServiceImplException;

	/**
	 * Hold, HoldOK and HoldNG share one parameter list, so which method is called is what tells
	 * the events apart.
	 */
	public void notifyEvt_ProcJob_Hold(IRequestClass inReqObj,
									   SubmitHost		inSubmitHost,
									   String			inProcJobID,
									   User				inUser) throws ServiceImplException;

	public void notifyEvt_ProcJob_HoldOK(IRequestClass inReqObj,
										 SubmitHost		inSubmitHost,
										 String			inProcJobID,
										 User			inUser) throws ServiceImplException;

	public void notifyEvt_ProcJob_HoldNG(IRequestClass inReqObj,
										 SubmitHost		inSubmitHost,
										 String			inProcJobID,
										 User			inUser) throws ServiceImplException;

	/**
	 * Proof and plate output are identified by a service ID rather than a processing job ID.
	 */
	public void notifyEvt_ProofOut(	IRequestClass inReqObj,
									SubmitHost		inSubmitHost,
	                          	    String			inServiceID,
									User			inUser) throws ServiceImplException;

	public void notifyEvt_PlateOut( IRequestClass inReqObj,
									SubmitHost		inSubmitHost,
	                          	    String			inServiceID,
									User			inUser) throws ServiceImplException;
}
