/*
 * Converts path and URL strings between separator styles and adds or strips a protocol prefix. The
 * static block builds separator and protocol strings that other classes share, and the singleton
 * picks a display separator from the default locale language and os.name. formatViewPath maps
 * separators, removes the prefix, trims leading separators or forces two BACK_SLASH, then maps to
 * the display separator. formatPath trims again, and formatUnitPath rebuilds a prefixed URL
 * through appendProtocol.
 */
package jp.co.pelvalix.pia.util;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;

/**
 * パス区切り文字変換クラスです.
 * 
 */
public class PathSolver {
	/** クラス名 */
	public static final String CLASS_NAME = "PathSeparationSolver";
	/** 文字コード変更のための定数です */
	public static final String UNICODE = "UNICODE";

	/** アプリケーション内のディレクトーリーパス区切りの定数 */
	public static final String DIRECTORY_PATH_PAUSE = System.getProperty("file.separator");
	/** ファイルプロトコル */
    public static String FILE_PROTOCOL;
    /** HTTPプロトコル */
    public static String HTTP_PROTOCOL;

	/** アプリケーション内のパス区切り(スラッシュ)の定数 */
	public static String SLASH;

	/** アプリケーション内のパス区切り(バックスラッシュ)の定数 */
	public static String BACK_SLASH;

	/** アプリケーション内のパス区切り(Mac用バックスラッシュ)の定数 */
	public static String EN_MARK;

	static {
		// Each constant is decoded from its bytes with the charset named by UNICODE. The helpers
		// below use only the first char of SLASH, BACK_SLASH and EN_MARK, and the whole protocol
		// strings as prefixes.
		try {
	        SLASH = new String(new byte[] {
	                    (byte)0xFE, (byte)0xFF, 0, 0x2F
	        }, UNICODE);

	        BACK_SLASH = new String(new byte[] {
	                    (byte)0xFE, (byte)0xFF, 0, 0x5C
	        }, UNICODE);

	        EN_MARK = new String(new byte[] {
	                    (byte)0xFE, (byte)0xFF, 0, (byte)0xA5
	        }, UNICODE);

	        FILE_PROTOCOL = new String(new byte[] {
					(byte)0xFF, (byte)0xFE, 0x66, 0, 0x69, 0, 0x6C, 0,
					0x65, 0, 0x3A, 0
			}, UNICODE);

	        HTTP_PROTOCOL = new String(new byte[] {
					(byte)0xFF, (byte)0xFE, 0x68, 0, 0x74, 0, 0x74, 0,
					0x70, 0, 0x3A, 0
			}, UNICODE);
		}
		catch (UnsupportedEncodingException ue) {
	        String message = "Catch UnsupportedEncodingException : " + ue.getMessage();
	        LoggerHolder.getLogger().warning(new LogMessage(message,
	                                "static",
	                                CLASS_NAME));
		    // When that charset is unavailable, the same bytes are decoded with the platform
		    // default charset, so the constants then depend on that default.
		    SLASH = new String(new byte[] {
		                (byte)0xFE, (byte)0xFF, 0, 0x2F
		    });
		    BACK_SLASH = new String(new byte[] {
		                (byte)0xFE, (byte)0xFF, 0, 0x5C
		    });
		    EN_MARK = new String(new byte[] {
		                (byte)0xFE, (byte)0xFF, 0, (byte)0xA5
		    });

		    FILE_PROTOCOL = new String(new byte[] {
					(byte)0xFF, (byte)0xFE, 0x66, 0, 0x69, 0, 0x6C, 0,
					0x65, 0, 0x3A, 0
			});
		    HTTP_PROTOCOL = new String(new byte[] {
					(byte)0xFF, (byte)0xFE, 0x68, 0, 0x74, 0, 0x74, 0,
					0x70, 0, 0x3A, 0
			});
		}
	}

	/** 自身のインスタンス */
	private static PathSolver mSolver;

	/** 解決されたファイルパスを構成する区切り文字列です.(Mac or WinOS) */
	private String mReplacePathSeparation;

	/** 環境依存のディレクトリのパス区切り文字です.
	 * java.lang.System.getProperty("file.separator")の内容です */
	private String mFileSeparation;

