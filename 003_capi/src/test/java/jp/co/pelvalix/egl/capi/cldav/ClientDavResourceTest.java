/*
 * Checks how ClientDavResource reads its properties file: a valid number is taken as written,
 * while a zero or unparsable value falls back to the matching default constant. The file is
 * written before any test in the class and deleted after all of them, so every getter sees the
 * same settings.
 */
package jp.co.pelvalix.egl.capi.cldav;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ClientDavResourceTest {

    private static final File INI = new File(ClientDavConstants.DAV_PROP_FILE);

    @BeforeClass
    public static void writeIni() throws Exception {
        // read once, when ClientDavResource is first used
        Files.write(INI.toPath(), "SOCKET_TIMEOUT=30000\nHFL_SLEEPTIME=0\nDISKUSAGE_UPDATE_INTERVAL=abc\nDEBUG_MODE=w\n"
                .getBytes("ISO-8859-1"));
    }

    @AfterClass
    public static void removeIni() {
        INI.delete();
    }

    @Test
    public void settingsAndDefaults() {
        assertEquals(30000, ClientDavResource.getSoTimeOut());
        // HFL_SLEEPTIME=0 is expected to yield the default, so zero is not accepted; the text
        // "abc" likewise yields the interval default.
        assertEquals(ClientDavConstants.DEF_UPDATE_SLEEPTIME, ClientDavResource.getUpdateSleepTime());
        assertEquals(ClientDavConstants.DEF_DISKUSAGE_UPDATE_INTERVAL, ClientDavResource.getDiskUsageUpdateInterval());
        assertEquals(30, ClientDavResource.getDebugMode());
    }
}
