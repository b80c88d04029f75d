/*
 * An immutable value pairing a code with its reward. The constructor that is called decides the
 * type: COINS with no pack, or PACK carrying the given PackType. Amount, label and the popup flag
 * are stored either way, and no method changes them afterwards.
 */
package app.activity;

import com.solvenix.dogefut23.app.FutureCodeRewardType;

import app.packs.PackType;

public class FutureCodeReward {
    private String code;
    private int amount;
    private FutureCodeRewardType type;
    private PackType pack;
    private String label;
    private boolean showPopup;

    /**
     * Coin reward: the type is fixed to COINS and getPack returns null.
     */
    public FutureCodeReward(String code, String label, boolean showPopup, int amount) {
        this.code = code;
        this.type = FutureCodeRewardType.COINS;
        this.amount = amount;
        this.pack = null;
        this.label = label;
        this.showPopup = showPopup;
    }

    /**
     * Pack reward: the type is fixed to PACK. The amount is kept alongside the pack.
     */
    public FutureCodeReward(String code, String label, boolean showPopup, int amount, PackType pack) {
        this.code = code;
        this.type = FutureCodeRewardType.PACK;
        this.pack = pack;
        this.amount = amount;
        this.label = label;
        this.showPopup = showPopup;
    }

    public int getAmount() {
        return this.amount;
    }

    public String getCode() {
        return this.code;
    }

    public FutureCodeRewardType getType() {
        return this.type;
    }

    public PackType getPack() {
        return this.pack;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isShowPopup() {
        return this.showPopup;
    }
}
