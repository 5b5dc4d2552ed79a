/*
 * Builds a display listing of license keys. getKeyList merges three sources into one sorted set:
 * the keys from the license file, the keys from keyword.map in the same folder, and the "OEM."
 * keys from the info file. For any key, getNotation gives its display label from keyword.map and
 * getValue gives its value from the info file or the license file. Each property set is loaded on
 * first use and cached for the life of the instance, so later file changes are not seen.
 */
package jp.co.pelvalix.egl.rapi;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * 表示用のRAPI情報を提供するラッパークラス
 */
public class RapiDisplay {

	/**
	 * RAPI情報ファイル
	 */
	private RapiFiles mRapiFiles;

	/**
	 * OEM情報値プロパティ
	 */
	private Properties mOEMValueProp;

	/**
	 * 値プロパティ
	 * ライセンスファイルから生成されたインスタンス変数
	 */
	private Properties mValueProp;

	/**
	 * キーワード文字列
	 */
	private Properties mNotationProp;

	/** キーワードマップファイル名 */
	public static final String KEYWORD_MAP_FILE_NAME = "keyword.map";

	/**
	 * Label that marks a key as hidden; getNotation(key, false) swaps it for the raw key.
	 */
	private static String NOTATION_HIDDEN = "HIDDEN";

	/**
	 * 	RAPI状態コンストラクタ
	 * @param accessor
	 */
	public RapiDisplay(final RapiAccessor accessor ){

		if( accessor != null){
		    // Only the file pair is taken. A null accessor makes every file getter below return
		    // null.
		    mRapiFiles = accessor.mRapiFiles;
		}
	}

    /**
     * @return
     */
    private File getRapiInfoFile(){
        File file = null;
        if( mRapiFiles != null){
            file = mRapiFiles.getRapiInfoFile();
        }
        return file;
    }

    private File getRapiFile(){
        File file = null;
        if( mRapiFiles != null){
            file = mRapiFiles.getRapiFile();
        }
        return file;
    }

    /**
     * @return
     */
    private File getRapiFolder(){
        File file = null;
        final File rapiFile = getRapiFile();
        if( rapiFile != null){
            // keyword.map is read from the same folder as the license file.
            file = rapiFile.getParentFile();
        }
        return file;
    }

	/**
	 * キーマップリストファイルを取得する。
	 * @return
	 */
	private File getKeywordMapFile(){
		File file = null;
		final File rapiFolder = getRapiFolder();
		if( rapiFolder != null){
		    file = new File( rapiFolder, KEYWORD_MAP_FILE_NAME);
		}
		return file;
	}

	/**
	 * プロパティを取得する。
	 */
	private Properties getRapiProperties( final File file){
	    Properties props = null;
	    // Read through RapiFileAccessor, so keys lose their "**" prefix and ":" suffix and values
	    // lose their quotes. A missing file yields an empty set.
	    final RapiFileAccessor accessor = new RapiFileAccessor( file);
        props = accessor.getProperties();
	    return props;
	}

	/**
	 * RapiInfoから拡張Rapi情報を取得する。
	 * @param file
	 * @return
	 */
	private Properties getRapiInfoProperties( final File file){
	    Properties props = null;
	    // The info file is read as plain key=value, so OEM entries keep their "OEM." prefix and
	    // match isOEMInfoKey.
	    final RapiFlagFileAccessor accessor = new RapiFlagFileAccessor( file);
        props = accessor.mProperties;
        return props;
	}

	/**
	 * RAPIのキーワードリストを取得する。
	 * @return
	 */
	private List getRapiKeyList( final File file){
        final List list = new ArrayList();
    	list.addAll( getRapiProperties( file).keySet());
    	return list;
	}

	/**
	 * 拡張Rapi情報のキーワードリストを取得する。
	 * @return
	 */
	private List getRapiInfoKeyList( final File file){
        final List list = new ArrayList();
    	list.addAll( getRapiInfoProperties( file).keySet());
    	return list;
	}

