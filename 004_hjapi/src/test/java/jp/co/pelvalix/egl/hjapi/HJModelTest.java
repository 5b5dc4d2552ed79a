/*
 * Checks the job-server client's model classes. JMF text is parsed into typed responses, written
 * back and reparsed, and an error response is converted into command results and then into a
 * service exception. Job root, job list and job property files are loaded, changed, saved and
 * reloaded. Hot-folder .property files are created from a job and from a job root, and MIS details
 * are appended to the audit pool of a new JDF document.
 */
package jp.co.pelvalix.egl.hjapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import jp.co.pelvalix.egl.hjapi.http.jmfres.CommandResponseEntity;
import jp.co.pelvalix.egl.hjapi.http.jmfres.JMFResponseEntity;
import jp.co.pelvalix.egl.hjapi.http.jmfres.JMFResponseUtil;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJJMF;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJMISDetails;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJResponse;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJTicketInfo;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJTicketProcess;
import jp.co.pelvalix.egl.hjapi.svc.job.JobEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.JobListEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.JobPropertyEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.JobRootEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.JobRootListEntity;
import jp.co.pelvalix.egl.hjapi.svc.job.hf.HFprop_job;
import jp.co.pelvalix.egl.hjapi.svc.job.hf.Job;
import jp.co.pelvalix.egl.hjapi.svc.job.hf.TF3PropertyAccesser;
import jp.co.pelvalix.egl.hjapi.user.User;
import jp.co.pelvalix.egl.hjapi.user.UserInfoEntity;
import jp.co.pelvalix.egl.hjapi.user.UserInfoListEntity;
import jp.co.pelvalix.pia.rlx.hfprop.Collection;

