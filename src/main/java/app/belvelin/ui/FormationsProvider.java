/*
 * Acts as the navigation Screen for the formation picker and as the data and callback source for
 * FormationsFragment. getFragment creates a fragment wired back to this provider. getFormations
 * turns the SquadFieldView name-to-image map into Formation items. A tap reaches
 * onFormationChosen, which passes the name to the optional FormationListener and then pops the
 * fragment through the activity. The saved grid scroll state is kept in a static field, so it
 * outlives provider and fragment instances.
 */
package app.belvelin.ui;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.nav.Screen;
import app.nav.ScreenRules;
import glyph.SquadFieldView;

public class FormationsProvider implements Screen, FormationsFragment.FormationsCallbacks {

    private MainActivity activity;
    private FormationListener listener;

    public FormationsProvider(MainActivity activity) {

        this.activity = activity;
    }

    /**
     * The Screen flags all delegate to ScreenRules with this provider as the argument.
     */
    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        // Each call builds a new fragment bound to this provider.
        return FormationsFragment.newInstance(this);
    }

    /**
     * Static, so one scroll state is shared by every FormationsProvider and kept after its
     * fragment is destroyed.
     */
    private static Parcelable savedLayoutState;

    @Override
    public void saveLayoutState(Parcelable parcelable) {
        savedLayoutState = parcelable;
    }

    @Override
    public Parcelable getLayoutState() {
        return savedLayoutState;
    }

    @Override
    public List<FormationsFragment.Formation> getFormations() {
        // A new list is built on each call. Its order follows the iteration order of the map
        // returned by getFormationImages.
        List<FormationsFragment.Formation> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : SquadFieldView.getFormationImages().entrySet()) {
            String formationName = entry.getKey();
            FormationsFragment.Formation formation = new FormationsFragment.Formation(formationName, entry.getValue());
            list.add(formation);
        }
        return list;
    }

    @Override
    public void onFormationChosen(String key) {
        // A missing listener only skips the notification. The picker is still closed.
        if (listener != null) {
            listener.onSelected(key);
        }

        // The pop runs after the listener call, so the listener sees the choice while this screen
        // is still on the stack.
        activity.popFragment();
    }

    public void setListener(FormationListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }


    public interface FormationListener {
        void onSelected(String key);
    }
}
