/*
 * Turns an Iterator into a Kotlin Sequence that can be iterated only once. constrainOnce wraps any
 * sequence in OnceSequence unless it already is one, so wrapping twice adds no extra layer.
 */
package sequences;

import kotlin.sequences.Sequence;

import java.util.Iterator;

class IteratorSequenceKt {

    public static <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterator, "<this>");

        return constrainOnce(new Sequence<T>() {

            @Override
            public Iterator<T> iterator() {
                // Returns the same iterator object every time. The OnceSequence wrapper stops this
                // already-used iterator from being handed out a second time.
                return (Iterator<T>) iterator;
            }
        });

    }
    public static final <T> Sequence<T> constrainOnce(Sequence<? extends T> sequence) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sequence, "<this>");
        Sequence<? extends T> constrainOnce;
        if (sequence instanceof OnceSequence) {
            constrainOnce = sequence;
        } else {
            constrainOnce = new OnceSequence<T>(
                    sequence
            );
        }

        return (Sequence<T>) constrainOnce;
    }


}
