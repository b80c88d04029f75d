/*
 * Feeds a RecyclerView with TifoItem cells that show only the item's drawable and report taps by
 * position. onCreateViewHolder sizes each cell from the screen width, and onBindViewHolder sets
 * the image and the click handler. TifoViewHolder keeps the image view, so binding needs no new
 * lookup.
 */
package com.solvenix.dogefut23.match;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import java.util.List;

import app.util.ViewUtils;

public class TifoChooserAdapter extends RecyclerView.Adapter<TifoChooserAdapter.TifoViewHolder> {

    private List<TifoItem> items;
    private Activity activity;
    /**
     * May be null, in which case the cells are shown but taps do nothing.
     */
    private TifoChooserAdapter.TifoClickListener listener;
    private ViewUtils imageCache;

    public TifoChooserAdapter(List<TifoItem> items, Activity activity, TifoClickListener listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
        this.imageCache = new ViewUtils(activity);
    }

    @Override
    public TifoChooserAdapter.TifoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_choose_tifo, parent, false);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Cells are a quarter of the screen width tall
        int screenWidth = dm.widthPixels;
        // Integer division: on a 1080-pixel-wide screen each cell is 270 pixels tall. The width
        // comes from the default display, not from parent.
        int bestDimension = screenWidth / 4;
        view.getLayoutParams().height = bestDimension;

        return new TifoChooserAdapter.TifoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TifoChooserAdapter.TifoViewHolder viewHolder, final int position) {
        final TifoItem tifoItem = items.get(position);


        viewHolder.tifoImage.setImageResource(tifoItem.imageRes);

        // The handler is set on the whole cell and reports the position this bind was given.
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TifoViewHolder extends RecyclerView.ViewHolder {

        public ImageView tifoImage;

        public TifoViewHolder(ViewGroup view) {
            super(view);
            this.tifoImage = (ImageView) view.findViewById(R.id.tifo_image);
        }
    }

    public interface TifoClickListener {
        public void onItemClick(View view, int position);
    }
}
