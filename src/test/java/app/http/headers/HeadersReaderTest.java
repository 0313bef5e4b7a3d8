/*
 * Checks that HeadersReader takes header lines up to the first empty CRLF line and leaves the rest
 * of the source unread.
 */
package app.http.headers;

import static org.junit.Assert.assertEquals;

import okhttp3.Headers;
import okio.Buffer;

import org.junit.Test;

public class HeadersReaderTest {
    @Test
    public void readsHeaderBlockUpToEmptyLine() {
        Buffer source = new Buffer().writeUtf8("Content-Type: text/plain\r\nX-Id: 7\r\n\r\nbody");
        Headers headers = new HeadersReader(source).readHeaders();
        assertEquals(2, headers.size());
        assertEquals("7", headers.get("X-Id"));
        // Only the body remains, so the reader consumed the blank line that ends the headers and
        // nothing after it.
        assertEquals("body", source.readUtf8());
    }
}
