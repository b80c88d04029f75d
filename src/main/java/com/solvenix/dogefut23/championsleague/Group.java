/*
 * Ranks a four-team group from its finished results. The constructor creates six Match objects in
 * a fixed order and gives each a matchday, and whoever plays them later fills in the results.
 * getStandings totals points, goals and results per team and sorts them. Teams level on points,
 * goal difference and goals scored share a bucket, and each bucket is reordered by calling
 * getStandings on a smaller Group that holds only those teams and the matches among them, which
 * can recurse further.
 */
package com.solvenix.dogefut23.championsleague;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Group {

    /**
     * Kept in schedule order, so index i belongs to matchday i / 2; getMatch relies on that order.
     */
    private List<Match> matches = new ArrayList<Match>();
    private List<Team> teams;

    /**
     * Any size other than four leaves the schedule empty; getStandings uses that to build
     * mini-groups whose matches are added afterwards through addExistingMatch.
     */
    public Group(List<Team> teams) {
        this.teams = teams;

        // A group of four plays six matches, two per matchday.
        if (teams.size() == 4) {
            Team T1 = teams.get(0);
            Team T2 = teams.get(1);
            Team T3 = teams.get(2);
            Team T4 = teams.get(3);
            playMatch(T1, T2);
            playMatch(T3, T4);
            playMatch(T4, T2);
            playMatch(T3, T1);
            playMatch(T2, T3);
            playMatch(T4, T1);

            // Consecutive pairs share a stage: indexes 0 and 1 get stage 0, 2 and 3 get stage 1,
            // and 4 and 5 get stage 2.
            for (int i = 0; i < 6; ++i) {
                int stage = i / 2;
                matches.get(i).setStage(stage);
            }
        }
    }

    private void addMatch(Match aMatch) {
        matches.add(aMatch);
    }

    private void playMatch(Team home, Team away) {
        addMatch(new Match(home, away));
    }

    /**
     * Adds the caller's Match object itself, so a mini-group sees the same results as the parent
     * group.
     */
    private void addExistingMatch(Match m) {
        addMatch(m);
    }

    public Match getMatch(int i) {
        return matches.get(i);
    }

    public List<Match> getMatches() {
        return matches;
    }

    /**
     * Standings for this group. Teams still level on points, goal difference
     * and goals scored are ranked again by a mini-group built from the matches
     * played between them.
     */
    public List<GroupEntry> getStandings() {
        // Both teams of every counted match must be in teams, or the lookups below return null.
        Map<Integer, GroupEntry> entryMap = new HashMap<>();
        for (Team t : teams) {
            entryMap.put(t.id, new GroupEntry(t));
        }

        for (Match m : matches) {
            if (!m.isFinished()) {
                continue;
            }
            GroupEntry home = entryMap.get(m.getHome().id);
            home.points += m.getHomePoints();
            GroupEntry away = entryMap.get(m.getAway().id);
            away.points += m.getAwayPoints();

            home.goalsFor += m.getHomeGoals();
            away.goalsAgainst += m.getHomeGoals();
            away.goalsFor += m.getAwayGoals();
            home.goalsAgainst += m.getAwayGoals();

            // Result code 0 is a home win, 1 an away win, and anything else a draw.
            if (m.getResultCode() == 0) {
                home.wins++;
                away.losses++;
            } else if (m.getResultCode() == 1) {
                home.losses++;
                away.wins++;
            } else {
                home.draws++;
                away.draws++;
            }
        }

        List<GroupEntry> entries = new ArrayList<>();
        for (GroupEntry e : entryMap.values()) {
            entries.add(e);
        }
        // HashMap iteration order is arbitrary, so this sort sets the order that buckets and
        // untied teams keep.
        Collections.sort(entries, new CardOrderComparator());

        // Bucket by (points, GD, GF); buckets with more than one entry hold tied teams.
        Map<Long, List<GroupEntry>> subGroups = new LinkedHashMap<>();
        // For example, 7 points with 5 goals for and 2 against give 7,000,000 + 3,000 + 5 =
        // 7,003,005. Teams with equal keys share a list, and the LinkedHashMap keeps the buckets
        // in sorted order.
        for (GroupEntry e : entries) {
            long key = 1000000L * e.points
                    + 1000 * (e.goalsFor - e.goalsAgainst)
                    + e.goalsFor;
            List<GroupEntry> sub = subGroups.get(key);
            if (sub == null) {
                sub = new ArrayList<>();
                subGroups.put(key, sub);
            }
            sub.add(e);
        }

        List<GroupEntry> newEntries = new ArrayList<>();
        for (List<GroupEntry> elements : subGroups.values()) {
            // The full-tie case also ends the recursion: without it, a mini-group whose teams all
            // tie again would build the same mini-group forever.
            if (elements.size() == 1 || elements.size() == teams.size()) {
                // No tie left (or every team is tied — can't mini-group a full
                // tie, so keep the aggregate ordering we already have).
                newEntries.addAll(elements);
                continue;
            }
            // Build a mini-group from just the matches played between these teams.
            Set<Integer> teamsToUse = new HashSet<>();
            List<Team> teamList = new ArrayList<>();
            Map<Integer, GroupEntry> teamIdToEntry = new HashMap<>();
            for (GroupEntry ge : elements) {
                teamList.add(ge.team);
                teamsToUse.add(ge.team.id);
                teamIdToEntry.put(ge.team.id, ge);
            }
            // With a four-team parent the bucket holds two or three teams, so the constructor
            // schedules nothing and only the mutual matches added below are counted.
            Group subgroup = new Group(teamList);
            for (Match m : matches) {
                if (teamsToUse.contains(m.getHome().id) && teamsToUse.contains(m.getAway().id)) {
                    subgroup.addExistingMatch(m);
                }
            }
            // Recursive call; its order replaces the aggregate order within this bucket.
            List<GroupEntry> subgroupEntries = subgroup.getStandings();
            for (GroupEntry ge : subgroupEntries) {
                GroupEntry originalEntry = teamIdToEntry.get(ge.team.id);
                // Copies the head-to-head figures onto this call's own entry, because the
                // recursive call built separate entries whose values are only read here.
                if (!originalEntry.resolved) {
                    originalEntry.resolved = true;
                    originalEntry.tiePoints = ge.points;
                    originalEntry.tieWins = ge.wins;
                    originalEntry.tieLosses = ge.losses;
                    originalEntry.tieDraws = ge.draws;
                    originalEntry.tieGoalsAgainst = ge.goalsAgainst;
                    originalEntry.tieGoalsFor = ge.goalsFor;
                }
                newEntries.add(originalEntry);
            }
        }

        return newEntries;
    }

    public List<Team> getTeams() {
        return teams;
    }
}
