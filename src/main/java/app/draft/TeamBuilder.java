/*
 * Builds lineups greedily from a player pool and keeps those with the highest total chemistry.
 * Both select methods turn cards into Player objects, run buildTeam once per formation in the map,
 * and return every team tied at the best score. pickRandomTeam repeats selectBestTeams for
 * randomly drawn variants until one yields a team, then picks one of the ties at random. buildTeam
 * sorts the shared player list in place, so every formation sees players in rating order.
 */
package app.draft;

import app.activity.CardParser;
import app.activity.CardViews;
import app.cards.Card;
import app.cards.CardPool;
import app.cards.CardSet;
import app.cards.Player;
import app.packs.SquadBuilder;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class TeamBuilder {

    private static final int[] VARIANTS = {};

    /**
     * Selects the highest chemistry teams for given variant
     */
    public static List<Lineup> selectBestTeams(SquadBuilder builder, Collection<Card> players, Map<String, CardSet> formations, int variant, boolean extendedFormula) {
        List<Card> filtered = new ArrayList<>();
        for (Card c : players) {
            if (c.variant == variant) {
                filtered.add(c);
            }
        }

        List<Player> playerList = new ArrayList<>();

        for (Card c : filtered) {
            Player player = CardViews.createCard(builder, c);
            playerList.add(player);
        }

        List<Lineup> bestTeams = new ArrayList<>();
        // maxRating starts at 0, so a team scoring 0 ties and is kept while negative totals are
        // dropped; for totals 80, 95, 95 the list ends with the two 95 teams.
        int maxRating = 0;

        for (CardSet cardSet : formations.values()) {
            Lineup team = buildTeam(builder.getCards(), cardSet, playerList, extendedFormula);
            if (team == null) {
                continue;
            }
            int rating = team.getTotalChemistry();
            if (rating > maxRating) {
                bestTeams = new ArrayList<>();
                bestTeams.add(team);
                maxRating = rating;
            } else if (rating == maxRating) {
                bestTeams.add(team);
            }
        }
        return bestTeams;
    }

    /**
     * Selects the highest chemistry teams with a full starting eleven from the given card ids.
     */
    public static List<Lineup> selectBestTeamsFromIds(CardPool cardPool, List<Integer> players, Map<String, CardSet> formations) {
        List<Player> playerList = new ArrayList<>();

        for (Integer cardId : players) {
            Card card = cardPool.findCard(cardId);
            // Ids not found in the pool are skipped, so the player list may be shorter than the
            // input.
            if (card != null) {
                Player player = CardParser.copyCard(card, card.cardId, true, null);
                playerList.add(player);
            }
        }

        List<Lineup> bestTeams = new ArrayList<>();
        int maxRating = 0;

        for (CardSet cardSet : formations.values()) {
            Lineup team = buildTeam(cardPool, cardSet, playerList, false);
            if (team == null) {
                continue;
            }
            // Teams for which isStartingXIFull is false are skipped before scoring, a filter
            // selectBestTeams does not apply.
            if (!team.isStartingXIFull()) {
                continue;
            }
            int rating = team.getTotalChemistry();
            if (rating > maxRating) {
                bestTeams = new ArrayList<>();
                bestTeams.add(team);
                maxRating = rating;
            } else if (rating == maxRating) {
                bestTeams.add(team);
            }
        }
        return bestTeams;
    }

    public static Lineup buildTeam(CardPool cardPool, CardSet formation, List<Player> players, boolean extendedFormula) {

        // Sorting the caller's list in place, highest rating first, makes each search below take
        // the best remaining player; the caller sees the new order.
        Collections.sort(players, new Comparator<Player>() {
            public int compare(Player o1, Player o2) {
                return -Integer.compare(o1.getRating(), o2.getRating());
            }
        });

        // Holds the unique ids of placed players so no player fills two slots.
        List<Integer> usedPlayers = new ArrayList<>();
        Lineup squadState = new Lineup(formation, true);
        squadState.setExtendedFormula(extendedFormula);
        // Fills the first 11 formation positions in order, so formation.positions needs at least
        // 11 entries and earlier slots get first pick of the fallback players.
        for (int i = 0; i < 11; ++i) {
            String pos = formation.positions.get(i);
            Player bestInPos = null;
            for (Player player : players) {
                // First pass takes the highest-rated unused player whose position equals the slot.
                if (player.getPosition().equals(pos) && !usedPlayers.contains(player.getUniqueId())) {
                    bestInPos = player;
                    usedPlayers.add(player.getUniqueId());
                    break;
                }
            }
            // Second pass takes a player whose card tags list the slot's position; findCard's
            // result is read directly, so each player's card must be in the pool.
            if (bestInPos == null) {
                for (Player player : players) {
                    Card card = cardPool.findCard(player.getCardId());
                    if (card.tags != null && card.tags.contains(pos)) {
                        if (!usedPlayers.contains(player.getUniqueId())) {
                            bestInPos = player;
                            usedPlayers.add(player.getUniqueId());
                            break;
                        }
                    }
                }
            }
            if (bestInPos == null) {
                for (Player player : players) {
                    // Last pass takes any unused player with a non-empty position.
                    if (!"".equals(player.getPosition())) {
                        if (!usedPlayers.contains(player.getUniqueId())) {
                            bestInPos = player;
                            usedPlayers.add(player.getUniqueId());
                            break;
                        }
                    }
                }
            }
            // If all three passes fail, null is stored for this slot.
            squadState.setPlayer(i, bestInPos);
        }
        return squadState;
    }

    public static Lineup pickRandomTeam(SquadBuilder builder, Collection<Card> players, Map<String, CardSet> formations, boolean extendedFormula, Random random) {
        Lineup team = null;
        do {
            int[] variants = VARIANTS;
            // Each round draws a variant uniformly from VARIANTS; a round with no teams jumps to
            // the while check with team still null and retries.
            int variant = variants[random.nextInt(variants.length)];

            List<Lineup> teams = selectBestTeams(builder, players, formations, variant, extendedFormula);
            if (teams == null || teams.isEmpty()) {
                continue;
            }
            // Ties at the top score are broken at random with the same Random.
            team = CollectionUtils.pickRandomFromList(teams, random);
        } while (team == null);
        return team;
    }
}
