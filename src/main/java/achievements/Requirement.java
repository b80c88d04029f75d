/*
 * Achievement condition expressed as a progress value and a target, both read through the
 * activity.
 */
package achievements;

import com.solvenix.dogefut23.app.MainActivity;

public interface Requirement {
    long getProgress(MainActivity mainActivity);

    long getTarget(MainActivity mainActivity);
}
