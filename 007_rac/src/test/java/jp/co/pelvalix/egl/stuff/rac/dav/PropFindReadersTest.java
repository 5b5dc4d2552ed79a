/*
 * Feeds one fixed WebDAV multistatus document to HttpPropFindAnalyzer and to each SAX handler, and
 * checks which hrefs each one keeps. The document holds responses for the folder /hf/, an encoded
 * file, a plain file, a folder named HFControl and a subfolder.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import jp.co.pelvalix.egl.stuff.rac.FileProperty;

import org.junit.Test;
import org.xml.sax.helpers.DefaultHandler;

public class PropFindReadersTest {

    private static final String BASE = "http://127.0.0.1:8080";

    private static String response(String path, long length, boolean collection) {
        // Each response carries a length, a fixed last-modified value and either a collection
        // resource type or an empty one.
        return "<a:response><a:href>" + BASE + path + "</a:href><a:propstat><a:prop>"
                + "<a:getcontentlength>" + length + "</a:getcontentlength>"
                + "<a:getlastmodified>Mon, 01 Jan 2024 00:00:00 GMT</a:getlastmodified>"
                + (collection ? "<a:resourcetype><a:collection/></a:resourcetype>" : "<a:resourcetype/>")
                + "</a:prop></a:propstat></a:response>";
    }

    /**
     * %2B in the second href is an encoded '+', and the handlers are expected to return it decoded
     * as a+b.property.
     */
    private static final String MULTISTATUS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><a:multistatus xmlns:a=\"DAV:\">"
            + response("/hf/", 0, true) + response("/hf/a%2Bb.property", 12, false) + response("/hf/plain.txt", 3, false)
            + response("/hf/HFControl/", 0, true) + response("/hf/sub/", 0, true) + "</a:multistatus>";

    private static ByteArrayInputStream in() throws Exception {
        return new ByteArrayInputStream(MULTISTATUS.getBytes("UTF-8"));
    }

    private static <T extends DefaultHandler> T parse(T handler) throws Exception {
        SAXParserFactory.newInstance().newSAXParser().parse(in(), handler);
        return handler;
    }

    @Test
    public void analyzerGivesFileProperties() throws Exception {
        List list = new HttpPropFindAnalyzer(in()).getFilePropertyList();
        // The analyzer keeps all five responses in document order.
        assertEquals(5, list.size());
        FileProperty file = (FileProperty) list.get(1);
        assertFalse(file.isCollection());
        assertEquals(12, file.getContentLength());
        // The expected value is the getlastmodified text converted to milliseconds since the
        // epoch.
        assertEquals(1704067200000L, file.getLastModifiedTime());
        assertTrue(((FileProperty) list.get(4)).isCollection());
    }

    @Test
    public void saxHandlers() throws Exception {
        // AllFileSax keeps only non-collection hrefs, decoded. IsExistSubFolderSax keeps sub, but
        // not /hf/ itself or HFControl, and drops the trailing slash.
        assertEquals(List.of(BASE + "/hf/a+b.property", BASE + "/hf/plain.txt"), parse(new AllFileSax()).getSubFilesList());
        assertEquals(List.of(BASE + "/hf/sub"), parse(new IsExistSubFolderSax()).getSubFoldersList());
        assertEquals(4, parse(new AllResouceSax()).getResouceHrefVec().size());
        assertEquals(4, parse(new AllResouceDataSax()).getAllResouceList().size());
        UpdatedResouceSax updated = parse(new UpdatedResouceSax());
        // The updated table holds two entries, keyed by decoded href without a trailing slash.
        assertEquals(2, updated.getAllResouceTbl().size());
        assertTrue(updated.getAllResouceTbl().containsKey(BASE + "/hf/a+b.property"));
        assertTrue(updated.getAllResouceTbl().containsKey(BASE + "/hf/sub"));
        // a response laid out over several lines gives the same names
        AllFileSax laidOut = new AllFileSax();
        // Newlines and indentation between tags add whitespace text events, which must not join
        // the href text.
        SAXParserFactory.newInstance().newSAXParser().parse(
                new ByteArrayInputStream(MULTISTATUS.replace("><", ">\n  <").getBytes("UTF-8")), laidOut);
        assertEquals(List.of(BASE + "/hf/a+b.property", BASE + "/hf/plain.txt"), laidOut.getSubFilesList());
    }
}
