/*
 * Shows the tournament bracket: sixteen first-round slots, eight quarter slots, four semi slots
 * and two finalists, plus one action button that either starts the next match or claims the
 * reward. setupView looks up the views and sets the first visibility of the button and progress
 * image from the presenter's Bracket. It then registers a root layout listener that runs
 * updateBracket through refreshBracket. For a full bracket, updateBracket draws lines for the
 * current stage, fills the cells and shows the next-match panel or the claim button. For a bracket
 * still filling up, it subscribes to the queue so that callbacks fill cells as players arrive, and
 * onPause cancels that subscription.
 */
package tournament;

import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.activity.BaseFragment;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.match.AdditionalRewardDialog;
import com.solvenix.dogefut23.tournaments.LinesDrawerView;
import com.smoqgames.belvelin23.R;

import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

import app.dialog.Dialog2;

import text2.StringDecoder;

public class TournamentBracketFragment extends BaseFragment {
    private LinesDrawerView linesView;
    private Button actionButton;
    /**
     * Assigned only in newInstance; setupView, updateBracket and the button listeners all read it.
     */
    private TournamentPresenter  presenter;
    private TextView team1Name;
    private TextView team2Name;
    private TextView upperName;
    private ImageView progressView;
    private ImageView myBadge;
    private ImageView opponentBadge;
    private ViewGroup nextMatchInfo;
    /**
     * Holds the subscription made by the last updateBracket call on a bracket that was not yet
     * full; onPause cancels it.
     */
    private TournamentManager.QueueSubscription subscription;
    private ViewGroup ladder;


    /**
     * The fragment's only source of tournament data and actions; TournamentPresenterImpl
     * implements it on top of the activity presenter's room.
     */
    public interface TournamentPresenter {
        Bracket getProgress();

        GoalStats getMyTeam();

        String getStatusText();

        void claimReward();

        void setPlayers(List<MatchScore> playersResults);

        void playNextMatch();

        TournamentManager.QueueSubscription subscribe(TournamentManager.QueueCallback playerAdded);

