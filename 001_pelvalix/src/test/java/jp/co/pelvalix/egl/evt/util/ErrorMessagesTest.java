/*
 * Tests error message lookup against error files written to a temporary folder. The folder holds a
 * table that names two error files, each with a code offset, and the two files of records in a
 * fixed key layout. Each test builds the files through errors() and then checks lookups through
 * ErrorInfoCreator, TfErrorInfoProcessor and ErrorInfoProcessor.
 */
package jp.co.pelvalix.egl.evt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ErrorMessagesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Lines end in CRLF. Message and Other each hold %s, and the tests expect the first argument
     * in Message and the second in Other. For example, code 8 with paper and tray 2 gives "No
     * paper" and "see tray 2".
     */
    private static String record(int code, int level, String message) {
        return "Code: " + code + "\r\nLevel: " + level + "\r\nControl: 0\r\nElement: 1\r\n"
                + "Button1: \"OK\"\r\nButton2: \"Cancel\"\r\nButton3: \"\"\r\nButton4: \"\"\r\n"
                + "Info: \"info " + code + "\"\r\nMessage: \"" + message + "\"\r\nOther: \"see %s\"\r\nSolution: \"retry\"\r\n";
    }

    private File errors() throws Exception {
        File dir = tmp.getRoot();
        // The table gives client.err offset 0 and server.err offset 200000. Client codes below
        // 200000 therefore come from client.err.
        Files.write(new File(dir, "ErrFileTable.txt").toPath(), "client.err:\"0\"\r\nserver.err:\"200000\"\r\n".getBytes("MS932"));
        Files.write(new File(dir, "client.err").toPath(), (record(7, 2, "Disk %s is full") + record(8, 4, "No %s")).getBytes("MS932"));
        Files.write(new File(dir, "server.err").toPath(), (record(15, 4, "File %s not found")
                + record(16, 3, "Report %s written")).getBytes("MS932"));
        return dir;
    }

    @Test
    public void clientAndServerMessages() throws Exception {
        File dir = errors();
        ErrorInfo client = ErrorInfoCreator.getClientErrorInfo(dir, 8, new String[] {"paper", "tray 2"});
        assertEquals("No paper", client.getMessage());
        assertEquals("see tray 2", client.getOther());
        // Record 8 has Level 4, which the test expects to show as the Error class.
        assertEquals("Error", client.getErrorClass());

        // A client lookup with 200015 reaches the server file through the table: 200015 minus
        // 200000 gives local code 15, whose message is filled with a.pdf.
        ErrorInfo fromServer = ErrorInfoCreator.getClientErrorInfo(dir, 200015, new String[] {"a.pdf"});
        assertEquals(15, fromServer.getLocalErrorCode());
        assertEquals("File a.pdf not found", fromServer.getMessage());

        // Server lookup takes the file and the local code as a string and reports the unique code
        // 200000 + 15 = 200015. Two buttons are expected, since only Button1 and Button2 are
        // non-empty.
        TfErrorInfoProcessor server = TfErrorInfoProcessor.getServerErrorInfo(new File(dir, "server.err"), "15", "Rip", new String[] {"b.pdf"});
        assertEquals(200015, server.getUniqueCode());
        assertEquals("Rip", server.getModuleName());
        assertEquals(2, server.getButtonCount());

        // Record 7 has Level 2, which the test expects to count as a request.
        ErrorInfoProcessor processor = ErrorInfoProcessor.getClientErrorInfo(dir, 7, "C:");
        assertEquals("Disk C: is full", processor.getMessage());
        assertTrue(processor.isRequest());
    }

    @Test
    public void reportTagsRemovedFromTheMessage() throws Exception {
        // The argument wraps a file name in REPORT tags. The processor is expected to find the
        // name inside the tags, and the tags are expected to leave the message only after
        // setMessageRemovedBypassReportTag is called.
        TfErrorInfoProcessor report = TfErrorInfoProcessor.getServerErrorInfo(new File(errors(), "server.err"), "16", "Rip",
                new String[] {"[(REPORT)]report.txt[/(REPORT)]"});
        assertTrue(report.isBypassReport());
        assertEquals("report.txt", report.getBypassReportFileName());
        report.setMessageRemovedBypassReportTag();
        assertEquals("Report report.txt written", report.getMessage());
        assertFalse(report.getMessage().contains("(REPORT)"));
    }
}
