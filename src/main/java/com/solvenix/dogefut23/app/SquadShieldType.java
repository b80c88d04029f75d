/*
 * Maps each squad screen type to the empty-card drawable shown as its shield. DRAFT and
 * DRAFT_MINIGAME share one image, and MY_SQUAD and TOTW share another. @Keep stops code shrinking
 * from removing or renaming the constants.
 */
package com.solvenix.dogefut23.app;

import androidx.annotation.Keep;

import com.smoqgames.belvelin23.R;

@Keep
public enum SquadShieldType {
    DRAFT(R.drawable.empty_card_draft),
    MY_SQUAD(R.drawable.empty_card),
    SBC(R.drawable.empty_card_sbc),
    TOTW(R.drawable.empty_card),
    DRAFT_MINIGAME(R.drawable.empty_card_draft);

    private int shieldResId;

    SquadShieldType(int shieldResId) {
        this.shieldResId = shieldResId;
    }

    public int getShieldResId() {
        return shieldResId;
    }
}
