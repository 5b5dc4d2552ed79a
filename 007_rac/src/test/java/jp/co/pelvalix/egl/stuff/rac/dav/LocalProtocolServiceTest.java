/*
 * Checks LocalProtocolService against file URLs in a temporary folder. A file newer than the given
 * time is returned, one that is not newer is reported as redirected, and a missing one as a client
 * error. A listing with argument 1 names the folder itself and its children.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egl.stuff.rac.FileProperties;
import jp.co.pelvalix.egl.stuff.rac.Reception;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LocalProtocolServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void localFiles() throws Exception {
        File dir = tmp.newFolder("dir");
        File file = new File(dir, "a.txt");
        Files.write(file.toPath(), "abc".getBytes("UTF-8"));
        new File(dir, "sub").mkdir();
        LocalProtocolService service = new LocalProtocolService();

        // A time one second before the file's own makes it count as updated; passing its exact
        // time does not.
        Reception updated = service.getResource(file.toURI().toURL(), file.lastModified() - 1000);
        assertTrue(updated.isSuccessed());
        byte[] buf = new byte[10];
        assertEquals(3, updated.getFileProperties().getNextFileProperty().readDocument(buf));
        assertTrue(service.getResource(file.toURI().toURL(), file.lastModified()).isRedirected());
        assertTrue(service.getResource(new File(dir, "gone.txt").toURI().toURL(), 0).isClientError());

        List<String> names = new ArrayList<>();
        for (FileProperties it = service.requestProperties(dir.toURI().toURL(), 1).getFileProperties(); it.hasNextFileProperty();) {
            names.add(new File(it.getNextFileProperty().getHref().getPath()).getName());
        }
        // Sorting removes any reliance on listing order.
        names.sort(null);
        assertEquals(List.of("a.txt", "dir", "sub"), names);
    }
}
