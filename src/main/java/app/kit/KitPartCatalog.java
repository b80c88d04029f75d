/*
 * Builds a fixed catalogue of kit parts when the class loads, mapping string ids to KitPartOption
 * entries that pair a part type with drawable resources. The static block collects the options in
 * a list, then passes each one to register, which stores it in an insertion-ordered map and
 * rejects repeated ids. Lookups then go by id, by type, or by position within a type, and all of
 * them read the same static map, which only the static block writes to.
 */
package app.kit;

import com.solvenix.dogefut23.kitcreator.KitPartType;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import text2.StringDecoder;

public class KitPartCatalog {

    /**
     * The ids are decoded once, at class load. Java runs static initializers in textual order, so
     * these constants and partsById are set before the static block below reads them.
     */
    public static final String backgroundId = StringDecoder.decode(new byte[]{
    });

    public static final String collar1Id = StringDecoder.decode(new byte[]{
    });
    public static final String collar2Id = StringDecoder.decode(new byte[]{
    });
    public static final String collar3Id = StringDecoder.decode(new byte[]{
    });
    public static final String kitPartIdE = StringDecoder.decode(new byte[]{
    });

    public static final String pattern1Id = StringDecoder.decode(new byte[]{
    });
    public static final String pattern2Id = StringDecoder.decode(new byte[]{
    });
    public static final String juveMiddleId = StringDecoder.decode(new byte[]{
    });


    public static final String sideStripesJuveId = StringDecoder.decode(new byte[]{
    });
    public static final String sidesId = StringDecoder.decode(new byte[]{
    });
    public static final String sideBarsId = StringDecoder.decode(new byte[]{
    });
    public static final String barcaId = StringDecoder.decode(new byte[]{
    });
    public static final String croatianPatternId = StringDecoder.decode(new byte[]{
    });
    public static final String croatianPattern2Id = StringDecoder.decode(new byte[]{
    });
    public static final String kitPartGradientId = StringDecoder.decode(new byte[]{
    });

    public static final String zygzakiId = StringDecoder.decode(new byte[]{
    });
    public static final String dziwneZygzakiId = StringDecoder.decode(new byte[]{
    });
    public static final String boczneGradientyId = StringDecoder.decode(new byte[]{
    });
    public static final String middleStripeId = StringDecoder.decode(new byte[]{
    });
    public static final String lightId = StringDecoder.decode(new byte[]{
    });
    public static final String stripes2Id = StringDecoder.decode(new byte[]{
    });
    public static final String rekawkiId = StringDecoder.decode(new byte[]{
    });

    public static final String kitPartIdW = StringDecoder.decode(new byte[]{
    });
    public static final String kitPartIdX = StringDecoder.decode(new byte[]{
    });
    public static final String kitPartIdY = StringDecoder.decode(new byte[]{
    });


    public static final String aboutMenuId = StringDecoder.decode(new byte[]{
    });
    public static final String futChampionsMenuId = StringDecoder.decode(new byte[]{
    });
    public static final String splashId = StringDecoder.decode(new byte[]{
    });
    public static final String instaIconId = StringDecoder.decode(new byte[]{
    });
    public static final String dogeSponsorId = StringDecoder.decode(new byte[]{
    });
    public static final String kitPartIdE2 = StringDecoder.decode(new byte[]{
    });





    /**
     * LinkedHashMap keeps registration order, and getPartsByType and getPartAt rely on it to
     * return the parts of one type in the order they are added below.
     */
    private static Map<String, KitPartOption> partsById = new LinkedHashMap<>();

