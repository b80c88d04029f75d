/*
 * Builds the packs and cards menu. setupView wires six tiles to push their dialogs, then
 * loadPackPreviews fills the club badge, three top card slots and three pack images. Top cards
 * come from the dealer's top slots, and empty slots are cleared with a fixed card type. Pack
 * images come from a freshly built catalog, filtered to the first three distinct short names whose
 * packs are neither ready nor locked. createView must run first because it sets mainActivity.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.activity.BaseFragment;
import app.activity.CardViews;
import app.club.BestSquadController;
import app.club.MyCardsController;
import app.draft.DraftMenu;
import app.market.MenuItemImpl;
import app.nav.PressFeedback;
import app.belvelin.ui.MyPacksScreen;
import app.packs.CardSlot;
import app.packs.CollectionStats;
import app.packs.PackCatalog;
import app.packs.SquadBuilder;
import app.trade.MainMenuActions;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.List;

public class PacksMenuFragment extends BaseFragment {

    /**
     * Assigned in createView and read by every click handler and by loadPackPreviews.
     */
    private MainActivity mainActivity;

    private void openMyCards(View v) {
        mainActivity.pushDialog(new MyCardsController(mainActivity, false));
    }

    private void openPacks(View v) {
        mainActivity.pushDialog(new MyPacksScreen(mainActivity));
    }

    private void openTradeHub(View v) {
        mainActivity.pushDialog(new MainMenuActions(mainActivity));
    }

    private void openMarket(View v) {
        mainActivity.pushDialog(new MenuItemImpl(mainActivity));
    }

    private void openDraft(View v) {
        mainActivity.pushDialog(new DraftMenu(mainActivity));
    }

    private void openSquadBuilder(View v) {
        mainActivity.pushDialog(new BestSquadController(mainActivity));
    }
    /**
     * Slot 0 goes to the middle view (season_player2), slot 1 to the left and slot 2 to the right.
     * A missing slot clears its view with RARE_GOLD, RARE_SILVER or RARE_BRONZE respectively. For
     * example, two slots fill the middle and left views and clear the right one as RARE_BRONZE.
     */
    public void loadPackPreviews() {
        ViewUtils viewUtils = new ViewUtils(activity);
        int clubId = mainActivity.getAppComponent().getPreferences().getBadgeId();
        ImageView myClubView = rootView.findViewById(R.id.my_club_image);
        // The badge drawable comes from the stored badge id through getDrawableIfEnabled.
        myClubView.setBackground(viewUtils.getDrawableIfEnabled(clubId));

        SquadBuilder squadBuilder = mainActivity.getAppComponent().getDealer();
        mainActivity.getAppComponent().getDataStore();
        List<CardSlot> topCardSlots = squadBuilder.getTopSlots().slots;
        ViewGroup gold = rootView.findViewById(R.id.season_player1);
        ViewGroup silver = rootView.findViewById(R.id.season_player2);
        ViewGroup bronze = rootView.findViewById(R.id.season_player3);
        if (topCardSlots.size() > 0) {
            CardViews.bindCardFromItem(mainActivity, squadBuilder, squadBuilder.getTopSlots().slots.get(0).cardInfo, silver);
        } else {
            CardViews.clearCardViews(CardType.RARE_GOLD, silver);
        }
        if (topCardSlots.size() > 1) {
            CardViews.bindCardFromItem(mainActivity, squadBuilder, squadBuilder.getTopSlots().slots.get(1).cardInfo, gold);
        } else {
            CardViews.clearCardViews(CardType.RARE_SILVER, gold);
        }
        if (topCardSlots.size() > 2) {
            CardViews.bindCardFromItem(mainActivity, squadBuilder, squadBuilder.getTopSlots().slots.get(2).cardInfo, bronze);
        } else {
            CardViews.clearCardViews(CardType.RARE_BRONZE, bronze);
        }

        ImageView pack1ImageView = rootView.findViewById(R.id.pack1);
        ImageView pack2ImageView = rootView.findViewById(R.id.pack2);
        ImageView pack3ImageView = rootView.findViewById(R.id.pack3);

        mainActivity.getAppComponent().getDealer();
        // The catalog is rebuilt on every call, and the loop below reads it by index.
        List<CollectionStats> allPacks = PackCatalog.buildPacks();

        // First three distinct pack images that are neither ready nor locked
        List<String> packImageNames = new ArrayList<>();
        int idx = 0;
        // Requires the catalog to hold at least three distinct qualifying names before its end,
        // since the loop only stops once three are collected.
        while (packImageNames.size() < 3) {
            CollectionStats collectionStats = allPacks.get(idx);
            String shortName = collectionStats.shortName;
            // Repeated short names are skipped so the three previews differ; for example, names A,
            // A, B, C yield A, B, C.
            if (!collectionStats.ready && !collectionStats.locked && !packImageNames.contains(shortName)) {
                packImageNames.add(shortName);
            }
            idx++;
        }
        // Names map to drawables through loadDrawableByName, placed left to right in catalog
        // order.
        pack1ImageView.setBackground(viewUtils.loadDrawableByName(packImageNames.get(0)));
        pack2ImageView.setBackground(viewUtils.loadDrawableByName(packImageNames.get(1)));
        pack3ImageView.setBackground(viewUtils.loadDrawableByName(packImageNames.get(2)));
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup parent) {
        this.mainActivity = (MainActivity) getActivity();
        return (ViewGroup) inflater.inflate(R.layout.packs_and_cards_menu_layout, parent, false);
    }

    @Override
    protected void setupView() {
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_my_cards)).setOnClickListener(this::openMyCards);
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_packs)).setOnClickListener(this::openPacks);
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_trade)).setOnClickListener(this::openTradeHub);
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_market)).setOnClickListener(this::openMarket);
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_draft)).setOnClickListener(this::openDraft);
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_squad_builder)).setOnClickListener(this::openSquadBuilder);
        loadPackPreviews();
    }
}
