/*
 * Reads and writes a key=value flag file through java.util.Properties. The file holds license
 * state (master, consistency, demo, file existence, remaining days, version consistency), two
 * paths, and OEM entries copied under the "OEM." prefix. The constructor loads the file if it
 * exists. Setters change memory only, until save stores the whole set. Booleans are written as
 * "true" or "false" and read back with Boolean.valueOf. Integers are read with parseInt, and a
 * missing or bad value gives 0.
 */
package jp.co.pelvalix.egl.rapi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;

/**
 * key=valueパターン形式のフラグファイル用アクセッサクラス
 *
 */
public class RapiFlagFileAccessor {
	private File mFile;

	/**
	 * Protected so RapiDisplay can read the loaded entries directly.
	 */
	protected Properties mProperties;

	private final String KEY_RAPI_MASTER = "MASTER_DONGLE";
	private final String KEY_RAPI_CONSISTENT = "LICENSE_CONSISTENT";
	private final String KEY_RAPI_DEMO = "DEMO_LICENSE";
	private final String KEY_RAPI_HAS_FILE = "EXISTS_LICENSE_FILE";
	private final String KEY_RAPI_REST_DATE = "DEMO_LICENSE_REST_DATE";
	private final String KEY_RAPI_VER_CONSISTENT = "LICENSE_VERSION_CONSISTENT";
	private final String KEY_RAPI_PATH = "LICENSE_FILE_PATH";
	private final String KEY_OEM_INFO_PATH = "OEM_INFO_FILE_PATH";

	/**
	 * OEM情報を格納するプロパティのキーのプレフィックス
	 */
	protected static final String OEM_KEY_PREFIX = "OEM.";

