/*
 * Holds one simulated match event as public fields: its type, side, players, position, duration
 * and running score, plus a processed flag that starts false.
 */
package match.simulation;

import app.cards.Player;

import com.solvenix.dogefut23.simulation.engine.MatchEventType;
import com.solvenix.dogefut23.simulation.engine.MatchGoalType;

public class MatchEvent {
    public MatchEventType type;
    public boolean home;
    public boolean penalty;
    public MatchGoalType goalType;
    public Player player;
    public Player assistPlayer;
    public float posX;
    public float posY;

    public int duration;
    public int scoreHome;
    public int scoreAway;
    public boolean processed = false;

    public MatchEvent(MatchEventType type) {
        this.type = type;
    }
}
