/*
 * Implements PaidEventListener on top of an IBinder and passes the IOnPaidEventListener descriptor
 * string to its superclass. onPaidEvent passes the AdValue through helper calls along with the
 * number 1.
 */
package ads.callbacks;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.uh;
import com.google.android.gms.internal.ads.xh;

public final class PaidEventListenerProxy extends uh implements PaidEventListener {

    PaidEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override // ads.callbacks.PaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        Parcel parcel = V();
        xh.e(parcel, adValue);
        p0(1, parcel);
    }
}
