/*
 * Sets up one round of a two-sided pack contest and produces its outcome. loadCards picks ten pack
 * collections and deals two card listings from each, one per side, collecting each side's cards.
 * buildOpponentTeam turns side B's cards into the best lineup it can find and stores it as the
 * main team, while setSideTeam supplies the other lineup and score. collectResult then compares
 * the two lineups' chemistry and the two scores to get an outcome state, and applies that state to
 * the wallet and the objective and achievement trackers.
 */
package app.belvelin;

import app.activity.AppContainer;
import app.activity.CardParser;
import app.activity.CoinsPreferences;
import app.cards.Card;
import app.cards.IndexedList;
import app.cards.Player;
import app.cards2.BestLineupFinder;
import app.cards2.LineupCallback;
import app.champions.ScoreDigits;
import app.draft.Lineup;
import app.packs.CardSlot;
import app.packs.CollectionStats;
import app.packs.PackType;
import rewards.ItemReward;
import rewards.Reward;
import app.listing.CardListing;
import text2.StringDecoder;
import app.util.CollectionUtils;
import checks.ObjectiveEvents;

import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BelveLinController {

    private MainActivity activity;

    /**
     * Both lineups are set to null by loadCards. teamMain is filled by setResultInfo, which
     * buildOpponentTeam calls, and teamSide is filled by setSideTeam. buildResult and getCardSlots
     * dereference them, so both setters must run first.
     */
    private Lineup teamMain;
    private Lineup teamSide;

    /**
     * scoreA goes with teamMain and scoreB with teamSide; buildResult only compares them when the
     * two chemistry totals are equal.
     */
    private int scoreA;
    private int scoreB;

    private final CoinsPreferences wallet;
    private AppContainer gameState;

    private String label;

    /**
     * Holds the ten collections chosen by the last loadCards, in the order they were picked.
     */
    private List<CollectionStats> packCards = new ArrayList();

    /**
     * Slot 0 and slot 1 each receive ten listings, one per chosen collection, dealt separately
     * from the same collection.
     */
    private List<CardListing>[] squads = new List[2];

    /**
     * Cards from the filled slots of squads[0] and squads[1] respectively. squadBCards is the pool
     * buildOpponentTeam builds its lineup from.
     */
    private List<Card> squadACards = new ArrayList<>();
    private List<Card> squadBCards = new ArrayList<>();

    public BelveLinController(MainActivity activity) {
        this.activity = activity;
        this.gameState = activity.getAppComponent();

        // The wallet comes from the season manager of the second mode store and is fixed for the
        // controller's life.
        this.wallet = activity.getAppComponent().getModeStore2().getSeasonManager();
    }

    /**
     * Applies an outcome state (1, 2 or 3): it rewrites the wallet's coin total through
     * ScoreDigits.shiftDigits using the state, then posts the state to the objective events. Only
     * state 3 also records a pack-and-play win.
     */
    private void finishOpening(int state) {
        wallet.setCoins(ScoreDigits.shiftDigits(wallet.getCoins(), state));

        ObjectiveEvents.postPasses(activity, state);

        if (state == 3) {
            new AchievementTracker(activity).onPackAndPlayWon();
        }
    }

    private OpenResult buildResult() {
        OpenResult result = new OpenResult();

        int sideChemistry = teamSide.getTotalChemistry();
        int mainChemistry = teamMain.getTotalChemistry();

        // 3 when the side team is ahead, 2 on a full tie, otherwise 1
        int state = 1;

        // Chemistry decides first and scores only break a chemistry tie. For example, side 300
        // against main 280 gives 3. At 250 each, scoreB 5 against scoreA 3 gives 3, 3 against 5
        // gives 1, and equal scores give 2.
        if (sideChemistry <= mainChemistry) {
            if (mainChemistry <= sideChemistry) {
                if (scoreB >= scoreA) {
                    if (scoreA >= scoreB) {
                        state = 2;
                    } else {
                        state = 1;
                    }
                } else {
                    state = 3;
                }
            } else {
                state = 1;
            }
        } else {
            state = 3;
        }

        result.state = state;
        String playerName = activity.getUserProfile().getUserName();
        // A profile with no user name falls back to the decoded default, so the result's label
        // field is never null.
        if (playerName == null) {
            playerName = StringDecoder.decode(new byte[]{});
        }
        result.label = playerName;
        result.playerName = label;
        result.scoreA = scoreB;
        result.scoreB = scoreA;
        result.teamB = teamSide;
        result.teamA = teamMain;
        // The coin figure is read from the user profile, not from the wallet field.
        result.coins = activity.getUserProfile().getCoinsEarned();

        return result;
    }

    /**
     * Applies state 1 at the start of an opening, before any result exists.
     */
    public void startOpening() {
        finishOpening(1);
    }

    /**
     * Builds the result first so the same state is both returned and applied through
     * finishOpening.
     */
    public OpenResult collectResult() {
        OpenResult result = buildResult();
        finishOpening(result.state);
        return result;
    }

    public void loadCards() {
        // Resets everything from the previous round, so the lineups and scores must be supplied
        // again before a result can be built.
        this.teamMain = null;
        this.teamSide = null;

        squadBCards.clear();
        squadACards.clear();
        packCards.clear();

        List<PackType> packs = Arrays.asList(PackType.SILVER, PackType.GOLD, PackType.PLUS_81, PackType.PLUS_82, PackType.PLUS_83, PackType.ALLGOLD);


        List<PackType> limitedAvalible = Arrays.asList(PackType.PLUS_83, PackType.PLUS_83, PackType.PLUS_84, PackType.PLUS_85, PackType.PLUS_86);
        List<PackType> ucl = Arrays.asList(PackType.PLUS_90, PackType.PLUS_91, PackType.PLUS_89, PackType.PLUS_88, PackType.PLUS_87);


        List<CollectionStats> packTypes = new ArrayList<>();

        IndexedList modeStore = this.activity.getAppComponent().getModeStore();
        // The three picks take 5, 3 and 2 entries, which together give the ten collections the
        // loop below reads. Fewer entries would make packTypes.get(i) fail.
        for (PackType pack : CollectionUtils.pickDistinct(packs, 5, activity.random)) {
            packTypes.add((CollectionStats) modeStore.getByKey(pack.getValue()));
        }

        for (PackType pack : CollectionUtils.pickDistinct(limitedAvalible, 3, activity.random)) {
            packTypes.add((CollectionStats) modeStore.getByKey(pack.getValue()));
        }

        for (PackType pack : CollectionUtils.pickDistinct(ucl, 2, activity.random)) {
            packTypes.add((CollectionStats) modeStore.getByKey(pack.getValue()));
        }

        squads[0] = new ArrayList<>();
        squads[1] = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            CollectionStats team = packTypes.get(i);
            packCards.add(team);

            // Each collection is dealt twice, once per side, so the two sides get separate
            // listings from the same ten collections.
            CardListing squad = gameState.getDealer().buildSnapshotFor(team, false);

            squads[0].add(squad);

            // Empty slots are skipped, so a side's card list can hold fewer cards than its
            // listings have slots.
            for (CardSlot cardSlot : squad.slots) {
                if (cardSlot.hasCard()) {
                    squadACards.add(cardSlot.cardInfo);
                }
            }

            CardListing squad2 = gameState.getDealer().buildSnapshotFor(team, false);
            squads[1].add(squad2);
            for (CardSlot cardSlot : squad2.slots) {
                if (cardSlot.hasCard()) {
                    squadBCards.add(cardSlot.cardInfo);
                }
            }
        }

    }

    public Lineup buildOpponentTeam() {
        List<Player> players = new ArrayList<>();
        for (Card card : squadBCards) {
            // Each side-B card is turned into a player through CardParser.copyCard before the
            // lineup search.
            players.add(CardParser.copyCard(card, 0, true, null));
        }

        Lineup team = new BestLineupFinder(activity.getAppComponent().getLeagues(), new LineupCallback() {}).findBest(players);

        // Registers the found lineup as teamMain with a fixed score of 91 and the decoded default
        // label.
        setResultInfo(StringDecoder.decode(new byte[]{}), team, 91);
        return team;
    }

    public List<Reward> getCardSlots() {

        List<Reward> cardSlots = new ArrayList<>();
        // Checks positions 0 to 10 of teamSide and makes one item reward per filled position from
        // its card id, skipping empty ones.
        for (int i = 0; i < 11; i++) {
            if (teamSide.getPlayer(i) != null)
                cardSlots.add(new ItemReward(teamSide.getPlayer(i).getCardId()));
        }

        return cardSlots;
    }

    /**
     * Returns the field array itself, so callers see the same listings this controller holds.
     */
    public List<CardListing>[] getSquads() {
        return squads;
    }

    public int getCoins() {
        return wallet.getCoins();
    }

    /**
     * Returns the live side-A list, which the next loadCards clears and refills.
     */
    public List<Card> getLeftCards() {
        return squadACards;
    }

    public List<CollectionStats> getPackCards() {
        return packCards;
    }

    public void setSideTeam(Lineup sideTeam, int score) {
        this.teamSide = sideTeam;
        this.scoreB = score;
    }

    public void setResultInfo(String label, Lineup mainTeam, int score) {
        this.teamMain = mainTeam;
        this.scoreA = score;
        this.label = label;
    }

    /**
     * Snapshot returned by collectResult. state uses the same 1/2/3 codes as finishOpening.
     */
    public static class OpenResult {
        public int extra;
        public int state;
        public Lineup teamA;
        public Lineup teamB;
        public int scoreA;
        public int scoreB;
        public String label;
        public String playerName;
        public int coins;
    }

}
