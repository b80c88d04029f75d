/*
 * Simulates a football match from two squads and a seed, producing per-minute goals, cards,
 * injuries and missed chances in a MatchStats. simulateKnockout rolls each minute from live team
 * state, where goals and a zone value lowered by cards and injuries feed back into later rolls,
 * and adds extra time plus a forced late winner when the score stays level. simulateRegular
 * instead spreads a known final score over 90 minutes. Both finish with addChances, which inserts
 * missed shots into free minutes and sorts the list. Goals, zones and exclusions in TeamState are
 * never reset, and draws are consumed in a fixed order, so inserting or reordering a draw shifts
 * every later outcome.
 */
package match.simulation;

import app.cards.Player;

import com.solvenix.dogefut23.simulation.engine.MatchEventType;
import com.solvenix.dogefut23.simulation.engine.MatchGoalType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import app.util.SeededRandom;
import app.util.WeightedPicker2;
import text2.StringDecoder;
import tournament.MatchScore;

public class MatchSimulator {

    private TeamState homeTeam;
    private TeamState awayTeam;
    private Random random;
    private long seed;
    private boolean homeAttacksFirst;
    private boolean attackingBias;
    private boolean ownGoalsAllowed;

    public MatchSimulator(Squad home, Squad away, long seed, String homeName, String awayName) {
        this(home, away, seed, homeName, awayName, false);
    }


    public MatchSimulator(Squad home, Squad away, long seed, String homeName, String awayName, boolean debug) {
        // The shared generator drives minute rolls, side choices, goal types and chance minutes;
        // the team generators below only choose players.
        random = new SeededRandom(Math.abs(seed));
        this.seed = seed;

        // Null names are replaced because both names go through compareTo, which throws on null.
        if (homeName == null) {
            homeName = StringDecoder.decode(new byte[]{});
        }
        if (awayName == null) {
            awayName = StringDecoder.decode(new byte[]{});
        }

        homeTeam = new TeamState();
        awayTeam = new TeamState();

        // The two fixed offsets are assigned by name order, not by side, so a given team name gets
        // the same player-pick stream whether it plays home or away against the same opponent and
        // seed.
        long homePartialSeed = Math.abs(Math.abs(seed) + (homeName.compareTo(awayName) > 0 ? 1232435: 34343));
        long awayPartialSeed = Math.abs(Math.abs(seed) + (homeName.compareTo(awayName) > 0 ? 34343: 1232435));

        homeTeam.random = new SeededRandom(homePartialSeed);
        awayTeam.random = new SeededRandom(awayPartialSeed);

        homeTeam.lineStrength = home.getLineStrength();
        awayTeam.lineStrength = away.getLineStrength();

        // zone starts at the fixed line strength and is lowered by sendings-off and injuries; shot
        // and card rolls read zone, while the guards in tryShot read lineStrength.
        homeTeam.zone = homeTeam.lineStrength;
        awayTeam.zone = awayTeam.lineStrength;
        homeTeam.squad = home;
        awayTeam.squad = away;

        // Same name comparison as the seeds; rollHome reads this flag to decide which end of the
        // random range favours home.
        homeAttacksFirst = homeName.compareTo(awayName) > 0;
    }


    /**
     * Per-minute base shot chance for the three phases of regular time, built fresh by
     * chooseMinutePhase from the current score and zones.
     */
    public static class MinuteWeights {

        int early;
        int mid;
        int late;

        public MinuteWeights(int early, int mid, int late) {
            this.early = early;
            this.mid = mid;
            this.late = late;
        }

        /**
         * Minutes up to 45 use early, 46–74 mid and 75 onward late; for example minute 74 returns
         * mid and minute 75 returns late.
         */
        int valueForMinute(int minute) {

            if (minute <= 45) {
                return early;
            } else if (minute <= 74) {
                return mid;
            }

            return late;
        }
    }

