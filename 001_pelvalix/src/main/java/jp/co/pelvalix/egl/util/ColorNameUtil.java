/*
 * Rewrites and classifies colour names. It converts between plain names and the form with each ':'
 * doubled, maps the known spellings of Cyan, Magenta, Yellow and Black to C, M, Y and K, and tells
 * apart process, registration, spot and control ('?' or '*') names. Every check is an exact string
 * comparison, and every method returns null or false for a null name.
 */
package jp.co.pelvalix.egl.util;

/**
 * カラー端末の色名に関するユーティリティを提供するクラス。
 * 主にカラー端末とモノクロ端末の色名の変換を行う。
 *
 */
public class ColorNameUtil {
	/**
	 * 色名を混色に変換する。
	 * PrinterWinsに届いた色名に変換する際、':'の前に':'が加わって変換される。
	 * @param inName 色名
	 * @return 色名(混色)
	 */
	public static String convertColorNameToKOUSUI(String inName) {
		if (inName == null) {
			return null;
		}
		StringBuffer name = new StringBuffer(inName);
		// Example: "A:B" becomes "A::B", and "a::b" becomes "a::::b".
		for (int i = 0; i < name.length(); i++) {
			if (name.charAt(i) == ':') {
				name = name.insert(i, ":");
				// Steps onto the original ':' that now sits at i+1; without this the same colon
				// would be found again and inserted without end.
				i++;
			}
		}
		return name.toString();
	}

	/**
	 * 混色を色名に変換する。
	 * 混色には':'の前にさらに':'が加わるので、これを削除し色名に変換する。
	 * @param inName 色名(混色)
	 * @return 色名
	 */
	public static String convertColorNameFromKOUSUI(String inName) {
		if (inName == null) {
			return null;
		}
		StringBuffer buffer = new StringBuffer(inName);
		// The bound is re-read after each deletion, and after deleting at i the loop step moves
		// past the remaining ':'. So each "::" pair collapses to one: "a::::b" gives "a::b" and
		// "A::B" gives "A:B", which undoes convertColorNameToKOUSUI.
		for (int i = 0; i < buffer.length() - 1; i++) {
			if (buffer.toString().substring(i, i + 2)
				.startsWith("::")) {
				buffer = buffer.deleteCharAt(i);
			}
		}
		return buffer.toString();
	}
	
	/** プロセス色の色名をC、M、Y、Kの略称に変換する */
	public static String toProcessColorName(String name) {
		if (name == null) {
			return null;
		}
		// The four name sets do not overlap, so the order of checks does not change the result;
		// any other name, including a registration name, is returned unchanged.
		if (isCyan(name)) {
			return "C";
		} else if (isMagenta(name)) {
			return "M";
		} else if (isYellow(name)) {
			return "Y";
		} else if (isBlack(name)) {
			return "K";
		} else {
			return name;
		}
	}
	
	/** 色名が、Cyan、Magenta、Yellow、Blackか判断する */
	public static boolean isProcessColor(String name) {
		if (name == null) {
			return false;
		}
		// Accepts every spelling the four helpers accept, unlike isSpotColor, which excludes only
		// the English names and single letters.
		boolean is = isCyan(name) || isMagenta(name) || isYellow(name) || isBlack(name);
		return is;
	}

	/**
	 * 引数文字列が「Cyan」もしくは、半角カナの「ｼｱﾝ」か調べる。
	 * カラー端末の色名対応についても加える。
	 * @param inName 色名
	 * @return true:Cyan、false:Cyanではない
	 */
	public static boolean isCyan(String inName) {
		if (inName == null) {
			return false;
		}
		// Exact, case-sensitive comparison, so "cyan" gives false.
		return inName.equals("Cyan") || inName.equals("ｼｱﾝ") || inName.equals("シアン")
			|| inName.equals("Hexachrome Cyan");
	}

	/**
	 * 引数文字列が「Magenta」もしくは、半角カナの「ﾏｾﾞﾝﾀ」か調べる。
	 * カラー端末の色名対応について加える。
	 * @param inName 色名
	 * @return true:Magenta、false:Magentaではない
	 */
	public static boolean isMagenta(String inName) {
		if (inName == null) {
			return false;
		}
		return inName.equals("Magenta") || inName.equals("ﾏｾﾞﾝﾀ") || inName.equals("マゼンタ")
			|| inName.equals("Hexachrome Magenta");
	}

	/**
	 * 引数文字列が「Yellow」もしくは、半角カナの「ｲｴﾛｰ」か調べる。
	 * カラー端末の色名対応について加える。
	 * @param inName 色名
	 * @return true:Yellow、false:Yellowではない
	 */
	public static boolean isYellow(String inName) {
		if (inName == null) {
			return false;
		}
		// "gelb" is accepted in both capitalisations.
		return inName.equals("Yellow") || inName.equals("ｲｴﾛｰ") || inName.equals("イエロー") 
			|| inName.equals("Hexachrome Yellow") || inName.equals("gelb") || inName.equals("Gelb");
	}

	/**
	 * 引数文字列が「Black」もしくは、半角カナの「ﾌﾞﾗｯｸ」かを調べる。
	 * カラー端末の色名対応の追加
	 * @param inName 色名
	 * @return true:Black、false:Blackではない
	 */
	public static boolean isBlack(String inName) {
		if (inName == null) {
			return false;
		}
		// "Schwarz" is accepted only when capitalised.
		return inName.equals("Black") || inName.equals("ﾌﾞﾗｯｸ") || inName.equals("ブラック") 
			|| inName.equals("Hexachrome Black") || inName.equals("Schwarz");
	}
	
	/**
	 * 色名がAllかを判定する。
	 * 
	 * @param inName 判定対象の色名
	 * @return 色名がAllの場合、True、それ以外の場合false
	 */
	public static boolean isAll(String inName) {
		if (inName == null) {
			return false;
		}

		// Only the half-width and full-width katakana forms and the lowercase "registration"
		// match.
		return inName.equals("ﾚｼﾞｽﾄﾚｰｼｮﾝ") || inName.equals("レジストレーション") 
				|| inName.equals("registration");
	}

	/**
	 * スポット色の中で、モノクロ端末では処理しないカラー端末特有の
	 * 色名の判定。
	 * 
	 * @param inName 色名
	 * @return モノクロ端末で処理しない色名の場合、True、その他の場合、false
	 */
	public static boolean isSpotColor(String inName) {
		if (inName == null) {
			return false;
		}
		String name = inName;
		/* 標準(英語)のプロセス色のみ処理しない */
		if (name.equals("Cyan")  || name.equals("C")) {
			return false;
		}
		if (name.equals("Magenta") || name.equals("M")) {
			return false;
		}
		if (name.equals("Yellow")|| name.equals("Y")) {
			return false;
		}
		if (name.equals("Black")|| name.equals("K")) {
			return false;
		}

		// "?" is matched after trimming but "*" only exactly, so " * " counts as a spot colour
		// here.
		if (name.trim().equalsIgnoreCase("?") || name.equalsIgnoreCase("*")) {
			return false;
		}
		return true;
	}
	
	/**
	 * 引数に与えられたモノが設定色エリアに設定することができないものかどうかを判定する
	 * 
	 * @param inName 色名。 
	 * @return モノが設定色エリアに設定することができないものであればtrue
	 */
	public static boolean isControlColor(String inName) {
		if (null == inName) {
			return false;
		}

		// Both marks are compared after trimming, so " ? " and " * " are both control colours.
		if (inName.trim().equals("?") || inName.trim().equals("*")) {
			return true;
		}
		
		return false;
	}
}
