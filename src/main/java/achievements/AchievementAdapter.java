/*
 * Binds each AchievementItem to a row that shows its title, description, reward views, a progress
 * ring and one of three states read from ClaimStatusStore: already claimed, ready to claim, or
 * still in progress. Only rows that are ready to claim get a click listener, and it passes the row
 * position to the OnItemClickListener given by the owning list. Claim status is read from the
 * database on every bind rather than held in the item, so after a claim is marked the rows only
 * need rebinding to change. Row height is set once per created holder from the screen width.
 */
package achievements;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.dogefut23.app.MainActivity;
import app.nav.PressFeedback;
import app.util.ViewUtils;
import com.smoqgames.belvelin23.R;

import java.util.List;

import text2.StringDecoder;

public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.AchievementViewHolder> {

    private ViewUtils imageLoader;
    /**
     * The list is kept by reference, so the positions passed to the listener index into the same
     * list the caller holds.
     */
    private List<AchievementItem> items;
    private Activity activity;
    private OnItemClickListener listener;

    public AchievementAdapter(
                              List<AchievementItem> items, Activity activity, OnItemClickListener listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
        imageLoader = new ViewUtils(activity);
    }

    /**
     * Forwards the position captured at bind time, and the fragment's listener looks the item up
     * by that index.
     */
    private void handleItemClick(int position, View v) {
        listener.onItemClick(v, position);
    }

    /**
     * Every branch below sets the selected and enabled state, the click listener, the logo tint
     * and the tick, because holders are reused and would otherwise keep these from an earlier row.
     */
    @Override
    public void onBindViewHolder(AchievementViewHolder holder, final int position) {
        AchievementItem item = items.get(position);

        String description;
        boolean finished = new ClaimStatusStore(activity).isDone(item.info.key);
        // Counts are appended only for multi-step goals that are not yet claimed. For example,
        // goal 10 with progress 3 shows the description followed by the formatted 3 and 10, while
        // a goal of 1 or a claimed entry shows the plain description.
        if (item.goal > 1 && !finished) {
            description = activity.getString(item.info.descriptionRes) + StringDecoder.decode(new byte[]{}) + ViewUtils.formatCount(item.progress) + StringDecoder.decode(new byte[]{}) + ViewUtils.formatCount(item.goal) + StringDecoder.decode(new byte[]{});
        } else {
            description = activity.getString(item.info.descriptionRes);
        }
        holder.nameText.setText(item.info.titleRes);
        holder.descriptionText.setText(description);
        ViewGroup rewardContainer = holder.rewardContainer;
        // Removes reward views left from the item this holder showed before, so the reward's bind
        // does not add to them.
        rewardContainer.removeAllViews(); 
        item.info.reward.bind((MainActivity) activity, rewardContainer, true);

        ProgressBar progressRing = holder.circleView.findViewById(R.id.progressRing);
        // Maps progress onto 0 to 1000 with long arithmetic before the cast. AchievementItem caps
        // progress at goal, so progress 3 of goal 10 gives 300 and a finished item gives 1000.
        progressRing.setProgress((int) (1000 * item.progress / item.goal));
        holder.logoImage.setImageResource(item.info.iconRes);
        // Each isDone and isReadyToClaim call below runs its own database query.
        ClaimStatusStore claimStorage = new ClaimStatusStore(activity);
        // Claimed: the row is disabled, loses its click listener, gets no tint and shows the tick.
        if (claimStorage.isDone(item.info.key)) {
            holder.root.setSelected(false);
            holder.root.setEnabled(false);
            holder.itemView.setOnClickListener(null);
            holder.logoImage.setColorFilter(null);
            holder.finishedTick.setVisibility(View.VISIBLE);
        } else {
            // Ready covers both progress at the goal and an entry stored as pending, and this is
            // the only branch that sets a click listener.
            if (claimStorage.isReadyToClaim(item)) {
                holder.root.setSelected(true);
                holder.root.setEnabled(true);
                PressFeedback.attachPressFeedback(holder.itemView).setOnClickListener(view -> {
                    handleItemClick(position, view);
                });
                holder.logoImage.setColorFilter(null);
            } else {
                holder.root.setSelected(false);
                holder.root.setEnabled(true);
                holder.itemView.setOnClickListener(null);
                // Still in progress: the row stays enabled but unselected with no click listener,
                // and the logo is multiplied with black to darken it.
                holder.logoImage.setColorFilter(
                        ContextCompat.getColor(activity, R.color.black),
                        PorterDuff.Mode.MULTIPLY);
            }

            // The tick is hidden in both unclaimed states.
            holder.finishedTick.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Height is two sevenths of the screen width, so a 1080 px wide screen gives 2160 / 7 = 308 px
     * with integer division. Inflating with the parent and attachToRoot false gives the cell
     * layout params that can be changed here.
     */
    @Override
    public AchievementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup cellView = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_achievement, parent, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        cellView.getLayoutParams().height = 2 * width / 7;
        return new AchievementViewHolder(cellView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's views. The logo and background image are looked up inside the circle view,
     * and root is the inflated cell itself, the same view as itemView.
     */
    public static class AchievementViewHolder extends RecyclerView.ViewHolder {

        public ImageView backgroundImage;
        public ImageView logoImage;
        public ViewGroup rewardContainer;
        public TextView descriptionText;
        public ViewGroup circleView;
        public ImageView finishedTick;
        public TextView nameText;
        public ViewGroup root;

        public AchievementViewHolder(ViewGroup cellView) {
            super(cellView);
            this.circleView = cellView.findViewById(R.id.circle);
            this.backgroundImage = circleView.findViewById(R.id.backgroundImage);

            this.nameText = cellView.findViewById(R.id.name);
            this.descriptionText = cellView.findViewById(R.id.description);
            this.finishedTick = cellView.findViewById(R.id.finished_tick);
            this.rewardContainer = cellView.findViewById(R.id.reward);
            this.logoImage = circleView.findViewById(R.id.logo);
            this.root = cellView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