    /**
     * Chooses weights from the goal difference (0, 1, 2, or 3 and more) and the zone gap (up to 2
     * close, 3 to 5 middle, above 5 wide), then by whether the leader is also the side without the
     * lower zone. Example: a level score with zones 10 and 6 gives a gap of 4, so (3, 4, 5), and
     * minute 80 yields 5.
     */
    private MinuteWeights chooseMinutePhase() {
        int homeGoals = homeTeam.goals;
        int awayGoals = awayTeam.goals;
        int zoneOffset = Math.abs(homeTeam.zone - awayTeam.zone);
        int scoreOffset = Math.abs(homeGoals - awayGoals);
        // maxLead is only consulted once the score differs, where it is true when the leading side
        // does not have the lower zone.
        boolean maxLead = scoreOffset > 0 && (homeGoals > awayGoals && homeTeam.zone >= awayTeam.zone) || (homeGoals < awayGoals && homeTeam.zone <= awayTeam.zone);

        boolean closeZones = zoneOffset <= 2;
        boolean middleZones = zoneOffset > 2 && zoneOffset <= 5;

        if (scoreOffset == 0) {
            if (closeZones) {
                return new MinuteWeights(2, 3, 4);
            }
            if (middleZones) {
                return new MinuteWeights(3, 4, 5);
            }

            return new MinuteWeights(4, 6, 8);
        }

        if (scoreOffset == 1) {
            if (maxLead) {

                if (closeZones) {
                    return new MinuteWeights(5, 7, 9);
                }
                if (middleZones) {
                    return new MinuteWeights(4, 6, 8);
                }

                return new MinuteWeights(4, 6, 7);
            }


            // Reached when the leader has the lower zone; here the weights grow as the gap widens,
            // unlike the branch above.
            if (closeZones) {
                return new MinuteWeights(5, 7, 9);
            }
            if (middleZones) {
                return new MinuteWeights(6, 8, 10);
            }

            return new MinuteWeights(7, 9, 10);
        }

        if (scoreOffset == 2) {
            if (maxLead) {

                if (closeZones) {
                    return new MinuteWeights(5, 7, 7);
                }
                if (middleZones) {
                    return new MinuteWeights(4, 5, 6);
                }

                return new MinuteWeights(4, 5, 6);
            }


            if (closeZones) {
                return new MinuteWeights(5, 7, 7);
            }
            if (middleZones) {
                return new MinuteWeights(7, 9, 10);
            }

            return new MinuteWeights(7, 10, 10);
        }



        // Three or more goals apart: a leader that is also stronger keeps low weights, while a
        // weaker leader in a wide gap gets (8, 9, 10).
        if (maxLead) {

            if (closeZones) {
                return new MinuteWeights(3, 4, 5);
            }
            if (middleZones) {
                return new MinuteWeights(2, 4, 5);
            }

            return new MinuteWeights(2, 4, 5);
        }


        if (closeZones) {
            return new MinuteWeights(3, 4, 5);
        }
        if (middleZones) {
            return new MinuteWeights(6, 7, 9);
        }

        return new MinuteWeights(8, 9, 10);
    }

    /**
     * Builds the defender-weighted pool from fillWeightedPool and draws one player; used to choose
     * own-goal scorers.
     */
    public static Player pickWeightedPlayer(Squad squad, Random rand) {
        WeightedPicker2<Player> picker = new WeightedPicker2<>(rand);
        fillWeightedPool(squad, picker);
        return picker.pick();
    }

    /**
     * Returns the attacking weight of a position code: 6 for strikers, 5 for wide players, 3 for
     * central midfielders, 1 for defenders and 0 for any code not listed.
     */
    public static int positionWeight(String position) {
        switch (position) {
            case "ST":
            case "CF":
                return 6;
            case "CAM":
                return 3;
            case "CM":
            case "CDM":
                return 3;
            case "RW":
            case "LW":
            case "RM":
            case "LM":
                return 5;
            case "LB":
            case "RB":
            case "CB":
            case "LWB":
            case "RWB":
                return 1;
        }
        return 0;
    }

    /**
     * Draws one player from the rating- and position-weighted attack pool; exclusions are not
     * applied here but in pickAttackScorer.
     */
    public static Player pickAttackingPlayer(Squad squad, Random rand) {
        WeightedPicker2<Player> picker = new WeightedPicker2<>(rand);
        fillAttackPool(squad, picker);
        return picker.pick();
    }

    private void addEventIfPresent(MinuteEvents minuteEvents, MatchEvent goal) {
        if (goal != null) {
            minuteEvents.addEvent(goal);
        }
    }


    /**
     * Builds the forced extra-time minute: Integer.MAX_VALUE makes tryShot skip its probability
     * roll, so a goal is created unless one of its lead-based guards returns null.
     */
    private MinuteEvents createMinuteEvent(int minute) {
        MinuteEvents minuteEvents = new MinuteEvents();
        minuteEvents.minute = minute;

        addEventIfPresent(minuteEvents, tryShot(minute, Integer.MAX_VALUE));
        return minuteEvents;
    }

