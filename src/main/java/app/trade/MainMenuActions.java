/*
 * Backs the exchange menu screen by turning its button callbacks into dialogs pushed on the
 * activity, and delegates the Screen flags to ScreenRules with this instance. Inviting players,
 * seeing invitations and quick game each require sign-in. Each returns true after pushing its
 * dialog, or shows the sign-in dialog and returns false, so the boolean tells the caller whether a
 * dialog opened.
 */
package app.trade;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.nav.ScreenRules;

public class MainMenuActions implements Screen, ExchangeMenuFragment.ExchangeMenuListener {
    private MainActivity activity;

    public MainMenuActions(MainActivity activity) {
        this.activity = activity;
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
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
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
        // The fragment receives this object as its listener.
        return ExchangeMenuFragment.newInstance(this);
    }

    @Override
    public boolean onInvitePlayers() {
        if (activity.isSignedIn()) {
            activity.pushDialog(new InvitationHandler(activity));
            return true;
        } else {
            activity.showSignInDialog();
            return false;
        }
    }

    @Override
    public boolean onSeeInvitations() {
        if (activity.isSignedIn()) {
            activity.pushDialog(new FriendlyInvitationHandler(activity));
            return true;
        } else {
            activity.showSignInDialog();
            return false;
        }
    }

    @Override
    public void onWishlist() {
        // Unlike the other actions, this opens without a sign-in check and returns nothing.
        activity.pushDialog(new WishlistController(activity));
    }

    @Override
    public boolean onQuickGame() {
        if (activity.isSignedIn()) {
            activity.pushDialog(new TradeSession(activity));
            return true;
        } else {
            activity.showSignInDialog();
            return false;
        }
    }
}
