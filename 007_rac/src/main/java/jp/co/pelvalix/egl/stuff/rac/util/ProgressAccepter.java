/*
 * Callback that receives each progress report as a ProgressContainer.
 */
package jp.co.pelvalix.egl.stuff.rac.util;

public interface ProgressAccepter {
    public void progress(ProgressContainer progressContainer);
}
