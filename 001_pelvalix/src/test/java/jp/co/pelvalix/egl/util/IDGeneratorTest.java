package jp.co.pelvalix.egl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IDGeneratorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void countersSurviveANewInstance() {
        File folder = tmp.getRoot();
        IDGenerator ids = new IDGenerator("Job", 5, folder);
        String first = ids.getNextID();
        String second = ids.getNextID();
        assertEquals(5, first.length());
        assertEquals(Integer.parseInt(first) + 1, Integer.parseInt(second));
        assertEquals(Integer.parseInt(second) + 1, Integer.parseInt(new IDGenerator("Job", 5, folder).getNextID()));

        SimpleDateFormat day = new SimpleDateFormat("yyMMdd");
        DateFormatIDGenerator dated = new DateFormatIDGenerator("Event", 5, folder, day);
        String a = dated.getNextID();
        String b = new DateFormatIDGenerator("Event", 5, folder, day).getNextID();
        assertTrue(a, a.startsWith(day.format(new Date())));
        assertEquals(Long.parseLong(a) + 1, Long.parseLong(b));
    }
}
