// Part of the Play Games sign-in stand-in (see README "Stand-ins"): the games.connect client of the
// first commit needs it and the Play Games SDK is not served.
package games.connect;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** The request sent to the games connect service: field 1 an int, field 2 an IntentResult. */
public final class ConnectRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectRequest> CREATOR = new ConnectRequestCreator();

    private final int code;
    private final IntentResult intentResult;

    public ConnectRequest(int code, IntentResult intentResult) {
        this.code = code;
        this.intentResult = intentResult;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, code);
        SafeParcelWriter.writeParcelable(parcel, 2, intentResult, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
