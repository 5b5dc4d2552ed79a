/*
 * Exception for a plug-in path that can't be found; it extends FileNotFoundException, so
 * IOException handlers catch it too.
 */
package jp.co.pelvalix.egl.stuff.plugin;

import java.io.FileNotFoundException;

public class EpPluginPathNotFoundException extends FileNotFoundException {

    public EpPluginPathNotFoundException( )
    {
        super ();
    }

    public EpPluginPathNotFoundException( String msg )
    {
        super (msg);
    }
}
