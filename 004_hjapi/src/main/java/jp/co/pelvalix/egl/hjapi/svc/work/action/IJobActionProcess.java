/*
 * Contract for an action that reports its type and subtype and runs, returning its state.
 */
package jp.co.pelvalix.egl.hjapi.svc.work.action;

import jp.co.pelvalix.egl.hjapi.ServiceImplException;

/**
 * Implement Action Interface
 * 
 * 
 */
public interface IJobActionProcess
{
	public String getType();
	
	public String getSubType();
	
	public JobActionStateTypeDef execute() throws ServiceImplException;
}
