/*
 * A plain mutable holder: both fields are public and stay null until they are set.
 */
package app.activity;

/** One row of the claimed future codes cache: the code and the text built for it. */
public class CacheEntry {
    public String key;
    public String value;
}
