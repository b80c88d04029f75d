/*
 * Defines one season objective: text keys, a required count, an event scorer that measures
 * progress and an optional action. That action supplies the title resource and the reward screen.
 */
package app.seasons;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import actions.ObjectiveAction;

import app.nav.Screen;
import checks.ActionContext;
import checks.EventScorer;
import rewards.Reward;

public class SeasonObjective {

    private EventScorer progressCurve;
    private Reward rewardCurve;
    private int requiredCount;
    private String titleKey;
    private String descriptionKey;
    private String code;
    private ObjectiveAction rewardSource;
    private int order;

    public SeasonObjective(String code, int order, String titleKey, Reward rewardCurve, int requiredCount, String descriptionKey, EventScorer progressCurve, ObjectiveAction rewardSource) {
        this.titleKey = titleKey;
        this.rewardCurve = rewardCurve;
        this.requiredCount = requiredCount;
        this.descriptionKey = descriptionKey;
        this.code = code;
        this.progressCurve = progressCurve;
        this.rewardSource = rewardSource;
        this.order = order;

        // Non-positive counts are raised to 1, so getRequiredCount never returns less than 1; for
        // example, 0 or -3 becomes 1.
        if (requiredCount <= 0) {
            this.requiredCount = 1;
        }
    }

    public String getCode() {
        return code;
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }

    /**
     * Without an action the title falls back to the generic ok string resource.
     */
    public int getTitleResId() {
        if (rewardSource != null) {
            return rewardSource.getTitleResId();
        }
        return R.string.ok;
    }

    public String getTitleKey() {
        return titleKey;
    }

    /**
     * Progress comes entirely from the scorer given to the constructor; a null scorer throws here.
     */
    public int countProgress(ActionContext context) {
       return progressCurve.score(context);
    }

    /**
     * Returns null when no action was given, so callers must handle a missing reward screen.
     */
    public Screen createReward(MainActivity context) {
        if (rewardSource != null) {
            return rewardSource.createScreen(context);
        }
        return null;
    }

    public Reward getRewardCurve() {
        return this.rewardCurve;
    }

    public int getRequiredCount() {
        return requiredCount;
    }

    public int getOrder() {
        return order;
    }
}
