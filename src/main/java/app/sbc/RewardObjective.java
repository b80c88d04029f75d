/*
 * Screen that shows a list of rewards for an objective: it supplies its strings and rewards to a
 * RewardFragment built around itself, and hands each navigation flag to a ScreenRules check on
 * this screen.
 */
package app.sbc;

import androidx.fragment.app.Fragment;

import app.nav.Screen;
import app.nav.ScreenRules;
import rewards.Reward;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.seasonsobjectives.RewardFragment;
import com.smoqgames.belvelin23.R;

import java.util.List;

public class RewardObjective implements Screen, RewardFragment.RewardInfo {
    private List<Reward> rewards;
    private MainActivity activity;

    /**
     * The reward list is kept by reference, and getRewards returns that same list.
     */
    public RewardObjective(MainActivity activity, List<Reward> rewards) {
        this.activity = activity;
        this.rewards = rewards;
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
    public boolean isDuplicateOf(Screen screen) {
        return ScreenRules.isSameKind(this, screen);
    }

    @Override
    public Fragment getFragment() {
        // Passes this object as the reward info, so the fragment is tied to this instance's
        // rewards and strings.
        return RewardFragment.newInstance(this);
    }

    @Override
    public String getSubtitle() {
        // Text is fetched from the activity on each call, not cached.
        return activity.getString(R.string.reward_bottom_objective);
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
        return activity.getString(R.string.reward_top_objective);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
