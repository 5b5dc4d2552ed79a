/*
 * Carries the outcome of one HTTP request: an int status set by the caller and tested by four
 * is-methods, plus an ordered list of file properties held in a FilePropertiesIterator.
 * getFileProperties returns that same iterator, so hasFileProperties and the caller share one
 * cursor.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import java.util.Vector;

import jp.co.pelvalix.egl.stuff.rac.FileProperties;
import jp.co.pelvalix.egl.stuff.rac.FileProperty;
import jp.co.pelvalix.egl.stuff.rac.Reception;

/**
 * サーバーへ送信した結果のデータを受け取るクラス。<p>
 * プロトコルによって結果異なるデータが帰ってくるので、追加情報も格納すること。<p>
 * ＨＴＴＰ通信の実行結果を受け取る場合のファクトリクラスＨＴＴＰＲＥＳＰＯＮＳＥ
 * 格納データ：　コマンドの実行結果
 * 　ｇｅｔ系メソッドの場合、ファイルの属性リストを返す
 * 　・　共通
 * 　・　リダイレクト（ファイルが他でロックされている）
 * 　・　エラー
 *
 */
public class HttpReception implements Reception {

    /**
     * このクラスのオブジェクト　ステータス
     */
    public static final int UPDATED_FILE = 0;
    public static final int UN_UPDATED_FILE = 1;
    public static final int REMOVED_FILE = 2;
    public static final int SERVER_ERROR = 3;
    
    /**
     * Defaults to 0, which equals UPDATED_FILE, so isSuccessed is true until setResultMessage
     * stores something else.
     */
    private int mResultMessage;
    
    //受け取った結果のファイルプロパティ一覧
    private FilePropertiesIterator mFileIterator = new FilePropertiesIterator();

    public HttpReception() {

    }

    public HttpReception(Vector vec) {
        
    }

    /**
     * Any int is accepted, and a value outside the four constants makes all four is-methods false.
     */
    public void setResultMessage(int code) {
        mResultMessage = code;
    }
    
    //下記呼び出しに対して自身の処理結果を判断
    public boolean isSuccessed() {
        return (mResultMessage == UPDATED_FILE);
    }
    
    //アップロード先にファイルがあり、リダイレクト(ロック)されました
    public boolean isRedirected() {
        return (mResultMessage == UN_UPDATED_FILE);
    }
    
    //アップロード先にフォルダがなく、404エラー
    public boolean isClientError() {
        return (mResultMessage == REMOVED_FILE);
    }
    
    //ソケットエラーとか
    public boolean isServerError() {
        return (mResultMessage == SERVER_ERROR);
    }

    /**
     * ＧＥＴメソッド取得時のファイルリスト受け取り確認メソッド。<p>
     * ＰＲＯＰＦＩＮＤ０，１時のＸＭＬを格納したものとなります。
     * 
     * @return ＦＩＬＥＰＲＯＰＥＲＴＩＥＳ一覧情報
     */
    public boolean hasFileProperties() {
        // Tests the iterator's cursor, not whether the list is empty: once the caller has stepped
        // through every item with getNextFileProperty, this returns false even though the items
        // are still stored.
        return mFileIterator.hasNextFileProperty();
    }

    /**
     * ＧＥＴメソッド取得時のファイルリスト反復子の取得メソッド。<p>
     * FileProperties::hasNextFileProperty()メソッドで次項目の有無を確認し
     * このメソッドで取得ファイルある場合、１つづつ取得できます。
     * @return ＦＩＬＥＰＲＯＰＥＲＴＩＥＳ一覧情報
     */
    public FileProperties getFileProperties() {
        return mFileIterator;
    }

    /**
     * ＧＥＴ，ＰＲＯＰＦＩＮＤ１メソッドのファイル情報を１つづつ設定するメソッド
     * @param   fileprop    設定するＦＩＬＥＰＲＯＰＥＲＴＩＥＳ
     */
    public void addFileProperty(FileProperty fileprop) {
        // The iterator drops null properties.
        mFileIterator.addFileProperty(fileprop);
    }


}
