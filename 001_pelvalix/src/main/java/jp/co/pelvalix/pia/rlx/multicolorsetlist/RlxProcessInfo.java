/*
 * Read-only list of the PrintInfo children of a ProcessInfo element, in document order; other
 * children are popped and ignored.
 */
package jp.co.pelvalix.pia.rlx.multicolorsetlist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.pia.rlx.hfprop.RStack;
import jp.co.pelvalix.pia.rlx.hfprop.URelaxer;

import org.w3c.dom.Element;

/**
 * A ProcessInfo element, holding PrintInfo elements.
 */
public class RlxProcessInfo implements Serializable {
    private List printInfo_ = new ArrayList();
    RlxProcessInfo(Element element) {
        RStack stack = new RStack(element);
        while (!stack.isEmptyElement()) {
            Element child = stack.popElement();
            if (URelaxer.isTargetElement(child, "PrintInfo"))
                printInfo_.add(new RlxPrintInfo(child));
        }
    }
    public final RlxPrintInfo[] getPrintInfo() {
        // Each call returns a new array over the shared RlxPrintInfo objects, so reordering the
        // array leaves this list unchanged.
        return (RlxPrintInfo[]) printInfo_.toArray(new RlxPrintInfo[printInfo_.size()]);
    }
}
