/*
 * Exercises the list files that the profile, calibration, dot-gain, job-option, PitStop and recipe
 * classes keep in a folder, mostly by writing with a creator or convertor and reading back with
 * the matching parser. Each test works in one TemporaryFolder root, so later steps see files
 * written by earlier ones; DotGainConvertor, for example, reads the .mng files that
 * DotGainInfoConvertor has just written. PitStopCreator and RecipeFileCreator are driven through
 * small subclasses because their edit methods are protected. The checks cover list order, which
 * category each entry lands in and the error code for an empty folder.
 */
package jp.co.pelvalix.egl.ofa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import jp.co.pelvalix.egl.ofa.clz.ClzConvertor;
import jp.co.pelvalix.egl.ofa.clz.ClzParser;
import jp.co.pelvalix.egl.ofa.devlink.DeviceLinkColorParser;
import jp.co.pelvalix.egl.ofa.dotgain.DotGainConvertor;
import jp.co.pelvalix.egl.ofa.dotgain.DotGainInfoConvertor;
import jp.co.pelvalix.egl.ofa.dotgain.DotGainInfoParser;
import jp.co.pelvalix.egl.ofa.dotgain.DotGainParser;
import jp.co.pelvalix.egl.ofa.joboption.JobOptionParser;
import jp.co.pelvalix.egl.ofa.pitstop.PitStopCreator;
import jp.co.pelvalix.egl.ofa.profile.DlProfileCreator;
import jp.co.pelvalix.egl.ofa.profile.DlProfileParser;
import jp.co.pelvalix.egl.ofa.profile.IccProfileCreator;
import jp.co.pelvalix.egl.ofa.profile.IccProfileParser;
import jp.co.pelvalix.egl.ofa.profile.PodIccProfileCreator;
import jp.co.pelvalix.egl.ofa.profile.PodIccProfileParser;
import jp.co.pelvalix.egl.ofa.recipe.RecipeFileCreator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ListFilesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates any missing parent folders before writing, so a name with a subpath works; the text
     * is stored as UTF-8 and the file is returned.
     */
    private File write(File dir, String name, String text) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    @Test
    public void profileLists() throws Exception {
        File dir = tmp.getRoot();
        IccProfileCreator icc = new IccProfileCreator(dir);
        icc.initialize();
        // Two profiles are added with different first arguments, and only the one added with 1 is
        // expected in the CMYK list.
        icc.setProfile(1, "Press", "press.icc");
        icc.setProfile(2, "Screen", "screen.icc");
        // The default target is given by file name, yet getTargetICC is expected to answer with
        // the profile name "Press".
        icc.setDefaultTarget(1, "press.icc");
        icc.save();
        IccProfileParser iccList = new IccProfileParser(dir);
        iccList.load();
        assertArrayEquals(new String[] {"Press"}, iccList.getCMYKList());
        assertEquals("Press", iccList.getTargetICC());
        assertEquals("screen.icc", iccList.getProfileFileName(2, "Screen"));

        DlProfileCreator dl = new DlProfileCreator(dir);
        // Each initialize call opens a record, and the setProfile call after it is expected to
        // fill only that record: RecB reads back LinkB alone, and RecA, read through
        // DeviceLinkColorParser, reads back LinkA alone.
        dl.initialize("RecA");
        dl.setProfile(1, "LinkA", "linkA.icc");
        dl.initialize("RecB");
        dl.setProfile(1, "LinkB", "linkB.icc");
        dl.save();
        DlProfileParser dlList = new DlProfileParser(dir, "RecB");
        dlList.load();
        assertArrayEquals(new String[] {"LinkB"}, dlList.getCMYKList());
        DeviceLinkColorParser colors = new DeviceLinkColorParser(dir);
        colors.load();
        assertArrayEquals(new String[] {"LinkA"}, colors.getDlColorNameList("CMYK", "RecA"));

        PodIccProfileCreator pod = new PodIccProfileCreator(dir);
        pod.initialize("Laser");
        // Index 4 is expected to put GrayPod in the gray list of record "Laser".
        pod.setProfile(4, "GrayPod", "gray.icc");
        pod.save();
        PodIccProfileParser podList = new PodIccProfileParser(dir, "Laser");
        podList.load();
        assertArrayEquals(new String[] {"GrayPod"}, podList.getGrayList());
    }

    @Test
    public void calibrationAndDotGainLists() throws Exception {
        File dir = tmp.getRoot();
        // The files hold a single character; the lists are expected to sort them by extension,
        // with .clz standard and .mcz multi.
        write(dir, "a.clz", "x");
        write(dir, "b.mcz", "x");
        new ClzConvertor(dir).convert();
        ClzParser clz = new ClzParser(dir);
        clz.load();
        assertArrayEquals(new String[] {"a.clz"}, clz.getStdClzList());
        assertArrayEquals(new String[] {"b.mcz"}, clz.getMultiClzList());

        write(dir, "single.dgt", "x");
        write(dir, "multi.mdg", "x");
        // Each call writes one .mng file holding a category and a target; its base name matches
        // single.dgt or multi.mdg, and the later checks expect those files under Coated and
        // Uncoated.
        new DotGainInfoConvertor(new File(dir, "single.mng"), "Coated", "target1.dgt").convert();
        new DotGainInfoConvertor(new File(dir, "multi.mng"), "Uncoated", "target2.dgt").convert();
        DotGainInfoParser info = new DotGainInfoParser(dir);
        // load takes the name of a .mng file inside dir and exposes that one file's category and
        // target.
        info.load("multi.mng");
        assertEquals("Uncoated", info.getCategoryValue());
        assertEquals("target2.dgt", info.getTargetValue());

        write(dir, "plain.dgt", "x");
        write(dir, "plain4c.mdg", "x");
        // plain.dgt and plain4c.mdg have no .mng file, so they are expected under category "None".
        DotGainConvertor convertor = new DotGainConvertor(dir);
        convertor.convert();
        assertArrayEquals(new String[] {"plain.dgt"}, convertor.getSingleDotGains("None"));
        assertArrayEquals(new String[] {"plain4c.mdg"}, convertor.getMultiDotGains("None"));
        assertArrayEquals(new String[] {"single.dgt"}, convertor.getSingleDotGains("Coated"));
        assertArrayEquals(new String[] {"multi.mdg"}, convertor.getMultiDotGains("Uncoated"));
        // Reads back what convertor.convert() saved, including the category of a single file
        // looked up by its name.
        DotGainParser parser = new DotGainParser(dir);
        parser.load();
        assertArrayEquals(new String[] {"multi.mdg"}, parser.getMultiDotGains("Uncoated"));
        assertEquals("Coated", parser.getSingleCategory("single.dgt"));
        // A fresh empty folder is expected to make load throw OfaException with error code 1.
        try {
            new DotGainParser(tmp.newFolder("empty")).load();
            fail();
        } catch (OfaException e) {
            assertEquals(1, e.getErrCode());
        }
    }

    /** PitStopCreator and RecipeFileCreator edit through protected methods, as a caller's subclass does. */
    static class PitStops extends PitStopCreator {
        PitStops(File dir) {
            super(dir);
        }
        /**
         * Path and comment are set before appendPitStopName, and later lookups by name return
         * them, so the append is expected to take the values set just before it.
         */
        void add(String name, String path, String comment) throws OfaException {
            setPath(path);
            setComment(comment);
            appendPitStopName(name);
        }
        void remove(String name) throws OfaException {
            removePitStopName(name);
        }
    }

    static class Recipes extends RecipeFileCreator {
        Recipes(File dir) {
            super(dir);
        }
        /**
         * Same pattern for recipes, without a comment: the path is set first, then the name is
         * appended.
         */
        void add(String name, String path) throws OfaException {
            setPath(path);
            appendRecipeFileName(name);
        }
        void remove(String name) throws OfaException {
            removeRecipeFileName(name);
        }
    }

    @Test
    public void jobOptionPitStopAndRecipeLists() throws Exception {
        File dir = tmp.getRoot();
        // JobOptionParser is expected to return names and paths as parallel arrays in document
        // order.
        write(dir, "JobOptionList.xml", "<ParameterFileList><FileType>JobOption</FileType>"
                + "<ParameterFile Name=\"Print\" Path=\"/jo/print.joboptions\"/><ParameterFile Name=\"Web\" Path=\"/jo/web.joboptions\"/>"
                + "</ParameterFileList>");
        JobOptionParser options = new JobOptionParser(dir);
        options.load();
        assertArrayEquals(new String[] {"Print", "Web"}, options.getJobOptionFileNameList());
        assertArrayEquals(new String[] {"/jo/print.joboptions", "/jo/web.joboptions"}, options.getJobOptionPathList());

        File pre = new File(dir, "PreflightProfiles");
        write(pre, "PreflightProfileList.xml", "<ParameterFileList><FileType>PreflightProfile</FileType>"
                + "<ParameterFile Name=\"A\" Path=\"/pp/a.ppp\" Comment=\"first\"/>"
                + "<ParameterFile Name=\"B\" Path=\"/pp/b.ppp\" Comment=\"second\"/></ParameterFileList>");
        // Edits happen in memory on the loaded list: after adding C and removing A, B still has
        // its own path and comment and C has the ones given to add.
        PitStops pitStops = new PitStops(pre);
        pitStops.load();
        pitStops.add("C", "/pp/c.ppp", "third");
        pitStops.remove("A");
        assertEquals("/pp/b.ppp", pitStops.getPitStopPath("B"));
        assertEquals("second", pitStops.getPitStopComment("B"));
        assertEquals("third", pitStops.getPitStopComment("C"));
        // Saving over the loaded file and reading it with a new instance gives B then C, so the
        // removal persisted and the append went to the end.
        pitStops.saveAs(new File(pre, "PreflightProfileList.xml"));
        PitStops reread = new PitStops(pre);
        reread.load();
        assertArrayEquals(new String[] {"B", "C"}, reread.getPitStopNameList());

        PitStops actions = new PitStops(tmp.newFolder("actions"));
        // No load is done on the empty folder, so the list starts empty; a null comment reads back
        // as "", and names keep insertion order Z, Y instead of being sorted.
        actions.add("Z", "/a/z.eal", null);
        actions.add("Y", "/a/y.eal", null);
        assertEquals("", actions.getPitStopComment("Y"));
        assertArrayEquals(new String[] {"Z", "Y"}, actions.getPitStopNameList());
        Recipes firstRecipe = new Recipes(tmp.newFolder("recipes"));
        firstRecipe.add("r0.rcp", "/r");
        assertArrayEquals(new String[] {"r0.rcp"}, firstRecipe.getRecipeFileNameList());

        write(dir, "RecipeFileList.xml", "<ParameterFileList><FileType>Recipe</FileType>"
                + "<ParameterFile Name=\"r1.rcp\" Path=\"/r\"/><ParameterFile Name=\"r3.rcp\" Path=\"/r\"/></ParameterFileList>");
        Recipes recipes = new Recipes(dir);
        recipes.load();
        // After loading r1 and r3, adding r2 and removing r1 leaves r3, r2 with their paths in the
        // same index order, so appends go last.
        recipes.add("r2.rcp", "/new");
        recipes.remove("r1.rcp");
        assertEquals(Arrays.asList("r3.rcp", "r2.rcp"), Arrays.asList(recipes.getRecipeFileNameList()));
        assertEquals(Arrays.asList("/r", "/new"), Arrays.asList(recipes.getRecipePathList()));
    }
}
