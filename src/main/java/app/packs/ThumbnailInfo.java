/*
 * Plain holder for a large and a small bitmap, a name and a count.
 */
package app.packs;

import android.graphics.Bitmap;

public class ThumbnailInfo {
    public Bitmap image;
    public Bitmap imageSmall;
    public String name;
    public int count;
}
