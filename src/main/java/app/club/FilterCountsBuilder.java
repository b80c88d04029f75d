/*
 * Builds the option lists for the collection filter grids, one FilterCell for each distinct value
 * of a card attribute, with owned and available counts. Each count method runs a GroupCounter with
 * a key function. The owned CollectionCard entries give the set of distinct card ids for each key,
 * and the full card collection gives the total for each key. Each total then becomes a cell: its
 * ownedCount is the size of the matching id set and its progress is owned per mille of total, and
 * the method sorts the list in its own order. listSortTypes is the exception: it only wraps sort
 * options, with zero counts.
 */
package app.club;

import app.cards.Card;
import app.cards.NumberedEntry;
import app.cards.Pack;
import app.cards.Reward;

import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.mycards.GridSortType;

import app.packs.CollectionCard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.Multiset;

public class FilterCountsBuilder {

    /**
     * Owned collection entries; only these feed the owned id sets.
     */
    private Collection<CollectionCard> entries;
    /**
     * All cards that can be collected. These feed the totals, so every key in a result comes from
     * here, and a key seen only among owned entries never becomes a cell.
     */
    private Collection<Card> cards;

    public FilterCountsBuilder(Collection<CollectionCard> entries, Collection<Card> cards) {
        this.cards = cards;
        this.entries = entries;
    }

    /**
     * Cells per card type, ordered by where each type sits in CardType.getStandardCardList().
     */
    public List<FilterCell<CardType>> countByCardType() {
        GroupCounter<CardType> counter
                = new GroupCounter<>()
                .groupBy(FilterCountsBuilder::cardTypeKey);
        Map mc = counter.getGroups();
        Multiset totals = counter.getTotals();
        List list = new ArrayList();
        for (Iterator it = totals.entries().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            CardType type = (CardType) entry.getKey();
            int count = (Integer) entry.getValue();
            FilterCell item = new FilterCell();
            item.value = type;
            item.totalCount = count;
            Set oc = (Set) mc.get(type);
            // A key with no owned entry has no set in the map, so it counts as zero owned.
            item.ownedCount = oc != null ? oc.size() : 0;
            // progress in per mille of owned cards
            item.progress = item.ownedCount * 1000 / item.totalCount;
            list.add(item);
        }
        final List standardList = CardType.getStandardCardList();

        Collections.sort(list, new Comparator<FilterCell<CardType>>() {
            @Override
            public int compare(FilterCell<CardType> fc1, FilterCell<CardType> fc2) {
                // indexOf returns -1 for a type missing from the standard list, so such types sort
                // ahead of every listed type.
                return Integer.compare(standardList.indexOf(fc1.value),
                        standardList.indexOf(fc2.value));
            }
        });

        return list;
    }

    private static Object leagueKey(Card c) {
        return c.contract;
    }

    /**
     * Cells per Pack. When a league is given, only packs whose slots field equals that league's id
     * are kept; a null league keeps every pack.
     */
    public List<FilterCell<Pack>> countClubsInLeague(Reward league) {
        GroupCounter<Pack> counter
                = new GroupCounter<>()
                .groupBy(FilterCountsBuilder::clubKey);
        Map mc = counter.getGroups();
        Multiset totals = counter.getTotals();
        List list = new ArrayList();
        for (Iterator it = totals.entries().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            Pack key = (Pack) entry.getKey();
            // A null pack key is skipped, so it never becomes a cell.
            if (key == null) {
                continue;
            }
            if (league != null && key.slots != league.id) {
                continue;
            }
            int count = (Integer) entry.getValue();
            FilterCell item = new FilterCell();
            item.value = key;
            item.totalCount = count;
            Set oc = (Set) mc.get(key);
            item.ownedCount = oc != null ? oc.size() : 0;
            item.progress = item.ownedCount * 1000 / item.totalCount;
            list.add(item);
        }
        // Most-owned first. Collections.sort is stable, so equal owned counts keep the order in
        // which the totals were iterated.
        Collections.sort(list, new Comparator<FilterCell<Pack>>() {
            @Override
            public int compare(FilterCell<Pack> left, FilterCell<Pack> right) {
                return -Integer.compare(left.ownedCount, right.ownedCount);
            }
        });
        return list;
    }

    private static Object clubKey(Card c) {
        return c.pack;
    }

    /**
     * Cells keyed by each card's badge, sorted by owned count, highest first.
     */
    public List<FilterCell<NumberedEntry>> countByNation() {
        GroupCounter<NumberedEntry> counter
                = new GroupCounter<>()
                .groupBy(FilterCountsBuilder::nationKey);
        Map mc = counter.getGroups();
        Multiset totals = counter.getTotals();
        List list = new ArrayList();
        for (Iterator it = totals.entries().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            NumberedEntry key = (NumberedEntry) entry.getKey();
            int count = (Integer) entry.getValue();
            FilterCell item = new FilterCell();
            item.value = key;
            item.totalCount = count;
            Set oc = (Set) mc.get(key);
            item.ownedCount = oc != null ? oc.size() : 0;
            item.progress = item.ownedCount * 1000 / item.totalCount;
            list.add(item);
        }
        Collections.sort(list, new Comparator<FilterCell>() {
            @Override
            public int compare(FilterCell fc1, FilterCell fc2) {
                return -Integer.compare(fc1.ownedCount, fc2.ownedCount);
            }
        });
        return list;
    }

    private static Object nationKey(Card c) {
        return c.badge;
    }

