/*
 * Maps a ParameterFile XML element, whose data sits only in attributes, to four string fields and
 * back. The RStack constructor pops one element and reads its attributes. makeElement adds a DOM
 * element to a parent, and makeTextElement writes a self-closing tag to a Writer. isMatch peeks at
 * the top of the stack so that callers can test before constructing.
 */
package jp.co.pelvalix.pia.rlx.paramfilelist;

import java.io.Serializable;

import jp.co.pelvalix.pia.rlx.hfprop.RStack;
import jp.co.pelvalix.pia.rlx.hfprop.URelaxer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A ParameterFile element, with the attributes Name, Path, Usage and Comment. A null attribute is
 * left out on output.
 */
public class RlxParameterFile implements Serializable {
    private String name_;
    private String path_;
    private String usage_;
    private String comment_;
    public RlxParameterFile() {
    }
    public RlxParameterFile(RStack stack) {
        init(stack.popElement());
    }
    /**
     * Attributes are read by name only, and any child elements of ParameterFile are not looked at.
     * The caller's stack has already moved past the whole element.
     */
    private void init(Element element) {
        name_ = URelaxer.getAttributePropertyAsString(element, "Name");
        path_ = URelaxer.getAttributePropertyAsString(element, "Path");
        usage_ = URelaxer.getAttributePropertyAsString(element, "Usage");
        comment_ = URelaxer.getAttributePropertyAsString(element, "Comment");
    }
    public void makeElement(org.w3c.dom.Node parent) {
        Document doc = parent.getOwnerDocument();
        Element element = doc.createElement("ParameterFile");
        URelaxer.setAttributePropertyByString(element, "Name", name_);
        URelaxer.setAttributePropertyByString(element, "Path", path_);
        URelaxer.setAttributePropertyByString(element, "Usage", usage_);
        URelaxer.setAttributePropertyByString(element, "Comment", comment_);
        parent.appendChild(element);
    }
    public void makeTextElement(java.io.Writer buffer)
    throws java.io.IOException {
        // The tag stays open while attributes are appended, then closes with />. With all four
        // fields null, the output is just <ParameterFile/>.
        buffer.write("<ParameterFile");
        writeAttribute(buffer, "Name", name_);
        writeAttribute(buffer, "Path", path_);
        writeAttribute(buffer, "Usage", usage_);
        writeAttribute(buffer, "Comment", comment_);
        buffer.write("/>");
    }
    /**
     * The value sits inside double quotes, so it is escaped with escapeAttrQuot. A null value
     * drops the attribute entirely. For example, Name a with Path null writes only Name="a", with
     * a leading space.
     */
    static void writeAttribute(java.io.Writer buffer, String name, String value)
    throws java.io.IOException {
        if (value != null) {
            buffer.write(" " + name + "=\"");
            buffer.write(URelaxer.escapeAttrQuot(value));
            buffer.write("\"");
        }
    }
    public final String getName() {
        return name_;
    }
    public final void setName(String name) {
        name_ = name;
    }
    public final String getPath() {
        return path_;
    }
    public final void setPath(String path) {
        path_ = path;
    }
    public final String getUsage() {
        return usage_;
    }
    public final void setUsage(String usage) {
        usage_ = usage;
    }
    public final String getComment() {
        return comment_;
    }
    public final void setComment(String comment) {
        comment_ = comment;
    }
    public static boolean isMatch(RStack stack) {
        return URelaxer.isTargetElement(stack.peekElement(), "ParameterFile");
    }
}
