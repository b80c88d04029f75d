/*
 * Contract that maps an int to a list of integer ids and builds a Lineup from such a list.
 */
package com.solvenix.dogefut23.championsleague;

import app.draft.Lineup;

import java.util.List;

public interface MatchResultSource {
    Lineup buildResult(List<Integer> list);

    List<Integer> getMatchIds(int i);
}
