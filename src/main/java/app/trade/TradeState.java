/*
 * Phases of a trade, from adding cards through proposal, accept and confirm to completion.
 */
package app.trade;

public enum TradeState {
    ADDING_SKINS,
    SKIN_SELECTION,
    PROPOSAL_SENT,
    ACCEPT_SENT,
    CONFIRM_SENT,
    TRADE_COMPLETE
}
