/*
 * Shows a four-column grid of collections, each a CollectionItem with collected and total counts,
 * with a progress line of completed collections over all collections. setupView counts complete
 * items, hands the list to CollectionAdapter with a listener that forwards images, names and
 * clicks to the provider, and adds edge-inclusive spacing. Scroll position is kept across pauses
 * by passing the layout manager's state to the provider in onPause and reading it back at the end
 * of setupView.
 */
package app.collection;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.belvelin.ui.GridSpacingDecoration;

import java.util.List;

public class CollectionsFragment extends BaseFragment {

    /**
     * Set only in newInstance; setupView and onPause use it without a null check.
     */
    protected CollectionsProvider provider;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;

    /**
     * Returns progress in tenths of a percent, for example 3 of 8 gives 375, and treats an empty
     * collection as complete, 1000.
     */
    public static int computePercent(int itemsCollected, int itemsCount) {

        if (itemsCount != 0) {
            return itemsCollected * 1000 / itemsCount;
        }
        return 1000;
    }

    // One and a half percent of the screen width, used as grid spacing
    public static int computeColumnCount(Activity activity){
        // Spacing scales with screen width, for example 1080 px wide gives 10.8 times 1.5,
        // truncated to 16 px.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float one_percent = displayMetrics.widthPixels/100.0f;
        return (int) (one_percent * 1.5f);
    }

    public static CollectionsFragment newInstance(CollectionsProvider provider) {
        CollectionsFragment fragment = new CollectionsFragment();
        fragment.provider = provider;
        return fragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup parent) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_collections_generic, parent, false);
    }

    @Override
    public void onPause() {
        // The null check covers a pause before setupView has found the list.
        if (this.recyclerView != null) {
            CollectionsProvider collectionsProvider = this.provider;
            // The layout manager's saved state goes to the provider, the method named
            // restoreScrollState, so it outlives this fragment instance.
            collectionsProvider.restoreScrollState(layoutManager.onSaveInstanceState());
        }
        super.onPause();
    }

    @Override
    public void setupView() {

        final List<CollectionItem> collectionItems = provider.getItems();

        int itemsCollected = 0;
        for (CollectionItem collectionItem : collectionItems) {
            // A collection counts as done only when collected equals total exactly.
            itemsCollected += collectionItem.collected == collectionItem.total ? 1 : 0;
        }

        int itemsCount = collectionItems.size();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        computePercent(itemsCollected, itemsCount);

        TextView infoTextView = (TextView) rootView.findViewById(R.id.info);
        CardListFragment.setProgressText(infoTextView, itemsCollected, itemsCount, provider.getTitle());

        recyclerView.setHasFixedSize(true);
        // Four columns, matching the quarter-width cell height set in CollectionAdapter.
        layoutManager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CollectionAdapter(collectionItems, activity, new CollectionAdapter.CellListener() {
            @Override
            public void onCellClick(View v, int pos) {
                // pos indexes collectionItems, the same list the adapter binds.
                provider.onItemSelected(collectionItems.get(pos));
            }

            @Override
            public Drawable getCellImage(int cellId) {
                return provider.getCellImage(cellId);
            }

            @Override
            public String getCellName(int cellId) {
                return provider.getCellName(cellId);
            }
        });
        recyclerView.setAdapter(adapter);

        GridSpacingDecoration gridSpacingDecoration
                = GridSpacingDecoration.builder()
                .setHorizontalSpacing(computeColumnCount(activity))
                .setIncludeEdge(true)
                .build();
        recyclerView.addItemDecoration(gridSpacingDecoration);

        // Read back through the method named saveScrollState after the adapter is set, so the grid
        // has items to scroll to; with nothing stored the grid starts at the top.
        Parcelable scrollState = provider.saveScrollState();
        if (scrollState != null) {
            layoutManager.onRestoreInstanceState(scrollState);
        }
    }

    /**
     * Supplies the items, cell images and names, the title, the click handling and the stored
     * scroll state.
     */
    public interface CollectionsProvider {
        void restoreScrollState(Parcelable parcelable);

        Parcelable saveScrollState();

        List<CollectionItem> getItems();

        Drawable getCellImage(int cellId);

        String getCellName(int cellId);

        String getTitle();

        void onItemSelected(CollectionItem collectionItem);
    }

    /**
     * The adapter labels cells through getCellName by imageRes, so name is not what the cell
     * shows.
     */
    public static class CollectionItem {

        public String name;
        public int imageRes;
        public int collected;
        public int total;

        public CollectionItem(String name, int imageRes, int collected, int total) {
            this.name = name;
            this.imageRes = imageRes;
            this.collected = collected;
            this.total = total;
        }
    }
}
