package jp.co.pelvalix.egl.stuff.rac.dav;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import jp.co.pelvalix.egl.capi.cldav.ClientDavResource;
import jp.co.pelvalix.egl.stuff.log.LogMessage;
import jp.co.pelvalix.egl.stuff.log.LoggerHolder;
import jp.co.pelvalix.egl.stuff.rac.ConnectException;
import jp.co.pelvalix.egl.stuff.rac.ExMsg;
import jp.co.pelvalix.egl.stuff.rac.FileProperty;
import jp.co.pelvalix.egl.stuff.rac.Reception;
import jp.co.pelvalix.egl.stuff.rac.util.Canceler;
import jp.co.pelvalix.egl.stuff.rac.util.ChunkedInputStream;
import jp.co.pelvalix.egl.stuff.rac.util.HttpEncoder;
import jp.co.pelvalix.egl.stuff.rac.util.ProgressAccepter;
import jp.co.pelvalix.egl.stuff.rac.util.ProgressContainer;
import jp.co.pelvalix.egl.stuff.rac.util.RacUtil;
import jp.co.pelvalix.egl.stuff.rac.util.StringDate;
import jp.co.pelvalix.egl.stuff.rac.util.StringVector;
import jp.co.pelvalix.egl.stuff.rac.util.UtilDate;
import jp.co.pelvalix.egl.util.DakutenMixer;

/**
 * HTTP 通信を行うクラス。
 */
public class MessageClient {

    /**
     * The single connection used by every request method. It is null before the first connect and
     * after disconnect, and isConnected compares its remote address and port with the target of
     * each request.
     */
    protected Socket mSocket = null;

    /**
     * Set from mSocket by connect and read by readHeader, readLine and the body loops. disconnect
     * does not clear it, so after a disconnect it belongs to the closed socket until the next
     * connect.
     */
    protected InputStream mInputStream = null;

    /**
     * Set from mSocket by connect and used by writeHeader and the body writers. Writes go straight
     * to the socket, so a method must write the header and then the body, in that order, on this
     * same stream.
     */
    protected OutputStream mOutputStream = null;

    /**
     * Shared by all instances. After a full download, get stores under the key "URL+absolute file
     * path" the Last-Modified time in milliseconds as a decimal string, and reads it back to send
     * If-Modified-Since. A response without Last-Modified stores "-1".
     */
    protected static Hashtable m_HashModified = new Hashtable();

    protected static Mime mMIME = new Mime();

    /**
     * Cached by getPropFindFile on its first call and shared by all instances. It is assigned
     * before the existence check, so later calls return it without checking again, and callers
     * test exists and isFile themselves.
     */
    private static File mPropfindFile = null;

    /**
     * Header names passed to getFieldValue, which matches them with a case-sensitive prefix test,
     * so "Content-Length" does not find a line that starts "content-length".
     */
    static final String CONTENT_TYPE = "Content-Type";

    static final String CONTENT_LENGTH = "Content-Length";

    static final String CONNECTION = "Connection";

    static final String LAST_MODIFIED = "Last-Modified";

    static final String USER_AGENT = "User-Agent";

    static final String IF_MODIFIED_SINCE = "If-Modified-Since";

    /**
     * Port used by connect when the host text has no colon part.
     */
    static final int DEFAULT_PORT = 80;

    static final String HTTP_SCHEME = "http://";

    static final String PATH_SEPARATOR = "/";

    static final String CONST_COLON = ":";

    /**
     * Each request method word keeps a trailing space because _getHeaderFirstLine joins it to the
     * URI with nothing in between.
     */
    static final String COMMAND_GET = "GET ";

    static final String COMMAND_PUT = "PUT ";

    static final String COMMAND_POST = "POST ";

    static final String COMMAND_DELETE = "DELETE ";

    static final String COMMAND_MKCOL = "MKCOL ";

    static final String COMMAND_COPY = "COPY ";

    static final String COMMAND_MOVE = "MOVE ";

    static final String COMMAND_HEAD = "HEAD ";

    static final String COMMAND_PROPFIND = "PROPFIND ";

    static final String COMMAND_MINPROP = "MINPROP ";

    /**
     * The leading space separates the URI from the version in the request line built by
     * _getHeaderFirstLine.
     */
    static final String HEAD_HTTP_VER = " HTTP/1.1";

    static final String HEAD_HOST = "host: ";

    /**
     * The header lines below are written exactly as given, each followed by CRLF, by writeHeader.
     */
    static final String HEAD_CONNECTION_KEEPALIVE = "connection: Keep-Alive";

    static final String HEAD_CONNECTION_CLOSE = "connection: close";

    static final String HEAD_CONTENT_LENGTH = "content-length: ";

    static final String HEAD_DESTINATION = "destination: ";

    static final String HEAD_USER_AGENT = "user-agent: Example Imaging Works";

    static final String HEAD_OVERWRITE_F = "overwrite: F";

    static final String HEAD_OVERWRITE_T = "overwrite: T";

    /**
     * The PUT methods send this line and transmit the file only after the first response they read
     * carries status 100.
     */
    static final String HEAD_EXPECT_CONTINUE = "Expect: 100-continue";

    static final String HEAD_TRANSFER_CHUNKED = "Transfer-Encoding: chunked";

    /**
     * Completed with getDepthString, which yields "0", "1", "2" or DEPTH_INFINITY.
     */
    static final String HEAD_DEPTH = "Depth: ";

    /**
     * Followed by a comma-joined list built by _getExceptLine. It is sent only with COPY and MOVE,
     * and only when the list is not empty.
     */
    static final String HEAD_EXCEPTSUFFIX = "Except-Suffix: ";

    /**
     * Sent with both PROPFIND requests, whose XML body is read from the propfind file or taken
     * from the built-in text.
     */
    static final String HEAD_CONTENT_TYPE = "Content-Type: text/xml; charset=\"utf-8\"";

    static final String DEPTH_INFINITY = "infinity";

    /**
     * A relative path, so it resolves against the working directory of the process.
     */
    private static final String DEF_DAVPROPFIND_FILE = "./system/resource/default/propfind.xml";

    private static final String DEF_ENC = "UTF-8";

    /**
     * A number of attempts, not of extra retries, in the request loops: with 3, the loop runs
     * while the count is 0, 1 or 2. connect and head instead add one to the retry value they
     * receive.
     */
    private static final int DEF_MAX_RETRY = 3;

    /**
     * 120000 ms is 120 seconds, but the constructor replaces this value with
     * ClientDavResource.getSoTimeOut().
     */
    private static final int DEF_SOTIMEOUT = 120000;

    /**
     * 64 * 1000 is 64000 bytes. It sizes the stream buffers and copy arrays, and putContents also
     * uses it as the block size in its progress estimate.
     */
    protected static final int BUF_SIZE = 64 * 1000;

    private static final String LOCAL_HOST = "localhost";

    /**
     * isLocalHost compares the resolved address with this text exactly, so other loopback forms
     * are not counted as local.
     */
    private static final String LOCAL_HOST_IP = "127.0.0.1";

    /**
     * Attempts per request; reset to DEF_MAX_RETRY by _getConfigration.
     */
    private int mMaxRetry = DEF_MAX_RETRY;

    /**
     * Read timeout set on each new socket, and restored after the methods that wait with a timeout
     * of zero.
     */
    private int mSotimeOut = DEF_SOTIMEOUT;

    /**
     * Path of the XML body sent with PROPFIND; getPropFindFile falls back to the default path when
     * this is null.
     */
    private String mDavpropFindFile = DEF_DAVPROPFIND_FILE;

    private static final String CLASS_NAME = "MessageClient";

    /**
     * Connection header line used only by send(InputStream, long, String). The setters below
     * change it, and a null value leaves the header out.
     */
    private String mConnection = HEAD_CONNECTION_CLOSE;

    /**
     * コンストラクタ。
     * 
     */
    public MessageClient() {
        // Overwrites the field initialisers and takes the read timeout from ClientDavResource, so
        // the defaults above still hold only for the retry count and the propfind path.
        _getConfigration();
    }

    /**
     * connect. ホスト名からIPを生成しサーバにコネクションを確立する。
     * 
     * @param theHost
     *            String DNS name or IP address
     * @return
     * @exception ConnectException 
     */
    public boolean connect( String theHost) throws ConnectException {
        // Passes mMaxRetry as the retry count, so the connect loop makes mMaxRetry + 1 attempts,
        // which is four with the default.
        return connect( theHost, this.mMaxRetry );
    }

    /**
     * connect. ホスト名からIPを生成しサーバにコネクションを確立する。
     * 
     * @param theHost
     *            String DNS name or IP address
     * @param theRetry
     *            int num of retry
     * @return
     * @exception ConnectException
     */
    public boolean connect( String theHost, int theRetry ) throws ConnectException {
        // Every failure inside leaves as a ConnectException, including the ExMsg for an empty host
        // and a bad port number.
        try {
            if( theHost == null || theHost.length() == 0 ) {
                throw new ExMsg( "Host name is null." );
            }

            // Without a colon, the address resolved here is the one the socket connects to. A null
            // result stops the call before any socket is opened.
            String aHostIp = RacUtil.changeDnsHostToIp( RacUtil.getHostNameWithoutSuffix( theHost ) );
            if( aHostIp == null ){ throw new ConnectException( new NullPointerException("HostName is NULL") );}
            // default port
            int aPort = DEFAULT_PORT;

            int aColonIndex = theHost.indexOf( CONST_COLON );
            if( aColonIndex >= 0 ) {
                aHostIp = theHost.substring( 0, aColonIndex );
                String aPortStr = theHost.substring( aColonIndex + 1 );
                aPort = ( new Integer( aPortStr ) ).intValue();
            }

            // 接続
            int aRetryCnt = 0;
            // theRetry counts extra attempts: 2 gives three attempts, 0 gives one, and a negative
            // value also gives one.
            int aMaxRetry = ( theRetry >= 0 ) ? theRetry + 1 : 1;
            boolean isConAccept = false;
            while( aRetryCnt < aMaxRetry && ( !isConAccept ) ) {
                try {
                    // The Socket constructor connects, so this call blocks. Only the three
                    // exception types caught below are retried, immediately and with no delay; any
                    // other IOException goes straight to the outer catch.
                    mSocket = new Socket( aHostIp, aPort );
                    // This timeout applies to every later read on the socket until setSotimeOut
                    // changes it.
                    mSocket.setSoTimeout( mSotimeOut );
                    mSocket.setKeepAlive(true);
                    // The streams are taken once here, so every request method writes to and reads
                    // from these two objects until the next connect.
                    mInputStream = mSocket.getInputStream();
                    mOutputStream = mSocket.getOutputStream();
                    isConAccept = true;

                } catch( java.lang.SecurityException excep ) {
                    aRetryCnt++;
                    // Only the last failed attempt throws; earlier failures just add to the count
                    // and loop again.
                    if( aRetryCnt == aMaxRetry ) {
                        throw new ExMsg( new StringBuffer( "could't find the host. : " ).append( aHostIp ).append( ":" ).append( aPort ).toString() );
                    }
                } catch( UnknownHostException excep ) {
                    aRetryCnt++;
                    if( aRetryCnt == aMaxRetry ) {
                        throw new ExMsg( new StringBuffer( "could't find the host. : " ).append( aHostIp ).append( ":" ).append( aPort ).toString() );
                    }

                } catch( java.net.ConnectException excep ) {
                    aRetryCnt++;
                    if( aRetryCnt == aMaxRetry ) {
                        throw new ExMsg( new StringBuffer( "refused to connect the host. : " ).append( aHostIp ).append( ":" ).append( aPort ).toString() );
                    }
                }
            }
            // Reached only after a successful attempt, because the final failure throws, so
            // connect never returns false.
            return true;
        } catch( ExMsg aExm ) {
            // Both handlers wrap the cause, so callers see one exception type for name failures,
            // refused connections and parsing errors.
            throw new ConnectException( aExm );
        } catch( Exception aExc ) {
            throw new ConnectException( aExc );
        }
    }

    /**
     * disconnect.
     * 
     * @return
     */
    public boolean disconnect() {
        // Returns false and logs a warning when no socket is open. This happens when reconnect or
        // a finally block runs after the socket is already gone.
        try {
            if( mSocket == null ) {
                throw new ExMsg( "has not connected to the server." );
            }
            // Closing the socket also closes the streams that were taken from it.
            mSocket.close();

            // Clearing the reference makes isConnected return false, so the next request connects
            // anew.
            mSocket = null;

            return true;

        } catch( ExMsg aExm ) {
            ErrorOut( "disconnect()", aExm.getMessage() );
        } catch( Exception aExc ) {
            ErrorOut( "disconnect()", aExc );
        }
        return false;
    }

    /**
     * 再接続
     * 
     * @param theHost
     * @exception ConnectException
     */
    public void reconnect( String theHost ) throws ConnectException {
        // A ConnectException from connect passes out of the caller's catch block, which ends that
        // caller's retry loop at once.
        disconnect();
        connect( theHost );
    }

    /**
     * Set socket timeout (SO_TIMEOUT).
     * @param theTimeOut timeout value
     */
    private void setSotimeOut( int theTimeOut ) {
        // Does nothing when there is no socket. Zero means a read waits with no limit, and a
        // failure to set the value is only logged.
        if( mSocket != null ) {
            try {
                mSocket.setSoTimeout( theTimeOut );
            } catch ( SocketException e ) {
                ErrorOut( "setSotimeOut()", e );
            }
        }
    }

    /**
     * send
     * 
     * @param theSendStr
     *            String
     * @param theURL
     *            String
     * @return String
     * @exception ConnectException
     */
    public String send( String theSendStr, String theURL ) throws ConnectException {
        // Encodes the request body as UTF-8.
        return send( theSendStr, theURL, DEF_ENC );
    }

