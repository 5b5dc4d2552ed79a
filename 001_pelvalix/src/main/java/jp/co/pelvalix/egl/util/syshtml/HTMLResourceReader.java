/*
 * Singleton holding key/value strings read from a resource file, with built-in defaults as a
 * fallback. createInstance must be called before getInstance, which returns null until then. Later
 * createInstance calls are ignored, so the first file wins. load takes each non-empty line that
 * does not start with "#" and splits it at its first "="; a read error keeps the pairs parsed so
 * far. getRes looks in the file values first, then in the defaults.
 */
package jp.co.pelvalix.egl.util.syshtml;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

/**
 * リソースファイルを読み込むクラス。<br>
 */
public class HTMLResourceReader {

    /**
     * The only key with a default, so the missing-font-list message is shown even when the
     * resource file lacks it.
     */
    public static final String MSG_NO_FONTLIST = "Err.NoFontList";

    /** リソースファイル名 */
    public static final String RES_FILE = "sysinfo_html.res";

    /** METAタグの文字列を定義しておくための定数文字列 */
    public static final String META_CHARSET = "meta.Charset";

    /** HTMLページの文字コードを定義するための定数文字列 */
    public static final String OUTPUT_CHARSET = "output.Charset";

    /** インスタンス */
    private static HTMLResourceReader mHTMLResourceReader = null;

    /** リソース */
    private Properties mResProp = null;

    /** デフォルト値 */
    private static Properties mDefaultProp = new Properties();

    static{
        // Every other key has no default, and getRes returns null for it when the file lacks it.
        mDefaultProp.put(MSG_NO_FONTLIST, "Please start Font Downloader.");
    }

    // _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/
    // public method
    // _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/

    // ---------------------------------------------------------------
    /**
     * コンストラクタ
     *
     * @param inResFile リソースファイル
     */
    private HTMLResourceReader(File inResFile) {
        mResProp = load(inResFile);
    }

    // ---------------------------------------------------------------
    /**
     * HTMLResourceReaderをインスタンス化します。
     *
     * @param inResFile リソースファイル
     */
    public static void createInstance(File inResFile) {
        if (null == mHTMLResourceReader) {
            mHTMLResourceReader = new HTMLResourceReader(inResFile);
        }
    }

    // ---------------------------------------------------------------
    /**
     * HTMLResourceReaderのインスタンスを返します。<br>
     *
     * @return mHTMLResourceReader HTMLResourceReaderのインスタンス
     */
    public static HTMLResourceReader getInstance() {
        return mHTMLResourceReader;
    }

    // ---------------------------------------------------------------
    /**
     * リソースファイルから情報を取得します。<br>
     *
     * このクラス内で定義された文字列に対応していない場合はdefaultから取得する。
     *
     * @param inKey プロパティファイルのKey文字列
     * @return prop 対応する値　存在しない場合はnull
     */
    public  String getRes( String inKey ) {

        String value = null;
        if(null !=mResProp){
            // A key found in the file wins over the default.
            value = mResProp.getProperty( inKey );
        }

        if( value == null ) {
            value = mDefaultProp.getProperty( inKey );
        }

        return value;
    }

    // ---------------------------------------------------------------
    /**
     * リソースファイルから設定情報を読み込みます。<br>
     *
     * @param inResFile リソースファイル
     * @return Properties
     */
    private Properties load(File inResFile){

        Properties rtnProp = new Properties();
        try{
            FileReader fileReader = new FileReader(inResFile);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String line = null;
            while (null != (line = bufferedReader.readLine())) {
                if (!isEmptyLine(line)
                        && !isCommentLine(line)) {
                    String[] keyValue = getKeyValue(line);
                    if (null != keyValue) {
                        rtnProp.put(keyValue[0], keyValue[1]);
                    }
                }
            }
        }catch(IOException e){

        }
        return rtnProp;
    }

    // ---------------------------------------------------------------
    /**
     * 空行か否かを判定するメソッドです。<br>
     *
     * @param inLine 読み込んだ行の情報
     * @return true 空行である場合<br>false 空行でない場合
     */
    private boolean isEmptyLine(String inLine){
        boolean bool = false;
        if(null == inLine || inLine.length() == 0){
            bool = true;
        }
        return bool;
    }

    // ---------------------------------------------------------------
    /**
     * コメント行か否かを判定するメソッドです。<br>
     *
     * @param inLine 読み込んだ行の情報
     * @return true コメント行である場合<br>false コメント行でない場合
     */
    private boolean isCommentLine(String inLine){
        boolean bool = false;
        // Only a "#" in the first column counts. An indented "#" line is parsed as a key/value
        // line if it contains "=".
        if(inLine.startsWith("#")){
            bool = true;
        }
        return bool;
    }

    // ---------------------------------------------------------------
    /**
     * 情報を取得し、key-value形式に分割します。<br>
     *
     * @param inLine 読み込んだ行の情報
     * @return Key-value形式に分割した配列
     */
    private String[] getKeyValue(String inLine){
        String[] rtn = null;

        int sepIndex = inLine.indexOf("=");
        // Lines without "=", or starting with "=", are skipped. Only the first "=" splits, so
        // "a==b" gives key "a" and value "=b".
        if(0<sepIndex){
            String key = inLine.substring(0, sepIndex).trim();
            String value = inLine.substring(sepIndex+1).trim();

            // "value"の場合
            if(value.startsWith("\"") && value.endsWith("\"")){
                // One pair of surrounding double quotes is removed: title = "Font List" gives key
                // "title" and value Font List.
                value = value.substring(1, value.length()-1);
            }

            // Key-value
            if(0<key.length() && 0<value.length()){
                rtn = new String[2];

                rtn[0] = key;
                rtn[1] = value;
            }
        }

        return rtn;
    }
}
