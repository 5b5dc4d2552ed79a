/*
 * Serves the "http" scheme for the ProtocolService interface by passing each operation to a
 * MessageClient. Nearly every method gets that client from HttpConnectionPool by URL, so calls on
 * one thread to the same authority reuse one connection, and copy and move pick the client by the
 * source URL. One family of methods returns a Reception holding results and file properties, while
 * another returns a boolean or an InputStream. send alone uses a new client taken from outside the
 * pool.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import jp.co.pelvalix.egl.stuff.rac.ConnectException;
import jp.co.pelvalix.egl.stuff.rac.ProtocolException;
import jp.co.pelvalix.egl.stuff.rac.ProtocolService;
import jp.co.pelvalix.egl.stuff.rac.Reception;
import jp.co.pelvalix.egl.stuff.rac.util.Canceler;
import jp.co.pelvalix.egl.stuff.rac.util.ProgressAccepter;

/**
 * httpプロトコルにて実行されるメソッドやコマンドと処理クラスで結び付ける
 * プロトコルサービスです。
 * コマンドごとの処理を定義する部分であり、プロトコル制御内容を変更する場合には、
 * このクラスにて記述を変更してください。
 */
public class HttpProtocolService implements ProtocolService {

    /**
     * Compared without regard to case in supported, and returned by getSupportProtocol.
     */
    private static final String PROTOCOL = "http";

    public HttpProtocolService() {
    }

    public boolean supported(String protocol) {
        // A null protocol throws inside the try and is reported as false, so this method does not
        // throw.
        try {
            return protocol.equalsIgnoreCase(PROTOCOL);
        } catch (Exception e) {
            return false;
        }
    }
    
    public Reception getResource(java.net.URL url, long rangepos)            
                throws jp.co.pelvalix.egl.stuff.rac.ConnectException, 
                jp.co.pelvalix.egl.stuff.rac.ProtocolException {
        
        // If the pool cannot connect, ConnectException comes out of getClient before any request
        // is sent.
        MessageClient client = HttpConnectionPool.getClient(url);
        return client.getResouce(url, rangepos);
    }
    
    /**
     * depth is forwarded as given, whereas propfindGetData(URL) below fixes it at 1.
     */
    public Reception requestProperties(URL url, int depth) 
            throws ConnectException, ProtocolException {
        MessageClient client = HttpConnectionPool.getClient(url);
        return client.requestProperties(url, depth);
    }

    public Reception mkcol(URL url) 
            throws jp.co.pelvalix.egl.stuff.rac.ConnectException,
            jp.co.pelvalix.egl.stuff.rac.ProtocolException {
        MessageClient client = HttpConnectionPool.getClient(url);
        return client.mkcol(url);
    }
    
    public Reception put(URL url, File file, boolean isUpload) 
            throws ConnectException, ProtocolException {
        MessageClient client = HttpConnectionPool.getClient(url);
        return client.put(url, file, isUpload);
    }

    /**
     * The client is chosen by the source URL's authority, so the request for the destination goes
     * over the source host's connection even when the destination names another host.
     */
    public Reception copy2(URL orgurl, URL newurl) 
            throws ConnectException, ProtocolException {
        MessageClient client = HttpConnectionPool.getClient(orgurl);
        return client.copy(orgurl, newurl);
    }

    /**
     * exceptstring is handed to the client unchanged, and the client decides what it filters.
     */
    public Reception copy2(URL orgurl, URL newurl, List exceptstring) 
            throws ConnectException, ProtocolException {
        MessageClient client = HttpConnectionPool.getClient(orgurl);
        return client.copy(orgurl, newurl, exceptstring);
    }

    public Reception move2(URL orgurl, URL newurl) 
            throws ConnectException, ProtocolException {
        MessageClient client = HttpConnectionPool.getClient(orgurl);
        return client.move(orgurl, newurl);
    }
    
    
    /**
     * The boolean-returning methods from here on pass URL text, not URL objects, to the client.
     */
    public boolean head(URL url, int depth) throws ConnectException, ProtocolException {
        return HttpConnectionPool.getClient(url).head(url.toString(), depth);
    }

