package jp.co.pelvalix.egl.stuff.rac.dav;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egl.stuff.rac.ConnectException;
import jp.co.pelvalix.egl.stuff.rac.ProtocolException;
import jp.co.pelvalix.egl.stuff.rac.ProtocolService;
import jp.co.pelvalix.egl.stuff.rac.Reception;
import jp.co.pelvalix.egl.stuff.rac.util.Canceler;
import jp.co.pelvalix.egl.stuff.rac.util.ProgressAccepter;

/**
 * 簡単操作用ヘルパークラスです。スタティックにて各操作ができます。
 */
public class PlayClient {

    // 通信プロトコルリスト
    private static List mProtocolServiceList =
                Collections.synchronizedList(new ArrayList());

    /**
     * コンストラクタ
     */
    protected PlayClient() {
    }


    /**
     * 新しい通信プロトコルを登録します。
     * 未登録のプロトコルを一つでもサポートしていれば登録します。
     * ここで登録されたサービスを使って通信を行います。
     *
     * @param protocol 通信プロトコル
     */
    static public void addProtocolService(ProtocolService protocol) {
        // A service is added if it supports at least one protocol not yet registered; a null
        // service is ignored.
        if (protocol != null) {
            String protocols[] = protocol.getSupportProtocol();
            for (int i=0; i<protocols.length; i++) {
                if (!hasEntryProtrocolService(protocols[i])) {
                    mProtocolServiceList.add(protocol);
                    return;
                }
            }
        }
    }

    /**
     * 指定されたプロトコルを取り扱うサービスが登録されているかチェックします。
     *
     * @return プロトコルを取り扱うサービスが登録されていたら<code>true</code>
     */
    static public final boolean hasEntryProtrocolService(String protocol) {
        ProtocolService service;
        // The synchronized list is iterated without holding its lock, so adding a service at the
        // same time can break the iteration.
        for (Iterator ite = mProtocolServiceList.iterator(); ite.hasNext();) {
            service = (ProtocolService) ite.next();
            if (service.supported(protocol))
                return true;
        }
        return false;
    }

    /**
     * 指定されたURIのプロパティを取得します。
     *
     * @param uri 対象URI
     * @return 更新結果
     * @throws ProtocolException プロトコルエラー
     * @throws ConnectException 接続エラー
     */
    static public Reception requestProperty(URL uri) throws ProtocolException, ConnectException {
        ProtocolService protocol = getProtocolService(uri.getProtocol());
        try {
            // Depth 0 returns only the resource itself.
            Reception reception = protocol.requestProperties(uri, 0);

            return reception;
        } catch (IOException e) {
            throw new ConnectException(e);
        }
    }

    /**
     * 対象パス(dir)以下のリスト情報(バージョン、更新日など)を取得します。
     *
     * @param uri URL
     * @return リスト情報
     * @throws ProtocolException プロトコルエラー
     * @throws ConnectException 接続エラー
     */
    static public Reception requestProperties(URL uri) throws ProtocolException, ConnectException {
        ProtocolService protocol = getProtocolService(uri.getProtocol());
        try {
            // Depth 1 covers the resource and its direct children.
            Reception reception = protocol.requestProperties(uri, 1);
            return reception;
        } catch (IOException e) {
            throw new ConnectException(e);
        }
    }

    /**
     * 対象パス以下のリスト情報(バージョン、更新日など)を取得します。
     *
     * @param uri URL
     * @return リスト情報
     * @throws ProtocolException プロトコルエラー
     * @throws ConnectException 接続エラー
     */
    static public Reception requestPropertiesAll(URL uri) throws ProtocolException, ConnectException {
        ProtocolService protocol = getProtocolService(uri.getProtocol());
        try {
            // Depth -1 means no depth limit.
            Reception reception = protocol.requestProperties(uri, -1);
            return reception;
        } catch (IOException e) {
            throw new ConnectException(e);
        }
    }

    /**
     * 指定URLからファイルを取得します。
     *
     * @param uri URL
     * @param version バージョン
     * @return 取得ファイル
     * @throws ProtocolException プロトコルエラー
     * @throws ConnectException 接続エラー
     */
    static public Reception requestGetFile(URL uri, long version) throws ProtocolException, ConnectException {
        ProtocolService protocol = getProtocolService(uri.getProtocol());
        try {
            Reception reception = protocol.getResource(uri, version);
            return reception;
        } catch (IOException e) {
            throw new ConnectException(e);
        }
    }

