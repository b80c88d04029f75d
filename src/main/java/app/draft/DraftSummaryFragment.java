/*
 * Shows the draft summary dialog: three top-player cards, a rating and chemistry score area, three
 * nation or league slots, and an OK button that asks the host for the next screen. setupView pulls
 * a TeamSummary and both catalogs from the Host, fills the slots and hides the parts that will
 * animate. It then starts one chained animation after the first layout pass and reveals the bottom
 * area when that ends. The Host must be set through newInstance before setupView runs, since every
 * step reads from it.
 */
package app.draft;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.cards.Card;
import app.cards.CodedList;
import app.cards.NumberedEntry;
import app.cards.Reward;
import app.cards.RewardList;
import app.util.AnimUtils;
import app.util.ViewUtils;

import text2.StringDecoder;

public class DraftSummaryFragment extends BaseFragment {

    private View okButton;
    private ImageView ratingStars1;
    private ImageView ratingStars2;
    private ImageView ratingStars3;
    private ImageView ratingStars4;
    private ImageView ratingStars5;
    private ViewGroup cardLeft;
    private ViewGroup cardRight;
    private ViewGroup cardCenter;
    /**
     * Set by newInstance and read throughout setupView and the OK click handler.
     */
    protected Host host;
    /**
     * Kept as a field so the layout listener, which runs after setupView returns, can start it.
     */
    private AnimatorSet animatorSet;
    private ViewUtils drawableHelper;

    /**
     * Fills a slot from the CodedList entry for nationId. The player count is always written,
     * while the name and flag are set only when the entry exists, and the name only when its code
     * maps to a nonzero resource id.
     */
    private void fillNationSlot(ViewGroup nationView, int count, CodedList nations, int nationId) {
        NumberedEntry nation = nations.getById(nationId);

        TextView countText = (TextView) nationView.findViewById(R.id.nationPlayers);
        countText.setText(activity.getString(R.string.draft_players_count, count));

        if (nation != null) {
            int label = drawableHelper.getResourceId(nation.code);
            if (label != 0) {
                ((TextView) nationView.findViewById(R.id.nationName)).setText(label);
            }
            Drawable drawable = drawableHelper.loadNumberedDrawable(nationId);
            ((ImageView) nationView.findViewById(R.id.nationFlag)).setImageDrawable(drawable);
        }
    }

    /**
     * Fills a slot from the RewardList entry for rewardId. The count is always written and the
     * name comes from the reward's category, with the flag loaded only for visible rewards. An
     * unknown id writes a fixed decoded string as the name instead.
     */
    private void fillNationSlotFromCatalog(ViewGroup slotView, int count, RewardList catalog, int rewardId) {
        Reward reward = catalog.getReward(rewardId);

        TextView countText = (TextView) slotView.findViewById(R.id.nationPlayers);
        countText.setText(activity.getString(R.string.draft_players_count, count));

        if (reward != null) {
            ((TextView) slotView.findViewById(R.id.nationName)).setText(reward.category);
            if (reward.visible) {
                Drawable drawable = drawableHelper.loadDrawableIfEnabled(rewardId);
                ((ImageView) slotView.findViewById(R.id.nationFlag)).setImageDrawable(drawable);
            }
        } else {
            ((TextView) slotView.findViewById(R.id.nationName)).setText(StringDecoder.decode(new byte[]{}));
        }
    }

