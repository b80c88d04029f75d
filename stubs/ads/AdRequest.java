// Stand-in for the mobile ads SDK's ad request (the ad service is not rebuilt; see README "Stand-ins").
package ads;

public class AdRequest {

    public AdRequest getRequestData() {
        return this;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
