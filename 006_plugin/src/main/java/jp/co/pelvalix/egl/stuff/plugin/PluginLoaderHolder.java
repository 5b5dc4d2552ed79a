/*
 * Holds one EpPluginLoader, created on the first call; because access is synchronized, concurrent
 * first calls all get the same instance.
 */
package jp.co.pelvalix.egl.stuff.plugin;

public class PluginLoaderHolder {
	private static EpPluginLoader mPluginLoader;
	private PluginLoaderHolder() {
	}
	
	// ローダーのインスタンスを初回のみ生成し，各クラスで共有し呼び出す
	public static synchronized EpPluginLoader getPluginLoader() {
		if (mPluginLoader == null) {
			mPluginLoader = new EpPluginLoader();
		}
		return mPluginLoader;
	}
}
