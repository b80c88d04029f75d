/*
 * Supplies the invitations screen with its data and actions: the friend code from the install id,
 * the sub-collection name from LiveMatchMode, badge drawables, and the accept and decline
 * handlers. Accepting stores the inviter as an InvitePlayer, builds the current squad and pushes a
 * FriendlyMatchHost bound to the invitation and its document.
 */
package com.solvenix.dogefut23.simulationmatch;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import app.draft.Lineup;
import app.draft.LineupFactory;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.google.firebase.firestore.DocumentReference;

import invite.InviteStore;
import invite.InvitePlayer;
import invite.LiveMatchMode;

public class InvitationsTab implements Screen, InvitationsFragment.InvitationActions {

    private MainActivity activity;

    public InvitationsTab(MainActivity activity) {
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
        // Unlike the match hosts, which return false, restorability here is left to
        // ScreenRules.isPoppable.
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        return InvitationsFragment.newInstance(this);
    }

    @Override
    public void decline(FriendlyInvitation invitation, DocumentReference reference) {
        // Hands the reference and invitation to the second manager's acceptResponse. The fragment
        // deletes the document itself right after this call returns.
        activity.simulationMatchSecond.acceptResponse(reference, invitation);
    }

    @Override
    public Drawable getBadgeDrawable(int badgeId) {
        return new ViewUtils(activity).getDrawableIfEnabled(badgeId);
    }

    @Override
    public void accept(FriendlyInvitation invitation, DocumentReference reference) {
        InvitePlayer ip = new InvitePlayer();
        ip.state = invitation.badgeId;
        ip.name = invitation.name;
        // The inviter's uid becomes the saved player's id.
        ip.playerId = invitation.uid;
        new InviteStore(activity).save(ip);
        Lineup draft = LineupFactory.buildCurrentSquad(activity);

        // The third constructor makes the host's searchOpponent take the acceptInvitation path for
        // this document.
        activity.pushDialog(new FriendlyMatchHost(activity, draft, invitation, reference));
    }

    @Override
    public String getFriendCode() {
        // The same value the fragment shows letter by letter and uses as the parent document id of
        // its friend-code query.
        return activity.getUserProfile().getInstallId(activity.random);
    }

    @Override
    public String getInvitationsPath() {
        return LiveMatchMode.dataKey;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
