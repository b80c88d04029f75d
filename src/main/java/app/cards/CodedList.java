/*
 * Adds a by-code map next to IndexedList's by-key map; byCode exists before the loop, because
 * field initialisers run right after super.
 */
package app.cards;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CodedList extends IndexedList<NumberedEntry> {

    public CodedList(List<NumberedEntry> items) {
        super(items);

        for (NumberedEntry item: items) {
            byCode.put(item.code, item);
        }
    }

    private Map<String, NumberedEntry> byCode = new HashMap<>();
}
