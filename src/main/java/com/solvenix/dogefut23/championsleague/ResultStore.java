/*
 * Storage contract for two integer id lists, with an option to reset flags, plus a clear
 * operation.
 */
package com.solvenix.dogefut23.championsleague;

import java.util.List;

public interface ResultStore {
    void clear();

    void save(List<Integer> firstIds, List<Integer> secondIds, boolean resetFlags);
}
