/*
 * Shows the list of predictor squads, starting with a progress view while the callbacks load data,
 * then showing either the list or an error message. A null result, maintenance or a wrong version
 * each map to an error text. Otherwise the adapter is built and the scroll position saved on the
 * last pause is restored. A click routes by state: a closed, scored squad opens its results, an
 * open or added squad opens the editing session, and any other squad only gets a toast. callbacks
 * must be set through newInstance, since setupView and onPause use it unchecked.
 */
package app.predictor;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import achievements.AchievementListFragment;

import app.activity.BaseFragment;
import app.belvelin.ui.SpacingDecoration;
import app.toast.Toaster;
import app.util.ViewUtils;

import com.solvenix.dogefut23.predictor.PredictorSquad;
import com.solvenix.dogefut23.predictor.PredictorSquadsResult;
import com.smoqgames.belvelin23.R;

public class PredictorSquadsFragment extends BaseFragment {
    private RecyclerView.Adapter squadsAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView list;
    private View progressLayout;
    private View errorLayout;
    private TextView errorText;
    private View titleContainer;

    private View rewardsButton;

    private SquadsCallbacks callbacks;

    public static PredictorSquadsFragment newInstance(SquadsCallbacks callbacks) {
        PredictorSquadsFragment fragment = new PredictorSquadsFragment();
        fragment.callbacks = callbacks;

        return fragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_predictor_squads, container, false);
    }

    @Override
    public void onPause() {
        // Scroll state is saved only once the list exists, and it is kept by the callbacks, not by
        // this fragment.
        if (list!=null){
            callbacks.saveState(layoutManager.onSaveInstanceState());
        }
        super.onPause();
    }

    public interface SquadsCallbacks {
        void loadSquads(PredictorSquadsPresenter.ResultCallback callback);

        void showSquadResult(PredictorSquad squad);

        void openSquadSession(PredictorSquad squad);

        void saveState(Parcelable state);

        Parcelable getSavedState();

        void openRewards();
    }

    @Override
    public void setupView() {
        list = (RecyclerView) rootView.findViewById(R.id.list);
        titleContainer =  rootView.findViewById(R.id.title_container);
        progressLayout =  rootView.findViewById(R.id.progress_layout);
        errorLayout =  rootView.findViewById(R.id.error_layout);
        errorText = (TextView) rootView.findViewById(R.id.error_text);
        ViewUtils.startProgressAnimation((ImageView)  progressLayout.findViewById(R.id.progress));

        // Starts in the loading state, with only the progress view visible.
        titleContainer.setVisibility(View.GONE);
        list.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        list = (RecyclerView) rootView.findViewById(R.id.list);
        list.setHasFixedSize(true);
        // use a linear layout manager
        layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);

        SpacingDecoration itemDecoration = new SpacingDecoration(AchievementListFragment.computeColumnWidth(activity));
        list.addItemDecoration(itemDecoration);

        rewardsButton = rootView.findViewById(R.id.rewards_button);
        rewardsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbacks.openRewards();
            }
        });
        // The rewards button stays hidden until a successful result arrives.
        rewardsButton.setVisibility(View.GONE);

        // This callback can run twice, first with a cached result and again after a fresh load,
        // and each call rebuilds the list.
        callbacks.loadSquads(result -> showResult(result));
    }

    private void showResult(PredictorSquadsResult result) {
        // -1 means no error; the checks run in order, so a null result never reaches the flag
        // checks.
        int errorString = -1;
        if (result == null) {
            errorString = R.string.request_error;
        } else if (result.maintenance) {
            errorString = R.string.drareno_maintenance;
        } else if (result.wrongVersion) {
            errorString = R.string.please_update;
        }
        if (errorString != -1) {
            // showError hides the title, list and progress views; the rewards button keeps its
            // current visibility.
            showError(errorString);
        } else {
            rewardsButton.setVisibility(View.VISIBLE);
            titleContainer.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);

            showSquads(result);
        }
    }

    private void showError(int errorString) {
        errorText.setText(errorString);
        titleContainer.setVisibility(View.GONE);
        list.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void showSquads(PredictorSquadsResult result) {
        squadsAdapter = new PredictorSquadAdapter(result.squads, result.currentTime, activity,
                new PredictorSquadAdapter.SquadClickListener() {
            @Override
            public void onSquadClick(View view, PredictorSquad squad) {
                // For example, a closed squad with a score shows its results, a closed unscored
                // squad with a lineup opens the locked session, and a closed unscored squad
                // without a lineup only gets the toast.
                if (!squad.isOpened() && squad.hasScore()){
                    callbacks.showSquadResult(squad);
                } else {
                    if (squad.isOpened() || squad.squadAdded()){
                        callbacks.openSquadSession(squad);
                    } else {
                        Toaster t = Toaster.fromText(activity,activity.getString(R.string.didnt_send_squad), Toast.LENGTH_SHORT);
                        t.show();
                    }
                }
            }
        });
        list.setAdapter(squadsAdapter);

        // Restoring after setAdapter lets the layout manager apply the saved position to the new
        // items.
        Parcelable savedState = callbacks.getSavedState();
        if (savedState!=null) {
            layoutManager.onRestoreInstanceState(savedState);
        }
    }
}
