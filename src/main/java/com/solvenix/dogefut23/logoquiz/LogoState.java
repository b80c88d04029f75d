/*
 * @Keep stops shrinkers from removing or renaming this holder for saved word-game progress indexes
 * and letters.
 */
package com.solvenix.dogefut23.logoquiz;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Set;

@Keep
public class LogoState {
    public Set<Integer> blockedIndexes;
    public Set<Integer> hiddenIndexes;
    public List<String> answerLetters;
    public List<Integer> usedIndexes;
}
