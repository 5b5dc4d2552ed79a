/*
 * Hands out one connected MessageClient per thread and per URL authority, creating and connecting
 * it on first use and reusing it afterwards. Each thread keeps its own Hashtable in a ThreadLocal,
 * so threads never share a client, and entries are never removed.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import java.net.URL;
import java.util.Hashtable;

import jp.co.pelvalix.egl.stuff.rac.ConnectException;

/**
 * HTTP接続通信の接続先情報・ホスト名を取得して
 * そのホストへの通信インターフェースをスレッドごとに保持する
 * Poolクラスです。<p>
 */
public class HttpConnectionPool {

    private static ThreadLocal sPool = new ThreadLocal();

    private HttpConnectionPool() {}

    /**
     * The key is url.getAuthority(), so each different host and port gets its own client. If
     * connect throws, nothing is stored and the next call tries again. The class-wide lock makes
     * calls from all threads wait on one another, including while they connect.
     */
    public static synchronized MessageClient getClient(URL url) throws ConnectException {
        String host = url.getAuthority();
        //Hostの保持が初めてのとき
        if (sPool.get() == null) {
            //Socketを作成しPoolへHost名を KEYとしてPoolへ入れます
            Hashtable table = new Hashtable();
            MessageClient client = new MessageClient();
            try {
                client.connect(host);
            } catch (ConnectException e) {
                throw e;
            }
            table.put(host, client);
            sPool.set(table);
        } else { //Hostの保持が2回以上のとき
            //すでにThreadLocalが保持されている
            Hashtable table = (Hashtable) sPool.get();
            MessageClient client = (MessageClient) table.get(host);

            if (client != null) {
                //すでにHost KEYがあるならばSocketオブジェクトを返します
                return client;
            } else {
                //Host KEYが無ければ新しくSocketオブジェクトを作成してHost KEYとして保持します
                client = new MessageClient();
                try {
                    client.connect(host);
                } catch (ConnectException e) {
                    throw e;
                }
                table.put(host, client);
                return client;
            }
        }

        return (MessageClient) ((Hashtable) sPool.get()).get(host);
    }

}
