/*
 * Requirement met only when all eleven slots hold OTW or WC_PTG cards, described by a fixed
 * localized string.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

public class OtwPtgRequirement implements Requirement{
    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        int count = 0;
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            // Null slots are skipped rather than failing at once, yet they still keep the count
            // below 11.
            if (player != null &&
                    (player.getCardType() == CardType.OTW ||
                     player.getCardType() == CardType.WC_PTG)) {
                count++;
            }
        }

        // For example, 10 matching cards plus one card of another type gives 10 and fails.
        return count == 11;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        return mainActivity.getString(R.string.req_exactly_otw_ptg);
    }
}
