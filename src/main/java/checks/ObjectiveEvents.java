/*
 * Each method builds a fresh event object from its arguments, fills its public fields and hands it
 * with the Activity to SeasonsObjectivesManager.triggerObjectives, so no state is shared between
 * posts. The event class chosen decides which EventScorer implementations and ObjectiveChecks
 * predicates can respond, since those test the runtime type and score every other type 0. Callers
 * pick the method matching what happened, and the scorers read only the fields set here.
 */
package checks;

import android.app.Activity;

import app.draft.Lineup;
import app.listing.CardListing;
import app.sbc.SbcConfig;
import com.solvenix.dogefut23.seasonsobjectives.SeasonsObjectivesManager;
import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;
import match.simulation.MatchStats;

/**
 * Posts objective events to the seasons objectives manager.
 */
public class ObjectiveEvents {

    public static void postValue(Activity c, Object value) {
        ObjectEvent event = new ObjectEvent();
        event.value = value;
        SeasonsObjectivesManager.triggerObjectives(c, event);
    }

    /**
     * isRedCard reads this count and scores only a value of exactly 3.
     */
    public static void postCards(Activity c, int count) {
        CardEvent event = new CardEvent();
        event.cards = count;
        SeasonsObjectivesManager.triggerObjectives(c, event);
    }

    public static void postToggle(Activity c, boolean value) {
        ToggleEvent event = new ToggleEvent();
        event.toggle = value;
        SeasonsObjectivesManager.triggerObjectives(c, event);
    }

    /**
     * isTenOrMore turns this into 1 when goals is 10 or more.
     */
    public static void postGoals(Activity c, int goals) {
        GoalEvent event = new GoalEvent();
        event.goals = goals;
        SeasonsObjectivesManager.triggerObjectives(c, event);
    }

    /**
     * The only poster of MatchEvent, which feeds RuleScorer, both match-type scorers and the
     * goal-position counters; all three fields are set before triggering because those readers
     * dereference them.
     */
    public static void postMatchEvent(Activity c, Lineup lineup, MatchType type, MatchStats result) {
        MatchEvent event = new MatchEvent();
        event.type = type;
        event.squad = lineup;
        event.state = result;

        SeasonsObjectivesManager.triggerObjectives(c, event);
    }

    public static void postShots(Activity c, int shots) {
        ShotEvent event = new ShotEvent();
        event.shots = shots;
        SeasonsObjectivesManager.triggerObjectives(c, event);
    }

    public static void postPasses(Activity c, int passes) {
        PassEvent event = new PassEvent();
        event.passes = passes;
        SeasonsObjectivesManager.triggerObjectives(c, event);
    }

    /**
     * isRewardEvent scores these by type alone, without reading the reward.
     */
    public static void postReward(Activity c, CardListing reward) {
        RewardEvent event = new RewardEvent();
        event.reward = reward;
        SeasonsObjectivesManager.triggerObjectives(c, event);
    }

    /**
     * The config is stored in the coach field.
     */
    public static void postLineup(Activity c, SbcConfig config, Lineup lineup) {
        LineupEvent event = new LineupEvent();
        event.coach = config;
        event.squad = lineup;

        SeasonsObjectivesManager.triggerObjectives(c, event);
    }

    /**
     * isFoulEvent scores every such event 1, whatever the count.
     */
    public static void postFouls(Activity c, int fouls) {
        FoulEvent event = new FoulEvent();
        event.fouls = fouls;
        SeasonsObjectivesManager.triggerObjectives(c, event);
    }

    /**
     * isFlagEvent scores only events posted with true.
     */
    public static void postFlag(Activity c, boolean flag) {
        FlagEvent event = new FlagEvent();
        event.flag = flag;
        SeasonsObjectivesManager.triggerObjectives(c, event);
    }

}
