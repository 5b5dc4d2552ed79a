/*
 * Holds one printer destination taken from a PrintMenu value string and derives from it the fields
 * the print menu shows. The constructor classifies the string with PDFPrintMenuParser.isFTPURL. An
 * FTP-style URL is split by the parser's static helpers into user name, password and path, and the
 * user name and password are also decoded with decodeUserPassword; any other string is taken as a
 * folder path. createDisplayPriterName then splits the path into segments to fill the display
 * name, server name and directory. Construction and the setters are protected, and other code
 * reads the values through the public getters.
 */
package jp.co.pelvalix.egl.ofa.pdfprintmenu;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;

/**
 * PDFプリントメニューファイルのプリンタ情報保持クラス<br>
 * 
 */
public class PDFPrintMenuInfo {
    /** クラス名 */
    private static final String CNAME = "PrintNamesInfo";
    
    /** パス区切り文字列 */
    private static final String PATH_SEPARATE_STRING = "\\";
    
    /** パス区切り文字列 */
    private static final String URL_SEPARATE_STRING = "/";

    /** フォルダ指定フラグ 指定されている場合はtrue */
    private boolean mIsFolder = false;
    
    /** FTP指定フラグ 指定されている場合はtrue */
    private boolean mIsFTP = false;
    
    /** FTPユーザ名(暗号化) */
    private String mUserName = null;
    
    /** FTPユーザ名(復号化) */
    private String mDecodeUserName = null;
    
    /** FTPパスワード(暗号化) */
    private String mPassWord = null;
    
    /** FTPパスワード(復号化) */
    private String mDecodePassWord = null;
    
    /** フォルダとファイル名 */
    private String mPrinterHFPath = null;
    
    /** フォルダとファイル名 (復号化) */
    private String mDecodePrinterHFPath = null;
    
    /** 表示用プリンタ名 */
    private String mDisplayPriterName = null;
    
    /** サーバ名 */
    private String mServerName = null;
    
    /** ディレクトリ部分 */
    private String mDirectory = null;

    
    /**
     * PDFプリントメニューファイルのプリンタ情報保持クラス<br>
     * 
     * @param value プリントメニューファイルのプリンタ名
     */
    protected PDFPrintMenuInfo(String value) {
    	
        // All derivation happens here, once, so every field is set by the time the constructor
        // returns.
        initialize(value);
    }
    
    /**
     * フォルダ指定フラグに指定されている場合はtrueを設定する。
     * 
     * @param b フォルダ指定に設定する場合は、true
     */
    protected void setIsFolder(boolean b) {
        mIsFolder = b;
    }
    
    /**
     * FTP指定フラグに指定されている場合はtrueを設定する。
     * 
     * @param b FTP指定に設定する場合は、true
     */
    protected void setIsFTP(boolean b) {
        mIsFTP = b;
    }
    
    /**
     * FTPユーザ名を設定する。
     * 
     * @param userName ユーザ名
     */
    protected void setUserName(String userName) {
        mUserName = userName;
        // The anonymous name, matched ignoring case, is copied unchanged to the decoded field; any
        // other name goes through decodeUserPassword. If decoding throws, the error is logged with
        // the name and the decoded field keeps its previous value, which is null for a new
        // instance.
        if ( !userName.equalsIgnoreCase(PDFPrintMenuParser.ANONYMOUS_USERNAME)) {
            try {
                mDecodeUserName = PDFPrintMenuParser.decodeUserPassword(userName);
            } catch (Exception e) {
                LoggerHolder.getLogger().error(new LogMessage(
                        "Failed to decode the UserName. UserName=" + userName, "setUserName(String)", CNAME));
            }
        } else {
            mDecodeUserName = userName;
        }
    }
    
    /**
     * FTPパスワードを設定する。
     * 
     * @param passWord パスワード
     */
    protected void setPassWord(String passWord) {
        mPassWord = passWord;
        try {
            // Every password is decoded, with no anonymous exception. On failure the decoded
            // password keeps its previous value and the logged message leaves the value out.
            mDecodePassWord = PDFPrintMenuParser.decodeUserPassword(passWord);
        } catch (Exception e) {
            LoggerHolder.getLogger().error(new LogMessage(
                    "Failed to decode the PassWord.", "setPassWord(String)", CNAME));
        }
    }
    
    /**
     * ファイル名またはフォルダ名を設定する。
     * 
     * @param path フォルダ名またはファイル名
     */
    protected void setPrinterHFPath(String path) {
        // No decoding applies to the path, so both fields hold the same string.
        mPrinterHFPath = path;
        
        mDecodePrinterHFPath = path;
    }
    
    /**
     * サーバ名を設定する。
     * 
     * @param serverName サーバ名
     */
    protected void setServerName(String serverName) {
        
        mServerName = serverName;
    }
    
    /**
     * ディレクトリを設定する。
     * 
     * @param directory ディレクトリパス
     */
    protected void setDirectory(String directory) {
        
        mDirectory = directory;
    }
    
    /**
     * フォルダ指定フラグの状態を返す。
     * 
     * @return フォルダ指定時は、true
     */
    public boolean isFolder() {
        return mIsFolder;
    }
    
