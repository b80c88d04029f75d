/*
 * A plain mutable record with public fields and no logic; whoever builds a bracket slot fills the
 * fields directly, and readers take them as they were set.
 */
package tournament;

import android.graphics.drawable.Drawable;

import java.util.List;

/** A team in a tournament bracket slot, filled from the room's queue entry. */
public class GoalStats {
    public String uid;
    public String teamName;
    public String formation;
    public List<Integer> players;
    public List<String> positions;
    public String flag;
    public Drawable flagDrawable;
    public long kitId;
    public long kitCdId;
    public boolean iosPlayer;
    public int seed;
    public boolean isUserTeam;
}
