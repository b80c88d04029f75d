/*
 * Runs the animated pack-opening sequence for ten rounds, taking every image and hand from a
 * PackPlayHost. In each round, showPackImage shows the pack and fades in the dim layer.
 * revealWalkouts then starts one CardRevealView per side once the dim fades out. When both sides
 * finish, dealCards fills two grids, and showHands slides the cards in and, after 3 seconds, fades
 * out for nextRound. Each step first checks isReadyForDialog, and onStop drops pending posts so a
 * stopped fragment stops advancing.
 */
package app.belvelin;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.BaseFragment;
import app.listing.CardListing;
import app.nav.AnimatorEndListener;
import app.packs.CardGrid;
import app.packs.CardSlot;
import app.packs.PackRewardHost;
import app.packs.SquadBuilder;
import app.util.AnimUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.List;

public class PackPlayFragment extends BaseFragment {
    /**
     * Top-row card view ids in the grid layout; the x position of the last entry is the shared
     * starting offset for the slide animation.
     */
    private static final int[] topCardIds = new int[]{
            com.smoqgames.belvelin23.R.id.card1,
            com.smoqgames.belvelin23.R.id.card2,
            com.smoqgames.belvelin23.R.id.card3,
            com.smoqgames.belvelin23.R.id.card4
    };
    /**
     * Bottom-row ids, animated after the top row using the same offset reference.
     */
    private static final int[] bottomCardIds = new int[]{
            com.smoqgames.belvelin23.R.id.card5,
            com.smoqgames.belvelin23.R.id.card6,
            com.smoqgames.belvelin23.R.id.card7,
            com.smoqgames.belvelin23.R.id.card8
    };
    private PackPlayHost host;
    private MainActivity activity8;
    /**
     * Set by each side's reveal callback; revealWalkouts resets both flags each round, and
     * dealCards runs only once both are true.
     */
    private boolean leftDone = false;
    private boolean rightDone = false;
    /**
     * Round index passed to the host; showHands increments it, so nextRound stops once it reaches
     * 10.
     */
    private int round = 0;
    private boolean skipRequested = false;
    private LayoutInflater inflater4;
    private ImageView packImage;
    private ViewGroup screen1;
    private ViewGroup screen2;
    private ViewGroup grid1;
    private ViewGroup grid2;
    private ViewGroup walkoutView1;
    private ViewGroup walkoutView2;
    private CardRevealView leftWalkout;
    private CardRevealView rightWalkout;
    private Handler handler = new Handler();
    /**
     * Only the dim-layer animators are stored here, so cancelPending can cancel them; the
     * pack-image and screen fades use local animators.
     */
    private Animator animator;
    private TextView yourCardsLabel;
    private TextView opponentsCardsLabel;
    private View dimView;
    private ViewGroup fragmentsContainer;

    private void fadeOutDim(final AnimatorEndListener animatorEndListener) {
        animator = AnimUtils.fadeOutAnimator(dimView, 500);
        animator.addListener(animatorEndListener);
        animator.start();
    }

    private void fadeInPackImage(final AnimatorEndListener animatorEndListener) {
        Animator animator = AnimUtils.fadeInAnimator(packImage, 500);
        animator.addListener(animatorEndListener);
        animator.start();
    }

    private void fadeInDim(final AnimatorEndListener animatorEndListener) {
        animator = AnimUtils.fadeInAnimator(dimView, 500);
        animator.addListener(animatorEndListener);
        animator.start();
    }

    private void fadeOutScreens(final AnimatorEndListener animatorEndListener) {
        Animator animator = AnimUtils.fadeOutAnimator(fragmentsContainer, 300);
        animator.addListener(animatorEndListener);
        animator.start();
    }

    public static PackPlayFragment newInstance(PackPlayHost dataModel) {
        PackPlayFragment result = new PackPlayFragment();
        result.host = dataModel;

        return result;
    }

    private void slideCardsWhenLaidOut(final ViewGroup viewGroup) {
        // Card x positions are only meaningful after layout, so the slide is started from a global
        // layout listener rather than right after the grid is added.
        addGlobalLayoutListener(viewGroup, () -> slideCardsTogether(viewGroup));
    }

    private static void slideCardsTogether(ViewGroup group) {
        // The offset given to each card is finalPos minus its own x. For example, with the fourth
        // top card at x=600, a card at x=0 gets 600 and the fourth card gets 0.
        int finalPos = (int) group.findViewById(topCardIds[topCardIds.length - 1]).getX();

        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < topCardIds.length; i++) {
            View card = group.findViewById(topCardIds[i]);
            Animator anim = AnimUtils.translateFromTo(card, 400, finalPos - (int) card.getX(), 0);
            animators.add(anim);
        }

