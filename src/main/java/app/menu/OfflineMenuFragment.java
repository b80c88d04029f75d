/*
 * Builds the offline menu screen. setupView records the dealer's last update time, wires five menu
 * tiles to push their dialogs, fills the Sbc shields and the latest-card slot, and then sets up
 * the squad pager, which starts the top-cards load. The pager shows the data store's starting list
 * and, when a description exists, its bench list as a second page; each page shows three top-rated
 * cards and opens a read-only draft view on tap. The top-cards load runs on a background executor
 * through TopCardsLoader, which posts its result to the main looper, and refreshIfChanged reruns
 * it only when the dealer's update time has moved. Most methods read mainActivity, which only
 * createView assigns.
 */
package app.menu;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.activity.BaseFragment;
import app.activity.CardViews;
import app.activity.MultiSellHost;
import app.cards.Card;
import app.cards.CardPool;
import app.collection.CollectionOverview;
import app.cards2.DeckCardsFragment;
import app.draft.DraftController;
import app.nav.PressFeedback;
import app.packs.LatestCardsDataSource;
import app.packs.SquadBuilder;
import app.sbc.MainSbcHost;
import app.sbc.SbcConfig;
import app.util.CollectionUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.app.SquadShieldType;
import com.solvenix.dogefut23.sbc.SBCSubType;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import me.relex.circleindicator.CircleIndicator3;

import text2.StringDecoder;

public class OfflineMenuFragment extends BaseFragment {

    /**
     * Package-visible so TopCardsLoader and TopCardsPoster can reach the activity through the
     * fragment; assigned in createView.
     */
    MainActivity mainActivity;
    private ViewPager2 pager;
    private SquadAdapter adapter;
    /**
     * Dealer update time seen at the last load. It stays -1 until setupView stores the real value,
     * and refreshIfChanged compares against it.
     */
    private long lastUpdateStamp = -1;

    private void openCollection(View v) {
        mainActivity.pushDialog(new CollectionOverview(mainActivity));
    }

    private void openSbc(View v) {
        mainActivity.pushDialog(new MainSbcHost(mainActivity));
    }

    private void openConceptSquad(View v) {
        mainActivity.pushDialog(new DeckCardsFragment(mainActivity));
    }


    private void openLatestCards(View v) {
        mainActivity.pushDialog(new LatestCardsDataSource(mainActivity));
    }

    private void openMultisell(View v) {
        mainActivity.pushDialog(new MultiSellHost(mainActivity));
    }

    /**
     * Passes at most the first 23 ids to the read-only draft; Math.min keeps a shorter list, e.g.
     * 18 ids, from making subList throw.
     */
    private void openDraftSquad(List<Integer> ids, View v) {
        DraftController draftController = new DraftController(mainActivity, DraftController.DraftMode.READ_ONLY_DRAFT, SquadShieldType.TOTW);
        draftController.setDraftData(StringDecoder.decode(new byte[] {}), ids.subList(0, Math.min(23, ids.size())), 0);
        mainActivity.pushDialog(draftController);
    }

