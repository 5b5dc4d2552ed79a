/*
 * Defines six severity levels spaced ten apart and filters each call against the threshold given
 * at construction before handing it to the subclass's log method. Formatting and the output target
 * are left to subclasses, which can use getLogLevelMeesage for a prefix.
 */
package jp.co.pelvalix.egl.stuff.log;

/**
 * 出力デバイスに依存しない抽象的なロガー機能を提供する基底クラスです。
 */
public abstract class Logger {
    
    /** ロギングレベル：DEBUG */
    final public static int LEVEL_DEBUG   = 0;
    /** ロギングレベル：VERBOSE */
    final public static int LEVEL_VERBOSE = 10;
    /** ロギングレベル：NOTICE */
    final public static int LEVEL_NOTICE   = 20;
    /** ロギングレベル：WARN */
    final public static int LEVEL_WARNING = 30;
    /** ロギングレベル：ERROR */
    final public static int LEVEL_ERROR   = 40;
    /** ロギングレベル：FATAL */
    final public static int LEVEL_FATAL   = 50;
    
    /** 初期化された出力レベルです。 */
    private int mLevel = LEVEL_DEBUG;

    /** コンストラクタ */
    public Logger(int logLevel) {
        // The threshold is taken as given, without range checks; a value above 50 suppresses every
        // level.
        mLevel = logLevel;
    }

    /**
     * デバッグログ出力を行います。
     * @param message 出力するメッセージです。
     */
    final public void debug(LogMessage message) {
        // レベルを表す表記の例：
        // [D][-][V][*][ WARNING ][ ERROR ][ FATAL ]
        if (mLevel <= LEVEL_DEBUG) {
            // Each level method logs when the threshold is at or below its own level: with a
            // threshold of 30, warning, error and fatal pass, while debug, verbose and notice are
            // dropped.
            log(LEVEL_DEBUG, message);
        }
    }

    /**
     * 詳細ログ出力を行います。
     * @param message 出力するメッセージです。
     */
    final public void verbose(LogMessage message) {
        // A threshold between levels, such as 15, lets notice and above through but not verbose.
        if (mLevel <= LEVEL_VERBOSE) {
            log(LEVEL_VERBOSE, message);
        }
    }

    /**
     * 通知ログ出力を行います。
     * @param message 出力するメッセージです。
     */
    final public void notice(LogMessage message) {
        if (mLevel <= LEVEL_NOTICE) {
            log(LEVEL_NOTICE, message);
        }
    }

    /**
     * 警告ログ出力を行います。<br>
     * <p><b>異常状態に関する出力設定でよく使う関数</b>
     * @param message 出力するメッセージです。
     */
    final public void warning(LogMessage message) {
        if (mLevel <= LEVEL_WARNING) {
            log(LEVEL_WARNING, message);
        }
    }

    /**
     * エラーログ出力を行います。<br>
     * <p><b>異常状態に関する出力設定でよく使う関数</b>
     * @param message 出力するメッセージです。
     */
    final public void error(LogMessage message) {
        if (mLevel <= LEVEL_ERROR) {
            log(LEVEL_ERROR, message);
        }
    }

    /**
     * 重大なエラー出力を行います。<br>
     * <p><b>異常状態に関する出力設定でよく使う関数</b>
     * @param message 出力するメッセージです。
     */
    final public void fatal(LogMessage message) {
        if (mLevel <= LEVEL_FATAL) {
            log(LEVEL_FATAL, message);
        }
    }
        
   
    /**
     * 引数に基づいたログ本体の出力をパラメータ化された
     * ログ出力の機能に基づいて行います。
     * @param level ログのレベル
     * @param logMessage ログメッセージ本体
     */
    protected abstract void log(int level, LogMessage logMessage);
     
    /**
     * 出力レベルを参考にlogの本体の前に出力されるメッセージを返します。
     * @param level 出力レベル
     * @return 本体の前に出力されるレベルを表すメッセージ
     */
    public String getLogLevelMeesage(int level){
        // Maps the six constants to their tags; any other value, for example 25, falls to the
        // default and gives "-".
        String message = null;
        switch(level){
        case LEVEL_DEBUG :
            message = new String("D");
            break;
        case LEVEL_VERBOSE :
            message = new String("V");
            break;
        case LEVEL_NOTICE  :
            message = new String("*");
            break;
        case LEVEL_WARNING :
            message = new String(" WARNING ");
            break;
        case LEVEL_ERROR   :
            message = new String(" ERROR ");
            break;
        case LEVEL_FATAL   :
            message = new String(" FATAL ");
            break;
        default :
            message = new String("-");
            break;
        }
        // A fresh String is built on each call, so results should be compared with equals, not ==.
        return message;
    }


}
