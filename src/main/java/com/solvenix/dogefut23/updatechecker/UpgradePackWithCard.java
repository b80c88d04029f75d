/*
 * Pairs an update pack with its transformed card type.
 */
package com.solvenix.dogefut23.updatechecker;

import androidx.annotation.Keep;

@Keep
public class UpgradePackWithCard {
    public UpgradePack upgradePack;
    public AdditionalCardType cardTypeTransformed;
}
