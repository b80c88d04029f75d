/*
 * A fragment gets its host only through newInstance; the host is not kept in the fragment's
 * arguments. A fragment created any other way, as on system recreation, has no host, and setupView
 * leaves its layout unfilled. Otherwise setupView sets the title and button, then asks the host
 * for leaderboard data. Every non-null result replaces the list adapter. The first non-null result
 * also sends the user's picks once and shows the returned score in the info text.
 */
package predictor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.activity.BaseFragment;
import app.packs.CollectionStats;
import app.predictor.PredictorApi;
import app.predictor.PredictorLeaderboardAdapter;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

/**
 * A prediction seen from the user's picks: the leaderboard (or an error when it cannot be loaded),
 * their score once the leaderboard is in and the picks are sent (for the host's points, the reward
 * round its predictions are asked at), and a button that opens the picks.
 */
public class WinnersFragment extends BaseFragment {

    private WinnersHost host;

    public static Fragment newInstance(WinnersHost host) {
        WinnersFragment fragment = new WinnersFragment();
        fragment.host = host;
        return fragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup parent) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_winners, parent, false);
    }

    @Override
    protected void setupView() {
        if (host == null) {
            return;
        }
        ((TextView) rootView.findViewById(R.id.title)).setText(host.getTitle());
        TextView info = rootView.findViewById(R.id.info);
        TextView errorText = rootView.findViewById(R.id.error_text);
        ListView list = rootView.findViewById(R.id.list);
        Button button = rootView.findViewById(R.id.button);
        // The button label is chosen once, when the view is set up, and is not updated when picks
        // change later.
        button.setText(host.hasWinners() ? R.string.my_winners : R.string.choose_all_winners);
        button.setOnClickListener(v -> host.openWinnersEditor());
        // A one-element array lets the lambda keep a flag across several callback calls, since
        // captured locals must be effectively final.
        boolean[] sent = new boolean[1];
        host.loadData(leaderboard -> {
            if (!isReadyForDialog()) {
                return;
            }
            // A failed load keeps whatever list was shown before and leaves sent false, so a later
            // successful load still sends the picks.
            if (leaderboard == null) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(R.string.error);
            } else {
                errorText.setVisibility(View.GONE);
                // the picks' score once the leaderboard is in (a cached one may come before the fresh one)
                if (host.hasWinners() && !sent[0]) {
                    sent[0] = true;
                    host.sendWinners(host.getPoints(), score -> {
                        if (isReadyForDialog()) {
                            // A null score shows the error string; any other value shows as a
                            // plain number.
                            info.setText(score == null ? getString(R.string.error) : String.valueOf(score));
                        }
                    });
                }
                // activity is cast to MainActivity, so this fragment has to run inside that
                // activity.
                list.setAdapter(new PredictorLeaderboardAdapter(leaderboard.items, (MainActivity) activity, inflater));
            }
        });
    }

    /**
     * The host both supplies the leaderboard, through LeaderboardLoader, and owns the user's picks
     * and the editor for them.
     */
    public interface WinnersHost extends LeaderboardLoader {
        String getTitle();

        void sendWinners(int i, PredictorApi.NumberCallback numberCallback);

        boolean hasWinners();

        int getPoints();

        CollectionStats getPrediction(int i);

        void openWinnersEditor();
    }
}
