/*
 * Recycler adapter for the season objective groups list. It inflates one cell per group, sizes it
 * from the screen width and hands every bind to a GroupListener. The listener also receives the
 * position of a tapped row. The list and listener come from the owning fragment and are kept for
 * the adapter's lifetime.
 */
package com.solvenix.dogefut23.seasonsobjectives;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import java.util.List;

import app.seasons.SeasonGroupItem;

public class SeasonObjectiveGroupAdapter extends RecyclerView.Adapter<SeasonObjectiveGroupAdapter.GroupViewHolder> {

 private List<SeasonGroupItem> items;
 private Activity activity;
 private GroupListener listener;

 public SeasonObjectiveGroupAdapter(List<SeasonGroupItem> items, Activity activity, GroupListener listener) {
  this.items = items;
  this.activity = activity;
  this.listener = listener;
 }

 /**
  * Implemented by the fragment: bindItem fills the name, progress bar and status icons, and
  * onItemClick receives the tapped adapter position.
  */
 public interface GroupListener {
  void onItemClick(View view, int index);

  void bindItem(GroupViewHolder holder, SeasonGroupItem item);
 }

 @Override
 public void onBindViewHolder(final GroupViewHolder holder, final int position) {
  // The position captured for the click is the bind-time one, so list changes must be followed by
  // a notify call for clicks to stay correct.
  final SeasonGroupItem unclaimedItem = items.get(position);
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
 public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

  ViewGroup view1 = (ViewGroup) layoutInflater.inflate(R.layout.season_objective_group_cell, parent, false);

  DisplayMetrics metrics = new DisplayMetrics();
  // Metrics come from the activity's default display, so height tracks the full screen width
  // regardless of the parent's size.
  activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

  // Group rows are twice as tall as detail rows, at two sevenths of the width: a 1080 px wide
  // screen gives 1080 * 2 / 7 = 308 px after integer division.
  view1.getLayoutParams().height = metrics.widthPixels * 2 / 7;

  return new GroupViewHolder(view1);
 }

 @Override
 public int getItemCount() {
  return items.size();
 }

 /**
  * Besides the icons, keeps the progress text and bar that the fragment updates on each bind.
  */
 public static class GroupViewHolder extends RecyclerView.ViewHolder {
  public TextView nameText;
  public TextView progressText;
  public ImageView claimIcon;
  public ImageView finishedIcon;
  public ProgressBar progressBar;

  public GroupViewHolder(ViewGroup v) {
   super(v);
   nameText = (TextView) v.findViewById(R.id.name);
   progressText = (TextView) v.findViewById(R.id.progress_text);
   finishedIcon = (ImageView) v.findViewById(R.id.finished);
   claimIcon = (ImageView) v.findViewById(R.id.claim_reward);
   progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
  }
 }
}
