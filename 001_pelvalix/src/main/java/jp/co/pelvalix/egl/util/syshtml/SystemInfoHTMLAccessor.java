/*
 * Builds a font list HTML page in a given directory, and rebuilds it only when the source font
 * list file is newer than the page already there. The constructor checks the directory and records
 * the local host name. create() must be called next: it sets up HTMLResourceReader from
 * "sysinfo_html.res" in that directory, then checks timestamps and hands the output file, the font
 * list file and the host name to FontListHTMLCreator. main() takes the directory and the font list
 * file from its first two arguments and prints any IOException.
 */
package jp.co.pelvalix.egl.util.syshtml;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * システム情報HTMLへのアクセス手段を提供するクラス.<br>
 * フォントリストHTMLを生成する。
 *
 */
public class SystemInfoHTMLAccessor {

	/** フォントリストHTMLを生成するHTMLディレクトリ. */
	private File mHtmlDir = null;
	/** 本ホストの名前. */
	private String mHostName = null;

	/** フォントリストファイル. */
	private File mFontListFile = null;

	/**
	 * コンストラクタ.
	 *
	 * @param inFontListFile フォントリストファイル
	 * @param inHtmlDir フォントリストHTMLファイルを生成するHTMLディレクトリ
	 * @throws IOException ディレクトリが存在しない。
	 */
	public SystemInfoHTMLAccessor(File inHtmlDir, File inFontListFile)
			throws IOException {
		// A null argument or a path that is not an existing directory raises IOException before
		// any field is set, so every constructed instance holds a real directory.
		if ((null != inHtmlDir) && inHtmlDir.isDirectory()) {
			this.mHtmlDir = inHtmlDir;
			this.mFontListFile = inFontListFile;
			this.setHostName();
		} else {
			throw new IOException(
					"inHtmlDir is a directory that doesn't exist. inHtmlDir:"
					+ inHtmlDir);
		}
	}



	/**
	 * HTMLファイルを生成する。
	 *
	 * @throws IOException ファイルアクセス失敗
	 */
	public void create() throws IOException {
		// HTMLの出力メッセージを取得するためにHTMLResourceReaderのインスタンスを生成する。
		HTMLResourceReader.createInstance(
				new File(this.mHtmlDir, "sysinfo_html.res"));

		//フォントリストHTML
		this.createFontList();
	}

	/**
	 * 本ホスト名を取得し、セットする. <br>
	 * ここで取得した文字列をHTMLのtitle文字列に利用する。<br>
	 * InetAddress.getLocalHost().getHostName()で取得する。<br>
	 *
	 */
	private void setHostName() {
		try {
			// If the host cannot be resolved, the exception is swallowed and mHostName stays null;
			// that null is what gets passed on to FontListHTMLCreator.
			this.mHostName = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException ne) {
		}
	}

	/**
	 * フォントリストHTML生成.
	 *
	 * @throws IOException ファイル作成エラー
	 */
	private void createFontList() throws IOException {
		// The output name is fixed, so each run writes to or checks "FontList.htm" in the same
		// directory.
		File inFontListHTMLFile = new File(this.mHtmlDir, "FontList"
				+ SystemInfoCommonHTMLCreator.HTML_FILE_EXTENSION);
		if (true == this.isUpdate(this.mFontListFile, inFontListHTMLFile)) {
			//フォントリストHTMLを出力する
			new FontListHTMLCreator(inFontListHTMLFile, this.mFontListFile
					, this.mHostName).output();
		}
	}

	/**
	 * ファイル出力要否を判別する. ファイルを出力する場合はtrueが返る。
	 * ファイル更新日時をみるので、過去のファイルをコピーした場合などでも
	 * 出力されなくなってしまう。
	 *
	 * @param inSourceFile 元ファイル
	 * @param inDestFile 出力先ファイル。元ファイル、出力先ファイルともに存在しない場合も出力される。
	 * @return 出力要否。
	 */
	private boolean isUpdate(File inSourceFile, File inDestFile) {
		// A missing file counts as time 0. Both missing: 0 + 0 == 0, so the result is true. Source
		// only: 0 < source, so true. Destination only: 0 < dest fails and the sum is nonzero, so
		// false. Source at 2000 and destination at 1500 gives true; equal times give false.
		boolean isUpdate = false;
		//元ファイル存在チェック
		long sourceLastModified = 0;
		if ((null != inSourceFile) && inSourceFile.isFile()) {
			sourceLastModified = inSourceFile.lastModified();
		}
		long destLastModified = 0;
		if ((null != inDestFile) && inDestFile.isFile()) {
			destLastModified = inDestFile.lastModified();
		}
		if (((destLastModified + sourceLastModified) == 0)
				|| (destLastModified < sourceLastModified)) {
			isUpdate = true;
		}
		return isUpdate;
	}

	/**
	 *Main.
	 *@param args HTMLディレクトリ、フォントリストファイル
	 */
	public static void main(String[] args) {
		// Fewer than two arguments throws ArrayIndexOutOfBoundsException here, which the
		// IOException handler does not catch.
		File dir = new File(args[0]);
		File fontList = new File(args[1]);
		try {
			new SystemInfoHTMLAccessor(dir, fontList).create();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
}
