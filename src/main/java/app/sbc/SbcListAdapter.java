package app.sbc;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import com.smoqgames.belvelin23.R;

import java.util.List;

/**
 * RecyclerView adapter for the SBC slot list.
 *
 * <p>Binding of {@link SbcConfig} data to the cell views is delegated to the listener.
 *
 * <h2>View Holder</h2>
 *
 * <p>{@link SbcViewHolder} caches references to all cell views for efficient recycling.
 *
 * <h2>Listener Interface</h2>
 *
 * <p>Implement {@link SbcItemListener} to handle:
 * <ul>
 *   <li>{@link SbcItemListener#onBind} - Bind data to views</li>
 *   <li>{@link SbcItemListener#onItemClick} - Handle cell clicks</li>
 * </ul>
 *
 * @see SbcListFragment
 */
public class SbcListAdapter extends RecyclerView.Adapter<SbcListAdapter.SbcViewHolder> {

    private List<SbcConfig> items;

    private SbcItemListener listener;

    private ViewUtils imageLoader;

    private Activity activity;

    /**
     * Constructs adapter with items and listener.
     *
     * @param items     SBC configurations to display
     * @param activity  Parent activity
     * @param listener  Item interaction listener
     */
    public SbcListAdapter(List<SbcConfig> items, Activity activity, SbcItemListener listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
        imageLoader = new ViewUtils(activity);
    }

    /**
     * Binds data to view holder at given position.
     */
    @Override
    public void onBindViewHolder(final SbcViewHolder holder, final int position) {
        SbcConfig config = this.items.get(position);
        this.listener.onBind(holder, config);
        if (this.listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SbcListAdapter.this.listener.onItemClick(v, position);
                }
            });
        }
    }

    /**
     * Inflates and initializes ViewHolder; each cell is two fifths of the screen width tall.
     */
    @Override
    public SbcViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewGroup wholeCell = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_sbc_list, viewGroup, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        ViewGroup.LayoutParams params = wholeCell.getLayoutParams();

        params.height = width * 2 / 5;

        return new SbcViewHolder(wholeCell);
    }

    /**
     * Returns the total number of items.
     */
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * ViewHolder for an SBC list cell.
     */
    public static class SbcViewHolder extends RecyclerView.ViewHolder {

        /** SBC description text. */
        public TextView descriptionView;

        /** SBC name text. */
        public TextView nameView;

        /** Reward container. */
        public ConstraintLayout rewardContainer;

        /** Shield background image. */
        public ImageView shieldBack;

        /** Image on the shield. */
        public ImageView shieldClub;

        /** Number on the shield. */
        public TextView shieldText;

        /** Completion status text. */
        public TextView completedText;

        /** Bottom bar (completion indicator). */
        public View bottomBar;

        /** Progress bar for sub-SBC completion. */
        public View progressBarPlaceholder;

        /** Ad panel. */
        public View adPanel;

        /** The ad button inside {@link #adPanel}. */
        public View adButton;

        /** Progress bar for sub-SBC completion. */
        public ProgressBar progressBar;

        /**
         * Constructs ViewHolder with cell view.
         *
         * @param view Inflated cell view
         */
        public SbcViewHolder(ViewGroup view) {
            super(view);

            this.descriptionView = view.findViewById(R.id.description);
            this.nameView = view.findViewById(R.id.name);
            this.rewardContainer = view.findViewById(R.id.rewardSbc);
            this.shieldBack = view.findViewById(R.id.shield_back);
            this.shieldClub = view.findViewById(R.id.shield_club);
            this.shieldText = view.findViewById(R.id.shield_text);
            this.completedText = view.findViewById(R.id.completedTextSbc);
            this.bottomBar = view.findViewById(R.id.bottomGreyContainer);
            this.progressBar = view.findViewById(R.id.progress_bar);
            this.adPanel = view.findViewById(R.id.sbc_ad_panel);
            this.adButton = view.findViewById(R.id.sbc_ad);
        }
    }

    /**
     * Listener interface for SBC list item interactions.
     */
    public interface SbcItemListener {

        /**
         * Called when the item should be bound to views.
         *
         * @param holder ViewHolder to bind
         * @param config SBC configuration
         */
        void onBind(SbcViewHolder holder, SbcConfig config);

        /**
         * Called when user clicks on the item.
         *
         * @param v   Clicked view
         * @param pos Item position
         */
        void onItemClick(View v, int pos);
    }
}
