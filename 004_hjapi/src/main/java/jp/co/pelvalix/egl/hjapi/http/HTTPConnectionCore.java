/*
 * Speaks HTTP/1.1 and WebDAV over one raw socket to a single host and port, sending GET, PUT,
 * POST, DELETE, MKCOL, HEAD and PROPFIND requests and reading their responses. Each public
 * operation builds header lines, sends them through writeHeader, reads the status and header block
 * with readHeader and readLine, then interprets the status and fields with getResponseCode,
 * getContentLength and the related helpers. The operations are synchronized and share mSocket and
 * its two streams: connect() opens the socket lazily and reuses it while open, so every attempt
 * starts with connect(), and reconnect() swaps in a fresh socket between retries. Failures are
 * logged through errorOut and mostly end as false, null or an empty result after the retry budget
 * is spent, while some paths rethrow ConnectException.
 */
package jp.co.pelvalix.egl.hjapi.http;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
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
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.List;

import jp.co.pelvalix.egl.capi.cldav.ClientDavResource;
import jp.co.pelvalix.egl.hjapi.config.ConfigMap;
import jp.co.pelvalix.egl.hjapi.config.JobMessage;
import jp.co.pelvalix.egl.stuff.log.Logger;
import jp.co.pelvalix.egl.stuff.rac.ConnectException;
import jp.co.pelvalix.egl.stuff.rac.ExMsg;
import jp.co.pelvalix.egl.stuff.rac.FileProperty;
import jp.co.pelvalix.egl.stuff.rac.Reception;
import jp.co.pelvalix.egl.stuff.rac.dav.HttpPropFindAnalyzer;
import jp.co.pelvalix.egl.stuff.rac.dav.HttpReception;
import jp.co.pelvalix.egl.stuff.rac.util.ChunkedInputStream;
import jp.co.pelvalix.egl.stuff.rac.util.HttpEncoder;
import jp.co.pelvalix.egl.stuff.rac.util.RacUtil;
import jp.co.pelvalix.egl.stuff.rac.util.StringVector;
import jp.co.pelvalix.egl.stuff.rac.util.UtilDate;
import jp.co.pelvalix.egl.util.DakutenMixer;

/**
 * HTTP接続のコアクラス。
 * インスタンス生成時に指定したポートが使用される
 *
 */
final class HTTPConnectionCore {
	/** クラス名 */
	private static final String CLASSNAME = "HTTPConnectionCore";

	/** コンテントのエンコーディングのデフォルト(UTF-8)*/
	public static final String DEF_ENC = "UTF-8";
	/** Content-Length */
	private static final String CONTENT_LENGTH = "Content-Length";
	/** Last-Modified */
	private static final String LAST_MODIFIED = "Last-Modified";
	/** Transfer-Encoding */
	private static final String TRANSFER_ENCODING = "Transfer-Encoding";

	/** コロン*/
	private static final String CONST_COLON = ":";

	/**
	 * Each method token ends with a space so getHeaderFirstLine can join it directly with the URL
	 * and HEAD_HTTP_VER, e.g. "GET " + "/dav/a.txt" + " HTTP/1.1" gives "GET /dav/a.txt HTTP/1.1".
	 */
	private static final String COMMAND_GET = "GET ";
	private static final String COMMAND_PUT = "PUT ";
	private static final String COMMAND_POST = "POST ";
	private static final String COMMAND_DELETE = "DELETE ";
	private static final String COMMAND_MKCOL = "MKCOL ";
	private static final String COMMAND_HEAD = "HEAD ";
	private static final String COMMAND_PROPFIND = "PROPFIND ";

	/**
	 * The leading space separates the request-target from the version in the request line.
	 */
	private static final String HEAD_HTTP_VER = " HTTP/1.1";
	/**
	 * Header lines carry no line terminator; writeHeader appends CRLF to each one and a blank line
	 * after the last.
	 */
	private static final String HEAD_HOST = "host: ";
	private static final String HEAD_CONNECTION_KEEPALIVE = "connection: Keep-Alive";
	private static final String HEAD_CONTENT_LENGTH = "content-length: ";
	private static final String HEAD_USER_AGENT = "user-agent: Acme Imaging Client";
	private static final String HEAD_OVERWRITE_F = "overwrite: F";
	private static final String HEAD_OVERWRITE_T = "overwrite: T";
	/**
	 * Only put11 sends this, and it streams the file only when the first status it reads back is
	 * 100.
	 */
	private static final String HEAD_EXPECT_CONTINUE = "Expect: 100-continue";
	private static final String HEAD_DEPTH = "Depth: ";
	private static final String HEAD_CONTENT_TYPE = "Content-Type: text/xml; charset=\"utf-8\"";
	
	/**
	 * getDepthString uses this for any requested depth other than 0, 1 or 2.
	 */
	private static final String DEPTH_INFINITY = "infinity";
	
	/** Body文字列(propfind用) */
	private static final String mBodyStr = "<?xml version=\"1.0\" encoding=\"utf-8\" ?><propfind xmlns=\"DAV:\"><prop><getlastmodified/><getcontentlength/></prop></propfind>";

	/** 標準のリトライ回数 */
	private static final int DEF_MAX_RETRY = 3;
	/**標準のソケットタイムアウト */
	private static final int DEF_SOTIMEOUT = 120000;
	
	/**
	 * Buffer size shared by the stream and file copies in get11, getData, put11, readBody4noUse
	 * and propfind.
	 */
	private static final int BUF_SIZE = 64000;

	/** Serverへ接続する場合のSocket */
	private Socket mSocket = null;
	/** Serverから読み込むストリーム*/
	private InputStream mInputStream = null;
	/** Serverに書き込むストリーム */
	private OutputStream mOutputStream = null;
	/** リトライ回数 */
	private int mMaxRetry = DEF_MAX_RETRY;
	/** Socketタイムアウト時間 */
	private int mSotimeOut = DEF_SOTIMEOUT;

	/** 接続対象サーバー */
	private String mServer = null;
	/** 接続対象ポート */
	private int mPortNo = -1;
		
	/**
	 * コンストラクタ
	 * @param inServer
	 * @param inPortNo
	 */
	public HTTPConnectionCore(String inServer, int inPortNo) {
		// Server and port stay fixed for the life of the instance; no socket is opened until the
		// first connect().
		getConfigration(inServer, inPortNo);
	}

	/**
	 *  finalize
	 */
	public void finalize () throws Throwable {
		// Closes the socket if the object is collected while still connected; disconnect() just
		// returns true when no socket exists.
		disconnect();
		super.finalize();
	}

    /**
     * 接続先と最大リトライ回数・ソケットタイムアウトを設定する。
     */
	private void getConfigration(String inServer, int inPortNo) {
		// mMaxRetry is reset to DEF_MAX_RETRY here, so the operations that use it get 3 attempts
		// and connect() gets 4.
		mServer = inServer;
		mPortNo = inPortNo;
		mMaxRetry = DEF_MAX_RETRY;
		// The timeout comes from ClientDavResource, so DEF_SOTIMEOUT only serves as the field's
		// initial value until this replaces it.
		mSotimeOut = ClientDavResource.getSoTimeOut();
	}

