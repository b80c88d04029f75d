/*
 * Checks that PackDraw never draws a reward twice across calls. Five currency rewards of 100 to
 * 500 are shown; a draw of 3 takes three different ones, and a second call asking for 4 finds only
 * 2 left and takes those, leaving all 5 drawn once. Random seed 1 keeps the draws repeatable.
 */
package app.draw;

import static org.junit.Assert.assertEquals;

import app.activity.CoinSource;
import com.solvenix.dogefut23.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import rewards.CurrencyReward;
import rewards.Reward;

/** The drop after a pack-and-play match: rewards drawn out of the shown ones, none twice. */
@RunWith(RobolectricTestRunner.class)
public class PackDrawTest {

    @Test
    public void eachDrawTakesARewardNotDrawnBeforeUntilNoneIsLeft() {
        List<Reward> shown = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            shown.add(new CurrencyReward(100 * i, CoinSource.values()[0]));
        }
        PackDraw draw = new PackDraw(Robolectric.buildActivity(MainActivity.class).get(), shown, new Random(1), true);
        draw.draw(shown, 3);
        assertEquals(3, new HashSet<>(draw.getDrawn()).size());
        draw.draw(shown, 4);
        assertEquals(new HashSet<>(shown), new HashSet<>(draw.getDrawn()));
        assertEquals(5, draw.getDrawn().size());
        assertEquals(5, draw.getSelectedIndices().size());
    }
}