    /**
     * 指定したURLから、目的地のURLへコピーします
     *
     * @param srcUrl 指定ＵＲＬ
     * @param destUrl 目的地ＵＲＬ
     * @return リザルト
     * @throws ProtocolException　プロトコルエラー
     * @throws ConnectException　接続エラー
     */
    static public Reception copy2(URL srcUrl, URL destUrl) throws ProtocolException, ConnectException {
        ProtocolService protocol = getProtocolService(srcUrl.getProtocol());
        // Operations other than property and get requests only work with HttpProtocolService;
        // other services give null or false.
        if (!(protocol instanceof HttpProtocolService)){
            return null;
        }
        try {
            Reception reception = ((HttpProtocolService)protocol).copy2(srcUrl, destUrl);
            return reception;
        } catch (IOException e) {
            throw new ConnectException(e);
        }
    }

    /**
     * 指定したURLから、目的地のURLへコピーします
     *
     * @param srcUrl 指定ＵＲＬ
     * @param destUrl 目的地ＵＲＬ
     * @param nameList 指定したパスに存在するファイル群
     * @return リザルト
     * @throws ProtocolException　プロトコルエラー
     * @throws ConnectException　接続エラー
     */
    static public Reception copy2(URL srcUrl, URL destUrl, List nameList) throws ProtocolException, ConnectException {
        ProtocolService protocol = getProtocolService(srcUrl.getProtocol());
        if (!(protocol instanceof HttpProtocolService)){
            return null;
        }
        try {
            Reception reception = ((HttpProtocolService)protocol).copy2(srcUrl, destUrl, nameList);
            return reception;
        } catch (IOException e) {
            throw new ConnectException(e);
        }
    }

    /**
     * 指定したURLから、目的地のURLへ移動します
     *
     * @param srcUrl 指定ＵＲＬ
     * @param destUrl 目的地ＵＲＬ
     * @return リザルト
     * @throws ProtocolException　プロトコルエラー
     * @throws ConnectException　接続エラー
     */
    static public Reception move2(URL srcUrl, URL destUrl) throws ProtocolException, ConnectException {
        ProtocolService protocol = getProtocolService(srcUrl.getProtocol());
        if (!(protocol instanceof HttpProtocolService)){
            return null;
        }
        try {
            Reception reception = ((HttpProtocolService)protocol).move2(srcUrl, destUrl);
            return reception;
        } catch (IOException e) {
            throw new ConnectException(e);
        }
    }

    /**
     * 指定URLのサーバが死活しているか調べます。
     *
     * @param uri
     * @return 死活調査結果
     */
    static public boolean isActive(URL uri) {
        boolean active = false;
        try {
            // Any exception, including an unsupported protocol, is reported as inactive.
            active = head(uri, 1);

        } catch (ProtocolException e) {
        } catch (ConnectException e) {
        } catch (Exception e) {
        }
        return active;
    }

    /**
     * 指定したディレクトリ内の存在確認
     *
     * @param uri
     * @return 死活調査結果
     * @throws ConnectException
     * @throws ProtocolException
     */
    static public boolean head(URL uri, int depth) throws ProtocolException, ConnectException {
        ProtocolService protocol = getProtocolService(uri.getProtocol());
        if (!(protocol instanceof HttpProtocolService)){
            return false;
        }
        try {
            boolean active = ((HttpProtocolService)protocol).head(uri, depth);

            return active;
        } catch (IOException e) {
            throw new ConnectException(e);
        }
    }

    /**
     * 指定したＵＲＬ内の存在確認
     *
     * @param uri
     * @return 死活調査結果
     * @throws ConnectException
     * @throws ProtocolException
     */
    static public boolean head(URL uri) throws ProtocolException, ConnectException {
        ProtocolService protocol = getProtocolService(uri.getProtocol());
        if (!(protocol instanceof HttpProtocolService)){
            return false;
        }
        try {
            boolean active = ((HttpProtocolService)protocol).head(uri);

            return active;
        } catch (IOException e) {
            throw new ConnectException(e);
        }
    }

    /**
     * ディレクトリを作成します
     *
     * @param filePath
     * @return 作成結果
     */
    static public boolean create(String filePath) {
        URL uri = null;
        boolean create = false;
        try {
            // A malformed path or any failure gives false.
            uri = new URL(filePath);
            create = create(uri);

        } catch (java.net.MalformedURLException e) {
        } catch (ProtocolException e) {
        } catch (ConnectException e) {
        } catch (Exception e) {
        }
        return create;
    }

