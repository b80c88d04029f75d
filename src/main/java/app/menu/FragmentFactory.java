/*
 * Stores a fragment class and builds a new instance of it by reflection, wrapping any
 * instantiation failure in an unchecked exception.
 */
package app.menu;

import androidx.fragment.app.Fragment;

public class FragmentFactory {
    private final Class<? extends Fragment> fragmentClass;

    public FragmentFactory(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public Fragment createFragment() {
        try {
            return fragmentClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
