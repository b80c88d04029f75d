/*
 * Shows one of two record panels, chosen at creation: the best single pack or the current top nine
 * cards. Both panels draw a header, a coin total and a CardGrid over the source's collection. Both
 * fall back to a text message when the listing is null or rated zero. The leaderboard button calls
 * a different source callback in each mode.
 */
package app.packs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.activity.BaseFragment;

import app.listing.CardListing;

import app.util.ViewUtils;

import text2.StringDecoder;

import com.smoqgames.belvelin23.R;

public class RecordsFragment extends BaseFragment {
    private ViewGroup packPanel;
    private TextView infoText;

    private RecordsSource source;
    private boolean showBest;

    /**
     * Ignores the clicked view and asks the source to open the history screen.
     */
    private void onLeaderboardClick(View view) {
        source.openHistory();
    }

    public interface RecordsSource {
        SquadBuilder getCollection();

        CardListing getStats();

        void openTopList();

        void openHistory();

        CardListing getBestPack();

        int getBestCoins();

        void showLeaderboard();
    }

    /**
     * Both values are set on the instance only, so a fragment not built here has no source.
     */
    public static RecordsFragment newInstance(RecordsSource source, boolean showBest) {
        RecordsFragment fragment = new RecordsFragment();
        fragment.source = source;
        fragment.showBest = showBest;
        return fragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        ViewGroup main = (ViewGroup) inflater.inflate(R.layout.fragment_records, container, false);
        return main;
    }

    @Override
    protected void setupView() {
        packPanel = (ViewGroup) rootView.findViewById(R.id.pack_panel);
        infoText = (TextView) rootView.findViewById(R.id.card_grid_info);

        if (showBest) showBestPack();
        else showTop9();
    }

    /**
     * The coin figure comes from getBestCoins and the cards from getBestPack, two separate calls
     * to the source.
     */
    public void showBestPack() {
        int bestPackRating = source.getBestCoins();
        CardGrid cardGrid = new CardGrid(source.getCollection(), packPanel, activity);
        CardListing pack = source.getBestPack();

        ((TextView) rootView.findViewById(R.id.upper_name)).setText(R.string.best_pack);
        rootView.findViewById(R.id.leaderboard).setOnClickListener((view) -> onLeaderboardClick(view));

        View cointView = rootView.findViewById(R.id.coins_view);
        ((TextView) cointView.findViewById(R.id.value)).setText(ViewUtils.formatLongNumber(bestPackRating));

        // A null pack and a zero-rated pack both show the no_packs message and leave the grid
        // unfilled; any nonzero rating fills the grid from the pack's slots.
        if (pack != null) {
            if (pack.rating != 0) {
                infoText.setText(StringDecoder.decode(new byte[]{}));
                cardGrid.setCards(pack.slots, null);
            } else {
                infoText.setText(activity.getString(R.string.no_packs));
            }
        } else {
            infoText.setText(activity.getString(R.string.no_packs));
        }
    }

    /**
     * Calls getStats twice, once for the coin figure and once for the grid listing, and reads its
     * rating before the null check below.
     */
    public void showTop9() {
        int coinsCount = source.getStats().rating;
        CardGrid cardGrid = new CardGrid(source.getCollection(), packPanel, activity);
        CardListing top9Pack = source.getStats();

        ((TextView) rootView.findViewById(R.id.upper_name)).setText(R.string.top9);

        rootView.findViewById(R.id.leaderboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The score is submitted before the top list is opened.
                source.showLeaderboard();
                source.openTopList();
            }
        });

        View coinsView = rootView.findViewById(R.id.coins_view);
        ((TextView) coinsView.findViewById(R.id.value)).setText(ViewUtils.formatLongNumber(coinsCount));

        // A null or zero-rated top nine shows not_enough_cards instead of the grid.
        if (top9Pack != null) {
            if (top9Pack.rating != 0) {
                infoText.setText(StringDecoder.decode(new byte[]{}));
                cardGrid.setCards(top9Pack.slots, null);
            } else {
                infoText.setText(activity.getString(R.string.not_enough_cards));
            }
        } else {
            infoText.setText(activity.getString(R.string.not_enough_cards));
        }
    }
}
