/*
 * Caps how many bytes can be consumed after mark. mark stores its readLimit as a remaining budget,
 * reads and skips shrink that budget, and once it reaches zero, reads return -1 and skip returns
 * 0. Integer.MIN_VALUE marks "no limit", both at start and after reset.
 */
package io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
    private int limit = Integer.MIN_VALUE;  // Initialize to no limit.

    /**
     * Constructor.
     * <p/>
     * <p>Creates a {@code LimitedInputStream} wrapping the specified input stream.
     *
     * @param in the input stream to be wrapped.
     */
    public LimitedInputStream(InputStream in) {
        super(in);
    }


    @Override
    public int available() throws IOException {
        // While a budget is active, available never reports more than the bytes still allowed.
        return limit == Integer.MIN_VALUE ? super.available() : Math.min(limit, super.available());
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        // The limit is set after the wrapped stream's mark, so each new mark replaces the
        // remaining budget with the new readLimit.
        limit = readLimit;
    }

    @Override
    public int read() throws IOException {
        if (getAllowedBytes(1) == -1) {
            return -1;
        }

        int value = super.read();
        updateLimit(1);
        return value;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount)
            throws IOException {
        // A request larger than the budget is cut down to it. With limit 5 and byteCount 8, at
        // most 5 bytes are read, and if all 5 arrive the limit drops to 0.
        int allowed = (int) getAllowedBytes(byteCount);
        if (allowed == -1) {
            return -1;
        }

        int read = super.read(buffer, byteOffset, allowed);
        updateLimit(read);
        return read;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // reset lifts the cap completely and does not restore the budget set at mark.
        limit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long allowed = getAllowedBytes(byteCount);
        if (allowed == -1) {
            return 0;
        }

        long skipped = super.skip(allowed);
        updateLimit(skipped);
        return skipped;
    }

    private long getAllowedBytes(long count) {
        // Returns -1 when the budget is used up, the full count when there is no limit or the
        // count fits, and otherwise the remaining budget.
        return limit == 0 ? -1 : (limit == Integer.MIN_VALUE || count <= limit) ? count : limit;
    }

    private void updateLimit(long used) {
        // End of stream (-1) leaves the budget as it is, so it cannot grow.
        if (limit == Integer.MIN_VALUE || used == -1) {
            return;
        }
        limit -= used;
    }
}
