/*
 * Holds the state of one letter-arrangement puzzle. Each character of the word has a slot filled
 * from a list of candidate letters, and separator characters are never fillable. answerLetters and
 * usedIndexes are parallel lists, with -1 marking a slot not filled from a candidate. fillSlot,
 * removeLetter and pickHint keep the two lists in step. blockedIndexes marks hint-fixed slots that
 * can't be removed, hiddenIndexes marks candidates that can't be placed, and getState and
 * restoreState share all four collections by reference.
 */
package com.solvenix.dogefut23.logoquiz;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import text2.StringDecoder;

public class LogoWordGame {
    /**
     * Index i matches word.charAt(i).
     */
    private List<String> answerLetters = new ArrayList<>();
    private List<Integer> usedIndexes = new ArrayList<>();
    private Set<Integer> blockedIndexes = new HashSet<>();
    private Set<Integer> hiddenIndexes = new HashSet<>();
    private String word;
    private List<String> candidates;
    /**
     * When set, isComplete returns true, which turns fillSlot, removeLetter and their callers into
     * no-ops.
     */
    boolean finished;

    LogoWordGame(String word, List<String> candidates) {
        this.word = word;
        this.candidates = candidates;

        // Every slot, separators included, starts with the placeholder and -1.
        for (int i = 0; i < word.length(); i++) {
            answerLetters.add(StringDecoder.decode(new byte[]{}));
            usedIndexes.add(-1);
        }
    }

    private void resetSlot(int slotIndex) {
        answerLetters.set(slotIndex, StringDecoder.decode(new byte[]{}));
        usedIndexes.set(slotIndex, -1);
    }

