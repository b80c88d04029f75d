/*
 * Fills a GridView with card tiles from a list of CardEntry items, in list order. Each tile is
 * reused or inflated, sized against the grid, bound to its card through CardViews with the
 * SquadBuilder, and then marked by how many copies are owned.
 */
package app.collection;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.smoqgames.belvelin23.R;

import app.activity.CardViews;
import app.activity.GridSizer;

import app.cards.Card;

import app.packs.SquadBuilder;

import text2.StringDecoder;

import java.util.List;

public class CardAdapter extends BaseAdapter {

    private final SquadBuilder squadBuilder;
    private final List<CardEntry> entries;
    private final Activity activity;
    private final LayoutInflater inflater;
    private final GridView gridView;

    public CardAdapter(List<CardEntry> cardEntries, Activity activity, SquadBuilder squadBuilder
            , GridView gridView) {
        this.squadBuilder = squadBuilder;
        this.entries = cardEntries;
        this.activity = activity;
        this.gridView = gridView;
        // The inflater is taken from the activity here, where BadgeAdapter receives one from its
        // caller.
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    /**
     * Always null; entries are read by position from the list passed in.
     */
    @Override
    public Object getItem(final int position) {
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View rowView, final ViewGroup parent) {
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.sb_card_collection_book, parent, false);
        }
        // Sizing runs on every bind, so recycled and new tiles are sized against the grid alike.
        GridSizer.applyRatioSmall((ViewGroup) rowView, gridView);
        final CardEntry cardEntry = entries.get(position);
        Card card = cardEntry.card;
        CardViews.bindCardFromItem(activity, squadBuilder, card, (ViewGroup) rowView);

        TextView countTextView = rowView.findViewById(R.id.count);

        View content = rowView.findViewById(R.id.count_circle);

        // Count tiers: 0 dims the tile to half alpha and hides the circle; 1 shows it opaque with
        // no circle; 2 to 99 print the number, e.g. 42 shows "42"; anything above 99, e.g. 150,
        // shows a fixed decoded text instead of the number. Every branch resets the alpha and both
        // visibilities, since a recycled tile carries the state of the position it last showed.
        if (cardEntry.count == 0) {
            rowView.setAlpha(0.5f);
            countTextView.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
        } else {
            rowView.setAlpha(1f);
            if (cardEntry.count > 99) {
                countTextView.setVisibility(View.VISIBLE);
                content.setVisibility(View.VISIBLE);
                countTextView.setText(StringDecoder.decode(new byte[]{-38, -11, 29, 24, 29, 33, -17, 81, -66, -80, -88, 99, -117, -95, -36, -61}));
            } else if (cardEntry.count > 1) {
                countTextView.setVisibility(View.VISIBLE);
                content.setVisibility(View.VISIBLE);
                countTextView.setText(String.valueOf(cardEntry.count));
            } else {
                countTextView.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
            }
        }
        return rowView;
    }

}
