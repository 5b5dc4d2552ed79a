/*
 * Keeps a text listing of a folder's files and compares it against a local cache folder, to decide
 * which files to download and which cached files to delete. save() writes one line per regular
 * file as name, size and last-modified time separated by ":". synchronizeCache() reads that
 * listing back and fills the two lists that getDownloadList() and getDeleteList() return. Every
 * public method is synchronized on the instance, so the lists are not rebuilt while they are being
 * read. The lists are empty until synchronizeCache() runs after a save().
 */
package jp.co.pelvalix.egl.hjapi.svc.work;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

import jp.co.pelvalix.egl.hjapi.http.PropFind_Result;
import jp.co.pelvalix.egl.stuff.rac.util.UtilDate;

public class FileWatcher{
	/*
	 *   フォーマット
	 * 	    ファイル名 : ファイルサイズ(Byte) : FileLastModifiedDate
	 */
	private final File      mFolder;
	/**
	 * Listing file inside the watched folder; save() writes mTmp first and then renames it onto
	 * this name.
	 */
	private final File		mFile;
	private final File		mTmp;

	/**
	 * Filled by synchronizeCache() with PropFind_Result entries for files whose cached copy is
	 * missing or out of date.
	 */
	private ArrayList mNeedGet = new ArrayList();
	/**
	 * Filled by synchronizeCache() with cache-folder files that no listing line names.
	 */
	private ArrayList mNeedDel = new ArrayList();

	static final String WATCH_FILE_NAME = "FileWatcher";
	static final String WATCH_FILE_EXT = ".dat";
	static final String WATCH_FILE_EXT_TMP = ".org";
	static final String COLUMN_SEP = ":";

	public static String WatcherFile(){
		return WATCH_FILE_NAME+WATCH_FILE_EXT;
	}

	public FileWatcher(File inFolder){
		mFolder = inFolder;
		mFile = new File(inFolder, WATCH_FILE_NAME + WATCH_FILE_EXT);
		mTmp  = new File(inFolder, WATCH_FILE_NAME + WATCH_FILE_EXT_TMP);
	}

	public synchronized void clear(){
		mNeedGet.clear();
		mNeedDel.clear();
	}

	public synchronized void save(){
		/*
		 *  1. 対象ファイル一覧の取得 ( ローカル )
		 */
		File[] res = mFolder.listFiles();
		// listFiles() gives null when the folder is missing or unreadable; the old listing is then
		// dropped and an empty one is written in its place.
		if(res == null){
			mFile.delete();
			res = new File[0];
		}
		BufferedWriter stream = null;
		try{
			stream = new BufferedWriter(new FileWriter(mTmp));
			for(int i = 0; i < res.length; i++){
				File f = res[i];
				// Names starting with WATCH_FILE_NAME cover both the .dat and .org files, so the
				// listing never includes itself; directories are skipped as well.
				if( f.getName().startsWith(WATCH_FILE_NAME) == false && f.isFile() ){
					String bf = f.getName() +
								COLUMN_SEP + f.length() +
								COLUMN_SEP + f.lastModified();
					stream.write(bf);
					stream.newLine();
				}
			}
			stream.flush();
		}catch(Throwable t){
			t.printStackTrace();
		}finally{
			if(stream != null){
				try{
					stream.close();
				}catch(IOException e){
				}
			}
		}
		// The old listing is deleted first so the rename of the freshly written temporary file can
		// take its name.
		mFile.delete();
		mTmp.renameTo(mFile);
	}

