/*
 * Applies downloaded content updates to the in-memory game data and fetches the files those
 * updates need from Firebase Storage. For each stored upgrade pack, applyUpgradePacks calls
 * processUpgradePack, which applies the card type, parses the new players and checks that every
 * squad and inform id resolves. It then merges the cards and registers the SBC and season
 * objective definitions on the AppContainer's stores. SBC and objective builders are all created
 * before any is built, so a bad entry throws before its group reaches the container. The two
 * download methods block on Firebase tasks and turn download failures into RuntimeException.
 */
package com.solvenix.dogefut23.updatechecker;

import android.content.Context;
import android.util.Log;

import app.activity.AppContainer;
import app.activity.CardParser;
import app.cards.Card;
import app.cards.CardPool;
import app.cards.Keyed;
import rewards.ItemReward;
import rewards.PackReward;
import rewards.Reward;
import app.sbc.AndroidStringResolver;
import app.sbc.SbcBuilder;
import app.sbc.SbcBuilderFactory;
import app.sbc.SbcConfig;
import app.sbc.SquadChangeRecorder;
import app.seasons.SeasonObjectivesBuilder;
import app.seasons.SeasonObjectivesGroup;
import app.storage.AdditionalCardTypeStore;
import app.storage.AdditionalMessageStore;
import app.storage.UpgradePackStore;
import app.util.CollectionUtils;

import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.sbc.SBCChildType;
import com.solvenix.dogefut23.sbc.SBCSubType;
import com.solvenix.dogefut23.seasonsobjectives.SeasonObjectivesBuilderType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Holds only the Context, which serves string and drawable lookups, the local stores and card type
 * updates; all game state lives in the AppContainer passed to each call.
 */
public class CardUpdateChecker {

    private Context context;

    public CardUpdateChecker(Context context) {
        this.context = context;
    }

    /**
     * Returned by processUpgradePack: cardIds holds the parsed Card objects, sbcIds the shield
     * resource ids of top-level SBCs, and objectiveIds the card ids of objectives that reward an
     * item.
     */
    public static class UpgradeResult {
        List<Card> cardIds;
        List<Integer> sbcIds;
        List<Integer> objectiveIds;
    }

    /**
     * Each id must exist in the pool or be among the ids parsed from this pack. For example, with
     * informs {10, 20}, 10 in the pool and 20 just parsed, the check passes; an id 30 found in
     * neither throws with the message followed by 30.
     */
    private void requireCardsPresent(CardPool dataStore, List<Integer> result, int[] informs, String message) {
        for (int inform : informs) {
            if (dataStore.findCard(inform) == null && !result.contains(inform)) {
                throw new RuntimeException(message + inform);
            }
        }
    }

    private List<Integer> collectCardIds(List<Card> result) {
        List<Integer> resultInt = new ArrayList<>();
        for (Card card : result) {
            resultInt.add(card.cardId);
        }
        return resultInt;
    }