	/**
	 * OEM情報のフィルタリングを行う
	 * @param key
	 * @return
	 */
	private boolean isOEMInfoKey( final String key){
	    boolean result = false;

	    if( key != null){
	        // The prefix is the one RapiFlagFileAccessor.setOemInfo adds when it copies OEM
	        // entries.
	        result = key.startsWith( RapiFlagFileAccessor.OEM_KEY_PREFIX);
	    }
	    return result;
	}

	/**
     * 拡張Rapi情報のOEM部分のキーワードリストを取得する。
     * @param keyList
     * @return
     */
    private List getOEMInfoKeyList( final List keyList){
        final List list = new ArrayList();
        if( keyList != null){
            Object obj = null;
            Iterator itr = keyList.iterator();
            while( itr.hasNext()){
                obj = itr.next();
                if( obj != null){
                    String key = obj.toString();
                    if( isOEMInfoKey( key)){
                        list.add( key);
                    }
                }
            }
        }
        return list;
    }

	/**
	 * Rapi情報，拡張情報の両方のキーワードリストを返す。
	 * @return
	 */
	public SortedSet getKeyList(){
    	// TreeSet sorts the keys and drops duplicates, so a key in both the license file and
    	// keyword.map appears once. A key found only in keyword.map still appears, and its value
    	// is null.
    	SortedSet keyList = new TreeSet();
    	keyList.addAll( getRapiKeyList( getRapiFile()));
    	keyList.addAll( getRapiKeyList( getKeywordMapFile()));
    	// Only "OEM." entries are taken from the info file; state flags and paths stay out of the
    	// listing.
    	keyList.addAll( getOEMInfoKeyList( getRapiInfoKeyList( getRapiInfoFile())));
    	return keyList;
	}

	/**
     * 表示用のライセンス情報のキー文字列を取得する。
     * @param key
     * @return
     */
    public String getNotation( final String key){

        String notation = key;
        final File keywordMapFile = getKeywordMapFile();
        // Loaded once and reused.
        if( mNotationProp == null){
            mNotationProp = getRapiProperties( keywordMapFile);
        }
        final Properties notationProperties = mNotationProp;

        // A key with no mapping is shown as itself.
        if ( notationProperties.containsKey( key)){
            notation = notationProperties.getProperty( key);
        }
        return notation;
    }

    /**
     * ライセンス情報の値を取得する。
     * @param key
     * @return
     */
    public String getValue( final String key){
        String value = null;

        Properties prop = null;
        // The prefix picks the source; for example "OEM.ProductTypeName" is read from the info
        // file, and "PRINT" from the license file.
        if( isOEMInfoKey( key)){
            if( mOEMValueProp == null){
                mOEMValueProp = getRapiInfoProperties( getRapiInfoFile());
            }
            prop = mOEMValueProp;
        }else{
            if( mValueProp == null){
                mValueProp = getRapiProperties( getRapiFile());
            }
            prop = mValueProp;
        }
        if( prop != null){
            value = prop.getProperty( key);
        }

        return value;

    }

    /**
     * テスト用
     */
    public void testPrint(){
        // Writes one line per key to standard error as "[key]\t[label]\t[value]", then a blank
        // line.
        Object obj = null;
        SortedSet keyList = getKeyList();
        Iterator itr = keyList.iterator();
        while( itr.hasNext()){
            obj = itr.next();
            if( obj != null){
                String key = obj.toString();
                String notation = getNotation( key);
                String value = getValue( key);
                String text = new StringBuffer()
                .append( "[").append( key).append( "]")
                .append( "\t")
                .append( "[").append( notation).append( "]")
                .append( "\t")
                .append( "[").append( value).append( "]")
                .toString();

                System.err.println( text);
            }
        }
       System.err.println();
    }

    /**
     * 表示用のライセンス情報のキー文字列を取得する。
     * @param key
     * @param flag
     * @return
     */
    public String getNotation( final String key, final boolean flag){

        String notation = getNotation( key);
        // With flag false a "HIDDEN" label, in any case, is replaced by the key. With flag true
        // the label is returned as it is, "HIDDEN" included.
        if( flag == false){
            if( NOTATION_HIDDEN.equalsIgnoreCase( notation)){
                notation = key;
            }
        }
        return notation;
    }



}
