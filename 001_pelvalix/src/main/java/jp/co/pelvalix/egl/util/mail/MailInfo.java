/*
 * Holds one outgoing mail's recipients, subject, body and ID. DefaultMailer reads the locators,
 * subject and body, and sets the ID after parsing. The constructor splits a comma-separated
 * recipient string into an array. The body and ID are set later and stay null until then.
 */
package jp.co.pelvalix.egl.util.mail;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * メール情報をカプセル化したクラス.
 */
public abstract class MailInfo {

    /** クラス名. */
    public static final String CLASS_NAME = "MailInfo";

    /** ロケーター区切り文字. */
    public static final String LOCATOR_PAUSE = ",";

    /** メールID. */
    private String mMailID = null;

    /** メール送信先ロケーター情報. */
    private String[] mLocators;

    /** メール件名. */
    private String mSubject;

    /** メール本文. */
    private String mMailBody;

    /**
     * コンストラクタ.
     *
     * @param locator ロケーター(カンマ区切り)
     * @param subject メール件名
     */
    protected MailInfo(final String locator, final String subject) {
        // A null locator makes StringTokenizer throw NullPointerException here.
        this.mLocators = this.toArrayLocator(locator);
        this.mSubject = subject;
    }

    /**
     * メール本文(CONTENT)のセット.
     *
     * @param body メール本文
     */
    public void setMailBody(final String body) {
        this.mMailBody = body;
    }

    /**
     * メールIDのセット.
     * <p>
     * @param mailID メールID
     */
    public void setMailID(final String mailID) {
        mMailID = mailID;
    }

    /**
     * メール送信先ロケーター情報の取得.
     * @return ロケーター情報
     */
    public String[] getLocator() {
        // The internal array itself is returned, so a caller's changes to it also change this
        // MailInfo.
        return this.mLocators;
    }

    /**
     * メール本文の取得.
     * @return メール本文
     */
    public String getMailBody() {
        return this.mMailBody;
    }

    /**
     * メールID取得.
     * @return String メールID
     */
    public String getMailID() {
        return mMailID;
    }

    /**
     * メール件名の取得.
     * @return メール件名
     */
    public String getSubject() {
        return this.mSubject;
    }

    /**
     * メール情報表示.
     */
    public String toString() {

        final StringBuffer buff = new StringBuffer(this.getClass().toString()).append("\n");
        final String[] locator = this.getLocator();
        final StringBuffer locatorBuff = new StringBuffer();
        // Locators are numbered from 1 in the text, and a body that was never set prints as null.
        for (int i = 0; i < locator.length; i++) {
            locatorBuff
            .append("    Locator[")
            .append(i + 1)
            .append("]")
            .append(" : ")
            .append(locator[i])
            .append("\n");
        }

        buff.append(locatorBuff.toString());
        buff.append("\t").append("Subject : ").append(this.mSubject).append("\n");

        buff.append("\t").append("Body").append("\n")
        .append("\t").append(this.getMailBody());

        return buff.toString();
    }

    /**
     * メールロケーター文字列を配列で出力.
     * カンマを区切り文字にしてトークナイズ.
     * @param loc カンマ区切りのロケーター文字列
     * @return 文字列配列
     */
    private String[] toArrayLocator(final String loc) {

        final List lst = new ArrayList();
        final StringTokenizer tok = new StringTokenizer(loc, LOCATOR_PAUSE);
        while (tok.hasMoreTokens()) {
            lst.add(tok.nextToken().trim());
        }
        return (String[]) lst.toArray(new String[0]);
    }
}