    static {
        // The list is only a staging area; entries reach partsById through register at the end of
        // the block.
        List<KitPartOption> list = new ArrayList<>();
        list.add(new KitPartOption(0, backgroundId, KitPartType.BACKGROUND, new ArrayList<>(Arrays.asList(R.drawable.kit_background))));

        // Each collar carries three drawables, kept in the order listed; every other entry here
        // has exactly one.
        list.add(new KitPartOption(0, collar1Id, KitPartType.COLLAR, new ArrayList<>(Arrays.asList(R.drawable.collar1_inside, R.drawable.collar1_outside, R.drawable.collar1_obw))));
        list.add(new KitPartOption(1, collar2Id, KitPartType.COLLAR, new ArrayList<>(Arrays.asList(R.drawable.collar2_inside, R.drawable.collar2_outside, R.drawable.collar2_obw))));
        list.add(new KitPartOption(2, collar3Id, KitPartType.COLLAR, new ArrayList<>(Arrays.asList(R.drawable.collar3_inside, R.drawable.collar3_outside, R.drawable.collar3_obw))));

        // Each pattern is registered once per pattern layer, with the layer number (1-3) appended to its id
        for(int j=0;j<3;j++) {
            // Loop values 0, 1 and 2 select PATTERN, PATTERN2 and PATTERN3, so the 17 patterns
            // below become 51 options, 17 for each pattern type.
            KitPartType partType = j==0 ? KitPartType.PATTERN : (j==1 ? KitPartType.PATTERN2 : KitPartType.PATTERN3);

            // Each id is the base constant, then a decoded string, then j+1, so for j = 2 the id
            // ends in 3. The first argument runs from 0 to 16 and starts again at 0 for each
            // layer.
            list.add(new KitPartOption(0, pattern1Id+ StringDecoder.decode(new byte[]{

            })+(j+1), partType, new ArrayList<>(Arrays.asList(R.drawable.pattern1))));
            list.add(new KitPartOption(1, pattern2Id+ StringDecoder.decode(new byte[]{

            })+(j+1), partType, new ArrayList<>(Arrays.asList(R.drawable.pattern2))));
            list.add(new KitPartOption(2, juveMiddleId+ StringDecoder.decode(new byte[]{

            })+(j+1), partType, new ArrayList<>(Arrays.asList(R.drawable.juve_middle))));

            list.add(new KitPartOption(3, sideStripesJuveId+ StringDecoder.decode(new byte[]{

            })+(j+1), partType, new ArrayList<>(Arrays.asList(R.drawable.side_stripes_juve))));
            list.add(new KitPartOption(4, sidesId+ StringDecoder.decode(new byte[]{

            })+(j+1), partType, new ArrayList<>(Arrays.asList(R.drawable.sides))));
            list.add(new KitPartOption(5, sideBarsId+ StringDecoder.decode(new byte[]{

            })+(j+1), partType, new ArrayList<>(Arrays.asList(R.drawable.side_bars))));
            list.add(new KitPartOption(6, barcaId+ StringDecoder.decode(new byte[]{

            })+(j+1), partType, new ArrayList<>(Arrays.asList(R.drawable.barca))));
            list.add(new KitPartOption(7, croatianPatternId+ StringDecoder.decode(new byte[]{

            })+(j+1), partType, new ArrayList<>(Arrays.asList(R.drawable.croatian_pattern))));
            list.add(new KitPartOption(8, croatianPattern2Id+ StringDecoder.decode(new byte[]{

            })+(j+1), partType, new ArrayList<>(Arrays.asList(R.drawable.croatian_pattern2))));
            list.add(new KitPartOption(9, kitPartGradientId+ StringDecoder.decode(new byte[]{

            })+(j+1), partType, new ArrayList<>(Arrays.asList(R.drawable.kit_part_gradient))));

            list.add(new KitPartOption(10, zygzakiId+ StringDecoder.decode(new byte[]{

            })+(j+1), partType, new ArrayList<>(Arrays.asList(R.drawable.zygzaki))));
            list.add(new KitPartOption(11, dziwneZygzakiId+ StringDecoder.decode(new byte[]{

            })+(j+1), partType, new ArrayList<>(Arrays.asList(R.drawable.dziwne_zygzaki))));
            list.add(new KitPartOption(12, boczneGradientyId+ StringDecoder.decode(new byte[]{

            })+(j+1), partType, new ArrayList<>(Arrays.asList(R.drawable.boczne_gradienty))));
            list.add(new KitPartOption(13, middleStripeId+ StringDecoder.decode(new byte[]{

            })+(j+1), partType, new ArrayList<>(Arrays.asList(R.drawable.middle_stripe))));
            list.add(new KitPartOption(14, lightId+ StringDecoder.decode(new byte[]{

            })+(j+1), partType, new ArrayList<>(Arrays.asList(R.drawable.light))));
            list.add(new KitPartOption(15, stripes2Id+ StringDecoder.decode(new byte[]{

            })+(j+1), partType, new ArrayList<>(Arrays.asList(R.drawable.stripes2))));
            list.add(new KitPartOption(16, rekawkiId+ StringDecoder.decode(new byte[]{

            })+(j+1), partType, new ArrayList<>(Arrays.asList(R.drawable.rekawki))));
        }

        // Sponsor entries are added last and numbered 0 to 4. With 1 background, 3 collars and 51
        // patterns, the catalogue holds 60 options.
        list.add(new KitPartOption(0, aboutMenuId, KitPartType.SPONSOR, new ArrayList<>(Arrays.asList(R.drawable.about_menu))));
        list.add(new KitPartOption(1, futChampionsMenuId, KitPartType.SPONSOR, new ArrayList<>(Arrays.asList(R.drawable.fut_champions_menu))));
        list.add(new KitPartOption(2, splashId, KitPartType.SPONSOR, new ArrayList<>(Arrays.asList(R.drawable.splash))));
        list.add(new KitPartOption(3, instaIconId, KitPartType.SPONSOR, new ArrayList<>(Arrays.asList(R.drawable.insta_icon))));
        list.add(new KitPartOption(4, dogeSponsorId, KitPartType.SPONSOR, new ArrayList<>(Arrays.asList(R.drawable.doge_sponsor))));

        // Options are keyed by each one's label field. If a label repeats, register throws and
        // class initialization stops.
        for (KitPartOption kitPart : list) {
            register(kitPart.label, kitPart);
        }
    }

