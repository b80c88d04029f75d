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
import app.belvelin.ui.GridSpacingDecoration;
import com.smoqgames.belvelin23.R;

/**
 * Three-column grid of grass patterns. The scroll position is kept by the host so it survives new
 * fragment instances.
 */
public class GrassPickerFragment extends BaseFragment {

    public interface GrassPickerHost {
        void onGrassSelected(int index);

        void restoreState(Parcelable state);

        Parcelable saveState();
    }

    protected GrassPickerHost listener;

    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;

    /**
     * 1.5% of the screen width, truncated: a 1080 px wide screen gives 16.
     */
    public static int computeItemSpacing(FragmentActivity activity) {
        DisplayMetrics displaymetrics1 = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics1);
        return (int)(displaymetrics1.widthPixels/100.0f*1.5f);
    }

    private void onItemClick(View view, int position) {
        // position is the index into GrassPatternCatalog.instance.patterns.
        listener.onGrassSelected(position);
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup parent) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_sb_formations, parent, false);
    }

    public static GrassPickerFragment newInstance(GrassPickerHost listener) {
        GrassPickerFragment formationsScreen = new GrassPickerFragment();
        formationsScreen.listener = listener;
        return formationsScreen;
    }

    @Override
    public void onStop() {
        // Skipped if setupView never ran. The host's restoreState stores the state, and saveState
        // returns it in setupView.
        if (recyclerView != null) {
            Parcelable listState = layoutManager.onSaveInstanceState();
            listener.restoreState(listState);
        }

        super.onStop();
    }

    @Override
    public void setupView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);

        ((TextView) rootView.findViewById(R.id.upper_name)).setText(activity.getString(R.string.choose_grass));

        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new GrassAdapter(GrassPatternCatalog.instance.patterns, activity, this::onItemClick);
        recyclerView.setAdapter(adapter);

        GridSpacingDecoration spacingDecoration = GridSpacingDecoration.builder()
            .horizontalSpacing(computeItemSpacing(activity))
            .setIncludeEdge(true)
            .build();

        recyclerView.addItemDecoration(spacingDecoration);

        // Null on the first open. The state is restored after the adapter is set so it has items
        // to apply to.
        Parcelable listState = listener.saveState();
        if (listState != null) {
            layoutManager.onRestoreInstanceState(listState);
        }
    }
}
