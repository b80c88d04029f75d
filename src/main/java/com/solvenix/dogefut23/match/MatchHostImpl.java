/*
 * Adapts a MainActivity and a prepared MatchTeams pair to both the navigation Screen contract and
 * the MatchSimulationFragment host contract. The fragment built in getFragment calls back here for
 * the squads, both kits, the title and the readiness flag, and at the end of its intro calls
 * startMatch. startMatch pushes a MatchController dialog that carries the constructor values plus
 * the listener, so setListener must be called before that point or the controller receives null.
 */
package com.solvenix.dogefut23.match;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.kitcreator.CustomKit;

import app.cards.Player;
import com.solvenix.dogefut23.gamemodel.CardType;
import app.kit.KitFactory;
import app.nav.Screen;
import app.nav.ScreenRules;
import match.simulation.MatchStats;

public class MatchHostImpl implements Screen, MatchSimulationFragment.MatchHost {

    private MainActivity activity;
    private ResultListener listener;
    private MatchTeams matchSquads;
    /**
     * Its ended flag decides isReady; otherwise it is only forwarded to MatchController.
     */
    private MatchStats kitData;
    private boolean isMine;
    private long startTime;
    private String title;

    public MatchHostImpl(MainActivity activity, MatchTeams matchSquads, MatchStats kitData,
                         boolean isMine, String title, long startTime) {
        this.matchSquads = matchSquads;
        this.activity = activity;
        this.kitData = kitData;
        this.isMine = isMine;
        this.startTime = startTime;
        this.title = title;
    }

    @Override
    public boolean hidesMainBar() {
        return true;
    }

    @Override
    public boolean hidesChevronBar() {
        return true;
    }

    @Override
    public boolean isRestorable() {
        return false;
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        // Duplicate detection is delegated to ScreenRules.isSameKind and does not compare the
        // squads or title held here.
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        // A new fragment is built on each call, holding this object as its host.
        return MatchSimulationFragment.newInstance(this);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public CustomKit getKit() {
        // The kit id is read from the user profile at call time, so a kit changed after
        // construction is still picked up.
        int item = activity.getUserProfile().getCurrentKitId();
        return KitFactory.loadKit(activity, item);
    }

    @Override
    public boolean hasCaptainSquad() {
        // Scans only the away lineup and returns true on the first CAPTAINS card; an empty lineup
        // gives false.
        for(Player player : matchSquads.awayLineup.source.getPlayers()) {
            if(CardType.CAPTAINS.equals(player.getCardType())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public MatchTeams getMatchSquads() {
        return matchSquads;
    }

    @Override
    public CustomKit getOpponentKit() {
        PackEntry opponentSquad = matchSquads.awayLineup;
        // The opponent kit is built from the away entry's startTime and endTime rather than from
        // the profile.
        return KitFactory.createKit(opponentSquad.startTime, opponentSquad.endTime);
    }

    @Override
    public void startMatch() {
        activity.pushDialog(new MatchController(activity, matchSquads, kitData, isMine, title, startTime, listener));
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {
        void onResult(MatchStats matchStats, int score1, int score2);
    }

    @Override
    public boolean isReady() {
        // When this is true the fragment skips the kit reveal and goes straight to startMatch.
        return kitData.ended;
    }

    @Override
    public boolean consumesBack() {
        return true;
    }

}
