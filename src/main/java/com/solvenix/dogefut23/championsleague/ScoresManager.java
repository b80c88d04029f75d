/*
 * Runs a 32-team cup for one user-controlled team: eight groups of four play six matches each, and
 * group standings then feed a round of sixteen, quarter finals, semi finals, a third-place match
 * and a final. The user's own results come in through recordResult, which stores the result,
 * simulates the other matches due at that point with MatchSimulator, builds the next round from
 * finished winners and saves everything through resultStore. Each team has a CupSquadSnapshot in
 * snapshots holding its player ids and per-player markers, which every simulated match lowers and
 * then raises again. Snapshots must be filled by initialize or restoreState before any match is
 * simulated. Saved state is two flat integer lists, written in allMatches order and read back in
 * that same order by restoreState.
 */
package com.solvenix.dogefut23.championsleague;

import androidx.annotation.Keep;

import app.packs.SquadBuilder;
import app.cards.CardPool;
import app.cards.Player;
import app.draft.Lineup;
import squads.LineupSquad;
import android.util.Pair;
import app.activity.CardViews;

import com.solvenix.dogefut23.simulation.engine.MatchEventType;
import com.solvenix.dogefut23.simulation.engine.MatchGoalType;

import match.simulation.MatchEvent;
import match.simulation.MatchSimulator;
import match.simulation.MatchStats;
import match.simulation.MinuteEvents;
import match.simulation.Squad;

