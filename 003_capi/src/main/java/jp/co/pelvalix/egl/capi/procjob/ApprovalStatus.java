/*
 * String values for an approval state: waiting for approval or refused.
 */
package jp.co.pelvalix.egl.capi.procjob;

public interface ApprovalStatus {
    public static final String APPROVAL_WAITING = "ApprovalWaiting";
    public static final String REFUSED = "Refused";
}
