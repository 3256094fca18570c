package app.linereader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Buffers input from an {@link InputStream} for reading lines.
 *
 * <p>A line ends with "\n" or "\r\n". Only US-ASCII is accepted as the
 * encoding. Reads and {@link #close()} synchronize on the underlying stream.
 */
public final class LineReader implements Closeable {
    /**
     * Line ends are found by matching these bytes in the undecoded buffer; decoding happens only
     * once a whole line is known.
     */
    private static final byte CR = '\r';
    private static final byte LF = '\n';

    /** The byte[] used as an in/out buffer; {@code null} once the reader is closed. */
    public byte[] buffer;

    /** The index of the byte in {@code buffer} that should be read next. */
    public int position;

    /** One after the index of the last valid byte in {@code buffer}. */
    public int limit;

    public final Charset charset;
    public final InputStream stream;

    /**
     * Constructs a new {@code LineReader} with an 8192 byte buffer.
     *
     * @param stream the {@code InputStream} to read data from.
     * @param charset the encoding to use
     * @throws NullPointerException if {@code charset} is {@code null}.
     * @throws IllegalArgumentException if {@code charset} is not supported.
     */
    public LineReader(InputStream stream, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        // Any charset other than US-ASCII is rejected, even one the platform can decode.
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = stream;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    /**
     * Reads new input data into the buffer. Call only with pos == limit
     */
    public final void fill() throws IOException {
        // This overwrites the buffer from index 0, so any unread bytes between position and limit
        // would be lost. The requested length is never 0, so read blocks until it gets at least
        // one byte or reaches end of stream. At end of stream, position and limit stay as they
        // were.
        int result = stream.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        position = 0;
        limit = result;
    }

    /**
     * Reads a {@code LF} terminated line from this stream and converts it to a {@code String}
     * using the specified {@code charset}. A {@code CR / LF} combination at the end of the line,
     * if any, will be stripped as well.
     *
     * @return the contents of the line.
     * @throws EOFException if the end of the stream is reached before the end of a line.
     * @throws IOException if the reader is closed or an I/O error occurs while reading the stream.
     */
    public final String readLine() throws IOException {
        // This is the same lock as close(), so a line is never read while the buffer is being
        // cleared.
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            // Read more data if we are at the end of the buffered data.
            if (position >= limit) {
                // An EOFException here consumes nothing.
                fill();
            }

            for (int i = position; i != limit; ++i) {
                if (buffer[i] == LF) {
                    // We've reached the end of the line.  Strip any trailing CR and return.
                    int start = position;
                    // start != i condition is to handle the case of an empty line containing
                    // just '\n'.
                    int length = ((start != i) && (buffer[i - 1] == CR)) ? i - 1 - start : i - start;
                    // With bytes 'a', 'b', '\r', '\n' at position 0, i is 3 and length is 2, so
                    // the line is "ab".
                    String line = new String(buffer, start, length,  charset.name());
                    // This skips the LF so the next call starts on the following line.
                    position = i + 1;
                    return line;
                }
            }

            // Collects a line that spans several fills; toString() drops a trailing CR.
            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - position + 80) {
                @Override
                public String toString() {
                    // The CR may have ended an earlier fill while the LF starts the next one, so
                    // it is stripped from the collected bytes rather than checked in the buffer.
                    int length = (count > 0 && buf[count - 1] == CR) ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        // The name comes from an existing Charset, so this is treated as
                        // unreachable.
                        throw new AssertionError(e);
                    }
                }
            };

            // The loop exits only when an LF is found or fill() throws EOFException.
            while (true) {
                out.write(buffer, position, limit - position);
                // Mark the buffered data as consumed before refilling.
                limit = -1;
                // On EOFException the bytes collected in out are dropped; limit stays -1, so the
                // next readLine() refills before scanning.
                fill();

                for (int i = position; i != limit; ++i) {
                    if (buffer[i] == LF) {
                        // There is nothing to copy when the LF is the first byte of the new fill.
                        if (i != position) {
                            out.write(buffer, position, i - position);
                        }
                        position = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Closes this reader and the underlying stream.
     */
    @Override
    public final void close() throws IOException {
        synchronized (stream) {
            // A null buffer marks the reader closed, so repeated calls close the stream only once.
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }
}
