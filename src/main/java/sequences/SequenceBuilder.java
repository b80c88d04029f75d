/*
 * Builds sequences and iterators from a builder block by delegating to the Kotlin standard
 * library's iterator builder. The Sequence from sequence() is not limited to one use: each
 * iterator() call goes through SequencesKt.a back to iterator here and runs the block again from
 * its start.
 */
package sequences;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequenceScope;

import kotlin.Unit;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;

class SequenceBuilder {
    public static <T> Iterator<T> iterator(Function2<? super SequenceScope<? super T>, ? super kotlin.coroutines.Continuation<? super Unit>,
            ? extends Object> block) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(block, "block");
        // The cast to raw Function2 drops the generic bounds so the block matches the library
        // signature.
        return kotlin.sequences.SequencesKt.iterator((Function2) block);
    }

    public static <T> Sequence<T> sequence(Function2<? super SequenceScope<? super T>, ? super kotlin.coroutines.Continuation<? super Unit>,
            ? extends Object> block) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(block, "block");
        return new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                return SequencesKt.a(block);
            }
        };
    }


}
