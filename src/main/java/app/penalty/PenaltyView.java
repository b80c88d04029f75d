/*
 * Drives the penalty screen: it shows the two cards, an optional wall, the row of tappable goal
 * places and the keeper, then animates the kick. startPenalty resets the views, fades the screen
 * in and wires a one-shot click handler to the place views; the chosen 1-based place goes to
 * Listener.onPlaceSelected. animateGoal then picks a GoalPlacement for the keeper and lines it up
 * with the from place. It plays a fade-out of the place layouts, followed by the keeper fade-in
 * and the ball flight, and calls Listener.onAnimationsDone at the end. showGoalWord serves both
 * this class and its controller for short text pulses.
 */
package app.penalty;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.CardViews;
import app.cards.Player;
import app.nav.AnimatorEndListener;
import app.util.AnimUtils;
import text2.StringDecoder;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.simulation.engine.MatchGoalType;
import com.smoqgames.belvelin23.R;

public class PenaltyView {

    /**
     * Place view ids in 1-based order for each goal size. Place number n maps to index n - 1, and
     * the click handler finds n from the position of the tapped id.
     */
    private static final int[] place5Ids = new int[]{R.id.place_1, R.id.place_2, R.id.place_3,
            R.id.place_4, R.id.place_5};
    private static final int[] place4Ids = new int[]{R.id.place_4_1, R.id.place_4_2, R.id.place_4_4,
            R.id.place_4_5};
    private static final int[] place3Ids = new int[]{R.id.place_3_1, R.id.place_3_2, R.id.place_3_3};
    private static final int[] place2Ids = new int[]{R.id.place_2_1, R.id.place_2_2};
    private Activity activity;
    private Listener listener;
    private ViewGroup rootView;
    private ViewGroup goalContainer;

    private View ball;

    private View goolieStart;
    private ImageView goolie;

    private TextView goalWord;

    private ViewGroup chanceLayout5;
    private ViewGroup chanceLayout4;
    private ViewGroup chanceLayout3;
    private ViewGroup chanceLayout2;

    public PenaltyView(Activity activity, ViewGroup rootView, Listener listener) {
        this.activity = activity;
        this.listener = listener;

        this.rootView = rootView;
        goalContainer = (ViewGroup) rootView.findViewById(R.id.goal_container);
        ball = rootView.findViewById(R.id.ball);
        goolieStart = rootView.findViewById(R.id.goolie_start);
        goolie = (ImageView) rootView.findViewById(R.id.goolie2);

        goalWord = (TextView) rootView.findViewById(R.id.goal_word);

        chanceLayout5 = (ViewGroup) rootView.findViewById(R.id.chance_layout5);
        chanceLayout4 = (ViewGroup) rootView.findViewById(R.id.chance_layout4);
        chanceLayout3 = (ViewGroup) rootView.findViewById(R.id.chance_layout3);
        chanceLayout2 = (ViewGroup) rootView.findViewById(R.id.chance_layout2);
    }

    private int[] getPlaceIds(int kickSides) {
        // Any value other than 5, 4 or 3 falls through to the two-place ids.
        return kickSides == 5 ? place5Ids : kickSides == 4 ? place4Ids : kickSides == 3 ? place3Ids : place2Ids;
    }

    private void resetViews() {
        // animateGoal fades these layouts and the starting keeper to zero, so each new round has
        // to restore full opacity.
        chanceLayout2.setAlpha(1f);
        chanceLayout3.setAlpha(1f);
        chanceLayout4.setAlpha(1f);
        chanceLayout5.setAlpha(1f);

        goolieStart.setAlpha(1f);

        ball.setTranslationX(0f);
        ball.setTranslationX(0f);
        // The ball stays hidden until the opening fade-out in animateGoal has ended.
        ball.setVisibility(View.INVISIBLE);

        goolieStart.setVisibility(View.VISIBLE);
        goolieStart.setAlpha(1f);
        goolie.setVisibility(View.INVISIBLE);
        goolie.setTranslationX(0f);
        goolie.setTranslationX(0f);
        goalWord.setVisibility(View.GONE);
    }