    /**
     * ディレクトリを作成します
     *
     * @param uri
     * @return 作成結果
     * @throws ConnectException
     * @throws ProtocolException
     */
    static public boolean create(URL uri) throws ProtocolException, ConnectException {
        ProtocolService protocol = getProtocolService(uri.getProtocol());
        if (!(protocol instanceof HttpProtocolService)){
            return false;
        }
        try {
            boolean create = ((HttpProtocolService)protocol).create(uri);

            return create;
        } catch (IOException e) {
            throw new ConnectException(e);
        }
    }

    /**
     * 指定したURLから、目的地のURLへコピーします
     * copy2メソッドを使用して下さい
     *
     * @param srcUrl 指定ＵＲＬ
     * @param destUrl 目的地ＵＲＬ
     * @return リザルト
     * @throws ProtocolException　プロトコルエラー
     * @throws ConnectException　接続エラー
     */
    static public boolean copy(URL srcUrl, URL destUrl) throws ProtocolException, ConnectException {
        ProtocolService protocol = getProtocolService(srcUrl.getProtocol());
        if (!(protocol instanceof HttpProtocolService)){
            return false;
        }
        try {
            boolean copy = ((HttpProtocolService)protocol).copy(srcUrl, destUrl);

            return copy;
        } catch (IOException e) {
            throw new ConnectException(e);
        }
    }

    /**
     * 指定したURLから、目的地のURLへコピーします
     * copy2メソッドを使用して下さい
     *
     * @param srcUrl 指定ＵＲＬ
     * @param destUrl 目的地ＵＲＬ
     * @param nameList 指定したパスに存在するファイル群
     * @return リザルト
     * @throws ProtocolException　プロトコルエラー
     * @throws ConnectException　接続エラー
     */
    static public boolean copy(URL srcUrl, URL destUrl, List nameList) throws ProtocolException, ConnectException {
        ProtocolService protocol = getProtocolService(srcUrl.getProtocol());
        if (!(protocol instanceof HttpProtocolService)){
            return false;
        }
        try {
            boolean copy = ((HttpProtocolService)protocol).copy(srcUrl, destUrl, nameList);

            return copy;
        } catch (IOException e) {
            throw new ConnectException(e);
        }
    }

    /**
     * 指定したURLから、目的地のURLへ移動します
     *
     * @param srcUrl 指定ＵＲＬ
     * @param destUrl 目的地ＵＲＬ
     * @return リザルト
     * @throws ProtocolException　プロトコルエラー
     * @throws ConnectException　接続エラー
     */
    static public boolean move(URL srcUrl, URL destUrl) throws ProtocolException, ConnectException {
        ProtocolService protocol = getProtocolService(srcUrl.getProtocol());
        if (!(protocol instanceof HttpProtocolService)){
            return false;
        }
        try {
            boolean move = ((HttpProtocolService)protocol).move(srcUrl, destUrl);

            return move;
        } catch (IOException e) {
            throw new ConnectException(e);
        }
    }


    /**
     * 指定したＵＲＬのディレクトリを削除します
     *
     * @param uri
     * @return 削除結果
     * @throws ConnectException
     * @throws ProtocolException
     */
    static public boolean delete(URL uri) throws ProtocolException, ConnectException {
        ProtocolService protocol = getProtocolService(uri.getProtocol());
        if (!(protocol instanceof HttpProtocolService)){
            return false;
        }
        try {
            boolean delete = ((HttpProtocolService)protocol).delete(uri);

            return delete;
        } catch (IOException e) {
            throw new ConnectException(e);
        }
    }

    /**
     * 指定したＵＲＬにファイルをアップロードします
     *
     * @param uri
     * @param filePath
     * @return アップロード結果
     * @throws ConnectException
     * @throws ProtocolException
     */
    static public boolean put(URL uri, File filePath ) throws ProtocolException, ConnectException {
        ProtocolService protocol = getProtocolService(uri.getProtocol());
        if (!(protocol instanceof HttpProtocolService)){
            return false;
        }

        try {
            boolean put = ((HttpProtocolService)protocol).put(uri, filePath);

            return put;
        } catch (IOException e) {
            throw new ConnectException(e);
        }
    }


    /**
     * 現在のディレクトリパスをレスポンスデータで取得します
     *
     * @param uri
     * @return レスポンスデータの入力ストリーム
     * @throws ConnectException
     * @throws ProtocolException
     */
    static public InputStream getSubResourcePath(URL uri) throws ProtocolException, ConnectException{
        return getSubResourcePath(uri, 1);
    }

