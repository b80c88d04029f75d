/*
 * A plain mutable holder with public fields. Its creator passes in the match setup, and the
 * controller and pages read and write the running fields directly.
 */
package com.solvenix.dogefut23.match;

import java.util.ArrayList;
import java.util.List;

import match.simulation.EventResult;

/**
 * The state of a match being played, shared by its controller and its pages: the minute, the
 * teams and the host that feeds the minutes, the score (regular goals and shootout goals), the log
 * of shown events (newest first), and whether it has finished.
 */
public class MatchState {

    public int minute;
    public MatchTeams teams;
    public MatchHost host;
    public boolean playoffs;
    public String name;
    public long seed;
    public MatchHostImpl.ResultListener resultListener;

    public int homeGoals;
    public int awayGoals;
    public int homeScore;
    public int awayScore;
    public List<EventResult> eventLog = new ArrayList<>();
    public boolean finished;
    public boolean adPending;

    /**
     * Only the setup is passed in: both score pairs start at 0, the event log is empty, and
     * finished and adPending are false.
     */
    public MatchState(int minute, MatchTeams teams, MatchHost host, boolean playoffs, String name, long seed,
                      MatchHostImpl.ResultListener resultListener) {
        this.minute = minute;
        this.teams = teams;
        this.host = host;
        this.playoffs = playoffs;
        this.name = name;
        this.seed = seed;
        this.resultListener = resultListener;
    }
}
