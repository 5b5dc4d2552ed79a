package jp.co.pelvalix.egl.stuff.log;

/**
 * 標準出力に出力するロガーです。
 */
public class SystemOutLogger extends SimpleLogger {

    /**
     * コンストラクタ。
     * @param logLevel ログレベル
     */
    public SystemOutLogger(int logLevel) {
        // A null log file makes SimpleLogger write to System.out.
        super(logLevel, null);
    }
}
