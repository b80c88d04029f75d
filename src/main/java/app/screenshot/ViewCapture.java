/*
 * Copies a view's drawing cache into a square bitmap with a white background, whose side is the
 * view height less any overlay height.
 */
package app.screenshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class ViewCapture {

	// Renders the view into a square white bitmap, optionally shifted up by the overlay's height.
	public static Bitmap captureView(View view, View overlayView, boolean offset) {
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache(true);
		Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);

		// With height 1200 and overlay 200 the side is 1000; a 1080-wide capture is drawn at x =
		// -40, cropping 40 px per side.
		int size = b.getHeight();
		if (overlayView != null) {
			size = size - overlayView.getHeight();
		}

		Bitmap squareBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		squareBitmap.eraseColor(Color.WHITE);
		Canvas c = new Canvas(squareBitmap);
		c.drawBitmap(b, (size - b.getWidth()) / 2, offset ? -overlayView.getHeight() : 0, null);
		return squareBitmap;
	}
}
