/*
 * Requires the lineup's summed link chemistry to reach a minimum set at construction, and
 * describes the target plus, when a lineup is given, its current sum.
 */
package app.sbc;

import app.draft.Lineup;
import text2.StringDecoder;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

public class MinChemistry implements Requirement {
    private int chemistry;

    public MinChemistry(int chemistry) {
        // Targets above 33 are rejected with a RuntimeException whose message ends with the value;
        // no lower bound is checked.
        if (chemistry > 33) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}) + chemistry);
        }
        this.chemistry = chemistry;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        return lineup.sumLinkChemistry() >= this.chemistry;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        String text = mainActivity.getString(R.string.req_min_chemistry, chemistry);
        if (lineup != null) {
            text += StringDecoder.decode(new byte[]{}) + lineup.sumLinkChemistry() + StringDecoder.decode(new byte[]{});
        }
        return text;
    }
}
