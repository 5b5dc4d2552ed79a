/*
 * Every getDocument overload wraps its input in an InputSource and ends in the same parse, using a
 * fresh DocumentBuilder from the default JAXP factory, which is neither validating nor
 * namespace-aware. The flags value is passed along, but the builder is made the same way whatever
 * it holds. makeDocument gives an empty document from the same kind of builder, for building
 * elements in memory.
 */
package jp.co.pelvalix.pia.rlx.hfprop;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses and creates the DOM documents of the XML-binding classes through JAXP.
 * The int argument of getDocument is the binding's parse option; 0, the only value the classes
 * pass, parses plainly.
 */
public final class UJAXP {
    private UJAXP() {
    }
    public static Document getDocument(String uri, int flags)
    throws IOException, SAXException, ParserConfigurationException {
        // The string is used as a system ID, so the parser itself resolves and opens it.
        return getDocument(new InputSource(uri), flags);
    }
    public static Document getDocument(URL url, int flags)
    throws IOException, SAXException, ParserConfigurationException {
        InputStream in = url.openStream();
        try {
            InputSource is = new InputSource(in);
            // With the URL set as the system ID, relative references in the document, such as an
            // external DTD, resolve against the file's location.
            is.setSystemId(url.toExternalForm());
            return getDocument(is, flags);
        } finally {
            // The stream is closed even when parsing throws.
            in.close();
        }
    }
    public static Document getDocument(InputStream in, int flags)
    throws IOException, SAXException, ParserConfigurationException {
        return getDocument(new InputSource(in), flags);
    }
    public static Document getDocument(Reader reader, int flags)
    throws IOException, SAXException, ParserConfigurationException {
        return getDocument(new InputSource(reader), flags);
    }
    public static Document getDocument(InputSource is, int flags)
    throws IOException, SAXException, ParserConfigurationException {
        return builder().parse(is);
    }
    public static Document makeDocument() throws ParserConfigurationException {
        return builder().newDocument();
    }
    private static DocumentBuilder builder() throws ParserConfigurationException {
        // A new factory and builder are made on every call, so no builder is reused between
        // parses.
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        // a parse error is thrown as SAXException, not printed as well
        builder.setErrorHandler(new DefaultHandler());
        return builder;
    }
}