    /**
     * A repeated id throws instead of overwriting the earlier entry. Because the call comes from
     * the static initializer, the RuntimeException surfaces as an ExceptionInInitializerError and
     * the class cannot be used. The message is a decoded prefix followed by the id.
     */
    private static void register(String id, KitPartOption kitPartOption) {
        if (partsById.containsKey(id)) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{

            }) + id);
        }

        partsById.put(id, kitPartOption);
    }

    /**
     * Scans every registered option and copies those whose type matches, in registration order.
     * Each call builds a new list, so callers can change it without affecting the catalogue. A
     * type with no registered options gives an empty list.
     */
    public static List<KitPartOption> getPartsByType(KitPartType kitPartType) {
        List<KitPartOption> result = new ArrayList<>();

        for (KitPartOption part : partsById.values()) {
            if (part.getPartType() == kitPartType) {
                result.add(part);
            }
        }

        return result;
    }

    /**
     * Returns null for any id that was never registered.
     */
    public static KitPartOption getPartById(String id) {
        return partsById.get(id);
    }

    /**
     * The index counts positions in the filtered list for the given type, not the first
     * constructor argument of KitPartOption. In the registration order above, both start at 0 and
     * rise by one within each type, so getPartAt(2, KitPartType.COLLAR) returns the collar3 entry.
     */
    public static KitPartOption getPartAt(int index, KitPartType collarOutside) {
        List<KitPartOption> parts = getPartsByType(collarOutside);

        // An index equal to or beyond the type's count returns null. A negative index passes this
        // check, and List.get then throws IndexOutOfBoundsException.
        return parts.size() > index ? parts.get(index) : null;
    }
}
