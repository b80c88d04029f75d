/*
 * Requires at least threshold players whose nation is either of two given nations. Each nation id
 * is resolved to a code from a CodedList at construction, and those codes are turned into
 * localized names when describing.
 */
package app.sbc;

import app.cards.CodedList;
import app.cards.NumberedEntry;
import app.cards.Player;
import app.draft.Lineup;
import text2.StringDecoder;
import app.util.ViewUtils;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

public class MinTwoCountries implements Requirement {
    private int threshold;

    private int nationId1;
    /**
     * The entry's code, later passed to ViewUtils.getStringOrThrow as a lookup key rather than
     * used as a display name.
     */
    private String nationName1;

    private int nationId2;
    private String nationName2;

    public MinTwoCountries(int threshold, int nation1Id, int nation2Id, CodedList codedList) {
        this.threshold = threshold;

        this.nationId1 = nation1Id;

        // findNation throws if the id is missing, so a bad id aborts construction instead of
        // leaving a null name.
        NumberedEntry nation1Entry = findNation(nationId1, codedList);
        this.nationName1 = nation1Entry.code;

        this.nationId2 = nation2Id;
        NumberedEntry nation2Entry = findNation(nationId2, codedList);
        this.nationName2 = nation2Entry.code;
    }

    private NumberedEntry findNation(int id, CodedList codedList) {
        NumberedEntry nationEntry = codedList.getById(id);
        if (nationEntry == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}) + id);
        }
        return nationEntry;
    }

    private int countTwoNations(Lineup lineup) {
        int count = 0;
        for (int x = 0; x < 11; ++x) {
            Player player = lineup.getPlayer(x);
            if (player != null) {
                // A player matching either nation counts once; if both ids are equal, each
                // matching player still counts once, not twice.
                if (player.getNation() == nationId1 || player.getNation() == nationId2) {
                    count++;
                }
            }
        }

        return count;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        // With threshold 4, three players of nation 1 and one of nation 2 pass.
        return this.countTwoNations(lineup) >= this.threshold;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        ViewUtils viewUtils = new ViewUtils(mainActivity);
        String text = mainActivity.getString(R.string.req_min_two_countries, threshold, viewUtils.getStringOrThrow(nationName1), viewUtils.getStringOrThrow(nationName2));
        if (lineup != null) {
            text += StringDecoder.decode(new byte[]{}) + this.countTwoNations(lineup) + StringDecoder.decode(new byte[]{});
        }
        return text;
    }
}
