/*
 * Drives a two-sided trading screen: the local player's offered cards (up to five) and coins on
 * the left, the partner's on the right, with accept and reject buttons, status texts, a chat
 * picker and animated emote bubbles. User actions such as adding or deleting cards, entering
 * coins, sending a proposal, accepting or chatting are forwarded to a TradeController supplied
 * through newInstance. The controller calls back through TradeScreen methods like changeState,
 * showSelection, showCoins and showUser to update the views. setupView binds every view and builds
 * both list adapters, then enters ADDING_SKINS, and only after that registers the fragment with
 * the controller. Card picking runs in a child fragment whose container replaces the trade panel
 * until closeSelector runs.
 */
package app.trade;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.activity.BaseFragment;
import app.nav.AnimatorEndListener;
import app.cards.Card;
import androidx.core.content.res.ResourcesCompat;
import app.dialog.Dialog2;
import app.toast.Toaster;
import app.packs.CollectionCard;
import app.packs.SquadBuilder;
import app.playgames.MenuItemInfo;
import text2.StringDecoder;
import app.util.ViewUtils;

import com.solvenix.dogefut23.trading.Emoticon;
import com.solvenix.dogefut23.trading.MessageType;
import com.solvenix.dogefut23.view.RoundedView;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TradeFragment extends BaseFragment implements TradeScreen {
    private static final String logTag = StringDecoder.decode(new byte[]{});
    private TextView myCountText;
    private TextView partnerCountText;
    /**
     * Overlay over my side, shown by setTradeEditable(false) while my offer is locked.
     */
    private View leftSideBlock;
    /**
     * Overlay over the partner side, shown when setPartnerBlockVisible is called with false.
     */
    private View rightSideBlock;
    private Button sendProposalButton;
    /**
     * Same view as R.id.progress; showWaitingSpinner shows it, while showStatusText and
     * showAcceptButtons hide it.
     */
    private View progressView;

    /**
     * tradeScreen and selectorContainer are shown alternately; isSelectorOpen treats a visible
     * selectorContainer as the open-selector flag.
     */
    private ViewGroup tradeScreen;
    private ViewGroup selectorContainer;

    private TextView myInfoText;
    private TextView partnerInfoText;
    private View acceptButton;
    private View rejectButton;

    private View addCardsButton;
    private View wishlistButton;
    private EditText myCoinsInput;
    private EditText partnerCoinsInput;

    private ListView myList;
    private ListView partnerList;

    private LinearLayout emoteLeftLayout;
    private LinearLayout emoteRightLayout;
    private LinearLayout emoteRight2Layout;
    private View chatButton;
    private View waitingTextView;
    private TextView waitingInfoText;
    private View waitingProgressBar;

    /**
     * Holds at most five entries; every add path checks the size first, and the adapters receive
     * padded copies, not this list.
     */
    private List<CollectionCard> myCards = new ArrayList<>();
    private List<CollectionCard> partnerCards = new ArrayList<>();

    private CardListAdapter myAdapter;
    private CardListAdapter partnerAdapter;


    private LayoutInflater inflater2;

    /**
     * Assigned only in newInstance; setupView, the listeners and the TradeScreen callbacks all
     * dereference it.
     */
    private TradeController controller;

    /**
     * Trade logic behind the screen: it computes values and fairness, sends proposals, coins, chat
     * and emoticons, and builds the selector fragments this screen shows.
     */
    public static interface TradeController {

        SquadBuilder getSquadBuilder();

        ItemSelectionFragment createItemSelectionFragment(List<CollectionCard> currentItems);

        WishlistSelectionFragment createWishlistFragment(List<CollectionCard> currentItems);

        long getOpponentTradeValue();

        boolean isDealUnfair();

        long getMyTradeValue();

        void acceptTrade();

        void rejectTrade();

        void finishTrade();

        void setCoins(long coins);

        void sendProposal(List<CollectionCard> items, long coins);

        void addCards(List<CollectionCard> items);

        void removeCard(int skinId);

        boolean isCardOwned(int skinId);

        void setView(Fragment fragment);

        int getCardsValue(List<CollectionCard> items);


        void onViewDestroyed();

        void sendChatMessage(TradeMessage chatMessage);

        void sendEmoticon(int skinId, Emoticon messageType);

        String getMyName();

        int getMyBadge();
    }

    /**
     * Emoticons keyed by card id (the card's count field), passed to myAdapter on every
     * refreshMyCards; this class adds or replaces entries but never removes them.
     */
    private Map<Integer, Emoticon> emoticons = new HashMap<>();


    /**
     * Shared by both adapters, so it receives deletions and emoticon picks from either list.
     */
    private CardListAdapter.CardListListener tradeListener = new CardListAdapter.CardListListener() {

        @Override
        public void onEmoticonChanged(int skinId, Emoticon messageType) {
            // The emoticon is sent first, then the partner list is redrawn.
            controller.sendEmoticon(skinId, messageType);
            refreshPartnerCards();
        }

        @Override
        public void onCardDeleted(CollectionCard card) {
            // Only cards present in myCards are removed, matched by CollectionCard equality; the
            // controller receives card.count as the id.
            if (myCards.contains(card)) {
                myCards.remove(card);
                controller.removeCard(card.count);

                // Dropping below the five-card cap makes adding possible again, so both add
                // buttons come back.
                if (myCards.size() < 5) {
                    addCardsButton.setVisibility(View.VISIBLE);
                    wishlistButton.setVisibility(View.VISIBLE);
                }
            }
            // Runs even when the card was not found, so the list and count text are redrawn either
            // way.
            refreshMyCards();
        }
    };

    public TradeFragment() {

    }

    @Override
    public void setProgress(int cardId) {
        // Removes the partner card whose count equals cardId and scrolls to where it was; e.g.
        // with partner ids [7, 9, 12] and cardId 9, index 1 is removed and the list scrolls to
        // position 1. An unknown id changes nothing.
        CollectionCard cardToRemove = findCardById(partnerCards, cardId);
        if (cardToRemove != null) {
            int posToRemove = partnerCards.indexOf(cardToRemove);
            partnerCards.remove(cardToRemove);
            refreshPartnerCards();
            partnerList.smoothScrollToPosition(posToRemove == -1 ? 0 : posToRemove);
        }
    }

    /**
     * Linear search on the count field; returns the first match or null, so an empty list always
     * gives null.
     */
    private CollectionCard findCardById(List<CollectionCard> items, int skinId) {
        for (CollectionCard ownCard : items) {
            if (ownCard.count == skinId) {
                return ownCard;
            }
        }
        return null;
    }

    /**
     * With resultOK the partner list is cleared first, so the incoming cards replace it; otherwise
     * they are appended. Duplicates by count are skipped and adding stops at five, e.g. four
     * existing plus three new distinct cards adds only the first new one.
     */
    @Override
    public void showSelection(List<CollectionCard> cards, boolean resultOK) {
        if (resultOK) {
            partnerCards.clear();
            refreshPartnerCards();
        }

        for (CollectionCard card : cards) {
            int profileIcon = card.count;
            if (partnerCards.size() < 5 && findCardById(partnerCards, profileIcon) == null) {
                // Each entry is a fresh CollectionCard carrying only card and count, plus a label
                // when the local player does not own that cardId.
                CollectionCard newCard = new CollectionCard();
                newCard.card = card.card;
                if (!controller.isCardOwned(card.card.cardId)) {
                    newCard.label = StringDecoder.decode(new byte[]{});
                }
                newCard.count = profileIcon;
                partnerCards.add(newCard);
                refreshPartnerCards();
                partnerList.smoothScrollToPosition(partnerCards.size());
            }
        }
    }

    /**
     * The true flag marks the local side's adapter; the partner adapter gets false.
     */
    public void setupMyAdapter() {
        List<CollectionCard> newItems = padToFive(myCards);
        myAdapter = new CardListAdapter(true, newItems, myList, activity, inflater2, controller.getSquadBuilder(), tradeListener);
        myList.setAdapter(myAdapter);
    }

    public void setupPartnerAdapter() {
        List<CollectionCard> newItems = padToFive(partnerCards);
        partnerAdapter = new CardListAdapter(false, newItems, partnerList, activity, inflater2, controller.getSquadBuilder(), tradeListener);
        partnerList.setAdapter(partnerAdapter);
    }

    /**
     * Hides the trade panel, shows the selector container with the waiting text, and puts the item
     * selector in it, seeded with the current myCards. commitAllowingStateLoss lets the commit go
     * through even after the fragment's state was saved.
     */
    public void openAddCards() {
        tradeScreen.setVisibility(View.GONE);
        waitingTextView.setVisibility(View.VISIBLE);
        selectorContainer.setVisibility(View.VISIBLE);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // The selector result comes back through showSelectedItems, which also calls
        // closeSelector.
        ItemSelectionFragment f = controller.createItemSelectionFragment(myCards);

        transaction.replace(R.id.fragment_item_selector, f);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same container and visibility switch as openAddCards, but with the wishlist fragment; either
     * one replaces whatever selector is already shown.
     */
    public void openWishlist() {
        tradeScreen.setVisibility(View.GONE);
        waitingTextView.setVisibility(View.VISIBLE);
        selectorContainer.setVisibility(View.VISIBLE);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        WishlistSelectionFragment f = controller.createWishlistFragment(myCards);
        transaction.replace(R.id.fragment_item_selector, f);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Partner text bubbles go to the right side; while the selector container is visible they go
     * to emoteRight2Layout instead of emoteRightLayout.
     */
    public void showTextEmote(String cancellable, Card c) {
        LinearLayout emoteLayout = emoteRightLayout;
        if (isSelectorOpen()) {
            emoteLayout = emoteRight2Layout;
        }
        showEmote(emoteLayout, cancellable, c, false);
    }

    /**
     * Must run after setupMyAdapter, because myAdapter is dereferenced here.
     */
    public void refreshMyCards() {
        updateMyCountText();

        List<CollectionCard> newItems = padToFive(myCards);

        myAdapter.setCardsAndEmoticons(newItems, emoticons);
    }

    public void updateMyCountText() {
        // The card count picks the plural form and is also the first format argument; e.g. three
        // cards worth 12500 pass quantity 3 with arguments 3 and the formatted 12500.
        myCountText.setText(activity.getResources().getQuantityString(R.plurals.cards, myCards.size(), myCards.size(), ViewUtils.formatIntNumber(controller.getCardsValue(myCards))));
    }

    /**
     * Partner cards get no emoticon map; only setCards is called on partnerAdapter.
     */
    public void refreshPartnerCards() {
        updatePartnerCountText();

        List<CollectionCard> newItems = padToFive(partnerCards);

        partnerAdapter.setCards(newItems);
    }

    public void updatePartnerCountText() {
        partnerCountText.setText(activity.getResources().getQuantityString(R.plurals.cards, partnerCards.size(), partnerCards.size(), ViewUtils.formatIntNumber(controller.getCardsValue(partnerCards))));
    }

    @Override
    public void showMessage(String string) {
        // The text is only set when isReadyForDialog allows it; otherwise the message is dropped.
        if (isReadyForDialog()) {
            waitingInfoText.setText(string);
        }
    }


    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_trading, container, false);
    }

    private boolean isSelectorOpen() {
        return selectorContainer.getVisibility() == View.VISIBLE;
    }

    public static TradeFragment newInstance(TradeController controller) {
        TradeFragment fragment = new TradeFragment();
        fragment.controller = controller;
        return fragment;
    }

    /**
     * Copies the list and appends nulls up to five slots; e.g. [a, b] becomes [a, b, null, null,
     * null]. Lists of five or more are copied unchanged.
     */
    private List<CollectionCard> padToFive(List<CollectionCard> items) {
        List<CollectionCard> newItems = new ArrayList<>();
        newItems.addAll(items);
        for (int t = items.size(); t < 5; t++) {
            newItems.add(null);
        }
        return newItems;
    }

    /**
     * Adds one bubble to emoteLayout, keeps it for three seconds, then over 700 ms runs a 1-to-0
     * ObjectAnimator on it while its height shrinks to zero, and removes it at the end. left is
     * false for partner bubbles, which get the right-hand text background.
     */
    public void showEmote(final LinearLayout emoteLayout, String emoteText, Card card, boolean left) {
        final ViewGroup emote = (ViewGroup) inflater2.inflate(R.layout.emote2, emoteLayout, false);
        // Integer math multiplies before dividing, so a 660 px wide layout gives 200 px; a layout
        // with no width yet gives height 0.
        final int height = emoteLayout.getWidth() * 100 / 330;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        emote.setLayoutParams(params);
        emoteLayout.addView(emote);

        TextView emoteTextView = (TextView) emote.findViewById(R.id.textView);
        emoteTextView.setText(emoteText);

        View emoteTextBackgroundView = emote.findViewById(R.id.textBackground);
        if (!left) {
            emoteTextBackgroundView.setBackgroundResource(R.drawable.emote_background_text_right);
        }

        final AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator animation2 = ObjectAnimator.ofFloat(emote, StringDecoder.decode(new byte[]{}), 1f, 0f);
        ValueAnimator animation3 = ValueAnimator.ofInt(height, 0);
        // Each frame writes the new height back into the layout params, so the LinearLayout moves
        // the other bubbles as this one collapses.
        animation3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emote.getLayoutParams();
                layoutParams.height = val;
                emote.setLayoutParams(layoutParams);
            }
        });
        // The set's duration and start delay apply to both child animations.
        animatorSet.setDuration(700);
        animatorSet.playTogether(animation2, animation3);
        animatorSet.setStartDelay(3 * 1000);

        // Removing the bubble at the end keeps finished bubbles from piling up in the layout.
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                emoteLayout.removeView(emote);
            }
        });
        animatorSet.start();
    }

    @Override
    public void showEmoticon(int skinId, Emoticon messageType) {
        // A newer emoticon for the same id replaces the old one; only my list is redrawn.
        emoticons.put(skinId, messageType);
        refreshMyCards();
    }

    /**
     * The message goes to the controller, and the local player's own bubble is shown on the left.
     */
    public void sendChatEmote(TradeMessage chatMessage) {
        controller.sendChatMessage(chatMessage);
        showEmote(emoteLeftLayout, chatMessage.getTitle(activity), null, true);
    }

    @Override
    public void onStop() {
        // Runs on every stop, before the base class's onStop.
        controller.onViewDestroyed();
        super.onStop();
    }

    @Override
    public void setupView() {
        ImageView progress = (ImageView) rootView.findViewById(R.id.progress);
        ViewUtils.startProgressAnimation(progress);

        ImageView progressWait = (ImageView) rootView.findViewById(R.id.progress_bar_wait);
        ViewUtils.startProgressAnimation(progressWait);

        myList = (ListView) rootView.findViewById(R.id.list);
        partnerList = (ListView) rootView.findViewById(R.id.list2);

        emoteLeftLayout = (LinearLayout) rootView.findViewById(R.id.emoteLeft);
        emoteRightLayout = (LinearLayout) rootView.findViewById(R.id.emoteRight);
        emoteRight2Layout = (LinearLayout) rootView.findViewById(R.id.emoteRight2);
        chatButton = rootView.findViewById(R.id.chatButton);
        waitingTextView = rootView.findViewById(R.id.waiting_text);
        waitingInfoText = (TextView) rootView.findViewById(R.id.waiting_info);
        waitingProgressBar = rootView.findViewById(R.id.progress_bar_wait);
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChatPicker();
            }
        });

        myInfoText = (TextView) rootView.findViewById(R.id.my_info_text);
        partnerInfoText = (TextView) rootView.findViewById(R.id.opponent_info_text);

        // Both coin widgets contain children with the same ids, so each lookup first finds its
        // container (left or right).
        RoundedView coinsButtonLeft = (RoundedView) rootView.findViewById(R.id.coinsButtonLeft).findViewById(R.id.button);
        coinsButtonLeft.setBorderColor(ResourcesCompat.getColor(getResources(), R.color.std_dark_gray, null));

        RoundedView coinsButtonRight = (RoundedView) rootView.findViewById(R.id.coinsButtonRight).findViewById(R.id.button);
        coinsButtonRight.setBorderColor(ResourcesCompat.getColor(getResources(), R.color.ColorAccent, null));
        myCoinsInput = (EditText) rootView.findViewById(R.id.coinsButtonLeft).findViewById(R.id.editText);
        myCoinsInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled and consumed; other editor actions return false
                // and keep their default behavior. E.g. "2500000" shows the max-value toast,
                // "5000" sets coins and hides the keyboard, and "abc" or an empty field gives -1
                // and shows the wrong-value toast.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    long value = parseCoins(myCoinsInput);

                    // at most 2,000,000 coins can be offered in one trade
                    if (value > 2000000L) {
                        new ViewUtils(activity);
                        Toaster.ofText(activity, activity.getString(R.string.max_trade_value, ViewUtils.formatIntNumber(2000000)), Toast.LENGTH_SHORT).show();
                    } else if (value >= 0) {
                        controller.setCoins(value);

                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    } else {
                        Toaster.ofResource(activity, R.string.wrong_value, Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
        partnerCoinsInput = (EditText) rootView.findViewById(R.id.coinsButtonRight).findViewById(R.id.editText);


        acceptButton = rootView.findViewById(R.id.accept_trade);
        // Both buttons stay hidden until showAcceptButtons.
        acceptButton.setVisibility(View.GONE);

        rejectButton = rootView.findViewById(R.id.reject_trade);
        rejectButton.setVisibility(View.GONE);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acceptance goes through only when the controller reports a fair deal; otherwise
                // a message shows both formatted trade values and nothing is sent.
                if (controller.isDealUnfair()) {
                    String your = ViewUtils.formatCurrency(controller.getMyTradeValue());
                    String opponents = ViewUtils.formatCurrency(controller.getOpponentTradeValue());
                    showMessage2(activity.getString(R.string.deal_not_fair, your, opponents));
                } else {
                    controller.acceptTrade();
                }
            }
        });

        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.rejectTrade();
            }
        });

        addCardsButton = rootView.findViewById(R.id.add_cards);
        addCardsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddCards();
            }
        });
        wishlistButton = rootView.findViewById(R.id.wishlist_button);

        wishlistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWishlist();
            }
        });


        leftSideBlock = rootView.findViewById(R.id.leftSideBlock);
        rightSideBlock = rootView.findViewById(R.id.rightSideBlock);
        progressView = rootView.findViewById(R.id.progress);

        partnerCountText = (TextView) rootView.findViewById(R.id.messageRight);

        myCountText = (TextView) rootView.findViewById(R.id.messageLeft);

        sendProposalButton = (Button) rootView.findViewById(R.id.send_proposal);

        tradeScreen = (ViewGroup) rootView.findViewById(R.id.screen_trade);
        selectorContainer = (ViewGroup) rootView.findViewById(R.id.fragment_item_selector);

        // Must be set before setupMyAdapter and setupPartnerAdapter, which pass it to the
        // adapters, and before any showEmote.
        inflater2 = getLayoutInflater();

        // The trade panel stays hidden until showUser runs once the partner is known.
        tradeScreen.setVisibility(View.GONE);

        // Fills the count texts with zero cards before the adapters exist.
        updatePartnerCountText();
        updateMyCountText();

        sendProposalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same coin limit and validation as the Done action on the coins field; the live
                // myCards list is passed, not a copy.
                long value = parseCoins(myCoinsInput);
                if (value > 2000000L) {
                    new ViewUtils(activity);
                    Toaster.ofText(activity, activity.getString(R.string.max_trade_value, ViewUtils.formatIntNumber(2000000)), Toast.LENGTH_SHORT).show();
                } else if (value >= 0) {
                    controller.sendProposal(myCards, value);
                } else {
                    Toaster.ofResource(activity, R.string.wrong_value, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The adapters must exist before changeState, because setTradeEditable and
        // setPartnerBlockVisible call into both of them.
        setupMyAdapter();
        setupPartnerAdapter();

        // ADDING_SKINS as both states makes my side editable, and through updateStatusMessage the
        // partner side selectable with the spinner shown.
        changeState(TradeState.ADDING_SKINS, TradeState.ADDING_SKINS);
        // Registering last means controller callbacks only arrive once every view and adapter is
        // bound.
        controller.setView(this);
    }

    /**
     * Any parse failure returns -1, which callers reject like a negative number; e.g. "12,000" or
     * an empty field gives -1.
     */
    private long parseCoins(EditText input) {
        try {
            return Long.parseLong(input.getText().toString());
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Editable shows the add buttons, hides the overlay, enables the coins field and lets my list
     * be edited; non-editable does the reverse.
     */
    public void setTradeEditable(boolean editable) {
        wishlistButton.setVisibility(editable ? View.VISIBLE : View.GONE);
        addCardsButton.setVisibility(editable ? View.VISIBLE : View.GONE);
        leftSideBlock.setVisibility(editable ? View.GONE : View.VISIBLE);
        myCoinsInput.setEnabled(editable);
        myAdapter.setSelectable(editable);
    }

    @Override
    public void showUser(MenuItemInfo data) {
        // Shows the trade panel and hides the waiting views. If any name or badge view is missing
        // from the layout, it returns after that without filling them.
        waitingInfoText.setVisibility(View.GONE);
        waitingProgressBar.setVisibility(View.GONE);
        TextView nameLeft = (TextView) rootView.findViewById(R.id.nameLeft);
        TextView nameRight = (TextView) rootView.findViewById(R.id.nameRight);
        ImageView badgeLeft = (ImageView) rootView.findViewById(R.id.badgeLeft);
        ImageView badgeRight = (ImageView) rootView.findViewById(R.id.badgeRight);

        tradeScreen.setVisibility(View.VISIBLE);
        waitingTextView.setVisibility(View.GONE);

        if (nameLeft == null || nameRight == null || badgeLeft == null || badgeRight == null) {
            return;
        }

        nameLeft.setText(controller.getMyName());
        nameRight.setText(data.getTitle());
        ViewUtils viewUtils = new ViewUtils(activity);
        // Badges are resolved through getDrawableIfEnabled for both the local player's badge and
        // the partner's icon.
        badgeLeft.setImageDrawable(viewUtils.getDrawableIfEnabled(controller.getMyBadge()));
        badgeRight.setImageDrawable(viewUtils.getDrawableIfEnabled(data.getIconRes()));
    }

    /**
     * ADDING_SKINS shows the send button and makes my side editable; every other state locks my
     * side and shows myInfoText. For PROPOSAL_SENT the text depends on oldState: coming from
     * ADDING_SKINS it waits for the other trader, coming from PROPOSAL_SENT or ACCEPT_SENT it says
     * the deal is OK, and any other old state keeps the initial details value.
     */
    public void updateStatusText(TradeState newState, TradeState oldState) {
        String details = StringDecoder.decode(new byte[]{});
        if (newState == TradeState.ADDING_SKINS) {
            sendProposalButton.setVisibility(View.VISIBLE);
            myInfoText.setVisibility(View.GONE);
            setTradeEditable(true);
        } else {
            setTradeEditable(false);
            sendProposalButton.setVisibility(View.GONE);
            myInfoText.setVisibility(View.VISIBLE);
            switch (newState) {
                case PROPOSAL_SENT: {
                    if (oldState == TradeState.ADDING_SKINS) {
                        details = activity.getString(R.string.waiting_for_second_trader);
                    } else if (oldState == TradeState.PROPOSAL_SENT || oldState == TradeState.ACCEPT_SENT) {
                        details = activity.getString(R.string.deal_ok);
                    }
                    break;
                }
                case ACCEPT_SENT: {
                    details = activity.getString(R.string.waiting_for_second_trader);
                    break;
                }
                case CONFIRM_SENT: {
                    details = StringDecoder.decode(new byte[]{});
                    break;
                }
                case TRADE_COMPLETE: {
                    details = activity.getString(R.string.trade_completed);
                    break;
                }
            }

            myInfoText.setText(details);
        }

    }

    /**
     * Undoes the visibility switch made by openAddCards or openWishlist, pops the selector's child
     * back stack and recycles the container's views. A failing pop is only logged, so the views
     * still switch back.
     */
    private void closeSelector() {
        waitingTextView.setVisibility(View.GONE);
        selectorContainer.setVisibility(View.GONE);
        tradeScreen.setVisibility(View.VISIBLE);

        try {
            // pop the whole back stack of the selector
            getChildFragmentManager().popBackStack(null, 1);
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }

        ViewUtils.recycleViews(selectorContainer);
    }

    /**
     * true makes the partner list selectable and hides rightSideBlock; false shows the overlay and
     * makes the list non-selectable.
     */
    public void setPartnerBlockVisible(boolean visible) {
        partnerAdapter.setSelectable(visible);
        rightSideBlock.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the partner side mostly from oldState. A null oldState does nothing. From ADDING_SKINS
     * the partner list is unlocked and the spinner shows, whatever newState is. From
     * PROPOSAL_SENT, newState picks the status text, the accept buttons or the spinner. From
     * ACCEPT_SENT, PROPOSAL_SENT shows the buttons and any other state shows the accepted text.
     */
    public void updateStatusMessage(TradeState newState, TradeState oldState) {
        if (oldState == null) {
            return;
        }
        switch (oldState) {
            case ADDING_SKINS:
                setPartnerBlockVisible(true);
                showWaitingSpinner();
                break;
            case PROPOSAL_SENT:
                setPartnerBlockVisible(false);
                switch (newState) {
                    case ADDING_SKINS:
                        showStatusText(activity.getString(R.string.second_trader_send_proposal));

                        break;
                    case PROPOSAL_SENT:
                        this.showAcceptButtons();
                        break;
                    case ACCEPT_SENT:
                        this.showWaitingSpinner();
                        break;
                    default:
                        break;
                }
                break;
            case ACCEPT_SENT:
                setPartnerBlockVisible(false);
                if (newState == TradeState.PROPOSAL_SENT) {
                    this.showAcceptButtons();
                } else {
                    String acceptedText = getString(R.string.second_trader_accepted);
                    showStatusText(acceptedText);
                }
                break;
            case CONFIRM_SENT:
                setPartnerBlockVisible(false);
                // showWaitingSpinner right after showStatusText hides partnerInfoText again, so in
                // this case only the spinner stays visible.
                showStatusText(StringDecoder.decode(new byte[]{}));
                showWaitingSpinner();
                break;
            case TRADE_COMPLETE:
                setPartnerBlockVisible(false);
                showStatusText(activity.getString(R.string.trade_completed));
                break;
            default:
                break;
        }
    }

    public void setActionButtonsVisible(boolean visible) {
        acceptButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        rejectButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * showAcceptButtons, showStatusText and showWaitingSpinner each show one of buttons, text or
     * spinner on the partner side and hide the other two.
     */
    public void showAcceptButtons() {
        setActionButtonsVisible(true);
        progressView.setVisibility(View.GONE);
        partnerInfoText.setVisibility(View.GONE);
    }

    /**
     * Builds a dialog of four rows with two buttons each, using the first eight MessageType
     * constants in order: row 1 gets values 0 and 1, row 4 gets values 6 and 7. MessageType needs
     * at least eight constants here.
     */
    public void showChatPicker() {
        showDialog(new Dialog2.DialogViewFactory() {
            @Override
            public View createView(ViewGroup root, final Dialog2 dialog) {
                LayoutInflater inflater = activity.getLayoutInflater();
                ViewGroup dialogRoot = (ViewGroup) inflater.inflate(R.layout.dialog_chat_messages, root, false);
                int s = 0;
                // each row holds two consecutive message types
                for (int id : Arrays.asList(R.id.messages_row1, R.id.messages_row2, R.id.messages_row3, R.id.messages_row4)) {
                    // Copying into final locals gives each lambda its own type, since s keeps
                    // changing through the loop.
                    final MessageType type1 = MessageType.values()[s++];
                    Button button1 = (Button) dialogRoot.findViewById(id).findViewById(R.id.button_left);
                    button1.setOnClickListener((View.OnClickListener) v -> sendLeft(type1, dialog, v));
                    button1.setText(type1.getResId());

                    final MessageType type2 = MessageType.values()[s++];
                    Button button2 = (Button) dialogRoot.findViewById(id).findViewById(R.id.button_right);
                    button2.setText(type2.getResId());
                    button2.setOnClickListener((View.OnClickListener) v -> sendRight(type2, dialog, v));
                }
                return dialogRoot;
            }

            // Sends the chosen message as a chat emote and closes the dialog; sendRight does the
            // same for the right button.
            private void sendLeft(MessageType type1, Dialog2 dialog, View v) {
                sendChatEmote(new TradeMessage(type1));
                dialog.close();
            }

            private void sendRight(MessageType type2, Dialog2 dialog, View v) {
                sendChatEmote(new TradeMessage(type2));
                dialog.close();
            }

        });
    }

    public void showStatusText(String message) {
        setActionButtonsVisible(false);
        progressView.setVisibility(View.GONE);
        partnerInfoText.setVisibility(View.VISIBLE);
        partnerInfoText.setText(message);
    }

    public void showWaitingSpinner() {
        setActionButtonsVisible(false);
        progressView.setVisibility(View.VISIBLE);
        partnerInfoText.setVisibility(View.GONE);
    }

    @Override
    public boolean isActive() {
        // Returns true only when it closed an open selector; otherwise it returns false and
        // changes nothing.
        if (isSelectorOpen()) {
            closeSelector();
            return true;
        }
        return false;
    }

    @Override
    public void showCoins(long coinsValue) {
        // Shows the partner's coin offer as plain digits, with no number formatting.
        partnerCoinsInput.setText(String.valueOf(coinsValue));
    }

    /**
     * Hides chat, clears both overlay backgrounds and slides my list by its width one way and the
     * partner list the same distance the other way, both using myList's width. After 800 ms it
     * shows the deal-finished toast and calls finishTrade.
     */
    @Override
    public void onCancelled() {
        chatButton.setVisibility(View.GONE);

        leftSideBlock.setBackgroundColor(0);
        rightSideBlock.setBackgroundColor(0);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator animation2 = ObjectAnimator.ofFloat(myList, StringDecoder.decode(new byte[]{}), myList.getWidth());
        ObjectAnimator animation3 = ObjectAnimator.ofFloat(partnerList, StringDecoder.decode(new byte[]{}), -myList.getWidth());

        animatorSet.playTogether(animation2, animation3);

        animatorSet.setDuration(800);
        animatorSet.start();

        // The listener is added right after start(), but the animation only ends after its 800 ms,
        // so onAnimationEnd still fires.
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Toaster.ofText(activity, activity.getString(R.string.deal_finish), Toast.LENGTH_SHORT).show();
                controller.finishTrade();
            }
        });
    }


    /**
     * Updates my side's status first, then the partner side's.
     */
    @Override
    public void changeState(TradeState newState, TradeState oldState) {
        updateStatusText(newState, oldState);
        updateStatusMessage(newState, oldState);
    }

    /**
     * Adds each selected card not already in myCards until five are held; only the cards actually
     * added go to the controller. Which cards fit depends on the set's iteration order, e.g. three
     * held plus four new adds just the first two iterated.
     */
    @Override
    public void showSelectedItems(Set<CollectionCard> result) {
        List<CollectionCard> myNewCards = new ArrayList<>();

        for (CollectionCard card : result) {
            if (!myCards.contains(card)) {
                if (myCards.size() < 5) {
                    myCards.add(card);
                    myNewCards.add(card);
                }
            }
        }

        controller.addCards(myNewCards);

        refreshMyCards();
        myList.smoothScrollToPosition(myCards.size());
        closeSelector();

        // Reaching exactly five cards hides both add buttons; onCardDeleted shows them again below
        // five.
        if (myCards.size() == 5) {
            addCardsButton.setVisibility(View.GONE);
            wishlistButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTradeOffer(TradeMessage offer) {
        showTextEmote(offer.getTitle(activity), null);
    }
}
