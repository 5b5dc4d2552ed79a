/*
 * Checks static client helpers: disk usage summed over a folder tree, mapping numeric priorities
 * to levels, picking the highest-ranking word from a space-separated page inspection status, and
 * classifying hot folder names by prefix.
 */
package jp.co.pelvalix.egl.capi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import jp.co.pelvalix.egl.capi.disk.VolumeChecker;
import jp.co.pelvalix.egl.capi.hf.HFType;
import jp.co.pelvalix.egl.capi.priority.PriorityFilter;
import jp.co.pelvalix.egl.capi.priority.PriorityLevel;
import jp.co.pelvalix.egl.capi.procjob.PageInspectionStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClientHelpersTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void diskUsageOfATree() throws Exception {
        File dir = tmp.newFolder("d");
        new File(dir, "sub").mkdir();
        Files.write(new File(dir, "a").toPath(), new byte[100]);
        Files.write(new File(dir, "sub/b").toPath(), new byte[23]);
        // 100 bytes in a plus 23 in sub/b give 123, so subfolders are counted; a path that does
        // not exist gives 0 instead of an error.
        assertEquals(123, VolumeChecker.getInstance().getFileSize(dir));
        assertEquals(0, VolumeChecker.getInstance().getFileSize(new File(dir, "none")));
    }

    @Test
    public void statusRules() {
        assertEquals(PriorityLevel.NORMAL, PriorityFilter.getRegularizedPriority(10));
        assertEquals(PriorityLevel.HIGH, PriorityFilter.getRegularizedPriority(51));
        assertEquals(PriorityLevel.TOP, PriorityFilter.getRegularizedPriority(71));
        // Different outranks FirstProof, which outranks Same; leading and trailing spaces are
        // ignored, and a string with no known word yields null.
        assertEquals("Different", PageInspectionStatus.getStatusHighPriority("Same FirstProof Different Same"));
        assertEquals("FirstProof", PageInspectionStatus.getStatusHighPriority(" Same FirstProof "));
        assertNull(PageInspectionStatus.getStatusHighPriority("Unknown"));
        assertTrue(HFType.isDotTiff("Mk:DotTIFF"));
        assertTrue(HFType.isJobContainer("Container:a"));
        assertTrue(HFType.isNormalHotFolder("HotFolder:a"));
        // "HotFolder:a" counts as a normal hot folder but "HotFolder:k" does not, so the part
        // after the colon matters as well as the prefix.
        assertFalse(HFType.isNormalHotFolder("HotFolder:k"));
    }
}
