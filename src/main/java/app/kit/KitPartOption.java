/*
 * Plain data holder for one selectable kit part: its catalog position, label and part type, plus
 * the drawable ids of its image layers in the order that matches the type's view ids.
 */
package app.kit;

import com.solvenix.dogefut23.kitcreator.KitPartType;

import java.util.ArrayList;
import java.util.List;

public class KitPartOption {
    public int position;
    public String label;
    public List<Integer> imageIds;
    public KitPartType partType;

    public KitPartOption(int i, String str, KitPartType kitPartType, ArrayList<Integer> arrayList) {
        this.position = i;
        this.label = str;
        this.imageIds = arrayList;
        this.partType = kitPartType;
    }

    public KitPartType getPartType() {
        return this.partType;
    }
}
