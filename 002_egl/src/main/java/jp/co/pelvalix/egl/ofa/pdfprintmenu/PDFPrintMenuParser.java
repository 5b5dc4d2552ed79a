/*
 * Reads the PrintMenu.env file from a data directory and turns each printer-name line into a
 * PDFPrintMenuInfo. load() reads the file as UTF-8 line by line and keeps only lines containing
 * **PrintNames: or ++:. Each kept line is split on colon-space, and every line that splits into
 * exactly two parts yields one info object built from its quoted value. The static helpers test
 * for a URL, split an FTP-style URL into user name, password and path, and decode the encoded user
 * name and password; PDFPrintMenuInfo calls them while building itself.
 */
package jp.co.pelvalix.egl.ofa.pdfprintmenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egl.ofa.OfaException;

/**
 * PDFプリントメニューファイル操作用クラス<br>
 * 
 */
public class PDFPrintMenuParser implements PDFPrintMenu {
    /** 匿名ユーザ名 */
    public static final String ANONYMOUS_USERNAME = "anonymous";

    /** PDFプリントメニューファイル名 */
    private static final String PDF_PRINT_MENU_FILE_NAME = "PrintMenu.env";

    /** プリンタ名称の判別文字列 */
    private static final String PRINT_NAMES = "**PrintNames:";

    /** プリンタ名称の判別文字列 */
    private static final String ADD_PRINT_NAME = "++:";

    /** 値の区切り文字列 */
    private static final String VALUE_SEPARATER_STRING = "\"";

    /** FTPプロトコル文字列 */
    private static final String FTP_PROTOCOL_STRING = "ftp://";
    
    /** プロトコル文字列 */
    private static final String PROTOCOL_STRING = "://";

    /** ユーザ・パスワード区切り文字列 */
    private static final String USER_PASSWORD_SEPARATE_STRING = ":";

    /** HFパス区切り文字列 */
    private static final String HFPATH_SEPARATE_STRING = "@";

    /** UTF-8 */
    private static final String UTF8_CHARSET = "UTF-8";

    /** ファイルパス */
    private File mFilePath = null;

    /** プリンタ情報クラスリスト */
    private List mPDFPrintMenuInfo = new ArrayList();

    /**
     * PDFプリントメニューファイル操作用クラス<br>
     * 
     * @param dataDir ファイル保存ディレクトリ
     */
    public PDFPrintMenuParser(File dataDir) {
        // Only the file's location is set here; nothing is read until load().
        mFilePath = new File(dataDir, PDF_PRINT_MENU_FILE_NAME);
    }
    
    /**
     * プリンタ情報クラスの配列を取得する。
     * 
     * @return プリンタ情報クラスの配列
     */
    public PDFPrintMenuInfo[] getPDFPrintMenuInfoList() {
        // The list is empty until load() succeeds and keeps file line order; each further load()
        // appends to it.
        return (PDFPrintMenuInfo[])mPDFPrintMenuInfo.toArray(new PDFPrintMenuInfo[] {});
    }
    
    /**
     * PDFプリントメニューファイルを読み込む。
     * @throws OfaException Ofa例外
     */
    public void load() throws OfaException {
        readFile();
    }
    
    /**
     *  PDFプリントメニューファイルを読み込む。
     *  
     * @throws OfaException Ofa例外
     */
    private void readFile() throws OfaException {
        try {
            List splitList = null;
            List strList = new ArrayList();
            //Stringとしてファイルの中身を読み込む
            FileInputStream fis = new FileInputStream(mFilePath);
            InputStreamReader isr = new InputStreamReader(fis, UTF8_CHARSET);
            BufferedReader br = new BufferedReader(isr);
            String lineStr = null;
            while( (lineStr = br.readLine()) != null){
                /* プリンタ名称の行はリストに詰める */
                if (lineStr.indexOf(PRINT_NAMES) > -1 
                        || lineStr.indexOf(ADD_PRINT_NAME) > -1) {
                    splitList = Arrays.asList(lineStr.split(": "));
                    strList.add(splitList);
                }
            }
            //ストリームを閉じる
            br.close();
            
            /* プリンタ情報クラスリストを設定 */
            setPrintNamesInfo(strList);
            
        } catch (FileNotFoundException e) {
            // A file that cannot be opened gives code 1, and any other read error gives code 3.
            throw new OfaException(1);
        } catch (IOException e) {
            throw new OfaException(3);
        }
    }
    
    /**
     * プリンタ情報クラスリストを設定する。
     * 
     * @param pdfPrintMenuList 分割済みのプリンタ名称行のリスト
     */
    private void setPrintNamesInfo(List pdfPrintMenuList) {
        if ( pdfPrintMenuList == null ) {
            return;
        }
        
        for (Iterator iterator = pdfPrintMenuList.iterator(); iterator.hasNext();) {
            List list = (List) iterator.next();
            // Only two-part lines become entries; others are skipped without error.
            if ( list != null && list.size() == 2) {
                String str = getValueStr((String)list.get(1));
                PDFPrintMenuInfo pdfPrintMenuInfo = new PDFPrintMenuInfo(str);
                mPDFPrintMenuInfo.add(pdfPrintMenuInfo);
            }
        }
    }
    
