/*
 * Player-side wrapper of one objective: it holds mutable progress and done state and forwards
 * everything else to the objective.
 */
package app.seasons;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import rewards.Reward;

public class SeasonObjectiveItem {

    private SeasonObjective objective;
    private int progress;
    private boolean done;

    public SeasonObjectiveItem(SeasonObjective objective) {
        this.objective = objective;
    }


    public String getName() {
        return objective.getCode();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The title comes from the objective's description key, not from its title key.
     */
    public String getTitle() {
        return objective.getDescriptionKey();
    }

    public int getTitleResId() {
        return objective.getTitleResId();
    }

    /**
     * The code comes from the objective's title key, while getName returns the objective's code.
     */
    public String getCode() {
        return objective.getTitleKey();
    }

    public Screen createReward(MainActivity context) {
        return objective.createReward(context);
    }

    public Reward getRewardCurve() {
        return this.objective.getRewardCurve();
    }

    public int getRequiredCount() {
        return objective.getRequiredCount();
    }

    public int getOrder() {
        return objective.getOrder();
    }


    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
