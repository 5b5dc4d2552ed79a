package jp.co.pelvalix.pia.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FileOperation {

	/** /. */
	public static final char separatorChar = '/';

	/** /. */
	public static final String separator = "/";

	/** \. */
	private static final char NspChar = '\\';

	/** \. */
	private static final String Nsp = "\\";

	/**
	 * バッファサイズ(Byte).
	 */
	private static final int mBufSize = 64 * 1000;

	/** DLL読み込み済み. */
	private static boolean bLoadDLL = false;

	/** 変更モード 書き込み. */
	public static final int MODE_WRITE = 0;

	/** 変更モード 読み込み. */
	public static final int MODE_READ = 1;

	/**
	 * 書き込み許可DLL連携メソッド(新規フォルダ作成時).
	 * 
	 * @param full_path 
	 *            絶対パス名
	 * @param absolute_path 
	 *            サブフォルダの絶対パス名
	 */
	private native static void setFolderCanWrite(String full_path, String absolute_path);

	/**
	 * サイズ取得DLL連携メソッド.
	 * 
	 * @param full_path 
	 *            絶対パス名
	 * @return フォルダサイズ
	 */
	private native static long getFolderSize(String full_path);

	/**
	 * コピーDLL連携メソッド.
	 * 
	 * @param full_src_path 
	 *            コピー元絶対パス名
	 * @param full_dst_path 
	 *            コピー先絶対パス名
	 * @return 変更論理値
	 */
	private native static boolean copyFile(String full_src_path, String full_dst_path, boolean isTest);

	/**
	 * 移動DLL連携メソッド.
	 * 
	 * @param full_src_path 
	 *            移動元絶対パス名
	 * @param full_dst_path 
	 *            移動先絶対パス名
	 * @return 変更論理値
	 */
	private native static boolean moveFile(String full_src_path, String full_dst_path);

	/**
	 * モード変更DLL連携メソッド.
	 * 
	 * @param full_path 
	 *            絶対パス名
	 * @param mode 
	 *            モード
	 * @return 変更論理値
	 */
	private native static boolean changeMode(String full_path, int mode);

	/**
	 * 書き込み許可設定(新規フォルダ作成時).
	 *
	 * @param アソートフォルダ絶対パス名(../../foldername)
	 * @param アソートフォルダ下絶対パス(/assort/foldername/section1/...)
	 */
	public synchronized static void changeFolderCanWrite(String full_path, String absolute_path) {

		// Without the native library loaded this does nothing, so callers get no fallback for
		// permission setting.
		if (!bLoadDLL) {
			return;
		}

		// 絶対パスの作成(区切り文字をシステムの区切り文字に変換)
		String subpath = "";
		// An empty or null sub path passes an empty string to the native call instead of a joined
		// path.
		if (absolute_path != null && absolute_path.length() > 0) {
			subpath = connectPath(full_path, absolute_path).replace(
					separatorChar, File.separatorChar);
		}
		setFolderCanWrite(full_path.replace(separatorChar, File.separatorChar), subpath);

	}

	/**
	 * 書き込み許可設定.
	 * 
	 * @param String
	 *            full_path フルパス名
	 * @param int
	 *            mode モード
	 * @return boolean true:成功
	 */
	public static boolean changePermission(String full_path, int mode) {

		// Returns false whenever the native library is not loaded, so false does not always mean
		// the native change failed.
		if (bLoadDLL) {
			return changeMode(full_path, mode);
		} else {
			return false;
		}

	}

	/**
	 * パスの区切り文字を変換(\→/)し、末尾に区切り文字を付加.
	 *
	 * @param String path パス
	 * @return String 后のパス
	 */
	public static String addSeparator(String path) {

		// 文字列を区切り文字付加
		String pathText;
		pathText = conv_Separator(path);
		if (pathText.endsWith("/") == false) {
			pathText = pathText + "/";
		}

		return pathText;
	}

	/**
	 * パスの区切り文字を変換(\→/).
	 *
	 * @param String path 変換元パス名
	 * @return String 変換后のパス名
	 */
	public static String conv_Separator(String path) {

		// Only "\" is converted; a null path throws.
		return path.replace(NspChar, separatorChar);
	}

	/**
	 * 当該文字列までを返します.
	 *
	 * @param String path 変換元パス名
	 * @return String 変換后文字列
	 */
	public static String deleteLastSeparateString(String path) {

		// 区切り文字
		int cnt = -1;
		// Only falls back to "\" when no "/" exists at all; in a mixed path like "a\b/c" the last
		// "/" wins even if a "\" follows later.
		if ((cnt = path.lastIndexOf(separatorChar)) <= -1) {
			if ((cnt = path.lastIndexOf(NspChar)) <= -1) {
				// A path with no separator gives null, not the input, so callers must check for
				// null.
				return null;
			}
		}
		StringBuffer s = new StringBuffer(path);
		s.delete(cnt, path.length());

		return s.toString();
	}

	/**
	 * 最終区切り文字以降の文字列を返します.
	 * 
	 * @param String
	 *            path パス名
	 * @return String パスの最後の単語
	 */
	public static String getLastSeparateString(String path) {

		// 区切り文字
		int cnt = -1;
		// 文字列の最後の文字が \ or / の場合は1文字削る
		if (path.endsWith("/") || path.endsWith("\\")) {
			// Only one trailing separator is dropped; "a/b//" yields an empty string.
			path = path.substring(0, path.length() - 1);
		}

		if ((cnt = path.lastIndexOf(separatorChar)) <= -1) {
			if ((cnt = path.lastIndexOf(NspChar)) <= -1) {
				return path;
			}
		}
		StringBuffer s = new StringBuffer(path);
		s.delete(0, cnt + 1);

		return s.toString();
	}

	/**
	 * 絶対パス形式を基準となるパスからの相対パスに変換(AからBを示す)
	 * 後ろに/が付いてくるので、付いていたら除去する
	 * A=/a/b/
	 * B=/a/
	 * return ../
	 * A=/a/b/c/
	 * B=/a/b/d/f/
	 * return ../d/f
	 * 
	 */
	public static String conv_AbsToRelPath(String absPath, String basePath) {

		// パスを/区切りに
		String tmpA = conv_Separator(absPath);
		String tmpB = conv_Separator(basePath);

		// 文字数-1で/が最後にあるか
		int idx;
		// A trailing "/" is forced on both paths so every segment, including the last, ends with a
		// separator the loop below can find; an empty path becomes "/".
		idx = tmpA.length() - 1;
		if (tmpA.lastIndexOf('/') != idx) {
			tmpA += '/';
		}
		idx = tmpB.length() - 1;
		if (tmpB.lastIndexOf('/') != idx) {
			tmpB += '/';
		}

		// ready for determine
		StringBuffer strBufA;
		// The names are swapped here: strBufA holds the base path and strBufB the target path, so
		// the result walks up from the target to the base, as in the examples above.
		strBufA = new StringBuffer(tmpB);
		StringBuffer strBufB;
		strBufB = new StringBuffer(tmpA);

		// 先頭から共通する部分を取り除く
		boolean bSamePart = true;
		while (bSamePart) {
			String strA = "";
			String strB = "";
			int idxA = -1;
			int idxB = -1;
			idxA = strBufA.toString().indexOf('/');
			if (idxA > -1) {
				strA = strBufA.substring(0, idxA);
			}
			idxB = strBufB.toString().indexOf('/');
			if (idxB > -1) {
				strB = strBufB.substring(0, idxB);
			}

			// Segments are compared up to the first "/" of each; the leading empty segment of
			// "/a/" matches too, so absolute paths drop it first, and comparison is
			// case-sensitive.
			if (idxA > -1 && strA.equals(strB)) {
				strBufA.delete(0, strA.length() + 1);
				strBufB.delete(0, strA.length() + 1);
			} else {
				bSamePart = false;
			}
		}
		// delete last separator char
		idx = strBufA.length() - 1;
		if (idx >= 0 && strBufA.toString().lastIndexOf('/') == idx) {
			strBufA.setLength(idx);
		}
		String strAfterSame = strBufA.toString();
		// clear the resultRelPath
		String resultRelPath;
		resultRelPath = "";

		// get how many / in B without the part of A
		int idxCurrent = 0;
		bSamePart = true;
		while (bSamePart) {
			// Each remaining "/" in the target part is one directory to climb; for A=/a/b/c/ and
			// B=/a/b/d/f/ one "/" remains in "c/", giving "../" plus "d/f".
			idxCurrent = strBufB.toString().indexOf('/', idxCurrent);
			if (idxCurrent < 0) {
				bSamePart = false;
			} else {
				// a part has been go over
				resultRelPath = resultRelPath + "../";
				idxCurrent++;
			}
		}
		// Finish, then replace the new relpath
		resultRelPath = resultRelPath + strAfterSame;
		return resultRelPath;
	}

	/**
	 * パスの連結.
	 *
	 * @param String base 起点
	 * @param String path パス
	 * @return String 連結后のパス
	 */
	public final static String connectPath(String base, String path) {

		// 汚い文字列を除去
		while (path.startsWith("./") || path.startsWith("../") || path.startsWith("\\") || path.startsWith(".\\") || path.startsWith("..\\")) {
			if (path.startsWith("./") || path.startsWith(".\\")) {
				path = path.substring(2);
			} else if (path.startsWith("../") || path.startsWith("..\\")) {
				path = path.substring(3);
			} else {
				path = path.substring(1);
			}
		}

		// getAbsolutePath resolves against the working directory when base is relative and keeps
		// any "." or ".." inside the path.
		File temp = new File(base, path);
		String str = temp.getAbsolutePath();

		// パスの区切り文字を/に変換
		return conv_Separator(str);
	}

	/**
	 * URLの連結.
	 *
	 * @param String base 起点
	 * @param String path パス
	 * @return String 連結后のパス
	 */
	public final static String connectURL(String base, String path) {

		return base + "/" + path;
	}

	/**
	 * Windowsのファイル/フォルダに使用出来ない文字が含まれるか調べる.
	 *
	 * @param String checkStr ファイル/フォルダ名
	 */
	public static boolean existsWindowsForbiddenString(String checkStr) {

		return checkStr.indexOf(",") >= 0 || checkStr.indexOf("*") >= 0 || checkStr.indexOf("?") >= 0 || checkStr.indexOf(">") >= 0 || checkStr.indexOf("&") >= 0 || checkStr.indexOf("=") >= 0 || checkStr.indexOf("%") >= 0 || checkStr.indexOf("<") >= 0 || checkStr.indexOf(";") >= 0 || checkStr.indexOf(":") >= 0 || checkStr.indexOf("\"") >= 0 || checkStr.indexOf("|") >= 0 || checkStr.indexOf("/") >= 0 ||
				checkStr.indexOf("\\") >= 0;

	}

	/**
	 * Windowsのファイル/フォルダに使用出来ない文字列を全て#に変換する.
	 *
	 * @param String checkStr ファイル/フォルダ名
	 */
	public static String replaceAllForbiddenString(String checkStr) {

		checkStr = checkStr.replace(',', '#');
		checkStr = checkStr.replace('*', '#');
		checkStr = checkStr.replace('?', '#');
		checkStr = checkStr.replace('>', '#');
		checkStr = checkStr.replace('&', '#');
		checkStr = checkStr.replace('=', '#');
		checkStr = checkStr.replace('%', '#');
		checkStr = checkStr.replace('<', '#');
		checkStr = checkStr.replace(';', '#');
		checkStr = checkStr.replace(':', '#');
		checkStr = checkStr.replace('\"', '#');
		checkStr = checkStr.replace('|', '#');
		checkStr = checkStr.replace('/', '#');
		checkStr = checkStr.replace('\\', '#');

		return checkStr;
	}

	/**
	 * フルパスファイルの存在チェック.
	 *
	 * @param String arg フルパス
	 * @return 存在する場合はtrue
	 */

	public static boolean IsExistFile(String fullpath) {
		if (fullpath == null) {
			return false;
		}
		return (new File(fullpath)).isFile();
	}

	/** フルパスディレクトリの存在チェック.
	 *
	 * @param String arg フルパス
	 * @return 存在する場合はtrue
	 */

	public static boolean IsExistDir(String fullpath) {
		if (fullpath == null) {
			return false;
		}
		return (new File(fullpath)).isDirectory();
	}

	/**
	 * パス指定のファイルの存在チェック.
	 *
	 * @param String path ファイルのパス名
	 * @param String file ファイルの名前
	 * @return boolean 存在判定
	 */
	public static boolean IsExistFile(String path, String file) {

		if (path == null || file == null) {
			return false;
		}
		StringBuffer buf = new StringBuffer();
		buf.append(path);
		buf.append(separator).append(file);
		String fullPath = buf.toString();
		File checkFile = new File(fullPath);

		return checkFile.isFile();
	}

	/**
	 * パス指定のディレクトリの存在チェック.
	 *
	 * @param String path ファイルのパス名
	 * @param String dir  ディレクトリの名前
	 * @return boolean 存在判定
	 */
	public static boolean IsExistSubDir(String path, String dir) {

		File user_name = new File(path);
		File checkdir;

		String[] filelist = user_name.list();
		if (filelist == null)
			return false;
		for (int i = 0; i < filelist.length; i++) {
			checkdir = new File(user_name, filelist[i]);
			if (checkdir.isDirectory() && dir.equals(checkdir.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * フォルダ容量のチェック.
	 *
	 * @param String path 容量チェックのフルパス
	 * @return フォルダ容量
	 */
	public synchronized static long getCapacity(String path) {

		if (path == null)
			return 0;

		// DLL読み込まれているかチェック
		if (bLoadDLL) {
			// With the native library loaded its result is returned as is, and the Java scan below
			// is skipped.
			return FileOperation.getFolderSize(path);
		}

		// サイズ評価
		long size = 0;
		try {
			// 処理対象を取得
			File target = new File(path);
			// ディレクトリ内をスキャン・・・
			String[] filelist = target.list();
			// list() returns null for a missing path or a plain file, which throws here and is
			// caught, so the method returns 0 for those.
			for (int i = 0; i < filelist.length; i++) {
				File f = new File(target, filelist[i]);
				if (f.isDirectory()) {
					// 再帰して、フォルダサイズを添加
					size += getCapacity(path + "\\" + filelist[i]);
					// フォルダ自体のサイズも添加
					size += f.length();
				} else {
					// ファイルのサイズを添加
					size += f.length();
				}
			}
		} // try E
		catch (Exception err) {
			System.out.println("Error:" + err.getMessage());
		}

		return size;
	}

	/**
	 * ファイルの作成.
	 *
	 * @param String file フルパス
	 * @param byte[] data 作成データ
	 * @return boolean 成功時:true
	 */
	public static boolean CreateFile(String file, byte[] data, long saveTime) {

		if (file == null)
			return false;
		if (data == null)
			return false;
		boolean stat = true;

		File fOut = new File(file);
		BufferedOutputStream buffout = null;
		try {
			// FileOutputStream truncates an existing file, so a failed write also deletes any
			// earlier content.
			buffout = new BufferedOutputStream(new FileOutputStream(fOut));
			// 引数の配列をファイル・データとして出力
			buffout.write(data, 0, data.length);
			buffout.flush();
		} catch (Exception e) {
			// 作成に失敗したので作成したファイルを削除し
			// 失敗のフラグを返す
			fOut.delete();
			stat = false;
		} finally {
			try {
				// 作成のファイルを閉じる
				if (buffout != null) {
					// The timestamp is set only after close, since writing through an open stream
					// would overwrite it; saveTime of 0 or below keeps the current time.
					buffout.close(); 
					// ファイル更新時間設定
					if (saveTime > 0) {
						fOut.setLastModified(saveTime);
					}
				}
			} catch (Exception e) {
			}
		} // try~finally E

		return stat;
	}

	/**
	 * ファイルの削除.
	 *
	 * @param String path フルパス
	 * @return boolean 成功時:true
	 */
	public static boolean DeleteFile(String fullpath) {

		if (fullpath == null)
			return false;

		boolean stat = true;
		try {
			File f = new File(fullpath);
			stat = f.delete();
		} catch (Exception err) {
			System.out.println("Error:" + err.getMessage());
			stat = false;
		}
		return stat;
	}

	/**
	 * ファイルの移動.
	 *
	 * @param String path1 移動前のフルパス
	 * @param String path2 移動後のフルパス
	 * @return boolean 成功時:true
	 */
	public static boolean MoveFile(String path1, String path2) {

		if (path1 == null)
			return false;
		if (path2 == null) return false;

		File infile = new File(path1);
		File outfile = new File(path2);

		// 移動DLL対応
		if (bLoadDLL) {
			// The native move is used as is; the stream copy below runs only when the library is
			// not loaded.
			return moveFile(path1, path2);
		}

		boolean stat = true;

		BufferedInputStream buffin = null;
		BufferedOutputStream buffout = null;
		try {
			// ファイルの移動を行う
			buffin = new BufferedInputStream(new FileInputStream(infile));
			buffout = new BufferedOutputStream(new FileOutputStream(outfile));

			byte[] buf = new byte[mBufSize];
			while (true) {
				int size = buffin.read(buf, 0, mBufSize);
				if (size < 0)
					break;
				buffout.write(buf, 0, size);
			}
			buffout.flush();
			// 元のファイルを削除する
			infile.delete();
		} catch (Exception e) {
			// Delete here may fail while the output stream is still open, because it is closed
			// only in finally.
			outfile.delete();
			stat = false;
		} finally {
			try {
				if (buffin != null) buffin.close();
			} catch (Exception e) {
			}
			try {
				if (buffout != null) buffout.close();
			} catch (Exception e) {
			}
		} // try~finally E
		return stat;
	}

	/**
	 * ファイルのコピー.
	 *
	 * @param File srcFile コピー前のファイル
	 * @param File destFile コピー後のファイル
	 * @return boolean 成功時:true
	 */
	private static boolean CopyFile(File srcFile, File destFile) {

		if (srcFile == null) return false;
		if (destFile == null) return false;
		
		// コピーDLL対応
		if (bLoadDLL) {
			// Both entry points pass true as the last native argument.
			return copyFile(srcFile.getAbsolutePath(), destFile.getAbsolutePath(), true);
		}
		
		boolean stat = true;

		BufferedInputStream buffin = null;
		BufferedOutputStream buffout = null;
		try {
			// ファイルのコピーを行う
			buffin = new BufferedInputStream(
			new FileInputStream( srcFile ) );
			
			buffout = new BufferedOutputStream(
			new FileOutputStream( destFile ) );

			byte[] buf = new byte[256];
			while (true) {
				int size = buffin.read(buf, 0, 256);
				if (size < 0)
					break;
				buffout.write(buf, 0, size);
			}
			buffout.flush();
			
			//ファイルのコピーに成功
		} catch (Exception e) {
			System.out.println("Error:" + e.getMessage());
			destFile.delete();
			stat = false;
		} finally {
			try {
				if (buffin != null) buffin.close();
			} catch (Exception e) {
			}
			try {
				if (buffout != null) buffout.close();
			} catch (Exception e) {
			}
		} // try~finally E
		return stat;
	}

	/**
	 * ファイルのコピー.
	 *
	 * @param String srcPath コピー前のフルパス
	 * @param String destPath コピー後のフルパス
	 * @return boolean 成功時:true
	 */
	public static boolean CopyFile(String srcPath, String destPath) {

		if (srcPath == null) return false;
		if (destPath == null) return false;

		// コピー先ディレクトリが存在しない場合は作成を試みる
		String deletelast = deleteLastSeparateString(destPath);
		// Creates the parent of the destination first; a destination path without a separator
		// makes deletelast null, so MakeDirs fails and the copy is refused.
		if(!MakeDirs(deletelast)){
			return false;
		}

		File srcFile = new File(srcPath);
		File destFile = new File(destPath);

		// コピーDLL対応
		if (bLoadDLL) {
			return copyFile(srcPath, destPath, true);
		} else {
		return CopyFile(srcFile, destFile);
		}

	}

	/**
	 * フォルダの移動.
	 *
	 * @param String path1 移動前のフルパス
	 * @param String path2 移動先フルパス
	 * @return boolean 成功時:true
	 */
	public static boolean moveFiles(String Path1, String Path2) {

		// Null check
		if (Path1 == null) return false;
		if (Path2 == null) return false;

		// 移動先ディレクトリが存在しない場合は作成を試みる
		if (!MakeDirs(Path2)) {
			return false;
		}

		try {
			File sourceDir = new File(Path1);
			File destDir = new File(Path2);
			destDir.mkdirs();
			String[] filelist = sourceDir.list();
			if (filelist == null) return false;
			for (int i = 0; i < filelist.length; i++) {
				File destchildFile = new File(destDir, filelist[i]);
				File sourcechildFile = new File(sourceDir, filelist[i]);
				if (sourcechildFile.isDirectory()) {
					// The first failing child stops the walk, leaving earlier children already
					// moved.
					if (!moveFiles(sourcechildFile.getAbsolutePath(), destchildFile.getAbsolutePath())) {
						return false;
					}
				} else {
					if (!MoveFile(sourcechildFile.getAbsolutePath(), destchildFile.getAbsolutePath())) {
						return false;
					}
				}
			}

		} catch (Exception err) {
			System.out.println("Error:" + err.getMessage());
			return false;
		}

		return true;
	}

	/**
	 * フォルダを作成します.
	 *
	 * @param String path フルパス
	 * @return boolean 成功時:true
	 */
	public static boolean MakeDir(String path) {

		if (path == null) return false;
		boolean result = true;
		try {
			File new_dir = new File(path);
			// 既にディレクトリがあったらそのまま
			if (new_dir.exists()) return true;
			result = new_dir.mkdir();
		} catch (Exception err) {
			System.out.println("Error:" + err.getMessage());
			result = false;
		}
		return result;
	}

	/**
	 * フォルダを作成します.
	 *
	 * @param String path フルパス
	 * @return boolean 成功時:true
	 */
	public static boolean MakeDirs(String path) {

		if (path == null) return false;
		boolean result = true;
		try {
			File new_dir = new File(path);
			// 既にディレクトリがあったらそのまま
			if (new_dir.exists()) return true;
			result = new_dir.mkdirs();
		} catch (Exception err) {
			System.out.println("Error:" + err.getMessage());
			result = false;
		}
		return result;
	}

	/**
	 * フォルダ削除.
	 *
	 * @param String path フルパス
	 * @return boolean 成功時:true
	 */
	public static boolean DeleteDirectory(String path) {

		if (path == null) return false;
		boolean stat = true;
		try {
			File target = new File(path);
			// deleteDir ignores every delete result, so this returns true even when nothing was
			// removed.
			deleteDir(target);
		} catch (Exception err) {
			System.out.println("Error:" + err.getMessage());
			stat = false;
		}
		return stat;
	}

	/**
	 * パス指定ディレクトリを削除.
	 *
	 * @param File
	 *            base 削除ディレクトリ
	 * @return void なし
	 */
	private static void deleteDir(File base) {

		String[] filelist = base.list();

		if (filelist != null) {
			for (int i = 0; i < filelist.length; i++) {
				File file = new File(base, filelist[i]);
				if (file.isDirectory()) {
					// 再帰
					deleteDir(file);
				} else {
					// ファイル削除
					file.delete();
				}
			}
		}
		// The directory can only be removed after its children, so this delete comes last.
		base.delete();
		return;
	}

	/**
	 * ディレクトリ単位でコピー.
	 *
	 * @param String srcPath 移動前のフルパス
	 * @param String destPath 移動先フルパス
	 * @param boolean name_check false の時はコピー先の下に元のディレクトリ名でコピーする
	 * @return boolean 成功時:true
	 */
	public static boolean CopyDir(String srcPath, String destPath, boolean name_check) {

		String copypath = destPath;
		// コピー先に元のディレクトリ名を付加する
		if (false == name_check) {
			File file = new File(srcPath);
			// The name is appended with "\", which separates path parts only where that is the
			// system separator.
			copypath = copypath + "\\" + file.getName();
		}

		return CopyDir(srcPath, copypath);

	}
	
	/**
	 * ディレクトリ単位でコピー.
	 *
	 * @param String srcPath 移動前のフルパス
	 * @param String destPath 移動先フルパス
	 * @return boolean 成功時:true
	 */
	public static boolean CopyDir(String srcPath, String destPath) {

		// Null check
		if (srcPath == null) return false;
		if (destPath == null) return false;

		// 移動先ディレクトリが存在しない場合は作成を試みる
		if (!MakeDirs(destPath)) {
			return false;
		}

		try {
			File sourceDir = new File(srcPath);
			File destDir = new File(destPath);
			// Children failing to copy stop the walk at once, leaving a partial copy behind.
			destDir.mkdirs();
			String[] filelist = sourceDir.list();
			if (filelist == null) return false;
			for (int i = 0; i < filelist.length; i++) {
				File destchildFile = new File(destDir, filelist[i]);
				File sourcechildFile = new File(sourceDir, filelist[i]);
				if (sourcechildFile.isDirectory()) {
					if (!CopyDir(sourcechildFile.getAbsolutePath(), destchildFile.getAbsolutePath())) {
						return false;
					}
				} else {
					if (!CopyFile(sourcechildFile, destchildFile)) {
						return false;
					}
				}
			}
		} catch (Exception err) {
			System.out.println("Error:" + err.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * ディレクトリを名前変更.
	 * 
	 * @param String path     変更前のフルパス
	 * @param String newName  新しい名前
	 * @return boolean 成功時:true
	 */
	public static boolean renameDir(String path, String newName) {

		// Null check
		if (path == null) return false;
		if (newName == null) return false;

		boolean stat = false;

		try {
			File srcDir = new File(path);
			// パス取得
			String newPath = connectPath(srcDir.getParentFile().getAbsolutePath(), newName);
			if (srcDir.renameTo(new File(newPath))) {
				stat = true;
			} else {
				stat = false;
			}
		} catch (Exception err) {
			System.out.println("Error:" + err.getMessage());
			stat = false;
		}

		return stat;

	}

	/**
	 * フォルダの移動.
	 *
	 * @param String srcPath 移動前のフルパス
	 * @param String destPath 移動先フルパス
	 * @return boolean 成功時:true
	 */
	public static boolean moveDir(String srcPath, String destPath) {

		// Null check
		if (srcPath == null) return false;
		if (destPath == null) return false;

		return moveDir(new File(srcPath), new File(destPath));

	}

	/**
	 * フォルダの移動.
	 *
	 * @param String srcDir 移動前のフルパス
	 * @param String destDir 移動先フルパス
	 * @return boolean 成功時:true
	 */
	public static boolean moveDir(File srcDir, File destDir) {

		// Null check
		if (srcDir == null) return false;
		if (destDir == null) return false;
		

		boolean stat = false;
		try {

			// フォルダが存在する場合は削除しておく
			if (destDir.isDirectory()) {
				deleteDir(destDir);
			}

			// 名前変更で移動できればそのまま成功
			if (srcDir.renameTo(destDir)) {
				stat = true;
				// 移動できなかった場合はコピーする
			} else {

				if (CopyDir(srcDir.getAbsolutePath(), destDir.getAbsolutePath())) {
					// 移動元は削除
					deleteDir(srcDir);
					stat = true;
				} else {
					// 先のフォルダは削除
					deleteDir(destDir);
					stat = false;
				}
			}
		} catch (Exception err) {
			System.out.println("Error:" + err.getMessage());
			stat = false;
		}

		return stat;
	}

	/**
	 * Creates and returns the first unused numbered folder under base, such as base + "0/"; base
	 * should end with a separator, since "tmp" gives "tmp0/".
	 */
	public static String makeTmpFolder(String base) {

		// フォルダの追加
		MakeDirs(base);
		String newFolderPath = null;

		// 存在しない番号のフォルダを探して作成する
		for (long k = 0;; k++)
			{
			newFolderPath = base + k + "/";
			File newFolder = new File(newFolderPath);
			// The check and the create are separate steps, so two callers can pick the same
			// number.
			if (!newFolder.exists()) {
				MakeDirs(newFolderPath);
				return newFolderPath;
			}
		}
	}

	/**
	 * ファイル名からページ割り当て情報を取得する.
	 * 名前[n].ext, 名前[n-m].ext, 名前PAGEn.ext の形式に対応する.
	 *
	 * @param String filename
	 * @return int[] {開始ページ, 終了ページ(無ければ0)}、該当しなければnull
	 */
	public static int[] getAutoPageAssignInfo(String filename) {
		// 拡張子の区切りを探す
		int index = filename.lastIndexOf('.');
		if (index < 0) {
			return null;
		}
		String extname = filename.substring(0, index);
		int[] target;

		//[
		int midindex = 0;
		String res = "";

		// 拡張子を除いた名前が"]"で終わる場合
		if (extname.endsWith("]")) {
			// The search start is the dot position in the full name, which is past the end of
			// extname, so lastIndexOf scans the whole base name; "a[3].txt" gives index 4,
			// midindex 1, res "3".
			midindex = extname.lastIndexOf('[', index);
			if (midindex < 0) {
				return null;
			}
			// index - 1 is the position of the closing "]" because extname ends with it and
			// extname.length() equals index.
			res = extname.substring(midindex + 1, index - 1);
			System.out.println(res);
			if (res.indexOf('-') < 0) {
				for (int k = 0; k < res.length(); k++) {
					char ch = res.charAt(k);
					if (ch < '0' || ch > '9') {
						return null;
					}
				}
				target = new int[2];
				// Digits only were allowed, so parsing fails only on an empty string ("x[].txt")
				// or a value past int range, and both throw NumberFormatException out of this
				// method.
				target[0] = (new Integer(res)).intValue();
				target[1] = 0;
				return target;
			} else {
				int count = 0;
				int index2 = 0;
				char ch2;
				for (int k = 0; k < res.length(); k++) {
					ch2 = res.charAt(k);
					if (ch2 == '-') {
						count++;
						index2 = k;
						if (count > 1) {
							return null;
						}
					} else if (ch2 < '0' || ch2 > '9') {
						return null;
					}
				}
				target = new int[2];
				// With exactly one "-", index2 is its position; "p[2-5].pdf" yields s1 "2" and s2
				// "5", giving {2, 5}, while "p[-5]" or "p[2-]" return null.
				String s1 = res.substring(0, index2);
				if (s1.length() == 0)
					return null;
				String s2 = res.substring(index2 + 1, res.length());
				if (s2.length() == 0)
					return null;
				target[0] = (new Integer(s1)).intValue();
				target[1] = (new Integer(s2)).intValue();
				return target;
			}

			// "PAGE"の後ろの番号を使う
		} else {
			// Uses the last "PAGE" in the name, so "PAGE1PAGE7.tif" gives 7; "PAGE.tif" leaves res
			// empty and returns null.
			midindex = extname.lastIndexOf("PAGE");
			if (midindex < 0) {
				return null;
			}
			res = extname.substring(midindex + 4, extname.length());
			if (res.length() == 0) {
				return null;
			}
			for (int k = 0; k < res.length(); k++) {
				char ch = res.charAt(k);
				if (ch < '0' || ch > '9') {
					return null;
				}
			}
			target = new int[2];
			target[0] = (new Integer(res)).intValue();
			target[1] = 0;
			return target;
		}
	}

	/**
	 * ファイル名のバイト長を調べます.
	 *
	 * @param String filename
	 */
	public static int getFileNameLength(String filename) {

		int len = 0;
		if (filename == null)
			return len;

		// Uses the platform default charset, so the byte length differs between encodings for
		// non-ASCII names.
		len = filename.getBytes().length;

		return len;
	}

	/**
	 * 引数のファイルの拡張子を返します.
	 *
	 * @param String filename
	 */
	public static String getFileExt(String checkStr) {

		if (checkStr == null)
			return "";
		int index = checkStr.lastIndexOf(".");
		if (index < 0) {
			return "";
		}
		// 拡張子を小文字にする
		return checkStr.substring(index + 1, checkStr.length()).toLowerCase();
	}
	
	/**
	 * 指定の名前のファイルの拡張子を設定します（元のファイルの拡張子がなければ、引数の拡張子を足します）.
	 *
	 * @param String filename
	 */
	public static String replaceFileExt(String checkStr, String newExt) {
		
		if( checkStr == null || newExt == null)return "";
		
		// 元の拡張子を取り除き、引数に変える
		int index = checkStr.lastIndexOf(".");
		if (index < 0) {
			return checkStr + "." + newExt;
		}
		
		// The dot is kept and only the text after it is replaced, so newExt must not start with
		// ".".
		String newStr = checkStr.substring(0, index + 1 ) + newExt;
		return newStr;
	}

	public static boolean write(String fullpath, String line) {

		// 正常に処理
		boolean result = true;
		FileWriter fileWriter = null;
		try {
			// 既にあったらそのファイルに上書きする．まだ無かったら作成してから書き込む
			fileWriter = new FileWriter(fullpath);
			fileWriter.write(line);
			// バッファをflush
			fileWriter.flush();
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		} finally {
			// finallyに書いておけば，エラーが出ようが終了時に確実に実行される
			if (fileWriter != null) {
				try {
					// ファイルをclose
					fileWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
					result = false;
				}
			}
		}
		return result;
	}
	
	public static boolean writeUTF8(String fullpath, String line) {

		// 正常に処理
		boolean result = true;
		OutputStreamWriter output = null;
		try {
			// 既にあったらそのファイルに上書きする．まだ無かったら作成してから書き込む
			File aFile = new File(fullpath);
			output = new OutputStreamWriter(new java.io.FileOutputStream(aFile), "UTF-8");
			output.write(line);
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		} finally {
			// finallyに書いておけば，エラーが出ようが終了時に確実に実行される
			if (output != null) {
				try {
					// ファイルをclose
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
					result = false;
				}
			}
		}
		return result;
	}

	public static String loadFile(String path) {

		File file = new File(path);
		if (!file.exists()) return null;
		// The buffer is sized in bytes, which is at least the char count; only the chars read
		// are kept, and files over 2 GB overflow the int cast.
		char[] chars = new char[(int) file.length()];
		BufferedReader in = null;
		String result = null;
		try {
			in = new BufferedReader(new FileReader(path));
			// 読み込み
			int len = 0;
			int n;
			while (len < chars.length && (n = in.read(chars, len, chars.length - len)) > 0) {
				len += n;
			}
			result = new String(chars, 0, len);
		} catch (Exception e) {
			result = null;
		} finally {
			try {
				// ファイルをclose
				if (in != null) in.close();
			} catch (Exception e) {
			}
		}
		return result;
	}

}
