/*
 * Checked exception that LoggerHolder.setLogger throws when a logger is already held.
 */
package jp.co.pelvalix.egl.stuff.log;

/**
 * 既にロガーが設定されている場合にスローする例外クラスです。
 */
public class LoggerAlreadyExistException extends Exception {

    public LoggerAlreadyExistException() {
        super();
    }

    public LoggerAlreadyExistException(String message) {
        super(message);
    }

}