    public boolean head(URL url) throws ConnectException, ProtocolException {
        return HttpConnectionPool.getClient(url).head(url.toString());
    }

    /**
     * create maps to the client's mkcol with the URL text, while the Reception-returning mkcol
     * above passes the URL object.
     */
    public boolean create(URL url) throws ConnectException, ProtocolException {
        return HttpConnectionPool.getClient(url).mkcol(url.toString());
    }

    public boolean copy(URL orgurl, URL newurl) 
            throws ConnectException, ProtocolException {
        return HttpConnectionPool.getClient(orgurl).copy(orgurl.toString(),
                                                             newurl.toString());
    }

    public boolean copy(URL orgurl, URL newurl, List exceptstring) 
            throws ConnectException, ProtocolException {
        return HttpConnectionPool.getClient(orgurl).copy(orgurl.toString(),
                                                         newurl.toString(),
                                                         exceptstring);
    }

    public boolean move(URL orgurl, URL newurl) 
            throws ConnectException, ProtocolException {
        return HttpConnectionPool.getClient(orgurl).move(orgurl.toString(),
                                                         newurl.toString());
    }

    /**
     * The argument order flips here: the client's put11 takes the local file path first and the
     * target URL second.
     */
    public boolean put(URL tourl, File file) 
            throws ConnectException, ProtocolException {
        return HttpConnectionPool.getClient(tourl).put11(file.toString(), tourl.toString());
    }

    public boolean delete(URL deleteurl) 
            throws ConnectException, ProtocolException {
        return HttpConnectionPool.getClient(deleteurl).delete(deleteurl.toString());
    }


    /**
     * Without a depth argument, PROPFIND is sent at depth 1.
     */
    public InputStream propfindGetData(URL url) 
            throws ConnectException, ProtocolException {
        return HttpConnectionPool.getClient(url).propfindGetData(url.toString(), 1);
    }

    public InputStream propfindGetData(URL url, int depth) 
            throws ConnectException, ProtocolException {
        return HttpConnectionPool.getClient(url).propfindGetData(url.toString(), depth);
    }

    public InputStream minprop(URL url, int depth) 
            throws ConnectException, ProtocolException {
        return HttpConnectionPool.getClient(url).minprop(url.toString(), depth);
    }
    

    /**
     * Static and outside the pool: every call builds a new MessageClient and does not call connect
     * on it here, leaving the connection to send.
     */
    public static String send(String method, URL url, String sendstring) 
            throws ProtocolException, ConnectException {
        MessageClient client = new MessageClient();
        return client.send(method, url.toString(), sendstring);
    }
    
    public String putContents(String userName, String password, 
                              String command, URL url, 
                              ProgressAccepter accepter, 
                              Canceler canceler) 
            throws ProtocolException, ConnectException {
        // The user name and password go straight to the client, and this class keeps no copy of
        // them.
        MessageClient client = HttpConnectionPool.getClient(url);
        return client.putContents(userName, password, command, url.toString(), 
                                  accepter, canceler);
    }
    
    public boolean get(URL url, String tmpFile) 
            throws ConnectException, ProtocolException {
        // tmpFile is the local path passed to get11 as its second argument.
        return HttpConnectionPool.getClient(url).get11(url.toString(), tmpFile);
    }
    
    
    @SuppressWarnings("unused")
    private final void makeFileProperty(File file, HttpReception reception, int depthNum) {
        if ((depthNum != 0) && file.isDirectory()) {
            File files[] = file.listFiles();
            if (files != null) {
                depthNum--;
                for (int i = 0 ; i < files.length ; i++) {
                    makeFileProperty(files[i], reception, depthNum);
                }
            }
        }
        try {
            reception.addFileProperty(new LocalFileProperty(file));
        } catch (IOException io) {
        }
    }

    /**
     * プロトコルサービスクラスの処理プロトコルを取得する
     * @return プロトコルサービスクラスの処理プロトコルを配列で取得する
     * String[]{"http"}
     */
    public String[] getSupportProtocol() {
        // A new array is built on each call, so a caller changing it does not affect PROTOCOL.
        return new String[]{PROTOCOL};
    }
}
