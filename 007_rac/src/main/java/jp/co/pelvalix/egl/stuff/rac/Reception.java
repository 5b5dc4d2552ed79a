/*
 * Request outcome: status class checks (success, redirect, client or server error) plus any
 * returned file properties.
 */
package jp.co.pelvalix.egl.stuff.rac;

public interface Reception {

    public abstract boolean isSuccessed();

    public abstract boolean isRedirected();

    public abstract boolean isClientError();

    public abstract boolean isServerError();

    public abstract boolean hasFileProperties();

    public abstract FileProperties getFileProperties();
}
