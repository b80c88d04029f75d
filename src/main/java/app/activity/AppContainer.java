/*
 * Builds the app's shared data objects from bundled assets, wires them into the services that use
 * them and holds them. init must run first. It loads the registries and preferences and checks
 * that every pack type has a catalog entry. It then parses the cup, league, club and rank-price
 * assets and parses the players with those results. The players feed the rule store, the card pool
 * and the squad builder. Most getters return fields that init assigned, while the birthday list
 * and the placeholder icon load lazily on first request.
 */
package app.activity;

import static text2.StringDecoder.decode;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.cards.Card;
import cards.CardIndex;
import app.cards.CardPool;
import app.cards.CardValueCalculator;
import app.cards.CodedList;
import app.cards.ResourceIndex;
import app.cards.Event;
import app.cards.EventIndex;
import app.cards.RewardList;
import app.packs.SquadBuilder;
import app.packs.PackCatalog;
import app.packs.PackType;
import rating.ClubRater;
import app.sbc.AndroidStringResolver;
import app.sbc.SbcDataStore;
import app.cards.store.CardRepository;
import util.AssetReader;
import app.util.ViewUtils;

import com.solvenix.dogefut23.seasonsobjectives.SeasonsObjectivesManager;
import com.solvenix.dogefut23.updatechecker.CardUpdateChecker;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.List;

public class AppContainer {
    private CardPool dataStore;
    private SquadBuilder dealer;
    private app.cards.PackCatalog teamsData;
    private RewardList leaguesData;
    private CodedList cardsData;
    private ResourceIndex nationsData;
    private CardValueCalculator packConfig;
    private EventIndex cachedPlayers;
    private PackCatalog playerRepo;
    private Context appContext;
    private CardRepository imageCache;
    private ManagerRegistry modeStore;
    private PrefsStore preferences;
    private ClubRater packStore;
    private SbcDataStore cardRules;
    private SeasonsObjectivesManager seasonObjectives;
    private ObjectiveCheckWrapper userState;

