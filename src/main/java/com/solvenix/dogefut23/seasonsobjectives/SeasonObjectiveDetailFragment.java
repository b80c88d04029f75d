/*
 * Shows the objectives of one season group as a list, with a header of title, description, XP and
 * a reward card supplied by a DetailPresenter. Tapping a row opens a dialog. In that dialog the
 * button either claims the reward, opens the objective's own reward screen, or sends the user to
 * activate the season. The list's scroll position is handed to the presenter on stop and read back
 * when the adapter is next attached.
 */
package com.solvenix.dogefut23.seasonsobjectives;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.RecyclerFragment;
import app.activity.SingleClickListener;
import app.dialog.Dialog2;
import app.nav.Screen;
import app.belvelin.ui.SpacingDecoration;
import app.seasons.SeasonObjectiveItem;
import text2.StringDecoder;
import app.util.ViewUtils;

import java.util.List;

public class SeasonObjectiveDetailFragment extends RecyclerFragment {

 private DetailPresenter presenter;

 /**
  * Picks exactly one status icon. Only an exact match of progress and required count counts as
  * reached, so progress 3 of 5 shows the in-progress icon. A reached item then shows the finished
  * icon if done, or the claim icon if not.
  */
 private void bindDetailCell(SeasonObjectiveDetailAdapter.DetailViewHolder holder, SeasonObjectiveItem unclaimedItem) {
  holder.nameText.setText(unclaimedItem.getCode());

  if (unclaimedItem.getProgress() != unclaimedItem.getRequiredCount()) {
   holder.finishedIcon.setVisibility(View.GONE);
   holder.claimIcon.setVisibility(View.GONE);
   holder.inProgressIcon.setVisibility(View.VISIBLE);
  } else {
   if (unclaimedItem.isDone()) {
    holder.finishedIcon.setVisibility(View.VISIBLE);
    holder.claimIcon.setVisibility(View.GONE);
   } else {
    holder.finishedIcon.setVisibility(View.GONE);
    holder.claimIcon.setVisibility(View.VISIBLE);
   }

   holder.inProgressIcon.setVisibility(View.GONE);
  }
 }

 /**
  * The presenter is set straight on the field, so the fragment must be built through this method
  * before it is shown.
  */
 public static SeasonObjectiveDetailFragment create(DetailPresenter presenter) {
  SeasonObjectiveDetailFragment fragment = new SeasonObjectiveDetailFragment();
  fragment.presenter = presenter;
  return fragment;
 }

 public void showObjectiveDialog(final SeasonObjectiveItem item) {
  showDialog(new Dialog2.DialogViewFactory() {
   @Override
   public View createView(ViewGroup root, final Dialog2 dialog) {
    View dialogView = inflater.inflate(R.layout.dialog_objective_rewards, root, false);

    ViewGroup xpView = (ViewGroup) dialogView.findViewById(R.id.reward_xp);
    // The item's order value is shown as its XP; zero hides the XP row.
    if (item.getOrder() == 0) {
     xpView.setVisibility(View.GONE);
    } else {
     xpView.setVisibility(View.VISIBLE);
     ((TextView) dialogView.findViewById(R.id.xp_value)).setText(
             StringDecoder.decode(new byte[]{}) + item.getOrder() + StringDecoder.decode(new byte[]{}));
    }

    ViewGroup rewardCard = (ViewGroup) dialogView.findViewById(R.id.reward_card);
    // The cast requires the host activity to be a MainActivity.
    item.getRewardCurve().bind(((MainActivity) activity), rewardCard, false);

    ((TextView) dialogView.findViewById(R.id.upper_name)).setText(item.getCode());

    final Button okButton = (Button) dialogView.findViewById(R.id.ok_button);
    TextView descriptionView = ((TextView) dialogView.findViewById(R.id.description_text));
    // The description joins title, progress and required count, with decoded separators between
    // them.
    descriptionView.setText(item.getTitle() + StringDecoder.decode(new byte[]{}) + item.getProgress() + StringDecoder.decode(new byte[]{}) + item.getRequiredCount() + StringDecoder.decode(new byte[]{}));

    // Claimable once progress reaches the required count and the reward is not yet taken. For
    // example, progress 10 of 10 that is not done is claimable, and progress 4 of 10 is not.
    boolean canBuy = !item.isDone() && item.getRequiredCount() <= item.getProgress();
    if (canBuy) {
     okButton.setText(R.string.get_your_reward);
     okButton.setOnClickListener(new SingleClickListener() {
      @Override
      public void onSingleClick(View v) {
       // Checked again at click time, so a reward already marked done is not claimed twice. The
       // dialog closes before the claim, and notifyDataSetChanged redraws the icons afterwards.
       if (!item.isDone()) {
        dialog.dismiss();
        presenter.claimReward(item);
        adapter.notifyDataSetChanged();
       }
      }
     });
    } else {
     // When the reward cannot be claimed, the button either leads to the objective's own screen,
     // titled from the item, or asks the user to activate the season first.
     if (presenter.canActivateSeason()) {
      okButton.setText(item.getTitleResId());
      okButton.setOnClickListener(v -> openReward(item, dialog, v));
     } else {
      okButton.setText(R.string.goto_activate_season);
      okButton.setOnClickListener(v -> activateSeason(dialog, v));
     }

    }

    dialogView.findViewById(R.id.cancel_button).setOnClickListener(v -> dismissDialog(dialog, v));
    return dialogView;
   }

   // createReward may return null; the dialog is then only dismissed and no screen is shown.
   private void openReward(SeasonObjectiveItem item, Dialog2 dialog, View v) {
    MainActivity activity2 = ((MainActivity) activity);
    Screen screen = item.createReward(activity2);
    if (screen != null) {
     activity2.replaceDialog(screen);
    }
    dialog.dismiss();
   }

   private void activateSeason(Dialog2 dialog, View v) {
    presenter.onActivateSeason();
    dialog.dismiss();
   }

   private static void dismissDialog(Dialog2 dialog, View v) {
    dialog.dismiss();
   }
  });
 }

