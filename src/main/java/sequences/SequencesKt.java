package sequences;

import java.util.Iterator;
import java.util.List;

import lf.p_2;

public final class SequencesKt extends SequenceCollectionsKt {
    public static Iterator a(p_2 block) {
        return SequenceBuilder.iterator(block);
    }

    public static Sequence sequence(p_2 block) {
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
