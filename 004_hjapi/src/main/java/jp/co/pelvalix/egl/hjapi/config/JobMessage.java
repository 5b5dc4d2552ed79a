/*
 * Carries one traced message together with an optional class, method, log type, ID and creation
 * time, and renders it as a LogInfo XML fragment. The public constructors pass the message, method
 * and class to LogMessage and stamp the current time. makeTextDocument, which formatMessage also
 * calls, writes only the attributes that were set.
 */
package jp.co.pelvalix.egl.hjapi.config;

import jp.co.pelvalix.egl.stuff.log.LogMessage;

/**
 * ジョブ実行に伴う様々な出力トレースを保持するクラス
 *
 */
public class JobMessage extends LogMessage {
    private String mMessage = null;
    private String mClassName = null;
    private String mMethodName = null;
    private String mLogType = null;
    /**
     * A value of -1 means unset: makeTextDocument writes Time only when it is above zero, and ID
     * only when it is zero or more.
     */
    private long mTime = -1;
    private long mID = -1;

    /**
     * Leaves class, method, type, ID and time unset, so the rendered element carries no
     * attributes.
     */
    private JobMessage(String inMessage) {
        super(inMessage);
        mMessage = inMessage;
    }

    /**
     *  コンストラクタ
     * @param inClassName クラス名
     * @param inMethodName メソッド名
     * @param insMessage メッセージ本文
     */
    public JobMessage(String inClassName, String inMethodName, String insMessage) {
        super(insMessage, inMethodName, inClassName);

        mClassName = inClassName;
        mMethodName = inMethodName;
        mMessage = insMessage;
        mTime = System.currentTimeMillis();
    }

    public JobMessage(String inClassName, String inMethodName, String insMessage, long iID) {
        super(insMessage, inMethodName, inClassName);

        mClassName = inClassName;
        mMethodName = inMethodName;
        mMessage = insMessage;
        mID = iID;
        mTime = System.currentTimeMillis();
    }

    public JobMessage(String inClassName, String inMethodName, String insMessage, String inLogType) {
        super(insMessage, inMethodName, inClassName);

        mClassName = inClassName;
        mMethodName = inMethodName;
        mLogType = inLogType;
        mMessage = insMessage;
        mTime = System.currentTimeMillis();
    }

    /**
     *  ログタイプを指定する。
     *  未指定で持った場合、ログ出力時にそのまま無視する。
     *
     */
    public void setLogType(String inLogType) {
        mLogType = inLogType;
    }

    /**
     *  XML形式の文字列バッファ文書を作成する
     *
     *  便利メソッド
     *
     */
    public String formatMessage() {
        return makeTextDocument();
    }


 //-------------------------------------------------------------------------

    /**
     *  XML形式の文字列バッファ文書を作成する
     */
    public String makeTextDocument() {
        // Example: class A, method run, message hi, with no type or ID, gives <LogInfo Class="A"
        // Method="run" Time="..."> and a CRLF, then hi, then </LogInfo> and a CRLF. A message that
        // has no line break of its own runs straight into the closing tag.
        StringBuffer retStr = new StringBuffer();

            retStr.append("<LogInfo");

            if (mClassName != null) {
                retStr.append(" Class=\"" + mClassName + "\"");
            }

            if (mMethodName != null) {
                retStr.append(" Method=\"" + mMethodName + "\"");
            }

            if (mLogType != null) {
                retStr.append(" Type=\"" + mLogType + "\"");
            }

        if (mID >= 0) {
            retStr.append(" ID=\"" + mID + "\"");
        }
            if (mTime > 0) {
                retStr.append(" Time=\"" + mTime + "\"");
            }

            retStr.append(">\r\n");

        // A null message is written as the text null.
        retStr.append(mMessage + "");

        retStr.append("</LogInfo>\r\n");

        return retStr.toString();
    }

}
