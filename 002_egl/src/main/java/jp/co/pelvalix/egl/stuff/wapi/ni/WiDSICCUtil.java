package jp.co.pelvalix.egl.stuff.wapi.ni;

/**
 * ICCプロファイルを取得します。
 */
public class WiDSICCUtil {

	static {
		// The native method below links only after this library loads; if it is not found, the
		// class fails to initialize.
		System.loadLibrary("wiDSICCUtil");
	}

	private static int _iCCType;
	private static String _descName;

	/**
	 * ICCプロファイルを読み込みます.<br>
	 * 取得した情報は_iCCType,_descNameに格納されます.
	 * @param profile ICCプロファイルのファイルパスを指定します。
	 * @return boolean 成功 true
	 */
	public static native boolean DSICC_GetIccProfileInfo(String profile);

	/**
	 * プロファイルタイプを取得します。
	 * @return int
	 */
	public static int getICCType() {
		return _iCCType;
	}

	/**
	 *  プロファイル名を取得します
	 * @return String
	 */
	public static String getDescName() {
		// Throws NullPointerException when _descName is null, e.g. before a successful
		// DSICC_GetIccProfileInfo call.
		return new String(_descName);
	}

}
