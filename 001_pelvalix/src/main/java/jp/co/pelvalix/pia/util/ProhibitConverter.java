/*
 * Replaces characters not allowed in file and folder names with strings read from a properties
 * file, and checks names and paths for such characters, unknown macros, and leading or trailing
 * spaces and periods. The constructor rebuilds the static PUNCTUATE keys and sConvPunc
 * replacements in matching order and picks an OS-specific ContainChecker; encode and
 * restoreConvert walk those arrays pairwise. Since arrays and checker are static, each new
 * instance replaces them for all instances. Path checks split on BACK_SLASH after PathSolver
 * strips the protocol.
 */
package jp.co.pelvalix.pia.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * <p>環境依存文字(いわゆるGUIJIS)を置換文字にするクラスです
 * <br>置換文字リストは、prohibitedcharacter.resに記述されています</p>
 *
 */
public class ProhibitConverter {
	/** デフォルトの値 */
	private static String DEF_PUNCTUATE[] = {
			"#", "#","#","#","#","#","#","#","#","#","#","#","#","#","#","#","#"};
	
	/** 禁止文字一覧 */
	private static String PUNCTUATE[] = {
		",",
		"\\",
		"/",
		";",
		"*",
		"?",
		"\"",
		"<",
		">",
		"|",
		":",
		"%",
		"=",
		"&",
		PathSolver.BACK_SLASH,
		PathSolver.EN_MARK,
		PathSolver.DIRECTORY_PATH_PAUSE
	};

    /** ProhibitedChar request key*/
    public static final String RES_PATH_KEY = "PROHIBITED_RES_PATH";

	/** ￥マークの16進数 */
	private static final int EX_SPACE       = 0xA5;
    /**
     * EX_BACKQUOTE, EX_6 and EX_0 are compared only by WinContainChecker, where a match ending in
     * EX_BACKQUOTE is decided by the chars after it.
     */
    private static final int EX_BACKQUOTE   = 0x60;
    private static final int EX_6           = 0x36;
    private static final int EX_0           = 0x4F;

	/** 置換文字リスト */
    private static final String DEF_PROP_PATH = "./system/resource/common/prohibitedcharacter.res";

	/**
	 * Key whose value replaces any PUNCTUATE entry that has no value of its own.
	 */
	private static final String KEY_SPACE = "SPACE";
	private static final String PERIOD = ".";
	/**
	 * Null when the file cannot be read, which makes the constructor fall back to DEF_PUNCTUATE.
	 */
	private Properties mResProp = null;

	private static ContainChecker sChecker = null;
	private static String[] sConvPunc = null;
	
	/** リソースパス */
	private String mPropPath = null;
	/** マクロリスト */
	private List mMacroList;

	private static final String KEY_MACRO_LIST = "MacroList";
	private static final String DEF_MACRO_LIST = "%n;%j;%o;%f;%p;%t;%l;%c;%w";
	private static final String MACRO_SEPARATOR = ";";

	/**
	 * メイン(マクロリストを出力します)
	 * @param args
	 */
	public static void main(String[] args) {
		ProhibitConverter cvt = new ProhibitConverter();
		System.out.println(cvt.getMacroListAsString());

	}

	public ProhibitConverter() {
		this(null);
	}

