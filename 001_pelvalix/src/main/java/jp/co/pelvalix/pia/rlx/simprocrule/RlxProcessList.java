/*
 * Loads a simulation rule file into a list of RlxProcess entries. The constructor parses the file
 * through UJAXP into a DOM document and walks the root's children on a stack. Each Process child
 * becomes an RlxProcess, and every other child is dropped.
 */
package jp.co.pelvalix.pia.rlx.simprocrule;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.pia.rlx.hfprop.RStack;
import jp.co.pelvalix.pia.rlx.hfprop.UJAXP;

import org.w3c.dom.Element;

/**
 * The root ProcessList element of a simulation rule file, holding Process elements.
 */
public class RlxProcessList implements Serializable {
    private List process_ = new ArrayList();
    public RlxProcessList(File file)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        init(UJAXP.getDocument(file.toURI().toURL(), 0).getDocumentElement());
    }
    private void init(Element element) {
        RStack stack = new RStack(element);
        // The root's own name is not checked, and only its direct children are matched against
        // Process.
        while (!stack.isEmptyElement()) {
            if (RlxProcess.isMatch(stack))
                process_.add(new RlxProcess(stack));
            else
                stack.popElement();
        }
    }
    /**
     * Returns a new array, so callers cannot change the list through it.
     */
    public final RlxProcess[] getProcess() {
        return (RlxProcess[]) process_.toArray(new RlxProcess[process_.size()]);
    }
}
