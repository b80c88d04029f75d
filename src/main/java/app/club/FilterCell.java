/*
 * One filter option with its owned and total counts and progress.
 */
package app.club;

public class FilterCell<T> {
    public T value;
    public int ownedCount;
    public int totalCount;
    public int progress;
}
