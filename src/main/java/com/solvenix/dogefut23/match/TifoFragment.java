/*
 * Shows the tifo catalog as a three-column grid and reports the tapped position to a TifoListener.
 * The listener also holds the grid's scroll state: onPause saves it and setupView restores it
 * after the grid is built. The listener is set only through newInstance, and every callback uses
 * it, so it must not be null.
 */
package com.solvenix.dogefut23.match;

import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseFragment;
import com.smoqgames.belvelin23.R;
import app.belvelin.ui.GridSpacingDecoration;

public class TifoFragment extends BaseFragment {

    private RecyclerView.Adapter adapter;

    /**
     * Set by newInstance rather than by fragment arguments, so a fragment built another way has no
     * listener.
     */
    protected TifoListener listener;

    private RecyclerView recyclerView;

    private RecyclerView.LayoutManager layoutManager;

    public interface TifoListener {
        void saveState(Parcelable stateRecyclerView);
        Parcelable getSavedState();
        void onItemSelected(int index);
    }

    // Grid spacing: 1.5% of the screen width
    public static int computeItemWidth(FragmentActivity activity) {
        // For a 1080 px wide screen this gives 1080 / 100 * 1.5 = 16.2, cut to 16 px of spacing.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        return (int) ((width/100f) * 1.5f);
    }

    private void onItemClicked(View view, int position) {
        // The position is passed on as is; the view is not used.
        listener.onItemSelected(position);
    }

    public static TifoFragment newInstance(TifoListener listener) {
        TifoFragment squadBuilderFragment = new TifoFragment();
        squadBuilderFragment.listener = listener;
        return squadBuilderFragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_sb_formations, container, false);
    }

    @Override
    public void onPause() {
        // recyclerView is set only in setupView, so this check skips saving when the view was
        // never built.
        if (recyclerView != null) {
            listener.saveState(layoutManager.onSaveInstanceState());
        }
        super.onPause();
    }

    @Override
    public void setupView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        TextView upperName = (TextView) rootView.findViewById(R.id.upper_name);
        upperName.setText(activity.getString(R.string.choose_tifo));

        recyclerView.setHasFixedSize(true);
        // Three columns; the spacing decoration below adds its gap at the outer edges too.
        layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);

        // Each click forwards its adapter position, which is an index into
        // TifoCatalog.instance.tifos.
        adapter = new TifoChooserAdapter(TifoCatalog.instance.tifos, activity, (v, pos) -> onItemClicked(v, pos));
        recyclerView.setAdapter(adapter);

        GridSpacingDecoration spacingDecoration = GridSpacingDecoration.builder()
                .setSpacing(computeItemWidth(activity))
                .setIncludeEdge(true)
                .build();

        recyclerView.addItemDecoration(spacingDecoration);

        // Restored only after the layout manager and adapter are set, so the saved scroll position
        // lands on the filled grid.
        Parcelable savedState = listener.getSavedState();
        if (savedState != null) {
            layoutManager.onRestoreInstanceState(savedState);
        }
    }
}
