/*
 * Requirement that counts as met for every lineup, whatever its players, and whose text is a
 * single string resource fixed at construction.
 */
package app.sbc;

import app.draft.Lineup;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;

/**
 * Requirement that always evaluates to "met" with a fixed message.
 */
public class AlwaysMetRequirement implements Requirement {

    private int messageResId;

    public AlwaysMetRequirement(int messageResId) {
        this.messageResId = messageResId;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity activity) {
        return true;
    }

    @Override
    public String describe(Lineup lineup, MainActivity activity) {
        new ViewUtils(activity);
        // The lineup is never consulted, so the text is identical whether or not one is passed.
        return activity.getString(messageResId);
    }
}
