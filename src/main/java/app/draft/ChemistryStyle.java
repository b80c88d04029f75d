/*
 * Chemistry kinds that DraftProgress uses to pick thresholds and score bonus.
 */
package app.draft;

public enum ChemistryStyle {
    CHEMISTRY_NATION,
    CHEMISTRY_LEAGUE,
    CHEMISTRY_CLUB
}