    /**
     * Cells keyed by each card's contract field, with null keys dropped and the most-owned first.
     */
    public List<FilterCell<Reward>> countByLeague() {
        GroupCounter<Reward> counter
                = new GroupCounter<>()
                .groupBy(FilterCountsBuilder::leagueKey);
        Map mc = counter.getGroups();
        Multiset totals = counter.getTotals();
        List list = new ArrayList();
        for (Iterator it = totals.entries().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            Reward key = (Reward) entry.getKey();
            if (key == null) {
                continue;
            }
            int count = (Integer) entry.getValue();
            FilterCell item = new FilterCell();
            item.value = key;
            item.totalCount = count;
            Set oc = (Set) mc.get(key);
            item.ownedCount = oc != null ? oc.size() : 0;
            item.progress = item.ownedCount * 1000 / item.totalCount;
            list.add(item);
        }
        Collections.sort(list, new Comparator<FilterCell<Reward>>() {
            @Override
            public int compare(FilterCell<Reward> left, FilterCell<Reward> right) {
                return -Integer.compare(left.ownedCount, right.ownedCount);
            }
        });
        return list;
    }

    private static Object cardTypeKey(Card c) {
        return c.type;
    }

    /**
     * Cells keyed by rating, highest rating first, for example 91, 88, 75.
     */
    public List<FilterCell<Integer>> countByOverall() {
        GroupCounter<Integer> counter
                = new GroupCounter<>()
                .groupBy(FilterCountsBuilder::overallKey);
        Map mc = counter.getGroups();
        Multiset totals = counter.getTotals();
        List list = new ArrayList();
        for (Iterator it = totals.entries().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            Integer key = (Integer) entry.getKey();
            int count = (Integer) entry.getValue();
            FilterCell item = new FilterCell();
            item.value = key;
            item.totalCount = count;
            Set oc = (Set) mc.get(key);
            item.ownedCount = oc != null ? oc.size() : 0;
            item.progress = item.ownedCount * 1000 / item.totalCount;
            list.add(item);
        }
        Collections.sort(list, new Comparator<FilterCell<Integer>>() {
            @Override
            public int compare(FilterCell<Integer> left, FilterCell<Integer> right) {
                // Both values are unboxed here, so the comparison is numeric rather than by object
                // identity.
                return -Integer.compare(left.value, right.value);
            }
        });
        return list;
    }

    private static Object overallKey(Card c) {
        return c.rating;
    }

    /**
     * Cells keyed by each card's league field, sorted ascending with String.compareTo. That
     * comparison is case-sensitive and puts uppercase letters before lowercase.
     */
    public List<FilterCell<String>> countByName() {
        GroupCounter<String> counter
                = new GroupCounter<>()
                .groupBy(FilterCountsBuilder::nameKey);
        Map mc = counter.getGroups();
        Multiset totals = counter.getTotals();
        List list = new ArrayList();
        for (Iterator it = totals.entries().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            int count = (Integer) entry.getValue();
            FilterCell item = new FilterCell();
            item.value = key;
            item.totalCount = count;
            Set oc = (Set) mc.get(key);
            item.ownedCount = oc != null ? oc.size() : 0;
            item.progress = item.ownedCount * 1000 / item.totalCount;
            list.add(item);
        }
        Collections.sort(list, new Comparator<FilterCell<String>>() {
            @Override
            public int compare(FilterCell<String> left, FilterCell<String> right) {
                return left.value.compareTo(right.value);
            }
        });
        return list;
    }

    private static Object nameKey(Card c) {
        return c.league;
    }

    /**
     * Lists every GridSortType except OVR, in enum declaration order, with counts and progress all
     * zero.
     */
    public List<FilterCell<GridSortType>> listSortTypes() {
        List<FilterCell<GridSortType>> list = new ArrayList<FilterCell<GridSortType>>();
        GridSortType[] arr = GridSortType.values();
        int count = arr.length;
        for (int i = 0; i < count; ++i) {
            GridSortType val = arr[i];
            if (val != GridSortType.OVR) {
                FilterCell<GridSortType> fc = new FilterCell<>();
                fc.value = val;
                fc.totalCount = 0;
                fc.ownedCount = 0;
                fc.progress = 0;
                list.add(fc);
            }
        }
        return list;
    }

    /**
     * An inner, non-static class, so groupBy reads the builder's entries and cards. groupBy must
     * run before getGroups or getTotals, which return null until then. Each call to groupBy
     * replaces both results.
     */
    private class GroupCounter<T> {
        private Map<T, Set<Integer>> groups;
        private Multiset<T> totals;

        public Multiset<T> getTotals() {
            return totals;
        }

        public Map<T, Set<Integer>> getGroups() {
            return groups;
        }

        // Collects owned card ids per key and counts all cards per key.
        public GroupCounter groupBy(KeyMapper<Card, T> mapper) {
            groups = new HashMap<T, Set<Integer>>();
            CollectionCard slot;
            for (Iterator it = entries.iterator(); it.hasNext(); ) {
                slot = (CollectionCard) it.next();
                Card c = slot.card;
                T key = mapper.apply(c);
                Set<Integer> vals = groups.get(key);
                if (vals == null) {
                    vals = new HashSet<Integer>();
                    groups.put(key, vals);
                }
                // The ids go into a HashSet, so several owned copies of the same card count once
                // toward ownedCount.
                vals.add(c.cardId);
            }
            totals = new Multiset<T>();
            for (Card c : FilterCountsBuilder.this.cards) {
                // Every card is counted, owned or not, so totalCount is the number available for
                // the key.
                totals.add(mapper.apply(c));
            }
            return this;
        }
    }

    /**
     * The key function for GroupCounter; the static *Key methods are passed in as method
     * references.
     */
    public interface KeyMapper<T, R> {
        R apply(T input);
    }
}
