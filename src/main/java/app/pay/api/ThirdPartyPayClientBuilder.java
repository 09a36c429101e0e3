/*
 * Builder that Pay uses for thirdPartyPayApi. It mirrors PayClientBuilder but constructs a
 * ThirdPartyPayClient from the same connection arguments.
 */
package app.pay.api;

import app.pay.internal.ThirdPartyPayClient;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import s9.h_2;

/** Builder that can build clients for ThirdPartyPay API. */
final class ThirdPartyPayClientBuilder
    extends Api.AbstractClientBuilder<ThirdPartyPayClient, Api.ApiOptions.NoOptions> {

    /** Sets up a ThirdPartyPayClient object. */
    @Override
    public final ThirdPartyPayClient buildClient(Context context,
                                              Looper looper,
                                              t9.b_2 clientSettings,
                                              Api.ApiOptions.NoOptions options,
                                              s9.d_2 connectionCallbacks,
                                              h_2 connectionFailedListener) {
        // options is dropped, since NoOptions holds no settings. Only context, looper,
        // clientSettings and the two connection arguments reach the client constructor, in the
        // order received.
        return new ThirdPartyPayClient(
                context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
