/*
 * Shared base for content choices that are empty elements carrying only Activation and Processor
 * attributes; subclasses supply just the element name. An instance is built empty or by popping
 * one element off an RStack, and is written out either as a DOM element or as escaped text. The
 * static isMatch tests the next child on a stack, and isMatchHungry also consumes it.
 */
package jp.co.pelvalix.pia.rlx.hfprop;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A content choice carried as an element with the attributes Activation and Processor only, as
 * the Job choice is. A null attribute is left out.
 */
abstract class HFpropContent implements Serializable, IHFpropChoice {
    private final String name_;
    private String activation_;
    private String processor_;
    HFpropContent(String name) {
        name_ = name;
        // Activation starts as the empty string and Processor as null, so a new Collection writes
        // <Collection Activation=""></Collection>.
        activation_ = "";
    }
    HFpropContent(String name, RStack stack) {
        name_ = name;
        Element element = stack.popElement();
        activation_ = URelaxer.getAttributePropertyAsString(element, "Activation");
        processor_ = URelaxer.getAttributePropertyAsString(element, "Processor");
    }
    public void makeElement(org.w3c.dom.Node parent) {
        // A Document has no owner document, so when the parent is a Document, that Document itself
        // creates the element.
        Document doc;
        if (parent instanceof Document)
            doc = (Document) parent;
        else
            doc = parent.getOwnerDocument();
        Element element = doc.createElement(name_);
        URelaxer.setAttributePropertyByString(element, "Activation", activation_);
        URelaxer.setAttributePropertyByString(element, "Processor", processor_);
        parent.appendChild(element);
    }
    private String makeText() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<" + name_);
        if (activation_ != null)
            buffer.append(" Activation=\"" + URelaxer.escapeAttrQuot(activation_) + "\"");
        if (processor_ != null)
            buffer.append(" Processor=\"" + URelaxer.escapeAttrQuot(processor_) + "\"");
        // The element is always closed with a separate end tag, not a self-closing one; the name
        // itself is not escaped.
        buffer.append("></" + name_ + ">");
        return buffer.toString();
    }
    public void makeTextElement(StringBuffer buffer) {
        buffer.append(makeText());
    }
    public void makeTextElement(java.io.PrintWriter buffer) {
        buffer.print(makeText());
    }
    /**
     * Content choices add no attributes to the parent's text, so both makeTextAttribute forms
     * write nothing.
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }
    public void makeTextAttribute(java.io.PrintWriter buffer) {
    }
    public final String getActivation() {
        return activation_;
    }
    public final void setActivation(String activation) {
        activation_ = activation;
    }
    public final String getProcessor() {
        return processor_;
    }
    public final void setProcessor(String processor) {
        processor_ = processor;
    }
    public String toString() {
        return makeText();
    }
    /**
     * Matches an element of the name with no child elements. Its attributes are not checked.
     */
    static boolean isMatch(RStack stack, String name) {
        Element element = stack.peekElement();
        // isTargetElement runs first and is false for a null element, so an empty stack never
        // builds an RStack from null; text inside the element does not count as a child.
        return URelaxer.isTargetElement(element, name) && new RStack(element).isEmptyElement();
    }
    /**
     * Pops the element only when it matches.
     */
    static boolean isMatchHungry(RStack stack, String name) {
        if (!isMatch(stack, name))
            return false;
        stack.popElement();
        return true;
    }
}
