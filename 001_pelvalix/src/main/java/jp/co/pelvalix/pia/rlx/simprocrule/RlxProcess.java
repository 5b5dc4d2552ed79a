/*
 * Reads a Process element of the simulation rule file into its two attributes and a list of
 * RlxProcessInfo entries. The constructor pops the element from the caller's stack and scans its
 * children on a fresh stack, building an RlxProcessInfo for each matching child. Nothing is
 * written back, and there are no setters.
 */
package jp.co.pelvalix.pia.rlx.simprocrule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.pia.rlx.hfprop.RStack;
import jp.co.pelvalix.pia.rlx.hfprop.URelaxer;

import org.w3c.dom.Element;

/**
 * A Process element, with the attributes Category and Condition, holding ProcessInfo elements.
 */
public class RlxProcess implements Serializable {
    private String category_;
    private String condition_;
    private List processInfo_ = new ArrayList();
    public RlxProcess(RStack stack) {
        Element element = stack.popElement();
        category_ = URelaxer.getAttributePropertyAsString(element, "Category");
        condition_ = URelaxer.getAttributePropertyAsString(element, "Condition");
        RStack children = new RStack(element);
        // Each pass pops one child, either inside the RlxProcessInfo constructor or by the
        // explicit pop here. A child with another name is skipped and never retried.
        while (!children.isEmptyElement()) {
            if (RlxProcessInfo.isMatch(children))
                processInfo_.add(new RlxProcessInfo(children));
            else
                children.popElement();
        }
    }
    public final String getCategory() {
        return category_;
    }
    public final String getCondition() {
        return condition_;
    }
    public final RlxProcessInfo[] getProcessInfo() {
        return (RlxProcessInfo[]) processInfo_.toArray(new RlxProcessInfo[processInfo_.size()]);
    }
    public static boolean isMatch(RStack stack) {
        return URelaxer.isTargetElement(stack.peekElement(), "Process");
    }
}
