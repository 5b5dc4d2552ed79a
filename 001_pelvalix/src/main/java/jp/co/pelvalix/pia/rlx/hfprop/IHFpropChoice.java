package jp.co.pelvalix.pia.rlx.hfprop;

/**
 * The content choice of an HFprop element: Container, Collection, HotFolder or Job.
 */
public interface IHFpropChoice {
    void makeElement(org.w3c.dom.Node parent);
    void makeTextElement(StringBuffer buffer);
    void makeTextElement(java.io.PrintWriter buffer);
    void makeTextAttribute(StringBuffer buffer);
    void makeTextAttribute(java.io.PrintWriter buffer);
    /**
     * setActivation is the only property setter shared by every choice through this interface.
     */
    void setActivation(String activation);
}
