/*
 * Runs a squad building challenge as a screen whose fragment is SbcRequirementsFragment and which
 * acts as that fragment's host. submit reloads the screen, opens challenge navigation and removes
 * the used starter cards from the collection. It then records completion for non-repeatable
 * challenges and posts objective and achievement events.
 */
package app.draft;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.MainActivity;

import app.activity.AppContainer;
import app.activity.PrefsStore;
import app.packs.CollectionCard;
import app.packs.SquadBuilder;
import app.sbc.SbcConfig;
import app.sbc.SbcNavigation;

import checks.ObjectiveEvents;

public class SbcSolveAction extends BaseSbcAction implements SbcRequirementsFragment.SbcHost {

    private SbcConfig requiredSquad;

    public SbcSolveAction(MainActivity activity,
                          SbcConfig sbcConfig,
                          SbcConfig requiredSquad) {
        super(activity, sbcConfig);
        this.requiredSquad = requiredSquad;
    }

    @Override
    public Fragment getFragment() {
        return SbcRequirementsFragment.newInstance(this);
    }

    @Override
    public boolean isSbc() {
        return true;
    }

    @Override
    public void submit(Lineup squad, Fragment fragment, ViewGroup rootView) {
        AppContainer appContainer = activity.getAppComponent();
        PrefsStore preferences = appContainer.getPreferences();
        SquadBuilder dealer = appContainer.getDealer();
        reloadScreen();

        // The last argument is true only when no required squad was given.
        SbcNavigation.open(config, activity, requiredSquad == null);
        // Zero ratings are skipped, and ratings without a matching slot entry are ignored.
        for (int rating : squad.getStarterRatings()) {
            if (rating != 0) {
                CollectionCard cardEntry = dealer.getSlotEntry(
                        rating);
                if (cardEntry != null) {
                    dealer.removeEntry(cardEntry);
                }
            }
        }

        // Only non-repeatable challenges set their key flag in preferences.
        if (!config.repeatable) {
            preferences.setFlag(config.key);
        }
        ObjectiveEvents.postLineup(activity, config, squad);

        new AchievementTracker(activity).onFinishSbc();
    }
}
