/*
 * Enumerates coin sources, each pairing an income flag with an amount and a label fixed at
 * construction. Callers read these three values through the getters, and nothing in the enum
 * changes them afterward.
 */
package app.activity;

import text2.StringDecoder;

public enum CoinSource {

    SEASON_BATTLES(true, 1000000L, StringDecoder.decode(new byte[]{})),
    FROM_CODES(true, 1500000L, StringDecoder.decode(new byte[]{})),
    QUICK_SELL(true, 5000000L, StringDecoder.decode(new byte[]{})),
    SOCIAL_REWARD(true, 50000L, StringDecoder.decode(new byte[]{})),
    SEASONS(true, 500000L, StringDecoder.decode(new byte[]{})),
    DRAFT_CHALLENGES(true, 400000L, StringDecoder.decode(new byte[]{})),
    SMOQ_GAMES_REWARD(true, 500000L, StringDecoder.decode(new byte[]{})),
    MARKET_SELL(true, 100000000L, StringDecoder.decode(new byte[]{})),
    ACHIEVEMENT(true, 300000L, StringDecoder.decode(new byte[]{})),
    DAILY_REWARD(true, 200000L, StringDecoder.decode(new byte[]{})),
    DRAFT_MASTER(true, 500000L, StringDecoder.decode(new byte[]{})),

    /**
     * Non-income entries carry an amount of zero, so only income sources have a nonzero value to
     * read from getAmount.
     */
    PACK_BUY(false, 0l, StringDecoder.decode(new byte[]{})),
    MARKET_BUY(false, 0l, StringDecoder.decode(new byte[]{})),
    /**
     * The int literal widens to long here, and it stays within int range, so no overflow occurs.
     */
    TRADE_INCOME(true, 2000000, StringDecoder.decode(new byte[]{})),
    TRADE_OUTCOME(false, 0, StringDecoder.decode(new byte[]{})),
    ;

    private boolean income;
    private long amount;
    private String label;


    CoinSource(boolean income, long amount, String label) {
        this.income = income;
        this.amount = amount;
        this.label = label;
    }

    public long getAmount() {
        return amount;
    }

    public String getLabel() {
        return label;
    }

    public boolean isIncome() {
        return income;
    }
}
