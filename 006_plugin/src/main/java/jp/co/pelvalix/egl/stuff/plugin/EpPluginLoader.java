/*
 * Holds no state; its one constructor takes no arguments and does nothing.
 */
package jp.co.pelvalix.egl.stuff.plugin;

/**
 * 
 * Plug-in ローダー（PluginLoaderHolderで共有される）
 *
 */
public class EpPluginLoader {

	public EpPluginLoader() {
	}
}
