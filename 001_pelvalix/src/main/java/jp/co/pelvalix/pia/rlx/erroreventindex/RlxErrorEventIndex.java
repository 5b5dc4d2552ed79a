/*
 * Reads the ErrorEvent children of an XML file's root into a list of RlxErrorEvent and writes the
 * list back as ErrorEventIndex text. The file constructor parses the whole document through UJAXP,
 * then walks only the root's direct children with an RStack; the root's own name is not checked.
 * Events can be added, removed or cleared before writing.
 */
package jp.co.pelvalix.pia.rlx.erroreventindex;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.pia.rlx.hfprop.RStack;
import jp.co.pelvalix.pia.rlx.hfprop.UJAXP;

import org.w3c.dom.Element;

/**
 * The root ErrorEventIndex element, holding ErrorEvent elements. The text written holds no XML
 * declaration.
 */
public class RlxErrorEventIndex implements Serializable {
    private List errorEvent_ = new ArrayList();
    public RlxErrorEventIndex() {
    }
    public RlxErrorEventIndex(File file)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        init(UJAXP.getDocument(file.toURI().toURL(), 0).getDocumentElement());
    }
    private void init(Element element) {
        RStack stack = new RStack(element);
        // Each pass pops exactly one element, either in the RlxErrorEvent constructor or directly
        // for other names, so the loop ends; non-matching children are dropped.
        while (!stack.isEmptyElement()) {
            if (RlxErrorEvent.isMatch(stack))
                errorEvent_.add(new RlxErrorEvent(stack));
            else
                stack.popElement();
        }
    }
    public void makeTextElement(java.io.Writer buffer)
    throws java.io.IOException {
        buffer.write("<ErrorEventIndex>");
        // Events are written in list order, and an empty list writes
        // "<ErrorEventIndex></ErrorEventIndex>".
        for (int i = 0; i < errorEvent_.size(); i++)
            getErrorEvent(i).makeTextElement(buffer);
        buffer.write("</ErrorEventIndex>");
    }
    public final int sizeErrorEvent() {
        return errorEvent_.size();
    }
    public final RlxErrorEvent getErrorEvent(int index) {
        return (RlxErrorEvent) errorEvent_.get(index);
    }
    public final void addErrorEvent(RlxErrorEvent errorEvent) {
        errorEvent_.add(errorEvent);
    }
    /**
     * Events after the removed one shift down one index.
     */
    public final void removeErrorEvent(int index) {
        errorEvent_.remove(index);
    }
    public final void clearErrorEvent() {
        errorEvent_.clear();
    }
}
