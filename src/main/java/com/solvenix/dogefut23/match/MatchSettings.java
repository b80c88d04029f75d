/*
 * Keeps five integer match options on top of the SharedPrefsStore base, each wrapped in an
 * IntSetting with its own decoded key and starting value. load() reads every setting from the
 * store's SharedPreferences. The getters and setters pass straight through to the matching
 * setting. buildConfig turns the current values into a PitchRenderer.
 */
package com.solvenix.dogefut23.match;

import android.content.Context;
import android.content.SharedPreferences;

import app.nav.SharedPrefsStore;
import text2.StringDecoder;

public class MatchSettings extends SharedPrefsStore {
    private IntSetting cardRank;
    private IntSetting cardCount;
    private IntSetting accentColor;
    private IntSetting mode;
    private IntSetting gridSize;

    public MatchSettings(Context context) {
        super(context);
        // The second argument is each setting's starting value: -1 for rank and count, 1 for mode
        // and 0 for grid size.
        this.cardRank = new IntSetting(StringDecoder.decode(new byte[]{}), -1);
        this.cardCount = new IntSetting(StringDecoder.decode(new byte[]{}), -1);
        this.accentColor = new IntSetting(StringDecoder.decode(new byte[]{}), -254208);
        this.mode = new IntSetting(StringDecoder.decode(new byte[]{}), 1);
        this.gridSize = new IntSetting(StringDecoder.decode(new byte[]{}), 0);
    }

    @Override
    public void load() {
        // Fetches the preferences once and hands the same instance to all five settings.
        SharedPreferences preferences = getPreferences();
        this.cardRank.load(preferences);
        this.cardCount.load(preferences);
        this.accentColor.load(preferences);
        this.mode.load(preferences);
        this.gridSize.load(preferences);
    }

    public int getAccentColor() {
        return this.accentColor.getValue();
    }

    public int getCardCount() {
        return this.cardCount.getValue();
    }

    public int getGridSize() {
        return this.gridSize.getValue();
    }

    public int getCardRank() {
        return this.cardRank.getValue();
    }

    public PitchRenderer buildConfig() {
        // Grid size is used as an index into the shared pattern catalogue, so it must lie within
        // that list; the starting value of 0 selects the first pattern.
        return new PitchRenderer(GrassPatternCatalog.instance.patterns.get(getGridSize()), getMode(), getCardRank(), getCardCount(), getAccentColor());
    }

    public int getMode() {
        return this.mode.getValue();
    }

    public void setAccentColor(int i) {
        this.accentColor.setValue(i);
    }

    public void setCardCount(int i) {
        this.cardCount.setValue(i);
    }

    public void setGridSize(int i) {
        this.gridSize.setValue(i);
    }

    public void setCardRank(int i) {
        this.cardRank.setValue(i);
    }

    public void setMode(int i) {
        this.mode.setValue(i);
    }
}
