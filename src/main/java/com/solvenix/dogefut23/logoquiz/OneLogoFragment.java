/*
 * Shows one logo puzzle as a pool of 14 letter buttons above up to 20 answer slots. The host
 * supplies the puzzle and its LogoWordGame, which holds all slot and pool state; this fragment
 * only mirrors that state into views. Tapping a pool letter calls fillSlot and tapping a slot
 * calls removeLetter, and after each change progress is saved through the host. Hints are
 * confirmed in a dialog, paid from the host's coins and applied to the word game before the views
 * are updated. A full, correct answer triggers the solved animations and a reward.
 */
package com.solvenix.dogefut23.logoquiz;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.activity.BaseFragment;
import text2.StringDecoder;
import app.util.AnimUtils;
import android.util.Pair;
import app.util.ViewUtils;

import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.List;

public class OneLogoFragment extends BaseFragment {

    private LogoWordGame wordGame;
    /**
     * Set only by newInstance. When it is null, setupView returns before binding anything.
     */
    private LogoHost host;
    private LogoPuzzle puzzle;
    /**
     * Equals answerMask length and must not exceed the 20 entries of circleViewIds, or slot
     * lookups go out of range.
     */
    private int letterCount;

    private View hintTopBar;

    /**
     * The array index is the pool index the word game uses: 0 to 6 is the upper row and 7 to 13
     * the lower row. bindLetters reads puzzle.letters for all 14, so the list needs at least 14
     * entries.
     */
    private static final int[] letterViewIds = {
            R.id.letter1, R.id.letter2, R.id.letter3, R.id.letter4,
            R.id.letter5, R.id.letter6, R.id.letter7, R.id.lower_letter1,
            R.id.lower_letter2, R.id.lower_letter3, R.id.lower_letter4,
            R.id.lower_letter5, R.id.lower_letter6, R.id.lower_letter7
    };

    /**
     * The array index equals the answer position in answerMask.
     */
    private static final int[] circleViewIds = {
            R.id.circle1, R.id.circle2, R.id.circle3, R.id.circle4, R.id.circle5, R.id.circle6, R.id.circle7,
            R.id.circle8, R.id.circle9, R.id.circle10, R.id.circle11, R.id.circle12, R.id.circle13, R.id.circle14,
            R.id.circle15, R.id.circle16, R.id.circle17, R.id.circle18, R.id.circle19, R.id.circle20
    };

    @Keep
    enum HintType {
        REMOVE_UNNECESSARY_LETTERS,
        SOLVE,
        ONE_LETTER
    }

    public static Fragment newInstance(final LogoHost host) {
        final OneLogoFragment oneLogoFragment = new OneLogoFragment();
        oneLogoFragment.host = host;
        return oneLogoFragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater layoutInf, ViewGroup container) {
        return (ViewGroup) layoutInf.inflate(R.layout.fragment_one_logo, container, false);
    }

    /**
     * applyAnswerMask runs first so hidden and removed slots are set before any text is restored.
     * A pre-solved puzzle shows its mask letters and hides the whole pool. Otherwise the hint
     * buttons and click handlers are bound and the saved state is replayed: used pool letters are
     * hidden, slot letters refilled, blocked slots redrawn and hidden pool letters hidden.
     */
    @Override
    protected void setupView() {
        if (host == null) {
            return;
        }
        Pair<LogoPuzzle, LogoWordGame> puzzleAndGame = host.getPuzzleData();
        hintTopBar = activity.findViewById(R.id.hint_top_bar);

        puzzle = puzzleAndGame.first;
        wordGame = puzzleAndGame.second;
        letterCount = puzzle.answerMask.length();

        final View logoImageView = rootView.findViewById(R.id.logo_image);
        rootView.findViewById(R.id.logo_image2).setBackgroundDrawable(new ViewUtils(activity).getDrawableIfEnabled(puzzle.imageName));

        // An empty listener makes the image clickable without doing anything.
        logoImageView.setOnClickListener(v -> { });

        LogoBackgrounds.applyBackground(activity, logoImageView, puzzle.imageName, puzzle.preSolved, puzzle.groupId);

        applyAnswerMask();

        if (puzzle.preSolved) {
            restorePreSolved();
            for (int id : letterViewIds) {
                View letterView = rootView.findViewById(id);
                letterView.setOnClickListener(null);
                letterView.setVisibility(View.INVISIBLE);
            }
        } else {
            showHintButtons();
            bindAllCircles();
            bindLetters();
            // An entry of -1 has no pool letter to hide.
            for (int usedIndex : wordGame.getUsedIndexes()) {
                if (usedIndex != -1) {
                    hideLetterView(usedIndex);
                }
            }

            int i = 0;
            // i tracks the slot position. Empty entries are skipped so that text set by
            // applyAnswerMask stays.
            for (String c : wordGame.getAnswerLetters()) {
                if (!"".equals(c)) {
                    setSlotText(i, c);
                }
                i++;
            }

            // Blocked slots are drawn with the same circle image that fadeInCircle uses when a
            // hint reveals a slot.
            for (int blockeIndex : wordGame.getBlockedIndexes()) {
                setCircleImage(blockeIndex);
            }

            for (int letterIndex : wordGame.getHiddenIndexes()) {
                hideLetterView(letterIndex);
            }
        }
    }

