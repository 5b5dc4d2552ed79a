package jp.co.pelvalix.egl.stuff.rac.cache;

import java.io.File;

/**
 *  キャッシュになる資格が無いファイルが申請された時、送出されます。
 */
public class NonCacheException extends CacheException {
	private File mPath;
	
	/**
	 * コンストラクタ
	 * @param path 要求されたパス
	 */
	public NonCacheException(File path){
		// The same file is also kept in the superclass, so getRequestFile returns the same object
		// as getCacheFile.
		super(path);
		mPath = path;
	}
	
	/**
	 * 要求されたパスを返す。
	 * @return 要求されたパス
	 */
	public File getRequestFile(){
		return mPath;
	}
}
