/*
 * Draws draft progress from a DraftSource: a five-step win track, up to four match score labels,
 * and the action buttons. setupView reads both score lists once, lights the track through
 * updateProgress, binds each played match's score and, when the fourth match was won, plays
 * confetti and applause after layout. The buttons depend on getMode: 2 offers online and bot
 * matches, 3 a single claim button, other modes hide both. Create it through newInstance, which
 * sets the source that setupView needs.
 */
package app.draft;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.smoqgames.belvelin23.R;

import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import app.activity.BaseFragment;
import app.activity.SingleClickListener;
import app.util.ViewUtils;

import text2.StringDecoder;

import androidx.core.content.res.ResourcesCompat;

import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

public class DraftPrizeProgressFragment extends BaseFragment {
    /**
     * Parallel arrays indexed by track step 0 to 4; updateProgress loops over winViews.length, so
     * all must keep the same length.
     */
    private static final int[] lightViews = {R.id.light_0, R.id.light_1, R.id.light_2, R.id.light_3, R.id.light_4};
    private static final int[] onCircleViews = {R.id.on_circle0, R.id.on_circle1, R.id.on_circle2, R.id.on_circle3, R.id.on_circle4};
    private static final int[] shadowViews = {R.id.shadow0, R.id.shadow1, R.id.shadow2, R.id.shadow3, R.id.shadow4};
    private static final int[] textWinsViews = {R.id.text_wins_0, R.id.text_wins_1, R.id.text_wins_2, R.id.text_wins_3, R.id.text_wins_4};
    private static final int[] topShadowViews = {R.id.top_shadow0, R.id.top_shadow1, R.id.top_shadow2, R.id.top_shadow3, R.id.top_shadow4};
    private static final int[] winDrawables = {R.drawable.win0, R.drawable.win1, R.drawable.win2, R.drawable.win3, R.drawable.win4};
    private static final int[] winOffDrawables = {R.drawable.win0_off, R.drawable.win1_off, R.drawable.win2_off, R.drawable.win3_off, R.drawable.win4_off};
    private static final int[] winViews = {R.id.win0, R.id.win1, R.id.win2, R.id.win3, R.id.win4};
    private DraftSource draft;
    private KonfettiView confettiView;
    /**
     * Set from the boolean returned by startSimulation or startMatch; once true, both match
     * listeners ignore clicks.
     */
    private boolean rewardClaimed = false;

    public interface DraftSource {
        void claimReward(Button button);

        int getMode();

        List<Integer> getOpponentScores();

        List<Integer> getPlayerScores();

        boolean isDraftComplete();

        boolean startMatch();

        boolean startSimulation();
    }

    public static DraftPrizeProgressFragment newInstance(DraftSource draft2) {
        DraftPrizeProgressFragment fragment = new DraftPrizeProgressFragment();
        fragment.draft = draft2;
        return fragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup rootLayout) {
        return (ViewGroup) inflater.inflate(R.layout.draft_prize_progress_layout, rootLayout, false);
    }

