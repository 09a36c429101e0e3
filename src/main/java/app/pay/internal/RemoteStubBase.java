/*
 * Server-side binder base. onTransact checks the interface token on user transaction codes, lets
 * Binder try system codes, and hands whatever remains to dispatchCall for subclasses to decode.
 * The constructor attaches this object under the IPayServiceCallbacks descriptor string, so
 * queryLocalInterface with that string returns this object.
 */
package app.pay.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStubBase extends Binder implements IInterface {

    protected boolean dispatchCall(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    protected RemoteStubBase(String descriptor) {
        attachInterface(this, "com.google.android.gms.pay.internal.IPayServiceCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range are handled by Binder itself first.
        if (i <= 16777215) {
            // Throws SecurityException when the token the proxy wrote with writeInterfaceToken
            // differs from this binder's descriptor.
            parcel.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(i, parcel, reply, flags)) {
            return true;
        }
        // Also reached for a system code that Binder declined, so dispatchCall sees those codes
        // too.
        return dispatchCall(i, parcel, reply, flags);
    }
}