    /**
     * Records a missed chance for the given side in a new minute entry, with a goal type that is
     * never an own goal and an attack-pool shooter who is not excluded. The type and minute come
     * from the shared generator, the shooter from the team's own one.
     */
    private void addFailedShot(MatchStats statsG, boolean home) {
        MatchEvent event = new MatchEvent(MatchEventType.FAILED_GOAL);
        event.home = home;
        event.goalType = pickGoalType();

        TeamState teamState = home ? homeTeam : awayTeam;
        event.player = pickAttackScorer(teamState.squad, teamState.excluded, teamState.random);

        // Rebuilt on every call, so it also holds minutes taken by chances added earlier in the
        // same addChances run.
        Set<Integer> times = new HashSet<>();
        for (MinuteEvents minuteEvent : statsG.minutes) {
            times.add(minuteEvent.minute);
        }

        // Place the missed chance in a minute that has no events yet
        int minute = 0;
        do {
            // The draw covers 1–120 when hasExtraTime() is true, otherwise 1–90.
            minute = random.nextInt(statsG.hasExtraTime() ? 120: 90) + 1;

        } while(times.contains(minute));

        MinuteEvents minuteEvents = new MinuteEvents();
        minuteEvents.minute = minute;
        minuteEvents.addEvent(event);
        statsG.minutes.add(minuteEvents);
    }


    /**
     * Adds missed chances whose count falls as the match total grows, then sorts all minute
     * entries. Example: no goals gives weights 10/30/30/30 for 1 to 4 chances, while six or more
     * goals gives 90 in 100 for none.
     */
    private void addChances(MatchStats statsG) {
        int a = statsG.homeGoals + statsG.awayGoals;

        WeightedPicker2<Integer> weightedPicker2 = new WeightedPicker2<>(random);
        if (a == 0) {
            weightedPicker2.add(10, 1);
            weightedPicker2.add(30, 2);
            weightedPicker2.add(30, 3);
            weightedPicker2.add(30, 4);
        } else if (a == 1) {
            weightedPicker2.add(10, 1);
            weightedPicker2.add(40, 2);
            weightedPicker2.add(30, 3);
            weightedPicker2.add(20, 4);
        } else if (a == 2) {
            weightedPicker2.add(30, 1);
            weightedPicker2.add(30, 2);
            weightedPicker2.add(30, 3);
        } else if (a == 3) {
            weightedPicker2.add(20, 0);
            weightedPicker2.add(40, 1);
            weightedPicker2.add(30, 2);
            weightedPicker2.add(10, 3);
        } else if (a == 4) {
            weightedPicker2.add(40, 0);
            weightedPicker2.add(30, 1);
            weightedPicker2.add(20, 2);
            weightedPicker2.add(10, 3);
        } else if (a == 5) {
            weightedPicker2.add(50, 0);
            weightedPicker2.add(30, 1);
            weightedPicker2.add(20, 2);
        } else {
            weightedPicker2.add(90, 0);
            weightedPicker2.add(5, 1);
            weightedPicker2.add(5, 2);
        }

        int chances = weightedPicker2.pick();

        int home = homeTeam.zone;
        int away = awayTeam.zone;

        int homeChances = 0;
        int awayChances = 0;

        // Split the chances evenly; an odd one goes to a random side
        homeChances = chances / 2;
        awayChances = chances / 2;
        if (chances % 2 != 0) {
            if (random.nextInt(2) == 0) {
                homeChances++;
            }
            else {
                awayChances++;
            }
        }


        // The first batch goes to home when homeAttacksFirst is true and to away otherwise; the
        // second batch goes to the opposite side.
        for (int i = 0; i < homeChances; i++) {
            addFailedShot(statsG, homeAttacksFirst);
        }

        for (int i = 0; i < awayChances; i++) {
            addFailedShot(statsG, !homeAttacksFirst);
        }

        // Failed-shot entries were appended at the end, so sorting by minute restores
        // chronological order.
        Collections.sort(statsG.minutes, new Comparator<MinuteEvents>() {
            @Override
            public int compare(MinuteEvents o1, MinuteEvents o2) {
                return Integer.compare(o1.minute, o2.minute);
            }
        });
    }

    /**
     * Damps a chance early in the match; the two checks stack, so before minute 30 the value is
     * divided by 8. Example: 40 gives 5 at minute 20, 20 at minute 45 and 40 from minute 60, and
     * integer division can drop small values to 0.
     */
    private static int scaleByMinute(int minute, int shotChance) {
        if (minute < 30) {
            shotChance /= 4;
        }
        if (minute < 60) {
            shotChance /= 2;
        }
        return shotChance;
    }

