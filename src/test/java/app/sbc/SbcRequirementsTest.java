/*
 * Exercises SBC requirements through their whole path: SbcBuilderFactory builds configs and
 * registers them and their reward ids in an SbcDataStore, Requirement.isMet judges eleven-card
 * lineups, and TimedSquadFragment.bindRequirements fills the requirements dialog. The squad helper
 * makes a CardSet with one slot link per entry of POSITIONS and fills each slot with a card in
 * that slot's position, all of one club, type and rating. Changing one argument therefore passes
 * or fails one rating, chemistry or card-type rule at a time.
 */
package app.sbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.cards.Card;
import app.cards.CardSet;
import app.cards.CodedList;
import app.cards.NumberedEntry;
import app.cards.PlayerCard;
import app.cards.SlotLink;
import app.draft.Lineup;
import app.draft.TimedSquadFragment;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.sbc.SBCChildType;
import com.solvenix.dogefut23.sbc.SBCSubType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rewards.ItemReward;

@RunWith(RobolectricTestRunner.class)
public class SbcRequirementsTest {

    /**
     * One position per slot index 0 to 10, read by both squad and the tests; it must keep eleven
     * entries, or the squad loops run past its end.
     */
    private static final String[] POSITIONS = {"GK", "LB", "CB", "CB", "RB", "CM", "CM", "CM", "LW", "ST", "RW"};

