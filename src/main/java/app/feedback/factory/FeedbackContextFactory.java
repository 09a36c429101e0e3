package app.feedback.factory;

import android.content.Context;

/**
 * Builds a FeedbackContext from the resolved Android Context.
 */
public final class FeedbackContextFactory implements Df.c_2<FeedbackContext> {
  private final ng.a_2<Context> context;

  public FeedbackContextFactory(ng.a_2<Context> context) {
    this.context = context;
  }

  @Override
  public FeedbackContext get() {
    // The Context is resolved on each get(), so every FeedbackContext is a new instance.
    return provideFeedbackContext(context.get());
  }

  public static FeedbackContextFactory create(ng.a_2<Context> context) {
    return new FeedbackContextFactory(context);
  }

  public static FeedbackContext provideFeedbackContext(Context context) {
    return new FeedbackContext(context);
  }
}
