package sequences;

import bf.v_2;

public abstract class SequenceScope<T> {
    public abstract Object b(T value, ef.d_2<? super v_2> continuation);
}
