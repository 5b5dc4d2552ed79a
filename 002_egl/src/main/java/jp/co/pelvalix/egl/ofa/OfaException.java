/*
 * Defines the checked exception used across this package, which carries either a message, a cause,
 * or an integer error code taken from the numbered constants below (1 to 35). The code is stored
 * in a field apart from the message, so callers that build the exception from a code alone get no
 * message text and must read the code through getErrCode. The constructors without an errCode
 * leave the field at its default of 0. No constant uses 0, so 0 means that no code was given.
 */
package jp.co.pelvalix.egl.ofa;

/**
 * OFAで使用する例外のスーパークラス
 */
public class OfaException extends Exception {

    // *****************************************
    // Constants
    // *****************************************
    /** 指定されたファイルがない場合 */
    public static final int FILE_NOT_FOUND_ERROR = 1;

    /** 指定されたファイルの形式にエラーがある場合 */
    public static final int FILE_FORMAT_ERROR = 2;

    /** ディレクトリ・ファイルのI/Oエラー */
    public static final int FILE_IO_ERROR = 3;

    /** オブジェクトを生成できない場合 */
    public static final int CANNOT_CREATING_OBJECT_ERROR = 4;

    /** 値及びパスのフォーマットが不正な場合 */
    public static final int VALUE_PATH_FORMAT_ERROR = 5;

    /** 不正な引数が与えられた場合 */
    public static final int INVALID_PARAMETER_ERROR = 6;

    /** 存在しないフォルダを指定された場合 */
    public static final int NOT_EXISTS_FOLDER_ERROR = 7;

    /** 指定されたプロファイル名が存在しない場合 */
    public static final int NOT_EXISTS_PROFILE_NAME_ERROR = 8;

    /** 登録済みレコーダーニックネームが登録された場合 */
    public static final int RECORDER_NICKNANE_ALLREADY_EXIST_ERROR = 9;

    /** 存在しないレコーダーニックネームが指定された場合 */
    public static final int RECORDER_NICKNANE_NOT_EXIST_ERROR = 10;

    /** 存在しないレコーダー名が指定された場合 */
    public static final int NOT_EXISTS_RECORDER_NAME_ERROR = 11;

    /** 色空間が不明な場合 */
    public static final int UNKOWN_COLOR_SPACE_ERROR = 12;
    
    /** ファイルの作成に失敗した場合 */
    public static final int CREATE_FILE_ERROR = 13;
    
    /** RLXオブジェクトが不正な場合 */
    public static final int INVALID_RLX_OBJECT_ERROR = 14;
    
    /** プロファイルファイルが存在しない場合 */
    public static final int NOT_EXISTS_PROFILE_FILE_ERROR = 15;
    
    /** 存在しないレコーダーニックネームが指定された場合 */
    public static final int NOT_EXISTS_RECORDER_NICKNANE_ERROR = 16;
    
    /** 指定したカードナンバーが存在しない場合 */
    public static final int INVALID_CARD_NUMBER_ERROR = 17;
    
    /** 指定したポート番号が存在しない場合 */
    public static final int INVALID_PORT_NUMBER_ERROR = 18;

    /** MAGファイル関連のエラー コード*/
    public static final int MAG_FILE_NOT_FOUND_ERROR = 19;
    /**
     * I/O error on a MAG file. This constant and the next one are covered by the group comment
     * above the previous line.
     */
    public static final int MAG_FILE_IO_ERROR = 20;
    /**
     * Format error in a MAG file, the last of the three MAG codes (19 to 21).
     */
    public static final int MAG_FILE_FORMAT_ERROR = 21;

    /** メディアファイル関連のエラー コード*/
    public static final int MEDIA_FILE_NOT_FOUND_ERROR = 22;
    /**
     * I/O error on a media file, part of the media group 22 to 24.
     */
    public static final int MEDIA_FILE_IO_ERROR = 23;
    /**
     * Format error in a media file.
     */
    public static final int MEDIA_FILE_FORMAT_ERROR = 24;

    /** スクリーニングメソッドファイル関連のエラー コード*/
    public static final int SPM_FILE_NOT_FOUND_ERROR = 25;
    /**
     * I/O error on a screening method file, part of the group 25 to 27.
     */
    public static final int SPM_FILE_IO_ERROR = 26;
    /**
     * Format error in a screening method file.
     */
    public static final int SPM_FILE_FORMAT_ERROR = 27;
    
    /** フォルダー名又はファイル名の変更に失敗した場合 */
    public static final int FAILED_CHANGE_FOLDER_OR_FILE_NAME_ERROR = 28;
    
    /** アクションファイルが既に存在した場合 */
    public static final int ACTION_FILENAME_ALLREADY_EXIST_ERROR = 29;
    
    /** 存在しないアクションファイルが指定された場合 */
    public static final int ACTION_FILENAME_NOT_EXIST_ERROR = 30;
    
    /** Preflight Proファイルが既に存在した場合 */
    public static final int PREFLIGHTPRO_FILENAME_ALLREADY_EXIST_ERROR = 31;
    
    /** 存在しないPreflight Proファイルが指定された場合 */
    public static final int PREFLIGHTPRO_FILENAME_NOT_EXIST_ERROR = 32;
    
    /** レシピファイルが既に存在した場合 */
    public static final int RECIPE_FILENAME_ALLREADY_EXIST_ERROR = 33;
    
    /** 存在しないレシピファイルが指定された場合 */
    public static final int RECIPE_FILENAME_NOT_EXIST_ERROR = 34;
    
    /** 存在しないPODの出力形式が指定された場合 */
    public static final int NOT_EXISTS_POD_OUTPUT_TYPE_ERROR = 35;
    

    // *****************************************
    // Field
    // *****************************************
    /** エラーコード */
    private int mNowErrCode;

    // *****************************************
    // Constructor
    // *****************************************
    /**
     * コンストラクタ<br>
     * 自分を生成すると同時に、親へメッセージを引渡します。
     * @param message 例外時のメッセージ
     */
    public OfaException(String message) {
        // Only the message reaches Exception, and the error code stays 0.
        super(message);
    }

    /**
     * @param errCode エラーコード
     */
    public OfaException(int errCode) {
        // The superclass constructor with no arguments runs implicitly, so getMessage returns null
        // and the code is the only information carried.
        this.mNowErrCode = errCode;
    }

    /**
     * @param message 例外時のメッセージ
     * @param errCode エラーコード
     */
    public OfaException(String message, int errCode) {
        // Chaining to the message constructor sets the message first, and the code is assigned
        // afterwards, so both are kept.
        this(message);
        this.mNowErrCode = errCode;
    }

    /**
     * @param message 例外時のメッセージ
     * @param cause 例外の要因
     */
    public OfaException(String message, Throwable cause) {
        // Message and cause are passed to Exception. The code stays 0.
        super(message, cause);
    }
    
    /**
     * @param cause 例外の要因
     */
    public OfaException(Throwable cause) {
        // Exception derives the message from the cause. The code stays 0.
        super(cause);
    }

    // *****************************************
    // Method
    // *****************************************
    /**
     * エラーコードを返します。<BR>
     * @return エラーコード
     */
    public int getErrCode() {
        // Returns 0 when the exception was built without an error code, because every defined
        // constant is 1 or greater.
        return mNowErrCode;
    }
}
