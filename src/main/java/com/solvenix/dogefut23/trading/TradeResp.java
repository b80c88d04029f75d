/*
 * Plain @Keep holder for num, uid and matchId values.
 */
package com.solvenix.dogefut23.trading;

import androidx.annotation.Keep;

@Keep
public class TradeResp {
    public int num;
    public String uid;
    public String matchId;
}
