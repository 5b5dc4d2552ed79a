/*
 * Wraps an InputStream and reports end of stream once contentLength bytes have been read through
 * read(); a negative length means no limit. Array reads inherited from InputStream go through
 * read(), so they are capped too.
 */
package jp.co.pelvalix.egl.stuff.rac.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * 対象のInputStreamとDataSize指定
 * {@link java.io.InputStream#read()}で、InputStreamにDataSize分まで切り取りされます。
 */
public class SizeDefineInputStream extends InputStream {
    private InputStream mIn = null;
    private long mContentLength = 0;
    private long mAllByteData = 0;

    /**
     * 対象のInputStreamとDataSize指定
     * @param in InputStream
     * @param contentLength DataSize指定
     */
    public SizeDefineInputStream(InputStream in, long contentLength){
        mIn = in;
        mContentLength = contentLength;
    }

    @Override
    public int read() throws IOException {
        int read;
        //もし読み込み済みのサイズが対象のDataSizeに達していたら、-1を返す
        if ((mAllByteData >= mContentLength) && (mContentLength >= 0)){
            read = -1;
            return read;
        }
        //指定のDataSizeに満たない場合、1バイト読み込む
        read = mIn.read();
        // The count also goes up when the wrapped stream itself returns -1.
        mAllByteData++;
        return read;
    }
}
