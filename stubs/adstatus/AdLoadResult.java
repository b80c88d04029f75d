// Stand-in for the mobile ads SDK's initialisation status: no ad adapters are there (see README "Stand-ins").
package adstatus;

public class AdLoadResult {
}
