package jp.co.pelvalix.egl.util;

/**
 * 色値の変換に関するユーティリティを提供するクラス
 */
public class ColorConverter {
	/** 除数 */
	private final static double DIVIDE = 255d;
	
	/**
	 * String形式の0〜255で表されたRGB値を0.0〜1.0で表されたものに変換する。
	 * @param inValue String形式の0〜255で表されたRGB値
	 * @return String形式の0.0〜1.0で表されたRGB値
	 * @throws IllegalArgumentException inValueがnullの場合
	 */
	public static String normalize(String inValue) {
		if (inValue == null) {
			throw new IllegalArgumentException("Value is null.");
		}
		// A non-numeric input throws NumberFormatException; for example "128" gives
		// "0.5019607843137255".
		return String.valueOf(Integer.parseInt(inValue) / DIVIDE);
	}
	
	/**
	 * short型の0〜255で表されたRGB値を0.0〜1.0で表されたものに変換する。
	 * @param inValue short型の0〜255で表されたRGB値
	 * @return double型の0.0〜1.0で表されたRGB値
	 */
	public static double normalize(short inValue) {
		return inValue / DIVIDE;
	}
	
	/**
	 * '0.0〜1.0'で表されたRGBあるいはGray値をPJTF形式の'0〜255'に変換する。
	 * @param inValue Color/RGBあるいはGray値(参照DefinedConstants#REGEXP_SPOTENV_ATTR_COLOR)
	 * @return PJTFで表されたRGB値または、Gray値(0〜255)
	 * @throws IllegalArgumentException inValueがnullの場合
	 */
	public static String convertPJTFFormat(String inValue) {
		if (inValue == null) {
			throw new IllegalArgumentException("Value is null.");
		}
		// The cast truncates rather than rounds, so 0.5 gives "127", not 128.
		return String.valueOf((int) (Double.parseDouble(inValue) * DIVIDE));
	}
	
	/**
	 * '0.0〜1.0'で表されたRGBあるいはGray値をPJTF形式の'0〜255'に変換する。
	 * @param inValue Color/RGBあるいはGray値(参照DefinedConstants#REGEXP_SPOTENV_ATTR_COLOR)
	 * @return PJTFで表されたRGB値または、Gray値(0〜255)
	 */
	public static short convertPJTFFormat(double inValue) {
		// Values above 1.0 go past 255 and are not clamped.
		return (short) ((int) (inValue * DIVIDE));
	}

}
