/*
 * IOException that keeps only the wrapped exception's message, not the exception itself as cause.
 */
package jp.co.pelvalix.egl.stuff.rac;

import java.io.IOException;

public class ConnectException extends IOException {

    public ConnectException(final Exception ce) {
        super(ce.getMessage());
    }
}