	/**
	 * コンストラクタ
	 */
	public ProhibitConverter(Properties params) {
		try {
			String path = null;
			if (params != null) path = params.getProperty(RES_PATH_KEY);
			// Without a RES_PATH_KEY entry the default path is used, resolved against the working
			// directory.
			if (path == null) path = DEF_PROP_PATH;
			mResProp = readProperties(path);
			// Must run before the loop: it resizes PUNCTUATE and DEF_PUNCTUATE to the property
			// count, so index i names the same key in both.
			_setPunctuate();
			// 置換文字を作る
			sConvPunc = new String[PUNCTUATE.length];

			String trans_space = mResProp.getProperty(KEY_SPACE);
			// The loop runs to DEF_PUNCTUATE.length, which _setPunctuate sizes to match
			// PUNCTUATE.length.
			for (int i = 0; i < DEF_PUNCTUATE.length; i++) {
				// Each key came from mResProp itself, so the lookup finds its value, with one pair
				// of surrounding double quotes removed.
				String trans_c = removeDoubleQuotation(mResProp.getProperty(PUNCTUATE[i]));
				if (trans_c != null) {
					sConvPunc[i] = trans_c;
				}
				else {
					sConvPunc[i] = trans_space;
				}
			}
		} catch (Exception e) {
			// Any exception, including the NullPointerException when the file could not be read,
			// leaves DEF_PUNCTUATE as the replacements; it holds # unless an earlier instance
			// rebuilt it.
			sConvPunc = DEF_PUNCTUATE;
		}

        // The checker is replaced on every construction, after the arrays are built.
        if (OsJudge.isMacOS()) {
        	sChecker = new MacContainChecker();
        }
        else if (OsJudge.isWinOS()) {
        	sChecker = new WinContainChecker();
        }
        else {
        	// Other systems match characters as they are, as on Mac OS.
        	sChecker = new MacContainChecker();
        }
	}

