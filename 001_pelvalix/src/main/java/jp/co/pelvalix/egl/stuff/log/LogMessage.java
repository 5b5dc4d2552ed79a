/*
 * Holds one log line as a string, built once in the constructor and returned unchanged by
 * formatMessage.
 */
package jp.co.pelvalix.egl.stuff.log;

/** ログメッセージを保持するクラス.
 */
public class LogMessage {

    private String mMessage = null;

    public LogMessage(String message) {
        mMessage = message;
    }

    public LogMessage(String message, String lineNo, String className) {
        mMessage = new StringBuffer().append(message)
                                            .append(" @").append(className)
                                            .append("#").append(lineNo)
                                            .append(" <").append(Thread.currentThread().getName())
                                            .append(">").toString();
    }

	/**
	 * 整形済みメッセージを取得します。
	 * @return 整形済みメッセージ文字列
	 */
	public String formatMessage()
	{
	    return mMessage;
	}



}
