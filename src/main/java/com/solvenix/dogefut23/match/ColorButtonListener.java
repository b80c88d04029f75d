/*
 * Handles a click on one of the stadium's colour buttons. It remembers the colour slot and the
 * pitch views to repaint, and opens the picker dialog through the fragment.
 */
package com.solvenix.dogefut23.match;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class ColorButtonListener implements View.OnClickListener {

    final StadiumFragment fragment;
    /**
     * ColorItemClickListener maps 0, 1 and 2 to the primary, secondary and tertiary setters; any
     * other value makes it throw.
     */
    final int colorIndex;
    final ViewGroup pitch;
    final ImageView tifoImage;

    ColorButtonListener(StadiumFragment stadiumFragment, int i, ViewGroup pitch, ImageView tifo_image) {
        this.fragment = stadiumFragment;
        this.colorIndex = i;
        this.pitch = pitch;
        this.tifoImage = tifo_image;
    }

    @Override
    public void onClick(View view) {
        fragment.showDialog(new ColorPickerFactory(this));
    }
}
