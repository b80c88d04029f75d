/*
 * Holds a finalized sale's result code and price, guarded from shrinking by @Keep.
 */
package com.solvenix.dogefut23.market.model;

import androidx.annotation.Keep;

@Keep
public class FinalizeSellResult {
    public int res;
    public int price;
}
