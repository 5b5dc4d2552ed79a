/*
 * Holds the values read for one resource from a PROPFIND response, which are its URL, type code,
 * last-modified text and length, and reports them through FileProperty without carrying any
 * document body.
 */
package jp.co.pelvalix.egl.stuff.rac.dav;

import java.net.URL;

import jp.co.pelvalix.egl.stuff.rac.FileProperty;
import jp.co.pelvalix.egl.stuff.rac.util.UtilDate;

/**
 * ＤＡＶメソッドPROPFIND１実行時の、
 * XMLでプロパティ情報を解析する場合の FilePropertyのクラスです。
 *
 */
public class HttpFindProperty implements FileProperty {

    private URL mURL;
    private int mResourceType;
    private String mLastModified;
    private long mContentLength;

    /**
     * Httpファイル情報が1つづつ到着するたびにインスタンスを生成、
     * FilePropertyListにつなげる
     */
    public HttpFindProperty(URL url, int type, String lastmodified, long contentLength) {
        mResourceType = type;
        mURL = url;
        mLastModified = lastmodified;
        mContentLength = contentLength;
    }

    public URL getHref() {
        return mURL;
    }

    public boolean isCollection() {

        // Only the COLLECTION code counts as a folder.
        if (mResourceType == DavConstants.COLLECTION) {
            return true;
        }
        return false;
    }

    public String getLastModifiedGMTDate() {
        return mLastModified;
    }

    public long getLastModifiedTime() {
        // UtilDate.toTime converts the stored text again on every call; the raw text is kept
        // exactly as it was received.
        return UtilDate.toTime(mLastModified);
    }

    public long getContentLength() {
        return mContentLength;
    }

    
    public int readDocument(byte[] b) {
        //PROPFIND1時はファイルは受信しない
        //読み込むファイルがないのでEOF(-1)を送る
        return -1;
    }
}
