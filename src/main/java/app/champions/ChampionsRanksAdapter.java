/*
 * A RecyclerView adapter for the Champions rank list. It inflates one row layout per item, sizes
 * each row from the screen width, and leaves all content binding to a RankBinder the caller
 * supplies. RankViewHolder looks up the row's views once, so the binder can fill the name, XP bar
 * parts, level, wins needed, shield and reward containers without searching again. The item list
 * is read directly, so the caller must notify the adapter after changing it.
 */
package app.champions;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import java.util.List;

public class ChampionsRanksAdapter extends RecyclerView.Adapter<ChampionsRanksAdapter.RankViewHolder> {
    private List<ChampionsRankItem> items;
    private Activity activity;
    /**
     * Called on every bind with the holder, the item and its position, so rows can be styled by
     * index.
     */
    private RankBinder binder;

    public interface RankBinder {
        void bind(RankViewHolder holder, ChampionsRankItem item, int position);
    }

    public ChampionsRanksAdapter(List<ChampionsRankItem> items, Activity activity, RankBinder binder) {
        this.items = items;
        this.activity = activity;
        this.binder = binder;
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
        ChampionsRankItem rankItem = items.get(position);
        binder.bind(holder, rankItem, position);
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast needs the root of the row layout to be a ViewGroup, because RankViewHolder
        // takes one.
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_fut_champions_ranks_list, parent, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        // Row height is a third of the screen width. A 1080 px wide screen gives (int) 356.4 = 356
        // px.
        view.getLayoutParams().height = (int) (width * 0.33f);

        return new RankViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RankViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public View xpBarUpperProgress;
        public View xpBarUpperProgressHalf;
        public View xpBarUpperPrev;
        public View xpBarLower;
        public View xpBarUpper;
        public TextView levelCircleText;
        public View xpIcon;
        public View xpImage;
        public TextView xpLeftText;
        public TextView winsNeededText;
        public ImageView shield;
        public ViewGroup rewardContainer;
        public ViewGroup rewardContainer1;
        public ViewGroup rewardContainer2;
        public ViewGroup rewardContainer3;


        /**
         * Each field is looked up once here. A view missing from the layout leaves its field null
         * for the binder.
         */
        public RankViewHolder(ViewGroup view) {
            super(view);
            nameText = view.findViewById(R.id.name);
            xpBarUpperProgress = view.findViewById(R.id.xp_bar_upper_progress);
            xpBarUpperProgressHalf = view.findViewById(R.id.xp_bar_upper_progress_half);
            xpBarUpperPrev = view.findViewById(R.id.xp_bar_upper_prev);
            xpBarLower = view.findViewById(R.id.xp_bar_lower);
            xpBarUpper = view.findViewById(R.id.xp_bar_upper);
            levelCircleText = view.findViewById(R.id.level_circle_text);
            xpIcon = view.findViewById(R.id.xp_icon);
            xpImage = view.findViewById(R.id.xp_img);
            xpLeftText = view.findViewById(R.id.xpleft);
            winsNeededText = view.findViewById(R.id.wins_needed);
            shield = view.findViewById(R.id.shield);
            rewardContainer = view.findViewById(R.id.reward_container);
            rewardContainer1 = view.findViewById(R.id.reward_container1);
            rewardContainer2 = view.findViewById(R.id.reward_container2);
            rewardContainer3 = view.findViewById(R.id.reward_container3);
        }
    }
}
