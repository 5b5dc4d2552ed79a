/*
 * Models a Classifier element as two attributes and three lists, one each for nested Classifier,
 * ParameterFile and Parameter children. These form a tree that is read from a DOM through an
 * RStack and written back either as DOM elements or as text, recursing through nested Classifiers
 * both ways. The static readContent, makeContent and makeTextContent take the three lists as
 * arguments, so they work on any holder of such lists. Output groups children by kind, so the
 * document order between different kinds is not kept.
 */
package jp.co.pelvalix.pia.rlx.paramfilelist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.pia.rlx.hfprop.RStack;
import jp.co.pelvalix.pia.rlx.hfprop.URelaxer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A Classifier element, with the attributes ClassType and ClassName, holding nested Classifier,
 * ParameterFile and Parameter elements.
 */
public class RlxClassifier implements Serializable {
    private String classType_;
    private String className_;
    private List classifier_ = new ArrayList();
    private List parameterFile_ = new ArrayList();
    private List parameter_ = new ArrayList();
    public RlxClassifier() {
    }
    public RlxClassifier(RStack stack) {
        // Pops the Classifier element, then reads its own children through a new RStack, so
        // callers check isMatch first.
        init(stack.popElement());
    }
    private void init(Element element) {
        classType_ = URelaxer.getAttributePropertyAsString(element, "ClassType");
        className_ = URelaxer.getAttributePropertyAsString(element, "ClassName");
        readContent(new RStack(element), classifier_, parameterFile_, parameter_);
    }
    /**
     * Reads Classifier, ParameterFile and Parameter children into the lists; other children are
     * passed over.
     */
    static void readContent(RStack stack, List classifiers, List parameterFiles, List parameters) {
        while (!stack.isEmptyElement()) {
            // Classifier is tested first, and a nested Classifier recurses through its
            // constructor, so the depth follows the document; the else branch pops unknown
            // children so they do not stop the walk.
            if (isMatch(stack))
                classifiers.add(new RlxClassifier(stack));
            else if (RlxParameterFile.isMatch(stack))
                parameterFiles.add(new RlxParameterFile(stack));
            else if (RlxParameter.isMatch(stack))
                parameters.add(new RlxParameter(stack));
            else
                stack.popElement();
        }
    }
    public void makeElement(org.w3c.dom.Node parent) {
        // The parent must be a node inside a document, not the Document itself, because a Document
        // has no owner document.
        Document doc = parent.getOwnerDocument();
        Element element = doc.createElement("Classifier");
        // Null attributes are skipped, so an element from the no-argument constructor has no
        // attributes.
        URelaxer.setAttributePropertyByString(element, "ClassType", classType_);
        URelaxer.setAttributePropertyByString(element, "ClassName", className_);
        makeContent(element, classifier_, parameterFile_, parameter_);
        parent.appendChild(element);
    }
    static void makeContent(Element element, List classifiers, List parameterFiles, List parameters) {
        // All Classifiers go first, then ParameterFiles, then Parameters: children read as
        // Parameter, Classifier, Parameter come out as Classifier, Parameter, Parameter.
        for (int i = 0; i < classifiers.size(); i++)
            ((RlxClassifier) classifiers.get(i)).makeElement(element);
        for (int i = 0; i < parameterFiles.size(); i++)
            ((RlxParameterFile) parameterFiles.get(i)).makeElement(element);
        for (int i = 0; i < parameters.size(); i++)
            ((RlxParameter) parameters.get(i)).makeElement(element);
    }
    public void makeTextElement(java.io.Writer buffer)
    throws java.io.IOException {
        buffer.write("<Classifier");
        RlxParameterFile.writeAttribute(buffer, "ClassType", classType_);
        RlxParameterFile.writeAttribute(buffer, "ClassName", className_);
        // The start tag is always closed with ">" and a separate end tag, even when all three
        // lists are empty.
        buffer.write(">");
        makeTextContent(buffer, classifier_, parameterFile_, parameter_);
        buffer.write("</Classifier>");
    }
    static void makeTextContent(java.io.Writer buffer, List classifiers, List parameterFiles, List parameters)
    throws java.io.IOException {
        for (int i = 0; i < classifiers.size(); i++)
            ((RlxClassifier) classifiers.get(i)).makeTextElement(buffer);
        for (int i = 0; i < parameterFiles.size(); i++)
            ((RlxParameterFile) parameterFiles.get(i)).makeTextElement(buffer);
        for (int i = 0; i < parameters.size(); i++)
            ((RlxParameter) parameters.get(i)).makeTextElement(buffer);
    }
    public final String getClassType() {
        return classType_;
    }
    public final void setClassType(String classType) {
        classType_ = classType;
    }
    public final String getClassName() {
        return className_;
    }
    public final void setClassName(String className) {
        className_ = className;
    }
    public final RlxClassifier[] getClassifier() {
        // Returns a new array holding the same RlxClassifier objects, so changes made to them show
        // in this tree.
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
    public final void removeClassifier(RlxClassifier classifier) {
        // List.remove(Object) uses equals, which this class does not override, so only this same
        // instance is removed, first occurrence only; an absent one changes nothing.
        classifier_.remove(classifier);
    }
    public final RlxParameterFile[] getParameterFile() {
        return (RlxParameterFile[]) parameterFile_.toArray(new RlxParameterFile[parameterFile_.size()]);
    }
    public final RlxParameterFile getParameterFile(int index) {
        return (RlxParameterFile) parameterFile_.get(index);
    }
    public final int sizeParameterFile() {
        return parameterFile_.size();
    }
    public final void addParameterFile(RlxParameterFile parameterFile) {
        parameterFile_.add(parameterFile);
    }
    public final int sizeParameter() {
        return parameter_.size();
    }
    public final RlxParameter getParameter(int index) {
        return (RlxParameter) parameter_.get(index);
    }
    public static boolean isMatch(RStack stack) {
        return URelaxer.isTargetElement(stack.peekElement(), "Classifier");
    }
}
