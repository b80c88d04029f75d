// Stand-in for the mobile ads SDK's internal parcel helper (shrunk name kept) (see README "Stand-ins").
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class xh {
    private xh() {
    }

    /** Writes a nullable Parcelable: a presence flag, then the value. */
    public static void e(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