    /**
     * Parses the club asset into teamsData. Like the other loaders, it rethrows an IOException
     * unchecked, so a missing asset aborts init.
     */
    private void loadTeams(Context context) {
        String data;
        try {
            data = AssetReader.readText(decode(new byte[]{}), context);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        teamsData = new app.cards.PackCatalog(CardParser.parseClubs(data));
    }

    /**
     * Parses the nations asset into nationsData, which getLeagues returns. init calls this only
     * after the card pool and upgrade packs are built, so nationsData is still null while they are
     * built.
     */
    private void loadLeagues(Context context) {
        String data;
        try {
            data = AssetReader.readText(decode(new byte[]{}), context);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        nationsData = new ResourceIndex(CardParser.parseNations(data));
    }

    /**
     * Parses the league asset into leaguesData. The player parser, the rule store and the squad
     * builder all take it, so it must run before loadCardSets.
     */
    private void loadNations(Context context) {
        String data;
        try {
            data = AssetReader.readText(decode(new byte[]{}), context);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        leaguesData = new RewardList(CardParser.parseLeagues(data));
    }

    /**
     * Parses the cup asset into cardsData. init runs this first among the asset loaders.
     */
    private void loadCardsData(Context context) {
        String data;
        try {
            data = AssetReader.readText(decode(new byte[]{}), context);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        cardsData = new CodedList(CardParser.parseCups(data));
    }

    /**
     * Opens the birthday asset as a stream and hands it straight to the parser. Only
     * getPlayersList calls it.
     */
    private EventIndex loadPlayersList(Context context) {
        AssetManager am = context.getAssets();
        List<Event> playerBirthdays;
        try {
            playerBirthdays = CardParser.parseBirthdays(am.open(decode(new byte[]{})));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return new EventIndex(playerBirthdays);
    }

    /**
     * Parses every player card. It needs teamsData, cardsData, leaguesData and packConfig already
     * loaded, because the parser receives all four.
     */
    private List<Card> loadCardSets(Context context) {
        AssetManager am = context.getAssets();
        List<Card> cardSets;
        try {
            cardSets = CardParser.parsePlayers(am.open(decode(new byte[]{})), teamsData, cardsData, leaguesData, packConfig, true);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return cardSets;
    }

    /**
     * Reads the rank price table, accepts it only if its text hash matches one fixed value, and
     * builds packConfig from the parsed prices.
     */
    private void loadPackConfig(Context context) {
        String data;
        try {
            data = AssetReader.readText(decode(new byte[]{}), context);
            // Reject a modified price table.
            switch (data.hashCode()) {
                case 1755056100:
                    break;
                default:
                    // Any other hash aborts startup, with the computed hash and the full text in
                    // the message.
                    throw new RuntimeException(decode(new byte[]{}) + data.hashCode() + data);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        packConfig = new CardValueCalculator(CardParser.parseRankPrices(data));
    }

    /**
     * Fails fast when any PackType value has no entry in playerRepo, logging and throwing with
     * that value. playerRepo must already be created.
     */
    private void checkRequiredResources() {
        for(PackType packType: PackType.values()) {
            if(playerRepo.getByKey(packType.getValue()) == null) {
                Log.e(decode(new byte[]{}), decode(new byte[]{}) + packType.getValue());
                throw new RuntimeException(decode(new byte[]{}) + packType.getValue());
            }
        }
    }

    public CardPool getDataStore() {
        return dataStore;
    }

    public SquadBuilder getDealer() {
        return dealer;
    }

    public app.cards.PackCatalog getTeams() {
        return teamsData;
    }

    /**
     * Returns the ResourceIndex that loadLeagues parsed from the nations asset.
     */
    public ResourceIndex getLeagues() {
        return nationsData;
    }

    public ObjectiveCheckWrapper getUserState() {
        return userState;
    }

    /**
     * Returns the league list that loadNations built.
     */
    public RewardList getPlayerRepo() {
        return leaguesData;
    }

    /**
     * Returns the ClubRater built near the end of init, not the CardRepository held in imageCache.
     */
    public ClubRater getImageCache() {
        return packStore;
    }

    public CodedList getCardsData() {
        return cardsData;
    }

    /**
     * Returns the PackCatalog that init creates and checkRequiredResources checks.
     */
    public PackCatalog getModeStore() {
        return playerRepo;
    }

    /**
     * On first call, loads the birthday list with the context stored by init and keeps it, so init
     * must have run first.
     */
    public EventIndex getPlayersList() {
        if(cachedPlayers == null) {
            cachedPlayers = loadPlayersList(appContext);
        }
        return cachedPlayers;
    }

    public CardValueCalculator getPackConfig() {
        return packConfig;
    }

    public SbcDataStore getCardRules() {
        return cardRules;
    }

    public SeasonsObjectivesManager getSeasonObjectives() {
        return seasonObjectives;
    }

    private Drawable placeholderIcon;

    /**
     * Returns the ManagerRegistry whose loadAll ran at the start of init.
     */
    public ManagerRegistry getModeStore2() {
        return modeStore;
    }

    public PrefsStore getPreferences() {
        return preferences;
    }

    /**
     * Builds the drawable on first call with the given activity and keeps it. Later calls return
     * the same drawable whatever activity they pass.
     */
    public Drawable getPlaceholderIcon(Activity activity) {

        if (placeholderIcon == null) {
            placeholderIcon = new ViewUtils(activity).loadAssetDrawable(decode(new byte[]{}), decode(new byte[]{}));
        }
        return placeholderIcon;
    }

    public void init(Context context) {
        this.appContext = context;
        modeStore = new ManagerRegistry(context);
        modeStore.loadAll();
        preferences = new PrefsStore(context);
        preferences.load();
        // The pack catalog must exist before checkRequiredResources reads it.
        playerRepo = PackCatalog.create();

        checkRequiredResources();

        // These four loaders fill the fields that loadCardSets passes to the player parser, so
        // they must stay ahead of it.
        loadCardsData(context);
        loadNations(context);
        loadTeams(context);
        loadPackConfig(context);

        List<Card> cardSets = loadCardSets(context);

        cardRules = new SbcDataStore(new AndroidStringResolver(context), cardsData, leaguesData, teamsData, new CardIndex(cardSets));

        seasonObjectives = new SeasonsObjectivesManager(context, new AndroidStringResolver(context));

        // The card pool takes the rule store's rules and every reward id from the season
        // objectives, so both are built just before it.
        dataStore = new CardPool(cardSets, cardRules.getRules(), seasonObjectives.collectAllRewardIds());
        // The checker gets this container while nationsData, imageCache, userState, packStore and
        // dealer are still null. It can rely only on the fields assigned above this line.
        new CardUpdateChecker(context).applyUpgradePacks(this, 595);

        loadLeagues(context);

        imageCache = new CardRepository(context, dataStore, teamsData);

        userState = new ObjectiveCheckWrapper(context);

        // getModeStore returns the PackCatalog, so the rater is built on playerRepo.
        packStore = new ClubRater(context, getModeStore());

        // The squad builder draws its randomness from a SecureRandom and gets the pool,
        // preferences and every loaded table.
        dealer = new SquadBuilder(new SecureRandom(), dataStore, preferences, cardsData, imageCache, packConfig, teamsData, leaguesData, cardRules);

        // The rule store is attached to the pool last, once every other service exists.
        cardRules.attach(dataStore);
    }
}
