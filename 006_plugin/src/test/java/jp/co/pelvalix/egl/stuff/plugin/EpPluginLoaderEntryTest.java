/*
 * Builds a small JAR in a temporary folder that holds the compiled Hello class, with or without a
 * manifest section that names that class as a plug-in. It then checks that EpPluginLoaderEntry
 * finds the class by its interface name, returns nothing for another name, and rejects a JAR with
 * no plug-in sections.
 */
package jp.co.pelvalix.egl.stuff.plugin;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EpPluginLoaderEntryTest {

    /** The plug-in class that the test JAR carries. */
    public static class Hello implements Callable<String> {
        public String call() {
            return "hello";
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File jar(boolean plugin) throws Exception {
        // The section name is the class's entry path inside the JAR, so the manifest section and
        // the JAR entry share one name.
        String entry = Hello.class.getName().replace('.', '/') + ".class";
        Manifest mf = new Manifest();
        mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        if (plugin) {
            Attributes section = new Attributes();
            section.putValue("Eagle-Plugin", "true");
            section.putValue(EpPluginInfo.ATTR_INTERFACE, "Callable");
            mf.getEntries().put(entry, section);
        }
        File file = tmp.newFile();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(file), mf);
                InputStream in = Hello.class.getResourceAsStream("/" + entry)) {
            out.putNextEntry(new JarEntry(entry));
            // The class bytes come from the test classpath, so the plug-in that is loaded is real
            // compiled code.
            in.transferTo(out);
        }
        return file;
    }

    @Test
    public void loadsThePluginClassForAnInterface() throws Exception {
        EpPluginLoaderEntry loader = new EpPluginLoaderEntry(jar(true).getPath());
        Vector classes = loader.getClass("Callable");
        assertEquals(1, classes.size());
        // Hello is a public static nested class, so its no-argument constructor can be called
        // here.
        Callable<?> plugin = (Callable<?>) ((Class<?>) classes.get(0)).getDeclaredConstructor().newInstance();
        assertEquals("hello", plugin.call());
        assertEquals(0, loader.getClass("Other").size());
    }

    @Test(expected = EpPluginNotFoundException.class)
    public void jarWithoutPluginSections() throws Exception {
        new EpPluginLoaderEntry(jar(false).getPath());
    }
}
