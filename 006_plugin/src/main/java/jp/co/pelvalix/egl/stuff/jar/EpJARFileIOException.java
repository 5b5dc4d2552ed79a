package jp.co.pelvalix.egl.stuff.jar;

import java.io.IOException;

/**
 * Thrown when a JAR file can't be opened or read.
 */
public class EpJARFileIOException extends IOException {

    /**
     * Extends IOException, so handlers for IOException also catch it.
     */
    public EpJARFileIOException( String msg )
    {
        super (msg);
    }
}
