package jp.co.pelvalix.egl.ofa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import jp.co.pelvalix.egl.ofa.labproofsemenu.LabProofSEMenuInfo;
import jp.co.pelvalix.egl.ofa.labproofsemenu.LabProofSEMenuParser;
import jp.co.pelvalix.egl.ofa.multicolor.MultiColorParser;
import jp.co.pelvalix.egl.ofa.pdfprintmenu.PDFPrintMenuInfo;
import jp.co.pelvalix.egl.ofa.pdfprintmenu.PDFPrintMenuParser;
import jp.co.pelvalix.egl.ofa.profile.ProfileSelector;
import jp.co.pelvalix.egl.stuff.wapi.ni.WiDSICCUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ColourSettingsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(String name, byte[] data) throws Exception {
        File f = new File(tmp.getRoot(), name);
        Files.write(f.toPath(), data);
        return f;
    }

    private static String set(String name, String icc, String prints) {
        return "<MultiColorInfoFile><HeaderInfo><MultiColorSetName>" + name + "</MultiColorSetName>"
                + "<MultiColorSetFileName>" + name + ".mcs</MultiColorSetFileName>"
                + "<ICCProfileInfo><ICCProfileName>" + icc + "</ICCProfileName><ICCProfilePath>/icc/" + icc
                + ".icc</ICCProfilePath></ICCProfileInfo><ProcessInfo>" + prints + "</ProcessInfo></HeaderInfo></MultiColorInfoFile>";
    }

    private static String print(String name, String rgb, String cmyk) {
        String[] c = cmyk.split(" ");
        String[] r = rgb.split(" ");
        return "<PrintInfo><Print>" + name + "</Print><RGBValue><RValue>" + r[0] + "</RValue><GValue>" + r[1]
                + "</GValue><BValue>" + r[2] + "</BValue></RGBValue><CMYKValue><CValue>" + c[0] + "</CValue><MValue>" + c[1]
                + "</MValue><YValue>" + c[2] + "</YValue><KValue>" + c[3] + "</KValue></CMYKValue></PrintInfo>";
    }

    @Test
    public void multiColourSets() throws Exception {
        write(MultiColorParser.MULTI_COLOR_SET_LIST_FILE_NAME, ("<MultiColorSetListFile>"
                + set("Orange", "OrangeProfile", print("O1", "255 128 0", "0 50 100 0") + print("O2", "200 100 0", "0 60 100 10"))
                + set("Green", "GreenProfile", print("G1", "0 255 0", "100 0 100 0"))
                + "</MultiColorSetListFile>").getBytes("UTF-8"));
        MultiColorParser parser = new MultiColorParser(tmp.getRoot());
        parser.load();
        assertArrayEquals(new String[] {"Orange", "Green"}, parser.getMultiColorSetNameList());
        assertEquals("GreenProfile", parser.getICCProfileName("Green"));
        assertEquals("/icc/GreenProfile.icc", parser.getICCProfilePath("GreenProfile"));
        assertArrayEquals(new String[] {"O1", "O2"}, parser.getPrintList("Orange"));
        assertArrayEquals(new String[] {"200", "100", "0"}, parser.getRGBValues("Orange", "O2"));
        assertArrayEquals(new String[] {"100", "0", "100", "0"}, parser.getCMYKValues("Green", "g1"));
    }

    @Test
    public void printAndProofMenus() throws Exception {
        write("PrintMenu.env", ("**PrintNames: \"ftp://abcd:efgh@printhost/pdf/queue1\"\n"
                + "++: \"\\\\fileserver\\share\\hot\"\n").getBytes("UTF-8"));
        PDFPrintMenuParser prints = new PDFPrintMenuParser(tmp.getRoot());
        prints.load();
        PDFPrintMenuInfo[] printers = prints.getPDFPrintMenuInfoList();
        assertEquals(2, printers.length);
        assertTrue(printers[0].isFTP());
        assertEquals("abcd", printers[0].getUserName());
        assertEquals("printhost", printers[0].getServerName());
        assertEquals("/pdf/queue1", printers[0].getDirectory());
        assertTrue(printers[1].isFolder());
        assertEquals("fileserver", printers[1].getServerName());
        assertEquals("/share/hot", printers[1].getDirectory());

        write("ProofMenu.env", ("**ProofNames: \"ftp://wxyz:qrst@proofhost/proof/in\"\n"
                + "**ErrorFolderPath: \"\\\\errserver\\errors\"\n").getBytes("UTF-8"));
        LabProofSEMenuParser proofs = new LabProofSEMenuParser(tmp.getRoot(), "self.example.local");
        proofs.load();
        LabProofSEMenuInfo proof = proofs.getLabProofSEMenuInfoList()[0];
        assertEquals("proofhost", proof.getServerName());
        assertEquals("errserver", proofs.getLabProofSEErrorfolder().getServerName());
        assertEquals("wxyz", proof.getUserName());
    }

    /** A small ICC profile: a 128-byte header, a tag table with one 'desc' tag, and the tag. */
    private static byte[] profile(String space, String name) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] header = new byte[128];
        System.arraycopy(space.getBytes("US-ASCII"), 0, header, 16, 4);
        System.arraycopy("acsp".getBytes("US-ASCII"), 0, header, 36, 4);
        out.write(header);
        int descOffset = 128 + 4 + 12;
        byte[] text = (name + "\0").getBytes("US-ASCII");
        int descSize = 12 + text.length;
        out.write(new byte[] {0, 0, 0, 1});
        out.write("desc".getBytes("US-ASCII"));
        out.write(new byte[] {0, 0, 0, (byte) descOffset, 0, 0, 0, (byte) descSize});
        out.write("desc".getBytes("US-ASCII"));
        out.write(new byte[] {0, 0, 0, 0, 0, 0, 0, (byte) text.length});
        out.write(text);
        return out.toByteArray();
    }

    @Test
    public void iccProfileInfo() throws Exception {
        File cmyk = write("press.icc", profile("CMYK", "Coated Press"));
        assertTrue(WiDSICCUtil.DSICC_GetIccProfileInfo(cmyk.getPath()));
        assertEquals(ProfileSelector.COLOR_SPACE_CMYK, WiDSICCUtil.getICCType());
        assertEquals("Coated Press", WiDSICCUtil.getDescName());
        File rgb = write("screen.icc", profile("RGB ", "Screen"));
        assertTrue(WiDSICCUtil.DSICC_GetIccProfileInfo(rgb.getPath()));
        assertEquals(ProfileSelector.COLOR_SPACE_RGB, WiDSICCUtil.getICCType());
        assertFalse(WiDSICCUtil.DSICC_GetIccProfileInfo(write("notes.txt", "not a profile".getBytes("UTF-8")).getPath()));
    }
}
