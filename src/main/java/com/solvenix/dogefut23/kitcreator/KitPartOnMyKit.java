/*
 * Holds one part placed on a custom kit, with its name and colour list, and getKitPart resolves
 * that name to a catalog option through KitPartCatalog.getPartById.
 */
package com.solvenix.dogefut23.kitcreator;

import androidx.annotation.Keep;

import app.kit.KitPartCatalog;
import app.kit.KitPartOption;

import java.util.List;

@Keep
public class KitPartOnMyKit {
    public String kitPartName;
    public List<Integer> colors;

    public KitPartOnMyKit(String kitPartName, List<Integer> colors) {
        this.kitPartName = kitPartName;
        this.colors = colors;
    }

    public KitPartOption getKitPart() {
        return KitPartCatalog.getPartById(kitPartName);
    }
}
