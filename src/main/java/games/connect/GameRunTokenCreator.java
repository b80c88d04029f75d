/*
 * Reads a GameRunToken back from a SafeParcel. Field 1 becomes the string, unknown fields are
 * skipped, and ensureAtEnd checks that reading stopped at the object end. A parcel without field 1
 * yields a token whose string is null.
 */
package games.connect;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GameRunTokenCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GameRunToken(str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GameRunToken[i];
    }
}
