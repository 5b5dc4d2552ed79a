/*
 * Reads a JAR's manifest and keeps one EpPluginInfo for each entry section marked "Eagle-Plugin:
 * true", then answers which class names a given interface name maps to. The constructor checks
 * that the file exists, is readable and has a readable modification time, then calls action, which
 * gets the manifest through EpJARFile and hands it to setPluginInfoListFromManifest. That method
 * opens the archive again as a ZipFile to get each entry's timestamp. It throws when no section
 * qualifies, so a constructed object always holds at least one entry and isPlugin returns true.
 */
package jp.co.pelvalix.egl.stuff.plugin;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import jp.co.pelvalix.egl.stuff.jar.EpAttributes;
import jp.co.pelvalix.egl.stuff.jar.EpJARFile;
import jp.co.pelvalix.egl.stuff.jar.EpJARFileIOException;
import jp.co.pelvalix.egl.stuff.jar.EpManifest;
import jp.co.pelvalix.egl.stuff.jar.EpManifestIOException;
import jp.co.pelvalix.egl.stuff.jar.EpManifestNotFoundException;

/**
 * 
 * Plug-in のファイル名称、AP I関係について取得するための基準クラス
 * 
 *
 *
 */
public class EpPluginName {
	private static final boolean DEBUG = false;
	/**
	 * Holds EpPluginInfo elements and is filled only during construction.
	 */
	private Vector mEpPluginInfoList;
	private String mJARFileName;
	/**
	 * Modification time of the JAR in milliseconds, taken at construction.
	 */
	private long mJARFilelastModified;
	
	/**
	 * Plug-inファイルからAPIについて取得するクラスを生成する
	 * 
	 * @param jarFile ＪＡＲファイル名
	 * @exception EpJARFileIOException ＪＡＲファイルをオープンできない
	 * @exception EpPluginNotFoundException 指定したＪＡＲファイルはＰｌｕｇ－ｉｎのＪＡＲファイルでない
	 * @exception EpManifestNotFoundException ＪＡＲファイル内にＭＡＮＩＦＥＳＴ．ＭＦファイルが存在しない
	 * @exception EpManifestIOException ＭＡＮＩＦＥＳＴ．ＭＦファイルをオープンできない
	 */
	public EpPluginName (String jarFile) 
		throws IllegalArgumentException, 
				EpJARFileIOException, 
				EpPluginNotFoundException, 
				EpManifestNotFoundException, 
				EpManifestIOException 
	{
		mEpPluginInfoList = null;
		
		if(jarFile == null){
			throw new IllegalArgumentException("FileName is Null!");
		}

		//  JARファイルの存在チェック
		File infile = new File (jarFile);
		if(!infile.exists()){
			throw new EpJARFileIOException("File Not Found! File=" + jarFile);
		}
		else{
			// JARファイルのopen 可能チェック
			if(!infile.canRead()){
				throw new EpJARFileIOException("What is this? File = " + jarFile);
			}
			//　最終更新日時の取得可否チェック
			long lastModified = infile.lastModified();
			// File.lastModified returns 0L when the time can't be read, so such a file is rejected
			// like an unreadable one.
			if(lastModified == 0L){
				throw new EpJARFileIOException("What is this? File = " + jarFile);
			}
		}
		
		mJARFileName = jarFile;
		mJARFilelastModified = infile.lastModified();
		
		if(mEpPluginInfoList == null){
			mEpPluginInfoList = new Vector();
		}

		// Each checked exception is rethrown unchanged, so the constructor fails with the same
		// type that action raised.
		try{
			action();
		}
		catch(EpPluginNotFoundException e){
			throw e;
		}
		catch(EpManifestNotFoundException e){
			throw e;
		}
		catch(EpJARFileIOException e){
			throw e;
		}
		catch(EpManifestIOException e){
			throw e;
		}
	}
	
	/**
	 * ＪＡＲファイル名の取得
	 * 
	 * @return ＪＡＲファイル名
	 */
	public String getJARFileName(){
		return mJARFileName;
	}

	/**
	 * Ｐｌｕｇ－ｉｎのＪＡＲファイルかどうかの判定
	 * 
	 * @return Ｐｌｕｇ－ｉｎ情報が１件以上あればtrue
	 */
	public boolean isPlugin(){
		if(mEpPluginInfoList.size() > 0){
			return true;
		}
		else{
			return false;
		}
	}
	
	private void action()
		throws EpJARFileIOException, 
				EpManifestIOException, 
				EpPluginNotFoundException,
				EpManifestNotFoundException
	{
		EpManifest mf = null;

		// マニフェストファイルの取得処理
		try{ 
			mf = getManifest ( );
		}
		catch(EpJARFileIOException e){
			throw e;
		}
		catch(EpManifestIOException e){
			throw e;
		}
		catch(EpManifestNotFoundException e){
			throw e;
		}
		// A null manifest is reported as a manifest I/O error, not as a missing manifest.
		if(mf == null){ 
			throw new EpManifestIOException ("Plugin MANIFEST.MF( " + mJARFileName + " )"); 
		}

		// マニフェストファイルからPlug-in情報を取得処理
		try{
			setPluginInfoListFromManifest(mf);
		}
		catch(EpPluginNotFoundException e){
			throw e;
		}
		catch(EpJARFileIOException e){
			throw e;
		}		
	}

