/*
 * Rebuilds a ConnectRequest from a SafeParcel, where field 1 is an int, field 2 is an IntentResult
 * and any other field is skipped.
 */
package games.connect;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These are the defaults for absent fields: a parcel holding only field 2 yields
        // ConnectRequest(0, thatResult), and an empty one yields ConnectRequest(0, null).
        IntentResult intentResult = null;
        int i = 0;
        // Fields may arrive in any order, and headers are read until the object end taken from the
        // header. A later duplicate of a field overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    intentResult = SafeParcelReader.createParcelable(parcel, header, IntentResult.CREATOR);
                }
            } else {
                i = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if the read position does not land exactly on the object end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectRequest(i, intentResult);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectRequest[i];
    }
}
