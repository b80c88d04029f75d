/*
 * Inflates the pitch layout and checks that PitchRenderer.applyColors tints the pitch lines and a
 * corner flag and gives the grass view a drawable. The renderer is built from a GrassCell, a
 * number and three colours. The assertions show white landing on the lines and red on flag4's
 * flag; where blue goes is not checked.
 */
package com.solvenix.dogefut23.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The match screen's pitch (fragment_pitch) as PitchFragment hands it to the renderer once the tifo runs.
 * (PitchFragment itself stops before, at OutlineRegistry's hidden formation names.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PitchRendererTest {

    @Test
    public void thePitchTakesTheMatchColours() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The layout is inflated with no parent, so the root is not attached and only the view
        // tree is used.
        View root = LayoutInflater.from(activity).inflate(R.layout.fragment_pitch, null);
        ViewGroup pitch = root.findViewById(R.id.pitch);

        new PitchRenderer(new GrassCell(R.drawable.field2, 0), 0, Color.WHITE, Color.BLUE, Color.RED)
                .applyColors(activity, pitch, root.findViewById(R.id.stadium).findViewById(R.id.tifo_image));
        // PorterDuffColorFilter compares by colour and mode, so this checks both the colour white
        // and the mode SRC_ATOP.
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) pitch.findViewById(R.id.lines)).getColorFilter());
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) pitch.findViewById(R.id.flag4).findViewById(R.id.flag)).getColorFilter());
        // The grass view gets a drawable, from the GrassCell the renderer was given.
        assertNotNull(((ImageView) pitch.findViewById(R.id.grass)).getDrawable());
    }
}
