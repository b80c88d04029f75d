/*
 * requireNonNull returns its argument unchanged, or throws PreconditionException with a fixed
 * message when the argument is null.
 */
package games.connect;

public final class Preconditions {

    public static Object requireNonNull(Object obj) {
        if (obj == null) {
            throw new PreconditionException("expected a non-null reference");
        }
        return obj;
    }
}
