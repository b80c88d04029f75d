/*
 * Event payload pairing an SbcConfig with a Lineup; isLineupEvent scores only its type.
 */
package checks;

import app.draft.Lineup;
import app.sbc.SbcConfig;

public class LineupEvent implements ActionContext {
    public SbcConfig coach;
    public Lineup squad;
}
