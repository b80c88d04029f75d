/*
 * Holds the colors, tifo index and grass choice of a pitch and applies them to a pitch layout.
 * Lines, goals and the four corner flags are tinted, the border image comes from TifoCatalog, and
 * the grass is drawn either from a plain drawable or by masking a shared texture.
 */
package com.solvenix.dogefut23.match;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smoqgames.belvelin23.R;

public class PitchRenderer {
    /**
     * Arguments are stored as given; formationIndex must be a valid index into
     * TifoCatalog.instance.tifos when applyColors runs.
     */
    public PitchRenderer(GrassCell grass, int formationIndex, int pitchLines, int goalColor, int flagColor) {
        this.kit = grass;
        this.linesColor = pitchLines;
        this.goalsColor = goalColor;
        this.flagColor = flagColor;
        this.formationIndex = formationIndex;
    }

    GrassCell kit;
    int linesColor;
    int goalsColor;
    int flagColor;
    int formationIndex;

    /**
     * When grass.revealed is false, grass.row is shown as is. Otherwise the field2 texture fills a
     * new ARGB_8888 bitmap and grass.row is drawn over it with DST_IN, which keeps texture pixels
     * in proportion to the mask's alpha, so the pattern's shape is cut out of the shared texture.
     */
    static public void applyGrassTexture(Activity activity, ImageView view, GrassCell grass) {
        if (!grass.revealed) {
            view.setImageResource(grass.row);
            return;
        }

        Paint paint = new Paint();
        Bitmap grassBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.field2);
        Bitmap maskBitmap = BitmapFactory.decodeResource(activity.getResources(), grass.row);

        int width = grassBitmap.getWidth();
        int height = grassBitmap.getHeight();
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(resultBitmap);

        Rect rect = new Rect(0, 0, width, height);

        Paint pp = new Paint();
        pp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mCanvas.drawBitmap(grassBitmap, null, rect, paint);
        // The mask is drawn unscaled from the top-left corner, unlike the texture, which is
        // stretched to rect.
        mCanvas.drawBitmap(maskBitmap, 0, 0, pp);
        view.setImageBitmap(resultBitmap);
    }

    public void applyColors(Activity activity, ViewGroup vv, ImageView pitchBorder) {
        ((ImageView)vv.findViewById(R.id.lines)).setColorFilter(linesColor);
        ((ImageView)vv.findViewById(R.id.goals)).setColorFilter(goalsColor);

        ((ImageView)vv.findViewById(R.id.flag1).findViewById(R.id.flag)).setColorFilter(flagColor);
        ((ImageView)vv.findViewById(R.id.flag2).findViewById(R.id.flag)).setColorFilter(flagColor);
        ((ImageView)vv.findViewById(R.id.flag3).findViewById(R.id.flag)).setColorFilter(flagColor);
        ((ImageView)vv.findViewById(R.id.flag4).findViewById(R.id.flag)).setColorFilter(flagColor);

        // The tifo image is chosen by formationIndex; an index outside the catalog list throws.
        pitchBorder.setImageResource(TifoCatalog.instance.tifos.get(formationIndex).imageRes);

        ImageView grass = vv.findViewById(R.id.grass);
        applyGrassTexture(activity, grass, kit);
    }
}
