/*
 * Writes log entries as single lines of the form "[level] message", to System.out or appended to a
 * UTF-8 log file. The constructor picks the target once: a stream is opened only for a non-null
 * file, and a null stream, including after a failed open, sends every line to the console. Logging
 * and close lock the logger, so lines from several threads do not interleave.
 */
package jp.co.pelvalix.egl.stuff.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * コンソール、またはログファイルへ追記で出力するロガーです。
 */
public class SimpleLogger extends Logger {

    /** 出力先（コンソール出力の場合はnull） */
    private PrintStream mOut = null;
    /** ログファイル（コンソール出力の場合はnull） */
    private File mLogFile = null;

    /**
     * コンストラクタ。コンソールに出力します。
     */
    public SimpleLogger() {
        // No file is given, so output goes to the console at debug level.
        this(LEVEL_DEBUG, null);
    }

    /**
     * コンストラクタ。
     * @param logLevel ログレベル
     * @param logFile 追記するログファイル（nullの場合はコンソール）
     */
    public SimpleLogger(int logLevel, File logFile) {
        super(logLevel);
        mLogFile = logFile;
        if (logFile != null) {
            try {
                // getAbsoluteFile gives a relative name such as "app.log" a parent directory to
                // create; a root path has none.
                if (logFile.getAbsoluteFile().getParentFile() != null) {
                    logFile.getAbsoluteFile().getParentFile().mkdirs();
                }
                // Append mode keeps earlier entries, and autoflush writes out each println at
                // once; if the open throws, mOut stays null and lines go to the console.
                mOut = new PrintStream(new FileOutputStream(logFile, true), true, "UTF-8");
            } catch (IOException e) {
                // ファイルが開けない場合はコンソールに出力します。
            }
        }
    }

    /**
     * ログを出力します。
     * @param level ログレベル
     * @param logMessage ログの出力内容
     */
    protected synchronized void log(int level, LogMessage logMessage) {
        (mOut != null ? mOut : System.out).println(new StringBuffer().append("[").append(getLogLevelMeesage(level)).append("] ").append(logMessage.formatMessage()).toString());
    }

    /**
     * ログファイルを閉じます。
     */
    public synchronized void close() {
        // Only a file stream is closed; System.out is never closed here.
        if (mOut != null) {
            mOut.close();
        }
    }

    /**
     * ログファイルを取得します。
     * @return ログファイル
     */
    public File getLogFile() {
        return mLogFile;
    }
}
