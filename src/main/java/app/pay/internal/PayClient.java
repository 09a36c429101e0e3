/*
 * Client that asks the pay service for a status code through a GoogleApi task. fetchStatusCode
 * packs its argument into a request and runs it as a ThirdPartyPaymentCall. It returns a Task that
 * StatusCallback later completes.
 */
package app.pay.internal;

import android.content.Context;

import app.pay.api.Pay;
import app.pay.api.PayFeatures;
import app.pay.api.WalletClient;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.pay.B_2;

import com.google.android.gms.tasks.Task;

public final class PayClient extends GoogleApi<Api.ApiOptions.NoOptions> implements WalletClient {
    public PayClient(Context context) {
        // Connects to Pay.thirdPartyPayApi; null options match the NoOptions type parameter.
        super(context, Pay.thirdPartyPayApi, null, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Integer> fetchStatusCode(int i) {
        B_2 builder = new B_2();
        builder.a(i);
        // The call requires the PAY_GET_PAY_API_AVAILABILITY_STATUS feature with auto-resolution
        // off, and it carries method key 7289 unchanged.
        return e(TaskApiCall.builder().run(new ThirdPartyPaymentCall(builder.b())).setFeatures(PayFeatures.PAY_GET_PAY_API_AVAILABILITY_STATUS).setAutoResolveMissingFeatures(false).setMethodKey(7289).build());
    }
}
