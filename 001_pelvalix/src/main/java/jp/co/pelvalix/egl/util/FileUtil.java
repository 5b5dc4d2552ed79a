/*
 * Static helpers for creating, deleting, copying and moving files and folders on the local file
 * system, plus conversions between file paths and file: URLs. The file operations report success
 * as a boolean and swallow IO and argument errors instead of throwing, while the URL converters
 * throw. Folder copy, move and delete walk trees recursively through listFiles, copyFile and
 * moveFile. deleteFile also tries to remove the parent folder, so a delete, move or failed write
 * can remove a folder it emptied. Many methods are static synchronized and so run one at a time
 * under the class lock.
 */
package jp.co.pelvalix.egl.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p><strong>FileUtil</strong>は、ファイル操作系の多様な便利メソッドを提供する
 * ユーティリティクラスです。</p>
 *
 * <p>クラスメソッドのみの構成なので、このクラスの実体を作成する必要はありません。</p>
 *
 */
public class FileUtil {

	/**
	 * コピー時のバッファサイズ
	 */
	private static final int BYTE_LENGTH = 4096;
    /**
     * Deadline in milliseconds for deleteFolderTimeOutRetry; with the 20 ms RETRY_INTERVAL this
     * allows at most about 250 attempts.
     */
    private static final long TIME_OUT = 5000;
    private static final long RETRY_INTERVAL = 20;
    /**
     * Attempt limit for deleteFolderCountRetry; 500 attempts 20 ms apart add up to roughly 10
     * seconds of sleeping.
     */
    private static final int RETRY_COUNT = 500;

    /**
     * Never returns null: a null argument, a non-directory or a failed listing all give an empty
     * array, so callers can loop without checks.
     */
    public static File[] listFiles(File dir){
        if(dir == null)
            return new File[0];
        if(!dir.isDirectory())
            return new File[0];
        File[] child = dir.listFiles();
        if(child==null)
            child = new File[0];
        return child;
    }

	// //////////////////////////////////////////////////////////////////////////////
	// ファイルの作成
	// //////////////////////////////////////////////////////////////////////////////

	/**
	 * ファイルパスからFileインスタンスを取得して、ファイルの作成を行う．<br>
	 * 親フォルダが存在しない場合には、親フォルダ作成します．<br>
	 *
	 * @param path ファイルパス
	 * @return 正常にファイルが存在の場合はtrueを返す．
	 */
	public static final boolean createFile(String path) {
		if (path == null) {
			return false;
		}
		return createFile(new File(path));
	}

	/**
	 * ファイルの作成を行う．<br>
	 * 親フォルダが存在しない場合には、親フォルダ作成します．<br>
	 *
	 * @param file ファイルパス
	 * @return 正常にファイルが存在の場合はtrueを返す．
	 */
	public static final synchronized boolean createFile(File file) {
		if (file == null) {
			return false;
		}
		// An existing file counts as success and is left untouched, while an existing directory at
		// the path is a failure.
		if (file.isFile() == true) {
			return true;
		}
		if (file.isDirectory() == true) {
			return false;
		}
		// Missing parent folders are created first because File.createNewFile fails when the
		// parent does not exist; a bare relative name has no parent and skips this step.
		if (file.getParentFile() != null
				&& file.getParentFile().isDirectory() == false) {
			if (file.getParentFile().mkdirs() == false) {
				return false;
			}
		}
		return FileUtil.createNewFile(file, true);
	}

	/**
	 * ファイルの作成を行う．<br>
	 *
	 * @param file ファイルパス
	 * @param override true:既にファイルが存在する場合もtrueを返す
	 * @return 正常にファイルが作成された場合はtrueを返す．
	 */
	public static final boolean createNewFile(File file, boolean override) {
		if (file == null) {
			return false;
		}
		// With override true an existing file is success; with override false the call falls
		// through to File.createNewFile, which returns false for an existing file, so only a newly
		// created file gives true.
		if (file.isFile() == true && override == true) {
			return true;
		}
		if (file.isDirectory() == true) {
			return false;
		}
		boolean rtn = false;
		try {
			rtn = file.createNewFile();
		} catch (Exception ex) {
			// Any exception from createNewFile, such as an IOException or SecurityException,
			// becomes false.
			rtn = false;
		}
		return rtn;
	}
	