    /**
     * コンストラクタです.
     */
    private PathSolver() {
        // setSeparation must run before any other method, since the replace and trim helpers call
        // charAt(0) and startsWith on the separator fields.
        setSeparation();
    }

    /**
     * インスタンスを取得します.
     * @return インスタンス
     */
    public static PathSolver getInstance() {
        // The first call creates the instance, so the locale and os.name seen then fix the display
        // separator for every later caller.
        if (mSolver == null) {
            mSolver = new PathSolver();
        }
        return mSolver;
    }

    /**
     * ファイルプロトコルであるか否か.
     * @param pPath パス
     * @return true/false
     */
    public boolean isFileProtocol(String pPath) {
    	// Exact prefix test at index 0: leading spaces give false, and a null path throws.
    	return pPath.startsWith(FILE_PROTOCOL);
    }

    /**
     * HTTPプロトコルであるか否か.
     * @param pPath パス
     * @return true/false
     */
    public boolean isHttpProtocol(String pPath) {
    	return pPath.startsWith(HTTP_PROTOCOL);
    }

	/**
	 * 供給されたURLパスを、プロトコル付きのパスに成形します(プロトコル＋スラッシュ).
	 *
	 * @param  pPath
	 *          URLパス
	 *
	 * @return 成形したURLパス
	 */
	public String formatUnitPath(String pPath) {
		// Every separator kind is first mapped to BACK_SLASH; appendProtocol then strips any
		// prefix and rebuilds one followed by two SLASH.
		return appendProtocol(replaceSepalationAsUnitPath(pPath));
	}
	/**
	 * 供給されたURLパスをテキストでの表示＆ファイルシステムで処理可能なパスに成形します(バックスラッシュ２つ＋パス区切り2つ目以降はパス区切り文字).
	 *
	 * @param  pPath
	 *          URLパス
	 *
	 * @return 成形したURLパス
	 */
	public String formatViewPath(String pPath) {
		String result = "";
		if (pPath == null || pPath.equals("")) return result;

		String path = pPath;
		path = replaceSeparationAsViewPath(path);
		// Tested before removeProtocol strips the prefix; only file-protocol paths with a drive
		// lose their leading separators below.
		boolean removeFlg = isFileProtocol(path);

		path = removeProtocol(path);
		// 供給パスがURLパスか通常パスかの判断を行い処理する
		if (removeFlg && isIncludeDrive(removePathSeparation(path))) {
			// ファイルシステムで処理可能なフォーマットに成形する
			path = removeStarsBackSlash(path);
		}
		else {
			// 構成されているパスを先頭のバックスラッシュを2つにして形にする
			path = appendStartsBackSlash(path);
		}
		// テキストの表示用に置き換える
		path = replaceSeparationAsViewPath(path);
		// Example: if two BACK_SLASH and C:\dir remain after the prefix, removePathSeparation
		// yields C:dir, the drive test passes, and the result is C:, display separator, dir;
		// without a drive it starts with two display separators.
		return path;
	}

	/**
	 * 供給されたURLパスをファイルシステムで処理可能なパスに成形します.
	 *
	 * @param  pPath
	 *          URLパス
	 *
	 * @return 成形したURLパス
	 */
	public String formatPath(String pPath) {
		// Trimming the view form also drops the two leading separators a driveless path receives.
		return removeStarsBackSlash(formatViewPath(pPath));
	}

	/**
	 * 供給されたURLパスからドライブ文字列を削除します.
	 * @param pPath URLパス
	 * @return 削除後の文字列
	 */
	public String removeDrive(String pPath) {
		String path = pPath;
		// deleteDrive runs only when the path starts with one letter and a colon; anything else
		// comes back unchanged.
		if (isIncludeDrive(path)) path = deleteDrive(path);
		return path;
	}

	/**
	 * 供給されたURLパス文字列からパス区切り文字を除去します.
	 * @param  pPath 入力パス
	 * @return 削除後のURLパス
	 */
	public String removePathSeparation(String pPath) {
		StringBuffer path = new StringBuffer(replaceSepalationAsUnitPath(pPath));
		int index = -1;
		// All separators were mapped to BACK_SLASH first, so this strips every one: C:\dir becomes
		// C:dir, the form isIncludeDrive tests.
		while ((index = path.indexOf(BACK_SLASH)) != -1) {
			path.deleteCharAt(index);
		}
		String result = path.toString();
		return result;
	}

