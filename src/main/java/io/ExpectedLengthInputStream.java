/*
 * Wraps a stream and turns an early end of data into an IOException. Each read adds its byte
 * count, and hitting end of stream while bytes are still owed throws with the expected and actual
 * counts. Instances are made only through wrap, because the constructor is private.
 */
package io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
    private final long expectedLength;
    private int bytesRead;
    
    private ExpectedLengthInputStream(InputStream in, long expectedLength) {
        super(in);
        this.expectedLength = expectedLength;
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports at least the bytes still expected, even when the underlying stream reports
        // fewer. For example, expected 100, read 40 and underlying 10 gives 60.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int value = super.read();
        // A byte read counts as 1 and end of stream as -1, so countBytes handles both read forms
        // the same way.
        countBytes(value >= 0 ? 1 : -1);
        return value;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Goes through the three-argument read, so bytes are counted once, in that method.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        return countBytes(super.read(buffer, byteOffset, byteCount));
    }

    private int countBytes(int read) throws IOException {
        if (read < 0) {
            // End of stream with nothing left owed returns -1 normally, so an expected length of
            // zero never throws.
            if (expectedLength - bytesRead > 0) {
                throw new IOException("Failed to read all expected data, expected: " + expectedLength
                    + ", but read: " + bytesRead);
            }
        } else {
            bytesRead += read;
        }

        return read;
    }

    public static InputStream wrap(InputStream in, long expected) {
        return new ExpectedLengthInputStream(in, expected);
    }
}
