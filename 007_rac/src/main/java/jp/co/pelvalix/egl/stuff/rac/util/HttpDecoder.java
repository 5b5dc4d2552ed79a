package jp.co.pelvalix.egl.stuff.rac.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class HttpDecoder {
    /**
      * コンストラクタ。<br>
      * このクラスではオブジェクトの作成を許可しない。
    **/
    private HttpDecoder(){}

    /**
    * httpプロトコルのscheme
    */
    public static final String HTTP_SCHEME  = "http://";
    /**
    * パスの区切り
    */
    public static final String PATH_SEPARATOR = "/";
	/**
　　   * URLデコードの際のデフォルトの文字エンコード
　　   */ 
	public static final String DEF_ENC = "UTF-8";
    /**
     * 半角コロン。
     */
    public static final String DEF_COLON = ":";

    /**
    * URLをデコードする。urlにnullを渡すとnullを返す。
    * @param url 元のURL
    */
    public static String decodeURL(String url) {
        if (url == null)    return null;

        // 先頭にhttpがあればtrue
        boolean firstPlace = url.indexOf(HTTP_SCHEME) == 0 ;
        StringBuffer buf = null;
        String path = null;
        {
            // 文字列格納用StringBufferをセット
            buf = new StringBuffer();
            path = (firstPlace) ? url.substring(HTTP_SCHEME.length())    : url;
            // schemeをStringBufferにセット
            if (firstPlace) buf.append(HTTP_SCHEME);
        }

        int len = path.length();
        // ホスト名を取得する。
        String hostName = RacUtil.getHostName(url);
        {
            // ホスト名からポートを抽出し、デコードする。
            int index = hostName.indexOf(DEF_COLON);
            if (index != -1) {
                String host = decode(hostName.substring(0, index));
                String port = decode(hostName.substring(index + 1));

                // ホストとポートをStringBufferにセット
                buf.append(host);
                buf.append(DEF_COLON);
                buf.append(port);
            }
            else {
                // ポートなしなのでホスト名を格納
                buf.append(hostName);
            }
            // ホスト名＋'/'分の文字列を除去
            buf.append(PATH_SEPARATOR);
            // Drops from url as many characters as buf now holds, leaving only the path for the
            // loop.
            url = url.substring(buf.toString().length());
        }

        // len is only an upper bound: each pass consumes one segment and its slash, and the last
        // segment ends the loop via break. Example: path "a%20b/c" gives "a b/" then "c".
        for (int i = 0; i < len; i++) {
            String sub = null;
            int index = url.indexOf(PATH_SEPARATOR);
            if (index == -1) {
                // '/'以降にディレクトリ階層がないので
                // 文字列をデコードしてbufにセットして終了
                buf.append(decode(url));
                break;
            }

            // URLを一回ごとに分析してデコードし、bufにセットする。
            sub = url.substring(0, index);
            buf.append(decode(sub));
            url = url.substring(sub.length() + 1);
            buf.append(PATH_SEPARATOR);
        }

        return buf.toString();
    }

    /**
    * デコードする。文字エンコードが未対応の場合はnullを返す。
    * @param src 元の文字列
    */
    public static String decode(String src) {
        String result = null;
        try {
            // UTF-8 must be supported on every Java platform, so the catch is not expected to run;
            // '+' decodes to a space, and a malformed escape throws IllegalArgumentException out
            // of this method.
            result = URLDecoder.decode(src, DEF_ENC);
        }
        catch(UnsupportedEncodingException uee) {
        }

        return result;
    }
}