    /**
     * FTP指定フラグの状態を返す。
     * 
     * @return FTP指定時は、true
     */
    public boolean isFTP() {
        return mIsFTP;
    }
    
    /**
     * ユーザ名（暗号化）を返す。
     * 
     * @return ユーザ名（暗号化）
     */
    public String getUserName() {
        return mUserName;
    }
    
    /**
     * ユーザ名（復号化）を返す。
     * 
     * @return ユーザ名（復号化）
     */
    public String getDecodeUserName() {
        return mDecodeUserName;
    }
    
    /**
     * パスワード（暗号化）を返す。
     * 
     * @return パスワード（暗号化）
     */
    public String getPassWord() {
        return mPassWord;
    }
    
    /**
     * パスワード（復号化）を返す。
     * 
     * @return パスワード（復号化）
     */
    public String getDecodePassWord() {
        return mDecodePassWord;
    }
    
    /**
     * ファイル名またはフォルダ名のパスを返す。
     * 
     * @return ファイル名またはフォルダ名のパス
     */
    public String getPrinterHFPath() {
        return mPrinterHFPath;
    }
    
    /**
     * ファイル名またはフォルダ名のパス（復号化）を返す。
     * 
     * @return ファイル名またはフォルダ名のパス（復号化）
     */
    public String getDecodePrinterHFPath() {
        return mDecodePrinterHFPath;
    }
    
    /**
     * 表示用プリンタ名を返す。
     * 
     * @return 表示用プリンタ名
     */
    public String getDisplayPriterName() {
        return mDisplayPriterName;
    }
    
    /**
     * サーバ名を返す。
     * 
     * @return サーバ名
     */
    public String getServerName() {
        return mServerName;
    }
    
    /**
     * ディレクトリを返す。
     * 
     * @return ディレクトリ
     */
    public String getDirectory() {
        return mDirectory;
    }

    /**
     * 初期化
     * 
     * @param value ファイルまたはフォルダ名
     */
    private void initialize(String value) {
        if ( PDFPrintMenuParser.isFTPURL(value)) {
            /* FTP指定の場合はフラグを設定し、ユーザ名・パスワードを設定 */
            setIsFTP(true);
            setUserName(PDFPrintMenuParser.getUserName(value));
            setPassWord(PDFPrintMenuParser.getPassWord(value));
            setPrinterHFPath(PDFPrintMenuParser.getPrinterHFPath(value));
        } else {
            /* 上記以外の場合はフォルダ指定と判断する。 */
            setIsFolder(true);
            // For a folder the user name and password stay null.
            setPrinterHFPath(value);
        }
        
        /* 表示用プリンタ名を生成 */
        createDisplayPriterName();
    }
    
    /**
     * 表示用プリンタ名を生成する。
     */
    private void createDisplayPriterName() {
        String decodePath = this.getDecodePrinterHFPath();
        // A null path leaves the display name, server and directory null.
        if ( decodePath == null) {
            return;
        }
        
        /* デリミタをチェック */
        List list = new ArrayList();
        String del = URL_SEPARATE_STRING;
        // A backslash takes priority. If the path has one, the first two characters (two separator
        // lengths) are dropped and the rest is split on backslashes, so \\srv\share\sub gives
        // [srv, share, sub]. Otherwise the path is split on slashes, and a path with neither
        // separator gives no segments.
        if ( decodePath.indexOf(PATH_SEPARATE_STRING) != -1) {
            del = PATH_SEPARATE_STRING;
            String strTemp = decodePath.substring(PATH_SEPARATE_STRING.length()
                    + PATH_SEPARATE_STRING.length(), decodePath.length() );
            StringTokenizer st = new StringTokenizer(strTemp, PATH_SEPARATE_STRING);
            while(st.hasMoreTokens()){
                list.add(st.nextToken());
            }
        } else if ( decodePath.indexOf(URL_SEPARATE_STRING) != -1) {
            StringTokenizer st = new StringTokenizer(decodePath, URL_SEPARATE_STRING);
            while(st.hasMoreTokens()){
                list.add(st.nextToken());
            }
        }
        
        // At least two segments are needed, and with fewer the three derived fields stay null. The
        // first segment is the server, and the display name joins it with the last segment, so
        // [srv, share, sub] gives srv:sub.
        if ( list != null && list.size() >= 2) {
            mDisplayPriterName = (String)list.get(0) + ":" + (String)list.get(list.size() - 1);
            
            mServerName = (String)list.get(0);
            
            /* 下の階層を含むフォルダ名をサーバを除くすべて結合 */
            mDirectory = URL_SEPARATE_STRING + (String)list.get(1);
            // The directory joins every segment after the server, each with a leading slash
            // whatever the input separator, so [srv, share, sub] gives /share/sub. StringTokenizer
            // skips empty segments, so host//dir gives [host, dir].
            for (int i = 0; i < list.size(); i++) {
                if ( i > 1) {
                    mDirectory = mDirectory + URL_SEPARATE_STRING + (String)list.get(i);
                }
            }
        }
        
    }
}
