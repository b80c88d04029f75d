/*
 * Fragment that lists the reward codes its host supplies in a two-column grid and passes the
 * host's callbacks to the adapter. The host is set only through newInstance and is read again in
 * setupView, once the root view exists.
 */
package app.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.belvelin.ui.FormationsFragment;
import app.belvelin.ui.SpacingDecoration;

import java.util.List;

public class FutureCodesFragment extends BaseFragment {
    private FutureCodesHost host;
    List<FutureCodeReward> codes;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    public static FutureCodesFragment newInstance(FutureCodesHost host) {
        FutureCodesFragment fragment = new FutureCodesFragment();
        fragment.host = host;
        return fragment;
    }

    public interface FutureCodesHost {
        List<FutureCodeReward> getCodes();

        FutureCodeAdapter.FutureCodeListener getCallbacks();
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup parent) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_future_codes_list, parent, false);
    }

    @Override
    public void setupView() {
        codes = UclFragmentFactory.defaultProducts(activity);
        recyclerView = rootView.findViewById(R.id.list);
        bindCodes(host.getCodes());
    }

    /**
     * Runs once per setupView. Each call adds another SpacingDecoration, so repeated calls would
     * stack the spacing.
     */
    private void bindCodes(List<FutureCodeReward> codes) {
        layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        // The cast requires the fragment to be attached to a MainActivity.
        FutureCodeAdapter adapter =
                new FutureCodeAdapter(codes, (MainActivity) activity, host.getCallbacks());
        recyclerView.setAdapter(adapter);
        // The spacing comes from the item width computed for the current activity, with no gap
        // above the first row.
        SpacingDecoration decor =
                new SpacingDecoration(FormationsFragment.computeItemWidth(activity));
        decor.setNoTopSpacing(true);
        recyclerView.addItemDecoration(decor);
    }
}
