/*
 * Builds a season plan with an empty level list and a tier count of 0; its only content is one
 * group of ten objectives. The objective texts come from the StringResolver given at construction.
 * getDailyGroups makes new lists on every call, so the resolver is the only state kept between
 * calls.
 */
package app.seasons2;

import com.smoqgames.belvelin23.R;

import app.packs.PackType;
import app.sbc.StringResolver;

import app.seasons.SeasonObjective;
import app.seasons.SeasonObjectivesGroup;

import checks.ObjectiveChecks;

import com.solvenix.dogefut23.seasonsobjectives.SeasonLevel;

import text2.StringDecoder;

import actions.OnlineAction;

import rewards.PackReward;

import java.util.ArrayList;
import java.util.List;

public class MilestonePlan implements SeasonPlan {

    private StringResolver strings;

    public MilestonePlan(StringResolver strings) {
        this.strings = strings;
    }

    @Override
    public List<SeasonLevel> getLevels() {
        List<SeasonLevel> levels = new ArrayList<>();
        return levels;
    }

    @Override
    public int getTierCount() {
        return 0;
    }

    @Override
    public List<SeasonObjectivesGroup> getDailyGroups() {
        List<SeasonObjectivesGroup> groups = new ArrayList<>();

        List<SeasonObjective> objectivesDraft = new ArrayList<>();

        // Targets rise in steps of five. i = 1 gives 5 and i = 10 gives 50, and that count feeds
        // the title, the description and the target, so the three always agree.
        for (int i = 1; i <= 10; i++) {
            int count = i * 5;
            // Appending i to the shared id prefix gives ten distinct objective ids. Each objective
            // pays a PLUS_82 pack, while the group itself pays a separate PLUS_85.
            objectivesDraft.add(new SeasonObjective(StringDecoder.decode(new byte[]{}) + i, 0, strings.format(R.string.season_name14, count), new PackReward(PackType.PLUS_82), count,
                    strings.format(R.string.season_desc14, count), ObjectiveChecks::isFoulEvent, new OnlineAction()));
        }

        groups.add(new SeasonObjectivesGroup(objectivesDraft, StringDecoder.decode(new byte[]{}), strings.format(R.string.milestone_tournament_master), 0, strings.format(R.string.milestone_tournament_master_desc),
                new PackReward(PackType.PLUS_85)));

        return groups;
    }

    @Override
    public int getMenuTitle() {
        return R.string.milestones;
    }

    @Override
    public int getCompleteObjectiveId() {
        return 0;
    }

}