	/**
	 * Serverにコネクトする。
	 * @return true：成功 false：失敗 
	 * @throws ConnectException
	 */
	public synchronized boolean connect() throws ConnectException {
		String METHOD_NAME = "connect()";

		try {
			// An open socket is reused, which lets successive Keep-Alive requests share one
			// connection; isClosed() reports only a local close, so a socket the peer has dropped
			// is still reused and surfaces later as an I/O failure in the calling operation.
			if (mSocket != null) {
				if (!mSocket.isClosed()) {
					return true;
				} else {
					mSocket = null;
					mInputStream = null;
					mOutputStream = null;
				}

			}
			
			// A null result means the name could not be turned into an address, and connect() then
			// fails at once without retrying.
			String host = RacUtil.changeDnsHostToIp(mServer);
			if (host == null) {
				throw new ConnectException(new NullPointerException("HostName is NULL"));
			}
			
			// A negative mMaxRetry still yields one attempt; otherwise one first try plus
			// mMaxRetry retries, so the default of 3 allows 4 attempts.
			int retries = 0;
			int MAX_RETRY;
			if (mMaxRetry < 0) {
				MAX_RETRY = 1;
			} else {
				MAX_RETRY = mMaxRetry + 1;
			}
			boolean methodProcessed = false;
			// Only security, unknown-host and refused-connection failures are retried here; any
			// other exception, such as a timeout, leaves through the outer catch as
			// ConnectException on the first occurrence.
			while (retries < MAX_RETRY && !methodProcessed) {
				try {
					mSocket = new Socket(host, mPortNo);
					// The timeout bounds every read, so a silent server makes readLine fail
					// instead of blocking, and readHeader then hands its caller an empty header
					// list.
					mSocket.setSoTimeout(mSotimeOut);
					mSocket.setKeepAlive(true);
					mInputStream = mSocket.getInputStream();
					mOutputStream = mSocket.getOutputStream();
					methodProcessed = true;
					noticeOut(METHOD_NAME, "connect:" + mSocket.getLocalPort());
				} catch (SecurityException e) {
					retries++;
					// Retries run back to back with no delay; on the last attempt this ExMsg is
					// caught below and rethrown as ConnectException.
					if (retries == MAX_RETRY) {
						throw new ExMsg("could't find the host. : " + host + ":" + mPortNo);
					}
				} catch (UnknownHostException e) {
					retries++;
					if (retries == MAX_RETRY) {
						throw new ExMsg("could't find the host. : " + host + ":" + mPortNo);
					}
				} catch (java.net.ConnectException e) {
					retries++;
					if (retries == MAX_RETRY) {
						throw new ExMsg("refused to connect the host. : " + host + ":" + mPortNo);
					}
				}
			}
			// Reaching this line always means a socket was opened, because the final failed
			// attempt throws instead of leaving the loop.
			return true;
		} catch (ExMsg exm) {
			errorOut(METHOD_NAME, exm);
			throw new ConnectException(exm);
		} catch (Exception ex) {
			errorOut(METHOD_NAME, ex);
			throw new ConnectException(ex);
		}
	}

	/**
	 * 接続を切断する。
	 * @return true：成功 false：失敗
	 */
	public synchronized boolean disconnect() {
		String METHOD_NAME = "disconnect()";
		try {
			// With no socket, nothing is closed and true is returned, so a second call is a no-op.
			if (mSocket == null) {
				return true;
			} else {
				noticeOut(METHOD_NAME, "disconnect:" + mSocket.getLocalPort());
				mSocket.close();
				// The fields are cleared together so the next connect() sees null and opens a
				// fresh socket.
				mSocket = null;
				mInputStream = null;
				mOutputStream = null;
				return true;
			}
		} catch (Exception ex) {
			errorOut(METHOD_NAME, ex);
			return false;
		}
	}
	
	/**
	 * 再接続を行う。
	 * @throws ConnectException
	 */
	private void reconnect() throws ConnectException {
		// Closing first is required because connect() alone would hand back the current socket if
		// it still reports open; a ConnectException from connect() propagates to the caller.
		disconnect();
		connect();

	}

	/**
	 * Socketタイムアウトを変更する。
	 */
	private void setSotimeOut(int inTimeOut) {
		String METHOD_NAME = "setSotimeOut()";
		// Only the current socket is changed; a socket created later by connect() starts again
		// with mSotimeOut.
		if (mSocket != null) {
			try {
				mSocket.setSoTimeout(inTimeOut);
			} catch (SocketException e) {
				errorOut(METHOD_NAME, e);
			}
		}
	}

	/**
	 * 指定のURLに対して、指定のファイルデータをPOSTする。
	 * @param inStr：ポストするデータ
	 * @param inURL：Request-URI
	 * @param inEnc：HTTPメッセージのエンコーディング
	 * @return：POSTした結果のデータ
	 * @throws ConnectException
	 */
	public synchronized String post(String inStr, String inURL, String inEnc)
		throws ConnectException {

		String METHOD_NAME = "post()";

		// An empty URL returns null without touching the socket.
		if (inURL == null || inURL.length() == 0) {
			return null;
		}
		if (inEnc == null || inEnc.equals("")) {
			inEnc = DEF_ENC;
		}
		
		// The URL is encoded once before the loop, so every attempt sends the same request-target.
		String sendURL = HttpEncoder.encodeURL(inURL);

		int retries = 0;
		// post gets mMaxRetry attempts in total (3 by default), one fewer than connect() allows.
		int MAX_RETRY = mMaxRetry;
		boolean methodProcessed = false;
		ByteArrayOutputStream bos = null;
		while (retries < MAX_RETRY && !methodProcessed) {
			try {
				// A ConnectException from here is rethrown by the first catch below, so connection
				// failures are not retried again at this level.
				connect();
		
				byte[] byteMsg = null;
				try {
					// The body is encoded with the same charset later used to decode the response;
					// an unsupported charset returns null at once, without retrying.
					byteMsg = inStr.getBytes(inEnc);
				} catch (UnsupportedEncodingException ue) {
					return null;
				}

				StringVector vecHeader = new StringVector();
				vecHeader.add(getHeaderFirstLine(COMMAND_POST, sendURL));
				vecHeader.add(HEAD_CONNECTION_KEEPALIVE);
				// Content-Length counts encoded bytes, not characters: "ab" gives 2 but "あ" in
				// UTF-8 gives 3.
				vecHeader.add(HEAD_CONTENT_LENGTH + byteMsg.length);
				vecHeader.add(HEAD_HOST + mServer);
				vecHeader.add(HEAD_USER_AGENT);
				// writeHeader flushes its own writer before the body goes through a separate
				// buffered stream on the same socket output, which keeps header bytes ahead of
				// body bytes.
				writeHeader(mOutputStream, vecHeader);
				
				BufferedOutputStream theBufferedOutputStream = new BufferedOutputStream(mOutputStream);

				theBufferedOutputStream.write(byteMsg);
				theBufferedOutputStream.flush();

				// readLine takes the header one byte at a time from the raw stream, so no body
				// bytes are consumed before the body reader below starts.
				vecHeader = readHeader(mInputStream);
				if (vecHeader == null || vecHeader.size() == 0) {
					throw new ExMsg("failed to readHeader.");
				}

				// post checks only that a code was parsed, not its class, so the body of any
				// response with a readable status line is returned.
				int theResCode = getResponseCode(vecHeader);
				if (theResCode < 0) {
					throw new ExMsg("failed to get the response code.");
				}

				BufferedInputStream bis = new BufferedInputStream(mInputStream);
				// -1 when the header is missing or unparsable, in which case the loop reads until
				// end of stream.
				long theContentLength = getContentLength(vecHeader);
				
				bos = new ByteArrayOutputStream(4096);
				byte[] fByte = new byte[4096];
				int fByteData = 0;
				long theAllByteData = 0;
				// The length is compared before each read, so a body of length 0 is not waited for.
				while ((theContentLength < 0 || theAllByteData < theContentLength)
						&& (fByteData = bis.read(fByte)) != -1) {
					bos.write(fByte, 0, fByteData);
					bos.flush();
					theAllByteData += fByteData;
					// Stops as soon as the count reaches the declared length: reads of 4096, 4096
					// and 1808 bytes total 10000 and end the loop for Content-Length 10000 without
					// another blocking read.
					if (theAllByteData >= theContentLength && theContentLength >= 0) {
						break;
					}
				}

				methodProcessed = true;
				// The return value is computed before the finally block closes bos, so the close
				// does not affect it.
				return new String(bos.toByteArray(), inEnc);
			} catch (ConnectException e) {
				errorOut(METHOD_NAME, e);
				// Connection failures are rethrown rather than retried, since connect() has
				// already spent its own retries.
				throw e;
			} catch (ExMsg exm) {
				errorOut(METHOD_NAME, exm);
				// ExMsg, SocketException and other exceptions share one path: count the attempt,
				// return null on the last one, otherwise reconnect; a ConnectException from
				// reconnect() propagates out of post.
				retries++;
				if (retries == MAX_RETRY) {
					return null;
				} else {
					reconnect();
				}
			} catch (SocketException se) {
				errorOut(METHOD_NAME, se);
				retries++;
				if (retries == MAX_RETRY) {
					return null;
				} else {
					reconnect();
				}
			} catch (Exception ex) {
				errorOut(METHOD_NAME, ex);
				retries++;
				if (retries == MAX_RETRY) {
					return null;
				} else {
					reconnect();
				}
			} finally {
				// Runs after every attempt, including the one that returns, and resets bos so the
				// next attempt starts with a new buffer.
				try {
					if (bos != null) {
						bos.close();
					}
				} catch (Exception e) {
					bos = null;
				} finally {
					bos = null;
				}
				
			}
		}
		// Reached only when the loop body never runs, which happens if mMaxRetry is not positive.
		return null;
	}

