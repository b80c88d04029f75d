/*
 * Binds each RewardInfo to a reward row that shows a title, the wins-needed text, an icon and
 * three pack rewards looked up in a PackCatalog. onCreateViewHolder sizes each row from the screen
 * width and caches its child views in a RewardViewHolder. onBindViewHolder fills those views for
 * one position.
 */
package app.rewards;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cards.Keyed;
import app.packs.PackCatalog;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.match.RewardTables;
import com.solvenix.dogefut23.packs.CoinsView;
import com.smoqgames.belvelin23.R;

import rewards.PackReward;

import java.util.List;

public class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.RewardViewHolder> {

    private List<RewardTables.RewardInfo> rewards;
    private PackCatalog cardRepository;
    private ViewUtils resourceHelper;
    /**
     * Used for resources and for the display metrics in onCreateViewHolder. It is also cast to
     * MainActivity when pack rewards are bound, so it must be a MainActivity.
     */
    private Activity activity;


    public RewardsAdapter(List<RewardTables.RewardInfo> rewards, Activity activity, PackCatalog cardRepository) {
        this.rewards = rewards;
        this.activity = activity;
        this.cardRepository = cardRepository;

        resourceHelper = new ViewUtils(activity);
    }

    @Override
    public void onBindViewHolder(final RewardViewHolder holder, int position) {
        final RewardTables.RewardInfo reward = rewards.get(position);

        holder.nameText.setText(reward.title);
        // A threshold of 0 leaves the wins text empty. Otherwise the count is passed twice, once
        // to choose the plural form and once to be inserted: a threshold of 3 picks the form for 3
        // and shows 3.
        if (reward.threshold != 0) {
            holder.winsText.setText(activity.getResources().getQuantityString(R.plurals.many_wins, reward.threshold, reward.threshold));
        } else {
            holder. winsText.setText("");
        }

        holder.shieldImage.setImageDrawable(reward.icon);

        // Each type is resolved through the catalog, and the resolved entry's key, not the raw
        // type value, is what PackReward receives for its container.
        Keyed stats1 = cardRepository.getByKey(reward.primaryType);
        Keyed stats2 = cardRepository.getByKey(reward.secondaryType);
        Keyed stats3 = cardRepository.getByKey(reward.bonusType);



        new PackReward(stats1.key).bind((MainActivity)activity, holder.rewardContainer1, true);
        new PackReward(stats2.key).bind((MainActivity)activity, holder.rewardContainer2, true);
        new PackReward(stats3.key).bind((MainActivity)activity, holder.rewardContainer3, true);
    }

    @Override
    public RewardsAdapter.RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.cell_reward, parent, false);

        // Row height is a third of the screen width: a display 1080 px wide gives (int)(1080 ×
        // 0.33) = 356 px, whatever the row's content.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float ratio = 0.33f;

        int h = (int) (dm.widthPixels * ratio);

        // The row has layout params here because it was inflated with the parent and attachToRoot
        // false, which gives its root the parent's layout params.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.height = h;

        RewardsAdapter.RewardViewHolder rewardViewHolder = new RewardsAdapter.RewardViewHolder(v);

        return rewardViewHolder;
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class RewardViewHolder extends RecyclerView.ViewHolder {
        public TextView winsText;
        public TextView nameText;

        public ImageView shieldImage;

        public ViewGroup rewardContainer1;
        public ViewGroup rewardContainer2;
        public ViewGroup rewardContainer3;

        public CoinsView coinsView;

        /**
         * Each child view is looked up once per row, so binding does not repeat findViewById.
         */
        public RewardViewHolder(ViewGroup v) {
            super(v);
            winsText = v.findViewById(R.id.wins_needed);
            nameText = v.findViewById(R.id.name);
            shieldImage = v.findViewById(R.id.shield);
            coinsView =  v.findViewById(R.id.coins);

            rewardContainer1 = v.findViewById(R.id.reward_container1);
            rewardContainer2 = v.findViewById(R.id.reward_container2);
            rewardContainer3 = v.findViewById(R.id.reward_container3);
        }
    }
}
