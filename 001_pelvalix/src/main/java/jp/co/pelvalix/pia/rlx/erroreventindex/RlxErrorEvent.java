/*
 * Holds the three attributes of one ErrorEvent element, read from a DOM or set through setters,
 * and writes them back as a self-closing tag. Readers call isMatch to peek at the next child of an
 * RStack, and only then call the stack constructor, which pops that element whatever its name.
 */
package jp.co.pelvalix.pia.rlx.erroreventindex;

import java.io.Serializable;

import jp.co.pelvalix.pia.rlx.hfprop.RStack;
import jp.co.pelvalix.pia.rlx.hfprop.URelaxer;

import org.w3c.dom.Element;

/**
 * An ErrorEvent element, with the attributes EventID, EventLogFile and ErrorCode. A null
 * attribute is left out on output.
 */
public class RlxErrorEvent implements Serializable {
    private String eventID_;
    private String eventLogFile_;
    private String errorCode_;
    public RlxErrorEvent() {
    }
    public RlxErrorEvent(RStack stack) {
        Element element = stack.popElement();
        // A missing attribute stays null and is left out when written, while an empty one is
        // written back as Name="".
        eventID_ = URelaxer.getAttributePropertyAsString(element, "EventID");
        eventLogFile_ = URelaxer.getAttributePropertyAsString(element, "EventLogFile");
        errorCode_ = URelaxer.getAttributePropertyAsString(element, "ErrorCode");
    }
    public void makeTextElement(java.io.Writer buffer)
    throws java.io.IOException {
        buffer.write("<ErrorEvent");
        writeAttribute(buffer, "EventID", eventID_);
        writeAttribute(buffer, "EventLogFile", eventLogFile_);
        writeAttribute(buffer, "ErrorCode", errorCode_);
        buffer.write("/>");
    }
    private static void writeAttribute(java.io.Writer buffer, String name, String value)
    throws java.io.IOException {
        // The value is escaped for double quotes, so a"b&c is written as EventID="a&quot;b&amp;c".
        if (value != null)
            buffer.write(" " + name + "=\"" + URelaxer.escapeAttrQuot(value) + "\"");
    }
    public final String getEventID() {
        return eventID_;
    }
    public final void setEventID(String eventID) {
        eventID_ = eventID;
    }
    public final String getEventLogFile() {
        return eventLogFile_;
    }
    public final void setEventLogFile(String eventLogFile) {
        eventLogFile_ = eventLogFile;
    }
    public final void setErrorCode(String errorCode) {
        errorCode_ = errorCode;
    }
    public static boolean isMatch(RStack stack) {
        // peekElement leaves the element on the stack, and a null peek on an empty stack gives
        // false.
        return URelaxer.isTargetElement(stack.peekElement(), "ErrorEvent");
    }
}
