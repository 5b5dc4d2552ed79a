package jp.co.pelvalix.pia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import jp.co.pelvalix.egl.util.FilePathSearcher;
import jp.co.pelvalix.egl.util.RuledFilename;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProhibitConverterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void prohibitedCharactersFromTheShippedResource() {
        // the test runs in 001_pelvalix, where ./system/resource/common/prohibitedcharacter.res ships
        ProhibitConverter converter = ConverterCreater.getConverter();
        assertTrue(converter.contain("a:b"));
        assertFalse(converter.contain("plain name.pdf"));
        String encoded = converter.encode("Q&A: 50%?");
        assertEquals("Q`26A`3A 50`25`3F", encoded);
        assertEquals("Q&A: 50%?", converter.restoreConvert(encoded));
        assertTrue(converter.validateMacro("job_%N_%j.pdf"));
        assertFalse(converter.validateMacro("job_%x.pdf"));
        assertTrue(converter.checkSpaceOrPeriod(" a"));
        assertTrue(converter.checkSpaceOrPeriod("a."));
        assertFalse(converter.checkSpaceOrPeriod("a.b"));
    }

    @Test
    public void resourceGivenByPath() throws Exception {
        File res = tmp.newFile("p.res");
        Files.write(res.toPath(), "@=\"_\"\nSPACE=\"_\"\nMacroList=\"%d\"\n".getBytes("ISO-8859-1"));
        Properties props = new Properties();
        props.setProperty(ProhibitConverter.RES_PATH_KEY, res.getPath());
        ProhibitConverter converter = new ProhibitConverter(props);
        assertEquals("a_b", converter.encode("a@b"));
        assertTrue(converter.validateMacro("x%d"));
        assertEquals("%d, %D", converter.getMacroListAsString());
    }

    @Test
    public void ruledFileNames() {
        RuledFilename name = new RuledFilename("book.free[+ext][@ORD1][3-5].pdf");
        assertEquals("book", name.getBaseFilename());
        assertEquals("free", name.getFreeUsedArea());
        assertEquals("ext", name.getExtendedFilename());
        assertEquals("ORD1", name.getOrderCode());
        assertEquals("pdf", name.getExtension());
        assertEquals(Integer.valueOf(3), name.getFirstPageAsInteger());
        assertEquals(Integer.valueOf(5), name.getLastPageAsInteger());
        assertTrue(name.isValidPageRange());
    }

    @Test
    public void filePathSearch() throws Exception {
        new File(tmp.getRoot(), "sub").mkdir();
        for (String f : new String[] {"a.PDF", "b.txt", "sub/c.pdf"}) {
            Files.write(new File(tmp.getRoot(), f).toPath(), new byte[1]);
        }
        FilePathSearcher searcher = new FilePathSearcher(tmp.getRoot().getPath());
        searcher.setTargetSuffix(new String[] {".pdf"});
        searcher.setExcludeSuffix(new String[] {".txt"});
        searcher.search();
        assertEquals(3, searcher.getFileList().size());
        assertEquals(1, searcher.getDirList().size());
        assertEquals(2, searcher.getTargetList().size());
        assertEquals(2, searcher.getExcludeFileList().size());
    }
}
