/*
 * Describes the reply to a DAV command that sends no document back. It keeps the URL, a type code
 * and the reply's header lines, and reads the status and the Date header from those lines on
 * demand. Unlike in HttpGetProperty, header names here match case-sensitively and the value starts
 * two characters after the colon.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import java.net.URL;

import jp.co.pelvalix.egl.stuff.rac.FileProperty;
import jp.co.pelvalix.egl.stuff.rac.util.StringVector;
import jp.co.pelvalix.egl.stuff.rac.util.UtilDate;

/**
 * ＤＡＶメソッド実行時のディングの共通情報成分と
 * アクセスメソッドを持つＦile Propertyです。
 * UPLOAD, MKCOL, METHODNAME
 */
public class HttpProperty implements FileProperty {

    protected URL mURL;
    protected int mResourceType;
    protected StringVector mHeader;
    protected String mLastModified;
    /**
     * The constructor does not set this, so getContentLength gives 0 unless other code assigns it.
     */
    protected long mContentLength;

    /**
     * コンストラクタ
     */
    public HttpProperty(URL url, int type, StringVector svec) {
        mResourceType = type;
        mURL = url;
        mHeader = svec;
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
        // Reads the Date header, not Last-Modified, so the value is the date the reply was sent.
        return getFieldValue(mHeader, DavConstants.DATE);
    }

    public long getLastModifiedTime() {
        return UtilDate.toTime(getLastModifiedGMTDate());
    }

    public long getContentLength() {
        return mContentLength;
    }

    public boolean alreadyExistsMkcol() {
        // A 405 reply to MKCOL is read as the collection already existing; any other code,
        // including -1 for an unreadable status, gives false.
        int code = getResponseCode(mHeader);
        if (code == DavConstants.METHOD_NOT_ALLOWED_CODE) {
            return true;
        }
        return false;
    }

    public boolean alreadyExists() {
        // Only 412 counts as already present.
        if(getResponseCode(mHeader) == DavConstants.PRECONDITION_FAILED_CODE) {
            return true;
        }
        return false;
    }

     public int readDocument(byte[] b) {
        //読み込むファイルがないのでEOF(-1)を送る
        return -1;
    }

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

    protected String getFieldValue(StringVector header, String check) {
        String val = null;
        try {
            int max = header.size();
            for (int i = 0; i < max; i++) {
                String line = header.getString(i);
                if (line.startsWith(check)) {
                    // Skips the colon and the single space after it, so "Content-Length: 42"
                    // yields "42".
                    int start = line.indexOf(":") + 2;
                    val = line.substring(start);
                    break;
                }
            }
        } catch (Exception ex) {
            // A null header list or a line too short for the substring ends in an exception, which
            // is reported as null.
            return null;
        }
        return val;
    }

    public int getResponseCode() {
        return getResponseCode(mHeader);
    }

    protected int getResponseCode(StringVector header) {
        int response = -1;
        try {
            int max = header.size();
            for (int i = 0; i < max; i++) {
                String line = header.getString(i);
                // Takes the three characters after the first space of the status line, so
                // "HTTP/1.1 412 Precondition Failed" gives 412. With no status line the result is
                // -1, and a non-numeric code is caught and also gives -1.
                if (line.startsWith("HTTP/")) {
                    int begin = line.indexOf(" ");
                    String res = line.substring(begin + 1, begin + 4);
                    response = new Integer(res).intValue();
                    break;
                }
            }
        } catch (Exception ex) {
            return -1;
        }
        return response;
    }
}
