/*
 * Keeps items in their given order and indexes them by string key, a later duplicate key replacing
 * the earlier item. getById turns the number into its decimal string, so 7 finds "7" but not "07".
 */
package app.cards;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexedList<T extends Keyed> {

    private Map<String, T> byKey = new HashMap<>();
    private List<T> items;

    public IndexedList(List<T> items) {
        this.items = items;

        for (T item : items) {
            byKey.put(item.key, item);
        }
    }

    public T getById(int id) {
        return byKey.get(String.valueOf(id));
    }

    public T getByKey(String key) {
        return byKey.get(key);
    }

    public List<T> getItems() {
        return items;
    }
}