	public RapiFlagFileAccessor(final File file){
		mFile = file;
		mProperties = new Properties();
		// A null or missing file leaves an empty set; read errors are printed and not rethrown.
		if(( file != null) &&file.exists()) {
			FileInputStream fis;
			try {
				fis = new FileInputStream( file);
				mProperties.load(fis);
				fis.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 *
	 * Rapi情報出力
	 *
	 * @throws IOException
	 */
	public void save() throws IOException{
	    if( mFile != null){
	        // Parent directories are created so that a first save to a new path can open its
	        // stream.
	        mFile.getParentFile().mkdirs();
	        final FileOutputStream fos = new FileOutputStream( mFile);
	        try{
	            mProperties.store( fos, null);
	        }finally{
	            fos.close();
	        }
	    }
    }


    /**
	 * プロパティ設定
	 *
	 * @param key
	 * @param value
	 * @return
	 */
	protected Object setProperty( final String key, final String value){
        Object obj = null;
        if( mProperties != null){
            obj = mProperties.setProperty( key, value);
        }
        return obj;
	}

	/**
	 * @param key
	 * @param blnVal
	 * @return
	 */
	protected Object setProperty( final String key, final boolean blnVal){
	    // Stored as "true" or "false", the form getBooleanProperty reads.
	    return setProperty( key, Boolean.toString( blnVal));
	}

	protected Object setProperty( final String key, final int intVal){
	    return setProperty( key, Integer.toString( intVal));
	}

	/**
	 * @param key
	 * @return
	 */
	protected String getProperty( final String key){
	    String value = null;
	    if( mProperties != null){
	        value = mProperties.getProperty( key);
	    }
	    return value;
	}

	/**
	 * 数値プロパティ取得
	 *
	 * @param key
	 * @return
	 */
    protected int getIntegerProperty( final String key){
        int value = 0;
        // A missing or non-numeric value gives 0.
        final String strVal = mProperties.getProperty( key);
        try{
            value = Integer.parseInt( strVal);
        }catch( NumberFormatException e){
            value = 0;
        }
        return value;
    }

    /**
     * 論理プロパティ取得
     *
     * @param key
     * @return
     */
    protected boolean getBooleanProperty( final String key){
        // A case-insensitive "true" gives true; "yes", "ON" and a missing key give false.
        return Boolean.valueOf( mProperties.getProperty( key)).booleanValue();
    }

	/**
	 * マスタであるかどうかを取得する。
	 * @return
	 */
	public boolean isMaster() {
	    return getBooleanProperty( KEY_RAPI_MASTER);
	}

	public void setIsMaster( final boolean flag){
	    setProperty( KEY_RAPI_MASTER, flag);
	}

	/**
	 * ライセンスが一致しているかどうかを取得する。
	 * @return
	 */
	public boolean isConsistent() {
	    return getBooleanProperty( KEY_RAPI_CONSISTENT);
	}

	public void setIsConsistent( final boolean flag){
	    setProperty( KEY_RAPI_CONSISTENT, flag);
	}

	/**
	 * デモ状態であるかどうかを取得する。
	 * @return
	 */
	public boolean isDemo() {
	    return getBooleanProperty( KEY_RAPI_DEMO);
	}

	public void setIsDemo( final boolean flag){
	    setProperty( KEY_RAPI_DEMO, flag);
	}

	/**
	 * Rapiファイルが存在しているかどうかを取得する。
	 * @return
	 */
	public boolean hasFile(){
	    return getBooleanProperty( KEY_RAPI_HAS_FILE);
	}

	public void setHasFile( final boolean flag){
	    setProperty( KEY_RAPI_HAS_FILE, flag);
	}

	/**
	 * デモ有効期限日数
	 *
	 * @return
	 */
	public int getRestDate() {
	    return getIntegerProperty(KEY_RAPI_REST_DATE);
	}

	public void setRestData( final int num){
	    // Writes the same key that getRestDate reads.
	    setProperty( KEY_RAPI_REST_DATE, num);
	}

	/**
	 * バージョンが一致しているか。子マシンの場合のみ参照
	 *
	 * @return true:一致する、or false:一致していない
	 */
	public boolean isLicenceVerConsistent() {
		return getBooleanProperty( KEY_RAPI_VER_CONSISTENT);
	}

	public void setIsLicenceVerConsistent( final boolean flag){
	    setProperty( KEY_RAPI_VER_CONSISTENT, flag);
	}

	/**
	 * ライセンスファイルのPATH
	 *
	 * @return
	 */
	public String getRapiPath() {
		return getProperty( KEY_RAPI_PATH);
	}

	public void setRapiPath( final String path){
	    setProperty( KEY_RAPI_PATH, path);
	}

	/**
	 * OEM情報ファイルのPATH設定
	 * @param path
	 */
	public void setOemInfoPath( final String path){
	    setProperty( KEY_OEM_INFO_PATH, path);
	}

	public String getOemInfoPath(){
	    return getProperty( KEY_OEM_INFO_PATH);
	}
	/**
	 * Copies each non-null entry under "OEM." plus its key, for example "Vendor" as "OEM.Vendor".
	 * It then writes "OEM.ProductTypeName" from the entry named by nameKey, looked up without the
	 * prefix, or "Unknown" if that entry is absent. A null properties argument changes nothing.
	 */
	public void setOemInfo( final Properties properties, final String nameKey){
	    if( properties != null){
	        // OEM情報をコピー
	        Object obj = null;
	        Iterator itr = properties.keySet().iterator();
	        while( itr.hasNext()){
	            obj = itr.next();
	            if( obj != null){
	                String key = obj.toString();
	                String value = properties.getProperty( key);
	                if( value != null){
	                    StringBuffer sb = new StringBuffer();
	                    sb.append( OEM_KEY_PREFIX).append( key);
	                    key = sb.toString();
	                    mProperties.setProperty( key, value);
	                }
	            }
	        }
            // "ProductTypeName"を追加
            if( nameKey != null){
                String value = properties.getProperty( nameKey);
                if( value == null){
                    value = "Unknown";
                }
                // Written after the copy loop, so it overrides a copied "ProductTypeName" entry.
                mProperties.setProperty( OEM_KEY_PREFIX + "ProductTypeName", value);
            }
	    }
	}


}
