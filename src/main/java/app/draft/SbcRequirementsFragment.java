/*
 * Timed squad screen for a squad building challenge: the action button reads finish and opens a
 * requirements dialog. The dialog shows the challenge name or title, its reward card and the
 * requirement check for the current squad. Confirming leads through a second yes/cancel dialog to
 * SbcHost.submit. The host is stored as the base class callbacks and cast back when needed.
 */
package app.draft;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.dialog.Dialog2;
import app.sbc.SbcConfig;

public class SbcRequirementsFragment extends TimedSquadFragment {

    private boolean rewardClaimed = false;

    public interface SbcHost extends TimedSquadFragment.TimedSquadCallbacks {

        void submit(Lineup squad, Fragment fragment, ViewGroup rootView);

    }

    public static Fragment newInstance(SbcHost host) {
        TimedSquadFragment fragment = new SbcRequirementsFragment();
        // getSbcHost relies on this step: the stored callbacks must be an SbcHost, or its cast
        // fails.
        fragment.setCallbacks(host);
        return fragment;
    }

    @Override
    protected void setupView() {
        super.setupView();
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.finish);
    }

    @Override
    public void onActionPressed() {
        showDialog(new Dialog2.DialogViewFactory() {
            @Override
            public View createView(ViewGroup container, Dialog2 dialog) {
                SbcHost host = getSbcHost();
                SbcConfig sbcConfig = host.getPlayerFilters();

                LayoutInflater layoutInflater = LayoutInflater.from(activity);

                View rootView = layoutInflater.inflate(R.layout.dialog_sbc_requirements_new, container, false);

                ViewGroup rewardCard = rootView.findViewById(R.id.reward_sbc_card);

                TextView sbcNameText = rootView.findViewById(R.id.sbc_name_text);
                if (sbcConfig.name != null) {
                    sbcNameText.setText(sbcConfig.name);
                } else {
                    sbcNameText.setText(sbcConfig.title);
                }

                sbcConfig.reward.bind((MainActivity) activity, rewardCard, false);

                // A false result hides the exchange button, leaving only cancel.
                boolean addActivation = bindRequirements(squad, (MainActivity) activity, sbcConfig.requirements, rootView);

                rootView.findViewById(R.id.cancel_button).setOnClickListener(v -> {
                    dialog.dismiss();
                });
                Button okButton = rootView.findViewById(R.id.ok_button);

                int okText = R.string.sbc_exchange;

                okButton.setText(okText);

                if (!addActivation) {
                    okButton.setVisibility(View.GONE);
                } else {
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The requirements dialog closes before the confirmation opens, and
                            // choosing cancel passes no action.
                            dialog.dismiss();

                            showRedDecisionDialog(activity.getString(R.string.would_you_like_finish_sbc) + " "
                                            + activity.getString(R.string.sbc_massage),
                                    activity.getString(R.string.yes),
                                    activity.getString(R.string.cancel),
                                    () -> {
                                        // The local rootView here is the dialog's view, so the
                                        // fragment's own root has to be reached through
                                        // SbcRequirementsFragment.this.
                                        host.submit(squad, SbcRequirementsFragment.this,
                                                SbcRequirementsFragment.this.rootView);
                                    },
                                    null
                            );

                        }
                    });
                }

                return rootView;
            }
        });
    }

    protected SbcHost getSbcHost() {
        return (SbcHost) getCallbacks();
    }
}