	/**
	 * 指定のURLに対してGET(1.1)で要求し、
	 * 取得ファイルデータを指定のパスへ書き込む。
	 * @param inURL：Request-URI
	 * @param inFilePath：取得したデータをファイルにして書きたい時のファイルパス
	 * @return：true(成功) false(失敗) 
	 */
	public synchronized boolean get11(String inURL, String inFilePath) {
		String METHOD_NAME = "get11()";

		// Either argument missing returns false before any network traffic.
		if (inFilePath == null || inFilePath.length() == 0) {
			return false;
		}
		if (inURL == null || inURL.length() == 0) {
			return false;
		}
		
		String getURL = HttpEncoder.encodeURL(inURL);
		
		int MAX_RETRY = mMaxRetry;
		int retries = 0;
		BufferedOutputStream bos = null;
		boolean methodProcessed = false;
		while (retries < MAX_RETRY && !methodProcessed) {
			try {
				// get11 has no separate ConnectException branch, so a failed connect counts as a
				// failed attempt and is retried, and get11 never throws it.
				connect();
				
				StringVector vecHeader = new StringVector();
				vecHeader.add(getHeaderFirstLine(COMMAND_GET, getURL));
				vecHeader.add(HEAD_CONNECTION_KEEPALIVE);
				vecHeader.add(HEAD_HOST + mServer);
				vecHeader.add(HEAD_USER_AGENT);
				writeHeader(mOutputStream, vecHeader);

				vecHeader = readHeader(mInputStream);
				if (vecHeader == null || vecHeader.size() == 0) {
					throw new ExMsg("failed to readHeader.");
				}

				int theResCode = getResponseCode(vecHeader);
				// A 404 ends the call with false without retrying; disconnecting drops any unread
				// body so the next request starts on a new socket.
				if (theResCode == 404) { //404 Not Found
					disconnect();
					return false;
				}
				else if (theResCode / 100 != 2) {
					throw new ExMsg("failed to get");
				}
				// Missing parent directories are created before the file is opened; the parent is
				// checked only when the target file does not exist yet.
				final File newFile = new File(inFilePath);
				if (!newFile.exists()) {
					debugOut(METHOD_NAME, "don't exist the file. : " + inFilePath);
					String theParent = newFile.getParent();
					if (theParent != null) {
						File theDirectory = new File(theParent);
						if (!theDirectory.exists()) {
							if (!theDirectory.mkdirs()) {
								throw new ExMsg("failed to make the directory. : " + theDirectory);
							}
						} else {
							if (theDirectory.isFile()) {
								throw new ExMsg("the filepath is wrong. : " + inFilePath);
							}
						}
					}
				}

				// Chunked bodies are decoded by ChunkedInputStream; when Content-Length is absent
				// the length is -1 and the loop copies until the stream reports end.
				final BufferedInputStream bin = new BufferedInputStream(
						isChunked(vecHeader) ? new ChunkedInputStream(mInputStream) : mInputStream, BUF_SIZE);
				// FileOutputStream truncates an existing file, so each retry rewrites the file
				// from its start.
				bos = new BufferedOutputStream(new FileOutputStream(newFile), BUF_SIZE);
				byte[] fByte = new byte[BUF_SIZE];
				int fByteData = 0;
				long theAllByteData = 0;
				long theContentLength = getContentLength(vecHeader);
				// The length is compared before each read, so a body of length 0 is not waited for.
				while ((theContentLength < 0 || theAllByteData < theContentLength)
						&& (fByteData = bin.read(fByte)) != -1) {
					bos.write(fByte, 0, fByteData);
					bos.flush();
					theAllByteData += fByteData;
					// Same stop rule as in post, which keeps the loop from waiting on a kept-alive
					// socket after the last body byte.
					if (theAllByteData >= theContentLength && theContentLength >= 0) {
						break;
					}
				}

				methodProcessed = true;
				return true;
			} catch (ExMsg exm) {
				errorOut(METHOD_NAME, exm);
				retries++;
				if (retries == MAX_RETRY) {
					return false;
				} else {
					// A failed reconnect is ignored here; the next attempt calls connect() again
					// and is counted if that also fails.
					try {
						reconnect();
					} catch (ConnectException e) {
						// none
					}
				}
			} catch (SocketException se) {
				errorOut(METHOD_NAME, se);
				retries++;
				if (retries == MAX_RETRY) {
					return false;
				} else {
					try {
						reconnect();
					} catch (ConnectException e) {
						// none
					}
				}
			} catch (Exception ex) {
				errorOut(METHOD_NAME, ex);
				retries++;
				if (retries == MAX_RETRY) {
					return false;
				} else {
					try {
						reconnect();
					} catch (ConnectException e) {
						// none
					}
				}
			} finally {
				// Closing here flushes the file on both the success and failure paths; the return
				// value was fixed before this runs.
				try {
					if (bos != null) {
						bos.close();
					}
				} catch (Exception e) {
					bos = null;
				} finally {
					bos = null;
				}
			}
		}
		// Reached only when the loop body never runs, e.g. a non-positive mMaxRetry.
		return false;
	}

