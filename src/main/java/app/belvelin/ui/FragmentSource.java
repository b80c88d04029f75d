/*
 * Wraps either a ready-made Fragment or a Screen that can create one, so that pagers can hold both
 * kinds of page in one list.
 */
package app.belvelin.ui;

import androidx.fragment.app.Fragment;

import app.nav.Screen;

public class FragmentSource {

    private Fragment fragment;
    private Screen provider;
    public FragmentSource(Fragment fragment){
        this.fragment=fragment;
        this.provider=null;
    }
    public FragmentSource(Screen provider){
        this.provider=provider;
        this.fragment=null;
    }

    /**
     * A fixed fragment is returned as is. Otherwise the Screen is asked on each call, and any
     * exception is rethrown wrapped in a RuntimeException.
     */
    public Fragment getFragment() {

        try {
            if (fragment != null) {
                return fragment;
            } else {
                return provider.getFragment();
            }
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }
}
