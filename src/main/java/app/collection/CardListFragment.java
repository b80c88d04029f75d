/*
 * Shows a grid of the provider's cards that pass its filter, with a progress line of owned over
 * total and an optional reward button. setupView picks a title from the filter, then setupGrid
 * calls refreshList, which calls buildCardList to count matches and build entries, and sorts the
 * entries for the adapter. The toggle flips showOwned and rebuilds the grid, and a successful buy
 * from the card dialog raises the entry's count and refreshes the progress line and the reward
 * button. Card-type rewards are granted through showRewardDialog and recorded by type name in
 * GrantedRewards.
 */
package app.collection;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.BaseFragment;
import app.activity.DialogHelper;
import app.cards.Card;
import app.cards.NumberedEntry;
import app.club.CardMenuModel;
import app.db.StringPair;
import app.market.MarketActions;
import app.packs.SquadBuilder;
import app.util.Multiset;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

import storage.GrantedRewards;

import app.dialog.Dialog2;

import text2.StringDecoder;

import rewards.Reward;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardListFragment extends BaseFragment {

    /**
     * Chosen in setupView from the first non-null filter field, then reused as the prefix of every
     * progress line.
     */
    String title;
    private View allCardsView;
    private CardListProvider provider;
    /**
     * When false, buildCardList leaves owned cards out of the grid but still counts them in both
     * totals.
     */
    private boolean showOwned = true;
    private CardFilter filter;
    private View rewardsButton;

    /**
     * Walks every card from the provider once and looks up its copy count by cardId. totalCount
     * and ownedCount cover all matching cards whatever showOwned is, so the progress stays the
     * same when the toggle hides owned cards. Example: 20 cards match and 5 have a count above
     * zero, which gives total 20 and owned 5, with 20 items when showOwned is true and 15 when it
     * is false.
     */
    private CardListData buildCardList() {
        List<CardEntry> cardEntries = new ArrayList<>();

        // Built once before the loop so each card costs a single count lookup.
        Multiset<Integer> counts = provider.getCounts();

        int totalCount = 0;
        int ownedCount = 0;
        for (Card card : provider.getCards()) {
            int count = counts.getCount(card.cardId);

            // A card belongs to the list when no filter is set or when it matches any set filter
            if (filter.versionId == null && filter.variantId == null && filter.cardType == null && filter.rating == null && filter.leagueName == null
                    || (filter.versionId != null && filter.versionId == card.version)
                    || (filter.variantId != null && filter.variantId == card.variant)
                    || (filter.leagueName != null && filter.leagueName.equals(card.league))
                    || (filter.rating != null && filter.rating == card.rating)
                    || (filter.cardType != null && filter.cardType == card.type)) {
                totalCount++;
                if (count != 0) {
                    ownedCount++;
                }

                // Skipped only after the counts are raised, so hiding owned cards changes the
                // items and not the progress figures.
                if (count != 0 && !showOwned) {
                    continue;
                }

                CardEntry cardEntry = new CardEntry();
                cardEntry.card = card;
                cardEntry.count = count;
                cardEntries.add((cardEntry));
            }

        }

        CardListData cardListData = new CardListData();
        cardListData.totalCount = totalCount;
        cardListData.ownedCount = ownedCount;
        cardListData.items = cardEntries;
        return cardListData;
    }

    /**
     * The provider is set only here, and setupView and buildCardList read it without a null check,
     * so this is the way to create the fragment.
     */
    public static CardListFragment newInstance(CardListProvider provider) {
        CardListFragment cardListFragment = new CardListFragment();
        cardListFragment.provider = provider;
        return cardListFragment;
    }

    /**
     * Rebuilds the data, updates the all-cards toggle and the progress line, and returns the
     * entries for the grid.
     */
    private List<CardEntry> refreshList() {
        CardListData cardListData = buildCardList();
        // With no owned card, or with every matching card owned, hiding owned cards has no partial
        // result to show, so the toggle is hidden; nothing here makes it visible again.
        if (cardListData.ownedCount == 0 || cardListData.totalCount == cardListData.ownedCount) {
            allCardsView.setVisibility(View.GONE);
        }

        TextView infoTextView = (TextView) rootView.findViewById(R.id.info);
        setProgressText(infoTextView, cardListData.ownedCount, cardListData.totalCount, title);
        return cardListData.items;
    }

    /**
     * Rebuilds the list so the counts include any buy made since the grid was filled. The click
     * listener captures this cardListData, so canClaim reflects the counts at this call, which is
     * why the buy callback and the claim path call this again.
     */
    private void updateRewardButton() {
        CardListData cardListData = buildCardList();
        GrantedRewards grantedRewards = new GrantedRewards(activity);

        // Shown only for a type filter that matches at least one card; every other case hides the
        // button.
        if (filter.cardType != null && cardListData.totalCount >= 1) {
            rewardsButton.setVisibility(View.VISIBLE);

            // A type whose name is already in the granted set gets the filter_on style, a black
            // icon and a toast in place of the dialog.
            if (grantedRewards.getGrantedTypes().contains(filter.cardType.name())) {
                rewardsButton.setBackgroundResource(R.drawable.filter_on);
                ((ImageView) rootView.findViewById(R.id.icon_rewards)).setColorFilter(Color.BLACK);

                rewardsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view0) {
                        ((MainActivity) activity).showToast(activity.getString(R.string.reward_already_granted));
                    }
                });
            } else {
                rewardsButton.setBackgroundResource(R.drawable.filter_off);
                ((ImageView) rootView.findViewById(R.id.icon_rewards)).setColorFilter(Color.WHITE);

                rewardsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Reward> rewards = CardListFragment.this.filter.cardType.getRewards();
                        // Claiming needs every matching card owned, for example 12 of 12; 11 of 12
                        // opens the dialog with only an OK button.
                        boolean canClaim = cardListData.ownedCount >= cardListData.totalCount;

                        showRewardDialog(rewards, canClaim, CardListFragment.this.filter.cardType);
                    }
                });
            }
        } else {
            rewardsButton.setVisibility(View.GONE);
        }
    }

    /**
     * Formats owned over total with one decimal place, dropping the decimal when it is zero.
     * Example: 5 of 20 gives 250, so firstDigit 25 and secondDigit 0 and the short form is used; 1
     * of 3 gives 333, so 33 and 3. A total of zero counts as complete, 1000, which gives 100.
     */
    public static void setProgressText(TextView infoTextView, int ownedCount, int totalCount, String title) {
        // Progress in tenths of a percent
        int percent1000 = 1000;

        if (totalCount != 0) {
            // Integer division truncates, so 2 of 3 gives 666 and not 667.
            percent1000 = ownedCount * 1000 / totalCount;
        }
        // firstDigit is the whole percent, from 0 to 100, and secondDigit the tenths.
        int firstDigit = percent1000 / 10;
        int secondDigit = percent1000 % 10;

        if (secondDigit == 0) {
            infoTextView.setText(title + StringDecoder.decode(new byte[]{})
                    + firstDigit
                    + StringDecoder.decode(new byte[]{}));
        } else {
            infoTextView.setText(title + StringDecoder.decode(new byte[]{})
                    + firstDigit
                    + StringDecoder.decode(new byte[]{})
                    + secondDigit
                    + StringDecoder.decode(new byte[]{}));

        }
    }


    /**
     * Rebuilds the grid from fresh data on each call, sorting the entries in place before they go
     * to the adapter so adapter positions match the list that the click listener indexes.
     */
    public void setupGrid() {
        GridView gridView = (GridView) rootView.findViewById(R.id.gridview);

        final List<CardEntry> cardEntries = refreshList();

        Collections.sort(cardEntries, new CardEntryComparator());

        if (gridView != null) {
            ViewUtils.setGridColumns(activity, gridView);
            gridView.setAdapter(new CardAdapter(cardEntries, activity, provider.getCollection(), gridView));

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes the same sorted list that backs the adapter.
                    CardEntry cardEntry = cardEntries.get(position);
                    showCardDialog(cardEntry.card, new MarketActions.BuyCallback() {
                        @Override
                        public void onBuyResult(boolean success) {
                            if (success) {
                                // Makes the clicked cell fully opaque without waiting for the
                                // adapter to rebind it.
                                view.setAlpha(1.0F);
                                // The entry object is changed in place, so the adapter's list sees
                                // the new count after notifyDataSetChanged.
                                cardEntry.count++;
                                ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
                                // Called only to refresh the progress line and the toggle; the
                                // list it returns is dropped, and the grid keeps its current
                                // entries.
                                refreshList();
                                // The reward button is only updated under a type filter, the only
                                // case where it can be visible.
                                if (filter.cardType != null) {
                                    updateRewardButton();
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Opens the card menu with listing, hints and market mode on; whatever action CardMenuModel
     * reports through its callback reaches the caller as a successful buy.
     */
    public void showCardDialog(Card card, MarketActions.BuyCallback callback) {
        CardMenuModel cardMenuModel = new CardMenuModel((MainActivity) activity, card, () -> invokeCallback(callback));

        cardMenuModel.setCanList(true);
        cardMenuModel.setShowHints(true);
        cardMenuModel.setInMarket(true);
        DialogHelper.show(cardMenuModel, this);
    }

    /**
     * Always reports success; no failure result reaches the callback from here.
     */
    private static void invokeCallback(MarketActions.BuyCallback callback) {
        callback.onBuyResult(true);
    }

    /**
     * Shows up to three rewards in the fixed slots reward1 to reward3 and hides unused slots.
     * Extra rewards beyond three get no slot, but the claim loop grants every reward in the list.
     * The OK button reads as claim when claimable is true.
     */
    public void showRewardDialog(final List<Reward> rewards, final boolean claimable, final CardType cardType) {
        int[] rewardViewIds = {R.id.reward1, R.id.reward2, R.id.reward3};

        showDialog(new Dialog2.DialogViewFactory() {
            @Override
            public View createView(ViewGroup parent, Dialog2 dialog) {
                View view = LayoutInflater.from((MainActivity) activity).
                        inflate(R.layout.dialog_reward_collection_book, parent, false);
                Button okButton = view.findViewById(R.id.buttons_container).findViewById(R.id.ok_button);
                int claimString = claimable ? R.string.claim : R.string.ok;
                okButton.setText(claimString);

                for (int i = 0; i < rewardViewIds.length; i++) {
                    ViewGroup ll = view.findViewById(rewardViewIds[i]);

                    if (i < rewards.size()) {
                        rewards.get(i).bind((MainActivity) activity, ll, true);
                        ll.setVisibility(View.VISIBLE);
                    } else {
                        ll.setVisibility(View.GONE);
                    }
                }

                GrantedRewards grantedRewards = new GrantedRewards(activity);

                okButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Granting needs both a claimable state and the type name missing from the
                        // granted set; otherwise the button only closes the dialog.
                        if (claimable && !grantedRewards.getGrantedTypes().contains(filter.cardType.name())) {
                            ((MainActivity) activity).showToast(activity.getString(R.string.reward_added));
                            // The type is recorded before the rewards are granted, and
                            // updateRewardButton then switches the button to its already-granted
                            // style.
                            new GrantedRewards(activity).addGrantedType(cardType.name());

                            for (int i = 0; i < rewards.size(); i++) {
                                rewards.get(i).grant((MainActivity) activity);
                            }
                            updateRewardButton();
                        }
                        // Dismisses in every case, claimed or not.
                        dialog.dismiss();
                    }
                });

                return view;
            }
        });
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup parent) {
        return (ViewGroup) inflater.inflate(R.layout.collection_book_layout, parent, false);
    }

    @Override
    public void setupView() {
        // Read once here; buildCardList and the reward logic use this same filter object for the
        // fragment's life.
        filter = provider.getFilter();

        ViewUtils viewUtils = new ViewUtils(activity);

        // The title follows a fixed priority of variant, version, card type, league, rating and
        // then the all-cards text, while buildCardList accepts a card that matches any set field.
        if (filter.variantId != null) {
            title = provider.getCardName(filter.variantId);
        } else if (filter.versionId != null) {
            NumberedEntry team = provider.getTeam(filter.versionId);
            title = viewUtils.getStringOrThrow(team.code);
        } else if (filter.cardType != null) {
            title = filter.cardType.getName();
        } else if (filter.leagueName != null) {
            title = filter.leagueName;
            // The league name stays the title unless a pair whose first value equals it is found,
            // and then the pair's second value replaces it.
            List<StringPair> leagues = SquadBuilder.buildPositions(activity);

            StringPair leaguePair = null;
            for (StringPair pair : leagues) {
                if (pair.first.equals(filter.leagueName)) {
                    leaguePair = pair;
                    break;
                }
            }

            if (leaguePair != null) {
                title = leaguePair.second;
            }
        } else if (filter.rating != null) {
            title = String.valueOf(filter.rating);
        } else {
            title = activity.getString(R.string.all_cards);
        }

        // This plain title is replaced by the progress line when setupGrid calls refreshList.
        TextView infoTextView = (TextView) rootView.findViewById(R.id.info);
        infoTextView.setText(title);

        allCardsView = rootView.findViewById(R.id.all_cards);
        ImageView icon = (ImageView) rootView.findViewById(R.id.icon);

        // Must run after allCardsView is assigned, because refreshList may hide it.
        setupGrid();

        allCardsView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Flipping the flag and calling setupGrid again rebuilds the entries, the sort and
                // the adapter from scratch.
                showOwned = !showOwned;
                icon.setImageResource(showOwned ? R.drawable.menu_icon_2 : R.drawable.menu_icon_2_filled);
                setupGrid();
            }
        });

        // Assigned before any call to updateRewardButton, which uses it; setupGrid above only
        // reaches that method later, from a buy callback.
        rewardsButton = rootView.findViewById(R.id.rewards_button);

        // Card types without rewards never show the button.
        if (filter.cardType != null && filter.cardType.hasReward()) {
            updateRewardButton();
        } else {
            rewardsButton.setVisibility(View.GONE);
        }
    }


    /**
     * Supplies the fragment's cards, filter and lookups; getCounts is keyed by cardId, and
     * buildCardList reads it with card.cardId.
     */
    public interface CardListProvider {
        SquadBuilder getCollection();

        CardFilter getFilter();

        NumberedEntry getTeam(Integer versionId);

        String getCardName(Integer cardId);

        List<Card> getCards();

        Multiset<Integer> getCounts();
    }


    /**
     * Each non-null field adds one way for a card to match; with all five null every card matches.
     */
    public static class CardFilter {
        Integer versionId;
        CardType cardType;
        Integer variantId;
        String leagueName;
        Integer rating;
    }


    /**
     * The counts cover every matching card, while items may leave owned ones out.
     */
    private static class CardListData {
        int totalCount;
        int ownedCount;
        List<CardEntry> items;
    }
}