	/**
	 * 指定のURLに対してGET(1.1)で要求し、
	 * 取得ファイルデータを返す。
	 * @param inURL：Request-URI
	 * @return：byte[](成功) null(失敗)
	 */
	public synchronized byte[] getData(String inURL) {
		String METHOD_NAME = "getData()";

		if (inURL == null || inURL.length() == 0) {
			return null;
		}

		String getURL = HttpEncoder.encodeURL(inURL);
		
		int MAX_RETRY = mMaxRetry;
		int retries = 0;
		ByteArrayOutputStream bos = null;
		boolean methodProcessed = false;
		while (retries < MAX_RETRY && !methodProcessed) {
			try {
				connect();
				
				StringVector vecHeader = new StringVector();
				vecHeader.add(getHeaderFirstLine(COMMAND_GET, getURL));
				vecHeader.add(HEAD_CONNECTION_KEEPALIVE);
				vecHeader.add(HEAD_HOST + mServer);
				vecHeader.add(HEAD_USER_AGENT);
				writeHeader(mOutputStream, vecHeader);

				vecHeader = readHeader(mInputStream);
				if (vecHeader == null || vecHeader.size() == 0) {
					throw new ExMsg("failed to readHeader.");
				}

				int theResCode = getResponseCode(vecHeader);
				// A 404 returns null without retrying and, unlike get11, leaves the socket
				// connected.
				if (theResCode == 404) { //404 Not Found
					return null;
				}
				else if (theResCode / 100 != 2) {
					throw new ExMsg("failed to get");
				}

				// Unlike get11, this stream is not wrapped for chunked transfer encoding, so bytes
				// are copied as received.
				final BufferedInputStream bin = new BufferedInputStream(mInputStream, BUF_SIZE);
				bos = new ByteArrayOutputStream();
				byte[] fByte = new byte[BUF_SIZE];
				int fByteData = 0;
				long theAllByteData = 0;
				long theContentLength = getContentLength(vecHeader);
				// The length is compared before each read, so a body of length 0 is not waited for.
				while ((theContentLength < 0 || theAllByteData < theContentLength)
						&& (fByteData = bin.read(fByte)) != -1) {
					bos.write(fByte, 0, fByteData);
					bos.flush();
					theAllByteData += fByteData;
					if (theAllByteData >= theContentLength && theContentLength >= 0) {
						break;
					}
				}

				methodProcessed = true;
				// Taken before the finally block closes bos, so the returned array is already
				// complete.
				byte[] ret = bos.toByteArray();
				return ret;
			} catch (ExMsg exm) {
				errorOut(METHOD_NAME, exm);
				retries++;
				if (retries == MAX_RETRY) {
					return null;
				} else {
					try {
						reconnect();
					} catch (ConnectException e) {
						// none
					}
				}
			} catch (SocketException se) {
				errorOut(METHOD_NAME, se);
				retries++;
				if (retries == MAX_RETRY) {
					return null;
				} else {
					try {
						reconnect();
					} catch (ConnectException e) {
						// none
					}
				}
			} catch (Exception ex) {
				errorOut(METHOD_NAME, ex);
				retries++;
				if (retries == MAX_RETRY) {
					return null;
				} else {
					try {
						reconnect();
					} catch (ConnectException e) {
						// none
					}
				}
			} finally {
				try {
					if (bos != null) {
						bos.close();
					}
				} catch (Exception e) {
					bos = null;
				} finally {
					bos = null;
				}
			}
		}

		return null;
	}

	/**
	 * 指定のURLに対してPUT(1.1)で要求し、一時データを書き込む。
	 * @param inFilePath：ファイルに書き込みたいデータのファイルパス
	 * @param inURL：Request-URI
	 * @return：true（成功）false（失敗）
	 */
	public synchronized boolean put11(String inFilePath, String inURL) {

		String METHOD_NAME = "put11()";

		if (inFilePath == null || inFilePath.length() == 0) {
			return false;
		}
		if (inURL == null || inURL.length() == 0) {
			return false;
		}
		
		File theFile = new File(inFilePath);
		// A missing path or a directory returns false before any network traffic.
		if (!theFile.exists() || !theFile.isFile()) {
			return false;
		}

		// Only the last URL segment goes through DakutenMixer.mixDakuten; the parent part is kept
		// and rejoined using RacUtil.addSeparator.
		String highUrl = RacUtil.getHigherURL(inURL);
		String fname = DakutenMixer.mixDakuten(RacUtil.getFileName(inURL));
		inURL = RacUtil.addSeparator(highUrl) + fname;
	
		String putURL = HttpEncoder.encodeURL(inURL);

		// Declared outside the loop so the finally block can close the file stream after each
		// attempt.
		BufferedInputStream theBufferedFileInputStream = null;
		int MAX_RETRY = mMaxRetry;
		int retries = 0;
		boolean methodProcessed = false;
		while (retries < MAX_RETRY && !methodProcessed) {
			try {
				connect();

				StringVector vecHeader = new StringVector();
				vecHeader.add(getHeaderFirstLine(COMMAND_PUT, putURL));
				vecHeader.add(HEAD_CONNECTION_KEEPALIVE);
				// Content-Length is taken from the file size when the header is built, and the
				// copy below sends whatever the file holds when it is read.
				vecHeader.add(HEAD_CONTENT_LENGTH + theFile.length());
				vecHeader.add(HEAD_HOST + mServer);
				vecHeader.add(HEAD_USER_AGENT);
				// The first header block read below is expected to be the server's answer to this
				// expectation, before any body is sent.
				vecHeader.add(HEAD_EXPECT_CONTINUE);
				vecHeader.add(HEAD_OVERWRITE_T);
				writeHeader(mOutputStream, vecHeader);
				vecHeader = readHeader(mInputStream);
				if (vecHeader == null || vecHeader.size() == 0) {
					throw new ExMsg("failed to readHeader.");
				}

				boolean throwex = false;
				int theResCode = getResponseCode(vecHeader);
				if (theResCode < 0) {
					throw new ExMsg("failed to get the response code.");
				}
				long contentLength = getContentLength(vecHeader);
				
				// Only on 100 is the file streamed, followed by a second header read for the final
				// status.
				if (theResCode == 100) {
					
					try {
						theBufferedFileInputStream = new BufferedInputStream(new FileInputStream(inFilePath), BUF_SIZE);
					} catch (FileNotFoundException ex) {
						throw new ExMsg("couln't find the file. : " + inFilePath);
					}

					BufferedOutputStream theBufferedOutputStream = new BufferedOutputStream(mOutputStream, BUF_SIZE);

					byte[] theByte = new byte[BUF_SIZE];
					int theByteData = 0;

					// Each buffer is flushed so the file bytes reach the socket as they are read.
					while ((theByteData = theBufferedFileInputStream.read(theByte)) != -1) {
						theBufferedOutputStream.write(theByte, 0, theByteData);
						theBufferedOutputStream.flush();
					}

					vecHeader = readHeader(mInputStream);
					if (vecHeader == null || vecHeader.size() == 0) {
						throw new ExMsg("failed to readHeader put after.");
					}

					theResCode = getResponseCode(vecHeader);
					contentLength = getContentLength(vecHeader);

					// 2xx gives true, while 4xx and 5xx give false through the return below
					// without retrying; any other class, including an unparsed -1, throws and is
					// retried.
					if (theResCode / 100 == 2) {
						methodProcessed = true;
					} else if (theResCode / 100 == 4) {
						methodProcessed = false;
					} else if (theResCode / 100 == 5) {
						methodProcessed = false;
					} else {
						methodProcessed = false;
						throwex = true;
					}

					// The final response's body is read and thrown away before the socket is used
					// again.
					if (contentLength > 0) {
						readBody4noUse(contentLength);
					}

					// The exception is thrown only after the body has been drained.
					if (throwex) {
						throw new ExMsg("Http server returned Error Code. : " + theResCode);
					}
				} else {
					
					// In this branch the file is never written to the socket; the status classes
					// map to the result the same way as in the 100 branch.
					if (theResCode / 100 == 2) {
						methodProcessed = true;
					} else if (theResCode / 100 == 4) {
						methodProcessed = false;
					} else if (theResCode /100 == 5) {
						methodProcessed = false;
					} else {
						methodProcessed = false;
						throwex = true;
					}
					// Here the throw comes before any draining, and the reconnect in the catch
					// below replaces the socket.
					if (throwex) {
						throw new ExMsg("Http server returned Error Code. : " + theResCode);
					}
					
					if (contentLength > 0) {
						readBody4noUse(contentLength);
					}
				}

				// Both 4xx/5xx (false) and 2xx (true) leave the loop here, so only the throwing
				// cases reach another attempt.
				return methodProcessed;

			} catch (ConnectException e) {
				errorOut(METHOD_NAME, e);
				// A connection failure ends put11 with the current flag, false here, without
				// retrying or rethrowing.
				return methodProcessed;
			} catch (ExMsg exm) {
				errorOut(METHOD_NAME, exm);
				retries++;
				if (retries == MAX_RETRY) {
					return methodProcessed;
				} else {
					try {
						reconnect();
					} catch (ConnectException e) {
						//none
					}
				}
			} catch (SocketException se) {
				errorOut(METHOD_NAME, se);
				retries++;
				if (retries == MAX_RETRY) {
					return methodProcessed;
				} else {
					try {
						reconnect();
					} catch (ConnectException e) {
						//none
					}
				}
			} catch (Exception ex) {
				errorOut(METHOD_NAME, ex);
				retries++;
				if (retries == MAX_RETRY) {
					return methodProcessed;
				} else {
					try {
						reconnect();
					} catch (ConnectException e) {
						//none
					}
				}
			} finally {
				// Closes the file stream after every attempt so a retry opens the file again from
				// its start.
				try {
					if (theBufferedFileInputStream != null) {
						theBufferedFileInputStream.close();
					}
				} catch (Exception e) {
					theBufferedFileInputStream = null;
				} finally {
					theBufferedFileInputStream = null;
				}
			}
		} 
		// Reached only when the loop body never runs, leaving the flag false.
		return methodProcessed;
	}

