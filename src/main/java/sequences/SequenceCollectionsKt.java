/*
 * Converts sequences to Iterables and collections. toList drains the sequence into a new ArrayList
 * through toCollection, then passes that list to CollectionsKt.optimizeReadOnlyList. asIterable
 * calls sequence.iterator on every loop, so a once-only sequence can be looped over just once.
 */
package sequences;

import kotlin.sequences.Sequence;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class SequenceCollectionsKt {
    public static <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sequence, "<this>");

        return new Iterable<T>() {

            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) sequence.iterator();
            }
        };
    }

    public static final <T, C extends Collection<? super T>> C toCollection(Sequence<? extends T> sequence, C destination) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sequence, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destination, "destination");
        // Elements are added in iteration order, and the same destination is returned. An empty
        // sequence leaves the destination unchanged.
        Iterator<? extends T> it = sequence.iterator();
        while (it.hasNext()) {
            T element = it.next();
            destination.add(element);
        }
        return destination;
    }

    public static <T> List<T> toList(Sequence<? extends T> sequence) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sequence, "<this>");

        // The Kotlin standard library swaps in a compact read-only list when the result is empty
        // or has one element, and otherwise keeps the ArrayList.
        return CollectionsKt.optimizeReadOnlyList(
                toArrayList(sequence));

    }
    public static final <T> List<T> toArrayList(Sequence<? extends T> sequence) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sequence, "<this>");

        return toCollection(sequence, new ArrayList<>());
    }
}
