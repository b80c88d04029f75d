/*
 * Draws rewards without repeats from a shown list, optionally weighted by rarity. draw builds a
 * fresh weighted picker for each pick over the indices not yet taken, and records both the index
 * and the reward. rarityOf turns a card's rating into a Rarity whose odds become that reward's
 * weight.
 */
package app.draw;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.drop.Rarity;

import app.cards.Card;
import app.util.WeightedPicker2;
import rewards.ItemReward;
import rewards.Reward;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/** The drop after a pack-and-play match: draws rewards out of the shown ones, rarer ones less often. */
public class PackDraw {
    private final MainActivity activity;
    private final List<Reward> cards;
    private final Random random;
    private final boolean weighted;
    private final List<Reward> drawn = new ArrayList<>();
    /**
     * Holds indices into the list given to draw. They stay taken across calls, so later calls must
     * pass the same list.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();

    public PackDraw(MainActivity activity, List<Reward> cards, Random random, boolean weighted) {
        this.activity = activity;
        this.cards = cards;
        this.random = random;
        this.weighted = weighted;
    }

    /** The rarity of a card reward from its rating (the higher, the rarer); other rewards are special items. */
    public static Rarity rarityOf(MainActivity activity, Reward reward) {
        Rarity[] rarities = Rarity.values();
        if (!(reward instanceof ItemReward)) {
            return rarities[0];
        }
        Card card = activity.getAppComponent().getDataStore().findCard(((ItemReward) reward).getCardId());
        // A rating of 93 gives (99 - 93) / 3 = 2. A card that is not found takes the last rarity,
        // and ratings past either end are clamped into range.
        int index = card == null ? rarities.length - 1 : (99 - card.rating) / 3;
        return rarities[Math.max(0, Math.min(rarities.length - 1, index))];
    }

    /** Draws count different rewards out of from; each one's chance follows its rarity's odds when weighted. */
    public void draw(List<Reward> from, int count) {
        for (int n = 0; n < count; n++) {
            WeightedPicker2<Integer> picker = new WeightedPicker2<>(random);
            for (int i = 0; i < from.size(); i++) {
                if (!selected.contains(i)) {
                    // Unweighted draws give every open index weight 1; weighted ones use the
                    // rarity's odds cut to a whole number.
                    picker.add(weighted ? (int) rarityOf(activity, from.get(i)).getOdds() : 1, i);
                }
            }
            Integer index = picker.pick();
            // A null pick ends the drawing early, leaving fewer than count rewards drawn.
            if (index == null) {
                return;
            }
            selected.add(index);
            drawn.add(from.get(index));
        }
    }

    public List<Reward> getDrawn() {
        return drawn;
    }

    public Set<Integer> getSelectedIndices() {
        return selected;
    }

    /** The x position of each reward's slot, spread over the screen's width. */
    public int[][] getSlotPositions() {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int[] xs = new int[cards.size()];
        for (int i = 0; i < xs.length; i++) {
            // A width of 1080 with four cards gives x positions 0, 270, 540 and 810.
            xs[i] = width * i / Math.max(1, xs.length);
        }
        return new int[][]{xs};
    }
}
