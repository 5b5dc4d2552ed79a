/*
 * Reads the license file through ParamFile and keeps an optional info property set as a fallback.
 * getProperty looks a key up in the license properties first, then in the info properties, and
 * strips surrounding quotes from the result. isOn, getBooleanProperty and getIntegerProperty all
 * read through getProperty. setProperty changes only the license properties, which save writes
 * back through ParamFile. getProperties returns a copy in public form for display, with the "**"
 * prefix, ":" suffix and quotes removed.
 */
package jp.co.pelvalix.egl.rapi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import jp.co.pelvalix.egl.tfa.util.ParamFile;

/**
 * Rapiファイル用アクセッサクラス
 *
 */
public class RapiFileAccessor {

    /** Rapi認証ファイルのプロパティ */
    private Properties mRapiProperties;

    /** 拡張Rapi情報のプロパティ */
    private Properties mRapiInfoProperties;

    /** RAPI認証ファイル */
    private File mRapiFile;

    private static final String LOCAL_KEY_PREFIX = "**";
    private static final String LOCAL_KEY_SUFFIX = ":";
    private static final String LOCAL_VAL_PREFIX = "\"";
    private static final String LOCAL_VAL_SUFFIX = "\"";

    /**
     * コンストラクタ<br/>
     * @param rapiFile Rapi認証ファイル
     */
    public RapiFileAccessor( final File rapiFile){
        super();
        mRapiFile = rapiFile;
        // A null file leaves mRapiProperties null, so getProperty returns null and setProperty
        // does nothing. A file that does not exist gives an empty set that save can later write.
        if( rapiFile != null){
            if( rapiFile.exists()){
                mRapiProperties = ParamFile.load( rapiFile);
            }else{
                mRapiProperties = new Properties();
            }
        }
    }

