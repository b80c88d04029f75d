/*
 * Controls the asked value of one duel card slot through a round. bindQuestion picks the view for
 * the question type and resets its colour, and prepare hides it and sets whether the attributes
 * show. The static reveal shows the value in every slot, colours the answer and the pick, and
 * hands a pulsing animator to the listener.
 */
package app.geometry;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.duel.DuelQuestionType;

/** One of the duel's card slots: hides what the round asks about and shows it again on the answer. */
public class BallSlot {

    public interface RevealListener {
        void onRevealed(Animator animator, boolean isCorrect);
    }

    /**
     * The default case indexes this array by the question type's ordinal, so the attribute types
     * must open their enum in this order.
     */
    private static final int[] ATTRIBUTE_IDS = {
            R.id.att_pac, R.id.att_sho, R.id.att_pas, R.id.att_dri, R.id.att_def, R.id.att_phy
    };

    public final ViewGroup container;
    /**
     * Set by bindQuestion and used by prepare and reveal, so bindQuestion must come first in each
     * round.
     */
    private View asked;

    public BallSlot(View rootView, int id) {
        container = rootView.findViewById(id);
    }

    /** The view that shows the card's value for the question type. */
    private View askedView(DuelQuestionType type) {
        switch (type) {
            case OVERALL:
                return container.findViewById(R.id.rating);
            case NAME:
                return container.findViewById(R.id.name);
            case CLUB:
                return container.findViewById(R.id.club);
            case NATION:
                return container.findViewById(R.id.nation);
            default:
                return container.findViewById(ATTRIBUTE_IDS[type.ordinal()]);
        }
    }

    /** Gives the asked value its plain colour back after an earlier round marked it. */
    public void bindQuestion(Activity activity, DuelQuestionType type, int color) {
        asked = askedView(type);
        if (asked instanceof TextView) {
            ((TextView) asked).setTextColor(color);
        }
    }

    /** The attributes show only for name, club and nation questions; the asked value is hidden. */
    public void prepare(DuelQuestionType type) {
        // INVISIBLE rather than GONE keeps the card's layout the same in every round.
        int visibility = type.shouldShowAttributes() ? View.VISIBLE : View.INVISIBLE;
        for (int id : ATTRIBUTE_IDS) {
            container.findViewById(id).setVisibility(visibility);
        }
        asked.setVisibility(View.INVISIBLE);
    }

    /** Shows every card's asked value, marks the right and a wrongly picked one, and pulses the right card. */
    public static void reveal(Activity activity, DuelRound round, int selectedIndex, BallSlot[] slots, RevealListener listener) {
        for (int i = 0; i < slots.length; i++) {
            View view = slots[i].asked;
            view.setVisibility(View.VISIBLE);
            // Only the answer and the picked card are coloured. A selectedIndex that matches no
            // slot leaves only the answer marked green, and a right pick is simply green.
            if (view instanceof TextView && (i == round.answerIndex || i == selectedIndex)) {
                ((TextView) view).setTextColor(i == round.answerIndex ? Color.GREEN : Color.RED);
            }
        }
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(slots[round.answerIndex].container,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f));
        pulse.setDuration(400);
        // The pulse repeats without end, so the listener that receives it must cancel it.
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.start();
        listener.onRevealed(pulse, selectedIndex == round.answerIndex);
    }
}
