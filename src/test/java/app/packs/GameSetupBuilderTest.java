/*
 * Checks that GameSetupBuilder.build refuses a pack whose slot counts do not fill its card count,
 * throwing a RuntimeException whose message starts with the pack's display name. The helper sets
 * up a futties event pack with chance entries for ratings 94 to 98, and the test gives it one
 * futties slot and seven top slots.
 */
package app.packs;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import app.belvelin.ui.PackType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameSetupBuilderTest {

    private static GameSetupBuilder futtiesPack() {
        List<ItemValue> chances = new ArrayList<>();
        for (int rating = 94; rating <= 98; rating++) {
            chances.add(new ItemValue(rating));
        }
        return new GameSetupBuilder(PackMode.PACK, "futties", "Futties Pack", "futties_pack", 800000, PackType.EVENT_PACK,
                true, CompactCount.ofExact(ShieldType.FUTTIES, 1), 3, chances);
    }

    @Test
    public void aPackWhoseSlotsDoNotFillItsNineCardsIsRejected() {
        try {
            futtiesPack().setFuttiesCount(1).setTopSlots(7).build();
            // Reaching fail means build accepted the pack, and that fails the test.
            fail();
        } catch (RuntimeException expected) {
            // 1 + 7 slots for a nine-card pack: build names the pack it refuses
            assertTrue(expected.getMessage().startsWith("Futties Pack"));
        }
    }
}
