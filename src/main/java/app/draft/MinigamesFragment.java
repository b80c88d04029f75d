/*
 * Shows the minigames menu and forwards each button tap to a MinigameListener supplied at
 * creation. Six buttons map to the six listener methods. The duel button first opens a dialog and
 * calls openPackAndPlay only when that dialog's play button is pressed. The listener lives only in
 * a field set by newInstance, so the fragment must be created through that factory before
 * setupView wires the buttons.
 */
package app.draft;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.dialog.Dialog2;

import app.drareno.DrareNoFragment;

public class MinigamesFragment extends BaseFragment {

    /**
     * Set only by newInstance; every click handler below dereferences it.
     */
    private MinigameListener listener;

    public static MinigamesFragment newInstance(MinigameListener listener) {
        MinigamesFragment fragment = new MinigamesFragment();
        fragment.listener = listener;
        return fragment;
    }

    public interface MinigameListener {
        void openPackAndPlay();
        void openPredictor();
        void openPenaltyPractice();
        void openMemoryGame();
        void open2048Game();
        void openClubQuiz();
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        // Passing false for attachToRoot means the returned group is not yet added to the
        // container.
        return (ViewGroup) inflater.inflate(R.layout.menu_minigames_new, container, false);
    }

    @Override
    public void setupView() {
        rootView.findViewById(R.id.club_quiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openClubQuiz();
            }
        });
        rootView.findViewById(R.id.enter_2048).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.open2048Game();
            }
        });
        
        rootView.findViewById(R.id.predictor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openPredictor();
            }
        });
        rootView.findViewById(R.id.enter_pp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openPenaltyPractice();
            }
        });
        // The duel entry leads to openPackAndPlay, not to penalty practice, and goes through a
        // dialog instead of calling the listener directly.
        rootView.findViewById(R.id.enter_duel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(new Dialog2.DialogViewFactory() {
                    @Override
                    public View createView(ViewGroup container, Dialog2 dialog) {
                        View dialogView = inflater.inflate(R.layout.dialog_pack_and_play, container, false);

                        MainActivity ac = (MainActivity) activity;

                        // This store controller value decides the form section: zero hides it, and
                        // any other value is passed to DrareNoFragment to fill the form container.
                        int formId = ac.storeController.getCoins();

                        if (formId == 0) {
                            dialogView.findViewById(R.id.form_layout).setVisibility(View.GONE);
                        } else {
                            DrareNoFragment.bindMatchResults(formId,
                                    dialogView.findViewById(R.id.form_container));
                        }

                        Button okButton = dialogView.findViewById(R.id.ok_button);
                        okButton.setText(R.string.play);
                        // The listener is called before the dialog is dismissed, so the next
                        // screen is pushed while the dialog is still showing.
                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.openPackAndPlay();
                                dialog.dismiss();
                            }
                        });
                        return dialogView;
                    }
                });
            }
        });

        rootView.findViewById(R.id.memory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openMemoryGame();

            }
        });
    }
}
