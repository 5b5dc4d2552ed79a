/*
 * Stand-in for the old JDF library's JDFAuditPool (com.heidelberg.JDFLib is not served): it wraps
 * an audit pool of the CIP4 JDF library (org.cip4.jdflib), which does the work.
 */
package com.heidelberg.JDFLib.pool;

import com.heidelberg.JDFLib.core.JDFElement;
import com.heidelberg.JDFLib.resource.JDFPhaseTime;

public class JDFAuditPool extends JDFElement {

    public JDFAuditPool(org.cip4.jdflib.pool.JDFAuditPool pool) {
        super(pool);
    }

    /** Appends a PhaseTime audit with the status and returns it. */
    public JDFPhaseTime AddPhaseTime(org.cip4.jdflib.core.JDFElement.EnumNodeStatus status) {
        return new JDFPhaseTime(((org.cip4.jdflib.pool.JDFAuditPool) mElement).addPhaseTime(status, null, null));
    }
}
