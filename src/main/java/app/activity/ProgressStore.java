package app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.nav.SharedPrefsStore;

/**
 * The draft in progress: its state, id, label, chosen formation, squad, and the scores of the
 * matches played with it.
 */
public class ProgressStore extends SharedPrefsStore {
    private static final String NAME = "name";
    private static final String LABEL = "label";
    private static final String ITEMS = "items";
    private static final String SLOTS = "slots";

    private final IntSetting state;
    private final IntSetting selection;
    private final IntSetting level;
    private final BooleanSetting flag;
    private String name;
    private String label;
    private List<Integer> items;
    private List<Integer> slots;

    public ProgressStore(Context context) {
        super(context);
        state = new IntSetting("state", 0);
        selection = new IntSetting("selection", -1);
        level = new IntSetting("level", 0);
        flag = new BooleanSetting("flag", false);
    }

    @Override
    public void load() {
        SharedPreferences prefs = getPreferences();
        state.load(prefs);
        selection.load(prefs);
        level.load(prefs);
        flag.load(prefs);
        name = prefs.getString(NAME, null);
        label = prefs.getString(LABEL, null);
        items = parse(prefs.getString(ITEMS, ""));
        slots = parse(prefs.getString(SLOTS, ""));
    }

    private static List<Integer> parse(String text) {
        List<Integer> list = new ArrayList<>();
        for (String each : TextUtils.split(text, ",")) {
            list.add(Integer.parseInt(each));
        }
        return list;
    }

    /** Clears the draft, back to no draft in progress. */
    public void reset() {
        setState(0);
        setSelection(-1);
        setLevel(0);
        setFlag(false);
        setName(null);
        setLabel(null);
        setItems(new ArrayList<>());
        slots = new ArrayList<>();
        saveString(SLOTS, "");
    }

    public int getState() {
        return state.getValue();
    }

    public void setState(int value) {
        state.setValue(value);
    }

    public int getSelection() {
        return selection.getValue();
    }

    public void setSelection(int value) {
        selection.setValue(value);
    }

    public int getLevel() {
        return level.getValue();
    }

    public void setLevel(int value) {
        level.setValue(value);
    }

    public void setFlag(boolean value) {
        flag.setValue(value);
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
        saveString(NAME, value);
    }

    public void setLabel(String value) {
        label = value;
        saveString(LABEL, value);
    }

    public List<Integer> getItems() {
        return items;
    }

    public void setItems(List<Integer> value) {
        items = new ArrayList<>(value);
        saveString(ITEMS, TextUtils.join(",", items));
    }

    /** Records the score of one more match played with the draft. */
    public void addSlot(int homeGoals, int awayGoals) {
        slots.add(homeGoals);
        slots.add(awayGoals);
        saveString(SLOTS, TextUtils.join(",", slots));
    }

    /** The number of matches played with the draft. */
    public int getSlotCount() {
        return slots.size() / 2;
    }
}
