package sequences;

import cf.k_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class SequenceCollectionsKt  extends SequenceCollectionsBase {
    public static <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
        mf.j_2.f(sequence, "<this>");

        return new Iterable<T>() {

            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) sequence.iterator();
            }
        };
    }

    public static final <T, C extends Collection<? super T>> C toCollection(Sequence<? extends T> sequence, C destination) {
        mf.j_2.f(sequence, "<this>");
        mf.j_2.f(destination, "destination");
        Iterator<? extends T> it = sequence.iterator();
        while (it.hasNext()) {
            T element = it.next();
            destination.add(element);
        }
        return destination;
    }

    public static <T> List<T> toList(Sequence<? extends T> sequence) {
        mf.j_2.f(sequence, "<this>");

        return k_2.f(
                toArrayList(sequence));

    }
    public static final <T> List<T> toArrayList(Sequence<? extends T> sequence) {
        mf.j_2.f(sequence, "<this>");

        return toCollection(sequence, new ArrayList<>());
    }
}
