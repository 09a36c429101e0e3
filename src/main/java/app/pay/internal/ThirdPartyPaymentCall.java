/*
 * Remote step run by the GoogleApi task. accept receives the connected client and the task's
 * completion source, takes the service proxy from the client, and sends the stored request with a
 * StatusCallback that will complete that source.
 */
package app.pay.internal;

import android.os.RemoteException;

import com.google.android.gms.pay.zzp;

import remote.RemoteCall;

import tasks.TaskCompletionSource;

public final class ThirdPartyPaymentCall implements RemoteCall {
    public final zzp request;

    public ThirdPartyPaymentCall(zzp request) {
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object result) throws RemoteException {
        zzp request = this.request;
        com.google.android.gms.common.internal.b_2 gmsClient = (PayGmsClient) client;
        // The raw Object parameters are cast here; a client or result of another type fails with
        // ClassCastException.
        TaskCompletionSource completer = (TaskCompletionSource) result;
        ((ThirdPartyPayServiceProxy) gmsClient.I()).callThirdParty(request, new StatusCallback(completer));
    }
}
