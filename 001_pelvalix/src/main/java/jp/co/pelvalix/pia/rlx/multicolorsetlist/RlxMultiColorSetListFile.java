/*
 * Root of the read-only multi-color set list model. The file constructor parses the document
 * through UJAXP and builds one RlxMultiColorInfoFile for each MultiColorInfoFile child of the
 * root, and each of those in turn builds its nested objects down to the colour values. The static
 * child and text helpers are the lookups that the classes of the package share.
 */
package jp.co.pelvalix.pia.rlx.multicolorsetlist;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.pia.rlx.hfprop.RStack;
import jp.co.pelvalix.pia.rlx.hfprop.UJAXP;
import jp.co.pelvalix.pia.rlx.hfprop.URelaxer;

import org.w3c.dom.Element;

/**
 * The root MultiColorSetListFile element, holding MultiColorInfoFile elements. Read-only.
 */
public class RlxMultiColorSetListFile implements Serializable {
    private List multiColorInfoFile_ = new ArrayList();
    public RlxMultiColorSetListFile(File file)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        RStack stack = new RStack(UJAXP.getDocument(file.toURI().toURL(), 0).getDocumentElement());
        while (!stack.isEmptyElement()) {
            // Each child is popped before its name is checked, so other children are skipped and
            // the loop ends.
            Element element = stack.popElement();
            if (URelaxer.isTargetElement(element, "MultiColorInfoFile"))
                multiColorInfoFile_.add(new RlxMultiColorInfoFile(element));
        }
    }
    public final RlxMultiColorInfoFile[] getMultiColorInfoFile() {
        return (RlxMultiColorInfoFile[]) multiColorInfoFile_.toArray(new RlxMultiColorInfoFile[multiColorInfoFile_.size()]);
    }
    /**
     * Returns the first child element of the name, or null.
     */
    static Element child(Element element, String name) {
        RStack stack = new RStack(element);
        while (!stack.isEmptyElement()) {
            // The first child with the name is returned: with two CValue children "10" and "20",
            // text returns "10". The element must not be null.
            Element child = stack.popElement();
            if (URelaxer.isTargetElement(child, name))
                return child;
        }
        return null;
    }
    /**
     * Returns the text of the first child element of the name, or null.
     */
    static String text(Element element, String name) {
        return URelaxer.getElementPropertyAsString(child(element, name));
    }
}
