/*
 * Formats a string resource with arguments, or looks up a string by key.
 */
package app.sbc;

public interface StringResolver {
    String format(int resId, Object... args);

    String lookup(String key);
}
