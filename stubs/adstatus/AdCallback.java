// Stand-in for the mobile ads SDK's initialisation listener (see README "Stand-ins").
package adstatus;

public interface AdCallback {
    void onAdResult(AdLoadResult result);
}
