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

    public static Lineup buildSquadFromIdsWithType(CardSet cardSet, List<Integer> list, SquadBuilder squadBuilder, boolean z, CardType cardType) {
        Lineup football23Squad = new Lineup(cardSet, z);
        int ii = 0;
        for (int i = 0; i < list.size(); i++) {
            Integer num = list.get(i);
            Card playerData = squadBuilder.getCards().findCard(num);
            if (playerData != null) {
                football23Squad.setPlayer(ii, CardParser.createCardWithType(playerData, squadBuilder.isAllowed(playerData.playerId), cardType));
            }
            ii++;
        }
        return football23Squad;
    }

    public static Lineup buildSquadFromIds(CardSet cardSet, List<Integer> list, SquadBuilder squadBuilder, boolean z) {
        Lineup football23Squad = new Lineup(cardSet, z);
        int ii = 0;
        for (int i = 0; i < list.size(); i++) {
            Integer num = list.get(i);
            Card playerData = squadBuilder.getCards().findCard(num);
            if (playerData != null) {
                football23Squad.setPlayer(ii, CardParser.createCardAuto(playerData, squadBuilder.isAllowed(playerData.playerId)));
            }
            ii++;
        }
        return football23Squad;
    }

    public static Lineup buildCurrentSquad(MainActivity mainActivity) {
        PrefsStore prefsStore = mainActivity.getUserProfile();
        AppContainer appContainer = mainActivity.getAppComponent();
        String selectedCardSetId = prefsStore.getAccountName(StringDecoder.decode(new byte[]{}));
        CardSet cardSet = appContainer.getLeagues().lookup(selectedCardSetId);
        return LineupFactory.buildSquadFromSlots(cardSet, prefsStore.getTeamRatings(StringDecoder.decode(new byte[]{})), appContainer.getDealer(), false, false);
    }

    public static Lineup buildSquadWithChemistry(CardSet cardSet, List<Integer> list, List<String> list2, SquadBuilder squadBuilder, boolean z, boolean z2, Card card, int i2) {
        Lineup football23Squad = new Lineup(cardSet, z);
        football23Squad.setAllowDuplicates(z2);
        int ii = 0;
        for (int i = 0; i < list.size(); i++) {
            Integer num = list.get(i);
            String str = (list2 == null || i >= list2.size()) ? null : list2.get(i);
            if (num == -1) {
                Player playerWithProgress = CardViews.createCardWithOptions(squadBuilder, card, 0, true, null);
                football23Squad.setPlayer(ii, playerWithProgress);
            } else {
                Card playerData = squadBuilder.getCards().findCard(num);
                if (playerData != null) {
                    Player playerWithProgress = CardViews.createCardWithOptions(squadBuilder, playerData, 0, true, str);
                    football23Squad.setPlayer(ii, playerWithProgress);
                }
            }
            ii++;
        }
        football23Squad.setLink(RewardRegistry.findEntry(i2));
        return football23Squad;
    }

    public static Lineup buildSquadFromSlots(CardSet cardSet, List<Integer> list, SquadBuilder squadBuilder, boolean z, boolean z2) {
        Lineup football23Squad = new Lineup(cardSet, z);
        football23Squad.setAllowDuplicates(z2);
        int ii = 0;
        for (Integer num : list) {
            if (num != null && num == -1) {
                Card goalkeeperCard = squadBuilder.getSelectedCard();
                if (goalkeeperCard != null) {
                    Player player = CardViews.createCardWithOptions(squadBuilder, goalkeeperCard, -1, false, null);
                    football23Squad.setPlayer(ii, player);
                }
            } else {
                CollectionCard packCardEntry = squadBuilder.getSlotEntry(num);
                if (packCardEntry != null) {
                    Player player = CardViews.createCardWithOptions(squadBuilder, packCardEntry.card, packCardEntry.count, false, packCardEntry.getLabel());
                    football23Squad.setPlayer(ii, player);
                }
            }
            ii++;
        }
        return football23Squad;
    }
}
