/*
 * Shows a three-column grid of formations and reports the chosen formation's name back to a
 * FormationsCallbacks provider. newInstance stores the provider, and setupView asks it for the
 * formation list and for any saved scroll state. The list goes into a FormationAdapter with
 * edge-including grid spacing. onStop hands the layout manager's state back to the provider so
 * that the next instance can restore the scroll position.
 */
package app.belvelin.ui;

import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import java.util.List;

import app.activity.BaseFragment;

public class FormationsFragment extends BaseFragment {
    /**
     * Set only through newInstance. setupView and onStop dereference it without a null check.
     */
    protected FormationsCallbacks provider;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    // 1.5% of the screen width
    public static int computeItemWidth(androidx.fragment.app.FragmentActivity activity) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return (int) (displaymetrics.widthPixels / 100.0F * 1.5F);
    }

    /**
     * The grid position indexes the same list that was given to the adapter, so the name passed on
     * matches the tapped cell.
     */
    private void onFormationClicked(List<Formation> items, View v, int position) {
        provider.onFormationChosen(items.get(position).name);
    }

    public static FormationsFragment newInstance(FormationsCallbacks provider) {
        FormationsFragment fragment = new FormationsFragment();
        fragment.provider = provider;
        return fragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {

        return (ViewGroup) inflater.inflate(R.layout.fragment_sb_formations, container, false);
    }

    @Override
    public void onStop() {
        // recyclerView stays null when setupView never ran, and then there is no scroll state to
        // save.
        if (recyclerView != null) {
            //save layout scroll state
            Parcelable parcelable = layoutManager.onSaveInstanceState();
            provider.saveLayoutState(parcelable);
        }
        super.onStop();
    }

    @Override
    public void setupView() {

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        // Three columns per row. GridSpacingDecoration reads this span count when it computes
        // offsets.
        layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);

        List<Formation> items = provider.getFormations();

        // The lambda captures the same items list as the adapter, so positions from either one
        // refer to the same entry.
        adapter = new FormationAdapter(items, activity, (v, position) -> onFormationClicked(items, v, position));

        recyclerView.setAdapter(adapter);

        // The same spacing on both axes, with outer edges included.
        GridSpacingDecoration spacingDecoration = GridSpacingDecoration.builder()
                .setSpacing(computeItemWidth(activity))
                .setIncludeEdge(true)
                .build();
        recyclerView.addItemDecoration(spacingDecoration);

        //restore layout scroll state
        Parcelable parcelable = provider.getLayoutState();
        // A null state means nothing was saved yet, and the grid starts at the top.
        if (parcelable != null) layoutManager.onRestoreInstanceState(parcelable);
    }

    public interface FormationsCallbacks {

        void onFormationChosen(String key);

        List<Formation> getFormations();

        Parcelable getLayoutState();

        void saveLayoutState(Parcelable parcelable);
    }

    /**
     * A plain value pair. The name is the key that onFormationChosen receives.
     */
    public static class Formation {
        public String name;
        public int iconRes;

        public Formation(String name, int iconResId) {
            this.name = name;
            this.iconRes = iconResId;
        }
    }
}
