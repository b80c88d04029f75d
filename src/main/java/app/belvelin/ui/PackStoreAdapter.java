/*
 * Binds CollectionStats entries into pack store cards. Each card has a name, a cover, a
 * description, a price or free label, an optional owned-count badge and three stat cards. The
 * adapter receives an item list and a separate packCounts list matched to it by position, together
 * with the activity used for display metrics, resources and the ViewUtils helper.
 * onCreateViewHolder sizes each cell from the screen width. onBindViewHolder reads one item and
 * sets every view explicitly, because holders are recycled between positions. Taps are forwarded
 * as adapter positions to the optional OnPackClickListener.
 */
package app.belvelin.ui;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import java.util.List;

import app.packs.CollectionStats;
import app.util.ViewUtils;
import text2.StringDecoder;

public class PackStoreAdapter extends RecyclerView.Adapter<PackStoreAdapter.PackViewHolder> {

    private List<CollectionStats> items;
    /**
     * Matched to items by index. It may be null, shorter than items, or hold null entries, and any
     * of these hides the badge for that position.
     */
    private List<Integer> packCounts;
    private OnPackClickListener listener;
    private Activity activity;
    /**
     * Loads the cover drawable by the item's short name and looks up the description string.
     */
    private ViewUtils imageLoader;

    public PackStoreAdapter(List<CollectionStats> items, List<Integer> packCounts, Activity activity, OnPackClickListener listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
        this.imageLoader = new ViewUtils(activity);
        this.packCounts = packCounts;
    }

    @Override
    public void onBindViewHolder(final PackStoreAdapter.PackViewHolder holder, final int position) {

        // Example: with two counts and position 3 the badge is hidden. The GONE branch is needed
        // because a recycled holder may still show the previous item's badge.
        boolean hasPack = packCounts != null && packCounts.size() > position && packCounts.get(position) != null;
        if (hasPack) {
            holder.circle.setVisibility(View.VISIBLE);
            holder.packCount.setText(String.valueOf(packCounts.get(position)));
        } else {
            holder.circle.setVisibility(View.GONE);
        }

        CollectionStats item = items.get(position);

        holder.name.setText(item.displayName);
        holder.cover.setImageDrawable(imageLoader.loadDrawableByName(item.shortName));

        // The lookup key is built from a decoded prefix and the item key with a decoded substring
        // replaced in it.
        String descText = StringDecoder.decode(new byte[]{}) + item.key.replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        String desc = imageLoader.getStringOrEmpty(descText);

        // If the lookup returns null, the display name is shown instead.
        holder.description.setText(desc != null ? desc : item.displayName);

        // True only when getRemaining returns exactly 0.
        boolean remLessThan1 = item.getRemaining() == 0;

        // There are three cases. A ready item shows the free label with decoded text. A non-ready
        // item with a non-zero remainder shows coins and the formatted remainder. A non-ready item
        // with a remainder of 0 shows the label and hides the coins.
        if (item.isReady()) {
            holder.freeLabel.setText(StringDecoder.decode(new byte[]{}));
            holder.freeLabel.setVisibility(View.VISIBLE);
            holder.coins.setVisibility(View.GONE);
        } else {
            if (!remLessThan1) {
                holder.freeLabel.setVisibility(View.GONE);
                holder.coins.setVisibility(View.VISIBLE);
                holder.valueText.setText(ViewUtils.formatIntNumber(item.getRemaining()));
            } else {
                holder.freeLabel.setVisibility(View.VISIBLE);
                holder.coins.setVisibility(View.GONE);
            }
        }

        holder.card2Shield.setImageResource(item.label.getOwner().getCellRes());
        holder.card2Num.setText(item.label.format());
        holder.card2Text.setText(item.label.getOwner().getTitleRes());

        // The owner code is parsed as a color string, and Color.parseColor throws
        // IllegalArgumentException if it cannot be parsed.
        holder.card2Text.setTextColor(Color.parseColor(item.label.getOwner().getCode()));
        holder.card2Num.setTextColor(Color.parseColor(item.label.getOwner().getCode()));

        int level = item.level;
        int rank = item.rank;

        holder.card3Num.setText(String.valueOf(rank));
        holder.card1Num.setText(String.valueOf(level));

        // getQuantityString picks the plural form for the locale from the count, so a level of 1
        // and a level of 5 can get different wording.
        holder.card1Text.setText(activity.getResources().getQuantityString(R.plurals.items_text, level));
        holder.card3Text.setText(activity.getResources().getQuantityString(R.plurals.rares_text, rank));

        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the card was bound.
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public PackStoreAdapter.PackViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        ViewGroup mainGroup = (ViewGroup) inflater.inflate(
                R.layout.cell_pack_store, parent, false);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        ViewGroup.LayoutParams layoutParams = mainGroup.getLayoutParams();
        // Multiplied before dividing: a 1080 px wide screen gives 432 px tall cards.
        layoutParams.height = width * 2 / 5;
        PackStoreAdapter.PackViewHolder vh = new PackStoreAdapter.PackViewHolder(mainGroup);
        return vh;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnPackClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Finds every view of the pack card once, so that binding only sets values.
     */
    public static class PackViewHolder extends RecyclerView.ViewHolder {

        public TextView description;
        public TextView name;
        public ImageView cover;
        public TextView freeLabel;
        public View circle;
        public View coins;
        public TextView packCount;
        public TextView valueText;

        public ImageView card2Shield;
        public TextView card2Num;
        public TextView card2Text;

        public TextView card3Num;
        public TextView card3Text;
        public TextView card1Num;
        public TextView card1Text;


        /**
         * findViewById returns null for any id missing from cell_pack_store, and binding would
         * then fail on that field.
         */
        public PackViewHolder(ViewGroup v) {
            super(v);
            description = (TextView) v.findViewById(R.id.description);
            name = (TextView) v.findViewById(R.id.name);
            cover = (ImageView) v.findViewById(R.id.cover);
            coins = v.findViewById(R.id.coins);
            freeLabel = (TextView) v.findViewById(R.id.free);
            circle = (View) v.findViewById(R.id.circle);
            packCount = (TextView) v.findViewById(R.id.packCount);
            valueText = (TextView) v.findViewById(R.id.value);

            card2Shield = (ImageView) v.findViewById(R.id.card2_shield);
            card2Num = (TextView) v.findViewById(R.id.card2_num);
            card2Text = (TextView) v.findViewById(R.id.card2_text);

            card3Num = (TextView) v.findViewById(R.id.card3_num);
            card1Num = (TextView) v.findViewById(R.id.card1_num);
            card1Text = (TextView) v.findViewById(R.id.card1_text);
            card3Text = (TextView) v.findViewById(R.id.card3_text);

        }
    }
}