    /**
     * Adjusts the per-minute goal chance for the score so far, rule by rule in this order.
     * Example: base 8 at minute 70 with a 3–1 score is halved to 4 for more than two goals, then
     * halved again to 2 for more than three before minute 80.
     */
    private int adjustedProbability(int baseShotChance, int minute) {
        int p = baseShotChance;

        int homeGoals = homeTeam.goals;
        int awayGoals = awayTeam.goals;


        // A goalless second half gains one point per five minutes past 45, e.g. +3 at minute 60.
        if (minute > 45 && (homeGoals + awayGoals) == 0) {
            p += (minute - 45) / 5;
        }
        // With more than two goals, nothing more is scored before half-time.
        if ((homeGoals + awayGoals) > 2 && minute < 45) {
            p = 0;
        }
        if ((homeGoals + awayGoals) > 2) {
            p /= 2;
        }
        if ((homeGoals + awayGoals) > 3 && minute < 80) {
            p /= 2;
        }
        // Caps: more than six goals in total, or more than five for either side, stops all further
        // scoring.
        if ((homeGoals + awayGoals) > 6) {
            p = 0;
        }

        if (homeGoals > 5 || awayGoals > 5) {
            p = 0;
        }

        // Applied last, so minute 90 doubles whatever the earlier rules left, and a zero stays
        // zero.
        if (minute == 90) {
            p *= 2;
        }

        return p;

    }

    /**
     * Rolls at most one card per minute, for a side picked by the zone gap. isRed selects straight
     * reds at 5 in 4000 per minute or yellows at 5 in 180, and each sent-off player joins excluded
     * and costs the team 3 zone points.
     */
    private List<MatchEvent> generateCards(int minute, int baseShotChance, boolean isRed) {
        List<MatchEvent> events = new ArrayList<>();

        int homeZone = homeTeam.zone;
        int awayZone = awayTeam.zone;

        boolean closeZones = (Math.abs(homeZone - awayZone) <= 2);
        boolean middleZones = !closeZones && Math.abs(homeZone - awayZone) <= 5;

        int baseChance = baseShotChance;

        int cardChance = scaleByMinute(baseChance, minute);

        if (rollChance(5, isRed ? 4000: 180)) {
            boolean homeZoneSuperior = false;

            // Picks the carded side: close zones split 50/50; in a middle gap the higher-zone side
            // is carded 4 times in 10 and the lower 6 in 10; in a wide gap 3 in 10 against 7 in
            // 10.
            if (closeZones) {
                homeZoneSuperior = rollHome(1, 2);
            } else if (middleZones) {
                boolean fiveEights = rollChance(4, 10);
                if ((homeZone > awayZone && fiveEights) || (homeZone < awayZone && !fiveEights)) {
                    homeZoneSuperior = true;
                }
            } else {
                boolean sevenTenths = rollChance(3, 10);
                if ((homeZone > awayZone && sevenTenths) || (homeZone < awayZone && !sevenTenths)) {
                    homeZoneSuperior = true;
                }
            }

            if (isRed) {
                TeamState franchise = homeZoneSuperior ? homeTeam : awayTeam;

                // Straight reds stop once a team has two sendings-off, counting second yellows, so
                // redCards never exceeds two.
                if (franchise.redCards < 2) {
                    MatchEvent card = new MatchEvent(MatchEventType.RED_CARD);

                    card.home = homeZoneSuperior;
                    // An empty avoid set gives a uniform pick among eligible players.
                    card.player = pickPlayerExcluding(franchise.squad, franchise.excluded, franchise.random, new HashSet<>());
                    franchise.excluded.add(card.player);
                    franchise.zone -= 3;

                    franchise.redCards++;

                    events.add(card);

                }
            } else {

                MatchEvent card = new MatchEvent(MatchEventType.YELLOW_CARD);

                card.home = homeZoneSuperior;
                TeamState franchise = homeZoneSuperior ? homeTeam : awayTeam;
                // Passing yellowCarded rerolls a booked player only once, so a second yellow stays
                // possible but less likely.
                card.player = pickPlayerExcluding(franchise.squad, franchise.excluded, franchise.random, franchise.yellowCarded);
                System.out.println(StringDecoder.decode(new byte[]{}) + card.player.getId());
                boolean redCard = franchise.yellowCarded.contains(card.player);

                // A second yellow for a team already on two sendings-off produces no event, and
                // the player stays booked as before.
                if (redCard && franchise.redCards == 2) {
                    System.out.println(StringDecoder.decode(new byte[]{}));
                } else {
                    if (redCard) {
                        // Second yellow sends the player off
                        System.out.println(StringDecoder.decode(new byte[]{}));
                        franchise.excluded.add(card.player);
                        // penalty is set only here, on second-yellow dismissals; the player is
                        // excluded and the zone drops exactly as for a straight red.
                        card.penalty = true;
                        franchise.zone -= 3;

                        franchise.redCards++;
                    } else {
                        franchise.yellowCarded.add(card.player);
                    }
                    events.add(card);
                }

            }
        }

        return events;
    }

