package jp.co.pelvalix.pia.rlx.hfprop;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The child elements of one element, taken in document order. Text, comments and other
 * non-element children are passed over.
 */
public final class RStack {
    private Node next_;

    public RStack(Element element) {
        // Starts at the first element child. An element holding only text gives an empty stack at
        // once.
        next_ = skip(element.getFirstChild());
    }
    /**
     * Takes the next child element off the stack, or returns null when none is left.
     */
    public Element popElement() {
        // The cast holds because skip stops only at an element node or at null.
        Element element = (Element) next_;
        // Popping an empty stack returns null and leaves it empty.
        if (next_ != null)
            next_ = skip(next_.getNextSibling());
        return element;
    }
    /**
     * Returns the next child element without taking it, or null when none is left.
     */
    public Element peekElement() {
        return (Element) next_;
    }
    public boolean isEmptyElement() {
        return next_ == null;
    }
    private static Node skip(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE)
            node = node.getNextSibling();
        return node;
    }
}