	/**
	 * 供給されたURLパス文字列からプロトコル文字列を除去します.
	 * @param  pPath 入力パス
	 * @return 削除後のURLパス
	 */
	public String removeProtocol(String pPath) {
		StringBuffer path = new StringBuffer(replaceSepalationAsUnitPath(pPath));
		int index = -1;
		// FILE_PROTOCOL is removed only when it sits at index 0; the HTTP branch is tried only
		// when that test fails.
		if ((index = path.indexOf(FILE_PROTOCOL)) == 0) {
			// プロトコルが存在するときだけ削除処理を行う
			path.delete(index, FILE_PROTOCOL.length());
		}
		else if ((index = path.indexOf(HTTP_PROTOCOL)) != -1) {
			// プロトコルが存在するときだけ削除処理を行う
			path.delete(index, HTTP_PROTOCOL.length());
		}

		// プロトコルが削除後、残っているBACK_SLASHの数 - 2 の数が 0 より大きい場合
		// 数を測り2つ超えている分を削除する。
		index = 0;
		// Runs longer than two are cut to two: four leading give count 2 and delete(0, 2) leaves
		// two, while zero or one give a negative count and nothing is removed.
		int count = getBackSlashCountOfStart(path.toString()) - 2;
		if (count > 0) {
			path.delete(index, count);
		}
		String result = path.toString();
		return result;
	}

	/**
	 * 供給されたURLパスにプロトコルを追加します.
	 *
	 * @param pPath URLパス
	 * @return プロトコル追加後の文字列
	 */
	public String appendProtocol(String pPath) {
		String result = "";
		if (pPath == null || pPath.equals("")) return result;
		
		// The trimmed copy is processed, while httpFlag below reads the argument before
		// removeProtocol strips the prefix it tests.
		String path = new String(pPath.trim());
		// HTTPプロトコルか否かの判定
		boolean httpFlag = pPath.startsWith(HTTP_PROTOCOL);

		// プロトコルを削除
		path = removeProtocol(path);
		// 先頭のバックスラッシュ2つにする
		path = appendStartsBackSlash(path);
		// HTTP keeps two leading BACK_SLASH after the prefix and two SLASH; a file path keeps them
		// too unless it starts with a drive, so C:\dir follows the two SLASH directly.
		if (httpFlag) {
			// HTTPプロトコル
			result = new StringBuffer(HTTP_PROTOCOL).append(SLASH).append(SLASH).append(path).toString();
		}
		else {
			// ファイルプロトコル
			if (isIncludeDrive(path)) {
				path = removeStarsBackSlash(path);
			}
			result = new StringBuffer(FILE_PROTOCOL).append(SLASH).append(SLASH).append(path).toString();
		}

		return result;
	}

	/**
	 * 先頭にバックスラッシュが2つになるようにする.
	 * 
	 * @param pPath 対象文字列
	 * @return 先頭のバックスラッシュ2つのパス.
	 */
	private String appendStartsBackSlash(String pPath) {
		// The whole leading run of any separator kind is cleared first, so the result starts with
		// exactly two BACK_SLASH whether the input had none or five.
		return new StringBuffer(BACK_SLASH).append(BACK_SLASH).append(removeStarsBackSlash(pPath)).toString();
	}

    /**
     * ドライブ文字列を削除します.
     * 
     * @param pPath 対象文字列
     * @return 加工後のパス 
     */
    private  String deleteDrive(String pPath) {
    	// Deletes through the first colon; isIncludeDrive guarantees it sits at index 1, so only
    	// the letter and colon go.
    	return new StringBuffer(pPath).delete(0, pPath.indexOf(":") + 1).toString();
    }

	/**
     * 先頭に連続するバックスラッシュの数を数えます.
     * 
	 * @param  pPath PATH
	 * @return 先頭に連続するバックスラッシュの数
	 */
	private int getBackSlashCountOfStart(String pPath) {
		int count = 0;
		StringBuffer path = new StringBuffer(pPath);
		int index = -1;
		// Counts only the run at index 0, deleting one char per pass; an empty string gives 0.
		while ((index = path.indexOf(BACK_SLASH)) == 0) {
			path.deleteCharAt(index);
			count++;
		}
		return count;
	}

