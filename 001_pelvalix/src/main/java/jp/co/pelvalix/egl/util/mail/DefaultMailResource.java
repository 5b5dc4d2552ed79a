/*
 * Loads key=value mail resource files once, at construction, into two maps keyed by locale: one
 * for the shared common.res and one for an option file named by the subclass. Files under
 * root/other/mail are always loaded, while the pair under root/<default language>/mail is loaded
 * only when both files exist. Lookups take the Properties for the requested locale and fall back
 * to the other entry when that locale was never loaded. Every stored value carries one trailing
 * space added by the loader, which getEncoding trims and the other getters return unchanged.
 */
package jp.co.pelvalix.egl.util.mail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;

/**
 * メール用リソースを簡単に取り扱うためのクラス.<br>
 *<br>
 * メールに関するリソースファイルは、以下のようなフォルダ構成にします。<br>
 *<br><ul>
 * <li>{resourceRootDir}
 * <li>---- {ロケール}(en、ja等)
 * <li>-------- mail
 * <li>------------ common.res
 * <li>------------ {getOptionResourceFileName()の返すファイル名}
 * <li>---- other
 * <li>-------- mail
 * <li>------------ common.res
 * <li>------------ {getOptionResourceFileName()の返すファイル名}</ul><br>
 *<br>
 * otherフォルダ配下のリソースは常にロードされます。<br>
 * OSのロケールのフォルダに両方のリソースファイルが存在する場合、それらもロードされます。<br>
 * ロケールのリソースが無い場合は、otherのリソースが使用されます。
 *
 * @see DefaultMailer
 */
public abstract class DefaultMailResource {

    /** クラス名. */
    public static final String CLASS_NAME = "DefaultMailResource";

    /** すべてのロケールでの共通リソースファイル名. */
    public static final String COMMON_RESOURCE_FILE_NAME = "common.res";

    /** リソースが配置されているサブディレクトリ名. */
    public static final String MAIL_DIR_NAME = "mail";

    /** ロケールが英語の場合のディレクトリ名. */
    public static final String LOCALE_USA = "en";

    /** ロケールが日本語の場合のディレクトリ名. */
    public static final String LOCALE_JAPAN = "ja";

    /** その他のロケールの場合のディレクトリ名. */
    public static final String LOCALE_OTHER = "other";

    /** 言語の文字コード. */
    public static final String KEY_ENCODING = "encoding";

    /** keyとvalueの区切り文字. */
    public static final String KEY_VALUE_PAUSE = "=";

    /** ロケールをキーにした共通リソースProperties格納Map. */
    private Map mLocaleResMap;

    /** ロケールをキーにしたオプションリソースProperties格納Map. */
    private Map mLocaleOptionResMap;

    /** リソースファイル群が格納されている親ディレクトリ. */
    private File mResourceRoot;

    /**
     * メールリソースクラス.
     * @param resourceRootDir
     * リソースファイルを格納してあるルートディレクトリ
     * @throws MailException リソースファイルの読み込みエラーが発生した場合
     */
    public DefaultMailResource(final File resourceRootDir) throws MailException {
        // The root must be set before initialize runs, because every resource path is built from
        // it.
        this.mResourceRoot = resourceRootDir;
        // initialize calls the abstract getOptionResourceFileName before the subclass constructor
        // has run, so that method must not depend on subclass fields.
        this.initialize();
    }

    /**
     * オプションリソースファイル名.
     * <p>任意のものをサブクラスで設定します。
     * @return オプションリソースファイル名
     */
    protected abstract String getOptionResourceFileName();

    /**
     * 処理名を提供する.
     * @param locale
     * その処理を行うクライアントのロケール
     * @param key
     * 取得したい処理名のキー文字列
     * @return 処理名(ロケールのリソースが無い場合、other/common.resから取得)
     */
    public String getProcessName(final String locale, final String key) {
        // The fallback to other happens only when no Properties exist for the locale. A key
        // missing from a loaded locale file yields null, not the other value, and a found value
        // keeps its trailing space.
        return this.getParam(key, (Properties) this.mLocaleResMap.get(locale));
    }

