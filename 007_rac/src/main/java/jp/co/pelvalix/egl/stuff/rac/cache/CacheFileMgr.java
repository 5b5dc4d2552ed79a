/*
 * Maps URLs to cache files under a base cache folder (default ./work/cache) and under a trash
 * folder, and creates CacheComparison helpers that prune cache trees. A URL becomes a relative
 * path /<ip or unc>/<rest of URL>: the host is replaced by an IP from HostIPMap and the first
 * colon is removed. The resulting CacheFile is returned only if its canonical path stays inside
 * the base folder; otherwise NonCacheException is thrown. init must run first, and both
 * constructors call it, because it fills the system root list used by transferPath and makes the
 * base folder canonical and present on disk.
 */
package jp.co.pelvalix.egl.stuff.rac.cache;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import jp.co.pelvalix.egl.stuff.rac.ConnectException;
import jp.co.pelvalix.egl.stuff.rac.util.HostIPMap;
import jp.co.pelvalix.egl.stuff.rac.util.UtilFile;

/**
 * キャッシュを管理するクラスです。
 * キャッシュファイルを取得します。
 * キャッシュ用のベースフォルダはCacheFileMgr.ROOT_CACHE_DIR = "./work/cache"です。
 * ベースキャッシュファイルには以下のようにキャッシュがあります。(uncの場合）<br />
 * ./work/cache/unc/path...<br />
 * IPアドレスで保存されている場合は、http://192.168.0.1/path...の場合、下記のようになります。
 * ./work/cache/192.168.0.1/path...<br />
 * 指定URL（クエリを含むURL)をキャッシュファイルに保存する場合、ベースパスに対するcachePathを
 * 算出します。
 * 例）http://Hostname/dir/../file.type?query=query_value -> ./work/cache/hostIP/dir/../file.type?query=query_value<br />
 * パスにドライブ指定の:が含まれる場合は:を取り除きます。
 */
public class CacheFileMgr {
	public static final String ROOT_CACHE_DIR = "./work/cache";

	/**
	 * 破棄するキャッシュファイルを保存するフォルダパス.
	 */
	public static final String ROOT_TRASH_CACHE_DIR = "./work/cache/trash";
	
	/**
	 * createBaseCache replaces this with the canonical form; this initial value only remains if
	 * canonicalising throws before the assignment.
	 */
	private File mBaseCacheDir = new File(ROOT_CACHE_DIR);
	/**
	 * This stays relative to the working directory and does not follow a base folder passed to the
	 * constructor.
	 */
	private UtilFile mBaseTrashCacheDir = new UtilFile(ROOT_TRASH_CACHE_DIR);
	/**
	 * Filesystem root paths from File.listRoots, compared in transferPath against a canonicalised
	 * drive prefix.
	 */
	private String[] mSystemRoots;
	/**
	 * Created lazily on the first URL that has an authority, then reused.
	 */
	private HostIPMap mMap;

	/**
	 * コンストラクタ
	 * ROOT_CACHE_DIR = "./work/cache"
	 * ROOT_TRASH_CACHE_DIR = "./work/cache/trash"
	 */
	public CacheFileMgr()
	{
		// An IOException here is ignored, which leaves the base folder at its relative initial
		// value.
		try{
			init(ROOT_CACHE_DIR);
		}catch(IOException e){
		}
	}

	/**
	 * コンストラクタ
	 * @param baseCacheDirPath ベースキャッシュフォルダ
	 * @throws IOException ベースキャッシュフォルダのパスが取得できない場合に発生
	 */
	public CacheFileMgr(String baseCacheDirPath) throws IOException
	{
		init(baseCacheDirPath);
	}

	/**
	 * 初期化を行います。（内部メソッド)
	 * @param baseCacheDirPath ベースキャッシュフォルダ
	 */
	protected void init(String baseCacheDirPath) throws IOException {
		//パス名決定
		File[] roots = File.listRoots();
		mSystemRoots = new String[roots.length];
		for(int i=0;i<roots.length;i++)
			mSystemRoots[i] = roots[i].getPath();
		createBaseCache(baseCacheDirPath);
	}
	
	/**
	 * ルートキャッシュディレクトリファイルを生成する。
	 */
	protected void createBaseCache(String baseCacheDirPath) throws IOException{
		//ルート設定
		if(baseCacheDirPath == null)
			baseCacheDirPath = ROOT_CACHE_DIR;
		// The canonical form lets checkUnderBase and createTrashCacheFile compare prefixes against
		// a resolved path. The mkdirs result is ignored, so an existing folder is fine.
		mBaseCacheDir = new File(baseCacheDirPath).getCanonicalFile();
		mBaseCacheDir.mkdirs();
	}
	
	/**
	 * URLで指定されたキャッシュファイルのパスから、キャッシュファイル生成します。
	 * @param url キャッシュファイルのパス
	 * @param fileType ファイルタイプ
	 */
	public CacheFile getCacheFile(URL url, int fileType)
							throws NonCacheException, ConnectException{
		String urlPath = transferPath(url);
		return checkUnderBase(mBaseCacheDir,new CacheFile(mBaseCacheDir,urlPath,fileType));
	}

	/**
	 * URLで指定されたキャッシュファイルのパスから、トラッシュキャッシュファイル生成します。
	 * @param url キャッシュファイルのパス
	 * @param fileType ファイルタイプ
	 */
	public CacheFile getTrashCacheFile(URL url, int fileType)
							throws NonCacheException, ConnectException{
		String urlPath = transferPath(url);
		return checkUnderBase(mBaseTrashCacheDir,new CacheFile(mBaseTrashCacheDir,urlPath,fileType));
	}

