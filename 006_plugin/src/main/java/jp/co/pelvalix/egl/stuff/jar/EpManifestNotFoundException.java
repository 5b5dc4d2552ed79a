package jp.co.pelvalix.egl.stuff.jar;

import java.io.FileNotFoundException;

/**
 * Thrown when a JAR file holds no MANIFEST.MF.
 */
public class EpManifestNotFoundException extends FileNotFoundException {

    /**
     * Extends FileNotFoundException, so handlers for that type or for IOException also catch it.
     */
    public EpManifestNotFoundException( String msg )
    {
        super (msg);
    }
}
