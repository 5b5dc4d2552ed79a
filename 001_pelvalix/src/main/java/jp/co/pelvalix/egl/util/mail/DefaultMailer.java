/*
 * Sends one plain-text mail per triggering object through JavaMail. The subclass supplies the
 * resource files, the parser that turns the trigger into a MailInfo, the mail ID, the permission
 * check and the success callback. The constructor works in a fixed order: it reads SMTP settings,
 * builds the session from them, and only then asks the subclass for its DefaultMailResource.
 * sendMail checks canSend, builds a MimeMessage with sender, Content-Type, recipients, subject and
 * body in the resource's encoding, passes it to Transport.send and reports success. Messaging and
 * encoding failures are rethrown as MailException carrying whatever MailInfo had been parsed.
 */
package jp.co.pelvalix.egl.util.mail;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;

/**
 * 単純なメール送信をカプセル化したクラス.
 * <p>
 * このクラスを利用してメール送信をする場合、クライアントはDefaultMailerをextendsし、<br>
 * 以下の抽象メソッドを実装します。<br><ul>
 * <li>createMailResource : メールリソースを生成し、返却します。
 * <li>createMailInfoParser : DefaultMailInfoParserを実装したオブジェクトを生成、返却します。
 * <li>createMailID : メールIDを生成します。
 * <li>canSend : メール送信可否を判定します。
 * <li>notifySuccessSendMail : 送信成功時の処理を行います。</ul>
 *
 * @see DefaultMailInfoParser
 * @see DefaultMailResource
 */
public abstract class DefaultMailer {

    /** クラス名. */
    public static final String CLASS_NAME = "DefaultMailer";

    /** Content-Typeの設定が保持されたメールヘッダプロパティ名. */
    public static final String META_CONTENT_TYPE = "Content-Type";

    /** SMTPサーバ接続等の設定ファイルのアプリケーションルートからの相対パス. */
    public static final String APP_SET_INFO_DIR = "config" + File.separator + "sysinfo";

    /** SMTPホストのプロパティキー. */
    public static final String MAIL_SMTP_HOST = "mail.smtp.host";

    /** メール送信セッション. */
    private Session mSession;

    /** SMTPサーバ情報. */
    private SmtpServerInfo mSmtpServerInfo;

    /** メールリソース. */
    private DefaultMailResource mMailResource;

    /**
     * コンストラクタ.
     *
     * @param parentDir
     * メールリソース生成に使用するディレクトリ<br>
     * (その2階層上のディレクトリからSMTPサーバ情報を読み込む)
     */
    protected DefaultMailer(final File parentDir) throws MailException {

        // そのMailerの接続ホスト名を設定
        this.mSmtpServerInfo = SmtpServerInfo.getInstance(
                new File(parentDir.getParentFile().getParentFile(), APP_SET_INFO_DIR));

        // セッションの作成
        this.createMailSession();

        // メール関係の情報を生成
        this.mMailResource = createMailResource(parentDir);
    }

    /**
     * メールリソースを生成.<br>
     * コンストラクタ内で呼び出しています.
     *
     * @param parentDir
     * コンストラクタに渡されたディレクトリ
     * @return メールリソース
     * @throws MailException リソースの生成に失敗した場合
     */
    protected abstract DefaultMailResource createMailResource(final File parentDir) throws MailException;

    /**
     * MailInfoパーサ生成.
     * @return MailInfoパーサ
     */
    protected abstract DefaultMailInfoParser createMailInfoParser();

    /**
     * メールID生成.
     * @param o 当該メール送信トリガーとなったオブジェクト
     * @return メールID
     */
    protected abstract String createMailID(final Object o);

    /**
     * メール送信成功の通知.
     *
     * @param mailInfo 送信済みメールの情報
     */
    protected abstract void notifySuccessSendMail(final MailInfo mailInfo);

    /**
     * メール送信可能かの権限等のチェックメソッド
     * @param o 当該メール送信トリガーとなったオブジェクト
     * @return trueの場合のみ、メール送信する
     */
    protected abstract boolean canSend(final Object o);