	/**
	 * APIのクラス名称の一覧を取得する
	 * 
	 * @param api API名称
	 * @return API名称に対するクラス一覧
	 * 					NULLの場合はクラス一覧が存在しない
	 */
	public String[] getClassName(String api){
		Vector mVector = null;
		mVector = new Vector(0);
		Enumeration e = mEpPluginInfoList.elements();
		EpPluginInfo info;
		while(e.hasMoreElements()){
			info = (EpPluginInfo)e.nextElement();
			// Entries with a non-zero conflict flag are never returned; api must be non-null
			// whenever the list is non-empty.
			if ( (info.getConflictFlag() == 0) && api.equals(info.getIFName())) {
				mVector.addElement(info.getPluginName());
			}
		}

		// Returns null rather than an empty array, so callers must check for null.
		if(mVector.size() == 0){
			return null;
		}
		
		String[] className = new String[mVector.size()];
		for(int i = 0; i < mVector.size(); i++){
			className[i] = (String)mVector.elementAt(i);
		}
		
		return className;
	}


	/*
	 * マニフェストの取得 
	 *   JARファイルからマニフェストを取得する。
	 */
	private EpManifest getManifest()
		throws EpJARFileIOException, EpManifestIOException ,EpManifestNotFoundException {

		/* 
		 * マニフェストファイルの取り出しを行う。
		 * 
		 * - EpJARFileクラスを使用してJARファイルをオープンする
		 * - マニフェスト　クラス を通して マニフェストデータを取り出す。
		 * 
		 */

		EpJARFile jar = null;
		EpManifest mf = null;

		try {
			jar = new EpJARFile (mJARFileName);
		}
		catch ( java.io.IOException e ) {
			// The path replaces the original IOException message.
			throw new EpJARFileIOException (" EpJARFile Open Error " + mJARFileName);
		}

		if (jar == null) {
			throw new EpJARFileIOException (" EpJARFile Open Error " + mJARFileName);
		}

		try {
			mf = jar.getManifest ( );
		}
		catch ( EpManifestIOException me ) {
			throw me;
		}
		catch ( EpManifestNotFoundException me ) {
			throw me;
		}

		return mf;
	}

	/*
	 *  マニフェストファイルからPlugin情報を取得するメソッド
	 * 	マニフェストからPlugin情報を取得し、Plugin情報配列を作成する。。 
	 */	
	private void setPluginInfoListFromManifest ( EpManifest mf ) throws EpJARFileIOException,EpPluginNotFoundException
	{ 
		EpAttributes attr;
        int count = 0;
        // Keys are the manifest's entry section names and values are their EpAttributes; Hashtable
        // key order is unspecified, so list order doesn't follow manifest order.
        Hashtable entry = mf.getEntries ( );     // マニフェストエンントリの取得
        Enumeration e = entry.keys();
        String name = null;
        ZipFile jarFile = null;

        try{
            // Reopened as a plain ZipFile only to read per-entry timestamps; it is closed once
            // the entries have been read.
            jarFile = new ZipFile (mJARFileName); 
        }   
        catch ( IOException em ){
            throw new EpJARFileIOException (" EpJARFile Open Error " + mJARFileName);
        }

        try{
        while(e.hasMoreElements()){
           name = (String)e.nextElement();
            
           attr = (EpAttributes)entry.get(name);
           if(checkPlugin(attr) == true){
	            EpPluginInfo mPluginInfo = null;
				// A section whose name is not a file in the archive is skipped and not counted.
				ZipEntry zEntry = jarFile.getEntry(name);				
				if (zEntry == null) {
				    continue;
				}
				// ZipEntry.getTime returns -1 when the archive stores no time for the entry.
				long lastModified = zEntry.getTime();
	            try{
	                mPluginInfo = new EpPluginInfo(name,attr,mJARFileName,lastModified);
	            }
	            catch(EpPinInfoException e1){ 
	                continue;
	            }
	            mEpPluginInfoList.addElement(mPluginInfo);
	            count++;
            }
        }

        }
        finally{
            try{
                // Runs in finally so the ZipFile is released even if the loop throws; a failure to
                // close is ignored.
                jarFile.close();
            }
            catch ( IOException ec ){
            }
        }

        // With no qualifying entry the constructor fails, so an empty list is never left behind.
        if(count <= 0 ){ 
            throw new EpPluginNotFoundException(" EpJARFile is Not Plugin " + mJARFileName);
        } 

    }         

	/**
	 * True only when the Eagle-Plugin value equals "true" ignoring case: "TRUE" passes, while
	 * "yes" or a missing value fails.
	 */
	private boolean checkPlugin( EpAttributes e ){ 
		String mStr = e.getValue ("Eagle-Plugin");

		if(mStr == null){
			return false;
		}

        if ( mStr.equalsIgnoreCase("true") != true ){
            return false;		
        }
		
		return true;
    }

	public Vector getPluginInfoList(){
		// Returns the live Vector, not a copy, so changes to it affect isPlugin and getClassName.
		return mEpPluginInfoList;
	}
}
