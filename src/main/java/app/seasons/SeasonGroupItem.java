/*
 * Pairs a static objectives group with per-player state: a completed flag and a list of objective
 * items. setObjectives must supply that list before countCompleted is called, while most other
 * accessors forward to the wrapped group.
 */
package app.seasons;

import java.util.List;

import rewards.Reward;

public class SeasonGroupItem {

    private SeasonObjectivesGroup group;
    private boolean completed;

    private List<SeasonObjectiveItem> objectives;

    public SeasonGroupItem(SeasonObjectivesGroup group) {
        this.group = group;
    }

    public String getName() {
        return group.getName();
    }

    /**
     * Counts items marked done in the list from setObjectives; if that list was never set, the
     * loop throws NullPointerException.
     */
    public int countCompleted() {
        int completed = 0;
        for (SeasonObjectiveItem seasonObjectiveItem : objectives) {
            if (seasonObjectiveItem.isDone()) {
                completed++;
            }
        }
        return completed;
    }

    public String getTitle() {
        return group.getTitle();
    }

    public String getCode() {
        return group.getCode();
    }

    public List<SeasonObjectiveItem> getObjectives() {
        return objectives;
    }

    public Reward getRewardCurve() {
        return this.group.getRewardCurve();
    }

    /**
     * Counts the group's own objective definitions, which can differ from the size of the item
     * list given to setObjectives.
     */
    public int countObjectives() {
        return group.getObjectives().size();
    }

    public int getId() {
        return group.getId();
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setObjectives(List<SeasonObjectiveItem> objectives) {
        this.objectives = objectives;
    }
}
