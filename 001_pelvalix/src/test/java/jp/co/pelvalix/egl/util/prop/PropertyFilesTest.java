package jp.co.pelvalix.egl.util.prop;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertyFilesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void groupedPropertyFile() throws Exception {
        File file = tmp.newFile("devices.prop");
        Files.write(file.toPath(), ("title=a=b\nlist.item.attrs=name,size\nlist.item.0=x,1\nlist.item.1=y,2\n").getBytes("UTF-8"));
        PropertyFileReaderImpl reader = new PropertyFileReaderImpl();
        reader.load(file.getPath());
        assertEquals("a=b", reader.getValue("title"));

        PropertyFileWriterImpl writer = new PropertyFileWriterImpl(file.getPath());
        writer.set("url", "http://h/?q=1");
        assertEquals("a=b", writer.get("title"));
        writer.set("title", "c=d=e");
        Map record = new Hashtable();
        record.put("name", "z");
        record.put("size", "3");
        String added = writer.append("list.item", record);
        writer.delete("list.item.0");
        writer.save();

        PropertyFileWriterImpl again = new PropertyFileWriterImpl(file.getPath());
        assertEquals("c=d=e", again.get("title"));
        String[] keys = again.getRecordKeys("list.item");
        assertEquals(2, keys.length);
        assertEquals("z", again.getRecordValue(added).get("name"));
        assertEquals("", again.get("list.item.0"));
    }
}
