/*
 * Loads mail-sending settings from an XML parameter file named AppSetInfo.xml inside a given
 * directory, and keeps them in one Properties table behind a lazily created shared instance.
 * Building the instance parses the file, then copies every parameter of the MailSetupInfo/EnvSetup
 * classifier into the table under its own key name. It also fixes the content type to text/plain
 * and derives the encoding from the Lang parameter of the AppSetupInfo/Lang classifier. The
 * getters only read that table and return "" for any missing key. Parse and copy failures surface
 * as MailException with a numeric code chosen by the kind of failure.
 */
package jp.co.pelvalix.egl.util.mail;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameter;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

public class SmtpServerInfo {
    public static final String CLASS_NAME = "SmtpServerInfo";
    
    
    //  メール送信元アカウントキー
    public static final String KEY_SEND_FROM_ACCOUNT = "MAIL_FROM_ACCOUNT";
    
    //  メール送信元アドレスキー
    public static final String KEY_SEND_FROM_ADDRESS = "MAIL_FROM_ADDRESS";
    
    //  メール SMTP ホストキー
    public static final String KEY_SMTP_HOST = "MAIL_SMTP_HOST";
    
    //  メール SMTP 認証アカウントキー
    public static final String KEY_SMTP_ACCOUNT = "MAIL_SMTP_ACCOUNT";
    
    //  メール SMTP 認証パスワードキー
    public static final String KEY_SMTP_PASSWORD = "MAIL_SMTP_PASSWORD";
    
    //  メール エンコードキー
    public static final String KEY_MAIL_ENCODING = "MAIL_ENCODING";
    
    //  メール Content-Type キー
    public static final String KEY_CONTENT_TYPE = "MAIL_CONTENT_TYPE";
    
    /**
     * Resolved as a child of the directory passed to getInstance, not as a path of its own.
     */
    public static final String APP_SET_INFO_FILE_NAME = "AppSetInfo.xml";
    
    //  日本語メールエンコード
    public static final String JAPANESE_ENCODING = "ISO-2022-JP";
    
    //  英語メールエンコード
    public static final String ENGLISH_ENCODING = "ASCII";
    
    //  メール Content-Type 
    public static final String DEFAULT_CONTENT_TYPE = "text/plain";
    
    /**
     * Filled once during construction by setData; every getter reads only from here, so values
     * stay fixed for the life of the instance.
     */
    private Properties mSmtpProp = new Properties();
    
    //  singleton
    private static SmtpServerInfo mSmtpServerInfo = null;
    
    //  パラメータファイルリスト
    private RlxParameterFileList mRlxParameterFileList;
    
    /**
     * constructor
     * @param pFile
     */
    private SmtpServerInfo(File pFile) throws MailException {
        // All loading happens in the constructor, so a failure here leaves getInstance without an
        // instance to store.
        loadProperty(pFile);
    }
    /**
     * プロパティを読み込みます。(File)
     * @param pFile ファイル
     */
    private void loadProperty(File pFile) throws MailException {

        File file = null;
        try {
            // pFile is used as the parent directory, so a directory "conf" resolves to
            // conf/AppSetInfo.xml.
            file = new File(pFile, APP_SET_INFO_FILE_NAME);
            // Kept in a field because setSmtpInfo and setEncoding each walk the parsed classifiers
            // separately after this call.
            mRlxParameterFileList = new RlxParameterFileList(file);
            
            //  保持すべき値をセット
            setData();
            // Logs the loaded settings through toString, which masks the password.
            LoggerHolder.getLogger().notice(
                    new LogMessage(toString(), "loadProperty(File)", CLASS_NAME));
        } catch (IOException ex) {
            // An I/O failure is reported as code 7 when the file exists and as code 5 when it does
            // not, so callers can tell an absent file from an unreadable one.
            if ((file != null) && (file.exists() == true)) {
                throw new MailException(7);
            } else {
                throw new MailException(5);
            }
        } catch (SAXException ex) {
            // Parser errors and any other exception, including a NullPointerException raised while
            // copying values in setData, all become code 6.
            throw new MailException(6);
        } catch (ParserConfigurationException ex) {
            throw new MailException(6);
        } catch (Exception ex) {
            throw new MailException(6);
        }
    }
    /**
     * メールアカウントを返します。
     * @return メールアカウント
     */
    public String getMailAccount() {
        // The same pattern runs in every getter: a key absent from the file yields "" rather than
        // null, so callers can test length instead of null.
        String ret = mSmtpProp.getProperty(KEY_SEND_FROM_ACCOUNT);
        if (ret == null) {
            ret = "";
        }
        return ret;
    }
    
