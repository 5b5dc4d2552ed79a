package jp.co.pelvalix.egl.util.mail;

/**
 * MailInfoパーサインターフェース.
 *
 * @see MailInfo
 * @see DefaultMailer
 */
public interface DefaultMailInfoParser {

    /**
     * MailInfoパース.
     *
     * @param o
     * MailInfoの内容の元となるオブジェクト(メール送信のトリガー)
     * @param mailResource
     * メールリソースインスタンス
     * @return MailInfoインスタンス
     * @throws MailException パースに失敗した場合
     */
    public MailInfo parse(Object o, DefaultMailResource mailResource) throws MailException;
}
