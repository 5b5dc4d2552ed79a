/*
 * Signals that a JAR holds no usable plug-in entry; as a FileNotFoundException, IOException
 * handlers catch it too.
 */
package jp.co.pelvalix.egl.stuff.plugin;

import java.io.FileNotFoundException;

public class EpPluginNotFoundException extends FileNotFoundException {

    public EpPluginNotFoundException( )
    {
        super ();
    }

    public EpPluginNotFoundException( String msg )
    {
        super (msg);
    }
}
