/*
 * Checks that TradeFragment's partner-side card counter returns to its first text after a
 * selection is shown and then cleared. The fragment runs on a TradeController built as a dynamic
 * proxy, so every controller call does nothing and returns a default.
 */
package app.trade;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.cards.Card;
import app.packs.CollectionCard;
import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradeFragmentTest {

    @Test
    public void aPartnerWhoTakesBackEveryCardLeavesNoneOnTheirSide() {
        // Every method answers 0 for int, 0L for long, false for boolean and null for anything
        // else; returning null for a primitive type would make the proxy throw when the value is
        // unboxed.
        TradeFragment.TradeController partnerless = (TradeFragment.TradeController) Proxy.newProxyInstance(
                TradeFragment.TradeController.class.getClassLoader(), new Class<?>[]{TradeFragment.TradeController.class},
                (proxy, method, args) -> method.getReturnType() == int.class ? 0
                        : method.getReturnType() == long.class ? 0L : method.getReturnType() == boolean.class ? false : null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TradeFragment screen = TradeFragment.newInstance(partnerless);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        TextView partnerCount = activity.findViewById(R.id.messageRight);
        // The counter's text before any selection, the baseline checked at the end.
        String none = partnerCount.getText().toString();
        CollectionCard offered = new CollectionCard();
        offered.card = new Card();
        offered.count = 7;

        // The first call shows one card with count 7; the second passes an empty list, which must
        // reset the counter to the baseline rather than keep the old value.
        screen.showSelection(Collections.singletonList(offered), true);
        screen.showSelection(Collections.<CollectionCard>emptyList(), true);
        assertEquals(none, partnerCount.getText().toString());
    }
}
