/*
 * Base for binder client proxies. A subclass gets a request parcel that already carries the
 * interface descriptor, writes its arguments, then sends it through one of the two transact
 * helpers, and both helpers recycle the request. transactAndRead returns the reply for the caller
 * to read and recycle, while transactOneWay recycles the reply as well. Failures, including
 * checked ones, leave as unchecked throws.
 */
package games.connect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class BaseRemoteProxy implements IInterface {
    private final String descriptor;
    private final IBinder binder;

    protected BaseRemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * The interface token must come first in the parcel, so callers write their arguments only
     * after this returns.
     */
    protected final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Both helpers pass transact flags of 0, so the call blocks until the reply arrives, and
     * readException can then rethrow a remote failure.
     */
    protected final Parcel transactAndRead(int i, Parcel parcel) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.binder.transact(i, parcel, obtain, 0);
                obtain.readException();
            } catch (RuntimeException e) {
                // The reply is recycled before rethrowing because the caller will never receive
                // it.
                obtain.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }
            return obtain;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only lets the compiler see that this
            // path ends.
            throw sneakyThrow(thrown);
        }
    }

    protected final void transactOneWay(int i, Parcel parcel) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.binder.transact(i, parcel, obtain, 0);
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including a checked RemoteException, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
