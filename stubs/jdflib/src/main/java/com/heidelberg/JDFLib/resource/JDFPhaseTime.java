/*
 * Stand-in for the old JDF library's JDFPhaseTime (com.heidelberg.JDFLib is not served): it wraps
 * a PhaseTime audit of the CIP4 JDF library (org.cip4.jdflib), which does the work.
 */
package com.heidelberg.JDFLib.resource;

import com.heidelberg.JDFLib.core.JDFElement;

public class JDFPhaseTime extends JDFElement {

    public JDFPhaseTime(org.cip4.jdflib.resource.JDFPhaseTime phaseTime) {
        super(phaseTime);
    }
}