	/**
	 * 置換用のパス区切り文字を取得します.
	 * @return パス区切り文字
	 */
	private String getSeparation() {
		return mReplacePathSeparation;
	}

	/**
	 * 供給されたURLパス文字列の先頭のバックスラッシュを削除します.
	 * @param pPath URLパス
	 * @return 削除後の文字列
	 */
	private String removeStarsBackSlash(String pPath) {
		StringBuffer path = new StringBuffer(pPath);
		// Any mix of the four separator strings is stripped from the front; input made only of
		// separators becomes empty.
		while (new String(path).startsWith(BACK_SLASH) ||
			   new String(path).startsWith(mReplacePathSeparation) ||
			   new String(path).startsWith(EN_MARK) ||
			   new String(path).startsWith(SLASH)) {
			path.deleteCharAt(0);
		}
		return path.toString();
	}

	/**
     * ¥、スラッシュ(/)及びパス区切り文字をバックスラッシュ(\)に変換します.
     * 
	 * @param  pPath PATH
	 * @return バックスラッシュ(\)で置き換えた後のPATH文字列
	 */
	private String replaceSepalationAsUnitPath(String pPath) {
		char dest = BACK_SLASH.charAt(0);
		String result = pPath.replace((EN_MARK.charAt(0)), dest);
		result = result.replace((SLASH.charAt(0)), dest);
		result = result.replace((mReplacePathSeparation.charAt(0)), dest);
		return result;
	}

	/**
     * ¥、スラッシュ(/)、バックスラッシュ(\)及びファイル区切り文字をプラットフォームに依存する文字列(日本語のMacの場合は¥。他の場合はバックスラッシュ)に変換します.
     * 
	 * @param pPath PATH
	 * @return Separationで置き換えた後のPATH文字列
	 */
	private String replaceSeparationAsViewPath(String pPath) {
		char dest = mReplacePathSeparation.charAt(0);
		String result = pPath.replace(EN_MARK.charAt(0), dest);
		result = result.replace(SLASH.charAt(0), dest);
		result = result.replace(BACK_SLASH.charAt(0), dest);
		result = result.replace(mFileSeparation.charAt(0), dest);
		return result;
	}

	/**
	 * フォルダパス構成文字列を設定します.<br>
	 * <br>
	 * FileSeparator<br>
	 * ・Windows    :\<br>
	 * ・UNIX/Mac   :/<br>
	 * <br>
	 * BackSlash<br>
	 * ・Japanese Mac OS  :¥<br>
	 * ・Other :\<br>
	 */
	private void setSeparation() {
		mFileSeparation  = System.getProperty("file.separator");

		// 日本以外での言語設定を行っている場合か否かの判断を行う
		// 日本以外の場合はバックスラッシュ
		if (!Locale.getDefault().getLanguage().equals(Locale.JAPAN.getLanguage())) {
			mReplacePathSeparation = BACK_SLASH;
		}
		else {
			// Macにいてかつ、システム表示言語に日本語が選択されている場合は、"¥"マークを選択する
			mReplacePathSeparation = (isMacOS()) ? EN_MARK : BACK_SLASH;
		}
	}

    /**
     * OSがMacOSか否か.
     * 
     * @return <b>true</b>：Mac OS, <b>false</b>：その他OS
     */
    private boolean isMacOS() {
        String system = System.getProperty("os.name");
        return system != null && system.indexOf("Mac") >= 0;
    }

	/**
	 * 対象文字列にドライブ文字列が存在するか否かを判断します.
	 * @param pPath 対象文字列
	 * @return true : ドライブを含む / false : ドライブを含まない
	 */
	private boolean isIncludeDrive(String pPath) {
		// パターンを作成
		Pattern pattern = Pattern.compile("(^(\\p{Alpha}{1}:)).*");
		// The pattern is compiled on each call and must match from the start: one ASCII letter and
		// a colon, then anything, so C:dir matches while \C:dir and CD:dir do not.
		Matcher matcher = pattern.matcher(pPath);
		return matcher.matches();
	}
}