	/**
	 * 指定の量のデータをブラックホールに読み込む
	 * @param inContentLength
	 * @throws IOException 
	 */
	private void readBody4noUse(long inContentLength) throws IOException {
		// Reads and discards until the count reaches inContentLength or the stream ends, e.g.
		// reads of 200 and 100 bytes end a 300-byte body; callers pass only positive lengths.
		final BufferedInputStream bin = new BufferedInputStream(mInputStream);
		byte[] fByte = new byte[BUF_SIZE];
		int fByteData = 0;
		long theAllByteData = 0;
		while ((fByteData = bin.read(fByte)) != -1) {
			theAllByteData += fByteData;
			if (theAllByteData >= inContentLength && inContentLength >= 0) {
				break;
			}
		}
	}

	/**
	 * 指定のURLに対してHEADで要求し、
	 * PropFind_Result形式でURL情報取得。
	 * @param inURL：Request-URI
	 * @param inRetry リトライ数
	 * @return PropFind_Result 存在しない場合は空のPropFind_Result
	 * @throws ConnectException
	 */
	public synchronized PropFind_Result head(String inURL, int inRetry)
		throws ConnectException {

		String METHOD_NAME = "head()";

		if (inURL == null || inURL.length() == 0) {
			return new PropFind_Result();
		}
		
		String targetURL = HttpEncoder.encodeURL(inURL);
		
		// Retries come from the argument rather than mMaxRetry: -1 gives 1 attempt and 2 gives 3.
		int MAX_RETRY;
		if (inRetry < 0) {
			MAX_RETRY = 1;
		} else {
			MAX_RETRY = inRetry + 1;
		}

		int retries = 0;
		boolean methodProcessed = false;
		while (retries < MAX_RETRY && !methodProcessed) {

			try {
				connect();

				StringVector vecHeader = new StringVector();
				vecHeader.add(getHeaderFirstLine(COMMAND_HEAD, targetURL));
				vecHeader.add(HEAD_CONNECTION_KEEPALIVE);
				vecHeader.add(HEAD_HOST + mServer);
				vecHeader.add(HEAD_USER_AGENT);
				writeHeader(mOutputStream, vecHeader);
				
				vecHeader = readHeader(mInputStream);
				if (vecHeader == null || vecHeader.size() == 0) {
					throw new ExMsg(
						"failed to readHeader. command = " + COMMAND_HEAD);
				}

				int theResCode = getResponseCode(vecHeader);
				if (theResCode < 0) {
					throw new ExMsg("failed to get the response code.");
				}
				
				// 3xx and 4xx are treated as not found and return an empty result without
				// retrying; other non-2xx codes throw and are retried.
				if (theResCode / 100 != 2) {
					if (theResCode / 100 == 4 || theResCode / 100 == 3) { //40x, 3xx
						return new PropFind_Result();
					} else {
						throw new ExMsg("Http server returned Error Code : " + theResCode);
					}
				}

				// Name and type come from the request URL, not the response: "/dav/docs/" gives
				// type 1 and name "docs", "/dav/a.txt" gives type 0 and name "a.txt"; length and
				// time are -1 when their headers are absent.
				String _name = inURL;
				long _length = getContentLength(vecHeader);
				long _time = getLastModified(vecHeader);
				// 0:ファイル 1:ディレクトリ
				byte _type = 0;

				if (_name.endsWith("/")) {
					_name = _name.substring(0, _name.length() - 1);
					_type = 1;
				}
				int fileIndex = _name.lastIndexOf("/");
				if (fileIndex >= 0) {
					_name = _name.substring(fileIndex + 1, _name.length());
				}

				methodProcessed = true;
				return new PropFind_Result(_type, _name, _length, _time);

			} catch (ConnectException e) {
				errorOut(METHOD_NAME, e);
				throw e;
			} catch (ExMsg exm) {
				errorOut(METHOD_NAME, exm);
				retries++;
				if (retries == MAX_RETRY) {
					// Only this branch closes the socket after the last failed attempt; the other
					// two branches return with it left as is.
					disconnect();
					return new PropFind_Result();
				} else {
					// A ConnectException from reconnect() propagates out of head.
					reconnect();
					continue;
				}
			} catch (SocketException se) {
				errorOut(METHOD_NAME, se);
				retries++;
				if (retries == MAX_RETRY) {
					return new PropFind_Result();
				} else {
					reconnect();
					continue;
				}
			} catch (Exception ex) {
				errorOut(METHOD_NAME, ex);
				retries++;
				if (retries == MAX_RETRY) {
					return new PropFind_Result();
				} else {
					reconnect();
					continue;
				}
			}
		}
		return new PropFind_Result();
	}

