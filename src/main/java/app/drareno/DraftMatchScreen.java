/*
 * Runs one timed online draft match as a navigation screen that also hosts the draft fragment.
 * getFragment builds the draft settings and a LineupProvider over the match's team. onDraftReady
 * lays a match-info banner over the fragment; after five seconds the banner is removed and a
 * two-minute countdown starts. The match ends through showMatchResult (submit or timeout) or
 * finishMatch (save, or a confirmed back press). Both set the shared finished flag, so only the
 * first one sends the squad with the elapsed seconds, and finishMatch clears matchFragment, which
 * the timer callbacks check before touching the view.
 */
package app.drareno;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.app.SquadShieldType;
import com.smoqgames.belvelin23.R;

import app.activity.AppContainer;
import app.cards.Player;
import app.draft.DraftFragment;
import app.draft.SquadSource;
import app.draft.Lineup;
import glyph.SquadFieldView;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.util.ChecksumUtil;
import app.util.ViewUtils;

import text2.StringDecoder;

import java.util.ArrayList;
import java.util.Map;

public class DraftMatchScreen implements Screen, DraftFragment.DraftHost {

    /**
     * Seconds used so far, rewritten on each countdown tick and sent with the squad; it stays 0 if
     * the squad is sent before the countdown starts.
     */
    private int elapsedSeconds = 0;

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
    public boolean isDuplicateOf(Screen candidate) {
        return ScreenRules.isSameKind(this, candidate);
    }

    private MatchSetup setup;
    private CountDownTimer countdownTimer;

    /**
     * Replaced with fresh settings on each getFragment call; getDraftSettings returns whichever
     * instance is current.
     */
    private DraftFragment.DraftSettings matchState = new DraftFragment.DraftSettings();

    private DraftFragment matchFragment;
    private MainActivity activity;
    private AppContainer gameData;
    /**
     * Set once, by whichever of showMatchResult or finishMatch runs first; it guards the single
     * squad send and decides whether back is intercepted.
     */
    private boolean finished = false;

    public DraftMatchScreen(MainActivity activity, MatchSetup setup) {
        this.setup = setup;
        this.activity = activity;
        gameData = activity.getAppComponent();
    }

    @Override
    public Fragment getFragment() {
        matchState = new DraftFragment.DraftSettings();
        matchState.readOnly = false;
        matchState.formationPickPending = false;
        matchState.squadRules = true;
        matchState.pickedIndices = new ArrayList<>();
        // The source is built from setup.team; the match id only supplies the formation name shown
        // in the banner and used to look up its image.
        SquadSource matchSource = getPackOptions(setup.matchId);
        matchState.optionPack = matchSource;
        matchState.formationName = setup.matchId;
        matchSource.reset();
        matchFragment = DraftFragment.newInstance(this);
        return matchFragment;
    }

    @Override
    public void onFormationChosen(int type) {

    }

    @Override
    public void updateDraft(Lineup state) {

    }

    @Override
    public void onDraftCompleted() {

    }

    @Override
    public void onCardRemoved(int slotIndex) {
        activity.submitScore(
                activity.getString(R.string.leaderboard_best_draft),
                slotIndex);
    }

    @Override
    public DraftFragment.DraftSettings getDraftSettings() {
        return this.matchState;
    }

    @Override
    public void selectFormation(String name) {

    }

    @Override
    public AppContainer getSquadData() {
        return gameData;
    }

    @Override
    public SquadShieldType getSquadShieldType() {
        return SquadShieldType.DRAFT_MINIGAME;
    }

    /**
     * Saving ends the match through finishMatch, which also leaves the queue, instead of showing
     * the result dialog.
     */
    @Override
    public void saveDraftState(Lineup state) {
        finishMatch(state);
    }

    @Override
    public boolean isRandomStart() {
        return false;
    }

    /**
     * The formation name argument is not read; every call builds a new provider over the setup's
     * team and the data store's card pool.
     */
    @Override
    public LineupProvider getPackOptions(String formationName) {
        LineupProvider source = new LineupProvider(setup.team, gameData.getDataStore());
        source.reset();
        return source;
    }

    @Override
    public void submitDraft(Lineup squadState) {
        showMatchResult(squadState);
    }

