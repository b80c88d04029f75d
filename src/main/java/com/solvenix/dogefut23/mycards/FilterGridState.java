/*
 * One constant for each grid the panel can show, plus EMPTY.
 */
package com.solvenix.dogefut23.mycards;

/** Which filter grid the My Cards filter panel shows. */
public enum FilterGridState {
    EMPTY, CARDS, CLUBS, LEAGUES, NATIONS, OVERALLS, POSITIONS, SORT
}
