package games.connect;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import safeparcel.ParcelWriter;
import safeparcel.SafeParcelBase;

/**
 * Parcelable holder of one optional Intent. hashCode is 0 when the Intent is null.
 */
public final class IntentResult extends SafeParcelBase {
    public static final Parcelable.Creator<IntentResult> CREATOR = new IntentResultCreator();

    private final Intent intent;

    public static IntentResult fromIntent(Intent intent) {
        return new IntentResult(intent);
    }

    IntentResult(Intent intent) {
        this.intent = intent;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntentResult)) {
            return false;
        }
        return Objects.equal(this.intent, ((IntentResult) obj).intent);
    }

    public final int hashCode() {
        Intent intent = this.intent;
        if (intent != null) {
            return intent.hashCode();
        }
        return 0;
    }

    public final String toString() {
        return Objects.toStringHelper(this).add("resultData", this.intent).toString();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int a = ParcelWriter.beginObjectHeader(parcel);
        // Field ID 1, with the caller's flags passed on. IntentResultCreator reads the same field
        // ID back.
        ParcelWriter.writeParcelable(parcel, 1, this.intent, i, false);
        ParcelWriter.finishObjectHeader(parcel, a);
    }
}
