/*
 * Runs a simulated match minute by minute and feeds its events to a pitch view and an events view,
 * which MatchPagerFragment registers as weak references. startMatch needs the SoundPlayer the
 * fragment hands over; checkEnd then schedules each minute, scheduleNextMinute bumps the minute
 * and posts tickRunnable after 110 ms, and tickRunnable queues that minute's events.
 * processNextEvent shows them one at a time, waiting for a view to call back into onEventResolved
 * before taking the next, and only an empty queue returns to checkEnd. Past minute 120 the teams
 * alternate shootout attempts counted in scoreTracker.
 */
package com.solvenix.dogefut23.match;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.simulation.engine.MatchEventType;
import com.solvenix.dogefut23.championsleague.CupSelectionPage;
import com.solvenix.dogefut23.championsleague.GroupAction;
import com.solvenix.dogefut23.championsleague.TeamSelectFragment;
import com.solvenix.dogefut23.championsleague.UclController;
import com.solvenix.dogefut23.championsleague.WcPreferences;
import com.smoqgames.belvelin23.R;

import app.nav.Screen;
import app.nav.ScreenRules;
import app.belvelin.ui.FragmentSource;
import app.penalty.ShootoutState;
import match.simulation.EventResult;
import match.simulation.MatchEvent;
import match.simulation.MatchStats;
import match.simulation.MinuteEvents;
import sound.SoundPlayer;
import tournament.MatchScore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MatchController implements Screen, MatchPagerFragment.MatchPagerHost {
    /**
     * Passed to the views with each event; the flag is treated by onEventResolved as a goal being
     * awarded.
     */
    public interface EventResultCallback {
        void onResolved(boolean scored);
    }

    /**
     * Static, so the last selected tab index carries over to the next MatchController;
     * notifyPageSelected writes it and getInitialPage returns it.
     */
    private static int savedMinute;

    /**
     * Index 0 is the pitch tab and index 1 the events tab, matching getPages; the three lists must
     * keep the same length and order, and getTabCount uses the titles' size.
     */
    private static final List<Integer> pitchIcons = Arrays.asList(
        R.drawable.icon_pitch,
        R.drawable.icon_ball
    );
    private static final List<Integer> pitchFilledIcons = Arrays.asList(
        R.drawable.icon_pitch_filled,
        R.drawable.icon_ball_filled
    );
    private static final List<Integer> pitchTitles = Arrays.asList(
        R.string.match_pitch,
        R.string.match_events
    );

    private MainActivity activity;

    private SoundPlayer soundPlayer;

    /**
     * Supplied by the pager adapter; every use checks both the reference and its target, so a view
     * that has been collected is just skipped.
     */
    private WeakReference<PitchFragment> primaryViewRef;
    private WeakReference<MatchFragment> secondaryViewRef;
    private MatchPagerFragment fragment;

    private MatchHost minuteMaker;
    private boolean substitutionsEnabled = false;
    private MatchState matchState;
    private boolean paused = false;
    private boolean resumeRequested = false;
    /**
     * Shootout attempts and goals per side, with index 0 for home and 1 for away.
     */
    private ShootoutState scoreTracker = new ShootoutState();

    /**
     * A no-arg Handler posts to the Looper of the thread that creates it; startMatch replaces it
     * with a fresh one.
     */
    private Handler handler = new Handler();
    private List<MatchEvent> eventQueue = new ArrayList<>();

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            int minute = matchState.minute;
            List<MatchEvent> events = new ArrayList<>();
            MinuteEvents minuteEvents = null;
            if (minute > 120) {
                // past minute 120 the teams take turns by minute parity
                boolean homeTurn = (minute % 2 == 1);
                // Odd minutes are home turns: minute 121 asks for a home attempt with attempts
                // index 0, minute 122 for an away attempt with index 1.
                minuteEvents = minuteMaker.getPlayer(homeTurn, scoreTracker.getAttempts(!homeTurn ? 1 : 0));
            } else {
                minuteEvents = minuteMaker.getPlayerAt(minute);
            }

            if (minuteEvents != null) {
                for (MatchEvent e : minuteEvents.events) {
                    events.add(e);
                }
            }

            // Minute 45 always gets a halftime marker; minute 90 gets one only for a home match,
            // which is also when checkEnd lets play go past 90.
            if (minute == 45) {
                events.add(new MatchEvent(MatchEventType.HALFTIME));
            }
            if (minute == 90 && minuteMaker.isHomeMatch()) {
                events.add(new MatchEvent(MatchEventType.HALFTIME));
            }

            // With no events this goes straight to checkEnd and so on to the next minute.
            eventQueue.addAll(events);
            processNextEvent();
        }
    };

    /**
     * With matchSetup.ended the minutes come from a ChangeableMatchMinuteMaker built from both
     * lineups and per-player goal data looked up by the absolute lineup counts; otherwise
     * TeamDataSource works from matchSetup.
     */
    public MatchController(MainActivity activity, MatchTeams teams, MatchStats matchSetup, boolean playoffs, String vibe, long coins, MatchHostImpl.ResultListener resultListener) {
        this.activity = activity;

        if (matchSetup.ended) {
            UclController uclController = activity.getUclState();
            minuteMaker = new ChangeableMatchMinuteMaker(teams.homeLineup.source, teams.awayLineup.source, uclController.getPlayerGoals(Math.abs(teams.homeLineup.count)), uclController.getPlayerGoals(Math.abs(teams.awayLineup.count)),
                activity.random, !uclController.isEliminated());
        }
        else {
            minuteMaker = new TeamDataSource(matchSetup);
        }

        matchState = new MatchState(0, teams, minuteMaker, playoffs, vibe, coins, resultListener);
    }

    /**
     * Runs after each minute's events. While host.isPlayerInjured holds for the current minute
     * only scoreTracker.isFinished ends the match; otherwise it ends at minute 120, or at 90 when
     * the host is not a home match, so a non-home match stops at 90 and a home one goes on to 91.
     */
    private void checkEnd() {
        boolean allComplete = false;
        if (matchState.host.isPlayerInjured(matchState.minute)) {
            allComplete = scoreTracker.isFinished();
        }
        else {
            allComplete = matchState.minute >= 120 ||
                matchState.minute == 90 && !matchState.host.isHomeMatch();
        }
        if (allComplete) {
            // In knockout matches the tactics button is hidden so substitutions cannot be opened
            // after the end.
            if (minuteMaker.isKnockout()) {
                showInfoDialog();
                fragment.hideTactics();
            }
            matchState.finished = true;

            if (fragment.canShowDialogNow()) {
                fragment.showProgress(R.raw.whistle_end_match);
            }
            if (soundPlayer != null) {
                soundPlayer.pauseAll();
                soundPlayer.releaseAll();
                soundPlayer = null;
            }
            // A no-op runnable lets each view run its end-of-match step with nothing to do
            // afterwards.
            postToViews(MatchController::doNothing);
            if (matchState.resultListener != null) {
                // Only the shootout tallies are reported; regular goals stay in
                // matchState.homeGoals and awayGoals.
                matchState.resultListener.onResult(
                    matchState.host.getStatsSource(),
                    scoreTracker.getGoals(0),
                    scoreTracker.getGoals(1)
                );
            }
        }
        else if (paused) {
            // A pause takes effect here, between minutes; onResume later schedules the deferred
            // minute.
            resumeRequested = true;
        }
        else {
            scheduleNextMinute();
        }
    }

    private boolean isSituationPending() {
        return matchState.host.isPlayerInjured(matchState.minute);
    }

    private static void doNothing() {

    }

    /**
     * A view calls this once it has finished showing an event; after updating scores it calls
     * processNextEvent, so events are shown strictly one after another.
     */
    private void onEventResolved(MatchEvent event, boolean scoreAwarded) {
        if (minuteMaker.isKnockout() && !minuteMaker.isPlayerInjured(matchState.minute)) {
            fragment.showTactics();
        }
        if (event.type == MatchEventType.INTERACTIVE_SITUATION) {
            // Drops the newest log entry, which processNextEvent inserted at index 0 for this
            // event.
            if (!isSituationPending()) {
                matchState.eventLog.remove(0);
            }
            refreshPager();
        }
        if (scoreAwarded) {
            refreshPager();
        }
        // An awarded score counts as a goal even when the event type is not GOAL.
        if (event.type == MatchEventType.GOAL || scoreAwarded) {
            if (isSituationPending()) {
                // The shootout tallies are copied into homeScore and awayScore so matchState
                // mirrors scoreTracker.
                scoreTracker.scoreGoal(!event.home ? 1 : 0);
                matchState.homeScore = scoreTracker.getGoals(0);
                matchState.awayScore = scoreTracker.getGoals(1);
                notifyGoal(event.home, true);
            }
            else {
                if (event.home) {
                    matchState.homeGoals++;
                } else {
                    matchState.awayGoals++;
                }
            }
            notifyScore();
        }
        else if (getMinute() > 120) {
            // After minute 120 any event that did not score is recorded as a missed attempt for
            // its side.
            scoreTracker.recordMiss(!event.home ? 1 : 0);
            notifyGoal(event.home, false);
        }
        processNextEvent();
    }

    private void refreshPager() {
        if (secondaryViewRef!= null && secondaryViewRef.get() != null) {
            secondaryViewRef.get().refreshGoals();
        }
    }

    private void playEventSound(MatchEvent event) {
        if (fragment.canShowDialogNow()) {
            switch (event.type) {
                case YELLOW_CARD:
                case RED_CARD:
                    fragment.showProgress(R.raw.whistle_foul);
                    break;
                case INJURY:
                    fragment.showProgress(R.raw.injury);
                    break;
            }
        }
    }

    private void showInfoDialog() {
        WcPreferences wcPreferences = new WcPreferences(activity);
        wcPreferences.markInfoShown();
    }

    /**
     * Hands the same runnable to whichever of the two views is still alive.
     */
    private void postToViews(Runnable r) {
        if (primaryViewRef!= null && primaryViewRef.get() != null) {
            primaryViewRef.get().showFinalScore(r);
        }
        if (secondaryViewRef!= null && secondaryViewRef.get() != null) {
            secondaryViewRef.get().onIntroFinished(r);
        }
    }

    private void notifyScore() {

        // Regular goals come first, then both shootout tallies, home before away.
        MatchScore matchScore = new MatchScore(matchState.homeGoals,
            matchState.awayGoals,
            scoreTracker.getGoals(0),
            scoreTracker.getGoals(1));
        if (primaryViewRef!= null && primaryViewRef.get() != null) {
            primaryViewRef.get().setScore(matchScore);
        }

        if (secondaryViewRef!= null && secondaryViewRef.get() != null) {
            secondaryViewRef.get().setScore(matchScore);
        }
    }

    /**
     * Only the pitch view shows each shootout attempt, using scoreTracker for the running totals.
     */
    private void notifyGoal(boolean home, boolean scored) {

        if (primaryViewRef!= null && primaryViewRef.get() != null) {
            primaryViewRef.get().updatePenaltyScore(home, scored, scoreTracker);
        }
    }

    private void notifyEvent(MatchEvent event, EventResultCallback callback) {
        if (primaryViewRef!= null && primaryViewRef.get() != null) {
            primaryViewRef.get().showEvent(matchState.minute, event, callback);
        }
        if (secondaryViewRef!= null && secondaryViewRef.get() != null) {
            secondaryViewRef.get().onMatchEvent(matchState.minute, event, callback);
        }
    }

    private void updateMinuteViews() {
        if (primaryViewRef!= null && primaryViewRef.get() != null) {
            primaryViewRef.get().updateMinute(matchState.minute);
        }
        if (secondaryViewRef!= null && secondaryViewRef.get() != null) {
            secondaryViewRef.get().updateMinute(matchState.minute);
        }
    }

    private void hideDialog() {
        WcPreferences wcPreferences = new WcPreferences(activity);
        wcPreferences.markClaimed();
    }

    /**
     * Logged entries go to the front of eventLog, so the newest comes first; FAILED_GOAL events
     * and anything after minute 120 are not logged, and HALFTIME entries are flagged.
     */
    private void processNextEvent() {
        if (eventQueue.isEmpty()) {
            checkEnd();
        }
        else {
            // The tactics button stays hidden while an event is on screen; onEventResolved may
            // show it again.
            if (minuteMaker.isKnockout()) {
                fragment.hideTactics();
            }
            MatchEvent event = eventQueue.remove(0);
            MatchEventType type = event.type;
            if (type != MatchEventType.FAILED_GOAL && matchState.minute <= 120) {
                matchState.eventLog.add(0, new EventResult(event, matchState.minute, type == MatchEventType.HALFTIME));
            }
            playEventSound(event);
            // The lambda captures this event so onEventResolved knows which one the view resolved.
            notifyEvent(event, scored -> onEventResolved(event, scored));
        }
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
        return ScreenRules.isPoppable(this);
    }

    @Override
    public Fragment getFragment() {
        fragment = MatchPagerFragment.newInstance(this);
        return fragment;
    }

    /**
     * Each minute takes 110 ms of real time plus however long its events take to resolve.
     */
    public void scheduleNextMinute() {
        matchState.minute++;
        updateMinuteViews();
        handler.postDelayed(tickRunnable, 110L);
    }

    @Override
    public int getTabCount() {
        return pitchTitles.size();
    }

    @Override
    public int getMinute() {
        return matchState.minute;
    }

    @Override
    public void notifyPageSelected(int position) {
        savedMinute = position;
    }

    @Override
    public int getIcon(int position) {
        return pitchIcons.get(position);
    }

    @Override
    public String getLabel(int position) {
        return activity.getString(pitchTitles.get(position));
    }

    @Override
    public int getSelectedIcon(int position) {
        return pitchFilledIcons.get(position);
    }

    @Override
    public boolean isTicking() {
        return minuteMaker.isKnockout();
    }

    @Override
    public void setSubstitutionsEnabled(boolean enabled) {
        substitutionsEnabled = enabled;
    }

    /**
     * If checkEnd deferred a minute while paused, it is scheduled now; consumesBack calls this
     * when the substitutions panel closes.
     */
    public void onResume() {
        paused = false;
        if (resumeRequested) {
            resumeRequested = false;
            scheduleNextMinute();
        }
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    /**
     * Does nothing until setSoundPlayer has been called, which the pager fragment does in
     * setupView; the clock is then started through checkEnd.
     */
    public void startMatch() {
        if (soundPlayer == null) {
            return;
        }
        soundPlayer.playLooping(R.raw.background_match, false, true);
        hideDialog();

        handler = new Handler();
        checkEnd();
    }

    /**
     * Nulling the field stops checkEnd from releasing the player a second time.
     */
    @Override
    public void stopSound() {
        if (soundPlayer != null) {
            soundPlayer.pauseAll();
            soundPlayer.releaseAll();
            soundPlayer = null;
        }
    }

    @Override
    public List<FragmentSource> getPages() {
        // Both pages share matchState with this controller.
        return Arrays.asList(
            new FragmentSource(new MatchPage(activity, matchState, this)),
            new FragmentSource(new MatchScreenData(activity, matchState))
        );
    }

    @Override
    public TeamSelectFragment createSubstitutionsFragment() {
        GroupAction action = GroupAction.SUBSTITUTIONS;
        UclController uclController = activity.getUclState();
        CupSelectionPage page = new CupSelectionPage(activity, uclController.getCurrentTeamId(), action, minuteMaker);
        return TeamSelectFragment.newInstance(page);
    }

    /**
     * Called when the events tab becomes visible, to bring its minute and score up to date.
     */
    @Override
    public void refreshViews() {
        if (secondaryViewRef!= null && secondaryViewRef.get() != null) {
            MatchFragment fragment = secondaryViewRef.get();
            fragment.updateMinute(matchState.minute);
            MatchScore matchScore = new MatchScore(matchState.homeGoals,
                matchState.awayGoals,
                scoreTracker.getGoals(0),
                scoreTracker.getGoals(1));
            fragment.setScore(matchScore);
        }
    }

    @Override
    public void setSoundPlayer(SoundPlayer soundPlayer) {
        this.soundPlayer = soundPlayer;
    }

    /**
     * Only sets the flag; the clock stops at the next checkEnd.
     */
    @Override
    public void requestPause() {
        paused = true;
    }

    @Override
    public void setPrimaryView(WeakReference<PitchFragment> fragment) {
        primaryViewRef = fragment;

    }

    @Override
    public int getInitialPage() {
        return savedMinute;
    }

    @Override
    public void setSecondaryView(WeakReference<MatchFragment> fragment) {
        secondaryViewRef = fragment;

    }

    /**
     * After the end, back is consumed only when an interstitial can be shown, which also clears
     * adPending. During play it closes an open substitutions panel and resumes the clock, or else
     * shows a wait message; both cases consume it.
     */
    @Override
    public boolean consumesBack() {
        if (matchState.finished) {
            if (activity.canShowInterstitial()) {
                matchState.adPending = false;
                return true;
            }
            else {
                return false;
            }
        }
        else if (substitutionsEnabled) {
            substitutionsEnabled = false;
            fragment.hideSquad();
            onResume();
        }
        else {
            String txt = activity.getString(R.string.wait_until_match_ends);
            fragment.showMessage2(txt);
        }
        return true;
    }

    /**
     * The same object the pitch view receives in updatePenaltyScore.
     */
    public ShootoutState getScoreTracker() {
        return scoreTracker;
    }
}