    @Override
    protected void setupView() {
        this.confettiView = (KonfettiView) this.rootView.findViewById(R.id.viewKonfetti);
        List<Integer> playerScores = this.draft.getPlayerScores();
        List<Integer> opponentScores = this.draft.getOpponentScores();
        // Number of played matches; opponentScores is read at the same indices, so it must be at
        // least as long.
        int count = playerScores.size();
        // No matches lights only step 0; one to four matches go through highlightWinner, and
        // larger counts leave the track as laid out.
        if (count == 0) {
            updateProgress(0);
        } else if (count == 1 || count == 2 || count == 3 || count == 4) {
            highlightWinner(playerScores, opponentScores, count);
        }
        if (count > 0) {
            bindScore(playerScores, opponentScores, 0, (TextView) this.rootView.findViewById(R.id.draft_score1));
        }
        if (count > 1) {
            bindScore(playerScores, opponentScores, 1, (TextView) this.rootView.findViewById(R.id.draft_score2));
        }
        if (count > 2) {
            bindScore(playerScores, opponentScores, 2, (TextView) this.rootView.findViewById(R.id.draft_score3));
        }
        if (count > 3) {
            bindScore(playerScores, opponentScores, 3, (TextView) this.rootView.findViewById(R.id.draft_score4));
            // Runs after global layout because startConfetti positions particles from the view
            // width, which is 0 before layout.
            if (playerScores.get(3) > opponentScores.get(3)) {
                addRootLayoutListener(new LayoutCallback() {
                    @Override
                    public void onGlobalLayout() {
                        DraftPrizeProgressFragment.this.playWinCelebration();
                    }
                });
            }
        }
        Button cancelButton = (Button) this.rootView.findViewById(R.id.cancel_button);
        Button okButton = (Button) this.rootView.findViewById(R.id.ok_button);
        // In mode 2 (0 is View.VISIBLE, 8 View.GONE), both buttons show before the first match,
        // only the online button mid-draft, and only the bot button once complete.
        if (this.draft.getMode() == 2) {
            cancelButton.setText(R.string.match_online);
            okButton.setText(R.string.bot_match);
            if (count == 0) {
                cancelButton.setVisibility(0);
                okButton.setVisibility(0);
            } else {
                if (!this.draft.isDraftComplete()) {
                    cancelButton.setVisibility(0);
                    okButton.setVisibility(8);
                } else {
                    cancelButton.setVisibility(8);
                    okButton.setVisibility(0);
                }
            }
        } else {
            cancelButton.setVisibility(8);
            okButton.setVisibility(8);
        }
        // Mode 3 replaces both buttons with the claim button, and the return keeps the match
        // listeners off it.
        if (this.draft.getMode() == 3) {
            cancelButton.setText(R.string.get_your_reward);
            cancelButton.setVisibility(0);
            okButton.setVisibility(8);
            cancelButton.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    DraftPrizeProgressFragment.this.draft.claimReward(cancelButton);
                }
            });
            return;
        }
        // The cancel button, labelled as the online match, starts a simulation; the ok button
        // starts a match.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DraftPrizeProgressFragment.this.rewardClaimed) {
                    DraftSource s = DraftPrizeProgressFragment.this.draft;
                    DraftPrizeProgressFragment.this.rewardClaimed = s.startSimulation();
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DraftPrizeProgressFragment.this.rewardClaimed) {
                    DraftSource s = DraftPrizeProgressFragment.this.draft;
                    DraftPrizeProgressFragment.this.rewardClaimed = s.startMatch();
                }
            }
        });
    }

    private void playWinCelebration() {
        startConfetti();
        // Passes the applause sound resource to showProgress.
        showProgress(R.raw.applause_win_season);
    }

    /**
     * Lights the step for the number of wins: e.g. two matches with the second won gives
     * updateProgress(2), a loss gives updateProgress(1).
     */
    private void highlightWinner(List<Integer> playerScores, List<Integer> opponentScores, int count) {
        if (playerScores.get(count - 1) > opponentScores.get(count - 1)) {
            updateProgress(count);
        } else {
            updateProgress(count - 1);
        }
    }

    private void startConfetti() {
        // Konfetti stream in a single decoded colour, launched from 50px left to 50px past the
        // right edge above the view, any direction, 100 rectangles a second for 2.5 s, each fading
        // within 2 s.
        this.confettiView.build().addColors(Color.parseColor(StringDecoder.decode(new byte[]{}))).setDirection(0.0d, 359.0d).setSpeed(1.0f, 5.0f).setFadeOutEnabled(true).setTimeToLive(2000L).addShapes(Shape.RECT).addSizes(new Size(8, 5.0f)).setPosition(-50.0f, this.confettiView.getWidth() + 50.0f, -50.0f, -50.0f).streamFor(100, 2500L);
    }

    private void bindScore(List<Integer> playerScores, List<Integer> opponentScores, int index, TextView scoreView) {
        int playerScore = playerScores.get(index);
        int opponentScore = opponentScores.get(index);
        // Score reads player score, decoded separator, opponent score; a draw counts as a loss and
        // gets the red background.
        scoreView.setText(playerScore + StringDecoder.decode(new byte[]{}) + opponentScore);
        scoreView.setVisibility(0);
        if (playerScore > opponentScore) {
            scoreView.setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.std_green, null));
        } else {
            scoreView.setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.red_ea, null));
        }
    }

    /**
     * Steps up to and including highestScore get white text and the on circle; only the step equal
     * to it gets the lit drawable, shadow and light (4 is View.INVISIBLE). A value above 4 lights
     * every step and highlights none. Lights of other steps keep their layout visibility.
     */
    private void updateProgress(int highestScore) {
        for (int i = 0; i < winViews.length; i++) {
            if (i <= highestScore) {
                ((TextView) this.rootView.findViewById(textWinsViews[i])).setTextColor(ViewUtils.getColorCompat(activity.getResources(), R.color.white));
                ((ImageView) this.rootView.findViewById(onCircleViews[i])).setImageResource(R.drawable.draft_circle_on);
            } else {
                ((TextView) this.rootView.findViewById(textWinsViews[i])).setTextColor(ViewUtils.getColorCompat(activity.getResources(), R.color.draft_progress_text_off));
                ((ImageView) this.rootView.findViewById(onCircleViews[i])).setImageResource(R.drawable.draft_circle_off);
            }
            if (i == highestScore) {
                ((ImageView) this.rootView.findViewById(winViews[i])).setImageResource(winDrawables[i]);
                this.rootView.findViewById(shadowViews[i]).setVisibility(0);
                this.rootView.findViewById(topShadowViews[i]).setVisibility(4);
                this.rootView.findViewById(lightViews[i]).setVisibility(0);
            } else {
                ((ImageView) this.rootView.findViewById(winViews[i])).setImageResource(winOffDrawables[i]);
                this.rootView.findViewById(shadowViews[i]).setVisibility(4);
                this.rootView.findViewById(topShadowViews[i]).setVisibility(0);
            }
        }
    }
}
