/*
 * Holds one logo puzzle: the answer mask sets the number of slots, and letters fills the pool.
 */
package com.solvenix.dogefut23.logoquiz;

import java.util.List;

public class LogoPuzzle {
    public int imageName;
    public String answerMask;
    public List<String> letters;
    public boolean preSolved;
    public int coins;
    public Integer groupId;
}
