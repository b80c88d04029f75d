package sequences;

import java.util.Iterator;

class IteratorSequenceKt extends IteratorSequenceBase  {

    public static <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        mf.j_2.f(iterator, "<this>");

        return constrainOnce(new Sequence<T>() {

            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) iterator;
            }
        });

    }
    public static final <T> Sequence<T> constrainOnce(Sequence<? extends T> sequence) {
        mf.j_2.f(sequence, "<this>");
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
