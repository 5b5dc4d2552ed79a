/*
 * Maps a Parameter XML element to four fields and back. The RStack constructor consumes one
 * element, and init walks that element's children, matching each child by name. makeElement builds
 * the same shape as a DOM node under a given parent, and makeTextElement writes it as text to a
 * Writer. isMatch only peeks at the stack, so a caller tests it before handing the stack to the
 * constructor. writeElement is package-wide and is also used by RlxParameterFileList for its
 * FileType child.
 */
package jp.co.pelvalix.pia.rlx.paramfilelist;

import java.io.Serializable;

import jp.co.pelvalix.pia.rlx.hfprop.RStack;
import jp.co.pelvalix.pia.rlx.hfprop.URelaxer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A Parameter element, with the child elements KeyName, Value, Initial and Invisible. A null
 * value is left out on output, and Invisible is written only when true.
 */
public class RlxParameter implements Serializable {
    private String keyName_;
    private String value_;
    private String initial_;
    private boolean invisible_;
    public RlxParameter() {
    }
    /**
     * Pops one element from the caller's stack, so the caller's stack moves past this Parameter.
     * Its children are then read through a separate RStack built on that element.
     */
    public RlxParameter(RStack stack) {
        init(stack.popElement());
    }
    private void init(Element element) {
        RStack stack = new RStack(element);
        // Each pass pops one child, so children with any other name are dropped without effect. A
        // repeated child overwrites the earlier value, so the last one wins.
        while (!stack.isEmptyElement()) {
            Element child = stack.popElement();
            String value = URelaxer.getElementPropertyAsString(child);
            // Invisible goes through trim and Boolean.valueOf, so only text equal to true ignoring
            // case gives true. For example " TRUE " gives true, while "yes" gives false.
            if (URelaxer.isTargetElement(child, "KeyName"))
                keyName_ = value;
            else if (URelaxer.isTargetElement(child, "Value"))
                value_ = value;
            else if (URelaxer.isTargetElement(child, "Initial"))
                initial_ = value;
            else if (URelaxer.isTargetElement(child, "Invisible"))
                invisible_ = Boolean.valueOf(value.trim()).booleanValue();
        }
    }
    public void makeElement(org.w3c.dom.Node parent) {
        Document doc = parent.getOwnerDocument();
        Element element = doc.createElement("Parameter");
        URelaxer.setElementPropertyByString(element, "KeyName", keyName_);
        URelaxer.setElementPropertyByString(element, "Value", value_);
        URelaxer.setElementPropertyByString(element, "Initial", initial_);
        // False is the default and is omitted, so reading the output back leaves invisible_ false,
        // the same value.
        if (invisible_)
            URelaxer.setElementPropertyByString(element, "Invisible", "true");
        parent.appendChild(element);
    }
    public void makeTextElement(java.io.Writer buffer)
    throws java.io.IOException {
        buffer.write("<Parameter>");
        writeElement(buffer, "KeyName", keyName_);
        writeElement(buffer, "Value", value_);
        writeElement(buffer, "Initial", initial_);
        if (invisible_)
            writeElement(buffer, "Invisible", "true");
        buffer.write("</Parameter>");
    }
    /**
     * A null value writes nothing at all, not even an empty element. Otherwise the text is escaped
     * by URelaxer.escapeCharData. For example, name KeyName and value a give <KeyName>a</KeyName>.
     */
    static void writeElement(java.io.Writer buffer, String name, String value)
    throws java.io.IOException {
        if (value != null) {
            buffer.write("<" + name + ">");
            buffer.write(URelaxer.escapeCharData(value));
            buffer.write("</" + name + ">");
        }
    }
    public final String getKeyName() {
        return keyName_;
    }
    public final void setKeyName(String keyName) {
        keyName_ = keyName;
    }
    public final String getValue() {
        return value_;
    }
    public final void setValue(String value) {
        value_ = value;
    }
    public final String getInitial() {
        return initial_;
    }
    public final void setInitial(String initial) {
        initial_ = initial;
    }
    public final boolean getInvisible() {
        return invisible_;
    }
    public final void setInvisible(boolean invisible) {
        invisible_ = invisible;
    }
    /**
     * Peeks rather than pops, so the stack is unchanged whatever the result.
     */
    public static boolean isMatch(RStack stack) {
        return URelaxer.isTargetElement(stack.peekElement(), "Parameter");
    }
}
