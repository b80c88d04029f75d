/*
 * Event payload carrying a reward listing, which isRewardEvent scores by type.
 */
package checks;

import app.listing.CardListing;

public class RewardEvent implements ActionContext {
    public CardListing reward;
}
