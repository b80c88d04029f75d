/*
 * Supplies card suggestions for an autocomplete list by filtering a fixed card list with the typed
 * text, and draws each row with name, rating, type image, badge and flag. The constructor stores
 * the list as both the full source and the shown subset. CardFilter builds a new subset from the
 * full list, and publishResults swaps it into items, which getItem, getCount, getView and
 * findByName all read. Matches on the last word of a name rank ahead of matches anywhere in the
 * name, and at most 30 rows are kept.
 */
package app.market;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.CardComparator;
import app.activity.CardViews;
import app.cards.Card;
import app.util.ChecksumUtil;
import app.util.ViewUtils;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;
import text2.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class CardAutocompleteAdapter extends ArrayAdapter<Card> {

    /**
     * Rows currently shown; publishResults replaces this list as a whole rather than editing it.
     */
    private List<Card> items;
    /**
     * Full source list that the filter searches; it starts as the same list object as items and
     * keeps pointing at it after items is swapped.
     */
    private List<Card> allItems;
    private MainActivity activity;
    private ViewUtils imageLoader;
    private CardFilter filter;
    private Set<Integer> ownedIds;

    public CardAutocompleteAdapter(MainActivity activity, List<Card> items) {
        super(activity, android.R.layout.simple_list_item_1, items);
        this.items = items;
        this.allItems = items;
        this.activity = activity;
        this.imageLoader = new ViewUtils(activity);
        this.ownedIds = activity.getAppComponent().getDealer().getOwnedIds();
    }

    /**
     * Overridden together with getCount so the list reads the filtered items rather than the list
     * handed to the ArrayAdapter superclass.
     */
    @Override
    public Card getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        // Created on first use and then reused, so every caller shares one filter instance.
        if (filter == null) filter = new CardFilter();
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Card card = getItem(position);
        // Inflates only when no recycled row is offered; a recycled row keeps its old child views,
        // and the code below binds them again.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.autocomplete_item, parent, false);
        }
        TextView view = (TextView) convertView.findViewById(R.id.text1);
        TextView overallView = (TextView) convertView.findViewById(R.id.overall);
        ImageView cardImageView = (ImageView) convertView.findViewById(R.id.card);
        ImageView flagImageView = (ImageView) convertView.findViewById(R.id.flag);
        ImageView badgeImageView = (ImageView) convertView.findViewById(R.id.badge);


        // Each child is null-checked, so a row layout that lacks one of these ids just leaves that
        // part unset.
        if (view != null) {
            view.setText(card.name);
        }

        // The badge is set only when the card has a pack, and its image comes from the card's
        // variant rather than from the pack.
        if (badgeImageView != null && card.pack != null) {
            Drawable drawableIfEnabled = imageLoader.getDrawableIfEnabled(card.variant);
            badgeImageView.setImageDrawable(drawableIfEnabled);
        }

        if (cardImageView != null) {
            CardType.setSBCardImage(cardImageView, card.type);
        }

        if (overallView != null) {
            overallView.setTextColor(CardViews.getSbPositionColor(card.type));
            overallView.setText(String.valueOf(card.rating));
        }

        if (flagImageView != null) {
            Drawable drawableIfEnabled = imageLoader.loadNumberedDrawable(card.version);
            flagImageView.setImageDrawable(drawableIfEnabled);
        }

        return convertView;
    }

    /**
     * Scans only the shown subset, not the full list, using exact case-sensitive equality; it
     * returns the first match, or null when the name was filtered out or differs in case.
     */
    public Card findByName(String name) {
        for (Card item : items) {
            if(item.name.equals(name)){
                return item;
            }
        }
        return null;
    }

    private class CardFilter extends Filter {

        /**
         * Runs on a worker thread under the Filter contract. Example: typing "Ro" gives the prefix
         * "ro"; a card whose last split piece starts with "ro" goes to startsWith, one with "ro"
         * elsewhere in its lowercase name goes to contains, and a card matching neither is
         * dropped.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Card> values = new ArrayList<>();
            FilterResults filterResults = new FilterResults();
            // Null or empty text yields a copy of the whole list in its original order, which is
            // still cut to 30 below.
            if (constraint == null || constraint.length() == 0) {
                values = new ArrayList<>(allItems);
            } else {
                String prefix = constraint.toString().toLowerCase();
                List<Card> startsWith = new ArrayList<>();
                List<Card> contains = new ArrayList<>();
                // Raw and normalized forms are both compared, so a match on either form counts.
                String normalizedPrefix = ChecksumUtil.normalize(prefix).toLowerCase();

                for (Card item : allItems) {
                    String lower = item.name.toLowerCase();
                    // The normalized lowercase name is cached on the card itself the first time it
                    // is needed, so later filter passes reuse it.
                    if (item.lowerName == null) {
                        item.lowerName = ChecksumUtil.normalize(lower);
                    }
                    String normalized = item.lowerName;
                    String lastWord = lastWord(lower);
                    String lastNormalizedWord = lastWord(normalized);
                    // The prefix test is checked first, so an item that passes both tests lands
                    // only in startsWith.
                    if (matchesPrefix(prefix, normalizedPrefix, lastWord, lastNormalizedWord)) {
                        startsWith.add(item);
                    } else if (matchesContains(prefix, normalizedPrefix, lower, normalized)) {
                        contains.add(item);
                    }
                }

                // Each group is sorted separately, so prefix matches always come first, whatever
                // CardComparator would rank across the two groups.
                Comparator comparator = new CardComparator();
                Collections.sort(startsWith, comparator);
                Collections.sort(contains, comparator);
                values.addAll(startsWith);
                values.addAll(contains);
            }
            List<Card> limited = new ArrayList<>();
            // Keeps at most 30 results: with 45 matches, entries 0 to 29 of the ordered list are
            // kept.
            int count = Math.min(30, values.size());
            for (int i = 0; i < count; i++) {
                limited.add(values.get(i));
            }

            filterResults.values = limited;
            filterResults.count = limited.size();
            return filterResults;
        }

        private boolean matchesContains(String prefix, String normalizedPrefix, String lower, String normalized) {
            return lower.contains(prefix) || (normalized != null && normalized.contains(normalizedPrefix));
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            // Runs on the UI thread; a null values object becomes an empty list, so getCount and
            // getItem still have a list to read.
            if (filterResults.values != null) {
                items = (List<Card>) filterResults.values;
            } else {
                items = new ArrayList<>();
            }
            // An empty result invalidates the data set instead of signalling a change.
            if (filterResults.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Returns the final element that ChecksumUtil.split produces for the name; it is used for both
     * the raw and the normalized name.
     */
    private String lastWord(String name) {
        List<String> split = ChecksumUtil.split(name, StringDecoder.decode(new byte[]{}));
        return split.get(split.size()-1);
    }

    /**
     * True when the raw last word starts with the raw prefix, or when a normalized last word
     * exists and starts with the normalized prefix.
     */
    private boolean matchesPrefix(String prefix, String normalizedPrefix, String lastWord, String lastNormalizedWord) {
        return lastWord.startsWith(prefix) ||
                (lastNormalizedWord != null && lastNormalizedWord.startsWith(normalizedPrefix));
    }
}
