/*
 * Serves as the screen for incoming friendly invitations: its Screen flags come from ScreenRules,
 * and it builds an InvitationsFragment that calls back into it. Accepting saves the inviter to
 * InviteStore and then opens a TradeSession dialog for the invitation and its Firestore document.
 */
package app.trade;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import app.nav.Screen;
import app.nav.ScreenRules;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.simulationmatch.FriendlyInvitation;
import com.solvenix.dogefut23.simulationmatch.InvitationsFragment;
import com.google.firebase.firestore.DocumentReference;

import invite.InvitePlayer;
import invite.InviteStore;

public class FriendlyInvitationHandler implements Screen, InvitationsFragment.InvitationActions {
    private MainActivity activity;

    public FriendlyInvitationHandler(MainActivity activity) {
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
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        // A new fragment is built on every call, with this handler as its action target.
        return InvitationsFragment.newInstance(this);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public String getInvitationsPath() {
        // The fragment reads its invitation collection path from the
        // FriendlyInvitationManager.USERS_PATH constant.
        return FriendlyInvitationManager.USERS_PATH;
    }

    @Override
    public void decline(FriendlyInvitation invitation, DocumentReference invitationRef) {
        activity.storeControllerTest.acceptResponse(invitationRef, invitation);
    }

    @Override
    public Drawable getBadgeDrawable(int badgeId) {
        return new ViewUtils(activity).getDrawableIfEnabled(badgeId);
    }

    @Override
    public String getFriendCode() {
        // The friend code is the profile's install id, worked out with the activity's random
        // source.
        return activity.getUserProfile().getInstallId(activity.random);
    }

    @Override
    public void accept(FriendlyInvitation invitation, DocumentReference invitationRef) {
        // The inviter is copied into an InvitePlayer, with the badge id stored in its state field,
        // and saved before the trade dialog is pushed.
        InvitePlayer invitePlayer = new InvitePlayer();
        invitePlayer.state = invitation.badgeId;
        invitePlayer.name = invitation.name;
        invitePlayer.playerId = invitation.uid;
        new InviteStore(activity).save(invitePlayer);

        activity.pushDialog(new TradeSession(activity, invitation, invitationRef));
    }

}