    private void hideView(int id) {
        rootView.findViewById(id).setVisibility(View.GONE);
    }

    private void bindLetters() {
        for (int i = 0; i < letterViewIds.length; i++) {
            View letterView = getLetterView(i);
            setLetterText(letterViewIds[i], puzzle.letters.get(i));
            bindLetterClick(i);
        }
    }

    private void bindLetterClick(final int index) {
        final View letterView = getLetterView(index);

        // The letter is read back from the button's own text. A result of -1 means no slot took
        // it, so nothing changes and nothing is saved.
        letterView.setOnClickListener(v -> {
            int slot = wordGame.fillSlot(index);
            if (slot != -1) {
                String letter = ((TextView) letterView.findViewById(R.id.circle_text)).getText().toString();
                v.setVisibility(View.INVISIBLE);
                setSlotText(slot, letter);
                // The answer is checked before saving, so a solve triggered by this tap runs its
                // effects first.
                checkAnswer();
                saveProgress();
            }
        });
    }

    private void bindAllCircles() {
        for (int i = 0; i < letterCount; i++) {
            bindCircleClick(i);
        }
    }

    private void bindCircleClick(final int index) {
        View circle = rootView.findViewById(circleViewIds[index]);
        // removeLetter returns the pool index that was in this slot, or -1. That pool button is
        // shown again so the letter can be reused.
        circle.setOnClickListener(v -> {
            int letterIndex = wordGame.removeLetter(index);
            if (letterIndex != -1) {
                clearSlot(index);
                getLetterView(letterIndex).setVisibility(View.VISIBLE);
                saveProgress();
            }
        });
    }

    protected void clearSlot(int index) {
        setSlotText(index, StringDecoder.decode(new byte[]{}));
    }

    private void setCircleImage(int index) {
        ((ImageView) getCircleView(index).findViewById(R.id.circle_image)).setImageResource(R.drawable.circle);
    }

