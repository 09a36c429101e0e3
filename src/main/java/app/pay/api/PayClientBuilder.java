/*
 * Api.AbstractClientBuilder that Pay registers as the builder for payApi. buildClient turns the
 * connection arguments into a PaymentClient.
 */
package app.pay.api;

import app.pay.internal.PaymentClient;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import s9.h_2;

/** Builder that can build clients for Pay API. */
final class PayClientBuilder extends Api.AbstractClientBuilder<PaymentClient, Api.ApiOptions.NoOptions> {

    /** Sets up a PaymentClient object. */
    @Override
    public final PaymentClient buildClient(Context context,
                                        Looper looper,
                                        t9.b_2 clientSettings,
                                        Api.ApiOptions.NoOptions options,
                                        s9.d_2 connectionCallbacks,
                                        h_2 connectionFailedListener) {
        // Every argument except options is passed through in the order received. options carries
        // nothing, because the API is declared with NoOptions.
        return new PaymentClient(
                context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
