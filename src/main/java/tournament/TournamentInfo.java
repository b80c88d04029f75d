/*
 * Plain data holder with public fields describing a tournament for display, including its time
 * window, flags, icon and rewards.
 */
package tournament;

import android.graphics.drawable.Drawable;

import java.util.List;

public class TournamentInfo {
    public String name;
    public int count;
    public long startTime;
    public long endTime;
    public boolean visible;
    public boolean enabled;
    public String description;
    public Drawable icon;
    public List<String> rewardNames;
    public List<Integer> rewardIds;
    public String imageName;
    public String statusText;
}
