/*
 * Checks that at least a set number of players share one nation id, with the country found in a
 * coded list at construction. describe picks one of two texts, all-eleven for 11 and a minimum
 * otherwise, and appends the observed count when a lineup is given.
 */
package app.sbc;

import app.cards.CodedList;
import app.cards.NumberedEntry;
import app.cards.Player;
import app.draft.Lineup;
import app.util.ViewUtils;
import text2.StringDecoder;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

/**
 * Number of players of a specific country: when count is 11 the description
 * asks for all eleven players of that country, otherwise for at least that
 * many.  The description carries the country name and the required count.
 */
public class SingleCountryRequirement implements Requirement {

    private String countryName;
    private int countryId;
    private int requiredCount;

    public SingleCountryRequirement(int countryId, int requiredCount, CodedList countryList) {
        // The lookup runs before this() delegates, so a country id missing from the list throws
        // and no object is built; the entry's code is stored as the name.
        this(lookupCountry(countryId, countryList).code, countryId, requiredCount);
    }

    private SingleCountryRequirement(String countryName, int countryId, int requiredCount) {
        this.countryId = countryId;
        this.countryName = countryName;
        this.requiredCount = requiredCount;
    }

    private static NumberedEntry lookupCountry(int countryId, CodedList countryList) {
        NumberedEntry country = countryList.getById(countryId);
        if (country == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}) + countryId);
        }
        return country;
    }

    private int countCountryPlayers(Lineup lineup) {
        int count = 0;
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            if (player != null && player.getNationId() == countryId) {
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity activity) {
        // At least, not exactly: with requiredCount 3, four players of that nation pass; with 11
        // every slot must match.
        return countCountryPlayers(lineup) >= requiredCount;
    }

    @Override
    public String describe(Lineup lineup, MainActivity activity) {
        ViewUtils viewUtils = new ViewUtils(activity);
        String base;
        if (requiredCount == 11) {
            // The stored code is resolved through getStringOrThrow each time the text is built,
            // not at construction.
            base = activity.getString(R.string.req_exactly_11_country, viewUtils.getStringOrThrow(countryName));
        } else {
            base = activity.getString(R.string.req_country_min, viewUtils.getStringOrThrow(countryName), requiredCount);
        }
        if (lineup != null) {
            return base + StringDecoder.decode(new byte[]{})
                    + countCountryPlayers(lineup) + StringDecoder.decode(new byte[]{});
        }
        return base;
    }
}
