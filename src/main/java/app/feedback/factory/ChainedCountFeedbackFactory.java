/*
 * Dagger factory that creates a new ChainedCountFeedback on each get and gives it a provider of
 * IncrementCountHolder.
 */
package app.feedback.factory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChainedCountFeedbackFactory implements Factory<ChainedCountFeedback> {
  private final Provider<IncrementCountHolder> chainedCountProvider;

  public ChainedCountFeedbackFactory(Provider<IncrementCountHolder> chainedCountProvider) {
    this.chainedCountProvider = chainedCountProvider;
  }

  @Override
  public ChainedCountFeedback get() {
    // The provider is passed on as is and never resolved here, so creating the feedback does not
    // build an IncrementCountHolder in this factory.
    return provideChainedCountFeedback(chainedCountProvider);
  }

  public static ChainedCountFeedbackFactory create(
      Provider<IncrementCountHolder> chainedCountProvider) {
    return new ChainedCountFeedbackFactory(chainedCountProvider);
  }

  public static ChainedCountFeedback provideChainedCountFeedback(
      Provider<IncrementCountHolder> chainedCountProvider) {
    return new ChainedCountFeedback(chainedCountProvider);
  }
}
