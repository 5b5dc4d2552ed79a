/*
 * One response entry: URL, collection flag, modification time, length, and readable content.
 */
package jp.co.pelvalix.egl.stuff.rac;

import java.io.IOException;
import java.net.URL;

public interface FileProperty {

    public abstract URL getHref();

    public abstract boolean isCollection();

	public abstract String getLastModifiedGMTDate();

	public abstract long getLastModifiedTime();

    public abstract long getContentLength();

    /**
     * FileMgr keeps reading until this returns a negative value.
     */
    public abstract int readDocument(final byte[] buffer)
    		throws IOException;
}
