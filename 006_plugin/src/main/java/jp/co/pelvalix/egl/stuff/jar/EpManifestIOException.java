package jp.co.pelvalix.egl.stuff.jar;

import java.io.IOException;

/**
 * Thrown when the MANIFEST.MF of a JAR file can't be read.
 */
public class EpManifestIOException extends IOException {

    /**
     * Extends IOException, so handlers for IOException catch it along with other read failures.
     */
    public EpManifestIOException( String msg )
    {
        super (msg);
    }
}
