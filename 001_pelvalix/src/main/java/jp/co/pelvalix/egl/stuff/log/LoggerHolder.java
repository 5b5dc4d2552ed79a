/*
 * Keeps one process-wide Logger behind synchronized static accessors, so it can be set once and
 * read from any thread.
 */
package jp.co.pelvalix.egl.stuff.log;

/**
 * アプリケーション全体で共有するLoggerを保持します。
 * 未設定の場合はSimpleLoggerが用いられます。
 */
public class LoggerHolder {



    /** Loggerのオブジェクトです。 */
    private static Logger mLogger = null;

    /** ロガーを設定します。
     * @param logger Loggerのオブジェクトです。
     * @throws LoggerAlreadyExistException 既にロガーが設定されている場合
     */
    synchronized public static void setLogger(Logger logger) throws LoggerAlreadyExistException {
        if (mLogger != null) {
            throw new LoggerAlreadyExistException("Logger Already set.");
        }
        mLogger = logger;
    }

    /** ロガーを取得します。
     * @return mLoggerを返します。
     */
    synchronized public static Logger getLogger() {

        // Reading first installs a default SimpleLogger, after which any setLogger call throws;
        // set the logger before the first getLogger.
        if (mLogger == null) {
            mLogger = new SimpleLogger();
        }

        return mLogger;
    }
}
