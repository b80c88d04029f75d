/*
 * Binds each TournamentItem to a grid cell showing its image, name, a status label, up to six
 * card-type icons and its reward text, and forwards taps to a TournamentClickListener. Cell
 * heights are set from the screen width when each holder is created. The view holder caches the
 * views, looking them up once per inflated cell.
 */
package tournament;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.tournaments.TournamentStatus;
import com.smoqgames.belvelin23.R;

import java.util.List;

import app.util.ViewUtils;
import text2.StringDecoder;

public class TournamentAdapter extends RecyclerView.Adapter<TournamentAdapter.TournamentViewHolder> {
    private MainActivity activity;
    private List<TournamentItem> items;
    private TournamentClickListener listener;

    public interface TournamentClickListener {
        void onTournamentClicked(TournamentItem item);
    }

    public TournamentAdapter(List<TournamentItem> items, MainActivity activity, TournamentClickListener listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Maps the three watched stages and WAIT_FOR_PLAYERS to their round labels. Any other status,
     * including READY_TO_ADD, which is an item's default, shows the add-your-team text.
     */
    public static String statusLabel(Activity activity, TournamentStatus status) {
        switch (status) {
            case WAIT_FOR_PLAYERS: return activity.getString(R.string.final_1_8);
            case WATCHED1: return activity.getString(R.string.quarterfinal);
            case WATCHED2: return activity.getString(R.string.semi_final);
            case WATCHED3: return activity.getString(R.string.final_final);
            default: return activity.getString(R.string.add_your_team);
        }
    }

    @Override
    public void onBindViewHolder(final TournamentViewHolder h, int i) {
        final TournamentItem tournamentItem = items.get(i);

        ViewUtils viewUtils = new ViewUtils(activity);
        // Loads the cell image from assets using the item's image name.
        Drawable drawable = viewUtils.loadAssetDrawable(StringDecoder.decode(new byte[]{}), tournamentItem.imageName);
        h.imageView.setImageDrawable(drawable);

        h.nameText.setText(tournamentItem.name);
        String status = statusLabel(activity, tournamentItem.status);
        h.statusText.setText(status);

        // Shows one icon per card type and hides the remaining slots. For example, two card types
        // fill card1 and card2 and hide the other four, and a null list hides all six. Clearing
        // the image matters because holders are recycled and may still show an earlier item's
        // icons.
        for (int j = 0; j < h.cardImages.length; j++) {
            ImageView view = h.cardImages[j];
            if (tournamentItem.cardTypes != null && tournamentItem.cardTypes.size() > j) {
                CardType assetId = tournamentItem.cardTypes.get(j);
                CardType.setSBCardImage(view, assetId);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setImageResource(0);
                view.setVisibility(View.GONE);
            }
        }

        if (tournamentItem.reward != null) {
            h.itemText.setText(tournamentItem.reward.describe(null, activity));
        }

        // A new click listener is bound on every bind and captures the current item, so a recycled
        // cell reports the item it now shows.
        if (listener != null) {
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTournamentClicked(tournamentItem);
                }
            });
        }
    }

    @Override
    public TournamentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        TournamentViewHolder holder = new TournamentViewHolder((ViewGroup) inflater.inflate(R.layout.cell_tournament_new, viewGroup, false));
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Height is three sevenths of the screen width in integer pixels: a 1080-pixel-wide
        // display gives 3240 / 7 = 462. The params object set during inflation is changed in place
        // before the holder is attached.
        params.height = width * 3 / 7;
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TournamentViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameText;
        /**
         * Sized from cardIds, which is static and therefore initialised before any holder exists;
         * index i corresponds to cardIds[i].
         */
        public ImageView[] cardImages = new ImageView[cardIds.length];
        public TextView itemText;
        public TextView statusText;

        private static final int[] cardIds = {
                R.id.card1,
                R.id.card2,
                R.id.card3,
                R.id.card4,
                R.id.card5,
                R.id.card6
        };

        public TournamentViewHolder(ViewGroup view) {
            super(view);
            imageView = view.findViewById(R.id.tournament_image);
            nameText = view.findViewById(R.id.tournament_name);
            statusText = view.findViewById(R.id.status_text);
            for (int i = 0; i < cardIds.length; i++) {
                cardImages[i] = view.findViewById(cardIds[i]);
            }
            itemText = view.findViewById(R.id.item_txt);
        }
    }
}
