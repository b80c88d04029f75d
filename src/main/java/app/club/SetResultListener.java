/*
 * Callback that receives a set of selected values of type T.
 */
package app.club;

import java.util.Set;

public interface SetResultListener<T> {
    void onResult(Set<T> selection);
}
