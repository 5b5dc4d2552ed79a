package jp.co.pelvalix.egl.stuff.rac.cache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egl.stuff.rac.util.UtilFile;

/**
 * キャッシュファイルの一覧を保持し、
 * チェックされなかったキャッシュファイルを削除するクラスです.
 */
public class CacheComparison {
	/**
	 * Holds canonical path strings; it is shared with the deletion thread and guarded by
	 * synchronizing on the list itself.
	 */
	List mCachePathList;
	/**
	 * コンストラクタ
	 * 子供以下全てのキャッシュファイルが管理対象になります。
	 * @param rootFile このファイル以下を管理対象とします。
	 */
	public CacheComparison(CacheFile rootFile){
		// A depth of -1 makes the recursion never stop on depth, so every level below rootFile is
		// listed.
		this(rootFile,-1);
	}

	/**
	 * コンストラクタ
	 * 階層指定子供を指定して、複数のキャッシュファイルが管理対象になります。
	 * (-1)では全階層,(0)ではrootFileのみ,
	 * (1)はrootFileとその子供達が対象になります。
	 * @param rootFile このファイル以下を管理対象とします。
	 * @param depth 子供を何階層まで対象とするか
	 */
	public CacheComparison(CacheFile rootFile, int depth){
		mCachePathList = getCachePathList(rootFile,depth);
	}

	/**
	 * ファイル一覧を取得する
	 * @param rootFile このファイル以下を検索対象とします。
	 * @param depth 子供を何階層まで対象とするか
	 * @return List ファイル一覧
	 */
	protected List getCachePathList(CacheFile rootFile, int depth){
		// Paths are collected depth-first, so a parent is always added before its children.
		List keys = new ArrayList();
			try{
				// If the canonical path cannot be resolved, this file is left out of the list, but
				// its children are still visited.
				keys.add(rootFile.getCanonicalPath());
			}catch(IOException ie){}
			--depth;
			// After the decrement, -1 means the depth limit is used up. Values below -1 (from an
			// initial -1) mean no limit. For example, depth 1 becomes 0, the children are listed
			// and get -1, so they list nothing further.
			if( depth >= 0 || depth < -1 ){
				CacheFile[] children = rootFile.listCacheFiles();
				if(children != null){
					for(int i=0;i<children.length;i++){
						keys.addAll(getCachePathList(children[i],depth));
					}
				}
			}
		return keys;
	}
	
	/**
	 * 削除リストから除外する。
	 * @param cf 削除対象から外すキャッシュファイル
	 */
	public void setCheckedCacheFile(CacheFile cf) throws IOException {
		// Compared in canonical form, as the list holds it.
		String checkedPath = cf.getCanonicalPath();
		synchronized(mCachePathList){
			for (Iterator it = mCachePathList.iterator(); it.hasNext();) {
				String p = (String)it.next();
				if( p.equals(checkedPath) ){
					it.remove();
					// Only the first match is removed. Duplicate entries are not expected, because
					// each path is listed once.
					return;
				}
			}
		}
	}

	/**
	 * チェックされなかったキャッシュファイルを別スレッドで削除する
	 */
	public void removeUnCheckedCacheFile(){
		Thread th = new Thread(){
			public void run(){
				synchronized(mCachePathList){
					// The list is copied and sorted, so that a parent path always sorts before the
					// paths below it.
					String[] keys = (String[])mCachePathList.toArray(new String[0]);
					Arrays.sort(keys);
					int sz = keys.length;
					//子供から先に削除する
					for(int i=sz-1;i>=0;i--){
						UtilFile cf = new UtilFile(keys[i]);
						cf.delete();
					}
				}
			}
		};
		// The thread is not joined, so callers get control back before the deletion finishes.
		th.start();
	}
}
