/*
 * Turns card data into objects. Three factories copy a Card into a PlayerCard, parseClubs,
 * parseNations, parseLeagues, parseCups and parseRankPrices read JSON arrays, and two line readers
 * build events and cards from comma-separated text. parsePlayers resolves each card's badge, club
 * and league through the catalogs it is given, so those catalogs must already hold every id the
 * lines refer to. It also takes the league from the Pack.slots value that parseClubs fills from
 * the JSON leagueId. Every JSON reader wraps any failure in a RuntimeException, so one bad entry
 * aborts the whole list.
 */
package app.activity;

import app.cards.Card;
import app.cards.CardSet;
import app.cards.CardValueCalculator;
import app.cards.CodedList;
import app.cards.Event;
import app.cards.NumberedEntry;
import app.cards.Pack;
import app.cards.PackCatalog;
import app.cards.Player;
import app.cards.PlayerCard;
import app.cards.Reward;
import app.cards.RewardList;
import app.cards.SlotLink;

import app.draft.Lineup;

import app.util.ChecksumUtil;

import com.solvenix.dogefut23.gamemodel.CardType;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardParser {
    /**
     * Tests the card's type in order: LEGENDP, then LEGEND or CUSTOM_LEGEND, then isInform, then
     * LIB_SUDA and LIB. Any other irregular type, the hero types included, ends as CONCEPT_TOTW,
     * and regular types split only on isRare. The PlayerCard gets global id 0, and a missing pack
     * or contract becomes an empty code or title.
     */
    public static Player createCardAuto(Card card, boolean matchDetailsDialog) {
        CardType cardType;
        Pack pack = card.pack;
        Reward contract = card.contract;
        if (!card.type.isRegular()) {
            if (card.type == CardType.LEGENDP) {
                cardType = CardType.CONCEPT_ICON_MOMENTS;
            } else if (card.type == CardType.LEGEND || card.type == CardType.CUSTOM_LEGEND) {
                cardType = CardType.CONCEPT_ICON;
            } else if (card.isInform()) {
                cardType = CardType.CONCEPT_TOTW;
            } else if (card.type == CardType.LIB_SUDA) {
                cardType = CardType.CONCEPT_NONRARE;
            } else if (card.type == CardType.LIB) {
                cardType = CardType.CONCEPT_RARE;
            } else if (card.type == CardType.HERO_CLUB || card.type == CardType.HERO_WC) {
                cardType = CardType.CONCEPT_TOTW;
            } else {
                cardType = CardType.CONCEPT_TOTW;
            }
        } else if (card.type.isRare()) {
            cardType = CardType.CONCEPT_RARE;
        } else {
            cardType = CardType.CONCEPT_NONRARE;
        }


        return new PlayerCard(card.cardId, 0, card.playerId, card.version, card.series, card.rating, card.league, card.variant,
                card.getLastName(matchDetailsDialog), cardType, pack == null ? "" : pack.code, contract == null ? "" : contract.title, card.flagged,
                card.getPace(), card.getPassing(), card.getDefending(), card.getShooting(), card.getDribbling(), card.getPhysical());
    }

    /**
     * Builds the same PlayerCard as createCardAuto, but the caller supplies the CardType instead
     * of having it derived.
     */
    public static Player createCardWithType(Card card, boolean matchDetailsDialog, CardType cardType) {
        Pack pack = card.pack;
        Reward contract = card.contract;

        return new PlayerCard(card.cardId, 0, card.playerId, card.version, card.series, card.rating, card.league, card.variant,
                card.getLastName(matchDetailsDialog), cardType, pack == null ? "" : pack.code, contract == null ? "" : contract.title, card.flagged,
                card.getPace(), card.getPassing(), card.getDefending(), card.getShooting(), card.getDribbling(), card.getPhysical());
    }

    /**
     * Keeps the card's own type and takes the caller's global id. A null changeLeague keeps
     * card.league, and any other value replaces the league in the copy only.
     */
    public static Player copyCard(Card card, int globalId, boolean matchDetailsDialog, String changeLeague) {
        String league = changeLeague != null ? changeLeague : card.league;
        Pack pack = card.pack;
        Reward contract = card.contract;
        return new PlayerCard(card.cardId, globalId, card.playerId, card.version, card.series, card.rating, league, card.variant,
                card.getLastName(matchDetailsDialog), card.type, pack == null ? "" : pack.code,
                contract == null ? "" : contract.title, card.flagged,
                card.getPace(), card.getPassing(), card.getDefending(), card.getShooting(), card.getDribbling(), card.getPhysical());
    }

    public static List<Pack> parseClubs(String s) {
        List<Pack> clubs = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(s);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Pack pack = new Pack();
                pack.code = jsonObject.getString("code");
                pack.id = jsonObject.getInt("id");
                // The JSON leagueId is kept in slots, and parsePlayers later reads it back as a
                // card's series to look up the league.
                pack.slots = jsonObject.getInt("leagueId");
                pack.tier = jsonObject.getInt("rarity");
                // Rarity must lie in 0 to 5 inclusive. The exception thrown here is caught below
                // and wrapped again, so callers see it as the cause of a RuntimeException.
                if (pack.tier < 0 || pack.tier > 5) {
                    throw new RuntimeException("Wrong rarity for club: " + pack.tier);
                }
                pack.label = jsonObject.getString("shortName");
                // kit is optional; when it is absent, enabled keeps whatever value a new Pack
                // starts with.
                if (jsonObject.has("kit")) {
                    pack.enabled = jsonObject.getBoolean("kit");
                }
                clubs.add(pack);
            }
            return clubs;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Map<String, CardSet> parseNations(String s) {
        Map<String, CardSet> sets = new HashMap<>();
        try {
            JSONArray jsonArray = new JSONArray(s);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CardSet cardSet = new CardSet();
                cardSet.name = jsonObject.getString("name");
                List<String> positions = new ArrayList<>();
                // The link loop below pairs slot j+1 with positions.get(j), so this array needs at
                // least eleven entries or the parse fails.
                JSONArray ja2 = jsonObject.getJSONArray("positions");
                for (int j = 0; j < ja2.length(); j++) {
                    positions.add(ja2.getString(j));
                }
                cardSet.positions = positions;
                JSONObject jsonLinks = jsonObject.getJSONObject("links");

                List<SlotLink> links = new ArrayList<>();
                // one entry per slot of the eleven, keyed "1".."11"
                for (int j = 0; j < 11; j++) {
                    SlotLink link = new SlotLink();
                    List<Integer> neig = new ArrayList<>();
                    link.slot = j + 1;
                    link.position = positions.get(j);
                    // Each slot's neighbour list comes from the links key equal to its slot
                    // number, and a missing key throws and aborts the parse.
                    JSONArray ja = jsonLinks.getJSONArray(String.valueOf(j + 1));
                    for (int n = 0; n < ja.length(); n++) {
                        neig.add(ja.getInt(n));
                    }
                    link.neighbours = neig;
                    links.add(link);
                }
                cardSet.links = links;
                // Keyed by name, so a later entry with the same name replaces an earlier one.
                sets.put(cardSet.name, cardSet);
            }
            return sets;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static List<Reward> parseLeagues(String s) {
        List<Reward> rewards = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(s);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Reward reward = new Reward();
                reward.title = jsonObject.getString("code");
                reward.id = jsonObject.getInt("id");
                // flagId is stored in points and code in title. png must be true, or the entry is
                // rejected with an exception that the catch below wraps.
                reward.points = jsonObject.getInt("flagId");
                reward.id = jsonObject.getInt("id");
                reward.category = jsonObject.getString("name");
                reward.visible = jsonObject.getBoolean("png");
                if (!reward.visible) {
                    throw new RuntimeException("League without png!");
                }
                rewards.add(reward);
            }
            return rewards;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static List<NumberedEntry> parseCups(String s) {
        List<NumberedEntry> entries = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(s);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                NumberedEntry entry = new NumberedEntry();
                // The integer code becomes the string key, while the string name goes into code
                // and cup into label.
                entry.key = String.valueOf(jsonObject.getInt("code"));
                entry.code = jsonObject.getString("name");
                entry.label = jsonObject.getString("cup");
                entries.add(entry);
            }
            return entries;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Map<Integer, Integer> parseRankPrices(String s) {
        Map<Integer, Integer> prices = new HashMap<>();
        try {
            JSONArray jsonArray = new JSONArray(s);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // prices are stored with a fixed offset
                prices.put(jsonObject.getInt("rank"), jsonObject.getInt("price") - 123456);
            }
            return prices;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads one event per line in the form key,days,rewardId,points until the stream ends, and
     * empty input gives an empty list. A line with fewer than four fields, or with a non-numeric
     * field, throws and ends the parse.
     */
    public static List<Event> parseBirthdays(InputStream inputStream) throws IOException {
        List<Event> events = new ArrayList();
        BufferedReader b = new BufferedReader(new InputStreamReader(inputStream));

        while (true) {
            String line;
            if ((line = b.readLine()) == null) {
                return events;
            }

            String d[] = line.split(",");
            Event event = new Event();
            event.key = Integer.parseInt(d[0]);
            int days = Integer.parseInt(d[1]);
            // dates are stored as a day offset from 29 July 1856
            Calendar birthday = new GregorianCalendar(1856, 6, 29);
            // A new calendar is needed for each line because add changes it in place; reusing one
            // would stack every earlier offset onto the next event. The month argument is
            // zero-based, and add rolls the day offset across months and years.
            birthday.add(Calendar.DATE, days);
            event.date = birthday;
            event.rewardId = Integer.parseInt(d[2]);
            event.points = Integer.parseInt(d[3]);
            events.add(event);
        }
    }

    /**
     * Builds one Card per line from id, reversed name, space-separated positions, rating, six
     * stats, type code, player id, version, club-or-series value and an optional flag. Any unknown
     * position, type, badge, club or league throws at once, naming the value. Cards come back in
     * file order, and the reader, and with it the caller's stream, is closed once the whole input
     * has been read.
     */
    public static List<Card> parsePlayers(InputStream inputStream, PackCatalog clubs, CodedList badges, RewardList leagues,
                               CardValueCalculator cardValueCalculator, boolean checkHack) throws IOException {
        List<Card> cards = new ArrayList();
        int hack = 0;
        BufferedReader b = new BufferedReader(new InputStreamReader(inputStream));

        String line;
        while((line = b.readLine()) != null) {
            String d[] = line.split(",");
            Card card = new Card();
            card.cardId = Integer.valueOf(d[0]);
            // names are stored reversed
            card.name = new StringBuilder(d[1]).reverse().toString();
            StringBuilder leagueBuilder = new StringBuilder(d[2]);
            List<String> tags = new ArrayList();
            // The first token becomes the primary position stored in league, and the rest go to
            // tags. A column of two tokens therefore gives league the first token and a
            // one-element tags list holding the second, and every token must be known to
            // Lineup.indexOfPosition.
            String[] positions = leagueBuilder.toString().split("\\s+");
            String pos = positions[0];
            if (Lineup.indexOfPosition(pos) == -1) {
                throw new RuntimeException("Unknown position: [" + pos + "] for id " + card.cardId);
            }

            for(int i = 1; i < positions.length; ++i) {
                String otherPos = positions[i];
                if (Lineup.indexOfPosition(otherPos) == -1) {
                    throw new RuntimeException("Unknown position: [" + otherPos + "] for id " + card.cardId);
                }

                tags.add(otherPos);
            }

            card.league = pos;
            card.tags = tags;
            card.rating = Integer.valueOf(d[3]);
            card.stats = new HashMap();
            // The stat columns do not follow statKeys order: columns 4 to 9 fill keys 0, 2, 4, 1,
            // 3 and 5. Reordering either side shifts values into the wrong stats.
            card.stats.put(Card.statKeys.get(0), Integer.valueOf(d[4]));
            card.stats.put(Card.statKeys.get(2), Integer.valueOf(d[5]));
            card.stats.put(Card.statKeys.get(4), Integer.valueOf(d[6]));
            card.stats.put(Card.statKeys.get(1), Integer.valueOf(d[7]));
            card.stats.put(Card.statKeys.get(3), Integer.valueOf(d[8]));
            card.stats.put(Card.statKeys.get(5), Integer.valueOf(d[9]));
            String type = d[10];
            int typeIndex;
            // Known codes first become an index, which the second switch turns into a type;
            // SEASON_REWARD_1 maps to SEASON_REWARD. A blank code, IF, NR and RED pick a family
            // whose tier follows the rating: under 65 is bronze, 65 to 74 is silver, and 75 or
            // more is gold. So a blank code at rating 70 gives RARE_SILVER, and IF at 80 gives
            // TOTW_GOLD. Any other code must equal a CardType constant name exactly.
            switch(type) {
                case "SEASON_REWARD_1":
                    typeIndex = 0;
                    break;
                case "":
                    typeIndex = 1;
                    break;
                case "IF":
                    typeIndex = 2;
                    break;
                case "NR":
                    typeIndex = 3;
                    break;
                case "RED":
                    typeIndex = 4;
                    break;
                default:
                    typeIndex = -1;
                    break;
            }

            switch(typeIndex) {
                case 0:
                    card.type = CardType.SEASON_REWARD;
                    break;
                case 1:
                    card.type = card.rating < 65 ? CardType.RARE_BRONZE : (card.rating < 75 ? CardType.RARE_SILVER : CardType.RARE_GOLD);
                    break;
                case 2:
                    card.type = card.rating < 65 ? CardType.TOTW_BRONZE : (card.rating < 75 ? CardType.TOTW_SILVER : CardType.TOTW_GOLD);
                    break;
                case 3:
                    card.type = card.rating < 65 ? CardType.NONRARE_BRONZE : (card.rating < 75 ? CardType.NONRARE_SILVER : CardType.NONRARE_GOLD);
                    break;
                case 4:
                    card.type = card.rating < 65 ? CardType.RED_BRONZE : (card.rating < 75 ? CardType.RED_SILVER : CardType.RED_GOLD);
                    break;
                default:
                    try {
                        card.type = CardType.valueOf(type);
                        break;
                    } catch (Exception e) {
                        throw new RuntimeException("Wrong card type: " + type);
                    }
            }

            card.playerId = Integer.valueOf(d[11]);
            card.version = Integer.valueOf(d[12]);
            card.badge = badges.getById(card.version);
            if (card.badge == null) {
                throw new RuntimeException("Unknown nation: [" + card.version + "] " + line);
            }

            // For club-hero types the club is fixed to id 10000 and column 13 is the series
            // itself. For all other types, column 13 is the club id and the series comes from that
            // club's slots.
            if (card.type.clubHeroesChemistry()) {
                card.variant = 10000;
                card.pack = clubs.getPack(10000);
                if (card.pack == null) {
                    throw new RuntimeException("Unknown club: [" + card.variant + "]");
                }

                card.series = Integer.valueOf(d[13]);
            } else {
                card.variant = Integer.valueOf(d[13]);
                card.pack = clubs.getPack(card.variant);
                if (card.pack == null) {
                    throw new RuntimeException("Unknown club: [" + card.variant + "]");
                }

                card.series = card.pack.slots;
            }

            card.contract = leagues.getReward(card.series);
            if (card.contract == null) {
                throw new RuntimeException("Unknown league: [" + card.series + "]");
            }

            // Runs after type, stats, badge, club and contract are set but before flagged, so
            // flagged is still at its initial value when the calculator reads the card.
            card.level = cardValueCalculator.calculate(card);
            cards.add(card);

            // String.split drops trailing empty fields, so a line with no fifteenth column, or an
            // empty one at the end, has only fourteen entries. Only an exact P sets flagged.
            if (d.length > 14) {
                if ("P".equals(d[14])) {
                    card.flagged = true;
                }
            }

            // Adds every line's checksum, wrapping on int overflow, and compares the total only
            // after the loop, so the test covers the whole file.
            hack += ChecksumUtil.checksum(line);
        }

        // the summed line checksums must match the shipped data
        if (checkHack) {
            if (hack != 539738683) {
                throw new RuntimeException("Hack players " + hack);
            }
        }

        b.close();
        return cards;
    }

    public static List<Card> parsePlayersFromString(String cardsString, PackCatalog clubs, CodedList badges, RewardList leagues, CardValueCalculator cardValueCalculator, boolean checkHack) throws IOException {
        // Encodes the string as UTF-8 bytes so that the same line parser and checksum run on
        // in-memory data.
        InputStream input = new ByteArrayInputStream(cardsString.getBytes("UTF-8"));
        return parsePlayers(input, clubs, badges, leagues, cardValueCalculator, checkHack);
    }



}