    /**
     * Rolls whether a goal happens this minute and for which side, then creates it through
     * createGoal. The side comes from the zone gap, and the lineStrength guards can cancel the
     * goal and return null.
     */
    private MatchEvent tryShot(int minute, int baseShotChance) {
        MatchEvent goal = null;

        // Base chances above 100 skip the chance roll entirely; createMinuteEvent relies on this
        // to force a goal.
        boolean errorSimulation = baseShotChance > 100;

        int goalChance = errorSimulation ? 1: adjustedProbability(baseShotChance, minute);

        int homeZone = homeTeam.zone;
        int awayZone = awayTeam.zone;
        boolean homeZoneSuperior = homeZone >= awayZone;
        // homeZoneSuperior includes equal zones, so a level pair is read from home's side of the
        // table.
        int shotChance = zoneValue(Math.abs(homeZone - awayZone), homeZoneSuperior);

        boolean shotHomeTeam = true;

        // The chance is rolled against 100, or against 180 when attackingBias is set, so the bias
        // lowers scoring; chance 8 scores in 8 of 100 minutes without it.
        if (errorSimulation || rollChance(goalChance, attackingBias ? 180: 100)) {

            shotHomeTeam = rollHome(shotChance, 100);
            // With near-equal line strength and a four-goal gap, a shot by the leader is dropped,
            // while the trailing side can still score.
            if (Math.abs(homeTeam.lineStrength - awayTeam.lineStrength) <= 2 && Math.abs(homeTeam.goals - awayTeam.goals) == 4) {
                if (shotHomeTeam && homeTeam.goals > awayTeam.goals) {
                    return goal;
                } else if (!shotHomeTeam && homeTeam.goals < awayTeam.goals) {
                    return goal;
                }
            }

            // Within five strength points and two goals apart, a leader with the lower line
            // strength gets no further goal.
            if (Math.abs(homeTeam.lineStrength - awayTeam.lineStrength) <= 5 && Math.abs(homeTeam.goals - awayTeam.goals) == 2) {
                if (shotHomeTeam && homeTeam.goals > awayTeam.goals && homeTeam.lineStrength < awayTeam.lineStrength) {
                    return goal;
                } else if (!shotHomeTeam && homeTeam.goals < awayTeam.goals && homeTeam.lineStrength > awayTeam.lineStrength) {
                    return goal;
                }
            }

            // With a large strength gap and a level score, the stronger side scores
            if (Math.abs(homeTeam.lineStrength - awayTeam.lineStrength) >= 7 && homeTeam.goals == awayTeam.goals) {
                shotHomeTeam = shotHomeTeam && homeTeam.lineStrength >= awayTeam.lineStrength;

                if (!shotHomeTeam && homeTeam.lineStrength > awayTeam.lineStrength) {
                    shotHomeTeam = true;
                }

            }

            goal = createGoal(shotHomeTeam);
        }

        return goal;
    }

    private List<MatchEvent> generateInjuries(int minute, int baseShotChance) {
        List<MatchEvent> events = new ArrayList<>();



        // Injury chance is the minute-scaled base over 3000; base 6 at minute 20 scales to 6/4 = 1
        // and then 0, so bases under 8 give no injuries before minute 30.
        if (rollChance(scaleByMinute(baseShotChance, minute), 3000)) {

            boolean isHome = rollHome(1, 2);

            MatchEvent event = new MatchEvent(MatchEventType.INJURY);
            event.home = isHome;
            // Duration is drawn from 1 to 6, but the injured player is excluded for the rest of
            // the match either way.
            event.duration = random.nextInt(6) + 1;

            TeamState teamState = isHome ? homeTeam : awayTeam;
            event.player = pickPlayer(teamState.squad, teamState.excluded, teamState.random);
            teamState.excluded.add(event.player);

            teamState.zone -= 1;

            events.add(event);

        }

        return events;
    }


    private List<MatchEvent> generateRedCards(int minute, int shotChance) {
        return this.generateCards(minute, shotChance, true);
    }


