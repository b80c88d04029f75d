/*
 * Stadium customisation screen. setupView reads the listener's PitchRenderer to set the grass
 * texture, the tifo picture and three colour swatches, and it hides the players container. The
 * pitch colours are applied through a root layout callback. Tifo and grass taps are forwarded to
 * the listener, and each colour button opens the picker. newInstance must supply the listener
 * before setupView runs, because setupView dereferences it.
 */
package com.solvenix.dogefut23.match;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.nav.PressFeedback;

public class StadiumFragment extends BaseFragment {

    /**
     * Set only by newInstance; otherwise it stays null.
     */
    StadiumListener listener;

    /**
     * These are parallel arrays: index i names both the button and the swatch for the same colour
     * slot, and becomes that button's colorIndex.
     */
    private int[] colorButtonIds = {R.id.colors_button1, R.id.colors_button2, R.id.colors_button3};
    int[] colorViewIds = {R.id.color1, R.id.color2, R.id.color3};

    public static interface StadiumListener {

        void setPrimaryColor(int color);

        void setTertiaryColor(int color);

        void setSecondaryColor(int color);

        PitchRenderer getTifoStyle();

        void onTifoClicked();

        void onGrassClicked();
    }

    @Override
    public ViewGroup createView(LayoutInflater layoutInflater, ViewGroup container) {
        ViewGroup root = (ViewGroup) layoutInflater.inflate(R.layout.fragment_my_stadium, container, false);

        return root;
    }

    private void applyTifoStyle(PitchRenderer tifoCustomizerActivity, ViewGroup pitch, ImageView tifo_image) {
        tifoCustomizerActivity.applyColors(activity, pitch, tifo_image);
    }

    @Override
    public void setupView() {
        View stadium = (ViewGroup) rootView.findViewById(R.id.stadium);
        ViewGroup pitch = (ViewGroup) stadium.findViewById(R.id.pitch);
        ImageView tifo_image = (ImageView) stadium.findViewById(R.id.tifo_image);
        View playersContainer = pitch.findViewById(R.id.players_container);
        playersContainer.setVisibility(View.INVISIBLE);

        PitchRenderer tifoCustomizerActivity = listener.getTifoStyle();
        View grassRoot = rootView.findViewById(R.id.grass_pattern);
        ImageView resultPattern = grassRoot.findViewById(R.id.grass);
        PitchRenderer.applyGrassTexture(activity, resultPattern, tifoCustomizerActivity.kit);

        TifoCatalog catalog = TifoCatalog.instance;

        ImageView tifo_img = rootView.findViewById(R.id.tifo_img);
        // formationIndex must be a valid index into the catalog's tifo list.
        tifo_img.setImageResource(catalog.tifos.get(tifoCustomizerActivity.formationIndex).imageRes);

        // applyTifoStyle is deferred to the callback registered with addRootLayoutListener instead
        // of running at this point.
        addRootLayoutListener(() -> {
            applyTifoStyle(tifoCustomizerActivity, pitch, tifo_image);
        });

        // The swatches show the lines, goals and flag colours in slot order 0–2, which is the
        // order the picker's primary, secondary and tertiary setters use.
        rootView.findViewById(colorViewIds[0]).setBackgroundColor(tifoCustomizerActivity.linesColor);
        rootView.findViewById(colorViewIds[1]).setBackgroundColor(tifoCustomizerActivity.goalsColor);
        rootView.findViewById(colorViewIds[2]).setBackgroundColor(tifoCustomizerActivity.flagColor);

        View tifoButton = rootView.findViewById(R.id.tifo);
        PressFeedback.attachPressFeedback(tifoButton).setOnClickListener((view)-> {
            onTifoClicked(view);
        });

        View grassButton = rootView.findViewById(R.id.grass_pattern);
        PressFeedback.attachPressFeedback(grassButton).setOnClickListener((view)-> {
            onGrassClicked(view);
        });

        // Each button gets its own listener carrying its index and the shared pitch and tifo
        // views.
        for (int i=0; i<colorButtonIds.length; i++) {
            rootView.findViewById(colorButtonIds[i]).setOnClickListener(
                    new ColorButtonListener(this, i, pitch, tifo_image));
        }
    }

    private void onTifoClicked(View view) {
        listener.onTifoClicked();
    }

    private void onGrassClicked(View view) {
        listener.onGrassClicked();
    }

    public static StadiumFragment newInstance(StadiumListener rankingListener) {
        StadiumFragment fragment = new StadiumFragment();
        fragment.listener = rankingListener;
        return fragment;
    }
}
