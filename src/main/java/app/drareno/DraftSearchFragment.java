/*
 * Shows a waiting screen while an opponent is searched for, and forwards the first outcome to the
 * host. setupView finds the status text and then registers callbacks through the host. The
 * needsSearch flag is shared by the outcome callbacks and onStop, so only one of opponent-found,
 * outdated-version, failure or stop-cleanup ever acts. Status messages are not gated and keep
 * updating the text.
 */
package app.drareno;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.drareno.model.DrareNoPlayer;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.util.ViewUtils;

public class DraftSearchFragment extends BaseFragment {

    private TextView connectingText;
    private SearchHost host;
    /**
     * Stays true until the first outcome or onStop; every later outcome is ignored.
     */
    private boolean needsSearch = true;

    public interface SearchHost {
        void registerCallback(DrareNoClient.DraftCallbacks callbacks);

        void onOpponentFound(DrareNoPlayer player, String match, TeamData teamData);

        void startSearch();
    }

    public static DraftSearchFragment newInstance(SearchHost host) {
        DraftSearchFragment fragment = new DraftSearchFragment();
        fragment.host = host;
        return fragment;
    }

    private void bindCallbacks() {
        host.registerCallback(new DrareNoClient.DraftCallbacks() {
            @Override
            public void onOpponentReady(DrareNoPlayer player, String match, TeamData payload) {
                if (needsSearch) {
                    needsSearch = false;
                    host.onOpponentFound(player, match, payload);
                }
            }

            @Override
            public void onVersionOutdated() {
                if (needsSearch) {
                    needsSearch = false;
                    ((MainActivity) activity).showUpdatePrompt(DraftSearchFragment.this, true);
                }
            }

            @Override
            public void onFailure(String message) {
                if (needsSearch) {
                    needsSearch = false;
                    showMessage2(activity.getString(R.string.drareno_cant_login));
                }
            }

            @Override
            public void onStatus(String message) {
                // Relies on setupView having assigned connectingText before bindCallbacks runs.
                connectingText.setText(message);
            }
        });
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_draft_search_opponent, container, false);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reaching onStop with no outcome means the search was left, so the host is told once.
        // Clearing the flag also mutes any outcome that arrives afterwards.
        if (needsSearch) {
            needsSearch = false;
            host.startSearch();
        }
    }

    @Override
    protected void setupView() {
        connectingText = rootView.findViewById(R.id.connecting_text);
        ImageView progressView = rootView.findViewById(R.id.progress);
        ViewUtils.startProgressAnimation(progressView);

        // Registered last so the views the callbacks touch already exist.
        bindCallbacks();
    }
}
