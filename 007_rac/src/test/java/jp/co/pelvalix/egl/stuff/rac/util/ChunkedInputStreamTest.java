/*
 * Decodes hand-written chunked bodies from a byte array and checks that the decoder stops exactly
 * at the end of the body, leaving the following bytes unread.
 */
package jp.co.pelvalix.egl.stuff.rac.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.Test;

public class ChunkedInputStreamTest {

    @Test
    public void decodesBodyAndLeavesNextReply() throws Exception {
        // Holds a chunk extension, three data chunks, a trailer header and the status line of the
        // next reply.
        String wire = "5;name=x\r\nHello\r\n7\r\n, world\r\n1\r\n!\r\n0\r\nX-Trailer: t\r\n\r\nHTTP/1.1 200 OK\r\n";
        InputStream socket = new ByteArrayInputStream(wire.getBytes("US-ASCII"));

        ChunkedInputStream body = new ChunkedInputStream(socket);
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        // A four-byte buffer splits chunks across reads.
        byte[] buf = new byte[4];
        int n;
        while ((n = body.read(buf, 0, buf.length)) >= 0) {
            got.write(buf, 0, n);
        }
        assertEquals("Hello, world!", got.toString("US-ASCII"));
        body.close();
        assertEquals(-1, body.read());

        byte[] rest = new byte[64];
        n = socket.read(rest);
        assertEquals("HTTP/1.1 200 OK\r\n", new String(rest, 0, n, "US-ASCII"));
    }

    @Test
    public void closeSkipsUnreadBody() throws Exception {
        InputStream socket = new ByteArrayInputStream("3\r\nabc\r\n0\r\n\r\nNEXT".getBytes("US-ASCII"));
        ChunkedInputStream body = new ChunkedInputStream(socket);
        // Calling close after one byte must drain bc, the zero chunk and the empty trailer line.
        assertEquals('a', body.read());
        body.close();
        assertEquals('N', socket.read());
    }
}
