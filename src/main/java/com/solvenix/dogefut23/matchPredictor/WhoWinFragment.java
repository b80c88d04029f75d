/*
 * Shows the list of "who will win" groups and routes taps to the owning callbacks. setupView finds
 * the views, shows the spinner and asks the callbacks to load groups. handleResult then switches
 * to an error panel or builds the list. The callbacks also keep the scroll position: onPause hands
 * the layout manager state to them, and showGroups restores it after a new adapter is set.
 * Callbacks are set only through newInstance, and both setupView and onPause use them.
 */
package com.solvenix.dogefut23.matchPredictor;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseFragment;
import app.belvelin.ui.SpacingDecoration;
import app.toast.Toaster;
import app.util.ViewUtils;

import achievements.AchievementListFragment;

import com.smoqgames.belvelin23.R;

import text2.StringDecoder;

public class WhoWinFragment extends BaseFragment {

    /**
     * Held only in this field, not in fragment arguments, so it exists only on instances made by
     * newInstance.
     */
    private WhoWinFragmentCallbacks callbacks;

    private View errorLayout;
    private View progressLayout;
    private TextView errorText;
    private View titleContainer;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    public WhoWinFragment() {
    }

    public static WhoWinFragment newInstance(WhoWinFragmentCallbacks callbacks) {
        WhoWinFragment fragment = new WhoWinFragment();
        fragment.callbacks = callbacks;
        return fragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_whowin_predictor, container, false);
        return layout;
    }

    @Override
    public void onPause() {
        // recyclerView and layoutManager are both assigned in setupView. Before that there is no
        // scroll state to save.
        if (recyclerView != null) {
            Parcelable parcelable = layoutManager.onSaveInstanceState();
            callbacks.saveState(parcelable);
        }
        super.onPause();
    }

    @Override
    public void setupView() {
        TextView nameText = rootView.findViewById(R.id.upper_name);
        nameText.setText(R.string.who_will_win);
        recyclerView = rootView.findViewById(R.id.list);
        titleContainer = this.rootView.findViewById(R.id.title_container);

        progressLayout = this.rootView.findViewById(R.id.progress_layout);
        errorLayout = this.rootView.findViewById(R.id.error_layout);
        errorText = this.rootView.findViewById(R.id.error_text);

        ImageView progressBar = progressLayout.findViewById(R.id.progress);
        ViewUtils.startProgressAnimation(progressBar);

        // Starting state until a result arrives: title, list and spinner visible, error panel
        // hidden.
        titleContainer.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        this.recyclerView = this.rootView.findViewById(R.id.list);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(this.activity);
        recyclerView.setLayoutManager(layoutManager);

        // The gap between rows reuses the column width computed for the achievements list.
        int divWidth = AchievementListFragment.computeColumnWidth(activity);
        SpacingDecoration itemDecoration = new SpacingDecoration(divWidth);
        recyclerView.addItemDecoration(itemDecoration);

        View rewardsButton = this.rootView.findViewById(R.id.rewards_button);
        rewardsButton.setVisibility(View.GONE);

        // This callback can fire twice. WhoWinTab delivers cached data first and then the fresh
        // result. Each call rebuilds the adapter through handleResult.
        callbacks.loadGroups(new WhoWinTab.WhoWinTabCallback() {
            @Override
            public void onLoaded(WhoWinGroupsResult groupsList) {
                handleResult(groupsList);
            }
        });
    }

    /**
     * Checks run in order: a null result (failed or offline request), then maintenance, then
     * update required. When both flags are set, the maintenance message is the one shown.
     */
    private void handleResult(WhoWinGroupsResult groupsResult) {
        if (groupsResult == null) {
            showError(R.string.request_error);
        } else if (groupsResult.maintenance) {
            showError(R.string.drareno_maintenance);
        } else if (groupsResult.updateRequired) {
            showError(R.string.please_update);
        } else {
            titleContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            showGroups(groupsResult);
        }
    }

    /**
     * Hides title, list and spinner so only the error panel remains.
     */
    private void showError(int error) {
        this.errorText.setText(error);
        titleContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fresh adapter with the result's server time. The saved scroll state is applied
     * after setAdapter so it refers to the new items.
     */
    public void showGroups(WhoWinGroupsResult groupsList) {
        adapter = new WhoWinAdapter(groupsList.groups, groupsList.serverTime, activity, new WhoWinAdapter.OnGroupClickListener() {
            @Override
            public void onGroupClick(View v, WhoWinGroup whoWinGroup) {
                // Open groups go to the prediction screen. For closed groups, existing real
                // winners open the results. No real winners and no user picks shows a toast and
                // stops. User picks without real winners still open the prediction screen.
                if (!whoWinGroup.isOpened()) {
                    if (whoWinGroup.hasScore()) {
                        callbacks.openResults(whoWinGroup);
                        return;
                    }
                    if (!whoWinGroup.winnersAdded()) {
                        Toaster.fromText(activity, StringDecoder.decode(new byte[]{}), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                callbacks.openPrediction(whoWinGroup);
            }
        });
        recyclerView.setAdapter(adapter);
        Parcelable parcelable = callbacks.getSavedState();
        if (parcelable != null) {
            layoutManager.onRestoreInstanceState(parcelable);
        }
    }

    public interface WhoWinFragmentCallbacks {
        void loadGroups(WhoWinTab.WhoWinTabCallback callback);

        Parcelable getSavedState();

        void saveState(Parcelable parcelable);

        void openPrediction(WhoWinGroup whoWinGroup);

        void openResults(WhoWinGroup whoWinGroup);
    }
}