import text2.StringDecoder;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class ScoresManager {
    /**
     * Receives the full state after initialize and after every recorded result, and is cleared
     * after a pending match is replayed on restore.
     */
    private ResultStore resultStore;
    private TeamNameSource teamNames;
    /**
     * Set by the constructor and overwritten by restoreState from the first value of the save
     * header.
     */
    private int userTeamId;
    /**
     * Computed once in the constructor from groupTeamIds; restoreState does not recompute it.
     */
    private int myGroupIndex;
    /**
     * Supplies player id lists for teams other than the user's and turns id lists into lineups for
     * simulation.
     */
    private MatchResultSource resultSource;
    private List<Group> groups;
    /**
     * Kept in bracket order: entries 2k and 2k+1 feed the k-th match of the next round.
     */
    private List<Match> roundOfSixteen;
    private List<Match> quarterFinals;
    private List<Match> semiFinals;
    /**
     * Stays null until both semi finals are finished; updateFinal then sets this and
     * thirdPlaceMatch together.
     */
    private Match finalMatch;
    private Match thirdPlaceMatch;
    /**
     * Only used to draw the seed passed to each MatchSimulator.
     */
    private Random random;
    /**
     * Keyed by team id; stays empty until loadSnapshots or restoreSnapshots runs.
     */
    private Map<Integer, CupSquadSnapshot> snapshots;
    /**
     * One row per group, listing that group's team ids in group order; seedValues must have the
     * same shape because buildSeedMap reads both arrays with the same indexes.
     */
    public static final int[][] groupTeamIds = {};

    public static final int[][] seedValues = {};

    /**
     * findSlot searches this table for a value and returns its row as a group index and its column
     * as a standings position; getTeamAt uses it to fill bracket slots 0 to 15.
     */
    private static final int[][] slotPositions = {};

    /**
     * When true, initialize simulates every group match and as much of the bracket as it can
     * before the first save.
     */
    public static boolean autoFillDefaults;

    /**
     * Group fixtures are built here, but snapshots stay empty until initialize or restoreState.
     * Throws if teamId is not in groupTeamIds.
     */
    public ScoresManager(int teamId, TeamNameSource names, ResultStore store, MatchResultSource source) {
        this.groups = new ArrayList<>();
        this.roundOfSixteen = new ArrayList<>();
        this.quarterFinals = new ArrayList<>();
        this.semiFinals = new ArrayList<>();
        this.finalMatch = null;
        this.thirdPlaceMatch = null;
        this.random = new SecureRandom();
        this.snapshots = new HashMap<>();
        this.resultStore = store;
        this.teamNames = names;
        this.userTeamId = teamId;
        this.myGroupIndex = groupIndexOf(teamId);
        this.resultSource = source;
        initGroups();
    }

    /**
     * Returns the first match in list order that involves the team, or null when none does.
     */
    private Match findMatchWithTeam(List<Match> matches, int teamId) {
        for (Match m : matches) {
            if (m.involves(teamId)) {
                return m;
            }
        }
        return null;
    }

    private Match findUserMatch(List<Match> matches) {
        return findMatchWithTeam(matches, userTeamId);
    }

    /**
     * Leaves the user's match untouched so it can only be completed through recordResult.
     */
    private void simulateUnfinished(List<Match> matches) {
        for (Match m : matches) {
            if (!m.isFinished() && !m.involves(userTeamId)) {
                simulateRegularMatch(m);
            }
        }
    }

    /**
     * Builds quarter finals from the winners of round-of-sixteen matches 0-1, 2-3, 4-5 and 6-7,
     * and only when all eight are finished. Once a pairing containing the user is created,
     * isFiller stays true, so that pairing and every later one in the loop are left unplayed here.
     * For example, if the user is in pairing 1, pairing 0 is simulated and pairings 1 to 3 wait;
     * recordResult later simulates them with simulateUnfinished.
     */
    private void createQuarterFinals(boolean autoSimulate) {
        if (roundOfSixteen.size() == 8 && allFinished(roundOfSixteen)) {
            boolean isFiller = false;
            for (int i = 0; i < 4; i++) {
                Match m1 = roundOfSixteen.get(i * 2);
                Match m2 = roundOfSixteen.get(i * 2 + 1);
                if (m1.isFinished() && m2.isFinished()) {
                    Team teamA = m1.getWinner();
                    Team teamB = m2.getWinner();
                    Match m = new Match(teamA, teamB);
                    quarterFinals.add(m);
                    if (teamA.id == userTeamId || teamB.id == userTeamId) {
                        isFiller = true;
                    }
                    if (!isFiller && autoSimulate) {
                        simulateRegularMatch(m);
                    }
                }
            }
        }
        // Runs even when no quarter finals were created, because createSemiFinals checks its own
        // preconditions.
        if (autoSimulate) {
            createSemiFinals(true);
        }
    }

    /**
     * Same pairing rule as createQuarterFinals, applied to quarter finals 0-1 and 2-3.
     */
    private void createSemiFinals(boolean autoSimulate) {
        if (quarterFinals.size() == 4 && allFinished(quarterFinals)) {
            boolean isFiller = false;
            for (int i = 0; i < 2; i++) {
                Match m1 = quarterFinals.get(i * 2);
                Match m2 = quarterFinals.get(i * 2 + 1);
                if (m1.isFinished() && m2.isFinished()) {
                    Team teamA = m1.getWinner();
                    Team teamB = m2.getWinner();
                    Match m = new Match(teamA, teamB);
                    semiFinals.add(m);
                    if (teamA.id == userTeamId || teamB.id == userTeamId) {
                        isFiller = true;
                    }
                    if (!isFiller && autoSimulate) {
                        simulateRegularMatch(m);
                    }
                }
            }
        }
        // Always called, passing autoSimulate on, so a full restore or a cascade can reach the
        // final.
        updateFinal(autoSimulate);
    }

    /**
     * Creates the third-place match from the semi-final losers and the final from the winners.
     * isFiller is shared by both: if the user plays for third place, the final is not simulated
     * here either, and recordResult later simulates it once the user's third-place result arrives.
     */
    private void updateFinal(boolean autoSimulate) {
        if (semiFinals.size() == 2 && allFinished(semiFinals)) {
            Match m1 = semiFinals.get(0);
            Match m2 = semiFinals.get(1);
            if (m1.isFinished() && m2.isFinished()) {
                Team winner1 = m1.getWinner();
                Team winner2 = m2.getWinner();
                Team loser1 = m1.getLoser();
                Team loser2 = m2.getLoser();
                thirdPlaceMatch = new Match(loser1, loser2);
                boolean isFiller = false;
                if (loser1.id == userTeamId || loser2.id == userTeamId) {
                    isFiller = true;
                }
                if (!isFiller && autoSimulate) {
                    simulateRegularMatch(thirdPlaceMatch);
                }
                finalMatch = new Match(winner1, winner2);
                if (winner1.id == userTeamId || winner2.id == userTeamId) {
                    isFiller = true;
                }
                if (!isFiller && autoSimulate) {
                    simulateRegularMatch(finalMatch);
                }
            }
        }
    }

    private boolean allFinished(List<Match> matches) {
        for (Match m : matches) {
            if (!m.isFinished()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Passes true as allowExtra to simulateKnockout; group matches are run through this path.
     */
    private void simulateKnockoutMatch(Match match) {
        simulateMatch(match, true);
    }

    /**
     * Passes false as allowExtra; every bracket match is run through this path.
     */
    private void simulateRegularMatch(Match match) {
        simulateMatch(match, false);
    }

    /**
     * Rebuilds the marker map from the squad's first eleven players only: a player with no marker
     * gets 20, one with a marker loses 80, and any result at or below zero becomes 1. Players
     * outside those eleven drop out of the map. For example, 100 becomes 20 and 50 becomes -30,
     * which is raised to 1.
     */
    private void updateMarkers(int teamId, Squad team) {
        Map<Integer, Integer> newMarkers = new HashMap<>();
        Map<Integer, Integer> oldMarkers = getSeedMarkers(teamId);
        int idx = 0;
        while (idx < 11) {
            Player p = team.getPlayerAt(idx);
            int pid = p.getId();
            Integer oldMarker = oldMarkers.get(pid);
            if (oldMarker == null) {
                oldMarker = 20;
            } else {
                oldMarker -= 80;
            }
            if (oldMarker <= 0) {
                oldMarker = 1;
            }
            newMarkers.put(pid, oldMarker);
            idx++;
        }
        snapshots.get(teamId).markers = newMarkers;
    }

    /**
     * Adds 60 to every marker and caps it at 100, writing a new map. After updateMarkers this
     * gives 20 to 80, 1 to 61, and a missing marker 20 to 80.
     */
    private void boostMarkers(int teamId) {
        Map<Integer, Integer> boosted = new HashMap<>();
        Iterator markIter = snapshots.get(teamId).markers.entrySet().iterator();
        while (markIter.hasNext()) {
            Map.Entry<Integer, Integer> marker = (Map.Entry) markIter.next();
            int pid = marker.getKey();
            int value = marker.getValue() + 60;
            if (value > 100) {
                value = 100;
            }
            boosted.put(pid, value);
        }
        snapshots.get(teamId).markers = boosted;
    }

    /**
     * Builds both squads from the teams' snapshot player ids, seeds them from the static seed
     * table, simulates, and then adjusts both teams' markers. Both team ids must be present in
     * snapshots.
     */
    private void simulateMatch(Match match, boolean allowExtra) {
        int homeTeamId = match.getHome().id;
        int awayTeamId = match.getAway().id;
        // Rebuilt from the static tables on every call; it holds only the per-team seed value.
        Map<Integer, Integer> seeds = buildSeedMap();

        LineupSquad homeSquad = new LineupSquad(resultSource.buildResult(snapshots.get(homeTeamId).playerIds));
        homeSquad.setSeed(seeds.get(homeTeamId));

        LineupSquad awaySquad = new LineupSquad(resultSource.buildResult(snapshots.get(awayTeamId).playerIds));
        awaySquad.setSeed(seeds.get(awayTeamId));

        // A fresh random seed on each call means a replay gives a different result, so restored
        // matches come from saved events rather than from a new simulation.
        MatchSimulator simulator = new MatchSimulator(homeSquad, awaySquad, random.nextInt(), match.getHome().shortName, match.getAway().shortName);
        simulator.setAttackingBias(true);
        simulator.setOwnGoalsAllowed(true);

        MatchStats stats = simulator.simulateKnockout(allowExtra);

        // Marker update must come before the boost. Together they take a starter with 100 down to
        // 20 and back up to 80.
        updateMarkers(homeTeamId, homeSquad);
        updateMarkers(awayTeamId, awaySquad);
        boostMarkers(homeTeamId);
        boostMarkers(awayTeamId);

        // Results from simulation are stored in home/away order with the last argument false;
        // recordResult passes true only when the user is the away side.
        match.setResult(stats.homeGoals, stats.awayGoals, stats.minutes, false);
    }

    /**
     * Teams are added in the order of the group's row in groupTeamIds; add(slot, entry) always
     * appends because slot equals the list size.
     */
    private Group buildGroup(int groupIdx) {
        List<Team> groupTeams = new ArrayList<>();
        int slot = 0;
        for (int teamId : groupTeamIds[groupIdx]) {
            String name = teamNames.getName(teamId);
            Team entry = new Team(teamNames.getShortName(teamId), name, teamId);
            groupTeams.add(slot, entry);
            slot++;
        }
        return new Group(groupTeams);
    }

    /**
     * Builds exactly eight groups, so groupTeamIds needs at least eight rows.
     */
    private void initGroups() {
        for (int i = 0; i < 8; i++) {
            Group g = buildGroup(i);
            groups.add(g);
        }
    }

    /**
     * Plays all six matches of every group, the user's included, then lets createRoundOfSixteen
     * cascade as far as the user's first unplayed pairing.
     */
    private void fillDefaultResults() {
        for (int i = 0; i < 8; i++) {
            Group group = getGroup(i);
            for (int j = 0; j < 6; j++) {
                Match match = group.getMatch(j);
                simulateKnockoutMatch(match);
            }
        }
        createRoundOfSixteen(true);
    }

    /**
     * Fills slots 0 to 15 from the current group standings through getTeamAt, so the result
     * depends on the standings being final when this runs.
     */
    private void createRoundOfSixteen(boolean autoSimulate) {
        // Pairings after the user's one are simulated once the user has played
        boolean isFiller = false;
        for (int i = 0; i < 8; i++) {
            Team teamA = getTeamAt(i * 2);
            Team teamB = getTeamAt(i * 2 + 1);
            Match m = new Match(teamA, teamB);
            roundOfSixteen.add(m);
            if (teamA.id == userTeamId || teamB.id == userTeamId) {
                isFiller = true;
            }
            if (!isFiller && autoSimulate) {
                simulateRegularMatch(m);
            }
        }
        // createQuarterFinals only adds matches once all eight round-of-sixteen matches are
        // finished, which cannot happen while the user's pairing is still open.
        if (autoSimulate) {
            createQuarterFinals(true);
        }
    }

    /**
     * Reads four values (home goals, away goals, home penalties, away penalties) and then the
     * events, in the order appendMatchData writes them. Penalties are always read to keep the
     * iterator in step, but they are applied only to a drawn knockout match.
     */
    private void restoreMatch(SquadBuilder builder, CardPool cards, Match match, Iterator<Integer> data, boolean groupStage) {
        int homeGoals = data.next();
        int awayGoals = data.next();
        int homePens = data.next();
        int awayPens = data.next();
        List<MinuteEvents> events = restoreEvents(builder, cards, data);
        match.setResult(homeGoals, awayGoals, events, false);
        if (match.isDraw() && !groupStage) {
            match.setPenaltyScore(homePens, awayPens);
        }
    }

    /**
     * Reads the minute count, then for each minute its number and event count, then seven values
     * per event: type ordinal, duration, home flag, player id, assist id, goal type ordinal and
     * penalty flag. A player or assist id of 0 means none, and a goal type of -1 means none.
     * Ordinals tie saved data to the current order of the enum constants.
     */
    private List<MinuteEvents> restoreEvents(SquadBuilder builder, CardPool cards, Iterator<Integer> data) {
        List<MinuteEvents> result = new ArrayList<>();
        int totalMinutes = data.next();
        int i = 0;
        while (i < totalMinutes) {
            MinuteEvents min = new MinuteEvents();
            min.minute = data.next();
            List<MatchEvent> filtered = new ArrayList<>();
            int totalEvents = data.next();
            int j = 0;
            while (j < totalEvents) {
                int typeIdx = data.next();
                MatchEvent ev = new MatchEvent(MatchEventType.values()[typeIdx]);
                ev.duration = data.next();
                ev.home = data.next() == 1;
                int playerId = data.next();
                if (playerId != 0) {
                    int cardId = playerId;
                    // Looks the card up by its saved id in the pool and turns it into the event's
                    // player object.
                    ev.player = CardViews.createCard(builder, cards.findCard(cardId));
                }
                int assistId = data.next();
                if (assistId != 0) {
                    int cardId = assistId;
                    ev.assistPlayer = CardViews.createCard(builder, cards.findCard(cardId));
                }
                int goalIdx = data.next();
                if (goalIdx != -1) {
                    ev.goalType = MatchGoalType.values()[goalIdx];
                }
                ev.penalty = data.next() == 1;
                filtered.add(ev);
                j++;
            }
            min.addEvents(filtered);
            result.add(min);
            i++;
        }
        return result;
    }

    /**
     * Orders group matches by matchday: for each of three passes, every group contributes its
     * matches 2·pos and 2·pos+1. With eight groups, indexes 0-1 are group 0's matches 0-1, indexes
     * 2-3 are group 1's matches 0-1, and index 16 is group 0's match 2. Save and restore both
     * depend on this order.
     */
    private List<Match> groupMatches() {
        List<Match> list = new ArrayList<>();
        int pos = 0;
        while (pos < 3) {
            for (Group g : groups) {
                list.add(g.getMatch(pos * 2));
                list.add(g.getMatch(pos * 2 + 1));
            }
            pos++;
        }
        return list;
    }

    /**
     * Fixed order: groups, round of sixteen, quarter finals, semi finals, third place, final.
     * restoreState's offsets assume exactly this order.
     */
    private List<Match> allMatches() {
        List<Match> list = new ArrayList<>();
        list.addAll(groupMatches());
        list.addAll(roundOfSixteen);
        list.addAll(quarterFinals);
        list.addAll(semiFinals);
        if (thirdPlaceMatch != null) {
            list.add(thirdPlaceMatch);
        }
        if (finalMatch != null) {
            list.add(finalMatch);
        }
        return list;
    }

    /**
     * Layout: user team id, the number of finished matches, then the data of finished matches in
     * allMatches order up to the first unfinished one.
     */
    private List<Integer> buildSaveHeader() {
        List<Integer> data = new ArrayList<>();
        data.add(userTeamId);
        List<Match> allMatches = allMatches();
        int finishedCount = 0;
        for (Match m : allMatches) {
            if (m.isFinished()) {
                finishedCount++;
            }
        }
        data.add(finishedCount);
        for (Match m : allMatches) {
            if (!m.isFinished()) {
                break;
            }
            appendMatchData(data, m);
        }
        return data;
    }

    /**
     * Writes one record per snapshot: team index, player count, player ids, marker count, then
     * id/value pairs. Records follow HashMap order, which restore does not depend on because each
     * record starts with its own key.
     */
    private List<Integer> buildSnapshotIds() {
        List<Integer> data = new ArrayList<>();
        for (CupSquadSnapshot snap : snapshots.values()) {
            data.add(snap.teamIndex);
            data.add(snap.playerIds.size());
            data.addAll(snap.playerIds);
            data.add(snap.markers.size());
            for (Map.Entry<Integer, Integer> marker : snap.markers.entrySet()) {
                data.add(marker.getKey());
                data.add(marker.getValue());
            }
        }
        return data;
    }

    /**
     * Flattens groupTeamIds row by row, keeping group order.
     */
    public static List<Integer> getAllTeamIds() {
        List<Integer> teamIds = new ArrayList<>();
        for (int[] group : groupTeamIds) {
            for (int teamId : group) {
                teamIds.add(teamId);
            }
        }
        return teamIds;
    }

    /**
     * Gives the user's team the passed player ids and every other team the ids from resultSource.
     * Every player starts with a marker of 100, and one snapshot is made per team in groupTeamIds.
     */
    private void loadSnapshots(List<Integer> userPlayerIds) {
        List<Integer> teamIds = getAllTeamIds();
        for (int idx = 0; idx < teamIds.size(); idx++) {
            int teamId = teamIds.get(idx);
            CupSquadSnapshot snap;
            if (teamId == userTeamId) {
                Map<Integer, Integer> markers = new HashMap<>();
                for (int j = 0; j < userPlayerIds.size(); j++) {
                    markers.put(userPlayerIds.get(j), 100);
                }
                snap = new CupSquadSnapshot(userTeamId, userPlayerIds, markers);
            } else {
                List<Integer> playerIds = resultSource.getMatchIds(teamId);
                Map<Integer, Integer> markers = new HashMap<>();
                for (int j = 0; j < playerIds.size(); j++) {
                    markers.put(playerIds.get(j), 100);
                }
                snap = new CupSquadSnapshot(teamId, playerIds, markers);
            }
            snapshots.put(teamId, snap);
        }
    }

    /**
     * Reads exactly 32 records and replaces the whole snapshot map, so the data must hold one
     * record per tournament team in buildSnapshotIds format.
     */
    private void restoreSnapshots(List<Integer> data) {
        snapshots = new HashMap<>();
        Iterator<Integer> iter = data.listIterator();
        for (int i = 0; i < 32; i++) {
            int teamId = iter.next();
            int playerCount = iter.next();
            List<Integer> playerIds = new ArrayList<>();
            for (int j = 0; j < playerCount; j++) {
                playerIds.add(iter.next());
            }
            int markerCount = iter.next();
            Map<Integer, Integer> markers = new HashMap<>();
            for (int j = 0; j < markerCount; j++) {
                int playerId = iter.next();
                int markValue = iter.next();
                markers.put(playerId, markValue);
            }
            CupSquadSnapshot snap = new CupSquadSnapshot(teamId, playerIds, markers);
            snapshots.put(teamId, snap);
        }
    }

    /**
     * Throws a RuntimeException that ends with the team id when the team is in none of the eight
     * groups.
     */
    private int groupIndexOf(int teamId) {
        for (int i = 0; i < 8; i++) {
            for (int tid : groupTeamIds[i]) {
                if (tid == teamId) {
                    return i;
                }
            }
        }
        throw new RuntimeException(StringDecoder.decode(new byte[]{}) + teamId);
    }

    /**
     * Returns the row and column of the first cell equal to the value, or null when no cell
     * matches.
     */
    private Pair<Integer, Integer> findSlot(int teamId) {
        int i = 0;
        while (i < slotPositions.length) {
            int j = 0;
            while (j < slotPositions[i].length) {
                if (slotPositions[i][j] == teamId) {
                    return new Pair<>(i, j);
                }
                j++;
            }
            i++;
        }
        return null;
    }

    /**
     * The argument is looked up as a value in slotPositions, so it must be present there; the team
     * at that standings position of that group is returned.
     */
    public Team getTeamAt(int teamId) {
        Pair<Integer, Integer> loc = findSlot(teamId);
        Group grp = groups.get(loc.first);
        GroupEntry entry = (GroupEntry) grp.getStandings().get(loc.second);
        return entry.team;
    }

    /**
     * Writes the exact layout that restoreMatch and restoreEvents read back, using 0 for a missing
     * player or assist and -1 for a missing goal type.
     */
    private void appendMatchData(List<Integer> data, Match match) {
        data.add(match.getHomeGoals());
        data.add(match.getAwayGoals());
        data.add(match.getHomePenalties());
        data.add(match.getAwayPenalties());
        List<MinuteEvents> minuteList = match.getEvents();
        data.add(minuteList.size());
        for (MinuteEvents minute : minuteList) {
            data.add(minute.minute);
            data.add(minute.events.size());
            for (MatchEvent ev : minute.events) {
                data.add(ev.type.ordinal());
                data.add(ev.duration);
                data.add(ev.home ? 1 : 0);
                data.add(ev.player != null ? ev.player.getId() : 0);
                data.add(ev.assistPlayer != null ? ev.assistPlayer.getId() : 0);
                data.add(ev.goalType != null ? ev.goalType.ordinal() : -1);
                data.add(ev.penalty ? 1 : 0);
            }
        }
    }

    /**
     * When the slot is found, the label is the character at the group's index in a decoded string,
     * a decoded separator and the 1-based standings position; otherwise a decoded fallback string
     * is returned.
     */
    public String getSlotLabel(int teamId) {
        String labels = StringDecoder.decode(new byte[]{});
        Pair<Integer, Integer> loc = findSlot(teamId);
        if (loc != null) {
            char groupChar = labels.charAt(loc.first);
            return groupChar + StringDecoder.decode(new byte[]{}) + (loc.second + 1);
        }
        return StringDecoder.decode(new byte[]{});
    }

    public int getUserGroupIndex() {
        return myGroupIndex;
    }

    public int getUserTeamId() {
        return userTeamId;
    }

    public Group getGroup(int groupIdx) {
        return groups.get(groupIdx);
    }

    /**
     * Searches groups, round of sixteen, quarter finals, semi finals, third place and final in
     * that order, and returns the user's first unfinished match, or null when none is left.
     */
    public Match getCurrentMatch() {
        for (int i = 0; i < 6; i++) {
            Match m = groups.get(myGroupIndex).getMatch(i);
            if (!m.isFinished() && m.involves(userTeamId)) {
                return m;
            }
        }
        for (Match m : roundOfSixteen) {
            if (m.involves(userTeamId) && !m.isFinished()) {
                return m;
            }
        }
        for (Match m : quarterFinals) {
            if (m.involves(userTeamId) && !m.isFinished()) {
                return m;
            }
        }
        for (Match m : semiFinals) {
            if (m.involves(userTeamId) && !m.isFinished()) {
                return m;
            }
        }
        if (thirdPlaceMatch != null && thirdPlaceMatch.involves(userTeamId) && !thirdPlaceMatch.isFinished()) {
            return thirdPlaceMatch;
        }
        if (finalMatch != null && finalMatch.involves(userTeamId) && !finalMatch.isFinished()) {
            return finalMatch;
        }
        return null;
    }

    @Keep
    enum MatchStage {
        GROUP_STAGE, ONE_EIGHT, QUARTER_FINAL, SEMI_FINAL, THIRD_PLACE, FINAL, ELIMINATED
    }

    /**
     * Reports GROUP_STAGE while any group match in any group is unfinished, even after the user's
     * own six are done. It reports ELIMINATED whenever the user has no unfinished bracket match,
     * including after the final.
     */
    public MatchStage getCurrentStage() {
        if (!isGroupStageComplete()) {
            return MatchStage.GROUP_STAGE;
        }
        for (Match m : roundOfSixteen) {
            if (m.involves(userTeamId) && !m.isFinished()) {
                return MatchStage.ONE_EIGHT;
            }
        }
        for (Match m : quarterFinals) {
            if (m.involves(userTeamId) && !m.isFinished()) {
                return MatchStage.QUARTER_FINAL;
            }
        }
        for (Match m : semiFinals) {
            if (m.involves(userTeamId) && !m.isFinished()) {
                return MatchStage.SEMI_FINAL;
            }
        }
        if (thirdPlaceMatch != null && thirdPlaceMatch.involves(userTeamId) && !thirdPlaceMatch.isFinished()) {
            return MatchStage.THIRD_PLACE;
        }
        if (finalMatch != null && finalMatch.involves(userTeamId) && !finalMatch.isFinished()) {
            return MatchStage.FINAL;
        }
        return MatchStage.ELIMINATED;
    }

    /**
     * Returns -1 when there is no current match; otherwise the user's score in a match that is
     * still unfinished.
     */
    public int getUserScore() {
        Match m = getCurrentMatch();
        if (m == null) {
            return -1;
        }
        return m.getScoreFor(userTeamId);
    }

    /**
     * Returns null for an index that is not yet filled; a negative index still throws.
     */
    public Match getRoundOfSixteenMatch(int idx) {
        if (idx < roundOfSixteen.size()) {
            return roundOfSixteen.get(idx);
        }
        return null;
    }

    /**
     * Walks the team's finished matches in collectPlayableMatches order and builds one TeamStats
     * per player id, using pst.points as the key. A losses count still large enough for the
     * remaining matches is stored reduced by them: with 3 matches, idx 1 and losses 4, the stored
     * value is 4 - 3 + 1 + 1 = 3. Wins of exactly 1 toggle a player in whiteAsWins, skipped at idx
     * 4 on the first hit; a second hit in the latest match moves the player to grayAsWins. Draws
     * count only in the latest match.
     */
    public Map<Integer, TeamStats> getTeamStats(int teamId) {
        Map<Integer, TeamStats> result = new HashMap<>();
        List<Match> matches = collectPlayableMatches(teamId);
        Map<Integer, Integer> losses = new HashMap<>();
        Set<Integer> whiteAsWins = new HashSet<>();
        Set<Integer> grayAsWins = new HashSet<>();
        Set<Integer> draws = new HashSet<>();

        boolean isLatest = false;
        for (int idx = 0; idx < matches.size(); idx++) {
            isLatest = idx == matches.size() - 1;
            Match m = matches.get(idx);
            boolean isHome = m.getHome().id == teamId;
            boolean isAway = m.getAway().id == teamId;
            if (isHome || isAway) {
                Map<Integer, TeamStats> playerStats = m.getPlayerStats(isHome);
                for (TeamStats pst : playerStats.values()) {
                    if (pst.losses >= matches.size() - idx) {
                        losses.put(pst.points, pst.losses - matches.size() + idx + 1);
                    }
                    if (pst.wins == 1) {
                        if (whiteAsWins.contains(pst.points)) {
                            if (isLatest) {
                                grayAsWins.add(pst.points);
                            }
                            whiteAsWins.remove(pst.points);
                        } else if (idx != 4) {
                            whiteAsWins.add(pst.points);
                        }
                    }
                    if (pst.draws > 0 && isLatest) {
                        draws.add(pst.points);
                    }
                }
            }
        }
        Set<Integer> allPlayers = new HashSet<>();
        allPlayers.addAll(losses.keySet());
        allPlayers.addAll(draws);
        allPlayers.addAll(whiteAsWins);
        allPlayers.addAll(grayAsWins);
        for (int pid : allPlayers) {
            TeamStats tst = new TeamStats(pid);
            // Players in whiteAsWins get 1 and those in grayAsWins get 2.
            tst.wins = whiteAsWins.contains(pid) ? 1 : (grayAsWins.contains(pid) ? 2 : 0);
            tst.draws = draws.contains(pid) ? 1 : 0;
            tst.losses = losses.containsKey(pid) ? losses.get(pid) : 0;
            result.put(pid, tst);
        }
        return result;
    }

    /**
     * Group matches are always taken from the user's group, filtered to the given team. The final
     * is added when the user is in it and it is finished, and the third-place match is added last
     * when the team played it.
     */
    private List<Match> collectPlayableMatches(int teamId) {
        Group myGroup = getGroup(getUserGroupIndex());
        List<Match> matches = new ArrayList<>();
        for (Match m : myGroup.getMatches()) {
            if (m.isFinished() && m.involves(teamId)) {
                matches.add(m);
            }
        }
        Match rMatch = findMatchWithTeam(roundOfSixteen, teamId);
        if (rMatch != null && rMatch.isFinished()) {
            matches.add(rMatch);
        }
        Match qfMatch = findMatchWithTeam(quarterFinals, teamId);
        if (qfMatch != null && qfMatch.isFinished()) {
            matches.add(qfMatch);
        }
        Match sfMatch = findMatchWithTeam(semiFinals, teamId);
        if (sfMatch != null && sfMatch.isFinished()) {
            matches.add(sfMatch);
        }
        if (isUserInFinal() && finalMatch.isFinished()) {
            matches.add(finalMatch);
        }
        if (thirdPlaceMatch != null && thirdPlaceMatch.involves(teamId) && thirdPlaceMatch.isFinished()) {
            matches.add(thirdPlaceMatch);
        }
        return matches;
    }

    public Match getQuarterFinal(int idx) {
        if (idx < quarterFinals.size()) {
            return quarterFinals.get(idx);
        }
        return null;
    }

    public Match getSemiFinal(int idx) {
        if (idx < semiFinals.size()) {
            return semiFinals.get(idx);
        }
        return null;
    }

    /**
     * Maps each team id to the seed at the same row and column in seedValues.
     */
    public static Map<Integer, Integer> buildSeedMap() {
        Map<Integer, Integer> seeds = new HashMap<>();
        int gi = 0;
        while (gi < groupTeamIds.length) {
            int tid = 0;
            while (tid < groupTeamIds[gi].length) {
                int teamId = groupTeamIds[gi][tid];
                int seed = seedValues[gi][tid];
                seeds.put(teamId, seed);
                tid++;
            }
            gi++;
        }
        return seeds;
    }

    public Map<Integer, Integer> getSeedMarkers(int teamId) {
        return snapshots.get(teamId).markers;
    }

    /**
     * Builds a lineup from the team's current snapshot player ids.
     */
    public Lineup getLineup(int teamId) {
        return resultSource.buildResult(getSnapshotIds(teamId));
    }

    public Match getThirdPlaceMatch() {
        return thirdPlaceMatch;
    }

    public boolean isUserInRoundOfSixteen() {
        return findUserMatch(roundOfSixteen) != null;
    }

    public boolean isUserInQuarterFinal() {
        return findUserMatch(quarterFinals) != null;
    }

    public boolean isUserInSemiFinal() {
        return findUserMatch(semiFinals) != null;
    }

    /**
     * Returns false until the final exists and is finished.
     */
    public boolean isFinalWon() {
        if (finalMatch == null || !finalMatch.isFinished()) {
            return false;
        }
        return finalMatch.getWinner().id == userTeamId;
    }

    public boolean isFinalLost() {
        if (finalMatch == null) {
            return false;
        }
        if (!finalMatch.involves(userTeamId)) {
            return false;
        }
        return finalMatch.getWinner().id != userTeamId;
    }

    public boolean isThirdPlaceWon() {
        if (thirdPlaceMatch == null) {
            return false;
        }
        if (!thirdPlaceMatch.involves(userTeamId)) {
            return false;
        }
        return thirdPlaceMatch.getWinner().id == userTeamId;
    }

    public boolean isUserInFinal() {
        return finalMatch != null && finalMatch.involves(userTeamId);
    }

    /**
     * Requires all six matches of all eight groups to be finished.
     */
    public boolean isGroupStageComplete() {
        for (int g = 0; g < 8; g++) {
            Group grp = groups.get(g);
            int m = 0;
            while (m < 6) {
                Match match = grp.getMatch(m);
                if (!match.isFinished()) {
                    return false;
                }
                m++;
            }
        }
        return true;
    }

    /**
     * Scores and penalties are given from the user's side and swapped into home/away order when
     * the user is away. For example, an away user reporting 2:1 is stored as home 1, away 2, with
     * true as the last argument. Penalties are set only when the scores are level and the
     * shoot-out values differ.
     */
    public void recordResult(int homeScore, int awayScore, int homePenalties, int awayPenalties, List<MinuteEvents> events) {
        Match current = getCurrentMatch();
        if (current == null) {
            return;
        }
        // Read before the result is set, since the stage would move on once the current match is
        // finished.
        MatchStage stage = getCurrentStage();
        boolean penalties = false;
        if (homeScore == awayScore && homePenalties != awayPenalties) {
            penalties = true;
        }
        if (current.getHome().id == userTeamId) {
            current.setResult(homeScore, awayScore, events, false);
            if (penalties) {
                current.setPenaltyScore(homePenalties, awayPenalties);
            }
        } else {
            current.setResult(awayScore, homeScore, events, true);
            if (penalties) {
                current.setPenaltyScore(awayPenalties, homePenalties);
            }
        }
        if (stage == MatchStage.GROUP_STAGE) {
            // Simulate remaining group matches
            int maxStage = current.getStage();
            for (int g = 0; g < 8; g++) {
                Group grp = groups.get(g);
                for (int j = 0; j < 6; j++) {
                    Match m = grp.getMatch(j);
                    if (!m.isFinished() && m.getStage() <= maxStage) {
                        simulateKnockoutMatch(m);
                    }
                }
            }
            // The round of sixteen is built only after the last group match, whether played or
            // simulated.
            if (isGroupStageComplete()) {
                createRoundOfSixteen(true);
            }
        } else if (stage == MatchStage.ONE_EIGHT) {
            simulateUnfinished(roundOfSixteen);
            createQuarterFinals(true);
        } else if (stage == MatchStage.QUARTER_FINAL) {
            simulateUnfinished(quarterFinals);
            createSemiFinals(true);
        } else if (stage == MatchStage.SEMI_FINAL) {
            simulateUnfinished(semiFinals);
            updateFinal(true);
        } else if (stage == MatchStage.THIRD_PLACE) {
            // Once the user's third-place match is in, the final is the only match left unplayed.
            simulateUnfinished(Arrays.asList(finalMatch));
        } else if (stage == MatchStage.GROUP_STAGE) {
            // already handled
        }
        // The last argument is false here and true in initialize.
        resultStore.save(buildSaveHeader(), buildSnapshotIds(), false);
    }

    /**
     * Restores snapshots first, then rebuilds each round without simulation and fills it from the
     * header in allMatches order. With eight groups the offsets are 48, 56, 60, 62, 63 and 64.
     * Each round's fixtures are created only after the previous round has been restored, because
     * they are built from those results.
     */
    public void restoreState(SquadBuilder builder, CardPool cards, List<Integer> saveHeader, List<Integer> snapshotData, boolean replayPending) {
        restoreSnapshots(snapshotData);
        Iterator<Integer> iter = saveHeader.listIterator();
        userTeamId = iter.next();
        int finishedCount = iter.next();
        int groupEnd = groupTeamIds.length * 6;
        int roundOfSixteenEnd = groupEnd + 8;
        int quarterFinalEnd = roundOfSixteenEnd + 4;
        int semiFinalEnd = quarterFinalEnd + 2;
        int thirdPlaceEnd = semiFinalEnd + 1;
        int finalEnd = thirdPlaceEnd + 1;
        List<Match> groupMatches = groupMatches();
        for (int idx = 0; idx < Math.min(finishedCount, groupEnd); idx++) {
            restoreMatch(builder, cards, groupMatches.get(idx), iter, true);
        }
        if (finishedCount >= groupEnd) {
            // Reads group standings, so every group match must be restored before this call.
            createRoundOfSixteen(false);
            for (int idx = groupEnd; idx < Math.min(finishedCount, roundOfSixteenEnd); idx++) {
                restoreMatch(builder, cards, roundOfSixteen.get(idx - groupEnd), iter, false);
            }
        }
        if (finishedCount >= roundOfSixteenEnd) {
            createQuarterFinals(false);
            for (int idx = roundOfSixteenEnd; idx < Math.min(finishedCount, quarterFinalEnd); idx++) {
                restoreMatch(builder, cards, quarterFinals.get(idx - roundOfSixteenEnd), iter, false);
            }
        }
        if (finishedCount >= quarterFinalEnd) {
            createSemiFinals(false);
            for (int idx = quarterFinalEnd; idx < Math.min(finishedCount, semiFinalEnd); idx++) {
                restoreMatch(builder, cards, semiFinals.get(idx - quarterFinalEnd), iter, false);
            }
        }
        if (finishedCount >= semiFinalEnd) {
            updateFinal(false);
            if (finishedCount >= thirdPlaceEnd) {
                restoreMatch(builder, cards, thirdPlaceMatch, iter, false);
            }
            // The final is restored only when all matches, 64 with eight groups, were saved as
            // finished.
            if (finishedCount == finalEnd) {
                restoreMatch(builder, cards, finalMatch, iter, false);
            }
        }
        if (replayPending) {
            // The interrupted match counts as a 0:3 loss for the user
            recordResult(0, 3, 0, 0, new ArrayList<>());
            // recordResult has already saved the new state, and the store is cleared after that
            // save.
            resultStore.clear();
        }
    }

    /**
     * Stores the given map and then replaces it with a boosted copy, each value raised by 60 and
     * capped at 100; the caller's map is not changed.
     */
    public void setMarkers(int teamId, Map<Integer, Integer> markers) {
        snapshots.get(teamId).markers = markers;
        boostMarkers(teamId);
    }

    public List<Integer> getSnapshotIds(int teamId) {
        return snapshots.get(teamId).playerIds;
    }

    /**
     * Counts one goal per entry of each match's goal list, keyed by the entry's losses field;
     * matches with a null goal list are skipped.
     */
    public Map<Integer, Integer> countGoalsByPlayer() {
        Map<Integer, Integer> goalCounts = new HashMap<>();
        List<Match> matches = allMatches();
        for (Match m : matches) {
            List<BracketSlot> goals = m.getGoals();
            if (goals != null) {
                for (BracketSlot ev : goals) {
                    Integer prev = goalCounts.get(ev.losses);
                    if (prev == null) {
                        prev = 0;
                    }
                    prev++;
                    goalCounts.put(ev.losses, prev);
                }
            }
        }
        return goalCounts;
    }

    public Match getFinal() {
        if (finalMatch != null) {
            return finalMatch;
        }
        return null;
    }

    /**
     * Starts a new tournament: the list passed in becomes the user's squad, defaults are
     * optionally simulated, and the starting state is saved with true as the last argument.
     */
    public void initialize(List<Integer> saveData) {
        loadSnapshots(saveData);
        if (autoFillDefaults) {
            fillDefaultResults();
        }
        resultStore.save(buildSaveHeader(), buildSnapshotIds(), true);
    }

    /**
     * buildGroup reads both names for each team when building the groups.
     */
    public interface TeamNameSource {
        String getName(int teamId);
        String getShortName(int teamId);
    }
}
