/*
 * Holds a target between 50 and 98 inclusive and passes when the lineup's getChemistry value is at
 * least that target.
 */
package app.sbc;

import app.draft.Lineup;
import text2.StringDecoder;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

public class MinTeamRating implements Requirement {
    private int rating;

    public MinTeamRating(int rating) {
        // Values outside 50 to 98 throw a RuntimeException at construction, so 49 and 99 are
        // rejected while 50 and 98 are accepted.
        if (rating < 50) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}));
        }
        if (rating > 98) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}));
        }
        this.rating = rating;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        // Compares against getChemistry, the same value that describe appends.
        return lineup.getChemistry() >= this.rating;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        String text = mainActivity.getString(R.string.req_min_team_rating, rating);
        if (lineup != null) {
            text += StringDecoder.decode(new byte[]{}) + lineup.getChemistry() + StringDecoder.decode(new byte[]{});
        }
        return text;
    }
}
