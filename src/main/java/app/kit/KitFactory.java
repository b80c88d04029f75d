/*
 * Builds CustomKit values: from two packed longs, from a stored JSON record, or as a default with
 * a BACKGROUND part and a COLLAR part. loadKit falls back to the default when the repository has
 * no record for the id. toKitData packs the user's current kit into a LongPair of parts and
 * colours.
 */
package app.kit;

import app.activity.LongPair;
import app.util.JsonMapper;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.kitcreator.CustomKit;
import com.solvenix.dogefut23.kitcreator.KitPartOnMyKit;
import com.solvenix.dogefut23.kitcreator.KitPartType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class KitFactory {
    public static CustomKit createKit(long longKitPartsOnMyKit, long longKitColorsOnMyKit) {
        // Kits made here, like the default, carry id 0 until a caller assigns a stored id.
        return new CustomKit(0, CustomKit.getKitPartsOnMyKit(longKitPartsOnMyKit, longKitColorsOnMyKit));
    }

    public static CustomKit loadKit(MainActivity activity, int kitId) {
        KitRecord kitRecord = new KitRepository(activity).getKit(kitId);
        if (kitRecord != null) {
            return new JsonMapper().fromJson(kitRecord.getJson(), CustomKit.class);
        }
        return createDefaultKit();
    }

    public static CustomKit createDefaultKit() {
        Map<KitPartType, KitPartOnMyKit> kitParts = new HashMap<>();
        // The colour list sizes are one for the background and two for the collar. Each colour
        // starts at -1.
        kitParts.put(KitPartType.BACKGROUND, new KitPartOnMyKit(KitPartCatalog.backgroundId, Arrays.asList(new Integer[]{Integer.valueOf(-1)})));
        kitParts.put(KitPartType.COLLAR, new KitPartOnMyKit(KitPartCatalog.collar1Id, Arrays.asList(new Integer[]{Integer.valueOf(-1), Integer.valueOf(-1)})));
        return new CustomKit(0, kitParts);
    }

    public static LongPair toKitData(MainActivity activity) {
        CustomKit customKit = loadKit(activity, activity.getUserProfile().getCurrentKitId());
        return new LongPair(customKit.kitPartsToLong(), customKit.kitColorsToLong());
    }
}
