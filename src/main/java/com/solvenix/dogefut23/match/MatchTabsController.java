/*
 * Screen for the stadium settings: it opens StadiumFragment and writes each choice into the
 * MatchSettings taken from the app component. The three color callbacks map to setCardRank,
 * setCardCount and setAccentColor. The grass and tifo pickers are pushed as dialogs whose chosen
 * index goes to setGridSize and setMode. getTifoStyle builds the PitchRenderer the fragment draws
 * from those settings.
 */
package com.solvenix.dogefut23.match;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.nav.ScreenRules;

public class MatchTabsController implements Screen, StadiumFragment.StadiumListener {

    private MainActivity activity;

    /**
     * Fetched once in the constructor; every setter below writes into this same object.
     */
    MatchSettings matchData;

    public MatchTabsController(MainActivity activity) {
        this.activity = activity;
        matchData = activity.getAppComponent().getModeStore2().getMatchManager();
    }

    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean isDuplicateOf(Screen other) {

        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        return StadiumFragment.newInstance(this);
    }

    @Override
    public PitchRenderer getTifoStyle() {
        return matchData.buildConfig();
    }

    @Override
    public void onGrassClicked() {
        // The listener is set before pushing so the picked index reaches setGridSize when the
        // picker closes.
        GrassSelectionController controller = new GrassSelectionController(activity);
        controller.setListener(this::onGrassPicked);
        activity.pushDialog(controller);
    }

    @Override
    public void setSecondaryColor(int color) {
        matchData.setCardCount(color);
    }

    @Override
    public void setPrimaryColor(int color) {
        matchData.setCardRank(color);
    }

    @Override
    public void setTertiaryColor(int color) {
        matchData.setAccentColor(color);
    }

    private void onFormationPicked(Integer index) {
        matchData.setMode(index);
    }

    private void onGrassPicked(Integer index) {
        matchData.setGridSize(index);
    }

    @Override
    public void onTifoClicked() {
        TifoPage tifoPage = new TifoPage(activity);
        tifoPage.setSelectionListener(this::onFormationPicked);
        activity.pushDialog(tifoPage);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