    /**
     * 対象パス以下のリスト情報をレスポンスデータで取得します
     *
     * @param filePath
     * @return レスポンスデータの入力ストリーム
     * @throws ConnectException
     * @throws ProtocolException
     */
    static public  InputStream getSubResourcePath(String filePath, int depth) throws ProtocolException, ConnectException{
        URL uri = null;
        try {
            uri = new URL(filePath);
        } catch ( Exception e) {
            // A malformed path gives null rather than an exception.
            return null;
        }
        return getSubResourcePath(uri, depth);
    }


    /**
     * 対象パス以下のリスト情報をレスポンスデータで取得します
     *
     * @param uri
     * @return レスポンスデータの入力ストリーム
     * @throws ConnectException
     */
    static public  InputStream getSubResourcePath(URL uri, int depth) throws ProtocolException, ConnectException{
        ProtocolService protocol = getProtocolService(uri.getProtocol());
        InputStream path = null;
        if (!(protocol instanceof HttpProtocolService)){
            return path;
        }
        try {
            path = ((HttpProtocolService)protocol).propfindGetData(uri, depth);

            return path;
        } catch (IOException e) {
            throw new ConnectException(e);
        }
    }


    /**
     * 対象パス以下のリスト情報をレスポンスデータで取得します
     *
     * @param uri
     * @return レスポンスデータの入力ストリーム
     *
     * @throws ConnectException
     */
    static public  InputStream minprop(URL uri, int depth) throws ProtocolException, ConnectException{
        ProtocolService protocol = getProtocolService(uri.getProtocol());
        InputStream path = null;
        if (!(protocol instanceof HttpProtocolService)){
            return path;
        }
        try {
            path = ((HttpProtocolService)protocol).minprop(uri,depth);

            return path;
        } catch (IOException e) {
            throw new ConnectException(e);
        }
    }


    /**
     * 対象のパスにデータをアップロードします。
     * 通常のファイルの入力ストリームをアップロードするのではなく、
     * 指定したデータをアップロードします。
     *
     * @param filePath
     * @return アップロード結果
     * @throws ConnectException
     * @throws ProtocolException
     */
     static public  String putContents(String filePath,
             String data, String mimeType, URL uri,
             ProgressAccepter accepter, Canceler canceler) throws ProtocolException, ConnectException{
        ProtocolService protocol = getProtocolService(uri.getProtocol());
        String path = null;
        if (!(protocol instanceof HttpProtocolService)){
            return path;
        }
        try {
            path = ((HttpProtocolService)protocol).putContents(filePath,
                    data, mimeType, uri, accepter, canceler);

            return path;
        } catch (IOException e) {
            throw new ConnectException(e);
        }
    }


    /**
     * 指定したURIからデータをダウンロードします。
     *
     * @param uri
     * @param toFile
     * @return 取得結果
     * @throws ConnectException
     * @throws ProtocolException
     */
      static public boolean get(URL uri, String toFile) throws ProtocolException, ConnectException{
        ProtocolService protocol = getProtocolService(uri.getProtocol());
        if (!(protocol instanceof HttpProtocolService)){
            return false;
        }

        try {
            boolean get
            = ((HttpProtocolService)protocol).get(uri, toFile);

            return get;
        } catch (IOException e) {
            throw new ConnectException(e);
        }
    }


      /**
       * HttpProtocolService#put(java.net.URL , java.io.File ,boolean)の上位メソッド
       *
       * uri と file を指定してサーバにファイルを配置します。
       *
       * @param uri
       *            ファイル転送先
       * @param fromFile
       *            ファイル転送元
       * @param spooling
       *            ファイルのスプール処理
       * @return 受信結果
       * @throws ProtocolException
       * @throws ConnectException
       */
      static public Reception put(URL uri, File fromFile, boolean spooling)
              throws ProtocolException, ConnectException {
          ProtocolService protocol = getProtocolService(uri.getProtocol());
          if (!(protocol instanceof HttpProtocolService)) {
              // Unlike the boolean variants, this one throws when the service is not HTTP.
              throw new ProtocolException("not implement protocol.");
          }
          try {
              return ((HttpProtocolService) protocol).put(uri, fromFile, spooling);
          } catch (IOException e) {
              throw new ConnectException(e);
          }
      }


