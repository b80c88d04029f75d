/*
 * Holds the text and reward list for a reward screen and acts both as its navigation Screen and as
 * the RewardFragment's data source. Each navigation flag is delegated to a ScreenRules check on
 * this object rather than set per instance.
 */
package com.solvenix.dogefut23.seasonsobjectives;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.nav.ScreenRules;

import java.util.List;

import rewards.Reward;

public class RewardInfoImpl implements Screen, RewardFragment.RewardInfo {
    private MainActivity activity;
    private List<Reward> rewards;
    private String text;
    private String subtitle;
    private String footer;

    /**
     * title is stored as text, which getText returns for the top line.
     */
    public RewardInfoImpl(MainActivity activity, List<Reward> rewards, String title, String subtitle, String footer) {
        this.activity = activity;
        this.rewards = rewards;
        this.text = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    @Override
    public boolean hidesMainBar() { return ScreenRules.isFloating(this); }
    @Override
    public boolean hidesChevronBar() { return ScreenRules.isSticky(this); }
    @Override
    public boolean isRestorable() { return ScreenRules.isPoppable(this); }

    @Override
    public boolean isDuplicateOf(Screen other) { return ScreenRules.isSameKind(this, other); }

    @Override
    public boolean consumesBack() { return ScreenRules.isTransparent(this); }

    /**
     * Each call returns a new RewardFragment backed by this same object, so every such fragment
     * shows the text and list held here.
     */
    @Override
    public Fragment getFragment() {
        return RewardFragment.newInstance(this);
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getFooter() {
        return footer;
    }

    @Override
    public List<Reward> getRewards() {
        return rewards;
    }

    @Override
    public String getText() {
        return text;
    }
}
