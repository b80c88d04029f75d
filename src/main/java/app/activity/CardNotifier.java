/*
 * Shows sliding banners inside a container to announce new cards, objectives and SBCs. Each banner
 * replaces the container's contents and waits for its first layout to learn its height. It then
 * slides the container into view, holds, slides back and removes itself. showUpdateNotifications
 * chains up to three banners through animation end listeners, in the order cards, objectives,
 * SBCs. Each banner shows at most three items.
 */
package app.activity;

import static text2.StringDecoder.decode;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import app.cards.Card;
import app.cards.CardPool;
import app.nav.AnimatorEndListener;
import app.util.CollectionUtils;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.updatechecker.UpdateCheckerService;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardNotifier {
    private MainActivity activity;
    private ViewGroup container;

    /**
     * Taken from the activity at construction. Card binding uses its squad builder, and objective
     * ids are resolved through its card pool.
     */
    private AppContainer appContainer;


    public CardNotifier(MainActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        this.appContainer = activity.getAppComponent();
    }

    /**
     * Animates the container, not the view, from startMargin to 0 and back. The timing is a 500 ms
     * delay, 500 ms in, a 2000 ms hold and 500 ms out, so the view is removed after 3500 ms.
     */
    private AnimatorSet buildSlideAnimation(int startMargin, ViewGroup view) {
        Animator slideInAnimation = ObjectAnimator.ofFloat(container, decode(new byte[]{}), startMargin, 0);
        slideInAnimation.setDuration(500);
        slideInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        Animator translationAnimation = ObjectAnimator.ofFloat(container, decode(new byte[]{}), 0, startMargin);
        translationAnimation.setDuration(500);
        translationAnimation.setStartDelay(2000);
        translationAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.setStartDelay(500);
        set.playSequentially(slideInAnimation, translationAnimation);
        set.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.removeView(view);
            }
        });
        return set;
    }

    /**
     * Negates the int comparison so higher ratings sort first, for example 90 before 85.
     */
    private static int compareByRating(Card first, Card second) {
        return -CollectionUtils.compareInts(first.rating, second.rating);
    }

    /**
     * Binds each non-null card into its slot, and a null card leaves its slot as inflated.
     */
    private void showNewCards(Card card1, Card card2, Card card3, AnimatorEndListener listener, final ViewGroup view) {
        ViewGroup card1View = (ViewGroup) view.findViewById(R.id.new_player1);
        ViewGroup card2View = (ViewGroup) view.findViewById(R.id.new_player2);
        ViewGroup card3View = (ViewGroup) view.findViewById(R.id.new_player3);

        if(card1 != null) {
            CardViews.bindCardFromItem(activity, appContainer.getDealer(), card1, card1View);
        }
        if(card2 != null) {
            CardViews.bindCardFromItem(activity, appContainer.getDealer(), card2, card2View);
        }
        if(card3 != null) {
            CardViews.bindCardFromItem(activity, appContainer.getDealer(), card3, card3View);
        }

        // Any banner already in the container is removed before this one is added.
        container.removeAllViews();
        container.addView(view);
        ViewTreeObserver observer = view.getViewTreeObserver();
        // The height is only known after layout, so the animation is built in the first layout
        // pass. The listener removes itself so the animation starts once.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewUtils.removeLayoutListener(view, this);
                // Starting one full height above leaves the banner just out of view, for example a
                // 200 px banner starts at -200.
                AnimatorSet set = buildSlideAnimation(-view.getHeight(), view);
                // The caller's listener fires when this animation ends, which is how the next
                // banner in a chain starts.
                if (listener != null) {
                    set.addListener(listener);
                }
                set.start();
            }
        });
    }

    public void showNewCardsNotification(Card card1, Card card2, Card card3, AnimatorEndListener listener) {
        ViewGroup view = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.notification_new_cards, container, false);
        showNewCards(card1, card2, card3, listener, view);
    }

    public void showNewObjsNotification(Card card1, Card card2, Card card3, AnimatorEndListener listener) {
        ViewGroup view = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.notification_new_objs, container, false);
        showNewCards(card1, card2, card3, listener, view);
    }

    /**
     * Takes drawable resource ids for the three slots and plays the same slide with no end
     * listener, so it always ends a chain.
     */
    public void showNewSbcsNotification(int card1, int card2, int card3) {
        final ViewGroup view = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.notification_new_sbcs, container, false);
        ImageView card1View = (ImageView) view.findViewById(R.id.new_sbc1);
        ImageView card2View = (ImageView) view.findViewById(R.id.new_sbc2);
        ImageView card3View = (ImageView) view.findViewById(R.id.new_sbc3);

        card1View.setImageResource(card1);
        card2View.setImageResource(card2);
        card3View.setImageResource(card3);

        container.removeAllViews();
        container.addView(view);
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewUtils.removeLayoutListener(view, this);
                AnimatorSet set = buildSlideAnimation(-view.getHeight(), view);
                set.start();
            }
        });

    }

    public void showUpdateNotifications(final UpdateCheckerService.UpdateResult result) {

        // Sorts a copy, so result.addedCards keeps its own order.
        List<Card> sortedCards = new ArrayList<>(result.addedCards);
        Collections.sort(sortedCards, (o1, o2) -> compareByRating(o1, o2));

        AnimatorEndListener listener = null;

        // Built first because it runs last. The objectives listener below wraps it and passes it
        // on as its own end listener.
        if(result.addedIds != null && result.addedIds.size() > 0) {
            listener = new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    int sbcSize = result.addedIds.size();
                    int card1 = result.addedIds.get(0);
                    // Slots past the list's size get 0 as their resource id.
                    int card2 = sbcSize > 1 ? result.addedIds.get(1) : 0;
                    int card3 = sbcSize > 2 ? result.addedIds.get(2) : 0;
                    showNewSbcsNotification(card1, card2, card3);
                }
            };
        }

        if(result.addedSquadIds != null && result.addedSquadIds.size() > 0) {
            final AnimatorEndListener endListener = listener;
            listener = new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    List<Integer> addedObjs = result.addedSquadIds;
                    CardPool dataStore = appContainer.getDataStore();
                    // Objective ids are resolved to pool cards. Missing second and third slots
                    // stay null and are left unbound.
                    Card card1 = dataStore.findCard(addedObjs.get(0));
                    Card card2 = addedObjs.size() > 1 ? dataStore.findCard(addedObjs.get(1)) : null;
                    Card card3 = addedObjs.size() > 2 ? dataStore.findCard(addedObjs.get(2)) : null;
                    showNewObjsNotification(card1, card2, card3, endListener);
                }
            };
        }


        // Every banner hangs off the new-cards banner, so when no cards were added nothing is
        // shown, even if objectives or SBCs were added.
        if(result.addedCards != null && result.addedCards.size() > 0) {
            final AnimatorEndListener endListener2 = listener;

            Card card01 = sortedCards.get(0);
            Card card02 = sortedCards.size() > 1 ? sortedCards.get(1) : null;
            Card card03 = sortedCards.size() > 2 ? sortedCards.get(2) : null;

            showNewCardsNotification(card01, card02, card03, endListener2);
        }
    }


}
