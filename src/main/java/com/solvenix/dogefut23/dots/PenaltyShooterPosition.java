package com.solvenix.dogefut23.dots;

/** The shooter's place in a penalty scene (app.penalty2.PenaltyPositions holds one of each). */
public class PenaltyShooterPosition {
}
