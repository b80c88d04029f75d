/*
 * Applies a colour tapped in the picker grid. The owning button's colorIndex selects the primary,
 * secondary or tertiary setter on the fragment's listener. The tifo style is then reapplied to the
 * captured pitch views, the matching swatch is recoloured, and the dialog is closed.
 */
package com.solvenix.dogefut23.match;

import android.view.View;
import android.widget.AdapterView;

import app.kit.ColorAdapter;

import app.dialog.Dialog2;

import text2.StringDecoder;

class ColorItemClickListener implements AdapterView.OnItemClickListener {

    final ColorPickerFactory colorPickerFactory;
    final ColorAdapter adapter;
    final Dialog2 dialog;

    ColorItemClickListener(ColorPickerFactory colorPickerFactory, ColorAdapter mAdapter, Dialog2 dialog) {
        this.colorPickerFactory = colorPickerFactory;
        this.adapter = mAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be boxed Integer colours, or this cast fails.
        int color = (Integer) adapter.getItem(position);
        ColorButtonListener colorButtonListener = colorPickerFactory.colorButtonListener;
        switch (colorButtonListener.colorIndex) {
            case 0:
                colorButtonListener.fragment.listener.setPrimaryColor(color);
                break;
            case 1:
                colorButtonListener.fragment.listener.setSecondaryColor(color);
                break;
            case 2:
                colorButtonListener.fragment.listener.setTertiaryColor(color);
                break;
            default:
                // An index outside 0–2 throws before anything is repainted.
                throw new RuntimeException(StringDecoder.decode(new byte[]{}));
        }
        // The style is read only after the setter has run.
        PitchRenderer pitchRenderer = colorButtonListener.fragment.listener.getTifoStyle();
        pitchRenderer.applyColors(colorButtonListener.fragment.activity, colorButtonListener.pitch, colorButtonListener.tifoImage);
        // colorViewIds is indexed by the same colorIndex, so the swatch that changes matches the
        // button that was pressed.
        colorButtonListener.fragment.rootView.findViewById(colorButtonListener.fragment.colorViewIds[colorButtonListener.colorIndex]).setBackgroundColor(color);
        dialog.close();
    }
}
