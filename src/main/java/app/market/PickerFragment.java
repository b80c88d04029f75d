/*
 * Base fragment for picking one item of type T, either by tapping a grid or by choosing from an
 * autocomplete search field. setupView caches the activity and its app component, finds the grid
 * and calls loadData, which fills the grid and then wires the search field. Subclasses supply the
 * items, both adapters, the rule for matching typed text and the action taken on a pick. Both
 * input paths end in onItemChosen, which clears the search text and hides the keyboard before
 * handing the item on.
 */
package app.market;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.solvenix.dogefut23.app.MainActivity;

import app.activity.AppContainer;
import app.activity.BaseFragment;
import app.util.ViewUtils;
import text2.StringDecoder;

import java.util.List;

public abstract class PickerFragment<T> extends BaseFragment {

    protected MainActivity mainActivity;
    protected GridView gridView;
    protected AutoCompleteTextView searchField;
    protected List<T> items;
    protected AppContainer dataManager;

    protected abstract List<T> loadItems();

    protected abstract void onItemPicked(T item);

    protected abstract ListAdapter createAdapter();

    protected abstract ArrayAdapter<T> createSearchAdapter();

    /**
     * Used when the search field reports position -1, to turn the typed text into an item; a null
     * result means nothing is picked.
     */
    protected abstract T resolveTypedItem(ArrayAdapter<T> adapter, String sectionName);

    protected abstract boolean isFilterable();

    protected void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void refreshGrid() {
        items = loadItems();
        if (gridView != null) {
            ViewUtils.setGridColumnsWithExtra(activity, gridView, isFilterable());
            gridView.setAdapter(createAdapter());
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onItemChosen(items.get(position));
                }
            });
        }
        // Runs even when the grid is null, and reads rootView, so the view must already exist.
        updateEmptyState();
    }

    private void updateEmptyState() {
        TextView noCards = (TextView) rootView.findViewById(com.smoqgames.belvelin23.R.id.no_cards_text);
        View target = noCards;
        // An empty list shows only the no-cards text; otherwise that text is hidden and the grid
        // made visible. The grid is never hidden here when the list becomes empty.
        if (items.isEmpty()) {
            noCards.setText(com.smoqgames.belvelin23.R.string.no_cards);
        } else {
            noCards.setVisibility(View.GONE);
            target = gridView;
        }
        target.setVisibility(View.VISIBLE);
    }

    private void setupSearch() {
        ArrayAdapter<T> chooser = createSearchAdapter();
        searchField = createSearchField(chooser, com.smoqgames.belvelin23.R.id.player_autocomplete);
        searchField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                T item = resolveItem(position, chooser, searchField);
                if (item != null) {
                    onItemChosen(item);
                }
            }
        });
    }

    private AutoCompleteTextView createSearchField(ArrayAdapter<T> chooser, int viewId) {
        AutoCompleteTextView field = (AutoCompleteTextView) rootView.findViewById(viewId);
        field.setAdapter(chooser);
        // A threshold of 1 shows suggestions after the first typed character.
        field.setThreshold(1);
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        return field;
    }

    private void onItemChosen(T item) {
        searchField.setText(StringDecoder.decode(new byte[] {}));
        hideKeyboard(searchField);
        onItemPicked(item);
    }

    private T resolveItem(int position, ArrayAdapter<T> chooser, AutoCompleteTextView field) {
        // Position -1 means no suggestion row; the item is then resolved from the field's current
        // text instead.
        if (position == -1) {
            String typed = field.getText().toString();
            return resolveTypedItem(chooser, typed);
        }
        return chooser.getItem(position);
    }

    public void loadData() {
        refreshGrid();
        // Grid first, then search: setupSearch creates searchField, which onItemChosen needs for
        // every pick.
        setupSearch();
    }

    @Override
    public void setupView() {
        MainActivity act = (MainActivity) activity;
        mainActivity = act;
        dataManager = act.getAppComponent();
        gridView = (GridView) rootView.findViewById(com.smoqgames.belvelin23.R.id.gridview);
        loadData();
    }
}
