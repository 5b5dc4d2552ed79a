/*
 * Gives each subclass test a fresh root folder and server, URLs built from the port the server
 * chose, and helpers that write and read files as UTF-8 text.
 */
package jp.co.pelvalix.egl.stuff.rac;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import jp.co.pelvalix.egl.stuff.rac.dav.HttpProtocolService;
import jp.co.pelvalix.egl.stuff.rac.dav.LocalProtocolService;
import jp.co.pelvalix.egl.stuff.rac.dav.PlayClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import stubs.jobserver.JobServerStandIn;

/**
 * Starts the JobServer stand-in on a free loopback port over a temporary root, after registering
 * the protocol services as a caller does.
 */
public abstract class StandInCase {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected JobServerStandIn standIn;
    protected File root;

    static {
        // Runs once when the class initializes, before any test, and the services stay registered
        // for all later tests.
        PlayClient.addProtocolService(new HttpProtocolService());
        PlayClient.addProtocolService(new LocalProtocolService());
    }

    @Before
    public void startStandIn() throws Exception {
        root = tmp.newFolder("root");
        // url() reads the port back with getPort, because none is fixed here.
        standIn = new JobServerStandIn(0, root);
    }

    @After
    public void stopStandIn() throws Exception {
        standIn.stop();
    }

    protected URL url(String path) throws Exception {
        return new URL("http://127.0.0.1:" + standIn.getPort() + path);
    }

    protected File write(File file, String text) throws Exception {
        // Parent folders are made first, so nested paths such as dav/sub/b.txt can be written in
        // one call.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    protected static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
