/*
 * Lists the player's packs in a grid and opens one when it is tapped. A PackSource supplies the
 * list and handles the open request. setupView finds the views and calls setupGrid. setupGrid sets
 * the click listener first, then loads the packs and either shows an empty message or installs a
 * MyPacksAdapter.
 */
package app.packs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import app.activity.BaseFragment;

import app.cards.store.CollectionEntry;
import app.cards.store.MyPacksAdapter;

import java.util.List;

import app.util.ViewUtils;

import com.smoqgames.belvelin23.R;

public class PacksFragment extends BaseFragment {
    private TextView emptyInfo;
    private GridView grid;
    private List<CollectionEntry> packs;
    private PackSource source;

    /**
     * The source is set on the instance rather than in fragment arguments, so it exists only on
     * fragments built here.
     */
    public static PacksFragment newInstance(PackSource source) {
        PacksFragment fragment = new PacksFragment();
        fragment.source = source;
        return fragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        ViewGroup main = (ViewGroup) inflater.inflate(R.layout.packs_layout, container, false);
        return main;
    }

    @Override
    public void setupView() {
        emptyInfo = (TextView) rootView.findViewById(R.id.no_packs_info);
        grid = (GridView) rootView.findViewById(R.id.gridview);

        setupGrid();
    }

    public void setupGrid() {
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the packs field, which the adapter was built from, so the grid position
                // equals the list index.
                CollectionEntry collectionEntry = PacksFragment.this.packs.get(position);
                CollectionStats packEntry = collectionEntry.card;
                // Only the stats and the entry's type reach the source; the entry's count is not
                // passed.
                source.openPack(packEntry, collectionEntry.cardType);
            }
        });

        packs = source.getPacks();

        // With zero packs the grid is hidden and no adapter is set.
        if (packs.size() == 0) {
            emptyInfo.setVisibility(View.VISIBLE);
            emptyInfo.setText(R.string.no_packs);
            grid.setVisibility(View.GONE);
        } else {
            emptyInfo.setVisibility(View.GONE);
            grid.setVisibility(View.VISIBLE);
            grid.setAdapter(new MyPacksAdapter(getContext(), packs, activity, inflater, false));
            ViewUtils.setGridColumns(activity, grid);
        }
    }

    public interface PackSource {
        List<CollectionEntry> getPacks();

        void openPack(CollectionStats pack, int type);
    }
}
