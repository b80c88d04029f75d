package io;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public class PooledInputStream extends InputStream {
    private static final Queue<PooledInputStream> POOL = com.bumptech.glide.util.Util.createQueue(0);
    private InputStream wrapped;
    private IOException exception;

    PooledInputStream() {}

    public static PooledInputStream obtain(InputStream toWrap) {
        PooledInputStream pooledInputStream;
        synchronized (POOL) {
            pooledInputStream = POOL.poll();
        }
        if (pooledInputStream == null) {
            pooledInputStream = new PooledInputStream();
        }
        pooledInputStream.setInputStream(toWrap);
        return pooledInputStream;
    }

    /**
     * Returns any exception that was encountered while reading from the underlying {@link
     * java.io.InputStream} using any of the read methods, or {@code null} if one was not
     * encountered.
     */
    public IOException getException() {
        return exception;
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    /**
     * Releases this stream so that it can be returned by a later call to {@link #obtain(java.io.InputStream)}.
     * Calling this method releases the underlying stream.
     *
     * <p>Calling other methods on this stream after calling this method is not allowed.
     */
    public void release() {
        exception = null;
        wrapped = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    void setInputStream(InputStream toWrap) {
        wrapped = toWrap;
    }

    @Override
    public void mark(int readLimit) {
        wrapped.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read() {
        try {
            return wrapped.read();
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer) {
        try {
            return wrapped.read(buffer);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        try {
            return wrapped.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) {
        try {
            return wrapped.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            return 0;
        }
    }
}
