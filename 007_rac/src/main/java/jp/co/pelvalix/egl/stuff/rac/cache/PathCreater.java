/*
 * Builds a relative cache path string by joining the root cache folder, the host IP taken from the
 * path, and the path's folder part, using RacUtil helpers.
 */
package jp.co.pelvalix.egl.stuff.rac.cache;

import java.net.URL;

import jp.co.pelvalix.egl.stuff.rac.util.RacUtil;

/**
 * キャッシュパスを作成するクラス。
 */
public class PathCreater{
	
	/**
	 * 実行環境相対パスのcachePathを作成して返す。
	 */
	public static String makeCachePath(String path){
		return new StringBuffer(RacUtil.addSeparator(CacheFileMgr.ROOT_CACHE_DIR))
				.append(RacUtil.getHostIP(path))
				.append(RacUtil.removeSeparator(RacUtil.getDirName(path)))
				.toString();
	}

	/**
	 * 実行環境相対パスのcachePathを作成して返す。
	 */
	public static String makeCachePath(URL url){
		// The URL is converted to its string form and then passed to the String overload.
		return makeCachePath( url.toString() );
	}
}
