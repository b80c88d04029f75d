/*
 * Read access to a lineup's slots, indexed 0–10 by the simulator, plus its line strength.
 */
package match.simulation;

import app.cards.Player;

public interface Squad {

    String getPositionAt(int i);

    int getRatingAt(int i);

    Player getPlayerAt(int i);

    int getLineStrength();
}
