/*
 * Keeps the score of a two-sided penalty shootout, with sides 0 and 1, and records each kick's
 * outcome in order. scoreGoal and recordMiss add one kick and report whether that kick settled the
 * shootout. isFinished answers the same question at any time using remainingKicks.
 */
package app.penalty;

import java.util.ArrayList;
import java.util.List;

public class ShootoutState {
    private int[] goals = new int[]{0,0};
    private int[] attempts = new int[]{0,0};
    private List<Boolean> resultsA = new ArrayList<>();
    private List<Boolean> resultsB = new ArrayList<>();
    private List[] results = new List[]{resultsA, resultsB};

    private int opponent(int side) {
        return side == 0 ? 1 : 0;
    }

    public int getGoals(int i) {
        return goals[i];
    }

    public boolean getKick(int i, int kickNumber) {
        // kickNumber is 1-based; asking for a kick not yet taken makes List.get throw.
        return (boolean) results[i].get(kickNumber - 1);
    }

    // Five regular kicks, then one more whenever the opponent has taken more.
    public int remainingKicks(int index) {
        // After 3 attempts, 2 remain. At 5 attempts each, both sides get 0; once side 0 takes a
        // sixth, side 1 gets 1, which gives sudden death.
        if (attempts[index] < 5) {
            return 5 - attempts[index];
        } else {
            return attempts[opponent(index)] > attempts[index] ? 1 : 0;
        }
    }

    public int getAttempts(int index) {
        return attempts[index];
    }

    public boolean scoreGoal(int index) {
        results[index].add(true);
        goals[index]++;
        attempts[index]++;
        // True when the opponent can no longer catch up: 4 goals from 4 kicks against 0 goals from
        // 3 kicks gives 4 > 0 + 2.
        return goals[index] > goals[opponent(index)] + remainingKicks(opponent(index));
    }

    public boolean isFinished() {
        // Level at 3 to 3 after five kicks each leaves both remaining counts at 0. Neither
        // condition fails, so the shootout goes on.
        return !(remainingKicks(0) + goals[0] >= goals[1] && remainingKicks(1) + goals[1] >= goals[0]);
    }

    public boolean recordMiss(int index) {
        results[index].add(false);
        attempts[index]++;
        // True when this side can no longer reach the opponent: 1 goal from 4 attempts leaves 1
        // kick remaining, and against 3 goals that gives 2 < 3.
        return remainingKicks(index) + goals[index] < goals[opponent(index)] ;
    }
}