    public static DraftSummaryFragment newInstance(Host host) {
        DraftSummaryFragment newContent = new DraftSummaryFragment();
        newContent.host = host;
        return newContent;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.dialog_draft_summary, container, false);
    }

    @Override
    protected void setupView() {
        drawableHelper = new ViewUtils(activity);
        okButton = rootView.findViewById(R.id.ok_button);

        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                host.openNextScreen();
            }
        });

        ratingStars1 = (ImageView) rootView.findViewById(R.id.ratingStars1);
        ratingStars2 = (ImageView) rootView.findViewById(R.id.ratingStars2);
        ratingStars3 = (ImageView) rootView.findViewById(R.id.ratingStars3);
        ratingStars4 = (ImageView) rootView.findViewById(R.id.ratingStars4);
        ratingStars5 = (ImageView) rootView.findViewById(R.id.ratingStars5);
        final ViewGroup scoreParent = (ViewGroup) rootView.findViewById(R.id.topPlayersArea);
        final ViewGroup nationsArea = (ViewGroup) rootView.findViewById(R.id.nationsArea);
        final ViewGroup scoreArea = (ViewGroup) rootView.findViewById(R.id.chemRatingScoreArea);
        final ViewGroup bottomArea = (ViewGroup) rootView.findViewById(R.id.bottomArea);

        // Nation and reward slots share the same three views. The controller sets at most one id
        // of each left, right or centre pair, so each slot is filled by only one of the two
        // helpers, and a slot whose ids are both zero keeps its layout defaults.
        TeamSummary summary = host.buildSummary();
        CodedList leagues = host.getLeagueCatalog();
        RewardList clubs = host.getPlayerCatalog();
        if (summary.nationLeftId != 0) {
            fillNationSlot((ViewGroup) nationsArea.findViewById(R.id.nationLeft), summary.nationLeftCount, leagues, summary.nationLeftId);
        }
        if (summary.nationRightId != 0) {
            fillNationSlot((ViewGroup) nationsArea.findViewById(R.id.nationRight), summary.nationRightCount, leagues, summary.nationRightId);
        }
        if (summary.nationCenterId != 0) {
            fillNationSlot((ViewGroup) nationsArea.findViewById(R.id.nationCenter), summary.nationCenterCount, leagues, summary.nationCenterId);
        }
        if (summary.rewardLeftId != 0) {
            fillNationSlotFromCatalog((ViewGroup) nationsArea.findViewById(R.id.nationLeft), summary.nationLeftCount, clubs, summary.rewardLeftId);
        }
        if (summary.rewardRightId != 0) {
            fillNationSlotFromCatalog((ViewGroup) nationsArea.findViewById(R.id.nationRight), summary.nationRightCount, clubs, summary.rewardRightId);
        }
        if (summary.rewardCenterId != 0) {
            fillNationSlotFromCatalog((ViewGroup) nationsArea.findViewById(R.id.nationCenter), summary.nationCenterCount, clubs, summary.rewardCenterId);
        }

        ProgressBar chemistryBar = (ProgressBar) scoreArea.findViewById(R.id.chemistryProgressBar);
        TextView chemistryPercentValue = (TextView) scoreArea.findViewById(R.id.chemistry);
        TextView ratingValue = (TextView) scoreArea.findViewById(R.id.rating);
        TextView scoreValue = (TextView) scoreArea.findViewById(R.id.score);
        ProgressBar scoreCircle = (ProgressBar) scoreArea.findViewById(R.id.scoreCircle);

        // Progress starts at zero and the three texts are reset before the animations write into
        // them.
        chemistryBar.setProgress(0);
        scoreCircle.setProgress(0);
        chemistryPercentValue.setText(StringDecoder.decode(new byte[]{}));
        ratingValue.setText(StringDecoder.decode(new byte[]{}));
        scoreValue.setText(StringDecoder.decode(new byte[]{}));

        // Here chemistry is the summary's linkChemistry and rating is its chemistry field; the
        // score circle shows their sum, so 60 and 25 give 85.
        final int chemistry = summary.linkChemistry;
        final int rating = summary.chemistry;
        final int score = chemistry + rating;

        this.cardLeft = (ViewGroup) rootView.findViewById(R.id.cardLeft);
        this.cardCenter = (ViewGroup) rootView.findViewById(R.id.cardCenter);
        this.cardRight = (ViewGroup) rootView.findViewById(R.id.cardRight);

        //invisible for animation
        cardLeft.setAlpha(0f);
        cardCenter.setAlpha(0f);
        cardRight.setAlpha(0f);

        nationsArea.setAlpha(0f);
        scoreArea.setAlpha(0f);

        cardCenter.setAlpha(0f);
        cardLeft.setAlpha(0f);
        cardRight.setAlpha(0f);

        // INVISIBLE keeps the bottom area's space in the layout while it waits for the end
        // listener.
        bottomArea.setVisibility(View.INVISIBLE);

        // The left slot shows groupThreeCard, the centre groupTwoCard and the right groupOneCard.
        host.showCard(summary.groupThreeCard, cardLeft);
        host.showCard(summary.groupTwoCard, cardCenter);
        host.showCard(summary.groupOneCard, cardRight);

        AnimatorSet cardsAnimatorSet = new AnimatorSet();
        // Each card fades in only after the previous one finishes, at 500 per card and 1500 for
        // all three.
        cardsAnimatorSet.playSequentially(AnimUtils.fadeInAnimator(cardLeft, 500),
                AnimUtils.fadeInAnimator(cardCenter, 500),
                AnimUtils.fadeInAnimator(cardRight, 500));

        AnimatorSet ratingAnimatorSet = new AnimatorSet();
        Animator ratingAnimator = AnimUtils.countUpInt(rating, ratingValue, 2000);
        ratingAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The rating number and the five star images run together over the same 2000 duration.
        ratingAnimatorSet.playTogether(ratingAnimator,
                AnimUtils.animateImageLevels(rating, 2000, ratingStars1, ratingStars2, ratingStars3, ratingStars4, ratingStars5));

        Animator chemistryAnimator = AnimUtils.animateProgressWithText(chemistryBar, chemistry, chemistryPercentValue, 2000);
        Animator scoreAnimator = AnimUtils.animateProgressWithText(scoreCircle, score, scoreValue, 2000);

        AnimatorSet ratingChemScoreAnimator = new AnimatorSet();
        // Rating, then chemistry bar, then score circle, each 2000 long, so the score only starts
        // counting once chemistry is done.
        ratingChemScoreAnimator.playSequentially(ratingAnimatorSet, chemistryAnimator, scoreAnimator);

        animatorSet = new AnimatorSet();
        // Overall order is cards, score area fade, the three value animations, then the nations
        // fade; durations sum to 1500 + 500 + 6000 + 500 = 8500.
        animatorSet.playSequentially(cardsAnimatorSet,
                AnimUtils.fadeInAnimator(scoreArea, 500),
                ratingChemScoreAnimator,
                AnimUtils.fadeInAnimator(nationsArea, 500));
        animatorSet.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {

            }

            // Android also calls onAnimationEnd after a cancel, so the bottom area appears whether
            // the sequence finishes or is cancelled.
            public void onAnimationEnd(Animator animation) {
                bottomArea.setVisibility(View.VISIBLE);
            }

            public void onAnimationCancel(Animator animation) {

            }

            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Starting waits for the first global layout so the views have their sizes; removing the
        // listener first stops later layout passes from starting the set again.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                ViewUtils.removeLayoutListener(rootView, this);
                animatorSet.start();
            }
        });
    }

    /**
     * Supplies the fragment's data and actions; DraftSummaryController implements it.
     */
    public interface Host {
        RewardList getPlayerCatalog();

        CodedList getLeagueCatalog();

        void openNextScreen();

        void showCard(Card card, ViewGroup viewGroup);

        TeamSummary buildSummary();
    }

    /**
     * Plain holder filled by buildSummary. Each left, right and centre slot has a nation id, a
     * reward id and a shared count, and a zero id means that kind is not shown in the slot.
     */
    public static class TeamSummary {
        public Lineup squad;
        public int groupOneAverage;
        public int groupTwoAverage;
        public int groupThreeAverage;
        public int nationLeftId;
        public int rewardLeftId;
        public int nationRightId;
        public int rewardRightId;
        public int nationCenterId;
        public int rewardCenterId;
        public int nationCenterCount;
        public int nationLeftCount;
        public int nationRightCount;
        public int chemistry;
        public int linkChemistry;
        public Card groupOneCard;
        public Card groupTwoCard;
        public Card groupThreeCard;
    }
}