    /**
     * 文字列の値の部分を抽出する。
     * 
     * @param str 条件値設定有りの文字列
     * @return "で囲われた文字列
     */
    protected static String getValueStr(String str) {
        try {
            if ( str == null ) {
                return null;
            }
            
            int retIdx1 = 0;
            int retIdx2 = 0;
            String ret = null;
            
            // Returns the text between the first and second double quotes, trimmed, so " a b " in
            // quotes gives a b. With no quote, or an opening quote with no closing one, the whole
            // input is trimmed and returned, quotes included. Any unexpected exception gives null.
            retIdx1 = str.indexOf(VALUE_SEPARATER_STRING);
            if ( retIdx1 != -1 ) {
                retIdx1 = retIdx1 + 1;
                retIdx2 = str.indexOf(VALUE_SEPARATER_STRING,retIdx1);
                if ( retIdx2 == -1) {
                    ret = str;
                }else{
                    ret = str.substring(retIdx1, retIdx2);
                }
            } else {
                ret = str;
            }
            
            return ret.trim();
        } catch (Exception e) {
            return null;
        }
        
    }
    
    /**
     * FTPユーザ名を抽出する。
     * 
     * @param str ユーザ名・パスワード・ファイルパスを含む文字列
     * @return FTPユーザ名
     */
    protected static String getUserName(String str) {
        if ( isFTPURL(str) ) {
            // With no @ there are no credentials, and the user defaults to anonymous.
            String ret = ANONYMOUS_USERNAME;
            try {
                int idxAt = 0;
                if ( str.indexOf(HFPATH_SEPARATE_STRING) != -1 ) {
                    idxAt = str.indexOf(HFPATH_SEPARATE_STRING);
                    ret = str.substring( FTP_PROTOCOL_STRING.length(), idxAt);
                }

                if ( ret != null  && ret.indexOf(USER_PASSWORD_SEPARATE_STRING) != -1 ) {
                    String[] sVals = ret.split(USER_PASSWORD_SEPARATE_STRING);
                    ret = sVals[0];
                }
            }catch (Exception e) {
            }
            return ret;
        }else{
            return str;
        }
    }
    
    /**
     * FTPパスワードを抽出する。
     * 
     * @param str ユーザ名・パスワード・ファイルパスを含む文字列
     * @return FTPパスワード
     */
    protected static String getPassWord(String str) {
        if ( isFTPURL(str) ) {
            // With no @ the password is empty. Otherwise the credential part, such as u:p, is
            // split on colons and the second piece is returned; a credential part with no colon is
            // returned whole.
            String ret = "";
            try {
                int idxAt = 0;
                if ( str.indexOf(HFPATH_SEPARATE_STRING) != -1 ) {
                    idxAt = str.indexOf(HFPATH_SEPARATE_STRING);
                    ret = str.substring( FTP_PROTOCOL_STRING.length(), idxAt);
                }
                
                if ( ret != null  && ret.indexOf(USER_PASSWORD_SEPARATE_STRING) != -1 ) {
                    String[] sVals = ret.split(USER_PASSWORD_SEPARATE_STRING);
                    ret = sVals[1];
                }
            }catch (Exception e) {
                
            }
            return ret;
        }else{
            return str;
        }
    }
    
    /**
     * ファイル・フォルダパスを抽出する。
     * 
     * @param str ユーザ名・パスワード・ファイルパスを含む文字列
     * @return ファイル・フォルダパス
     */
    protected static String getPrinterHFPath(String str) {
        if ( isFTPURL(str) ) {
            String ret = null;
            try {
                if ( str.indexOf(HFPATH_SEPARATE_STRING) != -1 ) {
                    int idxAt = str.indexOf(HFPATH_SEPARATE_STRING);
                    int idxEnd = str.length();
                    ret = str.substring(idxAt + 1, idxEnd);
                }else{
                    int idxEnd = str.length();
                    ret = str.substring( FTP_PROTOCOL_STRING.length(), idxEnd);
                }
            }catch (Exception e) {
            }
            if ( ret == null ) {
                ret = str;
            }
            return ret;
        }else{
            return str;
        }
    }
    
    /**
     * 文字列をFTPURLか判定する。
     * 
     * @param str チェック文字列
     * @return FTP指定時は、true
     */
    protected static boolean isFTPURL(String str) {
        
        // Null is never a URL, and a protocol marker counts anywhere in the string, not only at
        // the start.
        if ( str == null ) {
            return false;
        }
        
        if ( str.indexOf(FTP_PROTOCOL_STRING) == -1
                && str.indexOf(PROTOCOL_STRING) == -1 ) {
            return false;
        }else{
            return true;
        }
    }
    
    /**
     * 文字列を復号化する。
     * 
     * @param str 暗号化文字列
     * @return 復号化文字列
     * @throws Exception 解析時（予期せぬ）エラー
     */
    protected static String decodeUserPassword(String str) throws Exception {
        StringBuffer sb = new StringBuffer();
        // Reads the input two characters at a time. Each character's offset from 'A' is taken, and
        // the pair is combined as first*25+second. The result is cast to byte, keeping the low
        // eight bits, bitwise inverted, and appended as one char. The loop stops when fewer than
        // two characters remain, so an odd trailing character is ignored.
        for (int i = 0; i < str.length() - 1;) {
            sb.append((char)~(byte) (((str.charAt(i++)-'A')*25)+(str.charAt(i++)-'A')));
        }
        return sb.toString();
    }

}
