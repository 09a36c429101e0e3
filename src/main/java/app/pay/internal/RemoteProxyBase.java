/*
 * Client-side binder helper that works in three steps. createRequestParcel starts each request
 * with the interface token, a subclass writes its arguments, and transactAndReadException sends
 * the parcel and rethrows any exception the remote side wrote back. Both parcels are recycled
 * afterwards, so a request parcel must not be touched once sent.
 */
package app.pay.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected RemoteProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    protected final void transactAndReadException(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a blocking call that waits for the reply.
            this.remote.transact(code, data, reply, 0);
            // Must run before the reply is recycled; it turns an exception recorded by the service
            // into a thrown one here.
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    protected final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }
}