	public synchronized void synchronizeCache(File inCacheFolder){
		/*
		 *  1. 対象ファイルの一覧を取得 ( キャッシュなので不要なものは後で削除 )
		 *  2. 対象ファイル一覧を一行ずつ取得し、キャッシュと比較
		 *  	     キャッシュが 無い                             -> Need Get
		 *  	     キャッシュ と リストの更新日 を比較 前者が更前 -> Need Get
		 *  	     キャッシュ と リストのサイズ を比較 異なる     -> Need Get
		 *  	     同期中なので キャッシュを削除しない! 後で削除
		 *  3. 対象ファイル一覧をキャッシュディレクトリと新旧による分類再整理
		 *  	     キャッシュ に 存在して 一覧に無い -> Need Del
		 */
		File[] cachelist = inCacheFolder.listFiles();
		if(cachelist == null){
			cachelist = new File[0];
		}
		// Every cached file starts as a delete candidate, and each listing line then takes its own
		// file back out, so only files absent from the listing remain.
		mNeedDel.clear();
		mNeedDel.addAll(Arrays.asList(cachelist));
		mNeedGet.clear();
		BufferedReader stream = null;
		try{
			stream = new BufferedReader(new FileReader(mFile));
			String line;
			while((line = stream.readLine()) != null){
				String sName = "";
				// A line with fewer than three columns keeps -1 for the missing size or time.
				long	nLength = -1;
				long 	nGMT = -1;
				int 	nCnt = 0;
				StringTokenizer st = new StringTokenizer(line, COLUMN_SEP );
				while(st.hasMoreTokens()){
					String col = st.nextToken();
					switch(nCnt){
					case 0: sName = col; break;
					// A non-numeric column throws here; the catch below ends the whole read, and
					// the lists keep what was gathered up to that line.
					case 1: nLength = new Long(col).longValue(); break;
					case 2: nGMT = new Long(col).longValue(); break;
					}
					nCnt++;
				}
				/*
				 * 	リストの中にキャッシュとして存在しているか調べる。
				 *  キャッシュとして存在していなければ、ダウンロード対象。
				 */
				File cache = new File(inCacheFolder, sName);
				/*  同期している間、キャッシュを削除しない */
				mNeedDel.remove(cache);
				/*  存在しないor更新日が前のものはダウンロードリストに追加 */
				if(isNeedDownload(cache, nLength, nGMT)){
					// For example, the line "a.pdf:2048:5000" with no cached a.pdf adds a result
					// with name a.pdf, size 2048 and time 5000.
					PropFind_Result result = new PropFind_Result((byte) 0, sName, nLength, nGMT);
					mNeedGet.add(result);
				}
			}
		}catch(Throwable t){
			t.printStackTrace();
		}finally{
			if(stream != null){
				try{
					stream.close();
				}catch(IOException e){
				}
			}
		}
		// These removals matter only when the cache folder is the watched folder itself, where the
		// listing files would otherwise be scheduled for deletion.
		mNeedDel.remove(mFile);
		mNeedDel.remove(mTmp);
	}

	public synchronized PropFind_Result[] getDownloadList(){
		return (PropFind_Result[])mNeedGet.toArray(new PropFind_Result[mNeedGet.size()]);
	}

	public synchronized File[] getDeleteList(){
		return (File[])mNeedDel.toArray(new File[mNeedDel.size()]);
	}

	/**
	 * Returns true when the cached file is missing, older than the listed time, or a different
	 * size. A listed time that does not convert to a positive value returns false, provided the
	 * file exists.
	 */
	private boolean isNeedDownload(File inCache, long inLength, long inLastModified){
		/*
		 *  1. 存在しない場合
		 *  2. ローカルファイルの更新日 < リモートファイルの更新日
		 */
		if (inCache.isFile() == false){
			return true;
		}
		// The listed time goes through UtilDate's GMT text form and back, so it is compared with
		// the cached file's time in the same form.
		String time_buf = UtilDate.toGMTDate( inLastModified );
		long tGMT = UtilDate.toTime( time_buf );
		if (tGMT <= 0){
			return false;
		}
		long cGMT = inCache.lastModified();

		/* 更新日時が新しいので、ダウンロードが必要 */
		if (tGMT > cGMT){
			return true;
		}
		/* ファイルサイズが異なるので、ダウンロードが必要 */
		if(inLength != inCache.length()){
			return true;
		}

		return false;
	}

}
