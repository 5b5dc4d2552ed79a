package jp.co.pelvalix.egl.util.ftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TransferTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private FtpServer server;
    private File home;

    @Before
    public void startFtp() throws Exception {
        home = tmp.newFolder("ftphome");
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(FTPTransfer.CTRLPORT);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("printer");
        user.setPassword("secret");
        user.setHomeDirectory(home.getPath());
        user.setAuthorities(Arrays.<Authority>asList(new WritePermission()));
        factory.getUserManager().save(user);
        server = factory.createServer();
        server.start();
    }

    @After
    public void stopFtp() {
        server.stop();
    }

    @Test
    public void ftpTransfer() throws Exception {
        File local = tmp.newFile("page.pdf");
        byte[] pdf = "%PDF-1.4\r\n%\u00e2\u00e3\r\n1 0 obj\r\n".getBytes("ISO-8859-1");
        Files.write(local.toPath(), pdf);
        Transfer transfer = TransferSelector.getTransfer(true);
        try {
            transfer.login("printer", "wrong", "127.0.0.1");
            fail();
        } catch (FTPException e) {
            assertEquals(FTPException.LOGIN_PASS_COMMAND_ERROR, e.getErrCode());
        }
        transfer = TransferSelector.getTransfer(true);
        transfer.login("printer", "secret", "127.0.0.1");
        assertTrue(transfer.makeDir("out"));
        assertTrue(transfer.makeDir("keep"));
        transfer.changeDir("keep");
        transfer.put("page.pdf", local.getPath());
        transfer.changeDir("/out");
        transfer.put("page.pdf", local.getPath());
        assertArrayEquals(pdf, Files.readAllBytes(new File(home, "out/page.pdf").toPath()));

        transfer.changeDir("/");
        assertTrue(transfer.deleteFile("out", "page.pdf"));
        assertFalse(new File(home, "out/page.pdf").exists());
        assertTrue(new File(home, "keep/page.pdf").exists());
        assertTrue(transfer.deleteDir("out"));
        assertFalse(transfer.deleteDir("out"));
        transfer.quit();
    }

    @Test
    public void uncTransferNeedsItsShare() throws Exception {
        Transfer transfer = TransferSelector.getTransfer(false);
        transfer.login("user", "pw", "no-such-host");
        try {
            transfer.changeDir(tmp.getRoot().getPath());
            fail();
        } catch (FTPException e) {
            assertEquals(16, e.getErrCode());
        }
        assertFalse(transfer.makeDir(null));
        try {
            transfer.put("a.pdf", tmp.newFile("a.pdf").getPath());
            fail();
        } catch (FTPException e) {
            assertEquals(17, e.getErrCode());
        }
    }
}