        AnimatorSet as = new AnimatorSet();
        as.playTogether(animators);
        as.setDuration(400);

        List<Animator> animators2 = new ArrayList<>();
        for (int i = 0; i < bottomCardIds.length; i++) {
            View card = group.findViewById(bottomCardIds[i]);
            Animator anim = AnimUtils.translateFromTo(card, 400, finalPos - (int) card.getX(), 0);
            animators2.add(anim);
        }

        AnimatorSet as2 = new AnimatorSet();
        as2.playTogether(animators2);
        as2.setDuration(400);

        AnimatorSet as3 = new AnimatorSet();
        // The top row plays as one 400 ms set, and the bottom row's set starts only after it ends.
        as3.playSequentially(as, as2);
        as3.start();
    }

    /**
     * Entry point of the round chain, reached once the root has laid out; the screen is kept on
     * until onStop clears it.
     */
    private void onRootLaidOut() {
        showPackImage();
        activity8.keepScreenOn();
    }

    private static void onTopCardClicked(int id) {
    }

    private static void onBottomCardClicked(int id) {
    }

    /**
     * Whichever side finishes second deals the cards; the first only records its flag.
     */
    private void onLeftRevealFinished() {
        leftDone = true;

        if (rightDone) {
            dealCards();
        }
    }

    /**
     * Mirror of onLeftRevealFinished for side 1.
     */
    private void onRightRevealFinished() {
        rightDone = true;

        if (leftDone) {
            dealCards();
        }
    }

    private void showHands() {
        // Delayed posts and animator callbacks can arrive after the fragment stops being ready;
        // returning here ends the round chain instead of touching views.
        if (!isReadyForDialog()) {
            return;
        }

        // The container may still be transparent from the previous round's fadeOutScreens.
        fragmentsContainer.setAlpha(1f);

        // The walkout views are released and removed before the grids take their place in each
        // screen.
        leftWalkout.release();
        rightWalkout.release();
        screen1.removeAllViews();
        screen2.removeAllViews();
        screen1.addView(grid1);
        screen2.addView(grid2);

        // Incremented after dealCards has already fetched this round's hands, so nextRound sees
        // the following index.
        round++;

        slideCardsWhenLaidOut(grid1);
        slideCardsWhenLaidOut(grid2);

        // Hands stay visible for 3000 ms, then the container fades out over 300 ms and the fade's
        // end starts the next round.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fadeOutScreens(new AnimatorEndListener() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        nextRound();
                    }
                });
            }
        }, 3000);
    }

    private void nextRound() {
        if (!isReadyForDialog()) {
            return;
        }

        // Indices 0 to 9 each show a pack; at 10 the host ends play and queues the match.
        if (round < 10) {
            screen1.removeAllViews();
            screen2.removeAllViews();
            yourCardsLabel.setVisibility(View.INVISIBLE);
            opponentsCardsLabel.setVisibility(View.INVISIBLE);

            // Loads the new round's image before the fade-in; showPackImage sets it again after
            // the fade ends.
            packImage.setImageDrawable(host.getPackImage(round));
            packImage.setVisibility(View.VISIBLE);

            fadeInPackImage(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    showPackImage();
                }
            });
        } else {
            host.onPackPlayEnded();
        }
    }

    private void dealCards() {
        if (!isReadyForDialog()) {
            return;
        }

        // Inflated without attaching, so showHands can add the grid to its screen later.
        grid1 = (ViewGroup) inflater4.inflate(R.layout.layout_card_grid_pp, screen1, false);

        // The cards are shifted right by the container's width, out of view, until the slide
        // animation runs.
        hideCardsOffscreen(grid1);

        CardListing cardListing = host.getHand(0, round);
        // The slots belong to the host's hand lists, so their selected flags are cleared on those
        // objects before the grid is filled.
        for (CardSlot c : cardListing.slots) {
            c.selected = false;
        }

        CardGrid cardGrid = new CardGrid(host.getCardSet(), grid1, activity);
        cardGrid.setCards(cardListing.slots, i -> onTopCardClicked(i));

        grid2 = (ViewGroup) inflater4.inflate(R.layout.layout_card_grid_pp, screen1, false);
        hideCardsOffscreen(grid2);

        cardListing = host.getHand(1, round);
        for (CardSlot c : cardListing.slots) {
            c.selected = false;
        }
        cardGrid = new CardGrid(host.getCardSet(), grid2, activity);
        cardGrid.setCards(cardListing.slots, i -> onBottomCardClicked(i));

        showHands();
    }

    private void revealWalkouts() {
        if (!isReadyForDialog()) {
            return;
        }

        packImage.setVisibility(View.INVISIBLE);

        fragmentsContainer.setAlpha(1f);

        // Reset before the new reveal views exist, so a flag from the last round cannot trigger
        // dealCards early.
        leftDone = false;
        rightDone = false;

        yourCardsLabel.setVisibility(View.VISIBLE);
        opponentsCardsLabel.setVisibility(View.VISIBLE);

        walkoutView1 = (ViewGroup) inflater4.inflate(R.layout.layout_walkout, screen1, false);
        screen1.addView(walkoutView1);

        // Side 0 uses the top screen and side 1 the bottom; each listener's callback marks only
        // its own side finished.
        leftWalkout = new CardRevealView(activity, this, host.createWalkoutListener(() -> onLeftRevealFinished(), 0, round), screen1);
        leftWalkout.initViews();

        walkoutView2 = (ViewGroup) inflater4.inflate(R.layout.layout_walkout, screen2, false);
        screen2.addView(walkoutView2);

        rightWalkout = new CardRevealView(activity, this, host.createWalkoutListener(() -> onRightRevealFinished(), 1, round), screen2);
        rightWalkout.initViews();

        // Both reveals start only when the dim layer has faded out, and this animator is kept so
        // cancelPending can stop it.
        fadeOutDim(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                leftWalkout.startReveal();
                rightWalkout.startReveal();
            }
        });
    }

    private void showPackImage() {
        if (!isReadyForDialog()) {
            return;
        }
        packImage.setImageDrawable(host.getPackImage(round));
        packImage.setVisibility(View.VISIBLE);

        // After a 500 ms pause, the dim fades in over 500 ms, and its end starts the walkouts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                fadeInDim(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        revealWalkouts();
                    }
                });
            }
        }, 500);
    }

    private void cancelPending() {
        if (handler != null) {
            // Passing null drops every pending post, including the 3000 ms and 500 ms round
            // delays.
            handler.removeCallbacksAndMessages(null);
        }

        if (animator != null) {
            animator.cancel();
        }
    }

    private void hideCardsOffscreen(ViewGroup group) {
        // Reading the container width depends on layout being done; dealCards is only reached
        // after onRootLaidOut.
        final int fl = fragmentsContainer.getWidth();

        for (int i = 0; i < topCardIds.length; i++) {
            group.findViewById(topCardIds[i]).setTranslationX(fl);
        }

        for (int i = 0; i < bottomCardIds.length; i++) {
            group.findViewById(bottomCardIds[i]).setTranslationX(fl);
        }
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        this.inflater4 = inflater;
        this.activity8 = (MainActivity) getActivity();
        // Not attached here; the base fragment receives the root as the returned view.
        ViewGroup result = (ViewGroup) inflater.inflate(R.layout.fragment_pack_and_play, container, false);

        return result;
    }

    @Override
    public void onStop() {
        // Clears the keep-screen-on flag and stops the chain; nothing in this class resumes it.
        activity8.clearKeepScreenOn();
        cancelPending();

        super.onStop();
    }

    @Override
    protected void setupView() {
        packImage = rootView.findViewById(com.smoqgames.belvelin23.R.id.pack_image);
        screen1 = rootView.findViewById(com.smoqgames.belvelin23.R.id.pp_screen1);
        screen2 = rootView.findViewById(com.smoqgames.belvelin23.R.id.pp_screen2);
        yourCardsLabel = rootView.findViewById(com.smoqgames.belvelin23.R.id.text_your_cards);
        opponentsCardsLabel = rootView.findViewById(com.smoqgames.belvelin23.R.id.text_opponents_cards);
        dimView = rootView.findViewById(com.smoqgames.belvelin23.R.id.dim_layout);
        fragmentsContainer = rootView.findViewById(com.smoqgames.belvelin23.R.id.fragments);

        // The round sequence waits for root layout so view sizes and positions are known.
        addRootLayoutListener(() -> onRootLaidOut());

        screen1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipRequested = true;
            }
        });
    }

    /**
     * PackPlayData implements this contract. The fragment passes side 0 or 1 and rounds 0 to 9,
     * and it advances only after both walkout listeners' callbacks have run.
     */
    public interface PackPlayHost {

        SquadBuilder getCardSet();

        CardListing getHand(int side, int round);

        Drawable getPackImage(int round);

        PackRewardHost createWalkoutListener(PackPlayData.Callback callback, final int side, final int i);

        void onPackPlayEnded();
    }
}