    /**
     * Validates one objective entry and turns it into a builder. Code, card id, pack and type are
     * required, and count must be at least 1.
     */
    private SeasonObjectivesBuilder buildObjective(AppContainer appContainer, AdditionalObjective o) {
        Log.i(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}) + o.code);

        if (o.code == null) {
            throw new RuntimeException(text2.StringDecoder.b(new byte[]{}));
        }

        if (o.cardId == null) {
            throw new RuntimeException(text2.StringDecoder.b(new byte[]{}));
        }

        int cardId = o.cardId;

        Card cardToReward = appContainer.getDataStore().findCard(cardId);
        if (cardToReward == null) {
            throw new RuntimeException(text2.StringDecoder.b(new byte[]{}) + cardId);
        }

        // The reward card is flagged undropable as soon as it is found, even if a later check on
        // this entry throws.
        cardToReward.undropable = true;

        ItemReward reward = new ItemReward(cardId);


        if (o.pack == null) {
            throw new RuntimeException(text2.StringDecoder.b(new byte[]{}));
        }

        Keyed packToReward = appContainer.getModeStore().getByKey(o.pack);
        if (packToReward == null) {
            throw new RuntimeException(text2.StringDecoder.b(new byte[]{}) + packToReward);
        }

        PackReward packReward = new PackReward(packToReward.key);


        // A non-null type name that no constant matches is passed to the builder as null rather
        // than rejected.
        SeasonObjectivesBuilderType type = null;
        if (o.type == null) {
            throw new RuntimeException(text2.StringDecoder.b(new byte[]{}));
        }

        try {
            type = SeasonObjectivesBuilderType.valueOf(o.type);
        } catch (Exception e) {
            // Unknown type names leave the type null
        }


        if (o.count <= 0) {
            throw new RuntimeException(text2.StringDecoder.b(new byte[]{}));
        }

        SeasonObjectivesBuilder builder = new SeasonObjectivesBuilder(appContainer.getPlayerRepo(),
                appContainer.getTeams(),
                appContainer.getCardsData(),
                new AndroidStringResolver(context),
                appContainer.getDataStore(),
                o.code,
                type,
                reward,
                packReward,
                o.count);

        Log.i(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}) + o.code);

        return builder;
    }

    /**
     * Top-level entries are built with child set to false, so they may own children and must
     * resolve a shield.
     */
    private SbcBuilder buildTopSbc(AppContainer appContainer, AdditionalSBC sbc) {
        return buildSbc(appContainer, sbc, false);
    }

    /**
     * Builds one SBC and, for a parent, its children recursively. A child that has children of its
     * own throws, so nesting stops at two levels.
     */
    private SbcBuilder buildSbc(AppContainer appContainer, AdditionalSBC sbc, boolean child) {
        Log.i(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}) + sbc.code);

        SbcBuilderFactory factory = new SbcBuilderFactory(new AndroidStringResolver(context),
                new SquadChangeRecorder(appContainer.getCardRules(), false),
                appContainer.getCardsData(),
                appContainer.getPlayerRepo(),
                appContainer.getTeams(),
                appContainer.getDataStore());

        // When both are given, the card id wins over the pack. A card reward is also flagged
        // undropable and fromSet; having neither throws.
        Reward reward = null;
        if (sbc.cardId != null) {
            Integer cardId = sbc.cardId;

            Card cardToReward = appContainer.getDataStore().findCard(cardId);
            if (cardToReward == null) {
                throw new RuntimeException(text2.StringDecoder.b(new byte[]{}) + cardId);
            }
            cardToReward.undropable = true;
            cardToReward.fromSet = true;

            reward = new ItemReward(cardId);
        } else if (sbc.pack != null) {
            Keyed packToReward = appContainer.getModeStore().getByKey(sbc.pack);
            if (packToReward == null) {
                throw new RuntimeException(text2.StringDecoder.b(new byte[]{}) + packToReward);
            }
            reward = new PackReward(packToReward.key);
        } else {
            throw new RuntimeException(text2.StringDecoder.b(new byte[]{}));
        }

        // getIdentifier returns 0 when no drawable has that name, so an unknown shield name gives
        // 0, not null, and passes the null checks below.
        Integer shieldResId = null;
        if (sbc.shield != null) {
            shieldResId =
                    context.getResources().getIdentifier(
                            sbc.shield, text2.StringDecoder.b(new byte[]{}), context.getPackageName());
        }


        // The subtype has two fallbacks: OTHERS when no name is given and PLAYERS when a name is
        // given but matches no constant.
        SBCSubType sbcSubType = SBCSubType.OTHERS;
        if (sbc.sbcSubType != null) {
            try {
                sbcSubType = SBCSubType.valueOf(sbc.sbcSubType);
            } catch (Exception e) {
                sbcSubType = SBCSubType.PLAYERS;
            }
        }

        SBCChildType sbcChildType = null;
        if (sbc.sbcChildType != null) {
            try {
                sbcChildType = SBCChildType.valueOf(sbc.sbcChildType);
            } catch (Exception e) {
                // Unknown child type names leave the type null
            }
        }

        // A parent needs a shield and may not itself be a child. A single top-level SBC also needs
        // a shield, but a child may have a null shield.
        SbcBuilder sbcBuilder = null;
        if (sbc.childrenSBCs != null && sbc.childrenSBCs.length > 0) {
            if (shieldResId == null) {
                throw new RuntimeException(text2.StringDecoder.b(new byte[]{}));
            }
            if (child) {
                throw new RuntimeException(text2.StringDecoder.b(new byte[]{}));
            }
            sbcBuilder = factory.createParent(sbc.code, sbcSubType, reward, shieldResId);
        } else {
            if (child) {
                sbcBuilder = factory.createChild(sbc.code, sbc.minRating, sbc.minChemistry, reward, shieldResId, sbcChildType);
            } else {
                if (shieldResId == null) {
                    throw new RuntimeException(text2.StringDecoder.b(new byte[]{}));
                }
                sbcBuilder = factory.createSingle(sbc.code, sbcSubType, sbc.minRating, sbc.minChemistry, reward, shieldResId);
            }
        }

        // The requirements below are added to the builder before any children are attached.
        if (sbc.minPlayersTotw != null) {
            sbcBuilder.addTotwFeature(sbc.minPlayersTotw);
        }

        // Only 1 to 3 is accepted: a value of 2 is added, while 0 or 4 throws with that value
        // appended.
        if (sbc.minChemistryPerPlayer != null) {
            if (sbc.minChemistryPerPlayer > 0 && sbc.minChemistryPerPlayer <= 3) {
                sbcBuilder.addRatingRequirement(sbc.minChemistryPerPlayer);
            } else {
                throw new RuntimeException(text2.StringDecoder.b(new byte[]{}) + sbc.minChemistryPerPlayer);
            }
        }

        // League, club and nation requirements are skipped silently unless the player count is
        // given and lies between 1 and 11.
        if (sbc.leaguedId != null) {
            if (sbc.minPlayersLeague != null && sbc.minPlayersLeague > 0 && sbc.minPlayersLeague <= 11) {
                sbcBuilder.addLeague(sbc.leaguedId, sbc.minPlayersLeague);
            }
        }

        if (sbc.clubId != null) {
            if (sbc.minPlayersClub != null && sbc.minPlayersClub > 0 && sbc.minPlayersClub <= 11) {
                sbcBuilder.addClub(sbc.clubId, sbc.minPlayersClub);
            }
        }

        if (sbc.nationId != null) {
            if (sbc.minPlayersNation != null && sbc.minPlayersNation > 0 && sbc.minPlayersNation <= 11) {
                sbcBuilder.addNation(sbc.nationId, sbc.minPlayersNation);
            }
        }

        Log.i(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}) + sbc.code);

        // Runs for any non-null array. An empty array gives a single or child builder an empty set
        // of sub-builders.
        if (sbc.childrenSBCs != null) {
            List<SbcBuilder> sbcBuilders = new ArrayList<>();
            for (AdditionalSBC sbcChild : sbc.childrenSBCs) {
                sbcBuilders.add(buildSbc(appContainer, sbcChild, true));
            }
            sbcBuilder.withSubBuilders(sbcBuilders.toArray(new SbcBuilder[0]));
        }

        return sbcBuilder;
    }

    /**
     * Returns the shield ids of top-level builders that have one.
     */
    private List<Integer> buildSbcs(AppContainer appContainer, AdditionalSBC[] sbcs) {
        List<Integer> sbcResult = new ArrayList<>();
        if (sbcs != null) {
            Log.i(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}) + sbcs.length);

            // All builders are created first, so a failing entry throws before any config is
            // written or registered.
            List<SbcBuilder> sbcBuilders = new ArrayList<>();
            for (AdditionalSBC sbc : sbcs) {
                sbcBuilders.add(buildTopSbc(appContainer, sbc));
            }

            // Every builder writes into this one insertion-ordered map, which is handed to the
            // card rules in a single call.
            LinkedHashMap<String, SbcConfig> sbcConfigMap = new LinkedHashMap<>();
            for (SbcBuilder sbcBuilder : sbcBuilders) {
                sbcBuilder.build(sbcConfigMap);
                if (sbcBuilder.getShieldResId() != null) {
                    sbcResult.add(sbcBuilder.getShieldResId());
                }
            }

            appContainer.getCardRules().addSbcConfigs(sbcConfigMap);
        }
        return sbcResult;
    }

    /**
     * Only objectives whose reward is an ItemReward add their card id to the returned list.
     */
    private List<Integer> buildObjectives(int seasonNum, AppContainer appContainer, AdditionalObjective[] objs) {
        List<Integer> objReward = new ArrayList<>();
        if (objs != null) {
            Log.i(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}) + objs.length);

            List<SeasonObjectivesBuilder> sbcBuilders = new ArrayList<>();
            for (AdditionalObjective obj : objs) {
                sbcBuilders.add(buildObjective(appContainer, obj));
            }

            // Keyed by code: a repeated code replaces the earlier group but keeps its first
            // position, while both card ids stay in objReward.
            Map<String, SeasonObjectivesGroup> gateways = new LinkedHashMap<>();
            for (SeasonObjectivesBuilder objectivesBuilder : sbcBuilders) {
                SeasonObjectivesGroup objectivesGateway = objectivesBuilder.build();
                if (objectivesGateway.getRewardCurve() instanceof ItemReward) {
                    objReward.add(((ItemReward) objectivesGateway.getRewardCurve()).getCardId());
                }
                gateways.put(objectivesGateway.getCode(), objectivesGateway);
            }

            // All groups of this pack are added under the pack's season number.
            appContainer.getSeasonObjectives().addChallenges(seasonNum, gateways.values());
        }
        return objReward;
    }

    /**
     * Runs after mergeCards, so inform ids that exist only among this pack's new cards are found.
     * Any id still missing throws before the pick list is replaced.
     */
    private void activateInforms(AppContainer appContainer, int[] informs) {
        if (informs != null) {
            CardPool dataStore = appContainer.getDataStore();
            for (int inform : informs) {
                if (dataStore.findCard(inform) == null) {
                    throw new RuntimeException(text2.StringDecoder.b(new byte[]{}) + inform);
                }
            }

            Log.i(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}));

            dataStore.setPickIds(CollectionUtils.toIntegerList(informs));
        }
    }

    /**
     * A null or empty string yields an empty mutable list. A parse failure is logged and rethrown
     * wrapped, which aborts the whole pack.
     */
    public List<Card> loadPlayers(AppContainer appContainer, String players) {
        if (players != null && !players.isEmpty()) {
            try {
                return CardParser.parsePlayersFromString(players, appContainer.getTeams(), appContainer.getCardsData(), appContainer.getPlayerRepo(), appContainer.getPackConfig(), false);
            } catch (Exception e) {
                Log.e(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}) + e.toString());
                throw new RuntimeException(e);
            }
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Pairs each pack with the card type stored under the same version, or null when none is
     * stored. This uses the Context passed in, not the field.
     */
    public List<UpgradePackWithCard> getUpgradePacks(Context context, int currentVersion) {
        List<UpgradePackWithCard> result = new ArrayList<>();
        UpgradePackStore upgradePackStore = new UpgradePackStore(context);
        List<UpgradePack> upgradePacks = upgradePackStore.loadUpgradePacks(currentVersion);
        Map<Integer, AdditionalCardType> cardTypes = new AdditionalCardTypeStore(context).loadCardTypes(currentVersion);
        for (UpgradePack upgradePack : upgradePacks) {
            UpgradePackWithCard upgradePackWithCard = new UpgradePackWithCard();
            upgradePackWithCard.cardTypeTransformed = cardTypes.get(upgradePack.version);
            upgradePackWithCard.upgradePack = upgradePack;
            result.add(upgradePackWithCard);
        }
        return result;
    }

    /**
     * A null card type is a no-op. A code that matches no CardType constant makes valueOf throw,
     * which is logged and rethrown.
     */
    public void applyCardType(AdditionalCardType cardType) {
        if (cardType != null) {
            try {
                CardType byCode = CardType.valueOf(cardType.code);
                byCode.updateValues(context, cardType);
            } catch (Exception e) {
                Log.e(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}) + e);
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The order matters: card type, then parsing, then every presence check, then squad changes.
     * Cards are merged before informs, SBCs and objectives, which look cards up in the pool.
     */
    public UpgradeResult processUpgradePack(AppContainer appContainer, UpgradePack upgradePack, AdditionalCardType additionalCardType) {
        Log.i(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}) + upgradePack.version);
        applyCardType(additionalCardType);

        CardPool collectionStore = appContainer.getDataStore();

        List<Card> cardIds = loadPlayers(appContainer, upgradePack.players);

        List<Integer> result = collectCardIds(cardIds);


        // All three lists are validated before any squad field changes. squad2 is checked even
        // when squad1 is absent and will not be applied.
        if (upgradePack.caption1 != null && upgradePack.squad1 != null) {
            requireCardsPresent(collectionStore, result, upgradePack.squad1, text2.StringDecoder.b(new byte[]{}));
        }

        if (upgradePack.caption2 != null && upgradePack.squad2 != null) {
            requireCardsPresent(collectionStore, result, upgradePack.squad2, text2.StringDecoder.b(new byte[]{}));
        }

        if (upgradePack.informs != null) {
            requireCardsPresent(collectionStore, result, upgradePack.informs, text2.StringDecoder.b(new byte[]{}));
        }

        // The bench is applied only together with a starting squad. When there is a starting squad
        // but no bench, the description is cleared and the bench ids are left as they were.
        if (upgradePack.caption1 != null && upgradePack.squad1 != null) {
            collectionStore.setName(upgradePack.caption1);
            collectionStore.setStartingIds(CollectionUtils.toIntegerList(upgradePack.squad1));

            if (upgradePack.caption2 != null && upgradePack.squad2 != null) {
                collectionStore.setDescription(upgradePack.caption2);
                collectionStore.setBenchIds(CollectionUtils.toIntegerList(upgradePack.squad2));
            } else {
                collectionStore.setDescription(null);
            }
        }

        appContainer.getDataStore().mergeCards(cardIds);

        activateInforms(appContainer, upgradePack.informs);

        List<Integer> sbcRewards = buildSbcs(appContainer, upgradePack.sbcs);


        List<Integer> objReward = buildObjectives(upgradePack.seasonNum, appContainer, upgradePack.objs);

        Log.i(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}));

        UpgradeResult upgradeResult = new UpgradeResult();
        upgradeResult.cardIds = cardIds;
        upgradeResult.sbcIds = sbcRewards;
        upgradeResult.objectiveIds = objReward;
        return upgradeResult;
    }

    /**
     * Deletes the entries with that id from both stores and reloads the remaining packs. Each pack
     * then runs in turn, and a pack that throws is logged with its version and skipped, so the
     * loop goes on with the next.
     */
    public void applyUpgradePacks(AppContainer appContainer, int currentVersion) {
        Log.i(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}));

        // Drop the stored entries with id 595 before reapplying the packs
        UpgradePackStore upgradePackStore = new UpgradePackStore(context);
        Log.i(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}) + 595);
        upgradePackStore.deleteById(595);

        AdditionalCardTypeStore cardTypeStore = new AdditionalCardTypeStore(context);
        Log.i(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}) + 595);
        cardTypeStore.deleteById(595);

        List<UpgradePackWithCard> upgradePackWithCards = getUpgradePacks(context, currentVersion);

        Log.i(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}) + upgradePackWithCards.size());

        for (UpgradePackWithCard upgradePackWithCard : upgradePackWithCards) {
            try {
                processUpgradePack(appContainer, upgradePackWithCard.upgradePack, upgradePackWithCard.cardTypeTransformed);
            } catch (Exception e) {
                Log.e(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}) + upgradePackWithCard.upgradePack.version + text2.StringDecoder.b(new byte[]{}) + e);
            }
        }
    }

    /**
     * Downloads one image and replaces the single stored message with it and its link. Tasks.await
     * throws IllegalStateException when called on the main thread, so this must run in the
     * background.
     */
    public void downloadMessage(String imgName, String messageLink) {
        FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference storageRef = storage.getReference();
        try {
            Log.i(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}) + imgName);
            StorageReference messageImgRef = storageRef.child(imgName);

            // The limit is 1 MiB (1024 × 1024 bytes); a larger file makes the task fail, which
            // surfaces as ExecutionException.
            Task<byte[]> bigImage = messageImgRef.getBytes(1024 * 1024);
            byte[] bigBytes = Tasks.await(bigImage);

            AdditionalMessage additionalCardType = new AdditionalMessage();
            additionalCardType.messageImg = bigBytes;
            additionalCardType.messageLink = messageLink;

            AdditionalMessageStore additionalMessageStore = new AdditionalMessageStore(context);
            // The store is cleared only after the download succeeds, so a failed download leaves
            // the previous message in place.
            additionalMessageStore.clear();
            additionalMessageStore.saveMessage(additionalCardType);
        } catch (ExecutionException e) {
            Log.e(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}) + e);
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            Log.w(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}) + e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Copies the request's colours, texts and effect values and attaches the two downloaded
     * images. Like downloadMessage, it blocks and must not run on the main thread.
     */
    public AdditionalCardType downloadCardType(UpgradeRequestCardType upgradeRequestCardType) {
        FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference storageRef = storage.getReference();
        try {
            StorageReference bigCardRef = storageRef.child(upgradeRequestCardType.bigCardFileName);
            StorageReference miniCardRef = storageRef.child(upgradeRequestCardType.miniCardFileName);

            // The big image is fetched and awaited before the mini image, each with a 1 MiB limit;
            // a failure in either throws without returning a partial result.
            Task<byte[]> bigImage = bigCardRef.getBytes(1024 * 1024);
            byte[] bigBytes = Tasks.await(bigImage);
            Task<byte[]> miniImage = miniCardRef.getBytes(1024 * 1024);
            byte[] miniBytes = Tasks.await(miniImage);

            AdditionalCardType additionalCardType = new AdditionalCardType();
            additionalCardType.code = upgradeRequestCardType.code;
            additionalCardType.sbPositionColor = upgradeRequestCardType.sbPositionColor;
            additionalCardType.bigCard = bigBytes;
            additionalCardType.miniCard = miniBytes;
            additionalCardType.propertiesColor = upgradeRequestCardType.propertiesColor;
            additionalCardType.overallAndPositionColor = upgradeRequestCardType.overallAndPositionColor;
            additionalCardType.nameColor = upgradeRequestCardType.nameColor;
            additionalCardType.name = upgradeRequestCardType.name;


            additionalCardType.bannerColor = upgradeRequestCardType.bannerColor;
            additionalCardType.stepColor = upgradeRequestCardType.stepColor;
            additionalCardType.textColorBanner = upgradeRequestCardType.textColorBanner;
            additionalCardType.bannerText = upgradeRequestCardType.bannerText;
            additionalCardType.spark = upgradeRequestCardType.spark;
            additionalCardType.grain = upgradeRequestCardType.grain;
            additionalCardType.smoke = upgradeRequestCardType.smoke;

            return additionalCardType;
        } catch (ExecutionException e) {
            Log.e(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}) + e);
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            Log.w(text2.StringDecoder.b(new byte[]{}), text2.StringDecoder.b(new byte[]{}) + e);
            throw new RuntimeException(e);
        }
    }

}
