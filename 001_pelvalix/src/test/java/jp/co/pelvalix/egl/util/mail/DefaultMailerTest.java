package jp.co.pelvalix.egl.util.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

public class DefaultMailerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private GreenMail smtp;

    /** The caller's parts: resources, the parser of its trigger object, and the mailer. */
    static class Resource extends DefaultMailResource {
        Resource(File root) throws MailException {
            super(root);
        }
        protected String getOptionResourceFileName() {
            return "job.res";
        }
    }

    static class Info extends MailInfo {
        Info(String locator, String subject) {
            super(locator, subject);
        }
    }

    static class Mailer extends DefaultMailer {
        MailInfo sent;
        Mailer(File dir) throws MailException {
            super(dir);
        }
        protected DefaultMailResource createMailResource(File parentDir) throws MailException {
            return new Resource(parentDir);
        }
        protected DefaultMailInfoParser createMailInfoParser() {
            return new DefaultMailInfoParser() {
                public MailInfo parse(Object o, DefaultMailResource res) {
                    Info info = new Info("op1@example.com, op2@example.com",
                            res.getProcessName("other", "subject.done").trim() + " " + o);
                    info.setMailBody("Job " + o + " has finished.");
                    return info;
                }
            };
        }
        protected String createMailID(Object o) {
            return "mail-" + o;
        }
        protected void notifySuccessSendMail(MailInfo mailInfo) {
            sent = mailInfo;
        }
        protected boolean canSend(Object o) {
            return true;
        }
    }

    @Before
    public void startSmtp() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", "smtp"));
        smtp.start();
        System.setProperty("mail.smtp.port", String.valueOf(port));
    }

    @After
    public void stopSmtp() {
        smtp.stop();
    }

    @Test
    public void mailToTwoRecipients() throws Exception {
        File root = tmp.getRoot();
        File sysinfo = new File(root, "config/sysinfo");
        sysinfo.mkdirs();
        Files.write(new File(sysinfo, "AppSetInfo.xml").toPath(), ("<ParameterFileList><FileType>AppSetInfo</FileType>"
                + "<Classifier ClassType=\"MailSetupInfo\" ClassName=\"EnvSetup\">"
                + "<Parameter><KeyName>MAIL_SMTP_HOST</KeyName><Value>127.0.0.1</Value></Parameter>"
                + "<Parameter><KeyName>MAIL_FROM_ADDRESS</KeyName><Value>server@example.com</Value></Parameter>"
                + "<Parameter><KeyName>MAIL_FROM_ACCOUNT</KeyName><Value>Server</Value></Parameter>"
                + "</Classifier></ParameterFileList>").getBytes("UTF-8"));
        File resDir = new File(root, "app/mailres");
        File mail = new File(resDir, "other/mail");
        mail.mkdirs();
        Files.write(new File(mail, "common.res").toPath(), "encoding=UTF-8\nsubject.done=Finished:\n".getBytes("UTF-8"));
        Files.write(new File(mail, "job.res").toPath(), "".getBytes("UTF-8"));

        Mailer mailer = new Mailer(resDir);
        mailer.sendMail("J42");

        assertTrue(smtp.waitForIncomingEmail(10000, 2));
        MimeMessage[] received = smtp.getReceivedMessages();
        assertEquals(2, received.length);
        assertEquals("Finished: J42", received[0].getSubject());
        assertEquals("Job J42 has finished.", GreenMailUtil.getBody(received[0]).trim());
        assertEquals("server@example.com", ((javax.mail.internet.InternetAddress) received[0].getFrom()[0]).getAddress());
        assertEquals("mail-J42", mailer.sent.getMailID());
    }
}