    public void animateGoal(int from, int to, int viewsCount, boolean isFromPlayer) {
        int[] ids = getPlaceIds(viewsCount);
        // from and to must lie in 1 to viewsCount. The controller passes the shot place as from
        // and the keeper's guess as to.
        View fromView = rootView.findViewById(ids[from - 1]);
        View toView = rootView.findViewById(ids[to - 1]);

        // Made visible at zero opacity so the fade-in animator below brings it up from nothing.
        goolie.setAlpha(0f);
        goolie.setVisibility(View.VISIBLE);

        // Each centre adds goalContainer's offset to the place view's own position, using integer
        // halves, so a width of 61 gives 30.
        float toCenterX = toView.getLeft() + toView.getWidth() / 2
                + goalContainer.getLeft();
        float toCenterY = toView.getTop() + toView.getHeight() / 2
                + goalContainer.getTop();
        float fromCenterX = fromView.getLeft() + fromView.getWidth() / 2
                + goalContainer.getLeft();

        // Decided on the original indices, before from is remapped below.
        boolean isGoal = from != to;

        // Map the place index onto the goalkeeper placement category (places of 5-sided goal).
        if (viewsCount == 4) {
            // With four places, 3 becomes 4 and 4 becomes 5, while 1 and 2 keep their value. Five
            // places need no change.
            if (from == 3) {
                from = 4;
            } else if (from == 4) {
                from = 5;
            }
        } else if (viewsCount == 3) {
            // With three places, 1 becomes 2 and 2 becomes 5, while 3 stays 3, so a shot at place
            // 2 picks a category 5 pose.
            if (from == 1) {
                from = 2;
            } else if (from == 2) {
                from = 5;
            }
        } else if (viewsCount == 2) {
            // With two places, 1 stays 1 and 2 becomes 4.
            if (from == 1) {
                from = 1;
            } else if (from == 2) {
                from = 4;
            }
        }

        // For indices 1 to viewsCount the mapping above always yields a category between 1 and 5,
        // each of which has placements, so pickGoal does not throw here.
        GoalPlacement goalPlacement = GoalPlacement.pickGoal(from,
                ((MainActivity)activity).random);
        // Mirrored placements were built with offsetX reflected, so the image is flipped around
        // its vertical axis to match.
        goolie.setRotationY(goalPlacement.mirrored ? 180f : 0f);

        float ballStartX = ball.getLeft() + ball.getWidth() / 2;
        float ballStartY = ball.getTop() + ball.getHeight() / 2;

        // The placement point, scaled from a 367 by 246 frame. For example, offsetX 302 on a
        // 734-pixel-wide image lands 604 pixels from its left edge.
        float placementFinalX = (goolie.getLeft() + goolie.getWidth() * (goalPlacement.offsetX) / 367f) + goalContainer.getLeft();
        float placementFinalY = (goolie.getTop() + goolie.getHeight() * (goalPlacement.offsetY) / 246f) + goalContainer.getTop();

        // Vertical slide of the keeper: a factor of 0.97 on 200 pixels of free space gives 194.
        float finalGoolieY = (goalContainer.getHeight() - goolie.getHeight()) * goalPlacement.verticalFactor;
        goolie.setImageResource(goalPlacement.imageRes);
        // Shifts the keeper horizontally so its placement point sits over the centre of the from
        // place. The vertical slide is set separately and is not part of placementFinalY.
        goolie.setTranslationX(fromCenterX - placementFinalX);
        goolie.setTranslationY(finalGoolieY);

        // 500 ms of fade-out come first, then 1000 ms in which the keeper fade-in and both ball
        // moves run together, about 1.5 s in all.
        Animator hideViewsAnim = AnimUtils.fadeOutAll(500, goolieStart, chanceLayout2, chanceLayout3, chanceLayout4, chanceLayout5);
        Animator appearAnim = AnimUtils.fadeInAnimator(goolie, 1000);
        hideViewsAnim.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ball.setVisibility(View.VISIBLE);
            }
        });

        // Both ball animators start at 0, so they are offsets from the ball's laid-out position.
        // This one ends at the to place's centre minus the ball's centre.
        ObjectAnimator moveXAnim = ObjectAnimator.ofFloat(ball, StringDecoder.decode(new byte[]{}),
                0, toCenterX - ballStartX);
        moveXAnim.setDuration(1000);

        // A goal sends the ball to the centre of the to place. A save sends it to the keeper's
        // placement point, adding finalGoolieY because that slide is not part of placementFinalY.
        ObjectAnimator moveYAnim = ObjectAnimator.ofFloat(ball, StringDecoder.decode(new byte[]{}),
                0, isGoal ? toCenterY - ballStartY : finalGoolieY + placementFinalY - ballStartY);
        moveYAnim.setDuration(1000);

        AnimatorSet ballAnimators = new AnimatorSet();
        ballAnimators.playTogether(appearAnim, moveXAnim, moveYAnim);


        AnimatorSet duration = new AnimatorSet();
        duration.playSequentially(hideViewsAnim, ballAnimators);
        duration.start();

        // Attached right after start(); the set ends on a later frame, when this listener tells
        // the controller.
        duration.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationsDone();
            }
        });

    }


    public void startPenalty(boolean playerHome, Player awayTeam, Player homeTeam, int kickSides, MatchGoalType type) {

        // A plain penalty hides all eight wall views. Any other type shows one random group of
        // four, either walls 1 to 4 or walls 5 to 8.
        if (type == MatchGoalType.PENALTY) {
            rootView.findViewById(R.id.wall1).setVisibility(View.GONE);
            rootView.findViewById(R.id.wall2).setVisibility(View.GONE);
            rootView.findViewById(R.id.wall3).setVisibility(View.GONE);
            rootView.findViewById(R.id.wall4).setVisibility(View.GONE);
            rootView.findViewById(R.id.wall5).setVisibility(View.GONE);
            rootView.findViewById(R.id.wall6).setVisibility(View.GONE);
            rootView.findViewById(R.id.wall7).setVisibility(View.GONE);
            rootView.findViewById(R.id.wall8).setVisibility(View.GONE);
        } else {
            boolean wall1 = ((MainActivity)activity).random.nextBoolean();

            if (wall1) {
                rootView.findViewById(R.id.wall1).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.wall2).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.wall3).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.wall4).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.wall1).setVisibility(View.GONE);
                rootView.findViewById(R.id.wall2).setVisibility(View.GONE);
                rootView.findViewById(R.id.wall3).setVisibility(View.GONE);
                rootView.findViewById(R.id.wall4).setVisibility(View.GONE);
            }

            rootView.findViewById(R.id.wall5).setVisibility(wall1 ? View.GONE : View.VISIBLE);
            rootView.findViewById(R.id.wall6).setVisibility(wall1 ? View.GONE : View.VISIBLE);
            rootView.findViewById(R.id.wall7).setVisibility(wall1 ? View.GONE : View.VISIBLE);
            rootView.findViewById(R.id.wall8).setVisibility(wall1 ? View.GONE : View.VISIBLE);
        }


        // With playerHome true, card1 shows awayTeam and card2 shows homeTeam; otherwise the order
        // is reversed.
        CardViews.bindCard(activity, playerHome ? awayTeam : homeTeam,
                (ViewGroup) rootView.findViewById(R.id.card1), false);
        CardViews.bindCard(activity, playerHome ? homeTeam : awayTeam,
                (ViewGroup) rootView.findViewById(R.id.card2), false);

        // Reset before the screen becomes visible, so faded layouts or a shown ball from the
        // previous kick are not seen.
        resetViews();
        rootView.setVisibility(View.VISIBLE);
        AnimUtils.fadeInAnimator(rootView, 1000).start();


        // The prompt depends on playerHome: penalty_shoot when true, save_penalty otherwise.
        showGoalWord(activity.getString(playerHome ? R.string.penalty_shoot :
                R.string.save_penalty), 0.8f, 1000);

        // One listener instance is shared by all place views, so its clicked flag lets only the
        // first tap on any of them count.
        View.OnClickListener listener = new View.OnClickListener() {
            boolean clicked = false;

            @Override
            public void onClick(View v) {
                if (clicked) {
                    return;
                }
                clicked = true;
                int[] ids = getPlaceIds(kickSides);
                int place = 0;
                // Finds the tapped view's 1-based position in the id list; place stays 0 if the id
                // is not there.
                for (int i = 0; i < ids.length; i++) {
                    if (v.getId() == ids[i]) {
                        place = i + 1;
                    }
                }
                // Every place stops taking clicks before the listener is notified, so nothing else
                // can be selected during the animation.
                for (int id : ids) {
                    View v2 = rootView.findViewById(id);
                    v2.setOnClickListener(null);
                    v2.setClickable(false);
                }

                // Reached only for a view whose id is not among the current places; the exception
                // message ends with that id.
                if (place == 0) {
                    throw new RuntimeException(StringDecoder.decode(new byte[]{})
                            + v.getId());
                }
                // Marks the tapped place; the next startPenalty clears the selected state again.
                v.setSelected(true);
                PenaltyView.this.listener.onPlaceSelected(place);
            }
        };

        // Only the layout matching kickSides is shown, and its ids are the ones wired below.
        chanceLayout5.setVisibility(kickSides == 5 ? View.VISIBLE : View.GONE);
        chanceLayout4.setVisibility(kickSides == 4 ? View.VISIBLE : View.GONE);
        chanceLayout3.setVisibility(kickSides == 3 ? View.VISIBLE : View.GONE);
        chanceLayout2.setVisibility(kickSides == 2 ? View.VISIBLE : View.GONE);

        for (int id : getPlaceIds(kickSides)) {
            View v = rootView.findViewById(id);
            v.setSelected(false);
            v.setOnClickListener(listener);
        }
    }

    public void showGoalWord(String text, float scale, int duration) {
        // Alpha is restored because the previous call ended with a fade-out to zero.
        goalWord.setText(text);
        goalWord.setAlpha(1f);
        goalWord.setVisibility(View.VISIBLE);

        AnimatorSet duration1 = new AnimatorSet();
        // Runs the pulse and then the fade, each lasting duration, so a duration of 1000 takes two
        // seconds in total.
        duration1.playSequentially(AnimUtils.pulse(goalWord, scale, duration),
                AnimUtils.fadeOutAnimator(goalWord, duration));
        duration1.start();
    }

    public interface Listener {
        void onAnimationsDone();

        void onPlaceSelected(int place);
    }
}
