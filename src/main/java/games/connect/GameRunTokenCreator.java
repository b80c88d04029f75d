package games.connect;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class GameRunTokenCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String str = null;
        // Field 1 becomes the token and other fields are skipped, so unknown extra fields still
        // parse. A missing field 1 leaves the token null.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            if (ParcelReader.getFieldId(header) != 1) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                str = ParcelReader.createString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new GameRunToken(str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GameRunToken[i];
    }
}
