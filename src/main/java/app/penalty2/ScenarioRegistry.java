/*
 * Builds a fixed catalogue of goal scenarios once, when the class is initialized, and hands one
 * out at random for a requested MatchGoalType. The private constructor creates
 * ConfiguredGoalScenario objects from hard-coded number orderings, Segment paths and ShotModifier
 * lists. It then appends three further scenario classes and registers each scenario through
 * addDefault. Finally it groups the accumulated entries by the goal type each scenario reports.
 * chooseScenario reads only that grouped map: it feeds the entries of one type, with their counts,
 * to a WeightedPicker2 driven by the caller's Random, and lets the chosen scenario build the
 * CurveProgression. checkPermutation is a standalone static check for 11-element lists that must
 * hold each of 1..11 once.
 */
package app.penalty2;

import android.content.Context;

import app.util.WeightedPicker2;

import com.solvenix.dogefut23.simulation.engine.MatchGoalType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class ScenarioRegistry {
    /**
     * Created eagerly in the static initializer, and the constructor is private, so every scenario
     * below is built on first use of the class and never rebuilt. The field itself is public and
     * not final.
     */
    public static ScenarioRegistry INSTANCE = new ScenarioRegistry();

    /**
     * Flat list in registration order. It is read only once, by the grouping loop at the end of
     * the constructor, so an entry appended after that loop would never reach chooseScenario.
     */
    private List<ScenarioEntry> entries = new ArrayList<>();

    /**
     * The lookup chooseScenario uses. Each value list keeps its entries in the order they were
     * registered. A goal type for which no scenario was registered has no key here at all.
     */
    private Map<MatchGoalType, List<ScenarioEntry>> entriesByType = new HashMap<>();

    /**
     * Each configured block prepares, in order, a ShotModifier list, two 11-element number lists,
     * two Segment lists built from Point2 pairs, two two-element number lists, and literal ints
     * and a boolean passed straight to ConfiguredGoalScenario. Every Point2 coordinate written in
     * this constructor lies between 0 and 1.
     */
    private ScenarioRegistry() {
        Arrays.asList(new ShotModifier(10000, 1f, 1f, 0));
        // A single ShotModifier whose first argument is 10000. Most of the two-entry modifier
        // lists further down also end with a 10000 entry, placed after one with a smaller first
        // value.
        List<ShotModifier> modifiers = Arrays.asList(new ShotModifier(10000, 0.65f, -0.10f, 0));
        // This list and the away list below each hold every number from 1 to 11 exactly once, the
        // form checkPermutation accepts. This one starts 9, 10, 11 and ends with 1.
        List<Integer> teamMouseOutside = Arrays.asList(9, 10, 11, 4, 8, 5, 2, 3, 6, 7, 1);
        List<Integer> awayMouseOutside = Arrays.asList(2, 11, 3, 5, 4, 9, 10, 8, 1, 6, 7);


        // Three home segments, each running from its first Point2 to its second. The away list
        // below gets two, so home and away paths need not match in count.
        List<Segment> homeMouseSegments = new ArrayList<Segment>();
        homeMouseSegments.add(new Segment(new Point2(0.85f, 0.83f), new Point2(0.75f, 0.2f)));
        homeMouseSegments.add(new Segment(new Point2(0.15f, 0.9f), new Point2(0.25f, 0.20f)));
        homeMouseSegments.add(new Segment(new Point2(0.5f, 0.98f), new Point2(0.5f, 0.9f)));

        List<Segment> awayMouseSegments = new ArrayList<Segment>();

        awayMouseSegments.add(new Segment(new Point2(0.2f, 0.85f), new Point2(0.3f, 0.15f)));
        awayMouseSegments.add(new Segment(new Point2(0.8f, 0.80f), new Point2(0.72f, 0.17f)));

        // Each of these two-element lists holds numbers within 1..11, the same range as the
        // 11-element orderings.
        List<Integer> mouseKeeper = Arrays.asList(11, 5);
        List<Integer> mouseDefenders = Arrays.asList(8, 5);
        // The description argument is produced at runtime by text2.StringDecoder.b from a byte
        // array. The same call supplies every scenario description and both checkPermutation
        // messages in this file.
        ConfiguredGoalScenario scenario = new ConfiguredGoalScenario(
                MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamMouseOutside, awayMouseOutside, 9, 4,
                homeMouseSegments, awayMouseSegments, true, 185, modifiers,
                mouseKeeper, mouseDefenders);
        // addDefault gives the scenario count 1. Registration alone does not make it selectable:
        // that happens only when the grouping loop at the end of the constructor copies the entry
        // into entriesByType.
        addDefault(scenario);



        List<Integer> standardOutside = Arrays.asList(11, 8, 9, 6, 7, 4, 5, 3, 10, 2, 1);
        List<Integer> standardAwayOrder = Arrays.asList(3, 2, 4, 8, 10, 7, 5, 9, 11, 6, 1);

        List<Segment> longPassHome = new ArrayList<Segment>();
        longPassHome.add(new Segment(new Point2(0.5f, 0.95f), new Point2(0.5f, 0.9f)));

        List<Segment> longPassAway = new ArrayList<Segment>();

        List<Integer> standardKeeper = Arrays.asList(11, 5);
        List<Integer> standardDefenders = Arrays.asList(8, 5);
        List<ShotModifier> longPassModifiers = Arrays.asList(new ShotModifier(10000, -0.02f, 0.10f, 0));
        new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), standardOutside, standardAwayOrder,
                9, 4, longPassHome, longPassAway, false, 128, longPassModifiers,
                standardKeeper, standardDefenders);
        addDefault(scenario);


        // Single modifier whose first argument is 10000, followed by the two 11-element orderings
        // for this scenario.
        List<ShotModifier> modifiers2 = Arrays.asList(new ShotModifier(10000, 0.46f, 0.01f, 0f));
        List<Integer> teamShotDefenders = Arrays.asList(7, 11, 10, 9, 5, 8, 6, 2, 3, 1, 4);
        List<Integer> awayShotDefenders = Arrays.asList(5, 3, 2, 4, 6, 8, 10, 9, 7, 11, 1);
        // Two home segments: a short vertical one from y 0.9 to 0.8 at x 0.5, then one from (0.7,
        // 0.5) down to (0.6, 0.15).
        List<Segment> attackingSide = new ArrayList<Segment>();
        attackingSide.add(new Segment(new Point2(0.5f, 0.9f), new Point2(0.5f, 0.8f)));
        attackingSide.add(new Segment(new Point2(0.7f, 0.5f), new Point2(0.6f, 0.15f)));

        // Left empty and passed in the second segment-list position, while the first position gets
        // the two segments above.
        List<Segment> shotDefenderHome = new ArrayList<Segment>();

        List<Integer> shotKeeper = Arrays.asList(8, 4);
        List<Integer> shotDefenderDefenders = Arrays.asList(11, 10);
        // Registered directly from the constructor call, with 7 and 9 as the two int arguments and
        // true as the boolean.
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamShotDefenders,
                awayShotDefenders, 7, 9,
                attackingSide, shotDefenderHome, true, 173, modifiers2,
                shotKeeper, shotDefenderDefenders));

        // The second float of this modifier, 0.30, is positive, where several neighbouring blocks
        // use a negative value.
        List<ShotModifier> modifiers3 = Arrays.asList(new ShotModifier(10000, 0.10f, 0.30f, 0f));
        List<Integer> teamDribbleDefenders = Arrays.asList(7, 3, 9, 10, 4, 8, 11, 6, 1, 5, 2);
        List<Integer> awayDribbleDefenders = Arrays.asList(8, 7, 10, 11, 9, 6, 4, 2, 3, 1, 5);
        // Three home segments. The last two are short vertical ones at x 0.4 and x 0.6; for
        // example, the one at x 0.6 runs from y 0.55 to 0.45, a length of 0.1.
        List<Segment> dribbleHome = new ArrayList<Segment>();
        dribbleHome.add(new Segment(new Point2(0.5f, 0.98f), new Point2(0.5f, 0.85f)));
        dribbleHome.add(new Segment(new Point2(0.4f, 0.53f), new Point2(0.4f, 0.48f)));
        dribbleHome.add(new Segment(new Point2(0.6f, 0.55f), new Point2(0.6f, 0.45f)));

        List<Segment> dribbleAway = new ArrayList<Segment>();

        List<Integer> homeDribleDefenders = Arrays.asList(3, 9);
        List<Integer> awayDribleDefenders = Arrays.asList(11, 5);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDribbleDefenders,
                awayDribbleDefenders, 4, 7,
                dribbleHome, dribbleAway, false, 123, modifiers3, homeDribleDefenders, awayDribleDefenders));


        // Two modifiers. Arrays.asList keeps the written order, so the entry with 238 comes before
        // the one with 10000.
        List<ShotModifier> ankleKickModifiers = Arrays.asList(new ShotModifier(238, 0.42f, 0.10f, 0f),
                new ShotModifier(10000, 0.20f, -0.05f, 0f));
        List<Integer> ankleKickShotDefenders = Arrays.asList(11, 10, 6, 8, 9, 7, 5, 3, 2, 4, 1);
        List<Integer> ankleKickDefenders = Arrays.asList(5, 3, 10, 4, 2, 1, 6, 8, 9, 11, 7);
        // Both segment lists for this scenario stay empty, so it passes no path points at all.
        List<Segment> ankleKickHome = new ArrayList<Segment>();
        List<Segment> ankleKickAway = new ArrayList<Segment>();

        List<Integer> ankleKickShotDefenderDefenders = Arrays.asList(5, 9);
        List<Integer> ankleKickDefenderDefenders = Arrays.asList(6, 7);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}),
                ankleKickShotDefenders, ankleKickDefenders, 11, 6, ankleKickHome,
                ankleKickAway, true, 234, ankleKickModifiers, ankleKickShotDefenderDefenders,
                ankleKickDefenderDefenders));


        // The home list gets one segment at x 0.5, and the away list gets one from (0.2, 0.45) to
        // (0.3, 0.25).
        List<ShotModifier> modifiers4 = Arrays.asList(new ShotModifier(10000, 0.70f, -0.13f, 0f));
        List<Integer> teamPassDefenders = Arrays.asList(8, 9, 11, 4, 10, 2, 3, 6, 5, 7, 1);
        List<Integer> awayPassDefenders = Arrays.asList(7, 5, 3, 2, 4, 10, 8, 1, 9, 11, 6);
        List<Segment> passHome = new ArrayList<Segment>();
        passHome.add(new Segment(new Point2(0.5f, 0.95f), new Point2(0.5f, 0.85f)));
        List<Segment> passAway = new ArrayList<Segment>();
        passAway.add(new Segment(new Point2(0.2f, 0.45f), new Point2(0.3f, 0.25f)));

        List<Integer> homePassDefenders = Arrays.asList(6, 5);
        List<Integer> awayPassDefenders2 = Arrays.asList(9, 11);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamPassDefenders,
                awayPassDefenders, 8, 9,
                passHome, passAway, false, 143, modifiers4, homePassDefenders, awayPassDefenders2));


        List<ShotModifier> headerModifiers = Arrays.asList(new ShotModifier(10000, 0.70f, -0.05f, 0f));
        List<Integer> headerTeamDefenders = Arrays.asList(9, 8, 7, 11, 4, 6, 2, 1, 3, 5, 10);
        List<Integer> headerAwayDefenders = Arrays.asList(3, 2, 4, 1, 6, 8, 11, 5, 7, 10, 9);
        // Four home segments, one of only two home lists in this constructor with four entries;
        // the other belongs to the block whose modifier first value pair is 0.85 and 0.06.
        List<Segment> headerHome = new ArrayList<Segment>();
        headerHome.add(new Segment(new Point2(0.5f, 0.9f), new Point2(0.5f, 0.8f)));
        headerHome.add(new Segment(new Point2(0.4f, 0.55f), new Point2(0.45f, 0.5f)));
        headerHome.add(new Segment(new Point2(0.20f, 0.50f), new Point2(0.25f, 0.35f)));
        headerHome.add(new Segment(new Point2(0.4f, 0.40f), new Point2(0.35f, 0.10f)));
        List<Segment> headerAway = new ArrayList<Segment>();
        headerAway.add(new Segment(new Point2(0.4f, 0.52f), new Point2(0.4f, 0.4f)));

        List<Integer> homeHeaderDefenders = Arrays.asList(11, 5);
        List<Integer> awayHeaderDefenders2 = Arrays.asList(10, 11);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), headerTeamDefenders,
                headerAwayDefenders, 9, 8, headerHome, headerAway, true, 125, headerModifiers,
                homeHeaderDefenders, awayHeaderDefenders2));


        // This block and several after it reuse the same single home segment from (0.5, 0.9) to
        // (0.5, 0.8), a vertical drop of 0.1, and leave the away list empty.
        List<ShotModifier> modifiers5 = Arrays.asList(new ShotModifier(10000, 0.20f, -0.07f, 0f));
        List<Integer> teamDefenders = Arrays.asList(7, 11, 9, 6, 10, 8, 2, 5, 3, 4, 1);
        List<Integer> awayDefenders = Arrays.asList(3, 2, 4, 1, 6, 8, 10, 5, 7, 11, 9);
        List<Segment> home = new ArrayList<Segment>();
        home.add(new Segment(new Point2(0.5f, 0.9f), new Point2(0.5f, 0.8f)));
        List<Segment> away = new ArrayList<Segment>();

        List<Integer> homeShotDefenders = Arrays.asList(5, 8);
        List<Integer> awayShotDefenders2 = Arrays.asList(8, 11);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders, awayDefenders, 11, 7, home, away, true, 129, modifiers5, homeShotDefenders,
                awayShotDefenders2));



        // Same layout as the previous block; it differs only in modifier values, orderings, the
        // two int arguments (6 and 7) and the trailing count 244.
        List<ShotModifier> modifiers6 = Arrays.asList(new ShotModifier(10000, 0.43f, -0.15f, 0f));
        List<Integer> teamDefenders2 = Arrays.asList(7, 4, 2, 6, 9, 11, 10, 8, 5, 3, 1);
        List<Integer> awayDefenders2 = Arrays.asList(7, 5, 3, 2, 4, 8, 10, 6, 9, 11, 1);
        List<Segment> home2 = new ArrayList<Segment>();
        home2.add(new Segment(new Point2(0.5f, 0.9f), new Point2(0.5f, 0.8f)));
        List<Segment> away2 = new ArrayList<Segment>();

        List<Integer> homeShotDefenders2 = Arrays.asList(11, 8);
        List<Integer> awayShotDefenders3 = Arrays.asList(6, 11);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders2, awayDefenders2, 6, 7, home2, away2, true, 244, modifiers6, homeShotDefenders2,
                awayShotDefenders3));


        // Same single home segment and empty away list as the blocks just above.
        List<ShotModifier> modifiers16 = Arrays.asList(new ShotModifier(10000, 0.51f, 0.02f, 0f));
        List<Integer> teamDefenders16 = Arrays.asList(5, 9, 4, 6, 10, 7, 2, 3, 8, 11, 1);
        List<Integer> awayDefenders16 = Arrays.asList(5, 2, 4, 7, 11, 9, 10, 8, 6, 3, 1);
        List<Segment> home16 = new ArrayList<Segment>();
        home16.add(new Segment(new Point2(0.5f, 0.9f), new Point2(0.5f, 0.8f)));
        List<Segment> away16 = new ArrayList<Segment>();

        List<Integer> homeShotDefenders16 = Arrays.asList(8, 10);
        List<Integer> awayShotDefenders16 = Arrays.asList(11, 8);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders16, awayDefenders16, 9, 5, home16, away16, true, 146, modifiers16, homeShotDefenders16,
                awayShotDefenders16));


        // Two modifiers whose first arguments are 145 and 156; here, unlike the other two-entry
        // lists, neither entry uses 10000.
        List<ShotModifier> modifiers17 = Arrays.asList(new ShotModifier(145, 0.55f, 0.01f, 0f),
                new ShotModifier(156, 0.8f, 0.1f, 0f));
        List<Integer> teamDefenders17 = Arrays.asList(9, 11, 10, 8, 4, 7, 5, 3, 2, 6, 1);
        List<Integer> awayDefenders17 = Arrays.asList(1, 7, 11, 2, 8, 3, 4, 6, 9, 10, 5);
        // Three home segments and one away segment, the away one running from (0.6, 0.55) to
        // (0.55, 0.1).
        List<Segment> home17 = new ArrayList<Segment>();
        home17.add(new Segment(new Point2(0.55f, 0.7f), new Point2(0.6f, 0.6f)));
        home17.add(new Segment(new Point2(0.52f, 0.5f), new Point2(0.55f, 0.08f)));
        home17.add(new Segment(new Point2(0.5f, 0.9f), new Point2(0.5f, 0.8f)));
        List<Segment> away17 = new ArrayList<Segment>();
        away17.add(new Segment(new Point2(0.6f, 0.55f), new Point2(0.55f, 0.1f)));

        List<Integer> homeShotDefenders17 = Arrays.asList(7, 6);
        List<Integer> awayShotDefenders17 = Arrays.asList(11, 6);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders17, awayDefenders17, 11, 9, home17, away17, false, 130, modifiers17, homeShotDefenders17,
                awayShotDefenders17));


        // The second float of this modifier, -0.2, is the most negative in this constructor.
        List<ShotModifier> modifiers18 = Arrays.asList(new ShotModifier(10000, 0.3f, -0.2f, 0f));
        List<Integer> teamDefenders18 = Arrays.asList(7, 11, 6, 9, 5, 3, 10, 8, 4, 2, 1);
        List<Integer> awayDefenders18 = Arrays.asList(10, 5, 3, 2, 7, 4, 6, 8, 11, 1, 9);
        List<Segment> home18 = new ArrayList<Segment>();
        home18.add(new Segment(new Point2(0.5f, 0.95f), new Point2(0.5f, 0.8f)));
        List<Segment> away18 = new ArrayList<Segment>();

        List<Integer> homeShotDefenders18 = Arrays.asList(10, 8);
        List<Integer> awayShotDefenders18 = Arrays.asList(8, 10);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders18, awayDefenders18, 11, 7, home18, away18, true, 193, modifiers18, homeShotDefenders18,
                awayShotDefenders18));


        // Two modifiers again, the one with 135 first and the 10000 one last.
        List<ShotModifier> modifiers19 = Arrays.asList(new ShotModifier(135, 0.63f, 0.06f, 0f),
                new ShotModifier(10000, 0.7f, -0.05f, 0f));
        List<Integer> teamDefenders19 = Arrays.asList(9, 2, 8, 7, 5, 10, 4, 3, 11, 6, 1);
        List<Integer> awayDefenders19 = Arrays.asList(1, 5, 3, 2, 4, 6, 8, 9, 11, 10, 7);
        List<Segment> home19 = new ArrayList<Segment>();
        home19.add(new Segment(new Point2(0.5f, 0.95f), new Point2(0.5f, 0.85f)));
        List<Segment> away19 = new ArrayList<Segment>();

        List<Integer> homeShotDefenders19 = Arrays.asList(10, 4);
        List<Integer> awayShotDefenders19 = Arrays.asList(9, 10);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders19, awayDefenders19, 9, 2, home19, away19, false, 130, modifiers19, homeShotDefenders19,
                awayShotDefenders19));


        // The only modifier in this constructor with a non-zero fourth argument, 0.001f.
        List<ShotModifier> modifiers20 = Arrays.asList(new ShotModifier(170, 0.55f, 0.01f, 0.001f),
                new ShotModifier(10000, 0.8f, 0.1f, 0f));
        List<Integer> teamDefenders20 = Arrays.asList(11, 6, 9, 10, 7, 5, 8, 3, 4, 2, 1);
        List<Integer> awayDefenders20 = Arrays.asList(3, 2, 4, 5, 1, 7, 6, 10, 8, 9, 11);
        List<Segment> home20 = new ArrayList<Segment>();
        home20.add(new Segment(new Point2(0.5f, 0.9f), new Point2(0.5f, 0.8f)));
        List<Segment> away20 = new ArrayList<Segment>();

        List<Integer> homeShotDefenders20 = Arrays.asList(5, 8);
        List<Integer> awayShotDefenders20 = Arrays.asList(8, 10);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders20, awayDefenders20, 6, 11, home20, away20, false, 152, modifiers20, homeShotDefenders20,
                awayShotDefenders20));


        // Single modifier with the same three float values as the second entry of the first
        // two-entry modifier list above.
        List<ShotModifier> modifiers7 = Arrays.asList(new ShotModifier(10000, 0.20f, -0.05f, 0f));
        List<Integer> teamDefenders3 = Arrays.asList(10, 7, 8, 6, 11, 9, 5, 2, 3, 4, 1);
        List<Integer> awayDefenders3 = Arrays.asList(5, 3, 2, 4, 6, 8, 10, 7, 11, 9, 1);
        List<Segment> home3 = new ArrayList<Segment>();
        home3.add(new Segment(new Point2(0.47f, 0.9f), new Point2(0.52f, 0.8f)));
        List<Segment> away3 = new ArrayList<Segment>();

        List<Integer> homeShotDefenders3 = Arrays.asList(9, 6);
        List<Integer> awayShotDefenders4 = Arrays.asList(8, 7);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders3, awayDefenders3, 10, 7, home3, away3, false, 96, modifiers7, homeShotDefenders3,
                awayShotDefenders4));


        // The 170 entry comes before the 10000 entry, following the two-entry pattern used above.
        List<ShotModifier> modifiers21 = Arrays.asList(new ShotModifier(170, 0.56f, 0.01f, 0f),
                new ShotModifier(10000, 0.65f, -0.05f, 0f));
        List<Integer> teamDefenders21 = Arrays.asList(10, 4, 6, 9, 11, 7, 8, 5, 3, 2, 1);
        List<Integer> awayDefenders21 = Arrays.asList(5, 3, 10, 2, 7, 4, 9, 8, 6, 11, 1);
        List<Segment> home21 = new ArrayList<Segment>();
        home21.add(new Segment(new Point2(0.5f, 0.9f), new Point2(0.5f, 0.8f)));
        List<Segment> away21 = new ArrayList<Segment>();

        List<Integer> homeShotDefenders21 = Arrays.asList(5, 8);
        List<Integer> awayShotDefenders21 = Arrays.asList(10, 7);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders21, awayDefenders21, 10, 6, home21, away21, true, 159, modifiers21, homeShotDefenders21,
                awayShotDefenders21));



        // Single modifier followed by two home segments; the first starts at y 1, the top of the
        // 0..1 range.
        List<ShotModifier> modifiers8 = Arrays.asList(new ShotModifier(10000, 0.70f, -0.05f, 0f));
        List<Integer> teamDefenders4 = Arrays.asList(11, 7, 8, 5, 10, 6, 9, 3, 4, 1, 2);
        List<Integer> awayDefenders4 = Arrays.asList(4, 6, 8, 10, 2, 3, 7, 5, 9, 1, 11);
        List<Segment> home4 = new ArrayList<Segment>();
        home4.add(new Segment(new Point2(0.5f, 1f), new Point2(0.47f, 0.83f)));
        home4.add(new Segment(new Point2(0.5f, 0.56f), new Point2(0.5f, 0.5f)));
        List<Segment> away4 = new ArrayList<Segment>();
        away4.add(new Segment(new Point2(0.47f, 0.49f), new Point2(0.5f, 0.45f)));

        List<Integer> homeShotDefenders5 = Arrays.asList(3, 8);
        List<Integer> awayShotDefenders6 = Arrays.asList(2, 6);
        // Passes MatchGoalType.CORNER where most blocks here pass ACTION, so the grouping loop
        // files it under whatever goal type this scenario reports rather than with the ACTION
        // blocks.
        addDefault(new ConfiguredGoalScenario(MatchGoalType.CORNER, text2.StringDecoder.b(new byte[]{}), teamDefenders4, awayDefenders4, 11, 7, home4, away4, false, 120, modifiers8, homeShotDefenders5,
                awayShotDefenders6));


        // The first float here, 1.05, is the only modifier value in this constructor above 1.
        List<ShotModifier> modifiers22 = Arrays.asList(new ShotModifier(10000, 1.05f, 0.2f, 0f));
        List<Integer> teamDefenders22 = Arrays.asList(7, 6, 8, 9, 11, 10, 5, 4, 2, 3, 1);
        List<Integer> awayDefenders22 = Arrays.asList(5, 3, 2, 4, 8, 7, 11, 9, 6, 10, 1);
        List<Segment> home22 = new ArrayList<Segment>();
        home22.add(new Segment(new Point2(0.5f, 0.9f), new Point2(0.5f, 0.8f)));
        List<Segment> away22 = new ArrayList<Segment>();

        List<Integer> homeShotDefenders22 = Arrays.asList(5, 11);
        List<Integer> awayShotDefenders22 = Arrays.asList(9, 6);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders22, awayDefenders22, 7, 6, home22, away22, true, 151, modifiers22, homeShotDefenders22,
                awayShotDefenders22));


        // Three home segments, two of them very short: the one from (0.42, 0.52) to (0.44, 0.5)
        // moves only 0.02 on each axis.
        List<ShotModifier> modifiers23 = Arrays.asList(new ShotModifier(10000, 0.5f, 0.06f, 0f));
        List<Integer> teamDefenders23 = Arrays.asList(6, 10, 4, 7, 11, 9, 5, 8, 1, 3, 2);
        List<Integer> awayDefenders23 = Arrays.asList(10, 2, 4, 6, 8, 1, 7, 3, 5, 11, 9);
        List<Segment> home23 = new ArrayList<Segment>();
        home23.add(new Segment(new Point2(0.5f, 0.9f), new Point2(0.5f, 0.8f)));
        home23.add(new Segment(new Point2(0.42f, 0.52f), new Point2(0.44f, 0.5f)));
        home23.add(new Segment(new Point2(0.6f, 0.54f), new Point2(0.57f, 0.51f)));
        List<Segment> away23 = new ArrayList<Segment>();
        away23.add(new Segment(new Point2(0.5f, 0.47f), new Point2(0.52f, 0.45f)));

        List<Integer> homeShotDefenders23 = Arrays.asList(7, 2);
        List<Integer> awayShotDefenders23 = Arrays.asList(8, 11);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders23, awayDefenders23, 10, 4, home23, away23, true, 122, modifiers23, homeShotDefenders23,
                awayShotDefenders23));


        // Both orderings start with 1, while most other orderings here place 1 at or near the end.
        List<ShotModifier> modifiers24 = Arrays.asList(new ShotModifier(10000, 0.7f, -0.08f, 0f));
        List<Integer> teamDefenders24 = Arrays.asList(1, 10, 9, 8, 2, 4, 5, 3, 6, 11, 7);
        List<Integer> awayDefenders24 = Arrays.asList(1, 10, 9, 8, 6, 7, 5, 4, 3, 11, 2);
        // Both segment lists stay empty, as in the two-modifier block with 238.
        List<Segment> home24 = new ArrayList<Segment>();
        List<Segment> away24 = new ArrayList<Segment>();

        List<Integer> homeShotDefenders24 = Arrays.asList(6, 8);
        List<Integer> awayShotDefenders24 = Arrays.asList(3, 7);
        // The second scenario built with MatchGoalType.CORNER. Its trailing count, 72, is the
        // smallest in this constructor.
        addDefault(new ConfiguredGoalScenario(MatchGoalType.CORNER, text2.StringDecoder.b(new byte[]{}), teamDefenders24, awayDefenders24, 11, 7, home24, away24, true, 72, modifiers24, homeShotDefenders24,
                awayShotDefenders24));

        // Uses the same three modifier floats as the very first block's list.
        List<ShotModifier> modifiers9 = Arrays.asList(new ShotModifier(10000, 0.65f, -0.10f, 0f));
        List<Integer> teamDefenders5 = Arrays.asList(3, 5, 7, 2, 11, 10, 8, 4, 9, 6, 1);
        List<Integer> awayDefenders5 = Arrays.asList(9, 8, 11, 2, 10, 7, 3, 5, 6, 4, 1);
        List<Segment> home5 = new ArrayList<Segment>();
        home5.add(new Segment(new Point2(0.5f, 0.95f), new Point2(0.5f, 0.9f)));
        List<Segment> away5 = new ArrayList<Segment>();

        List<Integer> homeShotDefenders6 = Arrays.asList(4, 5);
        List<Integer> awayShotDefenders7 = Arrays.asList(9, 8);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders5, awayDefenders5, 10, 9, home5, away5, true, 187, modifiers9, homeShotDefenders6,
                awayShotDefenders7));



        // The 223 entry precedes the 10000 entry, matching the other two-entry lists.
        List<ShotModifier> modifiers10 = Arrays.asList(new ShotModifier(223, 0.45f, 0.01f, 0f),
                new ShotModifier(10000, 0.15f, 0.15f, 0f));
        List<Integer> teamDefenders6 = Arrays.asList(10, 7, 9, 11, 5, 8, 6, 3, 2, 4, 1);
        List<Integer> awayDefenders6 = Arrays.asList(5, 3, 2, 4, 6, 11, 9, 10, 8, 7, 1);
        List<Segment> home6 = new ArrayList<Segment>();
        home6.add(new Segment(new Point2(0.5f, 0.98f), new Point2(0.5f, 0.92f)));
        List<Segment> away6 = new ArrayList<Segment>();

        List<Integer> homeShotDefenders7 = Arrays.asList(4, 6);
        List<Integer> awayShotDefenders8 = Arrays.asList(6, 10);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders6, awayDefenders6, 9, 7, home6, away6, true, 210, modifiers10, homeShotDefenders7,
                awayShotDefenders8));


        // The home list gets four segments and the away list two, the longest combined path set in
        // this constructor.
        List<ShotModifier> modifiers11 = Arrays.asList(new ShotModifier(10000, 0.85f, 0.06f, 0f));
        List<Integer> teamDefenders7 = Arrays.asList(4, 8, 9, 11, 6, 10, 7, 1, 5, 3, 2);
        List<Integer> awayDefenders7 = Arrays.asList(5, 3, 10, 4, 6, 2, 8, 7, 1, 9, 11);
        List<Segment> home7 = new ArrayList<Segment>();
        home7.add(new Segment(new Point2(0.5f, 0.95f), new Point2(0.5f, 0.9f)));
        home7.add(new Segment(new Point2(0.4f, 0.8f), new Point2(0.4f, 0.5f)));
        home7.add(new Segment(new Point2(0.63f, 0.74f), new Point2(0.63f, 0.51f)));
        home7.add(new Segment(new Point2(0.80f, 0.76f), new Point2(0.80f, 0.51f)));

        List<Segment> away7 = new ArrayList<Segment>();
        away7.add(new Segment(new Point2(0.5f, 0.77f), new Point2(0.51f, 0.47f)));
        away7.add(new Segment(new Point2(0.75f, 0.74f), new Point2(0.73f, 0.45f)));

        List<Integer> homeShotDefenders8 = Arrays.asList(8, 4);
        List<Integer> awayShotDefenders9 = Arrays.asList(10, 3);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders7, awayDefenders7, 6, 9, home7, away7, true, 210, modifiers11, homeShotDefenders8,
                awayShotDefenders9));


        // Both modifiers share the first float 0.5, with only the second float differing (0.02
        // against 0.03).
        List<ShotModifier> modifiers25 = Arrays.asList(new ShotModifier(171, 0.5f, 0.02f, 0f),
                new ShotModifier(10000, 0.5f, 0.03f, 0f));
        List<Integer> teamDefenders25 = Arrays.asList(8, 9, 11, 4, 10, 2, 3, 6, 5, 7, 1);
        List<Integer> awayDefenders25 = Arrays.asList(7, 5, 3, 2, 4, 10, 8, 1, 6, 9, 11);
        List<Segment> home25 = new ArrayList<Segment>();
        home25.add(new Segment(new Point2(0.5f, 0.9f), new Point2(0.5f, 0.85f)));
        List<Segment> away25 = new ArrayList<Segment>();
        away25.add(new Segment(new Point2(0.9f, 0.52f), new Point2(0.85f, 0.4f)));

        List<Integer> homeShotDefenders25 = Arrays.asList(10, 7);
        List<Integer> awayShotDefenders25 = Arrays.asList(6, 4);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders25, awayDefenders25, 8, 9, home25, away25, true, 163, modifiers25, homeShotDefenders25,
                awayShotDefenders25));


        // The 206 entry comes first; the 10000 entry carries a negative second float, -0.15.
        List<ShotModifier> modifiers26 = Arrays.asList(new ShotModifier(206, 0.45f, 0.01f, 0f),
                new ShotModifier(10000, 0.2f, -0.15f, 0f));
        List<Integer> teamDefenders26 = Arrays.asList(6, 11, 7, 10, 9, 4, 2, 8, 3, 5, 1);
        List<Integer> awayDefenders26 = Arrays.asList(3, 2, 5, 4, 10, 8, 6, 7, 11, 9, 1);
        List<Segment> home26 = new ArrayList<Segment>();
        home26.add(new Segment(new Point2(0.42f, 0.98f), new Point2(0.5f, 0.9f)));
        List<Segment> away26 = new ArrayList<Segment>();

        List<Integer> homeShotDefenders26 = Arrays.asList(5, 8);
        List<Integer> awayShotDefenders26 = Arrays.asList(8, 9);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders26, awayDefenders26, 6, 11, home26, away26, true, 194, modifiers26, homeShotDefenders26,
                awayShotDefenders26));


        // Three home segments and one away segment, the away one from (0.46, 0.45) to (0.5, 0.4).
        List<ShotModifier> modifiers27 = Arrays.asList(new ShotModifier(10000, 0.68f, -0.1f, 0f));
        List<Integer> teamDefenders27 = Arrays.asList(11, 9, 10, 5, 6, 8, 4, 7, 3, 1, 2);
        List<Integer> awayDefenders27 = Arrays.asList(8, 2, 10, 9, 6, 3, 5, 7, 4, 1, 11);
        List<Segment> home27 = new ArrayList<Segment>();
        home27.add(new Segment(new Point2(0.5f, 0.95f), new Point2(0.5f, 0.92f)));
        home27.add(new Segment(new Point2(0.42f, 0.52f), new Point2(0.44f, 0.5f)));
        home27.add(new Segment(new Point2(0.42f, 0.47f), new Point2(0.42f, 0.48f)));

        List<Segment> away27 = new ArrayList<Segment>();
        away27.add(new Segment(new Point2(0.46f, 0.45f), new Point2(0.5f, 0.4f)));

        List<Integer> homeShotDefenders27 = Arrays.asList(5, 4);
        List<Integer> awayShotDefenders27 = Arrays.asList(8, 3);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders27, awayDefenders27, 8, 11, home27, away27, true, 126, modifiers27, homeShotDefenders27,
                awayShotDefenders27));

        // Three home segments and one away segment running from (0.6, 0.43) to (0.52, 0.38).
        List<ShotModifier> modifiers12 = Arrays.asList(new ShotModifier(10000, 0.55f, 0.04f, 0f));
        List<Integer> teamDefenders8 = Arrays.asList(9, 6, 4, 5, 7, 10, 8, 11, 1, 3, 2);
        List<Integer> awayDefenders8 = Arrays.asList(5, 3, 10, 2, 4, 6, 7, 8, 9, 1, 11);
        List<Segment> home8 = new ArrayList<Segment>();
        home8.add(new Segment(new Point2(0.5f, 0.9f), new Point2(0.5f, 0.85f)));
        home8.add(new Segment(new Point2(0.42f, 0.5f), new Point2(0.44f, 0.45f)));
        home8.add(new Segment(new Point2(0.6f, 0.49f), new Point2(0.57f, 0.47f)));

        List<Segment> away8 = new ArrayList<Segment>();
        away8.add(new Segment(new Point2(0.6f, 0.43f), new Point2(0.52f, 0.38f)));

        List<Integer> homeShotDefenders9 = Arrays.asList(11, 3);
        List<Integer> awayShotDefenders10 = Arrays.asList(9, 2);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders8, awayDefenders8, 9, 4, home8, away8, true, 122, modifiers12, homeShotDefenders9,
                awayShotDefenders10));


        // Single home segment starting off-centre at x 0.43 and ending at (0.51, 0.87); the away
        // list is empty.
        List<ShotModifier> modifiers13 = Arrays.asList(new ShotModifier(10000, 0.35f, -0.10f, 0f));
        List<Integer> teamDefenders9 = Arrays.asList(11, 9, 10, 7, 5, 6, 8, 2, 4, 3, 1);
        List<Integer> awayDefenders9 = Arrays.asList(10, 3, 2, 4, 8, 6, 5, 7, 11, 9, 1);
        List<Segment> home9 = new ArrayList<Segment>();
        home9.add(new Segment(new Point2(0.43f, 0.95f), new Point2(0.51f, 0.87f)));
        List<Segment> away9 = new ArrayList<Segment>();

        List<Integer> homeShotDefenders11 = Arrays.asList(3, 8);
        List<Integer> awayShotDefenders12 = Arrays.asList(6, 10);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders9, awayDefenders9, 9, 11, home9, away9, true, 141, modifiers13, homeShotDefenders11,
                awayShotDefenders12));

        // Two home segments: the usual short vertical one at x 0.5, and one near the left edge
        // from (0.10, 0.49) to (0.15, 0.35).
        List<ShotModifier> modifiers14 = Arrays.asList(new ShotModifier(10000, 0.40f, -0.10f, 0f));
        List<Integer> teamDefenders10 = Arrays.asList(2, 11, 7, 9, 10, 6, 4, 8, 3, 1, 5);
        List<Integer> awayDefenders10 = Arrays.asList(2, 8, 4, 3, 10, 11, 9, 5, 6, 1, 7);
        List<Segment> home10 = new ArrayList<Segment>();
        home10.add(new Segment(new Point2(0.5f, 0.9f), new Point2(0.5f, 0.8f)));
        home10.add(new Segment(new Point2(0.10f, 0.49f), new Point2(0.15f, 0.35f)));
        List<Segment> away10 = new ArrayList<Segment>();

        List<Integer> homeShotDefenders12 = Arrays.asList(5, 9);
        List<Integer> awayShotDefenders13 = Arrays.asList(7, 6);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders10, awayDefenders10, 11, 7, home10, away10, true, 180, modifiers14,
                homeShotDefenders12, awayShotDefenders13));

        // Three home and two away segments; the orderings and two-element lists follow the same
        // form as the earlier blocks.
        List<ShotModifier> modifiers15 = Arrays.asList(new ShotModifier(10000, 0.25f, -0.05f, 0f));
        List<Integer> teamDefenders11 = Arrays.asList(6, 10, 4, 3, 9, 2, 11, 8, 1, 5, 7);
        List<Integer> awayDefenders11 = Arrays.asList(3, 10, 1, 4, 2, 7, 5, 9, 11, 8, 6);
        List<Segment> home11 = new ArrayList<Segment>();
        home11.add(new Segment(new Point2(0.52f, 0.98f), new Point2(0.5f, 0.94f)));
        home11.add(new Segment(new Point2(0.42f, 0.85f), new Point2(0.44f, 0.45f)));
        home11.add(new Segment(new Point2(0.32f, 0.78f), new Point2(0.30f, 0.40f)));
        List<Segment> away11 = new ArrayList<Segment>();
        away11.add(new Segment(new Point2(0.43f, 0.82f), new Point2(0.45f, 0.42f)));
        away11.add(new Segment(new Point2(0.32f, 0.76f), new Point2(0.35f, 0.35f)));

        List<Integer> homeShotDefenders13 = Arrays.asList(2, 8);
        List<Integer> awayShotDefenders14 = Arrays.asList(11, 8);
        addDefault(new ConfiguredGoalScenario(MatchGoalType.ACTION, text2.StringDecoder.b(new byte[]{}), teamDefenders11, awayDefenders11, 6, 4, home11, away11, true, 237, modifiers15,
                homeShotDefenders13, awayShotDefenders14));

        // These three take no arguments and are registered last, so each sits at the end of the
        // list for whatever goal type it reports.
        addDefault(new KickoffScenario());
        addDefault(new FreekickScenario());
        addDefault(new CornerScenario());

        // Group the registered scenarios by the goal type they produce
        for (ScenarioEntry scenarioEntry : entries) {
            // The key is whatever getGoalType reports for the scenario; it is called again on the
            // next line when a new list is inserted.
            List<ScenarioEntry> l = entriesByType.get(scenarioEntry.scenario.getGoalType());
            // The first entry of a type creates and stores that type's list, and later entries of
            // the same type append to it. For example, the first ACTION scenario creates the
            // ACTION list and each later ACTION scenario is added behind it.
            if (l == null) {
                l = new ArrayList<ScenarioEntry>();
                entriesByType.put(scenarioEntry.scenario.getGoalType(), l);
            }

            l.add(scenarioEntry);
        }
    }

    /**
     * Pairs a scenario with its count, which chooseScenario passes to the picker as the weight.
     */
    private void addEntry(int count, GoalScenario scenario) {
        this.entries.add(new ScenarioEntry(count, scenario));
    }

    /**
     * Every registration in this constructor goes through this method, so every entry carries the
     * same count of 1. Giving one scenario more weight would mean calling addEntry with a larger
     * count.
     */
    private void addDefault(GoalScenario scenario) {
        addEntry(1, scenario);
    }

    // Checks that the list contains each of the numbers 1..11 exactly once
    public static void checkPermutation(String name, List<Integer> list) {
        // Starts as the full set 1..11 and loses each number found in the list; whatever remains
        // is missing from it.
        Set<Integer> check = new HashSet<>();

        // The size check comes first because it makes the set test exact: with exactly 11 slots,
        // any duplicate or out-of-range value leaves some number of 1..11 unremoved. For example,
        // 1..10 followed by a second 10 removes 1..10 and leaves {11}. A list of length 12 fails
        // here before any set work.
        if (list.size() != 11) {
            throw new RuntimeException(text2.StringDecoder.b(new byte[]{}) + name);
        }

        for (int i = 0; i < 11; i++) {
            check.add(i + 1);
        }

        // Removing a value that is not in the set, such as 0, 12 or a repeat, has no effect.
        for (Integer i : list) {
            check.remove(i);
        }

        // The message joins the decoded text, the given name, more decoded text and the set of
        // missing numbers, for example [7] when 7 is absent.
        if (!check.isEmpty()) {
            throw new RuntimeException(text2.StringDecoder.b(new byte[]{}) + name
                    + text2.StringDecoder.b(new byte[]{}) + check);
        }
    }

    /**
     * Builds a new picker on every call, so no selection state is kept between calls. The same
     * Random drives both the pick and the scenario's createResult.
     */
    public CurveProgression chooseScenario(Context context, MatchGoalType matchGoalType, Random random, boolean play) {
        // The caller must pass a type with at least one registered scenario; otherwise get returns
        // null and the loop below throws NullPointerException.
        List<ScenarioEntry> l = entriesByType.get(matchGoalType);
        WeightedPicker2<GoalScenario> weightedPicker = new WeightedPicker2<GoalScenario>(random);
        // Entries reach the picker in registration order, each with its count as weight.
        for (ScenarioEntry e : l) {
            weightedPicker.add(e.count, e.scenario);
        }

        GoalScenario entry = weightedPicker.pick();
        // The chosen scenario builds the CurveProgression; context and play are passed on
        // unchanged.
        return entry.createResult(context, random, play);
    }
}
