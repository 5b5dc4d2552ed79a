/*
 * Maps a file path to a MIME type by its extension, and a MIME type to a text or binary data type,
 * using two properties tables loaded from class-path resources beside this class. Each table is
 * read on first use and cached in a static field shared by all instances; if loading fails the
 * field stays null, so each later call tries to load it again. Failures never reach callers: they
 * are printed to standard output and turned into null or -1.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import jp.co.pelvalix.egl.stuff.rac.ExMsg;

/**
 * Mimeタイプ取得
 */
public class Mime {

    /**
     * 拡張子とMIMEタイプの対応表
     */
    private static Properties m_ExtProp = null;

    /**
     * MIMEタイプとデータタイプ(テキスト、バイナリ等)の対応表
     */
    private static Properties m_TypeProp = null;

    /**
     * 拡張子とMIMEタイプの対応表のパス
     */
    private static final String EXT_FILEPATH = "Mime.ext";

    /**
     * MIMEタイプとデータタイプ(テキスト、バイナリ等)の対応表のパス
     */
    private static final String TYPE_FILEPATH = "Mime.type";

    /**
     * データタイプ(テキスト)
     */
    private static final String DATATYPE_TEXT = "text";

    /**
     * データタイプ(バイナリ)
     */
    private static final String DATATYPE_BYTE = "byte";

    /**
     * Return values of getDataType; -1 stands for null input, a type absent from the table, an
     * unknown data-type word, or a table that could not be loaded.
     */
    public static final int TEXT = 1;

    public static final int BYTE = 0;

    // ---------- 以下、デバッグ・ログ出力用の設定メンバ ----------

    /**
     * デバッグモード
     */
    protected static final boolean DEBUGMODE = false;

    /**
     * デバッグログのファイルパス
     */
    protected static final String LOG_FILEPATH = null;

    /**
     * ファイルパスのMIMEタイプを取得します
     * 
     * @param filePath ファイルパス
     * @return MIMEタイプ
     */
    public String getMimeType(String filePath) {
        if (filePath == null) {
            return null;
        }
        try {
            // read returns null on any failure; the ExMsg thrown then is caught below, so this
            // call returns null and the next call retries the load.
            if (m_ExtProp == null) {
                m_ExtProp = read(EXT_FILEPATH);
                if (m_ExtProp == null) {
                    throw new ExMsg("failed to read the file. : " + EXT_FILEPATH);
                }
            }
            // Lookup uses the exact text after the last dot, and properties keys are
            // case-sensitive: "a/b.TXT" looks up "TXT", and "dir.v1/readme" looks up "v1/readme".
            String ext = getExtension(filePath);
            if (ext == null) {
                return null;
            }
            return m_ExtProp.getProperty(ext);
        } catch (ExMsg e) {
            ErrorOut("getType", e.getMessage());
        } catch (Exception e) {
            ErrorOut("getType", e);
        }
        return null;
    }

    /**
     * MIMEタイプのデータタイプを取得します
     * 
     * @param type MIMEタイプ
     * @return データタイプ(テキスト、バイナリ、未定義)
     */
    public int getDataType(String type) {
        if (type == null) {
            return -1;
        }
        try {
            if (m_TypeProp == null) {
                m_TypeProp = read(TYPE_FILEPATH);
                if (m_TypeProp == null) {
                    throw new ExMsg("failed to read the file. : " + TYPE_FILEPATH);
                }
            }
            String dataType = m_TypeProp.getProperty(type);
            if (dataType == null) {
                return -1;
            }
            // compareTo equal to 0 is an exact, case-sensitive match; any other table value, such
            // as "Text", falls through to -1.
            if (dataType.compareTo(DATATYPE_TEXT) == 0) {
                return TEXT;
            } else if (dataType.compareTo(DATATYPE_BYTE) == 0) {
                return BYTE;
            }
            return -1;
        } catch (ExMsg e) {
            ErrorOut("getDataType", e.getMessage());
        } catch (Exception e) {
            ErrorOut("getDataType", e);
        }
        return -1;
    }

    /**
     * 定義ファイルを読み込みます
     * 
     * @param filePath ファイルパス
     * @return 読み込んだデータ
     */
    protected Properties read(String filePath) {
        InputStream in = null;
        Properties prop;
        if (filePath == null) {
            return null;
        }
        try {
            // The resource is looked up through the Mime class, so the path is resolved beside it.
            Class cls = (mimeClass == null ? mimeClass = classForName("jp.co.pelvalix.egl.stuff.rac.dav.Mime") : mimeClass);
            // Debug prints regardless of DEBUGMODE, so each table load writes the requested path
            // and the resolved URL to standard output.
            Debug("read()", "FilePath=" + filePath);
            // A relative name resolves against this class's package; a missing resource gives
            // null, so the following openStream throws NullPointerException, which the catch below
            // reports before returning null.
            URL url = cls.getResource(filePath);
            Debug("read()", "URL=" + url);
            in = url.openStream();
            prop = new Properties();
            prop.load(in);
            // Clearing the reference after closing keeps the catch block from closing the stream a
            // second time.
            in.close();
            in = null;
            return prop;
        } catch (Exception e) {
            ErrorOut("read", e);
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e2) {
                }
            }
        }
        return null;
    }

    /**
     * ファイルパスから拡張子を取得します
     * 
     * @param filePath ファイルパス
     * @return 拡張子
     */
    protected String getExtension(String filePath) {
        String ext = null;
        int pos;
        if (filePath == null) {
            return null;
        }
        try {
            pos = filePath.lastIndexOf(".");
            // No dot, or a dot as the last character, means no extension: "README" and "file."
            // both give null, while "a.tar.gz" gives "gz".
            if (pos < 0 || pos >= filePath.length() - 1) {
                return null;
            }
            return filePath.substring(pos + 1);
        } catch (Exception e) {
            ErrorOut("getExtension()", e);
        }
        return ext;
    }

    /**
     * デバッグメッセージをコンソールに出力します
     * 
     * @param method 発生メソッド名
     * @param message デバッグメッセージ
     */
    protected void Debug(String method, String message) {
        System.out.println("Mime : " + method + " : " + message);
    }

    /**
     * エラーメッセージをコンソールに出力します
     * 
     * @param method 発生メソッド名
     * @param message エラーメッセージ
     * @param clsName クラス名
     * @param staName ステートメント名
     */
    protected void ErrorOut(String method, String message, String clsName,
            String staName) {
        System.out.println("Mime : " + method + " : " + message);
    }

    /**
     * エラーメッセージをコンソールに出力します
     * 
     * @param method 発生メソッド名
     * @param message エラーメッセージ
     */
    protected void ErrorOut(String method, String message) {
        System.out.println("Mime : " + method + " : " + message);
    }

    /**
     * エラーメッセージをコンソールに出力します
     * 
     * @param method 発生メソッド名
     * @param e 例外オブジェクト
     */
    protected void ErrorOut(String method, Exception e) {
        System.out.println("Mime : " + method + " : " + e.toString());
    }

    // Mimeクラスのキャッシュ
    static Class mimeClass;

        /**
         * Turns a missing class into NoClassDefFoundError, an Error that the catch of Exception in
         * read does not intercept.
         */
        static Class classForName(String className) {
                try {                    
                        return Class.forName(className);
                } catch (ClassNotFoundException e) {                    
                        throw new NoClassDefFoundError(e.getMessage());
                }
        }
}
