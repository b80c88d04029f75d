/*
 * Assembles the fixed catalog of pack definitions and hands it out as a PackCatalog. create()
 * calls buildPacks(), which appends one CollectionStats per entry by chaining setters on a
 * GameSetupBuilder and calling build(). The rating list for each entry comes from buildRatings(),
 * which goes through buildChances(). Once the list is full, buildPacks() checks the whole set in
 * one pass: unique keys, at least five items, no negative getRemaining() and a fixed
 * getRemaining() total. It throws RuntimeException on the first failure, then passes the key map
 * to TotwRatingDefaults.fillRatings(). The private constructor wraps the checked list into the
 * catalog.
 */
package app.packs;

import app.cards.IndexedList;

import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.belvelin.ui.PackType;

/**
 * The full pack catalog as an IndexedList of CollectionStats. It can only be obtained through
 * create(), which builds and validates every entry.
 */
public class PackCatalog extends IndexedList<CollectionStats> {

    /**
     * Private, so outside code that wants a PackCatalog goes through create() and gets a list that
     * has already passed the checks in buildPacks(). The list reaches the IndexedList superclass
     * in the order the add calls built it.
     */
    private PackCatalog(List<CollectionStats> all) {
        super(all);
    }

    /**
     * Turns each rating into an ItemValue in argument order and then, when a card type is given,
     * appends one ItemValue for it last. Example: (TOTW_GOLD, 91, 92, 93, 94, 95) yields six
     * items, the five ratings followed by the card type. A null type with the same ratings yields
     * just the five rating items, and null with no ratings yields an empty list.
     */
    private static List<ItemValue> buildChances(CardType cardType, int... ratings) {
        List<ItemValue> list = new ArrayList<>();
        for (int i : ratings) {
            list.add(new ItemValue(i));
        }
        // The null check lets a caller ask for a rating-only list. With a type, the list is one
        // longer than the ratings passed, which counts toward the size check near the end of
        // buildPacks().
        if (cardType != null) {
            list.add(new ItemValue(cardType));
        }
        return list;
    }

    /**
     * Every entry in the catalog gets its list here, so each list ends with the default card type.
     * Each call in this file passes five ratings, so every entry carries six items and clears the
     * minimum of five that buildPacks() checks.
     */
    private static List<ItemValue> buildRatings(int... ratings) {
        return buildChances(defaultCardType(), ratings);
    }

    /**
     * Each call rebuilds the whole catalog and re-runs the validation. It either returns a new
     * PackCatalog or lets through the RuntimeException raised in buildPacks() when a check fails.
     */
    public static PackCatalog create() {
        return new PackCatalog(buildPacks());
    }

    /**
     * The one place that decides which card type buildRatings() appends. Changing it changes the
     * last item of every entry's list at once.
     */
    private static CardType defaultCardType() {
        return CardType.TOTW_GOLD;
    }

