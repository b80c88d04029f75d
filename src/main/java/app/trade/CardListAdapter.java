/*
 * Renders the cards of one side of a trade as list rows, with empty slots for null entries. On the
 * own side a row shows the emoticon stored for that card and a delete button. On the other side a
 * row shows a "new" sign and up/down controls that step through Emoticon values. Choices and
 * deletions go to the CardListListener; own-side emoticons come in through setCardsAndEmoticons.
 * The selectable flag decides whether controls appear and whether their click handlers act. Each
 * row is half as tall as the ListView is wide, and filled rows get the card drawn by
 * CardViews.bindBadgeCard.
 */
package app.trade;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.solvenix.dogefut23.trading.Emoticon;
import com.smoqgames.belvelin23.R;

import app.activity.CardViews;
import app.packs.CollectionCard;
import app.packs.SquadBuilder;
import text2.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardListAdapter extends BaseAdapter {

    /**
     * Handlers read this again when clicked, not only when the row is bound, because setSelectable
     * can change it after a row was drawn.
     */
    private boolean selectable = true;
    private CardListListener listener;
    private Activity activity;
    private List<CollectionCard> cards;
    private boolean isOwnSide;
    private SquadBuilder collection;
    private LayoutInflater inflater;
    private ListView listView;
    /**
     * Keyed by a card's count field and shown only on the own side; setCardsAndEmoticons replaces
     * the whole map.
     */
    private Map<Integer, Emoticon> emoticons = new HashMap<>();
    /**
     * Other-side choices made by clicks in this adapter; no setter replaces this map, so choices
     * survive a call to setCards.
     */
    private Map<Integer, Emoticon> pendingEmoticons = new HashMap<>();

    public CardListAdapter(boolean isOwnSide, List<CollectionCard> cards, ListView listView,
                           Activity activity, LayoutInflater inflater,
                           SquadBuilder collection, CardListListener listener) {
        this.isOwnSide = isOwnSide;
        this.cards = cards;
        this.activity = activity;
        this.inflater = inflater;
        this.listView = listView;
        this.collection = collection;
        this.listener = listener;
    }

    public void setCards(List<CollectionCard> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    public void setCardsAndEmoticons(List<CollectionCard> cards, Map<Integer, Emoticon> emoticons) {
        this.cards = cards;
        this.emoticons = emoticons;
        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public boolean isEnabled(int position) {
        // False for every position, so rows are not clickable themselves; interaction comes only
        // from the child controls wired in getView.
        return false;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return cards.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the state of the card it showed before, which is why each branch
        // below sets the visibility of every control it uses.
        ViewGroup layout = (ViewGroup) convertView;
        if (layout == null) {
            layout = (ViewGroup) inflater.inflate(R.layout.card_outlined, parent, false);
        }

        // Read on every bind, so rows follow the list's current width; for example a 600 px wide
        // list gives 300 px rows.
        layout.getLayoutParams().height = (int) (listView.getWidth() * 0.5);

        ImageView outline = (ImageView) layout.findViewById(R.id.outline);
        ImageView deleteButton = (ImageView) layout.findViewById(R.id.deleteButton);
        View newSign = layout.findViewById(R.id.newSign);
        ViewGroup thumbsAreaRightDown = (ViewGroup) layout.findViewById(R.id.thumbsAreaRightDown);
        ViewGroup thumbsAreaRightUp = (ViewGroup) layout.findViewById(R.id.thumbsAreaRightUp);

        // A null entry is an empty slot: it gets the outline drawable and its card container is
        // hidden further down.
        CollectionCard cardItem = cards.get(position);

        final ImageView thumbsImageLeft = (ImageView) layout.findViewById(R.id.thumbsImageLeft);

        if (isOwnSide) {
            if (cardItem != null) {
                outline.setImageResource(0);

                Emoticon emoticon = emoticons.get(cardItem.count);
                if (emoticon != null) {
                    thumbsImageLeft.setVisibility(View.VISIBLE);
                    thumbsImageLeft.setImageResource(emoticon.getResId());
                } else {
                    thumbsImageLeft.setVisibility(View.GONE);
                }
            } else {
                outline.setImageResource(R.drawable.card_outline);
                thumbsImageLeft.setVisibility(View.GONE);
            }

            thumbsAreaRightDown.setVisibility(View.GONE);
            thumbsAreaRightUp.setVisibility(View.GONE);

            boolean deleteVisible = cardItem != null && selectable;
            deleteButton.setVisibility(deleteVisible ? View.VISIBLE : View.GONE);
            // The listener is attached only when the button is shown; a recycled row may keep an
            // older listener, but its button stays hidden.
            if (deleteVisible && cardItem != null) {
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectable) {
                            listener.onCardDeleted(cardItem);
                        }
                    }
                });
            }

            newSign.setVisibility(View.GONE);
        } else {
            outline.setImageResource(R.drawable.card_outline);

            deleteButton.setVisibility(View.GONE);
            newSign.setVisibility(View.GONE);

            if (cardItem != null) {
                // The visibility was set to GONE just above, so only cards whose label equals the
                // string StringDecoder returns here show the sign.
                boolean isNew = !isOwnSide && StringDecoder.decode(new byte[]{}).equals(cardItem.label);
                if (isNew) {
                    newSign.setVisibility(View.VISIBLE);
                }

                // Both click handlers below use this value as captured at bind time; a click
                // stores the new value in pendingEmoticons and tells the listener, and the row
                // shows it the next time getView runs for it.
                final Emoticon emoticon = pendingEmoticons.get(cardItem.count);
                if (!selectable) {
                    thumbsAreaRightDown.setVisibility(View.GONE);
                    thumbsAreaRightUp.setVisibility(View.GONE);
                } else {
                    thumbsAreaRightDown.setVisibility(View.VISIBLE);
                    thumbsAreaRightUp.setVisibility(View.VISIBLE);
                    thumbsImageLeft.setVisibility(View.VISIBLE);
                    // With no pending choice the left image shows the emoji_zzz drawable.
                    thumbsImageLeft.setImageResource(
                            emoticon != null ? emoticon.getResId() : R.drawable.emoji_zzz);

                    thumbsAreaRightUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!selectable) {
                                return;
                            }

                            // Up: no choice yet gives HAPPY, otherwise the constant one ordinal
                            // lower, e.g. ordinal 2 becomes the constant at ordinal 1; nothing
                            // happens when it is already HAPPY.
                            if (emoticon != Emoticon.HAPPY) {
                                Emoticon newEmoticon;

                                if (emoticon == null) {
                                    newEmoticon = Emoticon.HAPPY;
                                } else {
                                    newEmoticon = Emoticon.values()[emoticon.ordinal() - 1];
                                }

                                pendingEmoticons.put(cardItem.count, newEmoticon);
                                listener.onEmoticonChanged(cardItem.count, newEmoticon);
                            }
                        }
                    });
                }

                // Attached even when not selectable; in that case the area is hidden and the
                // handler returns before doing anything.
                thumbsAreaRightDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!selectable) {
                            return;
                        }

                        // Down mirrors up: no choice gives SAD, otherwise the constant one ordinal
                        // higher; nothing happens when it is already SAD.
                        if (emoticon != Emoticon.SAD) {
                            Emoticon newEmoticon;

                            if (emoticon == null) {
                                newEmoticon = Emoticon.SAD;
                            } else {
                                newEmoticon = Emoticon.values()[emoticon.ordinal() + 1];
                            }

                            pendingEmoticons.put(cardItem.count, newEmoticon);
                            listener.onEmoticonChanged(cardItem.count, newEmoticon);
                        }
                    }
                });
            } else {
                thumbsAreaRightUp.setVisibility(View.GONE);
                thumbsAreaRightDown.setVisibility(View.GONE);
                thumbsImageLeft.setVisibility(View.GONE);
            }
        }

        ViewGroup cardContainer = (ViewGroup) layout.findViewById(R.id.card_container);

        if (cardItem != null) {
            cardContainer.setVisibility(View.VISIBLE);
            // Filled slots also have the row background cleared after the card is drawn.
            CardViews.bindBadgeCard(activity, collection, cardItem, cardContainer);
            layout.setBackgroundResource(0);
        } else {
            cardContainer.setVisibility(View.GONE);
        }

        return layout;
    }

    /**
     * onEmoticonChanged receives a card's count field as its cardId argument, the same key used by
     * both emoticon maps.
     */
    public interface CardListListener {
        void onEmoticonChanged(int cardId, Emoticon emoticon);

        void onCardDeleted(CollectionCard cardItem);
    }
}
