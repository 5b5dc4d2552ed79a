/*
 * Reads and writes a whole parameter file list: a root element with an optional FileType child,
 * followed by Classifier, ParameterFile and Parameter entries. Loading turns the file into a URL,
 * parses it into a DOM document through UJAXP, and then init takes FileType from the top of the
 * child stack. init then hands the rest of that stack, together with the three lists, to
 * RlxClassifier.readContent. Output mirrors this path: FileType is written first, and
 * RlxClassifier writes the content from the same three lists. The accessors read and change those
 * lists in place.
 */
package jp.co.pelvalix.pia.rlx.paramfilelist;

import java.io.File;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.pia.rlx.hfprop.RStack;
import jp.co.pelvalix.pia.rlx.hfprop.UJAXP;
import jp.co.pelvalix.pia.rlx.hfprop.URelaxer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The root ParameterFileList element: a FileType child element, then Classifier, ParameterFile
 * and Parameter elements. The text written holds no XML declaration and no added white space.
 */
public class RlxParameterFileList implements Serializable {
    private String fileType_;
    /**
     * The add methods accept only the matching type, and the array getters cast each element on
     * the way out.
     */
    private List classifier_ = new ArrayList();
    private List parameterFile_ = new ArrayList();
    private List parameter_ = new ArrayList();
    public RlxParameterFileList() {
    }
    /**
     * Reads the file; a missing file throws FileNotFoundException.
     */
    public RlxParameterFileList(File file)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(file);
    }
    /**
     * Goes through a URL built from the file path. Parse errors surface as SAXException, and
     * parser setup errors as ParserConfigurationException.
     */
    public void setup(File file)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(file.toURI().toURL(), 0));
    }
    public void setup(Document doc) {
        init(doc.getDocumentElement());
    }
    private void init(Element element) {
        RStack stack = new RStack(element);
        // FileType must be the first child to be picked up. If the first child has any other name,
        // fileType_ keeps its prior value, which is null for a new object.
        if (URelaxer.isTargetElement(stack.peekElement(), "FileType"))
            fileType_ = URelaxer.getElementPropertyAsString(stack.popElement());
        RlxClassifier.readContent(stack, classifier_, parameterFile_, parameter_);
    }
    public void makeElement(org.w3c.dom.Node parent) {
        // A Document has no owner document, so when the parent is the document itself, as in
        // makeDocument, it is used directly.
        Document doc = parent instanceof Document ? (Document) parent : parent.getOwnerDocument();
        Element element = doc.createElement("ParameterFileList");
        URelaxer.setElementPropertyByString(element, "FileType", fileType_);
        RlxClassifier.makeContent(element, classifier_, parameterFile_, parameter_);
        parent.appendChild(element);
    }
    public Document makeDocument()
    throws javax.xml.parsers.ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }
    /**
     * Builds the text in memory through makeTextElement. toString returns this same text.
     */
    public String makeTextDocument() {
        StringWriter buffer = new StringWriter();
        try {
            makeTextElement(buffer);
        } catch (java.io.IOException e) {
            // a StringWriter throws none
        }
        return buffer.toString();
    }
    public void makeTextElement(java.io.Writer buffer)
    throws java.io.IOException {
        buffer.write("<ParameterFileList>");
        // Reuses RlxParameter.writeElement, so a null fileType_ writes no FileType element at all.
        RlxParameter.writeElement(buffer, "FileType", fileType_);
        RlxClassifier.makeTextContent(buffer, classifier_, parameterFile_, parameter_);
        buffer.write("</ParameterFileList>");
    }
    public final String getFileType() {
        return fileType_;
    }
    public final void setFileType(String fileType) {
        fileType_ = fileType;
    }
    /**
     * Each call returns a new array. Changing the array does not change the list, but the elements
     * are the same objects.
     */
    public final RlxClassifier[] getClassifier() {
        return (RlxClassifier[]) classifier_.toArray(new RlxClassifier[classifier_.size()]);
    }
    public final RlxClassifier getClassifier(int index) {
        return (RlxClassifier) classifier_.get(index);
    }
    public final int sizeClassifier() {
        return classifier_.size();
    }
    public final void addClassifier(RlxClassifier classifier) {
        classifier_.add(classifier);
    }
    /**
     * Later classifiers shift down by one. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    public final void removeClassifier(int index) {
        classifier_.remove(index);
    }
    public final RlxParameterFile[] getParameterFile() {
        return (RlxParameterFile[]) parameterFile_.toArray(new RlxParameterFile[parameterFile_.size()]);
    }
    /**
     * Unlike addClassifier and addParameter, this inserts at a position. The index must be from 0
     * to the list size inclusive, or IndexOutOfBoundsException is thrown.
     */
    public final void addParameterFile(int index, RlxParameterFile parameterFile) {
        parameterFile_.add(index, parameterFile);
    }
    public final void removeParameterFile(int index) {
        parameterFile_.remove(index);
    }
    public final RlxParameter[] getParameter() {
        return (RlxParameter[]) parameter_.toArray(new RlxParameter[parameter_.size()]);
    }
    public final RlxParameter getParameter(int index) {
        return (RlxParameter) parameter_.get(index);
    }
    public final int sizeParameter() {
        return parameter_.size();
    }
    public final void addParameter(RlxParameter parameter) {
        parameter_.add(parameter);
    }
    public String toString() {
        return makeTextDocument();
    }
}
