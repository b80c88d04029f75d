/*
 * Builds Lineup instances from ordered lists of card ids, mapping each list position to the slot
 * with the same index. Each builder looks cards up through a SquadBuilder, turns them into Player
 * objects through CardParser or CardViews, and places them with Lineup.setPlayer. The boolean that
 * setPlayer returns is ignored, so a rejected duplicate or an unknown id just leaves its slot
 * empty. buildCurrentSquad reads a stored card-set key and team list from the user profile and
 * passes them to buildSquadFromSlots.
 */
package app.draft;

import app.cards.Card;
import app.cards.CardSet;
import app.cards.Player;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;

import app.activity.CardParser;
import app.activity.CardViews;
import app.activity.AppContainer;
import app.activity.PrefsStore;

import app.packs.CollectionCard;
import app.packs.SquadBuilder;

import text2.StringDecoder;

import java.util.List;

public class LineupFactory {

    public static Lineup buildSquadFromIdsWithType(CardSet cardSet, List<Integer> list, SquadBuilder squadBuilder, boolean strictMode, CardType cardType) {
        Lineup lineup = new Lineup(cardSet, strictMode);
        int slot = 0;
        for (int i = 0; i < list.size(); i++) {
            Integer num = list.get(i);
            Card playerData = squadBuilder.getCards().findCard(num);
            if (playerData != null) {
                lineup.setPlayer(slot, CardParser.createCardWithType(playerData, squadBuilder.isAllowed(playerData.playerId), cardType));
            }
            // The slot advances even when the card is not found, so later cards keep their list
            // positions.
            slot++;
        }
        return lineup;
    }

    /**
     * Same as buildSquadFromIdsWithType, except that CardParser.createCardAuto picks the card's
     * type.
     */
    public static Lineup buildSquadFromIds(CardSet cardSet, List<Integer> list, SquadBuilder squadBuilder, boolean strictMode) {
        Lineup lineup = new Lineup(cardSet, strictMode);
        int slot = 0;
        for (int i = 0; i < list.size(); i++) {
            Integer num = list.get(i);
            Card playerData = squadBuilder.getCards().findCard(num);
            if (playerData != null) {
                lineup.setPlayer(slot, CardParser.createCardAuto(playerData, squadBuilder.isAllowed(playerData.playerId)));
            }
            slot++;
        }
        return lineup;
    }

    public static Lineup buildCurrentSquad(MainActivity mainActivity) {
        PrefsStore prefsStore = mainActivity.getUserProfile();
        AppContainer appContainer = mainActivity.getAppComponent();
        // The stored key selects the CardSet through the leagues registry; the lineup is then
        // built from the saved list with strict mode and duplicates both off.
        String selectedCardSetId = prefsStore.getAccountName(StringDecoder.decode(new byte[]{}));
        CardSet cardSet = appContainer.getLeagues().lookup(selectedCardSetId);
        return LineupFactory.buildSquadFromSlots(cardSet, prefsStore.getTeamRatings(StringDecoder.decode(new byte[]{})), appContainer.getDealer(), false, false);
    }

    public static Lineup buildSquadWithChemistry(CardSet cardSet, List<Integer> list, List<String> customLabels, SquadBuilder squadBuilder, boolean strictMode, boolean allowDuplicates, Card card, int linkId) {
        Lineup lineup = new Lineup(cardSet, strictMode);
        lineup.setAllowDuplicates(allowDuplicates);
        int slot = 0;
        for (int i = 0; i < list.size(); i++) {
            Integer num = list.get(i);
            // Labels are optional; a null label list, or one shorter than the id list, gives null
            // labels for the uncovered slots.
            String customLabel = (customLabels == null || i >= customLabels.size()) ? null : customLabels.get(i);
            // An id of -1 places the supplied card instead of looking up an id.
            if (num == -1) {
                Player playerWithProgress = CardViews.createCardWithOptions(squadBuilder, card, 0, true, null);
                lineup.setPlayer(slot, playerWithProgress);
            } else {
                Card playerData = squadBuilder.getCards().findCard(num);
                if (playerData != null) {
                    Player playerWithProgress = CardViews.createCardWithOptions(squadBuilder, playerData, 0, true, customLabel);
                    lineup.setPlayer(slot, playerWithProgress);
                }
            }
            slot++;
        }
        // findEntry resolves the link id into the reward entry that computeChemistryBonuses and
        // getClubLinkId read.
        lineup.setLink(RewardRegistry.findEntry(linkId));
        return lineup;
    }

    public static Lineup buildSquadFromSlots(CardSet cardSet, List<Integer> list, SquadBuilder squadBuilder, boolean strictMode, boolean allowDuplicates) {
        Lineup lineup = new Lineup(cardSet, strictMode);
        lineup.setAllowDuplicates(allowDuplicates);
        int slot = 0;
        for (Integer num : list) {
            // The null check comes first, because comparing a null Integer with -1 would unbox it
            // and throw; a null is passed on to getSlotEntry instead.
            if (num != null && num == -1) {
                Card goalkeeperCard = squadBuilder.getSelectedCard();
                if (goalkeeperCard != null) {
                    Player player = CardViews.createCardWithOptions(squadBuilder, goalkeeperCard, -1, false, null);
                    lineup.setPlayer(slot, player);
                }
            } else {
                // The collection entry supplies the card, its count and its label to
                // CardViews.createCardWithOptions.
                CollectionCard packCardEntry = squadBuilder.getSlotEntry(num);
                if (packCardEntry != null) {
                    Player player = CardViews.createCardWithOptions(squadBuilder, packCardEntry.card, packCardEntry.count, false, packCardEntry.getLabel());
                    lineup.setPlayer(slot, player);
                }
            }
            slot++;
        }
        return lineup;
    }
}
