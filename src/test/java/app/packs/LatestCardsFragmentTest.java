/*
 * Creates LatestCardsFragment from an anonymous LatestCardsSource, attaches it to a
 * FragmentActivity and checks which source methods run while its view is built. Each id method
 * records its name in asked, so the list shows that both the owned ids and the new ids are read,
 * with owned read first. getCards returns an empty list and getCollection returns null, so the
 * grid has nothing to bind.
 */
package app.packs;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import app.cards.Card;

import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LatestCardsFragmentTest {

    /**
     * The latest-cards screen builds its grid with the source's owned and new card ids, by which the grid
     * marks each card (star, new sign). Binding a card stops on Card's hidden stat keys, so the grid here
     * holds no card and the test shows the ids handed to it.
     */
    @Test
    public void theLatestCardsGridIsBuiltWithTheOwnedAndNewIds() {
        final List<String> asked = new ArrayList<>();
        LatestCardsFragment fragment = LatestCardsFragment.create(new LatestCardsFragment.LatestCardsSource() {
            public List<Card> getCards() {
                return new ArrayList<>();
            }

            public SquadBuilder getCollection() {
                return null;
            }

            public Set<Integer> getOwnedCardIds() {
                asked.add("owned");
                return Collections.singleton(1);
            }

            public Set<Integer> getRecentIds() {
                asked.add("new");
                return Collections.singleton(2);
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the fragment through view creation before returning, so the source calls
        // have already happened when asked is checked.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals(Arrays.asList("owned", "new"), asked);
        // With an empty card list, the grid's adapter reports zero items.
        assertEquals(0, ((GridView) fragment.requireView().findViewById(R.id.gridview)).getAdapter().getCount());
    }
}
