/*
 * Manages seasonal objective plans: it builds eight main SeasonPlan instances plus a bonus
 * MilestonePlan, indexes all of them by getTierCount, and resolves a plan's daily groups by that
 * key, with runtime-added groups first. Progress comes in through applyRewards, which adds counts
 * to counterStore; buildStatuses merges those counters and claimStore's completed codes into
 * display items. Completing goals, groups or levels marks them in the matching store and grants
 * their rewards, while the current season, points and timestamps are read and written through a
 * SeasonDao created per call.
 */
package com.solvenix.dogefut23.seasonsobjectives;

import android.app.Activity;
import android.content.Context;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.seasonsobjectives.model.ObjectiveCompletionDao;
import com.solvenix.dogefut23.seasonsobjectives.model.ObjectiveProgressDao;
import com.solvenix.dogefut23.seasonsobjectives.model.ObjectiveRecord;
import com.solvenix.dogefut23.seasonsobjectives.model.ObjectiveStore;
import com.solvenix.dogefut23.seasonsobjectives.model.SeasonDao;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.sbc.StringResolver;

import checks.ActionContext;

import rewards.ItemReward;
import rewards.Reward;

import app.seasons.SeasonGroupItem;
import app.seasons.SeasonObjective;
import app.seasons.SeasonObjectiveItem;
import app.seasons.SeasonObjectivesGroup;

import app.seasons2.DefaultSeasonObjectives;
import app.seasons2.MilestonePlan;
import app.seasons2.SeasonMainPlan;
import app.seasons2.SeasonObjectives;
import app.seasons2.SeasonObjectives2;
import app.seasons2.SeasonObjectivesFactory;
import app.seasons2.SeasonObjectivesProvider;
import app.seasons2.SeasonObjectivesProvider2;
import app.seasons2.SeasonObjectivesProvider3;
import app.seasons2.SeasonPlan;

import text2.StringDecoder;

public class SeasonsObjectivesManager {

    /**
     * The eight main plans in construction order; the bonus plan is not among them.
     */
    private List<SeasonPlan> objectives;
    private List<SeasonPlan> allObjectives;
    /**
     * Keyed by each plan's getTierCount, bonus plan included; every key lookup goes through
     * findObjective.
     */
    private Map<Integer, SeasonPlan> objectivesById;
    /**
     * Runtime extra groups per plan key, each list holding later-added batches ahead of earlier
     * ones.
     */
    private Map<Integer, List<SeasonObjectivesGroup>> extraChallenges = new HashMap<>();
    private ObjectiveCompletionDao progressStore;
    /**
     * Completed group codes, written by completeChallenge and read by buildStatuses and isClaimed.
     */
    private ObjectiveStore claimStore;
    /**
     * Per-objective counters and done flags, keyed by objective code.
     */
    private ObjectiveProgressDao counterStore;
    private Context context;

    /**
     * Its daily groups are counted in applyRewards whatever the current season is.
     */
    private MilestonePlan bonusObjective;

