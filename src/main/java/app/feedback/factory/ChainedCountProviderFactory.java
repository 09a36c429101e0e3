/*
 * Dagger factory that creates a new ChainedCountProvider on each get.
 */
package app.feedback.factory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChainedCountProviderFactory implements Factory<ChainedCountProvider> {
  /**
   * Holds a VersionedCountHolder provider, whatever its name suggests, and forwards it unresolved.
   */
  private final Provider<VersionedCountHolder> feedbackContext;

  public ChainedCountProviderFactory(Provider<VersionedCountHolder> feedbackContext) {
    this.feedbackContext = feedbackContext;
  }

  @Override
  public ChainedCountProvider get() {
    // No holder is obtained here; the ChainedCountProvider receives the provider itself, and any
    // call to get on it happens outside this factory.
    return provideChainedCountProvider(feedbackContext);
  }

  public static ChainedCountProviderFactory create(
      Provider<VersionedCountHolder> feedbackContext) {
    return new ChainedCountProviderFactory(feedbackContext);
  }

  public static ChainedCountProvider provideChainedCountProvider(
      Provider<VersionedCountHolder> feedbackContext) {
    return new ChainedCountProvider(feedbackContext);
  }
}
