/*
 * Read-only holder for the Code attribute of an EventBody element; the stack constructor pops the
 * element it reads.
 */
package jp.co.pelvalix.pia.rlx.eventlog;

import java.io.Serializable;

import jp.co.pelvalix.pia.rlx.hfprop.RStack;
import jp.co.pelvalix.pia.rlx.hfprop.URelaxer;

/**
 * The EventBody element of an Event, with the attribute Code.
 */
public class RlxEventBody implements Serializable {
    private String code_;
    public RlxEventBody(RStack stack) {
        code_ = URelaxer.getAttributePropertyAsString(stack.popElement(), "Code");
    }
    public String getCodeAsString() {
        // A missing Code attribute reads back as an empty string rather than null.
        return URelaxer.getString(code_);
    }
    public static boolean isMatch(RStack stack) {
        return URelaxer.isTargetElement(stack.peekElement(), "EventBody");
    }
}
