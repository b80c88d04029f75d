/*
 * Adapts a list of Pack badges to an autocomplete dropdown. The filter puts badges whose last word
 * starts with the typed text ahead of badges that only contain it, keeps at most thirty, and swaps
 * the result into filteredItems, which getItem, getCount and findByName all read. The full list
 * stays in allItems. Matching also checks a normalized iconName, which the filter computes once
 * and stores back on each Pack. Each row shows a badge's label and a drawable looked up by its id.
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

import app.activity.SquadComparator;
import app.cards.Pack;
import app.util.ChecksumUtil;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import text2.StringDecoder;

public class BadgeAutocompleteAdapter extends ArrayAdapter<Pack> {
    /**
     * Cap on the suggestions from one filtering pass; it is applied after ranking, so the
     * best-ranked matches are the ones kept.
     */
    private static final int MAX_SUGGESTIONS = 30;

    private List<Pack> allItems;
    /**
     * Starts as the same list as allItems and is only ever replaced as a whole by publishResults,
     * never edited in place.
     */
    private List<Pack> filteredItems;
    private BadgeFilter filter;
    private ViewUtils imageHelper;
    private Set<Integer> ownedIds;
    private MainActivity activity;

    public BadgeAutocompleteAdapter(MainActivity activity, List<Pack> items) {
        super(activity, android.R.layout.simple_list_item_1, items);
        this.allItems = items;
        this.filteredItems = items;
        this.activity = activity;
        this.imageHelper = new ViewUtils(activity);
        this.ownedIds = activity.getAppComponent().getDealer().getOwnedIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Pack badge = getItem(position);
        // A recycled row is reused when one is given; otherwise the custom badge row is inflated,
        // not the simple_list_item_1 layout passed to super.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.autocomplete_badge_item, parent, false);
        }

        TextView nameTextView = convertView.findViewById(R.id.name);
        ImageView imageView = convertView.findViewById(R.id.badge);

        if (nameTextView != null) {
            nameTextView.setText(badge.label);
        }

        if (imageView != null && badge != null) {
            Drawable picture = imageHelper.getDrawableIfEnabled(badge.id);
            imageView.setImageDrawable(picture);
        }
        return convertView;
    }

    @Override
    public Pack getItem(int position) {
        // Reads filteredItems rather than the list given to super, so positions match the current
        // filter result.
        return filteredItems.get(position);
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        // Created on first use and then reused, so every keystroke goes through one Filter
        // instance.
        if (filter == null) {
            filter = new BadgeFilter();
        }
        return filter;
    }

    /**
     * Exact, case-sensitive label match within the current suggestions only; returns null when the
     * typed text differs in case or has been filtered out.
     */
    public Pack findByName(String name) {
        for (Pack badge : filteredItems) {
            if (badge.label.equals(name)) {
                return badge;
            }
        }
        return null;
    }

    private class BadgeFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Pack> result = new ArrayList<>();
            FilterResults filterResults = new FilterResults();

            // A null or empty query yields every badge in allItems order, which the cap below
            // still cuts to 30.
            if (constraint == null || constraint.length() == 0) {
                result.addAll(allItems);
            } else {
                String filterString = constraint.toString().toLowerCase();
                List<Pack> prefixMatches = new ArrayList<>();
                List<Pack> containsMatches = new ArrayList<>();

                // The query goes through the same ChecksumUtil.normalize as the cached iconName
                // values, so both sides of the icon comparison are transformed alike.
                String normalized =  ChecksumUtil.normalize(filterString).toLowerCase();

                for (Pack item : allItems) {
                    String label = item.label.toLowerCase();
                    String iconName = item.iconName;

                    // The first pass to meet a Pack without iconName stores its normalized label
                    // on it, so later passes reuse that value.
                    if(iconName == null){
                        iconName = ChecksumUtil.normalize(label);
                        item.iconName = iconName;
                    }

                    String labelWord = lastToken(label);
                    String iconWord = lastToken(iconName);

                    // Each item goes into at most one bucket, and a prefix hit wins: with query
                    // "ar", a last word "arrows" is a prefix match, while "star" is only a
                    // contains match.
                    if (startsWithMatch(filterString, normalized, labelWord, iconWord)) {
                        prefixMatches.add(item);
                    } else if (containsMatch(filterString, normalized, label, iconName)) {
                        containsMatches.add(item);
                    }
                }

                // Sorting each bucket separately keeps every prefix match ahead of every contains
                // match, whatever order the comparator gives.
                SquadComparator squadComparator = new SquadComparator();
                Collections.sort(prefixMatches, squadComparator);
                Collections.sort(containsMatches, squadComparator);

                result.addAll(prefixMatches);
                result.addAll(containsMatches);
            }

            List<Pack> limitedResults = new ArrayList<>();
            // For example, 45 matches keep the first 30, and 7 matches keep all 7.
            int maxItems = Math.min(MAX_SUGGESTIONS, result.size());
            for (int i = 0; i < maxItems; i++) {
                limitedResults.add(result.get(i));
            }

            filterResults.values = limitedResults;
            filterResults.count = limitedResults.size();
            return filterResults;
        }

        private String lastToken(String value) {
            // Splits on a separator string decoded at runtime and returns the last piece, so split
            // must return at least one token.
            List<String> tokens =  ChecksumUtil.split(value, StringDecoder.decode(new byte[]{(byte) 191, 83, 121, 78, (byte) 129, (byte) 213, (byte) 172, 90, 30, 22, 114, 96, (byte) 157, 56, 114, (byte) 190}));
            return tokens.get(tokens.size() - 1);
        }

        private boolean startsWithMatch(String filterString, String normalized, String labelWord, String iconWord) {
            // The label word is compared with the lower-cased query, and the icon word with the
            // normalized query.
            return labelWord.startsWith(filterString)
                    || (iconWord != null && iconWord.startsWith(normalized));
        }

        private boolean containsMatch(String filterString, String normalized, String label, String iconName) {
            return label.contains(filterString)
                    || (iconName != null && iconName.contains(normalized));
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Null values fall back to an empty list, so getCount and getItem keep working.
            if (results.values != null) {
                filteredItems = (List<Pack>) results.values;
            } else {
                filteredItems = new ArrayList<>();
            }
            if (results.count > 0) {
                // With no matches the adapter is invalidated rather than merely changed, so the
                // dropdown treats its old data as no longer valid.
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