	/**
	 * 指定のパス・ファイル・ディレクトリを削除する。
	 * @param inURL：Request-URI
	 * @return：true（成功）false（失敗）
	 * @throws ConnectException
	 */
	public synchronized boolean delete(String inURL)
		throws ConnectException {
		String METHOD_NAME = "delete()";

		if (inURL == null || inURL.length() == 0) {
			return false;
		}

		String delURL = HttpEncoder.encodeURL(inURL);
		
		int retries = 0;
		int MAX_RETRY = mMaxRetry;
		boolean methodProcessed = false;
		while (retries < MAX_RETRY && !methodProcessed) {

			try {
				connect();
				
				//応答待ちのタイムアウトを無効にする
				setSotimeOut(0);

				StringVector vecHeader = new StringVector();
				vecHeader.add(getHeaderFirstLine(COMMAND_DELETE, delURL));
				vecHeader.add(HEAD_CONNECTION_KEEPALIVE);
				// An explicit zero length tells the server no body follows.
				vecHeader.add(HEAD_CONTENT_LENGTH + 0);
				vecHeader.add(HEAD_HOST + mServer);
				vecHeader.add(HEAD_USER_AGENT);
				writeHeader(mOutputStream, vecHeader);

				vecHeader = readHeader(mInputStream);
				if (vecHeader == null || vecHeader.size() == 0) {
					throw new ExMsg("failed to readHeader.");
				}
				
				int theResCode = getResponseCode(vecHeader);
				if (theResCode < 0) {
					throw new ExMsg("failed to get the response code.");
				}
				
				// Every exit restores the normal timeout that was switched off above; 404 counts
				// as success since the target is already gone, other 4xx return false without
				// retrying, and 3xx or 5xx are retried.
				if (theResCode / 100 != 2) {
					setSotimeOut(mSotimeOut);
					if (theResCode == 404) { //404
						debugOut(METHOD_NAME, METHOD_NAME + " " + theResCode + " Not Found. : " + inURL);
						return true;
					} else if (theResCode / 100 == 4) {
						return false;
					} else {
						throw new ExMsg("Http server returned Error Code : " + theResCode);
					}
				}
				
				methodProcessed = true;
				setSotimeOut(mSotimeOut);
				return true;

			} catch (ConnectException e) {
				errorOut(METHOD_NAME, e);
				// The timeout is restored before the connection failure is rethrown.
				setSotimeOut(mSotimeOut);
				throw e;
			} catch (ExMsg exm) {
				errorOut(METHOD_NAME, exm);
				retries++;
				if (retries == MAX_RETRY) {
					setSotimeOut(mSotimeOut);
					return false;
				} else {
					// The new socket from reconnect() starts with mSotimeOut, and the next attempt
					// switches the timeout off again.
					reconnect();
					continue;
				}
			} catch (SocketException se) {
				errorOut(METHOD_NAME, se);
				retries++;
				if (retries == MAX_RETRY) {
					setSotimeOut(mSotimeOut);
					return false;
				} else {
					reconnect();
					continue;
				}
			} catch (Exception ex) {
				errorOut(METHOD_NAME, ex);
				retries++;
				if (retries == MAX_RETRY) {
					setSotimeOut(mSotimeOut);
					return false;
				} else {
					reconnect();
					continue;
				}
			}
		}
		// Restores the timeout when the loop ends without returning.
		setSotimeOut(mSotimeOut);
		return false;
	}

	/**
	 * 指定のパスにコレクション(ディレクトリ)を作成する。
	 * @param inURL：Request-URI
	 * @return：true(成功),false(失敗)
	 * @throws ConnectException
	 */
	public synchronized boolean mkcol(String inURL)
		throws ConnectException {
		String METHOD_NAME = "mkcol()";

		int retries = 0;

		if (inURL == null || inURL.length() == 0) {
			return false;
		}
		
		String mkcolURL = HttpEncoder.encodeURL(inURL);
		int MAX_RETRY = mMaxRetry;

		boolean methodProcessed = false;
		while (retries < MAX_RETRY && !methodProcessed) {
			try {
				connect();

				StringVector vecHeader = new StringVector();
				vecHeader.add(getHeaderFirstLine(COMMAND_MKCOL, mkcolURL));
				vecHeader.add(HEAD_CONNECTION_KEEPALIVE);
				vecHeader.add(HEAD_CONTENT_LENGTH + 0);
				vecHeader.add(HEAD_HOST + mServer);
				vecHeader.add(HEAD_USER_AGENT);
				// Overwrite: F is sent with every MKCOL.
				vecHeader.add(HEAD_OVERWRITE_F);
				writeHeader(mOutputStream, vecHeader);

				vecHeader = readHeader(mInputStream);
				if (vecHeader == null || vecHeader.size() == 0) {
					throw new ExMsg("failed to readHeader.");
				}

				int resCode = getResponseCode(vecHeader);
				if (resCode < 0) {
					throw new ExMsg("failed to get the response code.");
				}

				// A 4xx ends the call with false and a closed socket, without retrying; other
				// non-2xx codes throw and are retried.
				if (resCode / 100 != 2) {
					if (resCode / 100 == 4) {
						disconnect();
						return false;
					} else {
						throw new ExMsg(
							"Http server returned Error Code : " + resCode);
					}
				}
				
				methodProcessed = true;
				return true;

			} catch (ConnectException e) {
				errorOut(METHOD_NAME, e);
				throw e;
			} catch (ExMsg exm) {
				errorOut(METHOD_NAME, exm);
				retries++;
				if (retries == MAX_RETRY) {
					return false;
				} else {
					reconnect();
					continue;
				}
			} catch (SocketException se) {
				errorOut(METHOD_NAME, se);
				retries++;
				if (retries == MAX_RETRY) {
					return false;
				} else {
					reconnect();
					continue;
				}
			} catch (Exception ex) {
				errorOut(METHOD_NAME, ex);
				retries++;
				if (retries == MAX_RETRY) {
					return false;
				} else {
					reconnect();
					continue;
				}
			}
		}
		return false;
	}