    /**
     * リソースファイルオブジェクトを生成.
     * @param localeKey
     * リソースファイルのロケール
     * @param fileName
     * リソースとして指定するファイル名
     * @return リソースファイルオブジェクト
     */
    protected File createResourceFile(final String localeKey, final String fileName) {
        // Builds root/localeKey/mail/fileName, for example root/ja/mail/common.res.
        return new File(new File(new File(this.mResourceRoot, localeKey), MAIL_DIR_NAME), fileName);
    }

    /**
     * オプションリソースファイルからの値を提供.
     * @param locale
     * 処理を行うクライアントのロケール
     * @param key
     * 取得したい値のキー文字列
     * @return キーに対応する値(ロケールのリソースが無い場合、
     * otherのオプションリソースから取得)
     */
    protected String getOptionParam(final String locale, final String key) {
        // Uses the same per-locale fallback as getProcessName, applied to the option files. The
        // result keeps its trailing space.
        return this.getOptionParam(key, (Properties) this.mLocaleOptionResMap
                .get(locale));
    }

    /**
     * リソースファイルから指定の言語の文字コードを取得.
     * @param language
     * 言語
     * @return 文字コード名(ロケールのリソースが無い場合、other/common.resから取得)
     */
    public String getEncoding(final String language) {
        // The encoding key must exist in the chosen common.res; otherwise trim is called on null
        // and throws NullPointerException. Example: the line encoding = ISO-2022-JP is stored as
        // ISO-2022-JP plus a space, and trim returns ISO-2022-JP.
        return this.getParam(KEY_ENCODING, (Properties) this.mLocaleResMap.get(language)).trim();
    }

    /** オプションPropertiesからキーの値を取得(nullの場合はotherを使用). */
    private String getOptionParam(final String key, Properties prop1) {

        //引数パラメータ解析
        Properties param = prop1;

        if (param == null) {
            param = (Properties) this.mLocaleOptionResMap.get(LOCALE_OTHER);
        }

        //returnパラメータ取得
        return param.getProperty(key);
    }

    /** 共通Propertiesからキーの値を取得(nullの場合はotherを使用).
     * あらかじめロードが行われている前提 */
    private String getParam(final String key, Properties prop1) {

        //引数パラメータ解析
        Properties param = prop1;

        if (param == null) {
            param = (Properties) this.mLocaleResMap.get(LOCALE_OTHER);
        }

        //returnパラメータ取得
        return param.getProperty(key);
    }


    /** リソースの読み込みを行います。コンストラクタ内のメソッドです。 */
    private void initialize() throws MailException {

        try {

            // initialize is called only from the constructor, so these maps are filled once here
            // and not changed afterwards.
            this.mLocaleResMap = new HashMap();
            this.mLocaleOptionResMap = new HashMap();

            // デフォルトロケールのリソース生成
            final File commonFile = createResourceFile(LOCALE_OTHER, COMMON_RESOURCE_FILE_NAME);
            // The other files are read unconditionally. If either is missing, FileReader throws
            // FileNotFoundException, which is an IOException, and construction fails with
            // EMAIL_RESOURCE_IO_ERROR.
            this.mLocaleResMap.put(LOCALE_OTHER, this
                    .load(commonFile));
            final File optionFile = createResourceFile(LOCALE_OTHER, this.getOptionResourceFileName());
            this.mLocaleOptionResMap.put(LOCALE_OTHER, this
                    .load(optionFile));

            //OSのロケール取得
            final String language = Locale.getDefault().getLanguage();
            // Only the JVM default locale's language code, such as ja, is checked. Lookups for any
            // other language always use other.
            final File commonFile2 = createResourceFile(language, COMMON_RESOURCE_FILE_NAME);
            final File optionFile2 = createResourceFile(language, this.getOptionResourceFileName());

            //もし、OSのロケールのリソースが格納されていた場合、それをロード
            if (null != commonFile2
                    && true == commonFile2.exists()
                    && null != optionFile2
                    && true == optionFile2.exists()) {

                // Both files must exist. If only one does, neither is loaded, and that language
                // falls back entirely to other.
                this.mLocaleResMap.put(language, this.load(
                        createResourceFile(language, COMMON_RESOURCE_FILE_NAME)));
                this.mLocaleOptionResMap.put(language, this
                        .load(createResourceFile(language, this.getOptionResourceFileName())));
            }

            //ファイル読み込み例外
        } catch (IOException ie) {

            final String message = new StringBuffer().append("Catch ")
                    .append(ie.getClass()).append(" : ").append(ie.getMessage())
                    .toString();
            LoggerHolder.getLogger().warning(
                    new LogMessage(message, "initialize()", CLASS_NAME));

            // Only IOException is wrapped here, and the message includes the exception class and
            // text.
            throw new MailException(message, MailException.EMAIL_RESOURCE_IO_ERROR);
        }
    }

