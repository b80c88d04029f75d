/*
 * Inflates real layouts in a Robolectric FragmentActivity and checks what CardViews binds into
 * them: a player's six stats with their labels, and a coin reward's amount.
 */
package app.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.cards.PlayerCard;
import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.gamemodel.CardType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardViewsTest {
    /**
     * JUnit creates a new instance for each test, so each test builds its own activity and the two
     * share no views.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void cardAttributesShowEachStatUnderItsLabelInPlaceOfTheFace() {
        ViewGroup card = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.sb_card, new FrameLayout(activity), false);
        // Per the assertions, the last six arguments map to pac, pas, def, sho, dri and phy, which
        // differs from the order the stat fields are checked in.
        PlayerCard player = new PlayerCard(7, 0, 70, 1, 2, 88, "ST", 3, "Striker", CardType.RARE_GOLD, "", "", false,
                91, 82, 40, 89, 87, 78);

        CardViews.bindCardAttributes(activity, player, card, false);

        assertEquals("91", text(card, R.id.att_pac));
        assertEquals("89", text(card, R.id.att_sho));
        assertEquals("82", text(card, R.id.att_pas));
        assertEquals("87", text(card, R.id.att_dri));
        assertEquals("40", text(card, R.id.att_def));
        assertEquals("78", text(card, R.id.att_phy));
        assertEquals(activity.getString(R.string.pac), text(card, R.id.att_pac_txt));
        assertEquals(activity.getString(R.string.phy), text(card, R.id.att_phy_txt));
        // The stats take the place of the face and the rating, which become INVISIBLE rather than
        // GONE and so keep their space in the layout.
        assertEquals(View.VISIBLE, card.findViewById(R.id.att_container).getVisibility());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.face).getVisibility());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.rating).getVisibility());
    }

    @Test
    public void coinRewardsShowTheirAmountOnlyInTheLargeView() {
        FrameLayout large = new FrameLayout(activity);
        FrameLayout small = new FrameLayout(activity);

        CardViews.addCoinsView(activity, 25000, large, true);
        CardViews.addCoinsView(activity, 25000, small, false);

        // The large view shows 25000 with a grouping comma; the small one still gets the value
        // view, but it is set to GONE.
        assertEquals("25,000", text(large, R.id.coins_value));
        assertEquals(View.GONE, small.findViewById(R.id.coins_value).getVisibility());
    }
}
