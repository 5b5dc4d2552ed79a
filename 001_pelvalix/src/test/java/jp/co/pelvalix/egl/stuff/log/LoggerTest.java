/*
 * Tests two loggers. One is the default logger from LoggerHolder, which writes to the console. The
 * other is MultiOutLogger, which writes to a file in a given folder and drops messages below its
 * level.
 */
package jp.co.pelvalix.egl.stuff.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoggerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void defaultLoggerWritesToConsole() {
        // System.out is swapped for a buffer and restored in finally, so a failure in notice
        // cannot leave the real stream replaced for later tests. The notice line is expected with
        // a [*] prefix.
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            LoggerHolder.getLogger().notice(new LogMessage("hello"));
        } finally {
            System.setOut(out);
        }
        assertTrue(LoggerHolder.getLogger() instanceof SimpleLogger);
        assertEquals("[*] hello", buf.toString().trim());
    }

    @Test
    public void multiOutLoggerKeepsLevelInFile() throws Exception {
        File folder = tmp.newFolder("log");
        // With LEVEL_WARNING, error and warning messages are expected in the file and the notice
        // is not. The folder is expected to hold a single file whose name starts with FlcLog.
        MultiOutLogger logger = new MultiOutLogger(Logger.LEVEL_WARNING, folder);
        logger.error(new LogMessage("kept"));
        logger.notice(new LogMessage("dropped"));
        logger.warning(new LogMessage("kept too"));

        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().startsWith("FlcLog"));
        String text = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
        assertTrue(text.contains("[ ERROR ] kept"));
        assertTrue(text.contains("[ WARNING ] kept too"));
        assertFalse(text.contains("dropped"));
    }
}
