package games.connect;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class ConnectRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        IntentResult intentResult = null;
        int i = 0;
        // Field 1 is the int and field 2 the IntentResult; other fields are skipped. Missing
        // fields default to 0 and null.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    intentResult = ParcelReader.createParcelable(parcel, header, IntentResult.CREATOR);
                }
            } else {
                i = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ConnectRequest(i, intentResult);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectRequest[i];
    }
}
