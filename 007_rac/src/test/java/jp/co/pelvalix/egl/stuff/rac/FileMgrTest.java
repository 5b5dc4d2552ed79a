/*
 * Drives FileMgr over HTTP against JobServerStandIn and checks both the server's root folder and
 * the local cache under CacheFileMgr.ROOT_CACHE_DIR/127.0.0.1. The first test takes a folder
 * through listing, deep listing, cached reads, upload, folder creation, copy with an excluded
 * extension, move, delete, cache invalidation and removal on the server. The second checks that
 * ResourceReader reports its update and removal flags as the server file changes.
 */
package jp.co.pelvalix.egl.stuff.rac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import jp.co.pelvalix.egl.stuff.rac.cache.CacheFileMgr;
import jp.co.pelvalix.egl.stuff.rac.util.UtilFile;

import org.junit.Test;

public class FileMgrTest extends StandInCase {

    private File cache(String path) {
        return new File(CacheFileMgr.ROOT_CACHE_DIR + "/127.0.0.1" + path);
    }

    /** The cache drops unlisted files on a thread of its own. */
    private static boolean vanishes(File file) throws InterruptedException {
        // Polls up to 50 times at 100 ms apart, about five seconds in all.
        for (int i = 0; i < 50 && file.exists(); i++) {
            Thread.sleep(100);
        }
        return !file.exists();
    }

    @org.junit.Before
    public void emptyCache() {
        // The cache lives on disk across tests, so it is cleared first and files left by earlier
        // tests cannot satisfy the checks.
        new UtilFile(cache("").getPath()).deletes();
    }

    /** A folder removed on the server must not wait for the client's socket timeout. */
    @Test(timeout = 30000)
    public void cachedMirrorFollowsServer() throws Exception {
        // A '+' in the name checks that the cached copy keeps the literal plus sign.
        write(new File(root, "dav/a+b.txt"), "plus");
        write(new File(root, "dav/sub/deep.txt"), "deep");
        write(new File(root, "dav/gone.txt"), "soon gone");

        File dir = FileMgr.getCollections(url("/dav/"));
        assertEquals(cache("/dav").getCanonicalFile(), dir.getCanonicalFile());
        assertEquals("plus", read(cache("/dav/a+b.txt")));
        assertTrue(cache("/dav/sub").isDirectory());
        // deep.txt is checked only after getCollectionAll has walked the folder.
        FileMgr.getCollectionAll(url("/dav/"));
        assertEquals("deep", read(cache("/dav/sub/deep.txt")));

        new File(root, "dav/gone.txt").delete();
        FileMgr.getCollections(url("/dav/"));
        assertTrue(vanishes(cache("/dav/gone.txt")));
        // The pause lets the background cleanup finish before checking that a still-listed file
        // was kept.
        Thread.sleep(300);
        assertEquals("plus", read(cache("/dav/a+b.txt")));

        File changed = write(new File(root, "dav/sub/deep.txt"), "deeper");
        // Moving the server time five seconds ahead makes it newer than the cached copy even with
        // whole-second file times.
        changed.setLastModified(changed.lastModified() + 5000);
        assertEquals("deeper", read(FileMgr.getResource(url("/dav/sub/deep.txt"))));

        File local = write(new File(tmp.getRoot(), "up.txt"), "uploaded");
        assertTrue(FileMgr.putResource(url("/dav/up.txt"), local, true));
        assertEquals("uploaded", read(new File(root, "dav/up.txt")));
        assertEquals("uploaded", read(cache("/dav/up.txt")));
        assertEquals("uploaded", read(FileMgr.put(url("/dav/up2.txt"), local, true)));
        // An empty upload must still create the file on the server.
        assertTrue(FileMgr.putResource(url("/dav/zero.txt"), write(new File(tmp.getRoot(), "zero.txt"), ""), true));
        assertTrue(new File(root, "dav/zero.txt").isFile());

        assertTrue(FileMgr.createCollection(url("/dav/made/")));
        assertTrue(new File(root, "dav/made").isDirectory());
        FileMgr.mkdir(url("/dav/made2/"));
        assertTrue(new File(root, "dav/made2").isDirectory());

        write(new File(root, "dav/sub/skip.tmp"), "tmp");
        FileMgr.getCollectionAll(url("/dav/"));
        assertTrue(FileMgr.copy(url("/dav/sub/"), url("/dav/copy/")));
        assertEquals("deeper", read(new File(root, "dav/copy/deep.txt")));
        assertEquals("deeper", read(cache("/dav/copy/deep.txt")));
        // The extension list excludes skip.tmp, while deep.txt is still copied.
        FileMgr.copyFile(url("/dav/sub/"), url("/dav/copy2/"), Arrays.asList("tmp"));
        assertTrue(new File(root, "dav/copy2/deep.txt").exists());
        assertFalse(new File(root, "dav/copy2/skip.tmp").exists());

        FileMgr.move(url("/dav/up2.txt"), url("/dav/moved.txt"));
        assertFalse(new File(root, "dav/up2.txt").exists());
        assertEquals("uploaded", read(new File(root, "dav/moved.txt")));

        assertTrue(FileMgr.delete(url("/dav/up.txt")));
        assertFalse(new File(root, "dav/up.txt").exists());
        assertFalse(cache("/dav/up.txt").exists());

        FileMgr.invalidateCache(url("/dav/sub/"));
        assertTrue(vanishes(cache("/dav/sub/deep.txt")));

        FileMgr.getCollections(url("/dav/copy2/"));
        // After the folder is removed on the server, the next getCollections reports failure
        // instead of a cached result.
        new UtilFile(new File(root, "dav/copy2").getPath()).deletes();
        assertFalse(FileMgr.getCollections(url("/dav/copy2/")).getReception().isSuccessed());
    }

    @Test
    public void resourceReaderTracksChanges() throws Exception {
        File remote = write(new File(root, "track.txt"), "one");
        ResourceReader reader = new ResourceReader(url("/track.txt"));
        reader.readResource(0L);
        assertTrue(reader.isUpdatedResource());
        assertEquals("one", read(reader.getResource()));
        assertFalse(reader.isUpdatedResource());
        assertFalse(reader.isRemovedResource());

        write(remote, "two");
        remote.setLastModified(remote.lastModified() + 5000);
        reader.readResource();
        assertTrue(reader.isUpdatedResource());
        assertEquals("two", read(reader.getResource()));

        remote.delete();
        reader.readResource();
        assertTrue(reader.isRemovedResource());
    }
}
