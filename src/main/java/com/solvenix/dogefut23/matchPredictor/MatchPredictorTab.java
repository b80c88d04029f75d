/*
 * Opens MatchPredictorFragment for one WhoWinGroup and acts as its host, answering the fragment's
 * questions from the group. Votes are sent through a new WhoWinService. A save with code 0 also
 * stores the picks in the group so other screens see them.
 */
package com.solvenix.dogefut23.matchPredictor;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import java.util.List;

import app.nav.Screen;
import app.nav.ScreenRules;

public class MatchPredictorTab implements Screen, MatchPredictorFragment.MatchPredictorHost {
    private WhoWinGroup group;
    private MainActivity activity;

    public MatchPredictorTab(MainActivity activity, WhoWinGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public boolean hidesMainBar() {
        // Always hides the main bar, unlike the other screens here, which ask ScreenRules.
        return true;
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
        return MatchPredictorFragment.newInstance(this);
    }

    @Override
    public void onRewardsClicked() {
        // Reward tiers depend on the number of matches, so the count is passed on.
        this.activity.pushDialog(new RewardsTab(this.activity, group.whoWinMatches.size()));
    }

    @Override
    public WhoWinGroup getWinnerGroup() {
        return group;
    }

    @Override
    public void submitVote(List<Boolean> winners, WhoWinService.WinnersCallback callback) {
        WhoWinService service = new WhoWinService(activity, activity.getUserProfile(), activity.getAppComponent().getTeams());
        service.saveWinners(group.id, winners, new WhoWinService.WinnersCallback() {
            @Override
            public void onSaved(Integer errorId) {
                // Only errorId 0 stores the winners; the same errorId, null included, is then
                // forwarded unchanged to the fragment's callback.
                if (errorId != null && errorId == 0)
                    group.myWinners = winners;

                callback.onSaved(errorId);
            }
        });
    }

    @Override
    public boolean isDrawAllowed() {
        return group.allowDraw;
    }

    @Override
    public boolean isVotingOpen() {
        // Voting stays open until the group reports that winners were added.
        return !group.winnersAdded();
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

}
