/*
 * Plain @Keep holder for num, uid and matchId, the same fields as TradeResp.
 */
package com.solvenix.dogefut23.trading.model;

import androidx.annotation.Keep;

@Keep
public class TradeResponse {
    public int num;
    public String uid;
    public String matchId;
}