    /**
     * Builds a full lineup at one rating and one card type, with every card in club 100.
     */
    private static Lineup squad(int rating, CardType type) {
        CardSet set = new CardSet();
        set.links = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            SlotLink link = new SlotLink();
            link.slot = i;
            link.position = POSITIONS[i];
            set.links.add(link);
        }
        Lineup lineup = new Lineup(set, false);
        for (int i = 0; i < 11; i++) {
            // Card ids run 1 to 11, one per slot, and each card's position equals its slot's
            // position, so no card is out of position.
            lineup.setPlayer(i, card(i + 1, POSITIONS[i], 100, type, rating));
        }
        return lineup;
    }

    private static PlayerCard card(int id, String position, int club, CardType type, int rating) {
        // The id also fills two other arguments and makes the name p plus id; the remaining
        // constants, including the six 70s, are the same for every card.
        return new PlayerCard(id, 0, id, 1, 10, rating, position, club, "p" + id, type, "", "", false,
                70, 70, 70, 70, 70, 70);
    }

    /**
     * True only when every requirement of the config passes for the lineup; it stops at the first
     * failure, and an empty requirement list counts as met.
     */
    private static boolean meetsAll(SbcConfig config, Lineup lineup) {
        for (Requirement requirement : config.requirements) {
            if (!requirement.isMet(lineup, null)) {
                return false;
            }
        }
        return true;
    }

    /** An SBC built as the update checker builds one: its rating, chemistry and card-type rules. */
    @Test
    public void builtSbcIsMetByAFittingSquadAndMissedByAWeakerOne() {
        // All five collaborators are null; the test relies only on the store recording what the
        // factory builds.
        SbcDataStore store = new SbcDataStore(null, null, null, null, null);
        Card rewardCard = new Card();
        rewardCard.name = "Reward";
        rewardCard.type = CardType.RARE_GOLD;
        SbcBuilderFactory factory = new SbcBuilderFactory(new AndroidStringResolver(RuntimeEnvironment.getApplication()),
                new SquadChangeRecorder(store, false), null, null, null, id -> rewardCard);
        SbcBuilder builder = factory.createSingle("gold", SBCSubType.OTHERS, 80, 20, new ItemReward(9000),
                R.drawable.sbc_shield_small_empty);
        builder.addCardTypeRequirement(CardType.RARE_GOLD, 11);
        SbcConfig config = builder.build();

        // Three rules: the card-type rule added above plus two that come from the 80 and 20 passed
        // to createSingle; the failing 78 case below shows that 80 is the minimum team rating.
        assertEquals(3, config.requirements.size());
        assertSame(config, store.findSbc("gold"));
        // Building also records the reward's id, 9000, in the store's rules.
        assertTrue(store.getRules().contains(9000));

        // Rating 82 with eleven rare golds passes, and each of the next two squads breaks exactly
        // one rule.
        assertTrue(meetsAll(config, squad(82, CardType.RARE_GOLD)));
        assertFalse("team rating 78 under 80", meetsAll(config, squad(78, CardType.RARE_GOLD)));
        assertFalse("not eleven rare golds", meetsAll(config, squad(82, CardType.NONRARE_GOLD)));
    }

    /** A set of SBCs: the list shows the set, opening it shows its parts, each with its own rating rule. */
    @Test
    public void aSetListsItsPartsUnderItAndNotAtTheTop() {
        SbcDataStore store = new SbcDataStore(null, null, null, null, null);
        SbcBuilderFactory factory = new SbcBuilderFactory(new AndroidStringResolver(RuntimeEnvironment.getApplication()),
                new SquadChangeRecorder(store, false), null, null, null, null);
        // The parent gets no rating here; its two parts carry the ratings 75 and 85.
        SbcBuilder set = factory.createParent("set", SBCSubType.PLAYERS, new ItemReward(9001), R.drawable.sbc_shield_small_empty)
                .setNameResId(R.string.menu_sbc).setDescriptionResId(R.string.menu_sbc);
        set.withSubBuilders(factory.createChild("set-a", 75, null, new ItemReward(9002), null, SBCChildType.OVERALL),
                factory.createChild("set-b", 85, null, new ItemReward(9003), null, SBCChildType.OVERALL));
        SbcConfig parent = set.build();

        // With null, getSbcs returns only top-level entries, so the parts are absent; given the
        // parent, it returns the parts in the order they were added.
        assertEquals(Arrays.asList("set"), new ArrayList<>(store.getSbcs(null).keySet()));
        assertEquals(Arrays.asList("set-a", "set-b"), new ArrayList<>(store.getSbcs(parent).keySet()));
        SbcConfig partB = store.findSbc("set-b");
        assertSame(parent.subConfigs.get("set-b"), partB);
        // Part B's first requirement is its 85 rating: 86 passes and 82 fails.
        assertTrue(partB.requirements.get(0).isMet(squad(86, CardType.RARE_GOLD), null));
        assertFalse(partB.requirements.get(0).isMet(squad(82, CardType.RARE_GOLD), null));
        // The reward ids of the parent and of both parts are all recorded.
        assertTrue(store.getRules().containsAll(Arrays.asList(9001, 9002, 9003)));
    }

    /**
     * The SBC's requirements dialog (SbcRequirementsFragment): a row and a text per requirement, and the
     * exchange offered only when every requirement is met. The activity is attached, not started.
     */
    @Test
    public void requirementsDialogOffersTheExchangeOnlyForASquadThatMeetsAll() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // Two requirements, so the layout's third requirement row should end up hidden.
        List<Requirement> requirements = Arrays.<Requirement>asList(new MinTeamRating(80), new FullSquadRequirement());
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_sbc_requirements_new, null);

        // True when every requirement holds: 82 meets the 80 minimum and all eleven slots are
        // filled; at 78 the same call returns false.
        assertTrue(TimedSquadFragment.bindRequirements(squad(82, CardType.RARE_GOLD), activity, requirements, view));
        assertEquals(View.GONE, view.findViewById(R.id.req3).getVisibility());
        assertFalse(((TextView) view.findViewById(R.id.req1).findViewById(R.id.item_txt)).getText().toString().isEmpty());
        assertFalse(TimedSquadFragment.bindRequirements(squad(78, CardType.RARE_GOLD), activity, requirements, view));
        // A null lineup gives false instead of throwing.
        assertFalse("no squad yet", TimedSquadFragment.bindRequirements(null, activity, requirements, view));
    }

    /** A country rule names the country by its text, whether it asks for all eleven or for fewer. */
    @Test
    public void aCountryRuleForAllElevenNamesTheCountry() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        NumberedEntry country = new NumberedEntry();
        // The key 7 matches the country id passed to SingleCountryRequirement below; the code
        // points at the menu_sbc string, so the expected name is that string's text.
        country.key = "7";
        country.code = "string/menu_sbc";
        CodedList countries = new CodedList(Collections.singletonList(country));
        String name = activity.getString(R.string.menu_sbc);

        // A count of 11 selects the exactly-eleven text, which takes only the name; a count of 5
        // selects the minimum text, which takes the name and the count.
        assertEquals(activity.getString(R.string.req_exactly_11_country, name),
                new SingleCountryRequirement(7, 11, countries).describe(null, activity));
        assertEquals(activity.getString(R.string.req_country_min, name, 5),
                new SingleCountryRequirement(7, 5, countries).describe(null, activity));
    }

    /**
     * Per-player chemistry of 3 holds for in-position cards from one club, and an empty slot 10 is
     * skipped, but a GK card in slot 10, an RW slot, breaks it. The card-type count is exact:
     * eleven rare golds meet a count of 11 but not a count of 10.
     */
    @Test
    public void perPlayerChemistryIgnoresEmptySlotsAndCardTypeCountIsExact() {
        Lineup lineup = squad(82, CardType.RARE_GOLD);
        MinChemistryPerPlayerRequirement chemistry = new MinChemistryPerPlayerRequirement(3);
        assertTrue(chemistry.isMet(lineup, null));
        lineup.removePlayer(10);
        assertTrue("an empty slot is not counted", chemistry.isMet(lineup, null));
        lineup.setPlayer(10, card(40, "GK", 100, CardType.RARE_GOLD, 82));
        assertFalse("out of position: no chemistry", chemistry.isMet(lineup, null));

        assertTrue(new CardTypeCountRequirement(CardType.RARE_GOLD, 11).isMet(lineup, null));
        assertFalse(new CardTypeCountRequirement(CardType.RARE_GOLD, 10).isMet(lineup, null));
    }
}
