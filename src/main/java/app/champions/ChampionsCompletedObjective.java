/*
 * Defines the reward screen shown when a Champions objective is completed. getFragment passes this
 * object to RewardFragment.newInstance, and that fragment reads the title, subtitle, footer and
 * reward list back through the RewardInfo methods. The three texts are looked up from resources on
 * each call, using the activity given to the constructor. getRewards returns the same list the
 * constructor received. Bar visibility, restoring, duplicate checks and back handling are left to
 * ScreenRules, with this screen as the argument.
 */
package app.champions;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.seasonsobjectives.RewardFragment;
import com.smoqgames.belvelin23.R;

import app.nav.Screen;
import app.nav.ScreenRules;

import rewards.Reward;

import java.util.List;

public class ChampionsCompletedObjective implements Screen, RewardFragment.RewardInfo {

    private MainActivity activity;
    private List<Reward> rewards;

    public ChampionsCompletedObjective(MainActivity activity, List<Reward> aeToPayout) {
        this.activity = activity;
        rewards = aeToPayout;
    }


    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean isDuplicateOf(Screen aeToPayout) {
        return ScreenRules.isSameKind(this, aeToPayout);
    }

    @Override
    public Fragment getFragment() {
        return RewardFragment.newInstance(this);
    }

    @Override
    public String getSubtitle() {
        return activity.getString(R.string.fc_completed_desc);
    }

    @Override
    public String getFooter() {
        return activity.getString(R.string.reward_bottom_text);
    }

    @Override
    public List<Reward> getRewards() {
        return rewards;
    }

    @Override
    public String getText() {
        return activity.getString(R.string.fc_completed);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
