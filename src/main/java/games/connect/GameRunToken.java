package games.connect;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import safeparcel.ParcelWriter;
import safeparcel.SafeParcelBase;

/**
 * Parcelable value that wraps one token string, which may be null. Equality and hash use only that
 * string.
 */
public final class GameRunToken extends SafeParcelBase {
    public static final Parcelable.Creator<GameRunToken> CREATOR = new GameRunTokenCreator();
    private final String gameRunToken;

    GameRunToken(String str) {
        this.gameRunToken = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GameRunToken)) {
            return false;
        }
        return Objects.equal(this.gameRunToken, ((GameRunToken) obj).gameRunToken);
    }

    public final int hashCode() {
        return Objects.hashCode(this.gameRunToken);
    }

    public final String toString() {
        return Objects.toStringHelper(this).add("gameRunToken", this.gameRunToken).toString();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int a = ParcelWriter.beginObjectHeader(parcel);
        // Field ID 1 must stay in step with GameRunTokenCreator, which reads only field 1.
        ParcelWriter.writeString(parcel, 1, this.gameRunToken, false);
        ParcelWriter.finishObjectHeader(parcel, a);
    }

    public final String getGameRunToken() {
        return this.gameRunToken;
    }
}
