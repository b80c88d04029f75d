/*
 * Screen listing four SBC categories, each with a completed-of-total count, a shield image and a
 * click handler. All data comes through the Host interface. setupView tallies every config and its
 * sub-configs by sub type into two multisets, binds each category's text and button, then sets the
 * shield images. The host must be set through newInstance before the view is set up, since every
 * step reads it.
 */
package app.sbc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.BaseFragment;
import app.nav.PressFeedback;
import app.util.Multiset;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.sbc.SBCSubType;
import com.smoqgames.belvelin23.R;

import java.util.List;

public class SbcTypesFragment extends BaseFragment {
    /**
     * Set only by newInstance; setupView and the click handlers rely on it.
     */
    private Host host;

    public static SbcTypesFragment newInstance(Host host) {
        SbcTypesFragment fragment = new SbcTypesFragment();
        fragment.host = host;
        return fragment;
    }

    /**
     * Shows the count text, then wraps the button with press feedback and a click listener that
     * opens the sub type or, when its total is zero, shows a toast.
     */
    private void bindCompletionButton(final Multiset<SBCSubType> totalCounts, final Multiset<SBCSubType> completedCounts, int textViewId, final SBCSubType subType, int destinationViewId) {
        showCompletedSum((TextView) rootView.findViewById(textViewId), subType, totalCounts, completedCounts);
        PressFeedback.attachPressFeedback(rootView.findViewById(destinationViewId)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the totals captured when the button was bound, not a fresh query.
                if (totalCounts.getCount(subType) == 0) {
                    ((MainActivity) activity).showToast(activity.getString(R.string.no_sbcs));
                } else {
                    openSubType(subType);
                }
            }
        });
    }

    private void showCompletedSum(TextView textView, SBCSubType subType, Multiset<SBCSubType> totalCounts, Multiset<SBCSubType> completedCounts) {
        // Formats completed first, then total; 2 completed out of 5 configs gives the arguments 2
        // and 5.
        textView.setText(activity.getString(R.string.sbc_completed_sum, Integer.valueOf(completedCounts.getCount(subType)), Integer.valueOf(totalCounts.getCount(subType))));
    }

    private void refreshCompletion() {
        Multiset<SBCSubType> totalCounts = new Multiset<SBCSubType>();
        Multiset<SBCSubType> completedCounts = new Multiset<SBCSubType>();
        // Configs with a null sub type are left out of every count.
        for (SbcConfig sbc : host.getBuilds()) {
            SBCSubType subType = sbc.subType;
            if (subType != null) {
                totalCounts.add(subType);
                if (host.isCompleted(sbc.key)) {
                    completedCounts.add(subType);
                }
                // sub-challenges are counted under their parent's type
                if (sbc.subConfigs != null) {
                    for (SbcConfig subSbc : sbc.subConfigs.values()) {
                        // Each sub-config adds one to the total and, if its own key is flagged,
                        // one to completed; a parent with three children thus counts four in
                        // total.
                        totalCounts.add(subType);
                        if (host.isCompleted(subSbc.key)) {
                            completedCounts.add(subType);
                        }
                    }
                }
            }
        }

        // Only these four sub types get a button; counts for any other sub type are tallied but
        // not shown.
        bindCompletionButton(totalCounts, completedCounts, R.id.players_sbc_completed_text, SBCSubType.PLAYERS, R.id.players);
        bindCompletionButton(totalCounts, completedCounts, R.id.event_sbc_completed_text, SBCSubType.EVENT, R.id.event);
        bindCompletionButton(totalCounts, completedCounts, R.id.potm_completed_text, SBCSubType.POTM, R.id.potm);
        bindCompletionButton(totalCounts, completedCounts, R.id.others_completed_text, SBCSubType.OTHERS, R.id.others);
    }

    private void openSubType(SBCSubType subType) {
        host.startSubType(subType);
    }

    @Override
    public ViewGroup createView(LayoutInflater layoutInflater, ViewGroup container) {
        ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.fragment_sbc_types, container, false);
        return view;
    }

    @Override
    public void setupView() {
        // Counts are computed before the shields are set, and both read the host afresh each time
        // the view is set up.
        refreshCompletion();

        ((ImageView) rootView.findViewById(R.id.shield_players)).setImageResource(host.getShieldResId(SBCSubType.PLAYERS));
        ((ImageView) rootView.findViewById(R.id.shield_event)).setImageResource(host.getShieldResId(SBCSubType.EVENT));
        ((ImageView) rootView.findViewById(R.id.shield_potm)).setImageResource(host.getShieldResId(SBCSubType.POTM));
        ((ImageView) rootView.findViewById(R.id.shield_others)).setImageResource(host.getShieldResId(SBCSubType.OTHERS));
    }

    /**
     * Contract the fragment needs from its owner: a shield image per sub type, the config list,
     * navigation into a sub type and a completion check by key.
     */
    public interface Host {
        int getShieldResId(SBCSubType subType);
        List<SbcConfig> getBuilds();
        void startSubType(SBCSubType subType);
        boolean isCompleted(String key);
    }
}
