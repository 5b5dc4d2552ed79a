/*
 * Forward-only sequence of properties, read with hasNextFileProperty and getNextFileProperty, as
 * FileMgr does.
 */
package jp.co.pelvalix.egl.stuff.rac;

public interface FileProperties {

    public abstract boolean hasNextFileProperty();

    public abstract FileProperty getNextFileProperty();

    public abstract FileProperty getBeforeFileProperty();

    public abstract FileProperty removeFileProperty();
}
