package jp.co.pelvalix.pia.rlx.hfprop;

import org.w3c.dom.Element;

/**
 * Reads and writes the properties of the XML-binding classes: element text, attributes and the
 * escaping of written text.
 */
public final class URelaxer {
    private URelaxer() {
    }
    /**
     * Returns the text of the element, or null for a null element.
     */
    public static String getElementPropertyAsString(Element element) {
        if (element == null)
            return null;
        // Returns the text of all descendants joined together. For example, <A>1<B>2</B></A> gives
        // "12".
        return element.getTextContent();
    }
    public static long getElementPropertyAsLong(Element element) {
        // Surrounding whitespace is trimmed, so " 15\n" gives 15. A null element or non-numeric
        // text throws.
        return Long.parseLong(getElementPropertyAsString(element).trim());
    }
    /**
     * Appends a child element holding the value as its text; a null value adds nothing.
     */
    public static void setElementPropertyByString(Element element, String name, String value) {
        if (value == null)
            return;
        // The new child is created in the element's own document.
        Element property = element.getOwnerDocument().createElement(name);
        property.appendChild(element.getOwnerDocument().createTextNode(value));
        element.appendChild(property);
    }
    public static void setElementPropertyByLong(Element element, String name, long value) {
        setElementPropertyByString(element, name, Long.toString(value));
    }
    /**
     * Returns the attribute's value, or null when the element has no such attribute.
     */
    public static String getAttributePropertyAsString(Element element, String name) {
        // getAttribute returns "" for an absent attribute, so hasAttribute is what keeps "missing"
        // (null) apart from "empty" ("").
        if (!element.hasAttribute(name))
            return null;
        return element.getAttribute(name);
    }
    /**
     * Sets the attribute; a null value sets nothing.
     */
    public static void setAttributePropertyByString(Element element, String name, String value) {
        if (value != null)
            element.setAttribute(name, value);
    }
    public static String escapeCharData(String string) {
        return escape(string, false);
    }
    public static String escapeAttrQuot(String string) {
        return escape(string, true);
    }
    private static String escape(String string, boolean quot) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            // Each character is handled once, so "&" is never escaped twice. For example, "a<b&c"
            // becomes "a&lt;b&amp;c". A null string throws.
            if (c == '&')
                buffer.append("&amp;");
            else if (c == '<')
                buffer.append("&lt;");
            else if (c == '>')
                buffer.append("&gt;");
            else if (c == '"' && quot)
                buffer.append("&quot;");
            else
                buffer.append(c);
        }
        return buffer.toString();
    }
    /**
     * Returns the text to write for a value: a null string is written as empty text.
     */
    public static String getString(String value) {
        return value == null ? "" : value;
    }
    public static String getString(long value) {
        return Long.toString(value);
    }
    /**
     * Tells whether the element has the given name.
     */
    public static boolean isTargetElement(Element element, String name) {
        // A null element gives false, so an empty stack can be peeked directly. The match is
        // case-sensitive on the whole tag name, prefix included.
        return element != null && name.equals(element.getTagName());
    }
}
