/*
 * Declares one abstract method, b, which takes a value and a Continuation.
 */
package sequences;

import kotlin.Unit;

public abstract class SequenceScope<T> {
    public abstract Object b(T value, kotlin.coroutines.Continuation<? super Unit> continuation);
}
