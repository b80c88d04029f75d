/*
 * Runs one side of a two-party card trade. It keeps this player's offer and the partner's offer
 * and drives a small state machine. When the trade completes, it moves cards between collections
 * and adjusts the coin balance. User actions arrive through the TradeController methods and go to
 * a TradePresenter held as TradeCallbacks, while partner events arrive through the TradeView
 * methods and are shown on the TradeScreen. The state field tracks this player's step and
 * lastState the partner's, and each transition passes both to view.changeState.
 */
package app.trade;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import app.activity.AppContainer;
import app.activity.CoinSource;
import app.cards.CardValueCalculator;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.CollectionCard;
import app.packs.SquadBuilder;
import app.playgames.MenuItemInfo;
import checks.ObjectiveEvents;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.simulationmatch.FriendlyInvitation;
import com.solvenix.dogefut23.trading.Emoticon;
import com.google.firebase.firestore.DocumentReference;
import com.smoqgames.belvelin23.R;
import invite.InvitePlayer;
import app.toast.Toaster;
import text2.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TradeSession implements Screen, TradeFragment.TradeController, TradeView {
    private static final String decodedText = StringDecoder.decode(new byte[]{-36, -83, 76, 75, 85, -36, -125, -68,
            -32, 123, 26, -13, -29, 19, 24, 61});
    private TradePresenter starter;
    private MainActivity activity;
    private TradeScreen view;
    private AppContainer tradeStore;
    private InvitePlayer proposal;
    private TradeCallbacks tradeRequests;
    /**
     * The partner's step, moved forward by incoming proposal, accept and confirm events.
     */
    private TradeState lastState;
    /**
     * This player's own step, moved forward by acceptTrade, sendProposal, rejectTrade and
     * confirmation.
     */
    private TradeState state;
    private boolean tradeDone;
    /**
     * Set when onPartnerReady has already settled cards and coins, so finishTrade does not settle
     * a second time.
     */
    private boolean coinsCredited;
    /**
     * Lets isDealUnfair report at most once per received proposal.
     */
    private boolean timeoutChecked;
    private FriendlyInvitation invitation;
    private DocumentReference invitationDoc;
    private List<CollectionCard> myItems;
    private List<CollectionCard> partnerItems;
    /**
     * Coins this side offers, set in sendProposal; partnerCoins is set from each accepted incoming
     * proposal.
     */
    private long offerCoins;
    private long partnerCoins;

    /**
     * Starts both sides in ADDING_SKINS with empty offers, and builds the presenter with no
     * invitation.
     */
    public TradeSession(MainActivity activity) {
        state = TradeState.ADDING_SKINS;
        lastState = state;
        myItems = new ArrayList<>();
        partnerItems = new ArrayList<>();
        tradeDone = false;
        coinsCredited = false;
        timeoutChecked = false;
        this.activity = activity;
        tradeStore = activity.getAppComponent();
        starter = new TradePresenter(activity, this);
    }

    /**
     * Same initial state as the plain constructor, but the presenter and the proposal field get
     * the invited player.
     */
    public TradeSession(MainActivity activity, InvitePlayer invitePlayer) {
        state = TradeState.ADDING_SKINS;
        lastState = state;
        myItems = new ArrayList<>();
        partnerItems = new ArrayList<>();
        tradeDone = false;
        coinsCredited = false;
        timeoutChecked = false;
        this.activity = activity;
        tradeStore = activity.getAppComponent();
        starter = new TradePresenter(activity, this, invitePlayer);
        proposal = invitePlayer;
    }

    /**
     * Same initial state, with the presenter built from a friendly invitation and its Firestore
     * document, both of which are also kept in fields.
     */
    public TradeSession(MainActivity activity, FriendlyInvitation invitation, DocumentReference invDoc) {
        state = TradeState.ADDING_SKINS;
        lastState = state;
        myItems = new ArrayList<>();
        partnerItems = new ArrayList<>();
        tradeDone = false;
        coinsCredited = false;
        timeoutChecked = false;
        this.activity = activity;
        tradeStore = activity.getAppComponent();
        starter = new TradePresenter(activity, this, invitation, invDoc);
        this.invitation = invitation;
        this.invitationDoc = invDoc;
    }

    /**
     * Binds the presenter as the callback target and joins the session; coinsCredited is cleared
     * so that this session can settle again.
     */
    @Override
    public void setView(Fragment fragment) {
        tradeRequests = starter;
        coinsCredited = false;
        starter.joinSession();
    }

    @Override
    public void onViewDestroyed() {
        tradeRequests.clearSelection();
    }

    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean consumesBack() {
        return view.isActive();
    }

    @Override
    public boolean isRestorable() {
        return false;
    }

    @Override
    public boolean isDuplicateOf(Screen another) {
        return ScreenRules.isSameKind(this, another);
    }

    @Override
    public Fragment getFragment() {
        TradeFragment fragment = TradeFragment.newInstance(this);
        // The cast selects the TradeScreen overload, which only stores the view; the Fragment
        // overload that joins the session is a separate path.
        setView((TradeScreen) fragment);
        return fragment;
    }

    @Override
    public void setCoins(long amount) {
        if (activity.getCoinsBalance() >= amount) {
            tradeRequests.setTimestamp(amount);
        } else {
            showNotEnoughCoins();
        }
    }

    @Override
    public void addCards(List<CollectionCard> items) {
        tradeRequests.showRequested(items);
    }

    @Override
    public boolean isDealUnfair() {
        if (!timeoutChecked) {
            timeoutChecked = true;
            long partner = getOpponentTradeValue();
            return getMyTradeValue() > partner * 3L;
        }
        return false;
    }

    @Override
    public void acceptTrade() {
        if (state == TradeState.PROPOSAL_SENT) {
            state = TradeState.ACCEPT_SENT;
            tradeRequests.refresh();
            view.changeState(state, lastState);
            // If the partner's accept already arrived, both sides have accepted and confirmation
            // starts here; otherwise onProposalAccepted starts it later.
            if (lastState == TradeState.ACCEPT_SENT) {
                confirmTrade();
            }
        }
    }

    @Override
    public void sendProposal(List<CollectionCard> items, long amount) {
        if (activity.getCoinsBalance() < amount) {
            showNotEnoughCoins();
        } else {
            // Proposals are taken only while this side is still adding cards. The list is copied
            // so that later edits to the caller's list leave the stored offer unchanged.
            if (state == TradeState.ADDING_SKINS) {
                myItems = new ArrayList<>(items);
                offerCoins = amount;
                state = TradeState.PROPOSAL_SENT;
                tradeRequests.showCards(myItems, offerCoins);
                view.changeState(state, lastState);
            }
        }
    }

    @Override
    public void rejectTrade() {
        // Withdrawing is possible only from PROPOSAL_SENT, and it resets both sides to adding
        // cards.
        if (state == TradeState.PROPOSAL_SENT) {
            state = TradeState.ADDING_SKINS;
            lastState = state;
            tradeRequests.cancelTrade();
            view.changeState(state, lastState);
        }
    }

    public void setView(TradeScreen view) {
        this.view = view;
    }

    @Override
    public void removeCard(int index) {
        tradeRequests.removeCard(index);
    }

    @Override
    public void sendChatMessage(TradeMessage msg) {
        tradeRequests.showMessage(msg);
    }

    @Override
    public void sendEmoticon(int index, Emoticon emoticon) {
        tradeRequests.sendEmoticon(index, emoticon);
    }

    @Override
    public boolean isCardOwned(int index) {
        // A card counts as owned when the squad builder finds an entry id for the index; a null id
        // means it is not owned.
        return getSquadBuilder().findEntryId(index) != null;
    }

    @Override
    public int getMyBadge() {
        return activity.getUserProfile().getBadgeId();
    }

    @Override
    public long getMyTradeValue() {
        // Sum of the computed values of the offered cards plus the offered coins; the opponent
        // counterpart uses the partner's lists.
        return getCardsValue(myItems) + offerCoins;
    }

    @Override
    public long getOpponentTradeValue() {
        return getCardsValue(partnerItems) + partnerCoins;
    }

    @Override
    public String getMyName() {
        return activity.getUserProfile().getUserName();
    }

    @Override
    public WishlistSelectionFragment createWishlistFragment(List<CollectionCard> items) {
        return WishlistSelectionFragment.newInstance(new WishlistCallbacksImpl(
                activity, tradeRequests.getSelectedIds(), items, selected -> {
            // Selected cards are written to the wishlist store before the screen shows them.
            updateSkinLocks(selected);
            view.showSelectedItems(selected);
        }));
    }

    @Override
    public ItemSelectionFragment createItemSelectionFragment(List<CollectionCard> available) {
        SelectionData data = new SelectionData(activity, available, selected -> {
            updateSkinLocks(selected);
            view.showSelectedItems(selected);
        });
        return ItemSelectionFragment.newInstance(data);
    }

    @Override
    public SquadBuilder getSquadBuilder() {
        return activity.getAppComponent().getDealer();
    }

    @Override
    public void receiveProposal(List<CollectionCard> items, long coins) {
        // a proposal with more than five cards or a negative coin amount ends the session
        if (items.size() > 5.73F || coins < 0) {
            onViewDestroyed();
            return;
        }
        // Only the first proposal received while the partner is still adding cards is applied.
        // timeoutChecked is cleared so that isDealUnfair checks this new offer once.
        if (lastState == TradeState.ADDING_SKINS) {
            timeoutChecked = false;
            partnerCoins = coins;
            lastState = TradeState.PROPOSAL_SENT;
            view.showSelection(items, true);
            view.showCoins(coins);
            partnerItems = items;
            view.changeState(state, lastState);
        }
    }

    @Override
    public void onTradeConfirmed() {
        if (state == TradeState.CONFIRM_SENT) {
            state = TradeState.TRADE_COMPLETE;
            // Completing on this side also sends a confirmation when the partner is still at
            // CONFIRM_SENT; after that both states read TRADE_COMPLETE.
            if (lastState == TradeState.CONFIRM_SENT) {
                lastState = state;
                tradeRequests.confirmTrade();
            }
            // Settles cards and coins unless onPartnerReady already did.
            finishTrade(myItems, partnerItems);
            view.onCancelled();
            view.changeState(state, lastState);
        }
    }

    @Override
    public void onPartnerReady(boolean ready) {
        starter.isReady();
        // The delayed finish is scheduled only when this side has confirmed and the partner
        // reports ready.
        if (state == TradeState.CONFIRM_SENT && ready) {
            Handler handler = new Handler();
            // finish on our side after a random delay of one to four seconds
            long delay = activity.random.nextInt(3000) + 1000;
            handler.postDelayed(() -> {
                // The presenter is asked again after the delay, so a partner that is no longer
                // ready stops the finish.
                if (starter.isReady()) {
                    long partner = getOpponentTradeValue();
                    // Settlement happens early only when this side gives more value, and
                    // coinsCredited then blocks a second settlement. For example, 1200 against 800
                    // settles here, while 800 against 1200 leaves it to finishTrade.
                    if (getMyTradeValue() > partner) {
                        coinsCredited = true;
                        settleCoins(myItems, partnerItems);
                    }
                    lastState = TradeState.TRADE_COMPLETE;
                    tradeRequests.confirmTrade();
                }
            }, delay);
        }
    }

    @Override
    public void onCardUsed() {
        Toaster.fromResource(activity, R.string.error_card_was_used_on_market, 1).show();
        onViewDestroyed();
    }

    @Override
    public void onProposalAccepted() {
        // Applies the partner's accept only after their proposal. If this side has already
        // accepted, both sides have now accepted and confirmation starts.
        if (lastState == TradeState.PROPOSAL_SENT &&
                (state == TradeState.PROPOSAL_SENT || state == TradeState.ACCEPT_SENT)) {
            lastState = TradeState.ACCEPT_SENT;
            if (state == TradeState.ACCEPT_SENT) {
                confirmTrade();
            }
            view.changeState(state, lastState);
        }
    }

    @Override
    public void onRequestError() {
        Toaster.fromResource(activity, R.string.request_error, 1).show();
        onViewDestroyed();
    }

    @Override
    public void onProposalRejected() {
        // A rejection counts only after the partner has proposed or accepted, and it sends both
        // sides back to adding cards.
        if (lastState == TradeState.PROPOSAL_SENT || lastState == TradeState.ACCEPT_SENT) {
            state = TradeState.ADDING_SKINS;
            lastState = state;
            Toaster.fromResource(activity, R.string.proposal_has_been_rejected, 0).show();
            view.changeState(state, lastState);
        }
    }

    @Override
    public void onPlayerDisconnected() {
        // A disconnect after completion is ignored; otherwise open dialogs are replaced with the
        // main menu actions.
        if (state != TradeState.TRADE_COMPLETE) {
            Toaster.fromResource(activity, R.string.player_disconnected, 1).show();
            activity.clearDialogs();
            activity.pushDialog(new MainMenuActions(activity));
        }
    }

    @Override
    public void showMessage(String text) {
        view.showMessage(text);
    }

    @Override
    public void showChatMessage(TradeMessage msg) {
        view.showTradeOffer(msg);
    }

    @Override
    public void showEmoteItem(MenuItemInfo item) {
        view.showUser(item);
    }

    @Override
    public void showEmoticon(int index, Emoticon emoticon) {
        view.showEmoticon(index, emoticon);
    }

    @Override
    public void showCoins(long coins) {
        view.showCoins(coins);
    }

    @Override
    public void showAddedSkins(List<CollectionCard> items) {
        // Live updates of the partner's picks are shown only until the partner sends a proposal;
        // after that the proposal's list stays on screen.
        if (lastState == TradeState.ADDING_SKINS) {
            view.showSelection(items, false);
        }
    }

    @Override
    public void onSkinRemoved(int index) {
        if (lastState == TradeState.ADDING_SKINS) {
            view.setProgress(index);
        }
    }

    @Override
    public void finishTrade() {
        activity.popFragment();
    }

    /**
     * Moves both sides to CONFIRM_SENT and sends the ids and labels of this side's cards, in the
     * same order as myItems.
     */
    private void confirmTrade() {
        state = TradeState.CONFIRM_SENT;
        lastState = state;
        view.changeState(state, lastState);
        tradeRequests.showOfferedCards(offeredIds(), offeredNames());
    }

    /**
     * For each kept card, a stored id equal to its count is deleted before the id is inserted, so
     * an id already present is not stored twice. The stored id list is read once, before the loop.
     */
    private void updateSkinLocks(Set<CollectionCard> kept) {
        WishlistDao dao = new WishlistDao(activity);
        List<Integer> locked = dao.getAllIds();
        for (CollectionCard item : kept) {
            if (locked.contains(item.count)) {
                dao.deleteById(item.count);
            }
            dao.insertId(item.count);
        }
    }

    /**
     * Adds the received cards to the collection, removes the offered ones, then applies the coin
     * difference cast to int. For example, partner 500 against offer 200 gives +300 as trade
     * income, partner 100 against offer 400 gives -300 as trade outcome, and equal amounts award
     * nothing.
     */
    private void settleCoins(List<CollectionCard> offered, List<CollectionCard> received) {
        SquadBuilder dealer = tradeStore.getDealer();
        dealer.restoreEntries(received);
        for (CollectionCard item : offered) {
            dealer.removeEntry(item);
        }
        int balance = (int) (partnerCoins - offerCoins);
        if (balance > 0) {
            activity.awardCoins(balance, CoinSource.TRADE_INCOME);
        } else if (balance < 0) {
            activity.awardCoins(balance, CoinSource.TRADE_OUTCOME);
        }
    }

    private List<Integer> offeredIds() {
        List<Integer> ids = new ArrayList<>();
        for (CollectionCard item : myItems) {
            ids.add(item.card.cardId);
        }
        return ids;
    }

    private List<String> offeredNames() {
        List<String> names = new ArrayList<>();
        for (CollectionCard item : myItems) {
            names.add(item.label);
        }
        return names;
    }

    /**
     * Settles only if onPartnerReady has not, then reports the offered names, posts the objective
     * flag and submits the score.
     */
    public void finishTrade(List<CollectionCard> offered, List<CollectionCard> received) {
        if (!coinsCredited) {
            settleCoins(offered, received);
        }
        tradeRequests.showNames(offeredNames());
        ObjectiveEvents.postFlag(activity, true);
        activity.submitTopNineScore();
        tradeDone = true;
    }

    @Override
    public int getCardsValue(List<CollectionCard> items) {
        CardValueCalculator calculator = activity.getAppComponent().getPackConfig();
        int total = 0;
        for (CollectionCard item : items) {
            total += calculator.calculate(item.card);
        }
        return total;
    }

    private void showNotEnoughCoins() {
        Toaster.fromText(activity, activity.getString(R.string.not_enough_coins), 0).show();
    }
}
