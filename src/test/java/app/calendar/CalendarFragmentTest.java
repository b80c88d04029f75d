/*
 * Checks that today's birthday draw on the calendar page gives at most one card. TodayActivity
 * returns a container and profile set by the test, and records pushed dialogs in a list. A
 * SquadBuilder subclass keeps owned cards in a local list. The page is bound by hand to the
 * activity and an inflated layout, and its draw button is clicked twice.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.activity.AppContainer;
import app.activity.PrefsStore;
import app.cards.Card;
import app.cards.CardPool;
import app.cards.CardValueCalculator;
import app.cards.CodedList;
import app.cards.Event;
import app.cards.EventIndex;
import app.cards.PackCatalog;
import app.cards.RewardList;
import app.cards.store.CardRepository;
import app.geometry.DuelQuizTest;
import app.nav.Screen;
import app.packs.CollectionCard;
import app.packs.SquadBuilder;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    /** MainActivity's club and profile for the calendar (the real AppContainer stops at the hidden asset names). */
    public static class TodayActivity extends MainActivity {
        /**
         * Set by the test before the page is built; getAppComponent returns it.
         */
        AppContainer container;
        PrefsStore profile;
        /**
         * Each screen passed to pushDialog is stored here, so the test can count dialogs without
         * showing them.
         */
        final List<Screen> shown = new ArrayList<>();

        @Override
        public AppContainer getAppComponent() {
            return container;
        }

        @Override
        public PrefsStore getUserProfile() {
            return profile;
        }

        @Override
        public void pushDialog(Screen screen) {
            shown.add(screen);
        }
    }

    /** The draw button on today's page gives one birthday card a day: a second tap before the page is rebuilt gives none. */
    @Test
    public void aSecondTapOnTodaysDrawButtonDrawsNoSecondCard() {
        // The activity is only built, not set up; the page reaches it only through the fields set
        // below.
        final TodayActivity activity = Robolectric.buildActivity(TodayActivity.class).get();
        Calendar today = Calendar.getInstance();
        final CardPool pool = DuelQuizTest.pool();
        // player 7 of the pool (a gold card) has his birthday today
        Event birthday = new Event();
        birthday.key = 7;
        birthday.date = today;
        final List<Card> drawn = new ArrayList<>();
        activity.profile = new PrefsStore(activity);
        // The dealer's repository is empty, and its owned cards live in the drawn list:
        // addOwnedCard appends and returns the new size, and getOwnedCards returns a copy.
        final SquadBuilder dealer = new SquadBuilder(new Random(1), null, activity.profile, new CodedList(new ArrayList<>()),
                new CardRepository(activity, null, null) {
                    public List<CollectionCard> getAllCards() { return new ArrayList<>(); }
                    public Set<Integer> getOwnedTypeIds() { return new HashSet<>(); }
                }, new CardValueCalculator(new HashMap<>()), new PackCatalog(new ArrayList<>()), new RewardList(new ArrayList<>()), null) {
            public List<Card> getOwnedCards() { return new ArrayList<>(drawn); }
            public int addOwnedCard(Card c) { drawn.add(c); return drawn.size(); }
        };
        activity.container = new AppContainer() {
            public EventIndex getPlayersList() { return new EventIndex(Arrays.asList(birthday)); }
            public CardPool getDataStore() { return pool; }
            public SquadBuilder getDealer() { return dealer; }
        };
        // Calendar.MONTH counts from 0, so adding 1 gives month 1 to 12; for March, MONTH is 2 and
        // month is 3.
        int month = today.get(Calendar.MONTH) + 1;
        CalendarFragment page = new CalendarFragment();
        page.setDate(new CalendarDate(today.get(Calendar.DATE), month, today.get(Calendar.YEAR)), month, today.get(Calendar.YEAR));
        // the page's view bound as BaseFragment binds it, on the activity above
        page.activity = activity;
        // Inflated with no parent and set straight into rootView, so setupView runs without the
        // fragment being attached.
        page.rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.fragment_calendar_tab, null);
        page.setupView();

        // Two taps on the same page without a rebuild: one card is drawn and one dialog is pushed,
        // not two of each.
        page.rootView.findViewById(R.id.ok_button).performClick();
        page.rootView.findViewById(R.id.ok_button).performClick();
        assertEquals(1, drawn.size());
        assertEquals(1, activity.shown.size());
    }
}
