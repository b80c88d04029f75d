/*
 * Shows a progress screen while a friendly opponent is found, using the FriendlySearchCallbacks
 * host given to newInstance. setupView starts the spinner and the sign-in check. On success the
 * host's searchOpponent runs, and on failure a can't-login message leads back. A single pending
 * flag makes the first of match message, cancel, opponent found or destruction the only one acted
 * on. That means one match starts at most, and the session is cancelled on destruction only when
 * nothing else ended the search.
 */
package com.solvenix.dogefut23.simulationmatch;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.BaseFragment;
import app.util.ViewUtils;

import opponent.OpponentInfo;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.updatechecker.UpdateCheckerService;
import com.smoqgames.belvelin23.R;

public class FriendlyOpponentSearchFragment extends BaseFragment {

    /**
     * Assigned only in newInstance.
     */
    private FriendlyOpponentSearchFragment.FriendlySearchCallbacks callbacks;
    private TextView statusText;
    /**
     * True until a terminal event claims it. Each claiming handler tests and clears it in one
     * step, so repeated callbacks are ignored.
     */
    private boolean pending = true;

    public static FriendlyOpponentSearchFragment newInstance(FriendlyOpponentSearchFragment.FriendlySearchCallbacks callbacks) {
        FriendlyOpponentSearchFragment fragment = new FriendlyOpponentSearchFragment();
        fragment.callbacks = callbacks;
        return fragment;
    }

    private void startSearching() {
        callbacks.searchOpponent(new FriendlyMatchManager.MatchListener() {
            @Override
            public void onMatchFound(String id, String message) {
                if (pending) {
                    pending = false;
                    showMessageDialog(message, callbacks::goBack);
                }
            }

            @Override
            public void onError(String error) {
                // An error only replaces the status text. pending stays true, so the search can
                // still finish and onDestroy can still cancel.
                statusText.setText(error);
            }

            @Override
            public void onCancel() {
                if (pending) {
                    pending = false;
                    ((MainActivity) activity).showUpdatePrompt(FriendlyOpponentSearchFragment.this, true);
                }
            }

            @Override
            public void onReady() {
                // Neither checks nor clears pending. After going back it shows the unknown-card
                // dialog, and a later onDestroy still calls cancel.
                callbacks.goBack();
                new UpdateCheckerService((MainActivity) activity, true, false).showUnknownCardDialog();
            }

            @Override
            public void onOpponentFound(OpponentInfo opponent) {
                if (pending) {
                    pending = false;
                    callbacks.startMatch(opponent);
                }
            }
        });
    }

    private void checkLoginThenSearch() {
        callbacks.checkLoginState(new FriendlyMatchManager.InitCallback() {
            @Override
            public void onInitResult(boolean result) {
                // A sign-in result that arrives after the fragment can no longer show a dialog is
                // ignored, and no search begins.
                if (!isReadyForDialog())
                    return;

                if (!result) {
                    showMessageDialog(activity.getString(R.string.drareno_cant_login), callbacks::goBack);
                } else {
                    startSearching();
                }
            }
        });
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        // Reuses the draft search layout, so both search screens share the same connecting text
        // and progress views.
        return (ViewGroup) inflater.inflate(R.layout.fragment_draft_search_opponent, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only if pending is still set. When startMatch consumed it, FriendlyMatchHost has
        // already stopped the manager.
        if (pending) {
            pending = false;
            callbacks.cancel();
        }
    }

    @Override
    protected void setupView() {
        statusText = (TextView) rootView.findViewById(R.id.connecting_text);
        ImageView progress = rootView.findViewById(R.id.progress);
        ViewUtils.startProgressAnimation(progress);
        // The sign-in check starts only after statusText is assigned, since onError writes to it.
        checkLoginThenSearch();
    }

    /**
     * Implemented by FriendlyMatchHost. The order is checkLoginState, then searchOpponent on a
     * true result, then startMatch or goBack. cancel is called only on early destruction.
     */
    public interface FriendlySearchCallbacks {
        void cancel();

        void startMatch(OpponentInfo opponent);

        void checkLoginState(FriendlyMatchManager.InitCallback callback);

        void searchOpponent(FriendlyMatchManager.MatchListener listener);

        void goBack();
    }
}