	/**
	 * プロパティファイルを読み込みます
	 *
	 * @param path プロパティが記述されたファイルのパス名
	 * @return プロパティファイルから読込んだプロパティ
	 */
	private Properties readProperties(String path) {
		FileInputStream file = null;
		BufferedInputStream is = null;
		try {

			// Recorded before opening, so mPropPath is set even when the file is missing.
			mPropPath = path;

			Properties result = new Properties();
			file = new FileInputStream(new File(mPropPath));
			is = new BufferedInputStream(file);
			result.load(is);
			// The MacroList entry is removed here, so it never becomes a PUNCTUATE key; when
			// absent, the default list is used.
			createMacroList((String)result.remove(KEY_MACRO_LIST));
			is.close();
			is = null;
			return result;
		} catch(FileNotFoundException e) {
		} catch(Exception e2) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e3) {
				}
				is = null;
			}
		}
		// On failure the default macros are installed so removeMacro and getMacroListAsString
		// still have a list, and null is returned.
		if (mMacroList == null) createMacroList(null);
		return null;
	}

	/**
	 * プロパティの値がテキストかどうか判断する
	 * @param propValue プロパティの値
	 * @return boolean true:Valueがテキスト、false以外
	 */
	public static boolean isText(String propValue) {
		// A lone double quote counts as text because it both starts and ends with one; a null
		// value throws.
		return (propValue.startsWith("\"") && propValue.endsWith("\""));
	}

	/**
	 * プロパティの値の前後にあるダブルクォーテーションを取り除く
	 * @param propValue プロパティの値
	 * @return String ダブルクォーテーションを取り除いた値
	 */
	private String removeDoubleQuotation(String propValue) {
		if (isText(propValue)) {
			// Two quotes become an empty string, longer values lose the outer pair, and a lone
			// quote is returned unchanged.
			if (propValue.length() == 2) {
				propValue = "";
			} else if (propValue.length() > 2) {
				propValue = propValue.substring(1, propValue.length()-1);
			}
		}
		return propValue;
	}

	//--------------------------------------------------------------------
	// 環境依存文字の変換
	// 環境依存文字を表す文字列、及びそれを置き換える文字列の配列を用意しておき、
	// 検索・置換を行う
	//--------------------------------------------------------------------

	/**
	 * 環境依存文字を半角・英数文字に変換する
	 * @param src 文字列
	 * @param forEncode エンコードのときtrue
	 * @return 変換後の文字列
	 */
	public String punctuateConvert(String src, boolean forEncode) {
		if (src == null) return null;

		// 禁止文字一覧にパスで使用される文字を設定
		String[] prohibit_list = new String[PUNCTUATE.length];
		
		for (int i = 0; i < PUNCTUATE.length; i++) {
			prohibit_list[i] = PUNCTUATE[i];
		}

		// Searches each PUNCTUATE key and replaces it with sConvPunc at the same index.
		return punctuateConvert(src, prohibit_list, sConvPunc, forEncode);
	}

	/**
	 * ミドル・サーバで復帰時に呼ばれるメソッド
	 *
	 * @param src 文字列
	 * @return 復帰した文字列
	 */
	public String restoreConvert(String src) {
		if (src == null) return null;

		String[] def_list = sConvPunc;
		String[] prohibit_list = new String[PUNCTUATE.length];
		for (int i = 0; i < PUNCTUATE.length; i++) {
			prohibit_list[i] = PUNCTUATE[i];
		}
		// The roles swap: each replacement is searched and turned back into its key; when keys
		// share a replacement, the first pair in array order takes every occurrence.
		return punctuateConvert(src, def_list, prohibit_list, false);
	}

	/**
	 * 文字列内の一文字を検索します.
	 * 
	 * @param src 文字列
	 * @param search 検索文字
	 * @param forEncode エンコードのときtrue 
	 * @return 含むなら文字の位置 
	 */
	private int contain(String src, String search, boolean forEncode) {
		int index = sChecker.indexOf(src, search, forEncode);
		return index;
	}

	/**
	 * 禁止文字を検索し、変換します.
	 * 
	 * @param src 文字列
	 * @param prohibitList 検索する文字
	 * @param returnList 置換文字
	 * @param forEncode エンコードのときtrue
	 * @return 変換後の文字列
	 */
	private String punctuateConvert(String src, String[] prohibitList, String[] returnList, boolean forEncode) {

		StringBuffer buff = new StringBuffer(src);
		String con_temp = null;
		int num = (returnList.length < prohibitList.length) ? returnList.length : prohibitList.length;
		int index = 0;

		if (buff != null) {
			for (int i = 0 ; i < num ; i++) {
				// The search restarts on the new text after each replacement, so a replacement
				// must not contain its own search string or the loop never ends.
				for (index = contain(buff.toString(), prohibitList[i], forEncode); index != -1;
				                index = contain(buff.toString(), prohibitList[i], forEncode)) {
					String last = buff.toString().substring((index + prohibitList[i].length()), buff.toString().length());
					// Each branch rebuilds the text as the part before the match, the replacement,
					// then the rest: a*b with * mapped to # becomes a#b.
					if(index == 0) { // 文字列の一番初め
						buff = new StringBuffer(returnList[i] + last);
					}
					else if (index == (buff.toString().length() - 1)) { // 文字列の一番末端
						buff = new StringBuffer(buff.toString().substring(0, index) + returnList[i]);
					}
					else { // 文字列の途中
						con_temp = buff.toString().substring(0, index) + returnList[i] + last;
						buff = new StringBuffer(con_temp);
					}
				}
			}
		}
		return buff.toString();
	}

	/**
	 * <p>環境依存文字を環境非依存文字に変換する
	 * @param value 例えば「{＠＠}」
	 * @return String 変換後の文字列
	 */
	public synchronized String encode(String value) {
		// forEncode changes matching only on Windows, where a backquote already starting a
		// replacement is not matched again.
		return punctuateConvert(value, true);
	}

	/**
	 * <p>値を変換せずにそのまま返す
	 * @param value {＠＠＠}
	 * @return String 渡された文字列
	 */
	public synchronized String decode(String value) {
		// Returns the argument as is; reversing encode is done by restoreConvert.
		return (value);
	}

	/**
	 * 文字列に環境依存文字、禁止文字が含まれているか否か check.
	 *
	 * @param value 例えば「{＠＠}」
	 * @return boolean パラメータに含まれていればtrue、そうでなければfalse
	 */
	public synchronized boolean contain(String value) {
		boolean result = false;
		final int count = PUNCTUATE.length;
		// Uses plain String.indexOf rather than the OS checker, so the Mac EX_SPACE rule does not
		// apply; the first hit ends the loop.
		for (int i = 0; i < count; i++) {
			if (value.indexOf(PUNCTUATE[i]) != -1) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * マクロを除いた文字列に環境依存文字、禁止文字が含まれているか否か check.
	 * @param value 例えば「{＠＠}」
	 * @return boolean パラメータに含まれていればtrue、そうでなければfalse
	 */
	public boolean containMacroPass(final String value) {
		String tmpValue = removeMacro(value);
		return(contain(tmpValue));
	}

	/**
	 * 不正なマクロが設定されていないかチェックする. <br>
	 * @param value
	 * @return boolean true:不正なマクロ無し  false:不正なマクロ有り
	 */
	public boolean validateMacro(final String value) {
		String macro = removeMacro(value);
		// Any % left once the listed macros are removed marks an invalid macro: %n_%x leaves _%x
		// and gives false.
		boolean result = (macro.indexOf("%") == -1);
		return result;
	}

    /**
     * マクロリストを文字列として取得する.
     * @return マクロリスト
     */
    public String getMacroListAsString() {

	    int _size = mMacroList.size();
    	StringBuffer sb = new StringBuffer();
    	for (int i = 0; i < _size; i++) {
    		String str = (String)mMacroList.get(i);
    		sb.append(str).append(", ");
    		// Each macro appears as stored and in upper case, and the final ", " is cut: %n and %j
    		// give %n, %N, %j, %J.
    		sb.append(str.toUpperCase()).append(", ");
    	}
    	String result = sb.substring(0, sb.length() - 2);

		return result;
    }

    /**
     * 禁止文字リストを取得する.<br>
     * Windowsの場合は¥マーク(EN_MARK)を除く.
     * @return 禁止文字リスト(String)
     */
    public String[] getProhibitStrList() {
    	String result[] = null;

	    if (OsJudge.isWinOS()) {
            // Sized one smaller than PUNCTUATE to leave out the EN_MARK entry, the only value
            // skipped.
            result = new String[PUNCTUATE.length - 1];
            int r_index = 0;
            for (int i = 0; i < PUNCTUATE.length; ++i){
            	if (!PUNCTUATE[i].equals(PathSolver.EN_MARK)) {
            		result[r_index] = PUNCTUATE[i];
            		r_index++;
            	}
            }
    	} else {
    		// Elsewhere the shared PUNCTUATE array itself is returned, so a caller changing it
    		// affects every instance.
    		result = PUNCTUATE;
    	}

		return result;
    }
	
	/**
	 * 文字列からマクロを除去する.
     * @return 文字列からマクロを除去した文字列
	 */
	private String removeMacro(final String value) {
		// Lowercasing first lets lowercase list entries also remove uppercase macros such as %N,
		// and makes the result lowercase.
		StringBuffer sb = new StringBuffer(value.toLowerCase());
		int _size = mMacroList.size();
		for (int i = 0; i < _size; i++) {
			String str = (String)mMacroList.get(i);
			int index = -1;
			// The search resumes at the same index after a deletion, so adjacent copies like %n%n
			// are both removed; the start of -1 is treated as 0.
			while ((index = sb.indexOf(str, index)) != -1) {
				sb.delete(index, index + str.length());
			}
		}
		return sb.toString();
	}

    /**
     * 禁止文字パス判定.
     * @param value 禁止文字を含んだ「C:\testmain\゛」
     * @return 禁止文字を含んだ場合、true
     */
    public boolean containPath(final String value) {
    	boolean isContainProhibitStr = false;
    	// removeProtocol maps every separator kind to BACK_SLASH, so each name is tested alone and
    	// the separators themselves are never flagged.
    	String outPathStr = PathSolver.getInstance().removeProtocol(value);
    	StringTokenizer token = new StringTokenizer(outPathStr, PathSolver.BACK_SLASH);
    	
    	while (token.hasMoreTokens()) {
    		if (contain(token.nextToken())) {
    			isContainProhibitStr = true;
    			break;
    		}
    	}
    	return isContainProhibitStr;
    }

    /**
     * ファイル、フォルダの作成時の空白・ピリオド判定です.
     * @param value 利用者が入力したピリオドを含んだ「.aaa」
     * @return true：不許可 / false：許可
     */
    public boolean checkSpaceOrPeriod(String value){
    	
    	if(value==null){
    		return true;
    	}
    	
		// " a", ".aaa" and "aaa." give true and "a.b" false; an empty string gives true because
		// lastIndexOf returns -1, equal to length minus one.
		if( value.length()!=value.trim().length()){
			return true;
		}
		
		if(value.indexOf(PERIOD)==0){
			return true;
		}
		
		if((value.lastIndexOf(PERIOD)==(value.length()-1))){
			return true;
		}
		
		return false;
    }

    /**
     * パスの空白・ピリオド判定.
     * @param value 禁止文字を含んだ「C:\testmain\。」
     * @return 不許可の場合、true
     */
    public boolean checkSpaceOrPeriod4Path(final String value) {
    	boolean isContainSpaceOrPeriod = false;
    	String outPathStr = PathSolver.getInstance().removeProtocol(value);
    	// StringTokenizer skips empty segments, so doubled separators never reach
    	// checkSpaceOrPeriod as empty names.
    	StringTokenizer token = new StringTokenizer(outPathStr, PathSolver.BACK_SLASH);
    	
    	while (token.hasMoreTokens()) {
    		if (checkSpaceOrPeriod(token.nextToken())) {
    			isContainSpaceOrPeriod = true;
    			break;
    		}
    	}
    	
    	return isContainSpaceOrPeriod;
    }

    /**
     * マクロリストを作成する.
     * 
     * @param macro マクロ
     */
    private void createMacroList(String macro) {
    	mMacroList = new ArrayList();
    	if (macro == null) macro = DEF_MACRO_LIST;
    	// Quotes around the whole value are removed before splitting on MACRO_SEPARATOR.
    	StringTokenizer token = new StringTokenizer(removeDoubleQuotation(macro), MACRO_SEPARATOR);
    	
    	while (token.hasMoreTokens()) {
    		mMacroList.add(token.nextToken());
    	}
    }

    /**
     * Mac用の検索処理です. バックスラッシュは¥マークとも一致します.
     */
    private class MacContainChecker implements ContainChecker {
		public int indexOf(String src, String search) {
			char[] buf = src.toCharArray();
			char[] check = search.toCharArray();
			if (buf.length < check.length) return -1;
			// Number of start positions: 5 for a five-char src and a one-char search.
			final int length = buf.length - check.length + 1;
			for (int i = 0; i < length; i++) {
				for (int ii = 0; ii < check.length; ii++) {
					if (check[ii] == buf[i + ii]) {
						if ((check.length - 1) == ii) return i;
					} else {
						// A backslash in the search also matches the EX_SPACE char in src; any
						// other mismatch moves to the next start position.
						if (check[ii] == "\\".toCharArray()[0] && (char)EX_SPACE == buf[i + ii]) {
							if ((check.length - 1) == ii) return i;
						} else {
							break;
						}
					}
				}
			}
			return -1;
		}

		/**
		 * Same matching as the two-argument form; forEncode has no effect on Mac.
		 */
		public int indexOf(String src, String search, boolean forEncode) {
			char[] buf = src.toCharArray();
			char[] check = search.toCharArray();
			if (buf.length < check.length) return -1;
			final int length = buf.length - check.length + 1;
			for (int i = 0; i < length; i++) {
				for (int ii = 0; ii < check.length; ii++) {
					if (check[ii] == buf[i + ii]) {
						if ((check.length - 1) == ii) return i;
					} else {
						if (check[ii] == "\\".toCharArray()[0] && (char)EX_SPACE == buf[i + ii]) {
							if ((check.length - 1) == ii) return i;
						} else {
							break;
						}
					}
				}
			}
			return -1;
		}
    }

    /**
     * Windows用の検索処理です. バッククォートに続く文字により一致を判定します.
     */
    private class WinContainChecker implements ContainChecker {
		public int indexOf(String src, String search) {
			// The two-argument form never matches on Windows; contain calls only the
			// three-argument one.
			return -1;
		}

		public int indexOf(String src, String search, boolean forEncode) {
			char[] buf = src.toCharArray();
			char[] check = search.toCharArray();
			if (buf.length < check.length) return -1;
			final int length = buf.length - check.length + 1;
			for (int i = 0; i < length; i++) {
				for (int ii = 0; ii < check.length; ii++) {
					if (check[ii] == buf[i + ii]) {
						if ((check.length - 1) == ii) {
							// A match ending in a char other than EX_BACKQUOTE is returned at
							// once; otherwise the next two chars decide.
							if (check[ii] != EX_BACKQUOTE) {
								return i;
							}
							if (forEncode) {
								// Backquoteに続く文字がprohibitedcharacter.resの置換文字でなければ一致とする
								if (length <= (i + ii + 2)) {
									return i;
								}
								if (_check4encode(buf[i + ii + 1], buf[i + ii + 2])) {
									return i;
								}
							} else {
								// When restoring, the match counts unless EX_6 and then EX_0
								// follow it.
								if (length <= (i + ii + 2)
										|| buf[i + ii + 1] != EX_6
										|| buf[i + ii + 2] != EX_0) {
									return i;
								}
							}
						}
					} else {
						break;
					}
				}
			}

			return -1;
		}

		private boolean _check4encode(char c1, char c2) {
			boolean result = true;
			final int size = sConvPunc.length;
			for (int i = 0; i < size; i++) {
				char[] val = sConvPunc[i].toCharArray();
				// The scan stops at the first replacement shorter than three chars, so with all-#
				// defaults the result is true.
				if (val.length < 3) break;
				if (c1 == val[1] && c2 == val[2]) {
					result = false;
					break;
				}
			}
			return result;
		}
    }

    /**
     * 文字列検索処理のインタフェースです.
     */
    private interface ContainChecker {
    		int indexOf(String src, String search);
    		int indexOf(String src, String search, boolean forEncode);
    }

	private void _setPunctuate() {
		if (mResProp != null) {
			try {
				// The three separator keys are forced in with a quoted # value, so they are in
				// PUNCTUATE even when the file omits them.
				mResProp.setProperty(PathSolver.BACK_SLASH, "\"#\"");
				mResProp.setProperty(PathSolver.EN_MARK, "\"#\"");
				mResProp.setProperty(PathSolver.DIRECTORY_PATH_PAUSE, "\"#\"");
	
				Enumeration e = mResProp.propertyNames();
				String propName = null;
				String propValue = null;
				int count = 0;
	
				// Both arrays are filled in Properties enumeration order, not file order; filling
				// them together keeps key i paired with value i.
				PUNCTUATE = new String[mResProp.size()];
				DEF_PUNCTUATE = new String[mResProp.size()];
	
				while(e.hasMoreElements()) {
					propName = (String)e.nextElement();
					propValue = (String)mResProp.getProperty(propName);
	
					PUNCTUATE[count] = propName;
					// DEF_PUNCTUATE is sized to the property count, like PUNCTUATE.
					DEF_PUNCTUATE[count] = removeDoubleQuotation(propValue);
					count++;
				}
			} catch(Exception e2) {
				PUNCTUATE = DEF_PUNCTUATE;
				e2.printStackTrace();
			}
		}
	}
}
