/*
 * Checks the logo word puzzle. It is built from a target word and a list of letter tiles; fillSlot
 * places a tile by its index, isFull and isComplete report on the slots, and collectMismatches
 * finds and clears wrong letters. The tiles here are E, X, A and C, with indexes 0 to 3.
 */
package com.solvenix.dogefut23.logoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogoWordGameTest {

    @Test
    public void rightLettersCompleteTheLogo() {
        LogoWordGame game = new LogoWordGame("ACE", Arrays.asList("E", "X", "A", "C"));
        // Tiles 2 (A) and 3 (C) fill two of the three slots, so the word cannot be complete yet.
        game.fillSlot(2);
        game.fillSlot(3);
        assertFalse(game.isComplete());
        game.fillSlot(0);
        assertTrue(game.isFull());
        assertTrue(game.isComplete());
        // Once the logo is complete, removeLetter(0) gives -1.
        assertEquals(-1, game.removeLetter(0));
    }

    @Test
    public void wrongLetterIsNotAcceptedAndIsCleared() {
        LogoWordGame game = new LogoWordGame("ACE", Arrays.asList("E", "X", "A", "C"));
        game.fillSlot(2);
        game.fillSlot(1);
        // This fills the slots with A, X and C.
        game.fillSlot(3);
        assertTrue(game.isFull());
        assertFalse(game.isComplete());

        LogoWordGame.MismatchResult result = game.collectMismatches();

        // Only tile 1, the X, is reported, and it also joins the hidden indexes.
        assertEquals(Arrays.asList(1), result.wrongIndexes);
        assertTrue(game.getHiddenIndexes().contains(1));
        // A hidden tile is refused with -1. Tile 0 goes into slot 1, which the mismatch freed,
        // leaving A, E and C, which is not the word.
        assertEquals(-1, game.fillSlot(1));
        assertEquals(1, game.fillSlot(0));
        assertFalse(game.isComplete());
    }
}
