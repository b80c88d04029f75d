/*
 * Runs the timed squad-building match after pack play, letting the user fill an eleven-slot lineup
 * from the given cards. The first refreshSquad starts a 90-second CountDownTimer whose ticks
 * update the timer text on the end fragment and on any open card chooser. When it runs out, or the
 * user submits, submitScore does three things: it posts the lineup's total chemistry to a
 * leaderboard, hands the lineup and elapsed seconds to the store controller, and queues a wait
 * screen. The finished flag limits submission to one run and stops back presses from being
 * consumed afterwards.
 */
package app.belvelin;

import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;

import app.activity.AppContainer;
import app.cards.Card;
import app.cards.Player;
import app.club.ValueCallback;
import app.draft.BaseDraftScreen;
import app.draft.RewardDetails;
import app.draft.Lineup;
import app.sbc.SbcConfig;
import app.util.ChecksumUtil;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import text2.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class PackPlayMatch extends BaseDraftScreen {
    /**
     * Key for the match lineup's stored card ids: PackPlayData zeroes it before the match,
     * createConfig gives it to the base screen, and replacePlayer records each choice under it.
     */
    public static final String storageKey = StringDecoder.decode(new byte[]{

    });
    private MainActivity activity10;
    private List<Card> players;
    /**
     * Set by submitScore or endMatch; once true, scoring, refreshSquad and the back-press prompt
     * all stop.
     */
    private boolean finished = false;
    private PackPlayEndFragment waitFragment;
    private CountDownTimer timer;
    /**
     * Lets only the first refreshSquad start a timer.
     */
    private boolean timerStarted = false;
    /**
     * Seconds used so far, updated on each tick and passed with the lineup to the controller.
     */
    private int elapsedSeconds = 0;

    public PackPlayMatch(MainActivity activity, List<Card> players) {
        super(activity, createConfig());
        setLockedLineup(true);
        this.activity10 = activity;
        this.players = players;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private static SbcConfig createConfig() {
        SbcConfig c = new SbcConfig();
        c.key = getStorageKey();

        return c;
    }

    static private String getStorageKey() {
        return storageKey;
    }

    private void finishMatch() {
        Lineup confirmedSquad = new Lineup(waitFragment.getSquad().getSquadInfo(), true);
        // On a confirmed exit, the controller starts opening and the match ends without a score
        // before this screen is popped.
        activity10.storeController.startOpening();
        endMatch(confirmedSquad);
        activity10.popFragment();
    }

    private static void doNothing() {

    }

    private void confirmExit() {
        // Yes ends the match through finishMatch; Cancel runs an empty callback and leaves the
        // match running.
        waitFragment.showDecisionDialog(activity10.getString(R.string.drareno_exit_match),
                activity10.getString(R.string.yes), activity10.getString(R.string.cancel),
                () -> finishMatch(), () -> doNothing());
    }

    @Override
    public boolean isRestorable() {
        // Restorable only while the match is still in progress.
        return !finished;
    }

    @Override
    public Fragment getFragment() {
        // Kept so the timer, saveSquad and submission can reach its squad; endMatch clears it
        // again.
        waitFragment = PackPlayEndFragment.newInstance(this);
        return waitFragment;
    }

    @Override
    public void clearSquad() {
    }

    public void endMatch(Lineup squadState) {
        cancelTimer();
        if (!finished) {
            finished = true;
        }

        // With the reference cleared, later ticks and onFinish skip the fragment.
        this.waitFragment = null;
    }

    public void submitScore(Lineup squadState) {
        if (finished) {
            return;
        }
        finished = true;
        // The copy starts from the squad's formation info, then takes each non-null player in
        // slots 0 to 10, so empty slots stay empty.
        final Lineup confirmedSquad = new Lineup(squadState.getSquadInfo(), true);
        for (int i = 0; i < 11; i++) {
            Player p = squadState.getPlayer(i);
            if (p != null) {
                confirmedSquad.setPlayer(i, p);
            }
        }
        MainActivity activity = this.activity10;
        activity.submitScore(activity.getString(R.string.leaderboard_packplay_best_score),
                confirmedSquad.getTotalChemistry());
        activity.storeController.setSideTeam(confirmedSquad, elapsedSeconds);
        // Cancelled after scoring so no later tick updates the timer texts.
        cancelTimer();
        activity.queueDialog(new WaitPresenter(activity));
    }

    public void startTimer() {
        timerStarted = true;
        // Runs 90,000 ms in total, with a tick every 200 ms.
        timer = new CountDownTimer((long) 90_000, 200) {
            @Override
            public void onFinish() {
                // Set to the full 90, since the last tick can leave it short.
                elapsedSeconds = 90;
                if (waitFragment != null) {
                    submitScore(waitFragment.getSquad());
                    waitFragment.setTimerText(StringDecoder.decode(new byte[] {

                    }));
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded to the nearest second. With 89,700 ms left, the display shows 90 and
                // elapsed is 0; with 89,400 ms left, it shows 89 and elapsed is 1.
                int secondsLeft = Math.round((float) millisUntilFinished / 1000.0f);
                elapsedSeconds = 90 - secondsLeft;
                String r = ChecksumUtil.formatSeconds(secondsLeft);
                if (waitFragment != null && waitFragment.isReadyForDialog()) {
                    waitFragment.setTimerText(r);
                }
                // The same text goes to a card chooser when one is the current fragment, so the
                // countdown stays visible while picking.
                Fragment f = activity10.getCurrentFragment();
                if (f != null && f instanceof CardChooserFragment) {
                    CardChooserFragment ccf = (CardChooserFragment) f;
                    if (ccf.isReadyForDialog()) {
                        ccf.showTimer(r);
                    }
                }
            }
        }.start();
    }

    @Override
    public void addPlayer(RewardDetails rd) {
    }

    @Override
    public void submitSquad() {
    }

    @Override
    public AppContainer getFilterConfig() {
        return activity10.getAppComponent();
    }

    @Override
    public boolean hasFilters() {
        return false;
    }

    @Override
    public void onSquadLoaded(Lineup squadState) {
    }

    @Override
    public void saveSquad(Lineup squadState) {
        super.saveSquad(squadState);
        // After each save, the end fragment re-checks whether the starting eleven is full and
        // starts or hides its timer.
        waitFragment.chooseNextScreen();
    }

    @Override
    public boolean isSbc() {
        return false;
    }

    @Override
    public boolean consumesBack() {
        // While the match runs, back opens the exit prompt and is consumed; afterwards, back
        // passes through.
        if (finished) return false;
        confirmExit();
        return true;
    }

    @Override
    public void replacePlayer(Lineup state, final int index, String playerPosition) {
        // The chooser only offers the cards given to this match.
        CardChooserPresenter af = new CardChooserPresenter(activity10, this.players);
        // If Lineup.emptyList gives tags for the position, the position is put first among them;
        // otherwise only a plain position filter is set.
        List<String> tags = new ArrayList<>(Lineup.emptyList(playerPosition));
        if (tags.isEmpty()) {
            af.setFilter(playerPosition);
        } else {
            tags.add(0, playerPosition);
            af.setFilterTags(tags);
        }
        // Ids already in the lineup are excluded, so one card cannot fill two slots.
        af.setExcludedIds(state.getDistinctIds());
        af.setChoiceListener(new ValueCallback<Card>() {

            @Override
            public void onValue(final Card card) {
                if (card != null) {
                    // A chosen card's id is stored at the slot index under the match key; a null
                    // choice changes nothing.
                    activity10.getUserProfile().setTeamRating(PackPlayMatch.storageKey, index, card.cardId);
                }
            }
        });
        activity10.pushDialog(af);
    }

    @Override
    public void refreshSquad() {
        if (finished) return;
        // The first refresh after the match screen loads starts the 90-second timer.
        if (!timerStarted) startTimer();
        if (waitFragment != null) {
            waitFragment.chooseNextScreen();
        }
    }
}