    /**
     * Does nothing if finishMatch or an earlier call already ended the match, so a submit and the
     * timeout cannot both send the squad or push two result dialogs. The timer is cancelled first
     * so no later tick changes elapsedSeconds.
     */
    private void showMatchResult(Lineup state) {
        if (!this.finished) {
            this.finished = true;
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }

            Lineup copy = new Lineup(state.getSquadInfo(), true);
            copy.setExtendedFormula(true);
            copy.setHasReserves(true);
            copy.setLink(state.getLink());
            for (int i = 0; i < 23; i++) {
                Player p = state.getPlayer(i);
                if (p != null) copy.setPlayer(i, p);
            }
            // Sent with the elapsed seconds at this moment; on timeout that value is 120.
            activity.dataSync.sendSquad(state, this.elapsedSeconds);

            activity.pushDialog(new DrareNoMatchController(activity, this.setup, state, this.elapsedSeconds));
        }
    }

    /**
     * Fills one player panel of the banner from its name, rating_info, avatar and form_layout
     * child views; the rating is shown as plain digits.
     */
    private void bindPlayerInfo(ViewGroup nameContainer, String name, int rating, int avatarRes, int formVal) {
        TextView nameTextView = (TextView) nameContainer.findViewById(R.id.name);
        nameTextView.setText(name);
        TextView ratingInfo = (TextView) nameContainer.findViewById(R.id.rating_info);
        ratingInfo.setText(String.valueOf(rating));
        ImageView image = (ImageView) nameContainer.findViewById(R.id.avatar);
        DrareNoFragment.bindMatchResults(formVal, (ViewGroup) nameContainer.findViewById(R.id.form_layout));
        ViewUtils viewUtils = new ViewUtils(activity);
        Drawable drawable = viewUtils.getDrawableIfEnabled(avatarRes);
        image.setImageDrawable(drawable);
    }

    @Override
    public void onDraftReady() {

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated against the fragment's root only for layout params; it is attached after both
        // panels and the formation image are filled.
        View matchInfo = inflater.inflate(R.layout.dialog_draft_master_new, matchFragment.getRootView(), false);

        ViewGroup nameContainer = (ViewGroup) matchInfo.findViewById(R.id.my_info);
        TextView textView = (TextView) matchInfo.findViewById(R.id.formation_name);
        textView.setText(matchState.formationName);
        bindPlayerInfo(nameContainer, setup.myName, setup.myRating, setup.myAvatar, setup.myForm);

        nameContainer = (ViewGroup) matchInfo.findViewById(R.id.opponent_info);
        bindPlayerInfo(nameContainer, setup.opponentName, setup.opponentRating, setup.opponentAvatar, setup.opponentForm);

        Map<String, Integer> formationImages = SquadFieldView.getFormationImages();
        ImageView formationImage = (ImageView) matchInfo.findViewById(R.id.formation);
        // The image map is keyed by formation name, which here is the match id copied into the
        // settings by getFragment.
        Integer imageRes = formationImages.get(matchState.formationName);
        formationImage.setImageResource(imageRes);

        matchFragment.getRootView().addView(matchInfo);
        showBanner(matchInfo);

    }


    /**
     * While the match runs, back opens the exit dialog and is consumed; once finished, back falls
     * through to normal navigation.
     */
    @Override
    public boolean consumesBack() {
        if (!finished) {
            showExitConfirm();
            return true;
        } else {
            return false;
        }
    }

    private void showExitConfirm() {
        matchFragment.showDecisionDialogWithCancel(activity.getString(R.string.drareno_exit_match),
                activity.getString(R.string.yes), activity.getString(R.string.cancel), () -> restartMatch(),
                () -> doNothing(), null);
    }

    /**
     * Builds a fresh lineup from the current draft's squad info instead of sending the draft
     * itself; finishMatch sends it and leaves the queue before the screen is popped.
     */
    private void restartMatch() {
        Lineup squadState = new Lineup(matchFragment.getDraft().getSquadInfo(), true);
        squadState.setExtendedFormula(true);
        squadState.setHasReserves(true);
        finishMatch(squadState);
        activity.popFragment();
    }

    private static void doNothing() {

    }

    /**
     * Counts down 120 s in 200 ms ticks. Remaining time is rounded to whole seconds: 89,600 ms
     * left gives 90, so elapsedSeconds becomes 30 and 90 is formatted for the timer.
     */
    public void startCountdown() {

        countdownTimer = new CountDownTimer(120000 , 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                int mSec = Math.round(millisUntilFinished / 1000f);
                elapsedSeconds = 120 - mSec;
                if (matchFragment != null) {
                    matchFragment.showTimer(ChecksumUtil.formatSeconds(mSec));
                }
            }

            @Override
            public void onFinish() {
                // On timeout the full 120 seconds are recorded before the current draft is shown
                // as the result; if finishMatch already cleared matchFragment, nothing is sent.
                elapsedSeconds = 120;
                if (matchFragment != null) {
                    showMatchResult(matchFragment.getDraft());
                    matchFragment.showTimer(StringDecoder.decode(
                            new byte[]{-54, 71, -112, 98, 74, 94, -82, -114, -71, 104, 39, -35, -81, 3, 6, 72}));
                }
            }
        }.start();
    }

    /**
     * Keeps the banner up for 5 s; on finish the countdown starts and the banner is removed only
     * if the fragment is still set.
     */
    public void showBanner(View bannerView) {
        new CountDownTimer(5000 , 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                Math.round(millisUntilFinished / 1000f);
            }

            @Override
            public void onFinish() {
                startCountdown();
                if (matchFragment != null) matchFragment.getRootView().removeView(bannerView);
            }
        }.start();
    }

    /**
     * Cancels the countdown, then on the first end of the match sends the squad if one is given
     * and leaves the queue. matchFragment is cleared on every call, so later timer callbacks skip
     * the view.
     */
    public void finishMatch(Lineup state) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (!finished) {
            finished = true;
            if (state != null) activity.dataSync.sendSquad(state, this.elapsedSeconds);
            activity.dataSync.leaveQueue();
        }
        matchFragment = null;
    }
}
