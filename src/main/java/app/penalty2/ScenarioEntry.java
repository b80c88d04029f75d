/*
 * Pairs a count with a GoalScenario. toString joins decoded text, the count and the scenario's
 * name, so it needs a non-null scenario.
 */
package app.penalty2;

import text2.StringDecoder;

public class ScenarioEntry {
    int count;
    GoalScenario scenario;

    public ScenarioEntry(int count, GoalScenario scenario) {
        this.count = count;
        this.scenario = scenario;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}) + this.count + StringDecoder.decode(new byte[]{})
                + this.scenario.getName() + StringDecoder.decode(new byte[]{});
    }
}
