/*
 * Converts between long values and 8-byte arrays in least-significant-first order. ByteBuffer lays
 * a long out most-significant-first, so both directions pass the bytes through reverseBytes, which
 * returns a reversed copy.
 */
package app.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ReversedLongBytes {
    /**
     * Expects exactly 8 bytes: more make put overflow, and fewer leave getLong without enough
     * bytes after flip; {1,0,0,0,0,0,0,0} gives 1.
     */
    public static long bytesToLongReversed(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.put(reverseBytes(bytes));
        ((Buffer) buffer).flip();
        return buffer.getLong();
    }

    /**
     * Encodes the long as eight bytes, least significant byte first.
     */
    public static byte[] longToBytesReversed(long number) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        // putLong writes big-endian, so 1 becomes {0,…,0,1} and reverses to {1,0,…,0}.
        buffer.putLong(number);
        return reverseBytes(buffer.array());
    }

    /**
     * Writes from the end of a new array, leaving the input untouched; an empty array gives an
     * empty array.
     */
    public static byte[] reverseBytes(byte[] bytes) {
        int originalIndex = bytes.length-1;
        byte[] copy = new byte[bytes.length];
        for(int i=0;i<bytes.length;i++){
            copy[originalIndex] = bytes[i];
            originalIndex--;
        }
        return copy;
    }
}
