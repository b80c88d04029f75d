/*
 * Shows the editable predictor lineup on top of the bench-squad view and lets the player send it.
 * Each slot click, player pick and the send button first check the host's lock state, so a sent or
 * closed prediction can't be edited. Sending requires a full starting eleven and a loaded user,
 * then asks for confirmation. It passes the starter ids and the eleven card ids to the host, whose
 * status code chooses the toast. newInstance must be used, since it wires the host that setupView
 * and every handler rely on.
 */
package app.predictor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.activity.SingleClickListener;
import app.draft.BenchSquadFragment;
import app.draft.Lineup;
import app.util.ViewUtils;

import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dialog.Dialog2;
import app.toast.Toaster;

public class PredictorSendFragment extends BenchSquadFragment {
    /**
     * Supplies the lock state, card marks, player search and submission; it is only set in
     * newInstance.
     */
    private SendHost host;
    private TextView actionButton;

    public static PredictorSendFragment newInstance(PredictorSquadScreen host) {
        PredictorSendFragment instance = new PredictorSendFragment();
        instance.setCallbacks(host);
        instance.host = host;
        return instance;
    }

    @Override
    protected Map<Integer, Integer> createLinkStyles(List<Integer> players) {
        // The marks come from the host alone; the players list passed in is not consulted.
        return host.getCardMarks();
    }

    @Override
    protected void showMenuButton() {
        // Instead of showing a menu button, this hides the whole squad container.
        squadContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public synchronized void onSlotClicked(int index) {
        if (!host.isLocked()) {
            super.onSlotClicked(index);
        }
    }

    @Override
    protected void onPlayerPicked(int index) {
        if (!host.isLocked()) {
            String position = squad.getSquadInfo().positions.get(index);
            host.openPlayerSearch(squad, index, position);
        }
    }

    @Override
    protected void setupView() {
        // If the fragment was built without newInstance, the host is null, and setup stops here
        // instead of failing on the host calls below.
        if (host==null){
            return;
        }
        super.setupView();
        showSubAndResView.setVisibility(View.GONE);
        showSubButton.setVisibility(View.GONE);
        rootView.findViewById(R.id.chemistry_button).setVisibility(View.GONE);
        menuButton.setVisibility(View.GONE);

        actionButton =  (TextView) rootView.findViewById(R.id.action_button);
        // A locked squad gets no send button at all.
        if (host.isLocked()){
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            // onRemoveClicked only forwards to sendSquad.
            actionButton.setOnClickListener(this::onRemoveClicked);
            actionButton.setText(activity3.getString(R.string.send).toUpperCase());
        }
    }

    private void onRemoveClicked(View view) {
        sendSquad();
    }

    public void sendSquad() {
        Toaster t;

        // Checks run in order: too few starters first, then the user check; either failure only
        // shows a toast.
        if (!squad.isStartingXIFull()){
            t = Toaster.fromText(activity, activity.getString(R.string.need_11_players_to_send), Toast.LENGTH_SHORT);
        } else if (!host.isSquadLoaded()){
            t = Toaster.fromResource(activity, R.string.not_logged, Toast.LENGTH_SHORT);
        } else {
            // Valid input opens the confirmation dialog and returns early, so the toast at the end
            // is skipped.
            showDialog(new Dialog2.DialogViewFactory() {
                @Override
                public View createView(ViewGroup viewGroup, Dialog2 dialog) {
                    View v = LayoutInflater.from(activity).inflate(R.layout.dialog_predictor_send_squad, viewGroup, false);

                    v.findViewById(R.id.cancel_button).setOnClickListener((view)-> dialog.dismiss());

                    ViewGroup okButton = (ViewGroup) v.findViewById(R.id.ok_button);
                    TextView okButtonText = okButton.findViewById(R.id.ok_button_text);
                    okButtonText.setText(activity3.getString(R.string.send).toUpperCase());
                    okButton.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            ViewUtils.showProgress(okButton);

                            List<Integer> ids = new ArrayList<>();
                            // Collects card ids from slots 0 to 10, the starting eleven, which the
                            // check before the dialog required to be full.
                            for (int i=0; i<11; i++){
                                ids.add(squad.getPlayer(i).getCardId());
                            }

                            // Status codes: null means the request failed, 1 means the prediction
                            // is closed, 2 means a squad was already added, and any other value
                            // counts as success.
                            host.submitSquad(squad.getStarterIds(), ids, new PredictorApi.CountCallback() {
                                @Override
                                public void onResult(Integer count) {
                                    Toaster t;
                                    if (count==null){
                                        t = Toaster.fromResource(activity, R.string.request_error, Toast.LENGTH_SHORT);
                                    } else {
                                        if (count==1){
                                            t = Toaster.fromText(activity,
                                                    activity.getString(R.string.prediction_closed), Toast.LENGTH_SHORT);
                                        } else if (count==2){
                                            t = Toaster.fromText(activity,
                                                    activity.getString(R.string.squad_already_added), Toast.LENGTH_SHORT);
                                        } else {
                                            // Only success hides the send button, so a second send
                                            // is not offered; the dialog is dismissed after every
                                            // outcome.
                                            actionButton.setVisibility(View.GONE);
                                            t = Toaster.fromText(activity,
                                                    activity.getString(R.string.squad_was_sent), Toast.LENGTH_SHORT);
                                        }
                                    }
                                    t.show();
                                    dialog.dismiss();
                                }
                            });
                        }
                    });

                    return v;
                }
            });
            return;
        }

        t.show();
    }

    public interface SendHost {
        boolean isLocked();
        void submitSquad(List<Integer> starterIds, List<Integer> ids, PredictorApi.CountCallback callback);
        Map<Integer, Integer> getCardMarks();
        void openPlayerSearch(Lineup squad, int index, String position);
        boolean isSquadLoaded();
    }
}
