// Stand-in for the mobile ads SDK's ad value (the money an impression earned) (see README "Stand-ins").
package ads.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdValue implements Parcelable {
    private final int precision;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precision, String currencyCode, long valueMicros) {
        this.precision = precision;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(precision);
        dest.writeString(currencyCode);
        dest.writeLong(valueMicros);
    }
}
