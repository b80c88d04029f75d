/*
 * Feeds small JSON strings and a CSV stream to CardParser's static parsers. It checks where each
 * field lands in the resulting objects, that one invalid entry makes a whole parse throw, and how
 * stored prices are offset.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import app.cards.Card;
import app.cards.CardSet;
import app.cards.CardValueCalculator;
import app.cards.CodedList;
import app.cards.Event;
import app.cards.Pack;
import app.cards.PackCatalog;
import app.cards.RewardList;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardParserTest {

    @Test
    public void clubsLeaguesAndNationsAreReadIntoTheirCatalogues() {
        PackCatalog clubs = new PackCatalog(CardParser.parseClubs(
                "[{\"code\":\"ars\",\"id\":5,\"leagueId\":13,\"rarity\":2,\"shortName\":\"Arsenal\",\"kit\":true},"
                        + "{\"code\":\"che\",\"id\":6,\"leagueId\":13,\"rarity\":0,\"shortName\":\"Chelsea\"}]"));
        // As asserted, leagueId becomes slots, rarity becomes tier and shortName becomes label. A
        // present kit flag sets enabled, and the club without one is disabled.
        Pack club = clubs.getPack(5);
        assertEquals(13, club.slots);
        assertEquals(2, club.tier);
        assertEquals("Arsenal", club.label);
        assertTrue(club.enabled);
        assertFalse(clubs.getPack(6).enabled);

        RewardList leagues = new RewardList(CardParser.parseLeagues(
                "[{\"code\":\"Premier League\",\"id\":13,\"flagId\":14,\"name\":\"ENG 1\",\"png\":true}]"));
        // For leagues, code becomes title and flagId becomes points.
        assertEquals("Premier League", leagues.getReward(13).title);
        assertEquals(14, leagues.getReward(13).points);

        CodedList nations = new CodedList(CardParser.parseCups("[{\"code\":14,\"name\":\"england\",\"cup\":\"ENG\"}]"));
        // For cups, code becomes the numeric id and name becomes code.
        assertEquals("england", nations.getById(14).code);
        assertEquals(14, nations.getById(14).getNumericId());
    }

    /**
     * fail() throws an AssertionError, which is an Error rather than a RuntimeException, so the
     * catch does not swallow it; only a parse that throws a RuntimeException passes.
     */
    private static void assertRejected(Runnable parse) {
        try {
            parse.run();
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void oneBadEntryAbortsTheWholeList() {
        // Rejected in turn: a rarity of 6, a club missing most fields, and a league whose png is
        // false.
        assertRejected(() -> CardParser.parseClubs("[{\"code\":\"x\",\"id\":1,\"leagueId\":1,\"rarity\":6,\"shortName\":\"X\"}]"));
        assertRejected(() -> CardParser.parseClubs("[{\"code\":\"x\",\"id\":1}]"));
        assertRejected(() -> CardParser.parseLeagues("[{\"code\":\"x\",\"id\":1,\"flagId\":1,\"name\":\"X\",\"png\":false}]"));
    }

    @Test
    public void formationLinksEachOfTheElevenSlotsToItsPositionAndNeighbours() {
        StringBuilder links = new StringBuilder();
        for (int slot = 1; slot <= 11; slot++) {
            // Each slot n links to n % 11 + 1, so slot 1 links to 2 and slot 11 wraps round to 1;
            // the first entry gets no leading comma.
            links.append(slot == 1 ? "" : ",").append('"').append(slot).append("\":[").append(slot % 11 + 1).append(']');
        }
        // Only ten positions are listed here. RW is appended as the eleventh below, and the last
        // check leaves it out to get a short formation that is rejected.
        String positions = "\"GK\",\"LB\",\"CB\",\"CB\",\"RB\",\"CM\",\"CM\",\"CM\",\"LW\",\"ST\"";
        Map<String, CardSet> sets = CardParser.parseNations(
                "[{\"name\":\"4-3-3\",\"positions\":[" + positions + ",\"RW\"],\"links\":{" + links + "}}]");

        CardSet set = sets.get("4-3-3");
        assertEquals(11, set.links.size());
        // links is indexed from 0, while slot numbers start at 1.
        assertEquals(1, set.links.get(0).slot);
        assertEquals("GK", set.links.get(0).position);
        assertEquals("RW", set.links.get(10).position);
        assertEquals(Arrays.asList(1), set.links.get(10).neighbours);
        assertRejected(() -> CardParser.parseNations("[{\"name\":\"short\",\"positions\":[" + positions + "],\"links\":{" + links + "}}]"));
    }

    @Test
    public void quickSellPricesDropTheStoredOffset() {
        // Both stored prices drop the same offset: 123556 becomes 100 and 123956 becomes 500, so
        // the offset is 123456.
        Map<Integer, Integer> prices = CardParser.parseRankPrices("[{\"rank\":80,\"price\":123556},{\"rank\":81,\"price\":123956}]");
        Card card = new Card();
        card.rating = 81;

        assertEquals(Integer.valueOf(100), prices.get(80));
        // The calculator looks up the card's rating, 81, in the parsed map.
        assertEquals(500, new CardValueCalculator(prices).calculate(card));
    }

    @Test
    public void birthdaysCountDaysFromTheBaseDate() throws Exception {
        // Each line holds four comma-separated integers: the first becomes key, the third rewardId
        // and the fourth points, and the second fixes the date checked below.
        List<Event> events = CardParser.parseBirthdays(new ByteArrayInputStream("7,3,12,40\n8,0,13,5".getBytes("UTF-8")));

        Event first = events.get(0);
        assertEquals(2, events.size());
        assertEquals(7, first.key);
        assertEquals(1, first.date.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.AUGUST, first.date.get(Calendar.MONTH));
        assertEquals(1856, first.date.get(Calendar.YEAR));
        assertEquals(12, first.rewardId);
        assertEquals(40, first.points);
    }
}
