/*
 * Screen behind the friendly-match menu that supplies the OnlineMenuFragment and receives its
 * three button callbacks. Each action first requires the MainActivity to be signed in. If it is
 * not, the action opens the sign-in dialog and returns false. If it is, the action pushes the
 * matching dialog (invite screen, invitations list or a match host) and returns true. All screen
 * flags are delegated to ScreenRules.
 */
package invite;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.draft.LineupFactory;
import app.draft.Lineup;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.playgames.OnlineMenuFragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

public class FriendlyMatchMenu implements OnlineMenuFragment.MenuCallbacks, Screen {
    private MainActivity activity;

    public FriendlyMatchMenu(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean hidesMainBar() { return ScreenRules.isFloating(this); }

    @Override
    public boolean hidesChevronBar() { return ScreenRules.isSticky(this); }

    @Override
    public boolean isRestorable() { return ScreenRules.isPoppable(this); }

    @Override
    public boolean isDuplicateOf(Screen other) { return ScreenRules.isSameKind(this, other); }

    @Override
    public boolean consumesBack() { return ScreenRules.isTransparent(this); }

    @Override
    public Fragment getFragment() {
        return OnlineMenuFragment.newInstance(this);
    }

    @Override
    public boolean onInvitePlayers() {
        if (!activity.isSignedIn()) {
            activity.showSignInDialog();
            return false;
        }
        // InviteMenuItem becomes the InviteSource of the invite fragment, so a player picked there
        // leads straight to a hosted match.
        activity.pushDialog(new InviteMenuItem(activity));
        return true;
    }

    @Override
    public boolean onShowInvitations() {
        if (!activity.isSignedIn()) {
            activity.showSignInDialog();
            return false;
        }
        activity.pushDialog(new com.solvenix.dogefut23.simulationmatch.InvitationsTab(activity));
        return true;
    }

    @Override
    public String getUpperName() {
        return activity.getString(R.string.friendly_match);
    }

    @Override
    public boolean onQuickGame() {
        if (!activity.isSignedIn()) {
            activity.showSignInDialog();
            return false;
        }
        // Unlike an invite, the quick game host gets only the current squad and no invited player.
        Lineup lineup = LineupFactory.buildCurrentSquad(activity);
        activity.pushDialog(new com.solvenix.dogefut23.simulationmatch.FriendlyMatchHost(activity, lineup));
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public int getInvitationsImageRes() {
        return R.drawable.see_invitations;
    }

    @Override
    public int getPlayImageRes() {
        return R.drawable.play;
    }

    @Override
    public int getInviteImageRes() {
        return R.drawable.invite_friends;
    }

    @Override
    public String getQuickGameText() {
        // The quick game button reuses the same friendly_match label as the screen title.
        return activity.getString(R.string.friendly_match);
    }
}