    /**
     * メール送信メソッド.
     * @param o 送信処理を実行させるためのトリガー
     * @throws MailException メール送信時の内部エラー発生を通知
     */
    public synchronized void sendMail(final Object o) throws MailException {

        final String methodName = "sendMail(Object)";

        //エラー通知時の引数にパラメータとして渡す
        MailInfo mailInfo = null;

        // sendMail is synchronized, so one instance sends one message at a time. When canSend
        // returns false, the method returns silently, without logging, notifying or throwing.
        try {
            //送信可否チェック
            if (this.canSend(o)) {

                // A new parser is requested for every send.
                final DefaultMailInfoParser parser = this.createMailInfoParser();
                LoggerHolder.getLogger().verbose(
                        new LogMessage("Success. Create MailInfoParser", methodName, CLASS_NAME));

                //メッセージインスタンスの作成
                final MimeMessage mimeMsg = new MimeMessage(this.mSession);

                //'ISO-2022-JP'
                //のようなエンコーディング文字列
                final String encoding = this.mMailResource.getEncoding(Locale.getDefault().getLanguage());

                //FROMをセット
                LoggerHolder.getLogger().verbose(
                        new LogMessage(new StringBuffer("----> set From\n")
                        .append("FromAddress[")
                        .append(this.mSmtpServerInfo.getFromAddress())
                        .append("]\n")
                        .append("MailAccount[")
                        .append(this.mSmtpServerInfo.getMailAccount())
                        .append("]\n")
                        .append("Encoding[")
                        .append(encoding)
                        .append("]")
                        .toString(), methodName, CLASS_NAME));
                // The sender's display name is encoded with the resource encoding. An unknown
                // charset name raises UnsupportedEncodingException, which is rethrown below as
                // SEND_MAIL_ERROR.
                mimeMsg.setFrom(new InternetAddress(
                        this.mSmtpServerInfo.getFromAddress(),
                        this.mSmtpServerInfo.getMailAccount(),
                        encoding));

                //コンテントヘッダの設定
                mimeMsg.setHeader(META_CONTENT_TYPE, this.mSmtpServerInfo.getContentType());

                //送信メールの情報を取得.
                LoggerHolder.getLogger().verbose(
                        new LogMessage("Start Parse MailInformation.", methodName, CLASS_NAME));
                // A MailException thrown by the parser is not caught in this method, so it reaches
                // the caller unchanged and without an attached MailInfo.
                mailInfo = parser.parse(o, this.mMailResource);
                // The subclass ID replaces any ID the parser set. It is applied before sending, so
                // both the success log and the error paths see it.
                mailInfo.setMailID(this.createMailID(o));

                //TOをセット
                mimeMsg.setRecipients(Message.RecipientType.TO, this.createRecipientsAddressList(mailInfo.getLocator()));

                //Subjectをセット
                mimeMsg.setSubject(mailInfo.getSubject(), encoding);

                //Body(文言)をセット
                mimeMsg.setText(mailInfo.getMailBody(), encoding);

                //日付をセット
                mimeMsg.setSentDate(new Date());

                //メール送信
                LoggerHolder.getLogger().verbose(
                        new LogMessage("Start Transport#send(MimeMessage).", methodName, CLASS_NAME));
                // Transport.send throws MessagingException when sending fails, so the success log
                // and notifySuccessSendMail run only after a send that did not throw.
                Transport.send(mimeMsg);

                // The success log includes the full MailInfo text: every locator, the subject and
                // the body.
                LoggerHolder.getLogger().notice(
                        new LogMessage(new StringBuffer("Success.\n")
                        .append(mailInfo.toString())
                        .toString(), methodName, CLASS_NAME));

                // 送信成功の通知
                this.notifySuccessSendMail(mailInfo);

            }

        } catch (MessagingException e) {
            final String errorMessage = new StringBuffer()
            .append("Catch MessagingException ")
            .append(e.getClass())
            .append(" : ")
            .append(e.getMessage())
            .toString();

            LoggerHolder.getLogger().warning(
                    new LogMessage(errorMessage, methodName, CLASS_NAME));

            // mailInfo is still null when the failure happened before parse returned, for example
            // while setting the From address or the header.
            final MailException me =
                new MailException(errorMessage, MailException.SEND_MAIL_ERROR);
            //失敗時のエラーメールハンドリングができるようにmailInfoを取っておく
            me.setErrorMailInfo(mailInfo);
            throw me;

        } catch (UnsupportedEncodingException e) {
            final String errorMessage = new StringBuffer()
            .append("Catch UnsupportedEncodingException ")
            .append(e.getClass())
            .append(" : ")
            .append(e.getMessage())
            .toString();

            LoggerHolder.getLogger().warning(
                    new LogMessage(errorMessage, methodName, CLASS_NAME));

            // Encoding failures use the same SEND_MAIL_ERROR code as messaging failures. The
            // message text, which starts with the caught exception type, tells them apart.
            final MailException me =
                new MailException(errorMessage, MailException.SEND_MAIL_ERROR);
            //失敗時のエラーメールハンドリングができるようにmailInfoを取っておく
            me.setErrorMailInfo(mailInfo);
            throw me;
        }
    }

    /**
     * 送信先アドレスをアドレスオブジェクトの配列にして生成.
     * @param locators ロケーターの配列
     * @return 送信先アドレスの配列(不正なアドレスは除外される)
     */
    protected Address[] createRecipientsAddressList(final String[] locators) {

        //戻り値用リスト定義
        final List addressList = new ArrayList();

        // locators must not be null. An empty array gives an empty result.
        for (int i = 0; i < locators.length; i++) {

            try {
                // Each locator is parsed separately, so a rejected address is logged and dropped
                // while the others are kept. With three locators and one rejected, the returned
                // array has two entries.
                addressList.add(new InternetAddress(locators[i]));

            } catch (AddressException ae) {
                //不正な受信先アドレスはログ出力のみ行い、処理を続ける
                final String message = new StringBuffer()
                .append("Catch AddressException : ")
                .append(ae.getMessage())
                .toString();

                LoggerHolder.getLogger().warning(
                        new LogMessage(message,
                                "createRecipientsAddressList(String[])",
                                CLASS_NAME));
            }
        }

        //配列に変換
        return (InternetAddress[]) addressList.toArray(new InternetAddress[0]);
    }

    /**
     * メールセッション生成.
     */
    private void createMailSession() {

        //プロパティのインスタンス化
        final Properties props = System.getProperties();
        // mail.smtp.host is set on the JVM-wide System properties object, so the value stays
        // visible to the whole process after construction.
        final String smtp = this.mSmtpServerInfo.getSmtpHost();
        props.setProperty(MAIL_SMTP_HOST, smtp);

        //メールセッションのインスタンス化
        this.mSession = Session.getDefaultInstance(props, null);

        // The host is logged at notice level once per mailer, during construction.
        LoggerHolder.getLogger().notice(
                new LogMessage(new StringBuffer("SMTP HOST : ")
                .append(smtp)
                .toString(), "createMailSession()", CLASS_NAME));
    }

}
