// Stand-in for the mobile ads SDK's load error; the stand-in service answers every request with
// NO_FILL (see README "Stand-ins").
package ads;

public class LoadAdError extends AdError {
    public static final int NO_FILL = 3;

    public LoadAdError(int code) {
        super(code);
    }

    static LoadAdError noFill() {
        return new LoadAdError(NO_FILL);
    }
}
