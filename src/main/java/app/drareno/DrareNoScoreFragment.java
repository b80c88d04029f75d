/*
 * Shows the match result screen. setupView starts in the connecting state. Once the root layout is
 * ready, loadScore arms an optional timeout and asks the host for the result. When the result
 * arrives, the timeout is cancelled, the layouts swap and both sides' summaries are animated. Only
 * the local side's animation ends in the finish dialog, whose buttons hand control back to the
 * host for squads or the menu. Leaving the screen cancels the timeout and stops the match through
 * the host.
 */
package app.drareno;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.activity.SingleClickListener;
import app.dialog.Dialog2;
import app.nav.AnimatorEndListener;
import app.util.AnimUtils;
import app.util.ViewUtils;

import text2.StringDecoder;

public class DrareNoScoreFragment extends BaseFragment {

    private ViewGroup mainLayout, connectingLayout;
    private ScoreHost host;
    private ImageView progressView;
    /**
     * Created only when a positive wait is scheduled, so it may stay null.
     */
    private Handler timeoutHandler;
    private TextView waitingText;
    private Button goToMenuButton;

    public interface ScoreHost {
        int getPoints();

        void abandonMatch();

        void goToMenu();

        void openSquads();

        int getElo();

        int getEloChange();

        void loadResult(DrareNoMatchController.ResultCallback callback);

        void stopMatch();

        int getWaitSeconds();
    }

    private void onViewReady() {
        loadScore();
    }

    public static DrareNoScoreFragment newInstance(ScoreHost host) {
        DrareNoScoreFragment fragment = new DrareNoScoreFragment();
        fragment.host = host;
        return fragment;
    }

