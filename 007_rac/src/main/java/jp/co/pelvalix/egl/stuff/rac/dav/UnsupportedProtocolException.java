package jp.co.pelvalix.egl.stuff.rac.dav;

import jp.co.pelvalix.egl.stuff.rac.ProtocolException;

/**
 * Thrown when no registered protocol service supports the protocol.
 */
public class UnsupportedProtocolException extends ProtocolException {

    public UnsupportedProtocolException(final String msg) {
        super(msg);
    }
}
