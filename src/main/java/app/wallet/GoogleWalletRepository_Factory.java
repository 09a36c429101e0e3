/*
 * Creates GoogleWalletRepository objects for dependency injection from a stored Android Context
 * provider. Each get() call asks for the Context and builds a new repository through
 * newInstance(), which also serves callers that already hold a Context.
 */
package app.wallet;

import dagger.internal.Factory;

import android.content.Context;

import com.selnolin.cltdata.wallet.GoogleWalletRepository;

import javax.inject.Provider;

public final class GoogleWalletRepository_Factory implements Factory<GoogleWalletRepository> {
  private final Provider<Context> contextProvider;

  public GoogleWalletRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static GoogleWalletRepository_Factory create(Provider<Context> contextProvider) {
    return new GoogleWalletRepository_Factory(contextProvider);
  }

  public static GoogleWalletRepository newInstance(Context context) {
    return new GoogleWalletRepository(context);
  }

  @Override
  public GoogleWalletRepository get() {
    return newInstance(contextProvider.get());
  }
}
