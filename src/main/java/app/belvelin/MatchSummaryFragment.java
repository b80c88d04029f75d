/*
 * Shows the end-of-match summary as two panels. Each panel animates a rating with stars, a
 * chemistry bar, a combined score circle and a counted time. bindSummaries reads OpenResult from
 * the host and maps its fields into bindSummaryPart, which resets every view and then plays the
 * steps one after another. Only the first panel, flagged isMe, attaches an end listener. When that
 * panel's sequence ends, it shows a result dialog chosen by state, and the dialog's action reaches
 * the host as a gold pack reward or as a continue.
 */
package app.belvelin;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.nav.AnimatorEndListener;
import app.packs.PackType;
import rewards.PackReward;
import rewards.Reward;
import app.util.AnimUtils;
import app.util.ViewUtils;
import text2.StringDecoder;

public class MatchSummaryFragment extends BaseFragment {
    private MatchSummaryHost host;
    private Handler handler;

    /**
     * scoreA drives the rating text and the five star levels, scoreB drives the chemistry bar,
     * scoreA plus scoreB fills the score circle, and scoreTotal is counted into the time. Example:
     * with scoreA 80 and scoreB 15, the rating counts to 80, chemistry fills to 15 and the circle
     * to 95. drawable is a resource id passed to getDrawableIfEnabled for the avatar.
     */
    private void bindSummaryPart(final boolean isMe, ViewGroup parent, String name, int drawable, int scoreA, int scoreB, int scoreTotal, final int state) {
        ImageView star1 = parent.findViewById(R.id.ratingStars1);
        ImageView star2 = parent.findViewById(R.id.ratingStars2);
        ImageView star3 = parent.findViewById(R.id.ratingStars3);
        ImageView star4 = parent.findViewById(R.id.ratingStars4);
        ImageView star5 = parent.findViewById(R.id.ratingStars5);

        TextView nameView = parent.findViewById(R.id.name);
        nameView.setText(name);

        ImageView flag = parent.findViewById(R.id.avatar);
        flag.setImageDrawable(new ViewUtils(activity).getDrawableIfEnabled(drawable));

        ProgressBar chemistryProgress = parent.findViewById(R.id.chemistryProgressBar);
        ProgressBar scoreProgress = parent.findViewById(R.id.scoreCircle);

        final TextView chemistryTextView = parent.findViewById(R.id.chemistry);
        final TextView ratingTextView = parent.findViewById(R.id.rating);
        TextView scoreTextView = parent.findViewById(R.id.score);

        TextView timeTextView = parent.findViewById(R.id.time);


        View chemistryContainer = parent.findViewById(R.id.chemistry_container);
        View ratingContainer = parent.findViewById(R.id.rating_container);
        View scoreContainer = parent.findViewById(R.id.total_container);

        View timeContainer = parent.findViewById(R.id.time_container);
        timeContainer.setVisibility(View.VISIBLE);

        // Every value starts blank, at zero progress and fully transparent, so each one appears
        // only when its step in the sequence runs.
        timeTextView.setText(StringDecoder.decode(new byte[]{}));
        chemistryTextView.setText(StringDecoder.decode(new byte[]{}));
        ratingTextView.setText(StringDecoder.decode(new byte[]{}));
        scoreTextView.setText(StringDecoder.decode(new byte[]{}));

        chemistryProgress.setProgress(0);
        scoreProgress.setProgress(0);

        chemistryContainer.setAlpha(0f);
        ratingContainer.setAlpha(0f);
        scoreContainer.setAlpha(0f);
        timeContainer.setAlpha(0f);

        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet animatorSet2 = new AnimatorSet();
        Animator fadeInAnimation3 = AnimUtils.fadeInAll(2000, chemistryContainer);
        Animator fadeInAnimation2 = AnimUtils.fadeInAll(2000, ratingContainer);
        Animator fadeInAnimation4 = AnimUtils.fadeInAll(2000, scoreContainer);

        Animator fadeInAnimation5 = AnimUtils.fadeInAll(2000, timeContainer);

        Animator chemistryAnim = AnimUtils.animateProgressWithText(chemistryProgress, scoreB, chemistryTextView, 2000);
        int rating = scoreA;
        Animator ratingAnim = AnimUtils.countUpInt(rating, ratingTextView, 2000);
        ratingAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        Animator starsLevel = AnimUtils.animateImageLevels(rating, 2000, star1, star2, star3, star4, star5);

        // The rating count and the star levels form one combined step of the outer sequence.
        animatorSet2.playTogether(ratingAnim, starsLevel);
        Animator scoreAnim = AnimUtils.animateProgressWithText(scoreProgress, scoreB + scoreA, scoreTextView, 2000);

        Animator timeAnim = AnimUtils.countUpFormatted(scoreTotal, timeTextView, 2000);

        // The rating fades in and counts with the stars first, then chemistry fades in and fills,
        // then the total score, then the time. Each animator is built with a 2000 value.
        animatorSet.playSequentially(fadeInAnimation2, animatorSet2, fadeInAnimation3, chemistryAnim, fadeInAnimation4, scoreAnim, fadeInAnimation5, timeAnim);

        // The second panel gets no listener, so one dialog is shown per summary.
        if(isMe) {
            animatorSet.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // If the fragment is no longer ready for a dialog when the animation ends, no
                    // message is shown and no reward or continue follows.
                    if (!isReadyForDialog()) {
                        return;
                    }

                    Runnable runnable;
                    String message;
                    // A state of 1 shows the opponent-won message and grants a gold pack, and 3
                    // shows the win message and continues. Any other value, such as 0 or 2, shows
                    // the draw message and continues.
                    if (state == 1) {
                        message = activity.getString(R.string.pp_opponent_won);
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                giveGoldReward();
                            }
                        };
                    }else if (state == 3) {
                        message = activity.getString(R.string.you_win);

                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                continueAfterWin();
                            }
                        };

                    } else {
                        message = activity.getString(R.string.draw);
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                continueAfterDraw();
                            }
                        };
                    }

                    // The chosen message and its matching action are passed together to
                    // showMessageDialog.
                    showMessageDialog(message, runnable);

                }

                private void giveGoldReward() {
                    host.onReward(new PackReward(PackType.GOLD));
                }

                private void continueAfterDraw() {
                    host.onContinue();
                }

                private void continueAfterWin() {
                    host.onContinue();
                }
            });
        }

        animatorSet.start();
    }


    private void bindSummaries() {
        final BelveLinController.OpenResult summaryData = host.getSummaryData();

        ViewGroup summaryPart1 = rootView.findViewById(R.id.summary_part_1);
        // The first panel shows team B: its chemistry as the rating, its summed link chemistry as
        // the chemistry bar, scoreA as the time, and the match state.
        bindSummaryPart(true, summaryPart1, summaryData.label, summaryData.coins, summaryData.teamB.getChemistry(), summaryData.teamB.sumLinkChemistry(), summaryData.scoreA, summaryData.state);

        ViewGroup summaryPart2 = rootView.findViewById(R.id.summary_part_2);
        // teamA may be null, and then the rating and chemistry are 0. scoreB fills the time, and
        // the state 0 is never read because this panel has no listener.
        bindSummaryPart(false, summaryPart2, summaryData.playerName, summaryData.extra, summaryData.teamA != null ? summaryData.teamA.getChemistry() : 0, summaryData.teamA != null ? summaryData.teamA.sumLinkChemistry() : 0, summaryData.scoreB, 0);
    }

    private void cancelPendingCallbacks() {
        // A null token makes removeCallbacksAndMessages clear every pending callback and message
        // on the handler. This runs after super.onDestroyView.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void startSummary() {
        bindSummaries();
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.match_simulation_chances_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelPendingCallbacks();
    }

    @Override
    protected void setupView() {
        // Binding waits for the root layout listener, so the summary starts only once the views
        // are laid out.
        addRootLayoutListener(() -> startSummary());
    }

    /**
     * The host is assigned only here, and the binding and dialog code read it without a null
     * check.
     */
    public static MatchSummaryFragment newInstance(MatchSummaryHost activity) {
        MatchSummaryFragment matchSimulationTotalFragment = new MatchSummaryFragment();
        matchSimulationTotalFragment.host = activity;
        return matchSimulationTotalFragment;
    }

    public interface MatchSummaryHost {
        void onContinue();

        void onReward(Reward reward);

        BelveLinController.OpenResult getSummaryData();
    }

}
