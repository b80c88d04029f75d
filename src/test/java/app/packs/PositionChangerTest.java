/*
 * One Robolectric test inflates the position change layout, fills it through
 * PositionChanger.populate for a card tagged with two positions, and checks the result. The first
 * two buttons must show the tags in order, the third button and the third card view must be gone,
 * and the second card view's name must read the two tags joined as "stcf".
 */
package app.packs;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.activity.DialogHelper;
import app.cards.Card;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PositionChangerTest {

    /** The position change view, inflated and filled as CardOptionsPanel.inflateChangePositionDialog does: one choice per position the card can play. */
    @Test
    public void aCardWithTwoPositionsOffersTwoChoices() {
        // The activity is only built and never created; it serves as the Context for inflating and
        // for PositionChanger.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        CollectionCard card = new CollectionCard();
        card.card = new Card();
        card.card.league = "st";
        card.card.tags = Arrays.asList("st", "cf");
        // With attachToRoot false the FrameLayout only supplies layout params, and the layout's
        // own root ViewGroup is returned.
        ViewGroup view = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_change_position, new FrameLayout(activity), false);
        new PositionChanger(new DialogHelper(), view, activity, card).populate();

        assertEquals("st", ((Button) view.findViewById(R.id.button_pos1)).getText().toString());
        assertEquals("cf", ((Button) view.findViewById(R.id.button_pos2)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.button_pos3).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.pos_change_card3).getVisibility());
        assertEquals("stcf", ((TextView) view.findViewById(R.id.pos_change_card2).findViewById(R.id.name)).getText().toString());
    }
}