        GoalStats getOpponentTeam();

    }


    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.tournament_layout_new, container, false);
    }

    /**
     * Each cell layout holds two slots, so slot index maps to idList[index / 2], and slots 4 and 5
     * both land in idList[2]. Only the user's team changes the background and text colour, and
     * nothing here resets a highlight once it is set.
     */
    private void highlightMyCell(int index, GoalStats info, int[] idList, TextView nameView){
        if (info != null && info.isUserTeam) {

            View cellLayout = rootView.findViewById(idList[index / 2]);
            cellLayout.setBackgroundResource(R.drawable.tournament_cell_background_my_team);
            nameView.setTextColor(activity.getResources().getColor(R.color.PrimaryTextColor));
        }
    }

    /**
     * An even index fills the first half of the cell (badge1/name1) and an odd index fills the
     * second half. For example, index 7 goes to the second half of idList[3]. For a null slot, the
     * name text is left as it was while setBadge shows a placeholder.
     */
    private  void fillCell(int index, GoalStats info, int[] idList ){
        ViewGroup cellLayout = (ViewGroup) rootView.findViewById(idList[index / 2]);
        RelativeLayout badgeLayout;
        TextView nameView;
        if (index %2 == 0) {
            badgeLayout = (RelativeLayout) cellLayout.findViewById(R.id.badge1);
            nameView = (TextView) cellLayout.findViewById(R.id.name1);
        } else {
            badgeLayout = (RelativeLayout) cellLayout.findViewById(R.id.badge2);
            nameView = (TextView) cellLayout.findViewById(R.id.name2);
        }
        setBadge(badgeLayout, info);
        if (info != null) {
            // Names are cut to at most three characters, so "Arsenal" becomes "Ars". Math.min
            // keeps a shorter name such as "AC" whole instead of failing in substring.
            nameView.setText(info.teamName.substring(0, Math.min(info.teamName.length(), 3)));
        }
        highlightMyCell(index, info, idList, nameView);
    }

    /**
     * Switches the button to claim mode and hides the progress image and the next-match panel.
     */
    private void showClaimButton() {
        actionButton.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        nextMatchInfo.setVisibility(View.GONE);
        actionButton.setText(R.string.claim_reward);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bracket bracket = presenter.getProgress();
                // A champion claims through the trophy dialog, whose OK button calls claimReward.
                // Any other user claims directly.
                if (bracket.isUserChampion()) {
                    showTrophyDialog(bracket.getTournament().imageName);
                } else {
                    presenter.claimReward();
                }
                // The button is hidden after the first tap, whichever branch ran.
                actionButton.setVisibility(View.INVISIBLE);
            }
        });
    }


    /**
     * Fills the next-match panel with both badges and full team names, then makes the button start
     * the match.
     */
    private void showNextMatch(GoalStats userTeam, GoalStats opponent){
        actionButton.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        nextMatchInfo.setVisibility(View.VISIBLE);
        myBadge.setImageDrawable(userTeam.flagDrawable);
        team1Name.setText(userTeam.teamName);

        opponentBadge.setImageDrawable(opponent.flagDrawable);
        team2Name.setText(opponent.teamName);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection, the only effect is a toast, and no match starts.
                if (!new ViewUtils(activity).isNetworkConnected()) {
                    Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
                } else {

                        AdditionalRewardDialog ard = new AdditionalRewardDialog(TournamentBracketFragment.this, (MainActivity)activity);

                        // With an empty balance, playNextMatch is deferred to the callback passed
                        // to showRewardIfEmpty; otherwise the match starts at once. spendCoin runs
                        // after either branch.
                        if (ard.isBalanceEmpty()) {
                            ard.showRewardIfEmpty(() -> presenter.playNextMatch());
                        } else {
                            presenter.playNextMatch();
                        }

                    ard.spendCoin();
                }
            }
        });
    }

    /**
     * Target of the root layout listener registered in setupView.
     */
    private void refreshBracket() {
        updateBracket();
    }

    /**
     * The only place the presenter is attached to the fragment.
     */
    public static TournamentBracketFragment newInstance(TournamentPresenter presenter) {
        TournamentBracketFragment fragment = new TournamentBracketFragment();
        fragment.presenter = presenter;
        return fragment;
    }

    /**
     * A non-null team replaces the layout's content with a full-size flag image. A null team adds
     * an indeterminate horizontal progress bar as a placeholder for a slot still waiting for a
     * team.
     */
    private void setBadge(RelativeLayout badgeLayout, GoalStats info) {
        if (info != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(params);
            imageView.setImageDrawable(info.flagDrawable);
            badgeLayout.removeAllViews();
            badgeLayout.addView(imageView);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setIndeterminate(true);
            bar.setLayoutParams(params);
            badgeLayout.addView(bar);
        }

    }

    /**
     * Rebuilds the screen from the presenter's current Bracket, and does nothing when there is no
     * bracket yet.
     */
    private void updateBracket() {
        Bracket bracket = presenter.getProgress();
        if(bracket == null) {
            return;
        }
        if (bracket.isFull()) {
            upperName.setText(presenter.getStatusText());
            // A full bracket with a current opponent means another match to play. With no
            // opponent, the claim button is shown, and a champion also gets applause and confetti
            // first.
            GoalStats currentOpponent = bracket.getCurrentOpponent();
            if (currentOpponent != null) {
                showNextMatch(presenter.getMyTeam(),currentOpponent);
            } else {
                if (bracket.isUserChampion()) {
                    showProgress(R.raw.applause_win_season);
                    showConfetti();
                }
                showClaimButton();
            }
            // Lines and cells follow the bracket's own stage here, unlike the stage-0 drawing used
            // while the bracket fills.
            int stage = bracket.getStage();
            BracketScores results = bracket.getResults();
            BracketLines.drawBracket(linesView, rootView, results, stage, false);
            fillChampions(bracket);
        } else {
            int stage = bracket.getStage();
            // While the bracket fills, the button stays hidden and the progress image is shown.
            actionButton.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            BracketScores results = bracket.getResults();
            // Bracket is still filling up, so lines are drawn for the first stage only
            BracketLines.drawBracket(linesView, rootView, results, 0, false);
            // Both callbacks touch views only when canShowDialogNow returns true. They use the
            // bracket and stage read before subscribing; neither value is read again inside.
            subscription = presenter.subscribe(new TournamentManager.QueueCallback() {
                @Override
                public void onPlayerAdded(int slot, GoalStats opponent) {
                    if (canShowDialogNow()) {
                        // A newly joined team goes straight into its first-round slot, so slot
                        // uses the same 0–15 numbering as fillCell.
                        fillCell(slot, opponent, BracketLines.roundOneMatchIds);
                    }
                }

                @Override
                public void onPairsUpdated(List<MatchScore> players) {
                    if (canShowDialogNow()) {
                        // The new pairings are stored in the room before the status text and cells
                        // are rebuilt from it.
                        presenter.setPlayers(players);
                        upperName.setText(presenter.getStatusText());
                        fillChampions(bracket);
                        BracketScores results = bracket.getResults();
                        BracketLines.drawBracket(linesView, rootView, results, stage, false);
                        fillChampions(bracket);
                        // The opponent comes from the presenter rather than the captured bracket,
                        // so the next-match panel appears as soon as pairing gives the user an
                        // opponent.
                        GoalStats currentOpponent = presenter.getOpponentTeam();
                        if (currentOpponent != null) {
                            showNextMatch(presenter.getMyTeam(),currentOpponent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Streams circles from a band that runs from 50 px left of the view to 50 px past its right
     * edge, 50 px above the top. Particles fly in any direction from 0 to 359 degrees, at speed 1
     * to 5, and fade over 2000 ms. The stream emits 100 particles per second for 2500 ms.
     */
    private void showConfetti() {

        KonfettiView viewKonfetti = rootView.findViewById(R.id.viewKonfetti);
       viewKonfetti.build()
                .addColors(Color.parseColor(StringDecoder.decode(new byte[]{})))
                .setDirection(0.0, 359.0)
                .setSpeed(1.0f, 5.0f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000)
                .addShapes(Shape.CIRCLE)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, viewKonfetti.getWidth() + 50f, -50f, -50f)
                .streamFor(100, 2500);

    }


    /**
     * Fills every round the bracket has reached. Stage 0 fills only the 16 first-round slots,
     * stage 1 adds 8 quarter slots, stage 2 adds 4 semi slots, and stage 3 adds the two finalists.
     * For example, stage 2 fills 28 slots spread over 8, 4 and 2 cells.
     */
    private void fillChampions(Bracket bracket) {
        int stage = bracket.getStage();
        for (int i = 0; i <16; i++) {
            GoalStats slot1 = bracket.getFirstRoundSlot(i);
            fillCell(i, slot1, BracketLines.roundOneMatchIds);
        }
        if (stage > 0) {
            for (int i = 0; i <8; i++) {
                fillCell(i, bracket.getQuarterSlot(i), BracketLines.roundTwoMatchIds );
            }
        }

        if (stage > 1) {
            for (int i = 0; i <4; i++) {
                fillCell(i, bracket.getSemiSlot(i), BracketLines.semiMatchIds);
            }
        }

        // The finalists use their own badge and name views with untrimmed names, and the vs image
        // is swapped for its small variant.
        if (stage > 2) {
            GoalStats prevCell1 = bracket.getFinalSlot(0);
            RelativeLayout prevCell1layout = (RelativeLayout) rootView.findViewById(R.id.champion1badge);
            TextView prevCell1nameView = (TextView) rootView.findViewById(R.id.champion1_name);
            prevCell1nameView.setText(prevCell1.teamName);
            if (prevCell1.isUserTeam) {
                prevCell1nameView.setTextColor(ViewUtils.getColorCompat(activity.getResources(), R.color.PrimaryTextColor));
            }
            setBadge(prevCell1layout, prevCell1);

            GoalStats prevCell2 = bracket.getFinalSlot(1);
            RelativeLayout prevCell2layout = (RelativeLayout) rootView.findViewById(R.id.champion2badge);
            TextView prevCell2nameView = (TextView) rootView.findViewById(R.id.champion2_name);
            prevCell2nameView.setText(prevCell2.teamName);
            if (prevCell2.isUserTeam) {
                prevCell2nameView.setTextColor(ViewUtils.getColorCompat(activity.getResources(), R.color.PrimaryTextColor));
            }
            setBadge(prevCell2layout, prevCell2);
            ((ImageView)rootView.findViewById(R.id.vs_image)).setImageResource(R.drawable.vs_circle_mini);
        }
    }

    /**
     * Shows the trophy image loaded from assets by icon name. The OK button, labelled with the
     * rewards string, both claims the reward and closes the dialog.
     */
    public void showTrophyDialog(String iconName) {
        showDialog(new Dialog2.DialogViewFactory() {
            @Override
            public View createView(ViewGroup parent, Dialog2 dialog) {
                View tournamentTrophyLayout = inflater.inflate(R.layout.dialog_new_trophy, parent, false);
                ViewUtils viewUtils = new ViewUtils(activity);
                ImageView imageView = (ImageView) tournamentTrophyLayout.findViewById(R.id.trophy);
                imageView.setImageDrawable(viewUtils.loadAssetDrawable(StringDecoder.decode(new byte[]{}), iconName));
                Button okButton = (Button) tournamentTrophyLayout.findViewById(R.id.ok_button);
                okButton.setText(R.string.rewards);
                okButton.setOnClickListener(v -> {
                    presenter.claimReward();
                    dialog.dismiss();
                });
                return tournamentTrophyLayout;
            }
        });

    }

    /**
     * Cancelling stops queue callbacks while paused. The field keeps the old object, and the next
     * updateBracket on an unfilled bracket replaces it.
     */
    @Override
    public void onPause() {
        if (subscription != null) {
            subscription.cancel();
        }
        super.onPause();
    }

    /**
     * Sets the initial state before the first layout pass: a waiting label and an animated
     * progress image by default. An already full bracket instead shows the button, with the
     * next-match panel only if there is an opponent. Names, badges and lines are filled later by
     * the layout listener.
     */
    @Override
    protected void setupView() {
        linesView = (LinesDrawerView) rootView.findViewById(R.id.links_view);
        actionButton = rootView.findViewById(R.id.ok_button);
        actionButton.setText(R.string.play);
        progressView =  rootView.findViewById(R.id.progress);
        myBadge = rootView.findViewById(R.id.my_badge);
        team1Name = rootView.findViewById(R.id.team1_name);
        team2Name = rootView.findViewById(R.id.team2_name);
        opponentBadge = rootView.findViewById(R.id.next_opponent);
        nextMatchInfo = (ViewGroup) rootView.findViewById(R.id.nextMatchInfo);
        ladder = (ViewGroup) rootView.findViewById(R.id.ladder);


        actionButton.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        ViewUtils.startProgressAnimation(progressView);


        upperName= (TextView) rootView.findViewById(R.id.upper_name);

        upperName.setText(R.string.waiting_for_players);

        Bracket bracket = presenter.getProgress();
        if(bracket != null) {
            if (bracket.isFull()) {
                GoalStats currentOpponent = bracket.getCurrentOpponent();
                actionButton.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                if (currentOpponent != null) {
                    nextMatchInfo.setVisibility(View.VISIBLE);
                } else {
                    nextMatchInfo.setVisibility(View.GONE);
                }
            } else {
                actionButton.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
           }
        }

        // The bracket itself is drawn from the layout listener, after the root view has been laid
        // out, not here.
        addRootLayoutListener(() -> refreshBracket());

    }
}
