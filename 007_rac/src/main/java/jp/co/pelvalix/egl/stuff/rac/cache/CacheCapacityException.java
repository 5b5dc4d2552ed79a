/*
 * Signals that the cache lacks room for a requested file, passing that file to CacheException.
 */
package jp.co.pelvalix.egl.stuff.rac.cache;

import java.io.File;

/**
 *  キャッシュ容量が足らない時に送出される例外クラスです.
 */
public class CacheCapacityException extends CacheException {
	/**
	 * コンストラクタ
	 * @param cacheFile 要求されたキャッシュファイル(末端のファイル）
	 */
	public CacheCapacityException(File cacheFile) {
		super(cacheFile);
	}
	
}
