/*
 * Two states for each filter: nothing chosen yet, or a value chosen.
 */
package com.solvenix.dogefut23.mycards;

/** Whether a filter of the My Cards panel has a value chosen. */
public enum FilterState {
    EMPTY, CHOSEN
}
