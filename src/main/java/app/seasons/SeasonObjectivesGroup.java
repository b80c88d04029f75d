/*
 * Holds a group's objective definitions, its reward, a numeric id and three strings, all set once
 * by the constructor and exposed only through getters.
 */
package app.seasons;

import java.util.List;

import rewards.Reward;

public class SeasonObjectivesGroup {

    private String name;
    private String title;
    private String code;
    private Reward rewardCurve;
    private List<SeasonObjective> objectives;
    private int id;


    public SeasonObjectivesGroup(List<SeasonObjective> objectives, String code, String name, int id, String title, Reward rewardCurve) {
        this.rewardCurve = rewardCurve;
        this.code = code;
        this.name = name;
        this.id = id;
        this.title = title;
        this.objectives = objectives;
    }

    /**
     * Returns the title field, not name; likewise getTitle returns code and getCode returns name,
     * and SeasonGroupItem forwards these unchanged.
     */
    public String getName() {
        return title;
    }

    public String getTitle() {
        return code;
    }

    public String getCode() {
        return name;
    }

    public Reward getRewardCurve() {
        return rewardCurve;
    }

    public List<SeasonObjective> getObjectives() {
        return objectives;
    }

    public int getId() {
        return id;
    }
}
