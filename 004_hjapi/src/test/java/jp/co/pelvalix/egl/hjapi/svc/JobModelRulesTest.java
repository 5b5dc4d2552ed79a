/*
 * Checks the rules kept by the job model entities. It covers who may take and release exclusive
 * and shared locks, which content status changes are allowed, and when page pairings count as
 * illegal. It also checks where a job's data files live, how colour lists merge and read colour
 * tables from text, how repeated checks combine enabled actions, and how a job root finds jobs in
 * its tree.
 */
package jp.co.pelvalix.egl.hjapi.svc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import jp.co.pelvalix.egl.hjapi.Path;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.common.ColorInfoEntity;
import jp.co.pelvalix.egl.hjapi.common.ColorInfoListEntity;
import jp.co.pelvalix.egl.hjapi.common.EnableActionEntity;
import jp.co.pelvalix.egl.hjapi.common.LockInfoListEntity;
import jp.co.pelvalix.egl.hjapi.svc.cnts.ContentsEntity;
import jp.co.pelvalix.egl.hjapi.svc.imp.JobImpositionEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.JobEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.JobListEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.JobRootEntity;
import jp.co.pelvalix.egl.hjapi.svc.page.PageAssignmentEntity;
import jp.co.pelvalix.egl.hjapi.user.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JobModelRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes straight into the temporary root; no parent folders are created, so names must be
     * flat.
     */
    private File write(String name, String text) throws Exception {
        File f = new File(tmp.getRoot(), name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    @Test
    public void locks() throws Exception {
        User owner = new User("u1", "pw", "pc1");
        User other = new User("u2", "pw", "pc2");
        LockInfoListEntity locks = new LockInfoListEntity();
        // A second exclusive lock by another user is refused, and the exception carries the lock
        // that blocked it.
        locks.lock(LockInfoListEntity.STATUS_EXCLUSIVELOCK, owner, "CheckOut");
        try {
            locks.lock(LockInfoListEntity.STATUS_EXCLUSIVELOCK, other, "CheckOut");
            fail();
        } catch (ServiceImplException e) {
            assertEquals(10806, e.getErrorCode());
            assertEquals("u1", e.getErrCauseLockInfo().getAttLockUserName());
        }
        // Only the holder can release the exclusive lock; another user's unlock returns false.
        assertFalse(locks.unlock(LockInfoListEntity.STATUS_EXCLUSIVELOCK, other, "CheckOut"));
        assertTrue(locks.unlock(LockInfoListEntity.STATUS_EXCLUSIVELOCK, owner, "CheckOut"));
        // With two shared locks held, the maintenance unlock with DELETE_NG_CHECKOUT removes the
        // OKProof_Page lock, keeps the CheckOut lock and returns true.
        locks.lock(LockInfoListEntity.STATUS_SHAREDLOCK, other, "OKProof_Page");
        locks.lock(LockInfoListEntity.STATUS_SHAREDLOCK, owner, "CheckOut");
        assertTrue(locks.unlockForMaintenance(LockInfoListEntity.DELETE_NG_CHECKOUT));
        assertEquals(1, locks.getLockCount());
        assertEquals("CheckOut", locks.getSharedLock()[0].getAttOperation());
    }

    @Test
    public void contentApproval() throws Exception {
        User user = new User("u1", "pw", "pc1");
        ContentsEntity content = new ContentsEntity();
        content.setFileName("page.pdf");
        // The status path traced here: an entry with a file gives Ready, and Approval from Ready
        // is refused with false. Submitting, recovery and hold end lead to Hold, and Approval from
        // Hold gives "Approval Acceptable". Recovery from there throws rather than returning
        // false.
        assertTrue(content.updateStatus("Entry content with file", user));
        assertEquals("Ready", content.getStatus());
        assertFalse(content.updateStatus("Approval", user));
        content.updateStatus("Start submitting", user);
        content.updateStatus("Recovery", user);
        content.updateStatus("Hold end submiting", user);
        assertEquals("Hold", content.getStatus());
        assertTrue(content.updateStatus("Approval", user));
        assertEquals("Approval Acceptable", content.getStatus());
        try {
            content.updateStatus("Recovery", user);
            fail();
        } catch (ServiceImplException e) {
            assertEquals(10214, e.getErrorCode());
        }
    }

    /**
     * Builds one Page with an Assigned state; a negative pair omits AssignedInfo and leaves the
     * page unassigned.
     */
    private static String page(int id, String subState, int pair) {
        return "<Page ID=\"" + id + "\"><StateInfoList><StateInfo State=\"Assigned\" SubState=\"" + subState
                + "\" UserName=\"u1\" Operation=\"Assign\"/></StateInfoList>"
                + (pair < 0 ? "" : "<AssignedInfo AssignedFileName=\"a.pdf\" AssignedPageNo=\"" + id + "\" PairPageNo=\"" + pair + "\"/>")
                + "</Page>";
    }

    @Test
    public void pageAssignment() throws Exception {
        // Page 1 is manual with pair 0, pages 2 and 3 point at each other, and page 4 is
        // unassigned; page 5 is not in the file and counts as unassigned.
        File xml = write("PageAssignment.xml", "<PageAssignment Version=\"0\">" + page(1, "ManualAssigned", 0)
                + page(2, "AutoAssigned", 3) + page(3, "AutoAssigned", 2) + page(4, "", -1) + "</PageAssignment>");
        PageAssignmentEntity pages = new PageAssignmentEntity();
        pages.load(xml.getPath());
        assertTrue(pages.isAssigned(1));
        assertFalse(pages.isAssigned(4));
        assertFalse(pages.isAssigned(5));
        assertFalse(pages.haveIllegalAssignPage());

        // This file pairs 2 with 4 across the unassigned page 3, and the entity reports that
        // layout as illegal.
        xml = write("PageAssignment2.xml", "<PageAssignment Version=\"0\">" + page(1, "ManualAssigned", 0)
                + page(2, "AutoAssigned", 4) + page(3, "", -1) + page(4, "AutoAssigned", 2) + "</PageAssignment>");
        pages = new PageAssignmentEntity();
        pages.load(xml.getPath());
        assertTrue(pages.haveIllegalAssignPage());

        JobEntity job = new JobEntity();
        job.setPath(new Path("/share/job/data/Root1/job1", "/job/data/Root1/job1"));
        job.setPageAssignment(new PageAssignmentEntity());
        job.setJobImposition(new JobImpositionEntity());
        // updatePath recomputes the child entities' paths from the job path: the page assignment
        // goes under .db/PageAssignment and the imposition under .db/Signature, in both the share
        // and URL forms.
        job.updatePath(job.getPath());
        assertEquals("/share/job/data/Root1/job1/.db/PageAssignment/PageAssignment.xml",
                job.getPageAssignment().getPath().getAbsoluteUNCPath());
        assertEquals("/job/data/Root1/job1/.db/PageAssignment/PageAssignment.xml",
                job.getPageAssignment().getPath().getRelativeURLPath());
        assertEquals("/share/job/data/Root1/job1/.db/Signature/JobImposition.xml",
                job.getJobImposition().getPath().getAbsoluteUNCPath());
        assertEquals("/job/data/Root1/job1/.db/Signature/JobImposition.xml",
                job.getJobImposition().getPath().getRelativeURLPath());
    }

    @Test
    public void coloursAndActions() throws Exception {
        ColorInfoListEntity cmy = new ColorInfoListEntity();
        for (String name : new String[] {"Cyan", "Magenta", "Yellow"}) {
            cmy.addColorInfo(new ColorInfoEntity(name, "0 0 0 0"));
        }
        // Three process colours without Black do not make a CMYK set.
        assertFalse(cmy.isCMYK());
        ColorInfoListEntity more = new ColorInfoListEntity();
        more.addColorInfo(new ColorInfoEntity("Black", "0 0 0 1"));
        more.addColorInfo(new ColorInfoEntity("Cyan", "1 0 0 0"));
        // Merging adds Black but not a second Cyan, giving four colours and a CMYK set.
        cmy.mergeColor(more);
        assertTrue(cmy.isCMYK());
        assertEquals(4, cmy.getColorNum());

        ColorInfoListEntity spots = new ColorInfoListEntity();
        spots.addColorInfo(new ColorInfoEntity("PANTONE 185 C", "0 0.91 0.76 0"));
        File txt = new File(tmp.getRoot(), "color.txt");
        // Saved to text and read back with a factor of 1.0, the values keep their precision to
        // within 1e-9.
        spots.saveColorTableTxt(txt.getPath());
        ColorInfoListEntity back = new ColorInfoListEntity();
        back.loadColorTableTxt(txt.getPath(), 1.0);
        assertEquals(0.91, back.searchColor("PANTONE 185 C").getM(), 1e-9);
        // A non-numeric value makes the load throw, and the earlier content stays, so Magenta is
        // still 0.91 afterwards.
        Files.write(txt.toPath(), "PANTONE 185 C 0 x 0.76 0\n".getBytes());
        try {
            back.loadColorTableTxt(txt.getPath(), 1.0);
            fail();
        } catch (ServiceImplException e) {
            assertEquals(10006, e.getErrorCode());
        }
        assertEquals(0.91, back.searchColor("PANTONE 185 C").getM(), 1e-9);

        boolean[] first = new boolean[EnableActionEntity.ACTIONS];
        boolean[] second = new boolean[EnableActionEntity.ACTIONS];
        java.util.Arrays.fill(first, true);
        second[EnableActionEntity.APPROVAL] = true;
        EnableActionEntity actions = new EnableActionEntity();
        // check is called twice, first with every action on and then with only APPROVAL on.
        // Afterwards DELETE and PAGEASSIGN are off and APPROVAL is on, while OK_PROOF is reported
        // on even though the second array leaves it false.
        actions.check(first);
        actions.check(second);
        assertFalse(actions.isEnable(EnableActionEntity.DELETE));
        assertTrue(actions.isEnable(EnableActionEntity.APPROVAL));
        assertTrue(actions.isEnable(EnableActionEntity.OK_PROOF));
        assertFalse(actions.isEnable(EnableActionEntity.PAGEASSIGN));
    }

    @Test
    public void jobTreeOfARoot() throws Exception {
        File xml = write("JobList.xml", "<GroupFolder ID=\"G0\" GroupName=\"top\" Directory=\"Root1\">"
                + "<GroupFolder ID=\"G1\" GroupName=\"sub\" Directory=\"sub\">"
                + "<Job ID=\"J2\" Name=\"second\" Directory=\"second\" JobType=\"Normal\" Processor=\"a-rip\"/>"
                + "</GroupFolder></GroupFolder>");
        JobListEntity tree = new JobListEntity();
        tree.load(xml.getPath());
        JobRootEntity root = new JobRootEntity();
        root.setID("R1");
        // Before a tree is attached, the root finds nothing.
        assertNull(root.searchJob("J2"));
        root.setFirstJobListEntity(tree);
        assertEquals("second", root.searchJob("J2").getName());
        // The root returns the tree's own group object, not a copy of it.
        assertSame(tree.searchJobList("G1"), root.searchJobList("G1"));
        // searchComponent finds jobs by ID as well.
        assertEquals("J2", root.searchComponent("J2").getID());
    }
}
