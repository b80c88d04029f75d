/*
 * Wraps a non-null string as an immutable, serializable Match whose equality, hash and text all
 * come from that string.
 */
package text;

import java.io.Serializable;

import format.Match;

/**
 * Lightweight {@link Match} implementation that only contains
 * a serialized value.
 */
public class SerializedText implements Match, Serializable {

    protected final String value;

    public SerializedText(String v)
    {
        if (v == null) {
            throw new IllegalStateException("Null String illegal for SerializedString");
        }
        value = v;
    }

    @Override public final boolean equals(Object o)
    {
        if (o == this) return true;
        // Comparing exact classes keeps equals symmetric: a subclass instance never equals a base
        // instance, even when both hold the same value.
        if (o == null || o.getClass() != getClass()) return false;
        return value.equals(((SerializedText) o).value);
    }

    @Override public final int hashCode() {
        return value.hashCode();
    }

    @Override public final String toString() { return value; }

}
