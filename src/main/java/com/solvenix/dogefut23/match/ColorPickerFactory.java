/*
 * Builds the content of the colour-picker dialog. It inflates the layout, fills a seven-column
 * grid with a ColorAdapter, and wires item taps to a ColorItemClickListener, which is given the
 * dialog so it can close it.
 */
package com.solvenix.dogefut23.match;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.smoqgames.belvelin23.R;

import app.kit.ColorAdapter;

import app.dialog.Dialog2;

class ColorPickerFactory implements Dialog2.DialogViewFactory {

    final ColorButtonListener colorButtonListener;

    ColorPickerFactory(ColorButtonListener colorButtonListener) {
        this.colorButtonListener = colorButtonListener;
    }

    @Override
    public View createView(ViewGroup viewGroup, Dialog2 dialog) {
        // attachToRoot is false, so the dialog attaches the returned view itself.
        ViewGroup rootView = (ViewGroup) colorButtonListener.fragment.activity.getLayoutInflater().inflate(R.layout.dialog_choose_color, viewGroup, false);
        GridView gridView = (GridView) rootView.findViewById(R.id.gridview);
        gridView.setNumColumns(7);
        ColorAdapter mAdapter = new ColorAdapter(colorButtonListener.fragment.activity, colorButtonListener.fragment.inflater, gridView);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new ColorItemClickListener(this, mAdapter, dialog));
        return rootView;
    }
}
