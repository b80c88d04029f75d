package app.market;

import static org.junit.Assert.assertEquals;

import app.cards.Card;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PricePickerDialogTest {

    @Test
    public void priceCeilingRisesWithTheRatingAtItsBounds() {
        int[] ratings = {64, 65, 74, 75, 84, 85, 88, 89};
        int[] ceilings = {499999, 1999999, 1999999, 9999999, 9999999, 29999999, 29999999, 99999999};
        for (int i = 0; i < ratings.length; i++) {
            Card card = new Card();
            card.rating = ratings[i];
            assertEquals("rating " + ratings[i], ceilings[i], PricePickerDialog.getQuickPrice(card));
        }
    }
}
