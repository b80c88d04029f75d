/*
 * Runs the pick-one-card screen after a pack is opened. createView takes the pack config and cards
 * from the presenter and inflates a layout for 2 to 5 cards. setupView fills three parallel lists
 * (slots, pick views, flares) in card order, wires the buttons and defers revealCards through the
 * root layout listener. revealCards starts a staggered CardRevealAnimator for each card. The first
 * tap on any slot sets hasPicked, fades the other slots, moves the tapped slot onto the main card
 * and slides the button bar up. canLeave, acting as the back guard, blocks leaving until then.
 * setupView and revealCards use presenter and cards without null checks, so setPresenter must be
 * called before the view is created.
 */
package belvelin.pick;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.cards.FlagAnimationView;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.activity.CardViews;
import app.activity.SingleClickListener;
import app.cards.Card;
import app.packs.AdditionalRewardPresenter;
import app.packs.CollectionStats;
import app.packs.BelveLinScreen;
import app.packs.PackScreenHost;
import app.packs.PackScreenModel;
import app.packs.PackSource;
import app.util.AnimUtils;
import app.util.ViewUtils;

import app.toast.Toaster;

import text2.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PickFragment extends BaseFragment implements BelveLinScreen.BackGuard {
    private PackScreenHost presenter;
    private CollectionStats packData;
    private List<Card> cards;
    /**
     * Shared by every slot's click listener, so only the first tap anywhere counts; canLeave reads
     * it.
     */
    private boolean hasPicked = false;

    private View mainCardView;

    /**
     * Index i holds the slot for cards.get(i); the same index is used to pick flares and pick
     * views and to decide which slots to fade.
     */
    final List<ViewGroup> cardSlots = new ArrayList<>();
    private Button sellAllButton;
    private Button gotoCardsButton;
    private Button gotoNextPackButton;
    /**
     * Blocks repeat taps on the next-pack button; the failing checks reset it, and a successful
     * openNextPack leaves it set.
     */
    private boolean nextPackClicked;
    private ViewGroup buttonsLayout;
    /**
     * Owned card ids from the dealer; a card whose cardId is here is revealed as locked, which
     * keeps its circle hidden.
     */
    private Set<Integer> lockedIds;

    /**
     * The pivot is set to the top-left corner so the size change keeps that corner fixed. The
     * first two children go from 1 to the main card's width and height ratios, and the last two
     * from 0 to the x and y offsets. Together they land the slot's corner on the main card's
     * corner at the main card's size. For example, a 100 px wide slot under a 250 px main card
     * gets a ratio of 2.5. A zero width gives a ratio of 1 and avoids dividing by zero.
     */
    private AnimatorSet slideToMain(int duration, View cardView,
                                    int startTime) {
        AnimatorSet animatorSet = new AnimatorSet();
        cardView.setPivotX(0);
        cardView.setPivotY(0);
        animatorSet.playTogether(

                ObjectAnimator.ofFloat(cardView, StringDecoder.decode(new byte[]{}), 1f,
                       cardView.getWidth() == 0 ? 1 :  ((float)mainCardView.getWidth() / cardView.getWidth())),
                ObjectAnimator.ofFloat(cardView, StringDecoder.decode(new byte[]{}), 1f,
                        cardView.getWidth() == 0 ? 1 :  ((float)mainCardView.getHeight() / cardView.getHeight())),
                ObjectAnimator.ofFloat(cardView, StringDecoder.decode(new byte[]{}), 0f,
                mainCardView.getX() - cardView.getX()),
                ObjectAnimator.ofFloat(cardView, StringDecoder.decode(new byte[]{}), 0f,
                mainCardView.getY() - cardView.getY())
        );

        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(startTime);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

    /**
     * Binds the card into the slot, shows the circle only for unlocked cards and installs the pick
     * handler. It then builds a CardRevealAnimator with a 1000 ms entry and no follow-up delay,
     * starts it after startTime and returns the running entry set.
     */
    private AnimatorSet revealCard(final int duration, final FlagAnimationView pickAnimationView,
                                   final ViewGroup packCardLayout, final View flareImage,
                                   final int startTime, final Card card, final boolean locked, final int index) {
        ViewGroup packCard = packCardLayout.findViewById(R.id.pack_opener_card);
        CardViews.bindCardView(activity, packCard, card, presenter.isAllowed(card.playerId), null);
        CardType.setCardImage((ImageView) packCardLayout.findViewById(R.id.sheen_card), card.type);
        if (!locked) {
            packCardLayout.findViewById(R.id.circle).setVisibility(View.VISIBLE);
        }

        packCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasPicked) {
                    hasPicked = true;

                    // The owned count is read once at pick time and captured, so a later sell uses
                    // that value even if the count changes.
                    final int sellValue = presenter.getOwnedCount(card);
                    sellAllButton.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick(View button) {
                            sellAllButton.setVisibility(View.GONE);
                            // view is the tapped slot, so selling fades out the picked card
                            // itself.
                            AnimUtils.fadeOut(view, 1000).start();
                            presenter.sellCard(sellValue, card);
                        }
                    });
                    sellAllButton.setText(
                            activity.getText(R.string.sell) + "\n" + StringDecoder.decode(new byte[]{}) + ViewUtils.formatLongNumber(card.getLevel()) +
                                    StringDecoder.decode(new byte[]{})
                    );
                    // Every slot except the tapped index is faded; the tapped one is moved
                    // instead.
                    List<Animator> fadeAnimators = new ArrayList<>();
                    for(int i = 0; i < cardSlots.size(); i++) {
                        if (i != index) {
                            fadeAnimators.add(fadeOut(cardSlots.get(i)));
                        }
                    }
                    AnimatorSet moveAnimator = slideToMain(1000, cardSlots.get(index), 0);
                    moveAnimator.start();

                    AnimatorSet dismissAnimator = new AnimatorSet();
                    dismissAnimator.setDuration(1000);
                    // fadeOut sets no duration, so each fade takes the set's 1000 ms.
                    dismissAnimator.playTogether(fadeAnimators);

                    dismissAnimator.start();

                    // The distance from the bar's top to the root's bottom. For example, a 1920 px
                    // root with the bar at y 1600 gives 320. The bar is pushed down by that much
                    // before it is shown, then animated back to 0, so it rises from just below the
                    // screen.
                    float animHeight = rootView.getHeight() - buttonsLayout.getY();

                    buttonsLayout.setTranslationY(animHeight);
                    buttonsLayout.setVisibility(View.VISIBLE);

                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(buttonsLayout, StringDecoder.decode(new byte[]{}), animHeight, 0);
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                }
            }
        });

        // The duration argument is not passed on; the entry always lasts 1000 ms, and startTime
        // alone staggers the cards.
        CardRevealAnimator cardRevealAnimator = new CardRevealAnimator(this, pickAnimationView, packCardLayout, flareImage, startTime, 1000, 0);
        AnimatorSet entryAnimator = cardRevealAnimator.getEntrySet();
        entryAnimator.start();
        return entryAnimator;
    }

    /**
     * Only 2 to 5 cards have a layout; any other count throws, so setupView's switch only ever
     * sees these four cases.
     */
    private int getLayout(int numCards) {
        switch (numCards) {
            case 2 : return R.layout.player_pick_layout_2;
            case 3 : return R.layout.player_pick_layout_3;
            case 4 : return R.layout.player_pick_layout_4;
            case 5 : return R.layout.player_pick_layout_5;
            default: {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}) + numCards);
            }
        }
    }

    private ObjectAnimator fadeOut(View view) {
        return ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}), 1f, 0f);
    }

    private void onGotoCards(View button) {
        presenter.openMyCards();
    }

    /**
     * The action depends on the pack source. SHOP always queues a new pack screen. LIGHTNING_ROUND
     * queues one, with its flag true, only if tryLightingRound succeeds. MY_PACKS queues one only
     * when a pack id is found. Any other source does nothing.
     */
    private void openNextPack() {
        MainActivity activity = (MainActivity) this.activity;
        PackSource packSource = presenter.getSource();
        if (packSource == PackSource.SHOP) {
            activity.queueDialog(new BelveLinScreen(activity, packData, null, false));
        } else if (packSource == PackSource.LIGHTNING_ROUND) {
            if (PackScreenModel.tryLightingRound(activity, packData)) {
                activity.queueDialog(new BelveLinScreen(activity, packData, null, true));
            }
        } else if (packSource == PackSource.MY_PACKS) {
            Integer packId = PackScreenModel.findPackId(activity, packData);

            if (packId != null) {
                activity.queueDialog(new BelveLinScreen(activity, packData, packId, false));
            }
        }
    }

    public void setPresenter(PackScreenHost presenter) {
        this.presenter = presenter;
    }

    /**
     * Without a presenter it falls back to the 2-card layout and leaves packData and cards unset.
     * With one, it fetches the cards, calls refundPack and sizes the layout from the card count.
     */
    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        int numCards = 2;
        if (presenter != null) {
            packData = presenter.getConfig();

            cards = presenter.getPackCards(packData);

            presenter.refundPack();
            numCards = cards.size();
        }

        ViewGroup layout = (ViewGroup) inflater.inflate(getLayout(numCards), container, false);
        return layout;
    }

    @Override
    protected void setupView() {
        // checkReward runs here and consumeReward later in revealCards, both only when the
        // presenter is enabled.
        final AdditionalRewardPresenter rewardPresenter = new AdditionalRewardPresenter(this, (MainActivity) activity);
        if (presenter.isEnabled()) {
            rewardPresenter.checkReward();
        }
        mainCardView = rootView.findViewById(R.id.main_card);
        buttonsLayout = rootView.findViewById(R.id.buttonsContainer);
        final int numCards = cards.size();
        ViewGroup card1 = rootView.findViewById(R.id.card1);
        ViewGroup card2 = rootView.findViewById(R.id.card2);
        ViewGroup card3 = rootView.findViewById(R.id.card3);
        ViewGroup card4 = rootView.findViewById(R.id.card4);
        ViewGroup card5 = rootView.findViewById(R.id.card5);
        ViewGroup card6 = rootView.findViewById(R.id.card6);
        ViewGroup card7 = rootView.findViewById(R.id.card7);
        ViewGroup card8 = rootView.findViewById(R.id.card8);
        ViewGroup card9 = rootView.findViewById(R.id.card9);
        ViewGroup card10 = rootView.findViewById(R.id.card10);
        ViewGroup card11 = rootView.findViewById(R.id.card11);
        ViewGroup card12 = rootView.findViewById(R.id.card12);

        final FlagAnimationView pick1 = rootView.findViewById(R.id.pick1);
        final FlagAnimationView pick2 = rootView.findViewById(R.id.pick2);
        final FlagAnimationView pick3 = rootView.findViewById(R.id.pick3);
        final FlagAnimationView pick4 = rootView.findViewById(R.id.pick4);
        final FlagAnimationView pick5 = rootView.findViewById(R.id.pick5);
        final FlagAnimationView pick6 = rootView.findViewById(R.id.pick6);
        final FlagAnimationView pick7 = rootView.findViewById(R.id.pick7);
        final FlagAnimationView pick8 = rootView.findViewById(R.id.pick8);
        final FlagAnimationView pick9 = rootView.findViewById(R.id.pick9);
        final FlagAnimationView pick10 = rootView.findViewById(R.id.pick10);
        final FlagAnimationView pick11 = rootView.findViewById(R.id.pick11);
        final FlagAnimationView pick12 = rootView.findViewById(R.id.pick12);

        ImageView flareImage1 = rootView.findViewById(R.id.flare1);
        ImageView flareImage2 = rootView.findViewById(R.id.flare2);
        ImageView flareImage3 = rootView.findViewById(R.id.flare3);
        ImageView flareImage4 = rootView.findViewById(R.id.flare4);
        ImageView flareImage5 = rootView.findViewById(R.id.flare5);
        ImageView flareImage6 = rootView.findViewById(R.id.flare6);
        ImageView flareImage7 = rootView.findViewById(R.id.flare7);
        ImageView flareImage8 = rootView.findViewById(R.id.flare8);
        ImageView flareImage9 = rootView.findViewById(R.id.flare9);
        ImageView flareImage10 = rootView.findViewById(R.id.flare10);
        ImageView flareImage11 = rootView.findViewById(R.id.flare11);
        ImageView flareImage12 = rootView.findViewById(R.id.flare12);

        final List<View> flareImages = new ArrayList<>();
        final List<FlagAnimationView> pickAnimationViews = new ArrayList<>();

        // Each count uses its own fixed subset of the twelve slot ids: 2 uses 6 and 7, 3 uses 1, 2
        // and 5, 4 uses 1 to 4, and 5 uses 8, 9, 12, 10 and 11 in that order. The order added
        // decides which card appears in which slot, and all three lists must stay in step.
        switch(numCards) {
            case 2: {
                cardSlots.add(card6);
                cardSlots.add(card7);

                pickAnimationViews.add(pick6);
                pickAnimationViews.add(pick7);

                flareImages.add(flareImage6);
                flareImages.add(flareImage7);
            } break;
            case 3: {
                cardSlots.add(card1);
                cardSlots.add(card2);
                cardSlots.add(card5);

                pickAnimationViews.add(pick1);
                pickAnimationViews.add(pick2);
                pickAnimationViews.add(pick5);

                flareImages.add(flareImage1);
                flareImages.add(flareImage2);
                flareImages.add(flareImage5);
            } break;
            case 4: {
                cardSlots.add(card1);
                cardSlots.add(card2);
                cardSlots.add(card3);
                cardSlots.add(card4);

                pickAnimationViews.add(pick1);
                pickAnimationViews.add(pick2);
                pickAnimationViews.add(pick3);
                pickAnimationViews.add(pick4);

                flareImages.add(flareImage1);
                flareImages.add(flareImage2);
                flareImages.add(flareImage3);
                flareImages.add(flareImage4);
            } break;
            case 5: {
                cardSlots.add(card8);
                cardSlots.add(card9);
                cardSlots.add(card12);

                cardSlots.add(card10);
                cardSlots.add(card11);

                pickAnimationViews.add(pick8);
                pickAnimationViews.add(pick9);
                pickAnimationViews.add(pick12);

                pickAnimationViews.add(pick10);
                pickAnimationViews.add(pick11);

                flareImages.add(flareImage8);
                flareImages.add(flareImage9);
                flareImages.add(flareImage12);

                flareImages.add(flareImage10);
                flareImages.add(flareImage11);
            } break;
        }

        // The shimmer effect is hidden on Android 9 (API 28)
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.P) {
            for (View card : cardSlots) {
                View shimmerView = card.findViewById(R.id.shimmer_view_container);
                if (shimmerView != null) {
                    shimmerView.setVisibility(View.GONE);
                }
            }
        }

        lockedIds = ((MainActivity) activity).getAppComponent().getDealer().getOwnedIds();
        sellAllButton = rootView.findViewById(R.id.sell_all);
        gotoCardsButton = rootView.findViewById(R.id.goto_cards);
        gotoCardsButton.setOnClickListener(view -> PickFragment.this.onGotoCards(view));

        gotoNextPackButton = rootView.findViewById(R.id.goto_next_pack);

        // With pack access the next-pack button is hidden and gets no listener.
        if (presenter.hasPackAccess()) {
            gotoNextPackButton.setVisibility(View.GONE);
        } else {
            gotoNextPackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (nextPackClicked) {
                        return;
                    }
                    nextPackClicked = true;
                    //Coins
                    if (presenter.isShortOfCoins()) {
                        // Each failing check shows a toast and clears nextPackClicked so the
                        // button can be tapped again.
                        Toaster.makeText(activity,
                                activity.getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show();
                        nextPackClicked = false;
                        return;
                    }
                    if (presenter.canAffordPack()) {
                        Toaster.makeText(activity,
                                activity.getString(R.string.card_limit_exceeded, 200000), Toast.LENGTH_SHORT).show();
                        nextPackClicked = false;
                        return;
                    }

                    openNextPack();
                }
            });
        }

        ViewUtils viewUtils = new ViewUtils(activity);
        // One bitmap, loaded by the config's short name, is shared by every pick view.
        Bitmap pickBitmap = viewUtils.loadBitmapByName(presenter.getConfig().shortName);
        for (FlagAnimationView pickAnimationView : pickAnimationViews) {
            pickAnimationView.setBitmap(pickBitmap);
        }

        // The lists and numCards are captured by the lambda; revealCards does not run here but
        // from the root layout listener.
        addRootLayoutListener(() -> revealCards(rewardPresenter, numCards, pickAnimationViews, flareImages));
    }

    /**
     * Card i starts after (i + 1) * 200 ms, so the first appears at 200 ms and, with five cards,
     * the last at 1000 ms. The loop indexes cards and the three parallel lists up to numCards,
     * which setupView filled to match.
     */
    private void revealCards(AdditionalRewardPresenter rewardPresenter, int numCards, List<FlagAnimationView> pickAnimationViews, List<View> flareImages) {
        if (presenter.isEnabled()) {
            rewardPresenter.consumeReward();
        }

        showProgress(R.raw.player_pick_start_sound);

        for(int i = 0; i < numCards; i++) {
            Card card = cards.get(i);
            FlagAnimationView pickAnimationView = pickAnimationViews.get(i);
            ViewGroup cardSlot = cardSlots.get(i);

            View flare = flareImages.get(i);

            revealCard(2000, pickAnimationView, cardSlot, flare, (i + 1) * 200, card, lockedIds.contains(card.cardId), i);
        }
    }

    /**
     * Before a pick it shows a message and returns false. After a pick both branches return true,
     * and the interstitial check only decides which branch returns.
     */
    @Override
    public boolean canLeave() {
        if (!hasPicked) {
            showMessage2(activity.getString(R.string.you_have_to_pick));
        } else {
            if (((MainActivity) activity).canShowInterstitial()) {
                return true;
            }
        }
        return hasPicked;
    }
}
