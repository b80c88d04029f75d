/*
 * Runs one penalty kick: it creates a PenaltyView, waits for a tapped place, rolls a random place
 * for the other side and reports whether the kick scored. Control goes from startRound to the
 * view's click handler, then back through onPlaceSelected to shoot and into animateGoal. When the
 * view reports that its animations are done, notifyResult calls the ResultCallback. The started
 * flag never resets, so each controller handles a single kick.
 */
package app.penalty;

import android.app.Activity;
import android.view.ViewGroup;

import app.cards.Player;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.simulation.engine.MatchGoalType;
import text2.StringDecoder;

public class PenaltyController {

    private PenaltyView penaltyView;
    /**
     * Number of goal places in play. The die rolls 1 to this value, and the view uses it to choose
     * which place layout to show.
     */
    private int sides;
    private Activity activity;
    private Player homeTeam;
    private Player awayTeam;
    private boolean playerHome;
    /**
     * Both places are 1-based; the kick scores whenever they differ.
     */
    private int shotPlace;
    private int guessPlace;
    private ResultCallback callback;
    private boolean started = false;

    public PenaltyController(Activity activity, ViewGroup rootView, Player homeTeam,
                             Player awayTeam, boolean playerHome, int sides, ResultCallback callback) {
        this.sides = sides;
        this.activity = activity;
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        this.playerHome = playerHome;
        this.callback = callback;

        penaltyView = new PenaltyView(activity, rootView, new PenaltyView.Listener() {

            @Override
            public void onAnimationsDone() {
                notifyResult();
            }

            @Override
            public void onPlaceSelected(int place) {
                PenaltyController.this.shoot(place);
            }
        });
    }

    private int rollDie() {
        // Requires the activity to be a MainActivity and uses its shared Random. nextInt(sides)
        // gives 0 to sides-1, so with sides 3 the result is 1, 2 or 3.
        return ((MainActivity)activity).random.nextInt(sides) + 1;
    }

    public void shoot(int place) {
        // When playerHome is true, the tapped place becomes the keeper's guess and the shot is
        // rolled. Otherwise the tapped place is the shot and the guess is rolled.
        if(playerHome) {
            cpuShot(place);
        } else {
            playerShot(place);
        }
    }

    public void notifyResult() {
        // A shot at 2 against a guess of 3 is a goal; equal values mean a save.
        boolean result = shotPlace != guessPlace;

        if(result) {
            // The word appears only for a goal, pulsed at scale 2 for 500 ms and then faded for
            // 500 ms. The callback fires right away without waiting for that animation.
            penaltyView.showGoalWord(StringDecoder.decode(new byte[]{}),
                    2f, 500);
        }

        callback.onResult(result);
    }

    public interface ResultCallback {
        void onResult(boolean goal);
    }

    public void playerShot(int shot) {
        // Ignores every call after the first, so a repeated selection cannot start a second
        // animation.
        if (!started) {
            started = true;
            shotPlace = shot;
            guessPlace = rollDie();
            penaltyView.animateGoal(shotPlace, guessPlace, sides, playerHome);
        }
    }

    public void cpuShot(int keeper) {
        if (!started) {
            started = true;
            guessPlace = keeper;
            shotPlace = rollDie();
            penaltyView.animateGoal(shotPlace, guessPlace, sides, playerHome);
        }
    }

    public void startRound(MatchGoalType penalty) {
        // Must be called before any place can be chosen, because it is what attaches the click
        // listeners.
        penaltyView.startPenalty(playerHome, awayTeam, homeTeam, sides, penalty);
    }
}
