/*
 * Splits a line into tokens at spaces and double quotes; a quoted run stays one token, keeps its
 * inner spaces and loses its quotes. divideString repeatedly asks firstFind for the earliest
 * divider, takes the token in front of it from getStringBefore, and continues on the rest returned
 * by getStringAfter. Both helpers assume one-character dividers. Example: `OK "A B" x` gives
 * [OK],[A B],[x].
 */
package jp.co.pelvalix.egl.tfa.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字列を指定された文字列で分割して配列化するユーティリティ
 * "aaa" bbb cc で分割すると、[aaa],[bbb],[cc]の配列となる
 * 
 */
public class StringDivider {
	/**
	 * Prints the sample line to standard error and each token in brackets to standard output, from
	 * [%%PageNInfo] and [1] through [C] to [S2].
	 */
	public static void main(String[] args) {
		String s = "%%PageNInfo 1 215.900000 279.400000 OK OK \"C\" \"M\" \"Y\" \"K\" \"S1\" \"S2\"";
		String[] result = StringDivider.divideString(s);

		System.err.println(s);
		for (int i = 0; i < result.length; i++) {
			System.out.println("[" + result[i] + "]");
		}

	}

	/**
	 * 文字列分割のインターフェース
	 * 
	 * @param inString
	 *            分割前文字列
	 * @return 分割後配列
	 */
	public static String[] divideString(String inString) {
		// Tabs become spaces so they split the same way.
		String removeTab = inString.replace('\t', ' ');
		return divideString(removeTab, new String[] { " ", "\"" });
	}

	/**
	 * 文字列を指定された分割文字列で分割して返す
	 * 
	 * @param inString
	 *            分割前文字列
	 * @param inDevideStrings
	 *            分割文字列配列
	 * @return 分割後配列
	 */
	public static String[] divideString(String inString, String[] inDevideStrings) {
		List resultList = new ArrayList();

		// Trimming means the text never starts with a space, so a divider at index 0 is always an
		// opening quote in the one-argument form.
		String targetStr = inString.trim();
		while (true) {

			String inDevideString = firstFind(targetStr, inDevideStrings);
			// With no divider left, whatever remains is added as the last token.
			if (inDevideString == null) {
				break;
			}

			// デバイダより前の部分を検出
			String before = getStringBefore(targetStr, inDevideString);

			// まだ読み込まれていない文字列を、対象文字列に指定する
			targetStr = getStringAfter(targetStr, inDevideString);

			// デバイダの直前に何もない場合は、before = "">ブランクの行となるため
			// 項目として登録しない
			if (before.length() != 0) {
				resultList.add(before);
			}
		}
		// This is the text after the last divider, such as "x" in `"A B" x`; an empty input yields
		// an empty array.
		if (targetStr.length() != 0) {
			resultList.add(targetStr);
		}
		return (String[]) resultList.toArray(new String[0]);
	}

	/**
	 * 最初に発見される分割文字列を返す
	 * 
	 * @param inString
	 * @param inDevideStrings
	 * @return 最初に発見した文字列
	 */
	private static String firstFind(String inString, String[] inDevideStrings) {
		int selectedx = -1;
		int maxpoint = Integer.MAX_VALUE;
		for (int x = 0; x < inDevideStrings.length; x++) {
			int p;
			p = inString.indexOf(inDevideStrings[x]);
			// The strict comparison keeps the earlier array entry when two dividers share a
			// position; null is returned when none occurs.
			if (p != -1 && maxpoint > p) {
				maxpoint = p;
				selectedx = x;
			}
		}

		if (selectedx != -1) {
			return inDevideStrings[selectedx];
		} else {
			return null;
		}
	}

	/**
	 * 分割後の文字列を返す
	 * 
	 * @param inString
	 *            分割前文字列
	 * @param inDevideString
	 *            分割文字
	 * @return 分割後の対象文字列
	 */
	private static String getStringAfter(String inString, String inDevideString) {
		String after = null;

		// 先頭の1文字を除いて分割文字を検索する
		int em = inString.substring(1).indexOf(inDevideString);

		// em counts from index 1, so the divider sits at em+1. For `"A B" x`, em is 3 and the
		// trimmed result is "x". When no later divider exists, the whole rest is dropped.
		if (em != -1) {
			// 除いた先頭1文字と分割文字1文字分を飛ばす
			after = inString.substring(em + 2);
		} else {
			after = "";
		}
		return after.trim();
	}

	/**
	 * 分割するまえの文字をかえす
	 * 
	 * @param inString
	 *            分割前文字列
	 * @param inDevideString
	 *            分割文字
	 * @return 分割後の対象文字列
	 */
	private static String getStringBefore(String inString, String inDevideString) {
		String before = null;

		// end is the absolute index of the next divider searched from index 1, or 0 if there is
		// none. A divider after index 0 is always found, so end is positive in the else branch.
		int end = inString.substring(1).indexOf(inDevideString) + 1;

		// An opening quote makes the token run to the closing quote, or to the end if it is
		// unclosed (`"abc` gives abc); otherwise the token is everything before the divider, as
		// `OK "C"` gives OK.
		if (inString.indexOf(inDevideString) == 0) {
			if (end <= 0) {
				end = inString.length();
			}
			before = inString.substring(1, end);
		} else {
			before = inString.substring(0, end);
		}

		return before;
	}

	/**
	 * 対象文字列のdevide文字での開始と最後の一つを削除して返す
	 * 
	 * @param inString
	 * @param devide
	 * @return 対象文字列
	 */
	private String removeFfix(String inString, String devide) {
		String result = inString;
		if (result.startsWith(devide)) {
			result = result.substring(devide.length());
		}
		if (result.endsWith(devide)) {
			result = result.substring(0, result.length() - devide.length());
		}
		return result;
	}

}
