package jp.co.pelvalix.egl.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import jp.co.pelvalix.egl.util.syshtml.SystemInfoHTMLAccessor;
import jp.co.pelvalix.pia.util.FolderTreeUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProgramsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fontListPage() throws Exception {
        File html = tmp.newFolder("html");
        Files.write(new File(html, "sysinfo_html.res").toPath(), "meta.Charset=UTF-8\noutput.Charset=UTF-8\n".getBytes("UTF-8"));
        File fonts = tmp.newFile("fonts.txt");
        Files.write(fonts.toPath(), "Ryumin-Light\nGothicBBB-Medium\n".getBytes("UTF-8"));
        SystemInfoHTMLAccessor.main(new String[] {html.getPath(), fonts.getPath()});
        String page = new String(Files.readAllBytes(new File(html, "FontList.htm").toPath()), "UTF-8");
        assertTrue(page, page.contains("Ryumin-Light"));
        assertTrue(page.contains("GothicBBB-Medium"));
    }

    @Test
    public void folderTrees() throws Exception {
        File src = tmp.newFolder("src");
        new File(src, "sub").mkdir();
        Files.write(new File(src, "sub/a.txt").toPath(), "a".getBytes("UTF-8"));
        File copies = tmp.newFolder("copies");
        FolderTreeUtil.main(new String[] {"copy", src.getPath(), copies.getPath()});
        assertTrue(new File(copies, "src/sub/a.txt").isFile());
        File moved = tmp.newFolder("moved");
        FolderTreeUtil.main(new String[] {"movefolder", new File(copies, "src").getPath(), moved.getPath()});
        assertTrue(new File(moved, "src/sub/a.txt").isFile());
        assertFalse(new File(copies, "src").exists());
        FolderTreeUtil.main(new String[] {"remove", moved.getPath()});
        assertFalse(moved.exists());
    }
}
