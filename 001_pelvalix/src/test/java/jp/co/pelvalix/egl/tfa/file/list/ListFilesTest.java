/*
 * Tests reading and rewriting a job list file with two readers, ListFile and ListFileEx. The text
 * sets copy mode, lists two files, and ends with an end-move target and a blank line.
 * ListFileExWriter output is read back to check a round trip.
 */
package jp.co.pelvalix.egl.tfa.file.list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ListFilesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Page range 2-5 is expected as the array {2, 5}. The trailing blank line is expected not to
     * count, leaving two file lines.
     */
    private static final String LIST = "%copy\n/in/a.pdf\n/in/b.pdf,2-5\n%end_move,/done\n\n";

    @Test
    public void jobListFiles() throws Exception {
        File file = tmp.newFile("job.lst");
        Files.write(file.toPath(), LIST.getBytes("MS932"));
        ListFile list = new ListFile(file);
        assertTrue(list.isCopyMode());
        // ListFile returns the end-move target as a File, while ListFileEx returns it as a String.
        assertEquals(new File("/done"), list.getEndMovePath());

        ListFileEx ex = ListFileExReader.openTo(file);
        assertTrue(ex.isCopyMode());
        assertEquals("/done", ex.getEndMovePath());
        assertEquals(2, ex.getFileLineList().size());
        FileLine b = (FileLine) ex.getFileLineList().get(1);
        assertEquals("/in/b.pdf", b.getFilePath());
        assertArrayEquals(new int[] {2, 5}, b.getPageRange());

        File copy = new File(tmp.getRoot(), "copy.lst");
        // Writing with ListFileExWriter and reading back checks that the file lines and the
        // end-move path survive.
        ListFileExWriter.saveTo(copy, ex);
        ListFileEx again = ListFileExReader.openTo(copy);
        assertEquals(2, again.getFileLineList().size());
        assertEquals("/done", again.getEndMovePath());
    }
}