	/**
	 * 指定のURLに対してPROPFINDメソッドを実行し、情報を取得する。
	 * 何もなければnull
	 * @param inURL
	 * @param inDepth
	 * @return
	 * @throws ConnectException
	 */
	public synchronized Reception propfind(
		String inURL,
		int inDepth)
		throws ConnectException {

		String METHOD_NAME = "propfind()";

		Reception ret = null;
		if (inURL == null || inURL.length() == 0) {
			return ret;
		}
		
		// The length here and the bytes written at the later write both come from getBytes() with
		// the platform default charset, so they agree with each other.
		long fileLen = mBodyStr.getBytes().length;
		// E.g. 1 gives "1", while 5 or -1 give "infinity".
		final String depth = getDepthString(inDepth);
		
		String findURL = HttpEncoder.encodeURL(inURL);
		
		int MAX_RETRY = mMaxRetry;
		int retries = 0;
		boolean methodProcessed = false;
		while (retries < MAX_RETRY && !methodProcessed) {

			try {
				connect();
	
				//ヘッダ部を作成
				StringVector vecHeader = new StringVector();	
				vecHeader.add(getHeaderFirstLine(COMMAND_PROPFIND, findURL));
				vecHeader.add(HEAD_CONNECTION_KEEPALIVE);
				vecHeader.add(HEAD_HOST + mServer);
				vecHeader.add(HEAD_CONTENT_TYPE);
				vecHeader.add(HEAD_DEPTH + depth);
				vecHeader.add(HEAD_USER_AGENT);
				vecHeader.add(HEAD_CONTENT_LENGTH + fileLen);
				writeHeader(mOutputStream, vecHeader);
	
				BufferedOutputStream bos = new BufferedOutputStream(mOutputStream, BUF_SIZE);
				bos.write(mBodyStr.getBytes());
				bos.flush();
	
				vecHeader = readHeader(mInputStream);
				if (vecHeader == null || vecHeader.size() == 0) {
					throw new ExMsg(" propfind GetData readHeader failed.");
				}
	
				int theResCode = getResponseCode(vecHeader);
				
				// A 4xx closes the socket and returns null without retrying.
				if (theResCode / 100 == 4) {
					disconnect();
					return null;
				}
				else  if (theResCode / 100 == 2) {
					//レスポンスコードから結果を設定
					ret = new HttpReception();
					// Only reached for 2xx, so the result message is always set to 0 here.
					ret = setResultMessage(ret, theResCode);
					
					//Bodyから情報を取得
					InputStream theBody = mInputStream;
					long theBodyLength = getContentLength(vecHeader);
					// A body without Content-Length is read as chunked even when no
					// Transfer-Encoding header is present.
					if (isChunked(vecHeader) || theBodyLength < 0) {
						theBody = new ChunkedInputStream(mInputStream);
					} else {
						// A fixed-length body is read fully into memory first, looping over short
						// reads, e.g. 3000 then 2000 bytes for a length of 5000.
						byte[] theBodyBytes = new byte[(int) theBodyLength];
						int theRead = 0;
						while (theRead < theBodyBytes.length) {
							int theCount = mInputStream.read(theBodyBytes, theRead, theBodyBytes.length - theRead);
							if (theCount == -1) {
								throw new ExMsg(" propfind GetData body read failed.");
							}
							theRead += theCount;
						}
						theBody = new ByteArrayInputStream(theBodyBytes);
					}
					BufferedInputStream bin =
						new BufferedInputStream(theBody, BUF_SIZE);
	
					// The analyzer parses the body stream; the false argument is passed through as
					// its isLocalHost flag.
					HttpPropFindAnalyzer analyzer = createPropFindAnalyzer(bin, false);
					List propList = analyzer.getFilePropertyList();
					int size = propList.size();
					for (int i = 0; i < size; i++) {
						((HttpReception) ret).addFileProperty((FileProperty) propList.get(i));
					}
				} else {
					// 1xx, 3xx, 5xx and an unparsed -1 are retried.
					throw new ExMsg(" propfind GetData (theResCode / 100) != 2");
				}
				
				// Ends the loop; the filled result is returned after it.
				methodProcessed = true;
			} catch(ConnectException e) {
				errorOut(METHOD_NAME, e);
				throw e;
			} catch(ExMsg exm) {
				errorOut(METHOD_NAME, exm);
				retries++;
				if (retries == MAX_RETRY) {
					return null;
				} else {
					reconnect();
					continue;
				}
			} catch(SocketException se) {
				errorOut(METHOD_NAME, se);
				retries++;
				if (retries == MAX_RETRY) {
					return null;
				} else {
					reconnect();
					continue;
				}
			} catch(Exception ex) {
				errorOut(METHOD_NAME, ex);
				retries++;
				if (retries == MAX_RETRY) {
					return null;
				} else {
					reconnect();
					continue;
				}
			}
		}
		// Either the filled reception or null when the loop body never ran.
		return ret;
	}

	/**
	 * ヘッダを作成し、書きこむ。
	 * @param inOutputStream
	 * @param inVecHeader
	 * @return
	 * @throws Exception
	 */
	private boolean writeHeader(
		OutputStream inOutputStream,
		StringVector inVecHeader)
		throws Exception {

		BufferedWriter bw = null;

		// A new writer with the platform default charset is made per call and is never closed,
		// because closing it would also close the socket's output stream.
		bw = new BufferedWriter(new OutputStreamWriter(inOutputStream));

		for (int i = 0; i < inVecHeader.size(); i++) {
			String theLine = inVecHeader.getString(i);
			if (theLine != null) {
				// Null entries are skipped, and each remaining line gets its CRLF.
				bw.write(theLine + "\r\n");
			}
		}
		// The blank line ends the header block; the flush pushes it to the socket before any body
		// is written through another stream.
		bw.write("\r\n");
		bw.flush();

		return true;
	}

	/**
	 * ヘッダを解析する。
	 * @param inInputStream
	 * @return
	 */
	private StringVector readHeader(InputStream inInputStream) {

		String METHOD_NAME = "readHeader()";

		StringVector vecHeader = null;
		try {
			// Lines are collected until the blank line that ends the header or the end of the
			// stream; callers treat a null or empty list as failure.
			vecHeader = new StringVector();

			String line = null;
			// 512 is only the starting size; readLine grows its own copy when a line is longer.
			byte[] theBuf = new byte[512];
			while ((line = readLine(inInputStream, theBuf)) != null
				&& line.length() > 0) {
				vecHeader.add(line);
			}
			return vecHeader;

		} catch (Exception ex) {
			errorOut(METHOD_NAME, ex);
			return null;
		}

	}

	/**
	 * 1行(改行まで)を読み込む。CR・LFは含めない。
	 * @param inInputStream
	 * @param inBuf
	 * @return 空行・終端の場合はnull
	 */
	private String readLine(InputStream inInputStream, byte[] inBuf) {

		String METHOD_NAME = "readLine()";

		try {
			// Reading one byte at a time from the unbuffered stream means no byte after the LF is
			// consumed, so the body stays in the stream for the caller.
			byte[] theByte = new byte[1];
			String theLine = null;
			int theBufCount = 0;

			while ((inInputStream.read(theByte)) != -1) {
				// CR and LF are dropped and LF ends the line, so both "\r\n" and "\n" endings
				// work.
				if ((theByte[0] != 0x0D) && (theByte[0] != 0x0A)) {
					inBuf[theBufCount++] = theByte[0];
				}
				if (theByte[0] == 0x0A)
					break;

				// When the buffer fills it doubles, 512 to 1024 and so on, before the next byte is
				// stored; the grown array is local to this call.
				if (theBufCount >= inBuf.length) {
					int theSize = inBuf.length;
					byte[] theExtendByte = new byte[theSize * 2];
					for (int i = 0; i < theSize; i++) {
						theExtendByte[i] = inBuf[i];
					}
					inBuf = theExtendByte;
				}
			}

			// No collected bytes gives null, so a blank line and the end of the stream look the
			// same to readHeader.
			if (theBufCount > 0) {
				theLine = new String(inBuf, 0, theBufCount);
			}

			return theLine;
		} catch (Exception ex) {
			errorOut(METHOD_NAME, ex);
			return null;
		}

	}