    /** リソースファイル読み込み内部処理. */
    private Properties load(final File inputFile) throws IOException {

        final Properties prop = new Properties();

        // The whole file is read into a list first, so the reader is closed before any parsing
        // starts.
        final List tmpList = new ArrayList();

        BufferedReader reader = null;

        try {
            //ファイル読み込みの準備
            reader = new BufferedReader(new FileReader(inputFile));
            String str = null;

            //ファイルを一行ずつ読み込み、リストにStringとして格納
            while ((str = reader.readLine()) != null) {

                tmpList.add(str);
            }
        } finally {
            // Close failures are ignored so they cannot replace an exception thrown by the read
            // loop.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                }
                reader = null;
            }
        }

        //ファイルから読み取った情報をリストから取得
        final String[] line = (String[]) tmpList.toArray(new String[0]);

        //1行ずつのパース
        for (int i = 0; i < line.length; i++) {

            //もしコメント行ではなかったら、キーと値に分けてPropertiesに格納
            if (line[i].indexOf("#") == -1) {
                // A # anywhere in a line, not only at its start, discards the whole line, so
                // values cannot contain #. Lines without = are skipped as well. When a key
                // repeats, the value from the last line wins.
                if (line[i].indexOf(KEY_VALUE_PAUSE) != -1) {
                    //キーと値に分ける
                    final Pair p = this.splitKeyValue(line[i]);

                    // 値の末尾にスペースを付加して格納
                    prop.setProperty((String) p.getFirstObject(),
                            new StringBuffer((String) p.getSecondObject())
                            .append(" ").toString());
                }
            }
        }
        // FileReader decodes with the platform default charset, so the resource files must be
        // saved in that encoding.
        return prop;
    }

    /** リソースの１行をキーと値に分割し、Pairとして返却. */
    private Pair splitKeyValue(final String line) {
        final Pair p = new Pair();

        // Splits at the first =, so a=b=c gives key a and value b=c. Both parts are trimmed, so
        // key = value and key=value store the same entry.
        final int index = line.indexOf(KEY_VALUE_PAUSE);
        p.setFirstObject(line.substring(0, index).trim());
        p.setSecondObject(line.substring(index + 1, line.length()).trim());

        return p;
    }

    /**
     * Pair
     * between key and value.
     */
    private class Pair {

        /** キーと値がペアになってます. */
        private Object mFirstObject;
        private Object mSecondObject;

        /** キーを設定します. */
        private void setFirstObject(final Object o) {
            this.mFirstObject = o;
        }

        private void setSecondObject(final Object o) {
            this.mSecondObject = o;
        }

        /** Pairインスタンスからキーが格納されたオブジェクトを取り出します. */
        private Object getFirstObject() {
            return this.mFirstObject;
        }

        private Object getSecondObject() {
            return this.mSecondObject;
        }
    }
}