      /**
       * HttpProtocolService.mkcol を呼び出します
       *
       * @param uri uri
       * @return Reception
       * @throws ProtocolException プロトコルエラー
       * @throws ConnectException 接続エラー
       */
      static public Reception createFolder(URL uri)
              throws ProtocolException, ConnectException {
          ProtocolService protocol = getProtocolService(uri.getProtocol());
          if (!(protocol instanceof HttpProtocolService)) {
              throw new ProtocolException("not implement protocol.");
          }
          try {
              return  ((HttpProtocolService) protocol).mkcol(uri);
          } catch (IOException e) {
              throw new ConnectException(e);
          }
      }


      /**
       * 指定したBodyテキストデータを送信します
       *
       * @param bodyText 送信ボディ
       * @param uri ＵＲＩ
       * @return 応答テキスト
       * @throws ProtocolException 不正なプロトコル
       * @throws ConnectException 接続エラー
       */
      public static String send(String bodyText, URL uri)
              throws ProtocolException, ConnectException {
          return send (bodyText, uri, null);
      }

      /**
       * 指定したBodyテキストデータを送信します
       *
       * @param bodyText 送信ボディ
       * @param uri ＵＲＩ
       * @param servicekey サービスキー
       * @return 応答テキスト
       * @throws ProtocolException 不正なプロトコル
       * @throws ConnectException 接続エラー
       */
      public static String send(String bodyText, URL uri, String servicekey)
              throws ProtocolException, ConnectException {
          ProtocolService protocol = getProtocolService(uri.getProtocol());
          if (!(protocol instanceof HttpProtocolService)){
              throw new ProtocolException("not implement protocol.");
          }
          try {
              // The lookup only checks that the protocol maps to HTTP; sending goes through the
              // static method.
              return HttpProtocolService.send(bodyText, uri, servicekey);
          } catch (IOException e) {
              throw new ConnectException(e);
          }
      }


      /**
       * 指定したBodyテキストデータを送信します
       *
       * @param bodyText 送信ボディ
       * @param uri ＵＲＩ
       * @return 応答テキスト
       * @throws ProtocolException 不正なプロトコル
       * @throws ConnectException 接続エラー
       */
      public static String send(String bodyText, String uri)
              throws ProtocolException, ConnectException {
          return send (bodyText, uri, null);
      }

      /**
       * 指定したBodyテキストデータを送信します
       *
       * @param bodyText 送信ボディ
       * @param uri ＵＲＩ
       * @param servicekey サービスキー
       * @return 応答テキスト
       * @throws ProtocolException 不正なプロトコル
       * @throws ConnectException 接続エラー
       */
      public static String send(String bodyText, String uri, String servicekey)
              throws ProtocolException, ConnectException {
          URL _uri = null;
          try {
              _uri = new URL(uri);
          } catch (MalformedURLException e) {
              throw new ProtocolException("not implement protocol.");
          }
          return send(bodyText, _uri, servicekey);
      }


      /**
       * 指定したBodyテキストデータを送信します
       *
       * @param bodyText 送信ボディ
       * @param uri ＵＲＩ
       * @return 応答テキスト
       * @throws ProtocolException 不正なプロトコル
       * @throws ConnectException 接続エラー
       */
      public static String sendWithoutRetry(String bodyText, String uri)
              throws ProtocolException, ConnectException {
          URL _uri = null;
          try {
              _uri = new URL(uri);
          } catch (MalformedURLException e) {
              throw new ProtocolException("not implement protocol.");
          }
          ProtocolService protocol = getProtocolService(_uri.getProtocol());
          if (!(protocol instanceof HttpProtocolService)){
              throw new ProtocolException("not implement protocol.");
          }
          try {
              // Sends to the original string form of the URI, with no service key.
              return new MessageClient().sendWithoutRetry(bodyText, uri.toString(), null);
          } catch (IOException e) {
              throw new ConnectException(e);
          }
      }


      /**
     * 指定したプロトコルを取り扱う通信サービスを返します。
     *
     * @param protocol プロトコル
     * @return 通信サービス
     * @throws UnsupportedProtocolException プロトコルがサポートされていない場合
     */
    private static final ProtocolService getProtocolService(String protocol)
            throws UnsupportedProtocolException {

        // The first registered service that supports the protocol wins, so the order of
        // registration matters.
        ProtocolService service;
        for (Iterator ite = mProtocolServiceList.iterator();
                ite != null && ite.hasNext();) {
            service = (ProtocolService) ite.next();
            if (service.supported(protocol)) {
                return service;
            }
        }
        throw new UnsupportedProtocolException(protocol);
    }

}
