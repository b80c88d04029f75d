/*
 * Builds a single, eagerly created table of pack definitions keyed by id and lets callers look
 * them up. The private constructor fills a list with one PackDefinition per pack, each pairing a
 * Requirement with an optional card-type list. It then copies them into an insertion-ordered map.
 * After construction, lookups, the whole map and its size are read through the shared instance,
 * and nothing in this class changes the map.
 */
package tournament;

import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.sbc.AllLeaguePlayers;
import app.sbc.AllNationPlayers;
import app.sbc.ChampionsOnlyRequirement;
import app.sbc.DifferentNations;
import app.sbc.ExactlyLegendPlayers;
import app.sbc.ExactlyRareGoldPlayers;
import app.sbc.FullSquadRequirement;
import app.sbc.LibertadoresRequirement;
import app.sbc.NoIconProRequirement;
import app.sbc.OnlyBronzeRequirement;
import app.sbc.OtwPtgRequirement;
import app.sbc.SameClubRequirement;
import app.sbc.SameCountryRequirement;
import app.sbc.SilverRequirement;
import app.sbc.TotsRequirement;
import app.sbc.TotwCountRequirement;
import app.sbc.TotyRequirement;
import text2.StringDecoder;

public class PackRegistry {

    /**
     * Created during class initialization, so the table is built once before first use, and the
     * private constructor keeps this the only instance.
     */
    public static PackRegistry instance = new PackRegistry();
    /**
     * LinkedHashMap iterates in the order packs are added below. Because ids are added in
     * ascending order (1, 2, 3, 5, ...), iteration is also in id order, but only as long as new
     * entries keep that order.
     */
    private Map<Integer, PackDefinition> definitions = new LinkedHashMap<>();

