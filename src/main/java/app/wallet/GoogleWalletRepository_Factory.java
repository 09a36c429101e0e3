package app.wallet;

import Df.c_2;

import android.content.Context;

import com.selnolin.cltdata.wallet.GoogleWalletRepository;

import ng.a_2;

/**
 * Builds a GoogleWalletRepository from a context provider, resolving the context per get.
 */
public final class GoogleWalletRepository_Factory implements c_2<GoogleWalletRepository> {
  private final a_2<Context> contextProvider;

  public GoogleWalletRepository_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static GoogleWalletRepository_Factory create(a_2<Context> contextProvider) {
    return new GoogleWalletRepository_Factory(contextProvider);
  }

  /**
   * Direct construction path for callers that already hold a Context.
   */
  public static GoogleWalletRepository newInstance(Context context) {
    return new GoogleWalletRepository(context);
  }

  @Override
  public GoogleWalletRepository get() {
    // Each call resolves the context and returns a new repository instance.
    return newInstance(contextProvider.get());
  }
}
