/*
 * Builds and checks short codes over the character set held in alphabet. generateCode writes a
 * fixed prefix and then random characters from that set; isValidCode accepts only strings of
 * length six whose every character is in the set.
 */
package app.activity;

import java.util.Random;

public class CodeUtil {
    private static final String alphabet = text2.StringDecoder.decode(new byte[]{});

    public static String generateCode(Random r) {
        StringBuilder sb = new StringBuilder();
        sb.append(text2.StringDecoder.decode(new byte[]{}));
        // The loop runs for i = 1 to 5, so five random characters follow the prefix.
        // r.nextInt(length) picks an index from 0 to length-1.
        for (int i = 1; i < 6; i++) {
            sb.append(alphabet.charAt(r.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    public static boolean isValidCode(String code) {
        if (code.length() != 6) {
            return false;
        }
        for (int i = 0; i < code.length(); i++) {
            if (!alphabet.contains(String.valueOf(code.charAt(i)))) {
                return false;
            }
        }
        return true;
    }
}