    /**
     * Resets the ring to zero, then hands the ring and the name label to a TopCardsLoader on a new
     * single-thread executor. The main-looper Handler lets the loader post view updates back to
     * the UI thread. Each call creates a fresh executor.
     */
    public void startTopCardsLoad() {
        View circle = rootView.findViewById(R.id.circle);
        ProgressBar progressRing = circle.findViewById(R.id.progressRing);
        TextView optionalName = circle.findViewById(R.id.optionalName);

        progressRing.setProgress(0);

        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new TopCardsLoader(this, handler, progressRing, optionalName));
    }

    /**
     * Position 0 binds the starting ids and the pool name; any other position binds the bench ids
     * and the description. The ids are copied before sorting, so the list captured by the click
     * listener keeps its original order. Each list must hold at least three ids because sorted
     * indexes 0 to 2 are read.
     */
    public void bindSquadRow(SquadAdapter.SquadViewHolder holder, int position) {
        List<Integer> startingIds;
        TextView totwTextView = holder.totwText;
        CardPool cardPool = mainActivity.getAppComponent().getDataStore();
        if (position == 0) {
            startingIds = cardPool.getStartingIds();
            totwTextView.setText(cardPool.getName());
        } else {
            startingIds = cardPool.getBenchIds();
            totwTextView.setText(cardPool.getDescription());
        }
        // Separate local reference so the lambda captures an effectively final variable.
        List<Integer> clickIds = startingIds;
        holder.itemView.setOnClickListener(v -> openDraftSquad(clickIds, v));
        List<Integer> cardIdsTmp = new ArrayList<>(startingIds);
        // Highest rating first, ties ordered by name
        Collections.sort(cardIdsTmp, new Comparator<Integer>() {
            @Override
            public int compare(Integer integer, Integer t1) {
                Card o1 = cardPool.findCard(integer);
                Card o2 = cardPool.findCard(t1);
                // An id missing from the pool aborts the sort with an exception whose message ends
                // with that id.
                if (o1 == null) {
                    throw new RuntimeException(StringDecoder.decode(new byte[] {}) + integer);
                }
                if (o2 == null) {
                    throw new RuntimeException(StringDecoder.decode(new byte[] {}) + t1);
                }
                int result = -CollectionUtils.compareInts(o1.rating, o2.rating);
                return result == 0 ? o1.name.compareTo(o2.name) : result;
            }
        });
        SquadBuilder squadBuilder = mainActivity.getAppComponent().getDealer();
        // Sorted index 1 fills the first view and index 0 the second, so the highest-rated card
        // sits in the middle slot.
        CardViews.bindCardFromItem(mainActivity, squadBuilder, cardPool.findCard(cardIdsTmp.get(1)), holder.player1View);
        CardViews.bindCardFromItem(mainActivity, squadBuilder, cardPool.findCard(cardIdsTmp.get(0)), holder.player2View);
        CardViews.bindCardFromItem(mainActivity, squadBuilder, cardPool.findCard(cardIdsTmp.get(2)), holder.player3View);
    }

    /**
     * With a single page the dot indicator is hidden. Otherwise it is linked to the pager and
     * registered as a data observer, so its dots follow adapter changes. Ends by starting the
     * top-cards load, which is how setupView triggers the first load.
     */
    public void setupPager() {
        adapter = new SquadAdapter();
        pager = rootView.findViewById(R.id.view_pager);
        pager.setAdapter(adapter);
        CircleIndicator3 indicator = rootView.findViewById(R.id.indicator);
        if (adapter.getItemCount() == 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setViewPager(pager);
            adapter.registerAdapterDataObserver(indicator.getAdapterDataObserver());
        }
        startTopCardsLoad();
    }

    /**
     * Inner class so binding can delegate to the fragment's bindSquadRow and read mainActivity;
     * every page uses the one five_squad_layout view type.
     */
    public class SquadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            // A non-null description adds the bench page at position 1.
            return mainActivity.getAppComponent().getDataStore().getDescription() != null ? 2 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates SquadViewHolder.
            bindSquadRow((SquadViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.five_squad_layout, parent, false);
            return new SquadViewHolder(view);
        }

        /**
         * Caches the label and the three card containers, looked up once per inflated page.
         */
        public class SquadViewHolder extends RecyclerView.ViewHolder {

            public TextView totwText;
            public ViewGroup player1View;
            public ViewGroup player2View;
            public ViewGroup player3View;
            public SquadViewHolder(View itemView) {
                super(itemView);
                this.totwText = itemView.findViewById(R.id.menu_totw_text_view);
                this.player1View = itemView.findViewById(R.id.totw_player1);
                this.player2View = itemView.findViewById(R.id.totw_player2);
                this.player3View = itemView.findViewById(R.id.totw_player3);
            }
        }
    }

    /**
     * Reloads only when the times differ, and stores the new stamp first. For example, stamp 100
     * with time 100 does nothing, while time 120 stores 120 and reloads.
     */
    public void refreshIfChanged() {
        SquadBuilder squadBuilder = mainActivity.getAppComponent().getDealer();
        long lastUpdateTime = squadBuilder.getLastUpdateTime();
        if (lastUpdateStamp != lastUpdateTime) {
            lastUpdateStamp = lastUpdateTime;
            startTopCardsLoad();
        }
    }

    /**
     * Fills the three shield images from Sbc configs and the single latest-card slot.
     */
    public void loadSbcAndLatestCards() {
        Map<String, SbcConfig> configs = mainActivity.getAppComponent().getCardRules().getConfigMap();

        ImageView shield1ImageView = rootView.findViewById(R.id.sbc_shield1);
        ImageView shield2ImageView = rootView.findViewById(R.id.sbc_shield2);
        ImageView shield3ImageView = rootView.findViewById(R.id.sbc_shield3);

        // Keeps every config whose subType is not POTM, in the map's value iteration order. The
        // list is not sorted here.
        List<SbcConfig> sortedConfigs = new ArrayList<>();
        for (SbcConfig config : configs.values()) {
            if (config.subType != SBCSubType.POTM) {
                sortedConfigs.add(config);
            }
        }
        SbcConfig latestSbc = null;
        SbcConfig secondLatestSbc = null;
        SbcConfig thirdLatestSbc = null;
        // Takes at most the first three configs. With fewer, the remaining variables stay null and
        // their shields keep their inflated image.
        Iterator<SbcConfig> iterator = sortedConfigs.iterator();
        if (iterator.hasNext()) {
            latestSbc = iterator.next();
        }
        if (iterator.hasNext()) {
            secondLatestSbc = iterator.next();
        }
        if (iterator.hasNext()) {
            thirdLatestSbc = iterator.next();
        }
        // Each config's maxValue is used as a drawable resource id. The first config goes to the
        // middle shield, the second to the left and the third to the right.
        if (latestSbc != null) {
            shield2ImageView.setImageResource(latestSbc.maxValue);
        }
        if (secondLatestSbc != null) {
            shield1ImageView.setImageResource(secondLatestSbc.maxValue);
        }
        if (thirdLatestSbc != null) {
            shield3ImageView.setImageResource(thirdLatestSbc.maxValue);
        }

        SquadBuilder squadBuilder = mainActivity.getAppComponent().getDealer();
        CardPool cardPool = mainActivity.getAppComponent().getDataStore();

        LatestCardsDataSource source = new LatestCardsDataSource(mainActivity);
        List<Card> latestCards = source.getCards();
        List<Integer> ids = new ArrayList<>();
        List<Card> newLatest = new ArrayList<>();
        // Stops at the first card that is neither already picked nor among the starting ids. The
        // ids list guards against duplicates, but with a cap of one it holds at most one id.
        for (int i = 0; newLatest.size() < 1 && i < latestCards.size(); i++) {
            Card card = latestCards.get(i);
            if (!ids.contains(card.cardId) && !cardPool.getStartingIds().contains(card.cardId)) {
                newLatest.add(card);
                ids.add(card.cardId);
            }
        }
        // With no qualifying card, latest_card1 is left as inflated.
        if (newLatest.size() > 0) {
            Card card1 = newLatest.get(0);
            ViewGroup card1ViewGroup = rootView.findViewById(R.id.latest_card1);
            CardViews.bindCardFromItem(mainActivity, squadBuilder, card1, card1ViewGroup);
        }
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup parent) {
        // The activity is cast and stored before inflation; setupView and the handlers read this
        // field.
        this.mainActivity = (MainActivity) getActivity();
        return (ViewGroup) inflater.inflate(R.layout.offline_menu_layout, parent, false);
    }

    @Override
    protected void setupView() {
        // Storing the current time here keeps a later refreshIfChanged from reloading when the
        // data has not changed since the initial load.
        lastUpdateStamp = mainActivity.getAppComponent().getDealer().getLastUpdateTime();
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_collection)).setOnClickListener(this::openCollection);
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_sbc)).setOnClickListener(this::openSbc);
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_concept_squad)).setOnClickListener(this::openConceptSquad);
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_latest_cards)).setOnClickListener(this::openLatestCards);
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_multisell)).setOnClickListener(this::openMultisell);

        // Runs before setupPager, so the Sbc and latest-card views are filled before the
        // background top-cards load starts.
        loadSbcAndLatestCards();

        setupPager();
    }
}