    private int findEmptySlot() {
        for (int i = 0; i < answerLetters.size(); i++) {
            // Scans left to right, so letters fill the first open non-separator slot.
            if (answerLetters.get(i).isEmpty() && !isSeparatorAt(i)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isWrongAt(int i) {
        // A separator slot never counts as wrong, whatever it holds.
        return !answerLetters.get(i).equals(String.valueOf(word.charAt(i))) && !isSeparatorAt(i);
    }

    private boolean isSeparatorAt(int i) {
        return isSeparator(String.valueOf(word.charAt(i)));
    }

    public static boolean isSeparator(String s) {
        return s.equals(StringDecoder.decode(new byte[]{}))
                || s.equals(StringDecoder.decode(new byte[]{}))
                || s.equals(StringDecoder.decode(new byte[]{}));
    }

    private void assignCandidate(int candidateIndex, int slotIndex) {
        String letter = candidates.get(candidateIndex);
        this.answerLetters.set(slotIndex, letter);
        this.usedIndexes.set(slotIndex, candidateIndex);
    }

    /**
     * Returns the slot that was filled, or -1 in four cases: the puzzle is complete, the candidate
     * is already placed, the candidate is hidden, or no slot is open. For example, with slot 0
     * taken, fillSlot(5) puts candidate 5 in slot 1 and returns 1.
     */
    public synchronized int fillSlot(int candidateIndex) {
        if (isComplete()) {
            return -1;
        }
        if (usedIndexes.contains(candidateIndex)) {
            return -1;
        }
        if (hiddenIndexes.contains(candidateIndex)) {
            return -1;
        }
        int slotIndex = findEmptySlot();
        if (slotIndex != -1) {
            assignCandidate(candidateIndex, slotIndex);
        }
        return slotIndex;
    }

    public synchronized MismatchResult collectMismatches() {
        MismatchResult result = new MismatchResult();
        List<String> missedLetters = new ArrayList<>();

        // Builds a multiset of the letters the word still needs.
        for (int i = 0; i < word.length(); i++) {
            String letter = String.valueOf(word.charAt(i));
            if (!isSeparatorAt(i)) {
                missedLetters.add(letter);
            }
        }

        // clear slots holding letters the word does not need
        for (int i = 0; i < answerLetters.size(); i++) {
            String answerLetter = answerLetters.get(i);
            if (!isSeparatorAt(i)) {
                // Each match consumes one copy, so duplicates are counted. For word "AB" with
                // answer "A","C", the A consumes A, and the C slot is cleared and reported as
                // wrong.
                if (missedLetters.contains(answerLetter)) {
                    missedLetters.remove(missedLetters.indexOf(answerLetter));
                } else {
                    resetSlot(i);
                    result.wrongIndexes.add(i);
                }
            }
        }

        // hide unused candidates that are not part of the word
        for (int i = 0; i < candidates.size(); i++) {
            // Unused candidates consume the remaining needed letters one copy each; every leftover
            // is hidden so it can't be placed again.
            if (!usedIndexes.contains(i)) {
                String candidate = candidates.get(i);
                if (missedLetters.contains(candidate)) {
                    missedLetters.remove(missedLetters.indexOf(candidate));
                } else {
                    result.missingIndexes.add(i);
                    hiddenIndexes.add(i);
                }
            }
        }
        return result;
    }

    /**
     * Fixes one random wrong slot. The slot is cleared, blocked and given its correct letter,
     * which is taken from a free candidate or pulled from another wrong slot.
     */
    public synchronized HintResult pickHint() {
        HintResult result = new HintResult();
        List<Integer> wrongSlots = new ArrayList<>();

        for (int i = 0; i < word.length(); i++) {
            if (isWrongAt(i)) {
                wrongSlots.add(i);
            }
        }

        // Must only be called while some slot is wrong; otherwise nextInt(0) throws.
        int position = wrongSlots.get(new Random().nextInt(wrongSlots.size()));
        result.position = position;
        // Recorded before the removal, so the caller learns which candidate the slot held.
        result.usedIndex = usedIndexes.get(position);

        // Must run before blocking, because removeLetter refuses blocked slots.
        removeLetter(position);

        blockedIndexes.add(result.position);

        String hintLetter = String.valueOf(word.charAt(position));
        result.letter = hintLetter;
        answerLetters.set(position, hintLetter);

        // look for a free candidate with the hinted letter among the first 14
        int candidateIndex = -1;
        // Only candidates 0–13 are scanned, so the candidate list needs at least 14 entries.
        for(int i = 0; i < 14; i++) {
            if (candidates.get(i).equals(hintLetter) && !usedIndexes.contains(i)) {
                candidateIndex = i;
                break;
            }
        }

        if (candidateIndex != -1) {
            assignCandidate(candidateIndex, position);
            result.sourceIndex = -1;
            result.candidateIndex = candidateIndex;
        } else {
            // otherwise take the letter from a wrongly filled slot
            int swapSlot = -1;
            // Without a break, the last matching wrong slot is the one chosen.
            for(int i = 0; i < word.length(); i++) {
                if(answerLetters.get(i).equals(hintLetter) && isWrongAt(i)) {
                    swapSlot = i;
                }
            }
            // removeLetter frees that slot and returns the candidate index it held, which is then
            // moved to the hinted position.
            int swapCandidate = removeLetter(swapSlot);
            assignCandidate(swapCandidate, position);
            result.candidateIndex = -1;
            result.sourceIndex = swapSlot;
        }

        return result;
    }

    public synchronized void finish() {
        finished = true;
    }

    public List<String> getAnswerLetters() {
        return answerLetters;
    }

    public Set<Integer> getBlockedIndexes() {
        return blockedIndexes;
    }

    public Set<Integer> getHiddenIndexes() {
        return hiddenIndexes;
    }

    public LogoState getState() {
        LogoState state = new LogoState();
        state.answerLetters = this.answerLetters;
        state.blockedIndexes = this.blockedIndexes;
        state.usedIndexes = this.usedIndexes;
        state.hiddenIndexes = this.hiddenIndexes;
        return state;
    }

    public List<Integer> getUsedIndexes() {
        return usedIndexes;
    }

    /**
     * Differs from isComplete: full means no open slot, even when letters are wrong.
     */
    public boolean isFull() {
        return findEmptySlot() == -1;
    }

    public boolean isComplete() {
        if (finished) return true;
        for (int i = 0; i < answerLetters.size(); i++) {
            if (isWrongAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the freed candidate index, or -1 if the puzzle is complete, the slot is blocked or
     * the slot holds no candidate.
     */
    public synchronized int removeLetter(int index) {
        if (isComplete() || blockedIndexes.contains(index)) {
            return -1;
        }
        int candidateIndex = usedIndexes.get(index);
        if (candidateIndex == -1) {
            return -1;
        }

        usedIndexes.set(index, -1);
        answerLetters.set(index, StringDecoder.decode(new byte[]{}));
        return candidateIndex;
    }

    /**
     * word and candidates are unchanged, so the state must come from a game with the same word.
     */
    public void restoreState(LogoState state) {
        answerLetters = state.answerLetters;
        usedIndexes = state.usedIndexes;
        blockedIndexes = state.blockedIndexes;
        hiddenIndexes = state.hiddenIndexes;
    }

    /**
     * Exactly one of sourceIndex and candidateIndex is set to -1, depending on where the hint
     * letter came from.
     */
    static class HintResult {
        int position;
        String letter;
        int sourceIndex;
        int candidateIndex;
        int usedIndex;
    }

    /**
     * wrongIndexes lists cleared slots; missingIndexes lists candidates that were just hidden.
     */
    static class MismatchResult {
        List<Integer> wrongIndexes = new ArrayList<>();
        List<Integer> missingIndexes = new ArrayList<>();
    }
}
