/*
 * Checks the service layer's configuration and file helpers against a temporary folder. It covers
 * writing and reading a virtual-folder config, and a watcher that records a work folder's listing
 * and compares it with a local cache. It also covers the server config and its location map, URL
 * building from a job's paths, and the copy, move, delete, name and date helpers. Last come the
 * job log stream's reopen and rotation.
 */
package jp.co.pelvalix.egl.hjapi.svc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilderFactory;

import jp.co.pelvalix.egl.hjapi.FileOperation;
import jp.co.pelvalix.egl.hjapi.Path;
import jp.co.pelvalix.egl.hjapi.StrTo;
import jp.co.pelvalix.egl.hjapi.config.ConfigMap;
import jp.co.pelvalix.egl.hjapi.config.JobOutputStream;
import jp.co.pelvalix.egl.hjapi.http.PropFind_Result;
import jp.co.pelvalix.egl.hjapi.rc.Device;
import jp.co.pelvalix.egl.hjapi.rc.JobMngConfig;
import jp.co.pelvalix.egl.hjapi.rc.LocationMap;
import jp.co.pelvalix.egl.hjapi.rc.Parameter;
import jp.co.pelvalix.egl.hjapi.svc.imp.JobImpositionEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.JobEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.vfc.VFConfigAccesser;
import jp.co.pelvalix.egl.hjapi.svc.work.FileWatcher;
import jp.co.pelvalix.egl.hjapi.svc.work.ProcListNameGenerator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigAndFilesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates parent folders first, so names may contain subfolders; text is written as UTF-8.
     */
    private File write(File dir, String name, String text) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    @Test
    public void virtualFolderConfig() throws Exception {
        File dir = tmp.newFolder("vf");
        VFConfigAccesser vfc = new VFConfigAccesser();
        // Writes vfconfig.xml into the folder; getDestinationPath reads the first argument back
        // from it.
        vfc.createVFConfig("/jobs/target", "a virtual folder", dir.getPath());
        assertTrue(new File(dir, "vfconfig.xml").isFile());
        assertEquals("/jobs/target", vfc.getDestinationPath(dir.getPath()));
    }

    @Test
    public void folderListingAndCacheSync() throws Exception {
        // newFolder with several names creates the nested path job/.db/Work.
        File work = tmp.newFolder("job", ".db", "Work");
        write(work, "S_imp.xml", "imp");
        write(work, "C_7_list.xml", "content");
        File kept = write(work, "other.xml", "other");
        FileWatcher watcher = new FileWatcher(work);
        // save writes the listing into Work under the name that WatcherFile() returns.
        watcher.save();
        assertTrue(new File(work, FileWatcher.WatcherFile()).isFile());

        File cache = tmp.newFolder("cache");
        // COPY_ATTRIBUTES keeps the modification time, so the cached other.xml can match its
        // server entry; stale.xml exists only in the cache, so it is the only entry to delete.
        Files.copy(kept.toPath(), new File(cache, "other.xml").toPath(), java.nio.file.StandardCopyOption.COPY_ATTRIBUTES);
        write(cache, "stale.xml", "gone on the server");
        watcher.synchronizeCache(cache);
        PropFind_Result[] downloads = watcher.getDownloadList();
        assertEquals(2, downloads.length);
        assertArrayEquals(new File[] {new File(cache, "stale.xml")}, watcher.getDeleteList());

        JobEntity job = new JobEntity();
        job.setPath(new Path(new File(tmp.getRoot(), "job").getPath(), ""));
        // With an empty imposition, deleteFiles removes S_imp.xml from the job's Work folder and
        // leaves C_7_list.xml.
        new ProcListNameGenerator().deleteFiles(job, new JobImpositionEntity());
        assertFalse(new File(work, "S_imp.xml").exists());
        assertTrue(new File(work, "C_7_list.xml").exists());
        // Against an empty cache nothing can match, and two downloads are still expected after
        // S_imp.xml was deleted.
        watcher.synchronizeCache(tmp.newFolder("empty"));
        assertEquals(2, watcher.getDownloadList().length);
    }

    @Test
    public void rcConfiguration() throws Exception {
        // Each Parameter is keyed by its Type attribute and carries the URL that getParameter
        // returns.
        File config = write(tmp.getRoot(), "JobMngConfig.xml", "<JobMngConfig ServerName=\"rc\" ServerIP=\"127.0.0.1\" ServerPort=\"8080\">"
                + "<Parameter Type=\"LocationMap\" URL=\"http://127.0.0.1:8080/rc/LocationMap.xml\"/>"
                + "<Parameter Type=\"UserInfoList\" URL=\"http://127.0.0.1:8080/rc/UserInfoList.xml\"/></JobMngConfig>");
        JobMngConfig mng = new JobMngConfig();
        mng.load(config.getPath());
        assertEquals("http://127.0.0.1:8080/rc/LocationMap.xml", mng.getParameter(Parameter.TYPE_LOCATION_MAP).getAttURL());
        assertEquals("8080", mng.getAttRCServerPort());

        // Group G1 links D1 and D2, and only D2's link has selected="true".
        File map = write(tmp.getRoot(), "LocationMap.xml", "<LocationMap><DevicePool><DeviceInfo DeviceType=\"PrePress\">"
                + "<Device ID=\"D1\" HostName=\"ripA\" IPAddress=\"127.0.0.2\" Job=\"true\"/>"
                + "<Device ID=\"D2\" HostName=\"ripB\" IPAddress=\"127.0.0.3\" Job=\"true\"/>"
                + "</DeviceInfo></DevicePool><DeviceLinkPool><GroupList Usage=\"Output\"><Group GroupName=\"rips\" ID=\"G1\">"
                + "<DeviceLink rRef=\"D1\" selected=\"false\"/><DeviceLink rRef=\"D2\" selected=\"true\"/>"
                + "</Group></GroupList></DeviceLinkPool></LocationMap>");
        LocationMap locations = new LocationMap();
        locations.load(map);
        // A group's main host is the device its selected link refers to, here D2 with host name
        // ripB; an unknown group gives null.
        Device main = locations.searchMainHostInGroup(new Device(Device.GROUP, "rips", "G1"));
        assertEquals("ripB", main.getName());
        assertNull(locations.searchMainHostInGroup(new Device(Device.GROUP, "none", "G9")));
    }

    @Test
    public void shareLayout() {
        JobEntity job = new JobEntity();
        // The first argument is the share path and the second the URL path; ConfigMap builds from
        // the URL part, appending /.db and then JobProperty.xml.
        job.setPath(new Path("/share/job/data/Root1/job1", "/job/data/Root1/job1"));
        assertEquals("/job/data/Root1/job1/.db", ConfigMap.getURL_JobProperty(job));
        assertEquals("/job/data/Root1/job1/.db/JobProperty.xml", ConfigMap.getURL_JobPropertyXML(job));
    }

    /**
     * The timeout fails the test instead of letting a hung copy, move or delete stall the run.
     */
    @Test(timeout = 30000)
    public void fileAndPathHelpers() throws Exception {
        File src = tmp.newFolder("src");
        write(src, "sub/a.txt", "a");
        String dst = new File(tmp.getRoot(), "dst").getPath();
        // The two-argument CopyDir copies the contents of src into dst; with false it copies the
        // folder itself, which gives dst/src/sub/a.txt.
        assertTrue(FileOperation.CopyDir(src.getPath(), dst));
        assertTrue(new File(dst, "sub/a.txt").isFile());
        assertTrue(FileOperation.CopyDir(src.getPath(), dst, false));
        assertTrue(new File(dst, "src/sub/a.txt").isFile());
        String moved = new File(tmp.getRoot(), "moved").getPath();
        assertTrue(FileOperation.moveDir(dst, moved));
        assertFalse(new File(dst).exists());
        assertTrue(FileOperation.DeleteDirectory(moved));
        assertFalse(new File(moved).exists());

        // Page info comes either from a bracketed range, where "name[3-5].pdf" gives {3, 5}, or
        // from a PAGE number, where "xxxPAGE12.pdf" gives {12, 0}. A name with neither gives null.
        assertArrayEquals(new int[] {3, 5}, FileOperation.getAutoPageAssignInfo("name[3-5].pdf"));
        assertArrayEquals(new int[] {12, 0}, FileOperation.getAutoPageAssignInfo("xxxPAGE12.pdf"));
        assertNull(FileOperation.getAutoPageAssignInfo("plain.pdf"));
        // Versioning inserts "[+v1]" in front of the page-range bracket of the second name, and
        // getAutoVersioningName reads "v1" back out of such a name.
        assertEquals("doc[+v1][2-5].pdf", FileOperation.getAutoVersioningFileName("a.pdf", "doc[2-5].pdf", "v1"));
        assertEquals("v1", FileOperation.getAutoVersioningName("doc[+v1][2-5].pdf", "doc[2-5].pdf"));
        assertEquals("", FileOperation.conv_AbsToRelPath("/a/b", "/a/b"));
        // Only the removal of ':' is asserted, not what replaces it.
        String converted = FileOperation.conv_ProhibitChar("a:b");
        assertFalse(converted.contains(":"));

        Path path = new Path("/share/a/b.pdf", "/a/b.pdf");
        assertEquals("b.pdf", path.getName());
        assertEquals("/share/a/b.pdf", path.getAbsoluteUNCPath());
        assertEquals("/a/b.pdf", path.getRelativeURLPath());

        // The format has a colon, not a dot, before the milliseconds, and formatting the parsed
        // value gives back the same string.
        Calendar date = StrTo.StrToDate("2024-01-15T09:30:05:123");
        assertEquals(2024, date.get(Calendar.YEAR));
        assertEquals(123, date.get(Calendar.MILLISECOND));
        assertEquals("2024-01-15T09:30:05:123", StrTo.DateToStr(date));
        // A space after a comma is accepted; runs of consecutive numbers are written back as
        // ranges.
        assertArrayEquals(new int[] {1, 2, 3, 5}, StrTo.RangeStrToIntList("1-3, 5"));
        assertEquals("1-3,5", StrTo.IntListToRangeStr(new int[] {1, 2, 3, 5}));

        // a job log opened again after a clean close stays one XML document
        File logs = tmp.newFolder("joblog");
        new JobOutputStream(logs, "HiJob", ".txt", 100000, 3).close();
        new JobOutputStream(logs, "HiJob", ".txt", 100000, 3).close();
        assertEquals(1, logs.list().length);
        // The DOM builder throws on a file that is not well-formed XML, and that throw is the
        // check here.
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(logs.listFiles()[0]);
        // a log rotated in the second it was started in keeps the first file
        File rotated = tmp.newFolder("rotated");
        // A limit of 1 makes this one write rotate the log, so two files remain.
        JobOutputStream quick = new JobOutputStream(rotated, "HiJob", ".txt", 1, 5);
        quick.write("<One/>".getBytes());
        quick.close();
        assertEquals(2, rotated.list().length);
    }
}
