/*
 * Plain holder for display text, a quantity, a rating and a price.
 */
package app.packs;

public class ItemInfo {
    public String title;
    public String subtitle;
    public int quantity;
    public int rating;
    public int price;
}
