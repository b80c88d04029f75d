/*
 * Shows reward tiers in a RecyclerView, one row per RewardInfo. Each row gets the tier title, a
 * pluralized count of wins needed, a shield icon and three pack rewards. The pack keys are looked
 * up in the PackCatalog, and PackReward renders each one into one of the row's three containers.
 * Rows are sized to a third of the screen width when they are created.
 */
package com.solvenix.dogefut23.championsleague;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.match.RewardTables;
import com.solvenix.dogefut23.packs.CoinsView;
import com.smoqgames.belvelin23.R;

import app.packs.CollectionStats;
import app.packs.PackCatalog;
import app.util.ViewUtils;
import rewards.PackReward;

import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.RewardHolder> {


    private List<RewardTables.RewardInfo> rewards;
    private Activity activity;
    private PackCatalog teamRegistry;
    private ViewUtils helper;

    public RewardAdapter(List<RewardTables.RewardInfo> rewards, Activity activity, PackCatalog teamRegistry) {
        this.rewards = rewards;
        this.activity = activity;
        this.teamRegistry = teamRegistry;
        this.helper = new ViewUtils(activity);
    }

    @Override
    public void onBindViewHolder(RewardHolder holder, int position) {
        RewardTables.RewardInfo rewardInfo = rewards.get(position);

        holder.nameText.setText(rewardInfo.title);

        // A threshold of 0 shows no text, and the text is cleared so that a recycled holder does
        // not keep a previous tier's count. The threshold is both the plural quantity and the
        // format argument, so 3 picks the plural form and prints 3.
        if (rewardInfo.threshold != 0) {
            holder.winsText.setText(activity.getResources().getQuantityString(R.plurals.many_wins, rewardInfo.threshold, rewardInfo.threshold));
        } else {
            holder.winsText.setText("");
        }

        holder.shieldImage.setImageDrawable(rewardInfo.icon);

        CollectionStats pv1 = teamRegistry.getByKey(rewardInfo.primaryType);
        CollectionStats pv2 = teamRegistry.getByKey(rewardInfo.secondaryType);
        CollectionStats pv3 = teamRegistry.getByKey(rewardInfo.bonusType);

        // The activity passed to the constructor must be a MainActivity, or these casts throw
        // ClassCastException.
        new PackReward(pv1.key).bind((MainActivity) activity, holder.rewardContainer1, true);
        new PackReward(pv2.key).bind((MainActivity) activity, holder.rewardContainer2, true);
        new PackReward(pv3.key).bind((MainActivity) activity, holder.rewardContainer3, true);
    }

    @Override
    public RewardHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wc_cell_reward, parent, false);


        // Only the height is set: on a screen 1080 pixels wide the row is 1080 * 0.33 = 356.4,
        // truncated to 356 pixels tall, and the width stays as the layout sets it.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float targetWidth = metrics.widthPixels * 0.33F;
        android.view.ViewGroup.LayoutParams ps = view.getLayoutParams();
        ps.height = (int) targetWidth;

        return new RewardHolder(view);
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    /**
     * Finds the row's views once per inflated row so that binding does not search the view tree
     * again.
     */
    public static class RewardHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView winsText;
        public ImageView shieldImage;
        public CoinsView coinsView;
        public ViewGroup rewardContainer1;
        public ViewGroup rewardContainer2;
        public ViewGroup rewardContainer3;

        public RewardHolder(ViewGroup view) {
            super(view);
            this.winsText = (TextView) view.findViewById(R.id.wins_needed);
            this.nameText = (TextView) view.findViewById(R.id.name);
            this.shieldImage = (ImageView) view.findViewById(R.id.shield);
            this.coinsView = (CoinsView) view.findViewById(R.id.coins);
            this.rewardContainer1 = (ViewGroup) view.findViewById(R.id.reward_container1);
            this.rewardContainer2 = (ViewGroup) view.findViewById(R.id.reward_container2);
            this.rewardContainer3 = (ViewGroup) view.findViewById(R.id.reward_container3);
        }
    }
}
