/*
 * Replaces characters that cannot be used in file or folder names with "#", and checks whether a
 * string contains any of them. The two arrays pair by index: PUNCTUATE[i] is replaced by
 * DEF_PUNCTUATE[i].
 */
package jp.co.pelvalix.egl.util;

/**
 * 
 * カラー名のファイル生成禁則文字変換<br>
 * 
 */
public class ProhibitColorNameConverter {
	/** カラー名の禁則文字変換 カラーデータの名前禁則文字変換 */
	private static final String[] PUNCTUATE = { "\n", "\\", "/", ":", ",",
			";", "*", "?", "\"", "<", ">", "|" };

	/** カラー名の禁則文字変換 デフォルト値 カラーデータの名前禁則文字変換 */
	private static final String[] DEF_PUNCTUATE = { "#", "#", "#", "#", "#",
			"#", "#", "#", "#", "#", "#", "#" };

	/**
	 * 文字列に、変換対象文字があるか調べます。
	 * 
	 * @param preStr
	 *            target(指定文字)が含まれるかを調べたい文字列
	 * @return target(指定文字)が含まれている場合は、trueを、contain（指定文字）が含まれていない場合は、falseを返却
	 */
	public static boolean contain(String preStr) {

		// True as soon as any one of the twelve characters appears, for example "a/b".
		for (int i = 0; i < PUNCTUATE.length; i++) {
			if (preStr.indexOf(PUNCTUATE[i]) != -1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * ファイルや、フォルダ生成禁則文字列を変換する
	 * 
	 * @param preStr
	 *            変換する文字列
	 */
	public static String convert(String preStr) {
		if (preStr == null)
			return null;
		// Example: "Red/Blue:1" becomes "Red#Blue#1".
		return punctuateConvert(preStr, PUNCTUATE, DEF_PUNCTUATE);
	}

	/**
	 * ファイル生成禁則文字列を変換する
	 * 
	 * @param preStr
	 *            変換する文字列
	 * @param cnvWords2
	 *            変換する指定文字
	 * @param defWords2
	 *            変換後の文字
	 * @return preStr->cnvWords2の文字列が、defWords2の変換後の文字列
	 */
	protected static String punctuateConvert(String preStr, String[] cnvWords2,
			String defWords2[]) {
		try {
			String resultStr = preStr;
			String[] cnvWords = cnvWords2;
			String[] defWords = defWords2;
			// Only as many pairs as the shorter array holds are applied.
			int defWordLen = defWords.length < cnvWords.length ? defWords.length
					: cnvWords.length;
			int idx = 0;
			for (int i = 0; i < defWordLen; i++) {
				// The search restarts from the start after each replacement, so a replacement
				// containing its own pattern would never end.
				idx = resultStr.indexOf(cnvWords[i]);

				// 禁則文字列すべてが現れるまで
				while (idx != -1) {
					// Start, end and middle cases all splice the replacement over the match.
					if (idx == 0) {
						resultStr = defWords[i].concat(resultStr
								.substring(cnvWords[i].length()));
					} else if (idx == (resultStr.length() - 1)) {
						resultStr = resultStr.substring(0, idx).concat(
								defWords[i]);
					} else {
						String tmpStr = resultStr.substring(idx
								+ (cnvWords[i].length()), resultStr.length());

						resultStr = (resultStr.substring(0, idx)
								.concat(defWords[i])).concat(tmpStr);

					}
					idx = resultStr.indexOf(cnvWords[i]);
				}
			}
			return resultStr;
		} catch (Exception e) {
			// Any exception, such as a null array, yields null instead of a result.
			return null;
		}
	}
}