 @Override
 public ViewGroup createView(LayoutInflater inflater, ViewGroup root) {
  ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_season_objectives_details, root, false);
  return rootView;
 }

 @Override
 public void onStop() {
  // recyclerView is null if the view was never built, and the layout manager is not read then. The
  // saved state goes to the presenter through its restoreState.
  if (recyclerView != null) {
   presenter.restoreState(layoutManager.onSaveInstanceState());
  }
  super.onStop();
 }

 @Override
 public void setupView() {
  // The base setup runs first, and the header fields are filled in after it.
  super.setupView();

  ((TextView) rootView.findViewById(R.id.upper_name)).setText(presenter.getTitle());
  ((TextView) rootView.findViewById(R.id.description_season_detail)).setText(presenter.getDescription());

  ViewGroup rewardSeason = (ViewGroup) rootView.findViewById(R.id.rewardSeason);
  ViewGroup xpView = (ViewGroup) rootView.findViewById(R.id.reward_xp);
  if (presenter.getXp() == 0) {
   xpView.setVisibility(View.GONE);
  } else {
   xpView.setVisibility(View.VISIBLE);
   ((TextView) rootView.findViewById(R.id.xp_value)).setText(
           StringDecoder.decode(new byte[]{}) + presenter.getXp() + StringDecoder.decode(new byte[]{}));
  }
  // The presenter fills the header's reward card itself.
  presenter.bindRewardCard(rewardSeason);
 }

 @Override
 protected void addDividers() {
  ViewUtils viewUtils = new ViewUtils(activity);
  // Rows are spaced 5 dp apart, converted to pixels for this device.
  RecyclerView.ItemDecoration itemDecoration = new SpacingDecoration(viewUtils.dpToPx(5), 0);
  recyclerView.addItemDecoration(itemDecoration);
 }

 /**
  * The click listener looks items up in the same list the adapter shows, so positions map one to
  * one.
  */
 public void setupAdapter() {
  final List<SeasonObjectiveItem> items = presenter.getObjectives();
  this.adapter = new SeasonObjectiveDetailAdapter(items, activity, new SeasonObjectiveDetailAdapter.DetailListener() {

   @Override
   public void onItemClick(View view, int position) {
    final SeasonObjectiveItem item = items.get(position);

    showObjectiveDialog(item);
   }

   @Override
   public void bindItem(SeasonObjectiveDetailAdapter.DetailViewHolder holder, SeasonObjectiveItem item) {
    bindDetailCell(holder, item);
   }
  });
  recyclerView.setAdapter(adapter);
  // The stored position is given to the layout manager once the adapter is in place; null means
  // nothing has been stored yet.
  Parcelable parcelable = presenter.saveState();
  if (parcelable != null) {
   layoutManager.onRestoreInstanceState(parcelable);
  }
 }

 /**
  * What the detail screen needs from its owner. restoreState receives the list state when the
  * fragment stops, and saveState must return it when the adapter is next set up.
  */
 public interface DetailPresenter {
  String getTitle();

  // 0 hides the XP view
  int getXp();

  String getDescription();

  List<SeasonObjectiveItem> getObjectives();

  boolean canActivateSeason();

  void onActivateSeason();

  void claimReward(SeasonObjectiveItem item);

  void bindRewardCard(ViewGroup cardView);

  void restoreState(Parcelable parcelable);

  Parcelable saveState();
 }
}
