/*
 * Names two code reward kinds, pack or coins, kept by @Keep.
 */
package com.solvenix.dogefut23.app;

import androidx.annotation.Keep;

@Keep
public enum FutureCodeRewardType {
    PACK, COINS;
}
