package jp.co.pelvalix.egl.stuff.plugin;

/**
 * Thrown when a manifest section can't describe a plug-in.
 */
public class EpPinInfoException extends Exception {

    /**
     * Checked, so every caller that builds an EpPluginInfo must handle a section with no interface
     * name.
     */
    public EpPinInfoException( String msg )
    {
        super (msg);
    }
}
