package jp.co.pelvalix.egl.util.mail;

/**
 * メール関係用の例外.
 */
public class MailException extends Exception {

    /**
     * メール送信時のエラー.
     */
    public static final int SEND_MAIL_ERROR = 0;

    /**
     * 該当メールアドレスが存在しない.
     */
    public static final int MAIL_ADDRESS_NOT_FOUND_ERROR = 1 ;

    /**
     * メール文言のエラー.
     */
    public static final int MAIL_SENTENCE_ERROR = 2;

    /**
     * メール設定ファイルの入出力エラー.
     */
    public static final int EMAIL_CONFIG_FILE_IO_ERROR = 3;

    /**
     * メールリソースファイルへのアクセスエラー.
     */
    public static final int EMAIL_RESOURCE_IO_ERROR = 4;

    /**
     * アプリケーション設定情報ファイルが見つからない.
     */
    public static final int APP_SET_INFO_FILE_NOT_FOUND_ERROR = 5;

    /**
     * アプリケーション設定情報ファイルのフォーマットエラー.
     */
    public static final int APP_SET_INFO_FILE_FORMAT_ERROR = 6;

    /**
     * アプリケーション設定情報ファイルへのアクセスエラー.
     */
    public static final int APP_SET_INFO_FILE_IO_ERROR = 7;

    /**
     * タグファイルのFile I/Oエラー.
     */
    public static final int MAIL_TAG_FILE_FILE_IO_ERROR = 8;

    /**
     * メールイベント読み取り時のエラー.
     */
    public static final int EG_MAILEVENT_READ_ERROR = 9;

    /**
     * エラーコード.
     */
    private int mNowErrCode;

    /**
     * メール情報.
     */
    private MailInfo mMailInfo;

    /**
     * コンストラクタ.<br>
     * @param errmsg エラーメッセージ文字列
     */
    public MailException(String errmsg) {
        // The error code is left at 0, which equals SEND_MAIL_ERROR, so a missing code cannot be
        // told apart from a send error.
        super(errmsg);
    }

    /**
     * コンストラクタ.<br>
     * @param errorCode エラーコード
     */
    public MailException(int errorCode) {
        // There is no message here, so getMessage returns null.
        this.mNowErrCode = errorCode;
    }

    /**
     * コンストラクタ.<br>
     * @param errmsg エラーメッセージ文字列
     * @param errorCode エラーコード
     */
    public MailException(String errmsg, int errorCode) {
        this(errmsg);
        this.mNowErrCode = errorCode;
    }

    /**
     * コンストラクタ.<br>
     * @param errmsg エラーメッセージ文字列
     * @param cause 原因
     */
    public MailException(String errmsg, Throwable cause) {
        // The code stays 0 (SEND_MAIL_ERROR) in the constructors that take a cause.
        super(errmsg, cause);
    }

    /**
     * コンストラクタ.<br>
     * @param cause 原因
     */
    public MailException(Throwable cause) {
        super(cause);
    }

    /**
     * エラーコードを取得.
     * @return エラーコード
     */
    public int getErrCode() {
        return this.mNowErrCode;
    }

    /**
     * メール情報を取得.
     * @return メール情報
     */
    public MailInfo getErrorMailInfo() {
        return this.mMailInfo;
    }

    /**
     * メール情報を設定.
     * @param mailInfo メール情報
     */
    public void setErrorMailInfo(final MailInfo mailInfo) {
        // Set by DefaultMailer when sending fails; it may be null if parsing did not finish.
        this.mMailInfo = mailInfo;
    }
}