    private List<MatchEvent> generateYellowCards(int minute, int shotChance) {
        return this.generateCards(minute, shotChance, false);
    }


    /**
     * Increments the credited side's goal tally before choosing the scorer, so getHomeGoals and
     * getAwayGoals see the new score at once. Own goals still count for shotHomeTeam but take the
     * scorer from the opposing squad through the defender-weighted pool.
     */
    private MatchEvent createGoal(boolean shotHomeTeam) {
        MatchEvent goal = new MatchEvent(MatchEventType.GOAL);
        goal.home = shotHomeTeam;
        goal.goalType = pickOwnGoalType();
        TeamState teamState = shotHomeTeam ? homeTeam: awayTeam;
        teamState.goals++;

        Player player;
        if (goal.goalType == MatchGoalType.OWN_GOAL) {
            TeamState predictedTeamState = shotHomeTeam ? awayTeam: homeTeam;
            player = pickOwnGoalScorer(predictedTeamState.squad, predictedTeamState.excluded, predictedTeamState.random);
        }
        else {
            player = pickAttackScorer(teamState.squad, teamState.excluded, teamState.random);
        }
        goal.player = player;
        return goal;
    }

    /**
     * True with probability goalChance/i: values of i or more always pass, and zero or less never
     * do.
     */
    private boolean rollChance(int goalChance, int i) {
        return goalChance > random.nextInt(i);
    }


    /**
     * Returns true with probability i/i1 either way; homeAttacksFirst only picks whether the low
     * or high end of the range counts. Example: i=30, i1=100 accepts 0–29 or 70–99; i=0 is always
     * false and i=i1 always true.
     */
    private boolean rollHome(int i, int i1) {
        boolean shotHomeTeam = true;
        if (homeAttacksFirst) {
            shotHomeTeam = random.nextInt(i1) < i;
        } else {
            shotHomeTeam = random.nextInt(i1) >= (i1-i);
        }
        return shotHomeTeam;
    }

    /**
     * Inverts the weights as 7 minus the attack weight, so defenders get 6, central midfielders 4,
     * wide players 2, strikers 1 and unlisted positions 7, and each of the 11 slots gets a
     * positive weight.
     */
    private static void fillWeightedPool(Squad squad, WeightedPicker2<Player> picker) {
        for (int playerIndex = 0; playerIndex < 11; playerIndex++) {
            Player player = squad.getPlayerAt(playerIndex);
            int posWeight = 7 - positionWeight(squad.getPositionAt(playerIndex));
            if (posWeight > 0) {
                picker.add(posWeight, player);
            }
        }
    }

    private static void fillAttackPool(Squad squad, WeightedPicker2<Player> picker) {
        for (int i = 0; i < 11; i++) {
            Player player = squad.getPlayerAt(i);
            // Ratings up to 61 all give a factor of 1, since 61 minus 60 is also 1.
            int baseMod = player.getRating() > 60 ? (player.getRating()-60) : 1;

            String pos = player.getPosition();
            // Combines the card's own position, the slot position and the slot rating; a player
            // whose card or slot position weighs 0 is skipped.
            int playerRating = squad.getRatingAt(i);
            int preferableWeight = positionWeight(pos);
            int trueWeight = positionWeight(squad.getPositionAt(i));;

            if (preferableWeight == 0 || trueWeight == 0) {
                continue;
            }


            // Example: card rating 75 with natural position ST in an ST slot rated 80 gives 15 ×
            // (6 + 6) × 80 = 14400.
            int weight = baseMod * (preferableWeight + trueWeight) * (playerRating);
            if (weight > 0) {
                picker.add(weight, player);
            }
        }

        // No candidate qualified: fall back to plain position weights
        if (picker.isEmpty()) {
            for (int i = 0; i < 11; i++) {
                Player player = squad.getPlayerAt(i);
                picker.add(positionWeight(squad.getPositionAt(i)), player);
            }
        }

    }

    /**
     * Draws uniformly from the 11 slots until the player is neither excluded nor has id -1, so the
     * loop needs at least one such slot to end.
     */
    private Player pickPlayerExcluding(Squad squad, Set<Player> excluded, Random random, Set<Player> avoidExcluded) {
        Player player;
        do {

            player = squad.getPlayerAt(random.nextInt(11));

            if (avoidExcluded.contains(player)) {
                player = squad.getPlayerAt(random.nextInt(11));
            }

        } while (excluded.contains(player) || player.getId() == -1);

        return player;
    }

