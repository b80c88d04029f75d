/*
 * A plain data holder: two status flags, the squad list and the server's current time.
 */
package com.solvenix.dogefut23.predictor;

import java.util.List;

/** The server's answer to the squads request: its squads and time, or that it is down or the app too old. */
public class PredictorSquadsResult {
    public boolean maintenance;
    public boolean wrongVersion;
    public List<PredictorSquad> squads;
    public long currentTime;
}
