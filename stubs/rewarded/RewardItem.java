// Stand-in for the mobile ads SDK's reward item (see README "Stand-ins"); the stand-in service grants none.
package rewarded;

/**
 * Unlike the SDK's, which has getAmount and getType, it declares no methods.
 */
public interface RewardItem {
}
