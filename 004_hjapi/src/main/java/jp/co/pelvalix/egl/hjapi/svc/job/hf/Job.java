/*
 * Holds the Job choice of an HFprop's content: an element with no children and two optional
 * attributes, Activation and Processor. It is read from an element, stack, document or any text
 * source through the setup overloads into init, copied through setup(Job) and clone, and written
 * back as a DOM element or as text to a StringBuffer, Writer or PrintWriter. HFprop_job uses the
 * static isMatch and isMatchHungry checks to recognise this element among its content choices.
 * Through IHFpropChoice it calls makeElement and the makeText methods to place it between Iconname
 * and Comment.
 */
package jp.co.pelvalix.egl.hjapi.svc.job.hf;

import java.io.File;
import java.io.Serializable;

import jp.co.pelvalix.pia.rlx.hfprop.IHFpropChoice;
import jp.co.pelvalix.pia.rlx.hfprop.RStack;
import jp.co.pelvalix.pia.rlx.hfprop.UJAXP;
import jp.co.pelvalix.pia.rlx.hfprop.URelaxer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class Job implements Serializable, Cloneable, IHFpropChoice {
    /**
     * Named Processor values; neither setProcessor nor init checks the attribute against them, so
     * any string is kept.
     */
    public static final String PROCESSOR_K_RIP = "k-rip";
    public static final String PROCESSOR_A_RIP = "a-rip";
    private String activation_;
    /**
     * Null means the Processor attribute is absent, and every writer then omits it. The no-arg
     * constructor leaves it null, while Activation starts as an empty string.
     */
    private String processor_;
    public Job() {
        activation_ = "";
    }
    public Job(Job source) {
        setup(source);
    }
    public Job(RStack stack) {
        setup(stack);
    }
    public Job(Document doc) {
        setup(doc.getDocumentElement());
    }
    public Job(Element element) {
        setup(element);
    }
    public Job(File file)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(file);
    }
    public Job(String uri)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(uri);
    }
    public Job(java.net.URL url)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(url);
    }
    public Job(java.io.InputStream in)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(in);
    }
    public Job(InputSource is)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(is);
    }
    public Job(java.io.Reader reader)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(reader);
    }
    /**
     * Copies both fields through the getters. Strings are immutable, so sharing them with source
     * lets either object change its fields later without affecting the other.
     */
    public void setup(Job source) {
        setActivation(
                source
                        .getActivation()
        );
        setProcessor(source.getProcessor());
    }
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }
    public void setup(Element element) {
        init(element);
    }
    /**
     * Pops the Job element from the caller's stack; HFprop_job.init relies on this pop to move on
     * to Comment.
     */
    public void setup(RStack stack) {
        init(stack.popElement());
    }
    /**
     * Both values come from attributes of the element itself; no child elements are read.
     */
    private void init(Element element) {
        activation_
        = URelaxer.getAttributePropertyAsString(
                element, "Activation");
        processor_
        = URelaxer.getAttributePropertyAsString(
                element, "Processor");
    }
    /**
     * Builds the copy through the copy constructor instead of Object.clone, so no
     * CloneNotSupportedException can arise.
     */
    public Object clone() {
        Job source = new Job(this);
        return source;
    }
    /**
     * Skips each attribute whose field is null, and appends the element to parent with no
     * children.
     */
    public void makeElement(org.w3c.dom.Node parent) {
        Document doc;
        if (parent instanceof Document)
            doc = (Document) parent;
        else
            doc = parent.getOwnerDocument();
        Element element = doc.createElement("Job");
        if (activation_ != null)
            URelaxer.setAttributePropertyByString(element, "Activation", activation_);
        if (processor_ != null)
            URelaxer.setAttributePropertyByString(element, "Processor", processor_);
        parent.appendChild(element);
    }
    public void setup(File file)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(file.toURL());
    }
    public void setup(String uri)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 0));
    }
    public void setup(java.net.URL url)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }
    public void setup(java.io.InputStream in)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }
    public void setup(InputSource is)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }
    public void setup(java.io.Reader reader)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }
    public Document makeDocument()
    throws javax.xml.parsers.ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }
    public final String getActivation() {
        return activation_;
    }
    public final void setActivation(String activation) {
        activation_
        = activation
        ;
    }
    public final String getProcessor() {
        return processor_;
    }
    public final void setProcessor(String processor) {
        processor_
        = processor
        ;
    }
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    /**
     * Writes the element with no XML declaration, as an explicit start tag and end tag. Example:
     * new Job() followed by setProcessor(PROCESSOR_K_RIP) gives <Job Activation=""
     * Processor="k-rip"></Job>; leaving Processor null drops that attribute.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<Job");
        if (activation_ != null) {
            buffer.append(" Activation=\"");
            // escapeAttrQuot stops a double quote inside the value from ending the attribute
            // early.
            buffer.append(URelaxer.escapeAttrQuot(
            URelaxer.getString(
                    getActivation()
            )));
            buffer.append("\"");
        }
        if (processor_ != null) {
            buffer.append(" Processor=\"");
            buffer.append(URelaxer.escapeAttrQuot(
            URelaxer.getString(
                    getProcessor()
            )));
            buffer.append("\"");
        }
        buffer.append(">");
        buffer.append("</Job>");
    }
    /**
     * Produces the same output as the StringBuffer version; write failures surface as IOException.
     */
    public void makeTextElement(java.io.Writer buffer)
    throws java.io.IOException {
        buffer.write("<Job");
        if (activation_ != null) {
            buffer.write(" Activation=\"");
            buffer.write(URelaxer.escapeAttrQuot(
            URelaxer.getString(
                    getActivation()
            )));
            buffer.write("\"");
        }
        if (processor_ != null) {
            buffer.write(" Processor=\"");
            buffer.write(URelaxer.escapeAttrQuot(
            URelaxer.getString(
                    getProcessor()
            )));
            buffer.write("\"");
        }
        buffer.write(">");
        buffer.write("</Job>");
    }
    /**
     * Produces the same output again. Unlike the PrintWriter version in HFprop_job, it neither
     * flushes nor closes the writer.
     */
    public void makeTextElement(java.io.PrintWriter buffer) {
        buffer.print("<Job");
        if (activation_ != null) {
            buffer.print(" Activation=\"");
            buffer.print(URelaxer.escapeAttrQuot(
            URelaxer.getString(
                    getActivation()
            )));
            buffer.print("\"");
        }
        if (processor_ != null) {
            buffer.print(" Processor=\"");
            buffer.print(URelaxer.escapeAttrQuot(
            URelaxer.getString(
                    getProcessor()
            )));
            buffer.print("\"");
        }
        buffer.print(">");
        buffer.print("</Job>");
    }
    /**
     * Job adds nothing when a parent asks for attributes, so HFprop_job's start tag stays bare
     * when the content is a Job.
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }
    public void makeTextAttribute(java.io.Writer buffer)
    throws java.io.IOException {
    }
    public void makeTextAttribute(java.io.PrintWriter buffer) {
    }
    public String getActivationAsString() {
        return URelaxer.getString(
                getActivation()
                );
    }
    public void setActivationByString(String string) {
        setActivation(
                string
                );
    }
    /**
     * Falls back to Object.toString if building the text throws.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }
    /**
     * True only for an element named Job; attribute values are not inspected.
     */
    public static boolean isMatch(Element element) {
        if (URelaxer.isTargetElement(element, "Job")) {
            RStack target = new RStack(element);
            boolean $match$ = false;
            // a Job element carries attributes only and has no child elements
            if (target.isEmptyElement()) $match$ = true; else return false;
            if ($match$) return true;
            return false;
        } else {
            return false;
        }
    }
    /**
     * Peeks only. HFprop_job.init uses this test and then lets Job(stack) do the pop.
     */
    public static boolean isMatch(RStack stack) {
        Element element;
        element = stack.peekElement();
        if (element == null) return false;
        else return isMatch(element);
    }
    /**
     * Pops the Job element on a match, which is how HFprop_job.isMatch moves past its content
     * child to Comment.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element element;
        element = stack.peekElement();
        if (element == null) return false;
        else if (isMatch(element)) {
            stack.popElement();
            return true;
        } else return false;
    }
}