    /**
     * Acts only once every slot is filled. A wrong full answer shakes both answer rows using one
     * shared Animation object.
     */
    protected void checkAnswer() {
        if (wordGame.isFull()) {
            if (wordGame.isComplete()) {
                onPuzzleSolved();
            } else {
                View answerView = rootView.findViewById(R.id.answer_view);
                View answerView2 = rootView.findViewById(R.id.answer_view2);
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.shake);
                answerView.startAnimation(animation);
                answerView2.startAnimation(animation);
            }
        }
    }

    /**
     * Reached from checkAnswer and from the SOLVE hint. The host decides whether to grant 10 hints
     * or only congratulate. The second logo image fades in over 3000 ms while the pool letters and
     * hint buttons fade out and lose their click handlers.
     */
    protected void onPuzzleSolved() {
        fadeInCircles();
        if (host.canGrantHints()) {
            ((MainActivity) activity).showToast(activity.getString(R.string.hints_added, 10));
            host.addHints(10);
        } else {
            ((MainActivity) activity).showToast(activity.getString(R.string.drareno_congratulations));
        }

        View logoImage2 = rootView.findViewById(R.id.logo_image2);
        AnimUtils.fadeIn(logoImage2, 3000).start();
        animateLettersOut();
        fadeOutHints();
    }

    private void fadeInCircles() {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        for (int i = 0; i < letterCount; i++) {
            fadeInCircle(animation, i);
        }
    }

    private void fadeInCircle(Animation animation, int i) {
        View circleView = getCircleView(i);
        setCircleImage(i);
        circleView.startAnimation(animation);
    }

    private void fadeOutHints() {
        Animation animOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
        // Keeps the faded state after the animation ends. The listeners are removed because a view
        // animation does not stop a faded button from receiving taps.
        animOut.setFillAfter(true);

        View hintView1 = rootView.findViewById(R.id.hint);
        View hintView2 = rootView.findViewById(R.id.hint2);
        View hintView3 = rootView.findViewById(R.id.hint3);

        hintView1.setOnClickListener(null);
        hintView2.setOnClickListener(null);
        hintView3.setOnClickListener(null);

        hintView1.startAnimation(animOut);
        hintView2.startAnimation(animOut);
        hintView3.startAnimation(animOut);
    }

    private void animateLettersOut() {
        AnimatorSet animationSet = new AnimatorSet();
        List<Animator> list = new ArrayList<>();

        // Listeners are cleared before the 3000 ms fade so letters cannot be tapped while they
        // disappear.
        for (int id : letterViewIds) {
            View letterView = rootView.findViewById(id);
            letterView.setOnClickListener(null);
            Animator animator = AnimUtils.fadeOut(letterView, 3000);
            list.add(animator);
        }

        animationSet.playTogether(list);
        animationSet.start();
    }

    protected void hideLetterView(int usedIndex) {
        View letterView = getLetterView(usedIndex);
        letterView.setVisibility(View.INVISIBLE);
    }

    protected void showLetterView(int usedIndex) {
        View letterView = getLetterView(usedIndex);
        letterView.setVisibility(View.VISIBLE);
    }

    /**
     * After the loop, i equals the mask length. For example, with a mask of length 5, circles at
     * indexes 5 to 19 are set GONE by the second loop.
     */
    protected void applyAnswerMask() {
        int i = 0;
        // ' ' leaves a gap, '*' removes the slot entirely
        for (int end = puzzle.answerMask.length(); i < end; i++) {
            View circleView = rootView.findViewById(circleViewIds[i]);
            if (puzzle.answerMask.charAt(i) == ' ') {
                circleView.setVisibility(View.INVISIBLE);
            } else if (puzzle.answerMask.charAt(i) == '*') {
                circleView.setVisibility(View.GONE);
            }
            if (puzzle.answerMask.charAt(i) == '#') {
                setSlotText(i, StringDecoder.decode(new byte[]{}));
            }
        }

        for (int i1 = i; i1 < circleViewIds.length; i1++) {
            hideView(circleViewIds[i1]);
        }
    }

    private View getCircleView(int index) {
        // Returns the inner circle_image view, not the slot container, so animations and images
        // apply to the circle only.
        return ((ViewGroup) rootView.findViewById(circleViewIds[index])).findViewById(R.id.circle_image);
    }

    private TextView getCircleTextView(int index) {
        return ((TextView) ((ViewGroup) rootView.findViewById(circleViewIds[index])).findViewById(R.id.circle_text));
    }

    private void setSlotText(int index, String value) {
        getCircleTextView(index).setText(value);
    }

    private View getLetterView(int index) {
        return rootView.findViewById(letterViewIds[index]);
    }

    private void setLetterText(int id, String value) {
        ((TextView) rootView.findViewById(id).findViewById(R.id.circle_text)).setText(value);
    }

    /**
     * Slot text comes straight from answerMask characters, so a solved puzzle shows the mask
     * itself. Characters LogoWordGame treats as separators are left untouched.
     */
    protected void fillKnownLetters() {
        for (int i = 0; i < letterCount; i++) {
            String value = String.valueOf(puzzle.answerMask.charAt(i));
            if (!LogoWordGame.isSeparator(value)) {
                setSlotText(i, value);
            }
        }
    }

    protected void restorePreSolved() {
        fillKnownLetters();
    }

    private void showHintButtons() {
        View hintView1 = rootView.findViewById(R.id.hint);
        hintView1.setVisibility(View.VISIBLE);
        hintView1.setOnClickListener(v -> confirmHint(HintType.REMOVE_UNNECESSARY_LETTERS));

        View hintView2 = rootView.findViewById(R.id.hint2);
        hintView2.setVisibility(View.VISIBLE);
        hintView2.setOnClickListener(v -> confirmHint(HintType.SOLVE));

        View hintView3 = rootView.findViewById(R.id.hint3);
        hintView3.setVisibility(View.VISIBLE);
        hintView3.setOnClickListener(v -> confirmHint(HintType.ONE_LETTER));
    }

    /**
     * REMOVE_UNNECESSARY_LETTERS costs 2, SOLVE costs 5, and ONE_LETTER falls to the default and
     * costs 1. The hint is applied only when the user picks yes, and cancel does nothing.
     */
    private void confirmHint(HintType hintType) {
        int requiredCost;
        int textResId;
        switch (hintType) {
            case REMOVE_UNNECESSARY_LETTERS:
                requiredCost = 2;
                textResId = R.string.remove_unecessary_letters;
                break;
            case SOLVE:
                requiredCost = 5;
                textResId = R.string.pass_logo;
                break;
            default:
                requiredCost = 1;
                textResId = R.string.show_one_letter_explanation;
                break;
        }
        showDecisionDialog(
                activity.getString(textResId),
                activity.getString(R.string.yes),
                activity.getString(R.string.cancel),
                () -> applyHint(requiredCost, hintType),
                () -> noop());
    }

    private static void noop() {

    }

    private void applyHint(int requiredCost, HintType hintType) {

        // Equal coins are enough. With 5 coins SOLVE proceeds, while with 4 coins only a toast is
        // shown and nothing is spent.
        if (requiredCost > host.getCoins()) {
            ((MainActivity) activity).showToast(activity.getString(R.string.not_enough_hints));
        } else {
            useHint(hintType, requiredCost);
        }
    }

    private void useHint(HintType hintType, int requiredCost) {
        // A complete puzzle takes no hint, so no coins are spent and nothing is saved.
        if (!wordGame.isComplete()) {
            switch (hintType) {
                case ONE_LETTER:
                    // result.position gets the letter and the circle image. sourceIndex names a
                    // slot to clear, candidateIndex a pool letter to hide, and usedIndex a pool
                    // letter to show again; -1 skips each step.
                    LogoWordGame.HintResult result = wordGame.pickHint();

                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                    fadeInCircle(animation, result.position);

                    setSlotText(result.position, result.letter);
                    if (result.sourceIndex != -1) {
                        clearSlot(result.sourceIndex);
                    }
                    if (result.candidateIndex != -1) {
                        hideLetterView(result.candidateIndex);
                    }
                    if (result.usedIndex != -1) {
                        showLetterView(result.usedIndex);
                    }

                    checkAnswer();
                    break;

                case REMOVE_UNNECESSARY_LETTERS:
                    // wrongIndexes are slots to clear and missingIndexes are pool letters to hide.
                    // The answer is not rechecked afterwards.
                    LogoWordGame.MismatchResult mismatch = wordGame.collectMismatches();

                    for (Integer i : mismatch.wrongIndexes) {
                        clearSlot(i);
                    }

                    for (Integer i : mismatch.missingIndexes) {
                        hideLetterView(i);
                    }
                    break;

                case SOLVE:
                    // finish updates the word game before fillKnownLetters writes the mask into
                    // the slots and the solved effects run.
                    wordGame.finish();
                    fillKnownLetters();
                    onPuzzleSolved();
                    break;
            }
            // Coins are spent only after the hint has been applied. The top bar count is then read
            // back from the host, and progress is saved.
            host.spendCoins(requiredCost);
            ((TextView) (hintTopBar.findViewById(R.id.suchCoinsCount))).setText(String.valueOf(host.getCoins()));
            saveProgress();
        }

    }

    private void saveProgress() {
        host.saveProgress(wordGame);
    }

    /**
     * The fragment's only link to puzzle data, coins, hint rewards and saved progress.
     */
    public interface LogoHost {
        Pair<LogoPuzzle, LogoWordGame> getPuzzleData();

        boolean canGrantHints();

        int getCoins();

        void addHints(int count);

        void saveProgress(LogoWordGame wordGame);

        void spendCoins(int amount);
    }
}