import org.cip4.jdflib.core.JDFDoc;
import org.cip4.jdflib.core.KElement;
import org.cip4.jdflib.pool.JDFAuditPool;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HJModelTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Opening tag shared by the JMF tests; each test appends its Response elements and the closing
     * tag.
     */
    private static final String JMF_HEAD = "<JMF SenderID=\"JobServer\" xmlns=\"http://www.CIP4.org/JDFSchema_1_1\">";

    @Test
    public void jmfMessageRoundTrip() throws Exception {
        HJJMF jmf = new HJJMF();
        // parse returns true on success. The first Response carries a user's login info and the
        // second a list of two user IDs.
        assertTrue(jmf.parse(JMF_HEAD
                + "<Response refID=\"c1\" Type=\"LogIn\" ReturnCode=\"0\"><UserInfo ID=\"u1\" Pwd=\"pw\" Level=\"2\"/></Response>"
                + "<Response refID=\"c2\" Type=\"GetRegisteredUserIDList\"><UserInfoList><UserInfo ID=\"u1\"/><UserInfo ID=\"u2\"/></UserInfoList></Response>"
                + "</JMF>"));
        assertEquals("JobServer", jmf.getAttSenderID());
        HJResponse login = (HJResponse) jmf.getAttResponseArray().get(0);
        assertEquals("c1", login.getAttrefID());
        assertEquals(0, login.getAttReturnCode().intValue());
        // getNodeByName returns the child as its typed class, here User for UserInfo.
        assertEquals("2", ((User) login.getNodeByName("UserInfo")).getLevel());
        HJResponse list = (HJResponse) jmf.getAttResponseArray().get(1);
        assertEquals(2, ((UserInfoListEntity) list.getNodeByName("UserInfoList")).getNodeUserInfoList().size());

        // Writing, reparsing and writing again must give identical text, so the written form is
        // stable and the second user in the list survives the round trip.
        HJJMF again = new HJJMF();
        assertTrue(again.parse(jmf.makeTextDocument()));
        assertEquals(jmf.makeTextDocument(), again.makeTextDocument());
        assertEquals("u2", ((UserInfoEntity) ((UserInfoListEntity) ((HJResponse) again.getAttResponseArray().get(1))
                .getNodeByName("UserInfoList")).getNodeUserInfoList().get(1)).getAttUserID());

        // Clearing a copy made with the copying constructor must leave the original's process
        // list, and its RIP process, intact.
        HJTicketInfo ticket = new HJTicketInfo();
        HJTicketProcess process = new HJTicketProcess();
        process.setAttType("RIP");
        ticket.addNodeTicketProcess(process);
        new HJTicketInfo(ticket).clear();
        assertEquals("RIP", ((HJTicketProcess) ticket.getNodeProcessList().get(0)).getAttType());
    }

    @Test
    public void errorResponseGivesServiceImplException() throws Exception {
        HJJMF jmf = new HJJMF();
        // ReturnCode 1 with an Error notification that holds two Comment elements and an ErrorID.
        assertTrue(jmf.parse(JMF_HEAD + "<Response refID=\"c1\" ReturnCode=\"1\" Type=\"LogIn\">"
                + "<Notification Class=\"Error\" Type=\"Error\"><Comment>ERR_LOGIN</Comment><Comment>wrong password</Comment>"
                + "<Error ErrorID=\"10045\"/></Notification></Response></JMF>"));
        HJResponse res = (HJResponse) jmf.getAttResponseArray().get(0);
        assertEquals(10045, res.getErrorID());

        // The job ID passed here is stamped on each command response. The error message is the
        // Comment texts in order, each followed by a newline: "ERR_LOGIN\n" then "wrong
        // password\n".
        JMFResponseEntity converted = new JMFResponseUtil().convertResponse(res, null, "J1");
        assertTrue(converted.getErrFlg());
        CommandResponseEntity cmd = (CommandResponseEntity) converted.getCommandResponseList().get(0);
        assertEquals("ERR_LOGIN\nwrong password\n", cmd.getErrMsg());
        assertEquals("J1", cmd.getJobID());
        // The error code comes from the response's ErrorID, not from the first constructor
        // argument, which is 0 here.
        ServiceImplException e = new ServiceImplException(0, converted);
        assertEquals(10045, e.getErrorCode());
    }

    @Test
    public void dataFilesLoadAndSave() throws Exception {
        File rootList = tmp.newFile("JobRootList.xml");
        // R2 is external and inactive, and its Directory holds an escaped ampersand so that entity
        // handling is checked across load and save.
        Files.write(rootList.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<JobRootList>\n"
                + "<JobRoot ID=\"R1\" Name=\"Root1\" Directory=\"Root1\" ExternalJobRoot=\"false\" Active=\"true\" Processor=\"k-rip\"/>\n"
                + "<JobRoot ID=\"R2\" Name=\"Root2\" Directory=\"Ext &amp; Co\" ExternalJobRoot=\"true\" Active=\"false\" Processor=\"a-rip\"/>\n"
                + "</JobRootList>\n").getBytes("UTF-8"));
        JobRootListEntity roots = new JobRootListEntity();
        roots.load(rootList.getPath());
        assertEquals(2, roots.getSize());
        // R1, whose processor is k-rip, answers true to isKOUSUI; R2, with a-rip, later answers
        // true to isAPPE.
        assertTrue(roots.searchEntity("R1").isKOUSUI());
        // The lookup returns the root whose ExternalJobRoot is true.
        assertEquals("R2", roots.searchExternal_JobRoot().getID());
        roots.removeEntity("R1");
        roots.save(rootList.getPath());
        JobRootListEntity reread = new JobRootListEntity();
        reread.load(rootList.getPath());
        assertEquals(1, reread.getSize());
        // Name lookup ignores case, so "root2" finds Root2. Its directory reads back as "Ext &
        // Co", which shows that save escaped the ampersand again.
        assertTrue(reread.searchEntityByName("root2").isAPPE());
        assertEquals("Ext & Co", reread.searchEntityByName("root2").getPath().getName());

        File jobList = tmp.newFile("JobList.xml");
        Files.write(jobList.toPath(), ("<GroupFolder ID=\"G0\" GroupName=\"top\" Directory=\"Root1\">\n"
                + "<Job ID=\"J1\" Name=\"first\" Directory=\"first\" JobType=\"Normal\" Processor=\"k-rip\" PrpUpdate=\"-1\" PrpSize=\"0\"/>\n"
                + "<GroupFolder ID=\"G1\" GroupName=\"sub\" Directory=\"sub\">\n"
                + "<Job ID=\"J2\" Name=\"second\" Directory=\"second\" JobType=\"Normal\" Processor=\"a-rip\" PrpUpdate=\"-1\" PrpSize=\"0\"/>\n"
                + "</GroupFolder>\n</GroupFolder>\n").getBytes("UTF-8"));
        JobListEntity groups = new JobListEntity();
        groups.load(jobList.getPath());
        assertEquals("second", groups.searchJob("J2").getName());
        assertEquals("sub", groups.searchJobList("G1").getGroupName());
        File copy = new File(tmp.getRoot(), "JobList2.xml");
        groups.save(copy.getPath());
        JobListEntity groups2 = new JobListEntity();
        groups2.load(copy.getPath());
        // Saving and reloading the nested group tree must give identical text.
        assertEquals(groups.makeTextDocument(), groups2.makeTextDocument());

        File property = writeJobProperty(tmp.newFolder("first"));
        JobPropertyEntity prop = new JobPropertyEntity();
        prop.load(property.getPath());
        // The file is written with Version 0; saving stamps the current version, which the reload
        // below reads back.
        assertEquals(0, prop.getVersion());
        assertEquals("first", prop.getNodeCommon().getAttJobName());
        prop.save(property.getPath());
        prop = new JobPropertyEntity();
        prop.load(property.getPath());
        assertEquals(HJVersion.getCurrentVersion(), prop.getVersion());

        // The job list file has no JobProperty root, so loading it as a job property throws
        // ServiceImplException.
        try {
            new JobPropertyEntity().load(jobList.getPath());
            fail();
        } catch (ServiceImplException e) {
            assertEquals(10006, e.getErrorCode());
        }
    }

    /**
     * Writes .db/JobProperty.xml under the folder with JobName set to the folder's name, which
     * later appears as the display name of the created .property file.
     */
    private static File writeJobProperty(File jobFolder) throws Exception {
        File db = new File(jobFolder, ".db");
        db.mkdirs();
        File property = new File(db, "JobProperty.xml");
        Files.write(property.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<JobProperty ID=\"J1\" Version=\"0\">\n"
                + "<Common JobName=\"" + jobFolder.getName() + "\" JobType=\"Normal\" Processor=\"k-rip\" HotFolderUse=\"true\"/>\n"
                + "<NodeInfo CreateDate=\"2024-01-02T03:04:05:006\"/>\n"
                + "<Comment>a comment</Comment>\n"
                + "</JobProperty>\n").getBytes("UTF-8"));
        return property;
    }

    @Test
    public void hotFolderPropertyFiles() throws Exception {
        File jobFolder = tmp.newFolder("job1");
        JobPropertyEntity prop = new JobPropertyEntity();
        prop.load(writeJobProperty(jobFolder).getPath());
        JobEntity job = new JobEntity();
        // The relative URL part is left empty; only the folder's absolute path is given.
        job.setPath(new Path(jobFolder.getPath(), ""));
        job.setProperty(prop);

        // createFromJobComponent writes .property into the job folder. It takes the display name
        // from JobName and the comment from the Comment element, and it maps processor k-rip to
        // PROCESSOR_K_RIP.
        TF3PropertyAccesser.getInstance().createFromJobComponent(job);
        HFprop_job hf = new HFprop_job(new File(jobFolder, ".property"));
        assertEquals("job1", hf.getDisplayname());
        assertEquals("a comment", hf.getComment());
        Job content = (Job) hf.getContent();
        assertEquals("true", content.getActivation());
        assertEquals(Job.PROCESSOR_K_RIP, content.getProcessor());

        File rootFolder = tmp.newFolder("root1");
        JobRootEntity root = new JobRootEntity();
        root.setName("root1");
        root.setPath(new Path(rootFolder.getPath(), ""));
        // For a root the content is a Collection rather than a Job, and the file is created only
        // when no .property exists yet.
        TF3PropertyAccesser.getInstance().createFromJobRoot_OnlyNotExists(root);
        File rootProp = new File(rootFolder, ".property");
        hf = new HFprop_job(rootProp);
        assertEquals("root1", hf.getDisplayname());
        assertEquals("true", ((Collection) hf.getContent()).getActivation());
        // isMatch accepts the root element of a document made from the root's own .property file.
        assertTrue(HFprop_job.isMatch(new HFprop_job(rootProp).makeDocument().getDocumentElement()));

        // Deletion reports true and removes the root's .property file.
        assertTrue(TF3PropertyAccesser.getInstance().deleteFromJobRoot(root));
        assertFalse(rootProp.exists());
    }

    @Test
    public void misDetailsInAuditPool() throws Exception {
        JDFDoc doc = new JDFDoc("JDF");
        JDFAuditPool pool = doc.getJDFRoot().getCreateAuditPool();
        HJMISDetails mis = new HJMISDetails();
        mis.setCostType("Chargeable");
        mis.setWorkType("Original");
        mis.setDeviceOperationMode("Productive");

        // The pool is wrapped in the type that appendToJDFAutditPool accepts; the reads below go
        // to the unwrapped pool, so the wrapper's writes must land in it.
        mis.appendToJDFAutditPool(new com.heidelberg.JDFLib.pool.JDFAuditPool(pool));

        // The details are nested in a new PhaseTime whose Status is InProgress; WorkTypeDetails
        // was never set, so it is absent rather than empty.
        KElement phaseTime = pool.getElement("PhaseTime");
        assertNotNull(phaseTime);
        assertEquals("InProgress", phaseTime.getAttribute("Status"));
        KElement details = phaseTime.getElement("MISDetails");
        assertEquals("Chargeable", details.getAttribute("CostType"));
        assertEquals("Original", details.getAttribute("WorkType"));
        assertEquals("Productive", details.getAttribute("DeviceOperationMode"));
        assertFalse(details.hasAttribute("WorkTypeDetails"));
    }
}
