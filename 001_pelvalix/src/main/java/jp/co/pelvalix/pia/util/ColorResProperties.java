/*
 * Reads an INI-like array of lines as sections and key/value pairs. getProperties(String) finds
 * the "[name]" header and returns a new instance holding the lines from that header up to the next
 * header line; if the section is absent it returns this same instance. getProperties() turns the
 * lines into Properties and caches the result until setDocument swaps in new lines.
 */
package jp.co.pelvalix.pia.util;

import java.util.Properties;

/**
 * セクション形式の文書からプロパティを読み取るクラス.
 *
 */
public class ColorResProperties {
	private String[] mDocument;

	private Properties mProp;

	/**
	 * A null document becomes an empty array, so the loops below never have to check for null.
	 */
	protected ColorResProperties(String[] inDocument) {
		if (inDocument == null) {
			inDocument = new String[0];
		}
		mDocument = inDocument;
	}

	protected void setDocument(String[] inDocument) {
		if (inDocument == null) {
			inDocument = new String[0];
		}
		mDocument = inDocument;
		// Clearing the cache makes the next getProperties() parse the new lines again instead of
		// returning stale pairs.
		mProp = null;
	}

	/**
	 * 子文書を取り出す.
	 *
	 *
	 * @param inSection [inSection]から次のセクションの手前までを取り出す
	 * @return 子文書。子文書がない場合は文書そのものを返す。
	 */
	public ColorResProperties getProperties(String inSection) {
		int[] range = getRowRange(inSection);
		if (range != null) {
			// The sub-document starts with the header line itself; isProp later skips it because
			// it is bracketed.
			String[] contents = split(range);
			return new ColorResProperties(contents);
		}
		return this;
	}

	/**
	 * 指定した範囲の文書を抜き出す.
	 *
	 * @param inRange 抜き出す範囲
	 * @return 指定した範囲の文書。範囲がnullの場合はnullを返す。
	 */
	private String[] split(int[] inRange) {
		String[] result = null;
		if (inRange != null) {
			// The range is half-open: start 2 and end 5 copy rows 2, 3 and 4 into an array of
			// length 3.
			result = new String[inRange[1]-inRange[0]];
			int index = 0;
			for(int i = inRange[0]; i < inRange[1]; i++) {
				result[index++] = mDocument[i];
			}
		}
		return result;
	}

	/**
	 * 指定したセクションの開始,終了位置を取得する.
	 *
	 * @param inSection セクション名
	 * @return 開始,終了位置。指定したセクションが存在しない場合はnullを返す。
	 */
	private int[] getRowRange(String inSection) {
		int[] result = new int[2];
		boolean hasTag = false;
		result[1] = mDocument.length;
		for(int i = 0; i < mDocument.length; i++) {
			String row = mDocument[i];
			if (row == null || row.length() == 0) {continue;}
			int index = row.indexOf(inSection);
			// The name must come after some character, since the code expects it to follow '['. A
			// name at position 0 is treated as an ordinary row.
			if (index > 0) { // "["より後ろにあるのが前提
				try {
					if (row.charAt(index - 1) == '[') {
						// When the name ends the row, charAt overruns and the exception is caught,
						// so that row is not taken as a header.
						if (row.charAt(index + inSection.length()) == ']') {
							result[0] = i;
							hasTag = true;
						}
					}
				} catch (IndexOutOfBoundsException ae) {
				}
			} else {
				if(hasTag) {
					int bra = row.indexOf('[');
					// A later row ends the section only if it has '[' before a later ']' and no
					// '=' before that '['. So "key=[x]" stays a property. If no such row follows,
					// the end stays at the document length.
					if(bra >= 0 && row.indexOf(']') > bra) {
						// "="が"["より前にある行はプロパティなのでセクションの区切りとしない
						index = row.indexOf('=');
						if(index < 0 || index > bra) {
							result[1] = i;
							break;
						}
					}
				}
			}
		}
		return hasTag ? result : null;
	}

	/**
	 * プロパティを出力する.
	 *
	 *
	 * @return セクションごとにキー・バリューリストにしたもの
	 */
	public Properties getProperties() {
		if(mProp != null) {return mProp;}
		Properties prop = new Properties();
		int index;
		String key = null;
		String value = null;
		for (int i = 0; i < mDocument.length; i++) {
			String row = mDocument[i].trim();
			if(!isProp(row)) {continue;}
			index = row.indexOf('=');
			if (index > 0) {
				key = row.substring(0, index).trim();
				value = row.substring(index + 1, row.length()).trim();
				// Matching outer quotes are removed: a = "x y" stores x y.
				if(value.startsWith("\"") && value.endsWith("\"")) {
					value = value.substring(1, value.length()-1);
				}
				prop.put(key, value);
			} else {
				// "="のない行は直前のキーの値に改行付きで連結する
				if(key == null) {
					key = "";
					value = "";
				} else {
					value = prop.getProperty(key);
					if(value == null) {
						value = "";
					}
				}
				if(row.startsWith("\"") && row.endsWith("\"")) {
					row = row.substring(1, row.length()-1);
				}
				value += "\r\n" + row;
				prop.put(key, value);
			}
		}
		mProp = prop;
		return prop;
	}

	/**
	 * コメントを除外.
	 *
	 *
	 * @param inStr 文字列
	 * @return プロパティならtrueを返す
	 */
	private boolean isProp(String inStr) {
		// Comment rows starting with // or #, empty rows and whole "[section]" rows are not
		// treated as properties.
		if(inStr.startsWith("//") || inStr.startsWith("#") || inStr.length() == 0) {
			return false;
		}
		if(inStr.startsWith("[") && inStr.endsWith("]")) {
			return false;
		}
		return true;
	}
}
