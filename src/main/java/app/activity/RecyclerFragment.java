/*
 * Base for fragments that show a list. setupView finds the list view in rootView and gives it a
 * vertical LinearLayoutManager and a spacing decoration, then asks the subclass to create and
 * attach its adapter through setupAdapter. rootView and activity come from BaseFragment and must
 * be set before setupView runs.
 */
package app.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.belvelin.ui.FormationsFragment;
import app.belvelin.ui.SpacingDecoration;
import com.smoqgames.belvelin23.R;

public abstract class RecyclerFragment extends BaseFragment {

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView.Adapter adapter;

    @Override
    public void setupView() {
        recyclerView = rootView.findViewById(R.id.list);
        // Tells RecyclerView that adapter content changes do not alter its own size, so it can
        // skip resizing itself on those changes.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // Decorations are added before the adapter. Subclasses can override addDividers to change
        // or drop the spacing.
        addDividers();
        setupAdapter();
    }

    protected void addDividers() {
        int itemWidth = FormationsFragment.computeItemWidth(activity);
        // The decoration's spacing is derived from the item width computed for this activity.
        recyclerView.addItemDecoration(new SpacingDecoration(itemWidth));
    }

    protected abstract void setupAdapter();
}
