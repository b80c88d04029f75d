/*
 * Shows the packs of one category as a scrolling list and turns a tapped pack into a purchase
 * prompt. The host supplies the packs, the title, ad readiness and a saved scroll state. setupView
 * finds the list and calls setupRecycler, which restores that state, and onStop hands the current
 * state back to the host. A tap opens a dialog built by PromptDialogFactory; bindChanceRow fills
 * its rows, and its buy listeners come back through purchasePack, which delegates to the host.
 */
package app.belvelin.ui;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.dialog.Dialog2;
import app.packs.ItemValue;
import app.packs.CollectionStats;
import app.util.ViewUtils;
import text2.StringDecoder;

import java.util.List;

public class PackListFragment extends BaseFragment {

    /**
     * Set only by newInstance. createView checks it for null, but setupView and onStop dereference
     * it.
     */
    protected PackListHost host;
    protected RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    public static PackListFragment newInstance(PackListHost host) {
        PackListFragment fragment = new PackListFragment();
        fragment.host = host;
        return fragment;
    }


    /**
     * Passed to the spacing decoration to drop its top spacing; this class answers false, so
     * subclasses decide.
     */
    protected boolean usesGridLayout() {
        return false;
    }

    public void setupRecycler() {
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        recyclerView.setLayoutManager(linearLayoutManager);
        List<CollectionStats> items = host.getPacks();
        // The click lambda captures the same list given to the adapter, so a position maps to the
        // pack shown in that row; the badge counts come from the host and may be null.
        adapter = new PackStoreAdapter(items, host.getBadgeCounts(), activity, (view, position) -> PackListFragment.this.onItemClick(items, view, position));
        recyclerView.setAdapter(adapter);


        // Spacing is derived from the item width that FormationsFragment computes for this
        // activity.
        SpacingDecoration spacingDecoration = new SpacingDecoration(FormationsFragment.computeItemWidth(activity));
        spacingDecoration.setNoTopSpacing(usesGridLayout());
        recyclerView.addItemDecoration(spacingDecoration);

        // Restores the scroll position saved by onStop, and only after the layout manager exists.
        Parcelable savedState = host.getSavedState();
        if (savedState != null) {
            layoutManager.onRestoreInstanceState(savedState);
        }
    }


    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.new_fragment_pack_list, container, false);

        // Ad-pack lists keep the inflated background; every other category gets the seasons
        // background.
        if (host != null && !host.isAdsPack()) {
            viewGroup.setBackgroundResource(R.drawable.background_seasons);
        }

        return viewGroup;
    }

    @Override
    public void onStop() {
        // These checks skip saving when setupView never ran; PackListPresenter stores the state
        // keyed by pack type.
        if (recyclerView != null && layoutManager != null) {
            host.saveState(layoutManager.onSaveInstanceState());
        }
        super.onStop();
    }

    @Override
    public void setupView() {
        // INVISIBLE hides the title area but keeps its space in the layout.
        if (host.isAdsPack()) {
            rootView.findViewById(R.id.title_container).setVisibility(View.INVISIBLE);
        }

        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);

        TextView upperName = (TextView) rootView.findViewById(R.id.upper_name);
        upperName.setText(host.getTitle());
        setupRecycler();
    }

    private void onItemClick(List<CollectionStats> items, View view, int position) {
        CollectionStats clickedPack = items.get(position);

        openPrompt(clickedPack);
    }

    /**
     * Fills one prompt row: the background, an icon and label for either an overall-rating entry
     * or a card-type entry, and the formatted chance.
     */
    final void bindChanceRow(View row, ItemValue itemValue, boolean isEvenRow) {
        int backgroundColor = isEvenRow
                ? ViewUtils.getColorCompat(activity.getResources(), R.color.draft_odd_row)
                : ViewUtils.getColorCompat(activity.getResources(), R.color.draft_even_row);
        row.setBackgroundColor(backgroundColor);

        TextView chanceText = (TextView) row.findViewById(R.id.chance_text);
        ImageView cardImage = (ImageView) row.findViewById(R.id.card);

        CardType cardType = itemValue.getCardType();
        // A missing card type means the entry describes players by overall rating, which is read
        // from getIntValue.
        if (cardType == null) {
            int overallRating = itemValue.getIntValue();
            chanceText.setText(activity.getString(R.string.pack_chance_overall_player, overallRating));
            // Rating bands are below 65 bronze, 65 to 74 silver, and 75 and up gold; for example,
            // 70 picks the silver icon.
            int imageRes = overallRating < 65
                    ? R.drawable.mini_rare_bronze
                    : overallRating < 75
                    ? R.drawable.mini_rare_silver
                    : R.drawable.mini_rare_gold;
            cardImage.setImageResource(imageRes);
        } else {
            CardType.setSBCardImage(cardImage, cardType);
            String cardTypeName = cardType.getName();
            // The guard keeps substring from failing on an empty name; for example, GOLD becomes
            // Gold before the fixed series of decoded replacements runs.
            if (cardTypeName.length() > 0) {
                cardTypeName = cardTypeName.substring(0, 1).toUpperCase() + cardTypeName.substring(1).toLowerCase();
                cardTypeName = cardTypeName.replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                cardTypeName = cardTypeName.replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                cardTypeName = cardTypeName.replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                cardTypeName = cardTypeName.replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                cardTypeName = cardTypeName.replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }
            chanceText.setText(activity.getString(R.string.pack_chance_cardtype_player, cardTypeName));
        }

        ((TextView) row.findViewById(R.id.chance_number))
                .setText(formatChance(itemValue.getCount()));
    }

    // The value is in tenths; the fractional digit is shown only when it is non-zero.
    private String formatChance(int chancePercent) {
        String formatChance;
        // Zero and negative values get a fixed decoded text instead of a number.
        if (chancePercent < 1) {
            formatChance = StringDecoder.decode(new byte[]{});
        } else {
            // For example, 125 gives integer 12 and decimal 5, joined with decoded separators; 120
            // gives 12 followed by a decoded suffix.
            int decimal = chancePercent % 10;
            int integer = chancePercent / 10;
            if (decimal != 0) {
                formatChance = integer + StringDecoder.decode(new byte[]{}) + decimal + StringDecoder.decode(new byte[]{});
            } else {
                formatChance = integer + StringDecoder.decode(new byte[]{});
            }
        }
        return formatChance;
    }

    /**
     * Called by both buy listeners. The dialog closes only on success, so after a failure it stays
     * open with whatever error the host showed in it.
     */
    final void purchasePack(CollectionStats packItem, Dialog2 dialog) {
        boolean success = host.tryPurchase(packItem.key, dialog);
        if (success) {
            dialog.close();
        }
    }

    /**
     * Each tap builds a fresh factory bound to this fragment and the tapped pack.
     */
    private void openPrompt(final CollectionStats pack) {

        showDialog(new PromptDialogFactory(this, pack));
    }


    /**
     * The contract the fragment relies on. PackListPresenter implements it, and its runOnUi passes
     * the runnable to showRewardedAd.
     */
    public interface PackListHost {
        void saveState(Parcelable state);

        Parcelable getSavedState();

        boolean tryPurchase(String key, Dialog2 dialog2);

        boolean isAdsPack();

        List<CollectionStats> getPacks();

        void runOnUi(Runnable runnable);

        String getTitle();

        boolean isAdReady();

        List<Integer> getBadgeCounts();
    }
}
