/*
 * Callback that receives a single value of type T.
 */
package app.club;

public interface ValueCallback<T> {
    void onValue(T value);
}
