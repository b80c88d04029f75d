package app.champions;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.util.ViewUtils;

import java.util.List;

/**
 * Lists reward tiers in a RecyclerView. Each row shows a title, a shield icon and three rewards
 * that draw themselves into their containers. Rows are sized from the screen width when they are
 * created, and the holder caches the row's views.
 */
public class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.RewardViewHolder> {
    private List<RewardItem> items;
    private MainActivity activity;
    private ViewUtils viewUtils;

    public RewardsAdapter(List<RewardItem> items, MainActivity activity) {
        this.items = items;
        this.activity = activity;
        viewUtils = new ViewUtils(activity);
    }

    @Override
    public void onBindViewHolder(@NonNull RewardViewHolder holder, int position) {
        // Every item must carry non-null rewardOne, rewardTwo and rewardThree, since bind is
        // called on each without a check.
        RewardItem rewardItem = items.get(position);
        holder.name.setText(rewardItem.title);
        holder.shieldImage.setImageDrawable(rewardItem.icon);
        rewardItem.rewardOne.bind(activity, holder.reward1Container, true);
        rewardItem.rewardTwo.bind(activity, holder.reward2Container, true);
        rewardItem.rewardThree.bind(activity, holder.reward3Container, true);
    }

    @NonNull
    @Override
    public RewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_reward, parent, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        // Same third-of-width rule as the rank list. A 720 px wide screen gives (int) 237.6 = 237
        // px.
        view.getLayoutParams().height = (int) (width * 0.33f);

        return new RewardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RewardViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView shieldImage;
        public ViewGroup reward1Container;
        public ViewGroup reward2Container;
        public ViewGroup reward3Container;


        /**
         * Views are looked up once per row, and onBindViewHolder reuses them.
         */
        public RewardViewHolder(ViewGroup view) {
            super(view);
            name = view.findViewById(R.id.name);
            shieldImage = view.findViewById(R.id.shield2);
            reward1Container = view.findViewById(R.id.reward_container1);
            reward2Container = view.findViewById(R.id.reward_container2);
            reward3Container = view.findViewById(R.id.reward_container3);
        }
    }


}
