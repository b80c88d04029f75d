/*
 * Maps each squad kind to the CardType its cards are drawn as, so TOTS squads show TOTS_GOLD cards
 * and guess squads show HERO_CLUB cards.
 */
package com.solvenix.dogefut23.predictor;

import com.solvenix.dogefut23.gamemodel.CardType;

/** What a predictor squad is picked from, and the card type its cards are shown as. */
public enum PredictorSquadType {
    GUESS_THE_PLAYER(CardType.HERO_CLUB),
    TOTS(CardType.TOTS_GOLD),
    TOTY(CardType.TOTY);

    private final CardType cardType;

    PredictorSquadType(CardType cardType) {
        this.cardType = cardType;
    }

    public CardType getCardType() {
        return cardType;
    }
}
