/*
 * Compares a dotted version string, part by part, with 1.0: no version or an empty one passes,
 * lower or equal versions pass, and higher or non-numeric ones fail.
 */
package jp.co.pelvalix.pia.imposition;

/**
 * 面付け（IJDF）のバージョンが対応しているものかを判定します。
 * IJDFVersion属性の無い面付けは、バージョン管理以前のものとして対応しているとみなします。
 * それ以外は「主番号.副番号」で、対応しているバージョン以下のものが対応しています。
 */
public class IJDFVersionMgr {

	/** 対応しているIJDFのバージョン */
	private static final int[] SUPPORTED_VERSION = { 1, 0 };

	/**
	 * 対応しているIJDFのバージョンか否か
	 * @param ijdfVersion IJDFのバージョン（nullの場合は属性無し）
	 * @return true 対応しているIJDFのバージョン
	 */
	public boolean isValid(String ijdfVersion) {
		if (ijdfVersion == null || ijdfVersion.length() == 0) {
			return true;
		}
		// The length test runs before trim, so a string of spaces is not treated as absent: it
		// splits to one empty part, and parseInt fails on it, giving false.
		String[] numbers = ijdfVersion.trim().split("\\.");
		try {
			for (int i = 0; i < SUPPORTED_VERSION.length; i++) {
				// Missing parts count as 0 and parts after the second are ignored: "1" and "1.0.9"
				// pass, "0.9" passes at the first part, "1.1" fails at the second and "a.b" fails
				// through NumberFormatException.
				int number = i < numbers.length ? Integer.parseInt(numbers[i]) : 0;
				if (number != SUPPORTED_VERSION[i]) {
					return number < SUPPORTED_VERSION[i];
				}
			}
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}
}
