/*
 * Shows a menu of entries, and pressing one pushes a dialog screen onto the main activity.
 * createView caches the hosting activity as a MainActivity in activity5. setupView attaches press
 * feedback and a click handler to six views in rootView. Every handler uses activity5, so it must
 * be set before any click arrives. The World Cup entry branches on hasUclAccess: with access it
 * opens a two-button choice dialog, and without it goes straight to GroupsMenuItem.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import achievements.AchievementsTab;

import app.activity.BaseFragment;
import app.activity.FutureCodesSource;
import app.calendar.BirthdayDateProvider;
import app.catalog.SquadBuilderScreen;
import app.draft.MinigamesNavigator;
import app.nav.PressFeedback;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.championsleague.GroupsMenuItem;
import com.solvenix.dogefut23.championsleague.WorldCupMenuPresenterImpl;
import com.smoqgames.belvelin23.R;

import app.dialog.Dialog2;

public class MenuFragment extends BaseFragment {

    /**
     * Set in createView by casting getActivity(), so the host must be a MainActivity or the cast
     * throws ClassCastException.
     */
    private MainActivity activity5;

    /**
     * When hasUclAccess is true the user chooses through showContinueDialog between resuming and
     * entering anew; when it is false the new-entry flow opens directly.
     */
    private void onWorldCupClicked(View v) {
        boolean hasContinue = activity5.hasUclAccess();
        if (hasContinue) {
            showContinueDialog();
        } else {
            activity5.pushDialog(new GroupsMenuItem(activity5));
        }
    }

    private void onAchievementsClicked(View view) {
        activity5.pushDialog(new AchievementsTab(activity5));
    }

    private void onBirthdaysClicked(View view) {
        activity5.pushDialog(new BirthdayDateProvider(activity5));
    }

    private void onSquadBuilderClicked(View view) {
        activity5.pushDialog(new SquadBuilderScreen(activity5));
    }

    private void onMinigamesClicked(View view) {
        activity5.pushDialog(new MinigamesNavigator(activity5));
    }

    private void onMyCardsClicked(View view) {
        activity5.pushDialog(new FutureCodesSource(activity5));
    }



    /**
     * The ok button resumes through WorldCupMenuPresenterImpl. The cancel button is relabelled
     * with enter_wc and starts a new entry through GroupsMenuItem. Each button dismisses this
     * dialog before pushing its next screen.
     */
    public void showContinueDialog() {
        Dialog2.show(this, new Dialog2.DialogViewFactory() {
            @Override
            public View createView(ViewGroup container, final Dialog2 dialog) {
                View view = inflater.inflate(R.layout.dialog_decision_new, container, false);

                TextView decisionText = (TextView) view.findViewById(R.id.decision_text);

                Button cancelButton = (Button) view.findViewById(R.id.cancel_button);
                cancelButton.setText(activity.getString(R.string.enter_wc));

                decisionText.setText(activity5.getString(R.string.continue_last_wc));

                View okButton = view.findViewById(R.id.ok_button);
                TextView okButtonText = (TextView) okButton.findViewById(R.id.ok_button_text);
                okButtonText.setText(activity.getString(R.string.last_wc));

                PressFeedback.attachPressFeedback((ViewGroup) view.findViewById(R.id.ok_button)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissAllowingStateLoss();
                        activity5.pushDialog(new WorldCupMenuPresenterImpl(activity5));
                    }
                });

                PressFeedback.attachPressFeedback(view.findViewById(R.id.cancel_button)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissAllowingStateLoss();
                        activity5.pushDialog(new GroupsMenuItem(activity5));
                    }
                });
                return view;

            }
        });
    }


    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        this.activity5 = (MainActivity)getActivity();
        return (ViewGroup) inflater.inflate(R.layout.menu_4_layout, container, false);
    }

    @Override
    protected void setupView() {

        // Each lambda forwards to a private handler; the View argument is passed along, but no
        // handler reads it.
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_worldcup)).setOnClickListener(v -> onWorldCupClicked(v));
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_achivements)).setOnClickListener(v -> onAchievementsClicked(v));
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_birthdays)).setOnClickListener(v -> onBirthdaysClicked(v));
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_squad_builder)).setOnClickListener(v -> onSquadBuilderClicked(v));
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_minigames)).setOnClickListener(v -> onMinigamesClicked(v));
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_my_cards)).setOnClickListener(v -> onMyCardsClicked(v));
    }


}
