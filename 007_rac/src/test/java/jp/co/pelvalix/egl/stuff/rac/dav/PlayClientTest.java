/*
 * Exercises PlayClient's static calls over HTTP against JobServerStandIn with a small tree under
 * dav. It covers listings at three depths, conditional GET, download, upload, folder creation,
 * copy, move, HEAD, delete, the raw minprop reply, zero-length files and a missing folder. A
 * second test posts JMF text and checks the reply.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import jp.co.pelvalix.egl.stuff.rac.FileProperties;
import jp.co.pelvalix.egl.stuff.rac.FileProperty;
import jp.co.pelvalix.egl.stuff.rac.Reception;
import jp.co.pelvalix.egl.stuff.rac.StandInCase;

import org.junit.Test;

public class PlayClientTest extends StandInCase {

    private static int count(Reception r) {
        int n = 0;
        // Counts by draining the iterator; the property objects themselves are discarded.
        for (FileProperties it = r.getFileProperties(); it.hasNextFileProperty(); it.getNextFileProperty()) {
            n++;
        }
        return n;
    }

    private static String body(FileProperty p) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A three-byte buffer forces several readDocument calls, so 'alpha' takes two reads before
        // -1 ends the loop.
        byte[] buf = new byte[3];
        int n;
        while ((n = p.readDocument(buf)) > -1) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** An empty file or a missing folder must not wait for the client's socket timeout. */
    @Test(timeout = 30000)
    public void uncachedClient() throws Exception {
        File a = write(new File(root, "dav/a.txt"), "alpha");
        write(new File(root, "dav/sub/b.txt"), "beta");

        // 1 is the folder alone, 3 adds a.txt and sub, and 4 adds sub/b.txt.
        assertEquals(1, count(PlayClient.requestProperty(url("/dav/"))));
        assertEquals(3, count(PlayClient.requestProperties(url("/dav/"))));
        assertEquals(4, count(PlayClient.requestPropertiesAll(url("/dav/"))));
        FileProperties listing = PlayClient.requestProperties(url("/dav/")).getFileProperties();
        // The first entry is the folder itself, then a.txt.
        assertTrue(listing.getNextFileProperty().isCollection());
        FileProperty first = listing.getNextFileProperty();
        assertEquals("/dav/a.txt", first.getHref().getPath());
        assertEquals(5, first.getContentLength());
        // Compared in whole seconds, because the two times may differ below a second.
        assertEquals(a.lastModified() / 1000, first.getLastModifiedTime() / 1000);

        Reception got = PlayClient.requestGetFile(url("/dav/a.txt"), 0L);
        assertTrue(got.isSuccessed());
        assertEquals("alpha", body(got.getFileProperties().getNextFileProperty()));
        // A time two seconds after the file's modification gets a not-modified answer, reported
        // through isRedirected.
        assertTrue(PlayClient.requestGetFile(url("/dav/a.txt"), a.lastModified() + 2000).isRedirected());

        File local = new File(tmp.getRoot(), "got.txt");
        assertTrue(PlayClient.get(url("/dav/sub/b.txt"), local.getPath()));
        assertEquals("beta", read(local));
        assertTrue(PlayClient.put(url("/dav/p.txt"), write(new File(tmp.getRoot(), "p.txt"), "put")));
        assertEquals("put", read(new File(root, "dav/p.txt")));
        assertTrue(PlayClient.create(url("/dav/newdir/")));
        assertTrue(new File(root, "dav/newdir").isDirectory());

        assertTrue(PlayClient.copy(url("/dav/a.txt"), url("/dav/c.txt")));
        // Copying onto c.txt, which now exists, fails, and the next check shows the earlier copy
        // is kept.
        assertFalse(PlayClient.copy(url("/dav/p.txt"), url("/dav/c.txt")));
        assertEquals("alpha", read(new File(root, "dav/c.txt")));
        assertTrue(PlayClient.move(url("/dav/c.txt"), url("/dav/m.txt")));
        assertFalse(new File(root, "dav/c.txt").exists());
        assertTrue(PlayClient.head(url("/dav/m.txt")));
        assertFalse(PlayClient.head(url("/dav/c.txt")));
        assertTrue(PlayClient.isActive(url("/dav/")));

        try (InputStream in = PlayClient.minprop(url("/dav/"), 1)) {
            String multistatus = new String(in.readAllBytes(), "UTF-8");
            // The match needs the a: prefix the server writes on href, and argument 1 leaves out
            // sub/b.txt.
            assertTrue(multistatus.contains("/dav/m.txt</a:href>"));
            assertFalse(multistatus.contains("/dav/sub/b.txt"));
        }

        assertTrue(PlayClient.delete(url("/dav/m.txt")));
        assertFalse(new File(root, "dav/m.txt").exists());

        write(new File(root, "empty/zero.txt"), "");
        File zero = new File(tmp.getRoot(), "zero.txt");
        // An empty body must end the download at once rather than wait for more data.
        assertTrue(PlayClient.get(url("/empty/zero.txt"), zero.getPath()));
        assertEquals(0, zero.length());
        assertTrue(PlayClient.put(url("/empty/put.txt"), write(new File(tmp.getRoot(), "put0.txt"), "")));
        assertTrue(new File(root, "empty/put.txt").isFile());
        // A listing of a folder that does not exist reports failure.
        assertFalse(PlayClient.requestProperties(url("/missing/")).isSuccessed());
    }

    @Test
    public void sendPostsJmfText() throws Exception {
        write(new File(root, "UserInfoList.xml"), "<UserInfoList><UserInfo ID=\"u1\" Pwd=\"pw\"/></UserInfoList>");
        // The command ID c7 must come back as refID, and the user list carries IDs but leaves out
        // Pwd.
        String reply = PlayClient.send("<JMF SenderID=\"JobClient\" xmlns=\"http://www.CIP4.org/JDFSchema_1_1\">"
                + "<Command ID=\"c7\" Type=\"GetRegisteredUserIDList\"><UserInfoList/></Command></JMF>", url("/job"));
        assertTrue(reply, reply.startsWith("<JMF"));
        assertTrue(reply.contains("refID=\"c7\""));
        assertTrue(reply.contains("<UserInfo ID=\"u1\"/>"));
    }
}
