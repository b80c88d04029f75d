/*
 * The navigation entry for the bulk-sell screen. It hands out MultiSellFragment instances with
 * itself attached as their DialogFactory, and it answers every screen flag by delegating to
 * ScreenRules.
 */
package app.activity;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.SquadBuilder;

public class MultiSellHost implements MultiSellFragment.DialogFactory, Screen {

    private LayoutInflater inflater;
    private SquadBuilder dataRepository;
    private MainActivity activity;

    public MultiSellHost(MainActivity activity) {
        this.activity = activity;
        this.dataRepository = activity.getAppComponent().getDealer();
        this.inflater = activity.getLayoutInflater();
    }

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

    /**
     * Each call returns a new fragment, so fragments created by separate calls share no state.
     */
    @Override
    public Fragment getFragment() {
        MultiSellFragment multiSellFragment = new MultiSellFragment();
        multiSellFragment.dialogFactory = this;
        return multiSellFragment;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
