/*
 * Plays single penalties through PenaltyController on the chance layout of the pitch layout and
 * collects each outcome the controller reports through its callback. play builds a fresh activity
 * and controller on every call and taps the same place twice. It then lets five seconds of
 * main-looper time pass, so delayed results arrive before the list is returned.
 */
package app.penalty;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.cards.PlayerCard;
import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** A penalty of the match screen, played in the pitch's chance layout: the place picked against the keeper's dive. */
@RunWith(RobolectricTestRunner.class)
public class PenaltyControllerTest {

    /**
     * The rating and all six stats are 80, so the two cards differ only by id and name.
     */
    private static PlayerCard card(int id) {
        return new PlayerCard(id, id, id, 1, 1, 80, "ST", 1, "P" + id, CardType.RARE_GOLD, "", "", false,
                80, 80, 80, 80, 80, 80);
    }

    /** The player picks place: as shooter when playerHome (the view asks to shoot), else as keeper; with one side the computer always picks place 1. */
    private static List<Boolean> play(boolean playerHome, int sides, int place) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // Inflated without a parent only to reach chance_layout; the rest of the pitch is not
        // used.
        ViewGroup pitch = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.fragment_pitch, null);
        ViewGroup chanceLayout = pitch.findViewById(R.id.chance_layout);
        List<Boolean> results = new ArrayList<>();
        PenaltyController controller = new PenaltyController(activity, chanceLayout, card(1), card(2), playerHome, sides, results::add);
        controller.shoot(place);
        // The second tap follows straight after the first and checks that a penalty already taken
        // is not counted again.
        controller.shoot(place);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        return results;
    }

    @Test
    public void theSameSideAsTheDiveIsSavedAndAnotherScoresForShooterAndKeeperAlike() {
        // The player keeps and the computer shoots at place 1 (one side): the dive saves it.
        assertEquals(Arrays.asList(false), play(true, 1, 1));
        // The player shoots at place 2, the computer dives to 1: a goal, counted once for two taps.
        assertEquals(Arrays.asList(true), play(false, 1, 2));
    }
}
