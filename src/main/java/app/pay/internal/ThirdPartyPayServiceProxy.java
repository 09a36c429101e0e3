/*
 * Client proxy for the IThirdPartyPayService binder. callThirdParty sends one request, together
 * with the callback binder the service answers through, as transaction code 2.
 */
package app.pay.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.pay.zzp;

public final class ThirdPartyPayServiceProxy extends RemoteProxyBase implements IInterface {
    ThirdPartyPayServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.pay.internal.IThirdPartyPayService");
    }

    public final void callThirdParty(zzp request, PayServiceCallbacks payServiceCallbacks) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelHelper.writeParcelable(data, request);
        // The callbacks are written after the request, and the service must read them in that same
        // order.
        ParcelHelper.writeStrongInterface(data, payServiceCallbacks);
        transactAndReadException(2, data);
    }
}
