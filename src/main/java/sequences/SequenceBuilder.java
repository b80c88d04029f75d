package sequences;

import bf.v_2;

import java.util.Iterator;

import lf.p_2;

class SequenceBuilder {
    public static <T> Iterator<T> iterator(p_2<? super SequenceScope<? super T>, ? super ef.d_2<? super v_2>,
            ? extends Object> block) {
        mf.j_2.f(block, "block");
        CoroutineIterator<T> iterator = new CoroutineIterator<>();
        iterator.setNextStep(ff.b_2.a(block, iterator, iterator));
        return iterator;
    }

    public static <T> Sequence<T> sequence(p_2<? super SequenceScope<? super T>, ? super ef.d_2<? super v_2>,
            ? extends Object> block) {
        mf.j_2.f(block, "block");
        return new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                return SequencesKt.a(block);
            }
        };
    }


}
