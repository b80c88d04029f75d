/*
 * Keeps a draft's state in memory and writes each change through to shared preferences, using the
 * base class's save and remove helpers. The state is a name, a level, a selection, a state code, a
 * label, a flag, a 23-entry integer list and up to four stored pairs of values. load fills every
 * field from storage and must run before the getters return stored values. Setters change the
 * field and its stored key together. addSlot appends a pair and may raise the state, and
 * getCurrentSlot reads the last pair. The alias getters at the end only forward to the generic
 * members.
 */
package app.activity;

import android.content.Context;
import android.content.SharedPreferences;

import app.nav.SharedPrefsStore;
import text2.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DraftRepository extends SharedPrefsStore {

    private String name;
    private int level;
    /**
     * Public, and replaced with a new list by setItems, load and clearItems, so a caller holding
     * an earlier reference keeps the old list.
     */
    public List<Integer> items = new ArrayList<>();
    private int selection;
    private int state;
    private String label;
    /**
     * Parallel to secondSlots: index i in both lists is one stored pair. load, addSlot and reset
     * keep the two sizes equal, and getCurrentSlot depends on that.
     */
    public List<Integer> firstSlots = new ArrayList<>();
    private boolean flag;
    public List<Integer> secondSlots = new ArrayList<>();
    private static final String flagKey = StringDecoder.decode(new byte[]{});
    private static final String nameKey = StringDecoder.decode(new byte[]{});
    private static final String listPrefix = StringDecoder.decode(new byte[]{});
    private static final String levelKey = StringDecoder.decode(new byte[]{});
    private static final String firstSlotPrefix = StringDecoder.decode(new byte[]{});
    private static final String secondSlotPrefix = StringDecoder.decode(new byte[]{});
    private static final String stateKey = StringDecoder.decode(new byte[]{});
    private static final String selectionKey = StringDecoder.decode(new byte[]{});
    private static final String labelKey = StringDecoder.decode(new byte[]{});

    public DraftRepository(Context context) {
        super(context);
    }

    /**
     * The key is the prefix, a decoded separator and the decimal index, so each slot index has its
     * own preference entry; the other two key helpers follow the same pattern.
     */
    private String firstSlotKey(int idx) {
        return firstSlotPrefix + StringDecoder.decode(new byte[]{}) + idx;
    }

    private String secondSlotKey(int idx) {
        return secondSlotPrefix + StringDecoder.decode(new byte[]{}) + idx;
    }

    private String listItemKey(int idx) {
        return listPrefix + StringDecoder.decode(new byte[]{}) + idx;
    }

    /**
     * Copies the list into memory but writes only entries 0 to 22. A list shorter than 23 throws
     * IndexOutOfBoundsException before commit, after this.items has already been replaced. Entries
     * past 22 stay in memory but are never stored.
     */
    public void setItems(List<Integer> items) {
        SharedPreferences.Editor editor = getPreferences().edit();
        this.items = new ArrayList<>(items);
            for (int i = 0; i < 23; i++) {
                editor.putInt(listItemKey(i), items.get(i));
            }
        editor.commit();
    }


    public void setName(String name) {
        this.name = name;
        saveString(nameKey, name);
    }

    public void setState(int state) {
        this.state = state;
        saveInt(stateKey, state);
    }

    public void setLabel(String label) {
        this.label = label;
        saveString(labelKey, label);
    }

    /**
     * Until this runs, the fields hold Java defaults (null, 0, false) and the lists are empty.
     */
    @Override
    public void load() {
        SharedPreferences prefs = getPreferences();
        this.flag = prefs.getBoolean(flagKey, false);
        this.state = prefs.getInt(stateKey, 0);
        // A missing label produces a new random UUID on each load and is not saved, so it changes
        // between loads until setLabel stores one.
        this.label = prefs.getString(labelKey, UUID.randomUUID().toString());

        this.firstSlots = new ArrayList<>();
        this.secondSlots = new ArrayList<>();
        // Reads pairs in order and stops at the first slot where either value is missing, or is
        // stored as -1. For example, with slots 0, 1 and 3 stored, only two pairs load.
        for (int slotIndex = 0; slotIndex < 4; slotIndex++) {
            String firstKey = firstSlotKey(slotIndex);
            String secondKey = secondSlotKey(slotIndex);
            int item1 = prefs.getInt(firstKey, -1);
            int item2 = prefs.getInt(secondKey, -1);
            if (item1 == -1 || item2 == -1) {
                break;
            }

            firstSlots.add(item1);
            secondSlots.add(item2);
        }

        this.items = new ArrayList<>();
        // Only the presence of item 0 is checked. If it exists, all 23 entries are read, with 0
        // for any missing one; otherwise 23 zeros are used.
        if (prefs.contains(listItemKey(0))) {
            for (int i = 0; i < 23; i++) {
                int item = prefs.getInt(listItemKey(i), 0);
                items.add(item);
            }
        } else {
            for (int i = 0; i < 23; i++) {
                items.add(0);
            }
        }

        this.name = prefs.getString(nameKey, null);
        // -1 is the default, the same value reset writes.
        this.selection = prefs.getInt(selectionKey, -1);
        this.level = prefs.getInt(levelKey, 0);

    }

    /**
     * Appends at index firstSlots.size() without checking the four-slot limit, so a fifth call
     * writes slot 4, which load never reads.
     */
    public void addSlot(int item1, int item2) {
        SharedPreferences.Editor editor = getPreferences().edit();

        int thisSlot = firstSlots.size();

        // store the item pair
        editor.putInt(firstSlotKey(thisSlot), item1);
        editor.putInt(secondSlotKey(thisSlot), item2);

        firstSlots.add(item1);
        secondSlots.add(item2);

        // state 3 once the second value is higher or all four slots are filled
        if (item2 > item1 || (thisSlot + 1) >= 4) {
            this.state = 3;
            editor.putInt(stateKey, 3);
        }

        // The pair and any new state are committed in one write.
        editor.commit();
    }


    /**
     * Issues many separate writes instead of one editor. The flag and the label are not touched.
     */
    public void reset() {
        setState(0);
        removeKey(firstSlotKey(0));
        removeKey(firstSlotKey(1));
        removeKey(firstSlotKey(2));
        removeKey(firstSlotKey(3));
        firstSlots.clear();
        removeKey(secondSlotKey(0));
        removeKey(secondSlotKey(2));
        removeKey(secondSlotKey(1));
        removeKey(secondSlotKey(3));
        secondSlots.clear();
        setName(null);
        setLevel(0);
        clearItems();
        setSelection(-1);
    }

    /**
     * Writes 23 explicit zeros, so load's check on item 0 then finds it present.
     */
    public void clearItems() {
        SharedPreferences.Editor editor = getPreferences().edit();
        items = new ArrayList<>();
        for (int i = 0; i < 23; i++) {
            items.add(0);
            editor.putInt(listItemKey(i), 0);
        }

        editor.commit();
    }

    public boolean isFlag() {
        return flag;
    }

    public int getLevel() {
        return level;
    }

    public List<Integer> getFirstSlots() {
        return firstSlots;
    }

    public List<Integer> getSecondSlots() {
        return secondSlots;
    }

    public int getSelection() {
        return selection;
    }

    public List<Integer> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public int getSlotCount() {
        return getFirstSlots().size();
    }

    /**
     * Returns the pair count when the last pair's first value is greater than its second,
     * otherwise the count minus one, and 0 with no pairs. For example, (3,1),(2,5) gives 1, and
     * (3,1),(6,2) gives 2. Equal values count as not greater.
     */
    public int getCurrentSlot() {
        int slots = getSlotCount();
        int currentSlot = 0;
        if (slots != 0 ) {
            if (getFirstSlots().get(slots-1) > getSecondSlots().get(slots-1)) {
                currentSlot = slots;
            } else {
                currentSlot = slots-1;
            }
        }
        return currentSlot;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
        saveBoolean(flagKey, flag);
    }

    public void setLevel(int level) {
        this.level = level;
        saveInt(levelKey, level);
    }

    public void setSelection(int selection) {
        this.selection = selection;
        saveInt(selectionKey, selection);
    }

    /**
     * From here on, each method only forwards to a generic getter or to setState and adds no logic
     * of its own.
     */
    public String getLeagueId() {
        return getName();
    }

    public List<Integer> getPlayerIds() {
        return getItems();
    }

    public int getFormationName() {
        return getLevel();
    }

    public List<Integer> getPlayerScores() {
        return getFirstSlots();
    }

    public List<Integer> getOpponentScores() {
        return getSecondSlots();
    }

    public int getWinCount() {
        return getCurrentSlot();
    }

    public boolean isDraftComplete() {
        return isFlag();
    }

    public int getMode() {
        return getState();
    }

    public void setMode(int mode) {
        setState(mode);
    }
}
