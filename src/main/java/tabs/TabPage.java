/*
 * Holds one tab's data, fixed at construction: all three fields are final, and only the title is
 * read back through a getter.
 */
package tabs;

import androidx.fragment.app.Fragment;

/** One page of a tabbed screen: its title, the fragment class shown under it and the screen that owns it. */
public class TabPage {
    private final String title;
    private final Class<? extends Fragment> fragmentClass;
    private final Fragment owner;

    public TabPage(String title, Class<? extends Fragment> fragmentClass, Fragment owner) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.owner = owner;
    }

    public String getTitle() {
        return title;
    }
}
