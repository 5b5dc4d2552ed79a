/*
 * Runs the size-rotating output stream and the queuing logger against a temporary folder. The
 * stream checks seed old backups, force rotations by writing past the limit and then check by name
 * which files remain. The logger check requires the level filter to drop debug output and every
 * queued line to be in the file once close returns.
 */
package jp.co.pelvalix.egl.stuff.log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RotatingLogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void rotationKeepsTheNewestBackups() throws Exception {
        File dir = tmp.getRoot();
        String[] old = {"log200101-000000.txt", "log200102-000000.txt", "log200103-000000.txt", "log200104-000000.txt",
                "log200105-000000.txt"};
        for (String name : old) {
            Files.write(new File(dir, name).toPath(), new byte[1]);
        }
        // The 300-byte write is larger than the limit of 200 given here, so it forces one
        // rotation.
        FileAutoChangedOutputStream out = new FileAutoChangedOutputStream(dir, "log", ".txt", 200, 2);
        out.write(new byte[300]);
        out.close();
        String[] left = dir.list();
        // list() returns names in no fixed order; after sorting, "_log.txt" comes first because
        // '_' sorts before 'l'.
        Arrays.sort(left);
        // count 2: the four oldest backups go, one stays beside the new one
        assertArrayEquals(new String[] {"_log.txt", "log200105-000000.txt"}, Arrays.copyOf(left, 2));
        // The third name is the backup made by this rotation, told apart from the seeded ones by
        // its prefix.
        assertTrue(left.length == 3 && left[2].startsWith("log") && !left[2].startsWith("log2001"));
        // a file of another program whose name holds the body is never counted as a backup
        File other = new File(dir, "alog.txt");
        Files.write(other.toPath(), new byte[1]);
        out = new FileAutoChangedOutputStream(dir, "log", ".txt", 200, 2);
        out.write(new byte[300]);
        out.close();
        assertTrue(other.exists());
        // two rotations in one second keep both backups
        File quick = tmp.newFolder("quick");
        // With a limit of 1 each single-byte write overflows; the expected 3 names are the live
        // file and the two backups.
        out = new FileAutoChangedOutputStream(quick, "log", ".txt", 1, 5);
        out.write(1);
        out.write(2);
        out.close();
        assertEquals(3, quick.list().length);
    }

    @Test
    public void queuingLoggerWritesOnClose() throws Exception {
        File file = new File(tmp.getRoot(), "logs/q.log");
        QueuingLogger logger = new QueuingLogger(Logger.LEVEL_NOTICE, file);
        logger.notice(new LogMessage("first"));
        logger.debug(new LogMessage("hidden"));
        logger.error(new LogMessage("second"));
        logger.close();
        // The file is read only after close, so these assertions need close to have written out
        // every queued message.
        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(text.contains("[*] first"));
        assertTrue(text.contains("[ ERROR ] second"));
        assertTrue(!text.contains("hidden"));
        // Forty loggers, each closed right after one message, check that close never returns
        // before that message is in the file.
        for (int i = 0; i < 40; i++) {
            File each = new File(tmp.getRoot(), "logs/q" + i + ".log");
            QueuingLogger quick = new QueuingLogger(Logger.LEVEL_NOTICE, each);
            quick.notice(new LogMessage("line " + i));
            quick.close();
            assertTrue(new String(Files.readAllBytes(each.toPath()), "UTF-8").contains("line " + i));
        }
    }
}
