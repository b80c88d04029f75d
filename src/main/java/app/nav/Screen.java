/*
 * Describes one navigation entry: its fragment, top-bar visibility, duplicate check and back
 * handling.
 */
package app.nav;

import androidx.fragment.app.Fragment;

public interface Screen {
    Fragment getFragment();
    boolean hidesMainBar();
    boolean hidesChevronBar();
    boolean isDuplicateOf(Screen other);
    boolean consumesBack();
    boolean isRestorable();
}
