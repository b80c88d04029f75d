/*
 * Keeps the challenge config in its own field as well as handing it to BaseDraftScreen, so
 * subclasses read it as an SbcConfig.
 */
package app.draft;

import com.solvenix.dogefut23.app.MainActivity;

import app.sbc.SbcConfig;

/** A squad screen that solves the challenge it holds in {@link #config}. */
public abstract class BaseSbcAction extends BaseDraftScreen {
    protected SbcConfig config;

    public BaseSbcAction(MainActivity activity, SbcConfig config) {
        super(activity, config);
        this.config = config;
    }
}
