/*
 * Tests that settings files placed under config/sysinfo of a root folder are found and read. It
 * writes a process-count file of plain Parameter entries and an application settings file whose
 * parameters sit inside Classifier elements. It then initialises SystemMainConfig with the root
 * and reads the counts through ProcessSetInfo and the mail settings through SmtpServerInfo. Each
 * static initialize call comes before the getters that use it.
 */
package jp.co.pelvalix.egl.stuff.config;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import jp.co.pelvalix.egl.util.mail.SmtpServerInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SystemSettingsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static String param(String key, String value) {
        return "<Parameter><KeyName>" + key + "</KeyName><Value>" + value + "</Value></Parameter>";
    }

    @Test
    public void readsSettingsBelowRoot() throws Exception {
        File sysinfo = new File(tmp.getRoot(), "config/sysinfo");
        sysinfo.mkdirs();
        // Five key names map to the five counts checked below: MaxProcNum 8 is the total, then
        // Input 2, Trap 3, RIP 4 and RecorderOutput 5. Every value is distinct, so a swapped key
        // would fail.
        Files.write(new File(sysinfo, "AppProcSet.xml").toPath(), ("<ParameterFileList><FileType>AppProcSet</FileType>"
                + param("MaxProcNum", "8") + param("Input", "2") + param("Trap", "3") + param("RIP", "4")
                + param("RecorderOutput", "5") + "</ParameterFileList>").getBytes("UTF-8"));
        // The mail keys sit in a classifier with ClassType MailSetupInfo, and a Lang parameter of
        // Japanese sits in an AppSetupInfo classifier. The last assertion expects that Lang value
        // to select the Japanese mail encoding.
        Files.write(new File(sysinfo, "AppSetInfo.xml").toPath(), ("<ParameterFileList><FileType>AppSetInfo</FileType>"
                + "<Classifier ClassType=\"MailSetupInfo\" ClassName=\"EnvSetup\">"
                + param("MAIL_FROM_ACCOUNT", "operator") + param("MAIL_FROM_ADDRESS", "op@example.com")
                + param("MAIL_SMTP_HOST", "smtp.example.com") + param("MAIL_SMTP_ACCOUNT", "smtpuser")
                + param("MAIL_SMTP_PASSWORD", "secret") + "</Classifier>"
                + "<Classifier ClassType=\"AppSetupInfo\" ClassName=\"Lang\">" + param("Lang", "Japanese")
                + "</Classifier></ParameterFileList>").getBytes("UTF-8"));

        SystemMainConfig.initialize(tmp.getRoot().getPath());
        // The path getter is expected to join the root with config/sysinfo/AppSetInfo.xml.
        assertEquals(new File(sysinfo, "AppSetInfo.xml").getPath(), SystemMainConfig.getAppliSetInfoPath());

        ProcessSetInfo.initialize(SystemMainConfig.getProcessSetInfoPath());
        assertEquals(8, ProcessSetInfo.getTotalNum());
        assertEquals(2, ProcessSetInfo.getInputNum());
        assertEquals(3, ProcessSetInfo.getTrapNum());
        assertEquals(4, ProcessSetInfo.getRIPNum());
        assertEquals(5, ProcessSetInfo.getRecorderNum());

        // SmtpServerInfo is given the folder that holds AppSetInfo.xml, not the file path.
        SmtpServerInfo smtp = SmtpServerInfo.getInstance(new File(SystemMainConfig.getAppliSetInfoPath()).getParentFile());
        assertEquals("operator", smtp.getMailAccount());
        assertEquals("op@example.com", smtp.getFromAddress());
        assertEquals("smtp.example.com", smtp.getSmtpHost());
        assertEquals("smtpuser", smtp.getSmtpAccount());
        assertEquals("secret", smtp.getSmtpPassword());
        assertEquals(SmtpServerInfo.JAPANESE_ENCODING, smtp.getMailEncoding());
    }
}
