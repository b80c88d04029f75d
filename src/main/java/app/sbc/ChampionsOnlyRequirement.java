/*
 * Passes only when all eleven slots hold a card of one of six champions card types; its text is
 * one fixed resource that never shows counts.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

/**
 * All eleven players are champions-themed cards: RTTF, RTTK, UCL TOTGS,
 * RARE_CHAMP, NONRARE_CHAMP and UCL Moments all count.
 */
public class ChampionsOnlyRequirement implements Requirement {

    @Override
    public boolean isMet(Lineup lineup, MainActivity activity) {
        int cardCount = 0;
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            if (player != null && (player.getCardType() == CardType.RTTF || player.getCardType() == CardType.RTTK
                    || player.getCardType() == CardType.UCL_TOTGS
                    || player.getCardType() == CardType.RARE_CHAMP
                    || player.getCardType() == CardType.NONRARE_CHAMP
                    || player.getCardType() == CardType.UCL_MOMENTS)) {
                cardCount++;
            }
        }
        // An empty slot adds nothing, so ten matching cards plus one empty slot give 10 and fail.
        return cardCount == 11;
    }

    @Override
    public String describe(Lineup lineup, MainActivity activity) {
        return activity.getString(R.string.req_exactly_champions);
    }
}
