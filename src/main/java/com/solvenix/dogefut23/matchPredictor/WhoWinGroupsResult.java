/*
 * Either flags maintenance or a required update, or carries the groups and server time.
 */
package com.solvenix.dogefut23.matchPredictor;

import java.util.List;

public class WhoWinGroupsResult {
    public boolean updateRequired = false;
    public boolean maintenance = false;
    public List<WhoWinGroup> groups;
    public long serverTime;
}