	/**
	 * レスポンスコードを取得する。
	 * エラーが発生した場合や、レスポンスコードが存在しない場合は
	 * -1が返る。
	 * @param inStrVecHeader
	 * @return
	 */
	private int getResponseCode(StringVector inStrVecHeader) {

		String METHOD_NAME = "getResponseCode()";

		int theCode = -1;
		try {
			for (int i = 0; i < inStrVecHeader.size(); i++) {
				String theLine = inStrVecHeader.getString(i);
				// The first line starting with "HTTP/" is the status line; the three characters
				// after its first space are the code, e.g. "HTTP/1.1 207 Multi-Status" gives 207.
				if (theLine.startsWith("HTTP/")) {
					int theIndex = theLine.indexOf(" ");

					String theStrCode =
						theLine.substring(theIndex + 1, theIndex + 4);

					theCode = (Integer.valueOf(theStrCode)).intValue();
					break;
				}
			}
			if (theCode < 0) {
				throw new ExMsg("failed to get response code.");
			} else {
				return theCode;
			}
		} catch (ExMsg exm) {
			errorOut(METHOD_NAME, exm);
		} catch (Exception ex) {
			errorOut(METHOD_NAME, ex);
		}

		// Any failure, including no status line or non-numeric digits, is logged and turned into
		// -1.
		return -1;
	}

	/**
	 * Content-Lengthを取得する。
	 * @param inStrVecHeader
	 * @return
	 */
	private long getContentLength(StringVector inStrVecHeader) {
		
		String METHOD_NAME = "getContentLength()";
		
		long theContentLength = -1;
		try {
			String theFieldValue = getFieldValue(inStrVecHeader, CONTENT_LENGTH);
			if(theFieldValue == null){
				return -1L;
			}
			
			// E.g. "Content-Length: 1234" gives 1234; a non-numeric value is logged and gives -1.
			theContentLength = new Long(theFieldValue).longValue();
			return theContentLength;
		} catch(Exception ex){
			errorOut(METHOD_NAME, ex);
		}
		return -1;
	}
	
	/**
	 * Last-Modifiedを取得する。
	 * @param inStrVecHeader
	 * @return
	 */
	private long getLastModified(StringVector inStrVecHeader) {
		
		String METHOD_NAME = "getLastModified()";
		
		long theLastModified = -1;
		try {
			String theFieldValue = getFieldValue(inStrVecHeader, LAST_MODIFIED);
			if(theFieldValue == null){
				return -1L;
			}
			
			// The Last-Modified text is converted by UtilDate.toTime; a missing header or a
			// conversion error gives -1.
			theLastModified = UtilDate.toTime(theFieldValue);
			return theLastModified;
		} catch(Exception ex){
			errorOut(METHOD_NAME, ex);
		}
		return -1;
		
	}
	
	/**
	 * Transfer-Encodingがchunkedかどうかを返す。
	 * @param inStrVecHeader
	 * @return
	 */
	private boolean isChunked(StringVector inStrVecHeader) {
		String theFieldValue = getFieldValue(inStrVecHeader, TRANSFER_ENCODING);
		// Matches without regard to case anywhere in the value, so "gzip, chunked" counts as
		// chunked.
		return theFieldValue != null && theFieldValue.toLowerCase().indexOf("chunked") >= 0;
	}

	/**
	 * Returns the value of the first header line that starts with inField, or null when no line
	 * matches or an error occurs.
	 */
	private String getFieldValue(StringVector inStrVecHeader, final String inField){
		
		String METHOD_NAME = "getFieldValue()";

		String theStrValue = null;
		try{
			for(int i=0; i<inStrVecHeader.size(); i++){
				String theLine = inStrVecHeader.getString(i);
				// The match ignores case and checks only the start of the line, so
				// "content-length:" in lower case is also found. The value starts two characters
				// after the colon, which assumes exactly one space follows it.
				if(theLine.regionMatches(true, 0, inField, 0, inField.length())){
					int theIndex = theLine.indexOf(CONST_COLON);
					// E.g. in "Content-Length: 1234" the colon is at index 14, so the value is
					// substring(16), "1234".
					theStrValue = theLine.substring(theIndex +2);
					return theStrValue;
				}
			}
		} catch(Exception ex){
			errorOut(METHOD_NAME, ex);
			return null;
		}
		
		return theStrValue;
		
	}

	/**
	 * 最初の行のヘッダ文字列を取得する。
	 * @param inCommand
	 * @param inTargeteURL
	 * @return
	 */
	private String getHeaderFirstLine(String inCommand, String inTargeteURL) {
		StringBuffer buf = new StringBuffer();
		buf.append(inCommand);
		buf.append(inTargeteURL);
		buf.append(HEAD_HTTP_VER);
		return buf.toString();
	}

	/**
	 * デプス文字列を取得する。
	 * @param inDepth
	 * @return
	 */
	private String getDepthString(int inDepth) {
		// The initial "1" is always overwritten by one of the two branches.
		String depth = "1";
		if (inDepth != 0 && inDepth != 1 && inDepth != 2 ) {
			depth = DEPTH_INFINITY;
		} else {
			depth = String.valueOf(inDepth);
		}
		return depth;
	}

	/**
	 * レスポンスに応じて、ResultMessageを設定する。
	 * @param inRecept
	 * @param inResCode
	 * @return
	 */
	private Reception setResultMessage(Reception inRecept, int inResCode) {
		//レスポンスコードに応じて処理分け
		if (inResCode / 100 == 2) {
			((HttpReception) inRecept).setResultMessage(0);
		} else if (inResCode == 304) { // 304
			((HttpReception) inRecept).setResultMessage(1);
		} else if (inResCode == 403) { //403 Forbidden
			((HttpReception) inRecept).setResultMessage(3);
		} else if (inResCode == 404) { //404 Not Found
			((HttpReception) inRecept).setResultMessage(2);
		} else if (inResCode / 100 == 4) { //40x
			((HttpReception) inRecept).setResultMessage(2);
		} else if (inResCode / 100 == 5) { //50x
			((HttpReception) inRecept).setResultMessage(3);
		} else {
			((HttpReception) inRecept).setResultMessage(2);
		}

		// The same object is returned after being set: 2xx gives 0, 304 gives 1, 403 and 5xx give
		// 3, and 404, other 4xx and all remaining codes give 2.
		return inRecept;
	}

	/**
	 * HTTP用PropFindAnalyzerを生成して返す。
	 * @param inInput
	 */
	private HttpPropFindAnalyzer createPropFindAnalyzer(
		InputStream inInput,
		boolean isLocalHost)
		throws FileNotFoundException {
		return new HttpPropFindAnalyzer(inInput, isLocalHost);
	}
	
	//========================= Log出力 =======================

	/**
	 * 情報取得用のlog出力を行う。
	 * @param inMethod
	 * @param inStr
	 */
	private void noticeOut(String inMethod, String inStr) {

		// The logger is fetched on every call, and the time recorded is the moment of logging.
		Logger logger = ConfigMap.getLogger();
		long tm = System.currentTimeMillis();
		logger.notice(new JobMessage(CLASSNAME, inMethod, inStr, tm));

	}

	/**
	 * 情報取得用のlog出力を行う。
	 * @param inMethod
	 * @param inStr
	 */
	private void debugOut(String inMethod, String inStr) {

		Logger logger = ConfigMap.getLogger();
		long tm = System.currentTimeMillis();
		logger.debug(new JobMessage(CLASSNAME, inMethod, inStr, tm));

	}

	/**
	 * エラー情報取得用のlog出力を行う。
	 * @param inMethod
	 * @param inException
	 */
	private void errorOut(String inMethod, Exception inException) {

		Logger logger = ConfigMap.getLogger();
		long tm = System.currentTimeMillis();
		// Only the exception's toString() is logged, without its stack trace.
		logger.error(
			new JobMessage(CLASSNAME, inMethod, inException.toString(), tm));

	}

}
