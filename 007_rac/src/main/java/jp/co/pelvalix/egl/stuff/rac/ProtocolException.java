/*
 * IOException built from a plain message string.
 */
package jp.co.pelvalix.egl.stuff.rac;

import java.io.IOException;

public class ProtocolException extends IOException {

    public ProtocolException(final String msg) {
        super(msg);
    }
}
