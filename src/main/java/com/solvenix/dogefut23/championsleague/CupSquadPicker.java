/*
 * Builds a squad from the WC_PLAYER cards of one team version and returns the card ids of the
 * chosen lineup. getMatchIds filters the catalog by version and type and drops the excluded ids.
 * It then passes the remaining ids through buildResult to TeamBuilder and keeps the first lineup
 * returned. The rest of the method only prints: link chemistry, per-slot player lines, a count of
 * players per league, and the first sorted candidate who is not a starter.
 */
package com.solvenix.dogefut23.championsleague;

import com.solvenix.dogefut23.gamemodel.CardType;

import app.cards.Card;
import app.cards.CardPool;
import app.cards.CardSet;
import app.cards.Player;
import app.activity.CardComparator;
import app.draft.Lineup;
import app.draft.TeamBuilder;
import text2.StringDecoder;
import app.util.Multiset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CupSquadPicker implements MatchResultSource{

    private CardPool catalog;
    private Map<String,CardSet> teamMap;

    public CupSquadPicker(CardPool catalog, Map<String, CardSet> teamMap) {
        this.catalog = catalog;
        this.teamMap = teamMap;
    }


    @Override
    public Lineup buildResult(List<Integer> cardIds) {
        // If TeamBuilder returns no lineups, get(0) throws IndexOutOfBoundsException.
        List<Lineup> selectedTeams = TeamBuilder.selectBestTeamsFromIds(catalog, cardIds, teamMap);
        return selectedTeams.get(0);
    }

    @Override
    public List<Integer> getMatchIds(int teamId) {
        List<Integer> teamMatchIds = new ArrayList<>();
        // card ids left out of the squad search
        final List<Integer> WITHOUT_PENALTIES_LIST = Arrays.asList(541087,
                540939,
                541397,
                541581,
                	541611,
                	541527,
                	541577,
                	541587,
                	541111,
                	540873,
                	541224,
                	541194,
                	541408,
                	541359,
                	541300,
                	541399,
                	541495,
                	541374,
                	541270,
                	541286,
                	541256,
                	541442,
                	541008,
                	541070,
                	541262,
                	541556,
                	541370,
                	540485,
                	541325,
                	541252,
                	541066,
                	540640,
                	541018,
                	540558,
                	540533,
                	540470,
                	540879,
                	541432,
                	541188,
                	541253,
                	541140,
                	541146,
                	541346,
                	541478,
                	541559,
                	541474,
                	541524,
                	541627,
                	541222,
                	541389,
                	541237,
                	541051,
                	541116,
                	540760,
                	541090,
                	540580,
                	540636,
                	540616,
                	540782,
                	540351,
                	540366,
                	540621,
                	541022,
                	540868,
                	541107,
                	541229,
                	540729,
                	540670,
                	541118,
                	540646,
                	540213,
                	540477,
                	540390,
                	540256,
                	541326,
                	541166,
                	540927,
                	540954,
                	540997,
                	540956
        );

        List<Card> players = new ArrayList<>();
        List<Integer> bestCandidates = new ArrayList<>();

        // A card qualifies when its version equals teamId and its type is WC_PLAYER, and its id is
        // not in the list above (checked by a linear search). Both lists receive the same cards in
        // catalog order.
        for (Card card : catalog.getCards()) {
            if (card.version == teamId
                    && card.type == CardType.WC_PLAYER) {
                if (!WITHOUT_PENALTIES_LIST.contains(card.cardId)) {
                    players.add(card);
                    bestCandidates.add(card.cardId);
                }
            }
        }

        // Only players is sorted. bestCandidates keeps catalog order and is what the squad search
        // receives, so the sort affects only the final printout.
        Collections.sort(players, new CardComparator());

        List<Integer> allPlayers = bestCandidates;
        Lineup team = buildResult(allPlayers);

        System.out.println(StringDecoder.decode(new byte[]{}) + team.sumLinkChemistry());

        // With link chemistry below 30, only one line with the team id is printed. At 30 or above,
        // each of the first 11 slots is printed, adding the card's position and the slot's
        // position when they differ. Example: a total of 29 skips the per-slot lines.
        if (team.sumLinkChemistry() < 30) {
            System.out.println(StringDecoder.decode(new byte[]{}) + teamId + StringDecoder.decode(new byte[]{}));
        } else {
            for (int i = 0; i < 11; i++) {
                Player player = team.getPlayer(i);
                System.out.println(StringDecoder.decode(new byte[]{})+player.getName() + StringDecoder.decode(new byte[]{})+player.getRating() + StringDecoder.decode(new byte[]{})+
                        StringDecoder.decode(new byte[]{})+player.getCardId() + StringDecoder.decode(new byte[]{}) +
                        (player.getPosition().equals(team.getSlotPositionName(i)) ? StringDecoder.decode(new byte[]{}) : player.getPosition() + StringDecoder.decode(new byte[]{}) + team.getSlotPositionName(i)));
            }
        }
        // Ids are collected from every lineup player whichever branch ran above, so the returned
        // list does not depend on the printing.
        List<Integer> allPlayersIds = new ArrayList<>();
        for (Player entry : team.getPlayers()) {
            teamMatchIds.add(entry.getCardId());
            allPlayersIds.add(entry.getCardId());
        }

        // Each lineup id is looked up again in the catalog to read its league, and the Multiset
        // keeps one count per league.
        Multiset<String> list = new Multiset<>();
        for(Integer entry : allPlayersIds) {
            Card card = catalog.findCard(entry);
            list.add(card.league);
        }
        System.out.println(StringDecoder.decode(new byte[]{})+teamId+StringDecoder.decode(new byte[]{})+list);

        // Prints the first candidate in CardComparator order whose id is not among the starters,
        // then stops; nothing is printed if every candidate starts.
        for(Card card : players) {
            if (!team.getStarterIds().contains(card.cardId)) {
                System.out.println(StringDecoder.decode(new byte[]{})+card.name + StringDecoder.decode(new byte[]{}) + card.rating);
                break;
            }
        }

        return teamMatchIds;
    }
}
