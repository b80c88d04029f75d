/*
 * Screen for one transfer puzzle: a chain of club logos and years, arrows and transfer rows, and a
 * slot for a player card. The callbacks supply the puzzle group and whether it is solved, and they
 * open the player picker. setupView shows the correct player if the puzzle is already solved.
 * Otherwise, with a picked player, it compares the player's id with the group's levelId and
 * reports the result before animating the reveal. The club layout is bound last in every case.
 */
package app.catalog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.activity.CardViews;
import app.cards.Card;
import app.cards.CardPool;
import app.nav.AnimatorEndListener;
import app.predictor.PredictorSquadData;
import app.util.AnimUtils;
import app.util.ViewUtils;

import java.util.List;

public class TransfersFragment extends BaseFragment {

    /**
     * At most 12 clubs can show; bindClubs ignores clubs past the twelfth.
     */
    private static final int[] clubCellIds = new int[]{R.id.club1, R.id.club2, R.id.club3, R.id.club4, R.id.club5, R.id.club6,
            R.id.club7, R.id.club8, R.id.club9, R.id.club10, R.id.club11, R.id.club12};

    private static final int[] transferCellIds = new int[]{R.id.transfers1, R.id.transfers2, R.id.transfers3, R.id.transfers4};

    private ViewUtils imageLoader;
    private TransfersCallbacks callbacks;

    public static Fragment newInstance(TransfersPage callbacks) {
        TransfersFragment fragment = new TransfersFragment();
        fragment.callbacks = callbacks;
        return fragment;
    }


    /**
     * 11 arrows, one between each neighbouring pair of the 12 club cells.
     */
    int[] arrowIds = {R.id.arrow1, R.id.arrow2, R.id.arrow3, R.id.arrow4, R.id.arrow5, R.id.arrow6,
            R.id.arrow7, R.id.arrow8, R.id.arrow9, R.id.arrow10, R.id.arrow11 };

    /**
     * Correct guess: the container wobbles and applause plays. Wrong guess: the container shakes.
     * When the shake ends, the picker image shows again so another player can be chosen. The card
     * then fades for 1000 ms and is set GONE when the whole set ends.
     */
    private void revealCard(boolean winResult, ImageView imageView, ViewGroup card, ViewGroup cardContainer) {
        if (winResult) {
            AnimUtils.wobble(cardContainer);
            showProgress(R.raw.applause_small);
        } else {
            AnimatorSet s = new AnimatorSet();
            Animator a = AnimUtils.createShakeSet(cardContainer);
            a.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    imageView.setVisibility(View.VISIBLE);
                }
            });
            s.playSequentially(a, AnimUtils.fadeOut(card, 1000));
            s.start();
            s.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    card.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Searches the hero pool linearly for a matching playerId and returns null if none matches.
     */
    private Card findPlayerById(CardPool cardPool, int id) {
        List<Card> pool = PredictorSquadData.collectHeroPool(cardPool);
        for (Card c : pool) {
            if (c.playerId == id) {
                return c;
            }
        }

        return null;
    }

    /**
     * Example with 5 clubs: cells 0 to 4 are bound and 5 to 11 hidden, and arrows 0 to 3 show.
     * (5-1)/3 is 1, so transfer rows 0 and 1 show. With 0 clubs, Java's integer division gives
     * (0-1)/3 as 0, so row 0 still shows while every arrow is hidden.
     */
    private void bindClubs(List<ClubYear> clubs) {

        for (int i = 0; i < clubCellIds.length; i++) {
            if (i < clubs.size()) {
                bindClub((ViewGroup) rootView.findViewById(clubCellIds[i]), clubs.get(i));
            } else {
                rootView.findViewById(clubCellIds[i]).setVisibility(View.GONE);
            }
        }

        for(int i = 0; i < arrowIds.length; i++) {
            // An arrow shows only when it has a club on both sides, so n clubs give n-1 arrows.
            if (i< clubs.size() - 1) {
                rootView.findViewById(arrowIds[i]).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(arrowIds[i]).setVisibility(View.GONE);
            }
        }

        // One transfer row is shown for every three clubs after the first
        for(int i = 0; i < transferCellIds.length; i++) {
            // Row i stays visible while i is at most (size-1)/3; 13 or more clubs show all four
            // rows.
            if ( (clubs.size() - 1) / 3 < i) {
                rootView.findViewById(transferCellIds[i]).setVisibility(View.GONE);
            } else {
                rootView.findViewById(transferCellIds[i]).setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindClub(ViewGroup clubView, ClubYear clubYear) {
        ImageView imageView = clubView.findViewById(R.id.logo);
        // The logo comes from the club id through the image loader; the year is shown as plain
        // text.
        imageView.setImageDrawable(imageLoader.getDrawableIfEnabled(clubYear.clubId));
        ((TextView) clubView.findViewById(R.id.year_text)).setText(String.valueOf(clubYear.year));
    }

    private void revealCardInContainer(boolean winResult, ImageView imageView, ViewGroup card) {
        ViewGroup cardContainer = rootView.findViewById(R.id.card_container);
        revealCard(winResult, imageView, card, cardContainer);
    }

    /**
     * Supplies the puzzle, the picker and the current pick, and receives the result.
     */
    public interface TransfersCallbacks {
        TransferGroup getState();

        void openPlayerPicker();

        Card getSelected();

        void onResult(boolean selected);

        boolean isDone();
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup parentView) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_one_player_transfers, parentView, false);
    }

    @Override
    protected void setupView() {
        imageLoader = new ViewUtils(activity);
        TransferGroup transferGroup = callbacks.getState();
        List<ClubYear> clubs = transferGroup.clubs;
        ImageView cardImageView = rootView.findViewById(R.id.choose_player);
        ViewGroup cardView = rootView.findViewById(R.id.card);

        cardImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbacks.openPlayerPicker();
            }
        });

        // A solved puzzle always shows the correct player, whatever pick is still held.
        boolean done = callbacks.isDone();
        if (done) {
            // levelId is the answer's player id, so the correct card is found from it.
            Card card = findPlayerById(((MainActivity) activity).getAppComponent().getDataStore(), transferGroup.levelId);
            cardView.setVisibility(View.VISIBLE);
            CardViews.bindCardFromItem(activity, ((MainActivity) activity).getAppComponent().getDealer(), card, cardView);
            cardImageView.setVisibility(View.GONE);
        } else {
            Card selected = callbacks.getSelected();
            if (selected != null) {
                // The guess is right only when the picked player's id equals the group's levelId.
                boolean winResult = selected.playerId == transferGroup.levelId;
                cardView.setVisibility(View.VISIBLE);
                CardViews.bindCardFromItem(activity, ((MainActivity) activity).getAppComponent().getDealer(), selected, cardView);
                // Reported before the animation. TransfersPage saves a correct answer and clears
                // its pick here, so a later setupView shows the solved state instead of judging
                // again.
                callbacks.onResult(winResult);
                cardImageView.setVisibility(View.GONE);
                // Animations start after root layout, once the card made visible above has been
                // laid out.
                addRootLayoutListener(() -> revealCardInContainer(winResult, cardImageView, cardView));
            }
        }



        bindClubs(clubs);
    }
}
