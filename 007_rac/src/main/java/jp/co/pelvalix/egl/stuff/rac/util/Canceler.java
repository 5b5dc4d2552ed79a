/*
 * Holds a cancel flag that starts at 0 and that setCancel turns to 1; nothing resets it.
 */
package jp.co.pelvalix.egl.stuff.rac.util;

public class Canceler {
    private int mCancel = 0;

    public void setCancel() {
        mCancel = 1;
    }

    public int getCancel() {
        return mCancel;
    }
}