	//キャッシュファイルがベースフォルダ以下にあることを確認する。
	private CacheFile checkUnderBase(File baseDir, CacheFile cacheFile) throws NonCacheException {
		try{
			String basePath = baseDir.getCanonicalPath();
			String filePath = cacheFile.getCanonicalPath();
			// The separator is appended so that a sibling such as /cacheX does not pass as inside
			// /cache. The base itself is accepted by the equals test.
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			if(filePath.equals(basePath) || filePath.startsWith(prefix))
				return cacheFile;
		}catch(IOException e){
		}
		// This is reached when the file lies outside the base or when either path could not be
		// canonicalised.
		throw new NonCacheException(cacheFile);
	}

	//urlから/unc/path....に変換する。
	protected String transferPath(URL url) 
							throws NonCacheException, ConnectException{
		if(url != null){
			StringBuffer urlPath = new StringBuffer("/");
			//UNC|IPの変更
			String auth = url.getAuthority();
			String ip;
			// A URL without an authority, such as file:/C:/x, is filed under the literal folder
			// unc.
			if(auth == null || auth.length() == 0)
				ip = "unc";
			else{
				if(mMap == null)
					mMap = new HostIPMap();
				ip = mMap.getIP(auth);
			}
			// A null IP from HostIPMap aborts the mapping with ConnectException.
			if(ip == null)
				throw new ConnectException(new Exception("auth coud not change IP"));

			urlPath.append(ip);
			String path = getPath(url);
			//ドライブ指定の:を取り除く
			int p = path.indexOf(":");
			if(p > -1){
				boolean flag = false;	//true:forward, false:backward
				String systemDriver = null;
				try{
					systemDriver = new File(path.substring(0,p+2)).getCanonicalPath();
				}catch(IOException e){
				}
				if(systemDriver != null){
					//SystemRootsに存在すればforward.存在しなければbackward
					for(int i=0;i<mSystemRoots.length;i++)
						if(systemDriver.equals(mSystemRoots[i]))
							flag = true;
				}
				StringBuffer buf = new StringBuffer();
				buf.append(path.substring(0,p));
				if(flag){			//forward
					buf.append(path.substring(p+1));
				}else{
					buf.append(path.substring(p+1));
				}
				
				path = new String(buf);
			}
			
			urlPath.append(path);
			return new String(urlPath);
		}
		// A null URL yields an empty path string and no host lookup takes place.
		return "";
	}

	protected final String getPath(URL url){
		String external = url.toExternalForm();
		String auth = url.getAuthority();
		// This takes everything after the first occurrence of the authority, including the query.
		// Without an authority it takes everything after the scheme.
		int start = (auth == null || auth.length() == 0)
				? url.getProtocol().length()+1
				: external.indexOf(auth)+auth.length();
		int last = external.length();
		return external.substring(start,last);
	}
	
	/**
	 * トラッシュキャッシュファイルの場所を提供し、トラッシュキャッシュファイルの親フォルダを生成する。
	 * @param cacheFile 対象のキャッシュファイル
	 * @return トラッシュキャッシュファイル
	 */
	public CacheFile createTrashCacheFile(CacheFile cacheFile) throws IOException{
		// This stays null for a null or non-existent file, and the caller receives that null.
		CacheFile trashfile = null;
		if(cacheFile != null){
			if(cacheFile.exists()){
				// A file inside the base keeps only its part below the base, so <base>/ip/a/b maps
				// to <trash>/ip/a/b. Any other file reuses its whole path under the trash folder.
				String basestr = mBaseCacheDir.getCanonicalPath();
				String str = cacheFile.getCanonicalPath();
				if( str.indexOf(basestr) == 0 )
					trashfile = new CacheFile(mBaseTrashCacheDir,str.substring(basestr.length()),cacheFile.getFileType());
				else
					trashfile = new CacheFile(mBaseTrashCacheDir,cacheFile.getCachePath(),cacheFile.getFileType());

				File trashfolder = trashfile.getParentFile();
				// Only the parent folder is created; the trash file itself is left for the caller
				// to write or move into.
				if( trashfolder != null && !(trashfolder.exists()))
					trashfolder.mkdirs();
			}
		}
		return trashfile;
	}
	
	/**
	 * トラッシュキャッシュファイルを削除する。
	 * @return 処理結果
	 */
	public boolean deleteTrashCacheFile(){
		// This always acts on the trash folder fixed at ./work/cache/trash, whatever base folder
		// was chosen.
		return mBaseTrashCacheDir.deletes();
	}

	/**
	 * 一時コンペアリストキャッシュマネージャを生成します。
	 * @param cacheFile 対象のキャッシュファイル
	 * @return CacheComparison 一時コンペアリストキャッシュマネージャ
	 */
	public CacheComparison createTempCacheMgr(CacheFile cacheFile){
		// Depth -1 makes CacheComparison track cacheFile and every level below it.
		return new CacheComparison(cacheFile);
	}
	
	/**
	 * 一時コンペアリストキャッシュマネージャを生成します。
	 * @param cacheFile 対象のキャッシュファイル
	 * @param depth 比較を行う階層の深さ(1の場合一つ下階層まで)
	 * @return CacheComparison 一時コンペアリストキャッシュマネージャ
	 */
	public CacheComparison createTempCacheMgr(CacheFile cacheFile, int depth){
		// Example: depth 1 tracks cacheFile and its direct children, and depth 0 tracks cacheFile
		// alone.
		return new CacheComparison(cacheFile, depth);
	}
	
	/**
	 * トラッシュキャッシュフォルダが存在するかチェック.
	 * @return 存在した場合はtrue,無かった場合はfalse
	 */
	public boolean existsTrashCacheFile(){
		if( mBaseTrashCacheDir != null && mBaseTrashCacheDir.exists() )
			return true;
		return false;
	}
}
