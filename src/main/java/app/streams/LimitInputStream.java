/*
 * Input stream wrapper that lets at most a fixed number of bytes through. The field left holds the
 * remaining budget. Each read and skip deducts what the wrapped stream actually returned, and once
 * left reaches zero, reads report end of stream. mark saves the budget and reset restores it, so
 * rewinding the stream also rewinds the limit.
 */
package app.streams;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitInputStream extends FilterInputStream {
    public long markLimit;
    public long left;

    public LimitInputStream(InputStream s) {
        super(s);
        markLimit = -1;

        // getClass() throws NullPointerException when the wrapped stream is null.
        s.getClass();
        left = 1048577;
    }

    @Override
    public final int available() throws IOException {
        return (int) Math.min(in.available(), left);
    }

    @Override
    public final synchronized void mark(int readlimit) {
        in.mark(readlimit);
        markLimit = left;
    }

    @Override
    public final int read() throws IOException {
        if (left == 0) {
            return -1;
        }
        int result = in.read();
        if (result != -1) {
            --left;
        }
        return result;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        if (left == 0) {
            return -1;
        }
        // The request is clamped to the budget. With left = 3 and len = 10, at most 3 bytes are
        // read, and the next call returns -1.
        len = (int) Math.min(len, left);
        int result = in.read(b, off, len);
        if (result != -1) {
            left -= result;
        }
        return result;
    }

    @Override
    public final synchronized void reset() throws IOException {
        if (!in.markSupported()) {
            throw new IOException("Mark not supported");
        }

        // -1 is the constructor's value and means mark was never called.
        if (markLimit == -1) {
            throw new IOException("Mark not set");
        }

        in.reset();
        left = markLimit;
    }

    @Override
    public final long skip(long n) throws IOException {
        n = Math.min(n, left);
        long skipped = in.skip(n);
        left -= skipped;
        return skipped;
    }
}
