/*
 * Generic contract for removing an item and reading its integer id.
 */
package app.market;

public interface WishListActions<T> {
    void removeItem(T item);

    int getItemId(T item);
}