    /**
     * 拡張Rapi情報のプロパティを設定する。
     * @param rapiInfoFile 拡張Rapi情報ファイル
     */
    protected void setRapiInfoProperties( final File rapiInfoFile){
        // Always replaced with a new set first, so a missing info file leaves an empty fallback.
        // Read errors are caught and not rethrown.
        mRapiInfoProperties = new Properties();
        if( ( rapiInfoFile != null) && rapiInfoFile.exists()){
            try{
                final FileInputStream fis = new FileInputStream( rapiInfoFile);
                try{
                    mRapiInfoProperties.load( fis);
                }finally{
                    fis.close();
                }
            }catch( FileNotFoundException e){
                final StringBuffer sb = new StringBuffer()
                .append( "Catch ").append( e.getClass()).append( " : ").append( e.getMessage());
            }catch( IOException e){
                final StringBuffer sb = new StringBuffer()
                .append( "Catch ").append( e.getClass()).append( " : ").append( e.getMessage());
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
        ParamFile.save( mRapiFile, mRapiProperties);
    }

    /**
     * <p>
     * キーに値がONか。
     * <p>
     * プロパティコントローラ以外から呼び出すので継承を考慮してprotectedとする。
     *
     * @param key キー
     * @return 値がONか
     */
    protected boolean isOn( final String key){
        final String value = getProperty( key);
        // A missing key gives null, which is off.
        return "ON".equalsIgnoreCase( value);
    }

    /**
     * RapiInfo・Rapiから読み込む値から余計な記号を取り除く
     * <ul>
     * <li>値の前後の" (ダブルクォーテーション)の削除</li>
     * </ul>
     * @param value
     * @return
     */
    protected String adjustVal( final String value){
        // Strips one quote at each end without trimming: "\"ON\"" becomes "ON", and "\"ON" becomes
        // "ON". value must not be null.
        int start_ = 0;
        int end_ = value.length();
        if( value.startsWith( LOCAL_VAL_PREFIX)){
            start_ = LOCAL_VAL_PREFIX.length() - 0;
        }
        if( value.endsWith( LOCAL_VAL_SUFFIX)){
            end_ = value.length() - LOCAL_VAL_SUFFIX.length();
        }
        final String newValue = value.substring( start_, end_);
        return newValue;
    }

    /**
     * <p>
     * Properties#getProperty(String)のラッパーメソッド。
     * </p>
     * <p>
     * インスタンスの内部に保持しているプロパティから渡されたキーに対応する値を取得する。
     * </p>
     * <p>
     * キーを検索する際には、以下の優先順位で行う。
     * </p>
     * <ul>
     * <li>.RAPI検索
     * <li>.RAPI一致する場合<br/>
     * → 即リターン</li>
     * <li>.RAPI不一致 → RapiInfoを検索</li>
     * <ul>
     * <li>.RapiInfo一致する場合<br/>
     * → 即リターン</li>
     * <li>.RapiInfo不一致<br/>
     * → null</li>
     * </ul>
     * </ul>
     *
     * @param key キー文字列
     * @return 対応する値、無ければ null
     */
    protected String getProperty( final String key){
        String value = null;
        final Properties rapiProp = mRapiProperties;
        if( rapiProp != null){
            value = rapiProp.getProperty( key);
            if( value != null){
                value = adjustVal( value);
            }else{
                // Relies on setRapiInfoProperties having run first, as RapiAccessor.reflesh does.
                value = mRapiInfoProperties.getProperty( key);
                if( value != null){
                    value = adjustVal( value);
                }
            }
        }
        return value;
    }

    protected Object setProperty( final String key, final String value){
        Object obj = null;
        final Properties rapiProp = mRapiProperties;
        if( rapiProp != null){
            // Returns the previous value, or null if the key was new or no license properties
            // exist.
            obj = rapiProp.setProperty( key, value);
        }
        return obj;
    }

    /**
     * @param key
     * @param blnVal
     * @return
     */
    protected Object setProperty( final String key, final boolean blnVal){
        return setProperty( key, Boolean.toString( blnVal));
    }

    protected Object setProperty( final String key, final int intVal){
        return setProperty( key, Integer.toString( intVal));
    }

    protected boolean getBooleanProperty( final String key){
        final String value = getProperty( key);
        // True only for a case-insensitive "true"; null and "ON" both give false.
        return Boolean.valueOf( value).booleanValue();
    }

    protected int getIntegerProperty( final String key){
        int value = 0;
        final String strVal = getProperty( key);
        try{
            // Integer.parseInt(null) throws NumberFormatException, so a missing key and text such
            // as "abc" both give 0.
            value = Integer.parseInt( strVal);
        }catch( NumberFormatException e){
            value = 0;
        }
        return value;
    }

    /**
     * プロパティーを返す
     *
     * @return
     */
    public Properties getProperties(){
        Properties prop = null;
        if( mRapiProperties != null){
            Object obj = null;
            // A new copy, so changes to the result do not reach the stored license properties.
            prop = new Properties();
            final Set keySet = mRapiProperties.keySet();
            final Iterator itr = keySet.iterator();
            while( itr.hasNext()){
                obj = itr.next();
                if( obj != null){
                    String key = obj.toString();
                    String value = mRapiProperties.getProperty( key);
                    if( value != null){
                        // For example, key " **PRINT : " becomes "PRINT" and value "\"ON\""
                        // becomes "ON". Two keys with the same public form collide, and the one
                        // written later wins.
                        key = toPublicKey( key);
                        value = toPublicVal( value);
                        prop.setProperty( key, value);
                    }
                }
            }
        }
        return prop;
    }


    /**
     * ライセンスファイルのキー文字列を一般表記形式のキー文字列と対応付ける。
     * @param key
     * @return
     */
    private static String toPublicKey( final String key){
        String newKey = null;
        if( key != null){
            newKey = key.trim();
            // Only one "**" is removed, so "***A:" becomes "*A".
            if( newKey.startsWith( LOCAL_KEY_PREFIX)){
                int size = LOCAL_KEY_PREFIX.length();
                newKey = newKey.substring( size).trim();
            }
            if( newKey.endsWith( LOCAL_KEY_SUFFIX)){
                int size = LOCAL_KEY_SUFFIX.length();
                newKey = newKey.substring( 0, newKey.length() - size).trim();
            }
        }
        return newKey;
    }

    /**
     * ライセンスファイルの値を一般表記形式の値と対応付ける。
     * @param value
     * @return
     */
    private static String toPublicVal( final String value){
        String newValue = null;
        if( value != null){
            newValue = value.trim();
            // Unlike adjustVal, this trims before and after each strip.
            if( newValue.startsWith( LOCAL_VAL_PREFIX)){
                newValue = newValue.substring( LOCAL_VAL_PREFIX.length()).trim();
            }
            if( newValue.endsWith( LOCAL_VAL_SUFFIX)){
                newValue = newValue.substring( 0, newValue.length() - LOCAL_VAL_SUFFIX.length()).trim();
            }
        }
        return newValue;
    }
}
