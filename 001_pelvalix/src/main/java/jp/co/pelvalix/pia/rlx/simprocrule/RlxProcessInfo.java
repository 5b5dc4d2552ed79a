/*
 * Holds the Type, SubType and Priority attributes of one ProcessInfo element as strings. The
 * constructor pops the element from the caller's stack, so a caller checks isMatch first. Priority
 * is kept as text, and any ordering by it is left to callers.
 */
package jp.co.pelvalix.pia.rlx.simprocrule;

import java.io.Serializable;

import jp.co.pelvalix.pia.rlx.hfprop.RStack;
import jp.co.pelvalix.pia.rlx.hfprop.URelaxer;

import org.w3c.dom.Element;

/**
 * A ProcessInfo element, with the attributes Type, SubType and Priority.
 */
public class RlxProcessInfo implements Serializable {
    private String type_;
    private String subType_;
    private String priority_;
    public RlxProcessInfo(RStack stack) {
        Element element = stack.popElement();
        type_ = URelaxer.getAttributePropertyAsString(element, "Type");
        subType_ = URelaxer.getAttributePropertyAsString(element, "SubType");
        priority_ = URelaxer.getAttributePropertyAsString(element, "Priority");
    }
    public final String getType() {
        return type_;
    }
    public final String getSubType() {
        return subType_;
    }
    public final String getPriority() {
        return priority_;
    }
    /**
     * Peeks rather than pops, so RlxProcess can decide between constructing and skipping.
     */
    public static boolean isMatch(RStack stack) {
        return URelaxer.isTargetElement(stack.peekElement(), "ProcessInfo");
    }
}
