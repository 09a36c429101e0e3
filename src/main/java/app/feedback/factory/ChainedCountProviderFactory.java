package app.feedback.factory;

/**
 * Builds a ChainedCountProvider around a provider of VersionedCountHolder.
 */
public final class ChainedCountProviderFactory implements Df.c_2<ChainedCountProvider> {
  private final ng.a_2<VersionedCountHolder> feedbackContext;

  public ChainedCountProviderFactory(ng.a_2<VersionedCountHolder> feedbackContext) {
    this.feedbackContext = feedbackContext;
  }

  @Override
  public ChainedCountProvider get() {
    // The holder provider is passed unresolved, so the holder is obtained only when the built
    // object asks for it.
    return provideChainedCountProvider(feedbackContext);
  }

  public static ChainedCountProviderFactory create(
      ng.a_2<VersionedCountHolder> feedbackContext) {
    return new ChainedCountProviderFactory(feedbackContext);
  }

  public static ChainedCountProvider provideChainedCountProvider(
      ng.a_2<VersionedCountHolder> feedbackContext) {
    return new ChainedCountProvider(feedbackContext);
  }
}
