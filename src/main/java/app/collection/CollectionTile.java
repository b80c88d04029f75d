/*
 * Holds one collection grid tile: its image and title resource ids, its owned and total counts,
 * and the Runnable that CollectionGridFragment runs when the tile is tapped.
 */
package app.collection;

public class CollectionTile {

    private int imageRes;
    private int titleRes;
    private int count;
    private int total;
    private Runnable action;

    public CollectionTile(int imageRes, int titleRes, int count, int total, Runnable action) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.count = count;
        this.total = total;
        this.action = action;
    }

    public int getImageRes() {
        return imageRes;
    }

    public Runnable getAction() {
        return action;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
