/*
 * Dagger factory that takes the current Context from its provider on each get and wraps it in a
 * new FeedbackContext. provideFeedbackContext performs the same wrap for callers that already hold
 * a Context.
 */
package app.feedback.factory;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class FeedbackContextFactory implements Factory<FeedbackContext> {
  private final Provider<Context> context;

  public FeedbackContextFactory(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public FeedbackContext get() {
    return provideFeedbackContext(context.get());
  }

  public static FeedbackContextFactory create(Provider<Context> context) {
    return new FeedbackContextFactory(context);
  }

  public static FeedbackContext provideFeedbackContext(Context context) {
    return new FeedbackContext(context);
  }
}
