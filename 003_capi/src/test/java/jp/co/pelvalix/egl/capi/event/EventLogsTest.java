/*
 * Checks the client's event-log helpers on files in a temporary folder: parsing one log and
 * filtering its events by level, an index from error event IDs to log file names that is stored
 * and reloaded, choosing log files by the time in their names, and reading the all-client confirm
 * file. Log names follow EventyyyyMMdd-HHmmss.xml, and event IDs start with e and a yyMMdd date,
 * which the filter also uses to pick files.
 */
package jp.co.pelvalix.egl.capi.event;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EventLogsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(File dir, String name, String text) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    @Test
    public void eventLogFile() throws Exception {
        File log = write(tmp.getRoot(), "Event20240115-093000.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><EventLog>"
                + "<Event ID=\"e240115-00001\" Level=\"Error\" DateTime=\"1705311000000\"><EventBody Code=\"10045\"/></Event>"
                + "<Event ID=\"e240115-00002\" Level=\"Notice\" DateTime=\"1705311001000\"><EventBody Code=\"1\"/></Event>"
                + "<Event ID=\"e240115-00003\" Level=\"ERROR\" DateTime=\"1705311002000\"><EventBody Code=\"10999\"/></Event>"
                + "</EventLog>");
        EventLogFile file = new EventLogFile(log);
        file.parse();
        // Levels match without regard to case: "Error" and "ERROR" both count, giving 2, and
        // "notice" finds the "Notice" event.
        EventInfoContainer[] errors = file.getErrorEventFileInfo();
        assertEquals(2, errors.length);
        assertEquals("e240115-00001", errors[0].getID());
        // Each entry carries the ID, the DateTime attribute as a long, the EventBody code and the
        // log file's name.
        assertEquals(1705311000000L, errors[0].getDateTime());
        assertEquals("10045", errors[0].getCode());
        assertEquals(log.getName(), errors[1].getFileName());
        assertEquals(1, file.getEventFileInfo("notice").length);
    }

    @Test
    public void errorEventIndex() throws Exception {
        File folder = new File(tmp.getRoot(), "index");
        // The index folder does not exist yet; the later load after store works, so store is
        // expected to create it.
        ErrorEventIndex index = new ErrorEventIndex(folder);
        index.appendErrorEvent("e240115-00003", "Event20240115-093000.xml", "10999");
        index.appendErrorEvent("e240115-00001", "Event20240115-093000.xml", "10045");
        index.appendErrorEvent("e240116-00001", "Event20240116-080000.xml", "1");
        index.store();

        ErrorEventIndex loaded = new ErrorEventIndex(folder);
        loaded.load();
        // IDs come back in append order, not sorted; getEventLogFiles keeps one slot per requested
        // ID and leaves null for the unknown "e9", and the map groups IDs by log file, again in
        // append order.
        assertArrayEquals(new String[] {"e240115-00003", "e240115-00001", "e240116-00001"}, loaded.getAllErrorEventIDs());
        assertEquals("Event20240116-080000.xml", loaded.getEventLogFile("e240116-00001"));
        assertArrayEquals(new String[] {"Event20240115-093000.xml", null}, loaded.getEventLogFiles(new String[] {"e240115-00001", "e9"}));
        Map map = loaded.getEventIDsMap();
        assertArrayEquals(new String[] {"e240115-00003", "e240115-00001"}, (String[]) map.get("Event20240115-093000.xml"));

        // Only the named IDs are removed; after removeAllErrorEvents, store and load, the list is
        // an empty array rather than null.
        loaded.removeErrorEvents(new String[] {"e240116-00001", "e240115-00003"});
        assertArrayEquals(new String[] {"e240115-00001"}, loaded.getAllErrorEventIDs());
        loaded.removeAllErrorEvents();
        loaded.store();
        loaded.load();
        assertEquals(0, loaded.getAllErrorEventIDs().length);
    }

    @Test
    public void eventFileChoice() throws Exception {
        File dir = tmp.getRoot();
        String[] names = {"Event20250101-000000.xml", "Event20241231-120000.xml", "Event20241231-235959.xml",
                "Event20250102-080000.xml"};
        for (String name : names) {
            write(dir, name, "<EventLog/>");
        }
        write(dir, "notes.txt", "");
        EventFileFilter filter = EventFileFilter.getInstance();
        // notes.txt is left out, and the event logs come back ordered by the time in their names.
        assertArrayEquals(new String[] {"Event20241231-120000.xml", "Event20241231-235959.xml", "Event20250101-000000.xml",
                "Event20250102-080000.xml"}, filter.getEventLogFileList(dir));

        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd-HHmmss");
        long from = f.parse("20241231-000000").getTime();
        long end = f.parse("20250101-120000").getTime();
        assertArrayEquals(new String[] {"Event20241231-120000.xml", "Event20241231-235959.xml"},
                filter.getEventLogFileList(dir, from, end));
        assertArrayEquals(new String[] {"Event20241231-235959.xml", "Event20250101-000000.xml", "Event20250102-080000.xml"},
                filter.getEventLogFileList(dir, f.parse("20241231-235959").getTime()));
        assertArrayEquals(new String[] {"Event20241231-235959.xml", "Event20250101-000000.xml", "Event20250102-080000.xml"},
                filter.getEventLogFileList(dir, "e250101-00001"));
        // getNewFileName and getLongFromFileName convert in opposite directions, so a time with
        // whole seconds goes to "Event20250101-120000.xml" and back to the same long.
        assertEquals("Event20250101-120000.xml", filter.getNewFileName(end));
        assertEquals(end, filter.getLongFromFileName("Event20250101-120000.xml"));
        // A time after the newest file's start returns that file; 06:00 on 20250101, which is
        // before the newest file, is expected to give a new name built from that time instead of
        // an older file.
        assertEquals("Event20250102-080000.xml", filter.getFileName(dir, f.parse("20250102-100000").getTime(), false));
        assertEquals("Event20250101-060000.xml", filter.getFileName(dir, f.parse("20250101-060000").getTime(), false));
    }

    @Test
    public void errorIndicatorFile() throws Exception {
        File dir = tmp.newFolder();
        ErrorIndicatorFile none = new ErrorIndicatorFile(dir);
        // With no confirm file, getConfirmDate returns -1.
        assertEquals(-1, none.getConfirmDate());
        write(dir, ErrorIndicatorFile.ALLCLIENT_CONFIRM_FILENAME, "1705311000000\n");
        // A number in the file is read as the confirm date; an event ID is returned by
        // getConfirmID while the date stays -1, and any other text gives a null ID.
        assertEquals(1705311000000L, new ErrorIndicatorFile(dir).getConfirmDate());
        write(dir, ErrorIndicatorFile.ALLCLIENT_CONFIRM_FILENAME, "e240115-00001\n");
        ErrorIndicatorFile byId = new ErrorIndicatorFile(dir);
        assertEquals("e240115-00001", byId.getConfirmID());
        assertEquals(-1, byId.getConfirmDate());
        write(dir, ErrorIndicatorFile.ALLCLIENT_CONFIRM_FILENAME, "junk\n");
        assertNull(new ErrorIndicatorFile(dir).getConfirmID());
    }
}
