/*
 * Tests SimProcessConverter against a rule file written to a temporary folder and a fixed
 * five-step ticket. The rule file is a ProcessList document of Process elements, each with a
 * Category, a Condition and ProcessInfo children. converter() writes it as SimulateProcessRule.xml
 * in the folder that is then given to the converter. Targets come from converting the ticket and
 * then selecting from the converted list.
 */
package jp.co.pelvalix.egl.sim.rule;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SimProcessConverterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static ProcessInfo process(String id, String type, String subType) {
        ProcessInfo p = new ProcessInfo();
        p.setID(id);
        p.setType(type);
        p.setSubType(subType);
        return p;
    }

    /**
     * Five steps with IDs 1 to 5: input, a Page RIP, an approval action, then Color and Mono
     * proofs. The tests identify targets by these IDs.
     */
    private static List<ProcessInfo> ticket() {
        List<ProcessInfo> list = new ArrayList<>();
        list.add(process("1", "Input", ""));
        list.add(process("2", "RIP", "Page"));
        list.add(process("3", "Approval", "Approval Action"));
        list.add(process("4", "Proof", "Color"));
        list.add(process("5", "Proof", "Mono"));
        return list;
    }

    private SimProcessConverter converter(String rules) throws Exception {
        Files.write(new File(tmp.getRoot(), "SimulateProcessRule.xml").toPath(), ("<ProcessList>" + rules + "</ProcessList>").getBytes("UTF-8"));
        return new SimProcessConverter(tmp.getRoot());
    }

    @Test
    public void simulationTargets() throws Exception {
        // Mono has Priority 2 and Color has Priority 1. The test expects one Proof target, step 4
        // (Color), alongside step 2 with category Rip, which comes first.
        SimProcessConverter converter = converter("<Process Category=\"Proof\" Condition=\"Priority\">"
                + "<ProcessInfo Type=\"Proof\" SubType=\"Mono\" Priority=\"2\"/>"
                + "<ProcessInfo Type=\"Proof\" SubType=\"Color\" Priority=\"1\"/></Process>"
                + "<Process Category=\"Rip\" Condition=\"Connection\"><ProcessInfo Type=\"RIP\" SubType=\"Page\"/></Process>");
        List<ProcessInfo> list = ticket();
        List targets = converter.getSimTargetList(converter.convertSimProcessList(list));
        assertEquals(2, targets.size());
        assertEquals("2", ((ProcessInfo) targets.get(0)).getID());
        assertEquals("Rip", ((ProcessInfo) targets.get(0)).getCategory());
        assertEquals("4", ((ProcessInfo) targets.get(1)).getID());
        // Four of the five steps are expected to remain after deleteActionProcess.
        assertEquals(4, converter.deleteActionProcess(list).size());
    }

    @Test
    public void connectionBeforeAnyPriority() throws Exception {
        SimProcessConverter converter = converter("<Process Category=\"Rip\" Condition=\"Connection\">"
                + "<ProcessInfo Type=\"RIP\" SubType=\"Page\"/></Process>");
        // With only the Connection rule and no Priority rule, the test expects no targets, so the
        // RIP step is not picked on its own.
        assertEquals(0, converter.getSimTargetList(converter.convertSimProcessList(ticket())).size());
    }
}
