/*
 * Shows the waiting screen while an online Champions opponent is found. After starting the
 * progress animation, it asks the host to sign in. On success it registers a listener that shows
 * status messages and acts on the first terminal event: reset, opponent message, opponent info or
 * match end. searchStarted makes sure only one of those events, or a stop of the fragment, is
 * handled. The host must be set through newInstance before the view is set up.
 */
package app.champions;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.champions.draft.DraftMatchmaker;
import opponent.OpponentInfo;
import app.util.ViewUtils;

public class ChampionsSearchFragment extends BaseFragment {
    private ChampionsSearchHost host;
    /**
     * Starts true. The first terminal event or onStop clears it, and later events are then
     * ignored.
     */
    private boolean searchStarted = true;
    private TextView connectingText;

    public interface ChampionsSearchHost {
        void startSearch();
        void onOpponentFound(OpponentInfo opponentInfo);

        void checkLogin(DraftMatchmaker.BooleanCallback callback);

        void registerListener(DraftMatchmaker.DraftViewListener listener);

        void goBack();
    }

    public static ChampionsSearchFragment newInstance(ChampionsSearchHost host) {

        ChampionsSearchFragment fragment = new ChampionsSearchFragment();
        fragment.host = host;

        return fragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup parent) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_draft_search_opponent, parent, false);
        return view;
    }

    @Override
    protected void setupView() {
        connectingText = rootView.findViewById(R.id.connecting_text);
        ImageView progressImage = rootView.findViewById(R.id.progress);
        ViewUtils.startProgressAnimation(progressImage);

        checkLogin();
    }


    private void checkLogin() {
        host.checkLogin(new DraftMatchmaker.BooleanCallback() {
            @Override
            public void onInitialized(boolean success) {
                // Login may finish after the fragment has gone; this check keeps a dialog from
                // opening then.
                if (!isReadyForDialog())
                    return;

                if (!success) {
                    // A failed login shows a message, and the host goes back when it is dismissed.
                    showMessageDialog(activity.getString(R.string.drareno_cant_login), host::goBack);
                    return;
                }

                startOpponentSearch();
            }
        });
    }

    private void startOpponentSearch() {

        host.registerListener(new DraftMatchmaker.DraftViewListener() {
            @Override
            public void onMessage(String msg) {
                // Status text is updated on every message, even after the search has ended.
                connectingText.setText(msg);
            }

            @Override
            public void onReset() {
                if(!searchStarted)
                    return;

                searchStarted = false;

                MainActivity mainActivity = (MainActivity) activity;
                // A reset hands this fragment to the activity's update prompt instead of showing a
                // message.
                mainActivity.showUpdatePrompt(ChampionsSearchFragment.this, true);
            }

            @Override
            public void onOpponentMessage(String message) {
                if(!searchStarted)
                    return;

                searchStarted = false;
                showMessageDialog(message, host::goBack);
            }

            @Override
            public void onOpponentInfo(OpponentInfo opponentInfo) {
                if(!searchStarted)
                    return;

                searchStarted = false;

                // The host takes over from here and starts the draft for the match.
                host.onOpponentFound(opponentInfo);
            }

            @Override
            public void onMatchEnded() {
                if(!searchStarted)
                    return;

                searchStarted = false;
                showMessageDialog(activity.getString(R.string.fut_champions_ended), host::goBack);
            }
        });
    }


   @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen while still searching tells the host, which leaves the queue. The
        // flag is cleared so later events are ignored.
        if(searchStarted) {
            searchStarted = false;
            host.startSearch();
        }
    }
}
