/*
 * Both methods ignore their byte array: b forwards to decode, and decode returns the same constant
 * for every input, null included.
 */
package text2;

/**
 * The decoder of the app's hidden strings. It decodes nothing: every input gives an empty string,
 * so no hidden text is revealed (see README).
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] bytes) {
        return "";
    }

    public static String b(byte[] bytes) {
        return decode(bytes);
    }
}