    /**
     * メールアドレスを返します。
     * @return メールアドレス
     */
    public String getFromAddress() {
        String ret = mSmtpProp.getProperty(KEY_SEND_FROM_ADDRESS);
        if (ret == null) {
            ret = "";
        }
        return ret;
    }
    
    /**
     * SMTP ホストを返します。
     * @return SMTP ホスト
     */
    public String getSmtpHost() {
        String ret = mSmtpProp.getProperty(KEY_SMTP_HOST);
        if (ret == null) {
            ret = "";
        }
        return ret;
    }
    
    /**
     * SMTP 認証アカウントを返します。
     * @return SMTP 認証アカウント
     */
    public String getSmtpAccount() {
        String ret = mSmtpProp.getProperty(KEY_SMTP_ACCOUNT);
        if (ret == null) {
            ret = "";
        }
        return ret;
    }
    
    /**
     * SMTP 認証パスワードを返します。
     * @return SMTP 認証パスワード
     */
    public String getSmtpPassword() {
        String ret = mSmtpProp.getProperty(KEY_SMTP_PASSWORD);
        if (ret == null) {
            ret = "";
        }
        return ret;
    }
    
    /**
     * メールエンコードを返します。
     * @return メールエンコード
     */
    public String getMailEncoding() {
        // Empty only when the file has no Lang parameter and no MAIL_ENCODING entry under
        // EnvSetup, because setEncoding sets this key only when it finds a Lang parameter.
        String ret = mSmtpProp.getProperty(KEY_MAIL_ENCODING);
        if (ret == null) {
            ret = "";
        }
        return ret;
    }
    
    /**
     * メール Content-Type を返します。
     * @return Content-Type
     */
    public String getContentType() {
        // After a successful load this is always text/plain, because setContentType runs after
        // setSmtpInfo and overwrites any MAIL_CONTENT_TYPE value copied from the file.
        String ret = mSmtpProp.getProperty(KEY_CONTENT_TYPE);
        if (ret == null) {
            ret = "";
        }
        return ret;
    }
    
    /**
     * @return SmtpServerInfo for debug;
     */
    public String toString() {
        // The password line shows "********" when a password is set and nothing when it is empty,
        // so the log records only whether one exists.
        StringBuffer buf = new StringBuffer("\n------ SMTP ------").append("\n");
        try {
            buf.append("-> SMTP").append("\n");
            buf.append("SMTP Host     : ").append(getSmtpHost()).append("\n");
            buf.append("SMTP Account  : ").append(getSmtpAccount()).append("\n");
            // パスワードはログに出さないよう伏せ字にする
            buf.append("SMTP Password : ").append(getSmtpPassword().length() > 0 ? "********" : "").append("\n");
            buf.append("-> Account").append("\n");;
            buf.append("MailAccount   : ").append(getMailAccount()).append("\n");
            buf.append("From Address  : ").append(getFromAddress()).append("\n");
            buf.append("-> Mail").append("\n");
            buf.append("ContentType   : ").append(getContentType()).append("\n");
            buf.append("Encoding      : ").append(getMailEncoding()).append("\n");
        } catch (Exception ex) {
            // If a getter throws, a warning is logged and the text built so far is still returned,
            // followed by the closing rule.
            LoggerHolder.getLogger().warning(new LogMessage(
                    "hiatus mail parameter.", "toString()", CLASS_NAME));
        }
        buf.append("------------------------ ");
        return buf.toString();
    }
    /**
     * SMTP サーバ情報取得
     * @param pFile ファイル
     * @return SMTPサーバ情報クラス 
     * @throws MailException
     */
    public static SmtpServerInfo getInstance(File pFile) throws MailException {
        // Only the first successful call reads pFile; later calls return the same instance
        // whatever directory they pass. If construction throws, the field stays null and the next
        // call tries to load again.
        if (mSmtpServerInfo == null) {
            mSmtpServerInfo = new SmtpServerInfo(pFile);
        }
        return mSmtpServerInfo;
    }
    
