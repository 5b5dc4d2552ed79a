/*
 * Deletes a file or directory tree on a separate named thread: run hands the held File to the
 * recursive deleteDir, which empties each folder before removing it and ignores every delete
 * result.
 */
package jp.co.pelvalix.egl.hjapi;

import java.io.File;

/**
 * フォルダを削除するクラスです。
 */
class DeleteDirThread extends Thread {
	
	File mFile = null;
	
	/**
	 * コンストラクタ
	 * @param inFile 削除対象となるファイル
	 */
	public DeleteDirThread(final File inFile){
		super("deleteDirThread");
		this.mFile = inFile;
	}

	public void run() {
		if (null != mFile ) {
			deleteDir(mFile);
		}
	}

	/*
	 *  ディレクトリを削除（配下を再帰的に削除）
	 */
	private static void deleteDir(final File dir) {
		String[] myContents = dir.list();
		if (myContents != null){
			for (int i=0; i<myContents.length; i++) {
				File aFileOrDir =  new File(dir, myContents[i]);
				if (aFileOrDir.isDirectory()) {
					deleteDir(aFileOrDir);
				} else {
					aFileOrDir.delete();
				}
			}
		}
		// This runs after the loop because File.delete removes only empty directories. When list
		// returns null, as for a plain file, this line alone deletes the target.
		dir.delete();
	}
}
