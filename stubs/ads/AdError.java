// Stand-in for the mobile ads SDK's ad error (see README "Stand-ins").
package ads;

public class AdError {
    private final int code;

    public AdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
