/*
 * Simulates a match minute by minute between two lineups and serves the results through MatchHost.
 * Each getPlayerAt call first drains stamina for both sides, then flushes queued substitution
 * events, then rolls the minute's own events, and finally appends everything to the shared minutes
 * list. Cards and injuries are never stored anywhere else: they are rebuilt on demand by scanning
 * that list, so the order of getPlayerAt calls decides what later minutes see. Eight attribute
 * situations are fixed at construction and handed out as INTERACTIVE_SITUATION events, and
 * getStatsSource counts GOAL events in the list.
 */
package com.solvenix.dogefut23.match;

import androidx.annotation.Keep;

import app.cards.Player;
import app.draft.Lineup;
import app.util.CollectionUtils;
import app.util.WeightedPicker2;

import com.solvenix.dogefut23.simulation.engine.MatchEventType;
import com.solvenix.dogefut23.simulation.engine.MatchGoalType;
import com.solvenix.dogefut23.championsleague.PlayerStatsBuilder;
import com.solvenix.dogefut23.championsleague.TeamStats;
import com.smoqgames.belvelin23.R;

import match.simulation.MatchEvent;
import match.simulation.MatchSimulator;
import match.simulation.MatchStats;
import match.simulation.MinuteEvents;

import text2.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class ChangeableMatchMinuteMaker implements MatchHost {

    /**
     * Every recorded minute, in call order. The send-off, injury and yellow-card scans read it,
     * and getStatsSource exposes this same list to callers.
     */
    private List<MinuteEvents> minutes = new ArrayList<>();
    /**
     * Stamina per player id for the home side. It holds a copy of the constructor's map, so
     * fatigue changes do not touch the caller's map. applyFatigue treats a missing id as 100.
     */
    private Map<Integer, Integer> homeStamina = new HashMap<>();
    private Map<Integer, Integer> awayStamina = new HashMap<>();
    /**
     * Maps player id to the position argument of setFormationSlot; getGoalCounts returns this same
     * map.
     */
    private Map<Integer, Integer> substitutions = new HashMap<>();
    /**
     * Events queued between minutes. getPlayerAt emits them at the start of the next minute it
     * builds.
     */
    private List<MatchEvent> pendingEvents = new ArrayList<>();
    private Boolean knockout;
    private Random random;
    private Lineup home;
    private Lineup away;
    /**
     * Maps a minute to its situation. It holds exactly eight entries, and no two of their minutes
     * are equal or adjacent.
     */
    private Map<Integer, AttributeSituation> situations;

    public ChangeableMatchMinuteMaker(Lineup home, Lineup away, Map<Integer, Integer> homeStamina, Map<Integer, Integer> awayStamina, Random random, boolean knockout) {
        this.knockout = knockout;
        this.random = random;
        this.home = home;
        this.away = away;
        this.homeStamina = new HashMap<>(homeStamina);
        this.awayStamina = new HashMap<>(awayStamina);
        // This runs last because createSituations draws from random, which must already be
        // assigned.
        this.situations = createSituations();
    }

    /**
     * Each player in the first 11 slots who is present and not sent off loses one stamina point
     * with probability 70 / physical × 8/9. For example, physical 80 gives 0.875 × 0.889 ≈ 0.78.
     * Any physical value of about 62 or below gives a probability of 1 or more, so that player
     * loses a point every minute.
     */
    private void applyFatigue(boolean home, Lineup lineup, Map<Integer, Integer> stamina) {
        Set<Integer> sentOff = getSentOffPlayers(home);
        for (int i=0; i<11; i++) {
            Player player = lineup.getPlayer(i);
            if (player != null && !sentOff.contains(player.getId())) {
                int playerId = player.getId();
                Integer staminaLevel = stamina.get(playerId);
                if (staminaLevel == null) {
                    staminaLevel = 100;
                }
                player.getPhysical();
                float f = 70.0f / (player.getPhysical());
                f = f * (8f/9f);
                if (random.nextFloat() < f) {
                    staminaLevel--;
                }
                // Stamina never drops below 1.
                if (staminaLevel <= 0) {
                    staminaLevel = 1;
                }
                stamina.put(playerId, staminaLevel);
            }
        }
    }

    /**
     * The weight is (overall − 60, or 1 if overall ≤ 60) × the position weight of the player's
     * position × (shooting − 50, or 1 if shooting ≤ 50) × the position weight of the slot. For
     * example, overall 75 and shooting 70 give 15 × 20 × both position weights. Unlike
     * applyFatigue, this method dereferences every slot, so all 11 slots must hold a player.
     */
    private static void addChanceCandidates(Lineup lineup, WeightedPicker2<Player> picker, Set<Integer> sentOff) {
        for (int i=0; i<11; i++) {
            Player pl = lineup.getPlayer(i);
            if (sentOff.contains(pl.getId())) {
                continue;
            }
            int positionWeight = MatchSimulator.positionWeight(pl.getPosition());
            int overall = pl.getOverall() > 60 ? (pl.getOverall() - 60) : 1;
            int chemistry = pl.getShooting() > 50 ? (pl.getShooting() - 50) : 1;

            int slotWeight = MatchSimulator.positionWeight(lineup.getSlotPositionName(i));
            int weight = overall * positionWeight * chemistry * slotWeight;
            if (weight > 0) {
                picker.add(weight, pl);
            }
        }
        // no positive weight: fall back to the slot weights only
        if (picker.isEmpty()) {
            for (int i = 0; i < 11; i++) {
                Player pl = lineup.getPlayer(i);
                if (sentOff.contains(pl.getId())) {
                    continue;
                }
                int positionWeight = MatchSimulator.positionWeight(lineup.getSlotPositionName(i));
                picker.add(positionWeight, pl);
            }
        }
    }

    /**
     * Builds the random events for one minute in a fixed order: the scheduled situation, then a
     * yellow card, then a red card that is only rolled when no yellow was given this minute, then
     * an injury. The minute is not yet in minutes, so every scan here sees only earlier minutes.
     */
    private List<MatchEvent> makeMinuteEvents(int minute) {

        List<MatchEvent> events = new ArrayList<>();

        // goal is set only when a yellow card is added, and it then blocks the red-card roll for
        // the same minute.
        boolean goal = false;

        // The odds are 1 in 1200 for a red and 1 in 900 for an injury up to minute 45, and 1 in
        // 400 and 1 in 300 after that.
        int redCardProbability = minute <= 45 ? 1200 : 400;
        int injuryProbability = minute <= 45 ? 900 : 300;

        if (situations.containsKey(minute)) {
            MatchEvent e = new MatchEvent(MatchEventType.INTERACTIVE_SITUATION);
            AttributeGoalSituationType type = situations.get(minute).type;

            e.home = situations.get(minute).homeSide;

            List<Integer> homeSentOffPlayers = new ArrayList<>(getSentOffPlayers(true));
            List<Integer> awaySentOffPlayers = new ArrayList<>(getSentOffPlayers(false));
            List<Integer> homeInjured = new ArrayList<>(getInjuredPlayers(true));
            List<Integer> awayInjured = new ArrayList<>(getInjuredPlayers(false));

            float homeV = 0;
            float awayV = 0;

            // The type picks which team-wide figure is compared. The lineup averages leave out the
            // ids of players who are sent off or injured.
            switch (type) {
                case DEF:
                    homeV = home.getAttackAverageExcluding(homeSentOffPlayers, homeInjured);
                    awayV = away.getAttackAverageExcluding(awaySentOffPlayers, awayInjured);
                    break;
                case DRI:
                    homeV = home.getPaceAverageExcluding(homeSentOffPlayers, homeInjured);
                    awayV = away.getPaceAverageExcluding(awaySentOffPlayers, awayInjured);
                    break;
                case PAC:
                    homeV = home.getPassAverageExcluding(homeSentOffPlayers, homeInjured);
                    awayV = away.getPassAverageExcluding(awaySentOffPlayers, awayInjured);
                    break;
                case PAS:
                    homeV = home.getDribbleAverageExcluding(homeSentOffPlayers, homeInjured);
                    awayV = away.getDribbleAverageExcluding(awaySentOffPlayers, awayInjured);
                    break;
                case PHY:
                    homeV = home.getDefenseAverageExcluding(homeSentOffPlayers, homeInjured);
                    awayV = away.getDefenseAverageExcluding(awaySentOffPlayers, awayInjured);
                    break;
                case SHO:
                    homeV = home.getPhysicalAverageExcluding(homeSentOffPlayers, homeInjured);
                    awayV = away.getPhysicalAverageExcluding(awaySentOffPlayers, awayInjured);
                    break;
                case RATING:
                    homeV = home.getTotalChemistry();
                    awayV = away.getTotalChemistry();
                    break;
                case STAMINA:
                    homeV = averageRating(home, homeStamina, true);
                    awayV = averageRating(away, awayStamina, false);
                    break;
            }

            // scoreAway carries the type's string resource id.
            e.scoreAway = type.resId;

            Player penaltyer = e.home ? away.getPlayer(10) : home.getPlayer(10);
            // This is true only when the position of the opposing team's slot-10 player equals the
            // decoded string; otherwise n is fixed at 5.
            boolean hasPenaltyTaker = penaltyer.getPosition().equals(StringDecoder.decode(new byte[]{}));

            // a larger lead in the compared attribute gives a higher value
            int n;
            if (hasPenaltyTaker) {
                // The difference is taken from the situation side's point of view. For example,
                // with the home side, homeV 72 and awayV 68 give diff 4, which yields n = 4. Any
                // diff of 0 or less yields 2.
                float diff = e.home ? homeV - awayV : awayV - homeV;
                if (diff > 5) {
                    n = 5;
                } else if (diff > 3) {
                    n = 4;
                } else if (diff > 0) {
                    n = 3;
                } else {
                    n = 2;
                }
            } else {
                n = 5;
            }

            e.scoreHome = n;

            // The two raw team values travel in the position fields.
            e.posX = homeV;
            e.posY = awayV;

            e.goalType = MatchGoalType.PENALTY;
            Lineup lineup = e.home ? home : away;
            Set<Integer> sentOffPlayers = getSentOffPlayers(e.home);
            // The player is drawn by the weighted shooting picker from the situation side only,
            // skipping players who are sent off.
            e.player = pickWeightedPlayer(lineup, random, sentOffPlayers);
            events.add(e);
        }

        if (random.nextInt(36) == 0) {
            boolean homeTeam = random.nextBoolean();
            Lineup lineup = homeTeam ? home : away;
            Set<Integer> sentoff = getSentOffPlayers(homeTeam);

            List<Integer> playerIds = lineup.getStarterIds();
            playerIds.removeAll(sentoff);
            // The slot-10 player cannot be booked a second time.
            if (hasYellowCard(homeTeam, lineup.getPlayer(10).getId())) {
                playerIds.remove((Integer) lineup.getPlayer(10).getId());
            }
            int playerId = CollectionUtils.pickRandomFromList(playerIds, random);

            boolean yellowCard = hasYellowCard(homeTeam, playerId);
            // A player who is already booked is redrawn half of the time, and the redraw may land
            // on the same player again.
            if (yellowCard && random.nextBoolean()) {
                playerId = CollectionUtils.pickRandomFromList(playerIds, random);
            }

            // The card is dropped when the first pick was already booked and the side already has
            // someone sent off.
            if (!(yellowCard && sentoff.size() > 0)) {
                MatchEvent e = new MatchEvent(MatchEventType.YELLOW_CARD);
                e.player = lineup.findPlayerById(playerId);
                // penalty marks a second yellow. getSentOffPlayers counts such an event as a
                // send-off.
                e.penalty = hasYellowCard(homeTeam, playerId);
                e.home = homeTeam;
                events.add(e);
                goal = true;
            }
        }

        if (!goal && random.nextInt(redCardProbability) == 0) {
            boolean homeTeam = random.nextBoolean();
            Lineup lineup = homeTeam ? home : away;
            Set<Integer> sentoff = getSentOffPlayers(homeTeam);

            List<Integer> playerIds = lineup.getStarterIds();
            playerIds.removeAll(sentoff);

            // The slot-10 player is never shown a red card.
            playerIds.remove((Integer) lineup.getPlayer(10).getId());

            int playerId = CollectionUtils.pickRandomFromList(playerIds, random);

            // A red card is only added while the side has fewer than two players sent off,
            // although the player is still drawn.
            if (sentoff.size() < 2) {
                MatchEvent e = new MatchEvent(MatchEventType.RED_CARD);
                e.home = homeTeam;
                e.player = lineup.findPlayerById(playerId);
                events.add(e);
            }
        }

        if (random.nextInt(injuryProbability) == 0) {
            boolean homeTeam = random.nextBoolean();
            Lineup lineup = homeTeam ? home : away;
            Set<Integer> injured = getInjuredPlayers(homeTeam);
            // An injury is only added when the chosen side has none yet, so each side gets at most
            // one injury per match. Its duration is 1 to 6.
            if (injured.size() == 0) {
                Set<Integer> sentoff = getSentOffPlayers(homeTeam);

                List<Integer> playerIds = lineup.getStarterIds();
                playerIds.removeAll(sentoff);
                playerIds.removeAll(injured);
                int playerId = CollectionUtils.pickRandomFromList(playerIds, random);

                MatchEvent e = new MatchEvent(MatchEventType.INJURY);
                e.home = homeTeam;
                e.duration = random.nextInt(6) + 1;
                e.player = lineup.findPlayerById(playerId);
                events.add(e);
            }
        }

        return events;
    }

    /**
     * Collects the ids that have an INJURY event for the side across all recorded minutes. The
     * injury duration is not consulted, so once a player is injured he stays in this set.
     */
    private Set<Integer> getInjuredPlayers(boolean homeTeam) {
        Set<Integer> result = new HashSet<>();
        for (MinuteEvents minuteEvents : minutes) {
            for (MatchEvent e : minuteEvents.events) {
                if (e.home == homeTeam) {
                    if (e.type == MatchEventType.INJURY) {
                        result.add(e.player.getId());
                    }
                }
            }
        }
        return result;
    }

    /**
     * Draws six situations in minutes 1–89 and two in minutes 91–119. Each of the eight types is
     * used once. Every chosen minute blocks itself and both neighbours, so no two situations share
     * or touch a minute.
     */
    private Map<Integer, AttributeSituation> createSituations() {
        Map<Integer, AttributeSituation> result = new HashMap<>();

        List<AttributeGoalSituationType> types = new ArrayList<>(Arrays.asList(AttributeGoalSituationType.values()));

        List<Integer> usedMinutes = new ArrayList<>();
        for (int i=0; i<6; i++) {
            AttributeGoalSituationType type = CollectionUtils.pickRandomFromList(types, random);
            types.remove(type);
            int minute;
            do {
                // nextInt(89) + 1 yields a minute from 1 to 89. Later, nextInt(29) + 91 yields a
                // minute from 91 to 119.
                minute = random.nextInt(90 - 1) + 1;
            } while (usedMinutes.contains(minute));

            AttributeSituation s = new AttributeSituation();
            s.type = type;
            result.put(minute, s);

            usedMinutes.add(minute - 1);
            usedMinutes.add(minute);
            usedMinutes.add(minute + 1);
        }
        for (int i=0; i<2; i++) {
            AttributeGoalSituationType type = CollectionUtils.pickRandomFromList(types, random);
            types.remove(type);
            int minute;
            do {
                minute = random.nextInt(120 - 91) + 91;
            } while (usedMinutes.contains(minute));

            AttributeSituation s = new AttributeSituation();
            s.type = type;
            result.put(minute, s);

            usedMinutes.add(minute - 1);
            usedMinutes.add(minute);
            usedMinutes.add(minute + 1);
        }

        // Sorting puts the two extra-time minutes last. The home side gets the 1st, 3rd, 5th and
        // 7th situations; for example, minutes 5, 20 and 33 go home, away, home.
        List<Integer> sortedMinutes = new ArrayList<>(result.keySet());
        Collections.sort(sortedMinutes);

        // situations alternate between the teams in minute order
        result.get(sortedMinutes.get(0)).homeSide = true;
        result.get(sortedMinutes.get(1)).homeSide = false;
        result.get(sortedMinutes.get(2)).homeSide = true;
        result.get(sortedMinutes.get(3)).homeSide = false;
        result.get(sortedMinutes.get(4)).homeSide = true;
        result.get(sortedMinutes.get(5)).homeSide = false;
        result.get(sortedMinutes.get(6)).homeSide = true;
        result.get(sortedMinutes.get(7)).homeSide = false;

        return result;
    }

    /**
     * Returns the slot-10 player of the away lineup when the flag is true, and of the home lineup
     * otherwise.
     */
    @Override
    public Player getTeamLineup(boolean home) {
        Lineup lineup = home ? away : this.home;
        return lineup.getPlayer(10);
    }

    /**
     * A player is sent off by a red card or by a YELLOW_CARD event flagged as penalty (a second
     * yellow). The result holds ids, so repeated events collapse into one entry.
     */
    private Set<Integer> getSentOffPlayers(boolean homeTeam) {
        Set<Integer> result = new HashSet<>();
        for (MinuteEvents minuteEvent : this.minutes) {
            for (MatchEvent matchEvent : minuteEvent.events) {
                if (matchEvent.home == homeTeam) {
                    if (matchEvent.type == MatchEventType.RED_CARD ||
                            (matchEvent.type == MatchEventType.YELLOW_CARD &&
                                    matchEvent.penalty)) {
                        result.add(matchEvent.player.getId());
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds a fresh picker for each call, fills it from the lineup minus the sent-off ids, and
     * draws one player.
     */
    public static Player pickWeightedPlayer(Lineup lineup, Random random, Set<Integer> sentOff) {
        WeightedPicker2<Player> picker = new WeightedPicker2<>(random);
        addChanceCandidates(lineup, picker, sentOff);
        return picker.pick();
    }

    /**
     * Sums stamina over the first 11 slots, but only for ids not returned by
     * findMatchingSlots(getStarterIds()), and halves the value for injured players. It always
     * divides by 11, so three counted players at 80, 80 and 40 give 200 / 11 ≈ 18.2. Every counted
     * id needs a stamina entry, because the Integer is unboxed.
     */
    private float averageRating(Lineup team, Map<Integer, Integer> stamina, boolean homeTeam) {
        float sum = 0;
        for (int i=0; i<11; i++) {
            int playerId = team.getPlayer(i).getId();
            if (!team.findMatchingSlots(team.getStarterIds()).contains((Integer) playerId)) {
                float stamina2 = stamina.get(playerId);

                if (getInjuredPlayers(homeTeam).contains(playerId)) {
                    stamina2 = stamina2 / 2;
                }
                sum += stamina2;
            }
        }
        return sum / 11f;
    }

    /**
     * Only recorded minutes are checked, so a yellow given in the minute now being built does not
     * count yet.
     */
    private boolean hasYellowCard(boolean homeTeam, int playerId) {
        for (MinuteEvents minuteEvents : minutes) {
            for (MatchEvent e : minuteEvents.events) {
                if (e.home == homeTeam) {
                    if (e.type == MatchEventType.YELLOW_CARD) {
                        if (e.player.getId() == playerId) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds a new MatchStats on each call by counting GOAL events per side. It then hands over
     * the live minutes list and the two stamina maps without copying them.
     */
    @Override
    public MatchStats getStatsSource() {
        MatchStats mt3 = new MatchStats();
        int homeGoals = 0;
        int awayGoals = 0;
        for (MinuteEvents minuteEvents : minutes) {
            for (int j=0; j<minuteEvents.events.size(); j++) {
                MatchEvent e = minuteEvents.events.get(j);
                if (e.type != MatchEventType.GOAL) {
                    continue;
                }
                if (e.home) {
                    homeGoals++;
                } else {
                    awayGoals++;
                }
            }
        }
        mt3.homeGoals = homeGoals;
        mt3.awayGoals = awayGoals;
        mt3.minutes = minutes;
        mt3.playerGoals = homeStamina;
        mt3.playerAssists = awayStamina;
        return mt3;
    }

    @Override
    public List<Integer> getEligiblePlayers(boolean home, MatchEvent e, Integer exclude) {
        return getStatsSource().getRedCardsBefore(home, e, exclude);
    }

    @Override
    public Map<Integer, TeamStats> getPlayerRatings(boolean home) {
        return PlayerStatsBuilder.buildPlayerStats(minutes, home);
    }

    /**
     * The event's player and assistPlayer are both looked up in the old home lineup before home is
     * replaced. Moving the assignment earlier would resolve the ids against the new lineup. The
     * event is emitted with the next minute.
     */
    @Override
    public void setFormationSlot(int playerId, int position, Lineup lineup) {
        substitutions.put(playerId, position);
        MatchEvent e =  new MatchEvent(MatchEventType.SUBSTITUTION);
        e.home = true;
        e.player = home.findPlayerById(playerId);
        e.assistPlayer = home.findPlayerById(position);
        home = lineup;
        pendingEvents.add(e);
    }

    @Override
    public MinuteEvents getPlayer(boolean homeTeam, int n) {
        MinuteEvents minutes = new MinuteEvents();
        MatchEvent e = new MatchEvent(MatchEventType.INTERACTIVE_SITUATION);

        e.goalType = MatchGoalType.PENALTY;
        e.home = homeTeam;
        e.processed = true;
        e.scoreHome = 4;

        e.player = getPenaltyTaker(homeTeam, n);

        minutes.addEvent(e);
        return minutes;
    }

    @Override
    public boolean isHomeMatch() {
        MatchStats s = getStatsSource();
        // This is true only for a level score outside a knockout.
        return s.homeGoals == s.awayGoals && !knockout;
    }

    @Override
    public MinuteEvents getPlayerAt(int minute) {
        applyFatigue(true, home, homeStamina);
        applyFatigue(false, away, awayStamina);

        MinuteEvents events = new MinuteEvents();
        events.minute = minute;
        if (!pendingEvents.isEmpty()) {
            events.events.addAll(pendingEvents);
            pendingEvents = new ArrayList<>();
        }
        events.addEvents(makeMinuteEvents(minute));
        this.minutes.add(events);
        return events;
    }

    @Override
    public boolean isKnockout() {
        return true;
    }

    /**
     * Candidates are the present, not-sent-off players in the first 11 slots, sorted by the
     * negated shooting comparison with ties broken by id. n wraps around the count: with 9
     * candidates, n = 10 picks index 1. With no candidates, n % 0 throws ArithmeticException.
     */
    public Player getPenaltyTaker(boolean homeTeam, int n) {
        List<Player> players = new ArrayList<>();
        Lineup lineup = homeTeam ? home : away;
        Set<Integer> sentOffPlayers = getSentOffPlayers(homeTeam);
        for (int i=0; i<11; i++) {
            Player player = lineup.getPlayer(i);
            if (player != null && !sentOffPlayers.contains(player.getId())) {
                players.add(player);
            }
        }

        Collections.sort(players, new Comparator<Player>() {
            @Override
            public int compare(Player player, Player t1) {
                int result = -CollectionUtils.compareInts(player.getShooting(), t1.getShooting());
                if (result == 0) {
                    result = CollectionUtils.compareInts(player.getId(), t1.getId());
                }
                return result;
            }
        });
        Player result = players.get(n % players.size());
        return result;
    }

    @Override
    public Map<Integer, Integer> getGoalCounts() {
        return substitutions;
    }

    @Override
    public boolean isPlayerInjured(int min) {
        MatchStats stats = getStatsSource();
        // This is true only from minute 120 onwards, with a level score, outside a knockout.
        return min >= 120 && stats.homeGoals == stats.awayGoals && !knockout;
    }

    @Override
    public Map<Integer, Integer> getTeamChemistry() {
        return homeStamina;
    }

    @Keep
    public enum AttributeGoalSituationType {
        PAC(R.string.pac),
        SHO(R.string.sho),
        PAS(R.string.pas),
        DRI(R.string.dri),
        DEF(R.string.def),
        PHY(R.string.phy),
        RATING(R.string.rating),
        STAMINA(R.string.stamina);

        int resId;

        AttributeGoalSituationType(int n) {
            this.resId = n;
        }

    }

    /**
     * The situation's minute is its key in the situations map. createSituations fills in type and
     * homeSide.
     */
    public static class AttributeSituation {
        AttributeGoalSituationType type;
        boolean homeSide;
    }


}
