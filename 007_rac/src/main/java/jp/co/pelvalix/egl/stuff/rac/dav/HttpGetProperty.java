/*
 * Wraps one GET response, made of its header lines in a StringVector and the body stream. Date and
 * length come from header lines found by getFieldValue. readDocument copies the body into the
 * caller's buffer until the bytes counted reach Content-Length, and from then on it returns -1.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import jp.co.pelvalix.egl.stuff.rac.FileProperty;
import jp.co.pelvalix.egl.stuff.rac.util.StringVector;
import jp.co.pelvalix.egl.stuff.rac.util.UtilDate;

/**
 * ＤＡＶメソッドＧＥＴ実行時のファイルがネットワーク先で、
 * HttpヘッダからＧＥＴで取得したファイル情報を解析する場合の FilePropertyのクラスです。
 *
 */
public class HttpGetProperty implements FileProperty {

    private URL mURL;
    private int mResourceType;
    /**
     * -1 means the header has not been looked up yet; getContentLength fills this in on first use.
     */
    private long mLength = -1;
    private StringVector mHeader;
    private InputStream mInput;
    /**
     * Set once the counted bytes reach the length; after that, readDocument returns -1 without
     * touching the stream.
     */
    private boolean EOF;
    /**
     * Running byte count across all readDocument calls.
     */
    private int readed;

    /**
     * 通常ＧＥＴの場合１つのてファイル情報を生成する
     * @param url ファイルのＵＲＬ情報
     * @param type ファイルのタイプ、ＣＯＬＬＥＣＴＩＯＮ、ＲＥＳＯＵＲＣＥ
     * @param in ＧＥＴファイルのストリームデータ
     * @param header 通常ＧＥＴプロトコルのヘッダ状態格納ＳｔｒｉｎｇＶｅｃｔｏｒ
     */
    public HttpGetProperty(URL url, int type, InputStream in, StringVector header)
            throws FileNotFoundException {

        mResourceType = type;
        mURL = url;
        mInput = in;
        mHeader = header;
    }

    public URL getHref() {
        return mURL;
    }

    public boolean isCollection() {
        if (mResourceType == DavConstants.COLLECTION) {
            return true;
        }
        return false;
    }

    public String getLastModifiedGMTDate() {
        return getFieldValue(mHeader, DavConstants.LAST_MODIFIED);
    }

    public long getLastModifiedTime() {
        return UtilDate.toTime(getLastModifiedGMTDate());
    }

    public long getContentLength() {

        // When the header is missing or is not a number, the lookup yields -1 again, so the header
        // is scanned anew on each call and -1 is returned every time.
        if (mLength == -1) {
            mLength = getLongValue(mHeader, DavConstants.CONTENT_LENGTH);
            return mLength;
        }
        return mLength;
    }

    public int readDocument(byte[] b) throws IOException {

        if (EOF) {
            return -1;
        }
        int readnum = 0;
        //Content-Lengthヘッダを取得
        long contentlength = getContentLength();
        // With a length of 0 or -1, no read is made; readed is still 0, which already reaches the
        // length, so EOF is set, this call returns 0 and the next call returns -1.
        if (contentlength > 0) {
            // Each call reads at most b.length bytes; with Content-Length 10000 and an 8192-byte
            // buffer, the first call can count 8192 and the second can bring the total to 10000
            // and set EOF.
            readnum = mInput.read(b, 0, b.length);
            readed += readnum;
        }
        if (readed >= contentlength) {
            EOF = true;
        }
        return readnum;
    }

    /**
     * Parses the header value as a decimal long; a missing header gives -1, and text that fails to
     * parse prints a stack trace and also gives -1.
     */
    protected long getLongValue(StringVector header, String check) {
        long val = -1;
        try {
            String vals = getFieldValue(header, check);
            if (vals == null) {
                return val;
            }
            val = new Long(vals).longValue();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return val;
    }

    /**
     * Matches the start of each line with case-insensitive prefix matching and takes the trimmed
     * text after the first colon. For "Content-Length: 42" the result is "42".
     */
    protected String getFieldValue(StringVector header, String check) {
        String val = null;
        try {
            int max = header.size();
            for (int i = 0; i < max; i++) {
                String line = header.getString(i);
                if (line.regionMatches(true, 0, check, 0, check.length())) {
                    int start = line.indexOf(":") + 1;
                    val = line.substring(start).trim();
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            val = null;
        }
        return val;
    }
}
