/*
 * Tests PricePickerDialog. The first test checks the quick-price ceiling returned for ratings on
 * each side of its steps. The second shows the picker for a tier-2 pack through a stub
 * DialogHelper that builds the view at once and records errors. It checks that there are five 0-9
 * digit pickers, that an all-zero price is rejected as below the quick price, and that 99999 is
 * rejected as too high.
 */
package app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.activity.DialogHelper;
import app.cards.Card;
import app.cards.Pack;
import app.packs.CardSlot;

import com.shawnlin.numberpicker.NumberPicker;
import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PricePickerDialogTest {

    @Test
    public void priceCeilingRisesWithTheRatingAtItsBounds() {
        // Pairs on each side of a step: 64 gives 499999 and 65 gives 1999999, with further steps
        // at 75, 85 and 89.
        int[] ratings = {64, 65, 74, 75, 84, 85, 88, 89};
        int[] ceilings = {499999, 1999999, 1999999, 9999999, 9999999, 29999999, 29999999, 99999999};
        for (int i = 0; i < ratings.length; i++) {
            Card card = new Card();
            card.rating = ratings[i];
            assertEquals("rating " + ratings[i], ceilings[i], PricePickerDialog.getQuickPrice(card));
        }
    }

    /** The card menu's price picker for an item: digits up to its ceiling, prices outside its bounds refused. */
    @Test
    public void anItemsPriceIsPickedDigitByDigitWithinItsBounds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        List<String> errors = new ArrayList<>();
        View[] shown = new View[1];
        // setViewFactory builds the view into a new FrameLayout and keeps it; showError appends
        // each message to errors.
        DialogHelper menu = new DialogHelper() {
            @Override
            public void setViewFactory(ViewFactory factory) {
                shown[0] = factory.createView(new FrameLayout(activity), this);
            }

            @Override
            public void showError(String message) {
                errors.add(message);
            }
        };
        CardSlot slot = new CardSlot();
        slot.item = new Pack();
        slot.item.tier = 2; // floor 50..450, ceiling 200 times the floor: under 100,000
        // The success callback also writes into errors, so a sale would show up as "sold" and
        // raise the count.
        new PricePickerDialog(activity).show(menu, slot, success -> errors.add("sold"));

        ViewGroup view = (ViewGroup) shown[0];
        int[] pickers = {R.id.numberPicker1, R.id.numberPicker2, R.id.numberPicker3, R.id.numberPicker4,
                R.id.numberPicker5, R.id.numberPicker6, R.id.numberPicker7, R.id.numberPicker8};
        // Only the first five pickers are shown, one per digit of a price below 100,000; each one
        // runs 0 to 9.
        for (int i = 0; i < pickers.length; i++) {
            NumberPicker picker = view.findViewById(pickers[i]);
            assertEquals("picker " + (i + 1), i < 5 ? View.VISIBLE : View.GONE, picker.getVisibility());
            assertEquals(9, picker.getMaxValue());
        }
        assertTrue(((TextView) view.findViewById(R.id.price_text)).getText().toString().startsWith("Choose price"));

        // With all digits at zero, OK gives the below-quick-price error; 99999 then gives "Price
        // is too high", and no sale is made.
        view.findViewById(R.id.ok_button).performClick();
        for (int i = 0; i < 5; i++) {
            ((NumberPicker) view.findViewById(pickers[i])).setValue(9);
        }
        view.findViewById(R.id.ok_button).performClick();
        assertEquals(2, errors.size());
        assertTrue(errors.get(0).startsWith("Price must be greater then quick price"));
        assertEquals("Price is too high", errors.get(1));
    }
}
