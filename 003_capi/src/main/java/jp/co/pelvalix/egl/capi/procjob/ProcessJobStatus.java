/*
 * Lists the string values a process job status can take, from setup through active, held,
 * completed, aborted and deletion, plus export, cleaning, stop and cancel states.
 */
package jp.co.pelvalix.egl.capi.procjob;

public interface ProcessJobStatus {
	public static final String SETUP = "Setup";
	public static final String SCR_SETUP = "scr:Setup";
	public static final String ACTIVE = "Active";
	public static final String HELD = "Held";
	public static final String INHOLDING = "InHolding";
	public static final String COMPLETED = "Completed";
	public static final String ABORTED = "Aborted";
	public static final String INDELETING = "InDeleting";
	public static final String DELETED = "Deleted";
	/**
	 * The constant named POSTPROCESSING holds the string "Cleanup", so code must compare with the
	 * constant, not a string built from its name.
	 */
	public static final String POSTPROCESSING = "Cleanup";
	public static final String EXPORTING = "Exporting";
	public static final String CLEANING = "Cleaning";
	
	public static final String READY = "Ready";
	public static final String INPROGRESS = "InProgress";
	public static final String INSTOPPING = "InStopping";
	public static final String STOPPED = "Stopped";
	
	public static final String CANCELED = "Canceled";
	
}
