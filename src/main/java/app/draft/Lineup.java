/*
 * Holds a squad of app.cards.Player objects in 23 slots and derives stat averages, chemistry and
 * id lists from it. Slots 0 to 10 are the starters that every average and chemistry sum reads,
 * slots 11 to 17 are the reserves read by the reserve-aware formula and the empty-reserve count,
 * and the whole-array methods cover all 23. Players enter through setPlayer, which rejects a
 * second copy of a base card unless duplicates are allowed. The CardSet's per-slot links decide
 * whether a player stands in his slot's position. Nothing is cached, so the flags and the reward
 * link take effect on the next read.
 */
package app.draft;

import app.cards.CardSet;
import app.cards.SlotLink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Lineup {

    /**
     * Static lookup tables read by the static helpers below through List.get, indexOf and
     * contains.
     */
    private static final List<String> positions = Arrays.asList(new String[]{});
    private static final List<String> strCard = Arrays.asList(new String[]{});
    private static final List<String> groups = Arrays.asList(new String[]{});
    private static final List<String> tools = Arrays.asList(new String[]{});
    private static final List<String> fourthGroup = Arrays.asList(new String[]{});

    /**
     * Card set whose links list gives each slot its position; isInCorrectPosition and
     * getSlotPositionName index it by slot number.
     */
    private CardSet squadInfo;
    /**
     * Chooses between computeChemistryWithReserves (true) and computeBaseChemistry (false) in
     * getChemistry.
     */
    private boolean extendedFormula;
    /**
     * Gates countEmptyReserves and the empty-reserve penalty, so when false neither has any
     * effect.
     */
    private boolean hasReserves;
    private final boolean strictMode;
    /**
     * Slot array: 0 to 10 are starters, 11 to 17 reserves, and every index up to 22 is checked by
     * the duplicate rule and listed by the whole-squad id methods.
     */
    private app.cards.Player[] slots = new app.cards.Player[23];
    /**
     * Optional reward entry; when set, its nation and league each gain one link in
     * computeChemistryBonuses, and its id is what getClubLinkId reports.
     */
    private RewardRegistry.RewardEntry cfgInfo = null;
    /**
     * When false, setPlayer refuses a card whose base id already sits in another slot.
     */
    private boolean allowDuplicates = false;

    public static String getPositionLabel(int i) {
        return positions.get(i);
    }

    public static boolean isInGroupOne(String name) {
        return strCard.contains(name);
    }

    public static boolean isInGroupTwo(String name) {
        return groups.contains(name);
    }

    public static boolean isInGroupThree(String name) {
        return tools.contains(name);
    }

    public static boolean isInGroupFour(String name) {
        return fourthGroup.contains(name);
    }

    /**
     * Inverse of getPositionLabel: returns the index in the same table, or -1 when the name is
     * absent.
     */
    public static int indexOfPosition(String name) {
        return positions.indexOf(name);
    }

    /**
     * Returns a new mutable list each time and ignores the argument.
     */
    public static List<String> emptyList(String unused) {
        return new ArrayList<>();
    }

    /**
     * A new lineup has every slot empty, no reward link, duplicates disallowed and both formula
     * flags false until their setters run.
     */
    public Lineup(CardSet cardSet, boolean strictMode) {
        this.squadInfo = cardSet;
        this.strictMode = strictMode;
    }

    /**
     * The plain averages pass two fresh empty lists, so no starter is skipped or halved.
     */
    public float getPaceAverage() {
        return getPaceAverageExcluding(new ArrayList(), new ArrayList());
    }

    public float getAttackAverage() {
        return getAttackAverageExcluding(new ArrayList(), new ArrayList());
    }

    public float getPassAverage() {
        return getPassAverageExcluding(new ArrayList(), new ArrayList());
    }

    public float getDribbleAverage() {
        return getDribbleAverageExcluding(new ArrayList(), new ArrayList());
    }

    public float getDefenseAverage() {
        return getDefenseAverageExcluding(new ArrayList(), new ArrayList());
    }

    public float getPhysicalAverage() {
        return getPhysicalAverageExcluding(new ArrayList(), new ArrayList());
    }

    /**
     * Covers all 23 slots, unlike isStartingXIFull, which only checks the eleven starters.
     */
    public boolean isFullSquad() {
        app.cards.Player[] slotsArray = this.slots;
        for (app.cards.Player player : slotsArray) {
            if (player == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects base ids, so two versions of the same base card count once.
     */
    public Set<Integer> getDistinctIds() {
        HashSet hashSet = new HashSet();
        for (app.cards.Player player : this.slots) {
            if (player != null) {
                hashSet.add(player.getBaseId());
            }
        }
        return hashSet;
    }

    /**
     * These wrappers adapt the public get*Rating methods to IndexValueFunction so that all six
     * averages share averageScore.
     */
    private int attackOf(int i) {
        return getAttackRating(i);
    }
    private int paceOf(int i) {
        return getPaceRating(i);
    }
    private int passOf(int i) {
        return getPassRating(i);
    }
    private int dribbleOf(int i) {
        return getDribbleRating(i);
    }
    private int defenseOf(int i) {
        return getDefenseRating(i);
    }
    private int physicalOf(int i) {
        return getPhysicalRating(i);
    }

    public boolean hasPlayerAt(int i) {
        return this.slots[i] != null;
    }

    /**
     * Maps a slot index to one stat value; averageScore calls it once for each counted starter.
     */
    private interface IndexValueFunction {
        int valueAt(int i);
    }

    public app.cards.Player getPlayer(int i) {
        return this.slots[i];
    }

    /**
     * Numbers matches from the end, so slot 0 reports 11 and slot 10 reports 1; it assumes each of
     * the first eleven slots holds a player.
     */
    public List<Integer> findMatchingSlots(List<Integer> list) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 11; i++) {
            if (list.contains(getPlayer(i).getId())) {
                arrayList.add(Integer.valueOf(11 - i));
            }
        }
        return arrayList;
    }

    public int countPlayers() {
        app.cards.Player[] slotsArray = this.slots;
        int count = 0;
        for (app.cards.Player player : slotsArray) {
            if (player != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Only starters are checked, and empty starter slots do not count as zero-rated.
     */
    public boolean hasZeroRatingStarter() {
        for (int i = 0; i < 11; i++) {
            app.cards.Player player = this.slots[i];
            if (player != null && player.getOverall() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 without looking at the slots when reserves are off; otherwise it counts empty
     * slots from 11 to 17, which gives 0 to 7.
     */
    public int countEmptyReserves() {
        boolean hasReserves = this.hasReserves;
        int emptyCount = 0;
        if (!hasReserves) {
            return 0;
        }
        for (int i = 11; i < 18; i++) {
            if (!hasPlayerAt(i)) {
                emptyCount++;
            }
        }
        return emptyCount;
    }

    /**
     * Compares the player's own position string with the position of the slot's link; an empty
     * slot is never correct.
     */
    public boolean isInCorrectPosition(int i) {
        app.cards.Player player = getPlayer(i);
        if (player == null) {
            return false;
        }
        SlotLink slotDefinition = this.squadInfo.links.get(i);
        return player.getPosition().equals(slotDefinition.position);
    }

    public float getPaceAverageExcluding(List<Integer> excludedIds, List<Integer> specialIds) {
        return averageScore(excludedIds, specialIds, this::paceOf);
    }

    public float getAttackAverageExcluding(List<Integer> excludedIds, List<Integer> specialIds) {
        return averageScore(excludedIds, specialIds, this::attackOf);
    }

    public float getPassAverageExcluding(List<Integer> excludedIds, List<Integer> specialIds) {
        return averageScore(excludedIds, specialIds, this::passOf);
    }

    public float getDribbleAverageExcluding(List<Integer> excludedIds, List<Integer> specialIds) {
        return averageScore(excludedIds, specialIds, this::dribbleOf);
    }

    public float getDefenseAverageExcluding(List<Integer> excludedIds, List<Integer> specialIds) {
        return averageScore(excludedIds, specialIds, this::defenseOf);
    }

    public float getPhysicalAverageExcluding(List<Integer> excludedIds, List<Integer> specialIds) {
        return averageScore(excludedIds, specialIds, this::physicalOf);
    }

    // Players in the second list count half; players in the first list are skipped.
    private float averageScore(List<Integer> excludedIds, List<Integer> specialIds, IndexValueFunction indexValueFunction) {
        // The total is divided by 10 even though up to eleven starters add to it, and slots whose
        // link has an empty position name are skipped; eleven starters at 80 pace give 880 / 10 =
        // 88.0, and if one of them is in the half list the result is 84.0.
        float total = 0.0f;
        for (int i = 0; i < 11; i++) {
            app.cards.Player player = getPlayer(i);
            if (!java.util.Objects.isNull(player)) {
                if (!"".equals(getSlotPositionName(i))) {
                    if (!excludedIds.contains(player.getId())) {
                        if (specialIds.contains(player.getId())) {
                            total += indexValueFunction.valueAt(i) / 2.0f;
                        } else {
                            total += indexValueFunction.valueAt(i);
                        }
                    }
                }
            }
        }
        return total / 10.0f;
    }

    /**
     * Adds up to 3 per starter from sumLinkChemistry to the rating-based figure from getChemistry.
     */
    public int getTotalChemistry() {
        return sumLinkChemistry() + getChemistry();
    }

    /**
     * Each getSlotChemistry call rebuilds the link list through computeChemistryBonuses, so one
     * sum builds it eleven times.
     */
    public int sumLinkChemistry() {
        int sum = 0;
        for (int i = 0; i < 11; i++) {
            sum += getSlotChemistry(i);
        }
        return sum;
    }

    public int getChemistry() {
        return this.extendedFormula ? computeChemistryWithReserves() : computeBaseChemistry();
    }

    // Average starter rating, raised by how far players exceed that average.
    private int computeBaseChemistry() {
        // Empty starter slots add 0 through getOverallRating, which pulls the average down.
        int sum = 0;
        int index = 0;
        while (index < 11) {
            sum += getOverallRating(index);
            index++;
        }
        double base = sum;
        double avg = base / 11.0;
        double excess = 0.0;
        index = 0;
        while (index < 11) {
            double diff = getOverallRating(index) - avg;
            if (diff > 0.0) {
                excess += diff;
            }
            index++;
        }
        // The sum plus the excess is rounded first, then divided and truncated; ten starters at 80
        // and one at 91 give sum 891, avg 81, excess 10, round(901) / 11 = 81.9, returned as 81.
        return (int) (Math.round(base + excess) / 11.0);
    }

    // Like computeBaseChemistry, but filled reserve slots join the average and their excess counts half.
    private int computeChemistryWithReserves() {
        int total = 0;
        for (int index = 0; index < 11; index++) {
            total += getOverallRating(index);
        }
        int reserveCount = 0;
        // Only filled reserve slots enter the total and the divisor, so an empty reserve does not
        // lower the mean here.
        for (int index = 11; index < 18; index++) {
            if (hasPlayerAt(index)) {
                total += getOverallRating(index);
                reserveCount++;
            }
        }
        double totalDouble = total;
        double meanAll = totalDouble / (reserveCount + 11);
        double bonus = 0.0;
        for (int index = 0; index < 11; index++) {
            double diff = getOverallRating(index) - meanAll;
            if (diff > 0.0) {
                bonus += diff;
            }
        }
        for (int index = 11; index < 18; index++) {
            if (hasPlayerAt(index)) {
                double diff = getOverallRating(index) - meanAll;
                if (diff > 0.0) {
                    bonus += diff / 2.0;
                }
            }
        }
        // Eleven starters at 80 and two reserves at 90 give total 1060 over 13 (mean 81.54); the
        // starters add nothing, each reserve adds 8.46 / 2, so round(1068.46) / 13 = 82.15, giving
        // 82.
        int result = (int) (Math.round(totalDouble + bonus) / (double) (reserveCount + 11));
        // Each empty reserve slot then costs one point, clamped at 0; with five empty reserves the
        // 82 above becomes 77.
        if (this.hasReserves) {
            result -= countEmptyReserves();
            if (result < 0) {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Wrong-position or empty slots score 0, icon and special chemistry cards score the full 3,
     * and others add the tiers of every link matching their club, nation or league, capped at 3.
     */
    public int getSlotChemistry(int i) {
        if (!isInCorrectPosition(i)) {
            return 0;
        }
        app.cards.Player player = getPlayer(i);
        if (player.isIcon() || player.getCardType().clubHeroesChemistry() || player.getCardType().hasPremiumChemistry()) {
            return 3;
        }
        int result = 0;
        // An entry's style must match as well as its index, because club, nation and league ids
        // come from separate maps and can share a number.
        for (DraftProgress draftProgress : computeChemistryBonuses()) {
            if (draftProgress.getStyle() == ChemistryStyle.CHEMISTRY_CLUB && draftProgress.getIndex() == player.getClubId()) {
                result += draftProgress.getTier();
            }
            if (draftProgress.getStyle() == ChemistryStyle.CHEMISTRY_NATION && draftProgress.getIndex() == player.getNationId()) {
                result += draftProgress.getTier();
            }
            if (draftProgress.getStyle() == ChemistryStyle.CHEMISTRY_LEAGUE && draftProgress.getIndex() == player.getLeagueId()) {
                result += draftProgress.getTier();
            }
        }
        return Math.min(result, 3);
    }

    /**
     * Scans all 23 slots and returns the first player with that id, or null when none matches.
     */
    public app.cards.Player findPlayerById(int playerId) {
        for (app.cards.Player player : this.slots) {
            if (player != null && player.getId() == playerId) {
                return player;
            }
        }
        return null;
    }

    /**
     * Counts links only for starters in their correct position, keeping clubs, nations and leagues
     * in separate maps so equal ids of different kinds stay apart.
     */
    public List<DraftProgress> computeChemistryBonuses() {
        Map<Integer, DraftProgress> leagues = new HashMap();
        Map<Integer, DraftProgress> nations = new HashMap();
        Map<Integer, DraftProgress> clubs = new HashMap();
        for (int i = 0; i < 11; i++) {
            app.cards.Player player = getPlayer(i);
            if (player != null) {
                if (isInCorrectPosition(i)) {
                    // Icons and club-hero cards never add to a club count.
                    if (!player.isIcon() && !player.getCardType().clubHeroesChemistry()) {
                        addClubChemistry(clubs, player.getClubId());
                    }
                    // An icon counts twice toward its nation, every other player once.
                    addNationChemistry(nations, player.getNationId(), player.isIcon() ? 2 : 1);
                    if (!player.isIcon()) {
                        // Icons add nothing to a league; club-hero or premium-chemistry cards add
                        // two, others one.
                        addLeagueChemistry(leagues, player.getLeagueId(), (player.getCardType().clubHeroesChemistry() || player.getCardType().hasPremiumChemistry()) ? 2 : 1);
                    }
                }
            }
        }
        // The reward entry adds one nation link and one league link even when no starter shares
        // them.
        RewardRegistry.RewardEntry rewardEntry = this.cfgInfo;
        if (rewardEntry != null) {
            addNationChemistry(nations, rewardEntry.nationId, 1);
            addLeagueChemistry(leagues, this.cfgInfo.leagueId, 1);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(leagues.values());
        arrayList.addAll(clubs.values());
        arrayList.addAll(nations.values());
        // Negating Integer.compare sorts entries by score from highest to lowest.
        Collections.sort(arrayList, new Comparator<DraftProgress>() {
            @Override
            public int compare(DraftProgress draftProgress, DraftProgress draftProgress2) {
                return -Integer.compare(draftProgress.getScore(), draftProgress2.getScore());
            }
        });
        return arrayList;
    }

    /**
     * A club's first player creates its entry with one pick; each later player increments it once.
     */
    private void addClubChemistry(Map<Integer, DraftProgress> map, int clubId) {
        DraftProgress chemistry = map.get(clubId);
        if (chemistry != null) {
            chemistry.incrementPicks();
        } else {
            DraftProgress draftProgress = new DraftProgress(ChemistryStyle.CHEMISTRY_CLUB, clubId, 1);
            map.put(clubId, draftProgress);
        }
    }

    /**
     * A new league entry starts at the given pick count; an existing one is incremented that many
     * times, so adding 2 and then 1 gives 3.
     */
    private void addLeagueChemistry(Map<Integer, DraftProgress> map, int leagueId, int picks) {
        DraftProgress chemistry = map.get(leagueId);
        if (chemistry != null) {
            for (int n = 0; n < picks; n++) {
                chemistry.incrementPicks();
            }
            return;
        }
        DraftProgress draftProgress = new DraftProgress(ChemistryStyle.CHEMISTRY_LEAGUE, leagueId, picks);
        map.put(leagueId, draftProgress);
    }

    /**
     * Same accumulation as addLeagueChemistry, for the nation map.
     */
    private void addNationChemistry(Map<Integer, DraftProgress> map, int nationId, int picks) {
        DraftProgress chemistry = map.get(nationId);
        if (chemistry != null) {
            for (int n = 0; n < picks; n++) {
                chemistry.incrementPicks();
            }
            return;
        }
        DraftProgress draftProgress = new DraftProgress(ChemistryStyle.CHEMISTRY_NATION, nationId, picks);
        map.put(nationId, draftProgress);
    }

    public boolean isStartingXIFull() {
        for (int i = 0; i < 11; i++) {
            if (this.slots[i] == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the reward entry's id, or 0 when no link is set.
     */
    public int getClubLinkId() {
        RewardRegistry.RewardEntry rewardEntry = this.cfgInfo;
        if (rewardEntry != null) {
            return rewardEntry.id;
        }
        return 0;
    }

    /**
     * Checks every other slot of the 23 for the same base id and returns false without changing
     * anything on a match; the target slot is skipped, so a slot's own card can be replaced by
     * another version of itself.
     */
    public boolean setPlayer(int i, app.cards.Player player) {
        if (!this.allowDuplicates) {
            for (int other = 0; other < 23; other++) {
                if (other != i) {
                    app.cards.Player otherPlayer = this.slots[other];
                    if (otherPlayer != null && otherPlayer.getBaseId() == player.getBaseId()) {
                        return false;
                    }
                }
            }
        }
        this.slots[i] = player;
        return true;
    }

    public void removePlayer(int i) {
        this.slots[i] = null;
    }

    /**
     * A swap only moves cards already in the lineup, so it skips the duplicate check.
     */
    public void swapPlayers(int first, int second) {
        app.cards.Player[] slotsArray = this.slots;
        app.cards.Player player = slotsArray[first];
        slotsArray[first] = slotsArray[second];
        slotsArray[second] = player;
    }

    /**
     * The link is only read when chemistry or the link id is computed, so it can be set before or
     * after players are placed.
     */
    public void setLink(RewardRegistry.RewardEntry rewardEntry) {
        this.cfgInfo = rewardEntry;
    }

    /**
     * Lists all 23 slots, with 0 for each empty one, so the positions in the list match slot
     * indices.
     */
    public List<Integer> getAllPlayerIdsOrZero() {
        ArrayList arrayList = new ArrayList();
        for (app.cards.Player player : this.slots) {
            arrayList.add(Integer.valueOf(player == null ? 0 : player.getId()));
        }
        return arrayList;
    }

    public List<Integer> getLineupIds() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 11; i++) {
            app.cards.Player player = this.slots[i];
            arrayList.add(Integer.valueOf(player != null ? player.getId() : 0));
        }
        return arrayList;
    }

    public List<Integer> getAllPlayerIds() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 23; i++) {
            app.cards.Player player = this.slots[i];
            arrayList.add(Integer.valueOf(player != null ? player.getId() : 0));
        }
        return arrayList;
    }

    /**
     * Despite the name, this collects each player's global id, with 0 for empty slots.
     */
    public List<Integer> getRatingList() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 23; i++) {
            app.cards.Player player = this.slots[i];
            arrayList.add(Integer.valueOf(player != null ? player.getGlobalId() : 0));
        }
        return arrayList;
    }

    public List<Integer> getStarterIds() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 11; i++) {
            app.cards.Player player = this.slots[i];
            arrayList.add(Integer.valueOf(player != null ? player.getId() : 0));
        }
        return arrayList;
    }

    /**
     * Starter counterpart of getRatingList: it also collects global ids, not ratings.
     */
    public List<Integer> getStarterRatings() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 11; i++) {
            app.cards.Player player = this.slots[i];
            arrayList.add(Integer.valueOf(player != null ? player.getGlobalId() : 0));
        }
        return arrayList;
    }

    /**
     * Reports each starter's own position, not the slot's, with null for empty slots.
     */
    public List<String> getPositionNames() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 11; i++) {
            app.cards.Player player = this.slots[i];
            arrayList.add(player != null ? player.getPosition() : null);
        }
        return arrayList;
    }

    /**
     * Each rating getter returns 0 for an empty slot, so averages and chemistry can sum across
     * gaps without null checks.
     */
    public int getAttackRating(int i) {
        app.cards.Player player = this.slots[i];
        return player == null ? 0 : player.getAttack();
    }

    public int getPaceRating(int i) {
        app.cards.Player player = this.slots[i];
        return player == null ? 0 : player.getPace();
    }

    public int getPassRating(int i) {
        app.cards.Player player = this.slots[i];
        return player == null ? 0 : player.getPassing();
    }

    public int getDribbleRating(int i) {
        app.cards.Player player = this.slots[i];
        return player == null ? 0 : player.getDribbling();
    }

    public int getDefenseRating(int i) {
        app.cards.Player player = this.slots[i];
        return player == null ? 0 : player.getDefending();
    }

    public int getPhysicalRating(int i) {
        app.cards.Player player = this.slots[i];
        return player == null ? 0 : player.getPhysical();
    }

    public int getOverallRating(int i) {
        app.cards.Player player = this.slots[i];
        return player == null ? 0 : player.getOverall();
    }

    public void setExtendedFormula(boolean extendedFormula) {
        this.extendedFormula = extendedFormula;
    }

    public void setAllowDuplicates(boolean allowDuplicates) {
        this.allowDuplicates = allowDuplicates;
    }

    public void setHasReserves(boolean hasReserves) {
        this.hasReserves = hasReserves;
    }

    public CardSet getSquadInfo() {
        return this.squadInfo;
    }

    /**
     * Reads the position from the card set's link for that slot, whether or not a player is there.
     */
    public String getSlotPositionName(int i) {
        return getSquadInfo().links.get(i).position;
    }

    public RewardRegistry.RewardEntry getLink() {
        return this.cfgInfo;
    }

    /**
     * Unlike the id-list methods, this drops empty slots, so list positions no longer match slot
     * indices.
     */
    public List<app.cards.Player> getPlayers() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 23; i++) {
            app.cards.Player player = this.slots[i];
            if (player != null) {
                arrayList.add(player);
            }
        }
        return arrayList;
    }
}
