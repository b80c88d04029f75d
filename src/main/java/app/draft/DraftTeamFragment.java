/*
 * Draft screen created with no SbcConfig, so its formation key and name come from the fallback
 * paths in BaseDraftScreen; it shows a PlayFragment and opens a FriendlyMatchMenu when play is
 * chosen.
 */
package app.draft;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import invite.FriendlyMatchMenu;

public class DraftTeamFragment extends BaseDraftScreen implements PlayFragment.PlayHost {
    public DraftTeamFragment(MainActivity activity) {
        super(activity, null);
    }

    @Override
    public Fragment getFragment() {
        return PlayFragment.createWithArgs(this);
    }

    @Override
    public void play() {
        MainActivity mainActivity = this.activity;
        mainActivity.pushDialog(new FriendlyMatchMenu(mainActivity));
    }

    @Override
    public boolean isSbc() {
        return false;
    }
}
