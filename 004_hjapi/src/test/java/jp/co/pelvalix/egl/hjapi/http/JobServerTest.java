/*
 * Drives ServerEntity and HJWebDavConnection against a JobServerStandIn serving a temporary root
 * folder. Before each test a two-user list is written into root, the server is started and a
 * ServerEntity is aimed at its port; after each test the server is stopped. The tests cover login
 * outcomes, JMF posts and their error codes, WebDAV uploads, downloads, cache refresh and deletes,
 * posts sent from background threads, and a search of the client log for one user's operations.
 */
package jp.co.pelvalix.egl.hjapi.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import jp.co.pelvalix.egl.hjapi.Path;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.config.ConfigMap;
import jp.co.pelvalix.egl.hjapi.config.log.LogInfo;
import jp.co.pelvalix.egl.hjapi.config.log.SearchCondition;
import jp.co.pelvalix.egl.hjapi.config.log.SearchUserOperation;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJResponse;
import jp.co.pelvalix.egl.hjapi.user.User;
import jp.co.pelvalix.egl.hjapi.user.UserInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.jobserver.JobServerStandIn;

public class JobServerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private JobServerStandIn standIn;
    private File root;
    private ServerEntity server;

    @Before
    public void start() throws Exception {
        root = tmp.newFolder("root");
        // u1 has Level 2 and u2 has no Level; getRegisteredUserIDList is expected to return them
        // in file order.
        Files.write(new File(root, "UserInfoList.xml").toPath(),
                "<UserInfoList><UserInfo ID=\"u1\" Pwd=\"pw\" Level=\"2\"/><UserInfo ID=\"u2\" Pwd=\"pw2\"/></UserInfoList>"
                        .getBytes("UTF-8"));
        // Port 0 is passed, and the port actually in use is read back through getPort for the
        // ServerEntity.
        standIn = new JobServerStandIn(0, root);
        server = new ServerEntity("127.0.0.1", standIn.getPort(), "/job");
    }

    @After
    public void stop() throws Exception {
        standIn.stop();
    }

    private static int code(ServiceImplException e) {
        return e.getErrorCode();
    }

    @Test
    public void session() throws Exception {
        assertTrue(server.connectJobServer());
        assertEquals(Arrays.asList("u1", "u2"), server.getRegisteredUserIDList());
        assertFalse(server.isManagedByRC());
        // A wrong password and an unknown user fail with different error codes, so a caller can
        // tell the two apart.
        try {
            server.LogIn(new User("u1", "bad", "pc1"));
            fail();
        } catch (ServiceImplException e) {
            assertEquals(ServiceImplException.ERR_WRONG_JOBUSER_PASSWORD, code(e));
        }
        try {
            server.LogIn(new User("nobody", "pw", "pc1"));
            fail();
        } catch (ServiceImplException e) {
            assertEquals(ServiceImplException.ERR_NOTEXIST_JOBUSER, code(e));
        }
        assertTrue(server.LogIn(new User("u1", "pw", "pc1")));
        assertEquals("u1", server.getUser().getID());
        assertEquals("2", server.getUser().getLevel());
        // LogInUseRC switches the session to u2 and sets isUseRC; after LogOut, isConnect is
        // false.
        assertTrue(server.LogInUseRC(new User("u2", "pw2", "pc1")));
        assertTrue(server.isUseRC());
        assertEquals("u2", server.getUser().getID());
        server.LogOut();
        assertFalse(server.isConnect());
    }

    @Test
    public void jmfPosts() throws Exception {
        server.connectJobServer();
        server.LogIn(new User("u1", "pw", "pc1"));
        HJResponse res = server.Post(1, "J1", "GetRegisteredUserIDList", new UserInfoEntity());
        // The reply's reference ID is expected to combine the client name pc1 from the login with
        // the first argument 1; an unknown command comes back as UNKNOWN_ERR.
        assertEquals("pc1-Post(1Cmd)", res.getAttrefID());
        try {
            server.Post(1, "J1", "SubmitNothing", new UserInfoEntity());
            fail();
        } catch (ServiceImplException e) {
            assertEquals(ServiceImplException.UNKNOWN_ERR, code(e));
        }
    }

    @Test
    public void webDavFileMoves() throws Exception {
        server.connectJobServer();
        File local = tmp.newFolder("local");
        // The space in the name checks that the remote path keeps it, and the zero-length file
        // checks that an empty upload still creates the remote file.
        File a = new File(local, "a b.txt");
        Files.write(a.toPath(), "hello".getBytes("UTF-8"));
        server.MkCol("/jobs/");
        server.Put(new Path(a.getPath(), "/jobs/a b.txt"));
        assertEquals("hello", new String(Files.readAllBytes(new File(root, "jobs/a b.txt").toPath()), "UTF-8"));
        File zero = new File(local, "zero.txt");
        zero.createNewFile();
        server.Put(new Path(zero.getPath(), "/jobs/zero.txt"));
        assertTrue(new File(root, "jobs/zero.txt").isFile());

        File empty = new File(root, "jobs/empty.txt");
        empty.createNewFile();
        // GetData returns bytes directly, so the local part of Path is empty; an empty remote file
        // gives an empty array, not null.
        assertArrayEquals(new byte[0], server.GetData(new Path("", "/jobs/empty.txt")));
        assertEquals("hello", new String(server.GetData(new Path("", "/jobs/a b.txt")), "UTF-8"));

        // The cache folder does not exist yet, so Get must create it before writing the download.
        File cache = new File(tmp.getRoot(), "cache/a.txt");
        assertTrue(server.Get(new Path(cache.getPath(), "/jobs/a b.txt")));
        assertEquals("hello", new String(Files.readAllBytes(cache.toPath()), "UTF-8"));
        // Right after Get, the first Get_IFUpdated_V31 still reports GET_FILE and the next reports
        // NO_UPDATE; once the remote copy changes it fetches again, and when the remote file is
        // missing it returns DEL_CACHE.
        assertEquals(CacheResult.GET_FILE, server.Get_IFUpdated_V31(new Path(cache.getPath(), "/jobs/a b.txt")));
        assertEquals(CacheResult.NO_UPDATE, server.Get_IFUpdated_V31(new Path(cache.getPath(), "/jobs/a b.txt")));
        File remote = new File(root, "jobs/a b.txt");
        Files.write(remote.toPath(), "changed".getBytes("UTF-8"));
        // Moving the time 5000 ms forward makes the remote copy clearly newer than the first
        // download, even where file times are coarse.
        remote.setLastModified(remote.lastModified() + 5000);
        assertEquals(CacheResult.GET_FILE, server.Get_IFUpdated_V31(new Path(cache.getPath(), "/jobs/a b.txt")));
        assertEquals("changed", new String(Files.readAllBytes(cache.toPath()), "UTF-8"));

        File tree = new File(local, "tree");
        new File(tree, "sub").mkdirs();
        Files.write(new File(tree, "top.txt").toPath(), "top".getBytes("UTF-8"));
        Files.write(new File(tree, "sub/deep.txt").toPath(), "deep".getBytes("UTF-8"));
        // Uploading the same tree a second time onto the existing folder must also succeed, with
        // nested subfolders included.
        assertTrue(server.PutFolder(new Path(tree.getPath(), "/jobs/tree")));
        assertTrue(server.PutFolder(new Path(tree.getPath(), "/jobs/tree")));
        assertEquals("deep", new String(Files.readAllBytes(new File(root, "jobs/tree/sub/deep.txt").toPath()), "UTF-8"));

        File fetched = new File(tmp.getRoot(), "fetched");
        // A new connection copies the remote tree, subfolders included, into a local folder; both
        // paths end with a separator.
        new HJWebDavConnection("127.0.0.1", standIn.getPort(), "/job").GetFolder("/jobs/tree/", fetched.getPath() + File.separator);
        assertEquals("top", new String(Files.readAllBytes(new File(fetched, "top.txt").toPath()), "UTF-8"));
        assertEquals("deep", new String(Files.readAllBytes(new File(fetched, "sub/deep.txt").toPath()), "UTF-8"));

        // Delete removes the remote folder together with its contents.
        assertTrue(server.Delete(new Path("", "/jobs/tree")));
        assertFalse(new File(root, "jobs/tree").exists());
        assertEquals(CacheResult.DEL_CACHE, server.Get_IFUpdated_V31(new Path(cache.getPath(), "/jobs/gone.txt")));
    }

    @Test
    public void asynchronousSend() throws Exception {
        server.connectJobServer();
        // poll with a 30-second limit makes a lost reply fail the test instead of blocking it
        // forever.
        final BlockingQueue<ServiceImplException[]> replies = new ArrayBlockingQueue<>(2);
        IJMFReturnObject caller = new IJMFReturnObject() {
            public void notifyProgress(int inTMCount) {
            }
            public void notifyJMFReturned(ServiceImplException[] inArgs) {
                replies.add(inArgs);
            }
        };
        // JMFSenderThread posts on its own thread and reports through notifyJMFReturned; a null
        // first element means success, and an unknown command puts UNKNOWN_ERR there.
        new Thread(new JMFSenderThread(server, caller, "J1", 3, "CheckManagedRC", new UserInfoEntity())).start();
        ServiceImplException[] ok = replies.poll(30, TimeUnit.SECONDS);
        assertNotNull(ok);
        assertNull(ok[0]);
        new Thread(new JMFSenderThread(server, caller, "J1", 3, "Unknown", new UserInfoEntity())).start();
        assertEquals(ServiceImplException.UNKNOWN_ERR, code(replies.poll(30, TimeUnit.SECONDS)[0]));
    }

    @Test
    public void jobLogSearch() throws Exception {
        File logs = tmp.newFolder("logs");
        // Logging is set up before connecting, so the posts that follow are written to logs.
        ConfigMap.setupLogger(logs.getPath(), false);
        server.connectJobServer();
        server.LogIn(new User("u1", "pw", "pc1"));
        server.Post(1, "J1", "CheckManagedRC", new UserInfoEntity());
        final BlockingQueue<ServiceImplException[]> replies = new ArrayBlockingQueue<>(8);
        IJMFReturnObject caller = new IJMFReturnObject() {
            public void notifyProgress(int inTMCount) {
            }
            public void notifyJMFReturned(ServiceImplException[] inArgs) {
                replies.add(inArgs);
            }
        };
        // Eight posts run at once, and all replies must arrive without error before the log is
        // searched.
        for (int i = 0; i < 8; i++) {
            new Thread(new JMFSenderThread(server, caller, "J1", 3, "CheckManagedRC", new UserInfoEntity())).start();
        }
        for (int i = 0; i < 8; i++) {
            assertNull(replies.poll(30, TimeUnit.SECONDS)[0]);
        }

        // The search is limited to client-type entries for user u1 in the same logs folder.
        SearchCondition condition = new SearchCondition();
        condition.mSearchType = SearchCondition.TYPE_CLIENT;
        condition.mUserName = "u1";
        SearchUserOperation search = new SearchUserOperation();
        search.setSearchCondition(condition);
        search.setLogFolder(logs.getPath());
        LogInfo[] found = search.search();
        assertNotNull(found);
        assertEquals(10, found.length);
        // each result holds one post: its request and the server's reply
        for (int i = 1; i < found.length; i++) {
            assertEquals(2, found[i].getNodeJMFList().size());
        }
    }
}