	/**
	 * ファイルの作成を行う．<br>
	 * 既にファイルが存在する場合はfalseを返す．<br>
	 *
	 * @param file ファイルパス
	 * @return 正常にファイルが作成された場合はtrueを返す．
	 */
	public static final boolean createNewFile(File file) {
		return createNewFile(file, false);
	}

	/**
	 * InputStreamからファイルを作成します．<br>
	 *
	 * @param file 書き出し先のファイル
	 * @param inStream 指定のInputStream
	 * @return ファイルへ書き出しが正常にできた場合はtrueを返す．
	 */
	public static boolean createFile(File file, InputStream inStream) {
		if (inStream == null) {
			return false;
		}
		// createFile makes the target and its parent folders; an existing file is reused and then
		// truncated by the FileOutputStream below.
		if (createFile(file) == false) {
			return false;
		}
		FileOutputStream out = null;
		boolean rtnBool = false;
		try {
			out = new FileOutputStream(file);
			byte[] buffer = new byte[BYTE_LENGTH];
			int writelen = 0;
			while ((writelen = inStream.read(buffer)) != -1) {
				out.write(buffer, 0, writelen);
				out.flush();
			}
			// On success both streams are closed here, including the caller's inStream.
			inStream.close();
			inStream = null;
			out.close();
			out = null;
			rtnBool = true;
		} catch (IOException ex) {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException closeEx) {
			} finally {
				out = null;
				System.gc();
			}
			// A partly written file is removed through deleteFile, which also deletes its parent
			// folder if that leaves the folder empty.
			if (file.exists() == true) {
				FileUtil.deleteFile(file);
			}
		}
		return rtnBool;
	}

	// //////////////////////////////////////////////////////////////////////////////
	// ファイルの削除
	// //////////////////////////////////////////////////////////////////////////////

	/**
	 * ファイルパスからFileインスタンスを取得して、ファイルの削除行う．<br>
	 * ファイルの削除に伴い、親フォルダが空の場合は、親フォルダの削除も行います．<br>
	 *
	 * @param path ファイルパス
	 * @return 指定のファイルが正常に削除された場合はtrueを返す．
	 */
	public static final boolean deleteFile(String path) {
		if (path == null) {
			return false;
		}
		return deleteFile(new File(path));
	}

	/**
	 * ファイルの削除行う．<br>
	 * ファイルの削除に伴い、親フォルダが空の場合は、親フォルダの削除も行います．<br>
	 *
	 * @param file ファイルパス
	 * @return 指定のファイルが正常に削除された場合はtrueを返す．
	 */
	public static final synchronized boolean deleteFile(File file) {
		if (file == null) {
			return false;
		}
		boolean rtnBool = delete(file);
		// The parent is only tried after the file itself is gone; File.delete refuses a non-empty
		// folder, so the parent disappears only when this file was its last entry.
		if (rtnBool == true && file.getParentFile() != null) {
			FileUtil.delete(file.getParentFile());
		}
		return rtnBool;
	}

	public static final synchronized boolean delete(File file) {
		if (file == null) {
			return false;
		}
		// A path that does not exist counts as already deleted.
		if (file.exists() == false) {
			return true;
		}
		boolean rtnBool = false;
		try {
			// The result of File.delete is ignored; success is judged by whether the path still
			// exists afterwards.
			file.delete();
			rtnBool = file.exists() == false;
		} catch (Exception ex) {
			rtnBool = false;
		}
		return rtnBool;
	}

	/**
	 * ファイルパスからFileインスタンスを取得して、指定のファイルを削除します．<br>
	 *
	 * @param path ファイルパス
	 * @return 指定のファイルが正常に削除された場合はtrueを返す．
	 */
	public static final boolean deleteFolder(String path) {
		if (path == null) {
			return false;
		}
		return deleteFolder(new File(path));
	}

	/**
	 * 指定のフォルダを削除します．<br>
	 *
	 * @param file ファイルパス
	 * @return 指定のファイルが正常に削除された場合はtrueを返す．
	 */
	public static final synchronized boolean deleteFolder(File file) {
		if (file == null) {
			return false;
		}
		if (file.exists() == false) {
			return true;
		}
		// Children are removed depth-first, files with delete and subfolders recursively, so that
		// the folder is empty by the final delete; a child that fails is not reported on its own,
		// but it blocks the final delete and makes the result false.
		File[] childs = listFiles(file);
		for (int ii = 0; ii < childs.length; ii++) {
			if (childs[ii].isDirectory() == true) {
				FileUtil.deleteFolder(childs[ii]);
			} else {
				FileUtil.delete(childs[ii]);
			}
		}
		return FileUtil.delete(file);
	}

	/**
	 * 指定されたfileがディレクトリだった場合にこれを削除する．<br>
	 * 削除に失敗した場合は、Time Outの5秒の間ThreadをSleepさせながら再試行する．<br>
	 *
	 * @param file ファイルパス
	 * @return 指定のファイルが正常に削除された場合はtrueを返す．
	 */
	public static final synchronized boolean deleteFolderTimeOutRetry(File file) {
		if (file == null) {
			return false;
		}
		if (file.exists() == false) {
			return true;
		}
		boolean rtn = false;
		// The deadline comes from the wall clock; retries continue 20 ms apart until the folder is
		// gone or 5000 ms have passed since this line.
		long endTime = new Date().getTime() + FileUtil.TIME_OUT;
		do {
			rtn = FileUtil.deleteFolder(file);
			// No sleep happens once the deadline has passed, so the loop exits straight after the
			// last failed try.
			if (rtn == false && endTime > new Date().getTime()) {
				try {
					Thread.sleep(FileUtil.RETRY_INTERVAL);
				} catch (InterruptedException ex) {
				}
			}
		} while (rtn == false && endTime > new Date().getTime());
		return rtn;
	}

	/**
	 * 指定されたfileがディレクトリだった場合にこれを削除する．<br>
	 * 削除に失敗した場合は、最大500回まで再試行する．<br>
	 *
	 * @param file ファイルパス
	 * @return 指定のファイルが正常に削除された場合はtrueを返す．
	 */
	public static final synchronized boolean deleteFolderCountRetry(File file) {
		if (file == null) {
			return false;
		}
		if (file.exists() == false) {
			return true;
		}
		boolean rtn = false;
		int retryCount = 0;
		// Trace: retryCount runs 0 to 499, giving 500 attempts; the pre-increment in the loop
		// condition stops the loop after the 500th failure.
		do {
			rtn = FileUtil.deleteFolder(file);
			if (rtn == false
					&& retryCount < FileUtil.RETRY_COUNT) {
				try {
					Thread.sleep(FileUtil.RETRY_INTERVAL);
				} catch (InterruptedException ex) {
				}
			}
		} while (rtn == false && ++retryCount < FileUtil.RETRY_COUNT);
		return rtn;
	}

	// //////////////////////////////////////////////////////////////////////////////
	// フォルダ操作
	// //////////////////////////////////////////////////////////////////////////////

	/**
	 * 指定のフォルダが空フォルダかどうかを取得します．<br>
	 *
	 * @param file フォルダ
	 * @return 指定のフォルダが空の場合はtrueを返す．
	 */
	public static boolean isEmptyFolder(File file) {
		// A null argument or a plain file counts as empty. A nested folder counts as empty when it
		// holds only empty folders, and the first plain file found anywhere makes the result false
		// and stops the loop.
		boolean rtnBool = true;
		if (file == null) {
		} else if (file.isDirectory() == true) {
			File[] files = file.listFiles();
			for (int ii = 0; ii < files.length; ii++) {
				if (files[ii].isDirectory() == true) {
					rtnBool = FileUtil.isEmptyFolder(files[ii]);
				} else {
					rtnBool = false;
				}
				if (rtnBool == false) {
					break;
				}
			}
		}
		return rtnBool;
	}

	/**
	 * 指定のフォルダも含めて、指定のフォルダ中のデータをコピーします．<br>
	 *
	 * @param sourceFolder コピー元のフォルダ
	 * @param destFolder コピー先のフォルダ
	 * @return 全てのファイルが正常にコピーされた場合は、trueを返す．
	 */
	public static final synchronized boolean copyFolder(File sourceFolder,
			File destFolder) {
		if (sourceFolder == null) {
			return false;
		}
		// The copy goes one level down: copying /a/src into /b produces /b/src with the contents
		// of src.
		return FileUtil.duplicateFolder(sourceFolder, new File(destFolder,
				sourceFolder.getName()));
	}

	/**
	 * 指定のフォルダ中のデータをコピー先のフォルダへコピーします．<br>
	 *
	 * @param inSourceFolder コピー元のフォルダ
	 * @param inDestFolder コピー先のフォルダ
	 * @return 全てのファイルが正常にコピーされた場合は、trueを返す．
	 */
	public static final boolean duplicateFolder(File inSourceFolder,
			File inDestFolder) {
		// ----------------------------
		// 引数check
		// ----------------------------
		try {
			if (inSourceFolder == null) {
				throw new IllegalArgumentException("SourceFolder is null.");
			}
			if (inDestFolder == null) {
				throw new IllegalArgumentException("CopyFolder is null.");
			}
			if (inSourceFolder.isDirectory() == false) {
				throw new IllegalArgumentException(
						"SourceFolder is not folder.");
			}
			// Refuses a destination inside the source tree, which would make the recursion copy
			// its own output.
			if (FileUtil.isChildFolder(inSourceFolder, inDestFolder) == true) {
				throw new IllegalArgumentException("Can't copy.");
			}
		} catch (IllegalArgumentException ex) {
			return false;
		}

		// ----------------------------
		// 指定folderのcopy
		// ----------------------------
		boolean rtnBool = true;
		// A listing that fails returns null and is treated as an empty folder, giving true.
		File[] files = inSourceFolder.listFiles();
		if (files != null) {
			for (int ii = 0; ii < files.length; ii++) {
				if (files[ii].isDirectory() == true) {
					// フォルダ
					new File(inDestFolder, files[ii].getName()).mkdirs();
					if (FileUtil.duplicateFolder(files[ii],
							new File(inDestFolder, files[ii].getName())) == false) {
						// A failed child sets the result to false, but the loop goes on copying
						// the rest.
						rtnBool = false;
					}
				} else {
					// ファイル
					if (FileUtil.copyFile(files[ii], inDestFolder) == false) {
						rtnBool = false;
					}
				}
			}
		}

		return rtnBool;
	}

	/**
	 * オペレーション対象となるファイルが親フォルダの子供かどうかを取得します．<br>
	 *
	 * @param parent 親フォルダ
	 * @param file ファイル
	 * @return fileの上位フォルダにparentが含まれる場合はtrueを返す．
	 */
	public static final boolean isChildFolder(File parent, File file) {
		boolean rtnBool = false;
		if (parent == null) {
			return false;
		}
		if (file == null) {
			return false;
		}
		// Walks every ancestor of file, not file itself, and compares absolute paths as text:
		// parent /a and file /a/b/c give true through /a, while a file equal to the parent gives
		// false. Paths containing .. or links are not resolved.
		File tmpFile = file.getParentFile();
		while (tmpFile != null) {
			if (parent.getAbsolutePath().equals(tmpFile.getAbsolutePath()) == true) {
				rtnBool = true;
			}
			tmpFile = tmpFile.getParentFile();
		}
		return rtnBool;
	}

	// //////////////////////////////////////////////////////////////////////////////
	// ファイル移動／コピー
	// //////////////////////////////////////////////////////////////////////////////

	/**
	 * ファイルのコピーする．<br>
	 * コピーファイル名はコピー元のファイルと同じになるので、コピー時にファイル名の変更はできません．<br>
	 *
	 * @param inSourceFile コピー元のファイル
	 * @param inDestFolder コピー先のフォルダ
	 * @return コピーが正常に行われた場合はtrueを返す．
	 */
	public static final synchronized boolean copyFile(File inSourceFile,
			File inDestFolder) {

		// ----------------------------
		// 引数check
		// ----------------------------
		try {
			if (inSourceFile == null) {
				throw new IllegalArgumentException("inSourceFile is null.");
			}
			if (inSourceFile.getName() == null) {
				throw new IllegalArgumentException("inSourceFileName is null.");
			}
			// The source must be an existing regular file; a missing destination folder is
			// created, and only a failed mkdirs rejects it.
			if (inSourceFile.isFile() == false) {
				throw new IllegalArgumentException(
						"inSourceFile is not file[FilePath:" + inSourceFile
								+ "].");
			}
			if (inDestFolder == null) {
				throw new IllegalArgumentException("inDestFolder is null.");
			}
			if (inDestFolder.isDirectory() == false) {
				if (inDestFolder.mkdirs() == false) {
					throw new IllegalArgumentException(
							"inDestFolder is not folder[FolderPath:"
									+ inDestFolder + "].");
				}
			}
		} catch (IllegalArgumentException ex) {
			return false;
		}

		// ----------------------------
		// 新規file作成
		// ----------------------------
		FileInputStream inReader = null;
		FileOutputStream outWriter = null;
		boolean rtnBool = false;
		// The destination keeps the source's name, and an existing file there is overwritten.
		File destFile = new File(inDestFolder, inSourceFile.getName());
		// Copying a file onto itself succeeds without touching it.
		if (destFile.getAbsolutePath().equals(inSourceFile.getAbsolutePath()) == true) {
			return true;
		}
		try {
			inReader = new FileInputStream(inSourceFile);
			outWriter = new FileOutputStream(destFile);
			byte[] buffer = new byte[BYTE_LENGTH];
			int writelen = 0;
			while ((writelen = inReader.read(buffer)) != -1) {
				outWriter.write(buffer, 0, writelen);
				outWriter.flush();
			}
			inReader.close();
			inReader = null;
			outWriter.close();
			outWriter = null;
			// Copies the modification time so that the copy carries the same timestamp as the
			// source.
			destFile.setLastModified(inSourceFile.lastModified());
			rtnBool = true;
		} catch (IOException ex) {
			try {
				if (outWriter != null) {
					outWriter.close();
				}
			} catch (IOException closeEx) {
			} finally {
				outWriter = null;
				System.gc();
			}
			// A partial copy is removed with deleteFile, which may also delete the destination
			// folder if it is left empty.
			if (destFile.exists() == true) {
				FileUtil.deleteFile(destFile);
			}
		}
		return rtnBool;
	}

	/**
	 * フォルダの移動を行う．<br>
	 *
	 * @param inSourceFolder 移動元のフォルダ
	 * @param inDestFolder 移動先のフォルダ
	 * @return 正常に移動が出来た場合はtrueを返す．
	 */
	public static final synchronized boolean moveFolder(File inSourceFolder,
			File inDestFolder) {
		// ----------------------------
		// 引数check
		// ----------------------------
		try {
			if (inSourceFolder == null) {
				throw new IllegalArgumentException("inSourceFolder is null.");
			}
			if (inSourceFolder.isDirectory() == false) {
				throw new IllegalArgumentException(
						"inSourceFolder is not folder[FolderPath:"
								+ inSourceFolder + "].");
			}
			if (inDestFolder == null) {
				throw new IllegalArgumentException("inDestFolder is null.");
			}
			if (inDestFolder.isFile() == true) {
				throw new IllegalArgumentException(
						"inDestFolder is not folder[FolderPath:"
								+ inSourceFolder + "].");
			}
			if (FileUtil.isChildFolder(inSourceFolder, inDestFolder) == true) {
				throw new IllegalArgumentException("Can't move.");
			}
		} catch (IllegalArgumentException ex) {
			return false;
		}

		// ----------------------------
		// moveFolder
		// ----------------------------
		boolean rtnBool = true;
		// Contents land under inDestFolder/<source name>: subfolders recurse with that folder as
		// their destination and files move into it, so moving /x/src to /y yields /y/src with the
		// same layout.
		File[] files = FileUtil.listFiles(inSourceFolder);
		for (int ii = 0; ii < files.length; ii++) {
			if (files[ii].isDirectory() == true) {
				// フォルダ
				new File(inDestFolder, inSourceFolder.getName()).mkdirs();
				if (FileUtil.moveFolder(files[ii], new File(inDestFolder,
						inSourceFolder.getName())) == false) {
					rtnBool = false;
				}
			} else if (files[ii].isFile() == true) {
				// ファイル
				if (FileUtil.moveFile(files[ii], new File(inDestFolder,
						inSourceFolder.getName())) == false) {
					rtnBool = false;
				}
			}
		}
		// remove dir at last
		inSourceFolder.delete();
		// The folder delete just above only succeeds once every child has moved out, and its
		// outcome is not reflected in the returned value.
		return rtnBool;
	}

	/**
	 * ファイルの移動を行う．<br>
	 *
	 * @param inSourceFile 移動元のファイル
	 * @param inDestFolder 移動先のフォルダ
	 * @return 正常に移動が出来た場合はtrueを返す．
	 */
	public static final boolean moveFile(File inSourceFile, File inDestFolder) {
		// ----------------------------
		// 引数check
		// ----------------------------
		try {
			if (inSourceFile == null) {
				throw new IllegalArgumentException("inSourceFile is null.");
			}
			if (inSourceFile.getName() == null) {
				throw new IllegalArgumentException("inSourceFileName is null.");
			}
			if (inSourceFile.isFile() == false) {
				throw new IllegalArgumentException(
						"inSourceFile is not file[FilePath:" + inSourceFile
								+ "].");
			}
			if (inDestFolder == null) {
				throw new IllegalArgumentException("inDestFolder is null.");
			}
			if (inDestFolder.isFile() == true) {
				throw new IllegalArgumentException(
						"inDestFolder is not folder[FolderPath:" + inDestFolder
								+ "].");
			}
		} catch (IllegalArgumentException ex) {
		    ex.printStackTrace();
			return false;
		}

		// ----------------------------
		// moveFileの処理
		// ----------------------------
		boolean rtnBool = false;
		try {
			File destFile = new File(inDestFolder, inSourceFile.getName());
			if (destFile.getAbsolutePath().equals(inSourceFile.getAbsolutePath()) == true) {
				// same file no move
				return true;
			}
			// An existing file of the same name is deleted first because File.renameTo can fail
			// when the target already exists.
			if (destFile.isFile() == true) {
				// 同じファイル名の存在している場合は、一旦削除
				destFile.delete();
			}
			// フォルダがなければmkdirsを実行
			if (inDestFolder.isDirectory() == false) {
				inDestFolder.mkdirs();
			}
			// 移動を実行
			rtnBool = inSourceFile.renameTo(destFile);
			// After a successful rename the source path no longer exists, so deleteFile returns
			// true at once and then removes the source's parent folder if the move emptied it.
			if (rtnBool == true) {
				// 元ファイルの削除
				FileUtil.deleteFile(inSourceFile);
			}
		} catch (SecurityException ex) {
		    ex.printStackTrace();
		} catch (Exception ex) {
		    ex.printStackTrace();
		}
		return rtnBool;
	}

	public static synchronized boolean isExistSameFile(File folderA, File folderB) {
        return FileUtil.getSameFileList(folderA, folderB).size() > 0;
	}

	/**
	 * Finds files present in both trees by looking in folderB/<folderA's name>: each file there
	 * whose name also exists in folderA adds folderA's absolute path, and shared subfolders
	 * recurse. Example: /src/lib and /dst, with both /dst/lib/x.jar and /src/lib/x.jar present,
	 * give [/src/lib/x.jar].
	 */
	public static synchronized List getSameFileList(File folderA, File folderB) {
	    List sameList = new ArrayList();
	    if(folderA == null || folderB == null) {
	        return sameList;
	    }
	    if(folderA.isDirectory() == false || folderB.isDirectory() == false ) {
	        return sameList;
	    }
		File targetFolder = new File(folderB, folderA.getName());
		if(targetFolder.isDirectory() == false){
		    return sameList;
		}

		File[] folderEntry = targetFolder.listFiles();
		for (int i = 0; i < folderEntry.length; i++) {
			if (folderEntry[i].isDirectory()) {
				if (new File(folderA, folderEntry[i].getName()).exists() == true) {
					sameList.addAll(
					        FileUtil.getSameFileList(new File(folderA, folderEntry[i].getName())
					                , targetFolder));
				}
			} else if (folderEntry[i].isFile()) {
				if (new File(folderA, folderEntry[i].getName()).exists() == true) {
					sameList.add(new File(folderA, folderEntry[i].getName()).getAbsolutePath());
				}
			}
		}
		return sameList;
	}

	// //////////////////////////////////////////////////////////////////////////////
	// 各種変換処理
	// //////////////////////////////////////////////////////////////////////////////
	/**
	 * URLの値から対応するFileインスタンスを生成します．<br>
	 * スキーマにhttpが指定された場合は無効となります．<br>
	 *
	 * @param inURL URLに存在するパス
	 * @return プロトコールがfileの場合
	 * @exception MalformedURLException プロトコールが無効
	 */
	public static File urlToFile(String inURL) throws MalformedURLException {

		if (inURL == null) {
			throw new NullPointerException("inURL is Null.");
		}
		URL url = new URL(inURL);
		// Only the http protocol is rejected; other protocols pass through and their path part
		// becomes the file path.
		if (url.getProtocol().equals("http")) {
			throw new MalformedURLException("http");
		}
		if (url.getFile() == null) {
			throw new NullPointerException("Failed convert URL to File.");
		}
		// URL.getFile keeps any query string and does not decode escapes such as %20; a fragment
		// is joined back on, so file:/tmp/a#b gives /tmp/a#b.
		String fileStr = url.getFile();
		if (url.getRef() != null) {
			fileStr += "#" + url.getRef();
		}
		return new File(fileStr);
	}

	/**
	 * URLの値からFilePathを生成します．<br>
	 * スキーマにhttpが指定された場合は無効となります．<br>
     * inURLにhttpを指定した場合は例外となります．<br>
	 *
	 * @param inURL URLに存在するパス
	 * @return プロトコールがfileの場合
	 * @exception MalformedURLException プロトコールが無効
	 */
	public static String urlToFilePath(String inURL) throws MalformedURLException {

		if (inURL == null) {
			throw new NullPointerException("inURL is Null.");
		}
		if (inURL.startsWith("file://") == false) {
			throw new MalformedURLException("protcol is not file");
		}
		return inURL.substring("file://".length());
	}
	
	/**
	 * FilePathから対応するURLパスへ変換します．<br>
	 * 
	 * @param inFilePath 変換するパス
	 * @return URLのパス
	 */
	public static String fileToURL(String inFilePath) throws MalformedURLException {

		if (inFilePath == null) {
			throw new NullPointerException("inFilePath is null");
		}
		return FileUtil.fileToURL(new File(inFilePath));
	}

	/**
	 * Fileインスタンスから、Fileインスタンスに対応するURLパスへ変換します．<br>
	 * パス形式の仕様上FileSystemに依存します．<br>
	 * 
	 * @param inFile 変換対象のfileインスタンス
	 * @return URLのパス
	 * @exception MalformedURLException URLに変換できなかった場合
	 */
	public static String fileToURL(File inFile) throws MalformedURLException {

		if (inFile == null) {
			throw new NullPointerException("inFile is null");
		}
		return "file://" + inFile.getAbsolutePath();
	}

	public static File convertExtension(File inFile, String ext) {
		if (inFile == null) {
			return null;
		}
		if(inFile.getName() == null){
			return null;
		}
		if(inFile.isDirectory() == true){
			return null;
		}
		// A null extension strips the current one, and a missing leading dot is added, so txt and
		// .txt behave alike.
		if (ext == null) {
			ext = "";
		} else if (ext.startsWith(".") == false) {
			ext = "." + ext;
		}
		
		StringBuffer tmpName = new StringBuffer(inFile.getName());
		// Everything from the last dot onward is replaced: a.tar.gz with zip gives a.tar.zip,
		// README with txt gives README.txt, and .bashrc, whose only dot is at index 0, becomes
		// .txt.
		int extPos = inFile.getName().lastIndexOf(".");
		if(extPos == -1){
		    tmpName.append(ext);
		}else{
		    tmpName.replace(extPos, tmpName.length(), ext);
		}
		
		// Only a File object is built; nothing on disk is renamed or checked.
		File toFile = null;
		if(inFile.getParentFile() != null){
			toFile = new File(inFile.getParentFile(), tmpName.toString());
		}else{
			toFile = new File(tmpName.toString());
		}
		return toFile;
	}
	
	/**
	 * inIndexPathのディレクトリ内にinPathのファイルが配置されているか調べる．<br>
	 *
	 * @param inIndexPath 検索するルートディレクトリ
	 * @param inPath 対応付けるリソースパス
	 * @return inIndexPath内に指定のpathにあるファイルがある場合は、inIndexPath側を返す．
	 *         見つからない場合はinPathを返す．
	 */
	public static String toSubordinatePath(String inIndexPath, String inPath) {
        String rtnPath = inPath;
        try {
            File curFile = new File(inPath);
            StringBuffer tmpPathBuf = new StringBuffer(curFile.getName());
            String tmpPath = null;

            // Builds ever longer tail paths of inPath and checks each one under inIndexPath. For
            // /work/img/a.png and index /idx it tries /idx/a.png, then /idx/img/a.png, then
            // /idx/work/img/a.png; at the root getName is empty, which ends the loop.
            while (tmpPathBuf != null && tmpPathBuf.length() != 0) {
                if (tmpPath != null && tmpPathBuf.length() != 0) {
                    tmpPathBuf.append(File.separatorChar);
                    tmpPathBuf.append(tmpPath);
                }
                tmpPath = tmpPathBuf.toString();
                File indexTmpPath = new File(inIndexPath, tmpPath);
                if (indexTmpPath.exists() == true) {
                    // The first existing match wins and is returned in canonical form.
                    rtnPath = indexTmpPath.getCanonicalPath();
                    break;
                }
                curFile = curFile.getParentFile();
                tmpPathBuf = new StringBuffer(curFile.getName());
            }
        } catch (Exception ex) {
            // Any exception, including the null parent reached when inPath is relative, falls back
            // to inPath unchanged.
            rtnPath = inPath;
        }
        return rtnPath;
    }
	
	/**
	 * Runs the same checks and stream copy as copyFile, but has no same-path shortcut; on an
	 * IOException it closes both streams and leaves any partly written destination in place.
	 */
	public static final synchronized boolean copyFile_(File inSourceFile,
			File inDestFolder) {

		// ----------------------------
		// 引数check
		// ----------------------------
		try {
			if (inSourceFile == null) {
				throw new IllegalArgumentException("inSourceFile is null.");
			}
			if (inSourceFile.getName() == null) {
				throw new IllegalArgumentException("inSourceFileName is null.");
			}
			if (inSourceFile.isFile() == false) {
				throw new IllegalArgumentException(
						"inSourceFile is not file[FilePath:" + inSourceFile
								+ "].");
			}
			if (inDestFolder == null) {
				throw new IllegalArgumentException("inDestFolder is null.");
			}
			if (inDestFolder.isDirectory() == false) {
				if (inDestFolder.mkdirs() == false) {
					throw new IllegalArgumentException(
							"inDestFolder is not folder[FolderPath:"
									+ inDestFolder + "].");
				}
			}
		} catch (IllegalArgumentException ex) {
			return false;
		}

		// ----------------------------
		// 新規file作成
		// ----------------------------
		FileInputStream inReader = null;
		FileOutputStream outWriter = null;
		boolean result = false;
		File copiedFile = new File(inDestFolder, inSourceFile.getName());
		try {
			inReader = new FileInputStream(inSourceFile);
			outWriter = new FileOutputStream(copiedFile);
			byte[] buffer = new byte[BYTE_LENGTH];
			int writelen = 0;
			while ((writelen = inReader.read(buffer)) != -1) {
				outWriter.write(buffer, 0, writelen);
				outWriter.flush();
			}
			inReader.close();
			inReader = null;
			outWriter.close();
			outWriter = null;
			copiedFile.setLastModified(inSourceFile.lastModified());
			result = true;
		} catch (IOException ex) {
			try {
				if (inReader != null){
					inReader.close();
				}
				if (outWriter != null) {
					outWriter.close();
				}
			} catch (IOException closeEx) {
			} finally {
				inReader = null;
				outWriter = null;
				System.gc();
			}
		}
		return result;
	}
	
	/**
	 * 与えられたパスが Local File System のパスかどうか判定する
	 *
	 * @param inPath
	 *            判定対象
	 */
	public static boolean isLocalPath(String inPath) {
		// Tests for a drive-letter form: C:\dir gives true, while /tmp and single-character
		// strings give false; a null argument throws NullPointerException.
		return inPath.length() > 1 && inPath.charAt(1) == ':';
	}

}
