package app.sbc;

import app.draft.Lineup;

import com.solvenix.dogefut23.app.MainActivity;

/**
 * A condition on the lineup that is checked against it and described to the
 * player as text.
 */
public interface Requirement {

    boolean isMet(Lineup lineup, MainActivity activity);

    String describe(Lineup lineup, MainActivity activity);
}
