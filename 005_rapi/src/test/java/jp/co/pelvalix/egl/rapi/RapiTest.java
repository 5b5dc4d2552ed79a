/*
 * Builds licence files in temporary folders and checks DefaultRapiAccessor and RapiDisplay. Each
 * faulty flag set makes the OUTPUT_PDF key refused with its own error type, and the display lists
 * flag and licence keys with notations taken from a keyword map. The holder is cleared after each
 * test so an accessor set in one test does not reach the next.
 */
package jp.co.pelvalix.egl.rapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Every case stays behind the licence check: no file written here grants a key.
 */
public class RapiTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void reset() {
        RapiAccessorHolder.set(null);
    }

    /**
     * With null flags the info file is left absent; otherwise the flags are written in ISO-8859-1,
     * as property files use. The licence file itself is only named here.
     */
    private RapiFiles files(String flags) throws Exception {
        File dir = tmp.newFolder();
        RapiFiles files = new RapiFiles();
        files.setRapiFile(new File(dir, "license.rapi"));
        File info = new File(dir, "LicenseInfo.property");
        if (flags != null) {
            Files.write(info.toPath(), flags.getBytes("ISO-8859-1"));
        }
        files.setRapiInfoFile(info);
        return files;
    }

    /**
     * Installs the accessor in the holder, checks that both the holder and the accessor refuse the
     * key and report a licence error, and returns the error type.
     */
    private static int refusal(RapiFiles files) {
        RapiAccessor accessor = new DefaultRapiAccessor(files);
        RapiAccessorHolder.set(accessor);
        assertFalse(RapiAccessorHolder.hasRapi("OUTPUT_PDF"));
        assertTrue(accessor.isLicenceError());
        return accessor.getLicenceErrorType();
    }

    @Test
    public void keysAreRefusedWithTheirErrors() throws Exception {
        // With no accessor in the holder, hasRapi is false as well.
        assertFalse(RapiAccessorHolder.hasRapi("OUTPUT_PDF"));
        // The cases go from no flag file, to a file marked inconsistent, to a demo whose rest date
        // is -1, to a licence version mismatch, each with its own error type.
        assertEquals(RapiAccessor.LICENCE_FILE_NOT_FOUND_ERROR, refusal(files(null)));
        assertEquals(RapiAccessor.DONGLE_DISAGREE_ERROR,
                refusal(files("EXISTS_LICENSE_FILE=true\nLICENSE_CONSISTENT=false\n")));
        assertEquals(RapiAccessor.DEMO_TIME_LIMITE_ERROR, refusal(files("EXISTS_LICENSE_FILE=true\nLICENSE_CONSISTENT=true\n"
                + "DEMO_LICENSE=true\nDEMO_LICENSE_REST_DATE=-1\nLICENSE_VERSION_CONSISTENT=true\n")));
        assertEquals(RapiAccessor.VERSION_CONSISTENT_ERROR, refusal(files("EXISTS_LICENSE_FILE=true\nLICENSE_CONSISTENT=true\n"
                + "LICENSE_VERSION_CONSISTENT=false\n")));
    }

    @Test
    public void licenceDisplay() throws Exception {
        RapiFiles files = files("EXISTS_LICENSE_FILE=true\nOEM.ProductTypeName=Standard\nOEM.Vendor=Print Co\n");
        File dir = files.getRapiFile().getParentFile();
        // Licence lines take the form **KEY: "VALUE"; both keys are OFF, so hasRapi stays false.
        Files.write(files.getRapiFile().toPath(), "**OUTPUT_PDF: \"OFF\"\n**PAGE_RIP: \"OFF\"\n".getBytes("UTF-8"));
        Files.write(new File(dir, RapiDisplay.KEYWORD_MAP_FILE_NAME).toPath(),
                "**OUTPUT_PDF: \"PDF output\"\n**PAGE_RIP: \"HIDDEN\"\n".getBytes("UTF-8"));
        RapiAccessor accessor = new DefaultRapiAccessor(files);
        assertFalse(accessor.hasRapi("OUTPUT_PDF"));

        RapiDisplay display = new RapiDisplay(accessor);
        // The key list is expected to hold the OEM flag entries first, then the licence keys.
        assertEquals(Arrays.asList("OEM.ProductTypeName", "OEM.Vendor", "OUTPUT_PDF", "PAGE_RIP"),
                Arrays.asList(display.getKeyList().toArray()));
        assertEquals("PDF output", display.getNotation("OUTPUT_PDF"));
        assertEquals("HIDDEN", display.getNotation("PAGE_RIP"));
        // With false as the second argument, a HIDDEN notation is replaced by the key itself,
        // while the one-argument form returns "HIDDEN".
        assertEquals("PAGE_RIP", display.getNotation("PAGE_RIP", false));
        assertEquals("OFF", display.getValue("OUTPUT_PDF"));
        assertEquals("Print Co", display.getValue("OEM.Vendor"));
    }
}
