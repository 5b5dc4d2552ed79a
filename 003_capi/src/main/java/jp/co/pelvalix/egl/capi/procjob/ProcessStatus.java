/*
 * String values for a process status. Equal strings such as "Ready" and "Completed" also appear in
 * the job and task status sets.
 */
package jp.co.pelvalix.egl.capi.procjob;

public interface ProcessStatus {
	public static final String WAITING = "Waiting";
	public static final String READY = "Ready";
	public static final String INPROGRESS = "InProgress";
	public static final String COMPLETED = "Completed";
	public static final String ABORTED = "Aborted";
	public static final String INDELETING = "InDeleting";
	public static final String INHOLDING = "InHolding";
	
}