    /**
     * The dialog's cancel and ok buttons are relabelled as Squads and Menu; each calls the host
     * first and then dismisses the dialog.
     */
    private void showFinishDialog(final String title, final String elo, final String points) {
        showDialog(new Dialog2.DialogViewFactory() {
            @Override
            public View createView(ViewGroup container, final Dialog2 dialog2) {
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_draft_master_finish, container, false);
                TextView tv = view.findViewById(R.id.title_text);
                tv.setText(title);
                ((TextView) view.findViewById(R.id.elo_text)).setText(elo);
                ((TextView) view.findViewById(R.id.points_text)).setText(points);
                Button squadsButton = view.findViewById(R.id.cancel_button);
                Button menuButton = view.findViewById(R.id.ok_button);
                squadsButton.setText(R.string.drareno_squads);
                menuButton.setText(R.string.drareno_menu);
                squadsButton.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        host.openSquads();
                        dialog2.dismiss();
                    }
                });
                menuButton.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        host.goToMenu();
                        dialog2.dismiss();
                    }
                });
                return view;
            }
        });
    }

    /**
     * The opponent side gets outcome 0 and first = false, so only the local side's animation opens
     * the dialog. A null opponent team is shown with zeros.
     */
    private void showResult(DrareNoMatchController.MatchResult result) {
        // For each side, getChemistry() fills the rating parameter and sumLinkChemistry() fills
        // the chemistry parameter.
        bindSummary(true, (ViewGroup) rootView.findViewById(R.id.summary_part_1), result.myName, result.myBadgeId, result.myTeam.getChemistry(), result.myTeam.sumLinkChemistry(), result.myTime, result.outcome);
        bindSummary(false, (ViewGroup) rootView.findViewById(R.id.summary_part_2), result.opponentName, result.opponentBadgeId, result.opponentTeam == null ? 0 : result.opponentTeam.getChemistry(), result.opponentTeam == null ? 0 : result.opponentTeam.sumLinkChemistry(), result.opponentTime, 0);
    }

    /**
     * Resets every value and container alpha, then plays eight 2-second steps one after another,
     * 16 seconds in all: chemistry fade and bar, rating fade, rating count-up with stars, total
     * fade and bar, time fade and count-up.
     */
    private void bindSummary(boolean first, ViewGroup layout, String name, int badgeId, int rating, int chemistry, int time, final int outcome) {
        ImageView starView1 = layout.findViewById(R.id.ratingStars1);
        ImageView starView2 = layout.findViewById(R.id.ratingStars2);
        ImageView starView3 = layout.findViewById(R.id.ratingStars3);
        ImageView starView4 = layout.findViewById(R.id.ratingStars4);
        ImageView starView5 = layout.findViewById(R.id.ratingStars5);
        final TextView nameText = layout.findViewById(R.id.name);
        nameText.setText(name);
        ((ImageView) layout.findViewById(R.id.avatar)).setImageDrawable(new ViewUtils(activity).getDrawableIfEnabled(badgeId));

        final ProgressBar barChem = layout.findViewById(R.id.chemistryProgressBar);
        final ProgressBar barRating = layout.findViewById(R.id.scoreCircle);
        final TextView chemText = layout.findViewById(R.id.chemistry);
        final TextView ratingText = layout.findViewById(R.id.rating);
        final TextView totalText = layout.findViewById(R.id.score);
        final TextView timeText = layout.findViewById(R.id.time);

        final View chemistryContainer = layout.findViewById(R.id.chemistry_container);
        final View ratingAndChemistryContainer = layout.findViewById(R.id.rating_and_chemistry_container);
        final View totalContainer = layout.findViewById(R.id.total_container);
        final View timeContainer = layout.findViewById(R.id.time_container);

        // The container is visible but fully transparent until its fade step runs.
        timeContainer.setVisibility(View.VISIBLE);

        timeText.setText(StringDecoder.decode(new byte[]{}));
        chemText.setText(StringDecoder.decode(new byte[]{}));
        ratingText.setText(StringDecoder.decode(new byte[]{}));
        totalText.setText(StringDecoder.decode(new byte[]{}));
        // Starting from zero lets the bars and counters animate up from empty each time.
        barChem.setProgress(0);
        barRating.setProgress(0);
        chemistryContainer.setAlpha(0);
        ratingAndChemistryContainer.setAlpha(0);
        totalContainer.setAlpha(0);
        timeContainer.setAlpha(0);

        AnimatorSet a1 = AnimUtils.fadeInAll(2000, chemistryContainer);
        AnimatorSet a2 = AnimUtils.fadeInAll(2000, ratingAndChemistryContainer);
        AnimatorSet a3 = AnimUtils.fadeInAll(2000, totalContainer);
        AnimatorSet a7 = AnimUtils.fadeInAll(2000, timeContainer);

        Animator a4 = AnimUtils.animateProgressWithText(barChem, chemistry, chemText, 2000);
        AnimatorSet a5 = new AnimatorSet();
        Animator ratingTextAnim = AnimUtils.countUpInt(rating, ratingText, 2000);
        ratingTextAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        a5.playTogether(ratingTextAnim, AnimUtils.animateImageLevels(rating, 2000, starView1, starView2, starView3, starView4, starView5));
        // The total bar targets rating plus chemistry: 70 and 25 animate to 95.
        Animator a6 = AnimUtils.animateProgressWithText(barRating, rating + chemistry, totalText, 2000);
        Animator a8 = AnimUtils.countUpFormatted(time, timeText, 2000);

        AnimatorSet mainAnim = new AnimatorSet();

        // Each step starts only when the previous one ends, so a container is faded in before its
        // value animates.
        mainAnim.playSequentially(a1, a4, a2, a5, a3, a6, a7, a8);

        if (first) {
            mainAnim.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!isReadyForDialog()) {
                        return;
                    }
                    // Elo and its change are read from the host only now, at the end of the
                    // sequence, after the controller's finish listener recorded the points.
                    int elo = host.getElo();
                    int eloDelta = host.getEloChange();

                    // Picks one of three text wrappings by the sign of the change: positive,
                    // negative or zero.
                    String eloSign = eloDelta > 0 ? StringDecoder.decode(new byte[]{}) + eloDelta + StringDecoder.decode(new byte[]{}) : eloDelta < 0 ? StringDecoder.decode(new byte[]{}) + eloDelta + StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
                    // Outcome 1 maps to the loss text and 3 to the win text; anything else,
                    // including 2, maps to the draw text.
                    String result = outcome == 1 ? activity.getString(R.string.not_this_time) : outcome == 3 ? activity.getString(R.string.you_win) : activity.getString(R.string.draw);
                    String eloText = activity.getString(R.string.elo_rating) + StringDecoder.decode(new byte[]{}) + elo + StringDecoder.decode(new byte[]{}) + eloSign;
                    String points = activity.getString(R.string.drareno_points) + StringDecoder.decode(new byte[]{}) + host.getPoints();
                    showFinishDialog(result, eloText, points);
                }
            });
        }

        mainAnim.start();
    }

    /**
     * The timeout is posted before the result listener is registered, so a result delivered at
     * once still finds the handler to cancel.
     */
    private void loadScore() {
        int waitSeconds = host.getWaitSeconds();
        // A wait of zero or less schedules no timeout, leaving the screen in the connecting state
        // until a result arrives.
        if (waitSeconds > 0) {

            timeoutHandler = new Handler();

            // The delay is in milliseconds: a wait of 80 seconds gives 80000.
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Fires when the wait passes without a result: it shows the no-squad message
                    // and reveals the button that abandons the match.
                    waitingText.setText(R.string.drareno_havent_squad);
                    goToMenuButton.setVisibility(View.VISIBLE);
                    goToMenuButton.setOnClickListener(this::abandonMatch);
                }

                private void abandonMatch(View v) {
                    host.abandonMatch();
                }
            }, waitSeconds * 1000);
        }

        host.loadResult(new DrareNoMatchController.ResultCallback() {
            @Override
            public void onResult(DrareNoMatchController.MatchResult result) {
                // Cancelled first so the no-squad message cannot appear over a result.
                cancelTimeout();
                if (!isReadyForDialog()) {
                    return;
                }
                connectingLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                showResult(result);
            }
        });
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending post on this handler; the null check
     * covers the case where no timeout was armed.
     */
    private void cancelTimeout() {
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_draft_master_score, container, false);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelTimeout();
        // Stopping the screen always ends the match on the host side, even after a result has been
        // shown.
        host.stopMatch();
    }

    @Override
    protected void setupView() {
        mainLayout = (ViewGroup) rootView.findViewById(R.id.main);
        connectingLayout = rootView.findViewById(R.id.connecting_server_layout);

        progressView = rootView.findViewById(R.id.progress);
        ViewUtils.startProgressAnimation(progressView);

        waitingText = rootView.findViewById(R.id.waiting_text);
        goToMenuButton = rootView.findViewById(R.id.button_go_to_menu);
        // Hidden until the timeout reveals it.
        goToMenuButton.setVisibility(View.GONE);

        connectingLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);

        // onViewReady, and with it the timeout and the result request, runs from the root layout
        // listener rather than directly here.
        addRootLayoutListener(() -> onViewReady());
    }
}
