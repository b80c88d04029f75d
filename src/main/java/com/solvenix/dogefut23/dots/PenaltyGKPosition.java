package com.solvenix.dogefut23.dots;

/** The goalkeeper's place in a penalty scene (app.penalty2.PenaltyPositions holds one of each). */
public class PenaltyGKPosition {
}
