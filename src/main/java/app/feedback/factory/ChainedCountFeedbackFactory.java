package app.feedback.factory;

/**
 * Builds a ChainedCountFeedback around a provider of IncrementCountHolder.
 */
public final class ChainedCountFeedbackFactory implements Df.c_2<ChainedCountFeedback> {
  private final ng.a_2<IncrementCountHolder> chainedCountProvider;

  public ChainedCountFeedbackFactory(ng.a_2<IncrementCountHolder> chainedCountProvider) {
    this.chainedCountProvider = chainedCountProvider;
  }

  @Override
  public ChainedCountFeedback get() {
    // The holder is not resolved here; the built object receives the provider and decides when to
    // call get().
    return provideChainedCountFeedback(chainedCountProvider);
  }

  public static ChainedCountFeedbackFactory create(
      ng.a_2<IncrementCountHolder> chainedCountProvider) {
    return new ChainedCountFeedbackFactory(chainedCountProvider);
  }

  public static ChainedCountFeedback provideChainedCountFeedback(
      ng.a_2<IncrementCountHolder> chainedCountProvider) {
    return new ChainedCountFeedback(chainedCountProvider);
  }
}
