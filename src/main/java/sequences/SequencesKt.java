/*
 * Static facade that forwards each call to SequenceBuilder, IteratorSequenceKt or
 * SequenceCollectionsKt using raw types, and inherits the statics of SequenceCollectionsKt.
 * SequenceBuilder's sequences call back into a here each time they are iterated.
 */
package sequences;

import kotlin.sequences.Sequence;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SequencesKt extends SequenceCollectionsKt {
    public static Iterator a(Function2 block) {
        return SequenceBuilder.iterator(block);
    }

    public static Sequence sequence(Function2 block) {
        return SequenceBuilder.sequence(block);
    }

    public static Sequence asSequence(Iterator iterator) {
        return IteratorSequenceKt.asSequence(iterator);
    }

    public static Iterable asIterable(Sequence sequence) {
        return SequenceCollectionsKt.asIterable(sequence);
    }

    public static List toList(Sequence sequence) {
        return SequenceCollectionsKt.toList(sequence);
    }

}
