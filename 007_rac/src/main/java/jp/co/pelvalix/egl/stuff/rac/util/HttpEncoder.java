package jp.co.pelvalix.egl.stuff.rac.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HttpEncoder {
    /**
      * コンストラクタ。<br>
      * このクラスではオブジェクトの作成を許可しない。
    **/
    private HttpEncoder(){}

    /**
    * httpプロトコルのscheme
    */
    public static final String HTTP_SCHEME  = "http://";
    /**
    * パスの区切り
    */
    public static final String PATH_SEPARATOR = "/";
	/**
　　   * URLエンコードの際のデフォルトの文字エンコード
　　   */ 
	public static final String DEF_ENC = "UTF-8";
	/**
　　   * URLエンコードでスペースが変換される文字
　　   */ 
	public static final String DEF_PLUS = "+";
    /**
     * 半角コロン。
     */
    public static final String DEF_COLON = ":";
    /**
    * スペースの変換コード
    */
    public static final String SPACE_CODE = "%20";

    /**
    * URLをエンコードする。urlにnullを渡すとnullを返す。
    * @param url 元のURL
    */
    public static String encodeURL(String url) {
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
            // ホスト名からポートを抽出し、エンコードする。
            int index = hostName.indexOf(DEF_COLON);
            if (index != -1) {
                String host = encode(hostName.substring(0, index));
                String port = encode(hostName.substring(index + 1));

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
            // Removes the scheme, host and slash by the length of the prefix built so far, leaving
            // only the path.
            url = url.substring(buf.toString().length());
        }

        // Each pass encodes one segment; path "my dir/a b.txt" yields "my+dir/" then "a+b.txt",
        // which replaceSpace later turns into "my%20dir/a%20b.txt".
        for (int i = 0; i < len; i++) {
            String sub = null;
            int index = url.indexOf(PATH_SEPARATOR);
            if (index == -1) {
                // '/'以降にディレクトリ階層がないので
                // 文字列をエンコードしてbufにセットして終了
                buf.append(encode(url));
                break;
            }

            // URLを一回ごとに分析してエンコードし、bufにセットする。
            sub = url.substring(0, index);
            buf.append(encode(sub));
            url = url.substring(sub.length() + 1);
            buf.append(PATH_SEPARATOR);
        }

	    return replaceSpace(buf.toString());
    }

    /**
    * エンコードする。文字エンコードが未対応の場合はnullを返す。
    * @param src 元の文字列
    */
    public static String encode(String src) {
        String result = null;
        try {
        	// A literal '+' in an encoded segment becomes %2B, so after this step a '+' in a
        	// segment stands only for a space.
        	result = URLEncoder.encode(src, DEF_ENC);
        }
        catch(UnsupportedEncodingException uee) {
        }

        return result;
    }

	/**
	 * " "の変換コードを変換する。
	 * 「+」＞＞＞＞「%20」
	 */
	public static String replaceSpace(String src) {
		String result = null;

		try {
			// Replaces the first '+' and recurses while any remain, one call level per '+':
			// "a+b+c" becomes "a%20b+c", then "a%20b%20c".
			int index = src.indexOf(DEF_PLUS);
            if (index == -1) {
                return src;
            }
			String first = src.substring(0, index);
			String second = src.substring(index + 1);
			result = new StringBuffer(first).append(SPACE_CODE).append(second).toString();

			if (result.indexOf(DEF_PLUS) != -1) {
				result = replaceSpace(result);
			}
		}
		catch(Exception e) {
		}

		// Null only if an exception was caught, for example when src is null.
		return result;		
	}
}
