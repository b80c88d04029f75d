/*
 * Eager singleton with a fixed, ordered list of six tifo choices.
 */
package com.solvenix.dogefut23.match;

import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.List;

public class TifoCatalog {

    public static TifoCatalog instance = new TifoCatalog();
    List<TifoItem> tifos;

    private TifoCatalog() {
        this.tifos = new ArrayList<>();
        // Every entry uses the same label string, so only the drawable tells the entries apart.
        tifos.add(new TifoItem(R.drawable.pustak, R.string.grass_no_lines));
        tifos.add(new TifoItem(R.drawable.about_menu, R.string.grass_no_lines));
        tifos.add(new TifoItem(R.drawable.insta_icon, R.string.grass_no_lines));
        tifos.add(new TifoItem(R.drawable.emperor_pusheen_tifo, R.string.grass_no_lines));
        tifos.add(new TifoItem(R.drawable.icon_android, R.string.grass_no_lines));
        tifos.add(new TifoItem(R.drawable.icon_apple, R.string.grass_no_lines));
    }
}
