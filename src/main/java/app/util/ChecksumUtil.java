/*
 * Stateless static helpers: the checksum pair hashes text with CRC-32, the text helpers reshape
 * strings for display and comparison, readBytes drains a stream into memory, and the equality pair
 * treats two nulls as equal.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;

/**
 * Small static helpers: text checksums (the tamper checks of the card data and stored rows),
 * text normalising and splitting, time and unit formatting, stream reading and null-safe equality.
 */
public class ChecksumUtil {

    /** CRC-32 of the text's UTF-8 bytes. */
    public static int checksum(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        // CRC32 returns an unsigned 32-bit value in a long; the cast keeps its low 32 bits, so
        // values of 2^31 and above come out negative.
        return (int) crc.getValue();
    }

    /** The text's checksum written as hexadecimal. */
    public static String compute(String text) {
        // A negative checksum prints in two's complement, so -1 gives ffffffff. Leading zeros are
        // dropped, so a result can be shorter than eight characters.
        return text == null ? null : Integer.toHexString(checksum(text));
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean sameValue(Object a, Object b) {
        return areEqual(a, b);
    }

    /** Strips the accents, so that "é" compares as "e". */
    public static String normalize(String text) {
        // NFD separates a letter from its combining marks and the regex removes every mark.
        // Letters with no decomposition, such as ø, stay as they are.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /** Splits on the separator; always returns at least one token. */
    public static List<String> split(String text, String separator) {
        // An empty separator would match between every pair of characters, so the whole text comes
        // back as a single token.
        if (separator.isEmpty()) {
            List<String> single = new ArrayList<>();
            single.add(text);
            return single;
        }
        // The separator is quoted so it matches literally, and limit -1 keeps trailing empty
        // tokens: "a,b," split on "," gives a, b and an empty string.
        return new ArrayList<>(Arrays.asList(text.split(java.util.regex.Pattern.quote(separator), -1)));
    }

    /** Upper-cases the first letter. */
    public static String format(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        // Only the first character changes, using the device's locale; "élan" becomes "Élan" and
        // the rest keeps its case.
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /** Seconds as m:ss. */
    public static String formatSeconds(int seconds) {
        // Example: 125 gives 2:05. Minutes are not capped, so 3725 gives 62:05.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static String weightUnit(int weight) {
        return "kg";
    }

    public static String heightUnit(int height) {
        return "cm";
    }

    /**
     * Reads in 8 KB chunks until the end of the stream; the stream is left open for the caller to
     * close.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
