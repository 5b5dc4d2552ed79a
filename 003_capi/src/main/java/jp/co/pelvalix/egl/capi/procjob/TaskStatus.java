/*
 * String values a task status can take: ready, in progress, canceled, completed, refused and
 * aborted, then assigned, data waiting, queued, held, asking, in holding and stopped.
 */
package jp.co.pelvalix.egl.capi.procjob;

public interface TaskStatus {
    public static final String READY="Ready";
    public static final String INPROGRESS="InProgress";
    public static final String CANCELED="Canceled";
    public static final String COMPLETED="Completed";
    /**
     * Equal to ApprovalStatus.REFUSED, so equals comparisons between the two match.
     */
    public static final String REFUSED="Refused";
    public static final String ABORTED="Aborted";
    
    
    public static final String ASSIGNED="Assigned";
    public static final String DATA_WAITING="DataWaiting";
    public static final String IN_QUEUE="InQueue";
    public static final String HELD="Held";
    public static final String ASKING="Asking";
    public static final String INHOLDING="InHolding";

    
    public static final String STOPPED="Stopped";
}
