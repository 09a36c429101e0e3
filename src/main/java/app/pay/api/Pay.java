/*
 * Holds the client keys and builders that define two Play Services APIs, payApi and
 * thirdPartyPayApi, plus a factory method for a WalletClient backed by PayClient.
 */
package app.pay.api;

import app.pay.internal.PayClient;
import app.pay.internal.PaymentClient;
import app.pay.internal.ThirdPartyPayClient;

import android.content.Context;

import com.google.android.gms.common.api.Api;

/**
 * Entry point for the Pay APIs.
 */
public class Pay {

  static final Api.ClientKey<PaymentClient> paymentClientKey =
      new Api.ClientKey<>();
  static final Api.ClientKey<ThirdPartyPayClient> thirdPartyClientKey =
      new Api.ClientKey<>();
  /**
   * The keys and builders must stay above the Api constants. Static fields initialize in textual
   * order, so moving them below would pass null to the Api constructors.
   */
  static final Api.AbstractClientBuilder<PaymentClient, Api.ApiOptions.NoOptions> paymentClientBuilder = new PayClientBuilder();
  static final Api.AbstractClientBuilder<
          ThirdPartyPayClient, Api.ApiOptions.NoOptions>
      thirdPartyClientBuilder = new ThirdPartyPayClientBuilder();

  /** Pay API served by {@link PaymentClient}. */
  public static final Api<Api.ApiOptions.NoOptions> payApi =
      new Api<>("Pay.API", paymentClientBuilder, paymentClientKey);

  /** Third-party Pay API served by {@link ThirdPartyPayClient}. */
  public static final Api<Api.ApiOptions.NoOptions>
      thirdPartyPayApi =
          new Api<>("Pay.THIRD_PARTY_API", thirdPartyClientBuilder, thirdPartyClientKey);

  /**
   * Each call constructs a new PayClient from the given context.
   */
  public static WalletClient createPayClient(Context context) {
    return new PayClient(context);
  }
}
