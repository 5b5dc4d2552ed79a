/*
 * Read-only model of one Event element: the attributes ID and Level, DateTime parsed to a long,
 * and an optional EventBody child. The stack constructor pops the Event element and reads it, so
 * callers check isMatch first.
 */
package jp.co.pelvalix.pia.rlx.eventlog;

import java.io.Serializable;

import jp.co.pelvalix.pia.rlx.hfprop.RStack;
import jp.co.pelvalix.pia.rlx.hfprop.URelaxer;

import org.w3c.dom.Element;

/**
 * An Event element, with the attributes ID, Level and DateTime (epoch milliseconds) and an
 * EventBody child element.
 */
public class RlxEvent implements Serializable {
    private String id_;
    private String level_;
    private long dateTime_;
    private RlxEventBody eventBody_;
    public RlxEvent(RStack stack) {
        init(stack.popElement());
    }
    private void init(Element element) {
        id_ = URelaxer.getAttributePropertyAsString(element, "ID");
        level_ = URelaxer.getAttributePropertyAsString(element, "Level");
        String dateTime = URelaxer.getAttributePropertyAsString(element, "DateTime");
        // A missing DateTime becomes 0; surrounding spaces are trimmed, so " 42 " gives 42, and
        // non-numeric text throws NumberFormatException out of the constructor.
        dateTime_ = dateTime == null ? 0 : Long.parseLong(dateTime.trim());
        RStack stack = new RStack(element);
        // Only the first child element is examined; if it is not EventBody, getEventBody returns
        // null.
        if (RlxEventBody.isMatch(stack))
            eventBody_ = new RlxEventBody(stack);
    }
    public final String getID() {
        return id_;
    }
    public final String getLevel() {
        return level_;
    }
    public final long getDateTime() {
        return dateTime_;
    }
    public final RlxEventBody getEventBody() {
        return eventBody_;
    }
    public static boolean isMatch(RStack stack) {
        return URelaxer.isTargetElement(stack.peekElement(), "Event");
    }
}
