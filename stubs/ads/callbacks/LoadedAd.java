// Stand-in for the mobile ads SDK's internal wrapper of a loaded ad (see README "Stand-ins").
package ads.callbacks;

public final class LoadedAd {
    private final Object ad;

    public LoadedAd(Object ad) {
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }
}
