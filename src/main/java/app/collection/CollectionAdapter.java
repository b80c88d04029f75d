/*
 * Binds collection items to square grid cells in a RecyclerView, each showing a progress ring, an
 * image, a name and a completion background. Images and names come from the CellListener by the
 * item's imageRes, and clicks go back to the listener with the cell position. onCreateViewHolder
 * sets each cell's height to a quarter of the parent width to match the four-column grid that
 * CollectionsFragment builds.
 */
package app.collection;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import app.util.ViewUtils;

import androidx.core.content.res.ResourcesCompat;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CellViewHolder>  {

    /**
     * The same list the fragment indexes in onCellClick, so positions line up.
     */
    private List<CollectionsFragment.CollectionItem> items;

    /**
     * Looks up the four child views once per cell so binding does no further searches.
     */
    public static class CellViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;
        public ImageView logo;
        public ImageView background;
        public TextView nameText;

        public CellViewHolder (ViewGroup v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressRing);
            logo = (ImageView) v.findViewById(R.id.logo);
            background = (ImageView) v.findViewById(R.id.backgroundImage);
            nameText = (TextView) v.findViewById(R.id.optionalName);
        }
    }

    private Activity activity;
    private CellListener listener;

    public CollectionAdapter(List<CollectionsFragment.CollectionItem> items, Activity activity, CellListener listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
        utils = new ViewUtils(activity);
    }

    private ViewUtils utils;

    @Override
    public void onBindViewHolder(CellViewHolder holder, final int position) {
        final CollectionsFragment.CollectionItem collectionItem = items.get(position);
        // Progress is on computePercent's 0 to 1000 scale, for example 3 of 4 collected gives 750.
        holder.progressBar.setProgress(CollectionsFragment.computePercent(collectionItem.collected, collectionItem.total));
        Drawable image = this.listener.getCellImage(collectionItem.imageRes);
        holder.logo.setImageDrawable(image);
        // The label comes from the listener by imageRes; the item's own name field is not read
        // here.
        String name = this.listener.getCellName(collectionItem.imageRes);
        holder.nameText.setText(name);
        // White text while incomplete and black once complete; a collected count above total also
        // gets white text.
        if (collectionItem.collected < collectionItem.total) {
            holder.nameText.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));
        } else {
            holder.nameText.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.black, null));
        }
        // The highlight needs collected to equal total exactly; resource 0 clears a background
        // left by an earlier binding of a reused holder.
        holder.background.setImageResource(collectionItem.collected == collectionItem.total ? R.drawable.circle_primary : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is captured at bind time and passed through unchanged.
                CollectionAdapter.this.listener.onCellClick(v, position);
            }
        });
    }

    @Override
    public CollectionAdapter.CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup v = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_collection, parent, false);
        // A quarter of the parent width gives square cells for four columns, for example 1080 px
        // wide gives 270 px cells.
        v.getLayoutParams().height = parent.getWidth() / 4;

        CellViewHolder vh = new CellViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface CellListener {
        void onCellClick(View v, int pos);

        Drawable getCellImage(int cellId);

        String getCellName(int cellId);
    }
}
