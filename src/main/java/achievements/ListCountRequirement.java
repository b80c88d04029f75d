/*
 * Requirement that counts the entries returned by the page store's getAllSelected and compares
 * that count against a fixed target set at construction.
 */
package achievements;

import com.solvenix.dogefut23.app.MainActivity;

import app.database.PageStore;

public class ListCountRequirement implements Requirement {

    private long value;

    ListCountRequirement(int i) {
        value = i;
    }

    @Override
    public long getProgress(MainActivity mainActivity) {
        PageStore selectedItemStore = new PageStore(mainActivity);
        // Progress is recounted from the full list on every call.
        return selectedItemStore.getAllSelected().size();
    }

    @Override
    public long getTarget(MainActivity mainActivity) {
        return value;
    }
}
