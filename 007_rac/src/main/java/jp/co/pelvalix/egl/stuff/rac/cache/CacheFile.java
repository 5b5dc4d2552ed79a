/*
 * Represents one file or folder under a base cache folder, recording whether it is a collection
 * (folder) or a resource (file). The constructor takes the type from its argument, or else from
 * the file on disk, or else from a trailing slash in the name. deleteCache removes the file and
 * then walks up its parent folders toward the base folder. listCacheFiles wraps the direct
 * children as new instances whose base is this file.
 */
package jp.co.pelvalix.egl.stuff.rac.cache;

import java.io.File;

import jp.co.pelvalix.egl.stuff.rac.util.UtilFile;

/**
 *  Cacheの末端のファイルを表す抽象ファイルクラスです。
 */
public class CacheFile extends UtilFile {
	/**
	 * ファイルの種類:キャッシュのコレクション（フォルダ）を表す。
	 */
	public static final int COLLECTION = 0;
	
	/**
	 * ファイルの種類:キャッシュのリソースを表す(ファイル)。
	 */
	public static final int RESOURCE = 1;
	
	private String mCachePath;
	private File mBaseCacheDir;
	private int mFileType;

	/**
	 * コンストラクタ
	 * @param baseCacheDir ベースキャッシュフォルダ
	 * @param path ファイルパス（fileTypeの指定がない場合はこのパスからファイルタイプを判定します）
	 * @param fileType ファイルタイプ.COLLECTION,RESOURCE以外の場合はファイルの状態とpathからタイプを判定します。
	 */
	public CacheFile(File baseCacheDir, String path, int fileType){
		super(baseCacheDir,path);
		// Any type outside 0..1 is resolved here: an existing file decides by isDirectory,
		// otherwise a name ending in "/" means COLLECTION.
		if(fileType < COLLECTION || fileType > RESOURCE){
			if(this.exists()){
				if(this.isDirectory()){	//すでに存在する
					fileType = COLLECTION;
				}else{
					fileType = RESOURCE;
				}
			}else{
				if(this.getName().endsWith("/"))	//存在していない
					fileType = COLLECTION;
				else
					fileType = RESOURCE;
			}
		}
		mBaseCacheDir = baseCacheDir;
		mCachePath = path;
		mFileType = fileType;
	}
	/**
	 * キャッシュファイルのパスを切り出す。
	 * @return キャッシュファイルパス
	 */
	public String getCachePath(){
		return getPath();
	}

	/**
	 * キャッシュファイルを削除する。
	 * 一番下位の、末端のファイルを指定して使用します。
	 * @return 成功したらtrue
	 */
	public boolean deleteCache(){
		boolean delOk = this.deletes();
		//ベースキャッシュフォルダの下まで、親フォルダを上に向かって削除します。
		File parent = this.getParentFile();
		// The walk stops when a parent no longer sorts after the base folder in File.compareTo
		// order (a lexicographic path comparison), or when a delete fails.
		while(parent != null && mBaseCacheDir.compareTo(parent) < 0){
			if(parent.list() != null)
				if(parent.delete() == false)
					break;
			parent = parent.getParentFile();
		}
		return delOk;
	}
	
	/**
	 * fileTypeを返します。
	 * @return CacheFile.RESOURCE or CacheFile.COLLECTION
	 */
	public int getFileType(){
		return mFileType;
	}

	/**
	 * 子供１段階分のファイル一覧を返します。
	 * @return ファイルの一覧
	 */
	public CacheFile[] listCacheFiles()
	{
		CacheFile[] files = null;
		File[] lfiles = this.listFiles();
		if(lfiles != null){
			files = new CacheFile[lfiles.length];
			for(int i=0;i<lfiles.length;i++)
			{
				String lfleName = lfiles[i].getName();
				// Children are typed from their state on disk, so the constructor's detection step
				// is not needed for them.
				if(lfiles[i].isDirectory())
					files[i] = new CacheFile(this,lfleName,CacheFile.COLLECTION);
				else
					files[i] = new CacheFile(this,lfleName,CacheFile.RESOURCE);
			}
		}
		return files;
	}

}
