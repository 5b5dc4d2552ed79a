package jp.co.pelvalix.pia.rlx.paramfilelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RlxParameterFileListTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readChangeWriteReadAgain() throws Exception {
        File file = tmp.newFile("list.xml");
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ParameterFileList>\n"
                + "  <FileType>DotGain</FileType>\n"
                + "  <Classifier ClassType=\"IsMultiple\" ClassName=\"Single\">\n"
                + "    <Classifier ClassType=\"Category\" ClassName=\"A&amp;B\">\n"
                + "      <ParameterFile Name=\"c1\" Path=\"c1.dgt\" Usage=\"DefaultTarget\"/>\n"
                + "    </Classifier>\n"
                + "    <ParameterFile Name=\"top\" Path=\"top.dgt\" Comment=\"say &quot;hi&quot;\"/>\n"
                + "    <Parameter><KeyName>Lang</KeyName><Value>Japanese</Value><Invisible>true</Invisible></Parameter>\n"
                + "  </Classifier>\n"
                + "  <Parameter><KeyName>Target</KeyName><Value>&lt;none&gt;</Value><Initial>x</Initial></Parameter>\n"
                + "</ParameterFileList>\n").getBytes("UTF-8"));

        RlxParameterFileList list = new RlxParameterFileList(file);
        assertEquals("DotGain", list.getFileType());
        RlxClassifier single = list.getClassifier(0);
        assertEquals("A&B", single.getClassifier(0).getClassName());
        assertEquals("c1.dgt", single.getClassifier(0).getParameterFile(0).getPath());
        assertEquals("say \"hi\"", single.getParameterFile(0).getComment());
        assertNull(single.getParameterFile(0).getUsage());
        assertTrue(single.getParameter(0).getInvisible());
        assertEquals("<none>", list.getParameter(0).getValue());
        assertEquals(0, list.getParameterFile().length);

        RlxParameterFile added = new RlxParameterFile();
        added.setName("new");
        added.setPath("new.dgt");
        list.addParameterFile(0, added);
        single.removeClassifier(single.getClassifier(0));
        list.getParameter(0).setValue("t2");

        String text = list.makeTextDocument();
        assertFalse(text.startsWith("<?xml"));
        assertEquals(text, list.toString());
        Files.write(file.toPath(), text.getBytes("UTF-8"));

        RlxParameterFileList again = new RlxParameterFileList(file);
        assertEquals(text, again.makeTextDocument());
        assertEquals(0, again.getClassifier(0).sizeClassifier());
        assertEquals("new.dgt", again.getParameterFile()[0].getPath());
        assertEquals("t2", again.getParameter(0).getValue());
        assertEquals("x", again.getParameter(0).getInitial());
        assertFalse(again.getParameter(0).getInvisible());
    }

    @Test(expected = FileNotFoundException.class)
    public void missingFile() throws Exception {
        new RlxParameterFileList(new File(tmp.getRoot(), "none.xml"));
    }
}
