/*
 * Holds a goal scenario that is described entirely by data given to the constructor: two lineups,
 * two segment lists, a left and a right index, two exclusion lists, a score limit and speed
 * points. The constructor checks the lineups and the indices once every field is set. createResult
 * passes the whole object to ScenarioFactory, which builds the CurveProgression from these fields,
 * and it does not use the random argument.
 */
package app.penalty2;

import android.content.Context;

import com.solvenix.dogefut23.simulation.engine.MatchGoalType;

import java.util.List;
import java.util.Random;

import text2.StringDecoder;

public class ConfiguredGoalScenario implements GoalScenario {
    MatchGoalType goalType;
    String name;
    List<Segment> segmentsA;
    List<Segment> segmentsB;
    boolean inverted;
    public int scoreLimit;
    public List<ShotModifier> speedPoints;
    List<Integer> lineupA;
    List<Integer> lineupB;

    int leftIndex;
    int rightIndex;

    List<Integer> excludedA;
    List<Integer> excludedB;

    public ConfiguredGoalScenario(MatchGoalType goalType, String name, List<Integer> lineupA, List<Integer> lineupB, int leftIndex, int rightIndex, List<Segment> segmentsA, List<Segment> segmentsB, boolean inverted, int scoreLimit, List<ShotModifier> speedPoints, List<Integer> excludedA, List<Integer> excludedB) {
        this.goalType = goalType;
        this.name = name;
        this.lineupA = lineupA;
        this.lineupB = lineupB;
        this.leftIndex = leftIndex;
        this.rightIndex = rightIndex;
        this.segmentsA = segmentsA;
        this.segmentsB = segmentsB;
        this.inverted = inverted;
        this.scoreLimit = scoreLimit;
        this.speedPoints = speedPoints;
        this.excludedA = excludedA;
        this.excludedB = excludedB;
        // Both lineups go through ScenarioRegistry.checkPermutation, and any exception it throws
        // stops construction.
        ScenarioRegistry.checkPermutation(name, lineupA);
        ScenarioRegistry.checkPermutation(name, lineupB);
        // Only excludedA is checked here, against both chosen indices. excludedB is stored but not
        // checked in this constructor.
        if (excludedA.contains(leftIndex) || excludedA.contains(rightIndex)) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}) + name);
        }
        // The two indices must differ. For example, left 3 with right 3 is rejected, and the
        // scenario name is appended to the message.
        if (leftIndex == rightIndex) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}) + name);
        }
    }

    @Override
    public CurveProgression createResult(Context context, Random random, boolean lockViewToLeft) {
        // The Random is not passed on, so the result depends only on this object's fields and the
        // view flag.
        return ScenarioFactory.createResult(context, this, lockViewToLeft);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public MatchGoalType getGoalType() {
        return this.goalType;
    }
}
