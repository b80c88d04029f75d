/*
 * Shows the current tournaments in a two-column grid under a header with the time left, after
 * asking its host to fetch them. setupView binds the views, starts the spinner and calls
 * loadTournaments. The host answers through a TournamentListListener whose callbacks either fill
 * the grid or show an error dialog that leads back. Tapping a cell opens either a detail screen
 * built from the item or a presenter screen. The grid's scroll position goes to the host in onStop
 * and is read back in setupView.
 */
package tournament;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.tournaments.TournamentStatus;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.draft.TournamentScreen;
import app.belvelin.ui.FormationsFragment;
import app.belvelin.ui.SpacingDecoration;
import app.sbc.SbcConfig;
import app.util.ViewUtils;
import text2.StringDecoder;

import java.util.Arrays;
import java.util.List;

/**
 * Grid of the active tournaments, with a header showing the remaining time.
 */
public class ActiveTournamentsFragment extends BaseFragment {

    /**
     * Contract the owning screen fulfils: it keeps scroll state between fragment instances,
     * fetches the tournament list and handles navigation.
     */
    public interface ActiveTournamentsHost {
        void saveState(Parcelable state);
        Parcelable getSavedState();
        void openCups();
        void fetchTournaments(TournamentsNavigator.TournamentListListener listener);
        void goBack();
    }

    private View connectingView;
    private ImageView progressImage;
    private TextView remainingText;
    private View headerView;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ActiveTournamentsHost host;

    /**
     * Maps an item onto the config used by TournamentScreen. Its reward becomes a one-element
     * requirements list. Its number serves as the order and is also appended to a decoded prefix
     * to form the key.
     */
    private SbcConfig buildDetailArgs(TournamentItem item) {
        SbcConfig config = new SbcConfig();
        config.title = null;
        config.requirements = Arrays.asList(item.reward);
        config.key = StringDecoder.decode(new byte[]{}) + item.tournamentNumber;
        config.suffix = item.imageName;
        config.allowedCardTypes = item.cardTypes;
        config.enabled = item.locked;
        config.order = item.tournamentNumber;
        config.prefix = item.name;
        return config;
    }

    private String formatRemaining(int seconds) {
        return ViewUtils.formatRemainingTime(seconds, activity.getResources());
    }

    private void navigateBack() {
        host.goBack();
    }

    public static ActiveTournamentsFragment newInstance(ActiveTournamentsHost host) {
        ActiveTournamentsFragment fragment = new ActiveTournamentsFragment();
        fragment.host = host;
        return fragment;
    }

    private void showError(String message) {
        // navigateBack is passed as the dialog's callback, so acting on an error leaves this
        // screen.
        showMessageDialog(message, () -> navigateBack());
    }

    private void showTournaments(List<TournamentItem> items) {
        connectingView.setVisibility(View.GONE);
        // The layout manager is only created here, so it stays null until a list has been shown;
        // onStop and setupView check for that before touching scroll state.
        layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        TournamentAdapter adapter = new TournamentAdapter(items, (MainActivity) activity,
                this::onTournamentClicked);
        recyclerView.setAdapter(adapter);
        SpacingDecoration spacing = new SpacingDecoration(
                FormationsFragment.computeItemWidth(activity));
        spacing.setNoTopSpacing(true);
        recyclerView.addItemDecoration(spacing);
    }

    void onTournamentClicked(TournamentItem item) {
        MainActivity mainActivity = (MainActivity) this.activity;
        // Tournaments that can take a team or are finished open the detail screen from
        // buildDetailArgs. Any other status first records the number and join code on the shared
        // presenter, then pushes the presenter screen.
        if (item.status == TournamentStatus.READY_TO_ADD || item.status == TournamentStatus.FINISHED) {
            SbcConfig config = buildDetailArgs(item);
            mainActivity.pushDialog(new TournamentScreen(mainActivity, config));
        } else {
            mainActivity.presenter.selectTournament(item.tournamentNumber, item.joinCode);
            mainActivity.pushDialog(new TournamentPresenterImpl(mainActivity));
        }
    }

    public void loadTournaments() {
        connectingView.setVisibility(View.VISIBLE);
        // The host may call back synchronously, as TournamentsNavigator does when it holds a
        // cached list with time left, or later after signing in and loading.
        host.fetchTournaments(new TournamentsNavigator.TournamentListListener() {
            @Override
            public void onError(String message) {
                progressImage.setVisibility(View.INVISIBLE);
                showError(message);
            }

            @Override
            public void onServerDown() {
                // Reuses onError, so the spinner is hidden and the back-navigating dialog is
                // shown.
                onError(activity.getString(R.string.server_down_tournament));
            }

            @Override
            public void onSignInRequired() {
                progressImage.setVisibility(View.INVISIBLE);
                ((MainActivity) activity).showUpdatePrompt(ActiveTournamentsFragment.this, true);
            }

            @Override
            public void onLoaded(List<TournamentItem> tournaments, int remainingSeconds) {
                progressImage.setVisibility(View.INVISIBLE);
                headerView.setVisibility(View.VISIBLE);
                // The header is hidden in setupView until here, so the remaining time only appears
                // once a list has arrived.
                remainingText.setText(formatRemaining(remainingSeconds));
                showTournaments(tournaments);
            }
        });
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_active_tournaments, container, false);
    }

    @Override
    public void onStop() {
        // Saves only after showTournaments has run; before that there is no layout manager, and
        // the host's earlier state is left as it was.
        if (recyclerView != null && layoutManager != null) {
            host.saveState(layoutManager.onSaveInstanceState());
        }
        super.onStop();
    }

    @Override
    protected void setupView() {
        progressImage = rootView.findViewById(R.id.progress);
        ViewUtils.startProgressAnimation(progressImage);

        remainingText = rootView.findViewById(R.id.remaining_text);
        headerView = rootView.findViewById(R.id.header);
        headerView.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        connectingView = rootView.findViewById(R.id.connecting_server_layout);

        rootView.findViewById(R.id.tournament_cups).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.openCups();
            }
        });

        // Loading must come before the restore: the layout manager exists at that point only if
        // the host delivered the list synchronously; otherwise the check below skips the restore.
        loadTournaments();

        Parcelable savedState = host.getSavedState();
        if (savedState != null && layoutManager != null) {
            layoutManager.onRestoreInstanceState(savedState);
        }
    }
}
