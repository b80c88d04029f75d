/*
 * Fills a RecyclerView with Formation entries, each a name and an icon resource, using the
 * choose-formation cell layout. onCreateViewHolder inflates each cell and sets its height from the
 * screen width. FormationViewHolder looks up the name and icon views once per cell.
 * onBindViewHolder copies one Formation into those views and, when a listener exists, reports taps
 * as the adapter position. The caller supplies the list and owns it, and getItemCount reads its
 * size directly.
 */
package app.belvelin.ui;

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

import app.util.ViewUtils;

/**
 * Binding indexes the formations list by adapter position, so the list must not change without
 * telling the adapter.
 */
public class FormationAdapter extends RecyclerView.Adapter<FormationAdapter.FormationViewHolder> {

    private List<FormationsFragment.Formation> formations;
    private OnFormationClickListener listener;
    private Activity activity;
    private ViewUtils imageLoader;

    public FormationAdapter(List<FormationsFragment.Formation> formations, Activity activity, OnFormationClickListener listener) {
        this.formations = formations;
        this.activity = activity;
        this.listener = listener;
        this.imageLoader = new ViewUtils(activity);
    }

    @Override
    public void onBindViewHolder(final FormationAdapter.FormationViewHolder holder, final int position) {

        // The position comes straight from RecyclerView, so formations and getItemCount must agree
        // or get throws IndexOutOfBoundsException.
        FormationsFragment.Formation item = formations.get(position);

        holder.nameView.setText(item.name);
        holder.iconView.setImageResource(item.iconRes);

        // With a null listener no click handler is attached and the cells do nothing when tapped.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reported index is the position captured at bind time, which the receiver
                    // uses to look the item up again in its own copy of the list.
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public FormationAdapter.FormationViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflating against the parent with attachToRoot false gives the cell layout params from
        // the RecyclerView, which the height change below relies on.
        ViewGroup mainGroup = (ViewGroup) inflater.inflate(
                R.layout.cell_choose_formation, parent, false);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        ViewGroup.LayoutParams layoutParams = mainGroup.getLayoutParams();
        // Integer division of the screen width: a 1080 px wide screen gives 270 px tall cells.
        layoutParams.height = width / 4;
        FormationAdapter.FormationViewHolder vh = new FormationAdapter.FormationViewHolder(mainGroup);
        return vh;
    }

    @Override
    public int getItemCount() {
        return formations.size();
    }


    public interface OnFormationClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holds the two views that onBindViewHolder fills.
     */
    public static class FormationViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView iconView;


        public FormationViewHolder(ViewGroup v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.formation_name);
            iconView= (ImageView) v.findViewById(R.id.icon);
        }
    }
}
