// Stand-in for the mobile ads SDK's paid event listener interface (see README "Stand-ins").
package ads.callbacks;

public interface PaidEventListener {
    void onPaidEvent(AdValue adValue);
}
