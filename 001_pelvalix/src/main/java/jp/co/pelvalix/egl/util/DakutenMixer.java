package jp.co.pelvalix.egl.util;

/**
 * 濁点・半濁点の処理ユーティリティ
 */
public class DakutenMixer {
	/** 隣の文字と結合する濁点文字として使える文字 */
	static final char sValidDakuten = '\u309b';
	/** 隣の文字と結合する半濁点文字として使える文字 */
	static final char sValidHandaku = '\u309c';

	/** 濁点を付けることが可能な文字のリスト */
	static final char[] sDakuonChars = {
		/** かきくけこ */
		'か', 'き', 'く', 'け', 'こ',
		/** さしすせそ */
		'さ', 'し', 'す', 'せ', 'そ',
		/** たちつてと */
		'た', 'ち', 'つ', 'て', 'と',
		/** はひふへほ */
		'は', 'ひ', 'ふ', 'へ', 'ほ',
		/** カキクケコ */
		'カ', 'キ', 'ク', 'ケ', 'コ',
		/** サシスセソ */
		'サ', 'シ', 'ス', 'セ', 'ソ',
		/** タチツテト */
		'タ', 'チ', 'ツ', 'テ', 'ト',
		/** ハヒフヘホ */
		'ハ', 'ヒ', 'フ', 'ヘ', 'ホ',
	};
	
	/** 半濁点を付けることが可能な文字のリスト */
	static final char[] sHandakuonChars = {
		/** はひふへほ */
		'は', 'ひ', 'ふ', 'へ', 'ほ',
		/** ハヒフヘホ */
		'ハ', 'ヒ', 'フ', 'ヘ', 'ホ',
	};

	/**
	 * 濁点・半濁点を直前の文字と結合した文字列を返す
	 * @param base 対象文字列
	 * @return 結合後の文字列
	 */
	public static String mixDakuten(String base) {
		// A null base throws NullPointerException.
		char[] chars = base.toCharArray();
		char[] ret = new char[chars.length];
		int index = 0;
		for (int i = 0; i < chars.length; i++) {
			char expand = 0;
			// Both the combining and the spacing forms are recognized; if the marks cannot merge
			// with the previous character, they are output in spacing form.
			if (isDakuten(chars[i])) {
				if (i > 0) {
					expand = getDakuonChar(chars[i - 1]);
				}
				chars[i] = sValidDakuten;
			} else if (isHandakuten(chars[i])) {
				if (i > 0) {
					expand = getHandakuonChar(chars[i - 1]);
				}
				chars[i] = sValidHandaku;
			}
			if (expand == 0) {
				ret[index++] = chars[i];
			} else { 
				// The combined character replaces the previous output character and the mark
				// itself is dropped, so the result is never longer than the input.
				ret[index - 1] = expand;
			}
		}
		return new String(ret, 0, index);		
	}
	
	/**
	 * charが濁点であるか
	 * @param c validation
	 * @return charが濁点である
	 */
	public static boolean isDakuten(char c) {
		return c == 0x3099 || c == 0x309b;
	}

	/**
	 * charが半濁点であるか
	 * @param c validation
	 * @return charが半濁点である
	 */
	public static boolean isHandakuten(char c) {
		return c == 0x309a || c == 0x309c;
	}

	/**
	 * 濁点を扱う文字を濁点結合する
	 * @param c validation
	 * @return 濁点結合した文字
	 */
	public static char getDakuonChar(char c) {
		for (int i = 0; i < sDakuonChars.length; i++) {
			if (c == sDakuonChars[i]) {
				// In Unicode each listed kana's voiced form is its code point plus 1, for example
				// か to が.
				return (char)(c + 1);
			}
		}
		if (c == 'ウ') {
			return 'ヴ';
		}
		return 0;
	}
	
	/**
	 * 半濁点を扱う文字を半濁点結合する
	 * @param c validation
	 * @return 半濁点結合した文字
	 */
	public static char getHandakuonChar(char c) {
		for (int i = 0; i < sHandakuonChars.length; i++) {
			if (c == sHandakuonChars[i]) {
				// The semi-voiced form is the code point plus 2, for example は to ぱ.
				return (char)(c + 2);
			}
		}
		return 0;
	}
}