    /**
     * send
     * 
     * @param theSendStr
     *            String
     * @param theURL
     *            String
     * @param theEncode
     *            String
     * @return String
     * @exception ConnectException
     */
    public String send( String theSendStr, String theURL, String theEncode ) throws ConnectException {
        // Logs the whole request body at verbose level.
        LoggerHolder.getLogger().verbose( new LogMessage( theSendStr, "send", CLASS_NAME ) );
        if( theURL == null || theURL.length() == 0 ) {
            return null;
        }

        // A null or empty encoding falls back to UTF-8, and the same name is used to decode the
        // response.
        String anEncoding = ( theEncode == null || theEncode.equals( "" ) ) ? DEF_ENC : theEncode;

        // The URL is encoded before the host, path and port are taken from it, so all three come
        // from the encoded form.
        theURL = HttpEncoder.encodeURL( theURL );

        String aHost = RacUtil.getHostIP( theURL );
        String anURI = RacUtil.getURLWithoutHost( theURL );
        int aRetryCnt = 0;
        int aMaxRetry = mMaxRetry;
        boolean isAccept = false;
        String aHostName = new StringBuffer( aHost ).append( ":" ).append( RacUtil.getPortFromURL( theURL ) ).toString();
        while( aRetryCnt < aMaxRetry && ( !isAccept ) ) {
            try {
                // connect
                if( !isConnected( aHostName ) ) {
                    connect( aHostName );
                }
                // header
                StringVector aHeadVector = new StringVector();
                byte aSendBytes[] = null;

                aSendBytes = null;
                try {
                    // An unknown encoding name returns null at once; the finally block still
                    // disconnects.
                    aSendBytes = theSendStr.getBytes( anEncoding );
                } catch( UnsupportedEncodingException aExc ) {
                    return null;
                }

                // A POST with Connection: close, so the server ends the connection after its
                // response and each call works on a fresh socket.
                aHeadVector.add( _getHeaderFirstLine( COMMAND_POST, anURI ) );
                aHeadVector.add( HEAD_CONNECTION_CLOSE );
                // The length counts encoded bytes, not characters: a one-character Japanese text
                // in UTF-8 sends "content-length: 3".
                aHeadVector.add( HEAD_CONTENT_LENGTH + aSendBytes.length );
                aHeadVector.add( HEAD_HOST + aHost );
                aHeadVector.add( HEAD_USER_AGENT );

                // The header lines are flushed first and the body follows on the same stream;
                // together they form the request.
                writeHeader( mOutputStream, aHeadVector );

                // body
                BufferedOutputStream aBufOutStream = new BufferedOutputStream( mOutputStream );
                aBufOutStream.write( aSendBytes );
                aBufOutStream.flush();

                // header
                StringVector aHeader = readHeader( mInputStream );

                if( aHeader == null || aHeader.size() == 0 ) {
                    throw new ExMsg( "failed to readHeader." );
                }

                // Response Code
                int aResCode = getResponseCode( aHeader );

                if( aResCode < 0 ) {
                    throw new ExMsg( "failed to get the response code." );
                }

                BufferedInputStream aBufInStream = new BufferedInputStream( mInputStream );

                // Contents

                int aLen = 0;
                int aReadLen = 0;
                byte aBuff[] = new byte[ 4 * 1024 ];

                String aResponse = "";
                ByteArrayOutputStream aBody = new ByteArrayOutputStream();

                // With no Content-Length, or with a length of zero, no body is read and the result
                // is "".
                long aContentLength = getContentLength( aHeader );

                if( aContentLength != -1 && aContentLength != 0 ) {
                    while( true ) {
                        aReadLen = aBufInStream.read( aBuff );
                        if( aReadLen == -1 ) {
                            break;
                        }
                        aBody.write( aBuff, 0, aReadLen );
                        aLen = aLen + aReadLen;

                        // Stops once the counted bytes reach the declared length. If a read
                        // reaches the end of the stream first, the body is shorter.
                        if( aLen >= aContentLength && aContentLength >= 0 ) {
                            break;
                        }
                    }
                }
                // Decodes with the same encoding that was used for the request.
                aResponse = aBody.toString( anEncoding );
                isAccept = true;
                return aResponse;
            } catch( ConnectException ce ) {
                // A ConnectException skips the retry counting and leaves the method after the
                // finally block disconnects.
                throw ce;
            } catch( ExMsg aExm ) {
                // A failed attempt raises the count. Before the last attempt the socket is
                // reopened and the loop runs again; on the last one null is returned.
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    return null;
                }
            } catch( SocketException aSCE ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    return null;
                }
            } catch( Exception aExc ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    return null;
                }
            } finally {
                // Runs after every attempt, successful or not, and after the catch block. The
                // socket just opened by reconnect is therefore closed again, and the next attempt
                // connects anew because isConnected returns false.
                disconnect();
            }
        }
        // Reached only when mMaxRetry is not positive, because every attempt either returns or
        // ends in the last-attempt return.
        return null;
    }

    /**
     * send
     * 
     * @param theSendStr
     *            String
     * @param theURL
     *            String
     * @param theEncode
     *            String
     * @return String
     * @exception ConnectException
     */
    public String sendWithoutRetry( String theSendStr, String theURL, String theEncode ) throws ConnectException {
        // Sends the same request as the three-argument send, but makes one attempt only: every
        // failure returns null.
        LoggerHolder.getLogger().verbose( new LogMessage( theSendStr, "sendWithoutRetry", CLASS_NAME ) );
        if( theURL == null || theURL.length() == 0 ) {
            return null;
        }

        String anEncoding = ( theEncode == null || theEncode.equals( "" ) ) ? DEF_ENC : theEncode;

        theURL = HttpEncoder.encodeURL( theURL );

        String aHost = RacUtil.getHostIP( theURL );
        String anURI = RacUtil.getURLWithoutHost( theURL );
        // The counter starts at zero for the single attempt, so after a failure it is 1. reconnect
        // runs unless mMaxRetry is 1, and null is returned either way.
        int aRetryCnt = 0;
        int aMaxRetry = mMaxRetry;
        boolean isAccept = false;
        String aHostName = new StringBuffer( aHost ).append( ":" ).append( RacUtil.getPortFromURL( theURL ) ).toString();
        try {
            // connect
            if( !isConnected( aHostName ) ) {
                connect( aHostName );
            }
            // sotimeout片方向のみ無制限
            setSotimeOut(0);
            
            // header
            StringVector aHeadVector = new StringVector();
            byte aSendBytes[] = null;

            aSendBytes = null;
            try {
                aSendBytes = theSendStr.getBytes( anEncoding );
            } catch( UnsupportedEncodingException aExc ) {
                return null;
            }

            aHeadVector.add( _getHeaderFirstLine( COMMAND_POST, anURI ) );
            aHeadVector.add( HEAD_CONNECTION_CLOSE );
            aHeadVector.add( HEAD_CONTENT_LENGTH + aSendBytes.length );
            aHeadVector.add( HEAD_HOST + aHost );
            aHeadVector.add( HEAD_USER_AGENT );

            writeHeader( mOutputStream, aHeadVector );

            // body
            BufferedOutputStream aBufOutStream = new BufferedOutputStream( mOutputStream );
            aBufOutStream.write( aSendBytes );
            aBufOutStream.flush();

            // header
            StringVector aHeader = readHeader( mInputStream );

            if( aHeader == null || aHeader.size() == 0 ) {
                throw new ExMsg( "failed to readHeader." );
            }

            // Response Code
            int aResCode = getResponseCode( aHeader );

            if( aResCode < 0 ) {
                throw new ExMsg( "failed to get the response code." );
            }

            BufferedInputStream aBufInStream = new BufferedInputStream( mInputStream );

            // Contents

            int aLen = 0;
            int aReadLen = 0;
            byte aBuff[] = new byte[ 4 * 1024 ];

            String aResponse = "";
            ByteArrayOutputStream aBody = new ByteArrayOutputStream();

            long aContentLength = getContentLength( aHeader );

            if( aContentLength != -1 && aContentLength != 0 ) {
                while( true ) {
                    aReadLen = aBufInStream.read( aBuff );
                    if( aReadLen == -1 ) {
                        break;
                    }
                    aBody.write( aBuff, 0, aReadLen );
                    aLen = aLen + aReadLen;

                    if( aLen >= aContentLength && aContentLength >= 0 ) {
                        break;
                    }
                }
            }
            aResponse = aBody.toString( anEncoding );
            isAccept = true;
            return aResponse;
        } catch( ConnectException ce ) {
            // socketのtimeout値を戻す
            setSotimeOut(mSotimeOut);
            throw ce;
        } catch( ExMsg aExm ) {
            // socketのtimeout値を戻す
            setSotimeOut(mSotimeOut);
            aRetryCnt++;
            if( aRetryCnt != aMaxRetry ) {
                reconnect( aHostName );
                return null;
            } else {
                return null;
            }
        } catch( SocketException aSCE ) {
            // socketのtimeout値を戻す
            setSotimeOut(mSotimeOut);
            aRetryCnt++;
            if( aRetryCnt != aMaxRetry ) {
                reconnect( aHostName );
                return null;
            } else {
                return null;
            }
        } catch( Exception aExc ) {
            // socketのtimeout値を戻す
            setSotimeOut(mSotimeOut);
            aRetryCnt++;
            if( aRetryCnt != aMaxRetry ) {
                reconnect( aHostName );
                return null;
            } else {
                return null;
            }
        } finally {
            // socketのtimeout値を戻す
            setSotimeOut(mSotimeOut);
            // Once the timeout is restored the socket is closed, including a socket just opened by
            // reconnect in a catch block.
            disconnect();
        }
    }

    /**
     * コンテンツをGETする。
     * 
     * @param theRecpStr
     * @param theFilePath
     * @return boolean
     */
    public boolean get( String theRecpStr, String theFilePath ){

        // Unlike the other request methods, this one never connects. The socket must already be
        // open to the host named in theRecpStr, otherwise the method returns false.
        BufferedInputStream aBufInStream = null;
        BufferedOutputStream aBufOutStream = null;

        try {
            // URLが空の場合、受信完了となる。
            if( theRecpStr == null || theRecpStr.length() == 0 ) {
                // theRecpStr is used without a scheme, because isConnected and getRequestMethod
                // both split it at its first slash.
                throw new ExMsg( "Reception URL is null." );
            }
            if( theFilePath == null || theFilePath.length() == 0 ) {
                throw new ExMsg( "Reception filepath is null." );
            }
            if( !isConnected( theRecpStr ) ) {
                throw new ExMsg( new StringBuffer( "has not connected to the server. : " ).append( theRecpStr ).toString() );
            }

            InputStream aInputStream = mSocket.getInputStream();
            OutputStream aOutputStream = mSocket.getOutputStream();

            // ファイルとハッシュ用のファイル名を指定
            String aModifiedSince = null;
            File aFile = new File( theFilePath );
            // The key pairs the URL with the absolute local path, so the same URL saved to two
            // different files keeps two separate times.
            String aFilePathForHashValue = new StringBuffer( theRecpStr ).append( "+" ).append( aFile.getAbsolutePath() ).toString();

            // A stored time makes the request conditional. With none stored, toHeaderField returns
            // null and writeHeader skips that entry.
            String aTimeString = (String)m_HashModified.get( aFilePathForHashValue );
            if( aTimeString != null ) {
                // ファイルの最終バージョン日時
                long aTime = new Long( aTimeString ).longValue();
                aModifiedSince = new StringDate( aTime ).toString();
            }

            // ヘッダを読込
            StringVector aHeadVector = new StringVector();

            // The request has no Host header and no Connection header, only the request line and
            // the optional condition.
            aHeadVector.add( getRequestMethod( "GET", theRecpStr ) );
            aHeadVector.add( toHeaderField( IF_MODIFIED_SINCE, aModifiedSince ) );

            writeHeader( aOutputStream, aHeadVector );

            // ヘッダ情報を解析する。
            StringVector aHeader = readHeader( aInputStream );
            // An empty header vector is not rejected here. getResponseCode then returns -1 and the
            // next check throws.
            if( aHeader == null ) {
                throw new ExMsg( "failed to readHeader." );
            }

            // ResponseCode。
            int aResCode = getResponseCode( aHeader );
            if( aResCode < 0 ) {
                throw new ExMsg( "failed to get the response code." );
            }

            // ResponseCodeが200 〜 299 以外
            if( ( ( aResCode / 100 ) != 2 ) ) {
                // A 304 leaves the local file untouched and the stored time unchanged.
                if( aResCode == 304 ) {
                    Debug( "get()", "received Not Modified." );
                    //ファイルは更新されていないので成功とする。
                    return true;
                } else if( aResCode == 404 ) {
                    Debug( "get()", new StringBuffer( "404 Not Found. : " ).append( theRecpStr ).toString() );
                    return false;
                }
                throw new ExMsg( new StringBuffer( "Http server returned Error Code : " ).append( aResCode ).toString() );
            }
            // OKだった場合ここでファイルが無い場合の処理Skeleton。
            if( !aFile.exists() ) {
                Debug( "get()", new StringBuffer( "don't exist the file. : " ).append( theFilePath ).toString() );

                String aParent = aFile.getParent();
                if( aParent != null ) {
                    File aParentFile = new File( aParent );
                    if( !aParentFile.exists() ) {
                        if( aParentFile.mkdirs() ) {
                            Debug( "get()", new StringBuffer( "make the directory. : " ).append( aParentFile ).toString() );
                        } else {
                            throw new ExMsg( new StringBuffer( "failed to make the directory. : " ).append( aParentFile ).toString() );
                        }
                    } else if( aParentFile.isFile() ) {
                        throw new ExMsg( new StringBuffer( "the filepath is wrong. : " ).append( theFilePath ).toString() );
                    }
                }
            }

            // Last-Modified。
            long aLastModified = getLastModified( aHeader );

            // BODYを読み込む。
            aBufInStream = new BufferedInputStream( aInputStream, BUF_SIZE );
            // Opening the FileOutputStream truncates an existing file, so from here on a failure
            // leaves a partial or empty file.
            aBufOutStream = new BufferedOutputStream( new FileOutputStream( aFile ), BUF_SIZE );
            Debug( "get()", "FileOutputStream opened." );
            byte aBuffer[] = new byte[BUF_SIZE];
            int aReadLength = 0;
            long aReadTotalLength = 0;
            long aContentLength = getContentLength( aHeader );
            // Reads until the end of the stream or until the declared length is reached; with no
            // Content-Length it reads until the server closes. The length test comes after a read,
            // so a zero-length body still waits for one read to return.
            while( ( aReadLength = aBufInStream.read( aBuffer ) ) != -1 ) {

                // ファイルへの書き込み
                aBufOutStream.write( aBuffer, 0, aReadLength );
                // Flushing after each block keeps the file content in step with what has been
                // received.
                aBufOutStream.flush();
                Debug( "get()", new StringBuffer( "write data size = " ).append( aReadLength ).toString() );

                aReadTotalLength += aReadLength;

                if( aReadTotalLength >= aContentLength && aContentLength >= 0 ) {
                    break;
                }
            }
            aBufOutStream.close();
            aBufOutStream = null;
            Debug( "get()", "FileOutputStream closed." );
            // The time is stored only after the file is complete and closed. A failure skips this
            // step, so the next call sends the old condition or none.
            String aTime = new Long( aLastModified ).toString();

            m_HashModified.put( aFilePathForHashValue, aTime );
            Debug( "get()", "success!!" );

            return true;
        } catch( ExMsg aExm ) {
            ErrorOut( "get()", aExm.getMessage() );
        } catch( Exception aExc ) {
            ErrorOut( "get()", aExc );
        }
        // Failure paths close the file here; the success path has already closed it and set the
        // field to null.
        if( aBufOutStream != null ) {
            try {
                aBufOutStream.close();
                aBufOutStream = null;
            } catch( Exception aExc ) {
                aBufOutStream = null;
            }
        }
        return false;
    }

    /**
     * getSocket.
     * 
     * @return
     */
    protected Socket getSocket() {
        return mSocket;
    }

    /**
     * isConnected.
     * 
     * @param theSrcHost
     * @return
     */
    protected boolean isConnected( String theSrcHost ) {

        // Any exception, such as a null argument or a non-numeric port, is logged and gives false,
        // so callers then connect.
        try {
            if( mSocket == null ) {
                return false;
            }

            String aSrcHost = theSrcHost;
            int aSlash = theSrcHost.indexOf( "/" );
            if( aSlash >= 0 ) {
                aSrcHost = theSrcHost.substring( 0, aSlash );
            }

            // Without a colon the port stays -1, and only the address is compared.
            int aColon = aSrcHost.indexOf( CONST_COLON );
            int aPort = -1;
            if( aColon >= 0 ) {
                aPort = Integer.parseInt( aSrcHost.substring( aColon + 1 ) );
                aSrcHost = aSrcHost.substring( 0, aColon );
            }
            // The name is resolved on every call, so a lookup happens before every request that
            // checks the connection.
            String aHost = RacUtil.changeDnsHostToIp( aSrcHost );

            // isClosed reports only a close made through this Socket object, so a connection ended
            // by the server still passes this test.
            if( mSocket.isClosed() ) {
                return false;
            }

            // Host
            String aConnectedHost = mSocket.getInetAddress().getHostAddress();

            // The textual address must equal the resolved one, and a port given with the host
            // must equal the socket's port. It fails whenever the name resolves to a different
            // address form than the socket reports.
            if( !aConnectedHost.equals( aHost ) ) {
                return false;
            }
            if( aPort >= 0 && mSocket.getPort() != aPort ) {
                return false;
            }
            return true;
        } catch( Exception aExc ) {
            ErrorOut( "isConnected()", aExc );
        }
        return false;
    }

    /**
     * ヘッダを出力する。
     * 
     * @param theOutputStream
     * @param theHeadVector
     * @return
     * @exception Exception
     */
    protected boolean writeHeader( OutputStream theOutputStream, StringVector theHeadVector ) throws Exception {

        // An OutputStreamWriter without a charset uses the platform default encoding for the
        // header text.
        BufferedWriter aWritebuf = new BufferedWriter( new OutputStreamWriter( theOutputStream ) );

        int aHeadSize = theHeadVector.size();

        for( int i = 0; i < aHeadSize; i++ ) {
            String aHead = theHeadVector.getString( i );
            // Null entries are skipped, which lets callers add an optional field, such as a result
            // of toHeaderField, without checking it first.
            if( aHead != null ) {
                aWritebuf.write( new StringBuffer().append( aHead ).append( "\r\n" ).toString() );
            }
        }
        // The empty line ends the header block; bytes written after it belong to the request body.
        aWritebuf.write( "\r\n" );

        // The writer is flushed but not closed, because closing it would close the socket stream.
        aWritebuf.flush();

        // Always returns true when it returns at all; write errors leave as exceptions.
        return true;
    }

    /**
     * HeaderFieldを作成する。
     * 
     * @param theHeaderName
     * @param theFieldStr
     * @return
     */
    protected String toHeaderField( String theHeaderName, String theFieldStr ) {

        // Null means there is no such field, and writeHeader skips it. With a value, the result is
        // "Name: value", with one space after the colon.
        if( theFieldStr == null ) return null;

        return new StringBuffer( theHeaderName ).append( ":" ).append( " " ).append( theFieldStr ).toString();
    }

    /**
     * HeaderFieldを作成する。
     * 
     * @param theHeaderName
     * @param theFieldInt
     * @return
     */
    protected String toHeaderField( String theHeaderName, long theFieldInt ) {

        // A negative number gives null, so a -1 from getContentLength or getLastModified produces
        // no field; 42 gives "Name: 42".
        if( theFieldInt < 0 ) return null;

        return new StringBuffer().append( theHeaderName ).append( ":" ).append( " " ).append( theFieldInt ).toString();
    }

    /**
     * Headerを読み込む
     * 
     * @param theInputStream
     *            InputStream
     * @return
     */
    protected StringVector readHeader( InputStream theInputStream ) {

        try {
            // Collects lines until the first empty line or the end of the stream; the status line
            // is the first element.
            StringVector aHeadVector = new StringVector();

            String aLine = null;
            // Work buffer for readLine. readLine grows only its own copy, so this array stays 512
            // bytes long for every line.
            byte[] aBytes = new byte[512];
            while (true) {
                aLine = readLine( theInputStream, aBytes);
                // readLine returns null both for the empty line after the headers and at the end
                // of the stream, and this loop cannot tell them apart. A stream that ends at once
                // yields an empty vector.
                if (aLine == null || aLine.length() <= 0) {
                    break;
                }
                aHeadVector.add(aLine);
            }
            return aHeadVector;

        } catch( Exception aExc ) {
            // Only exceptions thrown outside readLine reach this handler, because readLine catches
            // its own.
            ErrorOut( "readHeader()", aExc );
        }
        return null;
    }

    /**
     * readLine
     * 
     * @param theStream
     *            InputStream
     * @param theBytes
     *            work buffer
     * @return String
     */
    protected String readLine( InputStream theStream, byte[] theBytes) {

        // Reads one byte per call from the unbuffered stream, so nothing after the line ending is
        // consumed. Other readers later read the body from the same stream.
        String aReadLine = null;

        try {
            byte[] aBuff = new byte[1];

            int i = 0;
            while( theStream.read( aBuff ) != -1 ) {
                // CR and LF are not stored: "HTTP/1.1 200 OK\r\n" gives "HTTP/1.1 200 OK".
                if( aBuff[0] != 0x0D && aBuff[0] != 0x0A ) {
                    theBytes[i++] = aBuff[0];
                }
                if( aBuff[0] == 0x0A ) {
                    break;
                }
                // When the buffer is full it is copied into one twice as long, so long lines are
                // not cut. For example, 512 bytes become 1024 after the 512th byte.
                if( i >= theBytes.length) {
                    int aOldLen = theBytes.length;
                    int aNewLen = aOldLen * 2;
                    byte aNewBytes[] = new byte[aNewLen];
                    for (int ii = 0; ii < aOldLen; ii++) {
                        aNewBytes[ii] =  theBytes[ii];
                    }
                    // Only the local reference changes; the caller's array keeps its size.
                    theBytes = aNewBytes;
                }
            }

            // An empty line returns null, just like the end of the stream, and readHeader takes
            // this as the end of the header block.
            if( i > 0 ) {
                // The bytes are decoded with the platform default charset.
                aReadLine = new String( theBytes, 0, i );
            }

            return aReadLine;
        } catch( Exception e ) {
            // An IO error, including a read timeout, gives null and so ends readHeader as if the
            // header were complete.
            return null;
        }
    }

    /**
     * getRequestMethod.
     * 
     * @param theCmd
     * @param theUrlStr
     * @return
     */
    protected String getRequestMethod( String theCmd, String theUrlStr ) {
        String aHeader = null;
        try {
            // host:port/を削除
            String aResource = "";
            int aSlash = theUrlStr.indexOf( "/" );
            if( aSlash >= 0 ) {
                aResource = theUrlStr.substring( aSlash + 1 );
            }
            aHeader = new StringBuffer( theCmd ).append( " " ).append( "/" ).append( aResource ).append( " " ).append( "HTTP/1.0" ).toString();

            return aHeader;
        } catch( Exception aExc ) {
            ErrorOut( "getRequestMethod()", aExc );
        }
        return aHeader;
    }

    /**
     * getResponseCode.
     * 
     * @param theResponse
     * @return
     */
    protected int getResponseCode( StringVector theResponse ) {
        // Returns the status code from the first line that starts with "HTTP/", or -1 when there
        // is no such line or it cannot be parsed.
        int aResCode = -1;

        try {
            int numToken = theResponse.size();
            for( int i = 0; i < numToken; i++ ) {
                String aTmp = theResponse.getString( i );
                if( aTmp.startsWith( "HTTP/" ) ) {
                    int aSpace = aTmp.indexOf( " " );
                    // Takes the three characters after the first space: "HTTP/1.1 207
                    // Multi-Status" gives 207. A line too short to hold three characters there
                    // throws; the error is logged and the result is -1.
                    String aCode = aTmp.substring( aSpace + 1, aSpace + 4 );
                    Integer anInt = new Integer( aCode );
                    aResCode = anInt.intValue();
                    break;
                }
            }

            // Callers divide the result by 100, and -1 yields 0 there, a class that no success
            // branch accepts.
            if( aResCode < 0 ) {
                throw new ExMsg( "failed to get response code." );
            }
            return aResCode;
        } catch( ExMsg aExm ) {
            ErrorOut( "getResponseCode()", aExm.getMessage() );
        } catch( Exception aExc ) {
            ErrorOut( "getResponseCode()", aExc );
        }
        return -1;
    }

    /**
     * getLastModified.
     * 
     * @param theHeader
     * @return
     */
    protected long getLastModified( StringVector theHeader ) {
        // Returns the Last-Modified field converted by StringDate to milliseconds, or -1 when the
        // field is absent or cannot be parsed.
        long aDate = -1;
        try {
            String aTmp = getFieldValue( theHeader, LAST_MODIFIED );
            if( aTmp == null ) {
                return -1;
            }

            StringDate aStrDate = new StringDate( aTmp );
            aDate = aStrDate.getDateTime();
            return aDate;

        } catch( Exception aExc ) {
            ErrorOut( "getLastModified()", aExc );
        }
        return -1;
    }

    /**
     * getContentLength.
     * 
     * @param theHeader
     * @return
     */
    protected long getContentLength( StringVector theHeader ) {
        // Returns the declared body length, or -1 when the field is absent or not a number.
        // Callers that get -1 read until the end of the stream.
        long aContentLength = -1;
        try {
            String aTmp = getFieldValue( theHeader, CONTENT_LENGTH );
            if( aTmp == null ) {
                return -1;
            }

            Long aLong = new Long( aTmp );
            aContentLength = aLong.longValue();
            return aContentLength;

        } catch( Exception aExc ) {
            ErrorOut( "getContentLength()", aExc );
        }
        return -1;
    }

    /**
     * getFieldValue
     * 
     * @param theStringVector
     * @param theName
     * @return String
     */
    protected String getFieldValue( StringVector theStringVector, String theName ) {
        // Returns the value of the first line that starts with theName, or null when no line
        // matches.
        String aResult = null;

        try {
            int aLength = theStringVector.size();
            for( int i = 0; i < aLength; i++ ) {
                String aTmp = theStringVector.getString( i );

                if( aTmp.startsWith( theName ) ) {
                    int aColon = aTmp.indexOf( ":" );
                    // The value starts two characters after the first colon, which assumes ": " as
                    // the separator: "Content-Length: 42" gives "42". Trailing spaces are kept.
                    aResult = aTmp.substring( aColon + 2 );
                    return aResult;
                }
            }

            return aResult;
        } catch( Exception aExc ) {
            ErrorOut( "getFieldValue()", aExc );
        }
        return null;
    }

    /**
     * delete.
     * 
     * @param theDest
     * @exception ConnectException
     */
    public synchronized boolean delete( String theDest ) throws ConnectException {
        // Returns true for a 2xx answer and for 404, where the resource is already gone. Returns
        // false for any other 4xx, an empty argument or used-up retries. Any other code throws
        // ExMsg and is retried.
        if( theDest == null || theDest.length() == 0 ) {
            return false;
        }

        theDest = HttpEncoder.encodeURL( theDest );

        // For retry
        int aRetryCnt = 0;
        int aMaxRetry = mMaxRetry;
        boolean isAccept = false;
        // Host and path come from the encoded URL, and the port comes from RacUtil.getPortFromURL.
        String aHost = RacUtil.getHostIP( theDest );
        String anURI = RacUtil.getURLWithoutHost( theDest );

        // URL port番号抽出
        int aPort = RacUtil.getPortFromURL( theDest );
        String aHostName = new StringBuffer( aHost ).append( ":" ).append( aPort ).toString();

        while( aRetryCnt < aMaxRetry && ( !isAccept ) ) {
            try {
                // connect
                if( !isConnected( aHostName ) ) {
                    connect( aHostName );
                }
                // A zero timeout removes the limit on the wait for the answer. The success return
                // and the used-up-retry returns below set mSotimeOut again.
                setSotimeOut(0);

                // header
                StringVector aHeadVector = new StringVector();

                aHeadVector.add( _getHeaderFirstLine( COMMAND_DELETE, anURI ) );
                // Keep-Alive asks the server to leave the connection open, which is why the body
                // is drained below before the socket is reused.
                aHeadVector.add( HEAD_CONNECTION_KEEPALIVE );
                aHeadVector.add( HEAD_CONTENT_LENGTH + "0" );
                aHeadVector.add( HEAD_HOST + aHost );
                aHeadVector.add( HEAD_USER_AGENT );

                writeHeader( mOutputStream, aHeadVector );

                // header
                StringVector aHeader = readHeader( mInputStream );
                if( aHeader == null || aHeader.size() == 0 ) {
                    throw new ExMsg( "failed to readHeader." );
                }
                // Response Code
                int aResCode = getResponseCode( aHeader );
                if( aResCode < 0 ) {
                    throw new ExMsg( "failed to get the response code." );
                }

                // Reads and discards the response body, so the stream is positioned at the start
                // of the next response.
                long aContentLength = getContentLength( aHeader );
                if( aContentLength > 0L ) {
                    _readBody4noUse( aContentLength );
                }

                // Worked cases by class: 204 passes, 404 returns true, 409 returns false, and 500
                // throws and is retried.
                if( ( aResCode / 100 ) != 2 ) {
                    if (aResCode == 404) {
                        // Written to standard error, not to the logger.
                        System.err.println( "delete() 404 Not Found. : " + theDest );
                        return true;
                    }

                    if( ( aResCode / 100 ) == 4) {
                        return false;
                    }
                    throw new ExMsg( "Http server returned Error Code : " + aResCode );
                }
                isAccept = true;
                setSotimeOut(mSotimeOut);
                return true;
            } catch( ConnectException aCE ){
                setSotimeOut(mSotimeOut);
                throw aCE;
            } catch( ExMsg aExm ) {
                // Before the last attempt the socket is reopened, and connect sets mSotimeOut on
                // it; the next pass sets zero again.
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                }else{
                    setSotimeOut(mSotimeOut);
                    return false;
                }
            } catch( SocketException aSCE ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    setSotimeOut(mSotimeOut);
                    return false;
                }
            } catch( Exception aExc ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    setSotimeOut(mSotimeOut);
                    return false;
                }
            }
        }
        // Reached only when mMaxRetry is not positive.
        setSotimeOut(mSotimeOut);
        return false;
    }

    /**
     * mkcol
     * 
     * @param theParent
     * @exception ConnectException
     */
    public synchronized boolean mkcol( String theParent ) throws ConnectException {

        // Creates a collection. Returns true for 2xx, and false for 4xx, empty input or used-up
        // retries; any other code throws ExMsg and is retried.
        if( theParent == null || theParent.length() == 0 ) {
            return false;
        }

        theParent = HttpEncoder.encodeURL( theParent );

        // For retry
        int aRetryCnt = 0;
        int aMaxRetry = mMaxRetry;
        boolean isAccept = false;
        String aHost = RacUtil.getHostIP( theParent );
        String anURI = RacUtil.getURLWithoutHost( theParent );
      
        // URL port番号抽出
        int aPort = RacUtil.getPortFromURL( theParent );
        String aHostName = new StringBuffer( aHost ).append( ":" ).append( aPort ).toString();

        while( aRetryCnt < aMaxRetry && ( !isAccept ) ) {
            try {
                
                // connect
                if( !isConnected( aHostName ) ) {
                    connect( aHostName );
                }

                // header
                StringVector aHeadVector = new StringVector();
                aHeadVector.add( _getHeaderFirstLine( COMMAND_MKCOL, anURI ) );
                aHeadVector.add( HEAD_CONNECTION_KEEPALIVE );
                aHeadVector.add( HEAD_CONTENT_LENGTH + "0" );
                aHeadVector.add( HEAD_HOST + aHost );
                aHeadVector.add( HEAD_USER_AGENT );
                // The same text as HEAD_OVERWRITE_F.
                aHeadVector.add( "overwrite: F" );

                writeHeader( mOutputStream, aHeadVector );

                // header
                StringVector aHeader = readHeader( mInputStream );
                if( aHeader == null || aHeader.size() == 0 ) {
                    throw new ExMsg( "failed to readHeader." );
                }
                // Response Code
                int aResCode = getResponseCode( aHeader );
                if( aResCode < 0 ) {
                    throw new ExMsg( "failed to get the response code." );
                }

                // Draining the body keeps the kept-alive stream aligned for the next request.
                long aContentLength = getContentLength( aHeader );
                if( aContentLength > 0L ) {
                    _readBody4noUse( aContentLength );
                }

                if( ( aResCode / 100 ) != 2 ) {
                    // A 405 or 409 returns false without a retry; a 500 throws and is retried.
                    if( ( aResCode / 100 ) == 4) {
                        return false;
                    }
                    throw new ExMsg( "Http server returned Error Code : " + aResCode );
                }
                isAccept = true;
                return true;
            } catch( ConnectException aConEx ) {
                throw aConEx;
            } catch( ExMsg aExm ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                }else{
                    return false;
                }
            } catch( SocketException aSCE ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    return false;
                }
            } catch( Exception aExc ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    return false;
                }
            }

        }
        return false;
    }

    /**
     * @param theSrc
     * @param theDest 
     * @exception ConnectException
     */
    public boolean copy( String theSrc, String theDest ) throws ConnectException {
        // The list of excluded suffixes is empty, so no Except-Suffix line is sent.
        return _exec(COMMAND_COPY, theSrc, theDest, new ArrayList());  
    }

    /**
     * @param theSrc
     * @param theDest
     * @param theExceptList
     * @return
     * @exception ConnectException
     */
    public boolean copy( String theSrc, String theDest, List theExceptList ) throws ConnectException{
        // Every element of the list must be a String, because _getExceptLine casts each one.
        return _exec(COMMAND_COPY, theSrc, theDest, theExceptList);  
    }
    
    /**
     * @param theSrc
     * @param theDest
     * @return
     * @exception ConnectException
     */
    public boolean move( String theSrc, String theDest ) throws ConnectException{
        // Runs MOVE through the same code as copy, with no exclusions.
        return _exec(COMMAND_MOVE, theSrc, theDest, new ArrayList());  
    }    
    
    /**
     * @param theCommand
     * @param theSrc
     * @param theDest
     * @param theExceptList
     * @return
     * @exception ConnectException
     */
    private synchronized boolean _exec (String theCommand, String theSrc, String theDest, List theExceptList ) throws ConnectException {
        // Sends COPY or MOVE from theSrc to theDest. Returns true for 2xx, and false for 4xx, an
        // empty source or used-up retries; any other code throws ExMsg and is retried.
        if( theSrc == null || theSrc.length() == 0  ) {
            return false;
        }

        theSrc = HttpEncoder.encodeURL( theSrc );
        theDest = HttpEncoder.encodeURL( theDest );

        // The connection goes to the source host; the destination is sent only as a header value.
        String aHost = RacUtil.getHostIP( theSrc );
        String aLocalUrl = RacUtil.getURLWithoutHost( theSrc );
        
        String aDest = theDest;
       
        // For retry
        int aRetryCnt = 0;
        int aMaxRetry = mMaxRetry;
        boolean isAccept = false;

        int aPort = RacUtil.getPortFromURL( theSrc );
        String aHostName = new StringBuffer( aHost ).append( ":" ).append( aPort ).toString();

        while( aRetryCnt < aMaxRetry && ( !isAccept ) ) {
            try {
                // connect
                if( !isConnected( aHostName ) ) {
                    connect( aHostName );
                }
                // No read timeout while the server copies or moves; it is set back on the success
                // path and when retries run out.
                setSotimeOut(0);

                // header
                StringVector aHeadVector = new StringVector();

                aHeadVector.add( _getHeaderFirstLine( theCommand, aLocalUrl ) );
                // ExceptSuffix発行
                if (theExceptList != null && theExceptList.size() != 0) {
                    aHeadVector.add( _getExceptLine( theExceptList ));
                }
                aHeadVector.add( HEAD_CONNECTION_KEEPALIVE );
                aHeadVector.add( HEAD_CONTENT_LENGTH + "0" );
                // The Destination value is the whole encoded destination URL, as given.
                aHeadVector.add( HEAD_DESTINATION + aDest );
                aHeadVector.add( HEAD_HOST + aHost );
                aHeadVector.add( HEAD_USER_AGENT );
                // Overwrite F asks the server not to replace an existing destination.
                aHeadVector.add( HEAD_OVERWRITE_F );
                writeHeader( mOutputStream, aHeadVector );

                // header
                StringVector aHeader = readHeader( mInputStream );
                if( aHeader == null || aHeader.size() == 0 ) {
                    throw new ExMsg( "failed to readHeader. command = " + theCommand);
                }

                // Response Code
                int aResCode = getResponseCode( aHeader );
                if( aResCode < 0 ) {
                    throw new ExMsg( "failed to get the response code." );
                }
                
                // A 201 or 204 succeeds, a 403 or 412 returns false, and a 502 throws and is
                // retried.
                if( ( aResCode / 100 ) != 2  ) {
                    if (( aResCode / 100 ) == 4) {
                        return false;
                    }
                    throw new ExMsg( "Http server returned Error Code : " + aResCode );
                }

                isAccept = true;
                setSotimeOut(mSotimeOut);
                return true;
            } catch( ConnectException aCE ){
                setSotimeOut(mSotimeOut);
                throw aCE;
            } catch( ExMsg aExm ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    setSotimeOut(mSotimeOut);
                    return false;
                }
            } catch( SocketException aSCE ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    setSotimeOut(mSotimeOut);
                    return false;
                }
            } catch( Exception aExc ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    setSotimeOut(mSotimeOut);
                    return false;
                }
            } finally {
            }
        }
        // Reached only when mMaxRetry is not positive.
        setSotimeOut(mSotimeOut);
        return false;
    }

    /**
     * @param theSrc
     * @param theDest
     * @return
     * @exception ConnectException
     */
    public Reception copy ( URL theSrc, URL theDest ) throws ConnectException {
        // Works like the String variant, but returns a Reception carrying the status mapping and a
        // property built from the response header.
        return _exec(COMMAND_COPY, theSrc, theDest, new ArrayList());
    }
    
    /**
     * @param theSrc
     * @param theDest
     * @param theExceptList
     * @return
     * @exception ConnectException
     */
    public Reception copy( URL theSrc, URL theDest, List theExceptList ) throws ConnectException {
        // The list is passed to _exec unchanged; null and empty lists both leave out the
        // Except-Suffix line.
        return _exec(COMMAND_COPY, theSrc, theDest, theExceptList);
    }
    
    /**
     * @param theSrc
     * @param theDest
     * @return
     * @exception ConnectException
     */
    public Reception move( URL theSrc, URL theDest ) throws ConnectException {
        // Runs MOVE through the URL variant of _exec, with no exclusions.
        return _exec(COMMAND_MOVE, theSrc, theDest, new ArrayList());
    }
    
    /**
     * @param theCommand
     * @param theSrc
     * @param theDest
     * @param theExceptList
     * @return
     * @exception ConnectException
     */
    private synchronized Reception _exec( String theCommand, URL theSrc, URL theDest, List theExceptList ) throws ConnectException { 
        // Stays null when an argument is null; otherwise it is set once a response code has been
        // read.
        Reception aReception = null;

        if( theSrc == null || theDest == null ) {
            return aReception;
        }

        // Both URLs are turned into text and encoded, then split with the same RacUtil helpers as
        // the String variant.
        String aSrc = HttpEncoder.encodeURL( theSrc.toString() );
        String aDest = HttpEncoder.encodeURL( theDest.toString() );

        String aHost = RacUtil.getHostIP( aSrc );
        String aLocalUrl = RacUtil.getURLWithoutHost( aSrc );
        
        // For retry
        int aRetryCnt = 0;
        int aMaxRetry = mMaxRetry;
        boolean isAccept = false;
        // The port is taken from the URL object; a URL without one uses the protocol's default.
        String aPort = String.valueOf( theSrc.getPort() < 0 ? theSrc.getDefaultPort() : theSrc.getPort() );
        String aHostName = new StringBuffer( aHost ).append( ":" ).append( aPort ).toString();

        while( aRetryCnt < aMaxRetry && ( !isAccept ) ) {
            try {
                // connect
                if( !isConnected( aHostName ) ) {
                    connect( aHostName );
                }
                // No read timeout while the server works; it is set back on success and when
                // retries run out.
                setSotimeOut(0);
               
                // header
                StringVector aHeadVector = new StringVector();

                aHeadVector.add( _getHeaderFirstLine( theCommand, aLocalUrl ) );
                // ExceptSuffix発行
                if (theExceptList != null && theExceptList.size() != 0) {
                    aHeadVector.add( _getExceptLine( theExceptList ));
                }
                aHeadVector.add( HEAD_CONNECTION_KEEPALIVE );
                aHeadVector.add( HEAD_CONTENT_LENGTH + "0" );
                aHeadVector.add( HEAD_DESTINATION + aDest );
                aHeadVector.add( HEAD_HOST + aHost );
                aHeadVector.add( HEAD_USER_AGENT );
                aHeadVector.add( HEAD_OVERWRITE_F );

                writeHeader( mOutputStream, aHeadVector );

                // header 
                StringVector aHeader = readHeader( mInputStream );
                if( aHeader == null || aHeader.size() == 0 ) {
                    throw new ExMsg( "failed to readHeader. command = " + theCommand);
                }
                // Response Code
                int aResCode = getResponseCode( aHeader );
                if( aResCode < 0 ) {
                    throw new ExMsg( "failed to get the response code." );
                }
                
                // ResultMessage作成
                aReception = new HttpReception();
                // Any status, including 4xx and 5xx, produces a Reception; only a missing code
                // causes a retry. The property created next holds theSrc, 0 and the response
                // header lines.
                aReception = setResultMessage( aReception, aResCode );
                
                // FileProperty作成
                FileProperty aFilProp = new HttpProperty (
                        theSrc
                        , 0
                        , aHeader
                );
                ((HttpReception)aReception).addFileProperty( aFilProp );

                isAccept = true;
                setSotimeOut(mSotimeOut);
                return aReception;
            } catch( ConnectException aCE ){
                throw aCE;
            } catch( ExMsg aExm ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    setSotimeOut(mSotimeOut);
                    // Returns whatever aReception holds: null, or the Reception from an attempt
                    // that failed after creating it.
                    return aReception;
                }
            } catch( SocketException aSCE ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    setSotimeOut(mSotimeOut);
                    return aReception;
                }
            } catch( Exception aExc ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    // The timeout is set back before reconnect, although connect gives the new
                    // socket mSotimeOut anyway.
                    setSotimeOut(mSotimeOut);
                    reconnect( aHostName );
                } else {
                    setSotimeOut(mSotimeOut);
                    return aReception;
                }
            } finally {
            }
        }
        setSotimeOut(mSotimeOut);
        // Reached only when mMaxRetry is not positive.
        return aReception;
    }
    
    /**
     * @param theExceptList
     * @return
     */
    private String _getExceptLine(List theExceptList) {

        // Joins the suffixes with commas after the field name, with no comma after the last one:
        // [".tmp", ".bak"] gives "Except-Suffix: .tmp,.bak".
        String aExtend = ","; 
        StringBuffer aExceptLine = new StringBuffer(HEAD_EXCEPTSUFFIX);
       
        int aCnt;
        int anExtSize = theExceptList.size();
        for (aCnt  = 0; aCnt < anExtSize; aCnt++) {
            // An element that is not a String throws ClassCastException.
            String anExt = (String) theExceptList.get(aCnt);
            aExceptLine.append(anExt);
            if (aCnt != anExtSize -1) {
                aExceptLine.append(aExtend);
            }
        }

        return aExceptLine.toString();
    }
  
    /**
     * @param theUrlStr
     * @return
     */
    public boolean head( String theUrlStr ) throws ConnectException{
        // Passes mMaxRetry as extra retries, so this call makes mMaxRetry + 1 attempts.
        return head( theUrlStr,  mMaxRetry );     
    }
    
    /**
     * コンテンツの情報のみ取得する。
     * 
     * 
     * @param theUrlStr
     * @param theRetry
     * @return boolean
     * @exception ConnectException
     */
    public synchronized boolean head(String theUrlStr, int theRetry) throws ConnectException {

        // Returns true for 2xx, and false for 3xx, 4xx, empty input or used-up retries; 5xx and
        // other codes throw ExMsg and are retried.
        try {
            // URLが空の場合、受信完了となる。
            if( theUrlStr == null || theUrlStr.length() == 0 ) {
                return false;
            }
            
            theUrlStr = HttpEncoder.encodeURL( theUrlStr );

            // For retry
            boolean isAccept = false;

            String aSrcHost = RacUtil.getHostIP( theUrlStr );
            String anURI = RacUtil.getURLWithoutHost( theUrlStr );
            int aRetryCnt = 0;
//          0の場合も1回実行するようにする。
            int aMaxRetry = ( theRetry >= 0 ) ? theRetry + 1 : 1;

            // URL port番号抽出
            int aPort = RacUtil.getPortFromURL( theUrlStr );
            String aHostName = new StringBuffer( aSrcHost ).append( ":" ).append( aPort ).toString();

            while( aRetryCnt < aMaxRetry && ( !isAccept ) ) {
                try {
                    // connect
                    if( !isConnected( aHostName ) ) {
                        // connect receives aMaxRetry - 1, which equals theRetry when theRetry is
                        // not negative, so connect makes as many attempts as this loop does.
                        connect( aHostName, aMaxRetry - 1 );
                    }

                    // header
                    StringVector aHeadVector = new StringVector();

                    aHeadVector.add( _getHeaderFirstLine( COMMAND_HEAD, anURI ) );
                    // No Content-Length and no body are sent. A HEAD response carries only
                    // headers, so nothing is drained afterwards.
                    aHeadVector.add( HEAD_CONNECTION_KEEPALIVE );
                    aHeadVector.add( HEAD_HOST + aSrcHost );
                    aHeadVector.add( HEAD_USER_AGENT );

                    writeHeader( mOutputStream, aHeadVector );

                    // header
                    StringVector aHeader = readHeader( mInputStream );
                    if( aHeader == null || aHeader.size() == 0 ) {
                        throw new ExMsg( "failed to readHeader. command = " + COMMAND_HEAD);
                    }
                    // Response Code
                    int aResCode = getResponseCode( aHeader );
                    if( aResCode < 0 ) {
                        throw new ExMsg( "failed to get the response code." );
                    }
                    
                    if( ( aResCode / 100 ) != 2  ) {
                        // クライアントエラーは読み込みを継続しない。
                        if (( aResCode / 100 ) == 4 || ( aResCode / 100 ) == 3) {
                            return false;
                        }
                        throw new ExMsg( "Http server returned Error Code : " + aResCode );
                    }
                    isAccept = true;
                } catch( ConnectException ce ){ 
                    throw ce;
                } catch( ExMsg aExm ) {
                    aRetryCnt++;
                    if( aRetryCnt != aMaxRetry ) {
                        reconnect( aHostName );
                    } else {
                        // Only this last-attempt path disconnects before returning false; the
                        // other two leave the socket as it is.
                        disconnect();
                        return false;
                    }
                } catch( SocketException aSCE ) {
                    aRetryCnt++;
                    if( aRetryCnt != aMaxRetry ) {
                        reconnect( aHostName );
                    } else {
                        return false;
                    }
                } catch( Exception aExc ) {
                    aRetryCnt++;
                    if( aRetryCnt != aMaxRetry ) {
                        reconnect( aHostName );
                    } else {
                        return false;
                    }
                } finally {
                }
            }
            // Reached only after a 2xx answer, since every failure path returns on its last
            // attempt.
            return true;
        } finally {
        }
    }
    
    /**
     * @param theFilePath
     * @param theDestUrl
     * @return
     */
    public synchronized boolean put11 (String theFilePath, String theDestUrl) {
       
        // Uploads a local file with PUT. Returns true after a 2xx final answer, and false for bad
        // input, a 4xx final answer, a 503 in place of 100, or used-up retries. No exception
        // leaves the method; each one counts as an attempt.
        if(theFilePath == null || theFilePath.length() == 0 ) {
            return false;
        }
        if(theDestUrl == null || theDestUrl.length() == 0 ){
            return false;
        }
    
        File aFilePath = new File( theFilePath );
        if( ( !aFilePath.exists() ) || ( !aFilePath.isFile() ) ) {
            return false;
        }

        // The destination is rebuilt from the parent URL, a separator and the file name passed
        // through DakutenMixer.mixDakuten, and the whole result is then encoded.
        String aDirPath = RacUtil.getHigherURL(theDestUrl);
        String aFileName = RacUtil.getFileName(theDestUrl);
        String aDakutenFile = DakutenMixer.mixDakuten(aFileName);
        String aDestUrl  =  new StringBuffer().append( RacUtil.addSeparator( aDirPath ) ) 
                                                .append( aDakutenFile )
                                                .toString();
       
        aDestUrl = HttpEncoder.encodeURL( aDestUrl );

        BufferedInputStream aInputStream = null;
        // For Retry
        int aMaxRetry = mMaxRetry;
        boolean isAccept = false;
        int aRetryCnt = 0;

        String aSrcHost = RacUtil.getHostIP( aDestUrl );
        String anURI = RacUtil.getURLWithoutHost( aDestUrl );       
        // URL port番号抽出
        int aPort = RacUtil.getPortFromURL( aDestUrl );
        String aHostName = new StringBuffer( aSrcHost ).append( ":" ).append( aPort ).toString();

        while( aRetryCnt < aMaxRetry && ( !isAccept ) ) {
            try {
                // connect
           
                if( !isConnected( aHostName ) ) {
                    connect( aHostName );
                }

                // header
                StringVector aHeadVector = new StringVector();

                aHeadVector.add( _getHeaderFirstLine( COMMAND_PUT, anURI ) );
                aHeadVector.add( HEAD_CONNECTION_KEEPALIVE );
                // The length is the file size at this moment. The body is read from the file again
                // later, so the file must not change until it has been sent.
                aHeadVector.add( HEAD_CONTENT_LENGTH + aFilePath.length() );
                aHeadVector.add( HEAD_HOST + aSrcHost );
                aHeadVector.add( HEAD_USER_AGENT );
                // With 100-continue the server answers first, and the file is opened only after a
                // 100 status arrives.
                aHeadVector.add( HEAD_EXPECT_CONTINUE );
                // Overwrite T lets the upload replace an existing file.
                aHeadVector.add( HEAD_OVERWRITE_T );

                writeHeader( mOutputStream, aHeadVector );

                // header
                StringVector aHeader = readHeader( mInputStream );
                if( aHeader == null || aHeader.size() == 0 ) {
                    throw new ExMsg( "failed to readHeader." );
                }

                // Response Code
                int aResCode = getResponseCode( aHeader );
                if( aResCode < 0 ) {
                    throw new ExMsg( "failed to get the response code." );
                }

                // 100 Continue を受けてから本体を送信する
                if( aResCode == 100 ) {
                    try {
                        aInputStream = new BufferedInputStream( new FileInputStream( theFilePath ), BUF_SIZE );
                    } catch( java.io.FileNotFoundException e ) {
                        throw new ExMsg( new StringBuffer( "couln't find the file. : " ).append( theFilePath ).toString() );
                    }

                    BufferedOutputStream aBufOutStream = new BufferedOutputStream( mOutputStream, BUF_SIZE );

                    int aLength = 0;

                    byte aBuffer[] = new byte[BUF_SIZE];
                    // Each block is flushed to the socket as soon as it is read.
                    while( ( aLength = aInputStream.read( aBuffer ) ) != -1 ) {
                        aBufOutStream.write( aBuffer, 0, aLength );
                        aBufOutStream.flush();
                        Debug( "put()", new StringBuffer( "read data size = " ).append( aLength ).toString() );
                    }

                    // header
                    StringVector aResultHeader = readHeader( mInputStream );
                    if( aResultHeader == null || aResultHeader.size() == 0 ) {
                        throw new ExMsg( "failed to readHeader put after." );
                    }

                    // Response Code
                    int aResultCode = getResponseCode( aResultHeader );
                    
                    // Integer division: 409 gives 4 and returns false, while -1 from a missing
                    // code gives 0 and throws, just as 500 does.
                    if (( aResultCode / 100 ) == 4) {
                        return false;
                    }else if( ( aResultCode / 100 ) != 2 ) {
                        throw new ExMsg( new StringBuffer( "Http server returned Error Code. : " ).append( aResultCode ).toString() );
                    }
                } else if( aResCode == 503 ) {
                    return false;
                } else {
                    throw new ExMsg( new StringBuffer( "Http server returned Error Code. : " ).append( aResCode ).toString() );
                }
                isAccept = true;
            } catch( ExMsg aExm ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    // A failed reconnect is ignored. The next attempt's connect then throws, and
                    // the Exception handler counts that as another attempt.
                    try {
                        reconnect( aHostName );
                    } catch( ConnectException e ) {
                        // 再接続に失敗しても次のリトライへ進む
                    }
                } else {
                    return false;
                }
            } catch( SocketException aSCE ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    try {
                        reconnect( aHostName );
                    } catch( ConnectException e ) {
                        // 再接続に失敗しても次のリトライへ進む
                    }
                } else {
                    return false;
                }
            } catch( Exception aExc ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    try {
                        reconnect( aHostName );
                    } catch( ConnectException e ) {
                        // 再接続に失敗しても次のリトライへ進む
                    }
                } else {
                    return false;
                }
            } finally {
                // The file stream is closed after each attempt, so a retry opens it again from the
                // start.
                try {
                    if( aInputStream != null ) {
                        aInputStream.close();
                        aInputStream = null;
                    }
                } catch( Exception aExc ) {
                    aInputStream = null;
                }
            }
        }
        // Reached once a 2xx final answer sets isAccept, since every failure returns on its last
        // attempt.
        return true;
    }
    
    /**
     * 進捗情報を生成する。
     * @param theFileName
     * @param theProgress
     * @param fraction
     * @return
     */
    private ProgressContainer _getProgressContainer ( String theFileName, double theProgress, String fraction ) {
        
        // Packs the name, percent value and fraction text for the ProgressAccepter; the fraction
        // is passed through unchanged.
        ProgressContainer aPgrs = new ProgressContainer();
        aPgrs.setFileName( theFileName );
        aPgrs.setProgress( theProgress );
        aPgrs.setFraction( fraction );
        
        return aPgrs;
    }
    
    /**
     * @param theFileName
     * @param theFilePath
     * @param fraction
     * @param theDestURL
     * @param theAccepter
     * @param theCanceler
     * @return
     * @exception ConnectException
     */
    public synchronized String putContents (String theFileName, String theFilePath, String fraction, String theDestURL, ProgressAccepter theAccepter, Canceler theCanceler) throws ConnectException {
       
        // The result is text: "200" for a 2xx final answer or a cancel, the code itself for a 4xx
        // answer, "500" for 5xx, and "400" for bad input. It starts at "500" for the retry paths
        // below.
        String aResponse     = "500";
        
        if(theFilePath == null || theFilePath.length() == 0 ) {
            return "400";
        }
        if(theDestURL == null || theDestURL.length() == 0 ) {
            return "400";
        }
    
        File aFilePath = new File( theFilePath );
        if( ( !aFilePath.exists() ) || ( !aFilePath.isFile() ) ) {
            return "400";
        }

        String aDirPath = RacUtil.getHigherURL(theDestURL);
        String aFileSrc = RacUtil.getFileName(theDestURL);
        // The destination is rebuilt the same way as in put11.
        String aDakuFile = DakutenMixer.mixDakuten(aFileSrc);
       
        String aDestUrl  =  new StringBuffer().append( RacUtil.addSeparator( aDirPath ) )
                                                .append( aDakuFile )
                                                .toString();
        
        aDestUrl = HttpEncoder.encodeURL( aDestUrl );
              
        BufferedInputStream aInputStream = null;
        
        // For Retry
        int aMaxRetry = mMaxRetry;
        int aRetryCnt = 0;
        
        String aSrcHost = RacUtil.getHostIP( aDestUrl );
        String anURI = RacUtil.getURLWithoutHost( aDestUrl );
        // URL port番号抽出
        int aPort = RacUtil.getPortFromURL( aDestUrl );
        String aHostName = new StringBuffer( aSrcHost ).append( ":" ).append( aPort ).toString();
      
        // No success flag is needed, because every successful path returns from inside the loop.
        while( aRetryCnt < aMaxRetry) {
                        
            try {
                
                // connect
                if( !isConnected( aHostName ) ) {
                    connect( aHostName );
                }
                      
                // header
                StringVector aHeadVector = new StringVector();
                
                aHeadVector.add( _getHeaderFirstLine( COMMAND_PUT, anURI ) );
                aHeadVector.add( HEAD_CONNECTION_KEEPALIVE );
                aHeadVector.add( HEAD_CONTENT_LENGTH + aFilePath.length() );
                aHeadVector.add( HEAD_HOST + aSrcHost );
                aHeadVector.add( HEAD_USER_AGENT );
                aHeadVector.add( HEAD_EXPECT_CONTINUE );
                // Unlike put11, this sends Overwrite F, so an existing destination is not
                // replaced.
                aHeadVector.add( HEAD_OVERWRITE_F );
                
                writeHeader( mOutputStream, aHeadVector );
                        
                // header
                    StringVector aHeader = readHeader( mInputStream );
                    if( aHeader == null || aHeader.size() == 0 ) {
                        throw new ExMsg( "failed to readHeader." );
                    }
            
                    // Response Code
                    int aResCode = getResponseCode( aHeader );
                    if( aResCode < 0 ) {
                        throw new ExMsg( "failed to get the response code." );
                    }      

                    // Kept for the branch without a 100 status, where the body of that answer is
                    // drained.
                    long aContentLength  = getContentLength( aHeader );
                    
                    // 100 Continue を受けてから本体を送信する
                    if( aResCode == 100 ) {
                        try {
                            aInputStream = new BufferedInputStream( new FileInputStream( theFilePath ), BUF_SIZE );
                        } catch( java.io.FileNotFoundException e ) {
                            throw new ExMsg( new StringBuffer( "couln't find the file. : " ).append( theFilePath ).toString() );
                        }
                    
                        BufferedOutputStream aBufOutStream = new BufferedOutputStream( mOutputStream, BUF_SIZE );
                    
                        int aLength = 0;
                    
                        byte aBuffer[] = new byte[BUF_SIZE];
                        
                        double aProgress = 0;
                        // Estimated number of reads: the file size over 64000. For 160000 bytes
                        // that is 2.5, so progress is 40 after the first read and 80 after the
                        // second; the third read reaches 120 and is not reported. A read may
                        // return fewer bytes than the buffer holds, so the count follows reads,
                        // not bytes.
                        double aSize             = (double)aFilePath.length() / (double)aBuffer.length;
                        double anAmount        = 0;     
                        
                        while( ( aLength = aInputStream.read( aBuffer ) ) != -1 ) {
                            
                            aBufOutStream.write( aBuffer, 0, aLength );
                            aBufOutStream.flush();
                        
                            // Counts completed reads, one per block sent.
                            anAmount++;
                            aProgress = anAmount / aSize * 100;
                            if( aProgress < 100 ) {
                                // 100%は送信完了の応答を受けてから通知する
                                theAccepter.progress( _getProgressContainer( theFileName , aProgress, fraction ));
                            }
                            
                            // A value of 1 stops the upload: the file, the socket output and the
                            // socket input are closed, and "200" is returned. mSocket still holds
                            // the closed socket, which isConnected then reports as not connected.
                            if( theCanceler.getCancel() == 1 ) {
                                try {
                                    aInputStream.close();
                                    aBufOutStream.close();
                                    mInputStream.close();
                                 } catch( Exception aExc ) {
                                 }
                                     
                                 return "200";
                            }
                        }
                        
                        // header
                        StringVector aResultHeader = readHeader( mInputStream );
                        if( aResultHeader == null || aResultHeader.size() == 0 ) {
                            throw new ExMsg( "failed to readHeader." );
                        }

                        // Response Code
                        int            aResultCode = getResponseCode( aResultHeader );
                        // Contents
                        long           aResultContentLength  = getContentLength( aResultHeader );
                        boolean        isError = false;
                        
                        // A 2xx final answer sends the 100 percent notice that the loop held back.
                        if( ( aResultCode / 100 ) == 2 ) {
                            aResponse = "200";
                            theAccepter.progress( _getProgressContainer ( theFileName,100 ,fraction));
                        }else if (( aResultCode / 100 ) == 4) {
                            aResponse = String.valueOf(aResultCode);
                        }else if( ( aResultCode / 100 ) == 5 ) {
                            aResponse = "500";
                        }else {
                            // For another class, for example 302, aResponse becomes "302" before
                            // the throw, so if that was the last attempt the catch returns "302".
                            aResponse = String.valueOf(aResultCode);
                            isError = true;
                        }
                        // The body is drained before returning, so the kept-alive stream is
                        // aligned for the next request.
                        if( aResultContentLength > 0L ) {
                            _readBody4noUse( aResultContentLength );
                        }
                        if( isError ) {
                            throw new ExMsg( new StringBuffer( "Http server returned Error Code. : " ).append( aResultCode ).toString() );
                        }
                        return aResponse;
                    } else {
                        if( ( aResCode / 100 ) == 4) {
                            aResponse = String.valueOf(aResCode);
                        }else if( ( aResCode / 100 ) == 5 ) {
                            aResponse = "500";
                        } else {
                            throw new ExMsg( new StringBuffer( "Http server returned Error Code. : " ).append( aResCode ).toString() );
                        }
                        if( aContentLength > 0L ) {
                            _readBody4noUse( aContentLength );
                        }
                        return aResponse;
                    }
                } catch( ConnectException aCE ){
                    throw aCE;
                } catch( ExMsg aExm ) {
                    aRetryCnt++;
                    if( aRetryCnt != aMaxRetry ) {
                        reconnect( aHostName );
                    } else {
                        // Once retries run out, the last value of aResponse is returned. It still
                        // holds its initial "500" unless an earlier branch changed it.
                        return aResponse;
                    }
                } catch( SocketException aSCE ) {
                    aRetryCnt++;
                    if( aRetryCnt != aMaxRetry ) {
                        reconnect( aHostName );
                    } else {
                        return aResponse;
                    }
                } catch (Exception aExc) {
                    aRetryCnt++;
                    if( aRetryCnt != aMaxRetry ) {
                        reconnect( aHostName );
                    } else {
                        return aResponse;
                    }
                } finally {
                    try {
                        if( aInputStream != null ) {
                            aInputStream.close();
                            aInputStream = null;
                        }
                    } catch( Exception aExc ) {
                        aInputStream = null;
                    }
                }
        }
        // Reached only when mMaxRetry is not positive, since each attempt either returns or, on
        // its last failure, returns from the catch.
        return "400";
    }

    /**
     * @param theContentLen
     * @throws IOException
     */
    private void _readBody4noUse(long theContentLen) throws IOException {
        // BODY読み込み
        BufferedInputStream aBufInStream = new BufferedInputStream(mInputStream);
        // Reads and discards blocks until at least theContentLen bytes are counted or the stream
        // ends. Callers pass only positive lengths.
        byte aBuff[] = new byte[BUF_SIZE];
        int  aReadLen = 0;
        long  aLen = 0;

        while (true) {
            aReadLen = aBufInStream.read( aBuff );
            
            if (aReadLen == -1) {
                break;
            }
            aLen = aLen + aReadLen;
            if( aLen >= theContentLen  && theContentLen >= 0) {
                break;
            }
        }
    }

    /**
     * コンテンツをGETする。
     * 
     * @param theSrcUrl
     * @param theFilePath
     * @return boolean
     */
    public synchronized boolean get11( String theSrcUrl, String theFilePath){
        
        // Downloads with a kept-alive HTTP/1.1 GET into theFilePath. Returns true on 2xx, and
        // false for 404, bad input or used-up retries; any other code throws ExMsg and is retried.
        if( theFilePath == null || theFilePath.length() == 0 ) {
            return false;
        }
        if( theSrcUrl == null || theSrcUrl.length() == 0 ) {
            return false;
        }
        
        theSrcUrl = HttpEncoder.encodeURL( theSrcUrl );

        // For retry
        int aMaxRetry = mMaxRetry;
        boolean isAccept = false;
        int aRetryCnt = 0;

        BufferedOutputStream aBufOutStream = null;
        String aSrcHost = RacUtil.getHostIP( theSrcUrl );
        String anURI = RacUtil.getURLWithoutHost( theSrcUrl ); 
        // URL port番号抽出
        int aPort = RacUtil.getPortFromURL( theSrcUrl );
        String aHostName = new StringBuffer( aSrcHost ).append( ":" ).append( aPort ).toString();

        while( aRetryCnt < aMaxRetry && ( !isAccept ) ) {
            try {
                aSrcHost = RacUtil.getHostIP( theSrcUrl );
                if( !isConnected( aHostName ) ) {
                    connect( aHostName );
                }

                // header
                StringVector aHeadVector = new StringVector();

                aHeadVector.add( _getHeaderFirstLine( COMMAND_GET, anURI ) );
                aHeadVector.add( HEAD_CONNECTION_KEEPALIVE );
                aHeadVector.add( HEAD_HOST + aSrcHost );
                aHeadVector.add( HEAD_USER_AGENT );

                writeHeader( mOutputStream, aHeadVector );

                // header
                StringVector aHeader = readHeader( mInputStream );
                if( aHeader == null || aHeader.size() == 0 ) {
                    throw new ExMsg( "failed to readHeader." );
                }

                // ResponseCode。
                int aResCode = getResponseCode( aHeader );

                // A 404 returns false at once, without touching the file.
                if( aResCode == ( HttpURLConnection.HTTP_NOT_FOUND ) ) {
                    return false;
                }

                // A missing code gives -1, and -1 / 100 is 0, so it is retried just like a 500.
                if( ( ( aResCode / 100 ) != 2 ) ) {
                    throw new ExMsg( "failed to get" );
                }

                final File aFile = new File( theFilePath );
                // OKだった場合ここでファイルが無い場合の処理Skeleton。
                if( !aFile.exists() ) {
                    Debug( "get11()", new StringBuffer( "don't exist the file. : " ).append( theFilePath ).toString() );

                    String aParent = aFile.getParent();
                    if( aParent != null ) {
                        final File aParentFile = new File( aParent );

                        if( !aParentFile.exists() ) {
                            if( !aParentFile.mkdirs() ) {
                                throw new ExMsg( new StringBuffer( "failed to make the directory. : " ).append( aParentFile ).toString() );
                            }
                        } else if( aParentFile.isFile() ) {
                            throw new ExMsg( new StringBuffer( "the filepath is wrong. : " ).append( theFilePath ).toString() );
                        }
                    }
                }

                // BODYを読み込む。
                final BufferedInputStream aBufInStream = new BufferedInputStream( mInputStream, BUF_SIZE );

                // The file is truncated here, so a retry after this point rewrites it from the
                // start.
                aBufOutStream = new BufferedOutputStream( new FileOutputStream( aFile ), BUF_SIZE );

                byte aBuffer[] = new byte[BUF_SIZE];
                int aReadLength = 0;
                long aReadTotalLength = 0;
                long aContentLength = getContentLength( aHeader );
                // The length is compared before each read, so a body of length 0 is not waited for.
                while( ( aContentLength < 0 || aReadTotalLength < aContentLength )
                        && ( aReadLength = aBufInStream.read( aBuffer ) ) != -1 ) {

                    aBufOutStream.write( aBuffer, 0, aReadLength );
                    aBufOutStream.flush();

                    aReadTotalLength += aReadLength;

                    if( aReadTotalLength >= aContentLength && aContentLength >= 0 ) {
                        break;
                    }
                }
                // The finally block closes the file after this return.
                return true;
            } catch( ExMsg aExm ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    try {
                        reconnect( aHostName );
                    } catch( ConnectException e ) {
                        // 再接続に失敗しても次のリトライへ進む
                    }
                } else {
                    return false;
                }
            } catch( SocketException aSCE ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    try {
                        reconnect( aHostName );
                    } catch( ConnectException e ) {
                        // 再接続に失敗しても次のリトライへ進む
                    }
                } else {
                    return false;
                }
            } catch( Exception aExc ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    try {
                        reconnect( aHostName );
                    } catch( ConnectException e ) {
                        // 再接続に失敗しても次のリトライへ進む
                    }
                } else {
                    return false;
                }
            } finally {
                // Runs after each attempt, the successful one included.
                try {
                    if( aBufOutStream != null ) {
                        aBufOutStream.close();
                        aBufOutStream = null;
                    }
                } catch( Exception aExc ) {
                    aBufOutStream = null;
                }
            }
        }
        // Reached only when mMaxRetry is not positive.
        return false;
    }

    /**
     * Joins the method word, the URI and the version with no separator added: ("GET ", "/a/b.txt")
     * gives "GET /a/b.txt HTTP/1.1".
     */
    private String _getHeaderFirstLine( String theMethodLine, String theUrlLine) {
        StringBuffer aBuf = new StringBuffer();
        aBuf.append(theMethodLine);
        aBuf.append(theUrlLine);
        aBuf.append(HEAD_HTTP_VER);
        return  aBuf.toString();
    }
    
    /**
     * @param theMethod
     * @param theMsg
     */
    protected void verbose ( String theMethod, String theMsg ) {
        // Logs at verbose level under this class name.
        LoggerHolder.getLogger().verbose( new LogMessage( theMsg, theMethod, CLASS_NAME ) );
    }
    
    /**
     * @param theMethod
     * @param theMsg
     */
    protected void Debug ( String theMethod, String theMsg ) {
        // Logs at debug level under this class name.
        LoggerHolder.getLogger().debug( new LogMessage( theMsg, theMethod, CLASS_NAME ) );
    }
    
    /**
     * @param theMethod
     * @param theMsg
     */
    protected void ErrorOut ( String theMethod, String theMsg ) {
        // Failures are logged at warning level, not at error level.
        LoggerHolder.getLogger().warning( new LogMessage( theMsg, theMethod, CLASS_NAME ) );
    }
    
    /**
     * @param theMethod
     * @param e
     */
    protected void ErrorOut( String theMethod,Exception e ) {
        // toString gives the exception's class name followed by its message.
        ErrorOut( theMethod, e.toString() );
    }
    
    /**
     * @param theUrlStr
     * @return
     */
    public InputStream propfindGetData( String theUrlStr ) throws ConnectException {
        // Depth 3 maps through getDepthString to "infinity".
        return propfindGetData( theUrlStr, 3 );
    }
    
    /**
     * davの propfind で取得したデータをGetData
     * @param theUrlStr
     * @param theDepth
     * @return
     * @exception ConnectException
     */
    public InputStream propfindGetData( String theUrlStr, int theDepth ) throws ConnectException {
        
        // Sends PROPFIND and returns the response body as a stream that is still attached to the
        // socket. Returns null for empty input, a 4xx answer or used-up retries.
        if( theUrlStr == null || theUrlStr.length() == 0 ) {
            return null;
        }
        
        String aFileToProp = mDavpropFindFile;
        boolean isDefault = false;
        
        // The body comes from the cached propfind file when it exists; otherwise the built-in XML
        // is sent.
        File aPropFile = getPropFindFile();
        long aContentlength = 0;
        if (aPropFile != null && aPropFile.exists() && aPropFile.isFile()) {
            aContentlength = aPropFile.length();
        } else {
            // ファイルを開けなかった場合デフォルトを使う。
            isDefault = true;
            String aSt = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>" +
                "<propfind xmlns=\"DAV:\"><prop>" +
                "<displayname/>"+
                "<resourcetype/>"+
                "<getcontentlength/>"+
                "<getlastmodified/>"+
                "</prop></propfind>";
            // Content-Length must equal the bytes written later. Both places build the same text
            // with the same getBytes() call, so the counts match.
            aContentlength = aSt.getBytes().length;
        }
        // 0, 1 and 2 are sent as given; any other value, such as 3, sends "infinity".
        String aDepth = getDepthString( theDepth );
        theUrlStr = HttpEncoder.encodeURL( theUrlStr );

        int aRetryCnt = 0;
        int aMaxRetry = mMaxRetry;
        boolean isAccept = false;
        BufferedInputStream aInBuf = null;
        BufferedOutputStream aOutBuf = null;
        InputStream aInStream = null;
        OutputStream aOutStream = null;

        String aSrcHost = RacUtil.getHostIP( theUrlStr );
        String anURI = RacUtil.getURLWithoutHost( theUrlStr );       
        // URL port番号抽出
        int aPort = RacUtil.getPortFromURL( theUrlStr );
        String aHostName = new StringBuffer( aSrcHost ).append( ":" ).append( aPort ).toString();

        InputStream aReturnStream = null;

        while( aRetryCnt < aMaxRetry && ( !isAccept ) ) {
            try {

                if( !isConnected( aHostName ) ) {
                    connect( aHostName );
                }
                // Local copies of the socket streams: the request is written through them, and the
                // response is read from mInputStream.
                aInStream = mInputStream;
                aOutStream = mOutputStream;

                // header
                StringVector aHeadVector = new StringVector();

                aHeadVector.add( _getHeaderFirstLine( COMMAND_PROPFIND, anURI ) );
                aHeadVector.add( HEAD_CONNECTION_KEEPALIVE );
                aHeadVector.add( new StringBuffer( HEAD_HOST ).append( aSrcHost ).toString() );
                aHeadVector.add( HEAD_CONTENT_TYPE );
                aHeadVector.add( new StringBuffer( HEAD_DEPTH ).append( aDepth ).toString() );
                aHeadVector.add( HEAD_USER_AGENT );
                aHeadVector.add(new StringBuffer( HEAD_CONTENT_LENGTH ).append( aContentlength).toString() );
                              
                writeHeader( aOutStream, aHeadVector );
                
                // Body
                if (!isDefault) {
                    // The file is opened by its configured path on each attempt, not through the
                    // cached File.
                    try {
                        aInBuf = new BufferedInputStream( new FileInputStream( aFileToProp ),
                                BUF_SIZE );
                    } catch( java.io.FileNotFoundException e ) {
                        throw new ExMsg(
                                new StringBuffer( "couln't find the file. : " ).append( aFileToProp ).toString() );
                    }
                }
                aOutBuf = new BufferedOutputStream( aOutStream, BUF_SIZE );
                int aLength = 0;

                if (!isDefault) {
                    byte aBuffer[] = new byte[BUF_SIZE];
                    while( ( aLength = aInBuf.read( aBuffer ) ) != -1 ) {
                        aOutBuf.write( aBuffer, 0, aLength );
                        aOutBuf.flush();
                    }
                    // The file stream is closed after copying, and the same variable is then
                    // reused for the returned stream.
                    aInBuf.close();
                } else {
                    String aSt = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>" +
                    "<propfind xmlns=\"DAV:\"><prop>" +
                    "<displayname/>"+
                    "<resourcetype/>"+
                    "<getcontentlength/>"+
                    "<getlastmodified/>"+
                    "</prop></propfind>";
                    byte[] aBuffer = aSt.getBytes();
                    // Writes and flushes one byte at a time.
                    for (int i = 0; i < aBuffer.length; i++) {
                        aOutBuf.write(aBuffer[i]);
                        aOutBuf.flush();
                    }
                } 
                                
                StringVector aHeader = readHeader( mInputStream );
                if( aHeader == null || aHeader.size() == 0 ) {
                    throw new ExMsg( " propfind GetData readHeader failed." );
                }

                int aResDeptg = getResponseCode( aHeader );

                // A 403 or 404 returns null without a retry; 3xx and 5xx throw and are retried.
                if( ( aResDeptg / 100 ) == 4 ) {
                    return null;
                } else if( ( aResDeptg / 100 ) != 2 ) {
                    throw new ExMsg( " propfind GetData (theResCode / 100) != 2" );
                }
                // The body is not read here. The caller reads it from the returned stream, wrapped
                // in ChunkedInputStream over the live socket, and any request made on this client
                // before the caller finishes reads from the same socket input.
                aInBuf = new BufferedInputStream( new ChunkedInputStream( mInputStream ), BUF_SIZE );

                aReturnStream = aInBuf;

                isAccept = true;
            } catch( ConnectException ce ){ 
                throw ce;
            } catch( ExMsg aExm ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    //失敗
                    return null;
                }
            } catch( SocketException aSCE ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    //失敗
                    return null;
                }
            } catch( Exception aExc ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    //失敗
                    return null;
                }
            }
        }

        // Set only by a 2xx attempt, which ends the loop; it is reached with null only when
        // mMaxRetry is not positive.
        return aReturnStream;
    }
    
    /**
     * @param theUrlStr
     * @param theDepth
     * @return
     * @exception ConnectException
     */
    public synchronized InputStream minprop( String theUrlStr, int theDepth ) throws ConnectException {

        // Sends the MINPROP method with no body and returns the body of a 2xx response as a stream
        // over the socket. Returns null for empty input, 4xx or used-up retries.
        if( theUrlStr == null || theUrlStr.length() == 0 ) {
            return null;
        }
        String aDepth = getDepthString( theDepth );

        theUrlStr = HttpEncoder.encodeURL( theUrlStr );

        int aRetryCnt = 0;
        int aMaxRetry = mMaxRetry;
        boolean isAccept = false;
        BufferedInputStream aInBuf = null;

        String aSrcHost = RacUtil.getHostIP( theUrlStr );
        String anURI = RacUtil.getURLWithoutHost( theUrlStr );   
        // URL port番号抽出
        int aPort = RacUtil.getPortFromURL( theUrlStr );

        String aHostName = new StringBuffer( aSrcHost ).append( ":" ).append( aPort ).toString();

        InputStream aReturnStream = null;

        while( aRetryCnt < aMaxRetry && ( !isAccept ) ) {
            try {

                if( !isConnected( aHostName ) ) {
                    connect( aHostName );
                }

                // header
                StringVector aHeadVector = new StringVector();

                aHeadVector.add( _getHeaderFirstLine( COMMAND_MINPROP, anURI ) );
                aHeadVector.add( HEAD_CONNECTION_KEEPALIVE );
                aHeadVector.add( new StringBuffer( HEAD_HOST ).append( aSrcHost ).toString() );
                aHeadVector.add( new StringBuffer( HEAD_DEPTH ).append( aDepth ).toString() );
                aHeadVector.add( HEAD_USER_AGENT );
                // The length is zero because MINPROP sends no body.
                aHeadVector.add(new StringBuffer( HEAD_CONTENT_LENGTH ).append( "0" ).toString() );

                writeHeader( mOutputStream, aHeadVector );

                // header
                StringVector aHeader = readHeader( mInputStream );
                if( aHeader == null || aHeader.size() == 0 ) {
                    throw new ExMsg( "failed to readHeader. command = " + COMMAND_MINPROP );
                }
                // Response Code
                int aResCode = getResponseCode( aHeader );

                // A missing code is not checked separately: -1 divides to 0 and is retried through
                // the throw below.
                if( ( aResCode / 100 ) == 4 ) {
                    return null;
                } else if( ( aResCode / 100 ) != 2 ) {
                    throw new ExMsg( "minprop (resCode / 100) != 2" );
                }

                // As in propfindGetData, the caller reads the body from the socket through the
                // returned stream.
                aInBuf = new BufferedInputStream( new ChunkedInputStream( mInputStream ), BUF_SIZE );

                aReturnStream = aInBuf;

                isAccept = true;
            } catch( ConnectException ce ){ 
                throw ce;
            } catch( ExMsg aExm ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    //失敗
                    return null;
                }
            } catch( SocketException aSCE ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    //失敗
                    return null;
                }
            } catch( Exception aExc ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    //失敗
                    return null;
                }
            } finally {
            }
        }

        return aReturnStream;
    }

    
    /**
     * getDepthString
     * 
     * @param theDepth
     * @return String
     */
    private String getDepthString( int theDepth ) {
        // The initial "1" is always replaced: 0, 1 and 2 become their digits, and every other
        // value, negatives included, becomes "infinity".
        String aDepth = "1";
        if( theDepth == 0 
                || theDepth == 1 
                || theDepth == 2 ) {
            aDepth = String.valueOf(theDepth);
        }else {
            aDepth = DEPTH_INFINITY;
        }
        return aDepth;
    }
    
    /**
     * 設定値を読み込む。
     */
    private void _getConfigration() {
    
        // The retry count and propfind path are reset to their defaults; only the timeout comes
        // from ClientDavResource.
        mMaxRetry = DEF_MAX_RETRY;
        mSotimeOut = ClientDavResource.getSoTimeOut();    
        mDavpropFindFile = DEF_DAVPROPFIND_FILE;
    }
   
    /**
     * コンテンツをGETする。
     * 
     * @param theURL
     * @param theModifiedSince
     * @return Reception
     * @exception ConnectException
     */
    public Reception getResouce( URL theURL, long theModifiedSince ) throws ConnectException {
        
        // Retry Count
        int aMaxRetry = mMaxRetry;
        // Sends GET and returns a Reception holding the status mapping and an HttpGetProperty that
        // wraps the socket input, so the body stays on the socket for the caller to read. Returns
        // null when every attempt fails before a Reception is made.
        int aRetryCnt = 0;
        boolean isDownload = false;

        Reception aReception = null;
 
        String anURLStr = HttpEncoder.encodeURL( theURL.toString() );

        // The request path comes from the encoded URL through RacUtil.getDirName and
        // RacUtil.removeSeparator.
        String anURI =  RacUtil.removeSeparator( RacUtil.getDirName(anURLStr) );

        // The host is resolved from the URL. The port is the URL's own, or the protocol default,
        // which is 80 for http.
        String aHost = RacUtil.changeDnsHostToIp( theURL.getHost() );
        String aPort = String.valueOf( theURL.getPort() < 0 ? theURL.getDefaultPort() : theURL.getPort() );
        String aHostName = new StringBuffer().append(aHost).append(":").append(aPort).toString();

        while ((aRetryCnt < aMaxRetry) && (!isDownload)) {
            try {
                if( !isConnected( aHostName ) ) {
                    connect(aHostName);
                }

                // header
                StringVector aHeadVector = new StringVector();

                aHeadVector.add(_getHeaderFirstLine(COMMAND_GET, anURI));
                aHeadVector.add(HEAD_HOST + aHost);
                // Zero means no conditional header; any other value is formatted by
                // UtilDate.toGMTDate.
                if( theModifiedSince != 0 ) {
                    aHeadVector.add( new StringBuffer().append(IF_MODIFIED_SINCE).append( ": " ).append( UtilDate.toGMTDate( theModifiedSince )).toString() );
                }
                aHeadVector.add(HEAD_USER_AGENT);
                aHeadVector.add(HEAD_CONNECTION_KEEPALIVE);

                writeHeader(mOutputStream, aHeadVector);

                StringVector aHeader = readHeader(mInputStream);
                if (aHeader == null || aHeader.size() == 0) {
                    throw new ExMsg("failed to readHeader.");
                }

                // Created before the code is checked, so a missing code on the last attempt
                // returns this Reception before setResultMessage has run.
                aReception = new HttpReception();

                int aResCode = getResponseCode( aHeader );
                if( aResCode < 0 ) {
                    throw new ExMsg ("failed to get the response code.");
                }

                // Any status, such as 304 or 404, still returns a Reception with the property;
                // only the result message shows the outcome.
                aReception = setResultMessage( aReception, aResCode );

                // The body is wrapped but not read, and the response stays on the socket until the
                // caller consumes it.
                BufferedInputStream aBufIn = new BufferedInputStream(mInputStream);

                FileProperty aFilProp = null;
                
                aFilProp = new HttpGetProperty(
                          theURL
                        , 1
                        , aBufIn
                        , aHeader);

                ((HttpReception)aReception).addFileProperty( aFilProp );
                isDownload = true;

                return aReception;
            } catch( ConnectException ce ){ 
                throw ce;
            } catch (ExMsg e) {
                aRetryCnt++;
                if (aRetryCnt != aMaxRetry) {
                    reconnect(aHostName);
                } else {
                    return aReception;
                }
            } catch (SocketException e) {
                aRetryCnt++;
                if (aRetryCnt != aMaxRetry) {
                    reconnect(aHostName);
                } else {
                    return aReception;
                }
            } catch (Exception e) {
                aRetryCnt++;
                if (aRetryCnt != aMaxRetry) {
                    reconnect(aHostName);
                } else {
                    return aReception;
                }
            } finally {
                
            }
        }
        return aReception;
    }
    
    /**
     * requestProperties
     * 
     * @param theURL
     * @param theDepth
     * @return Reception
     * @exception ConnectException
     */
    public Reception requestProperties( URL theURL, int theDepth )  throws ConnectException {

        // Sends PROPFIND for theURL and returns a Reception with the status mapping and one
        // FileProperty for each entry that HttpPropFindAnalyzer finds in the response. Returns
        // null when retries run out.
        BufferedInputStream aInBuf = null;

        String aFileToProp = mDavpropFindFile;

        File aPropFile = getPropFindFile();
        boolean isDefault = false;
        long aContentlength = 0;
        if (aPropFile != null && aPropFile.exists() && aPropFile.isFile()) {
            aContentlength = aPropFile.length();
        } else {
            // ファイルを開けなかった場合デフォルトを使う。
            isDefault = true;
            String aSt = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>" +
                "<propfind xmlns=\"DAV:\"><prop>" +
                "<displayname/>"+
                "<resourcetype/>"+
                "<getcontentlength/>"+
                "<getlastmodified/>"+
                "</prop></propfind>";
            aContentlength = aSt.getBytes().length;
        }
        String aDepth = getDepthString( theDepth );

        int aRetryCnt = 0;
        int aMaxRetry = mMaxRetry;
        boolean isAccept = false;

        Reception aReception = null;

        String aSrcHost = RacUtil.getHostIP(theURL.getHost());      
        String aPort = String.valueOf( theURL.getPort() < 0 ? theURL.getDefaultPort() : theURL.getPort() );
        String aHostName = new StringBuffer().append(aSrcHost).append(":").append(aPort).toString();
        // Passed to the analyzer; it is true for "localhost" or for a name that resolves to
        // 127.0.0.1.
        boolean islocalhost = false;
        if (isLocalHost(aSrcHost) == true) {
            islocalhost = true;
        }

        String anURLStr = HttpEncoder.encodeURL( theURL.toString() );
        
        // The path is derived the same way as in getResouce.
        String anURI = RacUtil.removeSeparator( RacUtil.getDirName(anURLStr) );

        while (aRetryCnt < aMaxRetry && (!isAccept)) {
            try {

                if( !isConnected( aHostName ) ) {
                    connect(aHostName);
                }

                // header
                StringVector aHeadVector = new StringVector();

                aHeadVector.add(_getHeaderFirstLine(COMMAND_PROPFIND, anURI));
                aHeadVector.add(HEAD_CONNECTION_KEEPALIVE);
                aHeadVector.add(HEAD_HOST + aSrcHost);
                aHeadVector.add(HEAD_CONTENT_TYPE);
                aHeadVector.add(HEAD_DEPTH + aDepth);
                aHeadVector.add(HEAD_USER_AGENT);
                aHeadVector.add(HEAD_CONTENT_LENGTH + aContentlength);

                writeHeader(mOutputStream, aHeadVector);

                // Body
                if (!isDefault) {
                    try {
                        aInBuf = new BufferedInputStream(new FileInputStream(aFileToProp), BUF_SIZE);
                    } catch (java.io.FileNotFoundException e) {
                        throw new ExMsg(new StringBuffer("couln't find the file. : ").append(aFileToProp).toString());
                    }
                }
                BufferedOutputStream aOutBuf = new BufferedOutputStream(mOutputStream, BUF_SIZE);
                int aLength = 0;

                if (!isDefault) {
                    byte aBuffer[] = new byte[BUF_SIZE];
                    while ((aLength = aInBuf.read(aBuffer)) != -1) {
                        aOutBuf.write(aBuffer, 0, aLength);
                        aOutBuf.flush();
                    }
                    aInBuf.close();
                } else {

                    String aSt = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>" +
                    "<propfind xmlns=\"DAV:\"><prop>" +
                    "<displayname/>"+
                    "<resourcetype/>"+
                    "<getcontentlength/>"+
                    "<getlastmodified/>"+
                    "</prop></propfind>";
                    byte[] aBuffer = aSt.getBytes();
                    for (int i = 0; i < aBuffer.length; i++) {
                        aOutBuf.write(aBuffer[i]);
                        aOutBuf.flush();
                    }
                } 
                
                StringVector aHeader = readHeader(mInputStream);

                if (aHeader == null || aHeader.size() == 0) {
                    throw new ExMsg(" propfind GetData readHeader failed.");
                }

                aReception = new HttpReception();
                
                int aResCode = getResponseCode(aHeader);

                if( aResCode < 0 ) {
                    throw new ExMsg ("failed to get the response code.");
                }
                // The result message is set from the status, but the analyzer then reads the body
                // for every status code, not only for 2xx.
                aReception = setResultMessage( aReception, aResCode );

                // The analyzer reads the response body through ChunkedInputStream before the
                // method returns.
                BufferedInputStream aInput = new BufferedInputStream( new ChunkedInputStream(mInputStream), BUF_SIZE );
                
                HttpPropFindAnalyzer aPA = createPropFindAnalyzer(aInput, islocalhost);
                
                // The parsed properties are added in the order the analyzer lists them.
                List aList = aPA.getFilePropertyList();
                int aSize = aList.size();
                for( int i = 0 ; i < aSize ; i ++ ) {
                    ((HttpReception)aReception).addFileProperty( (FileProperty)aList.get(i) );
                }
            
                isAccept = true;

                return aReception;

            } catch( ConnectException ce ){ 
                throw ce;
            } catch( ExMsg aExm ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    // reconnect disconnects again, so this pair closes the socket and then logs a
                    // warning about the missing socket before connecting.
                    disconnect();
                    reconnect( aHostName );
                } else {
                    //失敗
                    return null;
                }
            } catch( SocketException aSCE ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    //失敗
                    return null;
                }
            } catch( Exception aExc ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    //失敗
                    return null;
                }
            }
        }

        return aReception;
    }
    
    /**
     * コレクションを作成する。
     * 
     * @param theDestURL
     * @return
     * @exception ConnectException
     */
    public synchronized Reception mkcol( URL theDestURL ) throws ConnectException {
       
        // Sends MKCOL and returns a Reception for any status code, holding the status mapping and
        // a property with theDestURL, 0 and the header lines. Returns null for a null URL or
        // used-up retries.
        Reception aReception = null;
      
        if( theDestURL == null ) {
            return aReception;
        }
    
        String aDestURL = HttpEncoder.encodeURL( theDestURL.toString() );

        // RacUtil.getHostIP receives the host name, and the port is the URL's own or the protocol
        // default.
        String aSrcHost = RacUtil.getHostIP( theDestURL.getHost() );  
        
        // For retry  
        int aRetryCnt = 0;
        int aMaxRetry = mMaxRetry;
        boolean isAccept = false;

        String anURI = RacUtil.getURLWithoutHost( aDestURL );
       
        // URL port番号抽出
        int aPort = theDestURL.getPort() < 0 ? theDestURL.getDefaultPort() : theDestURL.getPort();
        String aHostName = new StringBuffer( aSrcHost ).append( ":" ).append( aPort ).toString();

        while( aRetryCnt < aMaxRetry && ( !isAccept ) ) {          
            try {

                if (!isConnected( aHostName ) ) {
					if(!connect( aHostName)){
						throw new ExMsg("failed to connect server."+aSrcHost);	
					}
                }
                
                // header
                StringVector aHeadVector = new StringVector();
                aHeadVector.add( _getHeaderFirstLine( COMMAND_MKCOL, anURI ) );
                aHeadVector.add( HEAD_CONNECTION_KEEPALIVE );
                aHeadVector.add( HEAD_CONTENT_LENGTH + "0" );
                aHeadVector.add( HEAD_HOST + aSrcHost );
                aHeadVector.add( HEAD_USER_AGENT );
                aHeadVector.add( HEAD_OVERWRITE_F );
                
                writeHeader( mOutputStream, aHeadVector );

                // header
                StringVector aHeader = readHeader( mInputStream );
                if( aHeader == null || aHeader.size() == 0 ) {
                    throw new ExMsg( "failed to readHeader." );
                }

                // ResultMessageを作成する。
                aReception = new HttpReception();
                int aResCode = getResponseCode( aHeader );
                if ( aResCode < 0 ) {
                    throw new ExMsg( "failed to get the response code." );
                }
                // A 201, 405 or 409 all produce a Reception; only the result message differs.
                aReception = setResultMessage( aReception, aResCode );

                HttpProperty aFilProp = new HttpProperty (
                        theDestURL
                        , 0
                        ,aHeader
                );

                ((HttpReception)aReception).addFileProperty( aFilProp );
                isAccept = true;
                return aReception;
            } catch( ConnectException ce ){ 
                throw ce;
            } catch( ExMsg aExm ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                }else{
                    return aReception;
                }
            } catch( SocketException aSCE ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    return aReception;
                }
            } catch( Exception aExc ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    return aReception;
                }
            } finally {
            }
        }
        return aReception;
    }
    
    /**
     * コンテンツをPUTする。
     * 
     * @param theDestUrl 送信先のフルパスURL
     * @param theFilePath 送信対象のファイル
     * @param isOverWrite overwrite可能かどうか
     * @exception ConnectException
     * @return Reception
     */
    public synchronized Reception put ( URL theDestUrl, File theFilePath, boolean isOverWrite ) throws ConnectException {
        // Uploads theFilePath to theDestUrl with PUT and 100-continue. Returns a Reception for the
        // final status with a property built from the final header, or null when the URL is null
        // or retries run out.
        Reception aReception = null;

        if( theDestUrl == null ) {
            return aReception;
        }
        
        String aDestURLStr = HttpEncoder.encodeURL( theDestUrl.toString() );
        
        BufferedInputStream aInputStream = null;

        // For Retry
        int aMaxRetry = mMaxRetry;
        boolean isAccept = false;
        int aRetryCnt = 0;
        String aSrcHost = RacUtil.getHostIP( aDestURLStr );
        String anURI = RacUtil.getURLWithoutHost( aDestURLStr );

        // URL port番号抽出
        int aPort = RacUtil.getPortFromURL( aDestURLStr );
        String aHostName = new StringBuffer( aSrcHost ).append( ":" ).append( aPort ).toString();

        while( aRetryCnt < aMaxRetry && ( !isAccept ) ) {
            try {
                // connect
                if( !isConnected( aHostName ) ) {
                	if(!connect( aHostName)){
                		throw new ExMsg("failed to connect server."+aSrcHost);	
                	}
                }

                // header
                StringVector aHeadVector = new StringVector();

                aHeadVector.add( _getHeaderFirstLine( COMMAND_PUT, anURI ) );
                aHeadVector.add( HEAD_CONNECTION_KEEPALIVE );
                // The declared length is the file size now. The file is read again when the body
                // is sent, so it must not change in between.
                aHeadVector.add( HEAD_CONTENT_LENGTH + theFilePath.length() );
                aHeadVector.add( HEAD_HOST + aSrcHost );
                aHeadVector.add( HEAD_USER_AGENT );
                aHeadVector.add( HEAD_EXPECT_CONTINUE );
                
                // isOverWrite decides whether an existing destination may be replaced.
                if(isOverWrite) {
                    aHeadVector.add( HEAD_OVERWRITE_T );    
                } else {
                    aHeadVector.add( HEAD_OVERWRITE_F );
                }
                
                writeHeader( mOutputStream, aHeadVector );

                // header
                StringVector aHeader = readHeader( mInputStream );
                if( aHeader == null || aHeader.size() == 0 ) {
                    throw new ExMsg( "failed to readHeader." );
                }

                // Response Code
                int aResCode = getResponseCode( aHeader );
                if( aResCode < 0 ) {
                    throw new ExMsg( "failed to get the response code." );
                }

                // 100 Continue を受けてから本体を送信する
                if( aResCode == 100 ) {
                    try {
                        aInputStream = new BufferedInputStream( new FileInputStream( theFilePath ), BUF_SIZE );
                    } catch( java.io.FileNotFoundException e ) {
                        throw new ExMsg( new StringBuffer( "couln't find the file. : " ).append( theFilePath ).toString() );
                    } catch( java.lang.SecurityException e ) {
                        throw new ExMsg( new StringBuffer( "couln't acces to file. : " ).append( theFilePath ).toString() );
                    }
                    
                    BufferedOutputStream aBufOutStream = new BufferedOutputStream( mOutputStream, BUF_SIZE );

                    int aLength = 0;

                    byte aBuffer[] = new byte[BUF_SIZE];
                    while( ( aLength = aInputStream.read( aBuffer ) ) != -1 ) {
                        aBufOutStream.write( aBuffer, 0, aLength );
                        aBufOutStream.flush();
                    }
                
                    // header
                    StringVector aResultHeader = readHeader( mInputStream );
                    if( aResultHeader == null || aResultHeader.size() == 0 ) {
                        throw new ExMsg( "failed to readHeader put after." );
                    }

                    // Response Code
                    aReception = new HttpReception();
                    int aResultCode = getResponseCode( aResultHeader );
                    if( aResultCode < 0 ) {
                        throw new ExMsg( "failed to get the response code." );
                    }
                    // Every final status, 2xx or not, is returned as a Reception.
                    aReception = setResultMessage( aReception, aResultCode );

                    HttpProperty aFilProp = new HttpProperty (
                            theDestUrl
                            , 1
                            , aResultHeader
                    );
                    
                    ((HttpReception)aReception).addFileProperty( aFilProp );   
                } else {
                    throw new ExMsg( new StringBuffer( "Http server returned Error Code. : " ).append( aResCode ).toString() );
                }
                isAccept = true;
                return aReception;
            } catch( ConnectException ce ){ 
                throw ce;
            } catch( ExMsg aExm ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else{ 
                    return null;
                }
            } catch( SocketException aSCE ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    return null;
                }
            } catch( Exception aExc ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    return null;
                }
            } finally {
                // The file is closed after each attempt, so a retry reopens it from the start.
                try {
                    if( aInputStream != null ) {
                        aInputStream.close();
                        aInputStream = null;
                    }
                } catch( Exception aExc ) {
                    aInputStream = null;
                }
            }
        }
        // Reached only when mMaxRetry is not positive.
        return aReception;
    }
    
    
    /**
     * DELETE aDestPath
     *
     * @param theDestUrl 削除対象のファイルのフルパスURL
     * @exception ConnectException
     * @return
     */
    public synchronized Reception delete( URL theDestUrl ) throws ConnectException {
            
        // Sends DELETE and returns a Reception for any status code, with a property holding
        // theDestUrl, 1 and the header lines. Returns null when the URL is null or retries run
        // out.
        Reception aReception = null;
        if(theDestUrl == null) {
            return aReception;
        }
        
        String aDestURLStr = HttpEncoder.encodeURL( theDestUrl.toString() );
        
        // For retry
        int aRetryCnt = 0;
        int aMaxRetry = mMaxRetry;
        boolean isAccept = false;
        String aSrcHost = RacUtil.getHostIP( aDestURLStr );
        
        String anURI = RacUtil.getURLWithoutHost( aDestURLStr );

        // URL port番号抽出
        int aPort = RacUtil.getPortFromURL( aDestURLStr );
        String aHostName = new StringBuffer( aSrcHost ).append( ":" ).append( aPort ).toString();

        while( aRetryCnt < aMaxRetry && ( !isAccept ) ) {
            try {
                // connect
                if( !isConnected( aHostName ) ) {
                	if(!connect( aHostName)){ 
                		throw new ExMsg("failed to connect server."+aSrcHost);	
                	}
                }
                
                // 念のため一応タイムアウトフォレバーにする。
                setSotimeOut(0);

                // header
                StringVector aHeadVector = new StringVector();

                aHeadVector.add( _getHeaderFirstLine( COMMAND_DELETE, anURI ) );
                aHeadVector.add( HEAD_CONNECTION_KEEPALIVE );
                aHeadVector.add( HEAD_CONTENT_LENGTH + "0" );
                aHeadVector.add( HEAD_HOST + aSrcHost );
                aHeadVector.add( HEAD_USER_AGENT );

                writeHeader( mOutputStream, aHeadVector );

                // header
                StringVector aHeader = readHeader( mInputStream );
                if( aHeader == null || aHeader.size() == 0 ) {
                    throw new ExMsg( "failed to readHeader." );
                }

                // ResponseCode。
                int aResCode = getResponseCode( aHeader );
                if( aResCode < 0 ) {
                    throw new ExMsg( "failed to get the response code." );
                }

                // Any status, including 404, ends the loop as accepted; only the result message
                // differs.
                aReception = new HttpReception();
                
                aReception = setResultMessage( aReception, aResCode );

                HttpProperty aFilProp = new HttpProperty( theDestUrl, 1, aHeader );
                ((HttpReception)aReception).addFileProperty( aFilProp );
                
                // The loop then ends, and the timeout is set back after it.
                isAccept = true;
            
            } catch( ConnectException ce ){ 
                setSotimeOut(mSotimeOut);
                throw ce;
            } catch( ExMsg aExm ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                }else{
                    //失敗
                    setSotimeOut(mSotimeOut);
                    return null;
                }
            } catch( SocketException aSCE ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    //失敗
                    setSotimeOut(mSotimeOut);
                    return null;
                }
            } catch( Exception aExc ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    //失敗
                    setSotimeOut(mSotimeOut);
                    return null;
                }
            } finally {
            }
        }
        // Restores the timeout that was set to zero during the request.
        setSotimeOut(mSotimeOut);
        return aReception;
    }
    
    /**
     * ResultMessageを設定します。
     * @param theReception
     * @param theResCode
     * @return
     */
    protected Reception setResultMessage( 
        Reception theReception
        , int theResCode ) {
        
        // ResultMessage格納
        if ((theResCode / 100) == 2) {
            ((HttpReception) theReception).setResultMessage(0);
        } else if (theResCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
            ((HttpReception) theReception).setResultMessage(1);
        } else if (theResCode == HttpURLConnection.HTTP_FORBIDDEN) {
            ((HttpReception) theReception).setResultMessage(3);
        } else if (theResCode == HttpURLConnection.HTTP_NOT_FOUND) {
            ((HttpReception) theReception).setResultMessage(2);
        } else if ( (theResCode / 100) == 4) {
            ((HttpReception) theReception).setResultMessage(2);
        } else if ( (theResCode / 100) == 5) {
            ((HttpReception) theReception).setResultMessage(3);
        } else { 
            ((HttpReception) theReception).setResultMessage(2);
        }
        // The same object comes back with its result message set: 2xx gives 0, 304 gives 1, 403
        // and 5xx give 3, and 404, other 4xx and every other code give 2. A Reception that is not
        // an HttpReception makes the casts throw.
        return theReception;
    }

    /**
     * PropFindAnalyzerを生成する。
     * @param theInput
     * @param theIsLocal
     * @return HttpPropFindAnalyzer
     */
    private HttpPropFindAnalyzer createPropFindAnalyzer( InputStream theInput, boolean theIsLocal )  throws FileNotFoundException {
        // The analyzer reads from theInput; theIsLocal carries the result of isLocalHost.
        return new HttpPropFindAnalyzer( theInput, theIsLocal );
    }
    
    /**
     * ホストがローカルホストかを調べる。
     * @param theSrcHost
     * @return boolean
     */
    private boolean isLocalHost(String theSrcHost) {

        try {
            if( theSrcHost.equalsIgnoreCase( LOCAL_HOST ) ) {
                return true;
            }

            String aDestHost = changeHostToIp( theSrcHost );
            if( !aDestHost.equals( LOCAL_HOST_IP ) ) {
                return false;
            }
            return true;
        } catch( Exception excep ) {
            // A failure, such as a null name or a null lookup result reaching equals, prints the
            // stack trace and gives false.
            excep.printStackTrace();
            return false;
        }
    }
    
    /**
     * ホストをIPアドレスに変換する。
     * 
     * @param theSrcHost
     * @return String
     */
    private String changeHostToIp( String theSrcHost ) {

        // On an exception the name is returned unchanged, so isLocalHost then compares the
        // unresolved text.
        try {           
            return RacUtil.changeDnsHostToIp(theSrcHost);           
        } catch( Exception excep ) {
            return theSrcHost;
        }
    }
    
    /**
     * PropFindファイルを得る。　
     * 
     * @return
     */
    private File getPropFindFile() {

         // The first call fixes the cached File for every instance.
         if( mPropfindFile != null ) {
             return mPropfindFile;
         }

        try {
            String aDavpropFind = mDavpropFindFile;
            if( aDavpropFind == null ) {
                aDavpropFind = DEF_DAVPROPFIND_FILE;
            }

            // Assigned before the check, so even a missing file is cached and later calls return
            // it as a non-null value.
            mPropfindFile = new File( aDavpropFind );
            if( !mPropfindFile.exists() || !mPropfindFile.isFile() ) {
                // Returns null only on this first call, and only when the file is missing.
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mPropfindFile;
    }

    /**
     * setConnectionKeepAlive
     */
    public void setConnectionKeepAlive() {
        // Affects only send(InputStream, long, String); the other methods write their own
        // Connection lines.
        mConnection = HEAD_CONNECTION_KEEPALIVE;
    }

    /**
     * setConnectionClose
     */
    public void setConnectionClose() {
        // Restores the value the field starts with.
        mConnection = HEAD_CONNECTION_CLOSE;
    }

    /**
     * notSetConnection
     */
    public void notSetConnection() {
        // Null makes that send leave out the Connection header entirely.
        mConnection = null;
    }
    
    /**
     *
     * @param theStream 送信データを含んだストリーム
     * @param theContentLen ストリームのサイズ
     * @param theURL 送信先のフルパスURL
     * @return
     * @exception ConnectException
     */
    public String send( InputStream theStream, long theContentLen, String theURL ) throws ConnectException {
        // Logs the URL rather than the body, since the body is a stream.
        LoggerHolder.getLogger().verbose( new LogMessage( theURL, "send", CLASS_NAME ) );
        if( theURL == null || theURL.length() == 0 ) {
            return null;
        }
        // One-megabyte read buffer for copying the stream.
        final int aByteSize = 1024 * 1024;
        final String anEncoding = "UTF-8";
        theURL = HttpEncoder.encodeURL( theURL );

        String aHost = RacUtil.getHostIP( theURL );
        String anURI = RacUtil.getURLWithoutHost( theURL );
        int aRetryCnt = 0;
        int aMaxRetry = mMaxRetry;
        boolean isAccept = false;
        String aHostName = new StringBuffer( aHost ).append( ":" ).append( RacUtil.getPortFromURL( theURL ) ).toString();
        while( aRetryCnt < aMaxRetry && ( !isAccept ) ) {
            try {
                // connect
                if( !isConnected( aHostName ) ) {
                    connect( aHostName );
                }
                
                // The buffer is allocated again on each attempt.
                byte aSendBytes[] = new byte[ aByteSize ];
                
                // header
                StringVector aHeadVector = new StringVector();
                aHeadVector.add( _getHeaderFirstLine( COMMAND_POST, anURI ) );
                // mConnection が null の場合は connection ヘッダを送らない
                if(null != mConnection) {
                    aHeadVector.add( mConnection );
                }
                // The declared length comes from the caller, but the stream is copied to its end
                // regardless, so theContentLen must equal what theStream yields.
                aHeadVector.add( HEAD_CONTENT_LENGTH + theContentLen );
                aHeadVector.add( HEAD_HOST + aHost );
                aHeadVector.add( HEAD_USER_AGENT );
                // Fixed content type for this request.
                aHeadVector.add( "Content-Type: multipart/related" );
                writeHeader( mOutputStream, aHeadVector );

                // body送信
                int aLen = 0;
                // Copies until read returns -1; a read of 0 bytes writes nothing and loops again.
                while ( -1 != aLen ) {
                    aLen   = theStream.read( aSendBytes );
                    if ( 0 < aLen ) {
                        // Writes go to the socket stream without a buffer, and the flush follows
                        // the loop.
                        mOutputStream.write(aSendBytes,  0, aLen );
                    }
                }
                mOutputStream.flush();

                // header
                StringVector aHeader = readHeader(mInputStream);

                if (aHeader == null || aHeader.size() == 0) {
                    throw new ExMsg("failed to readHeader.");
                }

                // Response Code
                int aResCode = getResponseCode(aHeader);

                if (aResCode < 0) {
                    throw new ExMsg("failed to get the response code.");
                }

                BufferedInputStream aBufInStream = new BufferedInputStream(mInputStream);

                // Contents

                int aRecvLen = 0;
                int aReadLen = 0;
                byte aBuff[] = new byte[4 * 1024];

                String aResponse = "";
                ByteArrayOutputStream aBody = new ByteArrayOutputStream();

                long aContentLength = getContentLength(aHeader);

                // The same bounded read as the String variant: no body is read without a length or
                // when the length is zero.
                if (aContentLength != -1 && aContentLength != 0) {
                    while (true) {
                        aReadLen = aBufInStream.read(aBuff);
                        if (aReadLen == -1) {
                            break;
                        }
                        aBody.write(aBuff, 0, aReadLen);
                        aRecvLen = aRecvLen + aReadLen;

                        if (aRecvLen >= aContentLength && aContentLength >= 0) {
                            break;
                        }
                    }
                }
                // The response is decoded as UTF-8.
                aResponse = aBody.toString(anEncoding);
                isAccept = true;
                return aResponse;
            } catch( ConnectException ce){
                throw ce;
            } catch( ExMsg aExm ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    return null;
                }
            } catch( SocketException aSCE ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                   reconnect( aHostName );
                } else {
                    return null;
                }
            } catch( Exception aExc ) {
                aRetryCnt++;
                if( aRetryCnt != aMaxRetry ) {
                    reconnect( aHostName );
                } else {
                    return null;
                }
            } finally {
                // Closes the socket after every attempt, as the String variant does.
                disconnect();
            }
        }
        // Reached only when mMaxRetry is not positive.
        return null;
    }        
}
