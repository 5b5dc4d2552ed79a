/*
 * Drives the recorder-configuration parsers, convertors and editors against files written into a
 * temporary folder. The tests build a screening list from a tree of resolution, shape and .SGD
 * folders. They register recorders and then add, edit, extend and delete one through the director.
 * They also read the magazine, media and numbered legacy text formats, and resolve a device list
 * to per-device property files. Every reader gets its input from the helpers below and has convert
 * or load called before it is queried.
 */
package jp.co.pelvalix.egl.ofa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import jp.co.pelvalix.egl.ofa.maginfo.MagazineInfoParser;
import jp.co.pelvalix.egl.ofa.maginfo.MediaInfoParser;
import jp.co.pelvalix.egl.ofa.pod.PodDeviceInfoParser;
import jp.co.pelvalix.egl.ofa.pod.PodDeviceListParser;
import jp.co.pelvalix.egl.ofa.recinfo.LegacyRecInfoParser;
import jp.co.pelvalix.egl.ofa.recinfo.RecInfoEditor;
import jp.co.pelvalix.egl.ofa.recinfo.RecInfoParser;
import jp.co.pelvalix.egl.ofa.recinfo.RecInfoParserEx;
import jp.co.pelvalix.egl.ofa.recinfo.RecInfoParserJdf;
import jp.co.pelvalix.egl.ofa.reclist.RecListConvertor;
import jp.co.pelvalix.egl.ofa.reclist.RecListDirector;
import jp.co.pelvalix.egl.ofa.reclist.RecListParser;
import jp.co.pelvalix.egl.ofa.spm.SpmListConvertor;
import jp.co.pelvalix.egl.ofa.spm.SpmListParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RecordersTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates missing parent folders, so names containing slashes lay out nested folders; the
     * charset lets text formats be written as MS932 and XML as UTF-8.
     */
    private static File write(File dir, String name, String text, String charset) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(charset));
        return f;
    }

    /**
     * Builds one Parameter element by plain concatenation with no escaping, so keys and values
     * must not contain XML markup characters.
     */
    private static String param(String key, String value) {
        return "<Parameter><KeyName>" + key + "</KeyName><Value>" + value + "</Value></Parameter>";
    }

    /**
     * Writes a magazine.info naming Undefined, A2 and B1 at values 0, 1 and 2, plus a RecInfo.xml
     * that points to it through the MagazineInfo parameter. Readers list A2 and B1 as "001: A2"
     * and "002: B1", and B1's width, 728, comes from Magazine2-1Size.
     */
    private static File recInfo(File dir, String fileType) throws Exception {
        write(dir, "magazine.info", "**MagazineNames: \"Undefined,A2,B1\"\n**MagazineValues: \"0,1,2\"\n"
                + "**Magazine1-1Size: \"420,594\"\n**Magazine2-1Size: \"728,1030\"\n", "MS932");
        return write(dir, "RecInfo.xml", "<ParameterFileList><FileType>" + fileType + "</FileType>"
                + param("RecorderName", "PT-R8800") + param("MagazineInfo", "magazine.info")
                + param("REC_FineScreenMode", "1") + param("REC_FilmOutTypeList", "A,B") + "</ParameterFileList>", "UTF-8");
    }

    @Test
    public void screeningList() throws Exception {
        File rec = tmp.newFolder("rec");
        for (String sgd : new String[] {"1200/TF1/060.SGD", "1200/TF1/085.SGD", "1200/TF2/100.SGD", "2400/TF1/120.SGD"}) {
            write(rec, sgd, "x", "UTF-8");
        }
        new SpmListConvertor(rec).convert();
        SpmListParser spm = new SpmListParser(rec);
        spm.load();
        assertArrayEquals(new String[] {"1200", "2400"}, spm.getResolutionArray());
        assertArrayEquals(new String[] {"TF1", "TF2"}, spm.getShapeArray("1200"));
        assertArrayEquals(new String[] {"060", "085"}, spm.getSgdArray("1200", "TF1"));
        assertEquals("1200/TF1/060.SGD", spm.getFilePath("1200", "TF1", "060"));
    }

    @Test
    public void recorderRegistry() throws Exception {
        File system = tmp.newFolder("system");
        recInfo(new File(system, "A"), "DOT-TIFF");
        recInfo(new File(system, "B"), "DOT-TIFF");
        new RecListConvertor(system).convert();
        RecListParser list = new RecListParser(system);
        list.load();
        assertArrayEquals(new String[] {"A", "B"}, list.getDotTiffList());

        File install = tmp.newFolder("install");
        recInfo(new File(install, "PT-R8800"), "Recorder");
        write(install, "PT-R8800/" + LegacyRecInfoParser.FILE_NAME, "1 REC_Density:3\n", "MS932");
        RecListDirector director = new RecListDirector(install, system);
        director.load();
        // The two-argument getRecInfo builds an editor for a new recorder "C" from the install
        // template of the given model; addRecInfo then writes it into the system folder.
        RecInfoEditor added = (RecInfoEditor) director.getRecInfo("C", "PT-R8800");
        director.addRecInfo(added);
        assertTrue(new File(system, "C/RecInfo.xml").isFile());
        // A and B were written with FileType DOT-TIFF, while C came from a "Recorder" template, so
        // the recorder list holds only C though the folder holds all three.
        RecListParser again = new RecListParser(system);
        again.load();
        assertArrayEquals(new String[] {"C"}, again.getRecorderList());

        // The one-argument form loads the registered recorder. After setRecInfo writes the edit
        // back, a fresh reader sees the new value, the modified flag set only on the changed key,
        // and the uneditable flag.
        RecInfoEditor edit = (RecInfoEditor) director.getRecInfo("C");
        edit.modifyFineScreenMode("2");
        edit.setEditableFineScreenMode(false);
        director.setRecInfo(edit);
        RecInfoParserEx saved = new RecInfoParserEx(new File(system, "C"));
        saved.load();
        assertEquals("2", saved.getFineScreenMode());
        assertTrue(saved.isModifiedFineScreenMode());
        assertFalse(saved.isModifiedFilmOutTypeList());
        assertTrue(saved.isUnEditableFineScreenMode());
        // Magazine lookups on C return the same entries as the template's magazine.info, including
        // B1's width of 728.
        assertEquals(Arrays.asList("001: A2", "002: B1"), Arrays.asList(saved.getMagazineNameList()));
        assertEquals("728", new RecInfoParserJdf(new File(system, "C")).getMagazineWidth("002: B1"));
        // createSpmList builds the screening list from the SGD tree now present under C.
        write(system, "C/1200/TF1/060.SGD", "x", "UTF-8");
        director.createSpmList("C");
        assertTrue(new File(system, "C/SpmList.xml").isFile());

        // Loading a model that has no install template fails with an OfaException whose code is 1.
        try {
            new RecInfoEditor(install, system, "C").load("NoSuchModel");
            fail();
        } catch (OfaException e) {
            assertEquals(1, e.getErrCode());
        }
        director.deleteRecInfo("C");
        assertFalse(new File(system, "C").exists());
    }

    @Test
    public void magazineMediaAndLegacyFiles() throws Exception {
        File dir = tmp.newFolder("rec");
        recInfo(dir, "Recorder");
        MagazineInfoParser magazines = new MagazineInfoParser(dir, false);
        magazines.load();
        assertArrayEquals(new String[] {"001: A2", "002: B1"}, magazines.getMagazineNameList());
        assertEquals("728", magazines.getWidth("002: B1"));
        // The mode is the MagazineValues entry at the name's position: B1 is the third name, so
        // its value is "2".
        assertEquals("2", magazines.getMagazineMode("002: B1"));
        // getRealMagazineName strips the "NNN: " prefix, here from a name that is not in the file.
        assertEquals("A2 Wide", magazines.getRealMagazineName("003: A2 Wide"));

        write(dir, "Media.info", "**MediaNum: \"1\"\n**Media0-Name: \"Film\"\n**Media0-Type: \"F\"\n**Media0-1Size: \"500,600\"\n", "MS932");
        MediaInfoParser media = new MediaInfoParser(dir);
        media.load();
        assertEquals(1, media.getMagazineNameList().length);
        assertEquals("F", media.getMediaType(media.getMagazineNameList()[0]));

        // Legacy lines have the form "number Key:value" and their quotes are removed. The two-part
        // line REC_FilmOutType "1":"1,2" is exposed as REC_FilmOutTypeList, holding its second
        // part.
        write(dir, LegacyRecInfoParser.FILE_NAME, "1 RecorderName:\"PT-R8800\"\n2 REC_Density:3\n3 REC_FilmOutType:\"1\":\"1,2\"\n", "MS932");
        LegacyRecInfoParser legacy = new LegacyRecInfoParser(dir);
        legacy.load();
        assertEquals("PT-R8800", legacy.getLegacyRecorderInfo().getProperty("RecorderName"));
        assertEquals("3", legacy.getLegacyRecorderInfo().getProperty("REC_Density"));
        assertEquals("1,2", legacy.getLegacyRecorderInfo().getProperty("REC_FilmOutTypeList"));

        // A Parameter with no Value element must not stop either parser from loading the remaining
        // keys.
        write(dir, "RecInfo.xml", "<ParameterFileList><FileType>Recorder</FileType>" + param("RecorderName", "PT-R8800")
                + "<Parameter><KeyName>REC_Note</KeyName></Parameter></ParameterFileList>", "UTF-8");
        for (RecInfoParser noValue : new RecInfoParser[] {new RecInfoParser(dir), new RecInfoParserEx(dir)}) {
            noValue.load();
            assertEquals("PT-R8800", noValue.getRecorderName());
        }
    }

    @Test
    public void podDeviceList() throws Exception {
        File dir = tmp.newFolder("pod");
        // Property keys give show flags, copy limits and both-side items; each item line is split
        // into the fields named in print.bothside.item.attrs, here id then name, so item 1 has the
        // name Duplex.
        write(dir, "devices/laser.prop", "vendor=Acme\nprint.show=true\nprint.copies.show=true\nprint.copies.min=1\n"
                + "print.copies.max=99\nprint.bothside.show=true\npdf.show=false\nprint.bothside.item.attrs=id,name\nprint.bothside.item.0=1,Simplex\n"
                + "print.bothside.item.1=2,Duplex\n", "UTF-8");
        // The Path attribute is relative to the folder of the list file.
        File list = write(dir, "PodDeviceList.xml", "<ParameterFileList><FileType>PodDevice</FileType>"
                + "<Classifier ClassType=\"Device\" ClassName=\"Laser1\"><ParameterFile Name=\"prop\" Path=\"devices/laser.prop\"/>"
                + "</Classifier></ParameterFileList>", "UTF-8");
        PodDeviceListParser devices = new PodDeviceListParser(list);
        devices.load();
        assertArrayEquals(new String[] {"Laser1"}, devices.getPodDeviceNicknames());
        // The returned parser is not loaded yet; load must run before its getters.
        PodDeviceInfoParser info = devices.getPodDeviceInfoParser("Laser1");
        assertNotNull(info);
        info.load();
        assertTrue(info.isVisiblePrint());
        assertTrue(info.isVisiblePrintCopies());
        assertFalse(info.isVisiblePdf());
        assertEquals(Integer.valueOf(99), info.getPrintCopiesMax());
        assertEquals("Acme", info.getVendor());
        assertEquals("Duplex", info.getPrintBothSideItems()[1].getName());
    }
}
