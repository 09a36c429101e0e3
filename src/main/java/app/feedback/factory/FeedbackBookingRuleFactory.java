package app.feedback.factory;

import com.selnolin.feedback.ShouldShowFeedback;
import com.selnolin.feedback.bouncher.FeedbackBookingRule;

import feedback.FeedbackAnalytics;

/**
 * Dagger-style factory that builds a new FeedbackBookingRule on every get(); nothing is cached
 * here.
 */
public final class FeedbackBookingRuleFactory implements Df.c_2<FeedbackBookingRule> {
  private final ng.a_2<FeedbackContext> feedbackContext;

  private final ng.a_2<ShouldShowFeedback> shouldShowFeedback;

  private final ng.a_2<FeedbackAnalytics> bookingState;

  public FeedbackBookingRuleFactory(
      ng.a_2<FeedbackContext> feedbackContext,
      ng.a_2<ShouldShowFeedback> shouldShowFeedback,
      ng.a_2<FeedbackAnalytics> bookingState) {
    this.feedbackContext = feedbackContext;
    this.shouldShowFeedback = shouldShowFeedback;
    this.bookingState = bookingState;
  }

  @Override
  public FeedbackBookingRule get() {
    // The context provider itself is passed, not its value, so the rule resolves the context when
    // it needs it. The other two dependencies are resolved now, on each call.
    return provideFeedbackBookingRule(feedbackContext, shouldShowFeedback.get(), bookingState.get());
  }

  public static FeedbackBookingRuleFactory create(
      ng.a_2<FeedbackContext> feedbackContext,
      ng.a_2<ShouldShowFeedback> shouldShowFeedback,
      ng.a_2<FeedbackAnalytics> bookingState) {
    return new FeedbackBookingRuleFactory(feedbackContext, shouldShowFeedback, bookingState);
  }

  /**
   * Static form for callers that already hold the resolved values; only the context stays a
   * provider.
   */
  public static FeedbackBookingRule provideFeedbackBookingRule(
      ng.a_2<FeedbackContext> feedbackContext,
      ShouldShowFeedback shouldShowFeedback,
      FeedbackAnalytics bookingState) {
    return new FeedbackBookingRule(feedbackContext, shouldShowFeedback, bookingState);
  }
}
