/*
 * Backs a RecyclerView with one image cell per GrassCell in the given list, inflated from the
 * cell_choose_grass layout. onCreateViewHolder inflates each cell and sets its height from the
 * display width. onBindViewHolder passes the cell's ImageView and model to
 * PitchRenderer.applyGrassTexture and, when a listener was supplied, forwards taps along with the
 * bound position. The list is kept by reference, so getItemCount and later binds see changes made
 * to it by the caller.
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

import app.util.ViewUtils;

import java.util.List;

public class GrassAdapter extends RecyclerView.Adapter<GrassAdapter.GrassViewHolder> {
    private Activity activity;
    private List<GrassCell> cells;
    private GrassClickListener listener;
    private ViewUtils drawables;

    /**
     * Looks up the ImageView with id grass once, so binding does not search the layout again.
     */
    public static class GrassViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public GrassViewHolder(ViewGroup viewGroup) {
            super(viewGroup);
            this.image = (ImageView) viewGroup.findViewById(R.id.grass);
        }
    }

    public GrassAdapter(List<GrassCell> list, Activity activity2, GrassClickListener grassClickListener) {
        this.cells = list;
        this.activity = activity2;
        this.listener = grassClickListener;
        this.drawables = new ViewUtils(activity2);
    }

    @Override
    public void onBindViewHolder(GrassViewHolder hViewHolder, int i) {
        // Position i indexes straight into cells, so it must be below getItemCount.
        GrassCell grassCell = this.cells.get(i);
        PitchRenderer.applyGrassTexture(this.activity, hViewHolder.image, grassCell);
        if (this.listener != null) {
            hViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the tapped item view and the position captured when this holder was
                    // last bound.
                    GrassAdapter.this.listener.onCellClick(view, i);
                }
            });
        }
    }

    @Override
    public GrassViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewGroup viewGroup2 = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_choose_grass, viewGroup, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Half the screen width in pixels, so a 1080-pixel-wide display gives 540-pixel-tall
        // cells. Layout params exist here because the view was inflated against its parent with
        // attachToRoot false.
        viewGroup2.getLayoutParams().height = displayMetrics.widthPixels / 2;
        return new GrassViewHolder(viewGroup2);
    }

    @Override
    public int getItemCount() {
        return this.cells.size();
    }

    public interface GrassClickListener {
        void onCellClick(View view, int i);
    }
}
