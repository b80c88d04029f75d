/*
 * Unchecked exception carrying a message, thrown by Preconditions.requireNonNull.
 */
package games.connect;

public final class PreconditionException extends RuntimeException {
    public PreconditionException(String str) {
        super(str);
    }
}
