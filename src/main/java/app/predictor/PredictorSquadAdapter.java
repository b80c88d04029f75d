/*
 * Binds the predictor squad list in a RecyclerView, where each card shows the squad name, its
 * score, a status line and three card slots. The status depends on whether the squad is open,
 * whether the user added a lineup and whether a score exists. An open squad without a lineup shows
 * the time left, counted from the currentTime given at construction. Clicks pass the bound squad
 * to the optional listener, and each row's height is set from the screen width when the row is
 * created.
 */
package app.predictor;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.CardParser;
import app.activity.CardViews;
import app.cards.Card;
import app.cards.CardPool;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.predictor.PredictorSquad;
import com.smoqgames.belvelin23.R;

import java.util.List;

import text2.StringDecoder;

public class PredictorSquadAdapter extends RecyclerView.Adapter<PredictorSquadAdapter.SquadViewHolder> {
    private List<PredictorSquad> squads;
    private Activity activity;
    /**
     * Reference time for every countdown, in the same unit as endTime; it is fixed at
     * construction, so countdowns only change when a new adapter is built.
     */
    private long currentTime;

    private ViewUtils badgeLoader;
    private SquadClickListener listener;

    public PredictorSquadAdapter(List<PredictorSquad> squads, long currentTime, Activity activity, SquadClickListener listener) {
        this.squads = squads;
        this.activity = activity;
        this.currentTime = currentTime;
        this.listener = listener;
        badgeLoader = new ViewUtils(activity);
    }

    public interface SquadClickListener {
        void onSquadClick(View view, PredictorSquad squad);
    }

    /**
     * Holds the text views, the bottom status bar and the three card slot groups, looked up once
     * per inflated row.
     */
    public static class SquadViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView statusText;
        public TextView scoreText;
        public View bottomContainer;

        public ViewGroup firstCard;
        public ViewGroup secondCard;
        public ViewGroup thirdCard;

        public SquadViewHolder(ViewGroup v) {
            super(v);
            nameText = (TextView) v.findViewById(R.id.name);
            statusText = (TextView) v.findViewById(R.id.completedTextSbc);
            bottomContainer = v.findViewById(R.id.bottomGreyContainer);
            scoreText = (TextView) v.findViewById(R.id.score_count);

            firstCard = (ViewGroup) v.findViewById(R.id.squad_card1);
            secondCard = (ViewGroup) v.findViewById(R.id.squad_card2);
            thirdCard = (ViewGroup) v.findViewById(R.id.squad_card3);
        }
    }

    @Override
    public void onBindViewHolder(SquadViewHolder holder, int position) {
        final PredictorSquad squad = squads.get(position);
        // With a null listener, no click handler is set on the row.
        if (listener!=null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSquadClick(v, squad);
                }
            });
        }

        holder.nameText.setText(squad.name);
        holder.nameText.setText(squad.name);

        int normalFontColor = ContextCompat.getColor(activity, R.color.std_dark_gray);
        int greenFontColor = ContextCompat.getColor(activity, R.color.ColorAccent);
        int lightFontColor = ContextCompat.getColor(activity, R.color.StdTextColorLight);

        // A missing score shows one of two fixed strings, chosen by whether a lineup was added; a
        // present score is shown as its number.
        String scoreString = squad.score==null?(squad.squadAdded()?StringDecoder.b(new byte[]{}):StringDecoder.b(new byte[]{})):squad.score+"";
        holder.scoreText.setText(scoreString);

        if (squad.isOpened()){
            if (squad.squadAdded()){
                holder.statusText.setText(R.string.predictor_status_added);
            } else {
                // The difference is divided by 1000 before formatting; for example, an endTime
                // 90000 past currentTime passes 90, and the text is upper-cased.
                holder.statusText.setText(
                        ViewUtils.formatRemainingTime((squad.endTime-currentTime)/1000, activity.getResources()).toUpperCase());
            }
            holder.statusText.setTextColor(lightFontColor);
            holder.bottomContainer.setBackgroundResource(R.drawable.bottom_bar_completed);
        } else {
            // A closed squad reads "finished" when it has a score and "closed" otherwise; both use
            // the not-completed bar.
            if (squad.hasScore()){
                holder.statusText.setText(R.string.predictor_status_finished);
            } else {
                holder.statusText.setText(R.string.predictor_status_closed);
            }
            holder.statusText.setTextColor(lightFontColor);
            holder.bottomContainer.setBackgroundResource(R.drawable.bottom_bar_not_completed);
        }

        CardType cardType = squad.getPredictorSquadType().getCardType();
        // The shown cards are the first three of the user's card ids, so an added squad needs at
        // least three; each is drawn with the squad type's card type.
        if (squad.squadAdded()){
            ((MainActivity)activity).getAppComponent().getDataStore();
            CardPool cardPool = ((MainActivity)activity).getAppComponent().getDataStore();

            Card card1 = cardPool.findCard(squad.myCardIds.get(0));
            Card card2 = cardPool.findCard(squad.myCardIds.get(1));
            Card card3 = cardPool.findCard(squad.myCardIds.get(2));

            CardViews.bindCard(activity, CardParser.createCardWithType(card1, true, cardType), holder.firstCard, false);
            CardViews.bindCard(activity, CardParser.createCardWithType(card2, true, cardType), holder.secondCard, false);
            CardViews.bindCard(activity, CardParser.createCardWithType(card3, true, cardType), holder.thirdCard, false);
        } else {
            // Without a lineup the slots are cleared for the card type, so a recycled row does not
            // keep its previous cards.
            CardViews.clearCardViews(cardType, holder.firstCard);
            CardViews.clearCardViews(cardType, holder.secondCard);
            CardViews.clearCardViews(cardType, holder.thirdCard);
        }
    }

    @Override
    public PredictorSquadAdapter.SquadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup v = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_predictor_squad, parent, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // The height is two fifths of the screen width, so a 1080 px screen gives 432 px;
        // multiplying before dividing keeps integer precision.
        v.getLayoutParams().height = width * 2/5;

        PredictorSquadAdapter.SquadViewHolder vh = new PredictorSquadAdapter.SquadViewHolder(v);

        return vh;
    }

    @Override
    public int getItemCount() {
        return squads.size();
    }
}
