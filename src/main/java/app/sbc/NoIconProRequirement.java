/*
 * Requirement met when all eleven slots are filled and none holds an icon or a PRO card.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

public class NoIconProRequirement implements Requirement{
    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        // Returns false at the first empty or disallowed slot, so reaching the final true means
        // all eleven slots passed both checks.
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            if (player == null)
                return false;
            if (player.isIcon() || player.getCardType() == CardType.PRO)
                return false;
        }
        return true;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        return mainActivity.getString(R.string.req_exactly_no_icon_pro);
    }
}
