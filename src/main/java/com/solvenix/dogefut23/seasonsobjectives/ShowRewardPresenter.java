/*
 * Screen that shows a list of rewards through a RewardFragment. Its top text and subtitle are
 * chosen by where the rewards came from, and the footer is the same for every source but season
 * level. The reward list and source are fixed when the presenter is built, and strings are
 * resolved from the activity on each call. The screen flags delegate to ScreenRules.
 */
package com.solvenix.dogefut23.seasonsobjectives;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import app.nav.Screen;
import app.nav.ScreenRules;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.List;

import rewards.Reward;
import text2.StringDecoder;

public class ShowRewardPresenter implements Screen, RewardFragment.RewardInfo {

  private List<Reward> rewards;
  private RewardSource source;
  private MainActivity activity;

  public ShowRewardPresenter(MainActivity activity, List<Reward> rewards, RewardSource source) {
    this.activity = activity;
    this.rewards = rewards;
    this.source = source;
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
  public boolean consumesBack() {
    return ScreenRules.isTransparent(this);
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
    return RewardFragment.newInstance(this);
  }

  @Override
  public String getSubtitle() {
    // Each of the six sources has its own string; source must not be null, because a switch on a
    // null enum throws NullPointerException.
    switch (source) {
      case DRAFT:
        return activity.getString(R.string.reward_bottom_draft);
      case SEASON_LEVEL:
        return activity.getString(R.string.reward_bottom_level);
      case SEASON_OBJECTIVE_GROUP:
        return activity.getString(R.string.reward_bottom_group);
      case SEASON_OBJECTIVE:
        return activity.getString(R.string.reward_bottom_objective);
      case TOURNAMENT:
        return activity.getString(R.string.reward_bottom_tournament);
      case FUT_CHAMPIONS:
        return activity.getString(R.string.reward_bottom_fut_champions);
    }
    // Java does not treat an enum switch without default as exhaustive, so this return is
    // required; it covers any source not listed above.
    return activity.getString(R.string.reward_bottom_objective);
  }

  @Override
  public String getFooter() {
    // Season level rewards take their footer from StringDecoder; every other source uses the
    // shared bottom text.
    return source == RewardSource.SEASON_LEVEL ? StringDecoder.decode(new byte[]{})
        : activity.getString(R.string.reward_bottom_text);
  }

  @Override
  public List<Reward> getRewards() {
    return rewards;
  }

  @Override
  public String getText() {
    // Mirrors getSubtitle with the top-line strings, though champions rewards use the finished
    // message rather than a reward_top string.
    switch (source) {
      case DRAFT:
        return activity.getString(R.string.reward_top_draft);
      case SEASON_LEVEL:
        return activity.getString(R.string.reward_top_level);
      case SEASON_OBJECTIVE_GROUP:
        return activity.getString(R.string.reward_top_group);
      case SEASON_OBJECTIVE:
        return activity.getString(R.string.reward_top_objective);
      case TOURNAMENT:
        return activity.getString(R.string.reward_top_tournament);
      case FUT_CHAMPIONS:
        return activity.getString(R.string.fut_champions_finished);
    }
    // Fallback required after the enum switch; it matches the objective case.
    return activity.getString(R.string.reward_top_objective);
  }


  @Keep
  public enum RewardSource {
    SEASON_LEVEL, SEASON_OBJECTIVE_GROUP, SEASON_OBJECTIVE, DRAFT, TOURNAMENT, FUT_CHAMPIONS
  }
}
