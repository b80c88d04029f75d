/*
 * Checks that DrawView.draw copes with a link whose header view is set but whose footer view is
 * null. The test passes if draw returns without throwing; it has no assertion.
 */
package com.solvenix.dogefut23.squadbuilder;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import app.draft.SlotViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawViewTest {

    /** A link whose second slot has no view yet is skipped, not drawn into a crash. */
    @Test
    public void aLinkWithoutItsFooterViewIsSkipped() {
        Application context = RuntimeEnvironment.getApplication();
        SlotViews link = new SlotViews();
        link.headerView = new FrameLayout(context);
        // A null attribute set, as for a view made in code.
        DrawView view = new DrawView(context, null);
        view.setViewLines(Collections.singletonList(link));

        // Drawing into a 10 by 10 bitmap runs the view's drawing without attaching it to a window.
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
    }
}
