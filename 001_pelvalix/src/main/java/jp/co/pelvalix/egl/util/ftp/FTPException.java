package jp.co.pelvalix.egl.util.ftp;

/**
 * FTP例外クラス<br/>
 */
public class FTPException extends Exception {
    
    /** ログイン時のFTPサーバーエラー：未知のFTPサーバー */
    public static final int LOGIN_UNKNOWN_FTP_SERVER_ERROR = 0;

    /** ログイン時のUserコマンドエラー */
    public static final int LOGIN_USER_COMMAND_ERROR = 1;

    /** ログイン時のPassコマンドエラー */
    public static final int LOGIN_PASS_COMMAND_ERROR = 2;

    /** ログイン時のFTPサーバー接続エラー */
    public static final int LOGIN_FTP_SERVER_CONNECTION_ERROR = 3;

    /** ログイン時のI/Oエラー */
    public static final int LOGIN_IO_ERROR = 4;

    /** ログアウト時のI/Oエラー */
    public static final int QUIT_IO_ERROR = 5;

    /** ディレクトリ変更コマンドエラー */
    public static final int CWD_COMMAND_ERROR = 6;

    /** ディレクトリ変更I/Oエラー */
    public static final int CWD_IO_ERROR = 7;

    /** ファイルプット時のファイルが存在しないエラー */
    public static final int PUT_FILE_NOT_FOUND_ERROR = 8;

    /** ファイルプット時のデータエラー */
    public static final int PUT_DATA_ERROR = 9;

    /** ファイルプット時のファイル転送エラー */
    public static final int PUT_FAILED_ERROR = 10;

    /** ファイルプット時のI/Oエラー */
    public static final int PUT_IO_ERROR = 11;
    
    /** ポートコマンドエラー */
    public static final int PORT_COMMAND_ERROR = 12;

    /** ストアコマンドエラー */
    public static final int STOR_COMMAND_ERROR = 13;
    
    /** ポート・ストア時の未知のホストエラー */
    public static final int PORT_STOR_UNKNOWN_HOST_ERROR = 14;

    /** ポート・ストア時のI/Oエラー */
    public static final int PORT_STOR_IO_ERROR = 15;
    
    /** UNCの接続エラー */
    public static final int UNC_CONNECTION_ERROR = 16;

    /** UNCのファイルプットエラー */
    public static final int UNC_PUT_FAILED_ERROR = 17;

    /** ログアウト時のエラー */
    public static final int FTP_QUIT_ERROR = 18;
    
    /** ## メンバ変数 ## */
    private int mNowErrCode;
    
    /**
     * <b>< 概要 ></b><br>
     *  例外を投げる。<br> 
     * 
     * @pdl.style            doc001 
     * @pdl.begin            (100,700) 
     * @pdl.id               BEGIN001 
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end              (300,750) 
     * @pdl.option           args 
     * String型 例外メッセージ
     * 
     * @param args
     * 例外メッセージ
     */
    public FTPException(String args) {

        // No error code is set here, so getErrCode reports 0.
        super(args);

    }

    /**
     * <b>< 概要 ></b><br>
     *  例外を投げる。<br> 
     * 
     * @pdl.style            doc001 
     * @pdl.begin            (100,700) 
     * @pdl.id               BEGIN001 
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end              (300,750) 
     * @pdl.input            int errCode 
     * int型 エラーコード
     * 
     * @param errCode
     * エラーコード
     */
    public FTPException(int errCode) {

        super();
        // Only this constructor and the (message, errCode) constructor set the code. The others
        // leave it at 0, which is the same value as LOGIN_UNKNOWN_FTP_SERVER_ERROR.
        mNowErrCode = errCode;

    }

    /**
     * <b>< 概要 ></b><br>
     *  例外を投げる。<br> 
     * 
     * @pdl.style            doc001 
     * @pdl.begin            (100,700) 
     * @pdl.id               BEGIN001 
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end              (300,750) 
     * @pdl.option           message 
     * String型 例外メッセージ
     * @pdl.option           errCode 
     * int型 エラーコード
     * 
     * @param message
     * 例外メッセージ
     * @param errCode
     * エラーコード
     */
    public FTPException(String message, int errCode) {

        // The message goes to the superclass first, and the error code is set afterwards.
        this(message);
        mNowErrCode = errCode;

    }

    /**
     * <b>< 概要 ></b><br>
     *  例外を投げる。<br> 
     * 
     * @pdl.style            doc001 
     * @pdl.begin            (100,700) 
     * @pdl.id               BEGIN001 
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end              (300,750) 
     * @pdl.option           message 
     * String型 例外メッセージ
     * @pdl.option           cause 
     * Throwable型 元例外
     * 
     * @param message
     * 例外メッセージ
     * @param cause
     * 元例外
     */
    public FTPException(String message, Throwable cause) {

        // No error code is set here, so getErrCode reports 0.
        super(message, cause);

    }

    /**
     * <b>< 概要 ></b><br>
     *  例外を投げる。<br> 
     * 
     * @pdl.style            doc001 
     * @pdl.begin            (100,700) 
     * @pdl.id               BEGIN001 
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end              (300,750) 
     * @pdl.option           cause 
     * Throwable型 元例外
     * 
     * @param cause
     * 元例外
     */
    public FTPException(Throwable cause) {

        // No error code is set here, so getErrCode reports 0.
        super(cause);

    }
    
    /**
     * <b>< 概要 ></b><br>
     *  エラーコードを返す。<br> 
     * 
     * @pdl.style            doc001 
     * @pdl.begin            (100,700) 
     * @pdl.id               BEGIN001 
     * <S T="combine" TGT="BEGIN001" />
     * @pdl.end              (300,750) 
     * @pdl.output           int 
     * int型 エラーコード
     * 
     * @return errCode
     * エラーコード
     */
    public int getErrCode() {

        // This returns 0 when the exception was built from a message or cause alone, so a code of
        // 0 does not prove an unknown-host failure.
        return mNowErrCode;
    }
}
