/*
 * Binder proxy tagged with the IPayService descriptor, adding no calls to RemoteProxyBase.
 */
package app.pay.internal;

import android.os.IBinder;
import android.os.IInterface;

public final class PayServiceProxy extends RemoteProxyBase implements IInterface {
    PayServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.pay.internal.IPayService");
    }
}
