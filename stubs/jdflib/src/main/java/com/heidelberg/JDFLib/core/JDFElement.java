/*
 * Stand-in for the old JDF library's JDFElement (com.heidelberg.JDFLib is not served): it wraps
 * an element of the CIP4 JDF library (org.cip4.jdflib), which does the work.
 */
package com.heidelberg.JDFLib.core;

import org.cip4.jdflib.core.KElement;
import org.w3c.dom.Element;

public class JDFElement {

    /** The node status InProgress. */
    public static final org.cip4.jdflib.core.JDFElement.EnumNodeStatus NodeStatus_InProgress =
            org.cip4.jdflib.core.JDFElement.EnumNodeStatus.InProgress;

    /** The wrapped element. */
    protected final KElement mElement;

    public JDFElement(KElement element) {
        mElement = element;
    }

    /** Appends a new child element of the name and returns it. */
    public Element AppendElement(String name) {
        return mElement.appendElement(name);
    }
}
