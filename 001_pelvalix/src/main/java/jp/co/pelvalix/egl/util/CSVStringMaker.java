package jp.co.pelvalix.egl.util;

/**
 * 文字列に 「,」 や 「"」 が含まれているときに CSV の１セルとして正しい文字列を生成するクラス。
 * 
 */
public class CSVStringMaker {

	/**
	 * 引数文字列をCSVの１セルとして正しい形式に修正し、返す。
	 * @param inString CSVとして修正する文字列
	 * @return 引数文字列の修正後の文字列を返す
	 */
	public static String makeCSVField(String inString) {
		// null か 空文字列チェック
		if (null == inString || "".equals(inString)) {
			// 空文字列を返す
			return "";
		}
		// CSVに意味のある文字列 「"」 と 「,」 と改行を プログラム上の比較で扱うためにインデックスを取得する
		int idxQ = inString.indexOf('"');
		// A carriage return alone does not trigger quoting; only a quote, a comma or a line feed
		// does.
		int idxC = inString.indexOf(',');
		int idxLF = inString.indexOf('\n');
		// 「"」 「,」 改行 が含まれていないときは何もしない
		if (-1 == idxQ && -1 == idxC && -1 == idxLF) {
			return inString;
		} else {
			// 「"」 「,」 改行 のいずれかが含まれているとき
			// 文字列の再編成用
			StringBuffer sb = new StringBuffer("\"");
			// index（lastQuote）からマッチするものを検索する。
			int lastQuote = 0;
			// Every embedded quote is doubled; for example a"b becomes "a""b".
			while (-1 != idxQ) {
				// 前回の「"」との間に文字があるかを判定
				if (lastQuote < idxQ) {
					// 前回の位置から「"」の直前までを再編成用の文字列に追加
					sb.append(inString.substring(lastQuote, idxQ));
				}
				// 文字列の中に「"」が入っているときは CSV としてはそれが文字列の区切りには使用されないことを示すために
				// 本来含まれていた「"」を二つにしセットしなおす
				sb.append("\"\"");
				// 文字列保持用変数の更新
				lastQuote = idxQ + 1;
				// 次の「"」を検索
				idxQ = inString.indexOf('"', lastQuote);
				
			}
			// "で囲まれたものは一つの文字列として扱うためにここでも囲む
			sb.append(inString.substring(lastQuote));
			// The closing quote pairs with the opening one the buffer started with, so the whole
			// field is always enclosed.
			sb.append('"');
			
			return sb.toString();
		}
	}
	
	/**
	 * 引数文字列をCSVの一行とみなして返す
	 * @param inString　CSVとして修正する文字列の配列
	 * @return 引数文字列の修正後の文字列を返す、引数がnullか空の場合はnull
	 */
	public static String makeCSVLine(String[] inString) {
		if (null == inString || 0 == inString.length) {
			return null;
		}
		
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < inString.length; i++) {
			if (0 != i) {
				sb.append(",");
			}
			sb.append(makeCSVField(inString[i]));
		}
		
		// Each line ends with the platform line separator, not a fixed CRLF.
		sb.append(System.getProperty("line.separator"));
		
		return sb.toString();
	}
}