    /**
     * mSmtpProp にデータをセットします。
     * @throws NullPointerException 
     */
    private void setData() throws NullPointerException {
        // Order matters: setContentType and setEncoding run after the copy from the file so that
        // their values replace any same-named keys from EnvSetup.
        setSmtpInfo();
        setContentType();
        setEncoding(); 
    }
    
    /**
     * Classifier type and name are matched case-insensitively. Every matching classifier is merged
     * in file order, so a key that appears twice keeps its last value. A parameter with a null key
     * or value makes Properties throw NullPointerException, which loadProperty reports as code 6.
     */
    private void setSmtpInfo() throws NullPointerException {
        RlxClassifier classData = null;
        int distinctionCnt = mRlxParameterFileList.sizeClassifier();
        for (int i = 0; i < distinctionCnt; i++) {
            classData = mRlxParameterFileList.getClassifier(i);
            if ((classData != null)
                    && (classData.getClassType()
                            .equalsIgnoreCase("MailSetupInfo") == true)
                    && (classData.getClassName()
                            .equalsIgnoreCase("EnvSetup") == true)) {
                RlxParameter value = null;
                int valueCnt = classData.sizeParameter();
                for (int j = 0; j < valueCnt; j++) {
                    value = classData.getParameter(j);
                    if (value != null) {
                        String keyName = value.getKeyName();
                        String keyValue = value.getValue();
                        mSmtpProp.setProperty(keyName, keyValue);
                    }
                }
            }
        }
    }
    private void setContentType() {
        // ContentType
        mSmtpProp.setProperty(KEY_CONTENT_TYPE, DEFAULT_CONTENT_TYPE);
    }
    
    /**
     * A Lang value of "Japanese", in any letter case, selects ISO-2022-JP, and any other value,
     * such as "English", selects ASCII. When several Lang parameters exist, the last one processed
     * wins. A null value throws NullPointerException, which loadProperty maps to code 6.
     */
    private void setEncoding() throws NullPointerException {
        RlxClassifier classData = null;
        int distinctionCnt = mRlxParameterFileList.sizeClassifier();
        for (int i = 0; i < distinctionCnt; i++) {
            classData = mRlxParameterFileList.getClassifier(i);
            if ((classData != null)
                    && (classData.getClassType()
                            .equalsIgnoreCase("AppSetupInfo") == true)
                    && (classData.getClassName()
                            .equalsIgnoreCase("Lang") == true)) {
                RlxParameter value = null;
                int valueCnt = classData.sizeParameter();
                for (int j = 0; j < valueCnt; j++) {
                    value = classData.getParameter(j);
                    if ((value != null)
                            && (value.getKeyName()
                                    .equalsIgnoreCase("Lang") == true)) {
                        if (value.getValue().equalsIgnoreCase("Japanese")) {
                            mSmtpProp.setProperty(KEY_MAIL_ENCODING,
                                    JAPANESE_ENCODING);
                        } else {
                            mSmtpProp.setProperty(KEY_MAIL_ENCODING,
                                    ENGLISH_ENCODING);
                        }
                    }
                }
            }
        }
    }
}