    /**
     * Builds the entries in a fixed order, validates them as a group and returns the same list it
     * filled. Because it is public, it also yields the list without the PackCatalog wrapper. Both
     * routes run the same checks and throw on the first failure.
     */
    public static List<CollectionStats> buildPacks() {
        List<CollectionStats> all = new ArrayList<>();

        // Short aliases for the entries below: m marks ordinary packs and mp the pick entries. The
        // PackType locals name the category each entry passes.
        PackMode m = PackMode.PACK;
        final PackMode mp = PackMode.PLAYER_PICK;
        PackType t = PackType.PLUS_PACK;
        PackType pickType = PackType.PLAYER_PICK;
        PackType c = PackType.SPECIAL_PACK;
        PackType team = PackType.EVENT_PACK;
        // player holds the same PackType as team. Only the Champions entries further down pass it.
        PackType player = PackType.EVENT_PACK;
        PackType sbc = PackType.CLASSIC_PACK;
        PackType attributes = PackType.ATTRIBUTES_PACK;
        PackType nation = PackType.NATION_PACK;

        ShieldType gold = ShieldType.GOLD;


        // Every entry has one shape. GameSetupBuilder takes the mode, code, title, asset name,
        // price, PackType, a boolean, a CompactCount, an int and the rating list, and chained
        // setters shape the content before build(). Here setCounts(93, 1) is paired with nine top
        // slots. The 92+ down to 80+ entries repeat setCounts with their own threshold, and from
        // 85+ down they trade top slots for middle and bottom ones.
        all.add(new GameSetupBuilder(m, "93+", "93+ Pack", "93", 700000, t, true, CompactCount.ofExact(gold, 9), 3, buildRatings(91, 92, 93, 94, 95)).setCounts(93, 1).setTopSlots(9).build());
        all.add(new GameSetupBuilder(m, "92+", "92+ Pack", "92", 600000, t, true, CompactCount.ofExact(gold, 9), 3, buildRatings(91, 92, 93, 94, 95)).setCounts(92, 1).setTopSlots(9).build());
        // The All-rating packs call their own setAllNNCount(9) in place of setCounts and set no
        // slot counts. The 84, 83, 82, 81 and 80 variants follow further down with the same shape.
        all.add(new GameSetupBuilder(m, "all_85", "All 85+", "all_85_pack", 950000, c, true, CompactCount.ofExact(gold, 9), 3, buildRatings(85, 86, 87, 88, 89)).setAll85Count(9).build());

        ShieldType futtiesShield = ShieldType.FUTTIES;

        // Event pack pattern: a CompactCount.ofExact for the event's ShieldType with 1, the
        // matching set...Count(1) and eight top slots. The count of one plus eight slots gives
        // nine, the same nine the 5% variant below reaches with three top and six middle slots.
        all.add(new GameSetupBuilder(m, "futties", "Futties Pack", "futties_pack", 800000, team, true, CompactCount.ofExact(futtiesShield, 1), 3, buildRatings(94, 95, 96, 97, 98)).setFuttiesCount(1).setTopSlots(8).build());
        // Picks limited by a set...Count call, like this one, pass the same number to ofExact and
        // to that setter, and set no slot counts. The rating-band picks further down use
        // addRangeRule and top or middle slots instead.
        all.add(new GameSetupBuilder(mp, "pick_futties_3", "Futties Pick", "futties_pick", 1000000, pickType, true, CompactCount.ofExact(futtiesShield, 3), 3, buildRatings(94, 95, 96, 97, 98)).setFuttiesCount(3).build());
        // Percentage variants pair CompactCount.ofAbbreviated(shield, n) with setConditionRate at
        // n per hundred. Here 5 goes with 0.05f; the Middle Icon entry pairs 3 with 0.03f and the
        // OTW entry pairs 1 with 0.01f. Many use three top and six middle slots. The TOTY, Winter
        // Wildcard and Past Events variants use five top and four middle instead.
        all.add(new GameSetupBuilder(m, "futties_2", "Futties 5%", "futties_pack", 60000, team, true, CompactCount.ofAbbreviated(futtiesShield, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.pinkOrFuttie2).setTopSlots(3).setMiddleSlots(6).build());

        // The Level Up trio repeats the Futties layout: an eight-top-slot pack, a three-card pick
        // with no slots, and a 5% variant filtered by CardFilter.levelUp.
        all.add(new GameSetupBuilder(m, "levelup", "Level Up Pack", "pack_levelup", 350000, team, true, CompactCount.ofExact(ShieldType.LEVELUP, 1), 3, buildRatings(94, 95, 96, 97, 98)).setLevelUpCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(mp, "pick_levelup_3", "Level Up Pick", "pick_levelup", 440000, pickType, true, CompactCount.ofExact(ShieldType.LEVELUP, 3), 3, buildRatings(94, 95, 96, 97, 98)).setLevelUpCount(3).build());
        all.add(new GameSetupBuilder(m, "levelup_2", "Level Up 5%", "pack_levelup", 40000, team, false, CompactCount.ofAbbreviated(ShieldType.LEVELUP, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.levelUp).setTopSlots(3).setMiddleSlots(6).build());

        // The two Shapeshifters packs use separate ShieldTypes, SHAPE_ICON and SHAPE, and separate
        // count setters, so the icon pack and the plain pack count different cards.
        all.add(new GameSetupBuilder(m, "shape_icon", "Shapeshifters Icons Pack", "pack_icon_shapeshifters", 560000, team, true, CompactCount.ofExact(ShieldType.SHAPE_ICON, 1), 3, buildRatings(95, 96, 97, 98, 99)).setShapeIconCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "shape", "Shapeshifters Pack", "pack_shapeshifters", 500000, team, true, CompactCount.ofExact(ShieldType.SHAPE, 1), 3, buildRatings(94, 95, 96, 97, 98)).setShapeCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(mp, "pick_shape_3", "Shapeshifters Pick", "pick_shapeshifters", 710000, pickType, true, CompactCount.ofExact(ShieldType.SHAPE, 3), 3, buildRatings(94, 95, 96, 97, 98)).setShapeCount(3).build());
        all.add(new GameSetupBuilder(m, "shape_2", "Shapeshifters 5%", "pack_shapeshifters", 37000, team, false, CompactCount.ofAbbreviated(ShieldType.SHAPE, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.shapes).setTopSlots(3).setMiddleSlots(6).build());

        // The league TOTS packs from here to Ligue 1 each use
        // CompactCount.ofExact(ShieldType.TOTS, 1) and their own setXTotsCount(1). Their rating
        // lists differ: 93 to 97 for the bigger leagues, 89 to 93 for Eredivisie.
        all.add(new GameSetupBuilder(m, "row_tots", "ROW TOTS Pack", "pack_tots", 300000, team, true, CompactCount.ofExact(ShieldType.TOTS, 1), 3, buildRatings(90, 91, 92, 93, 94)).setRowTotsCount(1).setTopSlots(8).build());
        // TOTS Ultimate splits its slots four top and four middle rather than eight top. With the
        // single TOTS count it still reaches nine.
        all.add(new GameSetupBuilder(m, "tots_ultimate", "TOTS Ultimate Pack", "pack_tots", 1000000, team, true, CompactCount.ofExact(ShieldType.TOTS, 1), 3, buildRatings(93, 94, 95, 96, 97)).setTotsUltimateCount(1).setTopSlots(4).setMiddleSlots(4).build());
        all.add(new GameSetupBuilder(m, "efl_tots", "EFL TOTS Pack", "pack_tots", 370000, team, true, CompactCount.ofExact(ShieldType.TOTS, 1), 3, buildRatings(89, 90, 91, 92, 94)).setEflTotsCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "community_tots", "Community TOTS Pack", "pack_tots", 290000, team, true, CompactCount.ofExact(ShieldType.TOTS, 1), 3, buildRatings(90, 91, 92, 93, 95)).setCommunityTotsCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "pl_tots", "PL TOTS Pack", "pack_tots", 500000, team, true, CompactCount.ofExact(ShieldType.TOTS, 1), 3, buildRatings(93, 94, 95, 96, 97)).setPremierLeagueTotsCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "laliga_tots", "La Liga TOTS Pack", "pack_tots", 500000, team, true, CompactCount.ofExact(ShieldType.TOTS, 1), 3, buildRatings(93, 94, 95, 96, 97)).setLaLigaTotsCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "bundes_tots", "Bundesliga TOTS Pack", "pack_tots", 500000, team, true, CompactCount.ofExact(ShieldType.TOTS, 1), 3, buildRatings(93, 94, 95, 96, 97)).setBundesligaTotsCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "seriea_tots", "Serie A TOTS Pack", "pack_tots", 500000, team, true, CompactCount.ofExact(ShieldType.TOTS, 1), 3, buildRatings(93, 94, 95, 96, 97)).setSerieATotsCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "nos_tots", "Liga NOS TOTS Pack", "pack_tots", 350000, team, true, CompactCount.ofExact(ShieldType.TOTS, 1), 3, buildRatings(90, 91, 92, 93, 94)).setLigaNosTotsCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "eredivisie_tots", "Eredivisie TOTS Pack", "pack_tots", 260000, team, true, CompactCount.ofExact(ShieldType.TOTS, 1), 3, buildRatings(89, 90, 91, 92, 93)).setEredivisieTotsCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "ligue1_tots", "Ligue 1 TOTS Pack", "pack_tots", 500000, team, true, CompactCount.ofExact(ShieldType.TOTS, 1), 3, buildRatings(93, 94, 95, 96, 97)).setLigue1TotsCount(1).setTopSlots(8).build());

        // This TOTS pick passes 2 to ofExact, to the int argument and to setTotsCount. The
        // three-card version further down uses the code pick_tots_3, so the two stay apart
        // although both titles read "TOTS Pick".
        all.add(new GameSetupBuilder(mp, "pick_tots_2", "TOTS Pick", "pick_tots", 500000, pickType, true, CompactCount.ofExact(ShieldType.TOTS, 2), 2, buildRatings(93, 94, 95, 96, 97)).setTotsCount(2).build());
        all.add(new GameSetupBuilder(m, "saudi_tots", "Saudi TOTS Pack", "pack_tots", 220000, team, true, CompactCount.ofExact(ShieldType.TOTS, 1), 3, buildRatings(89, 90, 91, 93, 96)).setSaudiTotsCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "mls_tots", "MLS TOTS Pack", "pack_tots", 300000, team, true, CompactCount.ofExact(ShieldType.TOTS, 1), 3, buildRatings(90, 91, 92, 93, 94)).setMlsTotsCount(1).setTopSlots(8).build());

        // onlyMissingCards() replaces a set...Count call. Its slots split one top, four middle and
        // four bottom, nine in total.
        all.add(new GameSetupBuilder(m, "donthave", "Missing Card Pack", "pack_dont_have", 500000, sbc, true, CompactCount.ofExact(gold, 1), 3, buildRatings(70, 71, 72, 73, 75)).onlyMissingCards().setTopSlots(1).setMiddleSlots(4).setBottomSlots(4).build());
        all.add(new GameSetupBuilder(m, "tots_champions", "TOTS Champions Pack", "pack_tots_champions", 250000, team, true, CompactCount.ofExact(ShieldType.TOTS_RED, 1), 3, buildRatings(93, 94, 95, 96, 97)).setTotsChampionsCount(1).setTopSlots(8).build());
        // The TOTS Champions 5% entry uses ShieldType.TOTS_RED with CardFilter.totsRedHighRated,
        // while the plain TOTS 5% entry below uses ShieldType.TOTS with CardFilter.totsHighRated.
        all.add(new GameSetupBuilder(m, "tots_champions_5", "TOTS Champions 5%", "pack_tots_champions", 25000, team, true, CompactCount.ofAbbreviated(ShieldType.TOTS_RED, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.totsRedHighRated).setTopSlots(3).setMiddleSlots(6).build());
        all.add(new GameSetupBuilder(mp, "pick_tots_champions_3", "TOTS Champions Pick", "pick_tots_champions", 380000, pickType, true, CompactCount.ofExact(ShieldType.TOTS_RED, 3), 3, buildRatings(93, 94, 95, 96, 97)).setTotsChampionsCount(3).build());
        all.add(new GameSetupBuilder(m, "tots", "TOTS Pack", "pack_tots", 400000, team, true, CompactCount.ofExact(ShieldType.TOTS, 1), 3, buildRatings(93, 94, 95, 96, 97)).setTotsCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "tots_5", "TOTS 5%", "pack_tots", 30000, team, true, CompactCount.ofAbbreviated(ShieldType.TOTS, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.totsHighRated).setTopSlots(3).setMiddleSlots(6).build());
        all.add(new GameSetupBuilder(mp, "pick_tots_3", "TOTS Pick", "pick_tots", 600000, pickType, true, CompactCount.ofExact(ShieldType.TOTS, 3), 3, buildRatings(93, 94, 95, 96, 97)).setTotsCount(3).build());
        // The icon and Trophy Titans packs share ratings 86 to 90 and eight top slots. Each has
        // its own ShieldType and count setter.
        all.add(new GameSetupBuilder(m, "birthday_icon", "Birthday Icons Pack", "birthday_icon_pack", 360000, team, true, CompactCount.ofExact(ShieldType.BIRTHDAY_ICON, 1), 3, buildRatings(86, 87, 88, 89, 90)).setBirthdayIconCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "toty_icon", "TOTY Icons Pack", "toty_icon_pack", 440000, team, true, CompactCount.ofExact(ShieldType.TOTY_ICON, 1), 3, buildRatings(86, 87, 88, 89, 90)).setTotyIconCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "trophy_titans", "Trophy Titans Pack", "trophy_titans_pack", 240000, team, true, CompactCount.ofExact(ShieldType.TROPHY_TITANS, 1), 3, buildRatings(86, 87, 88, 89, 90)).setTrophyTitansCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "trophy_titans_5", "Trophy Titans 5%", "trophy_titans_pack", 20000, team, false, CompactCount.ofAbbreviated(ShieldType.TROPHY_TITANS, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.trophyTitansOrCustomHero2).setTopSlots(3).setMiddleSlots(6).build());
        all.add(new GameSetupBuilder(mp, "pick_trophy_titans_3", "Trophy Titans Pick", "pick_trophy_titans", 400000, pickType, true, CompactCount.ofExact(ShieldType.TROPHY_TITANS, 3), 3, buildRatings(85, 86, 87, 88, 89)).setTrophyTitansCount(3).build());


        // markFinal() comes before the count setter here and in the club_ads and red_ad entries,
        // and all three pass a price of 0. This entry shares its title with the priced old_totw
        // entry further down but has its own code.
        all.add(new GameSetupBuilder(m, "old_totw10", "Old TOTW Pack", "inform", 0, team, false, CompactCount.ofExact(ShieldType.TOTW, 1), 3, buildRatings(75, 80, 82, 84, 87)).markFinal().setTotwCount(1).setTopSlots(1).setMiddleSlots(4).setBottomSlots(3).build());
        all.add(new GameSetupBuilder(m, "club_ads", "Club Pack", "club_pack", 0, c, false, CompactCount.ofExact(gold, 3), 3, buildRatings(75, 80, 82, 84, 87)).markFinal().setGoldClubCount(1).setTopSlots(2).setMiddleSlots(6).build());

        // The Birthday trio follows the event pattern. The pick uses ratings 85 to 89 while the
        // pack uses 86 to 90.
        all.add(new GameSetupBuilder(m, "birthday", "Birthday Pack", "birthday_pack", 80000, team, true, CompactCount.ofExact(ShieldType.BIRTHDAY, 1), 3, buildRatings(86, 87, 88, 89, 90)).setBirthdayCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "birthday_5", "Birthday 5%", "birthday_pack", 12000, team, false, CompactCount.ofAbbreviated(ShieldType.BIRTHDAY, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.bir).setTopSlots(3).setMiddleSlots(6).build());
        all.add(new GameSetupBuilder(mp, "pick_birthday_3", "Birthday Pick", "pick_birthday", 140000, pickType, true, CompactCount.ofExact(ShieldType.BIRTHDAY, 3), 3, buildRatings(85, 86, 87, 88, 89)).setBirthdayCount(3).build());

        // These four entries repeat the all_85 layout with a lower setAllNNCount setter and a
        // lower price each time. They keep the same 85 to 89 rating list.
        all.add(new GameSetupBuilder(m, "all_84", "All 84+", "all_84_pack", 480000, c, true, CompactCount.ofExact(gold, 9), 3, buildRatings(85, 86, 87, 88, 89)).setAll84Count(9).build());
        all.add(new GameSetupBuilder(m, "all_83", "All 83+", "all_83_pack", 390000, c, true, CompactCount.ofExact(gold, 9), 3, buildRatings(85, 86, 87, 88, 89)).setAll83Count(9).build());
        all.add(new GameSetupBuilder(m, "all_82", "All 82+", "all_82_pack", 130000, c, true, CompactCount.ofExact(gold, 9), 3, buildRatings(85, 86, 87, 88, 89)).setAll82Count(9).build());
        all.add(new GameSetupBuilder(m, "all_81", "All 81+", "all_81_pack", 70000, c, true, CompactCount.ofExact(gold, 9), 3, buildRatings(85, 86, 87, 88, 89)).setAll81Count(9).build());

        // The Fantasy pick is added before its pack, so catalog order here is pick, pack, then the
        // 5% variant. The three share ShieldType.WHAT.
        all.add(new GameSetupBuilder(mp, "pick_what_if_3", "Fantasy Pick", "pick_what", 100000, pickType, true, CompactCount.ofExact(ShieldType.WHAT, 3), 3, buildRatings(85, 86, 87, 88, 89)).setFantasyCount(3).build());

        all.add(new GameSetupBuilder(m, "what", "Fantasy Pack", "pack_what", 90000, team, true, CompactCount.ofExact(ShieldType.WHAT, 1), 3, buildRatings(86, 87, 88, 89, 90)).setFantasyCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "what_1", "Fantasy 5%", "pack_what", 14000, team, false, CompactCount.ofAbbreviated(ShieldType.WHAT, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.whatIfOrCustomHero1).setTopSlots(3).setMiddleSlots(6).build());
        // The RTTF trio uses ratings 84 to 88 for both the pack and the pick. Its 5% variant
        // filters with CardFilter.rttfFamily.
        all.add(new GameSetupBuilder(m, "rttf", "RTTF Pack", "rttf_pack", 80000, team, true, CompactCount.ofExact(ShieldType.RTTF, 1), 3, buildRatings(84, 85, 86, 87, 88)).setRttfCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(mp, "pick_rttf", "RTTF Pick", "pick_rttf", 185000, pickType, true, CompactCount.ofExact(ShieldType.RTTF, 3), 3, buildRatings(84, 85, 86, 87, 88)).setRttfCount(3).build());
        all.add(new GameSetupBuilder(m, "rttf_2", "RTTF 5%", "rttf_pack", 14000, team, false, CompactCount.ofAbbreviated(ShieldType.RTTF, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.rttfFamily).setTopSlots(3).setMiddleSlots(6).build());

        // The TOTY pack splits four top and four middle slots. Its two percentage variants use
        // buildRatings(75, 78, 81, 84, 87) and five top plus four middle slots.
        all.add(new GameSetupBuilder(m, "toty", "TOTY Pack", "toty_pack", 1100000, team, true, CompactCount.ofExact(ShieldType.TOTY, 1), 3, buildRatings(94, 95, 96, 97, 98)).setTotyCount(1).setTopSlots(4).setMiddleSlots(4).build());
        // The 1% entry passes 0.011f and the 5% entry passes 0.052f to setConditionRate, while
        // ofAbbreviated receives the whole numbers 1 and 5. In these entries the rate setter comes
        // after the slot setters.
        all.add(new GameSetupBuilder(m, "toty1", "TOTY 1%", "toty_pack5", 24000, team, true, CompactCount.ofAbbreviated(ShieldType.TOTY, 1), 3, buildRatings(75, 78, 81, 84, 87)).setTopSlots(5).setMiddleSlots(4).setConditionRate(0.011f, CardFilter.toty).build());
        all.add(new GameSetupBuilder(m, "toty5", "TOTY 5%", "toty_pack5", 65000, team, true, CompactCount.ofAbbreviated(ShieldType.TOTY, 5), 3, buildRatings(75, 78, 81, 84, 87)).setTopSlots(5).setMiddleSlots(4).setConditionRate(0.052f, CardFilter.toty).build());
        // The Centurions trio follows the event pattern: one count with eight top slots, a 5%
        // filter on CardFilter.centurions, and a three-card pick on 85 to 89.
        all.add(new GameSetupBuilder(m, "centurion", "Centurions Pack", "centurions_pack", 50000, team, true, CompactCount.ofExact(ShieldType.CENTURION, 1), 3, buildRatings(86, 87, 88, 89, 90)).setCenturionCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "centurion_2", "Centurions 5%", "centurions_pack", 10000, team, false, CompactCount.ofAbbreviated(ShieldType.CENTURION, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.centurions).setTopSlots(3).setMiddleSlots(6).build());
        all.add(new GameSetupBuilder(mp, "pick_centurion_3", "Centurions Pick", "pick_centurions", 70000, pickType, true, CompactCount.ofExact(ShieldType.CENTURION, 3), 3, buildRatings(85, 86, 87, 88, 89)).setCenturionCount(3).build());
        // All 80+ uses PackType t rather than c, which the other All-rating packs use, and
        // otherwise repeats their layout.
        all.add(new GameSetupBuilder(m, "all_80", "All 80+", "all_80_pack", 45000, t, false, CompactCount.ofExact(gold, 9), 3, buildRatings(85, 86, 87, 88, 89)).setAll80Count(9).build());
        // Winter Wildcard splits four top and four middle slots. Its pick takes two cards, passing
        // 2 to ofExact, to the int argument and to setWildcardCount.
        all.add(new GameSetupBuilder(m, "wildcard", "Winter Wildcard Pack", "winter_wildcards_pack", 60000, team, true, CompactCount.ofExact(ShieldType.WINTER_WILDCARD, 1), 3, buildRatings(94, 95, 96, 97, 98)).setWildcardCount(1).setTopSlots(4).setMiddleSlots(4).build());
        all.add(new GameSetupBuilder(m, "wildcard1", "Winter Wildcard 5%", "winter_wildcards_pack", 18000, team, false, CompactCount.ofAbbreviated(ShieldType.WINTER_WILDCARD, 5), 3, buildRatings(75, 78, 81, 84, 87)).setTopSlots(5).setMiddleSlots(4).setConditionRate(0.05f, CardFilter.wildcard).build());
        all.add(new GameSetupBuilder(mp, "pick_wildcard", "Winter Wildcard Pick", "pick_wildcard", 50000, pickType, true, CompactCount.ofExact(ShieldType.WINTER_WILDCARD, 2), 2, buildRatings(83, 84, 85, 86, 87)).setWildcardCount(2).build());

        // Past Events uses ratings 85 to 89 and a four-and-four slot split. Its asset name
        // "bluedoge" is shared with the 5% variant and with the Old card entry.
        all.add(new GameSetupBuilder(m, "event", "Past Events Pack", "bluedoge", 51000, team, true, CompactCount.ofExact(ShieldType.EVENT, 1), 3, buildRatings(85, 86, 87, 88, 89)).setPastEventCount(1).setTopSlots(4).setMiddleSlots(4).build());
        all.add(new GameSetupBuilder(m, "event1", "Past Events 5%", "bluedoge", 14000, team, true, CompactCount.ofAbbreviated(ShieldType.EVENT, 5), 3, buildRatings(75, 78, 81, 84, 87)).setTopSlots(5).setMiddleSlots(4).setConditionRate(0.05f, CardFilter.eventCardType).build());
        all.add(new GameSetupBuilder(mp, "pick_event", "Past EVENT Pick", "pick_events", 90000, pickType, true, CompactCount.ofExact(ShieldType.EVENT, 3), 3, buildRatings(83, 84, 85, 86, 87)).setPastEventCount(3).build());


        // The World Cup groups from here repeat the trio pattern. The packs use ratings 86 to 90
        // with eight top slots, the 5% variants use 75 to 87, and the picks use 85 to 89.
        all.add(new GameSetupBuilder(m, "wc_tott", "World Cup Tott Pack", "wc_tott_pack", 50000, team, true, CompactCount.ofExact(ShieldType.TOTT, 1), 3, buildRatings(86, 87, 88, 89, 90)).setWcTottCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "wc_tott_2", "World Cup Tott 5%", "wc_tott_pack", 7000, team, false, CompactCount.ofAbbreviated(ShieldType.TOTT, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.wcTott).setTopSlots(3).setMiddleSlots(6).build());
        all.add(new GameSetupBuilder(mp, "pick_wc_tott_3", "World Cup Tott Pick", "pick_wc_tott", 80000, pickType, true, CompactCount.ofExact(ShieldType.TOTT, 3), 3, buildRatings(85, 86, 87, 88, 89)).setWcTottCount(3).build());
        // World Cup Star calls setCondition(CardFilter.wcStar), with no rate, in place of a
        // set...Count call, alongside eight top slots.
        all.add(new GameSetupBuilder(m, "wc_star", "World Cup Star Pack", "wc_star_pack", 40000, team, true, CompactCount.ofExact(ShieldType.WCSTAR, 1), 3, buildRatings(86, 87, 88, 89, 90)).setCondition(CardFilter.wcStar).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "rttwc", "RTTWC Pack", "rttwc_pack", 50000, team, true, CompactCount.ofExact(ShieldType.RTTWC, 1), 3, buildRatings(86, 87, 88, 89, 90)).setRttwcCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "rttwc_2", "RTTWC 5%", "rttwc_pack", 6000, team, false, CompactCount.ofAbbreviated(ShieldType.RTTWC, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.roadToTheWc).setTopSlots(3).setMiddleSlots(6).build());
        all.add(new GameSetupBuilder(mp, "pick_rttwc_3", "RTTWC Pick", "rttwc_pick", 66000, pickType, true, CompactCount.ofExact(ShieldType.RTTWC, 3), 3, buildRatings(85, 86, 87, 88, 89)).setRttwcCount(3).build());
        all.add(new GameSetupBuilder(m, "stories", "Stories Pack", "stories_pack", 50000, team, true, CompactCount.ofExact(ShieldType.WC_STORIES, 1), 3, buildRatings(86, 87, 88, 89, 90)).setWcStoriesCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "stories_2", "Stories 5%", "stories_pack", 6000, team, false, CompactCount.ofAbbreviated(ShieldType.WC_STORIES, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.wcStories).setTopSlots(3).setMiddleSlots(6).build());
        all.add(new GameSetupBuilder(mp, "pick_stories_3", "Stories Pick", "stories_pick", 66000, pickType, true, CompactCount.ofExact(ShieldType.WC_STORIES, 3), 3, buildRatings(85, 86, 87, 88, 89)).setWcStoriesCount(3).build());
        all.add(new GameSetupBuilder(m, "phenoms", "Phenoms Pack", "phenoms_pack", 50000, team, true, CompactCount.ofExact(ShieldType.PHENOMS, 1), 3, buildRatings(86, 87, 88, 89, 90)).setPhenomsCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "phenoms_2", "Phenoms 5%", "phenoms_pack", 6000, team, false, CompactCount.ofAbbreviated(ShieldType.PHENOMS, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.wcPhenoms).setTopSlots(3).setMiddleSlots(6).build());
        all.add(new GameSetupBuilder(mp, "pick_phenoms_3", "Phenoms Pick", "phenoms_pick", 66000, pickType, true, CompactCount.ofExact(ShieldType.PHENOMS, 3), 3, buildRatings(85, 86, 87, 88, 89)).setPhenomsCount(3).build());

        // The Out of Position 5% entry and the World Cup Heroes 5% entry sit here, apart from
        // their base packs, which are added further down under the codes shapeshifters and
        // heroes_wc.
        all.add(new GameSetupBuilder(m, "shapeshifters_2", "Out of Position 5%", "oop_pack", 6000, team, false, CompactCount.ofAbbreviated(ShieldType.SHAPESHIFTERS, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.shape2Or3).setTopSlots(3).setMiddleSlots(6).build());
        all.add(new GameSetupBuilder(m, "heroes_wc_2", "Heroes 5%", "pack_heroes_wc", 14000, team, false, CompactCount.ofAbbreviated(ShieldType.WCHEROES, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.heroWc).setTopSlots(3).setMiddleSlots(6).build());

        // The World Cup pack pairs a count of three with six top slots for nine. The pick passes 3
        // everywhere and sets no slots.
        all.add(new GameSetupBuilder(m, "wc", "World Cup Pack", "wc_pack", 9000, team, false, CompactCount.ofExact(ShieldType.WCPLAYER, 3), 3, buildRatings(86, 87, 88, 89, 90)).setWorldCupCount(3).setTopSlots(6).build());
        all.add(new GameSetupBuilder(mp, "pick_wc_3", "World Cup Pick", "pick_wc", 2000, pickType, false, CompactCount.ofExact(ShieldType.WCPLAYER, 3), 3, buildRatings(85, 86, 87, 88, 89)).setWorldCupCount(3).build());

        // The base packs set no special count. Gold splits 3/2/4 slots, Silver puts all nine in
        // middle and Bronze uses eight bottom plus one middle. Each adds setResourceRate with a
        // CardPredicate tier, at rates 0.05f, 0.05f and 0.1f.
        all.add(new GameSetupBuilder(m, "gold", "Gold Pack", "golddoge", 6000, sbc, false, CompactCount.ofExact(gold, 3), 3, buildRatings(75, 78, 80, 82, 84)).setTopSlots(3).setMiddleSlots(2).setBottomSlots(4).setResourceRate(0.05f, CardPredicate.LOW_TIER).build());
        all.add(new GameSetupBuilder(m, "silver", "Silver Pack", "silverdoge", 1000, sbc, false, CompactCount.ofExact(ShieldType.SILVER, 9), 3, buildRatings(65, 71, 72, 73, 74)).setMiddleSlots(9).setResourceRate(0.05f, CardPredicate.MID_TIER).build());
        all.add(new GameSetupBuilder(m, "bronze", "Bronze Pack", "bronzedoge", 0, sbc, false, CompactCount.ofExact(ShieldType.BRONZE, 8), 3, buildRatings(65, 68, 70, 72, 74)).setBottomSlots(8).setMiddleSlots(1).setResourceRate(0.1f, CardPredicate.TIER_4_PLUS).build());
        // addRangeRule(min, max) gives the pick its rating band, here 82 to 99 and 83 to 99 on the
        // next line. Three top slots match the count of 3 passed to ofExact.
        all.add(new GameSetupBuilder(mp, "pick_82", "Pick 82+", "player_pick", 50000, pickType, true, CompactCount.ofExact(gold, 3), 3, buildRatings(81, 83, 85, 87, 89)).addRangeRule(82, 99).setTopSlots(3).build());
        all.add(new GameSetupBuilder(mp, "pick_83", "Pick 83+", "player_pick", 70000, pickType, true, CompactCount.ofExact(gold, 3), 3, buildRatings(81, 83, 85, 87, 89)).addRangeRule(83, 99).setTopSlots(3).build());

        all.add(new GameSetupBuilder(m, "base_icon", "Base Icons Pack", "icon_pack2", 70000, c, false, CompactCount.ofExact(ShieldType.BASE, 1), 3, buildRatings(85, 86, 87, 88, 89)).setBaseIconCount(1).setTopSlots(4).setMiddleSlots(4).build());
        // This pick draws three ICON cards through setPrimeOrMidIconCount. Its ratings step by
        // two, 87 to 95, like the Attacking Icon pack on the next line.
        all.add(new GameSetupBuilder(mp, "pick_prime_medium_icon3", "Mid or Prime Icon Pick", "pick_icon", 360000, pickType, true, CompactCount.ofExact(ShieldType.ICON, 3), 3, buildRatings(87, 89, 91, 93, 95)).setPrimeOrMidIconCount(3).build());
        all.add(new GameSetupBuilder(m, "icon_attak", "Attacking Icon Pack", "icon_pack", 320000, c, true, CompactCount.ofExact(ShieldType.ICON, 1), 3, buildRatings(87, 89, 91, 93, 95)).setAttackingIconCount(1).setTopSlots(2).setMiddleSlots(6).build());

        // The priced Old TOTW pack uses one TOTW count with one top and seven middle slots. Its
        // free, final counterpart above splits 1/4/3.
        all.add(new GameSetupBuilder(m, "old_totw", "Old TOTW Pack", "inform", 12000, c, true, CompactCount.ofExact(ShieldType.TOTW, 1), 3, buildRatings(75, 80, 82, 84, 87)).setTotwCount(1).setTopSlots(1).setMiddleSlots(7).build());
        all.add(new GameSetupBuilder(mp, "pick_81", "Pick 81+", "player_pick", 30000, pickType, false, CompactCount.ofExact(gold, 3), 3, buildRatings(81, 83, 85, 87, 89)).addRangeRule(81, 99).setTopSlots(3).build());
        all.add(new GameSetupBuilder(m, "91+", "91+ Pack", "91", 600000, t, true, CompactCount.ofExact(gold, 9), 3, buildRatings(91, 92, 93, 94, 95)).setCounts(91, 1).setTopSlots(9).build());
        all.add(new GameSetupBuilder(m, "90+", "90+ Pack", "90", 400000, t, true, CompactCount.ofExact(gold, 9), 3, buildRatings(90, 91, 92, 93, 94)).setCounts(90, 1).setTopSlots(9).build());


        // Icon Pack splits six top and two middle around one ICON count. Old card uses one count
        // with a 1/3/4 slot split, and both reach nine.
        all.add(new GameSetupBuilder(m, "icon_pack", "Icon Pack", "icon_pack", 180000, c, true, CompactCount.ofExact(ShieldType.ICON, 1), 3, buildRatings(85, 88, 89, 90, 91)).setIconCount(1).setTopSlots(6).setMiddleSlots(2).build());
        all.add(new GameSetupBuilder(m, "oldcard", "Old card", "bluedoge", 5000, c, true, CompactCount.ofExact(gold, 1), 3, buildRatings(70, 72, 74, 76, 78)).setOldCardCount(1).setTopSlots(1).setMiddleSlots(3).setBottomSlots(4).build());
        all.add(new GameSetupBuilder(m, "mid_icon", "Middle Icons Pack", "icon_pack", 180000, c, false, CompactCount.ofExact(ShieldType.MID, 1), 3, buildRatings(85, 86, 87, 88, 89)).setMidIconCount(1).setTopSlots(4).setMiddleSlots(4).build());
        // Middle Icon 3% keeps the 85 to 89 ratings of its base pack and filters with
        // CardFilter.inSquadP at 0.03f.
        all.add(new GameSetupBuilder(m, "mid_icon_2", "Middle Icon 3%", "icon_pack", 19000, c, false, CompactCount.ofAbbreviated(ShieldType.MID, 3), 3, buildRatings(85, 86, 87, 88, 89)).setConditionRate(0.03f, CardFilter.inSquadP).setTopSlots(3).setMiddleSlots(6).build());


        all.add(new GameSetupBuilder(mp, "pick_otw", "OTW Pick", "pick_otw", 20000, pickType, true, CompactCount.ofExact(ShieldType.OTW, 3), 3, buildRatings(84, 85, 86, 87, 88)).setOtwCount(3).build());

        // The club packs pass 2 as the int argument, except the plain Club Pack, which passes 3.
        // Silver Club uses ofExact(gold, 2) with setSilverClubCount(1) and a two-and-six slot
        // split.
        all.add(new GameSetupBuilder(m, "gold_club", "Gold Club Pack", "club_pack", 5000, c, true, CompactCount.ofExact(gold, 1), 2, buildRatings(75, 76, 77, 78, 79)).setGoldClubCount(1).setTopSlots(1).setMiddleSlots(1).setBottomSlots(6).build());
        all.add(new GameSetupBuilder(m, "silver_club", "Silver Club Pack", "silver_club_pack", 5000, c, true, CompactCount.ofExact(gold, 2), 2, buildRatings(75, 76, 77, 78, 79)).setSilverClubCount(1).setTopSlots(2).setMiddleSlots(6).build());
        all.add(new GameSetupBuilder(m, "bronze_club", "Bronze Club Pack", "bronze_club_pack", 2000, c, true, CompactCount.ofExact(gold, 1), 2, buildRatings(75, 76, 77, 78, 79)).setBronzeClubCount(1).setTopSlots(1).setMiddleSlots(1).setBottomSlots(6).build());
        all.add(new GameSetupBuilder(m, "club", "Club Pack", "club_pack", 8000, c, true, CompactCount.ofExact(gold, 3), 3, buildRatings(75, 76, 77, 78, 79)).setClubCount(1).setTopSlots(3).setMiddleSlots(3).setBottomSlots(2).build());


        all.add(new GameSetupBuilder(m, "89+", "89+ Pack", "89", 270000, t, true, CompactCount.ofExact(gold, 9), 3, buildRatings(89, 90, 91, 92, 93)).setCounts(89, 1).setTopSlots(9).build());
        all.add(new GameSetupBuilder(m, "88+", "88+ Pack", "88", 230000, t, true, CompactCount.ofExact(gold, 1), 3, buildRatings(88, 89, 90, 91, 92)).setCounts(88, 1).setTopSlots(9).build());
        all.add(new GameSetupBuilder(m, "87+", "87+ Pack", "87", 110000, t, true, CompactCount.ofExact(gold, 9), 3, buildRatings(87, 88, 89, 90, 91)).setCounts(87, 1).setTopSlots(9).build());
        all.add(new GameSetupBuilder(m, "86+", "86+ Pack", "86", 90000, t, true, CompactCount.ofExact(gold, 9), 3, buildRatings(86, 87, 88, 89, 90)).setCounts(86, 1).setTopSlots(9).build());
        // From 85+ down the slots shift away from top: 85+ uses 3/6, 84+ uses 2/7, 83+ to 81+ use
        // 1/8, and 80+ uses 1/4/4 with an int argument of 2.
        all.add(new GameSetupBuilder(m, "85+", "85+ Pack", "85", 60000, t, true, CompactCount.ofExact(gold, 3), 3, buildRatings(85, 86, 87, 88, 89)).setCounts(85, 1).setTopSlots(3).setMiddleSlots(6).build());
        all.add(new GameSetupBuilder(m, "84+", "84+ Pack", "84", 42000, t, false, CompactCount.ofExact(gold, 2), 3, buildRatings(84, 85, 86, 87, 88)).setCounts(84, 1).setTopSlots(2).setMiddleSlots(7).build());
        all.add(new GameSetupBuilder(m, "83+", "83+ Pack", "83", 33000, t, false, CompactCount.ofExact(gold, 1), 3, buildRatings(83, 84, 85, 86, 87)).setCounts(83, 1).setTopSlots(1).setMiddleSlots(8).build());
        all.add(new GameSetupBuilder(m, "82+", "82+ Pack", "82", 20000, t, false, CompactCount.ofExact(gold, 1), 3, buildRatings(82, 83, 84, 85, 86)).setCounts(82, 1).setTopSlots(1).setMiddleSlots(8).build());
        all.add(new GameSetupBuilder(m, "81+", "81+ Pack", "81", 13000, t, false, CompactCount.ofExact(gold, 1), 3, buildRatings(81, 82, 83, 84, 85)).setCounts(81, 1).setTopSlots(1).setMiddleSlots(8).build());
        all.add(new GameSetupBuilder(m, "80+", "80+ Pack", "80", 8000, t, false, CompactCount.ofExact(gold, 1), 2, buildRatings(80, 81, 82, 83, 84)).setCounts(80, 1).setTopSlots(1).setMiddleSlots(4).setBottomSlots(4).build());
        // All Gold sets no count or filter, only nine top slots over ratings 75 to 83.
        all.add(new GameSetupBuilder(m, "allgold", "All Gold", "golddoge", 16000, c, true, CompactCount.ofExact(gold, 9), 3, buildRatings(75, 77, 79, 81, 83)).setTopSlots(9).build());
        all.add(new GameSetupBuilder(mp, "base_pick_icon3", "Base Icon Pick", "pick_icon", 90000, pickType, true, CompactCount.ofExact(ShieldType.ICON, 3), 3, buildRatings(83, 84, 85, 86, 87)).setBaseIconCount(3).build());

        // The attribute and position packs each combine one only...() restriction with
        // setResourceRate(0.05f, CardPredicate.UP_TO_TIER_3).
        all.add(new GameSetupBuilder(m, "pac", "Quick Players Pack", "speed", 6000, attributes, false, CompactCount.ofExact(gold, 3), 3, buildRatings(75, 80, 82, 84, 87)).onlyPace().setTopSlots(3).setMiddleSlots(6).setResourceRate(0.05f, CardPredicate.UP_TO_TIER_3).build());
        // Strong, Dribblers and Shooters mirror the Quick Players entry above and differ only in
        // their only...() restriction, code, title, asset name and, for Shooters, a price of 7000.
        all.add(new GameSetupBuilder(m, "phy", "Strong Players Pack", "strenght", 6000, attributes, false, CompactCount.ofExact(gold, 3), 3, buildRatings(75, 80, 82, 84, 87)).onlyPhysical().setTopSlots(3).setMiddleSlots(6).setResourceRate(0.05f, CardPredicate.UP_TO_TIER_3).build());
        all.add(new GameSetupBuilder(m, "dri", "Dribblers Pack", "dribble", 6000, attributes, false, CompactCount.ofExact(gold, 3), 3, buildRatings(75, 80, 82, 84, 87)).onlyDribbling().setTopSlots(3).setMiddleSlots(6).setResourceRate(0.05f, CardPredicate.UP_TO_TIER_3).build());
        all.add(new GameSetupBuilder(m, "sho", "Shooters Pack", "shooting", 7000, attributes, false, CompactCount.ofExact(gold, 3), 3, buildRatings(75, 80, 82, 84, 87)).onlyShooting().setTopSlots(3).setMiddleSlots(6).setResourceRate(0.05f, CardPredicate.UP_TO_TIER_3).build());
        // The position packs use one gold card. Forwards and Goalkeepers split 1/4/4, while
        // Midfielders and Defenders split one top and eight middle.
        all.add(new GameSetupBuilder(m, "attacker", "Forwards Pack", "stpack", 3000, attributes, false, CompactCount.ofExact(gold, 1), 3, buildRatings(75, 76, 77, 78, 79)).onlyForwards().setTopSlots(1).setMiddleSlots(4).setBottomSlots(4).setResourceRate(0.05f, CardPredicate.UP_TO_TIER_3).build());
        all.add(new GameSetupBuilder(m, "midfielder", "Midfielders Pack", "midpack", 3000, attributes, false, CompactCount.ofExact(gold, 1), 3, buildRatings(75, 76, 77, 78, 79)).onlyMidfielders().setTopSlots(1).setMiddleSlots(8).setResourceRate(0.05f, CardPredicate.UP_TO_TIER_3).build());
        all.add(new GameSetupBuilder(m, "goalkeeper", "Goalkeepers Pack", "gkpack", 3000, attributes, false, CompactCount.ofExact(gold, 1), 3, buildRatings(75, 76, 77, 78, 79)).onlyGoalkeepers().setTopSlots(1).setMiddleSlots(4).setBottomSlots(4).setResourceRate(0.05f, CardPredicate.UP_TO_TIER_3).build());
        all.add(new GameSetupBuilder(m, "defender", "Defenders Pack", "defpack", 3000, attributes, false, CompactCount.ofExact(gold, 1), 3, buildRatings(75, 76, 77, 78, 79)).onlyDefenders().setTopSlots(1).setMiddleSlots(8).setResourceRate(0.05f, CardPredicate.UP_TO_TIER_3).build());

        // setLeague receives a bare integer id, one per league entry. The gold league packs share
        // a 2/4/3 split, and only the ratings and price vary.
        all.add(new GameSetupBuilder(m, "england_league", "ENG League Pack", "packs_league_eng", 5000, nation, false, CompactCount.ofExact(gold, 2), 3, buildRatings(75, 80, 82, 84, 87)).setLeague(1).setTopSlots(2).setMiddleSlots(4).setBottomSlots(3).build());
        all.add(new GameSetupBuilder(m, "germany_league", "GER League Pack", "packs_league_ger", 4000, nation, false, CompactCount.ofExact(gold, 2), 3, buildRatings(75, 80, 82, 84, 85)).setLeague(4).setTopSlots(2).setMiddleSlots(4).setBottomSlots(3).build());
        all.add(new GameSetupBuilder(m, "italy_league", "ITA League Pack", "packs_league_ita", 4000, nation, false, CompactCount.ofExact(gold, 2), 3, buildRatings(75, 80, 82, 83, 84)).setLeague(3).setTopSlots(2).setMiddleSlots(4).setBottomSlots(3).build());
        all.add(new GameSetupBuilder(m, "france_league", "FRA League Pack", "packs_league_fra", 4000, nation, false, CompactCount.ofExact(gold, 2), 3, buildRatings(75, 80, 82, 84, 87)).setLeague(5).setTopSlots(2).setMiddleSlots(4).setBottomSlots(3).build());
        all.add(new GameSetupBuilder(m, "spain_league", "SPA League Pack", "packs_league_spa", 4000, nation, false, CompactCount.ofExact(gold, 2), 3, buildRatings(75, 80, 82, 84, 87)).setLeague(2).setTopSlots(2).setMiddleSlots(4).setBottomSlots(3).build());
        // The Polish league pack is silver: nine SILVER in CompactCount, ratings 65 to 74, and six
        // middle plus three bottom slots with no top slots.
        all.add(new GameSetupBuilder(m, "poland_league", "POL League Pack", "packs_league_pol", 1000, nation, false, CompactCount.ofExact(ShieldType.SILVER, 9), 3, buildRatings(65, 68, 70, 72, 74)).setLeague(16).setMiddleSlots(6).setBottomSlots(3).build());
        // setNation receives a numeric id. The silver nation packs below reach the same call
        // through NationPackEntry.nationId.
        all.add(new GameSetupBuilder(m, "england", "England Pack", "englishdoge", 5000, nation, false, CompactCount.ofExact(gold, 2), 3, buildRatings(75, 78, 80, 83, 85)).setNation(14).setTopSlots(2).setMiddleSlots(4).setBottomSlots(3).build());
        all.add(new GameSetupBuilder(m, "germany", "Germany Pack", "germanydoge", 5000, nation, false, CompactCount.ofExact(gold, 2), 3, buildRatings(75, 80, 82, 84, 87)).setNation(21).setTopSlots(2).setMiddleSlots(4).setBottomSlots(3).build());
        // Italy and France split their slots 2/3/4, while the other gold nation packs here use
        // 2/4/3. The Netherlands uses one top slot with 1/4/4.
        all.add(new GameSetupBuilder(m, "italy", "Italy Pack", "italydoge", 5000, nation, false, CompactCount.ofExact(gold, 2), 3, buildRatings(75, 80, 82, 84, 87)).setNation(27).setTopSlots(2).setMiddleSlots(3).setBottomSlots(4).build());
        all.add(new GameSetupBuilder(m, "france", "France Pack", "francedoge", 5000, nation, false, CompactCount.ofExact(gold, 2), 3, buildRatings(75, 80, 82, 84, 87)).setNation(18).setTopSlots(2).setMiddleSlots(3).setBottomSlots(4).build());
        all.add(new GameSetupBuilder(m, "spain", "Spain Pack", "spaindoge", 5000, nation, false, CompactCount.ofExact(gold, 2), 3, buildRatings(75, 80, 82, 84, 87)).setNation(45).setTopSlots(2).setMiddleSlots(4).setBottomSlots(3).build());
        all.add(new GameSetupBuilder(m, "portugal", "Portugal Pack", "portugaldoge", 5000, nation, false, CompactCount.ofExact(gold, 2), 3, buildRatings(75, 78, 80, 83, 85)).setNation(38).setTopSlots(2).setMiddleSlots(4).setBottomSlots(3).build());
        all.add(new GameSetupBuilder(m, "argentina", "Argentina Pack", "argentinadoge", 5000, nation, false, CompactCount.ofExact(gold, 2), 3, buildRatings(75, 78, 80, 83, 85)).setNation(52).setTopSlots(2).setMiddleSlots(4).setBottomSlots(3).build());
        all.add(new GameSetupBuilder(m, "brazil", "Brazil Pack", "brazildoge", 5000, nation, false, CompactCount.ofExact(gold, 2), 3, buildRatings(75, 80, 82, 84, 87)).setNation(54).setTopSlots(2).setMiddleSlots(4).setBottomSlots(3).build());
        all.add(new GameSetupBuilder(m, "holland", "Netherlands Pack", "hollanddoge", 3000, nation, false, CompactCount.ofExact(gold, 1), 3, buildRatings(75, 78, 80, 83, 85)).setNation(34).setTopSlots(1).setMiddleSlots(4).setBottomSlots(4).build());

        // Silver nation packs that share one layout
        List<NationPackEntry> nationPacks = new ArrayList<>();
        // Constructor arguments run nation id, code, title, asset name, rate, price. The USA row
        // therefore becomes setNation(95), setConditionRate(0.1f, CardFilter.pNonSpecial) and a
        // price of 1000.
        nationPacks.add(new NationPackEntry(95, "usa", "USA Pack", "pack_usa", 0.1f, 1000));
        nationPacks.add(new NationPackEntry(7, "belgium", "Belgium Pack", "pack_belgium", 0.5f, 2000));
        nationPacks.add(new NationPackEntry(13, "denmark", "Denmark Pack", "pack_denmark", 0.5f, 2000));
        nationPacks.add(new NationPackEntry(47, "switzerland", "Switzerland Pack", "pack_switzerland", 0.3f, 2000));
        nationPacks.add(new NationPackEntry(4, "austria", "Austria Pack", "pack_austria", 0.1f, 1000));
        nationPacks.add(new NationPackEntry(37, "poland", "Poland Pack", "polanddoge", 0.1f, 1000));
        nationPacks.add(new NationPackEntry(46, "sweden", "Sweden Pack", "pack_sweden", 0.1f, 1000));
        nationPacks.add(new NationPackEntry(36, "norway", "Norway Pack", "pack_norway", 0.1f, 1000));
        nationPacks.add(new NationPackEntry(25, "ireland", "Ireland Pack", "pack_ireland", 0.05f, 2000));
        nationPacks.add(new NationPackEntry(163, "japan", "Japan Pack", "pack_japan", 0.1f, 1000));
        nationPacks.add(new NationPackEntry(167, "korea", "South Korea Pack", "pack_korea", 0.05f, 2000));
        nationPacks.add(new NationPackEntry(195, "australia", "Australia Pack", "pack_austrialia", 0.05f, 1000));
        nationPacks.add(new NationPackEntry(83, "mexico", "Mexico Pack", "pack_mexico", 0.05f, 1000));
        // Iterates in insertion order, so these thirteen packs land in the catalog after the
        // Netherlands entry and before OTW, in the order they were added above.
        for (NationPackEntry entry : nationPacks) {
            // Every loop-built pack gets a SILVER CompactCount of 5, ratings 65, 68, 70, 72, 74
            // and five middle plus four bottom slots. Only the id, code, title, asset, the
            // CardFilter.pNonSpecial rate and the price vary per entry.
            all.add(new GameSetupBuilder(m, entry.code, entry.title, entry.assetName, entry.price, nation, false, CompactCount.ofExact(ShieldType.SILVER, 5), 3, buildRatings(65, 68, 70, 72, 74)).setNation(entry.nationId).setConditionRate(entry.chance, CardFilter.pNonSpecial).setMiddleSlots(5).setBottomSlots(4).build());
        }

        // The OTW pack combines two gold in CompactCount with setOtwCount(1) and eight middle
        // slots. Its 1% variant puts all nine in middle and filters with CardFilter.otwNonSpecial
        // at 0.01f.
        all.add(new GameSetupBuilder(m, "otw", "OTW Pack", "otwpack", 19000, c, true, CompactCount.ofExact(ShieldType.GOLD, 2), 3, buildRatings(75, 80, 82, 84, 87)).setOtwCount(1).setMiddleSlots(8).build());
        all.add(new GameSetupBuilder(m, "otw1p", "OTW Pack 1%", "otwpack", 2000, team, false, CompactCount.ofAbbreviated(ShieldType.OTW, 1), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.01f, CardFilter.otwNonSpecial).setMiddleSlots(9).build());
        // The five-card range picks pass 5 to ofExact, to the int argument and to setTopSlots, and
        // addRangeRule sets the band: 87 to 89 here and 89 to 91 on the next line.
        all.add(new GameSetupBuilder(mp, "pick4", "Pick 87-89", "player_pick", 120000, pickType, true, CompactCount.ofExact(ShieldType.GOLD, 5), 5, buildRatings(86, 87, 88, 89, 90)).addRangeRule(87, 89).setTopSlots(5).build());
        all.add(new GameSetupBuilder(mp, "pick5", "Pick 89-91", "player_pick", 250000, c, true, CompactCount.ofExact(ShieldType.GOLD, 5), 5, buildRatings(88, 89, 90, 91, 92)).addRangeRule(89, 91).setTopSlots(5).build());
        // The free pick is silver, priced 0 and banded 40 to 74, with three middle and two bottom
        // slots. A zero price passes the non-negative check below.
        all.add(new GameSetupBuilder(mp, "pick_free", "Free Player Pick", "player_pick", 0, pickType, false, CompactCount.ofExact(ShieldType.SILVER, 1), 3, buildRatings(70, 71, 72, 73, 74)).addRangeRule(40, 74).setMiddleSlots(3).setBottomSlots(2).build());
        all.add(new GameSetupBuilder(mp, "pick", "Pick 81-83", "player_pick", 4000, pickType, false, CompactCount.ofExact(ShieldType.GOLD, 5), 5, buildRatings(80, 81, 82, 83, 84)).addRangeRule(81, 83).setTopSlots(5).build());
        all.add(new GameSetupBuilder(mp, "pick2", "Pick 83-85", "player_pick", 13000, pickType, true, CompactCount.ofExact(ShieldType.GOLD, 5), 5, buildRatings(82, 83, 84, 85, 86)).addRangeRule(83, 85).setTopSlots(5).build());
        all.add(new GameSetupBuilder(mp, "pick3", "Pick 85-87", "player_pick", 60000, pickType, false, CompactCount.ofExact(ShieldType.GOLD, 5), 5, buildRatings(84, 85, 86, 87, 88)).addRangeRule(85, 87).setTopSlots(5).build());
        // This pick passes 2 to ofExact and to the int argument, bands ratings 60 to 80, and uses
        // two top plus three middle slots.
        all.add(new GameSetupBuilder(mp, "pick6080", "Pick 60-80", "player_pick", 2000, pickType, false, CompactCount.ofExact(ShieldType.GOLD, 2), 2, buildRatings(65, 70, 75, 76, 77)).addRangeRule(60, 80).setTopSlots(2).setMiddleSlots(3).build());
        // Prime Icons pairs one PRIME count with eight middle slots, unlike the other icon packs,
        // which split their slots between top and middle.
        all.add(new GameSetupBuilder(m, "prime_icon", "Prime Icons Pack", "icon_pack", 360000, c, true, CompactCount.ofExact(ShieldType.PRIME, 1), 3, buildRatings(86, 88, 90, 91, 92)).setPrimeIconCount(1).setMiddleSlots(8).build());
        // setConditionAndFlag(CardFilter.rFlaggedOver60) replaces a count setter here, with four
        // middle and four bottom slots.
        all.add(new GameSetupBuilder(m, "sbc_pack", "SBC Pack", "sbc_pack", 310000, sbc, true, CompactCount.ofExact(ShieldType.GOLD, 1), 3, buildRatings(75, 78, 80, 82, 84)).setConditionAndFlag(CardFilter.rFlaggedOver60).setMiddleSlots(4).setBottomSlots(4).build());


        // Across the Champions packs the count grows 1, 2, 3 while top slots shrink 8, 7, 6,
        // keeping the total at nine. The nine-card version passes 9 to the count and the int
        // argument and sets no slots.
        all.add(new GameSetupBuilder(m, "red", "Champions Pack", "pack_red", 40000, player, true, CompactCount.ofExact(ShieldType.RED, 1), 3, buildRatings(86, 87, 88, 89, 90)).setChampionsCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "twored", "Champions Pack 2", "pack_red", 45000, player, true, CompactCount.ofExact(ShieldType.RED, 2), 3, buildRatings(86, 87, 88, 89, 90)).setChampionsCount(2).setTopSlots(7).build());
        all.add(new GameSetupBuilder(m, "threered", "Champions Pack 3", "pack_red", 45000, player, true, CompactCount.ofExact(ShieldType.RED, 3), 3, buildRatings(86, 87, 88, 89, 90)).setChampionsCount(3).setTopSlots(6).build());
        all.add(new GameSetupBuilder(m, "allred", "Champions Pack 9", "pack_red", 65000, player, true, CompactCount.ofExact(ShieldType.RED, 9), 9, buildRatings(86, 87, 88, 89, 90)).setChampionsCount(9).build());
        all.add(new GameSetupBuilder(m, "red5", "Champions 5%", "pack_red", 18000, player, true, CompactCount.ofAbbreviated(ShieldType.RED, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.red).setTopSlots(3).setMiddleSlots(6).build());
        all.add(new GameSetupBuilder(mp, "pick_red_3", "Champions Pick", "pick_red", 17000, pickType, true, CompactCount.ofExact(ShieldType.RED, 3), 3, buildRatings(85, 86, 87, 88, 89)).setChampionsCount(3).build());
        // setMinRating(86) is chained before setChampionsCount(5). ofExact also gets 5 while the
        // int argument stays 3.
        all.add(new GameSetupBuilder(mp, "red_pick2", "Champ Pick 86+", "pick_red", 500000, pickType, true, CompactCount.ofExact(ShieldType.RED, 5), 3, buildRatings(86, 87, 88, 89, 90)).setMinRating(86).setChampionsCount(5).build());

        // The Out of Position pack and pick use ShieldType.SHAPESHIFTERS with
        // setOutOfPositionCount. Their 5% variant was added earlier with CardFilter.shape2Or3.
        all.add(new GameSetupBuilder(m, "shapeshifters", "Out of Position Pack", "oop_pack", 35000, team, true, CompactCount.ofExact(ShieldType.SHAPESHIFTERS, 1), 3, buildRatings(86, 87, 88, 89, 90)).setOutOfPositionCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(mp, "pick_shapeshifters_3", "Out of Position Pick", "pick_oop", 50000, pickType, true, CompactCount.ofExact(ShieldType.SHAPESHIFTERS, 3), 3, buildRatings(85, 86, 87, 88, 89)).setOutOfPositionCount(3).build());

        // ALL World Cup passes 9 to ofExact, to the int argument and to setWorldCupCount, and sets
        // no slots.
        all.add(new GameSetupBuilder(m, "wc_2", "ALL World Cup", "wc_all_pack", 10000, team, true, CompactCount.ofExact(ShieldType.WCPLAYER, 9), 9, buildRatings(86, 87, 88, 89, 90)).setWorldCupCount(9).build());
        all.add(new GameSetupBuilder(m, "wc_ptg", "World Cup PTG Pack", "wc_ptg_pack", 50000, team, true, CompactCount.ofExact(ShieldType.WCPTG, 1), 3, buildRatings(86, 87, 88, 89, 90)).setWcPtgCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "wc_ptg_2", "World Cup PTG 5%", "wc_ptg_pack", 6000, team, true, CompactCount.ofAbbreviated(ShieldType.WCPTG, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.wcPtg).setTopSlots(3).setMiddleSlots(6).build());
        all.add(new GameSetupBuilder(mp, "pick_wc_ptg_3", "World Cup PTG Pick", "pick_wc_ptg", 66000, pickType, true, CompactCount.ofExact(ShieldType.WCPTG, 3), 3, buildRatings(85, 86, 87, 88, 89)).setWcPtgCount(3).build());

        // Black Friday and Cyber Monday repeat the 86+ layout, setCounts(86, 1) with nine top
        // slots. They differ from it in code, asset, price and PackType.
        all.add(new GameSetupBuilder(m, "black_friday", "Black Friday Pack", "black_friday_pack", 25000, team, true, CompactCount.ofExact(gold, 9), 3, buildRatings(86, 87, 88, 89, 90)).setCounts(86, 1).setTopSlots(9).build());
        all.add(new GameSetupBuilder(m, "cyber_monday", "Cyber Monday Pack", "cyber_monday_pack", 25000, team, true, CompactCount.ofExact(gold, 9), 3, buildRatings(86, 87, 88, 89, 90)).setCounts(86, 1).setTopSlots(9).build());


        // The World Cup Icon trio follows the event pattern, with its 5% variant filtered by
        // CardFilter.wcIcon.
        all.add(new GameSetupBuilder(m, "wc_icon", "World Cup Icon Pack", "wc_icons_pack", 350000, team, true, CompactCount.ofExact(ShieldType.WCICON, 1), 3, buildRatings(86, 87, 88, 89, 90)).setWcIconCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "wc_icon_2", "World Cup Icon 5%", "wc_icons_pack", 20000, team, true, CompactCount.ofAbbreviated(ShieldType.WCICON, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.wcIcon).setTopSlots(3).setMiddleSlots(6).build());
        all.add(new GameSetupBuilder(mp, "pick_wc_icon_3", "World Cup Icon Pick", "pick_wc_icon", 600000, pickType, true, CompactCount.ofExact(ShieldType.WCICON, 3), 3, buildRatings(85, 86, 87, 88, 89)).setWcIconCount(3).build());

        // red_ad reuses the Champions Pack title and the Champions layout, but is priced 0, typed
        // sbc and marked final. Its code keeps it distinct from red.
        all.add(new GameSetupBuilder(m, "red_ad", "Champions Pack", "pack_red", 0, sbc, false, CompactCount.ofExact(ShieldType.RED, 1), 3, buildRatings(86, 87, 88, 89, 90)).markFinal().setChampionsCount(1).setTopSlots(8).build());

        // The Future Stars trio uses CardFilter.fs for its 5% variant. Its pick takes three FUTURE
        // cards over ratings 84 to 88.
        all.add(new GameSetupBuilder(m, "future", "Future Stars Pack", "future_stars_pack", 80000, team, true, CompactCount.ofExact(ShieldType.FUTURE, 1), 3, buildRatings(86, 87, 88, 89, 90)).setFutureStarsCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "future_1", "Future Stars 5%", "future_stars_pack", 13000, team, true, CompactCount.ofAbbreviated(ShieldType.FUTURE, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.fs).setTopSlots(3).setMiddleSlots(6).build());
        all.add(new GameSetupBuilder(mp, "pick_future", "Future Stars Pick", "future_stars_pick", 125000, pickType, true, CompactCount.ofExact(ShieldType.FUTURE, 3), 3, buildRatings(84, 85, 86, 87, 88)).setFutureStarsCount(3).build());

        // Two entries are titled "Heroes Pack". This one uses ShieldType.HEROES with
        // setHeroesCount, and the heroes_wc entry below uses WCHEROES with setWcHeroesCount.
        all.add(new GameSetupBuilder(m, "heroes", "Heroes Pack", "pack_heroes", 50000, team, true, CompactCount.ofExact(ShieldType.HEROES, 1), 3, buildRatings(84, 85, 86, 87, 88)).setHeroesCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(m, "heroes_2", "Heroes 5%", "pack_heroes", 8000, team, false, CompactCount.ofAbbreviated(ShieldType.HEROES, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.heroClub).setTopSlots(3).setMiddleSlots(6).build());
        all.add(new GameSetupBuilder(mp, "pick_heroes", "Heroes Pick", "pick_heroes", 60000, pickType, true, CompactCount.ofExact(ShieldType.HEROES, 3), 3, buildRatings(84, 85, 86, 87, 88)).setHeroesCount(3).build());

        all.add(new GameSetupBuilder(m, "heroes_wc", "Heroes Pack", "pack_heroes_wc", 120000, team, true, CompactCount.ofExact(ShieldType.WCHEROES, 1), 3, buildRatings(84, 85, 86, 87, 88)).setWcHeroesCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(mp, "pick_wc_heroes", "Heroes Pick", "pick_wc_heroes", 200000, pickType, true, CompactCount.ofExact(ShieldType.WCHEROES, 3), 3, buildRatings(84, 85, 86, 87, 88)).setWcHeroesCount(3).build());

        // The Rulebreakers percentage entry passes 0.05f with CardFilter.rulebreakers, in line
        // with the 5 given to ofAbbreviated.
        all.add(new GameSetupBuilder(m, "rulebreakers", "Rulebreakers Pack", "pack_rb", 40000, team, true, CompactCount.ofExact(ShieldType.RULEBREAKERS, 1), 3, buildRatings(84, 85, 86, 87, 88)).setRulebreakersCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(mp, "pick_rb", "Rulebreakers Pick", "pick_rb", 18000, pickType, true, CompactCount.ofExact(ShieldType.RULEBREAKERS, 3), 3, buildRatings(84, 85, 86, 87, 88)).setRulebreakersCount(3).build());
        all.add(new GameSetupBuilder(m, "rulebreakers1p", "Rulebreakers 5%", "pack_rb", 7000, team, false, CompactCount.ofAbbreviated(ShieldType.RULEBREAKERS, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.rulebreakers).setTopSlots(3).setMiddleSlots(6).build());
        // The RTTK 5% entry comes before its base pack and pick. It filters with
        // CardFilter.rttkFamily.
        all.add(new GameSetupBuilder(m, "rttk_2", "RTTK 5%", "pack_rttk", 8000, team, false, CompactCount.ofAbbreviated(ShieldType.RTTK, 5), 3, buildRatings(75, 80, 82, 84, 87)).setConditionRate(0.05f, CardFilter.rttkFamily).setTopSlots(3).setMiddleSlots(6).build());
        all.add(new GameSetupBuilder(m, "rttk", "RTTK Pack", "pack_rttk", 54000, team, true, CompactCount.ofExact(ShieldType.RTTK, 1), 3, buildRatings(84, 85, 86, 87, 88)).setRttkCount(1).setTopSlots(8).build());
        all.add(new GameSetupBuilder(mp, "pick_rttk", "RTTK Pick", "pick_rttk", 87000, pickType, true, CompactCount.ofExact(ShieldType.RTTK, 3), 3, buildRatings(84, 85, 86, 87, 88)).setRttkCount(3).build());

        // Sudamericana and Libertadores each pass 9 to ofExact and to their count setter, with no
        // slots, over ratings in the 70s.
        all.add(new GameSetupBuilder(m, "sudamericana", "Sudamericana Pack", "pack_sud", 1000, c, false, CompactCount.ofExact(ShieldType.SUDAMERICANA, 9), 3, buildRatings(72, 73, 74, 75, 76)).setSudamericanaCount(9).build());
        all.add(new GameSetupBuilder(m, "libertadores", "Libertadores Pack", "pack_lib", 2000, c, false, CompactCount.ofExact(ShieldType.LIBERTADORES, 9), 3, buildRatings(75, 76, 78, 79, 80)).setLibertadoresCount(9).build());


        // The Collector's TOTW pick takes five TOTW cards, passing 5 to ofExact, to the int
        // argument and to setTotwCount.
        all.add(new GameSetupBuilder(mp, "pick_totw2", "Collector's TOTW Pick", "pick_totw", 20000, pickType, true, CompactCount.ofExact(ShieldType.TOTW, 5), 5, buildRatings(83, 84, 85, 86, 87)).setTotwCount(5).build());
        all.add(new GameSetupBuilder(mp, "pick_icon2", "Icon Pick", "pick_icon", 140000, pickType, true, CompactCount.ofExact(ShieldType.ICON, 2), 2, buildRatings(83, 84, 85, 86, 87)).setIconCount(2).build());
        // Pick 82-86 repeats the five-card range-pick layout with the band 82 to 86.
        all.add(new GameSetupBuilder(mp, "pick_code", "Pick 82-86", "player_pick", 16000, pickType, true, CompactCount.ofExact(gold, 5), 5, buildRatings(82, 83, 84, 85, 86)).addRangeRule(82, 86).setTopSlots(5).build());


        // Sanity checks: unique codes, at least five chances, no negative price and a fixed price total
        Map<String, CollectionStats> map = new HashMap<>();
        // A long, so the running sum cannot wrap as entries are added.
        long packPriceControl = 0;
        // A single pass checks each entry against those already seen. A duplicate therefore fails
        // on its second occurrence, and the message carries that entry's key.
        for (CollectionStats p : all) {
            // Titles repeat (two entries read "Heroes Pack", two "Old TOTW Pack"), so uniqueness
            // is judged by key alone.
            if (map.containsKey(p.key)) {
                throw new RuntimeException("Duplicate code:" + p.key);
            }
            // buildRatings gives six items per entry, so the catalog passes. A list built from
            // four ratings plus the card type would have five and still pass, while three ratings
            // plus the type would throw.
            if (p.getItems().size() < 5) {
                throw new RuntimeException("pack.getChancesList().size() != 5");
            }
            // Zero passes, so the entries priced 0 are accepted. A negative value stops the build
            // before it is added to the total.
            if (p.getRemaining() < 0) {
                throw new RuntimeException("price minus");
            }
            // Only entries that passed all three checks reach the sum and the map.
            packPriceControl += p.getRemaining();
            map.put(p.key, p);
        }
        // The total is compared with one fixed constant. Any change that moves an entry's
        // getRemaining() value by 5000 shifts the sum to 28094000 or 28084000 and throws, and the
        // message shows the actual sum so the constant can be set to it.
        if (packPriceControl != 28089000) {
            throw new RuntimeException("packPriceControl == [" + packPriceControl + "]");
        }

        // Runs only after every check has passed, and receives the key map rather than the list.
        // The map holds the same objects as all, so any change it makes to those entries is seen
        // through the returned list.
        TotwRatingDefaults.fillRatings(map);
        // Returns the list in insertion order. The map is used only for the checks and the call
        // above.
        return all;

    }

    /**
     * Row for the loop-built silver nation packs. buildPacks() reads its package-visible fields
     * directly.
     */
    private static class NationPackEntry {
        int nationId;
        String code;
        String title;
        String assetName;
        float chance;
        int price;

        /**
         * Stores the arguments exactly as given, with no checks. A bad value surfaces only in the
         * validation at the end of buildPacks().
         */
        public NationPackEntry(int nationId, String code, String title, String assetName, float chance, int price) {
            this.nationId = nationId;
            this.code = code;
            this.title = title;
            this.assetName = assetName;
            this.chance = chance;
            this.price = price;
        }
    }

}
