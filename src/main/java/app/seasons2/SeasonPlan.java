/*
 * Contract for a season plan: its level ladder, tier count, objective groups, menu title resource
 * id and completion objective id.
 */
package app.seasons2;

import com.solvenix.dogefut23.seasonsobjectives.SeasonLevel;

import app.seasons.SeasonObjectivesGroup;

import java.util.List;

public interface SeasonPlan {
    List<SeasonLevel> getLevels();

    int getTierCount();

    List<SeasonObjectivesGroup> getDailyGroups();

    int getMenuTitle();

    int getCompleteObjectiveId();
}
