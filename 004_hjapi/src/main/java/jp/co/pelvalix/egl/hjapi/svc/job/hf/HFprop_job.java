/*
 * Maps one HFprop XML element to a Java object and back. Every constructor and setup overload that
 * takes a file, URI, URL, stream, input source or reader parses it into a DOM document with UJAXP.
 * All paths then reach init, which walks the children through an RStack in a fixed order:
 * Displayname, Iconname, one content element, Comment, Created and LastModified. makeElement
 * rebuilds a DOM element and makeTextElement writes XML text in that same order, and both hand the
 * content part to the IHFpropChoice held in content_. The static isMatch checks test whether an
 * element has this shape without building an object.
 */
package jp.co.pelvalix.egl.hjapi.svc.job.hf;

import java.io.File;
import java.io.Serializable;

import jp.co.pelvalix.pia.rlx.hfprop.Collection;
import jp.co.pelvalix.pia.rlx.hfprop.Container;
import jp.co.pelvalix.pia.rlx.hfprop.HotFolder;
import jp.co.pelvalix.pia.rlx.hfprop.IHFpropChoice;
import jp.co.pelvalix.pia.rlx.hfprop.RStack;
import jp.co.pelvalix.pia.rlx.hfprop.UJAXP;
import jp.co.pelvalix.pia.rlx.hfprop.URelaxer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class HFprop_job implements Serializable {
    private String displayname_;
    private String iconname_;
    /**
     * The single choice child. Serialization calls methods on it directly, so it must be set, by
     * parsing or setContent, before makeElement, makeTextElement or makeTextDocument runs, or a
     * NullPointerException follows.
     */
    private IHFpropChoice content_;
    private String comment_;
    /**
     * Created and LastModified are held as raw long values and written back as text; the no-arg
     * constructor leaves both at 0.
     */
    private long created_;
    private long lastModified_;
    /**
     * The strings start empty but content_ stays null, so an object built this way needs
     * setContent before it can be serialized.
     */
    public HFprop_job() {
        displayname_ = "";
        iconname_ = "";
        comment_ = "";
    }
    public HFprop_job(RStack stack) {
        setup(stack);
    }
    public HFprop_job(Document doc) {
        setup(doc.getDocumentElement());
    }
    public HFprop_job(Element element) {
        setup(element);
    }
    public HFprop_job(File file)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(file);
    }
    public HFprop_job(String uri)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(uri);
    }
    public HFprop_job(java.net.URL url)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(url);
    }
    public HFprop_job(java.io.InputStream in)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(in);
    }
    public HFprop_job(InputSource is)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(is);
    }
    public HFprop_job(java.io.Reader reader)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(reader);
    }
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }
    public void setup(Element element) {
        init(element);
    }
    /**
     * Pops the next element from the caller's stack and parses it, so after the call the caller's
     * stack has moved past this HFprop element.
     */
    public void setup(RStack stack) {
        init(stack.popElement());
    }
    private void init(Element element) {
        // A fresh stack over this element's children; each popElement below takes the next child,
        // so the reads must stay in document order.
        RStack stack = new RStack(element);
            displayname_
            = URelaxer.getElementPropertyAsString(
                    stack.popElement());
            iconname_
            = URelaxer.getElementPropertyAsString(
                    stack.popElement());
            // the content is exactly one of Container, Collection, HotFolder or Job
            if (Container.isMatch(stack)) {
                // The isMatch tests only peek, and they run in this order, so the first kind that
                // accepts the next child is built. If none accepts it, IllegalArgumentException is
                // thrown and the remaining fields are not read.
                setContent(
                        new Container(stack)
                );
            } else if (Collection.isMatch(stack)) {
                setContent(
                        new Collection(stack)
                );
            } else if (HotFolder.isMatch(stack)) {
                setContent(
                        new HotFolder(stack)
                );
            } else if (Job.isMatch(stack)) {
                // Job(stack) pops the Job element off this same stack, so the pop for comment_
                // below reaches the Comment child.
                setContent(
                        new Job(stack)
                );
            } else throw new IllegalArgumentException();
            comment_
            = URelaxer.getElementPropertyAsString(
                    stack.popElement());
            created_
            = URelaxer.getElementPropertyAsLong(
                    stack.popElement());
            lastModified_
            = URelaxer.getElementPropertyAsLong(
                    stack.popElement());
    }
    /**
     * Takes either a Document or any node inside one, creating the element in the owner document.
     * Children are added in the order init reads them, with content_ adding its own element
     * between Iconname and Comment; the finished element is appended to parent last.
     */
    public void makeElement(org.w3c.dom.Node parent) {
        Document doc;
        if (parent instanceof Document)
            doc = (Document) parent;
        else
            doc = parent.getOwnerDocument();
        Element element = doc.createElement("HFprop");
        URelaxer.setElementPropertyByString(element, "Displayname", displayname_);
        URelaxer.setElementPropertyByString(element, "Iconname", iconname_);
        content_
                .makeElement(element)
        ;
        URelaxer.setElementPropertyByString(element, "Comment", comment_);
        URelaxer.setElementPropertyByLong(element, "Created", created_);
        URelaxer.setElementPropertyByLong(element, "LastModified", lastModified_);
        parent.appendChild(element);
    }
    public void setup(File file)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(file.toURL());
    }
    /**
     * Each text-source overload parses into a DOM Document with UJAXP.getDocument and continues
     * through setup(Document), so every one of them ends in init.
     */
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
    /**
     * Builds a new empty document and makes the HFprop element its root by passing the document
     * itself as the parent to makeElement.
     */
    public Document makeDocument()
    throws javax.xml.parsers.ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }
    public final String getDisplayname() {
        return displayname_;
    }
    public final void setDisplayname(String displayname) {
        displayname_
        = displayname
        ;
    }
    public final String getIconname() {
        return iconname_;
    }
    public final void setIconname(String iconname) {
        iconname_
        = iconname
        ;
    }
    public final IHFpropChoice getContent() {
        return content_;
    }
    public final void setContent(IHFpropChoice content) {
        content_
        = content
        ;
    }
    public final String getComment() {
        return comment_;
    }
    public final void setComment(String comment) {
        comment_
        = comment
        ;
    }
    public final long getCreated() {
        return created_;
    }
    public final void setCreated(long created) {
        created_
        = created
        ;
    }
    public final long getLastModified() {
        return lastModified_;
    }
    public final void setLastModified(long lastModified) {
        lastModified_
        = lastModified
        ;
    }
    /**
     * Returns exactly what makeTextElement writes, so the string begins with an XML declaration.
     */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    /**
     * Writes the whole element as text, starting with an XML declaration. content_ is called
     * twice: first for attributes inside the HFprop start tag, then for its own element between
     * Iconname and Comment. With a default Job as content, the attribute call writes nothing,
     * giving <HFprop><Displayname>…</Displayname><Iconname>…</Iconname><Job
     * Activation=""></Job><Comment>… and so on.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<HFprop");
        content_.makeTextAttribute(buffer);
        buffer.append(">");
        buffer.append("<Displayname>");
        // String fields pass through escapeCharData, so markup characters in user text cannot
        // break the element structure; the two long fields below are written without escaping.
        buffer.append(URelaxer.escapeCharData(
        URelaxer.getString(
                getDisplayname()
        )));
        buffer.append("</Displayname>");
        buffer.append("<Iconname>");
        buffer.append(URelaxer.escapeCharData(
        URelaxer.getString(
                getIconname()
        )));
        buffer.append("</Iconname>");
            content_.makeTextElement(buffer);
        buffer.append("<Comment>");
        buffer.append(URelaxer.escapeCharData(
        URelaxer.getString(
                getComment()
        )));
        buffer.append("</Comment>");
        buffer.append("<Created>");
        buffer.append(
        URelaxer.getString(
                getCreated()
        ));
        buffer.append("</Created>");
        buffer.append("<LastModified>");
        buffer.append(
        URelaxer.getString(
                getLastModified()
        ));
        buffer.append("</LastModified>");
        buffer.append("</HFprop>");
    }
    /**
     * Writes the same text as the StringBuffer version, then flushes and closes the writer, so the
     * caller cannot write anything more to it afterwards.
     */
    public void makeTextElement(java.io.PrintWriter buffer) {
        buffer.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.print("<HFprop");
        content_.makeTextAttribute(buffer);
        buffer.print(">");
        buffer.print("<Displayname>");
        buffer.print(URelaxer.escapeCharData(
        URelaxer.getString(
                getDisplayname()
        )));
        buffer.print("</Displayname>");
        buffer.print("<Iconname>");
        buffer.print(URelaxer.escapeCharData(
        URelaxer.getString(
                getIconname()
        )));
        buffer.print("</Iconname>");
            content_.makeTextElement(buffer);
        buffer.print("<Comment>");
        buffer.print(URelaxer.escapeCharData(
        URelaxer.getString(
                getComment()
        )));
        buffer.print("</Comment>");
        buffer.print("<Created>");
        buffer.print(
        URelaxer.getString(
                getCreated()
        ));
        buffer.print("</Created>");
        buffer.print("<LastModified>");
        buffer.print(
        URelaxer.getString(
                getLastModified()
        ));
        buffer.print("</LastModified>");
        buffer.print("</HFprop>");
        buffer.flush();
        buffer.close();
    }
    /**
     * HFprop itself contributes no attributes when a parent asks for them.
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }
    public void makeTextAttribute(java.io.PrintWriter buffer) {
    }
    public String getDisplaynameAsString() {
        return URelaxer.getString(
                getDisplayname()
                );
    }
    public String getIconnameAsString() {
        return URelaxer.getString(
                getIconname()
                );
    }
    public String getCommentAsString() {
        return URelaxer.getString(
                getComment()
                );
    }
    public String getCreatedAsString() {
        return URelaxer.getString(
                getCreated()
                );
    }
    public String getLastModifiedAsString() {
        return URelaxer.getString(
                getLastModified()
                );
    }
    public void setDisplaynameByString(String string) {
        setDisplayname(
                string
                );
    }
    public void setIconnameByString(String string) {
        setIconname(
                string
                );
    }
    public void setCommentByString(String string) {
        setComment(
                string
                );
    }
    /**
     * Long.parseLong throws NumberFormatException for text that is not a decimal long, such as
     * "12a" or a value above 9223372036854775807. In that case setCreated is never reached and the
     * field keeps its old value.
     */
    public void setCreatedByString(String string) {
        setCreated(
        Long.parseLong(
                string
        )
        );
    }
    public void setLastModifiedByString(String string) {
        setLastModified(
        Long.parseLong(
                string
        )
        );
    }
    /**
     * Falls back to Object.toString if building the text throws, for example when content_ is
     * still null.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }
    /**
     * Checks the full child sequence without building anything. The element must be named HFprop
     * and have exactly Displayname, Iconname, one content element, Comment, Created and
     * LastModified, in that order. A missing child (popElement returns null), a wrong name or a
     * leftover child returns false.
     */
    public static boolean isMatch(Element element) {
        if (URelaxer.isTargetElement(element, "HFprop")) {
            RStack target = new RStack(element);
            boolean $match$ = false;
                element = target.popElement();
            if (element == null) return false;
                if (URelaxer.isTargetElement(element, "Displayname"))
                    $match$ = true;
                else
                    return false;
                element = target.popElement();
            if (element == null) return false;
                if (URelaxer.isTargetElement(element, "Iconname"))
                    $match$ = true;
                else
                    return false;
            // The hungry checks pop the content element only when it matches, so the next pop
            // reaches Comment. If none of the four kinds matches, the whole element is rejected.
            if (Container.isMatchHungry(target))
                $match$ = true;
            else if (Collection.isMatchHungry(target))
                $match$ = true;
            else if (HotFolder.isMatchHungry(target))
                $match$ = true;
            else if (Job.isMatchHungry(target))
                $match$ = true;
            else return false;
                element = target.popElement();
            if (element == null) return false;
                if (URelaxer.isTargetElement(element, "Comment"))
                    $match$ = true;
                else
                    return false;
                element = target.popElement();
            if (element == null) return false;
                if (URelaxer.isTargetElement(element, "Created"))
                    $match$ = true;
                else
                    return false;
                element = target.popElement();
            if (element == null) return false;
                if (URelaxer.isTargetElement(element, "LastModified"))
                    $match$ = true;
                else
                    return false;
            // Rejects trailing children. With a seventh child after LastModified, for example a
            // second Comment, the stack is not empty and the result is false.
            if (target.isEmptyElement()) $match$ = true; else return false;
            if ($match$) return true;
            return false;
        } else {
            return false;
        }
    }
    /**
     * Peeks only and leaves the stack unchanged; when no element is left, peek gives null and the
     * result is false.
     */
    public static boolean isMatch(RStack stack) {
        Element element;
        element = stack.peekElement();
        if (element == null) return false;
        else return isMatch(element);
    }
    /**
     * Works like isMatch(RStack) but pops the element when it matches, so a parent's matcher moves
     * on to its next child.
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
