/*
 * Screen that hosts InviteFragment and also acts as its InviteSource. Recent players are read from
 * InviteStore on every request, and the fragment's scroll state is kept only in this object's
 * memory. Adding a player is the step that starts a match. It first rejects a missing id or the
 * user's own id, then stores the invitee and pushes a FriendlyMatchHost built from the current
 * squad and that player.
 */
package invite;

import android.graphics.drawable.Drawable;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.draft.Lineup;
import app.draft.LineupFactory;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.toast.Toaster;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.List;

public class InviteMenuItem implements Screen, InviteFragment.InviteSource {
    private Parcelable savedState;
    private MainActivity activity;

    public InviteMenuItem(MainActivity activity) {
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
        return InviteFragment.newInstance(this);
    }

    @Override
    public void setSavedState(Parcelable state) {
        savedState = state;
    }

    @Override
    public Parcelable getSavedState() {
        return savedState;
    }

    @Override
    public Drawable loadIcon(int state) {
        return new ViewUtils(activity).getDrawableIfEnabled(state);
    }

    @Override
    public List<InvitePlayer> getRecentPlayers() {
        // A fresh store is read on every call, and nothing is cached here.
        return new InviteStore(activity).load();
    }

    @Override
    public void addRecentPlayer(InvitePlayer invitePlayer) {
        String playerId = invitePlayer.playerId;
        if (playerId == null) return;

        // The id is compared against both the sanitized user id and the install id. A code
        // matching either one is refused with a toast, and nothing is saved.
        if (playerId.equals(activity.getUserProfile().getSanitizedUserId()) ||
                playerId.equals(activity.getUserProfile().getInstallId(activity.random))) {
            Toaster.make(activity, R.string.cant_invite_yourself, 0).show();
            return;
        }

        Lineup lineup = LineupFactory.buildCurrentSquad(activity);
        // The entry is saved before the host dialog is pushed, so it already appears among the
        // recent players afterwards.
        new InviteStore(activity).save(invitePlayer);
        activity.pushDialog(new com.solvenix.dogefut23.simulationmatch.FriendlyMatchHost(activity, lineup, invitePlayer));
    }
}
