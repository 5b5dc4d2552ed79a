/*
 * Holds one process-wide PathConverter in a static field and creates a pass-through default on
 * first request if none has been set.
 */
package jp.co.pelvalix.egl.util;

import java.io.File;

/**
 * 
 * パス変換実装オブジェクトの保持クラス
 * 
 */
public class PathConverterHolder {

	/**
	 * 
	 * パス変換実装オブジェクト
	 */
	private static PathConverter mPathConverter = null;

	/**
	 * パス変換実装オブジェクトの取得
	 * 
	 * @return パス変換実装オブジェクト
	 */
	public static PathConverter getPathConverter() {
		// Passing null to setPathConverter makes the next call here create a fresh default.
		if (mPathConverter == null) {
			mPathConverter = new DefaultPathConverter();
		}
		return mPathConverter;
	}

	/**
	 * パス変換実装オブジェクトのセット
	 * 
	 * @param nConv
	 *            パス変換実装オブジェクト
	 * @return パス変換実装オブジェクト
	 */
	public static PathConverter setPathConverter(PathConverter nConv) {
		PathConverter temp = mPathConverter;
		mPathConverter = nConv;
		return mPathConverter;
	}

	/**
	 * 
	 * パス変換の実装クラス
	 */
	static class DefaultPathConverter implements PathConverter {

		/**
		 * Default conversions keep the path text as-is. A local File becomes its absolute path.
		 */
		public File UrlUncToLocalPath(String uncPath) {
			if (uncPath == null)
				return null;
			return new File(uncPath);
		}

		public String localPathToUrlUnc(String localPath) {
			return localPath;
		}

		public String localPathToUrlUnc(File localPath) {
			if (localPath == null)
				return null;
			return localPath.getAbsolutePath();
		}

	}
}
