package jp.co.pelvalix.egl.stuff.rac.cache;

import java.io.File;
import java.io.IOException;

/**
 *  CacheFileMgrのメソッドで発生した例外を通知する汎用例外クラスです.
 *  このクラスは、他のことを気にせずに、このクラスでcatchできます。
 */
public class CacheException extends IOException {
	private File mCacheFile;
	private Exception mException;
	
	/**
	 * コンストラクタ
	 * @param cacheFile 要求されたキャッシュファイル
	 */
	public CacheException(File cacheFile){
		// The path is used as the exception message. A null cacheFile throws a
		// NullPointerException here.
		super(cacheFile.getPath());
		mCacheFile = cacheFile;
	}

	/**
	 * コンストラクタ
	 * @param cacheFile 要求されたキャッシュファイル
	 * @param e 起こった例外
	 */
	public CacheException(File cacheFile, Exception e){
		super(cacheFile.getPath());
		mCacheFile = cacheFile;
		// The cause is kept only in this field and is not passed to the IOException chain.
		mException = e;
	}

	/**
	 * @return 要求されたキャッシュファイル（末端のファイル）を返します。
	 */
	public File getCacheFile(){
		return mCacheFile;
	}

	/**
	 * @return 起こった例外を返します。
	 */
	public Exception getException(){
		return mException;
	}

}
