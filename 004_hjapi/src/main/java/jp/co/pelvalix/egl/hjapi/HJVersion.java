/*
 * Keeps the format version in one private constant that the static getter returns, so readers and
 * writers compare against a single value.
 */
package jp.co.pelvalix.egl.hjapi;

/**
 * JobServerのデータファイル形式のバージョンを提供します。
 * 各エンティティはVersion属性にこの値を書き込みます（属性の無い古いファイルは0として読まれます）。
 */
public class HJVersion {

	/** 現在のデータファイル形式のバージョン */
	private static final int CURRENT_VERSION = 1;

	/**
	 * 現在のデータファイル形式のバージョンを返します。
	 * @return バージョン
	 */
	public static int getCurrentVersion() {
		return CURRENT_VERSION;
	}
}
