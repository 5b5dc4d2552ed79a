/*
 * Parses an event log file and keeps the Event children of its root as RlxEvent objects, in
 * document order; children with other names are popped and dropped.
 */
package jp.co.pelvalix.pia.rlx.eventlog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.pia.rlx.hfprop.RStack;
import jp.co.pelvalix.pia.rlx.hfprop.UJAXP;

import org.w3c.dom.Element;

/**
 * The root EventLog element of an event log file, holding Event elements.
 */
public class RlxEventLog implements Serializable {
    private List event_ = new ArrayList();
    public RlxEventLog(File file)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        init(UJAXP.getDocument(file.toURI().toURL(), 0).getDocumentElement());
    }
    private void init(Element element) {
        RStack stack = new RStack(element);
        // Each pass pops one element, either in the RlxEvent constructor or in the else branch, so
        // the loop ends.
        while (!stack.isEmptyElement()) {
            if (RlxEvent.isMatch(stack))
                event_.add(new RlxEvent(stack));
            else
                stack.popElement();
        }
    }
    public final RlxEvent[] getEvent() {
        // Each call returns a new array, but the RlxEvent objects in it are shared with this log.
        return (RlxEvent[]) event_.toArray(new RlxEvent[event_.size()]);
    }
}
