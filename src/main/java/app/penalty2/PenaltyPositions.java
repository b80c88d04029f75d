/*
 * Bundles the goalkeeper, ball and shooter positions for one penalty into a single object with
 * public mutable fields; the constructor stores the three references as given.
 */
package app.penalty2;

import com.solvenix.dogefut23.dots.PenaltyBallPosition;
import com.solvenix.dogefut23.dots.PenaltyGKPosition;
import com.solvenix.dogefut23.dots.PenaltyShooterPosition;

public class PenaltyPositions {

    public PenaltyGKPosition goalkeeperPosition;
    public PenaltyBallPosition ballPosition;
    public PenaltyShooterPosition shooterPosition;

    public PenaltyPositions(PenaltyGKPosition goalkeeperPosition, PenaltyBallPosition ballPosition, PenaltyShooterPosition shooterPosition) {
        this.goalkeeperPosition = goalkeeperPosition;
        this.ballPosition = ballPosition;
        this.shooterPosition = shooterPosition;
    }
}