    private PackRegistry(){
        // Collected in a list first, then indexed by id in the loop at the end of the constructor.
        List<PackDefinition> list = new ArrayList<>();
        // A pack that supplies a card-type list gets it stored beside its requirement. A pack that
        // passes null has none, so readers of cardTypes must handle null.
        list.add(new PackDefinition(1, StringDecoder.decode(new byte[]{}), new ExactlyRareGoldPlayers(),
                Arrays.asList(CardType.NONRARE_GOLD, CardType.RARE_GOLD)));
        list.add(new PackDefinition(2, StringDecoder.decode(new byte[]{}), new FullSquadRequirement(), null));
        list.add(new PackDefinition(3, StringDecoder.decode(new byte[]{}), new NoIconProRequirement(), null));
        list.add(new PackDefinition(5, StringDecoder.decode(new byte[]{}), new SameClubRequirement(), null));
        list.add(new PackDefinition(6, StringDecoder.decode(new byte[]{}), new ExactlyLegendPlayers(),
                Arrays.asList(CardType.LEGEND, CardType.LEGENDP, CardType.WC_ICON)));
        list.add(new PackDefinition(7, StringDecoder.decode(new byte[]{}), new SameCountryRequirement(), null));
        // Each nation pack passes AllNationPlayers a number together with a country-name string
        // resource from R.
        list.add(new PackDefinition(8, StringDecoder.decode(new byte[]{}), new AllNationPlayers(14, R.string.england), null));
        list.add(new PackDefinition(9, StringDecoder.decode(new byte[]{}), new AllNationPlayers(21, R.string.germany), null));
        list.add(new PackDefinition(10, StringDecoder.decode(new byte[]{}), new AllNationPlayers(45, R.string.spain), null));
        list.add(new PackDefinition(11, StringDecoder.decode(new byte[]{}), new AllNationPlayers(37, R.string.poland), null));
        list.add(new PackDefinition(12, StringDecoder.decode(new byte[]{}), new AllNationPlayers(27, R.string.italy), null));
        // League packs give AllLeaguePlayers only a single number. Ids 13 to 19 use it, except 16,
        // which is a TOTS pack.
        list.add(new PackDefinition(13, StringDecoder.decode(new byte[]{}), new AllLeaguePlayers(2), null));
        list.add(new PackDefinition(14, StringDecoder.decode(new byte[]{}), new AllLeaguePlayers(1), null));
        list.add(new PackDefinition(15, StringDecoder.decode(new byte[]{}), new AllLeaguePlayers(4), null));
        list.add(new PackDefinition(16, StringDecoder.decode(new byte[]{}), new TotsRequirement(),
                Arrays.asList(CardType.TOTS_GOLD, CardType.TOTS_MOMENTS)));
        list.add(new PackDefinition(17, StringDecoder.decode(new byte[]{}), new AllLeaguePlayers(3), null));
        list.add(new PackDefinition(18, StringDecoder.decode(new byte[]{}), new AllLeaguePlayers(16), null));
        list.add(new PackDefinition(19, StringDecoder.decode(new byte[]{}), new AllLeaguePlayers(5), null));
        // Ids jump from 19 to 22 here. Skipped ids such as 4, 20, 21, 26, 31 and 36 have no entry.
        list.add(new PackDefinition(22, StringDecoder.decode(new byte[]{}), new SilverRequirement(),
                Arrays.asList(CardType.NONRARE_SILVER, CardType.RARE_SILVER)));
        list.add(new PackDefinition(23, StringDecoder.decode(new byte[]{}), new OnlyBronzeRequirement(),
                Arrays.asList(CardType.RARE_BRONZE, CardType.NONRARE_BRONZE)));
        list.add(new PackDefinition(24, StringDecoder.decode(new byte[]{}), new TotwCountRequirement(11),
                Arrays.asList(CardType.TOTW_SILVER, CardType.TOTW_GOLD)));
        list.add(new PackDefinition(25, StringDecoder.decode(new byte[]{}), new DifferentNations(10), null));
        list.add(new PackDefinition(27, StringDecoder.decode(new byte[]{}), new ChampionsOnlyRequirement(),
                Arrays.asList(CardType.RARE_CHAMP, CardType.NONRARE_CHAMP, CardType.RTTK)));
        list.add(new PackDefinition(28, StringDecoder.decode(new byte[]{}), new OtwPtgRequirement(),
                Arrays.asList(CardType.OTW, CardType.WC_PTG)));
        list.add(new PackDefinition(29, StringDecoder.decode(new byte[]{}), new AllNationPlayers(7, R.string.belgium), null));
        list.add(new PackDefinition(30, StringDecoder.decode(new byte[]{}), new AllNationPlayers(34, R.string.the_netherlands), null));
        list.add(new PackDefinition(32, StringDecoder.decode(new byte[]{}), new AllNationPlayers(52, R.string.argentina), null));
        list.add(new PackDefinition(33, StringDecoder.decode(new byte[]{}), new AllNationPlayers(54, R.string.brazil), null));
        list.add(new PackDefinition(34, StringDecoder.decode(new byte[]{}), new TotyRequirement(),
                Arrays.asList(CardType.TOTY, CardType.TOTY_ICON, CardType.TOTYN)));
        list.add(new PackDefinition(35, StringDecoder.decode(new byte[]{}), new LibertadoresRequirement(),
                Arrays.asList(CardType.LIB, CardType.LIB_MOTM)));
        list.add(new PackDefinition(37, StringDecoder.decode(new byte[]{}), new AllNationPlayers(18, R.string.france), null));
        list.add(new PackDefinition(38, StringDecoder.decode(new byte[]{}), new AllNationPlayers(47, R.string.switzerland), null));
        list.add(new PackDefinition(39, StringDecoder.decode(new byte[]{}), new AllNationPlayers(38, R.string.portugal), null));
        list.add(new PackDefinition(40, StringDecoder.decode(new byte[]{}), new AllNationPlayers(4, R.string.austria), null));
        list.add(new PackDefinition(41, StringDecoder.decode(new byte[]{}), new AllNationPlayers(195, R.string.australia), null));

        // If two entries shared an id, put would replace the earlier definition but keep its
        // original position in iteration order.
        for (PackDefinition def : list){
            definitions.put(def.id, def);
        }
    }

    /**
     * Returns null for any id without an entry, e.g. 4 or 26, so callers must check before
     * dereferencing.
     */
    public PackDefinition getDefinition(int id){
        return definitions.get(id);
    }

    /**
     * Returns the registry's own map, not a copy, so any change made through it is seen by every
     * later getDefinition and getCount call.
     */
    public Map<Integer, PackDefinition> getDefinitions() {
        return definitions;
    }

    /**
     * Counts entries, not the highest id. With the gaps above this gives 35, while the largest id
     * is 41, so the count cannot be used as an id bound.
     */
    public int getCount(){
        return definitions.size();
    }
}
