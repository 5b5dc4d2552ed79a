/*
 * Tests several text file formats. Each test writes a sample into a temporary folder, reads it,
 * and often writes it back and reads it again. The formats are page analysis info files, page
 * count and PDF info files, DOTTIFF master files in two layouts, colour tables with a spot colour
 * list and spot replace setup, and parameter files with comments, info properties and an output
 * template. Samples are written and read back as MS932 bytes through write and read.
 */
package jp.co.pelvalix.egl.tfa.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import jp.co.pelvalix.egl.tfa.exec.MasterFile;
import jp.co.pelvalix.egl.tfa.exec.MasterFileVer4;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextFileFormatsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates parent folders first, so names such as tables/a.ctbl work.
     */
    private File write(String name, String text) throws Exception {
        File f = new File(tmp.getRoot(), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("MS932"));
        return f;
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "MS932");
    }

    @Test
    public void pageAnalysisInfoFiles() throws Exception {
        File a = write("a.info", "%%PageSize 210 297\n%%ChkHostName rip1\n%%Font true \"Ryumin\"\n"
                + "%%Image \"img.tif\" true \"/x/img.tif\"\n%%ColorObject \"PANTONE 185\" S1 0 0.9 0.8 0\n");
        write("a.pdf", "%PDF");
        write("b.pdf", "%PDF");
        write("b.info", "%%PageSize 100 200\n%%Font false \"Missing\"\n%%ColorObject \"Gold\" S2 0 0.2 0.6 0.1\n");
        // Built from the pdf path, the reader is expected to pick up a.info beside it. a.info
        // gives the host name, one page size, one found font and one colour object.
        KOUSUIInfoFile info = new KOUSUIInfoFile(new File(tmp.getRoot(), "a.pdf"));
        assertEquals("rip1", info.getHostName());
        assertEquals(1, info.getPageInfos().length);
        assertTrue(info.getFontList().isAllFontExist());
        assertEquals("PANTONE 185", info.getColorObjects()[0].getColorName());
        // b.info adds a page, a missing font and a colour. The merge therefore gives 2 pages, and
        // the single missing font makes isAllFontExist false.
        info.mergeInfoFile(new File(tmp.getRoot(), "b.pdf"));
        assertFalse(info.getFontList().isAllFontExist());
        assertEquals(2, info.getPageInfos().length);
        // Flushing over a.info and reading it back checks that the merge is kept: 2 fonts, 2
        // colours and a's host name.
        info.flush(a);
        KOUSUIInfoFile merged = new KOUSUIInfoFile(a);
        assertEquals(2, merged.getFontList().getFonts().length);
        assertEquals(2, merged.getColorObjects().length);
        assertEquals("rip1", merged.getHostName());
        File both = new File(tmp.getRoot(), "both.info");
        // flushMergeInfoFile writes to a separate file, which is expected to hold both pages.
        info.flushMergeInfoFile(both);
        assertEquals(2, new KOUSUIInfoFile(both).getPageInfos().length);

        // OK and NG are expected to map to true and false. AllFontExist OK gives true, and
        // OPIImage NG gives isAllImageExist false. PageCount stays a string.
        File cnt = write("a.pagecnt", "%%PageCount 12\n%%Separation true\n%%AllFontExist OK\n%%OPIImage NG\n");
        KOUSUIPagecntFile pages = new KOUSUIPagecntFile(cnt);
        assertEquals("12", pages.getPageCount());
        assertTrue(pages.isSeparation());
        assertTrue(pages.isAllFontExist());
        assertFalse(pages.isAllImageExist());

        File pdf = write("a.pdfinfo", "%%OutlineCheck OK\n%%SystemVersion 3.1\n%%InputDataVersion 1.4\n");
        KOUSUIPdfInfoFile pdfInfo = new KOUSUIPdfInfoFile(pdf);
        assertTrue(pdfInfo.isOutlineCheck());
        assertEquals("3.1", pdfInfo.getSystemVersion());
    }

    @Test
    public void dotTiffMasterFiles() throws Exception {
        // pixsize gives width then height, and resolution gives X then Y, so getPixelX is 2362 and
        // getResoY is 300. Each file line gives a short colour name, a file name and a full colour
        // name.
        File master = write("job.mst", "%DOTTIFF MASTER\n%pixsize,2362,3508\n%resolution,200,300\n"
                + "%file,C,job_C.tif,Cyan\n%file,S1,job_S1.tif,PANTONE 185\n");
        MasterFile file = new MasterFile(master);
        assertEquals("2362", file.getPixelX());
        assertEquals("300", file.getResoY());
        assertEquals("Cyan", file.getColorName("job_C.tif"));
        assertEquals("S1", file.getColorNickName("job_S1.tif"));
        // A third colour is added, so the file read back is expected to list 3 files with an
        // unchanged output size.
        file.setColor("job_K.tif", "Black", "K");
        File out = new File(tmp.getRoot(), "out.mst");
        file.flush(out);
        MasterFile again = new MasterFile(out);
        assertEquals(3, again.getFileNames().length);
        assertEquals(file.getOutputSize(), again.getOutputSize());

        // The version 4 writer reads the same master, and its output is expected to carry a
        // version line plus separate process and custom colour lines. MasterFile is still expected
        // to read 2 files from it.
        MasterFileVer4 v4 = new MasterFileVer4();
        v4.read(master);
        v4.addProcessColor("Cyan");
        File out4 = new File(tmp.getRoot(), "out4.mst");
        v4.flush(out4);
        String text = read(out4);
        assertTrue(text, text.contains("%version,4.00"));
        assertTrue(text.contains("%DocumentProcessColors,Cyan"));
        assertTrue(text.contains("%DocumentCustomColors,PANTONE 185"));
        assertEquals(2, new MasterFile(out4).getFileNames().length);
    }

    @Test
    public void colourTablesAndSpotLists() throws Exception {
        write("tables/a.ctbl", "**SpotCount: \"2\"\n**SpotIn1: \"Cyan\"\n**SpotOut1: \"Cyan\"\n"
                + "**SpotIn2: \"Gold\"\n**SpotOut2: \"PANTONE 871\"\n");
        write("tables/b.ctbl", "**SpotCount: \"1\"\n**SpotIn1: \"Silver\"\n**SpotOut1: \"PANTONE 877\"\n");
        // Read from the a.pdf path, the table is expected to hold 1 spot with Gold first, quotes
        // kept, so the pair mapping Cyan to itself is not counted.
        ColorTableFile table = new ColorTableFile(new File(tmp.getRoot(), "tables/a.pdf"));
        assertEquals(1, table.getSpotCount());
        assertEquals("\"Gold\"", table.getSpotIn(1));
        // Merging b's single pair gives 2 spots. Silver's output comes second, at index 2.
        table.mergeCtblFile(new File(tmp.getRoot(), "tables/b.pdf"));
        File merged = new File(tmp.getRoot(), "merged.ctbl");
        table.flush(merged);
        ColorTableFile back = new ColorTableFile(merged);
        assertEquals(2, back.getSpotCount());
        assertEquals("\"PANTONE 877\"", back.getSpotOut(2));

        File listFile = new File(tmp.getRoot(), SpotColorList.SPOT_COLOR_FILE_NAME);
        new File(tmp.getRoot(), "sub").mkdir();
        // The list built from the tables folder is expected to hold every input and output name. A
        // list read through the path in sub is expected to see the same four names.
        SpotColorList spots = new SpotColorList(listFile, new File(tmp.getRoot(), "tables"));
        assertTrue(spots.getSpotColorNameList().containsAll(Arrays.asList("Gold", "PANTONE 871", "Silver", "PANTONE 877")));
        assertEquals(4, new SpotColorList(new File(tmp.getRoot(), "sub/" + SpotColorList.SPOT_COLOR_FILE_NAME)).getSpotColorNames().length);

        List[] special = new List[] {Arrays.asList("PANTONE 871"), Arrays.asList("Gold")};
        // special holds two lists. The setup file is expected to map Gold to the first list's
        // name, map that name to an empty string, and leave Cyan out. Gold is expected to be the
        // only extinct colour.
        SpotReplaceSetup setup = new SpotReplaceSetup(Arrays.asList("Cyan", "Gold", "PANTONE 871"), special);
        setup.createSptFile(tmp.getRoot());
        String spt = read(new File(tmp.getRoot(), "SpotReplace_Setup.txt"));
        assertTrue(spt, spt.contains("**Gold:\"PANTONE 871\""));
        assertTrue(spt.contains("**PANTONE 871:\"\""));
        assertFalse(spt.contains("Cyan"));
        assertEquals(Collections.singletonList("Gold"), setup.getExtinctionColorList());
    }

    @Test
    public void conditionFiles() throws Exception {
        // The sample mixes // and block comments with quoted values. Comment markers inside quotes
        // stay as value text, the block comment spanning lines removes Gone, and inline comments
        // before or after a value are stripped.
        File param = write("cond.txt", "**Speed: \"fast // not a comment\" // comment\n"
                + "**Mode: \"a /* b\"\n**Next: \"c\"\n/* block\n**Gone: \"x\"\n*/\n**Last: \"d\"\n"
                + "**Inline: \"v1\" /* note */\n**Between: /* a */ \"v2\" // tail\n**End: \"end\"\n");
        Properties props = ParamFile.loadFile(param);
        // A stripped comment may leave trailing blanks, hence the trim. Lines without a comment
        // are compared exactly.
        assertEquals("\"fast // not a comment\"", props.getProperty("**Speed").trim());
        assertEquals("\"a /* b\"", props.getProperty("**Mode").trim());
        assertEquals("\"c\"", props.getProperty("**Next"));
        assertNotNull(props.getProperty("**Last"));
        assertEquals(null, props.getProperty("**Gone"));
        assertEquals("\"v1\"", props.getProperty("**Inline").trim());
        assertEquals("\"v2\"", props.getProperty("**Between").trim());
        assertEquals("\"end\"", props.getProperty("**End"));

        InfoFileProperties info = new InfoFileProperties();
        // The indexed setters for slot 8 are expected to match the numbered getters, and a flush
        // followed by a reload keeps the value.
        info.setOutputDir_(8, "/out/8");
        info.setOutputTempDir_(8, "/tmp/8");
        assertEquals(info.getOutputDir_(8), info.getOutputDir8());
        assertEquals(info.getOutputTempDir_(8), info.getOutputTempDir8());
        File infoFile = new File(tmp.getRoot(), "job.info");
        info.flush(infoFile);
        assertEquals(info.getOutputDir8(), new InfoFileProperties(infoFile).getOutputDir8());
        // Only requires the path to appear within the stored value.
        assertTrue(info.getOutputDir8().contains("/out/8"));

        File txt = write("OutputInfo.txt", "$JOB\n$PLATE\nkeep\n");
        // Lines that equal a key are expected to be replaced and other lines kept. flush with no
        // argument writes back to the file that was read.
        OutputInfoTxt output = new OutputInfoTxt(txt);
        Map<String, String> values = new HashMap<>();
        values.put("$JOB", "job42");
        values.put("$PLATE", "K");
        output.replace(values);
        output.flush();
        assertEquals(Arrays.asList("job42", "K", "keep"), Files.readAllLines(txt.toPath()));
    }
}
