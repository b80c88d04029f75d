/*
 * Plain holder for one badge cell that MySalesFragment fills and MySaleBadgeAdapter draws.
 */
package app.market;

import app.cards.Pack;

public class MySaleBadgeCell {
    public Pack badge;
    public String guid;
    public int price;
    public boolean sold;
    public Integer saleId;
}