    /**
     * Same uniform redraw as pickPlayerExcluding without the avoid set; used for injuries.
     */
    private Player pickPlayer(Squad squad, Set<Player> excluded, Random random) {
        Player player;
        do {
            player = squad.getPlayerAt(random.nextInt(11));
        } while (excluded.contains(player) || player.getId() == -1);

        return player;
    }

    /**
     * Rebuilds and draws the attack pool until the result is not excluded, since the pool itself
     * ignores exclusions.
     */
    private Player pickAttackScorer(Squad squad, Set<Player> excluded, Random random) {
        Player player;
        do {
            player = pickAttackingPlayer(squad, random);
        } while(excluded.contains(player));

        return player;
    }


    /**
     * Same redraw loop over the defender-weighted pool, used for own goals.
     */
    private Player pickOwnGoalScorer(Squad squad, Set<Player> excluded, Random random) {
        Player player;
        do {
            player = pickWeightedPlayer(squad, random);
        } while(excluded.contains(player));

        return player;
    }


    /**
     * True with probability i/i1; simulateRegular calls it with remaining goals over remaining
     * minutes.
     */
    private boolean rollBelow(int i, int i1) {
        return random.nextInt(i1) < i;
    }

    /**
     * Mutable per-team match state; the simulator reads and writes its private fields directly.
     */
    public static class TeamState {
        /**
         * Current strength, lowered 3 per sending-off and 1 per injury; it drives side choices and
         * phase weights.
         */
        private int zone;
        private int lineStrength;
        private Squad squad;
        /**
         * Team-specific generator used only for choosing players.
         */
        private Random random;
        private int redCards;
        private int goals = 0;
        /**
         * Booked players, checked so that a second yellow becomes a sending-off.
         */
        private Set<Player> yellowCarded = new HashSet<>();
        /**
         * Sent-off and injured players; every player pick rejects members of this set.
         */
        private Set<Player> excluded = new HashSet<>();
    }


    private static final int[] zoneOffsets = new int[] {
    };

    /**
     * Maps a zone gap to home's shot percentage, indexed by gap. Gaps at or past the table's
     * length give the superior side 100 and the other 0; within the table the superior side gets
     * the entry and the other its complement to 100.
     */
    private int zoneValue(int maxzone, boolean isSuperior) {

        if (maxzone >= zoneOffsets.length) {
            return isSuperior ? 100: 0;
        }

        return isSuperior ? zoneOffsets[maxzone]: (100 - zoneOffsets[maxzone]);

    }


    /**
     * Goal types for missed chances: 70 open play and 10 each for free kick, corner and penalty,
     * with no own goals.
     */
    private MatchGoalType pickGoalType() {
        WeightedPicker2<MatchGoalType> picker = new WeightedPicker2<>(random);
        picker.add(70, MatchGoalType.ACTION);
        picker.add(10, MatchGoalType.FREEKICK);
        picker.add(10, MatchGoalType.CORNER);
        picker.add(10, MatchGoalType.PENALTY);

        return picker.pick();
    }

    /**
     * When ownGoalsAllowed is false, a weight-1 own-goal entry completes a total of 100; otherwise
     * the four types share 99.
     */
    private MatchGoalType pickOwnGoalType() {
        WeightedPicker2<MatchGoalType> picker = new WeightedPicker2<>(random);
        picker.add(69, MatchGoalType.ACTION);
        picker.add(10, MatchGoalType.FREEKICK);
        picker.add(10, MatchGoalType.CORNER);
        picker.add(10, MatchGoalType.PENALTY);

        if (!ownGoalsAllowed) {
            picker.add(1, MatchGoalType.OWN_GOAL);
        }

        return picker.pick();
    }

    public long getSeed() {
        return seed;
    }

    /**
     * Switches tryShot's roll range from 100 to 180; it is read on every minute, so it must be set
     * before simulating.
     */
    public void setAttackingBias(boolean attackingBias) {
        this.attackingBias = attackingBias;
    }

    public void setOwnGoalsAllowed(boolean ownGoalsAllowed) {
        this.ownGoalsAllowed = ownGoalsAllowed;
    }



