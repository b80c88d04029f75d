/*
 * Shows the draft menu and forwards each button press to a DraftMenuListener supplied through
 * newInstance. setupView reads hasSavedDraft once. When a saved draft exists, pressing enter asks
 * whether to continue it or start over; otherwise a new draft starts at once. The leaderboard
 * button and the two ranks buttons each forward to one listener method.
 */
package app.draft;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.activity.BaseFragment;
import app.nav.PressFeedback;

import com.smoqgames.belvelin23.R;

public class DraftMenuFragment extends BaseFragment {
    /**
     * Set only by newInstance; setupView calls it without a null check, so the fragment must come
     * from that factory.
     */
    private DraftMenuListener callbacks;

    /**
     * The leaderboard view calls onContinueDraft, while onLeaderboard is reached from the
     * draft_menu_ranks2 button.
     */
    private void onLeaderboardClick(View v) {
        callbacks.onContinueDraft();
    }

    private void onRanks2Click(View v) {
        callbacks.onLeaderboard();
    }

    private void onRanksClick(View v) {
        callbacks.onRanks();
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup parent) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.menu_draft, parent, false);
        return view;
    }

    @Override
    public void setupView() {
        // Captured once at setup, so a draft saved later is not seen until the view is set up
        // again.
        final boolean hasSavedDraft = callbacks.hasSavedDraft();
        View v1 = PressFeedback.attachPressFeedback(rootView.findViewById(R.id.enter_draft));
        v1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (hasSavedDraft) {
                    // The first action enters the saved draft and the second starts a new one;
                    // null is passed as the final argument.
                    DraftMenuFragment.this.showDecisionDialogWithCancel( 
                            getString(R.string.continue_last_draft), 
                            activity.getString(R.string.last_draft), 
                            activity.getString(R.string.enter_draft), 
                            () -> { enterDraft(); }, 
                            () -> { startNewDraft(); }, null);
                } else {
                    callbacks.onStartNewDraft();
                }
            }

            private void enterDraft() {
                callbacks.onEnterDraft();
            }

            private void startNewDraft() {
                callbacks.onStartNewDraft();
            }
        });
        // Unlike the other buttons, the leaderboard view gets no press feedback wrapper.
        v1 = rootView.findViewById(R.id.leaderboard);
        v1.setOnClickListener(view -> { onLeaderboardClick(view); });
        v1 = PressFeedback.attachPressFeedback(rootView.findViewById(R.id.draft_menu_ranks2));
        v1.setOnClickListener(view -> { onRanks2Click(view); });
        v1 = PressFeedback.attachPressFeedback(rootView.findViewById(R.id.draft_menu_ranks));
        v1.setOnClickListener(view -> { onRanksClick(view); });
    }

    public interface DraftMenuListener {

        public void onRanks();
        public void onLeaderboard();
        public void onEnterDraft();
        public boolean hasSavedDraft();
        public void onContinueDraft();
        public void onStartNewDraft();

    }

    public static DraftMenuFragment newInstance(DraftMenuListener listener) {
        DraftMenuFragment fragment = new DraftMenuFragment();
        fragment.callbacks = listener;
        return fragment;
    }
}
