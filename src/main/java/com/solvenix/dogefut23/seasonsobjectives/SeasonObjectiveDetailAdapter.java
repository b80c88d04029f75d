/*
 * Recycler adapter for the objectives inside one season group. It inflates one cell per item and
 * sizes it from the screen width. All binding is left to the DetailListener, which receives each
 * holder with its item and is told which position was tapped. The owning fragment supplies the
 * item list and the listener, and the adapter holds both for its whole lifetime.
 */
package com.solvenix.dogefut23.seasonsobjectives;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import java.util.List;

import app.seasons.SeasonObjectiveItem;

public class SeasonObjectiveDetailAdapter extends RecyclerView.Adapter<SeasonObjectiveDetailAdapter.DetailViewHolder> {

  private List<SeasonObjectiveItem> items;
  private Activity activity;
  private DetailListener listener;

  public SeasonObjectiveDetailAdapter(List<SeasonObjectiveItem> items, Activity activity, DetailListener listener) {
    this.items = items;
    this.activity = activity;
    this.listener = listener;
  }

  /**
   * Implemented by the fragment: bindItem chooses the cell's text and which icon shows, and
   * onItemClick receives the tapped row's adapter position.
   */
  public interface DetailListener {
    void onItemClick(View view, int index);

    void bindItem(DetailViewHolder holder, SeasonObjectiveItem item);
  }

  @Override
  public void onBindViewHolder(final DetailViewHolder holder, final int position) {
    // The click handler reports the position this cell was bound at, so any change to the list
    // needs a notify call to keep clicks pointing at the right item.
    final SeasonObjectiveItem unclaimedItem = items.get(position);
    listener.bindItem(holder, unclaimedItem);
    if (listener != null) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onItemClick(v, position);
        }
      });
    }
  }

  @Override
  public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

    ViewGroup view1 = (ViewGroup) layoutInflater.inflate(R.layout.season_objective_detail_cell, parent, false);

    DisplayMetrics metrics = new DisplayMetrics();
    // Metrics come from the activity's default display rather than the parent, so row height
    // follows the whole screen width.
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

    // Each row is two fourteenths of the screen width, using integer division: a 1080 px wide
    // screen gives 1080 * 2 / 14 = 154 px.
    view1.getLayoutParams().height = metrics.widthPixels * 2 / 14;

    return new DetailViewHolder(view1);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Holds the cell's label and three status icons; the listener decides which single icon is
   * visible.
   */
  public static class DetailViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public ImageView claimIcon;
    public ImageView finishedIcon;
    public ImageView inProgressIcon;

    public DetailViewHolder(ViewGroup v) {
      super(v);
      nameText = (TextView) v.findViewById(R.id.name);
      finishedIcon = (ImageView) v.findViewById(R.id.finished);
      claimIcon = (ImageView) v.findViewById(R.id.claim_reward);
      inProgressIcon = (ImageView) v.findViewById(R.id.in_progress);
    }
  }
}
