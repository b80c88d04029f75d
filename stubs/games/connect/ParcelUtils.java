// Part of the Play Games sign-in stand-in (see README "Stand-ins"): the games.connect client of the
// first commit needs it and the Play Games SDK is not served.
package games.connect;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes and reads the binder calls' arguments: a nullable Parcelable is a flag, then the value. */
final class ParcelUtils {
    private ParcelUtils() {
    }

    static Object readParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /** Fails when the sender wrote more than was read. */
    static void finishRead(Parcel parcel) {
        if (parcel.dataAvail() > 0) {
            throw new IllegalStateException("Unread data: " + parcel.dataAvail() + " bytes");
        }
    }
}
