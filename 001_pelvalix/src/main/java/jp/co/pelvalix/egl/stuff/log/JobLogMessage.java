package jp.co.pelvalix.egl.stuff.log;

/** JOBログメッセージを保持するクラス.
 */
public class JobLogMessage extends LogMessage {


    /**
     * コンストラクタ
     *
     * @param message ログメッセージ文字列
     */
    public JobLogMessage(String message) {
        super(message);
    }

	/**
	 * コンストラクタ
	 *
	 * @param message ログメッセージ文字列
	 * @param jobUid JOBID
	 * @param errCode エラーコード
	 */
    public JobLogMessage(String message, String jobUid, String errCode) {
        super(JobLogMessage.createFormatted(message, jobUid, errCode));
    }

	/**
	 * 整形済みメッセージを作成します。
	 * @param message ログメッセージ文字列
	 * @param jobUid JOBID
	 * @param errCode エラーコード
	 */
	protected static String createFormatted(String message, String jobUid, String errCode) {
	    StringBuffer buffer = new StringBuffer();
	    // Produces "errCode/jobUid message"; null arguments appear as the text "null".
	    buffer.append(errCode).append("/").append(jobUid).append(" ").append(message);
	    return buffer.toString();
	}

    /**
     * コンストラクタ
     *
     * @param message ログメッセージ文字列
     * @param jobUid JOBID
     * @param errCode エラーコード
     * @param lineNo 発行位置の行番号
     * @param className 発行クラス
     */
    public JobLogMessage(String message, String jobUid, String errCode, String lineNo, String className) {
        super(JobLogMessage.createFormatted(message, jobUid, errCode), lineNo, className);
    }

}
