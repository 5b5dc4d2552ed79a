/*
 * Protocol handler contract: reports supported actions and protocols, fetches a resource given a
 * last-modified time, and lists properties to a depth.
 */
package jp.co.pelvalix.egl.stuff.rac;

import java.net.URL;

public interface ProtocolService {

    public abstract boolean supported(final String action);

    public abstract Reception getResource(final URL resourceId, final long lastModified)
            throws ConnectException, ProtocolException;

    public abstract Reception requestProperties(final URL resourceId, final int depth)
            throws ConnectException, ProtocolException;

    public abstract String[] getSupportProtocol();
}
