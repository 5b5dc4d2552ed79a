/*
 * Reads the size line before each chunk, then hands out at most the bytes left in that chunk, so a
 * read never crosses a chunk boundary. mRest counts the bytes left in the current chunk, and mEnd
 * records that the last chunk was seen.
 */
package jp.co.pelvalix.egl.stuff.rac.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * HTTP/1.1のchunked形式のBodyをデコードするInputStream.
 * 0のchunkとtrailerを読み終えると-1を返し、それ以上は対象のInputStreamから読み込みません。
 * closeしても対象のInputStreamは閉じません（接続は維持されます）。
 */
public class ChunkedInputStream extends InputStream {
    private InputStream mIn = null;
    private long mRest = 0;
    private boolean mEnd = false;

    /**
     * 対象のInputStream指定
     * @param in InputStream
     */
    public ChunkedInputStream(InputStream in) {
        mIn = in;
    }

    @Override
    public int read() throws IOException {
        if (!nextChunk()) {
            return -1;
        }
        int read = mIn.read();
        if (read < 0) {
            throw new IOException("chunked body ended early");
        }
        mRest--;
        return read;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        if (!nextChunk()) {
            return -1;
        }
        // Capping at mRest leaves the CRLF after the chunk data for nextChunk; for example, len 4
        // with 5 bytes left reads 4, and the next call reads 1.
        int read = mIn.read(b, off, (int) Math.min(len, mRest));
        if (read < 0) {
            throw new IOException("chunked body ended early");
        }
        mRest -= read;
        return read;
    }

    @Override
    public int available() throws IOException {
        return mEnd ? 0 : (int) Math.min(mRest, mIn.available());
    }

    @Override
    public void close() throws IOException {
        // Draining the body byte by byte leaves the underlying stream at the start of whatever
        // follows the trailer.
        while (read() >= 0) {
        }
    }

    /**
     * 現在のchunkを読み終えていれば次のchunkのサイズを読み込みます。
     * @return データが残っている場合true
     */
    private boolean nextChunk() throws IOException {
        if (mEnd) {
            return false;
        }
        if (mRest > 0) {
            return true;
        }
        String line = readLine();
        // The first size line has no CRLF before it but later ones do, so at most one empty line
        // is skipped before parsing.
        if (line.length() == 0) { // 前のchunkの後のCRLF
            line = readLine();
        }
        int ext = line.indexOf(';');
        // Chunk extensions after ';' are dropped and the size is parsed as hex: '5;name=x' gives 5
        // and '1a' gives 26. A malformed size throws NumberFormatException.
        mRest = Long.parseLong((ext < 0 ? line : line.substring(0, ext)).trim(), 16);
        if (mRest == 0) {
            // trailer を空行まで読み捨てる
            while (readLine().length() > 0) {
            }
            mEnd = true;
            return false;
        }
        return true;
    }

    /**
     * CRLF（またはLF）までの1行を読み込みます。
     */
    private String readLine() throws IOException {
        StringBuffer buf = new StringBuffer();
        int c;
        // Reading one byte at a time means nothing past the LF is taken from the shared stream.
        while ((c = mIn.read()) != '\n') {
            if (c < 0) {
                throw new IOException("chunked body ended early");
            }
            if (c != '\r') {
                buf.append((char) c);
            }
        }
        return buf.toString();
    }
}