    /**
     * Replays a known score: each minute scores with probability remaining goals over remaining
     * minutes, which reaches certainty once the two are equal, so any score totalling at most 90
     * is reached exactly. The side is chosen in proportion to each side's remaining goals, so
     * neither overshoots.
     */
    public MatchStats simulateRegular(MatchScore match) {
        int desiredGoalsHome = match.homeGoals;
        int desiredGoalsAway = match.awayGoals;

        int goalsHome = 0;
        int goalsAway = 0;


        List<MinuteEvents> minuteEventsList = new ArrayList<>();

        MatchStats stats = new MatchStats();
        stats.minutes = minuteEventsList;

        // Spread the known final score over the 90 minutes
        for (int minute = 1; minute <= 90; minute++) {
            int pHome = (desiredGoalsHome - goalsHome);
            int pAway = (desiredGoalsAway - goalsAway);

            int totalGoalProbability = pHome + pAway;
            // Example: two goals left at minute 1 give 2 in 90, and one goal left at minute 90
            // gives nextInt(1) < 1, a certain goal.
            if (rollBelow(totalGoalProbability, 91 - minute)) {
                // True with probability pHome/total, so a side with no goals left is never picked.
                boolean isHome = rollHome(pHome, totalGoalProbability);

                if (isHome) {
                    goalsHome++;
                } else {
                    goalsAway++;
                }

                MatchEvent goal = createGoal(isHome);

                MinuteEvents minuteEvents = new MinuteEvents();
                minuteEvents.minute = minute;
                // Arrays.asList gives a fixed-size list, so calling addEvent on this entry would
                // throw UnsupportedOperationException.
                minuteEvents.events = Arrays.asList(goal);
                minuteEventsList.add(minuteEvents);
            }
        }

        stats.homeGoals = match.homeGoals;
        stats.awayGoals = match.awayGoals;

        // Runs after the goals so missed chances avoid goal minutes and scale with the real total.
        addChances(stats);

        return stats;
    }

    /**
     * Plays regular time from live state and, unless skipEt is true, extra time when the score is
     * level; with skipEt true a level result is returned as a draw.
     */
    public MatchStats simulateKnockout(boolean skipEt) {
        List<MinuteEvents> minuteEventsList = new ArrayList<>();

        for (int minute = 1; minute <= 90; minute++) {
            MinuteEvents minuteEvents = new MinuteEvents();
            minuteEvents.minute = minute;

            // Phase weights are recomputed every minute because goals, cards and injuries from
            // earlier minutes change them.
            int shotChance = chooseMinutePhase().valueForMinute(minute);

            MatchEvent goal = tryShot(minute, shotChance);
            addEventIfPresent(minuteEvents, goal);

            // Cards and injuries are rolled after the shot, so their zone losses take effect from
            // the next minute; minutes without events are dropped below.
            minuteEvents.addEvents(generateRedCards(minute, shotChance));
            minuteEvents.addEvents(generateYellowCards(minute, shotChance));
            minuteEvents.addEvents(generateInjuries(minute, shotChance));

            if (!minuteEvents.hasNoEvents()) {
                minuteEventsList.add(minuteEvents);
            }
        }

        if (getHomeGoals() == getAwayGoals() && !skipEt) {
            // Minutes 91–116 use a fixed base of 3, bypassing the phase tables.
            for (int minute = 91; minute <= 116; minute++) {
                MinuteEvents minuteEvents = new MinuteEvents();
                minuteEvents.minute = minute;

                MatchEvent goal = tryShot(minute, 3);
                addEventIfPresent(minuteEvents, goal);

                minuteEvents.addEvents(generateRedCards(minute, 3));
                minuteEvents.addEvents(generateYellowCards(minute, 3));
                minuteEvents.addEvents(generateInjuries(minute, 3));

                if (!minuteEvents.hasNoEvents()) {
                    minuteEventsList.add(minuteEvents);
                }
            }

            // Still level: force a deciding goal late in extra time
            if (getHomeGoals() == getAwayGoals()) {
                // Minutes 117–120 lie after the extra-time loop, so this entry cannot share a
                // minute with earlier ones. With the score level, neither lead guard in tryShot
                // applies, so a goal is created.
                int minute = random.nextInt(4) + 117;
                MinuteEvents goalEvent = createMinuteEvent(minute);
                minuteEventsList.add(goalEvent);

                if (getHomeGoals() == getAwayGoals()) {
                    System.out.println(minuteEventsList.toString());
                    throw new RuntimeException(StringDecoder.decode(new byte[]{}));
                }
            }

        }

        MatchStats stats = new MatchStats();
        stats.minutes = minuteEventsList;
        // Totals come from TeamState, which createGoal updates, so they match the goal events in
        // the list.
        stats.homeGoals = getHomeGoals();
        stats.awayGoals = getAwayGoals();

        addChances(stats);

        return stats;
    }


    public int getHomeGoals() {
        return homeTeam.goals;
    }

    public int getAwayGoals() {
        return awayTeam.goals;
    }
}
