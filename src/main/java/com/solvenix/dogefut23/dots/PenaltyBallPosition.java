package com.solvenix.dogefut23.dots;

/** The ball's place in a penalty scene (app.penalty2.PenaltyPositions holds one of each). */
public class PenaltyBallPosition {
}