    public SeasonsObjectivesManager(Context context, StringResolver stringResolver) {
        this.context = context;
        progressStore = new ObjectiveCompletionDao(context);
        claimStore = new ObjectiveStore(context);
        counterStore = new ObjectiveProgressDao(context);
        objectives = new ArrayList<>();
        objectives.add(new SeasonObjectivesProvider(stringResolver));
        objectives.add(new SeasonObjectives(stringResolver));
        objectives.add(new SeasonMainPlan(stringResolver));
        objectives.add(new DefaultSeasonObjectives(stringResolver));
        objectives.add(new SeasonObjectivesProvider2(stringResolver));
        objectives.add(new SeasonObjectivesFactory(stringResolver));
        objectives.add(new SeasonObjectives2(stringResolver));
        objectives.add(new SeasonObjectivesProvider3(stringResolver));
        // allObjectives copies the list before the bonus plan is appended, so objectives keeps
        // eight entries.
        allObjectives = new ArrayList<>(objectives);
        bonusObjective = new MilestonePlan(stringResolver);
        allObjectives.add(bonusObjective);
        if (objectives.size() != 8) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}));
        }
        objectivesById = new HashMap<>();

        // Every plan, including the bonus one, must have a distinct key
        for (SeasonPlan plan : allObjectives) {
            // A repeated key would replace an earlier plan in the map, so construction throws and
            // appends the key.
            if (objectivesById.containsKey(plan.getTierCount())) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}) + plan.getTierCount());
            }
            objectivesById.put(plan.getTierCount(), plan);
        }
    }


    /**
     * Static entry that reaches the shared manager through the app component; activity must be a
     * MainActivity or the cast throws.
     */
    public static void triggerObjectives(Activity activity, ActionContext context) {
        MainActivity mainActivity = (MainActivity) activity;

        mainActivity.getAppComponent().getSeasonObjectives().applyRewards(mainActivity, context);
    }

    /**
     * Only ItemReward card ids are tracked; other reward types are skipped. A card id seen twice
     * throws, e.g. two levels both granting card 42 fail at the second.
     */
    private void addRewardId(Set<Integer> ids, Reward reward) {
        if (reward instanceof ItemReward) {
            int d = ((ItemReward) reward).getCardId();
            if (ids.add(d)) {
            } else {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}) + d);
            }
        }
    }


    // Whole days elapsed since a fixed start date, never less than 1
    public static int daysSinceStart() {
        // If parsing throws ParseException the difference stays 0 and is raised to 1 below; a
        // start date later than now also gives 1.
        Date d = new Date();

        SimpleDateFormat inputFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}));
        Date date = d;
        int diffInDays = 0;
        try {
            date = inputFormat.parse(StringDecoder.decode(new byte[]{}));
            long diff = d.getTime() - date.getTime();
            // The conversion truncates, so 47 elapsed hours count as 1 day.
            diffInDays = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (ParseException  e) {
        }

        if (diffInDays < 1) {
            diffInDays = 1;
        }
        return diffInDays;
    }

    /**
     * Returns null for a key no plan has, so getChallenges, getTarget and getRewards need a valid
     * plan key.
     */
    private SeasonPlan findObjective(int count) {
        return objectivesById.get(count);
    }

    public static void removeProgress(MainActivity mainActivity, int id) {
        new SeasonDao(mainActivity).removeSeason(id);
    }

    public void addChallenges(int id, Collection<SeasonObjectivesGroup> objectivesGroups) {
        List<SeasonObjectivesGroup> l = extraChallenges.get(id);

        if (l == null) {
            l = new ArrayList<>();
            extraChallenges.put(id, l);
        }
        // Inserting at index 0 puts each new batch first: adding [A] then [B, C] to key 5 leaves
        // [B, C, A].
        l.addAll(0, objectivesGroups);
    }

    /**
     * SeasonDao.addPoints takes the season id first and the challenge id second, the reverse of
     * this method's parameter order.
     */
    public void storeClaim(MainActivity activity, int challengeId, int SeasonId) {
        new SeasonDao(activity).addPoints(SeasonId, challengeId);
    }

    /**
     * Grants no rewards: for the current season's groups, then the bonus plan's daily groups, each
     * objective reports how far the action advances it.
     */
    public void applyRewards(MainActivity activity, ActionContext context) {
        int claimGoalsCount = getStoredCount(activity);
        List<SeasonObjectivesGroup> challenges = getChallenges(claimGoalsCount);

        for (SeasonObjectivesGroup seasonObjectivesGroup : challenges) {
            List<SeasonObjective> seasonObjectives = seasonObjectivesGroup.getObjectives();

            for (SeasonObjective seasonObjective : seasonObjectives) {
                int c = seasonObjective.countProgress(context);
                // Zero or negative counts are skipped, so counters only grow here.
                if (c > 0) {
                    counterStore.increment(seasonObjective.getCode(), c);
                }
            }
        }
        for (SeasonObjectivesGroup seasonObjectivesGroup : bonusObjective.getDailyGroups()) {
            List<SeasonObjective> seasonObjectives = seasonObjectivesGroup.getObjectives();

            for (SeasonObjective seasonObjective : seasonObjectives) {
                int c = seasonObjective.countProgress(context);
                if (c > 0) {
                    counterStore.increment(seasonObjective.getCode(), c);
                }
            }
        }

    }

    public void claimReward(MainActivity mainActivity,
                            SeasonLevel level,
                            int id,
                            int storedCount) {
        // Completion is stored before the grant, so the level stays marked even if granting
        // throws.
        progressStore.markCompleted(id, storedCount);
        level.reward.grant(mainActivity);
    }

    public void completeGoal(int i,
                             MainActivity mainActivity,
                             SeasonObjectiveItem seasonObjectiveItem) {
        seasonObjectiveItem.setDone(true);
        counterStore.markDone(seasonObjectiveItem.getName());
        seasonObjectiveItem.getRewardCurve().grant(mainActivity);
        // Only objectives with a positive order add season points; others still grant their
        // reward.
        if (seasonObjectiveItem.getOrder() > 0) {
            storeClaim(mainActivity, seasonObjectiveItem.getOrder(), i);
        }
    }

    public void completeChallenge(int i,
                                  MainActivity mainActivity,
                                  SeasonGroupItem seasonGroupItem) {
        seasonGroupItem.setCompleted(true);
        claimStore.markCompleted(seasonGroupItem.getCode());
        seasonGroupItem.getRewardCurve().grant(mainActivity);
        // Points are stored only for a non-zero season key and a positive group id; getStatuses
        // builds items for key 0.
        if (i != 0) {
            if (seasonGroupItem.getId() > 0) {
                storeClaim(mainActivity, seasonGroupItem.getId(), i);
            }
        }
    }

    public int getStoredCount(MainActivity mainActivity) {
        return new SeasonDao(mainActivity).getCurrentSeason();
    }

    public Set<Integer> getClaimedIds(int id) {
        return progressStore.getCompletedObjectiveIds(id);
    }

    public List<SeasonGroupItem> getStatuses() {
        return buildStatuses(0);
    }

    // Extra challenges added at runtime come before the plan's own ones
    public List<SeasonObjectivesGroup> getChallenges(int claimGoalsCount) {
        // Without extras the plan's own list is returned; with extras a new list is built, so
        // addAll leaves the stored lists unchanged.
        if (!extraChallenges.containsKey(claimGoalsCount)) {
            List<SeasonObjectivesGroup> d = findObjective(claimGoalsCount).getDailyGroups();
            return d;
        } else {
            List<SeasonObjectivesGroup> base = new ArrayList<>(extraChallenges.get(claimGoalsCount));
            base.addAll(findObjective(claimGoalsCount).getDailyGroups());
            return base;
        }
    }

    public List<SeasonGroupItem> buildStatuses(int claimGoalsCount) {
        List<SeasonGroupItem> seasonGroupItems = new ArrayList<>();
        Set<String> claimedSet = claimStore.getCompletedKeys();
        // Counters are indexed by key once, so each objective below costs a map lookup instead of
        // a scan.
        Map<String, ObjectiveRecord> rows = new HashMap<>();

        for (ObjectiveRecord row : counterStore.getAll()) {
            rows.put(row.key, row);
        }

        for (SeasonObjectivesGroup seasonObjectivesGroup : getChallenges(claimGoalsCount)) {
            SeasonGroupItem item = new SeasonGroupItem(seasonObjectivesGroup);
            List<SeasonObjectiveItem> objectiveItems = new ArrayList<>();

            for (SeasonObjective seasonObjective : seasonObjectivesGroup.getObjectives()) {
                ObjectiveRecord row = rows.get(seasonObjective.getCode());
                SeasonObjectiveItem objectiveItem = new SeasonObjectiveItem(seasonObjective);
                if (row != null) {
                    // Progress is capped at the required count: a counter of 7 on an objective
                    // needing 5 shows 5. Objectives with no row keep the item's defaults.
                    objectiveItem.setProgress(Math.min(row.value, seasonObjective.getRequiredCount()));
                    objectiveItem.setDone(row.done);
                }
                objectiveItems.add(objectiveItem);
            }

            item.setObjectives(objectiveItems);
            // A group counts as completed only when its code is in claimStore; objective done
            // flags do not affect it.
            if (claimedSet.contains(seasonObjectivesGroup.getCode())) {
                item.setCompleted(true);
            }
            seasonGroupItems.add(item);
        }

        return seasonGroupItems;
    }

    public int getTarget(int claimGoalsCount) {
        return findObjective(claimGoalsCount).getMenuTitle();
    }

    public List<SeasonLevel> getRewards(int claimGoalsCount) {
        return findObjective(claimGoalsCount).getLevels();
    }

    public long getTimestamp(MainActivity activity, int i) {
        return new SeasonDao(activity).getTimestamp(i);
    }

    public List<SeasonPlan> getObjectivesReversed() {
        // Reversing a copy leaves objectives in construction order.
        ArrayList<SeasonPlan> o = new ArrayList<>(objectives);
        Collections.reverse(o);
        return o;
    }

    // Collects item reward ids and fails on duplicate item, group or objective ids
    public Set<Integer> collectAllRewardIds() {
        Set<Integer> ids = new HashSet<>();
        Set<String> set = new HashSet<>();
        Set<String> challengeIds = new HashSet<>();
        // Checks cover every plan including the bonus one, so group and objective codes must be
        // unique across all plans, and card ids across levels, groups and objectives.
        for (SeasonPlan plan: allObjectives) {
            for (SeasonLevel level : plan.getLevels()) {
                addRewardId(ids, level.reward);
            }
            // Goes through getChallenges, so runtime extra groups are checked too.
            for (SeasonObjectivesGroup seasonObjectivesGroup : getChallenges(plan.getTierCount())) {
                addRewardId(ids, seasonObjectivesGroup.getRewardCurve());
                if (set.add(seasonObjectivesGroup.getCode())) {

                } else {
                    throw new RuntimeException(StringDecoder.decode(new byte[]{}) + seasonObjectivesGroup.getCode());
                }

                for (SeasonObjective o : seasonObjectivesGroup.getObjectives()) {
                    addRewardId(ids, o.getRewardCurve());
                    if (challengeIds.add(o.getCode())) {

                    } else {
                        throw new RuntimeException(StringDecoder.decode(new byte[]{}) + o.getCode());
                    }
                }
            }

        }
        return ids;
    }

    public boolean isClaimed(SeasonGroupItem item) {
        return claimStore.isCompleted(item.getCode());
    }

    public boolean isCompleted(int seasonId, int levelId) {
        // Reads through a new ObjectiveCompletionDao on the stored context rather than
        // progressStore.
        return new ObjectiveCompletionDao(context).isCompleted(seasonId, levelId);
    }
}
