/*
 * Acts as the navigation screen for inviting a player to trade and as the data source for its
 * invite fragment. Screen flags are answered by ScreenRules, the fragment is built with this
 * object as its source, and a saved Parcelable is kept here so the screen can be restored. Recent
 * players are read from and written to InviteStore; picking one saves it and opens a trade session
 * with that player.
 */
package app.trade;

import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.nav.Screen;
import app.nav.ScreenRules;
import app.util.ViewUtils;

import invite.InviteFragment;
import invite.InvitePlayer;
import invite.InviteStore;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.List;

import app.toast.Toaster;

public class InvitationHandler implements Screen, InviteFragment.InviteSource {
    private MainActivity activity;
    /**
     * Fragment state held between setSavedState and getSavedState; null until the first save.
     */
    private Parcelable savedState;

    public InvitationHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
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
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public Fragment getFragment() {
        return InviteFragment.newInstance(this);
    }

    @Override
    public void setSavedState(Parcelable state) {
        this.savedState = state;
    }

    @Override
    public Parcelable getSavedState() {
        return savedState;
    }

    @Override
    public Drawable loadIcon(int size) {
        ViewUtils viewUtils = new ViewUtils(activity);
        return viewUtils.getDrawableIfEnabled(size);
    }

    @Override
    public List<InvitePlayer> getRecentPlayers() {
        return new InviteStore(activity).load();
    }

    /**
     * Players without an id are ignored. Choosing yourself, compared against the sanitized user
     * id, only shows a toast; anyone else is stored as recent before the trade session dialog is
     * pushed.
     */
    @Override
    public void addRecentPlayer(InvitePlayer user) {
        if (user.playerId != null) {
            if (user.playerId.equals(activity.getUserProfile().getSanitizedUserId())) {
                Toaster.makeText(activity, R.string.cant_invite_yourself, Toast.LENGTH_SHORT).show();
            } else {
                new InviteStore(activity).save(user);
                activity.pushDialog(new TradeSession(activity, user));
            }
        }
    }
}
