/*
 * Checks the small helper classes against fixed expected values. It covers URL percent-encoding
 * and decoding, host and port extraction, and the GMT date helpers, including a default time zone
 * that is switched and then restored. It also covers the extension-based MIME lookups and the
 * recursive copy, move and delete of a file tree under a temporary folder.
 */
package jp.co.pelvalix.egl.stuff.rac.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.TimeZone;

import jp.co.pelvalix.egl.stuff.rac.dav.Mime;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RacUtilitiesTest {

    /**
     * JUnit makes a fresh folder before each test and deletes it afterwards, so the file tree
     * built in fileTreeCopiesAndMoves never outlives the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void urlsAndHosts() {
        String encoded = HttpEncoder.encodeURL("http://127.0.0.1:8080/a b/c+d.txt");
        assertEquals("http://127.0.0.1:8080/a%20b/c%2Bd.txt", encoded);
        assertEquals("http://127.0.0.1:8080/a b/c+d.txt", HttpDecoder.decodeURL(encoded));
        assertEquals("http://127.0.0.1/dav/a/", RacUtil.changeDnsToIp("http://localhost/dav/a/"));
        // An explicit port, even the default 80, is expected to stay in the rewritten URL, just as
        // the URL without a port stays without one.
        assertEquals("http://127.0.0.1:80/dav/", RacUtil.changeDnsToIp("http://localhost:80/dav/"));
        assertEquals(8080, RacUtil.getPortFromURL("http://127.0.0.1:8080/a"));
        assertEquals("/a/b.txt", RacUtil.getURLWithoutHost("http://127.0.0.1:8080/a/b.txt"));
        assertEquals("http://127.0.0.1:8080/a", RacUtil.getHigherURL("http://127.0.0.1:8080/a/b.txt"));
    }

    @Test
    public void datesAndMime() {
        long time = 1704067200000L;
        String gmt = UtilDate.toGMTDate(time);
        assertEquals("Mon, 01 Jan 2024 00:00:00 GMT", gmt);
        assertEquals(time, UtilDate.toTime(gmt));
        // Dividing both sides by 1000 compares whole seconds, so any millisecond part of
        // getDateTime is ignored.
        assertEquals(time / 1000, new StringDate("01 Jan 2024 00:00:00 GMT").getDateTime() / 1000);
        TimeZone zone = TimeZone.getDefault();
        // The finally block restores the previous zone so that a failing assertion cannot leak the
        // Tokyo default into later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            assertEquals("Mon Jan 01 00:00:00 GMT 2024", new StringDate(time).toString());
            assertEquals("Asia/Tokyo", TimeZone.getDefault().getID());
        } finally {
            TimeZone.setDefault(zone);
        }
        Mime mime = new Mime();
        assertEquals("application/pdf", mime.getMimeType("/x/a.pdf"));
        assertEquals(Mime.TEXT, mime.getDataType(mime.getMimeType("a.txt")));
        assertEquals(Mime.BYTE, mime.getDataType("image/png"));
    }

    @Test
    public void fileTreeCopiesAndMoves() throws Exception {
        UtilFile src = new UtilFile(tmp.newFolder("src"), "");
        new File(src, "sub").mkdirs();
        Files.write(new File(src, "sub/a.txt").toPath(), "a".getBytes("UTF-8"));
        File copy = new File(tmp.getRoot(), "copy");
        // The target folder does not exist yet, so copies is expected to create it and recurse
        // into sub.
        assertTrue(src.copies(copy));
        assertTrue(new File(copy, "sub/a.txt").isFile());
        File moved = new File(tmp.getRoot(), "moved");
        assertTrue(new UtilFile(copy.getPath()).moves(moved));
        assertTrue(new File(moved, "sub/a.txt").isFile());
        // The tree still holds the non-empty sub folder, so deletes must remove it depth-first.
        assertTrue(new UtilFile(moved.getPath()).deletes());
        assertTrue(!moved.exists());
    }
}
